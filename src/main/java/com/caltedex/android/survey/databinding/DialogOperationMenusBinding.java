/*
 * Binds the dialog_operation_menus layout, whose LinearLayout root must contain a ListView with id
 * listViewMenusShow. inflate and bind either produce the binding or throw if that ListView is
 * absent.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogOperationMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewMenusShow;

  /**
   * Called only from bind, with the root and the single ListView it found.
   */
  private DialogOperationMenusBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewMenusShow) {
    this.rootView = rootView;
    this.listViewMenusShow = listViewMenusShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind always receives the inflated LinearLayout
    // rather than parent.
    View root = inflater.inflate(R.layout.dialog_operation_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationMenusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one required view, a break here can carry only R.id.listViewMenusShow.
    missingId: {
      id = R.id.listViewMenusShow;
      ListView listViewMenusShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewMenusShow == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout.
      return new DialogOperationMenusBinding((LinearLayout) rootView, listViewMenusShow);
    }
    // Names the missing ListView id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
