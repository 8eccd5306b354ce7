/*
 * Binds the cadmain_layer_items layout, a LinearLayout row with a name TextView and four
 * ImageButtons, so callers get typed, non-null references. Both inflate overloads end in bind,
 * which checks the five children in order and throws with the first missing view's resource name;
 * otherwise it builds the final-field binding through the private constructor.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainLayerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton layerColor;

  @NonNull
  public final ImageButton layerLock;

  @NonNull
  public final TextView layerName;

  @NonNull
  public final ImageButton layerOn;

  @NonNull
  public final ImageButton layerSelected;

  private CadmainLayerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton layerColor, @NonNull ImageButton layerLock, @NonNull TextView layerName,
      @NonNull ImageButton layerOn, @NonNull ImageButton layerSelected) {
    this.rootView = rootView;
    this.layerColor = layerColor;
    this.layerLock = layerLock;
    this.layerName = layerName;
    this.layerOn = layerOn;
    this.layerSelected = layerSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while root stays the row's
    // own LinearLayout; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cadmain_layer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a LinearLayout whose children carry all five IDs; a wrong root type
   * fails at the cast with ClassCastException.
   */
  @NonNull
  public static CadmainLayerItemsBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves id set to that child's ID; for example, it is R.id.layerOn
    // when the color, lock and name views exist but the on button does not.
    missingId: {
      id = R.id.layerColor;
      ImageButton layerColor = ViewBindings.findChildViewById(rootView, id);
      if (layerColor == null) {
        break missingId;
      }

      id = R.id.layerLock;
      ImageButton layerLock = ViewBindings.findChildViewById(rootView, id);
      if (layerLock == null) {
        break missingId;
      }

      id = R.id.layerName;
      TextView layerName = ViewBindings.findChildViewById(rootView, id);
      if (layerName == null) {
        break missingId;
      }

      id = R.id.layerOn;
      ImageButton layerOn = ViewBindings.findChildViewById(rootView, id);
      if (layerOn == null) {
        break missingId;
      }

      id = R.id.layerSelected;
      ImageButton layerSelected = ViewBindings.findChildViewById(rootView, id);
      if (layerSelected == null) {
        break missingId;
      }

      return new CadmainLayerItemsBinding((LinearLayout) rootView, layerColor, layerLock, layerName,
          layerOn, layerSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is named, because children after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
