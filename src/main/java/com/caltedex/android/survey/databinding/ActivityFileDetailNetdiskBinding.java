/*
 * Binds the activity_file_detail_netdisk layout, whose root is a ScrollView, to a CustomGridView
 * menu, an ImageView icon and six TextViews. The inflate overloads build the layout and pass its
 * root to bind, and bind also works on a view inflated by other means. bind searches for each of
 * the eight children by id in a fixed order and constructs the instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.CustomGridView;

public final class ActivityFileDetailNetdiskBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomGridView gridViewMenuList;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFilePath;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final TextView textViewFileStatus;

  @NonNull
  public final TextView textViewFileTime;

  @NonNull
  public final TextView textViewFileType;

  /**
   * Only bind calls this, after all eight lookups have returned non-null.
   */
  private ActivityFileDetailNetdiskBinding(@NonNull ScrollView rootView,
      @NonNull CustomGridView gridViewMenuList, @NonNull ImageView imageViewFileIcon,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFilePath,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewFileStatus,
      @NonNull TextView textViewFileTime, @NonNull TextView textViewFileType) {
    this.rootView = rootView;
    this.gridViewMenuList = gridViewMenuList;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFileName = textViewFileName;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileStatus = textViewFileStatus;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
  }

  /**
   * The ScrollView cast happens after every lookup in bind, so a root of another class fails only
   * once all children were found.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the returned root.
   */
  @NonNull
  public static ActivityFileDetailNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityFileDetailNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, and parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_file_detail_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailNetdiskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the first child not found.
    missingId: {
      id = R.id.gridViewMenuList;
      // A null result means no view below rootView carries this id. A view of another class with
      // that id throws ClassCastException on assignment.
      CustomGridView gridViewMenuList = ViewBindings.findChildViewById(rootView, id);
      if (gridViewMenuList == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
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

      id = R.id.textViewFileStatus;
      TextView textViewFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileStatus == null) {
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

      return new ActivityFileDetailNetdiskBinding((ScrollView) rootView, gridViewMenuList,
          imageViewFileIcon, textViewFileName, textViewFilePath, textViewFileSize,
          textViewFileStatus, textViewFileTime, textViewFileType);
    }
    // Example: if textViewFilePath is missing, id holds R.id.textViewFilePath, and the message
    // ends with its resource name ending in id/textViewFilePath.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
