/*
 * Holds typed references to the views of the activity_account_product_pay_show layout so callers
 * can use them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds each required child by ID and fails on the first
 * one that is absent. Only when all are found does it run the private constructor, which stores
 * every reference once in final fields. The root view is exposed twice: through getRoot and
 * through the mainLayout field.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * Instances are made only through bind, directly or via inflate, because the constructor is
 * private. A returned instance therefore has every public field non-null.
 */
public final class ActivityAccountProductPayShowBinding implements ViewBinding {
  /**
   * Backing value for getRoot. It is the same object as mainLayout, because bind casts the root to
   * LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonProductPay;

  @NonNull
  public final CheckBox checkBoxPaymentRenew;

  @NonNull
  public final ImageView imageViewPaymentRenewTips;

  @NonNull
  public final ImageView imageViewProductPromotion;

  /**
   * Not a child lookup: bind fills this with the root view itself. If the layout's root changes
   * type, the failure is a ClassCastException in bind rather than a missing-ID error.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RadioButton radioButtonALI;

  @NonNull
  public final RadioButton radioButtonWX;

  @NonNull
  public final RadioGroup radioGroupPayTypeSelect;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewPayQuestion;

  @NonNull
  public final TextView textViewPriceExplain;

  @NonNull
  public final TextView textViewPrivacyPolicyl;

  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final TextView textViewProductPrice0;

  @NonNull
  public final TextView textViewProductPrice1;

  @NonNull
  public final TextView textViewProductPrice2;

  @NonNull
  public final TextView textViewProductPriceOld0;

  @NonNull
  public final TextView textViewProductPriceOld1;

  @NonNull
  public final TextView textViewProductPriceOld2;

  @NonNull
  public final TextView textViewProductTime0;

  @NonNull
  public final TextView textViewProductTime1;

  @NonNull
  public final TextView textViewProductTime2;

  @NonNull
  public final TextView textViewProductTips;

  @NonNull
  public final TextView textViewProductTotal;

  @NonNull
  public final TextView textViewTermsOfUse;

  @NonNull
  public final LinearLayout viewEditMobile;

  @NonNull
  public final LinearLayout viewPayTypeSelectCN;

  @NonNull
  public final LinearLayout viewPaymentRenew;

  @NonNull
  public final LinearLayout viewPrivacyPolicylTermsOfUse;

  @NonNull
  public final LinearLayout viewProductPrice0;

  @NonNull
  public final LinearLayout viewProductPrice1;

  @NonNull
  public final LinearLayout viewProductPrice2;

  @NonNull
  public final LinearLayout viewUserProductOpration;

  /**
   * Only assigns and does no checks, so it relies on bind having rejected every null lookup first.
   * The argument order must match the call in bind exactly, since many parameters share a type and
   * a swap would still compile.
   */
  private ActivityAccountProductPayShowBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonProductPay, @NonNull CheckBox checkBoxPaymentRenew,
      @NonNull ImageView imageViewPaymentRenewTips, @NonNull ImageView imageViewProductPromotion,
      @NonNull LinearLayout mainLayout, @NonNull RadioButton radioButtonALI,
      @NonNull RadioButton radioButtonWX, @NonNull RadioGroup radioGroupPayTypeSelect,
      @NonNull ScrollView scrollView1, @NonNull TextView textViewPayQuestion,
      @NonNull TextView textViewPriceExplain, @NonNull TextView textViewPrivacyPolicyl,
      @NonNull TextView textViewProductName, @NonNull TextView textViewProductPrice0,
      @NonNull TextView textViewProductPrice1, @NonNull TextView textViewProductPrice2,
      @NonNull TextView textViewProductPriceOld0, @NonNull TextView textViewProductPriceOld1,
      @NonNull TextView textViewProductPriceOld2, @NonNull TextView textViewProductTime0,
      @NonNull TextView textViewProductTime1, @NonNull TextView textViewProductTime2,
      @NonNull TextView textViewProductTips, @NonNull TextView textViewProductTotal,
      @NonNull TextView textViewTermsOfUse, @NonNull LinearLayout viewEditMobile,
      @NonNull LinearLayout viewPayTypeSelectCN, @NonNull LinearLayout viewPaymentRenew,
      @NonNull LinearLayout viewPrivacyPolicylTermsOfUse, @NonNull LinearLayout viewProductPrice0,
      @NonNull LinearLayout viewProductPrice1, @NonNull LinearLayout viewProductPrice2,
      @NonNull LinearLayout viewUserProductOpration) {
    this.rootView = rootView;
    this.buttonProductPay = buttonProductPay;
    this.checkBoxPaymentRenew = checkBoxPaymentRenew;
    this.imageViewPaymentRenewTips = imageViewPaymentRenewTips;
    this.imageViewProductPromotion = imageViewProductPromotion;
    this.mainLayout = mainLayout;
    this.radioButtonALI = radioButtonALI;
    this.radioButtonWX = radioButtonWX;
    this.radioGroupPayTypeSelect = radioGroupPayTypeSelect;
    this.scrollView1 = scrollView1;
    this.textViewPayQuestion = textViewPayQuestion;
    this.textViewPriceExplain = textViewPriceExplain;
    this.textViewPrivacyPolicyl = textViewPrivacyPolicyl;
    this.textViewProductName = textViewProductName;
    this.textViewProductPrice0 = textViewProductPrice0;
    this.textViewProductPrice1 = textViewProductPrice1;
    this.textViewProductPrice2 = textViewProductPrice2;
    this.textViewProductPriceOld0 = textViewProductPriceOld0;
    this.textViewProductPriceOld1 = textViewProductPriceOld1;
    this.textViewProductPriceOld2 = textViewProductPriceOld2;
    this.textViewProductTime0 = textViewProductTime0;
    this.textViewProductTime1 = textViewProductTime1;
    this.textViewProductTime2 = textViewProductTime2;
    this.textViewProductTips = textViewProductTips;
    this.textViewProductTotal = textViewProductTotal;
    this.textViewTermsOfUse = textViewTermsOfUse;
    this.viewEditMobile = viewEditMobile;
    this.viewPayTypeSelectCN = viewPayTypeSelectCN;
    this.viewPaymentRenew = viewPaymentRenew;
    this.viewPrivacyPolicylTermsOfUse = viewPrivacyPolicylTermsOfUse;
    this.viewProductPrice0 = viewProductPrice0;
    this.viewProductPrice1 = viewProductPrice1;
    this.viewProductPrice2 = viewProductPrice2;
    this.viewUserProductOpration = viewUserProductOpration;
  }

  /**
   * Returns the root that bind received, cast to LinearLayout. After inflate(inflater) it has no
   * parent yet.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a container until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAccountProductPayShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityAccountProductPayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root's layout attributes resolve
    // against parent's layout params without adding the view. Attaching is done separately below,
    // so root here is always the layout's own root and never parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_account_product_pay_show, parent, false);
    // Attaching happens before bind, so a missing ID still throws after the view has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and then constructs the binding. It throws
   * NullPointerException naming the first ID not found. It throws ClassCastException if the root
   * is not a LinearLayout or a found view's class does not match its field.
   */
  @NonNull
  public static ActivityAccountProductPayShowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed. This is why it
    // is declared outside the labeled block.
    int id;
    // Breaking out of this block skips the return and falls through to the error path. The block
    // itself can only end in that return.
    missingId: {
      id = R.id.buttonProductPay;
      // The generic result is cast to Button at this assignment. A view with this ID but another
      // class fails here with ClassCastException, not through the null break.
      Button buttonProductPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductPay == null) {
        break missingId;
      }

      id = R.id.checkBoxPaymentRenew;
      CheckBox checkBoxPaymentRenew = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPaymentRenew == null) {
        break missingId;
      }

      id = R.id.imageViewPaymentRenewTips;
      ImageView imageViewPaymentRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaymentRenewTips == null) {
        break missingId;
      }

      id = R.id.imageViewProductPromotion;
      ImageView imageViewProductPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductPromotion == null) {
        break missingId;
      }

      // Cast rather than looked up, and done between lookups. A root that is not a LinearLayout
      // throws ClassCastException only after the four lookups above have succeeded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.radioButtonALI;
      RadioButton radioButtonALI = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonALI == null) {
        break missingId;
      }

      id = R.id.radioButtonWX;
      RadioButton radioButtonWX = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWX == null) {
        break missingId;
      }

      id = R.id.radioGroupPayTypeSelect;
      RadioGroup radioGroupPayTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayTypeSelect == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewPayQuestion;
      TextView textViewPayQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayQuestion == null) {
        break missingId;
      }

      id = R.id.textViewPriceExplain;
      TextView textViewPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceExplain == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicyl;
      TextView textViewPrivacyPolicyl = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicyl == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      TextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice0;
      TextView textViewProductPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice0 == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice1;
      TextView textViewProductPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice1 == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice2;
      TextView textViewProductPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice2 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceOld0;
      TextView textViewProductPriceOld0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceOld0 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceOld1;
      TextView textViewProductPriceOld1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceOld1 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceOld2;
      TextView textViewProductPriceOld2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceOld2 == null) {
        break missingId;
      }

      id = R.id.textViewProductTime0;
      TextView textViewProductTime0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTime0 == null) {
        break missingId;
      }

      id = R.id.textViewProductTime1;
      TextView textViewProductTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTime1 == null) {
        break missingId;
      }

      id = R.id.textViewProductTime2;
      TextView textViewProductTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTime2 == null) {
        break missingId;
      }

      id = R.id.textViewProductTips;
      TextView textViewProductTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTips == null) {
        break missingId;
      }

      id = R.id.textViewProductTotal;
      TextView textViewProductTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTotal == null) {
        break missingId;
      }

      id = R.id.textViewTermsOfUse;
      TextView textViewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsOfUse == null) {
        break missingId;
      }

      id = R.id.viewEditMobile;
      LinearLayout viewEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewEditMobile == null) {
        break missingId;
      }

      id = R.id.viewPayTypeSelectCN;
      LinearLayout viewPayTypeSelectCN = ViewBindings.findChildViewById(rootView, id);
      if (viewPayTypeSelectCN == null) {
        break missingId;
      }

      id = R.id.viewPaymentRenew;
      LinearLayout viewPaymentRenew = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentRenew == null) {
        break missingId;
      }

      // The resource name contains an underscore, viewPrivacyPolicyl_TermsOfUse, while the field
      // name drops it. Search the layout by the resource name, not the field name.
      id = R.id.viewPrivacyPolicyl_TermsOfUse;
      LinearLayout viewPrivacyPolicylTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicylTermsOfUse == null) {
        break missingId;
      }

      id = R.id.viewProductPrice0;
      LinearLayout viewProductPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice0 == null) {
        break missingId;
      }

      id = R.id.viewProductPrice1;
      LinearLayout viewProductPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice1 == null) {
        break missingId;
      }

      id = R.id.viewProductPrice2;
      LinearLayout viewProductPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice2 == null) {
        break missingId;
      }

      id = R.id.viewUserProductOpration;
      LinearLayout viewUserProductOpration = ViewBindings.findChildViewById(rootView, id);
      if (viewUserProductOpration == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast again for the root field,
      // giving the same object as mainLayout.
      return new ActivityAccountProductPayShowBinding((LinearLayout) rootView, buttonProductPay,
          checkBoxPaymentRenew, imageViewPaymentRenewTips, imageViewProductPromotion, mainLayout,
          radioButtonALI, radioButtonWX, radioGroupPayTypeSelect, scrollView1, textViewPayQuestion,
          textViewPriceExplain, textViewPrivacyPolicyl, textViewProductName, textViewProductPrice0,
          textViewProductPrice1, textViewProductPrice2, textViewProductPriceOld0,
          textViewProductPriceOld1, textViewProductPriceOld2, textViewProductTime0,
          textViewProductTime1, textViewProductTime2, textViewProductTips, textViewProductTotal,
          textViewTermsOfUse, viewEditMobile, viewPayTypeSelectCN, viewPaymentRenew,
          viewPrivacyPolicylTermsOfUse, viewProductPrice0, viewProductPrice1, viewProductPrice2,
          viewUserProductOpration);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form. For example,
    // if textViewProductTips is absent, the message ends with
    // com.caltedex.android.survey:id/textViewProductTips. Only the first missing ID in lookup
    // order is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException with a message instead of returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
