/*
 * Gives typed access to the views of the activity_account_register layout, which has a
 * LinearLayout root. Either inflate method inflates the layout and passes the root to bind; bind
 * can also be called on a tree inflated elsewhere. bind looks up 22 children by id in a fixed
 * order, stops at the first missing one and throws a NullPointerException naming its resource.
 * Only when all are present does it build the binding. The root appears twice, as the getRoot
 * value and as the public mainLayout field, and both refer to the same object.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityAccountRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRegisterNext;

  @NonNull
  public final Button buttonRegisterOK;

  @NonNull
  public final Button buttonSendSMS;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextSMS;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageViewEmailClear;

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
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioGroup radioGroupRegisterType;

  @NonNull
  public final LinearLayout viewRegisterEmail;

  @NonNull
  public final LinearLayout viewRegisterPhone;

  @NonNull
  public final LinearLayout viewRegisterStep1;

  @NonNull
  public final LinearLayout viewRegisterStep2;

  /**
   * Private, so bind is the only way in, and it has already checked every argument for null. Many
   * parameters share a type: five EditTexts, five ImageViews, two RadioButtons and several
   * LinearLayouts. A change to the parameter order that is not matched at the call in bind would
   * still compile but would silently swap views between fields.
   */
  private ActivityAccountRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRegisterNext, @NonNull Button buttonRegisterOK,
      @NonNull Button buttonSendSMS, @NonNull CheckBox checkBoxServiceOK,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextEmail,
      @NonNull EditText editTextMobile, @NonNull EditText editTextPassword,
      @NonNull EditText editTextSMS, @NonNull EditText editTextUserName,
      @NonNull ImageView imageViewEmailClear, @NonNull ImageView imageViewMobileClear,
      @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewSMSClear,
      @NonNull ImageView imageViewUserNameClear, @NonNull LinearLayout mainLayout,
      @NonNull RadioButton radioButton0, @NonNull RadioButton radioButton1,
      @NonNull RadioGroup radioGroupRegisterType, @NonNull LinearLayout viewRegisterEmail,
      @NonNull LinearLayout viewRegisterPhone, @NonNull LinearLayout viewRegisterStep1,
      @NonNull LinearLayout viewRegisterStep2) {
    this.rootView = rootView;
    this.buttonRegisterNext = buttonRegisterNext;
    this.buttonRegisterOK = buttonRegisterOK;
    this.buttonSendSMS = buttonSendSMS;
    this.checkBoxServiceOK = checkBoxServiceOK;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextEmail = editTextEmail;
    this.editTextMobile = editTextMobile;
    this.editTextPassword = editTextPassword;
    this.editTextSMS = editTextSMS;
    this.editTextUserName = editTextUserName;
    this.imageViewEmailClear = imageViewEmailClear;
    this.imageViewMobileClear = imageViewMobileClear;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewSMSClear = imageViewSMSClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioGroupRegisterType = radioGroupRegisterType;
    this.viewRegisterEmail = viewRegisterEmail;
    this.viewRegisterPhone = viewRegisterPhone;
    this.viewRegisterStep1 = viewRegisterStep1;
    this.viewRegisterStep2 = viewRegisterStep2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root therefore gets no layout params
    // from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent, if
    // given, only supplies layout params, and addView below attaches explicitly. This keeps root
    // as the layout's own root, which bind needs. A true flag with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw after it, with id still
    // set to the lookup that failed. The return inside the block is reached only when all lookups
    // succeed. Because the order is fixed, a layout missing several views always reports the same
    // first one.
    missingId: {
      id = R.id.buttonRegisterNext;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view
      // with this id but a different class throws ClassCastException here, not the missing-view
      // exception.
      Button buttonRegisterNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterNext == null) {
        break missingId;
      }

      id = R.id.buttonRegisterOK;
      Button buttonRegisterOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterOK == null) {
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

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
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

      id = R.id.imageViewEmailClear;
      ImageView imageViewEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailClear == null) {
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

      // Not a lookup: the root itself serves as mainLayout, cast without a check. A root that is
      // not a LinearLayout throws ClassCastException here, after the fifteen lookups above have
      // passed. No id is recorded for this step because nothing can be missing.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioGroupRegisterType;
      RadioGroup radioGroupRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRegisterType == null) {
        break missingId;
      }

      id = R.id.viewRegisterEmail;
      LinearLayout viewRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterEmail == null) {
        break missingId;
      }

      id = R.id.viewRegisterPhone;
      LinearLayout viewRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterPhone == null) {
        break missingId;
      }

      id = R.id.viewRegisterStep1;
      LinearLayout viewRegisterStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterStep1 == null) {
        break missingId;
      }

      id = R.id.viewRegisterStep2;
      LinearLayout viewRegisterStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterStep2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root is cast again here for
      // the private rootView field, so rootView and mainLayout end up as the same object.
      return new ActivityAccountRegisterBinding((LinearLayout) rootView, buttonRegisterNext,
          buttonRegisterOK, buttonSendSMS, checkBoxServiceOK, checkBoxShowPassWord, editTextEmail,
          editTextMobile, editTextPassword, editTextSMS, editTextUserName, imageViewEmailClear,
          imageViewMobileClear, imageViewPasswordClear, imageViewSMSClear, imageViewUserNameClear,
          mainLayout, radioButton0, radioButton1, radioGroupRegisterType, viewRegisterEmail,
          viewRegisterPhone, viewRegisterStep1, viewRegisterStep2);
    }
    // Reached only through a break. It converts the int id of the first missing view into its
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
