/*
 * Maps the layout resource cadmain_popupwindow_export_pdf to nineteen typed child views and its
 * LinearLayout root, among them two EditTexts, a RadioGroup with two RadioButtons, a third-party
 * SwitchButton and a CADMarqueeTextView. Control always passes through bind: the inflate overloads
 * create the tree and then call it, and bind checks every id in a fixed order before the private
 * constructor runs. A missing child aborts with NullPointerException naming it, so the public
 * final fields are never null on a returned binding. No other state is kept, so a binding can be
 * dropped and recreated from the same root.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.rensabex.view.CADMarqueeTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class CadmainPopupwindowExportPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBackPDF;

  @NonNull
  public final Button buttonSavePDF;

  /**
   * Typed as the third-party SwitchButton, so the layout must place that class under this id for
   * the typed lookup to succeed.
   */
  @NonNull
  public final SwitchButton customSwitchFullScreen;

  @NonNull
  public final EditText editTextPDFFileName;

  @NonNull
  public final EditText editTextValueNew;

  /**
   * radioButton0 and radioButton1 are bound as separate fields as well as being reachable through
   * radioGroupUnitSelect. bind itself does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioGroup radioGroupUnitSelect;

  /**
   * scrollView1, textView1 and textViewHomeTitle use the same ids as fields in the image export
   * binding; each binding resolves them only within its own root.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewHomeTitle;

  @NonNull
  public final TextView textViewPDFColor;

  @NonNull
  public final CADMarqueeTextView textViewPDFFilePath;

  @NonNull
  public final TextView textViewPDFPageDirection;

  @NonNull
  public final TextView textViewPDFPageSize;

  @NonNull
  public final TextView textViewPDFRange;

  @NonNull
  public final TextView textViewPDFRangeWindow;

  @NonNull
  public final TextView textViewPDFSacleValueShow;

  @NonNull
  public final LinearLayout viewPDFScaleShow;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * was found; the constructor only stores references.
   */
  private CadmainPopupwindowExportPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBackPDF, @NonNull Button buttonSavePDF,
      @NonNull SwitchButton customSwitchFullScreen, @NonNull EditText editTextPDFFileName,
      @NonNull EditText editTextValueNew, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioGroup radioGroupUnitSelect,
      @NonNull ScrollView scrollView1, @NonNull TextView textView1,
      @NonNull TextView textViewHomeTitle, @NonNull TextView textViewPDFColor,
      @NonNull CADMarqueeTextView textViewPDFFilePath, @NonNull TextView textViewPDFPageDirection,
      @NonNull TextView textViewPDFPageSize, @NonNull TextView textViewPDFRange,
      @NonNull TextView textViewPDFRangeWindow, @NonNull TextView textViewPDFSacleValueShow,
      @NonNull LinearLayout viewPDFScaleShow) {
    this.rootView = rootView;
    this.buttonBackPDF = buttonBackPDF;
    this.buttonSavePDF = buttonSavePDF;
    this.customSwitchFullScreen = customSwitchFullScreen;
    this.editTextPDFFileName = editTextPDFFileName;
    this.editTextValueNew = editTextValueNew;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioGroupUnitSelect = radioGroupUnitSelect;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textViewHomeTitle = textViewHomeTitle;
    this.textViewPDFColor = textViewPDFColor;
    this.textViewPDFFilePath = textViewPDFFilePath;
    this.textViewPDFPageDirection = textViewPDFPageDirection;
    this.textViewPDFPageSize = textViewPDFPageSize;
    this.textViewPDFRange = textViewPDFRange;
    this.textViewPDFRangeWindow = textViewPDFRangeWindow;
    this.textViewPDFSacleValueShow = textViewPDFSacleValueShow;
    this.viewPDFScaleShow = viewPDFScaleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowExportPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowExportPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached below by addView only on
    // request, which throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_export_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowExportPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The nineteen lookups follow the order of the fields. A null result breaks to the code after
    // the block with id naming that view, so when several are missing only the first in this
    // order, starting at buttonBackPDF, is reported.
    missingId: {
      id = R.id.buttonBackPDF;
      ImageButton buttonBackPDF = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackPDF == null) {
        break missingId;
      }

      id = R.id.buttonSavePDF;
      Button buttonSavePDF = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePDF == null) {
        break missingId;
      }

      id = R.id.customSwitchFullScreen;
      // The generic lookup is cast to SwitchButton here, so a different view class under this id
      // throws ClassCastException instead of reaching the missing-view path.
      SwitchButton customSwitchFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchFullScreen == null) {
        break missingId;
      }

      id = R.id.editTextPDF_FileName;
      EditText editTextPDFFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextPDFFileName == null) {
        break missingId;
      }

      id = R.id.editTextValueNew;
      EditText editTextValueNew = ViewBindings.findChildViewById(rootView, id);
      if (editTextValueNew == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioGroupUnitSelect;
      // The RadioGroup is looked up after its two buttons; the order affects only which id is
      // reported when more than one is missing.
      RadioGroup radioGroupUnitSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupUnitSelect == null) {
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

      id = R.id.textViewPDF_Color;
      TextView textViewPDFColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFColor == null) {
        break missingId;
      }

      id = R.id.textViewPDF_FilePath;
      // As with the switch, a view under this id that is not a CADMarqueeTextView fails with
      // ClassCastException at this assignment.
      CADMarqueeTextView textViewPDFFilePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFFilePath == null) {
        break missingId;
      }

      id = R.id.textViewPDF_PageDirection;
      TextView textViewPDFPageDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFPageDirection == null) {
        break missingId;
      }

      id = R.id.textViewPDF_PageSize;
      TextView textViewPDFPageSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFPageSize == null) {
        break missingId;
      }

      id = R.id.textViewPDF_Range;
      TextView textViewPDFRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFRange == null) {
        break missingId;
      }

      id = R.id.textViewPDF_Range_Window;
      TextView textViewPDFRangeWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFRangeWindow == null) {
        break missingId;
      }

      id = R.id.textViewPDF_SacleValueShow;
      TextView textViewPDFSacleValueShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFSacleValueShow == null) {
        break missingId;
      }

      id = R.id.viewPDF_ScaleShow;
      LinearLayout viewPDFScaleShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPDFScaleShow == null) {
        break missingId;
      }

      // Only reached when all nineteen children were found. The root must also be a LinearLayout
      // for the cast, and the arguments follow the constructor's parameter order field for field.
      return new CadmainPopupwindowExportPdfBinding((LinearLayout) rootView, buttonBackPDF,
          buttonSavePDF, customSwitchFullScreen, editTextPDFFileName, editTextValueNew,
          radioButton0, radioButton1, radioGroupUnitSelect, scrollView1, textView1,
          textViewHomeTitle, textViewPDFColor, textViewPDFFilePath, textViewPDFPageDirection,
          textViewPDFPageSize, textViewPDFRange, textViewPDFRangeWindow, textViewPDFSacleValueShow,
          viewPDFScaleShow);
    }
    // id is the last value assigned before break; getResourceName expands it to
    // package:type/entry, so the exception names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
