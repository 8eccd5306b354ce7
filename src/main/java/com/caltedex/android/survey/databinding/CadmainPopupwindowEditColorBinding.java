/*
 * Binds the layout resource cadmain_popupwindow_edit_color to typed fields: eight ImageButtons
 * whose ids carry colour names, one ImageView and the LinearLayout root. Callers either inflate
 * through one of the two inflate methods or pass an existing view to bind. All routes converge on
 * bind, which resolves the nine children in a fixed order and constructs the instance only if
 * every one is present. The fields are final and set once, so a binding always reflects the view
 * tree it was created from.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainPopupwindowEditColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonColorBlack;

  @NonNull
  public final ImageButton buttonColorBlue;

  @NonNull
  public final ImageButton buttonColorCyan;

  @NonNull
  public final ImageButton buttonColorGreen;

  @NonNull
  public final ImageButton buttonColorPurple;

  @NonNull
  public final ImageButton buttonColorRed;

  @NonNull
  public final ImageButton buttonColorWhite;

  @NonNull
  public final ImageButton buttonColorYellow;

  @NonNull
  public final ImageView ivTriangle;

  private CadmainPopupwindowEditColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonColorBlack, @NonNull ImageButton buttonColorBlue,
      @NonNull ImageButton buttonColorCyan, @NonNull ImageButton buttonColorGreen,
      @NonNull ImageButton buttonColorPurple, @NonNull ImageButton buttonColorRed,
      @NonNull ImageButton buttonColorWhite, @NonNull ImageButton buttonColorYellow,
      @NonNull ImageView ivTriangle) {
    this.rootView = rootView;
    this.buttonColorBlack = buttonColorBlack;
    this.buttonColorBlue = buttonColorBlue;
    this.buttonColorCyan = buttonColorCyan;
    this.buttonColorGreen = buttonColorGreen;
    this.buttonColorPurple = buttonColorPurple;
    this.buttonColorRed = buttonColorRed;
    this.buttonColorWhite = buttonColorWhite;
    this.buttonColorYellow = buttonColorYellow;
    this.ivTriangle = ivTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the inflated root gets no parent layout parameters and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually below keeps one inflate path for both cases. With
    // attachToParent true but parent null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_edit_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block replaces nested ifs: any failed lookup breaks straight to the throw after
    // the block and skips the remaining lookups. So with both black and blue missing, only black
    // is reported.
    missingId: {
      id = R.id.buttonColor_black;
      ImageButton buttonColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorBlack == null) {
        break missingId;
      }

      id = R.id.buttonColor_blue;
      ImageButton buttonColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorBlue == null) {
        break missingId;
      }

      id = R.id.buttonColor_cyan;
      ImageButton buttonColorCyan = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorCyan == null) {
        break missingId;
      }

      id = R.id.buttonColor_green;
      ImageButton buttonColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorGreen == null) {
        break missingId;
      }

      id = R.id.buttonColor_purple;
      ImageButton buttonColorPurple = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorPurple == null) {
        break missingId;
      }

      id = R.id.buttonColor_red;
      ImageButton buttonColorRed = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorRed == null) {
        break missingId;
      }

      id = R.id.buttonColor_white;
      ImageButton buttonColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorWhite == null) {
        break missingId;
      }

      id = R.id.buttonColor_yellow;
      ImageButton buttonColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorYellow == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The LinearLayout cast means a layout whose
      // root is another view type fails here with ClassCastException even though every child was
      // found.
      return new CadmainPopupwindowEditColorBinding((LinearLayout) rootView, buttonColorBlack,
          buttonColorBlue, buttonColorCyan, buttonColorGreen, buttonColorPurple, buttonColorRed,
          buttonColorWhite, buttonColorYellow, ivTriangle);
    }
    // id holds the last id assigned before the break, which is the missing one; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
