/*
 * Exposes the top-menu popup layout, rooted at a LinearLayout, as one image view and ten text
 * views that serve as menu entries, each held in a public final field. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves the eleven children by id in a fixed
 * order and then builds the instance. If any lookup returns null, it throws with the name of that
 * id instead.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * Holds references only. Every field is set once in the constructor and stays non-null for the
 * life of the instance.
 */
public final class CadmainPopupwindowTopMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from its id: bind looks this view up as R.id.iv_triangle. Renaming that
   * id in the layout therefore requires changing the lookup.
   */
  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView textViewMenusFileExport;

  @NonNull
  public final TextView textViewMenusFileInfo;

  @NonNull
  public final TextView textViewMenusHelp;

  @NonNull
  public final TextView textViewMenusHistory;

  @NonNull
  public final TextView textViewMenusNoteHide;

  @NonNull
  public final TextView textViewMenusNoteShow;

  @NonNull
  public final TextView textViewMenusOpenModeEdit;

  @NonNull
  public final TextView textViewMenusOpenModeLook;

  @NonNull
  public final TextView textViewMenusRegeneration;

  @NonNull
  public final TextView textViewMenusSetting;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private CadmainPopupwindowTopMenusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull TextView textViewMenusFileExport,
      @NonNull TextView textViewMenusFileInfo, @NonNull TextView textViewMenusHelp,
      @NonNull TextView textViewMenusHistory, @NonNull TextView textViewMenusNoteHide,
      @NonNull TextView textViewMenusNoteShow, @NonNull TextView textViewMenusOpenModeEdit,
      @NonNull TextView textViewMenusOpenModeLook, @NonNull TextView textViewMenusRegeneration,
      @NonNull TextView textViewMenusSetting) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.textViewMenusFileExport = textViewMenusFileExport;
    this.textViewMenusFileInfo = textViewMenusFileInfo;
    this.textViewMenusHelp = textViewMenusHelp;
    this.textViewMenusHistory = textViewMenusHistory;
    this.textViewMenusNoteHide = textViewMenusNoteHide;
    this.textViewMenusNoteShow = textViewMenusNoteShow;
    this.textViewMenusOpenModeEdit = textViewMenusOpenModeEdit;
    this.textViewMenusOpenModeLook = textViewMenusOpenModeLook;
    this.textViewMenusRegeneration = textViewMenusRegeneration;
    this.textViewMenusSetting = textViewMenusSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false. The root is
   * returned detached and without layout params from a parent.
   */
  @NonNull
  public static CadmainPopupwindowTopMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowTopMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so LayoutInflater returns the new root. When attachToParent
    // is true, the root is then added with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_top_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root. A view that is not a ViewGroup fails the first lookup,
   * and one that is not a LinearLayout fails the final cast.
   */
  @NonNull
  public static CadmainPopupwindowTopMenusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id behind. For example, a
      // missing textViewMenusHelp stops at the fourth lookup with id equal to
      // R.id.textViewMenusHelp.
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.textViewMenusFileExport;
      TextView textViewMenusFileExport = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusFileExport == null) {
        break missingId;
      }

      id = R.id.textViewMenusFileInfo;
      TextView textViewMenusFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusFileInfo == null) {
        break missingId;
      }

      id = R.id.textViewMenusHelp;
      TextView textViewMenusHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusHelp == null) {
        break missingId;
      }

      id = R.id.textViewMenusHistory;
      TextView textViewMenusHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusHistory == null) {
        break missingId;
      }

      id = R.id.textViewMenusNoteHide;
      TextView textViewMenusNoteHide = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusNoteHide == null) {
        break missingId;
      }

      id = R.id.textViewMenusNoteShow;
      TextView textViewMenusNoteShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusNoteShow == null) {
        break missingId;
      }

      id = R.id.textViewMenusOpenModeEdit;
      TextView textViewMenusOpenModeEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusOpenModeEdit == null) {
        break missingId;
      }

      id = R.id.textViewMenusOpenModeLook;
      TextView textViewMenusOpenModeLook = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusOpenModeLook == null) {
        break missingId;
      }

      id = R.id.textViewMenusRegeneration;
      TextView textViewMenusRegeneration = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusRegeneration == null) {
        break missingId;
      }

      id = R.id.textViewMenusSetting;
      TextView textViewMenusSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusSetting == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every id check. A wrong root type
      // therefore surfaces as a ClassCastException rather than as the missing-view message.
      return new CadmainPopupwindowTopMenusBinding((LinearLayout) rootView, ivTriangle,
          textViewMenusFileExport, textViewMenusFileInfo, textViewMenusHelp, textViewMenusHistory,
          textViewMenusNoteHide, textViewMenusNoteShow, textViewMenusOpenModeEdit,
          textViewMenusOpenModeLook, textViewMenusRegeneration, textViewMenusSetting);
    }
    // Maps the failing id to its resource name so the NullPointerException text identifies the
    // view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
