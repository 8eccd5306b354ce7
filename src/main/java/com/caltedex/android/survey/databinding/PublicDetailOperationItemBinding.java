/*
 * Binds one public_detail_operation_item layout, a LinearLayout holding imageViewMenusItem and
 * textViewMenusItem, and keeps them in final fields. The three-argument inflate passes its tree to
 * bind, which resolves both children and throws, naming the first absent one, before any instance
 * exists.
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

public final class PublicDetailOperationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMenusItem;

  @NonNull
  public final TextView textViewMenusItem;

  private PublicDetailOperationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewMenusItem, @NonNull TextView textViewMenusItem) {
    this.rootView = rootView;
    this.imageViewMenusItem = imageViewMenusItem;
    this.textViewMenusItem = textViewMenusItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDetailOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDetailOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_detail_operation_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDetailOperationItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Lookups run imageViewMenusItem, then textViewMenusItem. id keeps whichever was tried last,
    // and that id is what the error message reports.
    missingId: {
      id = R.id.imageViewMenusItem;
      ImageView imageViewMenusItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenusItem == null) {
        break missingId;
      }

      id = R.id.textViewMenusItem;
      TextView textViewMenusItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusItem == null) {
        break missingId;
      }

      return new PublicDetailOperationItemBinding((LinearLayout) rootView, imageViewMenusItem,
          textViewMenusItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
