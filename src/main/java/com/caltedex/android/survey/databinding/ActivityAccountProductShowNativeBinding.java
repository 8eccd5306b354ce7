/*
 * Gives typed access to the views of the activity_account_product_show_native layout, so callers
 * need no repeated findViewById calls. Both inflate methods end in bind, and callers may also pass
 * an already inflated tree to bind directly. bind looks up each required child by id in a fixed
 * order and throws at the first one that is absent. Only a complete set of views reaches the
 * private constructor, so a returned binding holds no null fields. The root must be a FrameLayout;
 * it serves both as the getRoot value and as the public mainLayout field.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.EmptyRecyclerView;

public final class ActivityAccountProductShowNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonGotoPay;

  @NonNull
  public final ImageView imageViewFunctionIcon;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RadioButton radioButtonVIP0;

  @NonNull
  public final RadioGroup radioGroupVIPShow;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShowMobile;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShowWindows;

  @NonNull
  public final TextView textViewVIPMobile;

  @NonNull
  public final TextView textViewVIPWindows;

  @NonNull
  public final LinearLayout viewShowMobile;

  @NonNull
  public final LinearLayout viewShowWindows;

  @NonNull
  public final LinearLayout viewVIPShowFunction;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor only stores references and runs no checks of its own.
   */
  private ActivityAccountProductShowNativeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonGotoPay, @NonNull ImageView imageViewFunctionIcon,
      @NonNull FrameLayout mainLayout, @NonNull RadioButton radioButtonVIP0,
      @NonNull RadioGroup radioGroupVIPShow, @NonNull EmptyRecyclerView recyclerViewDataShowMobile,
      @NonNull EmptyRecyclerView recyclerViewDataShowWindows, @NonNull TextView textViewVIPMobile,
      @NonNull TextView textViewVIPWindows, @NonNull LinearLayout viewShowMobile,
      @NonNull LinearLayout viewShowWindows, @NonNull LinearLayout viewVIPShowFunction) {
    this.rootView = rootView;
    this.buttonGotoPay = buttonGotoPay;
    this.imageViewFunctionIcon = imageViewFunctionIcon;
    this.mainLayout = mainLayout;
    this.radioButtonVIP0 = radioButtonVIP0;
    this.radioGroupVIPShow = radioGroupVIPShow;
    this.recyclerViewDataShowMobile = recyclerViewDataShowMobile;
    this.recyclerViewDataShowWindows = recyclerViewDataShowWindows;
    this.textViewVIPMobile = textViewVIPMobile;
    this.textViewVIPWindows = textViewVIPWindows;
    this.viewShowMobile = viewShowMobile;
    this.viewShowWindows = viewShowWindows;
    this.viewVIPShowFunction = viewVIPShowFunction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductShowNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. Use the
    // three-argument form when the view will be placed into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductShowNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false. A non-null parent still supplies the root's layout params,
    // and the addView below does the attaching. That way inflate returns the layout's own root
    // rather than the parent, and bind receives that root. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_product_show_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductShowNativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labelled block used as one exit for every failed lookup. A null result breaks out to the
    // throw below while id still holds the failing id. Lookups run in field-name order, so when
    // several views are missing, only the first in that order is reported.
    missingId: {
      id = R.id.buttonGotoPay;
      // If a view with this id exists but is not a TextView, the generic result is cast on
      // assignment and fails with a ClassCastException, not with the missing-view message.
      TextView buttonGotoPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoPay == null) {
        break missingId;
      }

      id = R.id.imageViewFunctionIcon;
      ImageView imageViewFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFunctionIcon == null) {
        break missingId;
      }

      // No lookup here: mainLayout is the root itself, cast without a check. A root that is not a
      // FrameLayout throws ClassCastException, but only after the two lookups above succeed. If
      // one of them fails first, the missing-view error is reported instead.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.radioButtonVIP0;
      RadioButton radioButtonVIP0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonVIP0 == null) {
        break missingId;
      }

      id = R.id.radioGroupVIP_Show;
      RadioGroup radioGroupVIPShow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVIPShow == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow_Mobile;
      EmptyRecyclerView recyclerViewDataShowMobile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShowMobile == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow_Windows;
      EmptyRecyclerView recyclerViewDataShowWindows = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShowWindows == null) {
        break missingId;
      }

      id = R.id.textViewVIP_Mobile;
      TextView textViewVIPMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewVIPMobile == null) {
        break missingId;
      }

      id = R.id.textViewVIP_Windows;
      TextView textViewVIPWindows = ViewBindings.findChildViewById(rootView, id);
      if (textViewVIPWindows == null) {
        break missingId;
      }

      id = R.id.viewShow_Mobile;
      LinearLayout viewShowMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewShowMobile == null) {
        break missingId;
      }

      id = R.id.viewShow_Windows;
      LinearLayout viewShowWindows = ViewBindings.findChildViewById(rootView, id);
      if (viewShowWindows == null) {
        break missingId;
      }

      id = R.id.viewVIP_Show_Function;
      LinearLayout viewVIPShowFunction = ViewBindings.findChildViewById(rootView, id);
      if (viewVIPShowFunction == null) {
        break missingId;
      }

      return new ActivityAccountProductShowNativeBinding((FrameLayout) rootView, buttonGotoPay,
          imageViewFunctionIcon, mainLayout, radioButtonVIP0, radioGroupVIPShow,
          recyclerViewDataShowMobile, recyclerViewDataShowWindows, textViewVIPMobile,
          textViewVIPWindows, viewShowMobile, viewShowWindows, viewVIPShowFunction);
    }
    // Reached only through a break. It turns the recorded int id back into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
