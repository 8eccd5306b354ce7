/*
 * Turns the layout resource cadmain_popupwindow_command_describe into typed references to its
 * LinearLayout root, an ImageView and a TextView. Both inflate overloads finish in bind. bind
 * fails rather than return a binding with a missing child, so every public field is non-null once
 * construction succeeds.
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

public final class CadmainPopupwindowCommandDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommandIcon;

  @NonNull
  public final TextView tvCommandDescribe;

  private CadmainPopupwindowCommandDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommandIcon, @NonNull TextView tvCommandDescribe) {
    this.rootView = rootView;
    this.ivCommandIcon = ivCommandIcon;
    this.tvCommandDescribe = tvCommandDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout parameters. The
    // view is added on the next line only when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_command_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_command_icon;
      ImageView ivCommandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommandIcon == null) {
        break missingId;
      }

      id = R.id.tv_command_describe;
      TextView tvCommandDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandDescribe == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CadmainPopupwindowCommandDescribeBinding((LinearLayout) rootView, ivCommandIcon,
          tvCommandDescribe);
    }
    // Reached only through break, with id still holding the first missing view in lookup order
    // (icon before text); getResourceName turns it into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
