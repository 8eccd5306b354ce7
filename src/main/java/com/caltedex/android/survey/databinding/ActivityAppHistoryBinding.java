/*
 * Binds the activity_app_history layout to a holder that exposes its LinearLayout root and one
 * TextView. inflate builds the tree and calls bind, which needs only that single lookup to
 * succeed. If no view with ID textViewHistory is found, bind throws a NullPointerException naming
 * it instead of returning a binding.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityAppHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewHistory;

  private ActivityAppHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewHistory) {
    this.rootView = rootView;
    this.textViewHistory = textViewHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is what comes back. The parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_app_history, parent, false);
    // With attachToParent true, parent must be non-null, otherwise this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.textViewHistory;
      TextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAppHistoryBinding((LinearLayout) rootView, textViewHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
