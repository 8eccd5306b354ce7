/*
 * Binds the measure p_line input panel: a cancel button and two auto-resizing text views, one for
 * area and one for length, under a LinearLayout root. inflate creates the view tree and delegates
 * to bind, which requires each child to be present before the private constructor runs. Callers
 * then write results into the two text views through the public fields.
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
 * measure p_line面板
 */
public final class CadmainInputPanelMeasurePlineBinding implements ViewBinding {
  /**
   * Panel root returned by getRoot; callers add it to or remove it from containers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureArea;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLength;

  /**
   * Arguments are already null-checked by bind; nothing else constructs this class.
   */
  private CadmainInputPanelMeasurePlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureArea,
      @NonNull AutoResizeTextView textViewInputMeasureLength) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureArea = textViewInputMeasureArea;
    this.textViewInputMeasureLength = textViewInputMeasureLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasurePlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasurePlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached yet, so the root view comes back rather than the parent; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_pline, parent, false);
    // When this flag is true, a null parent fails on the dereference below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasurePlineBinding bind(@NonNull View rootView) {
    int id;
    // The checks are ordered cancel, area, length, and the first one missing ends the block. For
    // example, a layout lacking only textViewInputMeasureArea fails on the second lookup, and the
    // length lookup never runs.
    missingId: {
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureArea;
      AutoResizeTextView textViewInputMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureArea == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLength;
      AutoResizeTextView textViewInputMeasureLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureLength == null) {
        break missingId;
      }

      // All three children were found. The root must be a LinearLayout for this cast to succeed.
      return new CadmainInputPanelMeasurePlineBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureArea, textViewInputMeasureLength);
    }
    // id is the lookup that failed, turned into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
