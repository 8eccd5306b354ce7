/*
 * Binds the cadmain_loading layout, giving typed, non-null access to a close button, a progress
 * container, a logo image, two prompt images, a round progress view and a number TextView. Both
 * inflate overloads end in bind, which looks up the seven children in a fixed order, throws naming
 * the first missing one, and otherwise passes them to the private constructor. Every field is
 * final, so one binding keeps the same views for its whole lifetime.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.rensabex.view.CADRoundProgressView;

public final class CadmainLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCADLoadingClose;

  /**
   * Held as its own LinearLayout reference, separate from rootView; bind finds it among the root's
   * children under its own ID.
   */
  @NonNull
  public final LinearLayout cadviewProgressLayout;

  @NonNull
  public final ImageView imageViewCADLoadingLogo;

  @NonNull
  public final ImageView mainPromptProgress0;

  @NonNull
  public final ImageView mainPromptProgress1;

  /**
   * Typed as CADRoundProgressView, so the view found under this ID must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CADRoundProgressView roundProgressBarView;

  @NonNull
  public final TextView textViewCADLoadingNumber;

  /**
   * Private, so instances come only from bind, which has already rejected null for all seven
   * children.
   */
  private CadmainLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCADLoadingClose, @NonNull LinearLayout cadviewProgressLayout,
      @NonNull ImageView imageViewCADLoadingLogo, @NonNull ImageView mainPromptProgress0,
      @NonNull ImageView mainPromptProgress1, @NonNull CADRoundProgressView roundProgressBarView,
      @NonNull TextView textViewCADLoadingNumber) {
    this.rootView = rootView;
    this.buttonCADLoadingClose = buttonCADLoadingClose;
    this.cadviewProgressLayout = cadviewProgressLayout;
    this.imageViewCADLoadingLogo = imageViewCADLoadingLogo;
    this.mainPromptProgress0 = mainPromptProgress0;
    this.mainPromptProgress1 = mainPromptProgress1;
    this.roundProgressBarView = roundProgressBarView;
    this.textViewCADLoadingNumber = textViewCADLoadingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root stays the loading layout's own LinearLayout; the parent, if any,
    // only supplies layout params, and attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: close button, progress layout, logo, both prompt images, round
    // progress view, then number text. For example, if only the round progress view is missing,
    // the first five are found and the break leaves id equal to R.id.roundProgressBarView.
    missingId: {
      id = R.id.buttonCADLoading_Close;
      Button buttonCADLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonCADLoadingClose == null) {
        break missingId;
      }

      id = R.id.cadview_progress_layout;
      LinearLayout cadviewProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (cadviewProgressLayout == null) {
        break missingId;
      }

      id = R.id.imageViewCADLoading_Logo;
      ImageView imageViewCADLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCADLoadingLogo == null) {
        break missingId;
      }

      id = R.id.main_prompt_progress0;
      ImageView mainPromptProgress0 = ViewBindings.findChildViewById(rootView, id);
      if (mainPromptProgress0 == null) {
        break missingId;
      }

      id = R.id.main_prompt_progress1;
      ImageView mainPromptProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (mainPromptProgress1 == null) {
        break missingId;
      }

      id = R.id.roundProgressBarView;
      CADRoundProgressView roundProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBarView == null) {
        break missingId;
      }

      id = R.id.textViewCADLoading_Number;
      TextView textViewCADLoadingNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCADLoadingNumber == null) {
        break missingId;
      }

      return new CadmainLoadingBinding((LinearLayout) rootView, buttonCADLoadingClose,
          cadviewProgressLayout, imageViewCADLoadingLogo, mainPromptProgress0, mainPromptProgress1,
          roundProgressBarView, textViewCADLoadingNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of that one ID; any later missing children are
    // not reported in the same call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
