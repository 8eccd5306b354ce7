/*
 * Binds the activity_app_help layout to typed fields: a LinearLayout root holding an AppX5WebView
 * and a LinearLayout. inflate creates the tree and forwards it to bind. bind finds the two views
 * by ID in order. It throws a NullPointerException naming the first one not found, and otherwise
 * builds the holder around the root.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewHelp;

  @NonNull
  public final LinearLayout near1;

  private ActivityAppHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewHelp, @NonNull LinearLayout near1) {
    this.rootView = rootView;
    this.appX5WebViewHelp = appX5WebViewHelp;
    this.near1 = near1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root. The optional parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_app_help, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.appX5WebViewHelp;
      AppX5WebView appX5WebViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewHelp == null) {
        break missingId;
      }

      id = R.id.near1;
      LinearLayout near1 = ViewBindings.findChildViewById(rootView, id);
      if (near1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityAppHelpBinding((LinearLayout) rootView, appX5WebViewHelp, near1);
    }
    // If appX5WebViewHelp is present but near1 is absent, id still holds R.id.near1, and the
    // message ends with the full name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
