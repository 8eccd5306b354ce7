/*
 * Wraps the dialog_copy layout, whose root is a LinearLayout. The tree holds Keep, Replace and
 * Skip buttons, a check box and a tips text. The inflate overloads build the tree and pass it to
 * bind. bind resolves the five views by id and returns them with the root. Callers set the tips
 * text, read the check box, and react to whichever of the three buttons is pressed.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogKeep;

  @NonNull
  public final Button buttonDialogReplace;

  @NonNull
  public final Button buttonDialogSkip;

  /**
   * Its checked state is not read here. Callers read it when handling whichever button is pressed.
   */
  @NonNull
  public final CheckBox checkBoxCopyType;

  @NonNull
  public final TextView textViewCopyTips;

  private DialogCopyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogKeep,
      @NonNull Button buttonDialogReplace, @NonNull Button buttonDialogSkip,
      @NonNull CheckBox checkBoxCopyType, @NonNull TextView textViewCopyTips) {
    this.rootView = rootView;
    this.buttonDialogKeep = buttonDialogKeep;
    this.buttonDialogReplace = buttonDialogReplace;
    this.buttonDialogSkip = buttonDialogSkip;
    this.checkBoxCopyType = checkBoxCopyType;
    this.textViewCopyTips = textViewCopyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. addView then
    // attaches the root when requested, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.dialog_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. After a break, it is the first missing id in the order
    // checked below.
    int id;
    missingId: {
      // The layout ids here contain underscores, such as buttonDialog_Keep, while the field names
      // drop them. Searching the layout for a field name will not find these three buttons.
      id = R.id.buttonDialog_Keep;
      Button buttonDialogKeep = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogKeep == null) {
        break missingId;
      }

      id = R.id.buttonDialog_Replace;
      Button buttonDialogReplace = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogReplace == null) {
        break missingId;
      }

      id = R.id.buttonDialog_Skip;
      Button buttonDialogSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSkip == null) {
        break missingId;
      }

      id = R.id.checkBoxCopyType;
      CheckBox checkBoxCopyType = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCopyType == null) {
        break missingId;
      }

      id = R.id.textViewCopyTips;
      TextView textViewCopyTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyTips == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root has another type, even if
      // all five views were found.
      return new DialogCopyBinding((LinearLayout) rootView, buttonDialogKeep, buttonDialogReplace,
          buttonDialogSkip, checkBoxCopyType, textViewCopyTips);
    }
    // The exception message carries the missing view's resource name, taken from id at the point
    // of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
