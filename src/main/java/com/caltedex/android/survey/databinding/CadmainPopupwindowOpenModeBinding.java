/*
 * Exposes the open-mode popup layout, rooted at a LinearLayout, through final fields for two
 * buttons, a check box, an image view and a text view. inflate produces the root, and bind looks
 * up the five children in order. bind either builds the instance or throws with the name of the
 * first id that is missing.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainPopupwindowOpenModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOpenMode0;

  @NonNull
  public final Button buttonOpenMode1;

  @NonNull
  public final CheckBox checkBoxShowAgain;

  @NonNull
  public final ImageView imageViewOpenModeCancel;

  @NonNull
  public final TextView textViewHomeTitle;

  /**
   * Stores the root and the five views as given; bind has already checked each one for null.
   */
  private CadmainPopupwindowOpenModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOpenMode0, @NonNull Button buttonOpenMode1,
      @NonNull CheckBox checkBoxShowAgain, @NonNull ImageView imageViewOpenModeCancel,
      @NonNull TextView textViewHomeTitle) {
    this.rootView = rootView;
    this.buttonOpenMode0 = buttonOpenMode0;
    this.buttonOpenMode1 = buttonOpenMode1;
    this.checkBoxShowAgain = checkBoxShowAgain;
    this.imageViewOpenModeCancel = imageViewOpenModeCancel;
    this.textViewHomeTitle = textViewHomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowOpenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it. Attaching is left to
    // addView so that bind gets the inflated root rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_open_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowOpenModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If both buttons were missing, only buttonOpenMode0 would be
      // named, because the first null breaks out of the block.
      id = R.id.buttonOpenMode0;
      Button buttonOpenMode0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMode0 == null) {
        break missingId;
      }

      id = R.id.buttonOpenMode1;
      Button buttonOpenMode1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMode1 == null) {
        break missingId;
      }

      id = R.id.checkBoxShowAgain;
      CheckBox checkBoxShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowAgain == null) {
        break missingId;
      }

      id = R.id.imageViewOpenModeCancel;
      ImageView imageViewOpenModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenModeCancel == null) {
        break missingId;
      }

      id = R.id.textViewHomeTitle;
      TextView textViewHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeTitle == null) {
        break missingId;
      }

      // The root cast comes after all five lookups. A root that is not a LinearLayout but still
      // contains the ids passes the checks and then fails here with a ClassCastException.
      return new CadmainPopupwindowOpenModeBinding((LinearLayout) rootView, buttonOpenMode0,
          buttonOpenMode1, checkBoxShowAgain, imageViewOpenModeCancel, textViewHomeTitle);
    }
    // Converts the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
