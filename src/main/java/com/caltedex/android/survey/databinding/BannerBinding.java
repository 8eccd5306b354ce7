/*
 * Binds the banner layout, a RelativeLayout root holding a BannerViewPager, an ImageView, three
 * TextViews and three LinearLayouts. bind treats the root as bannerContainer, then looks up the
 * eight children by id in order. It stops at the first one absent and throws with its resource
 * name. If all are found, the private constructor stores them, and the binding's fields stay
 * non-null and fixed.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.youth.banner.view.BannerViewPager;

/**
 * Holds only final view references; it keeps neither the inflater nor the parent passed to
 * inflate.
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so getRoot() and bannerContainer give one view.
   */
  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView bannerDefaultImage;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final BannerViewPager bannerViewPager;

  /**
   * circleIndicator, indicatorInside, numIndicator and numIndicatorInside are four separate views,
   * and bind requires all of them to be present.
   */
  @NonNull
  public final LinearLayout circleIndicator;

  @NonNull
  public final LinearLayout indicatorInside;

  @NonNull
  public final TextView numIndicator;

  @NonNull
  public final TextView numIndicatorInside;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Private so that instances come only from bind; it stores references without checking them.
   */
  private BannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ImageView bannerDefaultImage,
      @NonNull TextView bannerTitle, @NonNull BannerViewPager bannerViewPager,
      @NonNull LinearLayout circleIndicator, @NonNull LinearLayout indicatorInside,
      @NonNull TextView numIndicator, @NonNull TextView numIndicatorInside,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerDefaultImage = bannerDefaultImage;
    this.bannerTitle = bannerTitle;
    this.bannerViewPager = bannerViewPager;
    this.circleIndicator = circleIndicator;
    this.indicatorInside = indicatorInside;
    this.numIndicator = numIndicator;
    this.numIndicatorInside = numIndicatorInside;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes cannot be turned into layout params until the
   * view is added somewhere.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the banner root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing-view error.
      RelativeLayout bannerContainer = (RelativeLayout) rootView;

      // Eight lookups follow in a fixed order, each setting id first. For example, if bannerTitle
      // and titleView are both absent, the break comes at bannerTitle and only that id is
      // reported.
      id = R.id.bannerDefaultImage;
      ImageView bannerDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefaultImage == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.indicatorInside;
      LinearLayout indicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (indicatorInside == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      TextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.numIndicatorInside;
      TextView numIndicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (numIndicatorInside == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; bannerContainer already holds the same
      // reference.
      return new BannerBinding((RelativeLayout) rootView, bannerContainer, bannerDefaultImage, bannerTitle,
          bannerViewPager, circleIndicator, indicatorInside, numIndicator, numIndicatorInside,
          titleView);
    }
    // getResourceName gives the full package:type/entry name of the id left from the step that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
