/*
 * Binds the activity_app_beginner_guide_page layout, which is a single ImageView acting as its own
 * root. inflate builds that view and passes it to bind. bind does no child lookups and exposes the
 * view both through getRoot and as imageViewGuide.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.survey.R;

public final class ActivityAppBeginnerGuidePageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageViewGuide;

  private ActivityAppBeginnerGuidePageBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageViewGuide) {
    this.rootView = rootView;
    this.imageViewGuide = imageViewGuide;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_beginner_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding bind(@NonNull View rootView) {
    // With no lookups, this is the only check bind makes. A null root fails here with the message
    // rootView instead of later at a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only view is its root, so this field and rootView are the same object. The cast
    // throws ClassCastException if the view passed in is not an ImageView.
    ImageView imageViewGuide = (ImageView) rootView;

    return new ActivityAppBeginnerGuidePageBinding((ImageView) rootView, imageViewGuide);
  }
}
