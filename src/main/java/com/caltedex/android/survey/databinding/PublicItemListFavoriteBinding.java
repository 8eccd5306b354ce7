/*
 * Builds a typed holder for the views of the public_item_list_favorite layout. Both inflate
 * methods end in bind, which can also be called directly on a view that already exists. bind looks
 * up nine child views by id and passes them, with the root, to the private constructor. The object
 * keeps only those final references, so it can be stored next to its row view and read at any
 * time. If any lookup fails, bind throws an exception naming the missing id, so no object is ever
 * returned with a null field.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once set.
 */
@SuppressWarnings({"all", "unchecked"})
public final class PublicItemListFavoriteBinding implements ViewBinding {
  // The layout's top view, which getRoot hands out; bind casts the incoming view to LinearLayout
  // before storing it here.
  @NonNull private final LinearLayout rootView;
  @NonNull public final CheckBox checkBoxFileSelect;
  @NonNull public final ImageView imageViewFileDetail;
  @NonNull public final ImageView imageViewFileFavorite;
  @NonNull public final ImageView imageViewFileIcon;
  @NonNull public final TextView textViewFileDate;
  @NonNull public final TextView textViewFileFrom;
  @NonNull public final TextView textViewFileName;
  @NonNull public final TextView textViewFileSize;
  @NonNull public final LinearLayout viewFileDateAndSize;
  private PublicItemListFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileFavorite, @NonNull ImageView imageViewFileIcon,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileFrom,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileFavorite = imageViewFileFavorite;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileFrom = textViewFileFrom;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout parameters from
    // the parent. It still returns the layout's own root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.public_item_list_favorite, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // The block either returns a finished binding or breaks out with id still holding the id that
    // failed.
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileDetail;
      ImageView imageViewFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileDetail == null) {
        break missingId;
      }

      id = R.id.imageViewFileFavorite;
      ImageView imageViewFileFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileFavorite == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewFileDate;
      TextView textViewFileDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileDate == null) {
        break missingId;
      }

      id = R.id.textViewFileFrom;
      TextView textViewFileFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFrom == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the layout's root must be a LinearLayout, or
      // the cast fails.
      return new PublicItemListFavoriteBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileFavorite, imageViewFileIcon, textViewFileDate,
          textViewFileFrom, textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    // Lookups run in alphabetical order of id name, so the first missing one is reported. For
    // example, if only textViewFileSize is absent, the message ends with a name of the form
    // package:id/textViewFileSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
