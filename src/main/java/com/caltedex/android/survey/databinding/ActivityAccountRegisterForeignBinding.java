/*
 * Gives typed access to the views of the activity_account_register_foreign layout, whose root is a
 * LinearLayout. Both inflate methods funnel into bind, which can also be handed a tree inflated
 * elsewhere. bind looks up 14 children by id in a fixed order and casts the root itself as
 * mainLayout. It throws at the first missing child, naming its resource. Only a complete set
 * reaches the private constructor, so no field of a returned binding is null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityAccountRegisterForeignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRegisterOK;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextEmailCheck;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageView imageViewEmailClear;

  @NonNull
  public final ImageView imageViewEmailClearCheck;

  @NonNull
  public final ImageView imageViewFirstNameClear;

  @NonNull
  public final ImageView imageViewLastNameClear;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewCountry;

  /**
   * Reachable only from bind, after every view has been checked. Several parameters share a type,
   * such as the EditTexts and ImageViews, so their order must match the call in bind exactly or
   * views would silently land in the wrong fields.
   */
  private ActivityAccountRegisterForeignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRegisterOK, @NonNull CheckBox checkBoxServiceOK,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextEmail,
      @NonNull EditText editTextEmailCheck, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName, @NonNull EditText editTextPassword,
      @NonNull ImageView imageViewEmailClear, @NonNull ImageView imageViewEmailClearCheck,
      @NonNull ImageView imageViewFirstNameClear, @NonNull ImageView imageViewLastNameClear,
      @NonNull ImageView imageViewPasswordClear, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewCountry) {
    this.rootView = rootView;
    this.buttonRegisterOK = buttonRegisterOK;
    this.checkBoxServiceOK = checkBoxServiceOK;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextEmail = editTextEmail;
    this.editTextEmailCheck = editTextEmailCheck;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPassword = editTextPassword;
    this.imageViewEmailClear = imageViewEmailClear;
    this.imageViewEmailClearCheck = imageViewEmailClearCheck;
    this.imageViewFirstNameClear = imageViewFirstNameClear;
    this.imageViewLastNameClear = imageViewLastNameClear;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.mainLayout = mainLayout;
    this.textViewCountry = textViewCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRegisterForeignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRegisterForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot in every case. A given parent still supplies layout params,
    // and addView below does any attaching. This way bind always receives the layout's own root,
    // never the parent. Requesting attachment with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_account_register_foreign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRegisterForeignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labelled block with a single exit for failures: each null lookup breaks to the throw after
    // the block, with id holding the failing id. The order is fixed, so when several views are
    // missing, only the earliest one is named.
    missingId: {
      id = R.id.buttonRegisterOK;
      Button buttonRegisterOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterOK == null) {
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

      // The resource id contains an underscore, but the field name drops it: editTextEmail_Check
      // is stored as editTextEmailCheck. Search by field name when tracing an id.
      id = R.id.editTextEmail_Check;
      EditText editTextEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailCheck == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageViewEmailClear;
      ImageView imageViewEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailClear == null) {
        break missingId;
      }

      id = R.id.imageViewEmailClear_Check;
      ImageView imageViewEmailClearCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailClearCheck == null) {
        break missingId;
      }

      id = R.id.imageViewFirstNameClear;
      ImageView imageViewFirstNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirstNameClear == null) {
        break missingId;
      }

      id = R.id.imageViewLastNameClear;
      ImageView imageViewLastNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastNameClear == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordClear;
      ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordClear == null) {
        break missingId;
      }

      // The root is reused as mainLayout through an unchecked cast; a root of another class throws
      // ClassCastException here. This cast runs before the textViewCountry lookup, so with a wrong
      // root type that error appears even if textViewCountry is also missing.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewCountry;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      return new ActivityAccountRegisterForeignBinding((LinearLayout) rootView, buttonRegisterOK,
          checkBoxServiceOK, checkBoxShowPassWord, editTextEmail, editTextEmailCheck,
          editTextFirstName, editTextLastName, editTextPassword, imageViewEmailClear,
          imageViewEmailClearCheck, imageViewFirstNameClear, imageViewLastNameClear,
          imageViewPasswordClear, mainLayout, textViewCountry);
    }
    // Reached only through a break. It turns the int id of the first missing view into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
