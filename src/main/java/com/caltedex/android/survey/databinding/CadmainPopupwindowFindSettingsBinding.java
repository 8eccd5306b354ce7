/*
 * Holds the inflated find-settings popup, whose root is a ScrollView, and exposes its fifteen
 * check boxes and three linear layouts as final fields so callers avoid repeated findViewById
 * calls. Both inflate overloads inflate the layout resource and pass the resulting root to bind.
 * bind looks up every required child by id in a fixed order, then either builds the instance or
 * throws with the name of the first id it could not find. An instance holds only view references
 * and needs no setup beyond being created through inflate or bind.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainPopupwindowFindSettingsBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot. bind fills this field and scrollView1 with the same
   * object, so both fields point at one view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoxFindOption0;

  @NonNull
  public final CheckBox checkBoxFindOption1;

  @NonNull
  public final CheckBox checkBoxFindOption2;

  @NonNull
  public final CheckBox checkBoxFindOption3;

  @NonNull
  public final CheckBox checkBoxFindOption4;

  @NonNull
  public final CheckBox checkBoxFindOption5;

  @NonNull
  public final CheckBox checkBoxFindOption6;

  @NonNull
  public final CheckBox checkBoxFindOption7;

  @NonNull
  public final CheckBox checkBoxFindReplace;

  /**
   * Six type boxes numbered 0 to 5. Like every field here, this one is non-null once constructed,
   * because bind refuses to build an instance when any lookup returns null.
   */
  @NonNull
  public final CheckBox checkBoxFindType0;

  @NonNull
  public final CheckBox checkBoxFindType1;

  @NonNull
  public final CheckBox checkBoxFindType2;

  @NonNull
  public final CheckBox checkBoxFindType3;

  @NonNull
  public final CheckBox checkBoxFindType4;

  @NonNull
  public final CheckBox checkBoxFindType5;

  /**
   * Not looked up by id. bind casts the root itself into this field, because findChildViewById
   * searches only below the root.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final LinearLayout viewFindReplaceSetting;

  @NonNull
  public final LinearLayout viewFindSettings;

  @NonNull
  public final LinearLayout viewFindSettingsMore;

  /**
   * Reached only from bind, which passes views it has already checked for null. The constructor
   * just stores them and validates nothing.
   */
  private CadmainPopupwindowFindSettingsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxFindOption0, @NonNull CheckBox checkBoxFindOption1,
      @NonNull CheckBox checkBoxFindOption2, @NonNull CheckBox checkBoxFindOption3,
      @NonNull CheckBox checkBoxFindOption4, @NonNull CheckBox checkBoxFindOption5,
      @NonNull CheckBox checkBoxFindOption6, @NonNull CheckBox checkBoxFindOption7,
      @NonNull CheckBox checkBoxFindReplace, @NonNull CheckBox checkBoxFindType0,
      @NonNull CheckBox checkBoxFindType1, @NonNull CheckBox checkBoxFindType2,
      @NonNull CheckBox checkBoxFindType3, @NonNull CheckBox checkBoxFindType4,
      @NonNull CheckBox checkBoxFindType5, @NonNull ScrollView scrollView1,
      @NonNull LinearLayout viewFindReplaceSetting, @NonNull LinearLayout viewFindSettings,
      @NonNull LinearLayout viewFindSettingsMore) {
    this.rootView = rootView;
    this.checkBoxFindOption0 = checkBoxFindOption0;
    this.checkBoxFindOption1 = checkBoxFindOption1;
    this.checkBoxFindOption2 = checkBoxFindOption2;
    this.checkBoxFindOption3 = checkBoxFindOption3;
    this.checkBoxFindOption4 = checkBoxFindOption4;
    this.checkBoxFindOption5 = checkBoxFindOption5;
    this.checkBoxFindOption6 = checkBoxFindOption6;
    this.checkBoxFindOption7 = checkBoxFindOption7;
    this.checkBoxFindReplace = checkBoxFindReplace;
    this.checkBoxFindType0 = checkBoxFindType0;
    this.checkBoxFindType1 = checkBoxFindType1;
    this.checkBoxFindType2 = checkBoxFindType2;
    this.checkBoxFindType3 = checkBoxFindType3;
    this.checkBoxFindType4 = checkBoxFindType4;
    this.checkBoxFindType5 = checkBoxFindType5;
    this.scrollView1 = scrollView1;
    this.viewFindReplaceSetting = viewFindReplaceSetting;
    this.viewFindSettings = viewFindSettings;
    this.viewFindSettingsMore = viewFindSettingsMore;
  }

  /**
   * Returns the ScrollView passed into bind, which is the root of the layout rather than one of
   * its children.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false. The root
   * comes back detached and has no layout params from a container until the caller adds it
   * somewhere.
   */
  @NonNull
  public static CadmainPopupwindowFindSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root gets layout params from it, but attach is set to false so
   * LayoutInflater returns the new root rather than the parent. Attaching is then done by hand
   * with addView. When attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static CadmainPopupwindowFindSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_popupwindow_find_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the children of a ViewGroup root. A root that is not a ViewGroup
   * therefore makes the first lookup fail, and the exception names checkBoxFindOption0.
   */
  @NonNull
  public static CadmainPopupwindowFindSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup so that, at a break, it still holds the id that
      // returned null. For example, a missing checkBoxFindType2 breaks with id set to
      // R.id.checkBoxFindType2, and the later lookups never run.
      id = R.id.checkBoxFindOption0;
      CheckBox checkBoxFindOption0 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption0 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption1;
      CheckBox checkBoxFindOption1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption1 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption2;
      CheckBox checkBoxFindOption2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption2 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption3;
      CheckBox checkBoxFindOption3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption3 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption4;
      CheckBox checkBoxFindOption4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption4 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption5;
      CheckBox checkBoxFindOption5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption5 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption6;
      CheckBox checkBoxFindOption6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption6 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption7;
      CheckBox checkBoxFindOption7 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption7 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindReplace;
      CheckBox checkBoxFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindReplace == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType0;
      CheckBox checkBoxFindType0 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType0 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType1;
      CheckBox checkBoxFindType1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType1 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType2;
      CheckBox checkBoxFindType2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType2 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType3;
      CheckBox checkBoxFindType3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType3 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType4;
      CheckBox checkBoxFindType4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType4 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType5;
      CheckBox checkBoxFindType5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType5 == null) {
        break missingId;
      }

      // This cast runs before the last three lookups. A ViewGroup root that is not a ScrollView
      // fails here with a ClassCastException rather than with the missing-view message.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.viewFindReplaceSetting;
      LinearLayout viewFindReplaceSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewFindReplaceSetting == null) {
        break missingId;
      }

      id = R.id.viewFindSettings;
      LinearLayout viewFindSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewFindSettings == null) {
        break missingId;
      }

      id = R.id.viewFindSettingsMore;
      LinearLayout viewFindSettingsMore = ViewBindings.findChildViewById(rootView, id);
      if (viewFindSettingsMore == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. rootView is passed twice: once as the
      // root and once as scrollView1.
      return new CadmainPopupwindowFindSettingsBinding((ScrollView) rootView, checkBoxFindOption0,
          checkBoxFindOption1, checkBoxFindOption2, checkBoxFindOption3, checkBoxFindOption4,
          checkBoxFindOption5, checkBoxFindOption6, checkBoxFindOption7, checkBoxFindReplace,
          checkBoxFindType0, checkBoxFindType1, checkBoxFindType2, checkBoxFindType3,
          checkBoxFindType4, checkBoxFindType5, scrollView1, viewFindReplaceSetting, viewFindSettings,
          viewFindSettingsMore);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view is absent. getResourceName throws its own exception if the resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported even when several views are missing: the first one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
