/*
 * Wraps a single quick-command item layout whose root is a StoneSquareLayout holding one
 * ImageView. inflate creates the root, and bind looks up that image by id, throwing with its
 * resource name if it is absent.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.StoneSquareLayout;

public final class CadmainQuickcommandItemBinding implements ViewBinding {
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final ImageView ivCadCmd;

  private CadmainQuickcommandItemBinding(@NonNull StoneSquareLayout rootView,
      @NonNull ImageView ivCadCmd) {
    this.rootView = rootView;
    this.ivCadCmd = ivCadCmd;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainQuickcommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainQuickcommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the item root itself. A true attachToParent
    // then adds the root through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_quickcommand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainQuickcommandItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cad_cmd;
      ImageView ivCadCmd = ViewBindings.findChildViewById(rootView, id);
      if (ivCadCmd == null) {
        break missingId;
      }

      // With only one lookup, the exception below can only name iv_cad_cmd. A root that is not a
      // StoneSquareLayout fails at this cast instead.
      return new CadmainQuickcommandItemBinding((StoneSquareLayout) rootView, ivCadCmd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
