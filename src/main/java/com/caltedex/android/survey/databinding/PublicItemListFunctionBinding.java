/*
 * Builds a typed holder for the three views of the public_item_list_function layout: an icon and
 * two text views. The inflate methods inflate the layout and pass its root to bind, which looks up
 * each view by id and then calls the private constructor. If any view is absent, bind throws with
 * the missing id's resource name instead of returning.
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

@SuppressWarnings({"all", "unchecked"})
public final class PublicItemListFunctionBinding implements ViewBinding {
  // Root of the layout, returned by getRoot; bind requires it to be a LinearLayout.
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imageViewFunctionIcon;

  @NonNull public final TextView textViewFunctionDesc;

  @NonNull public final TextView textViewFunctionName;

  private PublicItemListFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFunctionIcon, @NonNull TextView textViewFunctionDesc,
      @NonNull TextView textViewFunctionName) {
    this.rootView = rootView;
    this.imageViewFunctionIcon = imageViewFunctionIcon;
    this.textViewFunctionDesc = textViewFunctionDesc;
    this.textViewFunctionName = textViewFunctionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the inflater returns the layout root for bind, while parent
    // still supplies layout parameters. When attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.public_item_list_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Any failed lookup breaks to the error path; only when all three views are found does the
    // block return.
    missingId: {
      id = R.id.imageViewFunctionIcon;
      ImageView imageViewFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFunctionIcon == null) {
        break missingId;
      }

      id = R.id.textViewFunctionDesc;
      TextView textViewFunctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunctionDesc == null) {
        break missingId;
      }

      id = R.id.textViewFunctionName;
      TextView textViewFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunctionName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PublicItemListFunctionBinding((LinearLayout) rootView, imageViewFunctionIcon,
          textViewFunctionDesc, textViewFunctionName);
    }
    // If, say, only textViewFunctionDesc is missing, id still holds that id and the message names
    // package:id/textViewFunctionDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
