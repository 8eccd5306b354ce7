/*
 * Binds a layout whose root is a DragLayout, keeping its footer, fragment container and header.
 * The footer is not stored as a plain view: bind wraps it in an ActivityBaseFooterViewBinding, so
 * its children are reached through that nested object. Either inflate overload inflates and then
 * delegates to bind, which fails on the first id it cannot find.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.special.ResideMenu6.x.DragLayout;

public final class ActivityMainQq6Binding implements ViewBinding {
  @NonNull
  private final DragLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final DragLayout dragLayoutMenus;

  @NonNull
  public final ActivityBaseFooterViewBinding mainFooterView;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final LinearLayout mainHeaderView;

  private ActivityMainQq6Binding(@NonNull DragLayout rootView,
      @NonNull DragLayout dragLayoutMenus, @NonNull ActivityBaseFooterViewBinding mainFooterView,
      @NonNull FrameLayout mainFragment, @NonNull LinearLayout mainHeaderView) {
    this.rootView = rootView;
    this.dragLayoutMenus = dragLayoutMenus;
    this.mainFooterView = mainFooterView;
    this.mainFragment = mainFragment;
    this.mainHeaderView = mainHeaderView;
  }

  @Override
  @NonNull
  public DragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainQq6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainQq6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_qq6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainQq6Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      // No lookup is needed because this view is the root itself; a root that is not a DragLayout
      // throws ClassCastException before any id is checked.
      DragLayout dragLayoutMenus = (DragLayout) rootView;

      id = R.id.main_footer_view;
      View mainFooterView = ViewBindings.findChildViewById(rootView, id);
      if (mainFooterView == null) {
        break missingId;
      }
      // The nested bind runs before the main_fragment and main_header_view lookups, so any
      // exception it throws surfaces first and leaves those ids unchecked.
      ActivityBaseFooterViewBinding binding_mainFooterView = ActivityBaseFooterViewBinding.bind(mainFooterView);

      id = R.id.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.main_header_view;
      LinearLayout mainHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderView == null) {
        break missingId;
      }

      return new ActivityMainQq6Binding((DragLayout) rootView, dragLayoutMenus,
          binding_mainFooterView, mainFragment, mainHeaderView);
    }
    // Only a null from one of the three lookups above reaches here, and id names whichever of them
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
