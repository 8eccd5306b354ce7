/*
 * Builds a typed holder for the views of the public_item_list_message layout: three image views
 * and three text views. Both inflate methods inflate the layout and pass the root to bind, which
 * can also wrap a view that already exists. bind looks up all six views by id and passes them,
 * with the root, to the private constructor. If any view is missing, bind throws with the missing
 * id's resource name, so the holder never has a null field.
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

/**
 * Instances come only from bind, so each public field refers to a view that was found.
 */
@SuppressWarnings({"all", "unchecked"})
public final class PublicItemListMessageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  // imageViewIndicatorActivity and imageViewIndicatorActivity001 are looked up under two separate
  // ids, and bind fails if either one is absent.
  @NonNull public final ImageView imageViewIndicatorActivity;

  @NonNull public final ImageView imageViewIndicatorActivity001;

  @NonNull public final ImageView imageViewMessageIcon;

  @NonNull public final TextView textViewMessageContent;

  @NonNull public final TextView textViewMessageExpireTips;

  @NonNull public final TextView textViewMessageTitle;

  private PublicItemListMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicatorActivity,
      @NonNull ImageView imageViewIndicatorActivity001, @NonNull ImageView imageViewMessageIcon,
      @NonNull TextView textViewMessageContent, @NonNull TextView textViewMessageExpireTips,
      @NonNull TextView textViewMessageTitle) {
    this.rootView = rootView;
    this.imageViewIndicatorActivity = imageViewIndicatorActivity;
    this.imageViewIndicatorActivity001 = imageViewIndicatorActivity001;
    this.imageViewMessageIcon = imageViewMessageIcon;
    this.textViewMessageContent = textViewMessageContent;
    this.textViewMessageExpireTips = textViewMessageExpireTips;
    this.textViewMessageTitle = textViewMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout parameters from parent, while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.public_item_list_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // The block either returns the finished binding or breaks out, leaving id set to the lookup
    // that failed.
    missingId: {
      id = R.id.imageViewIndicatorActivity;
      ImageView imageViewIndicatorActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicatorActivity == null) {
        break missingId;
      }

      id = R.id.imageViewIndicatorActivity001;
      ImageView imageViewIndicatorActivity001 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicatorActivity001 == null) {
        break missingId;
      }

      id = R.id.imageViewMessageIcon;
      ImageView imageViewMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMessageIcon == null) {
        break missingId;
      }

      id = R.id.textViewMessageContent;
      TextView textViewMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageContent == null) {
        break missingId;
      }

      id = R.id.textViewMessageExpireTips;
      TextView textViewMessageExpireTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageExpireTips == null) {
        break missingId;
      }

      id = R.id.textViewMessageTitle;
      TextView textViewMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageTitle == null) {
        break missingId;
      }

      // Reached only when all six views are present; the root must be a LinearLayout, or the cast
      // throws.
      return new PublicItemListMessageBinding((LinearLayout) rootView, imageViewIndicatorActivity,
          imageViewIndicatorActivity001, imageViewMessageIcon, textViewMessageContent,
          textViewMessageExpireTips, textViewMessageTitle);
    }
    // If only textViewMessageExpireTips is missing, the message names
    // package:id/textViewMessageExpireTips; with several missing, the first in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
