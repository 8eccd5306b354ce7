/*
 * Binds the cadmain_mapping_photo layout, a LinearLayout root with an edit text, two image views
 * and three text views, to final fields. inflate creates the tree and hands it to bind, which
 * finds the six children by id and builds the binding. If it cannot find one, it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainMappingPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextMapPhotoFileName;

  @NonNull
  public final ImageView imageViewMapPhotoFileEdit;

  @NonNull
  public final ImageView imageViewMapPhotoFileShow;

  @NonNull
  public final TextView textViewMapPhotoCancel;

  @NonNull
  public final TextView textViewMapPhotoError;

  @NonNull
  public final TextView textViewMapPhotoSubmit;

  /**
   * Reached only through bind, which passes six views already checked non-null, so the fields
   * never hold null.
   */
  private CadmainMappingPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextMapPhotoFileName, @NonNull ImageView imageViewMapPhotoFileEdit,
      @NonNull ImageView imageViewMapPhotoFileShow, @NonNull TextView textViewMapPhotoCancel,
      @NonNull TextView textViewMapPhotoError, @NonNull TextView textViewMapPhotoSubmit) {
    this.rootView = rootView;
    this.editTextMapPhotoFileName = editTextMapPhotoFileName;
    this.imageViewMapPhotoFileEdit = imageViewMapPhotoFileEdit;
    this.imageViewMapPhotoFileShow = imageViewMapPhotoFileShow;
    this.textViewMapPhotoCancel = textViewMapPhotoCancel;
    this.textViewMapPhotoError = textViewMapPhotoError;
    this.textViewMapPhotoSubmit = textViewMapPhotoSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the returned root has no
   * parent and must be added by the caller.
   */
  @NonNull
  public static CadmainMappingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMappingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here and done by hand below, so the binding is built the same way
    // whether or not the root is attached. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.cadmain_mapping_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMappingPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The six lookups run in field order, and the first null breaks out with id still set to that
    // view's id. For a layout lacking textViewMapPhotoError, the first four succeed and that id is
    // reported.
    missingId: {
      id = R.id.editTextMapPhotoFileName;
      // A view found under this id but of another class fails the cast on assignment with
      // ClassCastException instead of breaking out.
      EditText editTextMapPhotoFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextMapPhotoFileName == null) {
        break missingId;
      }

      id = R.id.imageViewMapPhotoFileEdit;
      ImageView imageViewMapPhotoFileEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapPhotoFileEdit == null) {
        break missingId;
      }

      id = R.id.imageViewMapPhotoFileShow;
      ImageView imageViewMapPhotoFileShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapPhotoFileShow == null) {
        break missingId;
      }

      id = R.id.textViewMapPhotoCancel;
      TextView textViewMapPhotoCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapPhotoCancel == null) {
        break missingId;
      }

      id = R.id.textViewMapPhotoError;
      TextView textViewMapPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapPhotoError == null) {
        break missingId;
      }

      id = R.id.textViewMapPhotoSubmit;
      TextView textViewMapPhotoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapPhotoSubmit == null) {
        break missingId;
      }

      return new CadmainMappingPhotoBinding((LinearLayout) rootView, editTextMapPhotoFileName,
          imageViewMapPhotoFileEdit, imageViewMapPhotoFileShow, textViewMapPhotoCancel,
          textViewMapPhotoError, textViewMapPhotoSubmit);
    }
    // Builds the message from the resource name of id, so the error names the missing view in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
