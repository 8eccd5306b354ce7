/*
 * Wraps the gz variant of the polyline input panel: four auto-resizing edit texts for angle,
 * length, X and Y, a change button and two LinearLayout containers, viewPanel_JZB and
 * viewPanel_XDZB. inflate builds the panel and passes its root to bind. bind finds each of the
 * seven children and fails fast if any one is missing. Callers read typed input from the edit
 * texts and can switch visibility between the two containers through these fields.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.AutoResizeEditText;

/**
 * polyline 输入面板 gz
 */
public final class CadmainInputPanelPolylineGzBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it must be a LinearLayout, because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four edit texts carry the values typed into this panel; they are final, so a binding
   * always refers to the same views.
   */
  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  @NonNull
  public final AutoResizeEditText editTextInputLength;

  @NonNull
  public final AutoResizeEditText editTextInputX;

  @NonNull
  public final AutoResizeEditText editTextInputY;

  @NonNull
  public final ImageButton imageButtonInputPanelChange;

  @NonNull
  public final LinearLayout viewPanelJZB;

  @NonNull
  public final LinearLayout viewPanelXDZB;

  /**
   * Reachable only through bind, so all seven children are known to be non-null here.
   */
  private CadmainInputPanelPolylineGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle,
      @NonNull AutoResizeEditText editTextInputLength,
      @NonNull AutoResizeEditText editTextInputX, @NonNull AutoResizeEditText editTextInputY,
      @NonNull ImageButton imageButtonInputPanelChange, @NonNull LinearLayout viewPanelJZB,
      @NonNull LinearLayout viewPanelXDZB) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
    this.editTextInputLength = editTextInputLength;
    this.editTextInputX = editTextInputX;
    this.editTextInputY = editTextInputY;
    this.imageButtonInputPanelChange = imageButtonInputPanelChange;
    this.viewPanelJZB = viewPanelJZB;
    this.viewPanelXDZB = viewPanelXDZB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelPolylineGzBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelPolylineGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the panel root; passing true would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.cadmain_input_panel_polyline_gz, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelPolylineGzBinding bind(@NonNull View rootView) {
    // Tracks which lookup is running, so the exception can name the first child not found.
    int id;
    // Each null lookup breaks here to the exception. Order is angle, length, X, Y, change button,
    // JZB, XDZB, so a layout missing both editTextInputY and viewPanel_XDZB reports
    // editTextInputY.
    missingId: {
      id = R.id.editTextInputAngle;
      AutoResizeEditText editTextInputAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      id = R.id.editTextInputLength;
      AutoResizeEditText editTextInputLength = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLength == null) {
        break missingId;
      }

      id = R.id.editTextInputX;
      AutoResizeEditText editTextInputX = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX == null) {
        break missingId;
      }

      id = R.id.editTextInputY;
      AutoResizeEditText editTextInputY = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelChange;
      ImageButton imageButtonInputPanelChange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelChange == null) {
        break missingId;
      }

      // The resource ids use the underscored names viewPanel_JZB and viewPanel_XDZB, while the
      // fields drop the underscore.
      id = R.id.viewPanel_JZB;
      LinearLayout viewPanelJZB = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelJZB == null) {
        break missingId;
      }

      id = R.id.viewPanel_XDZB;
      LinearLayout viewPanelXDZB = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelXDZB == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to LinearLayout, which throws ClassCastException
      // if the layout uses another root type.
      return new CadmainInputPanelPolylineGzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength, editTextInputX, editTextInputY, imageButtonInputPanelChange,
          viewPanelJZB, viewPanelXDZB);
    }
    // The failed id is resolved to its resource name and reported as a NullPointerException, so
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
