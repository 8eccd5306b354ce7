/*
 * Binds the cadmain_layout_items row layout, giving typed access to its selection CheckBox and
 * layout-name TextView. Both inflate overloads end in bind, which requires both children, throws
 * naming the first missing one, and otherwise builds a binding whose fields never change.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainLayoutItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelect;

  @NonNull
  public final TextView textViewLayoutName;

  private CadmainLayoutItemsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelect, @NonNull TextView textViewLayoutName) {
    this.rootView = rootView;
    this.checkBoxSelect = checkBoxSelect;
    this.textViewLayoutName = textViewLayoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_layout_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayoutItemsBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is checked first, so if both children are missing the message names
    // R.id.checkBoxSelect; a child with the right ID but another type fails with
    // ClassCastException instead.
    missingId: {
      id = R.id.checkBoxSelect;
      CheckBox checkBoxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelect == null) {
        break missingId;
      }

      id = R.id.textViewLayoutName;
      TextView textViewLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayoutName == null) {
        break missingId;
      }

      // The cast is needed because bind accepts any View; a root that is not a LinearLayout throws
      // ClassCastException only after both lookups succeed.
      return new CadmainLayoutItemsBinding((LinearLayout) rootView, checkBoxSelect,
          textViewLayoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
