/*
 * Binds R.layout.popup_cad_note_image_list: a LinearLayout root holding a GridView, a header, a
 * title, two image buttons, a plain Button and a second LinearLayout. inflate builds the view tree
 * and passes its root to bind. bind resolves the seven children in a fixed order. It returns a
 * binding only when each lookup finds a view, and otherwise throws with the first missing id. The
 * references are final, so a binding keeps the views it found when bind ran.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * R.layout.popup_cad_note_image_list
 */
public final class PopupCadNoteImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name comes from the resource id appDataShow_GridView, with the underscore removed.
   */
  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  /**
   * The view under this id is bound as a LinearLayout, so this field exposes only LinearLayout
   * methods unless callers cast it.
   */
  @NonNull
  public final LinearLayout radioGroupFileOperation;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageButton viewNoteImageAdd;

  @NonNull
  public final ImageButton viewNoteImageBack;

  /**
   * Typed as Button, while the two neighbouring controls are ImageButtons.
   */
  @NonNull
  public final Button viewNoteImageOK;

  /**
   * Only bind calls this, after confirming that all seven views are non-null.
   */
  private PopupCadNoteImageListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull LinearLayout linearlayoutHeader,
      @NonNull LinearLayout radioGroupFileOperation, @NonNull TextView textViewTitle,
      @NonNull ImageButton viewNoteImageAdd, @NonNull ImageButton viewNoteImageBack,
      @NonNull Button viewNoteImageOK) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.textViewTitle = textViewTitle;
    this.viewNoteImageAdd = viewNoteImageAdd;
    this.viewNoteImageBack = viewNoteImageBack;
    this.viewNoteImageOK = viewNoteImageOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The view is attached below so that bind
    // always gets this layout's root.
    View root = inflater.inflate(R.layout.popup_cad_note_image_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteImageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.appDataShow_GridView;
      GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.radioGroupFileOperation;
      // Succeeds for any view under this id that is a LinearLayout or a subclass of one. A view of
      // any other class throws ClassCastException here.
      LinearLayout radioGroupFileOperation = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFileOperation == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewNoteImageAdd;
      ImageButton viewNoteImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageAdd == null) {
        break missingId;
      }

      id = R.id.viewNoteImageBack;
      ImageButton viewNoteImageBack = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageBack == null) {
        break missingId;
      }

      id = R.id.viewNoteImageOK;
      Button viewNoteImageOK = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageOK == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new PopupCadNoteImageListBinding((LinearLayout) rootView, appDataShowGridView,
          linearlayoutHeader, radioGroupFileOperation, textViewTitle, viewNoteImageAdd,
          viewNoteImageBack, viewNoteImageOK);
    }
    // id holds the lookup that ended the block. If everything up to viewNoteImageBack resolves but
    // viewNoteImageOK does not, the message names viewNoteImageOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
