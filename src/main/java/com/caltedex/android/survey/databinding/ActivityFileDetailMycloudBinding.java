/*
 * Binds the activity_file_detail_mycloud layout, whose root is a ScrollView, to final fields.
 * These are a CustomGridView menu, an ImageView icon, seven TextViews, three LinearLayout rows and
 * three divider entries. The inflate overloads inflate the layout and hand the root to bind, and
 * bind can also be called on any existing view. bind searches for each child by id in a fixed
 * order, wraps each divider child in a ViewLineHorizontalBinding, and constructs the instance only
 * when everything succeeded. The first missing child ends the search with a NullPointerException
 * that carries its resource name.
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

public final class ActivityFileDetailMycloudBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind and returned by getRoot; scollViewFileDetail refers to the same
   * object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomGridView gridViewMenuList;

  @NonNull
  public final ImageView imageViewFileIcon;

  /**
   * Not found by id: bind takes it by casting the root view, so it always equals rootView.
   */
  @NonNull
  public final ScrollView scollViewFileDetail;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileNoteInfoCount;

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

  @NonNull
  public final LinearLayout viewFileNoteInfoCount;

  /**
   * A nested binding made from the child with id viewFileNoteInfoCountLine, not that child view.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewFileNoteInfoCountLine;

  @NonNull
  public final LinearLayout viewLinearLayoutStatus;

  /**
   * A nested binding made from the child with id viewLinearLayoutStatusLine.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewLinearLayoutStatusLine;

  @NonNull
  public final LinearLayout viewLinearLayoutType;

  /**
   * A nested binding made from the child with id viewLinearLayoutTypeLine.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewLinearLayoutTypeLine;

  /**
   * Only bind calls this, after twelve child lookups, the root cast and three nested binds have
   * all succeeded.
   */
  private ActivityFileDetailMycloudBinding(@NonNull ScrollView rootView,
      @NonNull CustomGridView gridViewMenuList, @NonNull ImageView imageViewFileIcon,
      @NonNull ScrollView scollViewFileDetail, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileNoteInfoCount, @NonNull TextView textViewFilePath,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewFileStatus,
      @NonNull TextView textViewFileTime, @NonNull TextView textViewFileType,
      @NonNull LinearLayout viewFileNoteInfoCount,
      @NonNull ViewLineHorizontalBinding viewFileNoteInfoCountLine,
      @NonNull LinearLayout viewLinearLayoutStatus,
      @NonNull ViewLineHorizontalBinding viewLinearLayoutStatusLine,
      @NonNull LinearLayout viewLinearLayoutType,
      @NonNull ViewLineHorizontalBinding viewLinearLayoutTypeLine) {
    this.rootView = rootView;
    this.gridViewMenuList = gridViewMenuList;
    this.imageViewFileIcon = imageViewFileIcon;
    this.scollViewFileDetail = scollViewFileDetail;
    this.textViewFileName = textViewFileName;
    this.textViewFileNoteInfoCount = textViewFileNoteInfoCount;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileStatus = textViewFileStatus;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
    this.viewFileNoteInfoCount = viewFileNoteInfoCount;
    this.viewFileNoteInfoCountLine = viewFileNoteInfoCountLine;
    this.viewLinearLayoutStatus = viewLinearLayoutStatus;
    this.viewLinearLayoutStatusLine = viewLinearLayoutStatusLine;
    this.viewLinearLayoutType = viewLinearLayoutType;
    this.viewLinearLayoutTypeLine = viewLinearLayoutTypeLine;
  }

  /**
   * Returns the object bind received, which is also stored as scollViewFileDetail.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityFileDetailMycloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityFileDetailMycloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, not parent. parent
    // still lends layout params.
    View root = inflater.inflate(R.layout.activity_file_detail_mycloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same bind as views supplied by callers.
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailMycloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the child's id is stored in id, so a break out of this block leaves id
    // naming the first child not found.
    missingId: {
      id = R.id.gridViewMenuList;
      // The result is null when no view below rootView has the id. A view with the id but of
      // another class throws ClassCastException on assignment instead.
      CustomGridView gridViewMenuList = ViewBindings.findChildViewById(rootView, id);
      if (gridViewMenuList == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      // This cast does not touch id. Because it runs after the first two lookups, a non-ScrollView
      // root throws ClassCastException only if gridViewMenuList and imageViewFileIcon were both
      // found.
      ScrollView scollViewFileDetail = (ScrollView) rootView;

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileNoteInfoCount;
      TextView textViewFileNoteInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileNoteInfoCount == null) {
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

      id = R.id.viewFileNoteInfoCount;
      LinearLayout viewFileNoteInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (viewFileNoteInfoCount == null) {
        break missingId;
      }

      id = R.id.viewFileNoteInfoCountLine;
      // Kept as a plain View because only the nested bind needs its concrete type.
      View viewFileNoteInfoCountLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFileNoteInfoCountLine == null) {
        break missingId;
      }
      // No try or catch surrounds this call, so any exception from ViewLineHorizontalBinding.bind
      // leaves this bind directly and skips the remaining lookups.
      ViewLineHorizontalBinding binding_viewFileNoteInfoCountLine = ViewLineHorizontalBinding.bind(viewFileNoteInfoCountLine);

      id = R.id.viewLinearLayoutStatus;
      LinearLayout viewLinearLayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutStatus == null) {
        break missingId;
      }

      id = R.id.viewLinearLayoutStatusLine;
      View viewLinearLayoutStatusLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutStatusLine == null) {
        break missingId;
      }
      // Same pattern: a failure in this nested bind stops the search before viewLinearLayoutType
      // is looked up.
      ViewLineHorizontalBinding binding_viewLinearLayoutStatusLine = ViewLineHorizontalBinding.bind(viewLinearLayoutStatusLine);

      id = R.id.viewLinearLayoutType;
      LinearLayout viewLinearLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutType == null) {
        break missingId;
      }

      id = R.id.viewLinearLayoutTypeLine;
      View viewLinearLayoutTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutTypeLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewLinearLayoutTypeLine = ViewLineHorizontalBinding.bind(viewLinearLayoutTypeLine);

      // rootView is cast once more here, even though scollViewFileDetail already holds the same
      // object.
      return new ActivityFileDetailMycloudBinding((ScrollView) rootView, gridViewMenuList,
          imageViewFileIcon, scollViewFileDetail, textViewFileName, textViewFileNoteInfoCount,
          textViewFilePath, textViewFileSize, textViewFileStatus, textViewFileTime, textViewFileType,
          viewFileNoteInfoCount, binding_viewFileNoteInfoCountLine, viewLinearLayoutStatus,
          binding_viewLinearLayoutStatusLine, viewLinearLayoutType,
          binding_viewLinearLayoutTypeLine);
    }
    // Example: if textViewFileStatus is missing, id still holds R.id.textViewFileStatus. The
    // message then ends with the resource name ending in id/textViewFileStatus, and
    // textViewFileTime onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
