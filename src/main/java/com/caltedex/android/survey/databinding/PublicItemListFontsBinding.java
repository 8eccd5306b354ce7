/*
 * Builds a typed holder for the views of the public_item_list_fonts layout. Both inflate methods
 * inflate that layout and hand the root to bind; bind can also be called directly on an existing
 * view. bind finds seven required child views by id and passes them, with the root, to the private
 * constructor. The holder keeps only final references, and a missing view stops construction with
 * an exception naming its id.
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
 * Instances are created only through bind, so every public field is filled and non-null.
 */
@SuppressWarnings({"all", "unchecked"})
public final class PublicItemListFontsBinding implements ViewBinding {
  // Stored after bind casts it to LinearLayout, and returned unchanged by getRoot.
  @NonNull private final LinearLayout rootView;

  @NonNull public final CheckBox checkBoxFileSelect;

  @NonNull public final ImageView imageViewFileDelete;

  @NonNull public final ImageView imageViewFileIcon;

  @NonNull public final TextView textViewFileDate;

  @NonNull public final TextView textViewFileName;

  @NonNull public final TextView textViewFileSize;

  @NonNull public final LinearLayout viewFileDateAndSize;

  private PublicItemListFontsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDelete,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDelete = imageViewFileDelete;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFileDate = textViewFileDate;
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
  public static PublicItemListFontsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout parameters sized for that
    // container. The inflater then returns the layout's root instead of parent.
    View root = inflater.inflate(R.layout.public_item_list_fonts, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFontsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path; falling through to the return
    // means that all seven lookups succeeded.
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileDelete;
      ImageView imageViewFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileDelete == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type gives a
      // ClassCastException here.
      return new PublicItemListFontsBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileDelete, imageViewFileIcon, textViewFileDate, textViewFileName, textViewFileSize,
          viewFileDateAndSize);
    }
    // id still holds the first id, in alphabetical order, that was not found. If only
    // imageViewFileDelete is missing, the message names package:id/imageViewFileDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
