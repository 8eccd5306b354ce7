/*
 * Binds the public_file_path_item layout, a LinearLayout root with a single required child,
 * textViewValue. Both inflate overloads lead to bind, which returns a binding only when that child
 * is found and otherwise throws naming its id.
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

public final class PublicFilePathItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewValue;

  private PublicFilePathItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFilePathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFilePathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.public_file_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFilePathItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // With one lookup, id is always textViewValue when the break is taken, so the error message
    // can name only that view.
    missingId: {
      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      return new PublicFilePathItemBinding((LinearLayout) rootView, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
