/*
 * Holds typed references to every view the activity_account_user_info layout requires, so callers
 * can reach buttons, text fields and row containers without looking them up themselves. inflate
 * builds the layout and delegates to bind. bind looks up each child by id under the root in field
 * order, wraps five of the found children in nested ViewLineHorizontalBinding objects, and reuses
 * the root as mainLayout. The object is built only after every lookup has succeeded, so all fields
 * are non-null for the whole life of an instance. If any required view is absent, bind throws a
 * NullPointerException that names the first missing id.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.RCView_ImageView;

public final class ActivityAccountUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonProductPay;

  @NonNull
  public final Button buttonProductUpgrade;

  @NonNull
  public final ImageView imageViewUserType;

  /**
   * These five fields hold nested bindings, not views. bind wraps each found child with
   * ViewLineHorizontalBinding.bind, so callers reach that child's views through the nested object.
   */
  @NonNull
  public final ViewLineHorizontalBinding lineBindThird;

  @NonNull
  public final ViewLineHorizontalBinding linePhone;

  @NonNull
  public final ViewLineHorizontalBinding lineUserExchange;

  @NonNull
  public final ViewLineHorizontalBinding lineUserRecords1;

  @NonNull
  public final ViewLineHorizontalBinding lineUserRecords2;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed as RCView_ImageView from another package. The lookup result is cast to this class at
   * assignment, so the view under that id must be of this class or a subclass.
   */
  @NonNull
  public final RCView_ImageView roundImageViewUserHead;

  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewMobile;

  @NonNull
  public final TextView textViewNickName;

  @NonNull
  public final TextView textViewUserExpiration;

  @NonNull
  public final TextView textViewUserExpirationTitle;

  @NonNull
  public final TextView textViewUserGoogleHold;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewUserStorage;

  @NonNull
  public final TextView textViewUserType;

  @NonNull
  public final TextView textViewUserType2;

  @NonNull
  public final LinearLayout viewBindDevice;

  @NonNull
  public final LinearLayout viewBindThird;

  @NonNull
  public final LinearLayout viewCloudStorage;

  @NonNull
  public final LinearLayout viewEmail;

  /**
   * viewLogout is a TextView, not a LinearLayout like the other fields whose names begin with
   * view. Code that treats those fields as containers must allow for this one.
   */
  @NonNull
  public final TextView viewLogout;

  @NonNull
  public final LinearLayout viewMyUserInfo;

  @NonNull
  public final LinearLayout viewNickName;

  @NonNull
  public final LinearLayout viewPasswordEdit;

  @NonNull
  public final LinearLayout viewPhone;

  @NonNull
  public final LinearLayout viewSettingShow;

  @NonNull
  public final LinearLayout viewUserExchange;

  @NonNull
  public final LinearLayout viewUserGoogleHold;

  @NonNull
  public final LinearLayout viewUserLogoutApp;

  @NonNull
  public final LinearLayout viewUserProductOpration;

  @NonNull
  public final LinearLayout viewUserRecords;

  @NonNull
  public final LinearLayout viewUserType;

  @NonNull
  public final LinearLayout viewUserTypeExpiration;

  private ActivityAccountUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonProductPay, @NonNull Button buttonProductUpgrade,
      @NonNull ImageView imageViewUserType, @NonNull ViewLineHorizontalBinding lineBindThird,
      @NonNull ViewLineHorizontalBinding linePhone,
      @NonNull ViewLineHorizontalBinding lineUserExchange,
      @NonNull ViewLineHorizontalBinding lineUserRecords1,
      @NonNull ViewLineHorizontalBinding lineUserRecords2, @NonNull LinearLayout mainLayout,
      @NonNull RCView_ImageView roundImageViewUserHead, @NonNull ScrollView scrollViewMain,
      @NonNull TextView textViewEmail, @NonNull TextView textViewMobile,
      @NonNull TextView textViewNickName, @NonNull TextView textViewUserExpiration,
      @NonNull TextView textViewUserExpirationTitle, @NonNull TextView textViewUserGoogleHold,
      @NonNull TextView textViewUserName, @NonNull TextView textViewUserStorage,
      @NonNull TextView textViewUserType, @NonNull TextView textViewUserType2,
      @NonNull LinearLayout viewBindDevice, @NonNull LinearLayout viewBindThird,
      @NonNull LinearLayout viewCloudStorage, @NonNull LinearLayout viewEmail,
      @NonNull TextView viewLogout, @NonNull LinearLayout viewMyUserInfo,
      @NonNull LinearLayout viewNickName, @NonNull LinearLayout viewPasswordEdit,
      @NonNull LinearLayout viewPhone, @NonNull LinearLayout viewSettingShow,
      @NonNull LinearLayout viewUserExchange, @NonNull LinearLayout viewUserGoogleHold,
      @NonNull LinearLayout viewUserLogoutApp, @NonNull LinearLayout viewUserProductOpration,
      @NonNull LinearLayout viewUserRecords, @NonNull LinearLayout viewUserType,
      @NonNull LinearLayout viewUserTypeExpiration) {
    this.rootView = rootView;
    this.buttonProductPay = buttonProductPay;
    this.buttonProductUpgrade = buttonProductUpgrade;
    this.imageViewUserType = imageViewUserType;
    this.lineBindThird = lineBindThird;
    this.linePhone = linePhone;
    this.lineUserExchange = lineUserExchange;
    this.lineUserRecords1 = lineUserRecords1;
    this.lineUserRecords2 = lineUserRecords2;
    this.mainLayout = mainLayout;
    this.roundImageViewUserHead = roundImageViewUserHead;
    this.scrollViewMain = scrollViewMain;
    this.textViewEmail = textViewEmail;
    this.textViewMobile = textViewMobile;
    this.textViewNickName = textViewNickName;
    this.textViewUserExpiration = textViewUserExpiration;
    this.textViewUserExpirationTitle = textViewUserExpirationTitle;
    this.textViewUserGoogleHold = textViewUserGoogleHold;
    this.textViewUserName = textViewUserName;
    this.textViewUserStorage = textViewUserStorage;
    this.textViewUserType = textViewUserType;
    this.textViewUserType2 = textViewUserType2;
    this.viewBindDevice = viewBindDevice;
    this.viewBindThird = viewBindThird;
    this.viewCloudStorage = viewCloudStorage;
    this.viewEmail = viewEmail;
    this.viewLogout = viewLogout;
    this.viewMyUserInfo = viewMyUserInfo;
    this.viewNickName = viewNickName;
    this.viewPasswordEdit = viewPasswordEdit;
    this.viewPhone = viewPhone;
    this.viewSettingShow = viewSettingShow;
    this.viewUserExchange = viewUserExchange;
    this.viewUserGoogleHold = viewUserGoogleHold;
    this.viewUserLogoutApp = viewUserLogoutApp;
    this.viewUserProductOpration = viewUserProductOpration;
    this.viewUserRecords = viewUserRecords;
    this.viewUserType = viewUserType;
    this.viewUserTypeExpiration = viewUserTypeExpiration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance as mainLayout, because both come from casting the bound root.
    return rootView;
  }

  @NonNull
  public static ActivityAccountUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no container and the
    // caller must add it, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it returns the parent,
    // not the layout root that bind needs. parent is still passed for layout params, and it must
    // be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_account_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a check fails and breaks out of this labeled
    // block, id names the failed lookup and nothing after it runs. Example: if buttonProductPay
    // and buttonProductUpgrade are found but imageViewUserType is not, control leaves with id
    // equal to R.id.imageViewUserType, and the remaining views are never searched.
    missingId: {
      id = R.id.buttonProductPay;
      Button buttonProductPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductPay == null) {
        break missingId;
      }

      id = R.id.buttonProductUpgrade;
      Button buttonProductUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductUpgrade == null) {
        break missingId;
      }

      id = R.id.imageViewUserType;
      ImageView imageViewUserType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserType == null) {
        break missingId;
      }

      // The included line view is found as a plain View and null-checked before wrapping, so a
      // missing include is reported under its own id. An exception thrown inside the nested bind
      // propagates directly and does not go through the message built after this block.
      id = R.id.lineBindThird;
      View lineBindThird = ViewBindings.findChildViewById(rootView, id);
      if (lineBindThird == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineBindThird = ViewLineHorizontalBinding.bind(lineBindThird);

      id = R.id.linePhone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }
      // Same two-step pattern as the lines above: find the view, then wrap it. Only the wrapper is
      // kept for the constructor.
      ViewLineHorizontalBinding binding_linePhone = ViewLineHorizontalBinding.bind(linePhone);

      id = R.id.lineUserExchange;
      View lineUserExchange = ViewBindings.findChildViewById(rootView, id);
      if (lineUserExchange == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserExchange = ViewLineHorizontalBinding.bind(lineUserExchange);

      id = R.id.lineUserRecords1;
      View lineUserRecords1 = ViewBindings.findChildViewById(rootView, id);
      if (lineUserRecords1 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserRecords1 = ViewLineHorizontalBinding.bind(lineUserRecords1);

      id = R.id.lineUserRecords2;
      View lineUserRecords2 = ViewBindings.findChildViewById(rootView, id);
      if (lineUserRecords2 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserRecords2 = ViewLineHorizontalBinding.bind(lineUserRecords2);

      // mainLayout is taken at its place in field order, with no search. For a root that is not a
      // LinearLayout, the cast throws ClassCastException before any of the later lookups run.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.roundImageViewUserHead;
      // findChildViewById is generic, and the cast happens at this assignment. A view of some
      // other class under this id therefore fails with ClassCastException, not with the
      // missing-view message.
      RCView_ImageView roundImageViewUserHead = ViewBindings.findChildViewById(rootView, id);
      if (roundImageViewUserHead == null) {
        break missingId;
      }

      // Each search starts from rootView, not from a previously found view. The order of lookups
      // here does not depend on how these views are nested inside the layout.
      id = R.id.scrollViewMain;
      ScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      // Ten TextView lookups follow, and every one is required. A layout that lacks any of them,
      // for example textViewUserGoogleHold, cannot be bound at all and makes bind throw.
      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewMobile;
      TextView textViewMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobile == null) {
        break missingId;
      }

      id = R.id.textViewNickName;
      TextView textViewNickName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNickName == null) {
        break missingId;
      }

      id = R.id.textViewUserExpiration;
      TextView textViewUserExpiration = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserExpiration == null) {
        break missingId;
      }

      id = R.id.textViewUserExpirationTitle;
      TextView textViewUserExpirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserExpirationTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserGoogleHold;
      TextView textViewUserGoogleHold = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserGoogleHold == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.textViewUserStorage;
      TextView textViewUserStorage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserStorage == null) {
        break missingId;
      }

      id = R.id.textViewUserType;
      TextView textViewUserType = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserType == null) {
        break missingId;
      }

      id = R.id.textViewUserType2;
      TextView textViewUserType2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserType2 == null) {
        break missingId;
      }

      // The container rows follow with the same rule: each id must resolve under the root, or bind
      // stops at the first one that does not.
      id = R.id.viewBindDevice;
      LinearLayout viewBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewBindDevice == null) {
        break missingId;
      }

      id = R.id.viewBindThird;
      LinearLayout viewBindThird = ViewBindings.findChildViewById(rootView, id);
      if (viewBindThird == null) {
        break missingId;
      }

      id = R.id.viewCloudStorage;
      LinearLayout viewCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudStorage == null) {
        break missingId;
      }

      id = R.id.viewEmail;
      LinearLayout viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      // This lookup is typed TextView, so the view under R.id.viewLogout must be a TextView even
      // though its neighbours are LinearLayouts.
      id = R.id.viewLogout;
      TextView viewLogout = ViewBindings.findChildViewById(rootView, id);
      if (viewLogout == null) {
        break missingId;
      }

      id = R.id.viewMyUserInfo;
      LinearLayout viewMyUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewMyUserInfo == null) {
        break missingId;
      }

      id = R.id.viewNickName;
      LinearLayout viewNickName = ViewBindings.findChildViewById(rootView, id);
      if (viewNickName == null) {
        break missingId;
      }

      id = R.id.viewPasswordEdit;
      LinearLayout viewPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordEdit == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      LinearLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingShow == null) {
        break missingId;
      }

      id = R.id.viewUserExchange;
      LinearLayout viewUserExchange = ViewBindings.findChildViewById(rootView, id);
      if (viewUserExchange == null) {
        break missingId;
      }

      id = R.id.viewUserGoogleHold;
      LinearLayout viewUserGoogleHold = ViewBindings.findChildViewById(rootView, id);
      if (viewUserGoogleHold == null) {
        break missingId;
      }

      id = R.id.viewUserLogoutApp;
      LinearLayout viewUserLogoutApp = ViewBindings.findChildViewById(rootView, id);
      if (viewUserLogoutApp == null) {
        break missingId;
      }

      id = R.id.viewUserProductOpration;
      LinearLayout viewUserProductOpration = ViewBindings.findChildViewById(rootView, id);
      if (viewUserProductOpration == null) {
        break missingId;
      }

      id = R.id.viewUserRecords;
      LinearLayout viewUserRecords = ViewBindings.findChildViewById(rootView, id);
      if (viewUserRecords == null) {
        break missingId;
      }

      id = R.id.viewUserType;
      LinearLayout viewUserType = ViewBindings.findChildViewById(rootView, id);
      if (viewUserType == null) {
        break missingId;
      }

      id = R.id.viewUserTypeExpiration;
      LinearLayout viewUserTypeExpiration = ViewBindings.findChildViewById(rootView, id);
      if (viewUserTypeExpiration == null) {
        break missingId;
      }

      // Every check has passed at this point. The root is cast again for the rootView field, so
      // rootView and mainLayout end up as the same instance. The nested line bindings are passed
      // in place of the raw views that were found.
      return new ActivityAccountUserInfoBinding((LinearLayout) rootView, buttonProductPay,
          buttonProductUpgrade, imageViewUserType, binding_lineBindThird, binding_linePhone,
          binding_lineUserExchange, binding_lineUserRecords1, binding_lineUserRecords2, mainLayout,
          roundImageViewUserHead, scrollViewMain, textViewEmail, textViewMobile, textViewNickName,
          textViewUserExpiration, textViewUserExpirationTitle, textViewUserGoogleHold, textViewUserName,
          textViewUserStorage, textViewUserType, textViewUserType2, viewBindDevice, viewBindThird,
          viewCloudStorage, viewEmail, viewLogout, viewMyUserInfo, viewNickName, viewPasswordEdit,
          viewPhone, viewSettingShow, viewUserExchange, viewUserGoogleHold, viewUserLogoutApp,
          viewUserProductOpration, viewUserRecords, viewUserType, viewUserTypeExpiration);
    }
    // Reached only through a break. getResourceName converts the stored numeric id into its full
    // resource name, so the exception message shows a readable name for the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
