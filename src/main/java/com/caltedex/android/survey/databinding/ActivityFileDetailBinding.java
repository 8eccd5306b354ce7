/*
 * Binds the activity_file_detail layout, whose root is a ScrollView, to final fields. These are a
 * CustomGridView menu, an ImageView icon, six TextViews, two LinearLayout rows and two divider
 * entries. The inflate overloads create the layout and pass its root to bind, which also accepts a
 * view inflated elsewhere. bind looks up each child by id in a fixed order and builds an instance
 * only when all are present. The two divider children are not kept as views: each is passed to
 * ViewLineHorizontalBinding.bind, so the fields hold nested bindings whose own work runs inside
 * this bind.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.CustomGridView;

public final class ActivityFileDetailBinding implements ViewBinding {
  /**
   * The ScrollView given to bind and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomGridView gridViewMenuList;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewDwgVersion;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFilePath;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final TextView textViewFileTime;

  @NonNull
  public final TextView textViewFileType;

  @NonNull
  public final LinearLayout viewDwgVersion;

  /**
   * Holds the nested binding built from the child with id viewDwgVersionLine, not the child view
   * itself.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewDwgVersionLine;

  @NonNull
  public final LinearLayout viewFileSizeAll;

  /**
   * Built the same way from the child with id viewFileSizeLine.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewFileSizeLine;

  /**
   * Only bind calls this, once all ten child lookups and both nested binds have returned.
   */
  private ActivityFileDetailBinding(@NonNull ScrollView rootView,
      @NonNull CustomGridView gridViewMenuList, @NonNull ImageView imageViewFileIcon,
      @NonNull TextView textViewDwgVersion, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFilePath, @NonNull TextView textViewFileSize,
      @NonNull TextView textViewFileTime, @NonNull TextView textViewFileType,
      @NonNull LinearLayout viewDwgVersion, @NonNull ViewLineHorizontalBinding viewDwgVersionLine,
      @NonNull LinearLayout viewFileSizeAll, @NonNull ViewLineHorizontalBinding viewFileSizeLine) {
    this.rootView = rootView;
    this.gridViewMenuList = gridViewMenuList;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewDwgVersion = textViewDwgVersion;
    this.textViewFileName = textViewFileName;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
    this.viewDwgVersion = viewDwgVersion;
    this.viewDwgVersionLine = viewDwgVersionLine;
    this.viewFileSizeAll = viewFileSizeAll;
    this.viewFileSizeLine = viewFileSizeLine;
  }

  /**
   * The cast that produces this ScrollView happens after all lookups in bind. A root of another
   * class therefore raises ClassCastException only when every child was found.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root has no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches to parent here, so it returns the layout's own root. parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_file_detail, parent, false);
    // Attaching after inflation keeps root as the value handed to bind, rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the id of the first child that
    // was not found.
    missingId: {
      id = R.id.gridViewMenuList;
      // findChildViewById returns null when no view below rootView has this id. A view of another
      // class with the id throws ClassCastException on assignment rather than breaking out.
      CustomGridView gridViewMenuList = ViewBindings.findChildViewById(rootView, id);
      if (gridViewMenuList == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewDwgVersion;
      TextView textViewDwgVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewDwgVersion == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFilePath;
      TextView textViewFilePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilePath == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.textViewFileTime;
      TextView textViewFileTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileTime == null) {
        break missingId;
      }

      id = R.id.textViewFileType;
      TextView textViewFileType = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileType == null) {
        break missingId;
      }

      id = R.id.viewDwgVersion;
      LinearLayout viewDwgVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewDwgVersion == null) {
        break missingId;
      }

      id = R.id.viewDwgVersionLine;
      // Fetched as a plain View because only the nested bind below needs its concrete type.
      View viewDwgVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDwgVersionLine == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any exception from ViewLineHorizontalBinding.bind
      // propagates out of this bind unchanged, and the later lookups never run.
      ViewLineHorizontalBinding binding_viewDwgVersionLine = ViewLineHorizontalBinding.bind(viewDwgVersionLine);

      id = R.id.viewFileSizeAll;
      LinearLayout viewFileSizeAll = ViewBindings.findChildViewById(rootView, id);
      if (viewFileSizeAll == null) {
        break missingId;
      }

      id = R.id.viewFileSizeLine;
      View viewFileSizeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFileSizeLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewFileSizeLine = ViewLineHorizontalBinding.bind(viewFileSizeLine);

      // rootView is cast to ScrollView only at this point, after every child has been found.
      return new ActivityFileDetailBinding((ScrollView) rootView, gridViewMenuList,
          imageViewFileIcon, textViewDwgVersion, textViewFileName, textViewFilePath,
          textViewFileSize, textViewFileTime, textViewFileType, viewDwgVersion,
          binding_viewDwgVersionLine, viewFileSizeAll, binding_viewFileSizeLine);
    }
    // Example: if viewDwgVersion is absent, id still holds R.id.viewDwgVersion, and
    // getResourceName turns it into the name ending in id/viewDwgVersion used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
