/*
 * Maps the layout resource cadmain_popupwindow_export_image to twelve typed child views plus its
 * LinearLayout root, including an EditText, a ScrollView and the custom CADMarqueeTextView. The
 * static inflate methods create the view tree and pass it to bind. bind can also be called
 * directly on a tree inflated elsewhere, as long as it has the same ids. bind resolves every child
 * before constructing anything, so a binding exists only when the whole layout matched, and it
 * holds final references with no other state.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.rensabex.view.CADMarqueeTextView;

public final class CadmainPopupwindowExportImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBackImage;

  @NonNull
  public final Button buttonSaveImage;

  @NonNull
  public final EditText editTextImageFileName;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewHomeTitle;

  @NonNull
  public final TextView textViewImageDepth;

  /**
   * Declared with the custom CADMarqueeTextView type, so the view at this id must be that class or
   * a subclass; a plain TextView in the layout would fail the typed lookup in bind.
   */
  @NonNull
  public final CADMarqueeTextView textViewImageFilePath;

  @NonNull
  public final TextView textViewImageQuality;

  @NonNull
  public final TextView textViewImageStorageFormat;

  /**
   * This is a LinearLayout container bound separately from the TextView textViewImageDepth; the
   * two ids name different views.
   */
  @NonNull
  public final LinearLayout viewImageDepth;

  @NonNull
  public final LinearLayout viewImageQuality;

  private CadmainPopupwindowExportImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBackImage, @NonNull Button buttonSaveImage,
      @NonNull EditText editTextImageFileName, @NonNull ScrollView scrollView1,
      @NonNull TextView textView1, @NonNull TextView textViewHomeTitle,
      @NonNull TextView textViewImageDepth, @NonNull CADMarqueeTextView textViewImageFilePath,
      @NonNull TextView textViewImageQuality, @NonNull TextView textViewImageStorageFormat,
      @NonNull LinearLayout viewImageDepth, @NonNull LinearLayout viewImageQuality) {
    this.rootView = rootView;
    this.buttonBackImage = buttonBackImage;
    this.buttonSaveImage = buttonSaveImage;
    this.editTextImageFileName = editTextImageFileName;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textViewHomeTitle = textViewHomeTitle;
    this.textViewImageDepth = textViewImageDepth;
    this.textViewImageFilePath = textViewImageFilePath;
    this.textViewImageQuality = textViewImageQuality;
    this.textViewImageStorageFormat = textViewImageStorageFormat;
    this.viewImageDepth = viewImageDepth;
    this.viewImageQuality = viewImageQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowExportImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowExportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does it only on request, which needs
    // parent non-null. bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_export_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowExportImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All twelve lookups sit in one labelled block. The first null breaks out with id naming that
    // view, and any lookups after it are skipped.
    missingId: {
      id = R.id.buttonBackImage;
      ImageButton buttonBackImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackImage == null) {
        break missingId;
      }

      id = R.id.buttonSaveImage;
      Button buttonSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveImage == null) {
        break missingId;
      }

      id = R.id.editTextImage_FileName;
      EditText editTextImageFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextImageFileName == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewHomeTitle;
      TextView textViewHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeTitle == null) {
        break missingId;
      }

      id = R.id.textViewImage_Depth;
      TextView textViewImageDepth = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageDepth == null) {
        break missingId;
      }

      id = R.id.textViewImage_FilePath;
      // The generic result is cast to CADMarqueeTextView at this assignment, so a view of a
      // different class under this id throws ClassCastException rather than the missing-view
      // error.
      CADMarqueeTextView textViewImageFilePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageFilePath == null) {
        break missingId;
      }

      id = R.id.textViewImage_Quality;
      TextView textViewImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageQuality == null) {
        break missingId;
      }

      id = R.id.textViewImage_StorageFormat;
      TextView textViewImageStorageFormat = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageStorageFormat == null) {
        break missingId;
      }

      id = R.id.viewImageDepth;
      LinearLayout viewImageDepth = ViewBindings.findChildViewById(rootView, id);
      if (viewImageDepth == null) {
        break missingId;
      }

      id = R.id.viewImageQuality;
      LinearLayout viewImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (viewImageQuality == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout. The argument order must match the private
      // constructor, which assigns each parameter to the same-named field.
      return new CadmainPopupwindowExportImageBinding((LinearLayout) rootView, buttonBackImage,
          buttonSaveImage, editTextImageFileName, scrollView1, textView1, textViewHomeTitle,
          textViewImageDepth, textViewImageFilePath, textViewImageQuality,
          textViewImageStorageFormat, viewImageDepth, viewImageQuality);
    }
    // id still holds the value set just before the failing lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
