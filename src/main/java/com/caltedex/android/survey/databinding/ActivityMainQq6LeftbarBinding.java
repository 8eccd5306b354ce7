/*
 * Binds a side-panel layout: a LinearLayout root with twenty-six child views, namely nine buttons,
 * six text views, seven linear layouts and one each of ImageView, ProgressBar, ScrollView and
 * RCView_ImageView. Either inflate overload inflates the layout resource and passes the root to
 * bind. bind looks each id up once, in field order, and either fills every field or throws for the
 * first id it cannot find. All fields are final, so callers read views from them instead of
 * searching the tree again.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.RCView_ImageView;

public final class ActivityMainQq6LeftbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is also the tree that every lookup in bind searches below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the nine Button fields is matched by id in bind; a view with one of these ids that is
   * not a Button makes bind throw ClassCastException rather than report a missing id.
   */
  @NonNull
  public final Button buttonMenusAbout;

  @NonNull
  public final Button buttonMenusCADSkills;

  @NonNull
  public final Button buttonMenusFeedBack;

  @NonNull
  public final Button buttonMenusHelp;

  @NonNull
  public final Button buttonMenusPraise;

  @NonNull
  public final Button buttonMenusQRCode;

  @NonNull
  public final Button buttonMenusShare;

  @NonNull
  public final Button buttonMenusSocial;

  @NonNull
  public final Button buttonUpgradeVIP;

  @NonNull
  public final ImageView imageViewEmailCheck;

  @NonNull
  public final ProgressBar progressBarStorage;

  /**
   * Typed as RCView_ImageView, so the view with this id in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RCView_ImageView roundImageViewUserHead;

  /**
   * Looked up like any other child; bind does not check that other views sit inside this scroll
   * view, only that each id exists somewhere below the root.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Some field names drop the underscores of their ids: this one comes from textViewAD_Show,
   * buttonMenusCADSkills from buttonMenusCAD_Skills and imageViewEmailCheck from
   * imageViewEmail_Check. The error message from bind shows the id form.
   */
  @NonNull
  public final TextView textViewADShow;

  @NonNull
  public final TextView textViewActivityContributionTips;

  @NonNull
  public final TextView textViewMessageCount;

  @NonNull
  public final TextView textViewUserLogin;

  @NonNull
  public final TextView textViewUserNickName;

  @NonNull
  public final TextView textViewUserStorage;

  /**
   * Seven LinearLayout children follow, each required; a layout that omits any of them, or gives
   * one of these ids to a view that is not a LinearLayout, cannot be bound.
   */
  @NonNull
  public final LinearLayout viewActivityContribution;

  @NonNull
  public final LinearLayout viewLeftBarWidth;

  @NonNull
  public final LinearLayout viewMenusQQ;

  @NonNull
  public final LinearLayout viewMenusSetting;

  @NonNull
  public final LinearLayout viewMessage;

  @NonNull
  public final LinearLayout viewUserInfoClick;

  @NonNull
  public final LinearLayout viewUserInfoShow;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no checking.
   */
  private ActivityMainQq6LeftbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMenusAbout, @NonNull Button buttonMenusCADSkills,
      @NonNull Button buttonMenusFeedBack, @NonNull Button buttonMenusHelp,
      @NonNull Button buttonMenusPraise, @NonNull Button buttonMenusQRCode,
      @NonNull Button buttonMenusShare, @NonNull Button buttonMenusSocial,
      @NonNull Button buttonUpgradeVIP, @NonNull ImageView imageViewEmailCheck,
      @NonNull ProgressBar progressBarStorage, @NonNull RCView_ImageView roundImageViewUserHead,
      @NonNull ScrollView scrollView1, @NonNull TextView textViewADShow,
      @NonNull TextView textViewActivityContributionTips, @NonNull TextView textViewMessageCount,
      @NonNull TextView textViewUserLogin, @NonNull TextView textViewUserNickName,
      @NonNull TextView textViewUserStorage, @NonNull LinearLayout viewActivityContribution,
      @NonNull LinearLayout viewLeftBarWidth, @NonNull LinearLayout viewMenusQQ,
      @NonNull LinearLayout viewMenusSetting, @NonNull LinearLayout viewMessage,
      @NonNull LinearLayout viewUserInfoClick, @NonNull LinearLayout viewUserInfoShow) {
    this.rootView = rootView;
    this.buttonMenusAbout = buttonMenusAbout;
    this.buttonMenusCADSkills = buttonMenusCADSkills;
    this.buttonMenusFeedBack = buttonMenusFeedBack;
    this.buttonMenusHelp = buttonMenusHelp;
    this.buttonMenusPraise = buttonMenusPraise;
    this.buttonMenusQRCode = buttonMenusQRCode;
    this.buttonMenusShare = buttonMenusShare;
    this.buttonMenusSocial = buttonMenusSocial;
    this.buttonUpgradeVIP = buttonUpgradeVIP;
    this.imageViewEmailCheck = imageViewEmailCheck;
    this.progressBarStorage = progressBarStorage;
    this.roundImageViewUserHead = roundImageViewUserHead;
    this.scrollView1 = scrollView1;
    this.textViewADShow = textViewADShow;
    this.textViewActivityContributionTips = textViewActivityContributionTips;
    this.textViewMessageCount = textViewMessageCount;
    this.textViewUserLogin = textViewUserLogin;
    this.textViewUserNickName = textViewUserNickName;
    this.textViewUserStorage = textViewUserStorage;
    this.viewActivityContribution = viewActivityContribution;
    this.viewLeftBarWidth = viewLeftBarWidth;
    this.viewMenusQQ = viewMenusQQ;
    this.viewMenusSetting = viewMenusSetting;
    this.viewMessage = viewMessage;
    this.viewUserInfoClick = viewUserInfoClick;
    this.viewUserInfoShow = viewUserInfoShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind received, typed as LinearLayout through the covariant
    // override of getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityMainQq6LeftbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false inflates the root without parent layout params and leaves it
    // detached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainQq6LeftbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached here, so inflate returns the panel
    // root; attaching inside inflate would hand the parent to bind instead.
    View root = inflater.inflate(R.layout.activity_main_qq6_leftbar, parent, false);
    // A true attachToParent needs a non-null parent; a null one throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing any id throws here even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainQq6LeftbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      id = R.id.buttonMenusAbout;
      // findChildViewById searches below rootView, and its generic result is cast at this
      // assignment; an incompatible view with this id throws ClassCastException.
      Button buttonMenusAbout = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusAbout == null) {
        break missingId;
      }

      // Example: if the layout lacks buttonMenusCAD_Skills, this lookup returns null and id still
      // holds R.id.buttonMenusCAD_Skills. The message then ends with id/buttonMenusCAD_Skills, and
      // no later lookup runs.
      id = R.id.buttonMenusCAD_Skills;
      Button buttonMenusCADSkills = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusCADSkills == null) {
        break missingId;
      }

      id = R.id.buttonMenusFeedBack;
      Button buttonMenusFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusFeedBack == null) {
        break missingId;
      }

      id = R.id.buttonMenusHelp;
      Button buttonMenusHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusHelp == null) {
        break missingId;
      }

      id = R.id.buttonMenusPraise;
      Button buttonMenusPraise = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusPraise == null) {
        break missingId;
      }

      id = R.id.buttonMenusQRCode;
      Button buttonMenusQRCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusQRCode == null) {
        break missingId;
      }

      id = R.id.buttonMenusShare;
      Button buttonMenusShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusShare == null) {
        break missingId;
      }

      id = R.id.buttonMenusSocial;
      Button buttonMenusSocial = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusSocial == null) {
        break missingId;
      }

      id = R.id.buttonUpgradeVIP;
      Button buttonUpgradeVIP = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgradeVIP == null) {
        break missingId;
      }

      id = R.id.imageViewEmail_Check;
      ImageView imageViewEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailCheck == null) {
        break missingId;
      }

      id = R.id.progressBarStorage;
      ProgressBar progressBarStorage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStorage == null) {
        break missingId;
      }

      // The lookup is cast to the RCView_ImageView class, so a plain ImageView with this id fails
      // the implicit cast.
      id = R.id.roundImageViewUserHead;
      RCView_ImageView roundImageViewUserHead = ViewBindings.findChildViewById(rootView, id);
      if (roundImageViewUserHead == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewAD_Show;
      TextView textViewADShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewADShow == null) {
        break missingId;
      }

      id = R.id.textViewActivityContributionTips;
      TextView textViewActivityContributionTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivityContributionTips == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount;
      TextView textViewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageCount == null) {
        break missingId;
      }

      id = R.id.textViewUserLogin;
      TextView textViewUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserLogin == null) {
        break missingId;
      }

      id = R.id.textViewUserNickName;
      TextView textViewUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserNickName == null) {
        break missingId;
      }

      id = R.id.textViewUserStorage;
      TextView textViewUserStorage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserStorage == null) {
        break missingId;
      }

      id = R.id.viewActivityContribution;
      LinearLayout viewActivityContribution = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityContribution == null) {
        break missingId;
      }

      id = R.id.viewLeftBarWidth;
      LinearLayout viewLeftBarWidth = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBarWidth == null) {
        break missingId;
      }

      id = R.id.viewMenusQQ;
      LinearLayout viewMenusQQ = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusQQ == null) {
        break missingId;
      }

      id = R.id.viewMenusSetting;
      LinearLayout viewMenusSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusSetting == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      LinearLayout viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewUserInfoClick;
      LinearLayout viewUserInfoClick = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoClick == null) {
        break missingId;
      }

      id = R.id.viewUserInfoShow;
      LinearLayout viewUserInfoShow = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoShow == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null; the LinearLayout cast throws
      // ClassCastException if the layout's root is any other view type.
      return new ActivityMainQq6LeftbarBinding((LinearLayout) rootView, buttonMenusAbout,
          buttonMenusCADSkills, buttonMenusFeedBack, buttonMenusHelp, buttonMenusPraise,
          buttonMenusQRCode, buttonMenusShare, buttonMenusSocial, buttonUpgradeVIP,
          imageViewEmailCheck, progressBarStorage, roundImageViewUserHead, scrollView1,
          textViewADShow, textViewActivityContributionTips, textViewMessageCount, textViewUserLogin,
          textViewUserNickName, textViewUserStorage, viewActivityContribution, viewLeftBarWidth,
          viewMenusQQ, viewMenusSetting, viewMessage, viewUserInfoClick, viewUserInfoShow);
    }
    // id holds only the last value assigned, so the message names one id, the first missing in
    // field order, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
