/*
 * Wraps the cadmain_vip_tips layout, whose root is a FrameLayout. The inflate methods build the
 * view tree from that layout and hand it to bind. bind finds the login/register button, the close
 * image and the see-detailed text below the root, and returns an object that holds direct
 * references to them. Callers use getRoot to place or show the tree and the public fields to
 * attach listeners or change content, with no further id lookups.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainVipTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonLoginRegister;

  @NonNull
  public final ImageView imageViewVipTipsClose;

  @NonNull
  public final TextView textViewSeeDetailed;

  private CadmainVipTipsBinding(@NonNull FrameLayout rootView, @NonNull Button buttonLoginRegister,
      @NonNull ImageView imageViewVipTipsClose, @NonNull TextView textViewSeeDetailed) {
    this.rootView = rootView;
    this.buttonLoginRegister = buttonLoginRegister;
    this.imageViewVipTipsClose = imageViewVipTipsClose;
    this.textViewSeeDetailed = textViewSeeDetailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done by addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cadmain_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainVipTipsBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, so when a lookup fails and leaves the labeled block, the
    // exception names exactly that view. Lookups run in field order, so only the first absent id
    // is reported.
    int id;
    missingId: {
      id = R.id.buttonLoginRegister;
      Button buttonLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginRegister == null) {
        break missingId;
      }

      id = R.id.imageViewVipTipsClose;
      ImageView imageViewVipTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVipTipsClose == null) {
        break missingId;
      }

      id = R.id.textViewSeeDetailed;
      TextView textViewSeeDetailed = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeDetailed == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a FrameLayout,
      // for example a view inflated from another layout.
      return new CadmainVipTipsBinding((FrameLayout) rootView, buttonLoginRegister,
          imageViewVipTipsClose, textViewSeeDetailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
