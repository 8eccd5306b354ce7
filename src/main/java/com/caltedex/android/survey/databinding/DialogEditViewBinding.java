/*
 * Gives typed access to the seven child views of the dialog_edit_view layout: two Buttons, a
 * CheckBox, an EditText, a LinearLayout and two TextViews under a LinearLayout root. The two
 * inflate methods inflate that layout and pass its root to bind. bind looks up each child in turn
 * and either builds the binding with all seven references or throws, naming the first one missing.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final CheckBox checkBoxLockHeight;

  @NonNull
  public final EditText editTextDialogValue;

  @NonNull
  public final LinearLayout linearLayoutLockHeight;

  @NonNull
  public final TextView textViewHeightMatch;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private DialogEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull CheckBox checkBoxLockHeight, @NonNull EditText editTextDialogValue,
      @NonNull LinearLayout linearLayoutLockHeight, @NonNull TextView textViewHeightMatch,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.checkBoxLockHeight = checkBoxLockHeight;
    this.editTextDialogValue = editTextDialogValue;
    this.linearLayoutLockHeight = linearLayoutLockHeight;
    this.textViewHeightMatch = textViewHeightMatch;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value the inflated root. The optional attach to
   * parent follows, and parent must then be non-null.
   */
  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block is left either by returning the binding or by a break; only a break reaches the
    // resource-name lookup below.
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

      id = R.id.checkBoxLockHeight;
      CheckBox checkBoxLockHeight = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLockHeight == null) {
        break missingId;
      }

      id = R.id.editTextDialogValue;
      EditText editTextDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue == null) {
        break missingId;
      }

      id = R.id.linearLayoutLockHeight;
      LinearLayout linearLayoutLockHeight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLockHeight == null) {
        break missingId;
      }

      id = R.id.textViewHeightMatch;
      TextView textViewHeightMatch = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeightMatch == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root element
      // to be a LinearLayout.
      return new DialogEditViewBinding((LinearLayout) rootView, buttonDialogCancel, buttonDialogOK,
          checkBoxLockHeight, editTextDialogValue, linearLayoutLockHeight, textViewHeightMatch,
          textViewTitle);
    }
    // For example, a layout lacking the CheckBox exits at the third check, so the message names
    // the resource for checkBoxLockHeight and the remaining four ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
