/*
 * Binds the cadmain_mapping_relation_excel layout to final fields: under a LinearLayout root,
 * fourteen views in all, namely a button, an edit text, image views and image buttons, a table
 * view, a text view and two nested LinearLayouts. inflate builds the tree from the layout and
 * passes it to bind. bind looks each view up by id in field order and calls the private
 * constructor only when all fourteen are present. The first missing one ends binding with a
 * NullPointerException naming its id. The fields are assigned once, and the root is reached
 * through getRoot.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.excel.SmartTable;

public final class CadmainMappingRelationExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three reload-named views of different types: this Button, the ImageButton
   * imageViewExcelReload and the ImageView imageViewExcelReload1, each bound from its own id.
   */
  @NonNull
  public final Button buttonExcelReload1;

  @NonNull
  public final EditText editTextExcelFindValue;

  @NonNull
  public final ImageView imageViewExcelClearValue;

  /**
   * The close, find, find-down, find-up and reload fields are ImageButtons despite their imageView
   * prefix, and bind requires those types for their ids.
   */
  @NonNull
  public final ImageButton imageViewExcelClose;

  @NonNull
  public final ImageButton imageViewExcelFind;

  @NonNull
  public final ImageButton imageViewExcelFindDown;

  @NonNull
  public final ImageButton imageViewExcelFindUp;

  @NonNull
  public final ImageButton imageViewExcelReload;

  @NonNull
  public final ImageView imageViewExcelReload1;

  @NonNull
  public final ImageView imageViewMappingTipsMessageHelp;

  /**
   * Table view from an outside package; the view with id smartTable must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartTable smartTable;

  @NonNull
  public final TextView textViewMappingTipsMessageValue;

  /**
   * Both LinearLayout fields are children found by id under the root, distinct from the private
   * rootView even though they share its type.
   */
  @NonNull
  public final LinearLayout viewExcelReloadShow;

  @NonNull
  public final LinearLayout viewTipsMessage;

  private CadmainMappingRelationExcelBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonExcelReload1, @NonNull EditText editTextExcelFindValue,
      @NonNull ImageView imageViewExcelClearValue, @NonNull ImageButton imageViewExcelClose,
      @NonNull ImageButton imageViewExcelFind, @NonNull ImageButton imageViewExcelFindDown,
      @NonNull ImageButton imageViewExcelFindUp, @NonNull ImageButton imageViewExcelReload,
      @NonNull ImageView imageViewExcelReload1, @NonNull ImageView imageViewMappingTipsMessageHelp,
      @NonNull SmartTable smartTable, @NonNull TextView textViewMappingTipsMessageValue,
      @NonNull LinearLayout viewExcelReloadShow, @NonNull LinearLayout viewTipsMessage) {
    this.rootView = rootView;
    this.buttonExcelReload1 = buttonExcelReload1;
    this.editTextExcelFindValue = editTextExcelFindValue;
    this.imageViewExcelClearValue = imageViewExcelClearValue;
    this.imageViewExcelClose = imageViewExcelClose;
    this.imageViewExcelFind = imageViewExcelFind;
    this.imageViewExcelFindDown = imageViewExcelFindDown;
    this.imageViewExcelFindUp = imageViewExcelFindUp;
    this.imageViewExcelReload = imageViewExcelReload;
    this.imageViewExcelReload1 = imageViewExcelReload1;
    this.imageViewMappingTipsMessageHelp = imageViewMappingTipsMessageHelp;
    this.smartTable = smartTable;
    this.textViewMappingTipsMessageValue = textViewMappingTipsMessageValue;
    this.viewExcelReloadShow = viewExcelReloadShow;
    this.viewTipsMessage = viewTipsMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static CadmainMappingRelationExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMappingRelationExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false gives the root layout params from parent. The
    // add happens only below and only when requested, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cadmain_mapping_relation_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMappingRelationExcelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Fourteen lookups run in field order with id set before each, so after a break id holds the
    // first missing view. For example, if smartTable is absent, the ten lookups before it succeed
    // and the error reports smartTable.
    missingId: {
      id = R.id.buttonExcelReload1;
      Button buttonExcelReload1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonExcelReload1 == null) {
        break missingId;
      }

      id = R.id.editTextExcelFindValue;
      EditText editTextExcelFindValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextExcelFindValue == null) {
        break missingId;
      }

      id = R.id.imageViewExcelClearValue;
      ImageView imageViewExcelClearValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExcelClearValue == null) {
        break missingId;
      }

      id = R.id.imageViewExcelClose;
      ImageButton imageViewExcelClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExcelClose == null) {
        break missingId;
      }

      id = R.id.imageViewExcelFind;
      ImageButton imageViewExcelFind = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExcelFind == null) {
        break missingId;
      }

      id = R.id.imageViewExcelFindDown;
      ImageButton imageViewExcelFindDown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExcelFindDown == null) {
        break missingId;
      }

      id = R.id.imageViewExcelFindUp;
      ImageButton imageViewExcelFindUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExcelFindUp == null) {
        break missingId;
      }

      id = R.id.imageViewExcelReload;
      ImageButton imageViewExcelReload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExcelReload == null) {
        break missingId;
      }

      id = R.id.imageViewExcelReload1;
      ImageView imageViewExcelReload1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExcelReload1 == null) {
        break missingId;
      }

      id = R.id.imageViewMappingTipsMessageHelp;
      ImageView imageViewMappingTipsMessageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMappingTipsMessageHelp == null) {
        break missingId;
      }

      id = R.id.smartTable;
      SmartTable smartTable = ViewBindings.findChildViewById(rootView, id);
      if (smartTable == null) {
        break missingId;
      }

      id = R.id.textViewMappingTipsMessageValue;
      TextView textViewMappingTipsMessageValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewMappingTipsMessageValue == null) {
        break missingId;
      }

      id = R.id.viewExcelReloadShow;
      LinearLayout viewExcelReloadShow = ViewBindings.findChildViewById(rootView, id);
      if (viewExcelReloadShow == null) {
        break missingId;
      }

      id = R.id.viewTipsMessage;
      LinearLayout viewTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsMessage == null) {
        break missingId;
      }

      // Every lookup found a view. rootView itself is cast to LinearLayout here and throws
      // ClassCastException if the layout's root is another type.
      return new CadmainMappingRelationExcelBinding((LinearLayout) rootView, buttonExcelReload1,
          editTextExcelFindValue, imageViewExcelClearValue, imageViewExcelClose, imageViewExcelFind,
          imageViewExcelFindDown, imageViewExcelFindUp, imageViewExcelReload, imageViewExcelReload1,
          imageViewMappingTipsMessageHelp, smartTable, textViewMappingTipsMessageValue,
          viewExcelReloadShow, viewTipsMessage);
    }
    // Resolves id to its resource name, so the NullPointerException message identifies the view in
    // package:id/name form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
