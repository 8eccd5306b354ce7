/*
 * Binds the dialog_with_progress layout, a LinearLayout root with a progress bar and a message
 * TextView and no cancel control. inflate builds the views from that resource and passes the root
 * to bind. bind resolves both children by ID and constructs the object only when each is present.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogWithProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final TextView textDialogProgressMsg;

  private DialogWithProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarDialogProcess, @NonNull TextView textDialogProgressMsg) {
    this.rootView = rootView;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.textDialogProgressMsg = textDialogProgressMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    // Two lookups in order: if only the message text is absent, id equals
    // R.id.text_dialog_progress_msg when the block is left.
    missingId: {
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

      // The root cast needs the layout's top element to be a LinearLayout; both children were
      // found beneath it, so one tree backs all fields.
      return new DialogWithProgressBinding((LinearLayout) rootView, progressbarDialogProcess,
          textDialogProgressMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
