/*
 * Binds the activity_pdf_files layout, a RelativeLayout root holding a PDFView. bind looks up
 * pdfViewShow by id and throws, naming the id, if it is absent. Otherwise it exposes the root
 * twice, as getRoot() and as viewPopupWindowHandle.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.caltedex.android.survey.R;

public final class ActivityPdfFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfViewShow;

  /**
   * The same object as rootView; bind looks up no separate child for this field.
   */
  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  private ActivityPdfFilesBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfViewShow,
      @NonNull RelativeLayout viewPopupWindowHandle) {
    this.rootView = rootView;
    this.pdfViewShow = pdfViewShow;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the layout view that bind needs; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_pdf_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfFilesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.pdfViewShow;
      PDFView pdfViewShow = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewShow == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because it is the root itself. The cast follows the
      // PDFView check, so a missing PDFView is reported first even when the root type is wrong.
      RelativeLayout viewPopupWindowHandle = (RelativeLayout) rootView;

      return new ActivityPdfFilesBinding((RelativeLayout) rootView, pdfViewShow,
          viewPopupWindowHandle);
    }
    // On failure id can only be R.id.pdfViewShow, the sole id this method looks up, so that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
