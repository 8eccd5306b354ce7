/*
 * Binds a layout whose LinearLayout root exposes no child views, so the binding holds only the
 * root; both inflate overloads end in bind, which checks for null and casts.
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

public final class ActivityMainFragmentTabdriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMainFragmentTabdriveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabdriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view handed to bind is the inflated root, not the parent;
    // attaching happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabdrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabdriveBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a non-null root of
    // another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainFragmentTabdriveBinding((LinearLayout) rootView);
  }
}
