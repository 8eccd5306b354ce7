/*
 * Wraps R.layout.popup_cad_angle_setting_view_item so its four child views can be reached as typed
 * fields. The inflate methods create the layout and pass its root to bind. bind looks up each
 * child by id and builds a binding only when every lookup succeeds. If one is missing, it throws a
 * NullPointerException that names the missing id.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * R.layout.popup_cad_angle_setting_view_item
 */
public final class PopupCadAngleSettingViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an EditText, unlike the TextView fields below, so callers can read and edit its text
   * through this field.
   */
  @NonNull
  public final EditText editTextValue2;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  private PopupCadAngleSettingViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextValue2, @NonNull ImageView imageViewSelect,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.editTextValue2 = editTextValue2;
    this.imageViewSelect = imageViewSelect;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the line below, so the returned view is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.popup_cad_angle_setting_view_item, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.editTextValue2;
      // findChildViewById is generic, so if the view under this id is not an EditText, the
      // assignment throws ClassCastException.
      EditText editTextValue2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue2 == null) {
        break missingId;
      }

      id = R.id.imageViewSelect;
      ImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupCadAngleSettingViewItemBinding((LinearLayout) rootView, editTextValue2,
          imageViewSelect, textViewSpace, textViewValue);
    }
    // Because id is reassigned before each lookup, it names the lookup that broke out of the
    // block. If textViewSpace is absent, the message reports the textViewSpace id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
