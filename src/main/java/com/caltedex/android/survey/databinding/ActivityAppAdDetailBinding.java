/*
 * Gives typed access to the views of the activity_app_ad_detail layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * six child views by ID in a fixed order and wraps them, with the root, in a holder whose fields
 * are set once. A caller that already has the inflated tree can call bind directly. If any view is
 * missing, bind throws a NullPointerException naming that view's ID, so it never returns a partly
 * filled binding.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppAdDetailBinding implements ViewBinding {
  /**
   * Kept as the concrete FrameLayout so getRoot can return it without a cast; bind supplies it by
   * casting the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewDetail;

  @NonNull
  public final Button buttonURLGO;

  @NonNull
  public final EditText editTextURL;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout viewURLDebug;

  private ActivityAppAdDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppX5WebView appX5WebViewDetail, @NonNull Button buttonURLGO,
      @NonNull EditText editTextURL, @NonNull LinearLayout linearLayoutDialog,
      @NonNull TextView textView, @NonNull LinearLayout viewURLDebug) {
    this.rootView = rootView;
    this.appX5WebViewDetail = appX5WebViewDetail;
    this.buttonURLGO = buttonURLGO;
    this.editTextURL = editTextURL;
    this.linearLayoutDialog = linearLayoutDialog;
    this.textView = textView;
    this.viewURLDebug = viewURLDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; whoever receives getRoot must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // Passing the parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_app_ad_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppAdDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.appX5WebViewDetail;
      AppX5WebView appX5WebViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewDetail == null) {
        break missingId;
      }

      id = R.id.buttonURL_GO;
      Button buttonURLGO = ViewBindings.findChildViewById(rootView, id);
      if (buttonURLGO == null) {
        break missingId;
      }

      id = R.id.editTextURL;
      EditText editTextURL = ViewBindings.findChildViewById(rootView, id);
      if (editTextURL == null) {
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

      id = R.id.viewURL_Debug;
      LinearLayout viewURLDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewURLDebug == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivityAppAdDetailBinding((FrameLayout) rootView, appX5WebViewDetail, buttonURLGO,
          editTextURL, linearLayoutDialog, textView, viewURLDebug);
    }
    // getResourceName returns the full package:type/entry name, so a missing buttonURL_GO is
    // reported with an id/buttonURL_GO suffix rather than the field name buttonURLGO.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
