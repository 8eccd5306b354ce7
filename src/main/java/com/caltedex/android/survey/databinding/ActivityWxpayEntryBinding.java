/*
 * Binds the activity_wxpay_entry layout, a LinearLayout root with a required Button and TextView.
 * bind looks both up by id and reports the first one absent through a NullPointerException.
 * Otherwise it builds the binding through the private constructor.
 */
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

/**
 * The root here is a LinearLayout, so getRoot() narrows its return type to that class.
 */
public final class ActivityWxpayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonResultOK;

  @NonNull
  public final TextView textViewWXPayResult;

  private ActivityWxpayEntryBinding(@NonNull LinearLayout rootView, @NonNull Button buttonResultOK,
      @NonNull TextView textViewWXPayResult) {
    this.rootView = rootView;
    this.buttonResultOK = buttonResultOK;
    this.textViewWXPayResult = textViewWXPayResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind always gets the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wxpay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayEntryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // buttonResultOK is checked before textViewWXPayResult; if both are missing, only
      // buttonResultOK is named in the exception.
      id = R.id.buttonResultOK;
      Button buttonResultOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonResultOK == null) {
        break missingId;
      }

      id = R.id.textViewWXPayResult;
      TextView textViewWXPayResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewWXPayResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups; a root of another type throws
      // ClassCastException here.
      return new ActivityWxpayEntryBinding((LinearLayout) rootView, buttonResultOK,
          textViewWXPayResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
