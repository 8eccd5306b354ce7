/*
 * Holds direct references to one tab layout's grid view, list view, header and two swipe-refresh
 * containers, under a LinearLayout root. Both inflate overloads inflate the layout resource and
 * pass the root to bind. bind looks up each child once, in a fixed order, and either fills all
 * five fields or throws for the first id it cannot find.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityMainFragmentTabdrive1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  private ActivityMainFragmentTabdrive1Binding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout linearlayoutHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabdrive1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabdrive1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the inflated
    // root rather than the parent; the parent is still used for layout params, and the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabdrive_1, parent, false);
    // A true attachToParent needs a non-null parent; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabdrive1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      id = R.id.appDataShow_GridView;
      // The generic result is cast at this assignment, so a view with this id but an incompatible
      // type throws ClassCastException instead of breaking out.
      GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutGrid;
      SwipeRefreshLayout swipeRefreshLayoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutGrid == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityMainFragmentTabdrive1Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
