/*
 * Binds the public_item_grid_ad layout, whose root is a StoneSquareLayout, to an icon and four
 * text views. Both inflate overloads pass the new tree to bind. bind finds each child by id in a
 * fixed order, throws at the first one missing, and otherwise passes the root and children to the
 * private constructor.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.StoneSquareLayout;

public final class PublicItemGridAdBinding implements ViewBinding {
  /**
   * Typed as StoneSquareLayout, so bind's cast throws ClassCastException when given a root of any
   * other class.
   */
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final ImageView imageViewAdIcon;

  @NonNull
  public final TextView textViewAdMark;

  @NonNull
  public final TextView textViewAdName;

  @NonNull
  public final TextView textViewAdSubject;

  /**
   * The field drops the underscore of its layout id R.id.textViewFlowAD_Cancel, so searches for
   * the id will not match this name.
   */
  @NonNull
  public final TextView textViewFlowADCancel;

  /**
   * Private, so bind's null checks have passed before any instance exists.
   */
  private PublicItemGridAdBinding(@NonNull StoneSquareLayout rootView,
      @NonNull ImageView imageViewAdIcon, @NonNull TextView textViewAdMark,
      @NonNull TextView textViewAdName, @NonNull TextView textViewAdSubject,
      @NonNull TextView textViewFlowADCancel) {
    this.rootView = rootView;
    this.imageViewAdIcon = imageViewAdIcon;
    this.textViewAdMark = textViewAdMark;
    this.textViewAdName = textViewAdName;
    this.textViewAdSubject = textViewAdSubject;
    this.textViewFlowADCancel = textViewFlowADCancel;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.public_item_grid_ad, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewAdIcon;
      ImageView imageViewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdIcon == null) {
        break missingId;
      }

      id = R.id.textViewAdMark;
      TextView textViewAdMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdMark == null) {
        break missingId;
      }

      id = R.id.textViewAdName;
      TextView textViewAdName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdName == null) {
        break missingId;
      }

      id = R.id.textViewAdSubject;
      TextView textViewAdSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdSubject == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only after the other four are found.
      id = R.id.textViewFlowAD_Cancel;
      TextView textViewFlowADCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlowADCancel == null) {
        break missingId;
      }

      return new PublicItemGridAdBinding((StoneSquareLayout) rootView, imageViewAdIcon,
          textViewAdMark, textViewAdName, textViewAdSubject, textViewFlowADCancel);
    }
    // Example: if textViewAdName is missing, id holds R.id.textViewAdName, and the message ends
    // with id/textViewAdName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
