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
public final class ActivityAccountLoginOther2Binding implements ViewBinding {
  /**
   * This is the same object as mainLayout; bind passes the inflated root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBindNow;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Only bind calls this, and only after all six lookups succeed, so none of these arguments is
   * null.
   */
  private ActivityAccountLoginOther2Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBindNow, @NonNull CheckBox checkBoxShowPassWord,
      @NonNull EditText editTextPassword, @NonNull EditText editTextUserName,
      @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewUserNameClear,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.buttonBindNow = buttonBindNow;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginOther2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginOther2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false so the layout root is returned. parent only supplies
    // LayoutParams until the explicit add below.
    View root = inflater.inflate(R.layout.activity_account_login_other2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also throws ClassCastException if rootView is not a LinearLayout or a found view is not
   * of its declared type. Lookups run in field order, and only the first failure is reported.
   */
  @NonNull
  public static ActivityAccountLoginOther2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonBindNow;
      Button buttonBindNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindNow == null) {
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

      // mainLayout comes last and is not looked up: it is the root itself, cast, so it has no
      // missing-view case.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new ActivityAccountLoginOther2Binding((LinearLayout) rootView, buttonBindNow,
          checkBoxShowPassWord, editTextPassword, editTextUserName, imageViewPasswordClear,
          imageViewUserNameClear, mainLayout);
    }
    // id names the lookup that failed, e.g. "com.caltedex.android.survey:id/editTextPassword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
