/*
 * Binds the views of the activity_account_product_records layout. inflate builds the tree and
 * passes its root to bind, which looks up six required children by ID and stops with
 * NullPointerException at the first missing one. On success the private constructor stores the
 * references. The root LinearLayout is exposed both by getRoot and by the baseHeader field.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityAccountProductRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Filled with the root view itself by bind, not by a lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewPriceExplain;

  private ActivityAccountProductRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull LinearLayout baseHeader,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull EmptyRecyclerView recyclerViewDataShow,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull TextView textViewPriceExplain) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.recyclerViewDataShow = recyclerViewDataShow;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewPriceExplain = textViewPriceExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root rather than parent, while parent still
    // supplies layout params. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_account_product_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductRecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource names here contain underscores (appDataShow_ListView, nodata_tipsview,
      // recyclerView_DataShow) that the field names drop.
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, but only after the
      // ListView lookup above has succeeded.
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

      id = R.id.recyclerView_DataShow;
      // The assignment casts the found view to EmptyRecyclerView. A view of another class with
      // this ID fails with ClassCastException instead of the null break.
      EmptyRecyclerView recyclerViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewPriceExplain;
      TextView textViewPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceExplain == null) {
        break missingId;
      }

      return new ActivityAccountProductRecordsBinding((LinearLayout) rootView, appDataShowListView,
          baseHeader, linearlayoutHeader, nodataTipsview, recyclerViewDataShow,
          swipeRefreshLayoutList, textViewPriceExplain);
    }
    // id still holds whichever lookup broke out. For example, if only that view is absent, it is
    // R.id.nodata_tipsview, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
