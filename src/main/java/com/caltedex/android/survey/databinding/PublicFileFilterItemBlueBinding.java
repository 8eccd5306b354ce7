/*
 * Binds the public_file_filter_item_blue layout, exposing a LinearLayout root, imageViewSelect,
 * imageViewSelectRight, textViewSpace and textViewValue. Either inflate overload or a direct call
 * reaches bind, which checks the four children in order before the private constructor stores
 * them. The fields match PublicFileFilterItemBinding by name, but only this layout resource is
 * inflated here.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class PublicFileFilterItemBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final ImageView imageViewSelectRight;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  private PublicFileFilterItemBlueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewSelect, @NonNull ImageView imageViewSelectRight,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewSelect = imageViewSelect;
    this.imageViewSelectRight = imageViewSelectRight;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFileFilterItemBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are dropped and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileFilterItemBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_file_filter_item_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileFilterItemBlueBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // A missing child stops the search at once. If only textViewValue is absent, the three earlier
    // lookups succeed, id ends at textViewValue, and the exception names that id.
    missingId: {
      id = R.id.imageViewSelect;
      ImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.imageViewSelectRight;
      ImageView imageViewSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectRight == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      return new PublicFileFilterItemBlueBinding((LinearLayout) rootView, imageViewSelect,
          imageViewSelectRight, textViewSpace, textViewValue);
    }
    // Reached only through a break. getResourceName expands id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
