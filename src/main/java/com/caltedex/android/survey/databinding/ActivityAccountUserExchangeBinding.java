/*
 * Binds the activity_account_user_exchange layout, whose LinearLayout root holds an EditText, an
 * ImageView, a Button and a container LinearLayout, each exposed as a final field. inflate builds
 * the tree and passes it to bind. bind finds the four children by id, reuses the root as
 * mainLayout, and builds the object only if all four exist.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityAccountUserExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ImageView imageViewValueClear;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout viewEditNickName;

  private ActivityAccountUserExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSave, @NonNull EditText editTextValue,
      @NonNull ImageView imageViewValueClear, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout viewEditNickName) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextValue = editTextValue;
    this.imageViewValueClear = imageViewValueClear;
    this.mainLayout = mainLayout;
    this.viewEditNickName = viewEditNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUserExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent for layout params and leaves it detached; the caller must
    // place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUserExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of through the inflater keeps the returned view as the
    // layout root that bind expects. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_user_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountUserExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so the exception after the block can name the view that
      // caused the break. The order here is also the order in which missing views are reported.
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextValue;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.imageViewValueClear;
      ImageView imageViewValueClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValueClear == null) {
        break missingId;
      }

      // Unlike the other fields this one needs no search: mainLayout is the root itself, and a
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.viewEditNickName;
      LinearLayout viewEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (viewEditNickName == null) {
        break missingId;
      }

      return new ActivityAccountUserExchangeBinding((LinearLayout) rootView, buttonSave, editTextValue,
          imageViewValueClear, mainLayout, viewEditNickName);
    }
    // Example: a tree without viewEditNickName passes the first three checks, breaks with id set
    // to R.id.viewEditNickName, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
