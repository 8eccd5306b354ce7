/*
 * Gives typed access to the activity_base_footer_view layout, whose root must be a LinearLayout.
 * The inflate overloads create the tree and hand it to bind. bind null-checks the view and casts
 * it, and getRoot returns the same instance.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.survey.R;

public final class ActivityBaseFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityBaseFooterViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false makes the parent's layout params apply without attaching; the
    // optional attach follows separately. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_base_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFooterViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails here with ClassCastException.
    return new ActivityBaseFooterViewBinding((LinearLayout) rootView);
  }
}
