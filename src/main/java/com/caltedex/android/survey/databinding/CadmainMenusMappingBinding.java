/*
 * Binds the views of the cadmain_menus_mapping layout to typed final fields: four buttons, four
 * nested padding bindings, four image views and four frame layouts under a HorizontalScrollView
 * root. Both inflate methods end in bind, and bind can also be called directly on a view tree that
 * already exists. bind looks up each child by id in a fixed order, then either returns a fully
 * populated binding or throws. No half-filled instance is ever built, so every field of a returned
 * binding is non-null.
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

public final class CadmainMenusMappingBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to HorizontalScrollView, which is what
   * lets getRoot return that narrower type.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Each public view field is final and set only by the private constructor, so it refers to the
   * same child view for the whole life of the binding.
   */
  @NonNull
  public final Button buttonCmdMappingMap;

  /**
   * The padding children are not exposed as raw views: bind wraps each one with
   * CadmainPaddingSpaceViewBinding.bind before construction, so callers reach their contents
   * through that nested binding.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMappingMapPadding;

  @NonNull
  public final Button buttonCmdMappingPicture;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMappingPicturePadding;

  @NonNull
  public final Button buttonCmdMappingRelation;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMappingRelationPadding;

  @NonNull
  public final Button buttonCmdMappingSmartPen;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMappingSmartPenPadding;

  @NonNull
  public final ImageView imageViewMappingMapVIP;

  @NonNull
  public final ImageView imageViewMappingPictureVIP;

  @NonNull
  public final ImageView imageViewMappingRelationVIP;

  @NonNull
  public final ImageView imageViewMappingSmartPen;

  @NonNull
  public final FrameLayout viewShowCmdMappingMap;

  @NonNull
  public final FrameLayout viewShowCmdMappingPicture;

  @NonNull
  public final FrameLayout viewShowCmdMappingRelation;

  @NonNull
  public final FrameLayout viewShowCmdMappingSmartPen;

  /**
   * Private, so bind is the only way to create an instance; it only stores arguments that bind has
   * already checked for null one by one.
   */
  private CadmainMenusMappingBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdMappingMap,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMappingMapPadding,
      @NonNull Button buttonCmdMappingPicture,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMappingPicturePadding,
      @NonNull Button buttonCmdMappingRelation,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMappingRelationPadding,
      @NonNull Button buttonCmdMappingSmartPen,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMappingSmartPenPadding,
      @NonNull ImageView imageViewMappingMapVIP, @NonNull ImageView imageViewMappingPictureVIP,
      @NonNull ImageView imageViewMappingRelationVIP, @NonNull ImageView imageViewMappingSmartPen,
      @NonNull FrameLayout viewShowCmdMappingMap, @NonNull FrameLayout viewShowCmdMappingPicture,
      @NonNull FrameLayout viewShowCmdMappingRelation,
      @NonNull FrameLayout viewShowCmdMappingSmartPen) {
    this.rootView = rootView;
    this.buttonCmdMappingMap = buttonCmdMappingMap;
    this.buttonCmdMappingMapPadding = buttonCmdMappingMapPadding;
    this.buttonCmdMappingPicture = buttonCmdMappingPicture;
    this.buttonCmdMappingPicturePadding = buttonCmdMappingPicturePadding;
    this.buttonCmdMappingRelation = buttonCmdMappingRelation;
    this.buttonCmdMappingRelationPadding = buttonCmdMappingRelationPadding;
    this.buttonCmdMappingSmartPen = buttonCmdMappingSmartPen;
    this.buttonCmdMappingSmartPenPadding = buttonCmdMappingSmartPenPadding;
    this.imageViewMappingMapVIP = imageViewMappingMapVIP;
    this.imageViewMappingPictureVIP = imageViewMappingPictureVIP;
    this.imageViewMappingRelationVIP = imageViewMappingRelationVIP;
    this.imageViewMappingSmartPen = imageViewMappingSmartPen;
    this.viewShowCmdMappingMap = viewShowCmdMappingMap;
    this.viewShowCmdMappingPicture = viewShowCmdMappingPicture;
    this.viewShowCmdMappingRelation = viewShowCmdMappingRelation;
    this.viewShowCmdMappingSmartPen = viewShowCmdMappingSmartPen;
  }

  /**
   * Returns the same view that was passed to bind, meeting the ViewBinding contract with a
   * covariant return type.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the inflated root gets no
   * layout params from any parent and stays detached.
   */
  @NonNull
  public static CadmainMenusMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it directly
   * and a null parent throws NullPointerException there.
   */
  @NonNull
  public static CadmainMenusMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // the parent. The attach decision is left to the check below, and the returned view is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.cadmain_menus_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a HorizontalScrollView holding all sixteen ids.
   * ViewBindings.findChildViewById searches the root's children and their descendants, and returns
   * null when an id is absent.
   */
  @NonNull
  public static CadmainMenusMappingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing only the first one is
      // reported. For example, a tree lacking both buttonCmd_Mapping_Picture and
      // imageView_Mapping_Map_VIP fails on the picture button, because that id is checked earlier.
      id = R.id.buttonCmd_Mapping_Map;
      Button buttonCmdMappingMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingMap == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Mapping_Map_padding;
      View buttonCmdMappingMapPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingMapPadding == null) {
        break missingId;
      }
      // The padding view is wrapped right after its own null check, so the nested bind only ever
      // sees a view that was found; if that nested bind throws, its exception propagates out of
      // this method unchanged.
      CadmainPaddingSpaceViewBinding binding_buttonCmdMappingMapPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMappingMapPadding);

      id = R.id.buttonCmd_Mapping_Picture;
      Button buttonCmdMappingPicture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingPicture == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Mapping_Picture_padding;
      View buttonCmdMappingPicturePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingPicturePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMappingPicturePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMappingPicturePadding);

      id = R.id.buttonCmd_Mapping_Relation;
      Button buttonCmdMappingRelation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingRelation == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Mapping_Relation_padding;
      View buttonCmdMappingRelationPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingRelationPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMappingRelationPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMappingRelationPadding);

      id = R.id.buttonCmd_Mapping_SmartPen;
      Button buttonCmdMappingSmartPen = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingSmartPen == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Mapping_SmartPen_padding;
      View buttonCmdMappingSmartPenPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMappingSmartPenPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMappingSmartPenPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMappingSmartPenPadding);

      id = R.id.imageView_Mapping_Map_VIP;
      ImageView imageViewMappingMapVIP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMappingMapVIP == null) {
        break missingId;
      }

      id = R.id.imageView_Mapping_Picture_VIP;
      ImageView imageViewMappingPictureVIP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMappingPictureVIP == null) {
        break missingId;
      }

      id = R.id.imageView_Mapping_Relation_VIP;
      ImageView imageViewMappingRelationVIP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMappingRelationVIP == null) {
        break missingId;
      }

      id = R.id.imageView_Mapping_SmartPen;
      ImageView imageViewMappingSmartPen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMappingSmartPen == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Mapping_Map;
      FrameLayout viewShowCmdMappingMap = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMappingMap == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Mapping_Picture;
      FrameLayout viewShowCmdMappingPicture = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMappingPicture == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Mapping_Relation;
      FrameLayout viewShowCmdMappingRelation = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMappingRelation == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Mapping_SmartPen;
      FrameLayout viewShowCmdMappingSmartPen = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMappingSmartPen == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. If the root is not a HorizontalScrollView, this
      // cast still throws ClassCastException even though all children were found.
      return new CadmainMenusMappingBinding((HorizontalScrollView) rootView, buttonCmdMappingMap,
          binding_buttonCmdMappingMapPadding, buttonCmdMappingPicture,
          binding_buttonCmdMappingPicturePadding, buttonCmdMappingRelation,
          binding_buttonCmdMappingRelationPadding, buttonCmdMappingSmartPen,
          binding_buttonCmdMappingSmartPenPadding, imageViewMappingMapVIP,
          imageViewMappingPictureVIP, imageViewMappingRelationVIP, imageViewMappingSmartPen,
          viewShowCmdMappingMap, viewShowCmdMappingPicture, viewShowCmdMappingRelation,
          viewShowCmdMappingSmartPen);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName turns
    // it into a readable resource name for the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException means callers are not forced to handle the failure, so a
    // layout that does not match this binding surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
