/*
 * Binds one row of R.layout.popup_cad_measure_scale_view_item: two ImageViews and two TextViews
 * under a LinearLayout root. inflate creates the row and passes its root to bind. bind looks up
 * the four children by id in a fixed order. It returns a binding only when every child is found,
 * and throws for the first missing one otherwise.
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
 * R.layout.popup_cad_measure_scale_view_item
 */
public final class PopupCadMeasureScaleViewItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  private PopupCadMeasureScaleViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewSelect,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.imageViewSelect = imageViewSelect;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so it gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done during inflation, so bind always receives the row's own root. The
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.popup_cad_measure_scale_view_item, parent, false);
    // Passing attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.imageViewDelete;
      // If the view under this id is not an ImageView, the assignment throws ClassCastException
      // before the null check runs.
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewSelect;
      ImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PopupCadMeasureScaleViewItemBinding((LinearLayout) rootView, imageViewDelete,
          imageViewSelect, textViewSpace, textViewValue);
    }
    // id is left at the failed lookup. If both image views resolve but textViewSpace does not, the
    // message reports textViewSpace and textViewValue is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
