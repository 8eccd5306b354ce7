/*
 * Binds the activity_zip_files layout, a LinearLayout root containing a ListView, a RecyclerView,
 * a header LinearLayout, a NoDataTipsWidget, a SwipeRefreshLayout and a CADMarqueeTextView.
 * inflate creates the layout without attaching it and passes its root to bind. bind resolves each
 * child by id in a fixed order and throws naming the first one absent. The root doubles as
 * baseHeader, so getRoot() and baseHeader are the same view.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.rensabex.view.CADMarqueeTextView;
import com.stone.app.ui.view.NoDataTipsWidget;

/**
 * The private constructor sets each field once, and each is non-null, because bind constructs only
 * after every lookup succeeds.
 */
public final class ActivityZipFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Not a child but the same LinearLayout as rootView; linearlayoutHeader is a separate child
   * found by id.
   */
  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final RecyclerView filePathRecyclerView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final CADMarqueeTextView textViewFontsFolder;

  /**
   * Takes the root and baseHeader as separate arguments, although bind passes the same view for
   * both.
   */
  private ActivityZipFilesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull LinearLayout baseHeader,
      @NonNull RecyclerView filePathRecyclerView, @NonNull LinearLayout linearlayoutHeader,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull CADMarqueeTextView textViewFontsFolder) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
    this.filePathRecyclerView = filePathRecyclerView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewFontsFolder = textViewFontsFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZipFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityZipFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the layout's own view. With true, the inflater would return
    // parent instead, and bind could not use it.
    View root = inflater.inflate(R.layout.activity_zip_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZipFilesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The id resource is appDataShow_ListView while the field is appDataShowListView; an error
      // message uses the resource form with the underscore.
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // The cast comes after the ListView check but before the rest. A missing ListView is
      // therefore reported ahead of a wrong root type, and a wrong root type throws
      // ClassCastException before the later children are looked at.
      LinearLayout baseHeader = (LinearLayout) rootView;

      id = R.id.filePath_recyclerView;
      RecyclerView filePathRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filePathRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewFontsFolder;
      CADMarqueeTextView textViewFontsFolder = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontsFolder == null) {
        break missingId;
      }

      // Reached only when all six id lookups returned views.
      return new ActivityZipFilesBinding((LinearLayout) rootView, appDataShowListView, baseHeader,
          filePathRecyclerView, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutList,
          textViewFontsFolder);
    }
    // For example, a missing nodata_tipsview leaves id at R.id.nodata_tipsview, so the message
    // ends with id/nodata_tipsview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
