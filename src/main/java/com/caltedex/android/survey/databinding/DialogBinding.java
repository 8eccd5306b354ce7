/*
 * Wraps the dialog layout, whose root is an RCView_LinearLayout. The tree holds a title with a
 * spacer view, a message area with a progress bar and message text, and OK and Cancel buttons. The
 * inflate overloads build that tree and pass it to bind. bind resolves seven children by id and
 * reuses the root itself as dialogLayout, then returns everything as final fields. The root and
 * dialogLayout are the same object, so changes made through either one affect the same view.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance that dialogLayout holds.
   */
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  /**
   * Not looked up by id: bind assigns the root itself here. It therefore can never be the missing
   * view that bind reports.
   */
  @NonNull
  public final RCView_LinearLayout dialogLayout;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final ProgressBar progressBarShow;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewMessageShow;

  /**
   * Typed as a plain View, so any view class declared under this id is accepted.
   */
  @NonNull
  public final View viewTitleSpace;

  private DialogBinding(@NonNull RCView_LinearLayout rootView, @NonNull Button dialogCancel,
      @NonNull RCView_LinearLayout dialogLayout, @NonNull Button dialogOk,
      @NonNull ProgressBar progressBarShow, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewMessageShow,
      @NonNull View viewTitleSpace) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogLayout = dialogLayout;
    this.dialogOk = dialogOk;
    this.progressBarShow = progressBarShow;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.viewMessageShow = viewMessageShow;
    this.viewTitleSpace = viewTitleSpace;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A failed lookup leaves the block with id still set, and
    // the message then names that view.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      // The root view itself is the dialog layout
      RCView_LinearLayout dialogLayout = (RCView_LinearLayout) rootView;

      // The root cast just above runs only after dialog_cancel is found. A missing dialog_cancel
      // therefore reports the missing view, while a root of the wrong type fails with
      // ClassCastException before any later id is checked.
      id = R.id.dialog_ok;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.progressBarShow;
      ProgressBar progressBarShow = ViewBindings.findChildViewById(rootView, id);
      if (progressBarShow == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewMessageShow;
      LinearLayout viewMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageShow == null) {
        break missingId;
      }

      id = R.id.viewTitleSpace;
      View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSpace == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root field and dialogLayout point to the same
      // object.
      return new DialogBinding((RCView_LinearLayout) rootView, dialogCancel, dialogLayout,
          dialogOk, progressBarShow, textViewMessage, textViewTitle, viewMessageShow,
          viewTitleSpace);
    }
    // Only reached after a break. id is the first id, in lookup order, that was not found below
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
