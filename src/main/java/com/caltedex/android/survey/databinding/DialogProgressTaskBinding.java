/*
 * Gives typed access to the dialog_progress_task layout, whose LinearLayout root holds two images,
 * a progress bar and four text views. inflate builds the tree from that resource and delegates to
 * bind. bind checks the seven IDs one after another in field order and constructs the object only
 * when every one resolves, so every public field is non-null once an instance exists. The first
 * absent ID stops the checks and is reported by name.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogProgressTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDialogCancel;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ProgressBar progressBarValue;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewProgressNumber;

  @NonNull
  public final TextView textViewProgressPercent;

  @NonNull
  public final TextView textViewTitle;

  private DialogProgressTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDialogCancel, @NonNull ImageView imageViewFileIcon,
      @NonNull ProgressBar progressBarValue, @NonNull TextView textViewMessage,
      @NonNull TextView textViewProgressNumber, @NonNull TextView textViewProgressPercent,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewDialogCancel = imageViewDialogCancel;
    this.imageViewFileIcon = imageViewFileIcon;
    this.progressBarValue = progressBarValue;
    this.textViewMessage = textViewMessage;
    this.textViewProgressNumber = textViewProgressNumber;
    this.textViewProgressPercent = textViewProgressPercent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no container, the root gets default layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView, which adds the
    // new root as the parent's last child.
    View root = inflater.inflate(R.layout.dialog_progress_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    // Worked case: a layout missing only textViewTitle passes six lookups and leaves the block at
    // the last check with id equal to R.id.textViewTitle, so the exception names that ID.
    missingId: {
      id = R.id.imageViewDialogCancel;
      ImageView imageViewDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogCancel == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.progressBarValue;
      ProgressBar progressBarValue = ViewBindings.findChildViewById(rootView, id);
      if (progressBarValue == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewProgressNumber;
      TextView textViewProgressNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressNumber == null) {
        break missingId;
      }

      id = R.id.textViewProgressPercent;
      TextView textViewProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPercent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All seven references are found beneath one root, so they belong to the same inflated tree;
      // the root cast needs the layout's top element to be a LinearLayout.
      return new DialogProgressTaskBinding((LinearLayout) rootView, imageViewDialogCancel,
          imageViewFileIcon, progressBarValue, textViewMessage, textViewProgressNumber,
          textViewProgressPercent, textViewTitle);
    }
    // Reached only through a break, never after the return above, so id holds the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
