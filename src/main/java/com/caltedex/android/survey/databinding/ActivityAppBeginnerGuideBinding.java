/*
 * Binds the activity_app_beginner_guide layout, rooted at a LinearLayout, to typed fields. inflate
 * builds the view tree, then bind resolves six views by ID and stores them with the root. The
 * fields are final and set only in the private constructor, so inflate and bind are the only ways
 * to get an instance. Lookups run in a fixed order and stop at the first ID not found, which is
 * reported by its full resource name in a NullPointerException.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.survey.R;

public final class ActivityAppBeginnerGuideBinding implements ViewBinding {
  /**
   * Same view that inflate returned or that was passed to bind, narrowed to LinearLayout by the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAppSkip;

  @NonNull
  public final Button buttonAppStart;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioGroup radioGroupBanner;

  @NonNull
  public final TextView textViewRegisterGo;

  @NonNull
  public final ViewPager viewpagerBeginnerGuideGuidePager;

  private ActivityAppBeginnerGuideBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAppSkip, @NonNull Button buttonAppStart,
      @NonNull RadioButton radioButton0, @NonNull RadioGroup radioGroupBanner,
      @NonNull TextView textViewRegisterGo, @NonNull ViewPager viewpagerBeginnerGuideGuidePager) {
    this.rootView = rootView;
    this.buttonAppSkip = buttonAppSkip;
    this.buttonAppStart = buttonAppStart;
    this.radioButton0 = radioButton0;
    this.radioGroupBanner = radioGroupBanner;
    this.textViewRegisterGo = textViewRegisterGo;
    this.viewpagerBeginnerGuideGuidePager = viewpagerBeginnerGuideGuidePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back. The parent, if given, is used
    // only to generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_app_beginner_guide, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each step sets id before searching, so when a break leaves the block, id still holds the
      // ID that was not found.
      id = R.id.buttonAppSkip;
      Button buttonAppSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppSkip == null) {
        break missingId;
      }

      id = R.id.buttonAppStart;
      Button buttonAppStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppStart == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioGroupBanner;
      RadioGroup radioGroupBanner = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBanner == null) {
        break missingId;
      }

      id = R.id.textViewRegisterGo;
      TextView textViewRegisterGo = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterGo == null) {
        break missingId;
      }

      id = R.id.viewpager_beginner_guide_guidePager;
      ViewPager viewpagerBeginnerGuideGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerBeginnerGuideGuidePager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAppBeginnerGuideBinding((LinearLayout) rootView, buttonAppSkip,
          buttonAppStart, radioButton0, radioGroupBanner, textViewRegisterGo,
          viewpagerBeginnerGuideGuidePager);
    }
    // If both radioButton0 and viewpager_beginner_guide_guidePager are missing, only radioButton0
    // is named, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
