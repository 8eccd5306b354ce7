/*
 * Wraps the activity_app_setting layout in one object whose public final fields point at its
 * switches, radio buttons, radio groups, text views, LinearLayout containers and included line
 * bindings. The static inflate methods build the view tree from the layout and hand its root to
 * bind. bind looks up each required child by resource ID in a fixed order and, only if all are
 * found, passes them to the private constructor. If any lookup fails, bind stops at that view and
 * throws a NullPointerException naming its ID, so a caller never receives a partly filled object.
 * getRoot returns the top ScrollView of the tree.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it from the view it was given, cast
   * to ScrollView, so the same object is also stored in scrollViewMain.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * SwitchButton comes from the com.kyleduo.switchbutton library; each of these fourteen switch
   * fields is the view found under the resource ID of the same name, and bind only builds an
   * instance once every one of them has been found, so none is null.
   */
  @NonNull
  public final SwitchButton customSwitchButtonAutoRecord;

  @NonNull
  public final SwitchButton customSwitchButtonCmdPanel;

  @NonNull
  public final SwitchButton customSwitchButtonCommonCommand;

  @NonNull
  public final SwitchButton customSwitchButtonCommonWords;

  @NonNull
  public final SwitchButton customSwitchButtonFontsLost;

  @NonNull
  public final SwitchButton customSwitchButtonHatchOptimize;

  @NonNull
  public final SwitchButton customSwitchButtonKeepScreenOn;

  @NonNull
  public final SwitchButton customSwitchButtonMeasureIgnoreZ;

  @NonNull
  public final SwitchButton customSwitchButtonObjectSnap;

  @NonNull
  public final SwitchButton customSwitchButtonObjectSnapTracking;

  @NonNull
  public final SwitchButton customSwitchButtonPolarAxisTracking;

  @NonNull
  public final SwitchButton customSwitchButtonQuickCommand;

  @NonNull
  public final SwitchButton customSwitchButtonShowCommandName;

  @NonNull
  public final SwitchButton customSwitchButtonSimulationMouse;

  /**
   * Every ViewLineHorizontalBinding field holds the result of ViewLineHorizontalBinding.bind
   * applied to the view found under the ID of the same name, not that view itself, so code that
   * needs the included view goes through that binding object.
   */
  @NonNull
  public final ViewLineHorizontalBinding lineClearCache;

  @NonNull
  public final ViewLineHorizontalBinding lineCommonWords;

  @NonNull
  public final ViewLineHorizontalBinding lineDimensionStyle1;

  @NonNull
  public final ViewLineHorizontalBinding lineDimensionStyle2;

  @NonNull
  public final ViewLineHorizontalBinding lineDrawingAccuracy;

  @NonNull
  public final ViewLineHorizontalBinding lineDrawingAutoRecord;

  @NonNull
  public final ViewLineHorizontalBinding lineDrawingQuickCommand;

  @NonNull
  public final ViewLineHorizontalBinding lineMeasureIgnoreZ;

  @NonNull
  public final ViewLineHorizontalBinding lineRestoreNetworkDefault;

  /**
   * linearLayoutHatchOptimize is the LinearLayout found under its own ID and is a different object
   * from viewLineHatchOptimize and textViewHatchOptimizeTips, each of which is looked up
   * separately.
   */
  @NonNull
  public final LinearLayout linearLayoutHatchOptimize;

  /**
   * Numeric suffixes only tell the buttons apart: radioButtonBgColor0 to 2 are three buttons and
   * radioButtonServer0 to 3 are four, each found by its own ID under the root rather than through
   * its RadioGroup, so bind does not check which group a button sits in.
   */
  @NonNull
  public final RadioButton radioButtonBgColor0;

  @NonNull
  public final RadioButton radioButtonBgColor1;

  @NonNull
  public final RadioButton radioButtonBgColor2;

  @NonNull
  public final RadioButton radioButtonServer0;

  @NonNull
  public final RadioButton radioButtonServer1;

  @NonNull
  public final RadioButton radioButtonServer2;

  @NonNull
  public final RadioButton radioButtonServer3;

  /**
   * Both groups are found by ID like the buttons; RadioGroup.getCheckedRadioButtonId returns -1
   * when no button in the group is checked, so code reading these groups meets that value as well
   * as the button IDs.
   */
  @NonNull
  public final RadioGroup radioGroupBackgroundColor;

  @NonNull
  public final RadioGroup radioGroupServer;

  /**
   * scrollViewMain is never searched for: bind casts the root itself into it, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final TextView textViewDrawingVersionNow;

  @NonNull
  public final TextView textViewHatchOptimizeTips;

  @NonNull
  public final TextView textViewOpenModeNow;

  @NonNull
  public final TextView textViewZoomPositionNow;

  @NonNull
  public final TextView textViewZoomSizeNow;

  /**
   * The LinearLayout fields whose names start with view are found by exact ID; bind checks only
   * that a view with the ID exists, while the declared type is enforced by a cast at assignment,
   * so changing an element's class in the layout without changing its field throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout viewClearCache;

  @NonNull
  public final LinearLayout viewCommonCommand;

  @NonNull
  public final LinearLayout viewCommonWords;

  @NonNull
  public final LinearLayout viewDebug;

  @NonNull
  public final LinearLayout viewDimensionStyle;

  /**
   * Read from the ID viewDimensionStyleVIP_Logo; the field drops the underscore, so searching the
   * layout for the field name will not find it. The same holds for viewDrawingAccuracyVIPLogo and
   * viewDrawingAutoRecordVIPLogo.
   */
  @NonNull
  public final TextView viewDimensionStyleVIPLogo;

  @NonNull
  public final LinearLayout viewDrawingAccuracy;

  @NonNull
  public final TextView viewDrawingAccuracyVIPLogo;

  @NonNull
  public final LinearLayout viewDrawingAutoRecord;

  @NonNull
  public final TextView viewDrawingAutoRecordVIPLogo;

  @NonNull
  public final LinearLayout viewDrawingCmdPanel;

  /**
   * Comes from the ID viewDrawingCmdPanel_line and, like the line fields above, holds a
   * ViewLineHorizontalBinding rather than a view; viewDrawingVersionLine follows the same rule
   * with viewDrawingVersion_line.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewDrawingCmdPanelLine;

  @NonNull
  public final LinearLayout viewDrawingQuickCommand;

  @NonNull
  public final LinearLayout viewDrawingVersion;

  @NonNull
  public final ViewLineHorizontalBinding viewDrawingVersionLine;

  @NonNull
  public final LinearLayout viewFontsManage;

  @NonNull
  public final ViewLineHorizontalBinding viewLineHatchOptimize;

  @NonNull
  public final LinearLayout viewMeasureIgnoreZ;

  @NonNull
  public final LinearLayout viewObjectSnapMode;

  @NonNull
  public final LinearLayout viewObjectSnapModeTracking;

  @NonNull
  public final LinearLayout viewOpenMode;

  @NonNull
  public final LinearLayout viewRestoreNetworkDefault;

  @NonNull
  public final LinearLayout viewSettingShow;

  /**
   * Typed as plain View, so any element class in the layout satisfies the assignment in bind.
   */
  @NonNull
  public final View viewSpace;

  @NonNull
  public final LinearLayout viewZoomPosition;

  @NonNull
  public final LinearLayout viewZoomSize;

  /**
   * Private so instances come only from bind, which passes every reference after checking it.
   * Arguments are positional and many share a type, so reordering parameters here without
   * reordering the call in bind would silently swap two views of the same type instead of failing
   * to compile.
   */
  private ActivityAppSettingBinding(@NonNull ScrollView rootView,
      @NonNull SwitchButton customSwitchButtonAutoRecord,
      @NonNull SwitchButton customSwitchButtonCmdPanel,
      @NonNull SwitchButton customSwitchButtonCommonCommand,
      @NonNull SwitchButton customSwitchButtonCommonWords,
      @NonNull SwitchButton customSwitchButtonFontsLost,
      @NonNull SwitchButton customSwitchButtonHatchOptimize,
      @NonNull SwitchButton customSwitchButtonKeepScreenOn,
      @NonNull SwitchButton customSwitchButtonMeasureIgnoreZ,
      @NonNull SwitchButton customSwitchButtonObjectSnap,
      @NonNull SwitchButton customSwitchButtonObjectSnapTracking,
      @NonNull SwitchButton customSwitchButtonPolarAxisTracking,
      @NonNull SwitchButton customSwitchButtonQuickCommand,
      @NonNull SwitchButton customSwitchButtonShowCommandName,
      @NonNull SwitchButton customSwitchButtonSimulationMouse,
      @NonNull ViewLineHorizontalBinding lineClearCache,
      @NonNull ViewLineHorizontalBinding lineCommonWords,
      @NonNull ViewLineHorizontalBinding lineDimensionStyle1,
      @NonNull ViewLineHorizontalBinding lineDimensionStyle2,
      @NonNull ViewLineHorizontalBinding lineDrawingAccuracy,
      @NonNull ViewLineHorizontalBinding lineDrawingAutoRecord,
      @NonNull ViewLineHorizontalBinding lineDrawingQuickCommand,
      @NonNull ViewLineHorizontalBinding lineMeasureIgnoreZ,
      @NonNull ViewLineHorizontalBinding lineRestoreNetworkDefault,
      @NonNull LinearLayout linearLayoutHatchOptimize, @NonNull RadioButton radioButtonBgColor0,
      @NonNull RadioButton radioButtonBgColor1, @NonNull RadioButton radioButtonBgColor2,
      @NonNull RadioButton radioButtonServer0, @NonNull RadioButton radioButtonServer1,
      @NonNull RadioButton radioButtonServer2, @NonNull RadioButton radioButtonServer3,
      @NonNull RadioGroup radioGroupBackgroundColor, @NonNull RadioGroup radioGroupServer,
      @NonNull ScrollView scrollViewMain, @NonNull TextView textViewDrawingVersionNow,
      @NonNull TextView textViewHatchOptimizeTips, @NonNull TextView textViewOpenModeNow,
      @NonNull TextView textViewZoomPositionNow, @NonNull TextView textViewZoomSizeNow,
      @NonNull LinearLayout viewClearCache, @NonNull LinearLayout viewCommonCommand,
      @NonNull LinearLayout viewCommonWords, @NonNull LinearLayout viewDebug,
      @NonNull LinearLayout viewDimensionStyle, @NonNull TextView viewDimensionStyleVIPLogo,
      @NonNull LinearLayout viewDrawingAccuracy, @NonNull TextView viewDrawingAccuracyVIPLogo,
      @NonNull LinearLayout viewDrawingAutoRecord, @NonNull TextView viewDrawingAutoRecordVIPLogo,
      @NonNull LinearLayout viewDrawingCmdPanel,
      @NonNull ViewLineHorizontalBinding viewDrawingCmdPanelLine,
      @NonNull LinearLayout viewDrawingQuickCommand, @NonNull LinearLayout viewDrawingVersion,
      @NonNull ViewLineHorizontalBinding viewDrawingVersionLine,
      @NonNull LinearLayout viewFontsManage,
      @NonNull ViewLineHorizontalBinding viewLineHatchOptimize,
      @NonNull LinearLayout viewMeasureIgnoreZ, @NonNull LinearLayout viewObjectSnapMode,
      @NonNull LinearLayout viewObjectSnapModeTracking, @NonNull LinearLayout viewOpenMode,
      @NonNull LinearLayout viewRestoreNetworkDefault, @NonNull LinearLayout viewSettingShow,
      @NonNull View viewSpace, @NonNull LinearLayout viewZoomPosition,
      @NonNull LinearLayout viewZoomSize) {
    // Stores each argument in the field of the same name with no check of its own; the fields are
    // non-null only because bind stops at the first missing view before reaching the constructor.
    this.rootView = rootView;
    this.customSwitchButtonAutoRecord = customSwitchButtonAutoRecord;
    this.customSwitchButtonCmdPanel = customSwitchButtonCmdPanel;
    this.customSwitchButtonCommonCommand = customSwitchButtonCommonCommand;
    this.customSwitchButtonCommonWords = customSwitchButtonCommonWords;
    this.customSwitchButtonFontsLost = customSwitchButtonFontsLost;
    this.customSwitchButtonHatchOptimize = customSwitchButtonHatchOptimize;
    this.customSwitchButtonKeepScreenOn = customSwitchButtonKeepScreenOn;
    this.customSwitchButtonMeasureIgnoreZ = customSwitchButtonMeasureIgnoreZ;
    this.customSwitchButtonObjectSnap = customSwitchButtonObjectSnap;
    this.customSwitchButtonObjectSnapTracking = customSwitchButtonObjectSnapTracking;
    this.customSwitchButtonPolarAxisTracking = customSwitchButtonPolarAxisTracking;
    this.customSwitchButtonQuickCommand = customSwitchButtonQuickCommand;
    this.customSwitchButtonShowCommandName = customSwitchButtonShowCommandName;
    this.customSwitchButtonSimulationMouse = customSwitchButtonSimulationMouse;
    this.lineClearCache = lineClearCache;
    this.lineCommonWords = lineCommonWords;
    this.lineDimensionStyle1 = lineDimensionStyle1;
    this.lineDimensionStyle2 = lineDimensionStyle2;
    this.lineDrawingAccuracy = lineDrawingAccuracy;
    this.lineDrawingAutoRecord = lineDrawingAutoRecord;
    this.lineDrawingQuickCommand = lineDrawingQuickCommand;
    this.lineMeasureIgnoreZ = lineMeasureIgnoreZ;
    this.lineRestoreNetworkDefault = lineRestoreNetworkDefault;
    this.linearLayoutHatchOptimize = linearLayoutHatchOptimize;
    this.radioButtonBgColor0 = radioButtonBgColor0;
    this.radioButtonBgColor1 = radioButtonBgColor1;
    this.radioButtonBgColor2 = radioButtonBgColor2;
    this.radioButtonServer0 = radioButtonServer0;
    this.radioButtonServer1 = radioButtonServer1;
    this.radioButtonServer2 = radioButtonServer2;
    this.radioButtonServer3 = radioButtonServer3;
    this.radioGroupBackgroundColor = radioGroupBackgroundColor;
    this.radioGroupServer = radioGroupServer;
    this.scrollViewMain = scrollViewMain;
    this.textViewDrawingVersionNow = textViewDrawingVersionNow;
    this.textViewHatchOptimizeTips = textViewHatchOptimizeTips;
    this.textViewOpenModeNow = textViewOpenModeNow;
    this.textViewZoomPositionNow = textViewZoomPositionNow;
    this.textViewZoomSizeNow = textViewZoomSizeNow;
    this.viewClearCache = viewClearCache;
    this.viewCommonCommand = viewCommonCommand;
    this.viewCommonWords = viewCommonWords;
    this.viewDebug = viewDebug;
    this.viewDimensionStyle = viewDimensionStyle;
    this.viewDimensionStyleVIPLogo = viewDimensionStyleVIPLogo;
    this.viewDrawingAccuracy = viewDrawingAccuracy;
    this.viewDrawingAccuracyVIPLogo = viewDrawingAccuracyVIPLogo;
    this.viewDrawingAutoRecord = viewDrawingAutoRecord;
    this.viewDrawingAutoRecordVIPLogo = viewDrawingAutoRecordVIPLogo;
    this.viewDrawingCmdPanel = viewDrawingCmdPanel;
    this.viewDrawingCmdPanelLine = viewDrawingCmdPanelLine;
    this.viewDrawingQuickCommand = viewDrawingQuickCommand;
    this.viewDrawingVersion = viewDrawingVersion;
    this.viewDrawingVersionLine = viewDrawingVersionLine;
    this.viewFontsManage = viewFontsManage;
    this.viewLineHatchOptimize = viewLineHatchOptimize;
    this.viewMeasureIgnoreZ = viewMeasureIgnoreZ;
    this.viewObjectSnapMode = viewObjectSnapMode;
    this.viewObjectSnapModeTracking = viewObjectSnapModeTracking;
    this.viewOpenMode = viewOpenMode;
    this.viewRestoreNetworkDefault = viewRestoreNetworkDefault;
    this.viewSettingShow = viewSettingShow;
    this.viewSpace = viewSpace;
    this.viewZoomPosition = viewZoomPosition;
    this.viewZoomSize = viewZoomSize;
  }

  /**
   * Returns the stored ScrollView, the same object as scrollViewMain; the narrower return type
   * than the View that ViewBinding declares is allowed as a covariant return.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so nothing is attached and LayoutInflater drops the layout
   * attributes of the layout's root element because no parent is there to generate LayoutParams
   * from; the caller attaches the result, for example through getRoot.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * then called on it; with a null parent and false, this behaves like the one-argument form.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs; parent is still passed so the root's layout attributes
    // become LayoutParams of the parent's kind.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    // Attaching is done by hand after inflating, which adds the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree; if a required child is absent it throws, and a root already
    // added to parent above stays attached.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; the view must be a ScrollView and contain
   * every ID looked up below, or bind throws instead of returning.
   */
  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a break it
    // still holds the ID that was not found and the code after the block can name it.
    int id;
    // The labeled block is left either by returning the finished binding at its end or by break
    // missingId at the first failed lookup; no lookup after a failed one runs.
    missingId: {
      // Each step follows one pattern: set id, find the view under rootView by that ID, and leave
      // the block if the result is null. The local's declared type fixes the generic return of
      // findChildViewById, so a view of another class under this ID throws ClassCastException here
      // rather than the missing-view error.
      id = R.id.customSwitchButtonAutoRecord;
      SwitchButton customSwitchButtonAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonAutoRecord == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonCmdPanel;
      SwitchButton customSwitchButtonCmdPanel = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonCmdPanel == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonCommonCommand;
      SwitchButton customSwitchButtonCommonCommand = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonCommonCommand == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonCommonWords;
      SwitchButton customSwitchButtonCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonCommonWords == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonFontsLost;
      SwitchButton customSwitchButtonFontsLost = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonFontsLost == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonHatchOptimize;
      SwitchButton customSwitchButtonHatchOptimize = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonHatchOptimize == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonKeepScreenOn;
      SwitchButton customSwitchButtonKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonMeasureIgnoreZ;
      SwitchButton customSwitchButtonMeasureIgnoreZ = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonMeasureIgnoreZ == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonObjectSnap;
      SwitchButton customSwitchButtonObjectSnap = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonObjectSnap == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonObjectSnapTracking;
      SwitchButton customSwitchButtonObjectSnapTracking = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonObjectSnapTracking == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonPolarAxisTracking;
      SwitchButton customSwitchButtonPolarAxisTracking = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonPolarAxisTracking == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonQuickCommand;
      SwitchButton customSwitchButtonQuickCommand = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonQuickCommand == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonShowCommandName;
      SwitchButton customSwitchButtonShowCommandName = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonShowCommandName == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonSimulationMouse;
      SwitchButton customSwitchButtonSimulationMouse = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonSimulationMouse == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View first; only after the null check is the found
      // view handed to ViewLineHorizontalBinding.bind, which runs before the next ID here is
      // tried.
      id = R.id.lineClearCache;
      View lineClearCache = ViewBindings.findChildViewById(rootView, id);
      if (lineClearCache == null) {
        break missingId;
      }
      // The binding, not the view, goes to the constructor; the raw View local serves only the
      // null check and the bind call.
      ViewLineHorizontalBinding binding_lineClearCache = ViewLineHorizontalBinding.bind(lineClearCache);

      id = R.id.lineCommonWords;
      View lineCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (lineCommonWords == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineCommonWords = ViewLineHorizontalBinding.bind(lineCommonWords);

      id = R.id.lineDimensionStyle1;
      View lineDimensionStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionStyle1 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDimensionStyle1 = ViewLineHorizontalBinding.bind(lineDimensionStyle1);

      id = R.id.lineDimensionStyle2;
      View lineDimensionStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionStyle2 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDimensionStyle2 = ViewLineHorizontalBinding.bind(lineDimensionStyle2);

      id = R.id.lineDrawingAccuracy;
      View lineDrawingAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawingAccuracy == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDrawingAccuracy = ViewLineHorizontalBinding.bind(lineDrawingAccuracy);

      id = R.id.lineDrawingAutoRecord;
      View lineDrawingAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawingAutoRecord == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDrawingAutoRecord = ViewLineHorizontalBinding.bind(lineDrawingAutoRecord);

      id = R.id.lineDrawingQuickCommand;
      View lineDrawingQuickCommand = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawingQuickCommand == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDrawingQuickCommand = ViewLineHorizontalBinding.bind(lineDrawingQuickCommand);

      id = R.id.lineMeasureIgnoreZ;
      View lineMeasureIgnoreZ = ViewBindings.findChildViewById(rootView, id);
      if (lineMeasureIgnoreZ == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineMeasureIgnoreZ = ViewLineHorizontalBinding.bind(lineMeasureIgnoreZ);

      id = R.id.lineRestoreNetworkDefault;
      View lineRestoreNetworkDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineRestoreNetworkDefault == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineRestoreNetworkDefault = ViewLineHorizontalBinding.bind(lineRestoreNetworkDefault);

      id = R.id.linearLayoutHatchOptimize;
      LinearLayout linearLayoutHatchOptimize = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHatchOptimize == null) {
        break missingId;
      }

      // The button lookups do not depend on the group lookups further down, so a missing button
      // breaks out before either RadioGroup is even searched.
      id = R.id.radioButtonBgColor0;
      RadioButton radioButtonBgColor0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBgColor0 == null) {
        break missingId;
      }

      id = R.id.radioButtonBgColor1;
      RadioButton radioButtonBgColor1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBgColor1 == null) {
        break missingId;
      }

      id = R.id.radioButtonBgColor2;
      RadioButton radioButtonBgColor2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBgColor2 == null) {
        break missingId;
      }

      // Each of the four server buttons is required on its own; losing any one fails bind even
      // when radioGroupServer is present.
      id = R.id.radioButtonServer0;
      RadioButton radioButtonServer0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer0 == null) {
        break missingId;
      }

      id = R.id.radioButtonServer1;
      RadioButton radioButtonServer1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer1 == null) {
        break missingId;
      }

      id = R.id.radioButtonServer2;
      RadioButton radioButtonServer2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer2 == null) {
        break missingId;
      }

      id = R.id.radioButtonServer3;
      RadioButton radioButtonServer3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer3 == null) {
        break missingId;
      }

      id = R.id.radioGroupBackgroundColor;
      RadioGroup radioGroupBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBackgroundColor == null) {
        break missingId;
      }

      id = R.id.radioGroupServer;
      RadioGroup radioGroupServer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupServer == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so scrollViewMain never causes a missing-ID break;
      // if rootView is not a ScrollView this cast throws ClassCastException after the lookups
      // above have already run.
      ScrollView scrollViewMain = (ScrollView) rootView;

      // The text views ending in Now are found anywhere under the root; bind does not check that
      // each sits inside the container whose name it shares.
      id = R.id.textViewDrawingVersionNow;
      TextView textViewDrawingVersionNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingVersionNow == null) {
        break missingId;
      }

      id = R.id.textViewHatchOptimizeTips;
      TextView textViewHatchOptimizeTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewHatchOptimizeTips == null) {
        break missingId;
      }

      id = R.id.textViewOpenModeNow;
      TextView textViewOpenModeNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenModeNow == null) {
        break missingId;
      }

      id = R.id.textViewZoomPositionNow;
      TextView textViewZoomPositionNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewZoomPositionNow == null) {
        break missingId;
      }

      id = R.id.textViewZoomSizeNow;
      TextView textViewZoomSizeNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewZoomSizeNow == null) {
        break missingId;
      }

      id = R.id.viewClearCache;
      LinearLayout viewClearCache = ViewBindings.findChildViewById(rootView, id);
      if (viewClearCache == null) {
        break missingId;
      }

      id = R.id.viewCommonCommand;
      LinearLayout viewCommonCommand = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonCommand == null) {
        break missingId;
      }

      id = R.id.viewCommonWords;
      LinearLayout viewCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonWords == null) {
        break missingId;
      }

      id = R.id.viewDebug;
      LinearLayout viewDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewDebug == null) {
        break missingId;
      }

      id = R.id.viewDimensionStyle;
      LinearLayout viewDimensionStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionStyle == null) {
        break missingId;
      }

      // The resource ID here has an underscore that the local and field names lack; the same holds
      // for the two other VIP_Logo IDs and the two _line IDs below.
      id = R.id.viewDimensionStyleVIP_Logo;
      TextView viewDimensionStyleVIPLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionStyleVIPLogo == null) {
        break missingId;
      }

      id = R.id.viewDrawingAccuracy;
      LinearLayout viewDrawingAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAccuracy == null) {
        break missingId;
      }

      id = R.id.viewDrawingAccuracyVIP_Logo;
      TextView viewDrawingAccuracyVIPLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAccuracyVIPLogo == null) {
        break missingId;
      }

      id = R.id.viewDrawingAutoRecord;
      LinearLayout viewDrawingAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAutoRecord == null) {
        break missingId;
      }

      id = R.id.viewDrawingAutoRecordVIP_Logo;
      TextView viewDrawingAutoRecordVIPLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAutoRecordVIPLogo == null) {
        break missingId;
      }

      id = R.id.viewDrawingCmdPanel;
      LinearLayout viewDrawingCmdPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingCmdPanel == null) {
        break missingId;
      }

      // Bound like the line IDs above: found as a View, null-checked, then wrapped by
      // ViewLineHorizontalBinding.bind.
      id = R.id.viewDrawingCmdPanel_line;
      View viewDrawingCmdPanelLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingCmdPanelLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewDrawingCmdPanelLine = ViewLineHorizontalBinding.bind(viewDrawingCmdPanelLine);

      id = R.id.viewDrawingQuickCommand;
      LinearLayout viewDrawingQuickCommand = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingQuickCommand == null) {
        break missingId;
      }

      id = R.id.viewDrawingVersion;
      LinearLayout viewDrawingVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingVersion == null) {
        break missingId;
      }

      id = R.id.viewDrawingVersion_line;
      View viewDrawingVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingVersionLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewDrawingVersionLine = ViewLineHorizontalBinding.bind(viewDrawingVersionLine);

      id = R.id.viewFontsManage;
      LinearLayout viewFontsManage = ViewBindings.findChildViewById(rootView, id);
      if (viewFontsManage == null) {
        break missingId;
      }

      id = R.id.viewLineHatchOptimize;
      View viewLineHatchOptimize = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHatchOptimize == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewLineHatchOptimize = ViewLineHorizontalBinding.bind(viewLineHatchOptimize);

      id = R.id.viewMeasureIgnoreZ;
      LinearLayout viewMeasureIgnoreZ = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureIgnoreZ == null) {
        break missingId;
      }

      id = R.id.viewObjectSnapMode;
      LinearLayout viewObjectSnapMode = ViewBindings.findChildViewById(rootView, id);
      if (viewObjectSnapMode == null) {
        break missingId;
      }

      id = R.id.viewObjectSnapModeTracking;
      LinearLayout viewObjectSnapModeTracking = ViewBindings.findChildViewById(rootView, id);
      if (viewObjectSnapModeTracking == null) {
        break missingId;
      }

      id = R.id.viewOpenMode;
      LinearLayout viewOpenMode = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenMode == null) {
        break missingId;
      }

      id = R.id.viewRestoreNetworkDefault;
      LinearLayout viewRestoreNetworkDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewRestoreNetworkDefault == null) {
        break missingId;
      }

      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingShow == null) {
        break missingId;
      }

      // Only null-checked; as a plain View local, no cast to a narrower class can fail here.
      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.viewZoomPosition;
      LinearLayout viewZoomPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewZoomPosition == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required ID was found.
      id = R.id.viewZoomSize;
      LinearLayout viewZoomSize = ViewBindings.findChildViewById(rootView, id);
      if (viewZoomSize == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; rootView is cast again
      // here, which cannot fail because the same cast already succeeded into scrollViewMain.
      return new ActivityAppSettingBinding((ScrollView) rootView, customSwitchButtonAutoRecord,
          customSwitchButtonCmdPanel, customSwitchButtonCommonCommand,
          customSwitchButtonCommonWords, customSwitchButtonFontsLost,
          customSwitchButtonHatchOptimize, customSwitchButtonKeepScreenOn,
          customSwitchButtonMeasureIgnoreZ, customSwitchButtonObjectSnap,
          customSwitchButtonObjectSnapTracking, customSwitchButtonPolarAxisTracking,
          customSwitchButtonQuickCommand, customSwitchButtonShowCommandName,
          customSwitchButtonSimulationMouse, binding_lineClearCache, binding_lineCommonWords,
          binding_lineDimensionStyle1, binding_lineDimensionStyle2, binding_lineDrawingAccuracy,
          binding_lineDrawingAutoRecord, binding_lineDrawingQuickCommand, binding_lineMeasureIgnoreZ,
          binding_lineRestoreNetworkDefault, linearLayoutHatchOptimize, radioButtonBgColor0,
          radioButtonBgColor1, radioButtonBgColor2, radioButtonServer0, radioButtonServer1,
          radioButtonServer2, radioButtonServer3, radioGroupBackgroundColor, radioGroupServer,
          scrollViewMain, textViewDrawingVersionNow, textViewHatchOptimizeTips, textViewOpenModeNow,
          textViewZoomPositionNow, textViewZoomSizeNow, viewClearCache, viewCommonCommand,
          viewCommonWords, viewDebug, viewDimensionStyle, viewDimensionStyleVIPLogo,
          viewDrawingAccuracy, viewDrawingAccuracyVIPLogo, viewDrawingAutoRecord,
          viewDrawingAutoRecordVIPLogo, viewDrawingCmdPanel, binding_viewDrawingCmdPanelLine,
          viewDrawingQuickCommand, viewDrawingVersion, binding_viewDrawingVersionLine,
          viewFontsManage, binding_viewLineHatchOptimize, viewMeasureIgnoreZ,
          viewObjectSnapMode, viewObjectSnapModeTracking, viewOpenMode,
          viewRestoreNetworkDefault, viewSettingShow, viewSpace, viewZoomPosition,
          viewZoomSize);
    }
    // Reached only through a break. getResourceName turns the saved ID into the package:type/entry
    // form, so a missing customSwitchButtonCmdPanel, for example, gives the message "Missing
    // required view with ID: <package>:id/customSwitchButtonCmdPanel", with the resource package
    // in place of <package>.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never get null; the
    // message names only the first missing ID, since lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
