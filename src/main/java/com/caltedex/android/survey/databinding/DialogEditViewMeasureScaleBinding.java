/*
 * Binds the dialog_edit_view_measure_scale layout to five typed fields: two Buttons, two EditTexts
 * and a TextView under a LinearLayout root. Inflating goes through bind, which resolves the
 * children in the order they are declared. bind returns a binding only when all five are present;
 * otherwise it throws with the name of the first id it could not find.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogEditViewMeasureScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final EditText editTextDialogValue1;

  @NonNull
  public final EditText editTextDialogValue2;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the already-checked views; bind is the only caller.
   */
  private DialogEditViewMeasureScaleBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull EditText editTextDialogValue1, @NonNull EditText editTextDialogValue2,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.editTextDialogValue1 = editTextDialogValue1;
    this.editTextDialogValue2 = editTextDialogValue2;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the new root is added to parent. The inflater is never
   * asked to attach, so the returned binding always wraps the inflated root itself.
   */
  @NonNull
  public static DialogEditViewMeasureScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_view_measure_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Successful lookups fall through to the return at the end of the block. A failed lookup
    // breaks out with id set to the view that was not found.
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      // editTextDialogValue1 and editTextDialogValue2 are separate ids checked in that order, so
      // if both are missing the error names editTextDialogValue1.
      id = R.id.editTextDialogValue1;
      EditText editTextDialogValue1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue1 == null) {
        break missingId;
      }

      id = R.id.editTextDialogValue2;
      EditText editTextDialogValue2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogEditViewMeasureScaleBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, editTextDialogValue1, editTextDialogValue2, textViewTitle);
    }
    // Converts the failing integer id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
