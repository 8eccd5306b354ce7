/*
 * Wraps the dialog_app_update layout, whose root is a LinearLayout. The view holds OK and Cancel
 * buttons, a file icon, and three text views for the app intro, size and version. Either inflate
 * overload builds the tree and passes it to bind. bind resolves all six views below the root and
 * returns them as final fields together with the root. Callers keep the binding for the dialog's
 * lifetime, fill the text views and set click listeners on the buttons.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. The six public views all lie below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewAppIntro;

  @NonNull
  public final TextView textViewAppSize;

  @NonNull
  public final TextView textViewAppVersion;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewAppIntro,
      @NonNull TextView textViewAppSize, @NonNull TextView textViewAppVersion) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewAppIntro = textViewAppIntro;
    this.textViewAppSize = textViewAppSize;
    this.textViewAppVersion = textViewAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a dialog or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only shapes the root's layout params. addView
    // then attaches the root when requested, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    // Views are checked in the order listed, from buttonDialogCancel to textViewAppVersion.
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

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewAppIntro;
      TextView textViewAppIntro = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppIntro == null) {
        break missingId;
      }

      id = R.id.textViewAppSize;
      TextView textViewAppSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppSize == null) {
        break missingId;
      }

      id = R.id.textViewAppVersion;
      TextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast to LinearLayout fails with
      // ClassCastException when the root comes from a layout with a different root type.
      return new DialogAppUpdateBinding((LinearLayout) rootView, buttonDialogCancel, buttonDialogOK,
          imageViewFileIcon, textViewAppIntro, textViewAppSize, textViewAppVersion);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the message shows
    // a readable view name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
