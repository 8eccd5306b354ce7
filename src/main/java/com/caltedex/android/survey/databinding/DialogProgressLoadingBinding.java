/*
 * Binds the dialog_progress_loading layout to typed references. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up the cancel button, progress bar and
 * message text by ID and stores them as final fields next to the LinearLayout root. Callers read
 * those fields and getRoot; a tree that lacks any of the three IDs makes bind throw rather than
 * return an object with gaps.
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

public final class DialogProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final TextView textDialogProgressMsg;

  private DialogProgressLoadingBinding(@NonNull LinearLayout rootView,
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
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from the container
    // without adding the view. The explicit addView below then does the attach, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoadingBinding bind(@NonNull View rootView) {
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
        // Example: if the button is found but the progress bar is not, control leaves the block
        // here with id still equal to R.id.progressbar_dialog_process.
        break missingId;
      }

      id = R.id.text_dialog_progress_msg;
      TextView textDialogProgressMsg = ViewBindings.findChildViewById(rootView, id);
      if (textDialogProgressMsg == null) {
        break missingId;
      }

      return new DialogProgressLoadingBinding((LinearLayout) rootView, buttonDialogCancel,
          progressbarDialogProcess, textDialogProgressMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
