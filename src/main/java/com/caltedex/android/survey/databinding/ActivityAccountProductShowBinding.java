/*
 * Binds the activity_account_product_show layout, whose root must be a FrameLayout holding a view
 * with ID appX5WebViewAccount of class AppX5WebView. inflate builds the tree and passes its root
 * to bind. bind fails with NullPointerException naming that ID if it is absent; otherwise the root
 * is stored as both getRoot's value and mainLayout.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAccountProductShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewAccount;

  @NonNull
  public final FrameLayout mainLayout;

  private ActivityAccountProductShowBinding(@NonNull FrameLayout rootView,
      @NonNull AppX5WebView appX5WebViewAccount, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.appX5WebViewAccount = appX5WebViewAccount;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own root because false is passed here. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_account_product_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appX5WebViewAccount;
      AppX5WebView appX5WebViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewAccount == null) {
        break missingId;
      }

      // Same object as the root field. A root of another type throws ClassCastException here,
      // after the web view lookup has succeeded.
      FrameLayout mainLayout = (FrameLayout) rootView;

      return new ActivityAccountProductShowBinding((FrameLayout) rootView, appX5WebViewAccount,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
