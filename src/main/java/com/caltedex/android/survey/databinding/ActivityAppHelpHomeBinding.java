/*
 * Binds the activity_app_help_home layout, rooted at a LinearLayout, to typed fields. It covers a
 * web view, two buttons, two nested LinearLayouts, a TextView and a RelativeLayout. inflate
 * creates the tree and calls bind, which looks up the seven views by ID in a fixed order. bind
 * builds the holder only if all seven are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing ID.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppHelpHomeBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewData;

  @NonNull
  public final Button buttonHelpLocal;

  @NonNull
  public final Button buttonHelpVideo;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final LinearLayout near1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  private ActivityAppHelpHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewData, @NonNull Button buttonHelpLocal,
      @NonNull Button buttonHelpVideo, @NonNull LinearLayout linearLayoutDialog,
      @NonNull LinearLayout near1, @NonNull TextView textView,
      @NonNull RelativeLayout viewPopupWindowHandle) {
    this.rootView = rootView;
    this.appX5WebViewData = appX5WebViewData;
    this.buttonHelpLocal = buttonHelpLocal;
    this.buttonHelpVideo = buttonHelpVideo;
    this.linearLayoutDialog = linearLayoutDialog;
    this.near1 = near1;
    this.textView = textView;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHelpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHelpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attachToRoot is false. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_app_help_home, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHelpHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The web view is checked first, so if it is absent it is the one reported, even when later
      // views are missing too.
      id = R.id.appX5WebViewData;
      AppX5WebView appX5WebViewData = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewData == null) {
        break missingId;
      }

      // The resource ID keeps the underscore that the field name drops. An error for this view
      // therefore shows buttonHelp_Local, not buttonHelpLocal.
      id = R.id.buttonHelp_Local;
      Button buttonHelpLocal = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpLocal == null) {
        break missingId;
      }

      id = R.id.buttonHelp_Video;
      Button buttonHelpVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpVideo == null) {
        break missingId;
      }

      id = R.id.linearLayoutDialog;
      LinearLayout linearLayoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDialog == null) {
        break missingId;
      }

      id = R.id.near1;
      LinearLayout near1 = ViewBindings.findChildViewById(rootView, id);
      if (near1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewPopupWindowHandle;
      RelativeLayout viewPopupWindowHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupWindowHandle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAppHelpHomeBinding((LinearLayout) rootView, appX5WebViewData, buttonHelpLocal,
          buttonHelpVideo, linearLayoutDialog, near1, textView, viewPopupWindowHandle);
    }
    // The reported name has the package:type/entry form. A missing viewPopupWindowHandle, for
    // example, gives a message ending in id/viewPopupWindowHandle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
