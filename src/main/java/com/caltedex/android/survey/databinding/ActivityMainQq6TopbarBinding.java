/*
 * Holds typed references to the views of the activity_main_qq6_topbar layout, so callers can use
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each required child by id, stops at the first one that is absent and throws
 * with that id's resource name. Otherwise it passes all the views to the private constructor. The
 * root itself is also exposed as baseHeader, so getRoot() and baseHeader return the same
 * RelativeLayout.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * An instance exists only after every child lookup in bind has succeeded, so each public field is
 * non-null for the life of the object and is never reassigned.
 */
public final class ActivityMainQq6TopbarBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot(); bind passes the same object as baseHeader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseHeader;

  @NonNull
  public final Button buttonTopAdd;

  @NonNull
  public final Button buttonTopMyManage;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final FrameLayout frameLayoutLeft;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ImageView imageViewTopMyCenter;

  /**
   * The three radio buttons and radioGroupTopBar are each found by their own id; bind does not
   * check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroupTopBar;

  @NonNull
  public final TextView textViewMessageCount2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewCenter;

  @NonNull
  public final LinearLayout viewLeft;

  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final View viewSpace;

  /**
   * Private so that bind is the sole way to build an instance; it only stores references and does
   * no checks of its own.
   */
  private ActivityMainQq6TopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseHeader, @NonNull Button buttonTopAdd,
      @NonNull Button buttonTopMyManage, @NonNull CheckBox checkBoxSelectAll,
      @NonNull FrameLayout frameLayoutLeft, @NonNull ImageView imageViewTitle,
      @NonNull ImageView imageViewTopMyCenter, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroupTopBar, @NonNull TextView textViewMessageCount2,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewCenter,
      @NonNull LinearLayout viewLeft, @NonNull LinearLayout viewRight, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.buttonTopAdd = buttonTopAdd;
    this.buttonTopMyManage = buttonTopMyManage;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.frameLayoutLeft = frameLayoutLeft;
    this.imageViewTitle = imageViewTitle;
    this.imageViewTopMyCenter = imageViewTopMyCenter;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroupTopBar = radioGroupTopBar;
    this.textViewMessageCount2 = textViewMessageCount2;
    this.textViewTitle = textViewTitle;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes cannot be turned into layout params,
   * and the view is left detached.
   */
  @NonNull
  public static ActivityMainQq6TopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build matching layout params even when the view is not
   * attached. attachToParent true requires a non-null parent, because parent.addView is called on
   * it.
   */
  @NonNull
  public static ActivityMainQq6TopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand below. This keeps root as the layout's
    // own root view, so bind receives it rather than the parent the inflater would return if
    // attaching.
    View root = inflater.inflate(R.layout.activity_main_qq6_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. rootView must be a RelativeLayout, or the
   * cast below throws ClassCastException before any child is checked.
   */
  @NonNull
  public static ActivityMainQq6TopbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is taken as baseHeader by a cast rather than a lookup, since findChildViewById
      // searches only below the root view.
      RelativeLayout baseHeader = (RelativeLayout) rootView;

      // Children are checked in this fixed order, and id is set before each lookup, so on failure
      // id holds the first missing view and later views are not searched. For example, if
      // buttonTopAdd is found but buttonTopMyManage is not, id equals R.id.buttonTopMyManage at
      // the break.
      id = R.id.buttonTopAdd;
      Button buttonTopAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopAdd == null) {
        break missingId;
      }

      id = R.id.buttonTopMyManage;
      Button buttonTopMyManage = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopMyManage == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.frameLayoutLeft;
      FrameLayout frameLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLeft == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.imageViewTopMyCenter;
      ImageView imageViewTopMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopMyCenter == null) {
        break missingId;
      }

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

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroupTopBar;
      RadioGroup radioGroupTopBar = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTopBar == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount2;
      TextView textViewMessageCount2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageCount2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      LinearLayout viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      LinearLayout viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new ActivityMainQq6TopbarBinding((RelativeLayout) rootView, baseHeader, buttonTopAdd,
          buttonTopMyManage, checkBoxSelectAll, frameLayoutLeft, imageViewTitle,
          imageViewTopMyCenter, radioButton0, radioButton1, radioButton2, radioGroupTopBar,
          textViewMessageCount2, textViewTitle, viewCenter, viewLeft, viewRight, viewSpace);
    }
    // getResourceName gives the full package:type/entry form, so a missing textViewTitle is
    // reported with a name ending in id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that does not match these fields; no partly bound
    // instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
