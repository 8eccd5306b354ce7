/*
 * Binds the dialog_select_public_setting layout. bind takes the LinearLayout root, finds a
 * ListView and a title TextView by ID, and finds the viewLine child, which it wraps in its own
 * ViewLineHorizontalBinding. The cancel field is the root itself rather than a looked-up child.
 * inflate produces the tree from the resource and always ends in bind, so both paths share the
 * same checks.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class DialogSelectPublicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final TextView textViewTitleShow;

  /**
   * A nested binding rather than a raw view, built from the child found under R.id.viewLine.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewLine;

  private DialogSelectPublicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow,
      @NonNull TextView textViewTitleShow, @NonNull ViewLineHorizontalBinding viewLine) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
    this.textViewTitleShow = textViewTitleShow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPublicSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      // Cast from the root with no ID lookup, so it cannot trigger the missing-view error; a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout linearLayoutCancel = (LinearLayout) rootView;

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      id = R.id.textViewTitleShow;
      TextView textViewTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleShow == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // Runs only after viewLine is found. Any exception thrown inside the nested bind propagates
      // from this call instead of going through the missingId error below.
      ViewLineHorizontalBinding binding_viewLine = ViewLineHorizontalBinding.bind(viewLine);

      return new DialogSelectPublicSettingBinding((LinearLayout) rootView, linearLayoutCancel,
          listViewDataShow, textViewTitleShow, binding_viewLine);
    }
    // id here is one of the three searched IDs, the first whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
