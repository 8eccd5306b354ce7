/*
 * Binds the public_item_bookmark layout: a LinearLayout root holding two image views and two text
 * views. inflate builds the view tree and hands it to bind, which looks up the four children by id
 * in order. If one is missing, bind throws with that id's resource name; otherwise it passes them
 * to the private constructor.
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

public final class PublicItemBookmarkBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTagDelete;

  @NonNull
  public final ImageView imageViewTagEdit;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private PublicItemBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTagDelete, @NonNull ImageView imageViewTagEdit,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewTagDelete = imageViewTagDelete;
    this.imageViewTagEdit = imageViewTagEdit;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the inflater never attaches here; the check
    // below may attach with addView.
    View root = inflater.inflate(R.layout.public_item_bookmark, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewTagDelete;
      // Lookups go in the order delete, edit, space, value, and the first null decides which id
      // the error reports.
      ImageView imageViewTagDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTagDelete == null) {
        break missingId;
      }

      id = R.id.imageViewTagEdit;
      ImageView imageViewTagEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTagEdit == null) {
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

      return new PublicItemBookmarkBinding((LinearLayout) rootView, imageViewTagDelete,
          imageViewTagEdit, textViewSpace, textViewValue);
    }
    // id holds the last id tried, which is the missing one, since each lookup sets id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
