/*
 * Binds the public_file_tools_path_no layout to a LinearLayout root and thirteen typed child
 * fields. The path is inflate, then bind, then the private constructor. bind checks each required
 * child by id and throws at the first one it cannot find, naming it by resource name. The root
 * itself also serves as viewOperationToolBarTop. Unlike the path-toolbar binding, this layout has
 * no RecyclerView and adds imageViewHomeAd, imageViewVipService and viewSpaceFreeShow.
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

public final class PublicFileToolsPathNoBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and the same object as viewOperationToolBarTop.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageView imageViewFileSearch;

  @NonNull
  public final ImageView imageViewFileShowMode;

  @NonNull
  public final ImageView imageViewFolderAdd;

  @NonNull
  public final ImageView imageViewHomeAd;

  @NonNull
  public final ImageView imageViewVipService;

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

  /**
   * Filled by bind with the root view itself rather than by an id lookup, so this field and
   * rootView are one object.
   */
  @NonNull
  public final LinearLayout viewOperationToolBarTop;

  /**
   * Checked last in bind, so a failure names it only when every earlier view was found.
   */
  @NonNull
  public final LinearLayout viewSpaceFreeShow;

  /**
   * Private, so every instance comes from bind, whose checks have already ruled out nulls for each
   * argument.
   */
  private PublicFileToolsPathNoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelectAll, @NonNull ImageView imageViewFileSearch,
      @NonNull ImageView imageViewFileShowMode, @NonNull ImageView imageViewFolderAdd,
      @NonNull ImageView imageViewHomeAd, @NonNull ImageView imageViewVipService,
      @NonNull TextView textViewFileFilter, @NonNull TextView textViewFileSort,
      @NonNull TextView textViewSelectCount, @NonNull LinearLayout viewFileFilter,
      @NonNull LinearLayout viewFileMultiSelect, @NonNull LinearLayout viewOperationToolBarTop,
      @NonNull LinearLayout viewSpaceFreeShow) {
    this.rootView = rootView;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageViewFileSearch = imageViewFileSearch;
    this.imageViewFileShowMode = imageViewFileShowMode;
    this.imageViewFolderAdd = imageViewFolderAdd;
    this.imageViewHomeAd = imageViewHomeAd;
    this.imageViewVipService = imageViewVipService;
    this.textViewFileFilter = textViewFileFilter;
    this.textViewFileSort = textViewFileSort;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileFilter = viewFileFilter;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewOperationToolBarTop = viewOperationToolBarTop;
    this.viewSpaceFreeShow = viewSpaceFreeShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFileToolsPathNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileToolsPathNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the inflater never attaches the
    // view; the parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.public_file_tools_path_no, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileToolsPathNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // A null lookup breaks out of this block, which jumps past the return to the error code that
    // follows.
    missingId: {
      id = R.id.checkBoxSelectAll;
      // Only descendants of rootView are searched, not rootView itself.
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

      id = R.id.imageViewHomeAd;
      ImageView imageViewHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeAd == null) {
        break missingId;
      }

      id = R.id.imageViewVipService;
      ImageView imageViewVipService = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVipService == null) {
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

      // Placed between lookups, but it reads no id, so its position has no effect on which view a
      // failure names.
      LinearLayout viewOperationToolBarTop = (LinearLayout) rootView;

      id = R.id.viewSpaceFreeShow;
      LinearLayout viewSpaceFreeShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceFreeShow == null) {
        break missingId;
      }

      return new PublicFileToolsPathNoBinding((LinearLayout) rootView, checkBoxSelectAll,
          imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd, imageViewHomeAd,
          imageViewVipService, textViewFileFilter, textViewFileSort, textViewSelectCount,
          viewFileFilter, viewFileMultiSelect, viewOperationToolBarTop, viewSpaceFreeShow);
    }
    // Example: with viewSpaceFreeShow absent and all else present, id still holds
    // R.id.viewSpaceFreeShow, and the message ends with id/viewSpaceFreeShow.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops bind before any constructor call, so no binding is ever left with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
