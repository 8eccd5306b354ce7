/*
 * Wraps the cadmain_layer layout so callers get typed, non-null references to its buttons, padding
 * blocks, image views, list, scroll row and frame containers instead of searching by ID
 * themselves. Both inflate overloads end in bind, which is also the entry point for a view that is
 * already inflated. bind looks up every required child in a fixed order, stops at the first one
 * that is absent and throws with that view's resource name. Only when all children are found does
 * it call the private constructor. The result cannot change afterwards, since every field is final
 * and set once.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * Instances exist only through bind, so holding one means every required child of this layout was
 * present and of the expected type when bind ran.
 */
public final class CadmainLayerBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself; it is kept private and exposed through getRoot, so callers
   * attach or display the whole layout rather than one child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCmdLayerClose;

  @NonNull
  public final Button buttonCmdLayerCloseOther;

  /**
   * Each padding field is a nested binding built by CadmainPaddingSpaceViewBinding.bind from the
   * child view found under the matching padding ID, so callers reach that block through this
   * binding rather than a raw View.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerCloseOtherPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerClosePadding;

  @NonNull
  public final Button buttonCmdLayerCurrent;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerCurrentPadding;

  @NonNull
  public final Button buttonCmdLayerList;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerListPadding;

  @NonNull
  public final Button buttonCmdLayerOpenAll;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerOpenAllPadding;

  @NonNull
  public final Button buttonCmdLayerPrevious;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerPreviousPadding;

  /**
   * Image views whose IDs end in Vip; each is looked up on its own, and this class does not tie
   * any of them to a button.
   */
  @NonNull
  public final ImageView imageViewLayerCloseOtherVip;

  @NonNull
  public final ImageView imageViewLayerCurrentVip;

  @NonNull
  public final ImageView imageViewLayerOpenAllVip;

  @NonNull
  public final ImageView imageViewLayerPreviousVip;

  @NonNull
  public final ImageView imageViewLayerVip;

  /**
   * Holds the reference only; this class sets no adapter or listener on the list.
   */
  @NonNull
  public final ListView listViewLayer;

  @NonNull
  public final HorizontalScrollView viewLayerMenus;

  @NonNull
  public final FrameLayout viewShowCmdLayerClose;

  @NonNull
  public final FrameLayout viewShowCmdLayerCloseOther;

  @NonNull
  public final FrameLayout viewShowCmdLayerCurrent;

  @NonNull
  public final FrameLayout viewShowCmdLayerOpenAll;

  @NonNull
  public final FrameLayout viewShowCmdLayerPrevious;

  /**
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * for null; the constructor does no checks of its own and stores each argument as given.
   */
  private CadmainLayerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCmdLayerClose,
      @NonNull Button buttonCmdLayerCloseOther,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerCloseOtherPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerClosePadding,
      @NonNull Button buttonCmdLayerCurrent,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerCurrentPadding,
      @NonNull Button buttonCmdLayerList,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerListPadding,
      @NonNull Button buttonCmdLayerOpenAll,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerOpenAllPadding,
      @NonNull Button buttonCmdLayerPrevious,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerPreviousPadding,
      @NonNull ImageView imageViewLayerCloseOtherVip, @NonNull ImageView imageViewLayerCurrentVip,
      @NonNull ImageView imageViewLayerOpenAllVip,
      @NonNull ImageView imageViewLayerPreviousVip, @NonNull ImageView imageViewLayerVip,
      @NonNull ListView listViewLayer, @NonNull HorizontalScrollView viewLayerMenus,
      @NonNull FrameLayout viewShowCmdLayerClose,
      @NonNull FrameLayout viewShowCmdLayerCloseOther,
      @NonNull FrameLayout viewShowCmdLayerCurrent,
      @NonNull FrameLayout viewShowCmdLayerOpenAll,
      @NonNull FrameLayout viewShowCmdLayerPrevious) {
    this.rootView = rootView;
    this.buttonCmdLayerClose = buttonCmdLayerClose;
    this.buttonCmdLayerCloseOther = buttonCmdLayerCloseOther;
    this.buttonCmdLayerCloseOtherPadding = buttonCmdLayerCloseOtherPadding;
    this.buttonCmdLayerClosePadding = buttonCmdLayerClosePadding;
    this.buttonCmdLayerCurrent = buttonCmdLayerCurrent;
    this.buttonCmdLayerCurrentPadding = buttonCmdLayerCurrentPadding;
    this.buttonCmdLayerList = buttonCmdLayerList;
    this.buttonCmdLayerListPadding = buttonCmdLayerListPadding;
    this.buttonCmdLayerOpenAll = buttonCmdLayerOpenAll;
    this.buttonCmdLayerOpenAllPadding = buttonCmdLayerOpenAllPadding;
    this.buttonCmdLayerPrevious = buttonCmdLayerPrevious;
    this.buttonCmdLayerPreviousPadding = buttonCmdLayerPreviousPadding;
    this.imageViewLayerCloseOtherVip = imageViewLayerCloseOtherVip;
    this.imageViewLayerCurrentVip = imageViewLayerCurrentVip;
    this.imageViewLayerOpenAllVip = imageViewLayerOpenAllVip;
    this.imageViewLayerPreviousVip = imageViewLayerPreviousVip;
    this.imageViewLayerVip = imageViewLayerVip;
    this.listViewLayer = listViewLayer;
    this.viewLayerMenus = viewLayerMenus;
    this.viewShowCmdLayerClose = viewShowCmdLayerClose;
    this.viewShowCmdLayerCloseOther = viewShowCmdLayerCloseOther;
    this.viewShowCmdLayerCurrent = viewShowCmdLayerCurrent;
    this.viewShowCmdLayerOpenAll = viewShowCmdLayerOpenAll;
    this.viewShowCmdLayerPrevious = viewShowCmdLayerPrevious;
  }

  /**
   * Returns the same LinearLayout passed to the constructor on every call, which meets the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached view with no parent, so the root gets no layout params from a parent and
   * the caller must add it somewhere.
   */
  @NonNull
  public static CadmainLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only builds the
    // root's layout params; attaching is done separately below so that root stays the layout's own
    // root view and does not become the parent.
    View root = inflater.inflate(R.layout.cadmain_layer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose children carry the expected IDs, not only one made by inflate; the
   * view must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static CadmainLayerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; because it is set before each lookup, at the throw below it
    // names the first child that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and lands on
    // the throw. For example, if buttonCmd_Layer_current is absent, the two buttons and two
    // padding blocks before it are found, then the break fires with id still equal to
    // R.id.buttonCmd_Layer_current.
    missingId: {
      id = R.id.buttonCmd_Layer_close;
      // The result type is inferred from the variable, so a child with this ID that is not a
      // Button fails with ClassCastException instead of the missing-view error.
      Button buttonCmdLayerClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerClose == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_close_other;
      Button buttonCmdLayerCloseOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerCloseOther == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_close_other_padding;
      View buttonCmdLayerCloseOtherPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerCloseOtherPadding == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so a failure inside it surfaces
      // before any later lookup in this method runs.
      CadmainPaddingSpaceViewBinding binding_buttonCmdLayerCloseOtherPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerCloseOtherPadding);

      id = R.id.buttonCmd_Layer_close_padding;
      View buttonCmdLayerClosePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerClosePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdLayerClosePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerClosePadding);

      id = R.id.buttonCmd_Layer_current;
      Button buttonCmdLayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerCurrent == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_current_padding;
      View buttonCmdLayerCurrentPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerCurrentPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdLayerCurrentPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerCurrentPadding);

      id = R.id.buttonCmd_Layer_list;
      Button buttonCmdLayerList = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerList == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_list_padding;
      View buttonCmdLayerListPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerListPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdLayerListPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerListPadding);

      id = R.id.buttonCmd_Layer_open_all;
      Button buttonCmdLayerOpenAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerOpenAll == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_open_all_padding;
      View buttonCmdLayerOpenAllPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerOpenAllPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdLayerOpenAllPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerOpenAllPadding);

      id = R.id.buttonCmd_Layer_previous;
      Button buttonCmdLayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerPrevious == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_previous_padding;
      View buttonCmdLayerPreviousPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerPreviousPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdLayerPreviousPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerPreviousPadding);

      // The five Vip image views are required like every other child here; none of them is
      // optional.
      id = R.id.imageViewLayerCloseOtherVip;
      ImageView imageViewLayerCloseOtherVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerCloseOtherVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerCurrentVip;
      ImageView imageViewLayerCurrentVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerCurrentVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerOpenAllVip;
      ImageView imageViewLayerOpenAllVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerOpenAllVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerPreviousVip;
      ImageView imageViewLayerPreviousVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerPreviousVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerVip;
      ImageView imageViewLayerVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerVip == null) {
        break missingId;
      }

      id = R.id.listViewLayer;
      ListView listViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayer == null) {
        break missingId;
      }

      id = R.id.viewLayerMenus;
      HorizontalScrollView viewLayerMenus = ViewBindings.findChildViewById(rootView, id);
      if (viewLayerMenus == null) {
        break missingId;
      }

      // The five viewShowCmd FrameLayouts are looked up last, so a missing one is reported only
      // when every button, padding block, image, list and scroll view before it exists.
      id = R.id.viewShowCmd_Layer_close;
      FrameLayout viewShowCmdLayerClose = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerClose == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_close_other;
      FrameLayout viewShowCmdLayerCloseOther = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCloseOther == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_current;
      FrameLayout viewShowCmdLayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCurrent == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_open_all;
      FrameLayout viewShowCmdLayerOpenAll = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerOpenAll == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_previous;
      FrameLayout viewShowCmdLayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerPrevious == null) {
        break missingId;
      }

      // Reached only if all twenty-four lookups succeeded, so every argument passed to the
      // constructor is non-null.
      return new CadmainLayerBinding((LinearLayout) rootView, buttonCmdLayerClose,
          buttonCmdLayerCloseOther, binding_buttonCmdLayerCloseOtherPadding,
          binding_buttonCmdLayerClosePadding, buttonCmdLayerCurrent,
          binding_buttonCmdLayerCurrentPadding, buttonCmdLayerList, binding_buttonCmdLayerListPadding,
          buttonCmdLayerOpenAll, binding_buttonCmdLayerOpenAllPadding, buttonCmdLayerPrevious,
          binding_buttonCmdLayerPreviousPadding, imageViewLayerCloseOtherVip,
          imageViewLayerCurrentVip, imageViewLayerOpenAllVip, imageViewLayerPreviousVip,
          imageViewLayerVip, listViewLayer, viewLayerMenus, viewShowCmdLayerClose,
          viewShowCmdLayerCloseOther, viewShowCmdLayerCurrent, viewShowCmdLayerOpenAll,
          viewShowCmdLayerPrevious);
    }
    // The resource name has the form package:id/entry, for example
    // "com.caltedex.android.survey:id/listViewLayer". This lets the message name the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that carries the first missing ID; views after it in the
    // order are never looked up, so each call reports one missing view at most.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
