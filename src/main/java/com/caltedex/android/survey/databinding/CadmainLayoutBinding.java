/*
 * Binds the cadmain_layout layout, whose root LinearLayout holds a ListView; bind checks for the
 * list, throws with its resource name if it is absent, and otherwise returns a binding whose
 * fields never change.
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

public final class CadmainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself to it, so changes
   * made through either field affect one view.
   */
  @NonNull
  public final LinearLayout cmdlayoutModelTable;

  @NonNull
  public final ListView listViewLayout;

  private CadmainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cmdlayoutModelTable, @NonNull ListView listViewLayout) {
    this.rootView = rootView;
    this.cmdlayoutModelTable = cmdlayoutModelTable;
    this.listViewLayout = listViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because this field is the root; if the root is not a LinearLayout, the
      // cast throws ClassCastException before id is set, so that case never reaches the
      // missing-view message.
      LinearLayout cmdlayoutModelTable = (LinearLayout) rootView;

      id = R.id.listViewLayout;
      ListView listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      return new CadmainLayoutBinding((LinearLayout) rootView, cmdlayoutModelTable, listViewLayout);
    }
    // id can only be R.id.listViewLayout here, the single child this method requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
