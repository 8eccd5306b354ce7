/*
 * Binds the public_file_filter_item layout, exposing its LinearLayout root, imageViewSelect,
 * imageViewSelectRight, textViewSpace and textViewValue as final fields. Construction goes only
 * through bind, reached directly or from either inflate overload. bind looks up the four children
 * in declaration order and stops at the first one that is absent, so any instance it returns has
 * all four set.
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

public final class PublicFileFilterItemBinding implements ViewBinding {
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

  private PublicFileFilterItemBinding(@NonNull LinearLayout rootView,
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
  public static PublicFileFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters. Attaching, if asked
    // for, is the separate addView below.
    View root = inflater.inflate(R.layout.public_file_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileFilterItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Order matters for the message. With imageViewSelect and imageViewSelectRight found but
    // textViewSpace missing, the break leaves id at textViewSpace, and textViewValue is never
    // searched.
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

      // The root is cast, not looked up. A layout whose root is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new PublicFileFilterItemBinding((LinearLayout) rootView, imageViewSelect,
          imageViewSelectRight, textViewSpace, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
