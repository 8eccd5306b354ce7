/*
 * Wraps the dialog_cad_coord_settings layout, whose root is a LinearLayoutCompat. The tree holds a
 * settings button, a close image, four AppCompat radio buttons and two RadioGroups. The inflate
 * overloads build the tree from that layout and pass it to bind. bind resolves all eight views by
 * id below the root and returns them with the root as final fields. Callers read or set the
 * checked state through these fields and close the dialog through the close image. Since each
 * field is resolved once, the same instances are used for the whole life of the binding.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogCadCoordSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Every public view of this binding lies below
   * it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonCoordSettings;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatRadioButton radioButtonCoordChange;

  @NonNull
  public final AppCompatRadioButton radioButtonCoordNoChange;

  @NonNull
  public final AppCompatRadioButton radioButtonShowDecimalPointValue;

  @NonNull
  public final AppCompatRadioButton radioButtonShowRealValue;

  /**
   * Held as a RadioGroup, so callers can read the checked child id from the group rather than
   * querying each radio button.
   */
  @NonNull
  public final RadioGroup radioGroupResult;

  @NonNull
  public final RadioGroup radioGroupXY;

  private DialogCadCoordSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonCoordSettings, @NonNull AppCompatImageView imageViewClose,
      @NonNull AppCompatRadioButton radioButtonCoordChange,
      @NonNull AppCompatRadioButton radioButtonCoordNoChange,
      @NonNull AppCompatRadioButton radioButtonShowDecimalPointValue,
      @NonNull AppCompatRadioButton radioButtonShowRealValue, @NonNull RadioGroup radioGroupResult,
      @NonNull RadioGroup radioGroupXY) {
    this.rootView = rootView;
    this.buttonCoordSettings = buttonCoordSettings;
    this.imageViewClose = imageViewClose;
    this.radioButtonCoordChange = radioButtonCoordChange;
    this.radioButtonCoordNoChange = radioButtonCoordNoChange;
    this.radioButtonShowDecimalPointValue = radioButtonShowDecimalPointValue;
    this.radioButtonShowRealValue = radioButtonShowRealValue;
    this.radioGroupResult = radioGroupResult;
    this.radioGroupXY = radioGroupXY;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadCoordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere, such as a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadCoordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent only shapes the layout params. The explicit addView
    // below attaches the root, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cad_coord_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadCoordSettingsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. On the first null result, the break leaves id at that
    // view, and the code after the block reports it by name.
    int id;
    missingId: {
      id = R.id.buttonCoordSettings;
      AppCompatButton buttonCoordSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoordSettings == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.radioButtonCoordChange;
      AppCompatRadioButton radioButtonCoordChange = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCoordChange == null) {
        break missingId;
      }

      id = R.id.radioButtonCoordNoChange;
      AppCompatRadioButton radioButtonCoordNoChange = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCoordNoChange == null) {
        break missingId;
      }

      // The four radio buttons are checked before their groups. A layout missing both a button and
      // a group therefore reports the button.
      id = R.id.radioButtonShowDecimalPointValue;
      AppCompatRadioButton radioButtonShowDecimalPointValue =
          ViewBindings.findChildViewById(rootView, id);
      if (radioButtonShowDecimalPointValue == null) {
        break missingId;
      }

      id = R.id.radioButtonShowRealValue;
      AppCompatRadioButton radioButtonShowRealValue = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonShowRealValue == null) {
        break missingId;
      }

      id = R.id.radioGroupResult;
      RadioGroup radioGroupResult = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupResult == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all seven earlier views were found.
      id = R.id.radioGroupXY;
      RadioGroup radioGroupXY = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupXY == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException when the root is of another type,
      // even though every child was found.
      return new DialogCadCoordSettingsBinding((LinearLayoutCompat) rootView, buttonCoordSettings,
          imageViewClose, radioButtonCoordChange, radioButtonCoordNoChange,
          radioButtonShowDecimalPointValue, radioButtonShowRealValue, radioGroupResult,
          radioGroupXY);
    }
    // Converts the failed id to its resource name, so the NullPointerException message identifies
    // the view, for example the name of radioGroupXY, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
