/*
 * Binds the views of the cadmain_measure layout, whose root is a HorizontalScrollView, into typed
 * public fields so callers reach each measure button, its padding spacer, icon and frame without
 * their own ID lookups. Either inflate overload inflates the layout and hands the root to bind,
 * which looks up every required child by ID and wraps each padding child in a nested
 * CadmainPaddingSpaceViewBinding. The private constructor runs only after every lookup has
 * succeeded, so a built instance never holds a null field. If any child is absent, bind throws a
 * NullPointerException naming that view's resource instead of returning a partial binding.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * @noinspection ALL
 */
public final class CadmainMeasureBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the plain View passed to bind; getRoot returns this same object.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonCmdMeasureAngle;

  /**
   * Each of the eight command buttons is paired with a spacer view whose ID adds _padding to the
   * button's ID; the spacer is kept as a nested binding rather than a raw View.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureAnglePadding;

  @NonNull
  public final Button buttonCmdMeasureArc;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureArcPadding;

  @NonNull
  public final Button buttonCmdMeasureArea;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureAreaPadding;

  @NonNull
  public final Button buttonCmdMeasureCoords;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureCoordsPadding;

  @NonNull
  public final Button buttonCmdMeasureEntity;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureEntityPadding;

  @NonNull
  public final Button buttonCmdMeasureLenth;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthPadding;

  @NonNull
  public final Button buttonCmdMeasureRecord;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureRecordPadding;

  @NonNull
  public final Button buttonCmdMeasureScale;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureScalePadding;

  /**
   * Only the arc, entity and record commands have an icon view; the other five commands have none
   * here.
   */
  @NonNull
  public final ImageView imageViewMeasureArc;

  @NonNull
  public final ImageView imageViewMeasureEntity;

  @NonNull
  public final ImageView imageViewMeasureRecord;

  /**
   * Frames exist for four commands (arc, entity, record, scale), a different subset from the three
   * icon views.
   */
  @NonNull
  public final FrameLayout viewShowCmdMeasureArc;

  @NonNull
  public final FrameLayout viewShowCmdMeasureEntity;

  @NonNull
  public final FrameLayout viewShowCmdMeasureRecord;

  @NonNull
  public final FrameLayout viewShowCmdMeasureScale;

  private CadmainMeasureBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdMeasureAngle,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureAnglePadding,
      @NonNull Button buttonCmdMeasureArc,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureArcPadding,
      @NonNull Button buttonCmdMeasureArea,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureAreaPadding,
      @NonNull Button buttonCmdMeasureCoords,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureCoordsPadding,
      @NonNull Button buttonCmdMeasureEntity,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureEntityPadding,
      @NonNull Button buttonCmdMeasureLenth,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthPadding,
      @NonNull Button buttonCmdMeasureRecord,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureRecordPadding,
      @NonNull Button buttonCmdMeasureScale,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureScalePadding,
      @NonNull ImageView imageViewMeasureArc, @NonNull ImageView imageViewMeasureEntity,
      @NonNull ImageView imageViewMeasureRecord, @NonNull FrameLayout viewShowCmdMeasureArc,
      @NonNull FrameLayout viewShowCmdMeasureEntity,
      @NonNull FrameLayout viewShowCmdMeasureRecord, @NonNull FrameLayout viewShowCmdMeasureScale) {
    this.rootView = rootView;
    this.buttonCmdMeasureAngle = buttonCmdMeasureAngle;
    this.buttonCmdMeasureAnglePadding = buttonCmdMeasureAnglePadding;
    this.buttonCmdMeasureArc = buttonCmdMeasureArc;
    this.buttonCmdMeasureArcPadding = buttonCmdMeasureArcPadding;
    this.buttonCmdMeasureArea = buttonCmdMeasureArea;
    this.buttonCmdMeasureAreaPadding = buttonCmdMeasureAreaPadding;
    this.buttonCmdMeasureCoords = buttonCmdMeasureCoords;
    this.buttonCmdMeasureCoordsPadding = buttonCmdMeasureCoordsPadding;
    this.buttonCmdMeasureEntity = buttonCmdMeasureEntity;
    this.buttonCmdMeasureEntityPadding = buttonCmdMeasureEntityPadding;
    this.buttonCmdMeasureLenth = buttonCmdMeasureLenth;
    this.buttonCmdMeasureLenthPadding = buttonCmdMeasureLenthPadding;
    this.buttonCmdMeasureRecord = buttonCmdMeasureRecord;
    this.buttonCmdMeasureRecordPadding = buttonCmdMeasureRecordPadding;
    this.buttonCmdMeasureScale = buttonCmdMeasureScale;
    this.buttonCmdMeasureScalePadding = buttonCmdMeasureScalePadding;
    this.imageViewMeasureArc = imageViewMeasureArc;
    this.imageViewMeasureEntity = imageViewMeasureEntity;
    this.imageViewMeasureRecord = imageViewMeasureRecord;
    this.viewShowCmdMeasureArc = viewShowCmdMeasureArc;
    this.viewShowCmdMeasureEntity = viewShowCmdMeasureEntity;
    this.viewShowCmdMeasureRecord = viewShowCmdMeasureRecord;
    this.viewShowCmdMeasureScale = viewShowCmdMeasureScale;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflater has no parent from which to build the
   * root's layout parameters.
   */
  @NonNull
  public static CadmainMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below so that bind
    // always receives the layout root itself. When attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cadmain_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so any failure here leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CadmainMeasureBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that failed,
    // which the code after the block turns into the error message.
    int id;
    // Labeled block used as an early exit: every failed lookup breaks out to the throw below, and
    // the only normal way out is the return at its end.
    missingId: {
      id = R.id.buttonCmd_Measure_angle;
      // The lookup searches the children of rootView and returns the view typed by the variable it
      // is assigned to, so a view with this ID but a different class fails with a
      // ClassCastException rather than null.
      Button buttonCmdMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureAngle == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_angle_padding;
      View buttonCmdMeasureAnglePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureAnglePadding == null) {
        break missingId;
      }
      // The nested binding is made just after the spacer's null check, so it is never built over a
      // missing view.
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureAnglePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureAnglePadding);

      // Lookups run in a fixed order, each button followed by its spacer, so only the first absent
      // view is reported; for example, if both the arc and scale views are missing, the message
      // names the arc button's ID.
      id = R.id.buttonCmd_Measure_arc;
      Button buttonCmdMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureArc == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_arc_padding;
      View buttonCmdMeasureArcPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureArcPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureArcPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureArcPadding);

      id = R.id.buttonCmd_Measure_area;
      Button buttonCmdMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureArea == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_area_padding;
      View buttonCmdMeasureAreaPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureAreaPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureAreaPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureAreaPadding);

      id = R.id.buttonCmd_Measure_coords;
      Button buttonCmdMeasureCoords = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureCoords == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_coords_padding;
      View buttonCmdMeasureCoordsPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureCoordsPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureCoordsPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureCoordsPadding);

      id = R.id.buttonCmd_Measure_entity;
      Button buttonCmdMeasureEntity = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureEntity == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_entity_padding;
      View buttonCmdMeasureEntityPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureEntityPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureEntityPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureEntityPadding);

      // The ID and field keep the spelling lenth, so any layout or caller code must use that exact
      // name.
      id = R.id.buttonCmd_Measure_lenth;
      Button buttonCmdMeasureLenth = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureLenth == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_lenth_padding;
      View buttonCmdMeasureLenthPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureLenthPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureLenthPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureLenthPadding);

      id = R.id.buttonCmd_Measure_record;
      Button buttonCmdMeasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureRecord == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_record_padding;
      View buttonCmdMeasureRecordPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureRecordPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureRecordPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureRecordPadding);

      id = R.id.buttonCmd_Measure_scale;
      Button buttonCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureScale == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_scale_padding;
      View buttonCmdMeasureScalePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureScalePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureScalePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureScalePadding);

      // From here on the lookups are plain typed views with no nested bindings.
      id = R.id.imageView_Measure_arc;
      ImageView imageViewMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasureArc == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_entity;
      ImageView imageViewMeasureEntity = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasureEntity == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_record;
      ImageView imageViewMeasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasureRecord == null) {
        break missingId;
      }

      // The four frames are checked last; a missing frame is still reported only after every
      // button, spacer and icon has been found.
      id = R.id.viewShowCmd_Measure_arc;
      FrameLayout viewShowCmdMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureArc == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_entity;
      FrameLayout viewShowCmdMeasureEntity = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureEntity == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_record;
      FrameLayout viewShowCmdMeasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureRecord == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_scale;
      FrameLayout viewShowCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureScale == null) {
        break missingId;
      }

      // The root is cast only after all child lookups pass, so a root that is not a
      // HorizontalScrollView fails here with a ClassCastException, not with the missing-view
      // exception.
      return new CadmainMeasureBinding((HorizontalScrollView) rootView, buttonCmdMeasureAngle,
          binding_buttonCmdMeasureAnglePadding, buttonCmdMeasureArc,
          binding_buttonCmdMeasureArcPadding, buttonCmdMeasureArea,
          binding_buttonCmdMeasureAreaPadding, buttonCmdMeasureCoords,
          binding_buttonCmdMeasureCoordsPadding, buttonCmdMeasureEntity,
          binding_buttonCmdMeasureEntityPadding, buttonCmdMeasureLenth,
          binding_buttonCmdMeasureLenthPadding, buttonCmdMeasureRecord,
          binding_buttonCmdMeasureRecordPadding, buttonCmdMeasureScale,
          binding_buttonCmdMeasureScalePadding, imageViewMeasureArc, imageViewMeasureEntity,
          imageViewMeasureRecord, viewShowCmdMeasureArc, viewShowCmdMeasureEntity,
          viewShowCmdMeasureRecord, viewShowCmdMeasureScale);
    }
    // Turns the numeric ID into its full resource name, such as a package:id/buttonCmd_Measure_arc
    // form, so the message shows which layout view is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever receiving a binding with unset
    // fields; the exception type is NullPointerException, so that is what a caller would catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
