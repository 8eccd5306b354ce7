/*
 * Binds the dialog_progress_loading_white layout in the same shape as
 * DialogProgressLoadingBinding: inflate reads that resource, and bind resolves a cancel button, a
 * progress bar and a message TextView under a LinearLayout root, holding them in final public
 * fields. Only the layout resource differs between the two classes, so both layouts must keep the
 * same three IDs.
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

public final class DialogProgressLoadingWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final TextView textDialogProgressMsg;

  private DialogProgressLoadingWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull ProgressBar progressbarDialogProcess,
      @NonNull TextView textDialogProgressMsg) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.textDialogProgressMsg = textDialogProgressMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress_loading_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoadingWhiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.text_dialog_progress_msg;
      TextView textDialogProgressMsg = ViewBindings.findChildViewById(rootView, id);
      if (textDialogProgressMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // raises ClassCastException here instead of the missing-view error.
      return new DialogProgressLoadingWhiteBinding((LinearLayout) rootView, buttonDialogCancel,
          progressbarDialogProcess, textDialogProgressMsg);
    }
    // getResourceName maps the int held in id back to its package-qualified resource name, so the
    // message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
