/*
 * Binds the views of the cadmain_menus_new layout to typed final fields: seven image buttons, each
 * paired with a nested padding binding, plus one frame layout, all under a HorizontalScrollView
 * root. Both inflate methods inflate that layout and hand the result to bind. bind resolves each
 * child by id in declaration order and builds the instance only after all fifteen were found;
 * otherwise it throws with the name of the first missing id.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainMenusNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to
   * HorizontalScrollView before storing it here.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Like every public view field, this is final and assigned once by the constructor, so it stays
   * tied to the child found during bind.
   */
  @NonNull
  public final ImageButton imageButtonCmdNewLayer;

  /**
   * Each image button has a matching padding field of the nested binding type rather than a plain
   * View; bind creates it by passing the found padding view to
   * CadmainPaddingSpaceViewBinding.bind.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewLayerPadding;

  @NonNull
  public final ImageButton imageButtonCmdNewLayout;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewLayoutPadding;

  @NonNull
  public final ImageButton imageButtonCmdNewMeasure;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewMeasurePadding;

  @NonNull
  public final ImageButton imageButtonCmdNewNote;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewNotePadding;

  @NonNull
  public final ImageButton imageButtonCmdNewToolBox;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewToolBoxPadding;

  @NonNull
  public final ImageButton imageButtonCmdNewView3dChange;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dChangePadding;

  @NonNull
  public final ImageButton imageButtonCmdNewView3dMode;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dModePadding;

  /**
   * The one FrameLayout in this binding; it has no padding partner and is the last id bind checks,
   * so it is reported only when everything before it was present.
   */
  @NonNull
  public final FrameLayout viewShowCmdNewNote;

  /**
   * Private, so instances exist only through bind; the constructor does no checking of its own and
   * relies on bind having rejected every null.
   */
  private CadmainMenusNewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageButton imageButtonCmdNewLayer,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNewLayerPadding,
      @NonNull ImageButton imageButtonCmdNewLayout,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNewLayoutPadding,
      @NonNull ImageButton imageButtonCmdNewMeasure,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNewMeasurePadding,
      @NonNull ImageButton imageButtonCmdNewNote,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNewNotePadding,
      @NonNull ImageButton imageButtonCmdNewToolBox,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNewToolBoxPadding,
      @NonNull ImageButton imageButtonCmdNewView3dChange,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dChangePadding,
      @NonNull ImageButton imageButtonCmdNewView3dMode,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dModePadding,
      @NonNull FrameLayout viewShowCmdNewNote) {
    this.rootView = rootView;
    this.imageButtonCmdNewLayer = imageButtonCmdNewLayer;
    this.imageButtonCmdNewLayerPadding = imageButtonCmdNewLayerPadding;
    this.imageButtonCmdNewLayout = imageButtonCmdNewLayout;
    this.imageButtonCmdNewLayoutPadding = imageButtonCmdNewLayoutPadding;
    this.imageButtonCmdNewMeasure = imageButtonCmdNewMeasure;
    this.imageButtonCmdNewMeasurePadding = imageButtonCmdNewMeasurePadding;
    this.imageButtonCmdNewNote = imageButtonCmdNewNote;
    this.imageButtonCmdNewNotePadding = imageButtonCmdNewNotePadding;
    this.imageButtonCmdNewToolBox = imageButtonCmdNewToolBox;
    this.imageButtonCmdNewToolBoxPadding = imageButtonCmdNewToolBoxPadding;
    this.imageButtonCmdNewView3dChange = imageButtonCmdNewView3dChange;
    this.imageButtonCmdNewView3dChangePadding = imageButtonCmdNewView3dChangePadding;
    this.imageButtonCmdNewView3dMode = imageButtonCmdNewView3dMode;
    this.imageButtonCmdNewView3dModePadding = imageButtonCmdNewView3dModePadding;
    this.viewShowCmdNewNote = viewShowCmdNewNote;
  }

  /**
   * Hands back the exact root view given to bind, typed as HorizontalScrollView for callers that
   * need scroll-view methods.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, delegating to the three-argument overload with null
   * and false.
   */
  @NonNull
  public static CadmainMenusNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent: the view is added with parent.addView, which
   * throws NullPointerException on null.
   */
  @NonNull
  public static CadmainMenusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and, when
    // parent is given, only borrows it to create matching layout params.
    View root = inflater.inflate(R.layout.cadmain_menus_new, parent, false);
    if (attachToParent) {
      // Attaching separately after inflation keeps the view passed to bind as the layout root;
      // inflating with attachToRoot true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root of type HorizontalScrollView containing all fifteen ids as descendants. Each
   * lookup uses ViewBindings.findChildViewById, which yields null for an absent id, and a null at
   * any step jumps to the error path.
   */
  @NonNull
  public static CadmainMenusNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups alternate button then padding for each of the seven image buttons. For example, if
      // only imageButtonCmd_new_measure_padding is missing, the first four lookups succeed and the
      // fifth causes the throw.
      id = R.id.imageButtonCmd_new_layer;
      ImageButton imageButtonCmdNewLayer = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewLayer == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_layer_padding;
      View imageButtonCmdNewLayerPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewLayerPadding == null) {
        break missingId;
      }
      // The nested binding is created before the next lookup, so if a later id is missing, this
      // already-built padding binding is simply discarded along with the other locals.
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewLayerPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewLayerPadding);

      id = R.id.imageButtonCmd_new_layout;
      ImageButton imageButtonCmdNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewLayout == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_layout_padding;
      View imageButtonCmdNewLayoutPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewLayoutPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewLayoutPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewLayoutPadding);

      id = R.id.imageButtonCmd_new_measure;
      ImageButton imageButtonCmdNewMeasure = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewMeasure == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_measure_padding;
      View imageButtonCmdNewMeasurePadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewMeasurePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewMeasurePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewMeasurePadding);

      id = R.id.imageButtonCmd_new_note;
      ImageButton imageButtonCmdNewNote = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewNote == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_note_padding;
      View imageButtonCmdNewNotePadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewNotePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewNotePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewNotePadding);

      id = R.id.imageButtonCmd_new_ToolBox;
      ImageButton imageButtonCmdNewToolBox = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewToolBox == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_ToolBox_padding;
      View imageButtonCmdNewToolBoxPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewToolBoxPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewToolBoxPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewToolBoxPadding);

      id = R.id.imageButtonCmd_new_view3d_change;
      ImageButton imageButtonCmdNewView3dChange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewView3dChange == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_view3d_change_padding;
      View imageButtonCmdNewView3dChangePadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewView3dChangePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewView3dChangePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewView3dChangePadding);

      id = R.id.imageButtonCmd_new_view3d_mode;
      ImageButton imageButtonCmdNewView3dMode = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewView3dMode == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_view3d_mode_padding;
      View imageButtonCmdNewView3dModePadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNewView3dModePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewView3dModePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewView3dModePadding);

      // Final lookup; once it passes, every local in this block is non-null and the constructor
      // call below is reached.
      id = R.id.viewShowCmd_new_note;
      FrameLayout viewShowCmdNewNote = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNewNote == null) {
        break missingId;
      }

      // The cast can still fail with ClassCastException when every child exists but the root is
      // some other view type.
      return new CadmainMenusNewBinding((HorizontalScrollView) rootView, imageButtonCmdNewLayer,
          binding_imageButtonCmdNewLayerPadding, imageButtonCmdNewLayout,
          binding_imageButtonCmdNewLayoutPadding, imageButtonCmdNewMeasure,
          binding_imageButtonCmdNewMeasurePadding, imageButtonCmdNewNote,
          binding_imageButtonCmdNewNotePadding, imageButtonCmdNewToolBox,
          binding_imageButtonCmdNewToolBoxPadding, imageButtonCmdNewView3dChange,
          binding_imageButtonCmdNewView3dChangePadding, imageButtonCmdNewView3dMode,
          binding_imageButtonCmdNewView3dModePadding, viewShowCmdNewNote);
    }
    // id keeps the last value assigned before the failed lookup, and getResourceName converts it
    // to the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as an unchecked NullPointerException, so a layout that does not match
    // this binding fails immediately at bind time rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
