/*
 * Holds typed references to the LinearLayout root, imageViewErrorIcon and textViewErrorTips of the
 * popup_webview_error_page layout. inflate creates the tree and passes it to bind. bind also
 * accepts a tree inflated elsewhere, and either way it returns a binding only when both children
 * are present.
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

public final class PopupWebviewErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewErrorIcon;

  @NonNull
  public final TextView textViewErrorTips;

  private PopupWebviewErrorPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewErrorIcon, @NonNull TextView textViewErrorTips) {
    this.rootView = rootView;
    this.imageViewErrorIcon = imageViewErrorIcon;
    this.textViewErrorTips = textViewErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebviewErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebviewErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout parameters for the root even though attachment is left
    // to the addView call that follows.
    View root = inflater.inflate(R.layout.popup_webview_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebviewErrorPageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // imageViewErrorIcon is searched first, so a layout lacking both children reports
    // imageViewErrorIcon, never textViewErrorTips.
    missingId: {
      id = R.id.imageViewErrorIcon;
      ImageView imageViewErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewErrorIcon == null) {
        break missingId;
      }

      id = R.id.textViewErrorTips;
      TextView textViewErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTips == null) {
        break missingId;
      }

      return new PopupWebviewErrorPageBinding((LinearLayout) rootView, imageViewErrorIcon,
          textViewErrorTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
