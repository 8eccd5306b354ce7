package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * A view binding a layout file into a specific {@link View} based on ID presence and view tags.
 */
@SuppressWarnings("unused")
public final class ActivityAccountLoginOther3Binding implements ViewBinding {
  /**
   * This is the same object as mainLayout, because bind passes the inflated root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBindNext;

  @NonNull
  public final Button buttonBindRegister;

  @NonNull
  public final Button buttonSendSMS;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextSMS;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageViewMobileClear;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewSMSClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout viewBindStep1;

  @NonNull
  public final LinearLayout viewBindStep2;

  private ActivityAccountLoginOther3Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBindNext, @NonNull Button buttonBindRegister,
      @NonNull Button buttonSendSMS, @NonNull CheckBox checkBoxServiceOK,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextMobile,
      @NonNull EditText editTextPassword, @NonNull EditText editTextSMS,
      @NonNull EditText editTextUserName, @NonNull ImageView imageViewMobileClear,
      @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewSMSClear,
      @NonNull ImageView imageViewUserNameClear, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout viewBindStep1, @NonNull LinearLayout viewBindStep2) {
    this.rootView = rootView;
    this.buttonBindNext = buttonBindNext;
    this.buttonBindRegister = buttonBindRegister;
    this.buttonSendSMS = buttonSendSMS;
    this.checkBoxServiceOK = checkBoxServiceOK;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextMobile = editTextMobile;
    this.editTextPassword = editTextPassword;
    this.editTextSMS = editTextSMS;
    this.editTextUserName = editTextUserName;
    this.imageViewMobileClear = imageViewMobileClear;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewSMSClear = imageViewSMSClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
    this.viewBindStep1 = viewBindStep1;
    this.viewBindStep2 = viewBindStep2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginOther3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginOther3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false so the returned view is the layout root, not parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_account_login_other3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view throws with root already a child of parent.
    return bind(root);
  }

  /**
   * Both viewBindStep1 and viewBindStep2 must be present at bind time, whatever visibility they
   * have. This also throws ClassCastException if rootView is not a LinearLayout or a found view is
   * not of its declared type.
   */
  @NonNull
  public static ActivityAccountLoginOther3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonBindNext;
      // The result type is inferred from the variable, so a view with this id of another class
      // fails here with ClassCastException and not with the missing-view message.
      Button buttonBindNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindNext == null) {
        break missingId;
      }

      id = R.id.buttonBindRegister;
      Button buttonBindRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindRegister == null) {
        break missingId;
      }

      id = R.id.buttonSendSMS;
      Button buttonSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendSMS == null) {
        break missingId;
      }

      id = R.id.checkBoxServiceOK;
      CheckBox checkBoxServiceOK = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxServiceOK == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPassWord;
      CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassWord == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextSMS;
      EditText editTextSMS = ViewBindings.findChildViewById(rootView, id);
      if (editTextSMS == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.imageViewMobileClear;
      ImageView imageViewMobileClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMobileClear == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordClear;
      ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordClear == null) {
        break missingId;
      }

      id = R.id.imageViewSMSClear;
      ImageView imageViewSMSClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSMSClear == null) {
        break missingId;
      }

      id = R.id.imageViewUserNameClear;
      ImageView imageViewUserNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserNameClear == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so mainLayout needs no null check. A
      // non-LinearLayout root throws ClassCastException here, before viewBindStep1 and
      // viewBindStep2 are searched.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.viewBindStep1;
      LinearLayout viewBindStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBindStep1 == null) {
        break missingId;
      }

      id = R.id.viewBindStep2;
      LinearLayout viewBindStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBindStep2 == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view, so no argument is null.
      return new ActivityAccountLoginOther3Binding((LinearLayout) rootView, buttonBindNext,
          buttonBindRegister, buttonSendSMS, checkBoxServiceOK, checkBoxShowPassWord,
          editTextMobile, editTextPassword, editTextSMS, editTextUserName, imageViewMobileClear,
          imageViewPasswordClear, imageViewSMSClear, imageViewUserNameClear, mainLayout,
          viewBindStep1, viewBindStep2);
    }
    // The String missingId does not clash with the block label, since labels and variables are
    // separate namespaces. The message carries the full name, e.g.
    // "com.caltedex.android.survey:id/editTextSMS".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
