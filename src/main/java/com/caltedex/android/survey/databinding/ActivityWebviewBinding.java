/*
 * Binds the activity_webview layout, exposing an AppX5WebView, a FrameLayout, a LinearLayout, a
 * TextView and the RelativeLayout root. bind checks the four children in order and throws with the
 * resource name of the first one missing. Only when all four are present does it build the
 * binding, in which viewPopupWindowHandle is the root itself.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.AppX5WebView;

/**
 * Every public field is non-null once the object exists, because the private constructor is
 * reached only from bind after its checks.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewData;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final TextView textView;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppX5WebView appX5WebViewData, @NonNull FrameLayout flVideoContainer,
      @NonNull LinearLayout linearLayoutDialog, @NonNull TextView textView,
      @NonNull RelativeLayout viewPopupWindowHandle) {
    this.rootView = rootView;
    this.appX5WebViewData = appX5WebViewData;
    this.flVideoContainer = flVideoContainer;
    this.linearLayoutDialog = linearLayoutDialog;
    this.textView = textView;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The parent is still passed when not
   * attaching so that the inflater can produce layout params suited to it.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that root is the layout view rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Order matters only for the error. With both flVideoContainer and textView absent, id is
      // R.id.flVideoContainer at the break, and only that name is reported.
      id = R.id.appX5WebViewData;
      AppX5WebView appX5WebViewData = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewData == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutDialog;
      LinearLayout linearLayoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDialog == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a ClassCastException for a
      // non-RelativeLayout root can occur only when every child was found.
      RelativeLayout viewPopupWindowHandle = (RelativeLayout) rootView;

      return new ActivityWebviewBinding((RelativeLayout) rootView, appX5WebViewData, flVideoContainer,
          linearLayoutDialog, textView, viewPopupWindowHandle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
