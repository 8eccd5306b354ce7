/*
 * Binds the cadmain_padding_space_view layout, whose root may be any View type, so bind keeps it
 * without a cast. The inflate overloads build the tree and pass it to bind, and getRoot returns
 * that same view.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.survey.R;

public final class CadmainPaddingSpaceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CadmainPaddingSpaceViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPaddingSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPaddingSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent's layout params still apply. Attaching happens below only when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_padding_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPaddingSpaceViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No cast, so any root view type is accepted.
    return new CadmainPaddingSpaceViewBinding(rootView);
  }
}
