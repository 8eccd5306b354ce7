/*
 * Wraps the public_file_tools_path layout in one object with a typed, non-null field for each
 * required child view. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order, stops at the first missing one and throws, or else passes every view to the private
 * constructor. The root LinearLayout is not looked up by id: it fills both rootView and
 * viewOperationToolBarTop. Instances come only from bind, and their fields are final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class PublicFileToolsPathBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object as viewOperationToolBarTop because bind passes
   * the root cast once for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capital first letter matches the layout id R.id.RecyclerViewFilePath as it stands, and
   * bind looks this view up first.
   */
  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageView imageViewFileSearch;

  @NonNull
  public final ImageView imageViewFileShowMode;

  @NonNull
  public final ImageView imageViewFolderAdd;

  @NonNull
  public final ImageView imageViewFolderIcon;

  @NonNull
  public final TextView textViewCustom;

  @NonNull
  public final TextView textViewFileFilter;

  @NonNull
  public final TextView textViewFileSort;

  @NonNull
  public final TextView textViewSelectCount;

  @NonNull
  public final LinearLayout viewFileFilter;

  @NonNull
  public final LinearLayout viewFileMultiSelect;

  @NonNull
  public final LinearLayout viewFilePathShow;

  /**
   * Never found by id: bind stores the root view here, so this field and rootView always refer to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout viewOperationToolBarTop;

  private PublicFileToolsPathBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull CheckBox checkBoxSelectAll,
      @NonNull ImageView imageViewFileSearch, @NonNull ImageView imageViewFileShowMode,
      @NonNull ImageView imageViewFolderAdd, @NonNull ImageView imageViewFolderIcon,
      @NonNull TextView textViewCustom, @NonNull TextView textViewFileFilter,
      @NonNull TextView textViewFileSort, @NonNull TextView textViewSelectCount,
      @NonNull LinearLayout viewFileFilter, @NonNull LinearLayout viewFileMultiSelect,
      @NonNull LinearLayout viewFilePathShow, @NonNull LinearLayout viewOperationToolBarTop) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageViewFileSearch = imageViewFileSearch;
    this.imageViewFileShowMode = imageViewFileShowMode;
    this.imageViewFolderAdd = imageViewFolderAdd;
    this.imageViewFolderIcon = imageViewFolderIcon;
    this.textViewCustom = textViewCustom;
    this.textViewFileFilter = textViewFileFilter;
    this.textViewFileSort = textViewFileSort;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileFilter = viewFileFilter;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewFilePathShow = viewFilePathShow;
    this.viewOperationToolBarTop = viewOperationToolBarTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFileToolsPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileToolsPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for that container, but
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.public_file_tools_path, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileToolsPathBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return, so the code after the block runs only
    // when a lookup came back null.
    missingId: {
      id = R.id.RecyclerViewFilePath;
      // findChildViewById searches only the views beneath rootView, so an id carried by rootView
      // itself would not match here.
      RecyclerView RecyclerViewFilePath = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.imageViewFileSearch;
      ImageView imageViewFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileSearch == null) {
        break missingId;
      }

      id = R.id.imageViewFileShowMode;
      ImageView imageViewFileShowMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileShowMode == null) {
        break missingId;
      }

      id = R.id.imageViewFolderAdd;
      ImageView imageViewFolderAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderAdd == null) {
        break missingId;
      }

      id = R.id.imageViewFolderIcon;
      ImageView imageViewFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderIcon == null) {
        break missingId;
      }

      id = R.id.textViewCustom;
      TextView textViewCustom = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustom == null) {
        break missingId;
      }

      id = R.id.textViewFileFilter;
      TextView textViewFileFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFilter == null) {
        break missingId;
      }

      id = R.id.textViewFileSort;
      TextView textViewFileSort = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSort == null) {
        break missingId;
      }

      id = R.id.textViewSelectCount;
      TextView textViewSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectCount == null) {
        break missingId;
      }

      id = R.id.viewFileFilter;
      LinearLayout viewFileFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFileFilter == null) {
        break missingId;
      }

      id = R.id.viewFileMultiSelect;
      LinearLayout viewFileMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewFileMultiSelect == null) {
        break missingId;
      }

      id = R.id.viewFilePathShow;
      LinearLayout viewFilePathShow = ViewBindings.findChildViewById(rootView, id);
      if (viewFilePathShow == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than looked up, so this view cannot be missing and
      // changes no id for the error message.
      LinearLayout viewOperationToolBarTop = (LinearLayout) rootView;

      return new PublicFileToolsPathBinding((LinearLayout) rootView, RecyclerViewFilePath,
          checkBoxSelectAll, imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd,
          imageViewFolderIcon, textViewCustom, textViewFileFilter, textViewFileSort,
          textViewSelectCount, viewFileFilter, viewFileMultiSelect, viewFilePathShow,
          viewOperationToolBarTop);
    }
    // Example: if all views before textViewFileSort are found and it is absent, id still holds
    // R.id.textViewFileSort, and getResourceName gives its full name ending in
    // id/textViewFileSort.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at the first gap means a binding is never returned partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
