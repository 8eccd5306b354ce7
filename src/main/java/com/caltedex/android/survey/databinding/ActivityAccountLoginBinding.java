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

/**
 * A view binding a layout file into a specific {@link View} based on ID presence and view tags.
 */
@SuppressWarnings("unused")
public final class ActivityAccountLoginBinding implements ViewBinding {
  /**
   * This is the same object as mainLayout, because bind passes the inflated root for both.
   * getRoot() and mainLayout therefore never refer to different views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final CheckBox checkBoxRememberPWD;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageButtonClose;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewForgot;

  @NonNull
  public final TextView textViewLoginFacebook;

  @NonNull
  public final TextView textViewLoginGoogle;

  @NonNull
  public final TextView textViewLoginLinkedIn;

  @NonNull
  public final TextView textViewLoginQQ;

  @NonNull
  public final TextView textViewLoginWeibo;

  @NonNull
  public final TextView textViewLoginWeixin;

  @NonNull
  public final TextView textViewThirdPartTitle;

  @NonNull
  public final LinearLayout viewThirdPartChina;

  @NonNull
  public final LinearLayout viewThirdPartForeign;

  private ActivityAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogin,
      @NonNull Button buttonRegister, @NonNull CheckBox checkBoxRememberPWD,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextPassword,
      @NonNull EditText editTextUserName, @NonNull ImageView imageButtonClose,
      @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewUserNameClear,
      @NonNull LinearLayout mainLayout, @NonNull TextView textViewForgot,
      @NonNull TextView textViewLoginFacebook, @NonNull TextView textViewLoginGoogle,
      @NonNull TextView textViewLoginLinkedIn, @NonNull TextView textViewLoginQQ,
      @NonNull TextView textViewLoginWeibo, @NonNull TextView textViewLoginWeixin,
      @NonNull TextView textViewThirdPartTitle, @NonNull LinearLayout viewThirdPartChina,
      @NonNull LinearLayout viewThirdPartForeign) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.checkBoxRememberPWD = checkBoxRememberPWD;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.imageButtonClose = imageButtonClose;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
    this.textViewForgot = textViewForgot;
    this.textViewLoginFacebook = textViewLoginFacebook;
    this.textViewLoginGoogle = textViewLoginGoogle;
    this.textViewLoginLinkedIn = textViewLoginLinkedIn;
    this.textViewLoginQQ = textViewLoginQQ;
    this.textViewLoginWeibo = textViewLoginWeibo;
    this.textViewLoginWeixin = textViewLoginWeixin;
    this.textViewThirdPartTitle = textViewThirdPartTitle;
    this.viewThirdPartChina = viewThirdPartChina;
    this.viewThirdPartForeign = viewThirdPartForeign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams. Use the
    // three-argument form when the view is meant for a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, so the returned view is the layout root and
    // not parent. Here parent only supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view still throws with root already a child of
    // parent.
    return bind(root);
  }

  /**
   * This also throws ClassCastException if rootView is not a LinearLayout, or if a found view is
   * not of the declared widget type. Lookups run in field order, so only the first problem is
   * reported.
   */
  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonLogin;
      // The result type is inferred from the variable. A view with this id but of another class
      // fails right here with ClassCastException and not with the missing-view message.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.checkBoxRememberPWD;
      CheckBox checkBoxRememberPWD = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRememberPWD == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPassWord;
      CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassWord == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageView imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordClear;
      ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordClear == null) {
        break missingId;
      }

      id = R.id.imageViewUserNameClear;
      ImageView imageViewUserNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserNameClear == null) {
        break missingId;
      }

      // mainLayout is the root itself, cast rather than looked up, so it needs no null check. It
      // sits between lookups only because of field order.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewForgot;
      TextView textViewForgot = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgot == null) {
        break missingId;
      }

      id = R.id.textViewLoginFacebook;
      TextView textViewLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginFacebook == null) {
        break missingId;
      }

      id = R.id.textViewLoginGoogle;
      TextView textViewLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginGoogle == null) {
        break missingId;
      }

      id = R.id.textViewLoginLinkedIn;
      TextView textViewLoginLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginLinkedIn == null) {
        break missingId;
      }

      id = R.id.textViewLoginQQ;
      TextView textViewLoginQQ = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginQQ == null) {
        break missingId;
      }

      id = R.id.textViewLoginWeibo;
      TextView textViewLoginWeibo = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginWeibo == null) {
        break missingId;
      }

      id = R.id.textViewLoginWeixin;
      TextView textViewLoginWeixin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginWeixin == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartTitle;
      TextView textViewThirdPartTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartTitle == null) {
        break missingId;
      }

      id = R.id.viewThirdPartChina;
      LinearLayout viewThirdPartChina = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartChina == null) {
        break missingId;
      }

      id = R.id.viewThirdPartForeign;
      LinearLayout viewThirdPartForeign = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartForeign == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view, so no constructor argument is
      // null.
      return new ActivityAccountLoginBinding((LinearLayout) rootView, buttonLogin, buttonRegister,
          checkBoxRememberPWD, checkBoxShowPassWord, editTextPassword, editTextUserName,
          imageButtonClose, imageViewPasswordClear, imageViewUserNameClear, mainLayout,
          textViewForgot, textViewLoginFacebook, textViewLoginGoogle, textViewLoginLinkedIn,
          textViewLoginQQ, textViewLoginWeibo, textViewLoginWeixin, textViewThirdPartTitle,
          viewThirdPartChina, viewThirdPartForeign);
    }
    // The String missingId does not clash with the block label, because Java keeps labels and
    // variables in separate namespaces. getResourceName gives the full form, e.g.
    // "com.caltedex.android.survey:id/textViewForgot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
