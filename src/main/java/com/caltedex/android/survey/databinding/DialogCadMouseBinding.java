/*
 * Wraps the dialog_cad_mouse layout, whose root is a LinearLayout. The tree holds a SwitchButton
 * from the com.kyleduo.switchbutton library, an image view, and OK and Cancel buttons. The inflate
 * overloads build the tree and hand it to bind. bind resolves the four views by id and returns
 * them with the root as final fields. Callers read or toggle the switch and react to the buttons
 * through these fields.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogCadMouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * A third-party switch widget, not a framework one. Its checked state is read and set through
   * this reference.
   */
  @NonNull
  public final SwitchButton customSwitchButtonSimulationMouse;

  @NonNull
  public final ImageView imageViewSwitchShow;

  private DialogCadMouseBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull SwitchButton customSwitchButtonSimulationMouse,
      @NonNull ImageView imageViewSwitchShow) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.customSwitchButtonSimulationMouse = customSwitchButtonSimulationMouse;
    this.imageViewSwitchShow = imageViewSwitchShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadMouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only supplies layout params. The root is
    // attached afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cad_mouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadMouseBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup. When a view is missing, the break keeps its id so the error below
    // can name it.
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      // If the layout declares a different class under this id, the assignment fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.customSwitchButtonSimulationMouse;
      SwitchButton customSwitchButtonSimulationMouse = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonSimulationMouse == null) {
        break missingId;
      }

      id = R.id.imageViewSwitchShow;
      ImageView imageViewSwitchShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwitchShow == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the root to be a
      // LinearLayout.
      return new DialogCadMouseBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, customSwitchButtonSimulationMouse, imageViewSwitchShow);
    }
    // getResourceName gives the readable resource name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
