/*
 * Wraps the dialog_screen_full layout, whose root is an RCView_LinearLayout. inflate builds the
 * views from that resource and hands the root to bind. bind finds the cancel and OK buttons, a
 * progress bar, title and message texts, a message container and a title spacer by ID.
 * dialogLayout is not looked up: it is the root itself, so dialogLayout and getRoot return the
 * same object. If any of the seven searched IDs is absent, bind throws.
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

public final class DialogScreenFullBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  /**
   * Same instance as rootView, kept as a second public name for the root view.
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
   * Typed as plain View, so any widget carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewTitleSpace;

  private DialogScreenFullBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull Button dialogCancel, @NonNull RCView_LinearLayout dialogLayout,
      @NonNull Button dialogOk, @NonNull ProgressBar progressBarShow,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle,
      @NonNull LinearLayout viewMessageShow, @NonNull View viewTitleSpace) {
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
  public static DialogScreenFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to obtain layout params; attachment is left to addView.
    View root = inflater.inflate(R.layout.dialog_screen_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenFullBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      // Taken from the root by cast with no ID check, so it can never be the missing view. A root
      // of another type throws ClassCastException here, before the remaining lookups run.
      RCView_LinearLayout dialogLayout = (RCView_LinearLayout) rootView;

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
      // findChildViewById is generic, and the returned view is cast to LinearLayout at this
      // assignment. A different widget type under this ID therefore raises ClassCastException
      // rather than the missing-view error.
      LinearLayout viewMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageShow == null) {
        break missingId;
      }

      id = R.id.viewTitleSpace;
      View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSpace == null) {
        break missingId;
      }

      return new DialogScreenFullBinding((RCView_LinearLayout) rootView, dialogCancel, dialogLayout,
          dialogOk, progressBarShow, textViewMessage, textViewTitle, viewMessageShow,
          viewTitleSpace);
    }
    // Example: with both buttons present but no progressBarShow, id equals R.id.progressBarShow
    // here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
