/*
 * Holds typed references to the widgets of the dialog_dimension_style_white layout, so callers
 * reach them through fields instead of repeated id lookups. Both inflate methods turn the layout
 * into views and pass the root to bind. bind resolves each of the twenty-one child views by id in
 * a fixed order and builds the instance through the private constructor. If any view is absent,
 * bind stops at the first one and throws, so a returned object has every field non-null. The root
 * must be a LinearLayout, and getRoot returns it.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.view.ProgressTextView;

public final class DialogDimensionStyleWhiteBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDimensionsCancel;

  @NonNull
  public final Button buttonDimensionsSubmit;

  @NonNull
  public final EditText editTextDimensionsScale;

  @NonNull
  public final EditText editTextDimensionsSuffix;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final View lineDimensionsFont;

  @NonNull
  public final View lineDimensionsScale;

  /**
   * Typed as the app's own ProgressTextView, so the layout must give this id to that class or a
   * subclass. findChildViewById returns through an unchecked generic cast, so a mismatch shows up
   * as ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ProgressTextView progressTextViewFontValue;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final SeekBar seekBarDimensionsFont;

  @NonNull
  public final SeekBar seekBarDimensionsFontMax;

  @NonNull
  public final SeekBar seekBarDimensionsFontMin;

  @NonNull
  public final TextView textViewDimensionsArrows;

  @NonNull
  public final TextView textViewDimensionsFontFit;

  @NonNull
  public final TextView textViewDimensionsFontSize;

  @NonNull
  public final LinearLayout viewBlockCount;

  @NonNull
  public final LinearLayout viewDimensionsFont;

  @NonNull
  public final TextView viewDimensionsFontFixed;

  @NonNull
  public final LinearLayout viewDimensionsFontNormal;

  @NonNull
  public final LinearLayout viewDimensionsScale;

  @NonNull
  public final LinearLayout viewExtentSelect;

  /**
   * Private so instances come only from bind, which checks every argument for null first; the
   * constructor itself only stores the references.
   */
  private DialogDimensionStyleWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDimensionsCancel, @NonNull Button buttonDimensionsSubmit,
      @NonNull EditText editTextDimensionsScale, @NonNull EditText editTextDimensionsSuffix,
      @NonNull ImageButton imageButtonClose, @NonNull View lineDimensionsFont,
      @NonNull View lineDimensionsScale, @NonNull ProgressTextView progressTextViewFontValue,
      @NonNull ScrollView scrollView1, @NonNull SeekBar seekBarDimensionsFont,
      @NonNull SeekBar seekBarDimensionsFontMax, @NonNull SeekBar seekBarDimensionsFontMin,
      @NonNull TextView textViewDimensionsArrows, @NonNull TextView textViewDimensionsFontFit,
      @NonNull TextView textViewDimensionsFontSize, @NonNull LinearLayout viewBlockCount,
      @NonNull LinearLayout viewDimensionsFont, @NonNull TextView viewDimensionsFontFixed,
      @NonNull LinearLayout viewDimensionsFontNormal, @NonNull LinearLayout viewDimensionsScale,
      @NonNull LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.buttonDimensionsCancel = buttonDimensionsCancel;
    this.buttonDimensionsSubmit = buttonDimensionsSubmit;
    this.editTextDimensionsScale = editTextDimensionsScale;
    this.editTextDimensionsSuffix = editTextDimensionsSuffix;
    this.imageButtonClose = imageButtonClose;
    this.lineDimensionsFont = lineDimensionsFont;
    this.lineDimensionsScale = lineDimensionsScale;
    this.progressTextViewFontValue = progressTextViewFontValue;
    this.scrollView1 = scrollView1;
    this.seekBarDimensionsFont = seekBarDimensionsFont;
    this.seekBarDimensionsFontMax = seekBarDimensionsFontMax;
    this.seekBarDimensionsFontMin = seekBarDimensionsFontMin;
    this.textViewDimensionsArrows = textViewDimensionsArrows;
    this.textViewDimensionsFontFit = textViewDimensionsFontFit;
    this.textViewDimensionsFontSize = textViewDimensionsFontSize;
    this.viewBlockCount = viewBlockCount;
    this.viewDimensionsFont = viewDimensionsFont;
    this.viewDimensionsFontFixed = viewDimensionsFontFixed;
    this.viewDimensionsFontNormal = viewDimensionsFontNormal;
    this.viewDimensionsScale = viewDimensionsScale;
    this.viewExtentSelect = viewExtentSelect;
  }

  /**
   * Returns the LinearLayout that bind received, narrowed from View because the interface allows a
   * covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no ViewGroup to
   * build layout params from, so the root's own layout width and height attributes are not turned
   * into params.
   */
  @NonNull
  public static DialogDimensionStyleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   */
  @NonNull
  public static DialogDimensionStyleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params built from it, but always passes false for
    // attaching and attaches below instead. With true, the inflater would return parent rather
    // than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_dimension_style_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDimensionStyleWhiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every success path returns from inside this block, so the code after it runs only after a
    // break, with id still holding the identifier that failed.
    missingId: {
      // Each step sets id before its lookup so that a break leaves the failing id behind. For
      // example, if buttonDimensionsCancel is found but buttonDimensionsSubmit is not, the second
      // break exits with id equal to R.id.buttonDimensionsSubmit, and the later ids are never
      // searched.
      id = R.id.buttonDimensionsCancel;
      Button buttonDimensionsCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDimensionsCancel == null) {
        break missingId;
      }

      id = R.id.buttonDimensionsSubmit;
      Button buttonDimensionsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDimensionsSubmit == null) {
        break missingId;
      }

      id = R.id.editTextDimensionsScale;
      EditText editTextDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (editTextDimensionsScale == null) {
        break missingId;
      }

      id = R.id.editTextDimensionsSuffix;
      EditText editTextDimensionsSuffix = ViewBindings.findChildViewById(rootView, id);
      if (editTextDimensionsSuffix == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.lineDimensionsFont;
      View lineDimensionsFont = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionsFont == null) {
        break missingId;
      }

      id = R.id.lineDimensionsScale;
      View lineDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionsScale == null) {
        break missingId;
      }

      id = R.id.progressTextViewFontValue;
      ProgressTextView progressTextViewFontValue = ViewBindings.findChildViewById(rootView, id);
      if (progressTextViewFontValue == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFont;
      SeekBar seekBarDimensionsFont = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDimensionsFont == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFontMax;
      SeekBar seekBarDimensionsFontMax = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDimensionsFontMax == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFontMin;
      SeekBar seekBarDimensionsFontMin = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDimensionsFontMin == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsArrows;
      TextView textViewDimensionsArrows = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionsArrows == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsFontFit;
      TextView textViewDimensionsFontFit = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionsFontFit == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsFontSize;
      TextView textViewDimensionsFontSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionsFontSize == null) {
        break missingId;
      }

      id = R.id.viewBlockCount;
      LinearLayout viewBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockCount == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFont;
      LinearLayout viewDimensionsFont = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsFont == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFontFixed;
      TextView viewDimensionsFontFixed = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsFontFixed == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFontNormal;
      LinearLayout viewDimensionsFontNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsFontNormal == null) {
        break missingId;
      }

      id = R.id.viewDimensionsScale;
      LinearLayout viewDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsScale == null) {
        break missingId;
      }

      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type makes
      // this line throw ClassCastException even when all twenty-one children were found.
      return new DialogDimensionStyleWhiteBinding((LinearLayout) rootView, buttonDimensionsCancel,
          buttonDimensionsSubmit, editTextDimensionsScale, editTextDimensionsSuffix,
          imageButtonClose, lineDimensionsFont, lineDimensionsScale, progressTextViewFontValue,
          scrollView1, seekBarDimensionsFont, seekBarDimensionsFontMax, seekBarDimensionsFontMin,
          textViewDimensionsArrows, textViewDimensionsFontFit, textViewDimensionsFontSize,
          viewBlockCount, viewDimensionsFont, viewDimensionsFontFixed, viewDimensionsFontNormal,
          viewDimensionsScale, viewExtentSelect);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, so the failure names the
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
