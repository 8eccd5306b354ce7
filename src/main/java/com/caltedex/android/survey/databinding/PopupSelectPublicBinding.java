/*
 * Gives typed access to the popup_select_public layout: a LinearLayout root, two LinearLayouts
 * named linearLayoutCancel1 and linearLayoutCancel2, and listViewDataShow. inflate builds the view
 * tree and hands it to bind, which resolves all three children before the private constructor
 * stores them, so a constructed instance never holds a null child.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class PopupSelectPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel1;

  @NonNull
  public final LinearLayout linearLayoutCancel2;

  @NonNull
  public final ListView listViewDataShow;

  private PopupSelectPublicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel1, @NonNull LinearLayout linearLayoutCancel2,
      @NonNull ListView listViewDataShow) {
    this.rootView = rootView;
    this.linearLayoutCancel1 = linearLayoutCancel1;
    this.linearLayoutCancel2 = linearLayoutCancel2;
    this.listViewDataShow = listViewDataShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from XML are not applied, and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_select_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPublicBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Children are checked in a fixed order: cancel1, then cancel2, then the list. If both cancel
    // layouts are missing, only linearLayoutCancel1 is reported, because the first break ends the
    // search.
    missingId: {
      id = R.id.linearLayoutCancel1;
      LinearLayout linearLayoutCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel2;
      LinearLayout linearLayoutCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel2 == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Another root type throws
      // ClassCastException here instead of the missing-view error.
      return new PopupSelectPublicBinding((LinearLayout) rootView, linearLayoutCancel1,
          linearLayoutCancel2, listViewDataShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
