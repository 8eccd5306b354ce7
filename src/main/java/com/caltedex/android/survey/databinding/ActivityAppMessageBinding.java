/*
 * Binds the activity_app_message layout to typed fields: a LinearLayout root, a ListView, a header
 * LinearLayout, a NoDataTipsWidget and a SwipeRefreshLayout. inflate builds the tree and forwards
 * it to bind. bind looks up four of these by ID and takes the fifth, baseHeader, to be the root
 * itself. The first lookup that fails ends bind with a NullPointerException naming that ID.
 * Otherwise bind returns the filled holder.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityAppMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Same object as rootView: bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  private ActivityAppMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull LinearLayout baseHeader,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. A parent, if passed, only provides layout
    // params for it.
    View root = inflater.inflate(R.layout.activity_app_message, parent, false);
    // A true flag with a null parent makes this throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // Taken from the root rather than found by lookup, so it can never be the missing view. It
      // leaves id unchanged, so a later failure still reports the right ID. The cast throws
      // ClassCastException for a non-LinearLayout root.
      LinearLayout baseHeader = (LinearLayout) rootView;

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

      // Reached only when all four lookups succeeded; rootView and baseHeader are passed as the
      // same view.
      return new ActivityAppMessageBinding((LinearLayout) rootView, appDataShowListView, baseHeader,
          linearlayoutHeader, nodataTipsview, swipeRefreshLayoutList);
    }
    // For example, a missing nodata_tipsview is reported with the underscored resource name, not
    // the field name nodataTipsview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
