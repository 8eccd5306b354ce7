/*
 * Binds the cadmain_input_panel_tips layout, whose root is a LinearLayout. The inflate overloads
 * produce a new tree and delegate to bind, which validates and casts. bind can equally wrap a view
 * inflated elsewhere. No child views are exposed, only the root.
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

public final class CadmainInputPanelTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CadmainInputPanelTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does that when asked. Asking with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_input_panel_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the root to be a LinearLayout; otherwise ClassCastException.
    return new CadmainInputPanelTipsBinding((LinearLayout) rootView);
  }
}
