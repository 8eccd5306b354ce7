/*
 * Gives typed access to the measure-line input panel: one cancel button plus angle and length text
 * views under a LinearLayout root. The inflate overloads create the panel and pass its root to
 * bind. bind resolves each child by id before building the binding, so a returned instance never
 * holds a null child.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * measure line 面板
 */
public final class CadmainInputPanelMeasureLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLength;

  /**
   * Only bind calls this, after each view has been found.
   */
  private CadmainInputPanelMeasureLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureAngle,
      @NonNull AutoResizeTextView textViewInputMeasureLength) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
    this.textViewInputMeasureLength = textViewInputMeasureLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params; attaching happens in the next step
    // so that bind gets the panel root, not the parent.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_line, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureLineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the exception below with id still set to that lookup. The cancel
    // button is checked first, so a layout missing all three children reports
    // imageButtonInputPanel_Cancel.
    missingId: {
      // The same id names appear in the other panels in this package; each lookup searches only
      // under this rootView, so they do not clash.
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureAngle;
      AutoResizeTextView textViewInputMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureAngle == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLength;
      AutoResizeTextView textViewInputMeasureLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureLength == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new CadmainInputPanelMeasureLineBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureAngle, textViewInputMeasureLength);
    }
    // Missing children surface as a NullPointerException carrying the resource name, never as a
    // null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
