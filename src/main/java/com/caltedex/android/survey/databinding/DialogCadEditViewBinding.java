/*
 * Wraps the dialog_cad_edit_view layout, whose root is a LinearLayout. The tree holds a title, an
 * editable value field, and OK and Cancel buttons. The inflate overloads build the tree and call
 * bind. bind resolves the four children by id and returns them with the root. Callers set the
 * title, read the value from the edit text and act on the button presses.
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

public final class DialogCadEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * The value the user edits. The binding only holds this reference; reading and checking its text
   * is left to the caller.
   */
  @NonNull
  public final EditText editTextDialogValue;

  @NonNull
  public final TextView textViewTitle;

  private DialogCadEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull EditText editTextDialogValue, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.editTextDialogValue = editTextDialogValue;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params because attachToRoot is false. addView then
    // attaches the root when asked, so a null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.dialog_cad_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadEditViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A break therefore leaves it pointing at
    // the first view, in listed order, that was not found.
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

      id = R.id.editTextDialogValue;
      EditText editTextDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind receives a root of another
      // type.
      return new DialogCadEditViewBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, editTextDialogValue, textViewTitle);
    }
    // The message names the missing view through its resource name, not the raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
