/*
 * Binds the dialog_recorder layout. inflate turns the resource into views, and bind resolves a
 * time TextView, two ImageViews and a label TextView inside a LinearLayout root, exposing them as
 * final fields. The constructor is private, so instances come only from inflate or bind, and bind
 * refuses to build one unless all four IDs are found.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idRecordDialogTime;

  @NonNull
  public final ImageView idRecorderDialogIcon;

  @NonNull
  public final TextView idRecorderDialogLabel;

  @NonNull
  public final ImageView idRecorderDialogVoice;

  private DialogRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idRecordDialogTime, @NonNull ImageView idRecorderDialogIcon,
      @NonNull TextView idRecorderDialogLabel, @NonNull ImageView idRecorderDialogVoice) {
    this.rootView = rootView;
    this.idRecordDialogTime = idRecordDialogTime;
    this.idRecorderDialogIcon = idRecorderDialogIcon;
    this.idRecorderDialogLabel = idRecorderDialogLabel;
    this.idRecorderDialogVoice = idRecorderDialogVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachment, if requested, happens only through addView.
    View root = inflater.inflate(R.layout.dialog_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    // Lookups run in the order time, icon, label, voice. If both icon and voice are absent, the
    // error reports the icon because the first break wins.
    missingId: {
      id = R.id.id_record_dialog_time;
      TextView idRecordDialogTime = ViewBindings.findChildViewById(rootView, id);
      if (idRecordDialogTime == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_icon;
      ImageView idRecorderDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (idRecorderDialogIcon == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_label;
      TextView idRecorderDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (idRecorderDialogLabel == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_voice;
      ImageView idRecorderDialogVoice = ViewBindings.findChildViewById(rootView, id);
      if (idRecorderDialogVoice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the four children were already
      // found beneath it.
      return new DialogRecorderBinding((LinearLayout) rootView, idRecordDialogTime,
          idRecorderDialogIcon, idRecorderDialogLabel, idRecorderDialogVoice);
    }
    // The message is built from the resource name of the last ID tried; for example, a failing
    // id_recorder_dialog_label lookup yields a name ending in that identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
