/*
 * Gives typed access to the view-tag layout, rooted at a LinearLayout: its three buttons, name
 * field, close button, list, radio button and three linear layouts. bind resolves nine children by
 * id in order and reuses the root itself for viewViewTagPannel, then builds the instance. If an id
 * is missing, bind instead throws an exception naming the first one. Both inflate overloads end in
 * bind.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * Holds references only. viewViewTagPannel and getRoot return the same LinearLayout.
 */
public final class CadmainViewTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonViewTagAddCancel;

  @NonNull
  public final Button buttonViewTagAddOK;

  @NonNull
  public final Button buttonViewTagItemAdd;

  @NonNull
  public final EditText editTextViewTagName;

  @NonNull
  public final ImageButton imageButtonViewTagClose;

  @NonNull
  public final ListView listViewViewTag;

  @NonNull
  public final RadioButton radioButtonViewTagOld;

  @NonNull
  public final LinearLayout viewViewTagAdd;

  @NonNull
  public final LinearLayout viewViewTagMain;

  /**
   * bind stores the root itself here instead of searching for it, because findChildViewById looks
   * only below the root.
   */
  @NonNull
  public final LinearLayout viewViewTagPannel;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private CadmainViewTagBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonViewTagAddCancel, @NonNull Button buttonViewTagAddOK,
      @NonNull Button buttonViewTagItemAdd, @NonNull EditText editTextViewTagName,
      @NonNull ImageButton imageButtonViewTagClose, @NonNull ListView listViewViewTag,
      @NonNull RadioButton radioButtonViewTagOld, @NonNull LinearLayout viewViewTagAdd,
      @NonNull LinearLayout viewViewTagMain, @NonNull LinearLayout viewViewTagPannel) {
    this.rootView = rootView;
    this.buttonViewTagAddCancel = buttonViewTagAddCancel;
    this.buttonViewTagAddOK = buttonViewTagAddOK;
    this.buttonViewTagItemAdd = buttonViewTagItemAdd;
    this.editTextViewTagName = editTextViewTagName;
    this.imageButtonViewTagClose = imageButtonViewTagClose;
    this.listViewViewTag = listViewViewTag;
    this.radioButtonViewTagOld = radioButtonViewTagOld;
    this.viewViewTagAdd = viewViewTagAdd;
    this.viewViewTagMain = viewViewTagMain;
    this.viewViewTagPannel = viewViewTagPannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainViewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainViewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach stays false so the inflater returns the new
    // root. When attachToParent is true, the root is added through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cadmain_view_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainViewTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break keeps the failing id. For instance, a
      // missing listViewViewTag ends the search at the sixth lookup, and the later lookups never
      // run.
      id = R.id.buttonViewTagAddCancel;
      Button buttonViewTagAddCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTagAddCancel == null) {
        break missingId;
      }

      id = R.id.buttonViewTagAddOK;
      Button buttonViewTagAddOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTagAddOK == null) {
        break missingId;
      }

      id = R.id.buttonViewTagItemAdd;
      Button buttonViewTagItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTagItemAdd == null) {
        break missingId;
      }

      id = R.id.editTextViewTagName;
      EditText editTextViewTagName = ViewBindings.findChildViewById(rootView, id);
      if (editTextViewTagName == null) {
        break missingId;
      }

      id = R.id.imageButtonViewTagClose;
      ImageButton imageButtonViewTagClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonViewTagClose == null) {
        break missingId;
      }

      id = R.id.listViewViewTag;
      ListView listViewViewTag = ViewBindings.findChildViewById(rootView, id);
      if (listViewViewTag == null) {
        break missingId;
      }

      id = R.id.radioButtonViewTagOld;
      RadioButton radioButtonViewTagOld = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonViewTagOld == null) {
        break missingId;
      }

      id = R.id.viewViewTagAdd;
      LinearLayout viewViewTagAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewViewTagAdd == null) {
        break missingId;
      }

      id = R.id.viewViewTagMain;
      LinearLayout viewViewTagMain = ViewBindings.findChildViewById(rootView, id);
      if (viewViewTagMain == null) {
        break missingId;
      }

      // This cast and the one in the next statement run only after all nine lookups have passed. A
      // root that is not a LinearLayout therefore shows up as a ClassCastException rather than as
      // the missing-view message.
      LinearLayout viewViewTagPannel = (LinearLayout) rootView;

      return new CadmainViewTagBinding((LinearLayout) rootView, buttonViewTagAddCancel,
          buttonViewTagAddOK, buttonViewTagItemAdd, editTextViewTagName, imageButtonViewTagClose,
          listViewViewTag, radioButtonViewTagOld, viewViewTagAdd, viewViewTagMain,
          viewViewTagPannel);
    }
    // Turns the saved id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
