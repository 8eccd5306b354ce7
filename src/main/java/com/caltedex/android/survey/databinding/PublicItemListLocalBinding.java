/*
 * Builds a typed holder for the views of the public_item_list_local layout. Each inflate method
 * inflates that layout and passes its root to bind, the single place where the holder is
 * assembled. bind looks up seven child views by id, in a fixed order, and hands them with the root
 * to the private constructor. The holder keeps no other state, and a missing view makes bind throw
 * with that view's id name instead of returning.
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
 * The private constructor means every instance has passed the lookups in bind, so none of the
 * public fields is null.
 */
@SuppressWarnings({"all", "unchecked"})
public final class PublicItemListLocalBinding implements ViewBinding {
  // The inflated layout root, returned by getRoot; it is typed as LinearLayout because of the cast
  // in bind.
  @NonNull private final LinearLayout rootView;
  @NonNull public final CheckBox checkBoxFileSelect;
  @NonNull public final ImageView imageViewFileDetail;
  @NonNull public final ImageView imageViewFileIcon;
  @NonNull public final TextView textViewFileDate;
  @NonNull public final TextView textViewFileName;
  @NonNull public final TextView textViewFileSize;
  @NonNull public final LinearLayout viewFileDateAndSize;
  private PublicItemListLocalBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDetail = imageViewFileDetail;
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
  public static PublicItemListLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root, which bind needs, while parent
    // still shapes its layout parameters.
    View root = inflater.inflate(R.layout.public_item_list_local, parent, false);
    // Attaching is done by hand with addView, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed; success
    // ends in the return at its end.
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

      // Runs only after all seven lookups succeed; the cast requires a LinearLayout root.
      return new PublicItemListLocalBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileIcon, textViewFileDate, textViewFileName, textViewFileSize,
          viewFileDateAndSize);
    }
    // The first missing id in alphabetical order is reported. For example, if textViewFileDate and
    // textViewFileName are both absent, only textViewFileDate is named, in the form
    // package:id/textViewFileDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
