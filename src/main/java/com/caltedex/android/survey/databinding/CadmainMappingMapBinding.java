/*
 * Binds the views of the cadmain_mapping_map layout to typed final fields: under a LinearLayout
 * root, three buttons, an image button, two image views, a progress bar, two text views and a
 * custom fixed layout. inflate builds the tree from the layout and passes it to bind. bind finds
 * each child by id in a fixed order and calls the private constructor only when all ten are
 * present. Otherwise it throws a NullPointerException naming the first missing id. The fields are
 * set once, and the tree is reached through getRoot.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.StoneFiexedLayout;

public final class CadmainMappingMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMapLocationSelect;

  @NonNull
  public final Button buttonMapPhotoSelect;

  @NonNull
  public final Button buttonMapSubmit;

  /**
   * Typed ImageButton despite its imageView prefix; the layout's view with this id must be an
   * ImageButton or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton imageViewMapClose;

  @NonNull
  public final ImageView imageViewMapPhotoShow;

  @NonNull
  public final ImageView imageViewMappingMapEdit;

  @NonNull
  public final ProgressBar progressBarMapPhotoLoading;

  @NonNull
  public final TextView textViewMapLocationShow;

  @NonNull
  public final TextView textViewMapPhotoName;

  /**
   * A custom layout type from an outside widget package; bind requires the view with id
   * viewMapPhotoShow to be of that class.
   */
  @NonNull
  public final StoneFiexedLayout viewMapPhotoShow;

  private CadmainMappingMapBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMapLocationSelect, @NonNull Button buttonMapPhotoSelect,
      @NonNull Button buttonMapSubmit, @NonNull ImageButton imageViewMapClose,
      @NonNull ImageView imageViewMapPhotoShow, @NonNull ImageView imageViewMappingMapEdit,
      @NonNull ProgressBar progressBarMapPhotoLoading, @NonNull TextView textViewMapLocationShow,
      @NonNull TextView textViewMapPhotoName, @NonNull StoneFiexedLayout viewMapPhotoShow) {
    this.rootView = rootView;
    this.buttonMapLocationSelect = buttonMapLocationSelect;
    this.buttonMapPhotoSelect = buttonMapPhotoSelect;
    this.buttonMapSubmit = buttonMapSubmit;
    this.imageViewMapClose = imageViewMapClose;
    this.imageViewMapPhotoShow = imageViewMapPhotoShow;
    this.imageViewMappingMapEdit = imageViewMappingMapEdit;
    this.progressBarMapPhotoLoading = progressBarMapPhotoLoading;
    this.textViewMapLocationShow = textViewMapLocationShow;
    this.textViewMapPhotoName = textViewMapPhotoName;
    this.viewMapPhotoShow = viewMapPhotoShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to be resolved
   * against, and the caller must attach the root itself.
   */
  @NonNull
  public static CadmainMappingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMappingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params for the root from
    // parent, while the adding is left to the next step. When attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_mapping_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMappingMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup sets id first and breaks on null, so the id left after a break is the first
    // missing view in the order below. For example, a layout lacking progressBarMapPhotoLoading
    // gets past the six views before it and reports that id.
    missingId: {
      id = R.id.buttonMapLocationSelect;
      Button buttonMapLocationSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapLocationSelect == null) {
        break missingId;
      }

      id = R.id.buttonMapPhotoSelect;
      Button buttonMapPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapPhotoSelect == null) {
        break missingId;
      }

      id = R.id.buttonMapSubmit;
      Button buttonMapSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapSubmit == null) {
        break missingId;
      }

      id = R.id.imageViewMapClose;
      ImageButton imageViewMapClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapClose == null) {
        break missingId;
      }

      id = R.id.imageViewMapPhotoShow;
      ImageView imageViewMapPhotoShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapPhotoShow == null) {
        break missingId;
      }

      id = R.id.imageViewMappingMap_Edit;
      ImageView imageViewMappingMapEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMappingMapEdit == null) {
        break missingId;
      }

      id = R.id.progressBarMapPhotoLoading;
      ProgressBar progressBarMapPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMapPhotoLoading == null) {
        break missingId;
      }

      id = R.id.textViewMapLocationShow;
      TextView textViewMapLocationShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapLocationShow == null) {
        break missingId;
      }

      id = R.id.textViewMapPhotoName;
      TextView textViewMapPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapPhotoName == null) {
        break missingId;
      }

      id = R.id.viewMapPhotoShow;
      StoneFiexedLayout viewMapPhotoShow = ViewBindings.findChildViewById(rootView, id);
      if (viewMapPhotoShow == null) {
        break missingId;
      }

      // All ten views exist at this point; the root must itself be a LinearLayout, or the cast
      // throws ClassCastException.
      return new CadmainMappingMapBinding((LinearLayout) rootView, buttonMapLocationSelect,
          buttonMapPhotoSelect, buttonMapSubmit, imageViewMapClose, imageViewMapPhotoShow,
          imageViewMappingMapEdit, progressBarMapPhotoLoading, textViewMapLocationShow,
          textViewMapPhotoName, viewMapPhotoShow);
    }
    // Turns the id into its resource name for the message; a missing view is reported as a
    // NullPointerException, not as a resource or state error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
