/*
 * Binds the views of the cadmain_mapping_common_words layout to typed final fields: under a
 * LinearLayout root, a head check box, an image view, ten radio buttons and a radio group. Either
 * inflate overload builds the view tree from the layout resource and hands it to bind. bind looks
 * up each child by id and passes them all to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. The fields are set once and never reassigned, and callers
 * reach the tree through getRoot.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class CadmainMappingCommonWordsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it is
   * given to LinearLayout, so a root of another type fails with ClassCastException before this
   * field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxMappingCommonWordsHead;

  @NonNull
  public final ImageView imageViewCommonWordsVip;

  /**
   * Each of the ten radioButtonWords fields, 0 through 9, is found by its own id under the root,
   * not inside radioGroupMappingCommonWords, so bind does not check that they sit in that group.
   */
  @NonNull
  public final RadioButton radioButtonWords0;

  @NonNull
  public final RadioButton radioButtonWords1;

  @NonNull
  public final RadioButton radioButtonWords2;

  @NonNull
  public final RadioButton radioButtonWords3;

  @NonNull
  public final RadioButton radioButtonWords4;

  @NonNull
  public final RadioButton radioButtonWords5;

  @NonNull
  public final RadioButton radioButtonWords6;

  @NonNull
  public final RadioButton radioButtonWords7;

  @NonNull
  public final RadioButton radioButtonWords8;

  @NonNull
  public final RadioButton radioButtonWords9;

  @NonNull
  public final RadioGroup radioGroupMappingCommonWords;

  private CadmainMappingCommonWordsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxMappingCommonWordsHead, @NonNull ImageView imageViewCommonWordsVip,
      @NonNull RadioButton radioButtonWords0, @NonNull RadioButton radioButtonWords1,
      @NonNull RadioButton radioButtonWords2, @NonNull RadioButton radioButtonWords3,
      @NonNull RadioButton radioButtonWords4, @NonNull RadioButton radioButtonWords5,
      @NonNull RadioButton radioButtonWords6, @NonNull RadioButton radioButtonWords7,
      @NonNull RadioButton radioButtonWords8, @NonNull RadioButton radioButtonWords9,
      @NonNull RadioGroup radioGroupMappingCommonWords) {
    this.rootView = rootView;
    this.checkBoxMappingCommonWordsHead = checkBoxMappingCommonWordsHead;
    this.imageViewCommonWordsVip = imageViewCommonWordsVip;
    this.radioButtonWords0 = radioButtonWords0;
    this.radioButtonWords1 = radioButtonWords1;
    this.radioButtonWords2 = radioButtonWords2;
    this.radioButtonWords3 = radioButtonWords3;
    this.radioButtonWords4 = radioButtonWords4;
    this.radioButtonWords5 = radioButtonWords5;
    this.radioButtonWords6 = radioButtonWords6;
    this.radioButtonWords7 = radioButtonWords7;
    this.radioButtonWords8 = radioButtonWords8;
    this.radioButtonWords9 = radioButtonWords9;
    this.radioGroupMappingCommonWords = radioGroupMappingCommonWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMappingCommonWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent but with attach fixed to false, so the root gets layout
   * params resolved against parent without being added; it is added afterwards only when asked. A
   * true attachToParent therefore needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static CadmainMappingCommonWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_mapping_common_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order and stops at the first one missing, so only that id is
   * reported even if several are absent.
   */
  @NonNull
  public static CadmainMappingCommonWordsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // Example: if radioButtonWords3 is missing, the lookups for the head, the image and buttons
      // 0 to 2 succeed, id is left at R.id.radioButtonWords3, and the exception message ends with
      // that id's resource name.
      id = R.id.checkBoxMapping_CommonWordsHead;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but a different class throws ClassCastException rather than breaking out.
      CheckBox checkBoxMappingCommonWordsHead = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMappingCommonWordsHead == null) {
        break missingId;
      }

      id = R.id.imageView_CommonWords_vip;
      ImageView imageViewCommonWordsVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommonWordsVip == null) {
        break missingId;
      }

      id = R.id.radioButtonWords0;
      RadioButton radioButtonWords0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords0 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords1;
      RadioButton radioButtonWords1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords1 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords2;
      RadioButton radioButtonWords2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords2 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords3;
      RadioButton radioButtonWords3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords3 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords4;
      RadioButton radioButtonWords4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords4 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords5;
      RadioButton radioButtonWords5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords5 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords6;
      RadioButton radioButtonWords6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords6 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords7;
      RadioButton radioButtonWords7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords7 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords8;
      RadioButton radioButtonWords8 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords8 == null) {
        break missingId;
      }

      id = R.id.radioButtonWords9;
      RadioButton radioButtonWords9 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWords9 == null) {
        break missingId;
      }

      id = R.id.radioGroupMapping_CommonWords;
      RadioGroup radioGroupMappingCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMappingCommonWords == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of rootView to LinearLayout is
      // checked only here and throws ClassCastException for any other root type.
      return new CadmainMappingCommonWordsBinding((LinearLayout) rootView,
          checkBoxMappingCommonWordsHead, imageViewCommonWordsVip, radioButtonWords0,
          radioButtonWords1, radioButtonWords2, radioButtonWords3, radioButtonWords4,
          radioButtonWords5, radioButtonWords6, radioButtonWords7, radioButtonWords8,
          radioButtonWords9, radioGroupMappingCommonWords);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
