/*
 * Gives typed access to the views of the toolbox menu layout, whose root is a horizontal scroll
 * view. The inflate overloads load that layout and pass its root to bind. bind looks up every
 * required child by ID in a fixed order and wraps the four padding children in their own
 * CadmainPaddingSpaceViewBinding. If any lookup fails, bind throws and names the first missing ID;
 * otherwise it builds one instance whose final fields callers read directly, with getRoot
 * returning the scroll view.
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

public final class CadmainMenusToolboxBinding implements ViewBinding {
  /**
   * The view handed to bind, kept only after the cast to HorizontalScrollView, so a layout with
   * any other root type fails in bind with ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonCmdEditVipBlockCount;

  /**
   * Held as a nested binding rather than a raw View, so callers reach the padding layout's own
   * children through it; the other three padding fields work the same way.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockPadding;

  @NonNull
  public final Button buttonCmdEditVipCoordMark;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipCoordPadding;

  @NonNull
  public final Button buttonCmdFindReplace;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdFindReplacePadding;

  @NonNull
  public final Button buttonCmdViewTag;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdViewTagPadding;

  @NonNull
  public final ImageView imageViewEditVipBlockCount;

  @NonNull
  public final ImageView imageViewFindReplace;

  /**
   * The lookup result is assigned to a FrameLayout variable, so the layout must declare this ID as
   * a FrameLayout or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout viewShowCmdEditVipBlockCount;

  @NonNull
  public final FrameLayout viewShowCmdEditVipCoordMark;

  @NonNull
  public final FrameLayout viewShowCmdFindReplace;

  @NonNull
  public final FrameLayout viewShowCmdViewTag;

  @NonNull
  public final ImageView viewVIPMarkCmdViewTag;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned non-null; that is what makes the NonNull marks on the fields hold.
   */
  private CadmainMenusToolboxBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdEditVipBlockCount,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockPadding,
      @NonNull Button buttonCmdEditVipCoordMark,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipCoordPadding,
      @NonNull Button buttonCmdFindReplace,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdFindReplacePadding,
      @NonNull Button buttonCmdViewTag,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdViewTagPadding,
      @NonNull ImageView imageViewEditVipBlockCount, @NonNull ImageView imageViewFindReplace,
      @NonNull FrameLayout viewShowCmdEditVipBlockCount,
      @NonNull FrameLayout viewShowCmdEditVipCoordMark,
      @NonNull FrameLayout viewShowCmdFindReplace, @NonNull FrameLayout viewShowCmdViewTag,
      @NonNull ImageView viewVIPMarkCmdViewTag) {
    this.rootView = rootView;
    this.buttonCmdEditVipBlockCount = buttonCmdEditVipBlockCount;
    this.buttonCmdEditVipBlockPadding = buttonCmdEditVipBlockPadding;
    this.buttonCmdEditVipCoordMark = buttonCmdEditVipCoordMark;
    this.buttonCmdEditVipCoordPadding = buttonCmdEditVipCoordPadding;
    this.buttonCmdFindReplace = buttonCmdFindReplace;
    this.buttonCmdFindReplacePadding = buttonCmdFindReplacePadding;
    this.buttonCmdViewTag = buttonCmdViewTag;
    this.buttonCmdViewTagPadding = buttonCmdViewTagPadding;
    this.imageViewEditVipBlockCount = imageViewEditVipBlockCount;
    this.imageViewFindReplace = imageViewFindReplace;
    this.viewShowCmdEditVipBlockCount = viewShowCmdEditVipBlockCount;
    this.viewShowCmdEditVipCoordMark = viewShowCmdEditVipCoordMark;
    this.viewShowCmdFindReplace = viewShowCmdFindReplace;
    this.viewShowCmdViewTag = viewShowCmdViewTag;
    this.viewVIPMarkCmdViewTag = viewVIPMarkCmdViewTag;
  }

  /**
   * Returns the exact view passed to bind, so a caller can hand it to setContentView or add it to
   * a container.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMenusToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMenusToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, because the inflater would
    // then return the parent instead of the layout root that bind needs. The parent still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.cadmain_menus_toolbox, parent, false);
    // The caller must pass a non-null parent when attachToParent is true; with a null parent this
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so a missing child throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CadmainMenusToolboxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // For example, if both block-count views are found but the coordinate-mark button is not, id
    // holds buttonCmd_Edit_vip_CoordMark and all later lookups are skipped.
    missingId: {
      id = R.id.buttonCmd_Edit_vip_BlockCount;
      Button buttonCmdEditVipBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_block_padding;
      // Padding children are first looked up as plain Views, because only their IDs are needed
      // here; their content is typed by the nested binding.
      View buttonCmdEditVipBlockPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipBlockPadding == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null.
      CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipBlockPadding);

      id = R.id.buttonCmd_Edit_vip_CoordMark;
      Button buttonCmdEditVipCoordMark = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipCoordMark == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_coord_padding;
      View buttonCmdEditVipCoordPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipCoordPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdEditVipCoordPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipCoordPadding);

      id = R.id.buttonCmd_find_replace;
      Button buttonCmdFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdFindReplace == null) {
        break missingId;
      }

      id = R.id.buttonCmd_find_replace_padding;
      View buttonCmdFindReplacePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdFindReplacePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdFindReplacePadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdFindReplacePadding);

      id = R.id.buttonCmd_View_Tag;
      Button buttonCmdViewTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdViewTag == null) {
        break missingId;
      }

      id = R.id.buttonCmd_View_Tag_padding;
      View buttonCmdViewTagPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdViewTagPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdViewTagPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdViewTagPadding);

      id = R.id.imageView_Edit_vip_BlockCount;
      ImageView imageViewEditVipBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.imageView_find_replace;
      ImageView imageViewFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFindReplace == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_BlockCount;
      FrameLayout viewShowCmdEditVipBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_CoordMark;
      FrameLayout viewShowCmdEditVipCoordMark = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipCoordMark == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_find_replace;
      FrameLayout viewShowCmdFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdFindReplace == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_View_Tag;
      FrameLayout viewShowCmdViewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdViewTag == null) {
        break missingId;
      }

      id = R.id.viewVIPMark_Cmd_View_Tag;
      ImageView viewVIPMarkCmdViewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewVIPMarkCmdViewTag == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast assumes the root type declared
      // by the layout.
      return new CadmainMenusToolboxBinding((HorizontalScrollView) rootView,
          buttonCmdEditVipBlockCount, buttonCmdEditVipBlockPadding1, buttonCmdEditVipCoordMark,
          buttonCmdEditVipCoordPadding1, buttonCmdFindReplace, buttonCmdFindReplacePadding1,
          buttonCmdViewTag, buttonCmdViewTagPadding1, imageViewEditVipBlockCount, imageViewFindReplace,
          viewShowCmdEditVipBlockCount, viewShowCmdEditVipCoordMark, viewShowCmdFindReplace,
          viewShowCmdViewTag, viewVIPMarkCmdViewTag);
    }
    // Turns the numeric ID into its readable resource name (package:type/entry) so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with a message, so callers of inflate or bind see a failure
    // that names the missing view instead of getting a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
