/*
 * Holds the views of R.layout.image_show_item as final fields so callers need no findViewById
 * calls. Either inflate overload builds the layout and passes its root to bind; bind can also be
 * called on a view already inflated from this layout. bind looks up four child views by id and
 * returns a binding only when every one is found. Otherwise it throws, naming the id it could not
 * find.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * R.layout.image_show_item
 */
public final class ImageShowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final PhotoView photoViewShow;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final LinearLayout viewProgress;

  private ImageShowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull PhotoView photoViewShow,
      @NonNull ProgressBar progressbarDialogProcess, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.photoViewShow = photoViewShow;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no container to build params from,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given: the parent is used only to
    // build layout params. With true, inflate would return the parent instead of the layout root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.image_show_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.photoViewShow;
      PhotoView photoViewShow = ViewBindings.findChildViewById(rootView, id);
      if (photoViewShow == null) {
        break missingId;
      }

      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root is one; a root of any other class
      // throws ClassCastException here.
      return new ImageShowItemBinding((RelativeLayout) rootView, imageViewThumb, photoViewShow,
          progressbarDialogProcess, viewProgress);
    }
    // id still holds the lookup that failed. For example, if imageViewThumb is found but
    // photoViewShow is not, id is left at R.id.photoViewShow. The message then ends with that id's
    // full name in package:id/photoViewShow form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
