/*
 * Binds R.layout.popup_cad_measure_scale_view: a LinearLayout root holding a header, two image
 * buttons, a cancel container, a title, a ListView and a SwipeRefreshLayout. inflate builds the
 * view tree and hands its root to bind. bind resolves the seven children in a fixed order and
 * wraps them in a binding only when all seven exist. If any is missing, it throws a
 * NullPointerException that names the first missing id. The fields are final and set once by the
 * private constructor.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * R.layout.popup_cad_measure_scale_view
 */
public final class PopupCadMeasureScaleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name comes from the resource id appDataShow_ListView, with the underscore removed.
   */
  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final ImageButton imageButtonScaleAdd;

  @NonNull
  public final ImageButton imageButtonScaleClose;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  /**
   * Typed as the androidx SwipeRefreshLayout, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private PopupCadMeasureScaleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull ImageButton imageButtonScaleAdd,
      @NonNull ImageButton imageButtonScaleClose, @NonNull LinearLayout linearLayoutCancel,
      @NonNull LinearLayout linearlayoutHeader, @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.imageButtonScaleAdd = imageButtonScaleAdd;
    this.imageButtonScaleClose = imageButtonScaleClose;
    this.linearLayoutCancel = linearLayoutCancel;
    this.linearlayoutHeader = linearlayoutHeader;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always this layout's root. The parent is
    // used only to create layout params.
    View root = inflater.inflate(R.layout.popup_cad_measure_scale_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The id keeps its underscore while the Java field drops it. Renaming the id in the layout
      // changes what this lookup finds.
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.imageButtonScaleAdd;
      ImageButton imageButtonScaleAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonScaleAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonScaleClose;
      ImageButton imageButtonScaleClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonScaleClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      // A view of another class under this id makes this assignment throw ClassCastException; it
      // does not lead to the missing-view branch.
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is of another
      // class.
      return new PopupCadMeasureScaleViewBinding((LinearLayout) rootView, appDataShowListView,
          imageButtonScaleAdd, imageButtonScaleClose, linearLayoutCancel, linearlayoutHeader,
          swipeRefreshLayoutList, textViewTitle);
    }
    // id names the lookup that broke out of the block. For example, if only textViewTitle is
    // absent, the first six lookups pass and the message reports textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
