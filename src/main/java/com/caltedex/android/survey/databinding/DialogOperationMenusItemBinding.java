/*
 * Binds the dialog_operation_menus_item layout, a LinearLayout root holding one TextView, to a
 * typed field. inflate passes the new root to bind, which returns the binding or throws if
 * textViewMenuItem cannot be found.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogOperationMenusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMenuItem;

  /**
   * Reached only from bind, after the TextView lookup has succeeded.
   */
  private DialogOperationMenusItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewMenuItem) {
    this.rootView = rootView;
    this.textViewMenuItem = textViewMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are built for the root from a container.
   */
  @NonNull
  public static DialogOperationMenusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationMenusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the item root itself; adding it
    // to parent is decided by the flag below.
    View root = inflater.inflate(R.layout.dialog_operation_menus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationMenusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The one lookup either succeeds and returns from inside this block, or breaks out with id set
    // to R.id.textViewMenuItem.
    missingId: {
      id = R.id.textViewMenuItem;
      TextView textViewMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenuItem == null) {
        break missingId;
      }

      // The cast requires the item layout's root element to be a LinearLayout.
      return new DialogOperationMenusItemBinding((LinearLayout) rootView, textViewMenuItem);
    }
    // Resolves the id to its resource name, and throws Resources.NotFoundException instead if the
    // id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
