/*
 * Binds the yz variant of the polyline input panel: one angle edit text, paired Length1/Length2,
 * X1/X2 and Y1/Y2 edit texts, a change button and the viewPanel_JZB and viewPanel_XDZB containers.
 * inflate creates the layout and passes its root to bind, which must find all ten children before
 * the private constructor runs. The angle field, change button and both container ids match the gz
 * panel, but the other inputs are numbered pairs. Code written against that panel's
 * editTextInputLength, X or Y fields does not carry over to this class.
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
 * polyline 输入面板 yz
 */
public final class CadmainInputPanelPolylineYzBinding implements ViewBinding {
  /**
   * Panel root, reached through getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  /**
   * The edit texts come in numbered pairs: Length1 and Length2, X1 and X2, Y1 and Y2. Each is a
   * separate view with its own resource id.
   */
  @NonNull
  public final AutoResizeEditText editTextInputLength1;

  @NonNull
  public final AutoResizeEditText editTextInputLength2;

  @NonNull
  public final AutoResizeEditText editTextInputX1;

  @NonNull
  public final AutoResizeEditText editTextInputX2;

  @NonNull
  public final AutoResizeEditText editTextInputY1;

  @NonNull
  public final AutoResizeEditText editTextInputY2;

  @NonNull
  public final ImageButton imageButtonInputPanelChange;

  @NonNull
  public final LinearLayout viewPanelJZB;

  @NonNull
  public final LinearLayout viewPanelXDZB;

  /**
   * Only bind constructs this class, after null-checking each of the ten children.
   */
  private CadmainInputPanelPolylineYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle,
      @NonNull AutoResizeEditText editTextInputLength1,
      @NonNull AutoResizeEditText editTextInputLength2,
      @NonNull AutoResizeEditText editTextInputX1, @NonNull AutoResizeEditText editTextInputX2,
      @NonNull AutoResizeEditText editTextInputY1, @NonNull AutoResizeEditText editTextInputY2,
      @NonNull ImageButton imageButtonInputPanelChange, @NonNull LinearLayout viewPanelJZB,
      @NonNull LinearLayout viewPanelXDZB) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
    this.editTextInputLength1 = editTextInputLength1;
    this.editTextInputLength2 = editTextInputLength2;
    this.editTextInputX1 = editTextInputX1;
    this.editTextInputX2 = editTextInputX2;
    this.editTextInputY1 = editTextInputY1;
    this.editTextInputY2 = editTextInputY2;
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
  public static CadmainInputPanelPolylineYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: layout attributes on the root that depend on a parent are not
    // applied, and the caller must add the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelPolylineYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent here only shapes layout params. Attaching is deferred so inflate returns
    // the panel root, which bind needs.
    View root = inflater.inflate(R.layout.cadmain_input_panel_polyline_yz, parent, false);
    // parent must be non-null when attachToParent is true; a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelPolylineYzBinding bind(@NonNull View rootView) {
    // After a break, still holds the id of the lookup that failed.
    int id;
    // Lookups run in field order and stop at the first missing child. For example, if
    // editTextInputX2 and viewPanel_JZB are both absent, the fifth lookup fails, the exception
    // names editTextInputX2, and the remaining lookups never run.
    missingId: {
      id = R.id.editTextInputAngle;
      AutoResizeEditText editTextInputAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      id = R.id.editTextInputLength1;
      AutoResizeEditText editTextInputLength1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLength1 == null) {
        break missingId;
      }

      id = R.id.editTextInputLength2;
      AutoResizeEditText editTextInputLength2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLength2 == null) {
        break missingId;
      }

      id = R.id.editTextInputX1;
      AutoResizeEditText editTextInputX1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX1 == null) {
        break missingId;
      }

      id = R.id.editTextInputX2;
      AutoResizeEditText editTextInputX2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX2 == null) {
        break missingId;
      }

      id = R.id.editTextInputY1;
      AutoResizeEditText editTextInputY1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY1 == null) {
        break missingId;
      }

      id = R.id.editTextInputY2;
      AutoResizeEditText editTextInputY2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY2 == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelChange;
      ImageButton imageButtonInputPanelChange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelChange == null) {
        break missingId;
      }

      // The container ids here are viewPanel_JZB and viewPanel_XDZB with underscores; the fields
      // drop them.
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

      // Reached only after all ten lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new CadmainInputPanelPolylineYzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength1, editTextInputLength2, editTextInputX1, editTextInputX2,
          editTextInputY1, editTextInputY2, imageButtonInputPanelChange, viewPanelJZB,
          viewPanelXDZB);
    }
    // Resolves the missing id to its resource name and throws, so a caller gets either a complete
    // binding or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
