/*
 * Holds typed references to the views of the activity_account_third_part layout. An instance comes
 * either from inflate, which builds the layout and hands its root to bind, or from bind called
 * directly on a view tree built elsewhere. bind looks up each required child by id and builds the
 * object only when all nine are found; otherwise it throws, naming the first id that is missing.
 * The root LinearLayout is exposed both by getRoot() and as mainLayout, and these are the same
 * object.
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

public final class ActivityAccountThirdPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewThirdName1;

  @NonNull
  public final TextView textViewThirdName2;

  @NonNull
  public final TextView textViewThirdName3;

  @NonNull
  public final TextView textViewThirdType1;

  @NonNull
  public final TextView textViewThirdType2;

  @NonNull
  public final TextView textViewThirdType3;

  @NonNull
  public final LinearLayout viewThird1;

  @NonNull
  public final LinearLayout viewThird2;

  @NonNull
  public final LinearLayout viewThird3;

  private ActivityAccountThirdPartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView textViewThirdName1,
      @NonNull TextView textViewThirdName2, @NonNull TextView textViewThirdName3,
      @NonNull TextView textViewThirdType1, @NonNull TextView textViewThirdType2,
      @NonNull TextView textViewThirdType3, @NonNull LinearLayout viewThird1,
      @NonNull LinearLayout viewThird2, @NonNull LinearLayout viewThird3) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.textViewThirdName1 = textViewThirdName1;
    this.textViewThirdName2 = textViewThirdName2;
    this.textViewThirdName3 = textViewThirdName3;
    this.textViewThirdType1 = textViewThirdType1;
    this.textViewThirdType2 = textViewThirdType2;
    this.textViewThirdType3 = textViewThirdType3;
    this.viewThird1 = viewThird1;
    this.viewThird2 = viewThird2;
    this.viewThird3 = viewThird3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountThirdPartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false build the tree detached, with no layout params taken from any
    // container, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountThirdPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true LayoutInflater
    // returns the parent and not the layout root that bind needs. Passing parent still lets it
    // supply layout params. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_third_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountThirdPartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // on the view that was not found. Lookups run in field order, so only the first missing view
    // is reported. Example: if textViewThirdName1 is found but textViewThirdName2 is not, the
    // block exits with id equal to R.id.textViewThirdName2.
    missingId: {
      // mainLayout needs no search because it is the root itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewThirdName1;
      TextView textViewThirdName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName1 == null) {
        break missingId;
      }

      id = R.id.textViewThirdName2;
      TextView textViewThirdName2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName2 == null) {
        break missingId;
      }

      id = R.id.textViewThirdName3;
      TextView textViewThirdName3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName3 == null) {
        break missingId;
      }

      id = R.id.textViewThirdType1;
      TextView textViewThirdType1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdType1 == null) {
        break missingId;
      }

      id = R.id.textViewThirdType2;
      TextView textViewThirdType2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdType2 == null) {
        break missingId;
      }

      id = R.id.textViewThirdType3;
      TextView textViewThirdType3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdType3 == null) {
        break missingId;
      }

      id = R.id.viewThird1;
      LinearLayout viewThird1 = ViewBindings.findChildViewById(rootView, id);
      if (viewThird1 == null) {
        break missingId;
      }

      id = R.id.viewThird2;
      LinearLayout viewThird2 = ViewBindings.findChildViewById(rootView, id);
      if (viewThird2 == null) {
        break missingId;
      }

      id = R.id.viewThird3;
      LinearLayout viewThird3 = ViewBindings.findChildViewById(rootView, id);
      if (viewThird3 == null) {
        break missingId;
      }

      return new ActivityAccountThirdPartBinding((LinearLayout) rootView, mainLayout,
          textViewThirdName1, textViewThirdName2, textViewThirdName3, textViewThirdType1,
          textViewThirdType2, textViewThirdType3, viewThird1, viewThird2, viewThird3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and the failure is raised as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
