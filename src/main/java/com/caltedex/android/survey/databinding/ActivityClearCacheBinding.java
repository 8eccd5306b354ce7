/*
 * Gives typed access to the views of the activity_clear_cache layout: a button, three check boxes,
 * four size labels, a RelativeLayout and four LinearLayout rows. Either inflate overload creates
 * the layout and hands its root to bind, and bind can also be called directly on a view inflated
 * elsewhere. bind resolves each child by id once, and the private constructor stores the results
 * in final fields, so an instance exists only when every lookup succeeded. The first child that
 * cannot be found stops the search with a NullPointerException that carries that child's resource
 * name.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityClearCacheBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the same object as baseHeader.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind casts the root view itself, so this field and rootView always refer to
   * one object.
   */
  @NonNull
  public final RelativeLayout baseHeader;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final CheckBox checkBoxCloud;

  @NonNull
  public final CheckBox checkBoxDrive;

  @NonNull
  public final CheckBox checkBoxOther;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final TextView tvCloudSize;

  @NonNull
  public final TextView tvCurrentCacheSize;

  @NonNull
  public final TextView tvDriveSize;

  @NonNull
  public final TextView tvOtherSize;

  @NonNull
  public final LinearLayout viewCache1;

  @NonNull
  public final LinearLayout viewCache2;

  @NonNull
  public final LinearLayout viewCache3;

  @NonNull
  public final LinearLayout viewCacheAll;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever set to
   * null.
   */
  private ActivityClearCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseHeader, @NonNull Button btnClear, @NonNull CheckBox checkBoxCloud,
      @NonNull CheckBox checkBoxDrive, @NonNull CheckBox checkBoxOther,
      @NonNull RelativeLayout clearLayout, @NonNull TextView tvCloudSize,
      @NonNull TextView tvCurrentCacheSize, @NonNull TextView tvDriveSize,
      @NonNull TextView tvOtherSize, @NonNull LinearLayout viewCache1, @NonNull LinearLayout viewCache2,
      @NonNull LinearLayout viewCache3, @NonNull LinearLayout viewCacheAll) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.btnClear = btnClear;
    this.checkBoxCloud = checkBoxCloud;
    this.checkBoxDrive = checkBoxDrive;
    this.checkBoxOther = checkBoxOther;
    this.clearLayout = clearLayout;
    this.tvCloudSize = tvCloudSize;
    this.tvCurrentCacheSize = tvCurrentCacheSize;
    this.tvDriveSize = tvDriveSize;
    this.tvOtherSize = tvOtherSize;
    this.viewCache1 = viewCache1;
    this.viewCache2 = viewCache2;
    this.viewCache3 = viewCache3;
    this.viewCacheAll = viewCacheAll;
  }

  /**
   * Returns the RelativeLayout given to bind, which on the inflate paths is the top of the newly
   * inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the new root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. parent only supplies layout params here, and attaching happens as a separate step
    // below.
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are resolved by the same bind that callers may use on their own views.
    return bind(root);
  }

  /**
   * The cast of rootView to RelativeLayout runs before any child is searched, so a root of another
   * class fails with ClassCastException at once.
   */
  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. A break therefore leaves id naming the first
    // missing view, while reaching the return means all twelve lookups succeeded.
    missingId: {
      RelativeLayout baseHeader = (RelativeLayout) rootView;
      id = R.id.btn_clear;
      // findChildViewById yields null when no view below rootView has the id. A view of another
      // class with that id throws ClassCastException on assignment instead of breaking out.
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.check_box_cloud;
      CheckBox checkBoxCloud = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCloud == null) {
        break missingId;
      }

      id = R.id.check_box_drive;
      CheckBox checkBoxDrive = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDrive == null) {
        break missingId;
      }

      id = R.id.check_box_other;
      CheckBox checkBoxOther = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOther == null) {
        break missingId;
      }

      id = R.id.clearLayout;
      RelativeLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.tv_cloud_size;
      TextView tvCloudSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSize == null) {
        break missingId;
      }

      id = R.id.tv_current_cache_size;
      TextView tvCurrentCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_drive_size;
      TextView tvDriveSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveSize == null) {
        break missingId;
      }

      id = R.id.tv_other_size;
      TextView tvOtherSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSize == null) {
        break missingId;
      }

      id = R.id.viewCache1;
      LinearLayout viewCache1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCache1 == null) {
        break missingId;
      }

      id = R.id.viewCache2;
      LinearLayout viewCache2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCache2 == null) {
        break missingId;
      }

      id = R.id.viewCache3;
      LinearLayout viewCache3 = ViewBindings.findChildViewById(rootView, id);
      if (viewCache3 == null) {
        break missingId;
      }

      id = R.id.viewCacheAll;
      LinearLayout viewCacheAll = ViewBindings.findChildViewById(rootView, id);
      if (viewCacheAll == null) {
        break missingId;
      }

      // rootView is cast again rather than reusing baseHeader, but both refer to the same object.
      return new ActivityClearCacheBinding((RelativeLayout) rootView, baseHeader, btnClear,
          checkBoxCloud, checkBoxDrive, checkBoxOther, clearLayout, tvCloudSize, tvCurrentCacheSize,
          tvDriveSize, tvOtherSize, viewCache1, viewCache2, viewCache3, viewCacheAll);
    }
    // Example: if btn_clear is found but check_box_cloud is not, id still holds
    // R.id.check_box_cloud, and the message ends with its resource name ending in
    // id/check_box_cloud. The views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
