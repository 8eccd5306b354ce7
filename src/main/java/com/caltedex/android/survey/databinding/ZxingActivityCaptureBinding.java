/*
 * Binds the views of the zxing_activity_capture layout to typed fields. Callers get the capture
 * screen's back and more buttons, camera preview surface, tip and title texts, popup container and
 * viewfinder overlay without repeating lookups. Callers can use one of the inflate overloads,
 * which hands the new tree to bind. They can also pass an already inflated root straight to bind.
 * bind resolves every child by id and builds the instance only when all seven are found; otherwise
 * it throws, naming the first id it could not find.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.zxing.client.view.ViewfinderView;

public final class ZxingActivityCaptureBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the given root to
   * FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonMore;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final FrameLayout viewMoreShowPop;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ZxingActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonMore, @NonNull SurfaceView previewView, @NonNull TextView textViewTip,
      @NonNull TextView textViewTitle, @NonNull FrameLayout viewMoreShowPop,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonMore = buttonMore;
    this.previewView = previewView;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
    this.viewMoreShowPop = viewMoreShowPop;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attaching off, so the inflater returns the layout's own root
    // rather than parent. Attaching is done by hand below, so bind always receives that root.
    View root = inflater.inflate(R.layout.zxing_activity_capture, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingActivityCaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the code after the block runs only on failure. Lookups run in a fixed order: if buttonBack
    // and viewfinder_view are both absent, buttonBack is reported.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      Button buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.textViewTip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewMoreShowPop;
      FrameLayout viewMoreShowPop = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreShowPop == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ZxingActivityCaptureBinding((FrameLayout) rootView, buttonBack, buttonMore,
          previewView, textViewTip, textViewTitle, viewMoreShowPop, viewfinderView);
    }
    // The numeric id is turned into its full resource name so the exception message names the
    // view's id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
