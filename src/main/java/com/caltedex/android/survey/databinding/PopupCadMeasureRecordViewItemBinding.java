/*
 * Binds one row of R.layout.popup_cad_measure_record_view_item: a delete ImageView and two
 * TextViews under a LinearLayout root. inflate creates the row and passes its root to bind, which
 * looks up the three children by id. If all three are found, it returns them as final fields.
 * Otherwise it throws for the first one it could not find.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * R.layout.popup_cad_measure_record_view_item
 */
public final class PopupCadMeasureRecordViewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final TextView textViewRecordContent;

  @NonNull
  public final TextView textViewRecordName;

  private PopupCadMeasureRecordViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDelete, @NonNull TextView textViewRecordContent,
      @NonNull TextView textViewRecordName) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.textViewRecordContent = textViewRecordContent;
    this.textViewRecordName = textViewRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row keeps no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params. Attachment happens below, so bind
    // receives the row's root rather than the parent.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_view_item, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.imageViewDelete;
      // If the view under this id is not an ImageView, this assignment throws ClassCastException
      // instead of leading to the missing-view error.
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewRecordContent;
      TextView textViewRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordContent == null) {
        break missingId;
      }

      id = R.id.textViewRecordName;
      TextView textViewRecordName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new PopupCadMeasureRecordViewItemBinding((LinearLayout) rootView, imageViewDelete,
          textViewRecordContent, textViewRecordName);
    }
    // id holds the last id tried. If imageViewDelete and textViewRecordContent resolve but
    // textViewRecordName does not, the message names textViewRecordName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
