/*
 * Binds the popup_select_public_setting layout, exposing its LinearLayout root, listViewDataShow
 * and textViewTitleShow, plus linearLayoutCancel, which bind sets to the root object itself. The
 * inflate overloads funnel into bind, which looks up only the two inner children and throws naming
 * the first one that is absent.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class PopupSelectPublicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final TextView textViewTitleShow;

  private PopupSelectPublicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow,
      @NonNull TextView textViewTitleShow) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
    this.textViewTitleShow = textViewTitleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater never adds root to parent on its own.
    View root = inflater.inflate(R.layout.popup_select_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPublicSettingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The cancel layout is the root view itself.
      LinearLayout linearLayoutCancel = (LinearLayout) rootView;

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      id = R.id.textViewTitleShow;
      TextView textViewTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleShow == null) {
        break missingId;
      }

      return new PopupSelectPublicSettingBinding((LinearLayout) rootView, linearLayoutCancel,
          listViewDataShow, textViewTitleShow);
    }
    // Reached only by a break, when id is the last id tried. With listViewDataShow present and
    // textViewTitleShow absent, the message carries the full resource name of textViewTitleShow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
