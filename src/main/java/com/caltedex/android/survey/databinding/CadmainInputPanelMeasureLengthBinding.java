/*
 * Holds typed references to the views of the measure-length input panel: four image buttons, five
 * auto-resizing text views and two row containers. Both inflate overloads build the panel from its
 * layout resource and hand the root to bind. bind looks up each required child by id and only then
 * calls the private constructor, so every instance has all eleven child fields non-null. A missing
 * child makes bind throw instead of returning a partly filled binding.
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
 * measure length 面板
 */
public final class CadmainInputPanelMeasureLengthBinding implements ViewBinding {
  /**
   * Root of the panel, exposed only through getRoot; the public fields below are children found
   * under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel2;

  @NonNull
  public final ImageButton imageButtonInputPanelMode;

  @NonNull
  public final ImageButton imageButtonInputPanelMode2;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLength;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLengthAll;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureX;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureY;

  @NonNull
  public final LinearLayout viewLengthAll;

  @NonNull
  public final LinearLayout viewLengthOne;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CadmainInputPanelMeasureLengthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelCancel2,
      @NonNull ImageButton imageButtonInputPanelMode, @NonNull ImageButton imageButtonInputPanelMode2,
      @NonNull AutoResizeTextView textViewInputMeasureAngle,
      @NonNull AutoResizeTextView textViewInputMeasureLength,
      @NonNull AutoResizeTextView textViewInputMeasureLengthAll,
      @NonNull AutoResizeTextView textViewInputMeasureX,
      @NonNull AutoResizeTextView textViewInputMeasureY, @NonNull LinearLayout viewLengthAll,
      @NonNull LinearLayout viewLengthOne) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelCancel2 = imageButtonInputPanelCancel2;
    this.imageButtonInputPanelMode = imageButtonInputPanelMode;
    this.imageButtonInputPanelMode2 = imageButtonInputPanelMode2;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
    this.textViewInputMeasureLength = textViewInputMeasureLength;
    this.textViewInputMeasureLengthAll = textViewInputMeasureLengthAll;
    this.textViewInputMeasureX = textViewInputMeasureX;
    this.textViewInputMeasureY = textViewInputMeasureY;
    this.viewLengthAll = viewLengthAll;
    this.viewLengthOne = viewLengthOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the panel root that depend on a parent are
   * not applied and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static CadmainInputPanelMeasureLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // for the root, and attaching is done separately below. With true, inflate would return the
    // parent, and bind needs the panel root itself.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_length, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureLengthBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still names the view that was not
    // found, which the exception message reports.
    int id;
    // Labeled block: any failed lookup breaks out, skips the return and falls through to the
    // exception. Lookups run in field order, so if both the Mode2 button and viewLengthOne are
    // absent, the error names imageButtonInputPanel_Mode2.
    missingId: {
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel2;
      ImageButton imageButtonInputPanelCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel2 == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Mode;
      ImageButton imageButtonInputPanelMode = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelMode == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Mode2;
      ImageButton imageButtonInputPanelMode2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelMode2 == null) {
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

      id = R.id.textViewInputMeasureLengthAll;
      AutoResizeTextView textViewInputMeasureLengthAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureLengthAll == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureX;
      AutoResizeTextView textViewInputMeasureX = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureX == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureY;
      AutoResizeTextView textViewInputMeasureY = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureY == null) {
        break missingId;
      }

      id = R.id.viewLengthAll;
      LinearLayout viewLengthAll = ViewBindings.findChildViewById(rootView, id);
      if (viewLengthAll == null) {
        break missingId;
      }

      id = R.id.viewLengthOne;
      LinearLayout viewLengthOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLengthOne == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the panel root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new CadmainInputPanelMeasureLengthBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, imageButtonInputPanelCancel2, imageButtonInputPanelMode,
          imageButtonInputPanelMode2, textViewInputMeasureAngle, textViewInputMeasureLength,
          textViewInputMeasureLengthAll, textViewInputMeasureX, textViewInputMeasureY,
          viewLengthAll, viewLengthOne);
    }
    // Resolves the numeric id back to its resource name for the message, so the failure points at
    // a layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
