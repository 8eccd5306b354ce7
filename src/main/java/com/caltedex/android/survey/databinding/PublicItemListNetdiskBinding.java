/*
 * Builds a typed holder for the views of the public_item_list_netdisk layout. The inflate methods
 * inflate that layout and send its root to bind, which can also be given a view that already
 * exists. bind looks up eight child views by id, one after another, and passes them with the root
 * to the private constructor. The holder keeps only these final references. A missing view makes
 * bind throw an exception naming that id, so no partly filled holder is ever returned.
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
 * The constructor is private and called only from bind, which returns only after every lookup
 * succeeds, so each public field is non-null.
 */
@SuppressWarnings({"all", "unchecked"})
public final class PublicItemListNetdiskBinding implements ViewBinding {
  // Layout root returned by getRoot, stored after bind casts it to LinearLayout.
  @NonNull private final LinearLayout rootView;

  @NonNull public final CheckBox checkBoxFileSelect;

  @NonNull public final ImageView imageViewFileIcon;

  @NonNull public final ImageView imageViewFileState;

  @NonNull public final ImageView imageViewFolderDetail;

  @NonNull public final TextView textViewFileDate;

  @NonNull public final TextView textViewFileName;

  @NonNull public final TextView textViewFileSize;

  @NonNull public final LinearLayout viewFileDateAndSize;

  private PublicItemListNetdiskBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileIcon,
      @NonNull ImageView imageViewFileState, @NonNull ImageView imageViewFolderDetail,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileState = imageViewFileState;
    this.imageViewFolderDetail = imageViewFolderDetail;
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
  public static PublicItemListNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container while
    // returning the root rather than parent.
    View root = inflater.inflate(R.layout.public_item_list_netdisk, parent, false);
    // Attaching is done by hand here, so a true attachToParent with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListNetdiskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still set to it; reaching the
    // return means that all eight views were found.
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFileState;
      ImageView imageViewFileState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileState == null) {
        break missingId;
      }

      id = R.id.imageViewFolderDetail;
      ImageView imageViewFolderDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderDetail == null) {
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

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new PublicItemListNetdiskBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileIcon, imageViewFileState, imageViewFolderDetail, textViewFileDate,
          textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    // Lookups go in alphabetical order of id name, so the first missing one is reported. If only
    // imageViewFolderDetail is absent, the message ends with package:id/imageViewFolderDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
