/*
 * Gives typed access to the views of layout resource cadmain_popupwindow_export: a LinearLayout
 * root, two Buttons, a FrameLayout with a button-style id, and two TextViews. inflate delegates to
 * bind, and bind either returns a fully populated instance or throws, so code holding a binding
 * never sees a null field.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainPopupwindowExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonCancel;

  @NonNull
  public final Button dialogButtonImage;

  /**
   * Typed as FrameLayout, not Button, so only View and FrameLayout methods are available on it,
   * unlike the two Button fields above.
   */
  @NonNull
  public final FrameLayout dialogButtonPDF;

  @NonNull
  public final TextView textViewMarkVIP;

  @NonNull
  public final TextView textViewMessageShow;

  private CadmainPopupwindowExportBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogButtonCancel, @NonNull Button dialogButtonImage,
      @NonNull FrameLayout dialogButtonPDF, @NonNull TextView textViewMarkVIP,
      @NonNull TextView textViewMessageShow) {
    this.rootView = rootView;
    this.dialogButtonCancel = dialogButtonCancel;
    this.dialogButtonImage = dialogButtonImage;
    this.dialogButtonPDF = dialogButtonPDF;
    this.textViewMarkVIP = textViewMarkVIP;
    this.textViewMessageShow = textViewMessageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below instead of by the inflater, so the same bind call runs
    // whether or not the view joins parent. Attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, Cancel first. The first null breaks out and leaves id
    // pointing at that view, so later views are not checked.
    missingId: {
      id = R.id.dialog_button_Cancel;
      Button dialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_button_Image;
      Button dialogButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonImage == null) {
        break missingId;
      }

      id = R.id.dialog_button_PDF;
      FrameLayout dialogButtonPDF = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonPDF == null) {
        break missingId;
      }

      id = R.id.textView_Mark_VIP;
      TextView textViewMarkVIP = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkVIP == null) {
        break missingId;
      }

      id = R.id.textViewMessageShow;
      TextView textViewMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageShow == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CadmainPopupwindowExportBinding((LinearLayout) rootView, dialogButtonCancel,
          dialogButtonImage, dialogButtonPDF, textViewMarkVIP, textViewMessageShow);
    }
    // Only reached through break; the message carries the full package:type/entry resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
