package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.RCView_ImageView;

/**
 * A view binding a layout file into a specific {@link View} based on ID presence and view tags.
 */
@SuppressWarnings("unused")
public final class ActivityAccountLoginOther1Binding implements ViewBinding {
  /**
   * This is the same object as mainLayout; bind passes the inflated root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBindNow;

  @NonNull
  public final Button buttonBindRegister;

  @NonNull
  public final RCView_ImageView imageViewLoignIcon;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewLoginName;

  private ActivityAccountLoginOther1Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBindNow, @NonNull Button buttonBindRegister,
      @NonNull RCView_ImageView imageViewLoignIcon, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewLoginName) {
    this.rootView = rootView;
    this.buttonBindNow = buttonBindNow;
    this.buttonBindRegister = buttonBindRegister;
    this.imageViewLoignIcon = imageViewLoignIcon;
    this.mainLayout = mainLayout;
    this.textViewLoginName = textViewLoginName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginOther1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginOther1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false, so the layout root is returned; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_account_login_other1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginOther1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonBindNow;
      Button buttonBindNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindNow == null) {
        break missingId;
      }

      id = R.id.buttonBindRegister;
      Button buttonBindRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindRegister == null) {
        break missingId;
      }

      id = R.id.imageViewLoignIcon;
      // The result is cast to RCView_ImageView on assignment, so a view with this id of another
      // class throws ClassCastException.
      RCView_ImageView imageViewLoignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoignIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewLoginName;
      TextView textViewLoginName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginName == null) {
        break missingId;
      }

      return new ActivityAccountLoginOther1Binding((LinearLayout) rootView, buttonBindNow,
          buttonBindRegister, imageViewLoignIcon, mainLayout, textViewLoginName);
    }
    // id still holds the id that failed, e.g. the name
    // "com.caltedex.android.survey:id/textViewLoginName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
