/*
 * Binds the public_item_grid_favorite layout, whose root is a StoneSquareLayout holding a
 * checkbox, three images, four text views and a nested LinearLayout. inflate creates the view tree
 * and delegates to bind. bind checks the nine children by id in a fixed order, throws at the first
 * absent one with its resource name, and otherwise builds the binding through the private
 * constructor. Fields are final and are set once, so a binding keeps pointing at the views it was
 * built from.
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
import com.stone.app.ui.widget.StoneSquareLayout;

public final class PublicItemGridFavoriteBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileDetail;

  @NonNull
  public final ImageView imageViewFileFavorite;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileFrom;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  /**
   * Looked up directly under the root like the other views, so bind only requires that this id
   * exists somewhere beneath rootView.
   */
  @NonNull
  public final LinearLayout viewFileDateAndSize;

  /**
   * Private, so every instance is made by bind, with all nine children already checked for null.
   */
  private PublicItemGridFavoriteBinding(@NonNull StoneSquareLayout rootView,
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
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while the false flag leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.public_item_grid_favorite, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // Each null lookup breaks out of this block straight to the error code after it, skipping the
    // later lookups.
    missingId: {
      id = R.id.checkBoxFileSelect;
      // The checkbox is looked up first, so if several views are missing, the error names it
      // before the others.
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

      return new PublicItemGridFavoriteBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileFavorite, imageViewFileIcon, textViewFileDate,
          textViewFileFrom, textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    // Example: if only viewFileDateAndSize is absent, all eight earlier lookups succeed, id still
    // holds R.id.viewFileDateAndSize, and getResourceName returns its full name ending in
    // id/viewFileDateAndSize.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in that case, so code holding a PublicItemGridFavoriteBinding can use
    // any field without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
