/*
 * Wraps the dialog_edit_view_save layout in typed references to its eight children: two Buttons,
 * an EditText, three TextViews and two LinearLayouts, under a LinearLayout root. Both inflate
 * methods inflate that layout and delegate to bind. bind searches the ids one after another and
 * builds the binding through the private constructor only when every one resolves. A missing child
 * ends the search at once and becomes a NullPointerException carrying that child's resource name.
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

public final class DialogEditViewSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogSaveCancel;

  @NonNull
  public final Button buttonDialogSaveOK;

  @NonNull
  public final EditText editTextSaveName;

  @NonNull
  public final TextView textViewSaveTypeSuffix;

  @NonNull
  public final TextView textViewSaveVersion;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Uses the same R.id.viewDimensionsScale as the field of that name in
   * DialogDimensionStyleWhiteBinding. Each binding searches only within its own root view, so the
   * two never pick up each other's view.
   */
  @NonNull
  public final LinearLayout viewDimensionsScale;

  @NonNull
  public final LinearLayout viewExtentSelect;

  /**
   * Private; bind supplies the arguments only after checking each one for null.
   */
  private DialogEditViewSaveBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogSaveCancel, @NonNull Button buttonDialogSaveOK,
      @NonNull EditText editTextSaveName, @NonNull TextView textViewSaveTypeSuffix,
      @NonNull TextView textViewSaveVersion, @NonNull TextView textViewTitle,
      @NonNull LinearLayout viewDimensionsScale, @NonNull LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.buttonDialogSaveCancel = buttonDialogSaveCancel;
    this.buttonDialogSaveOK = buttonDialogSaveOK;
    this.editTextSaveName = editTextSaveName;
    this.textViewSaveTypeSuffix = textViewSaveTypeSuffix;
    this.textViewSaveVersion = textViewSaveVersion;
    this.textViewTitle = textViewTitle;
    this.viewDimensionsScale = viewDimensionsScale;
    this.viewExtentSelect = viewExtentSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, which leaves the root without layout
   * params from a container.
   */
  @NonNull
  public static DialogEditViewSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it still shapes the root's layout params even if attachToParent is
    // false.
    View root = inflater.inflate(R.layout.dialog_edit_view_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Control leaves this block with a break on the first failed lookup, or not at all when the
    // binding is returned.
    missingId: {
      id = R.id.buttonDialogSaveCancel;
      Button buttonDialogSaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSaveCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogSaveOK;
      Button buttonDialogSaveOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSaveOK == null) {
        break missingId;
      }

      id = R.id.editTextSaveName;
      EditText editTextSaveName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSaveName == null) {
        break missingId;
      }

      id = R.id.textViewSaveTypeSuffix;
      TextView textViewSaveTypeSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveTypeSuffix == null) {
        break missingId;
      }

      id = R.id.textViewSaveVersion;
      TextView textViewSaveVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveVersion == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The last two lookups are LinearLayouts. If viewDimensionsScale is absent, the break leaves
      // id at R.id.viewDimensionsScale and viewExtentSelect is never searched.
      id = R.id.viewDimensionsScale;
      LinearLayout viewDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsScale == null) {
        break missingId;
      }

      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // All eight checks passed to reach here. The LinearLayout cast covers the root, which none
      // of the checks examined.
      return new DialogEditViewSaveBinding((LinearLayout) rootView, buttonDialogSaveCancel,
          buttonDialogSaveOK, editTextSaveName, textViewSaveTypeSuffix, textViewSaveVersion,
          textViewTitle, viewDimensionsScale, viewExtentSelect);
    }
    // Builds the error text from the name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
