/*
 * Wraps the popup_newfile_page layout so callers reach its LinearLayout root, imageViewClosePage
 * and textViewFileAdd through typed final fields. Both inflate overloads end in bind. The private
 * constructor leaves bind as the one place the child views are looked up and checked.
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

public final class PopupNewfilePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClosePage;

  @NonNull
  public final TextView textViewFileAdd;

  private PopupNewfilePageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClosePage, @NonNull TextView textViewFileAdd) {
    this.rootView = rootView;
    this.imageViewClosePage = imageViewClosePage;
    this.textViewFileAdd = textViewFileAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Parent only supplies layout parameters, and the explicit
    // addView below does the attaching, so passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_newfile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewfilePageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so on a break it holds the id of the first missing
    // child in lookup order. If imageViewClosePage is found but textViewFileAdd is not, the
    // message names textViewFileAdd.
    missingId: {
      id = R.id.imageViewClosePage;
      ImageView imageViewClosePage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClosePage == null) {
        break missingId;
      }

      id = R.id.textViewFileAdd;
      TextView textViewFileAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileAdd == null) {
        break missingId;
      }

      return new PopupNewfilePageBinding((LinearLayout) rootView, imageViewClosePage,
          textViewFileAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
