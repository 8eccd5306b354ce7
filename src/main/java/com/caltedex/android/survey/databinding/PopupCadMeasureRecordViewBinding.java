/*
 * Binds R.layout.popup_cad_measure_record_view, a layout with a header, three image buttons, a
 * ListView, a NoDataTipsWidget and a title TextView. It exposes these as final fields next to the
 * LinearLayout root. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind resolves the eight children one by one in a fixed order. It returns a binding only if
 * all eight are present, and otherwise throws with the first missing id. The binding holds no
 * state beyond these references, set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.NoDataTipsWidget;

/**
 * R.layout.popup_cad_measure_record_view
 */
public final class PopupCadMeasureRecordViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonRecordClear;

  @NonNull
  public final ImageButton imageButtonRecordClose;

  @NonNull
  public final ImageButton imageButtonRecordShare;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final ListView listViewDataShow;

  /**
   * A custom widget type: the lookup for it succeeds only if the view under nodata_tipsview is
   * that class or a subclass of it.
   */
  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final TextView textViewTitle;

  private PopupCadMeasureRecordViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonRecordClear, @NonNull ImageButton imageButtonRecordClose,
      @NonNull ImageButton imageButtonRecordShare, @NonNull LinearLayout linearLayoutCancel,
      @NonNull LinearLayout linearlayoutHeader, @NonNull ListView listViewDataShow,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageButtonRecordClear = imageButtonRecordClear;
    this.imageButtonRecordClose = imageButtonRecordClose;
    this.imageButtonRecordShare = imageButtonRecordShare;
    this.linearLayoutCancel = linearLayoutCancel;
    this.linearlayoutHeader = linearlayoutHeader;
    this.listViewDataShow = listViewDataShow;
    this.nodataTipsview = nodataTipsview;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. This keeps root as
    // the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.imageButtonRecordClear;
      // Each lookup assigns to a typed local, so a view of the wrong class under this id throws
      // ClassCastException rather than breaking out of the block.
      ImageButton imageButtonRecordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecordClear == null) {
        break missingId;
      }

      id = R.id.imageButtonRecordClose;
      ImageButton imageButtonRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecordClose == null) {
        break missingId;
      }

      id = R.id.imageButtonRecordShare;
      ImageButton imageButtonRecordShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecordShare == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      // This id is spelled linearlayoutHeader, with a lowercase l, while the cancel id above is
      // linearLayoutCancel. The lookup depends on the layout keeping these exact spellings.
      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      // The resource id nodata_tipsview becomes the field name nodataTipsview.
      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new PopupCadMeasureRecordViewBinding((LinearLayout) rootView, imageButtonRecordClear,
          imageButtonRecordClose, imageButtonRecordShare, linearLayoutCancel, linearlayoutHeader,
          listViewDataShow, nodataTipsview, textViewTitle);
    }
    // Only reached through a break, with id set to the lookup that found nothing. If the first
    // five views exist but listViewDataShow does not, the message names listViewDataShow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
