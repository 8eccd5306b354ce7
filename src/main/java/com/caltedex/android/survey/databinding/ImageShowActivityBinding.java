/*
 * Gives typed access to the image_show_activity layout: a LinearLayout root holding back and
 * submit buttons, a file-name TextView, a FrameLayout and a HackyViewPagerFixed. inflate reads the
 * resource and defers to bind. bind looks up the five children by ID in field order and constructs
 * the object only when every lookup returns a view. A missing child ends bind with a
 * NullPointerException naming that ID.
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
import com.stone.app.ui.view.HackyViewPagerFixed;

public final class ImageShowActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final FrameLayout viewMoreShowPop;

  /**
   * Typed as HackyViewPagerFixed, so the layout must declare that class under this ID for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final HackyViewPagerFixed viewpagerMultiImagePreview;

  private ImageShowActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonSubmit, @NonNull TextView textViewFileName,
      @NonNull FrameLayout viewMoreShowPop,
      @NonNull HackyViewPagerFixed viewpagerMultiImagePreview) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSubmit = buttonSubmit;
    this.textViewFileName = textViewFileName;
    this.viewMoreShowPop = viewMoreShowPop;
    this.viewpagerMultiImagePreview = viewpagerMultiImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params without attaching; attachToParent then
    // decides whether addView runs.
    View root = inflater.inflate(R.layout.image_show_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.viewMoreShowPop;
      FrameLayout viewMoreShowPop = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreShowPop == null) {
        break missingId;
      }

      id = R.id.viewpager_multi_image_preview;
      // The generic lookup is cast to HackyViewPagerFixed at this assignment, so a view of another
      // class under this ID throws ClassCastException here.
      HackyViewPagerFixed viewpagerMultiImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMultiImagePreview == null) {
        break missingId;
      }

      // Reached only after all five checks pass, so each field is non-null; the root must be a
      // LinearLayout for the cast.
      return new ImageShowActivityBinding((LinearLayout) rootView, buttonBack, buttonSubmit,
          textViewFileName, viewMoreShowPop, viewpagerMultiImagePreview);
    }
    // Example: if viewMoreShowPop is absent, id holds R.id.viewMoreShowPop and the resource name
    // of that ID is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
