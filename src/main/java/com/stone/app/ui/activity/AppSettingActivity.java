/*
 * Settings screen that reads stored preferences, native input-panel flags and application values
 * into switches, radio groups and text rows, and writes each change straight back as the user
 * toggles or picks it. onCreate reads two intent extras, records the server-environment value,
 * runs initControl to bind views and listeners, then loadSettingData to fill them, and only after
 * that shows or hides rows by mode and feature availability. A dimension-style dialog starts a
 * native command and is then filled in by event notifications routed through onReceiveEvent.
 * Leaving the screen compares the server value with the one saved at start: if unchanged it closes
 * the screen, and if changed it clears cached data and offers an app exit.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.cmd.OCS_CMD_PANEL_DIM;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialogSelectPublicSetting;
import com.stone.app.ui.view.PopupWindowsSelectPublicSetting;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 */
public class AppSettingActivity extends BaseActivity {

	// 设置界面
	private View viewSettingShow = null;
	// 进入界面时的服务器环境
	private int intAppServerDebug_Old = 0;
	// 设置模式
	public boolean boolSettingMode = false;
	/**
	 * Intent extra key for a boolean; when true the screen allows any orientation, hides the cache
	 * and network-restore rows, and gates the dimension, accuracy and hatch rows as laid out in
	 * onCreate.
	 */
	public final static String EXTRA_SCREEN_MODE = "extra_screen_mode";
	// 打开模式
	public int intCurrentOpenModeValue = 1;
	/**
	 * Intent extra key for an int open mode; 0 hides the drawing-version, command-panel and
	 * dimension-style rows (and the common-word row in setting mode), and the field keeps 1 when
	 * the extra is absent.
	 */
	public final static String EXTRA_OPEN_MODE = "extra_open_mode";
	
	// 打开模式
	private TextView textViewOpenModeNow = null;
	/**
	 * Text rows that echo the current picks from the popup selector; loadSettingData fills them at
	 * start and the popup callback rewrites them after each pick.
	 */
	private TextView textViewDrawingVersionNow, textViewZoomSizeNow, textViewZoomPositionNow;
	// 按钮 - 应用背景颜色
	private RadioGroup radioGroupBackgroundColor = null;
	// 按钮 - 缺失字体
	private SwitchButton customSwitchButtonFontsLost = null;
	// 按钮 - 命令行
	private SwitchButton customSwitchButtonCmdPanel = null;
	// 按钮 - 虚拟鼠标
	private SwitchButton customSwitchButtonSimulationMouse = null;
	// 按钮 - 开启捕捉
	private SwitchButton customSwitchButtonObjectSnap = null;
	// 按钮 - 开启捕捉追踪
	private SwitchButton customSwitchButtonObjectSnapTracking = null;
	// 按钮 - 极轴追踪
	private SwitchButton customSwitchButtonPolarAxisTracking = null;
	// 按钮 - 测量结果自动记录
	private SwitchButton customSwitchButtonAutoRecord = null;
	// 按钮 - 测量忽略Z值
	private SwitchButton customSwitchButtonMeasureIgnoreZ = null;
	// 按钮 - 快捷命令
	private SwitchButton customSwitchButtonQuickCommand = null;
	// 按钮 - 词条长按快捷
	private SwitchButton customSwitchButtonCommonCommand = null;
	// 按钮 - 勘测词条
	private SwitchButton customSwitchButtonCommonWords = null;
	// 按钮 - 命令名称
	private SwitchButton customSwitchButtonShowCommandName = null;
	// 按钮 - 屏幕常亮
	private SwitchButton customSwitchButtonKeepScreenOn = null;
	// 选择器
	private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting = null;
	// 按钮 - 接入服务器
	private RadioGroup radioGroupServer;
	// 点击计数，达到次数后显示调试开关
	private int intDebugCount = 0;
	
	/**
	 * Set to this activity in onCreate just before initControl, so every listener, popup and
	 * dialog built afterwards uses it for strings and constructors.
	 */
	private Context mContext = null;
	
	// 标识：是否加载数据完成
	private boolean boolLoadDataSuccess = false;
	
	// 打开方式
	private String strSelectOpenMode = "";
	// 绘制版本
	private String strSelectDrawingVersion = "2010";
	// 放大镜大小
	private String strSelectZoomSize = "";
	// 放大镜位置
	private String strSelectZoomPosition = "";
	// 标注样式 - 标注箭头
	private TextView textViewDimensionsArrows = null;
	// 标注样式 - 标注字体大小
	private TextView textViewDimensionsFontSize = null;
	// 标注样式 - 标注字体大小
	private SeekBar seekBarDimensionsFont = null;
	// 标注样式 - 标注箭头
	private String strBlk_Value = "";
	// 标注样式 - 标注箭头
	private int intDim_blk = -1;
	// 标注样式 - 标注比例
	private View viewDimensionsScale = null;
	/**
	 * Separator shown together with viewDimensionsScale when an lfac value arrives, hidden again
	 * each time the dialog is rebuilt.
	 */
	private View lineDimensionsScale = null;
	/**
	 * Scale input; its trimmed text is parsed on submit, and text that fails to parse leaves
	 * dbDim_lfac at the last value received or parsed.
	 */
	private EditText editTextDimensionsScale = null;
	/**
	 * Last known dimension scale factor, written by lfac notifications and by a successful parse
	 * on submit; starts at 1.00.
	 */
	private double dbDim_lfac = 1.00d;
	// 标注样式 - 标注字体、标注后缀
	private View viewDimensionsFont = null;
	/**
	 * Separator shown together with viewDimensionsFont when a txt value arrives.
	 */
	private View lineDimensionsFont = null;
	/**
	 * Suffix input whose trimmed text is sent as post on every submit, even when it is empty.
	 */
	private EditText editTextDimensionsSuffix = null;
	/**
	 * Last suffix, taken from a post notification or read from the input on submit.
	 */
	private String strDim_post = "";
	// 标注样式 - 标注尺寸结果
	private double dbDim_txtSizeCurrent = 1.00d;
	/**
	 * Base text height from the latest txt notification; the seek bar scales it into
	 * dbDim_txtSizeCurrent and never changes it.
	 */
	private double dbDim_txt;

	
	/**
	 * Order matters here: extras are read before the layout so the orientation request and mode
	 * flags are known, initControl must run before loadSettingData because loadSettingData writes
	 * into the views it assigns, and row visibility is settled only after both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Missing intent or extras leave the field defaults, so the screen opens in normal mode
		// with open mode 1.
		if(getIntent() != null){
			if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE)){
				boolSettingMode = getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE);
			}
		}
		if(getIntent() != null){
			if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey(EXTRA_OPEN_MODE)){
				intCurrentOpenModeValue = getIntent().getExtras().getInt(EXTRA_OPEN_MODE);
			}
		}
		
		// Only setting mode requests an unspecified orientation; otherwise orientation is left
		// untouched here.
		if (boolSettingMode) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		setContentLayout(R.layout.activity_app_setting);
		
		mContext = this;
		
		// Snapshot of the stored server-environment code; showServerDebugChangedDialog compares
		// against it when the screen closes, so it must be taken before any radio change can be
		// written.
		intAppServerDebug_Old = AppSharedPreferences.getInstance().getAppServerDebug();
		
		initControl();
		
		loadSettingData();
		
		// In setting mode a paid-feature row appears only when its function point is shown; each
		// visible one gets a 20 by 20 badge with the pay artwork, swapped for the free artwork
		// when the free check passes.
		if (boolSettingMode) {
			// Dimension style also needs open mode 1, so with open mode 0 it stays hidden whatever
			// the function point says.
			if (checkFunctionPointShow("mcv_drawing_dimension_settings") && intCurrentOpenModeValue == 1) {
				viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.VISIBLE);
				viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.VISIBLE);

				BadgeView mBadgeView = new BadgeView(AppSettingActivity.this, (TextView)findViewById(R.id.viewDimensionStyleVIP_Logo));
				mBadgeView.setHeight(20);
				mBadgeView.setWidth(20);
				mBadgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
				mBadgeView.setBackgroundResource(R.drawable.vip_mark_pay);
				if (checkFunctionPointShowFree("mcv_drawing_dimension_settings")) {
					mBadgeView.setBackgroundResource(R.drawable.vip_mark_free);
				}
				mBadgeView.setBadgePosition(2);
				mBadgeView.show();
			} else {
				viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
				viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
			}
			if (checkFunctionPointShow("mcv_drawing_precision_setting")) {
				viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.VISIBLE);
				viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.VISIBLE);

				BadgeView mBadgeView = new BadgeView(AppSettingActivity.this, (TextView)findViewById(R.id.viewDrawingAccuracyVIP_Logo));
				mBadgeView.setHeight(20);
				mBadgeView.setWidth(20);
				mBadgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
				mBadgeView.setBackgroundResource(R.drawable.vip_mark_pay);
				if (checkFunctionPointShowFree("mcv_drawing_precision_setting")) {
					mBadgeView.setBackgroundResource(R.drawable.vip_mark_free);
				}
				mBadgeView.setBadgePosition(2);
				mBadgeView.show();
			} else {
				viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.GONE);
				viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);
			}

			// Cache clearing and network-restore are hidden in setting mode; outside it only
			// network-restore is forced visible and the cache row keeps its layout visibility.
			viewSettingShow.findViewById(R.id.viewClearCache).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineClearCache).setVisibility(View.GONE);

			viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineRestoreNetworkDefault).setVisibility(View.GONE);
			
			// The common-word row follows the open mode: 0 hides it, any other value shows it.
			if(intCurrentOpenModeValue == 0){
				viewSettingShow.findViewById(R.id.viewCommonWords).setVisibility(View.GONE);
				viewSettingShow.findViewById(R.id.lineCommonWords).setVisibility(View.GONE);
			}else{
				viewSettingShow.findViewById(R.id.viewCommonWords).setVisibility(View.VISIBLE);
				viewSettingShow.findViewById(R.id.lineCommonWords).setVisibility(View.VISIBLE);
			}
			viewSettingShow.findViewById(R.id.linearLayoutHatchOptimize).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.viewLineHatchOptimize).setVisibility(View.GONE);
		} else {
			viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);

			viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setVisibility(View.VISIBLE);
			viewSettingShow.findViewById(R.id.lineRestoreNetworkDefault).setVisibility(View.VISIBLE);

			viewSettingShow.findViewById(R.id.viewCommonWords).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineCommonWords).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.linearLayoutHatchOptimize).setVisibility(View.VISIBLE);
			viewSettingShow.findViewById(R.id.viewLineHatchOptimize).setVisibility(View.VISIBLE);
		}
		// Auto-record is gated by its function point in both modes, using the same badge rule as
		// the rows above.
		if (checkFunctionPointShow("mcv_drawing_measure_result")) {
			viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).setVisibility(View.VISIBLE);
			viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.VISIBLE);

			BadgeView mBadgeView = new BadgeView(AppSettingActivity.this, (TextView)findViewById(R.id.viewDrawingAutoRecordVIP_Logo));
			mBadgeView.setHeight(20);
			mBadgeView.setWidth(20);
			mBadgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
			mBadgeView.setBackgroundResource(R.drawable.vip_mark_pay);
			if (checkFunctionPointShowFree("mcv_drawing_measure_result")) {
				mBadgeView.setBackgroundResource(R.drawable.vip_mark_free);
			}
			mBadgeView.setBadgePosition(2);
			mBadgeView.show();
		} else {
			viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.GONE);
		}
		
		// Open mode 0 overrides the earlier choices and hides the drawing-version, command-panel
		// and dimension-style rows in either mode.
		if(intCurrentOpenModeValue == 0){
			viewSettingShow.findViewById(R.id.viewDrawingVersion).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.viewDrawingVersion_line).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.viewDrawingCmdPanel).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.viewDrawingCmdPanel_line).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
		}
		
		// 4.判断线条是否显示
		if(viewSettingShow.findViewById(R.id.viewDrawingAccuracy).getVisibility() == View.GONE &&
				viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).getVisibility() == View.GONE &&
				viewSettingShow.findViewById(R.id.viewDimensionStyle).getVisibility() == View.GONE
				){
			// When none of accuracy, auto-record and dimension style is visible, all four
			// separators of that block are hidden so no lines are left stacked; for example normal
			// mode with the auto-record function point off hides every one of them.
			viewSettingShow.findViewById(R.id.lineDimensionStyle1).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);
			viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.GONE);
		}

		// Logs the event key for opening this screen.
		JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS");
		
		// Set last, so the auto-record listener ignores every switch change made while onCreate
		// runs, including the setChecked calls in loadSettingData.
		boolLoadDataSuccess = true;
	}
	
	/**
	 * 返回键
	 */
	@Override
	public void onBackPressed() {
		// The system back key and the header back button both go through backResult, so both get
		// the server-change check.
		backResult();
	}
	
	
	/**
	 * 关闭
	 */
	private void backResult(){
		// RESULT_OK is set before either path in showServerDebugChangedDialog, so the caller gets
		// it whether the screen finishes or the app exits.
		setResult(RESULT_OK);
		showServerDebugChangedDialog();
	}
	
	
	
	
	/**
	 * 初始化控件
	 */
	private void initControl(){
		
		// 1.显示界面
		showBaseHeader();
		
		// 2.获得标题的组件
		getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_setting));
		hideHeaderButtonLeft(false);
		// The header back button runs the same close path as the back key.
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backResult();
			}
		});
		
		// 3.界面的组件
		viewSettingShow = findViewById(R.id.viewSettingShow);
		// 设置 - 打开方式
		viewSettingShow.findViewById(R.id.viewOpenMode).setOnClickListener(new View.OnClickListener() {
			// Opens the shared popup with the open-mode list and the current label; the pick is
			// handled in showPopupWindowsSelectPublicSetting under the viewOpenMode id. Throughout
			// this method the MAIN_ event keys are logged only outside setting mode.
			public void onClick(View v) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_OPEN_MODE");
				}
				showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.open_mode_default), AppConstants.getOpenModeData(mContext), strSelectOpenMode);
			}
		});
		// Label rewritten by loadSettingData and by the popup callback.
		textViewOpenModeNow = (TextView)viewSettingShow.findViewById(R.id.textViewOpenModeNow);
		// 设置 - 应用背景颜色
		radioGroupBackgroundColor = (RadioGroup)viewSettingShow.findViewById(R.id.radioGroupBackgroundColor);
		// Radio children map to background codes 0, 1 and 2, the same order loadSettingData relies
		// on when it checks getChildAt(code); an id outside the three cases logs the general key
		// only and stores nothing.
		radioGroupBackgroundColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_BACKGROUNDCOLOR");
				}
				switch (checkedId) {
				case R.id.radioButtonBgColor0:
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_BLACK");
					ApplicationStone.getInstance().setBackgroundColor(0);
					break;
				case R.id.radioButtonBgColor1:
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_WITHE");
					ApplicationStone.getInstance().setBackgroundColor(1);
					break;
				case R.id.radioButtonBgColor2:
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW");
					ApplicationStone.getInstance().setBackgroundColor(2);
					break;
				}
			}
		});
		//启用0填充修剪优化
		customSwitchButtonHatchOptimize = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonHatchOptimize);
		// Logs only when switched off, then setHatchOptimize writes the native hatch variable,
		// saves state and refreshes the tip.
		customSwitchButtonHatchOptimize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					setUmengDataAnalysis("Settings_Hatch_Optimize_Off");
				}
				setHatchOptimize(isChecked);
			}
		});
		// Assigned after the hatch listener is attached; setHatchOptimize checks it for null
		// before writing to it.
		textViewHatchOptimizeTips = (TextView)viewSettingShow.findViewById(R.id.textViewHatchOptimizeTips);

		// 设置 - 绘制版本
		viewSettingShow.findViewById(R.id.viewDrawingVersion).setOnClickListener(new View.OnClickListener() {
			// Calls addUpush_Tag with SET_DWGVERSION before opening the version popup; the pick is
			// stored by the popup callback.
			public void onClick(View v) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_DWG_VERSION");
				}
				addUpush_Tag("SET_DWGVERSION");
				showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_drawing_version), AppConstants.getDrawingVersionData(mContext), strSelectDrawingVersion);
			}
		});
		textViewDrawingVersionNow = (TextView)viewSettingShow.findViewById(R.id.textViewDrawingVersionNow);
		// 设置 - 缺失字体提示
		customSwitchButtonFontsLost = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonFontsLost);
		// Stores 1 for on and 0 for off; loadSettingData treats any nonzero stored value as on.
		customSwitchButtonFontsLost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_TIPSOFMISSINGFONTS");
				}
				JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS");
				if (isChecked) {
					ApplicationStone.getInstance().setFontsShow(1);
				} else {
					ApplicationStone.getInstance().setFontsShow(0);
				}
			}
		});
		viewSettingShow.findViewById(R.id.viewFontsManage).setOnClickListener(new View.OnClickListener() {
			// Opens the fonts management screen with startActivity; no result comes back here.
			public void onClick(View v) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_CMD_SETTINGS_FONTS");
				}
				JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS");
				Intent mIntent = new Intent(mContext, FontsManageActivity.class);
				startActivity(mIntent);
			}
		});
		// 设置 - 命令行
		customSwitchButtonCmdPanel = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonCmdPanel);
		customSwitchButtonCmdPanel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes the command-panel flag into InputPanelUtils first, then logs the on or
				// off key.
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_KEYPAD");
				}
				InputPanelUtils.setPanelShowStatus(isChecked);
				if (isChecked) {
					JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ON");
				} else {
					JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_OFF");
				}
			}
		});
		// 设置 - 虚拟鼠标
		customSwitchButtonSimulationMouse = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonSimulationMouse);
		customSwitchButtonSimulationMouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same pattern as the command panel: store the simulated-mouse flag, then log on
				// or off.
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_SIMULATEDMOUSE");
				}
				InputPanelUtils.setSimulationMouse(isChecked);
				if (isChecked) {
					JNIMethodCall.setUmengDataAnalysis("CALL_SIMULATEDMOUSE_ON");
				} else {
					JNIMethodCall.setUmengDataAnalysis("CALL_SIMULATEDMOUSE_OFF");
				}
			}
		});
		// 设置 - 放大镜大小
		viewSettingShow.findViewById(R.id.viewZoomSize).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the zoom-size popup; the position picked is stored as the size code.
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_MAGNIFIER_SIZE");
				}
				showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_zoomsize), AppConstants.getZoomSizeData(mContext), strSelectZoomSize);
			}
		});
		textViewZoomSizeNow = (TextView)viewSettingShow.findViewById(R.id.textViewZoomSizeNow);
		
		// 设置 - 放大镜位置
		viewSettingShow.findViewById(R.id.viewZoomPosition).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the zoom-position popup; the callback remaps the third choice before
				// storing it.
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_MAGNIFIER_POSITION");
				}
				showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_zoomposition), AppConstants.getZoomPositionData(mContext), strSelectZoomPosition);
			}
		});
		textViewZoomPositionNow = (TextView)viewSettingShow.findViewById(R.id.textViewZoomPositionNow);
		
		// 设置 - 开启捕捉
		customSwitchButtonObjectSnap = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonObjectSnap);
		customSwitchButtonObjectSnap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes the snap flag and then calls setSnapModeStatus, which reads it back from
				// InputPanelUtils; reversing the two calls would enable the dependent rows from
				// the old value.
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_OBJECT_SNAP");
				}
				if (isChecked) {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_OBJECT_SNAP_ON");
				} else {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_OBJECT_SNAP_OFF");
				}
				InputPanelUtils.setObjectSnap(isChecked);
				setSnapModeStatus();
			}
		});
		// 设置 - 捕捉模式
		viewSettingShow.findViewById(R.id.viewObjectSnapMode).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SNAP_MODE");
				}
				// Opens the snap-mode child screen, passing the setting-mode flag under the same
				// extra key this screen reads.
				Intent mIntent = new Intent(mContext, AppSettingChildActivity.class);
				mIntent.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, boolSettingMode);
				startActivity(mIntent);
			}
		});
		// 设置 - 开启捕捉追踪
		customSwitchButtonObjectSnapTracking = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonObjectSnapTracking);
		customSwitchButtonObjectSnapTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SNAP_TRACK");
				}
				if (isChecked) {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_TRACK_ON");
				} else {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_TRACK_OFF");
				}
				// Stores the snap-tracking flag; this switch is only enabled while snap itself is
				// on.
				InputPanelUtils.setObjectSnapTracking(isChecked);
			}
		});
		// 设置 - 极轴追踪
		customSwitchButtonPolarAxisTracking = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonPolarAxisTracking);
		customSwitchButtonPolarAxisTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_POLAR_TRACK");
				}
				if (isChecked) {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_POLAR_TRACK_ON");
				} else {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_POLAR_TRACK_OFF");
				}
				InputPanelUtils.setPolarAxisTracking(isChecked);
			}
		});
		// 设置 - 标注设置
		viewSettingShow.findViewById(R.id.viewDimensionStyle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clicks do nothing unless checkFunctionPointAvailable passes for the dimension
				// feature; the row being visible does not grant use.
				if (checkFunctionPointAvailable("mcv_drawing_dimension_settings")) {
					JNIMethodCall.setUmengDataAnalysis("CALL_MORE_SETTINGS_DIMENSION_SETTINGS");
					showDialogDimensionStyle();
				}
			}
		});
		// 设置 - 绘图精度
		viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same gate for accuracy; on success the accuracy child screen gets the
				// setting-mode flag.
				if (checkFunctionPointAvailable("mcv_drawing_precision_setting")) {
					Intent mIntent = new Intent(mContext, AppSettingChildAccuracyActivity.class);
					mIntent.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, boolSettingMode);
					startActivity(mIntent);
				}
			}
		});
		// 设置 - 测量结果自动记录
		customSwitchButtonAutoRecord = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonAutoRecord);
		customSwitchButtonAutoRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Acts only after loading finishes. Turning on stores true only if the
				// measure-result feature passes checkFunctionPointAvailable, otherwise the switch
				// is set back off and nothing is stored; turning off stores false.
				if (boolLoadDataSuccess) {
					if (!boolSettingMode) {
						JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_AUTO_RECORD");
					}
					addUpush_Tag("SET_AUTORECORD");
					setUmengDataAnalysis("SETTINGS_AUTO_RECORD");
					if (isChecked) {
						if (checkFunctionPointAvailable("mcv_drawing_measure_result")) {
							ApplicationStone.getInstance().setMeasureAutoRecord(isChecked);
						} else {
							customSwitchButtonAutoRecord.setChecked(false);
						}						
					} else {
						customSwitchButtonAutoRecord.setChecked(false);
						ApplicationStone.getInstance().setMeasureAutoRecord(false);
					}
				}
			}
		});
		// 设置 - 测量 忽略Z值
		customSwitchButtonMeasureIgnoreZ = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonMeasureIgnoreZ);
		customSwitchButtonMeasureIgnoreZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Logs and stores the ignore-Z flag on every change, with no mode check.
				setUmengDataAnalysis("SETTINGS_IGNORE_Z_VALUE");
				InputPanelUtils.setPanelMeasureIgnoreZ(isChecked);
			}
		});
		// 设置 - 快捷命令
		customSwitchButtonQuickCommand = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonQuickCommand);
		customSwitchButtonQuickCommand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the quick-command flag; the long-press row and its switch are enabled
				// only while this switch is on, the same rule loadSettingData applies at start.
				if (isChecked) {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_QUICK_COMMAND_ON");
				} else {
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_QUICK_COMMAND_OFF");
				}
				AppSharedPreferences.getInstance().setQuickCommandStatus(isChecked);
				if (isChecked) {
					GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewCommonCommand), true);
					GCViewUtils.setViewEnabled(customSwitchButtonCommonCommand, true);
				} else {
					GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewCommonCommand), false);
					GCViewUtils.setViewEnabled(customSwitchButtonCommonCommand, false);
				}
			}
		});
		//是否开启词条长按快捷
		customSwitchButtonCommonCommand = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonCommonCommand);
		customSwitchButtonCommonCommand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the long-press shortcut flag after logging on or off.
				if(isChecked){
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_QUICK_COMMAND_LONGCLICK_ON");
				}else{
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_QUICK_COMMAND_LONGCLICK_OFF");
				}
				AppSharedPreferences.getInstance().setCommonCommandStatus(isChecked);
			}
		});
		//是否显示勘测词条
		customSwitchButtonCommonWords = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonCommonWords);
		customSwitchButtonCommonWords.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the survey-word flag after logging on or off.
				if(isChecked){
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_SURVEY_WORD_ON");
				}else{
					JNIMethodCall.setUmengDataAnalysis("SETTINGS_SURVEY_WORD_OFF");
				}
				AppSharedPreferences.getInstance().setCommonWordsStatus(isChecked);
			}
		});
		//是否显示命令名称
		customSwitchButtonShowCommandName = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonShowCommandName);
		customSwitchButtonShowCommandName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the command-name flag without logging.
				AppSharedPreferences.getInstance().setShowCommandName(isChecked);
			}
		});
		// 设置 - 屏幕常亮
		customSwitchButtonKeepScreenOn = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonKeepScreenOn);
		customSwitchButtonKeepScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!boolSettingMode) {
					JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SCREENALWAYSON");
				}
				JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_SCREENALWAYSON");
				// Stores 1 for on and 0 for off; loadSettingData treats any nonzero stored value
				// as on.
				if (isChecked) {
					ApplicationStone.getInstance().setKeepScreenOn(1);
				} else {
					ApplicationStone.getInstance().setKeepScreenOn(0);
				}
			}
		});


		viewSettingShow.findViewById(R.id.viewClearCache).setOnClickListener(new View.OnClickListener() {
			// Opens the cache-clearing screen; the row is hidden in setting mode.
			public void onClick(View v) {
				setUmengDataAnalysis("SETTINGS_CLEAR_CACHE");
				Intent mIntent = new Intent(mContext, ClearCacheActivity.class);
				startActivity(mIntent);
			}
		});

		//恢复网络服务器配置默认
		viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Goes through a confirmation dialog before anything is cleared; see
				// restoreNetworkDefault.
				setUmengDataAnalysis("MAIN_SETTINGS_RESTORESERVICECONFIGURATION");
				restoreNetworkDefault();
			}
		});

		
		// 服务器按钮组
		radioGroupServer = (RadioGroup) viewSettingShow.findViewById(R.id.radioGroupServer);
		radioGroupServer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Radio ids map to environment codes 0 to 3, and an id outside the four cases
				// leaves -1. A value is written only when it differs from the stored one; closing
				// the screen then compares the stored value with the snapshot taken in onCreate.
				int intAppServerDebug = -1;
				switch (checkedId) {
				case R.id.radioButtonServer0:
					intAppServerDebug = 0;
					break;
				case R.id.radioButtonServer1:
					intAppServerDebug = 1;
					break;
				case R.id.radioButtonServer2:
					intAppServerDebug = 2;
					break;
				case R.id.radioButtonServer3:
					intAppServerDebug = 3;
					break;
				}
				if(intAppServerDebug != AppSharedPreferences.getInstance().getAppServerDebug()){
					AppSharedPreferences.getInstance().setAppServerDebug(intAppServerDebug);
				}
			}
		});
		viewSettingShow.findViewById(R.id.viewSpace).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap on the spacer counts up; the fifth tap reveals the debug section and
				// resets the count to 0, so taps six to ten reveal it again.
				intDebugCount++;
				if(intDebugCount >= 5 ){
					intDebugCount = 0;
					viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.VISIBLE);
				}
			}
		});
		
		// 是否显示开关
		if(AppSharedPreferences.getInstance().getAppServerDebug() != 0){
			// The debug section starts visible whenever a stored environment code other than 0 is
			// present.
			viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.VISIBLE);
		}else{
			viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.GONE);
		}
		
	}

	/**
	 * Resets stored agreement, guide, message, ad, server-list, server-link, function-point and
	 * params data, then the login info. All steps run in order inside one try, so an exception
	 * skips the steps after it and is only printed.
	 */
	private void clearCacheAll(){
		try {
			AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
			AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(0.00f);
			AppSharedPreferences.getInstance().setAppAgreementSubmitTime(0);

			AppSharedPreferences.getInstance().setGuideShow(false);

			// 清除消息列表
			ApplicationStone.getInstance().setActivityMessage(null);
			// 清除广告信息
			AppSharedPreferences.getInstance().setAdSetting(null);
			// 清除认证地址
			AppSharedPreferences.getInstance().setServerAuthPathList(null);
			// 清除服务器列表
			AppSharedPreferences.getInstance().setServerList(null);
			AppSharedPreferences.getInstance().setServerListDefault(null);
			// 清除服务器链接
			AppSharedPreferences.getInstance().setServerLink(null);
			// 清除功能点
			AppSharedPreferences.getInstance().setAppFunctionPoint(null);
			// 清除配置信息
			AppSharedPreferences.getInstance().setAppParams(null);
			// 清除用户登录信息
			clearLoginInfo();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Close path. If the stored environment differs from the onCreate snapshot, cached data is
	 * cleared first and a warning dialog says the app will exit; its positive button exits the
	 * whole app and the negative one does nothing. If unchanged, only this activity is finished
	 * through AppManager. Example: snapshot 0, user picks the third radio (code 2), back pressed,
	 * so data is cleared and the exit warning shows.
	 */
	public void showServerDebugChangedDialog(){

		if(intAppServerDebug_Old != AppSharedPreferences.getInstance().getAppServerDebug()){


			clearCacheAll();
			final MikyouCommonDialog CommonDialog = new MikyouCommonDialog(mContext, "警告", "切换环境属于内部测试功能，为了防止出现各种不可预见的异常，App将自动退出，需要测试人员重新手动进入软件！", mContext.getString(R.string.know), false, true);
			CommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View view, DialogInterface dialog, int id) {
					AppManager.getInstance().AppExit();
				}
				@Override
				public void dialogNegativeListener(View view, DialogInterface dialog, int id) {
				}
			});
			CommonDialog.showDialog();
		}else{
			AppManager.getInstance().finishActivity(AppSettingActivity.this);
		}
	}

	/**
	 * Confirmation dialog: OK runs clearCacheAll without exiting the app or closing this screen,
	 * cancel does nothing.
	 */
	public void restoreNetworkDefault(){

		MikyouCommonDialog mCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.settings_restore_network_default), mContext.getResources().getString(R.string.settings_restore_network_default_tips), mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
		mCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int id) {
				clearCacheAll();
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int id) {
			}
		});
		mCommonDialog.showDialog();
	}
	/**
	 * 加载设置信息
	 */
	private void loadSettingData(){
		
		// 打开方式
		int intModeValue = AppSharedPreferences.getInstance().getOpenFileMode();
		// Each stored code is used directly as a position in the matching AppConstants list, so
		// stored codes must stay within that list's size.
		strSelectOpenMode = AppConstants.getOpenModeData(mContext).get(intModeValue);
		textViewOpenModeNow.setText(strSelectOpenMode);
		// 应用背景颜色
		int intBackgroundColor = ApplicationStone.getInstance().getBackgroundColor();
		// Relies on the radio children being in color-code order, matching the 0, 1, 2 the
		// listener stores.
		radioGroupBackgroundColor.check(radioGroupBackgroundColor.getChildAt(intBackgroundColor).getId());
		//启用0填充修剪优化
		customSwitchButtonHatchOptimize.setChecked(isHatchOptimize());
		// The tip uses the same on and off mapping as setHatchOptimize, read from the native
		// variable rather than from a preference.
		textViewHatchOptimizeTips.setText(isHatchOptimize() ? getResources().getString(R.string.setting_hatch_optimize_close_tips) : getResources().getString(R.string.setting_hatch_optimize_open_tips));

		// 绘制版本
		int intNowValue = ApplicationStone.getInstance().getVersions();
		// The stored version code doubles as the index into the version label list, matching how
		// the popup stores the picked position.
		strSelectDrawingVersion = AppConstants.getDrawingVersionData(mContext).get(intNowValue);
		textViewDrawingVersionNow.setText(strSelectDrawingVersion);
		// 缺失字体显示
		int intFontsShow = ApplicationStone.getInstance().getFontsShow();
		// Any nonzero font code counts as on.
		customSwitchButtonFontsLost.setChecked(intFontsShow != 0);

		// 系统变量
		customSwitchButtonCmdPanel.setChecked(InputPanelUtils.getPanelShowStatus());
		// Command-panel and simulated-mouse switches mirror the flags held by InputPanelUtils.
		customSwitchButtonSimulationMouse.setChecked(InputPanelUtils.getSimulationMouse());
		
		// 加载放大镜
		int intZoomSize = ApplicationStone.getInstance().getMagnifierSize();
		strSelectZoomSize = AppConstants.getZoomSizeData(mContext).get(intZoomSize);
		textViewZoomSizeNow.setText(strSelectZoomSize);
		int intZoomPosition = ApplicationStone.getInstance().getMagnifierPosition();
		// Stored position 4, which the popup writes for its third choice, is folded back to list
		// index 2; codes 0 and 1 pass through. Example: stored 4 becomes index 2 and shows the
		// third label.
		if(intZoomPosition > 1){
			intZoomPosition = 2;
		}
		strSelectZoomPosition = AppConstants.getZoomPositionData(mContext).get(intZoomPosition);
		textViewZoomPositionNow.setText(strSelectZoomPosition);
		
		customSwitchButtonObjectSnap.setChecked(InputPanelUtils.getObjectSnap());
		customSwitchButtonObjectSnapTracking.setChecked(InputPanelUtils.getObjectSnapTracking());
		customSwitchButtonPolarAxisTracking.setChecked(InputPanelUtils.getPolarAxisTracking());
		
		// 勘测
		customSwitchButtonAutoRecord.setChecked(ApplicationStone.getInstance().getMeasureAutoRecord());
		// If the measure-result feature is not usable, the stored flag is forced off even when it
		// was on; the listener ignores this because loading has not finished.
		if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_result")) {
			ApplicationStone.getInstance().setMeasureAutoRecord(false);
			customSwitchButtonAutoRecord.setChecked(false);
		}
		customSwitchButtonMeasureIgnoreZ.setChecked(InputPanelUtils.getPanelMeasureIgnoreZ());
		customSwitchButtonQuickCommand.setChecked(AppSharedPreferences.getInstance().getQuickCommandStatus());
		customSwitchButtonCommonCommand.setChecked(AppSharedPreferences.getInstance().getCommonCommandStatus());
		// Applies the same enable rule as the quick-command listener, from the value just loaded.
		if (customSwitchButtonQuickCommand.isChecked()) {
			GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewCommonCommand), true);
			GCViewUtils.setViewEnabled(customSwitchButtonCommonCommand, true);
		} else {
			GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewCommonCommand), false);
			GCViewUtils.setViewEnabled(customSwitchButtonCommonCommand, false);
		}

		customSwitchButtonCommonWords.setChecked(AppSharedPreferences.getInstance().getCommonWordsStatus());
		// 系统变量
		int intKeepScreenOn = ApplicationStone.getInstance().getKeepScreenOn();
		// Any nonzero keep-screen-on code counts as on.
		customSwitchButtonKeepScreenOn.setChecked(intKeepScreenOn != 0);
		customSwitchButtonShowCommandName.setChecked(AppSharedPreferences.getInstance().isShowCommandName());

		// Enables or disables the snap-dependent rows from the snap flag just loaded.
		setSnapModeStatus();
		
		// 服务器打开
		int intAppServerDebug = AppSharedPreferences.getInstance().getAppServerDebug();
		// Checks the radio child at the stored environment code, so the children must be in code
		// order 0 to 3.
		radioGroupServer.check(radioGroupServer.getChildAt(intAppServerDebug).getId());
	}
	
	/**
	 * 修改开启捕捉状态
	 */
	private void setSnapModeStatus(){
		// Reads the snap flag from InputPanelUtils rather than from the switch, and enables the
		// snap-mode row, the tracking row and the tracking switch only while it is on.
		boolean boolisChecked = InputPanelUtils.getObjectSnap();
		GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewObjectSnapMode), boolisChecked);
		GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewObjectSnapModeTracking), boolisChecked);
		GCViewUtils.setViewEnabled(customSwitchButtonObjectSnapTracking, boolisChecked);
	}
	
	/**
	 * 显示popwindow
	 * @param view 传入控件View
	 * @param strTitle 传入标题
	 * @param listData 选择数组
	 * @param value 已选择的项
	 */
	private void showPopupWindowsSelectPublicSetting(View view, String strTitle, List<String> listData, String value){
		// Builds a new popup on each call and replaces the previous reference; the value string
		// passed in is the label shown as already selected.
		mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(mContext, view, strTitle, listData, value);
		mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
			@Override
			public void onPopupItemClick(View v, int position) {
				// Dispatches on the id of the view handed to the callback; the four cases are the
				// ids of the four rows that open this popup, and any other id does nothing.
				switch (v.getId()) {
				case R.id.viewOpenMode:
					// Position 0 stores open mode 0 and every other position stores 1.
					if (position == 0) {
						JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_VIEWMODE");
						AppSharedPreferences.getInstance().setOpenFileMode(0);
					} else {
						JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_EDITMODE");
						AppSharedPreferences.getInstance().setOpenFileMode(1);
					}
					strSelectOpenMode = AppConstants.getOpenModeData(mContext).get(position);
					textViewOpenModeNow.setText(strSelectOpenMode);
					break;
				case R.id.viewDrawingVersion:
					// The position is stored as the version code and also picks the label;
					// positions 0 to 5 each log their own key and any other position logs nothing.
					ApplicationStone.getInstance().setVersions(position);
					strSelectDrawingVersion = AppConstants.getDrawingVersionData(mContext).get(position);
					textViewDrawingVersionNow.setText(strSelectDrawingVersion);
					if (position == 0) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2000");
					} else if (position == 1) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2004");
					} else if (position == 2) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2007");
					} else if (position == 3) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2010");
					} else if (position == 4) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2013");
					} else if (position == 5) { // 2018
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2018");
					}
					break;
				case R.id.viewZoomSize:
					ApplicationStone.getInstance().setMagnifierSize(position);
					strSelectZoomSize = AppConstants.getZoomSizeData(mContext).get(position);
					textViewZoomSizeNow.setText(strSelectZoomSize);
					if (position == 0) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_SMALL");
					} else if (position == 1) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_MIDDLE");
					} else if (position == 2) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_LARGE");
					}
					break;
				case R.id.viewZoomPosition:
					// Positions 0 and 1 are stored as they are and any later position is stored as
					// 4, while the label still comes from the raw position; loadSettingData folds
					// 4 back to index 2.
					if(position > 1){
						ApplicationStone.getInstance().setMagnifierPosition(4);
					}else{
						ApplicationStone.getInstance().setMagnifierPosition(position);
					}
					strSelectZoomPosition = AppConstants.getZoomPositionData(mContext).get(position);
					textViewZoomPositionNow.setText(strSelectZoomPosition);
					if (position == 0) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_LEFT");
					} else if (position == 1) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_RIGHT");
					} else if (position == 2) {
						JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_FOLLOW");
					}
					break;
				default:
					break;
				}
			}
		});
		mPopupWindowsSelectPublicSetting.show();
	}
	
	
	/**
	 * 加载数据到标注样式
	 */
	private void loadDataToDimensionStyle(JNINotifyParamsModel mParams){
		// Writes into dialog views that showDialogDimensionStyle creates, so it expects that
		// dialog to have been built. Null params and params whose flags differ from kPanelDimStyle
		// are ignored.
		if (mParams != null) {  		
			if(mParams.getFlags() != OCS_CMD_PANEL_DIM.kPanelDimStyle.toInt()) return;//如果不是标注命令直接返回
			// 标注字体大小
			if (mParams.getVarName().equals("txt")) {
				// A txt value reveals the font rows and sets both the base and the current height,
				// so the seek bar then scales from the new value.
				viewDimensionsFont.setVisibility(View.VISIBLE);
				lineDimensionsFont.setVisibility(View.VISIBLE);
				dbDim_txtSizeCurrent = dbDim_txt = mParams.getValueDouble();
			} else if (mParams.getVarName().equals("blk")) {
				// -1 shows the none label with no icon and 0 to 2 show a label with its icon; any
				// other code is still stored but leaves the arrow text as it was.
				intDim_blk = mParams.getValueInt();
				switch (intDim_blk) {
				case -1:
					strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrowsN);
					textViewDimensionsArrows.setText(strBlk_Value);
					textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					break;
				case 0:
					strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0);
					textViewDimensionsArrows.setText(strBlk_Value);
					textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_0, 0, 0, 0);
					break;
				case 1:
					strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1);
					textViewDimensionsArrows.setText(strBlk_Value);
					textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_1, 0, 0, 0);
					break;
				case 2:
					strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2);
					textViewDimensionsArrows.setText(strBlk_Value);
					textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_2, 0, 0, 0);
					break;
				}
			} else if (mParams.getVarName().equals("lfac")) {
				// An lfac value reveals the scale row, and that visibility is what makes submit
				// send lfac.
				viewDimensionsScale.setVisibility(View.VISIBLE);
				lineDimensionsScale.setVisibility(View.VISIBLE);
				dbDim_lfac = mParams.getValueDouble();
				editTextDimensionsScale.setText(String.valueOf(dbDim_lfac));
			} else if (mParams.getVarName().equals("post")) {
				// The received suffix is shown in the input and sent again as post on submit
				// unless edited.
				strDim_post = mParams.getValueString();
				editTextDimensionsSuffix.setText(strDim_post);
			}
		}
	}
	
	// 标注样式对话框
	private MikyouCommonDialog showDimensionStyle = null;
	/**
	 * 标注样式
	 */
	private void showDialogDimensionStyle(){
		// Starts the native dimension-style command first; its values arrive later as events and
		// fill the rows through loadDataToDimensionStyle. The dialog is rebuilt on every call,
		// replacing the view fields those events write to.
		ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_DIM_DIMSTYLE");
		
		showDimensionStyle = new MikyouCommonDialog(this, R.layout.dialog_dimension_style_white, "", false);
		// 监听
		showDimensionStyle.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int id) {
				
			}
			
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int id) {
				
			}
		});
		// 给组件赋值

		viewDimensionsFont = showDimensionStyle.getDialogView().findViewById(R.id.viewDimensionsFont);
		lineDimensionsFont = showDimensionStyle.getDialogView().findViewById(R.id.lineDimensionsFont);
		// Font and scale rows start hidden and appear only when txt or lfac values arrive.
		viewDimensionsFont.setVisibility(View.GONE);
		lineDimensionsFont.setVisibility(View.GONE);
		
		textViewDimensionsArrows = (TextView)showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsArrows);
		viewDimensionsScale = showDimensionStyle.getDialogView().findViewById(R.id.viewDimensionsScale);
		lineDimensionsScale = showDimensionStyle.getDialogView().findViewById(R.id.lineDimensionsScale);
		viewDimensionsScale.setVisibility(View.GONE);
		lineDimensionsScale.setVisibility(View.GONE);
		
		editTextDimensionsScale = (EditText)showDimensionStyle.getDialogView().findViewById(R.id.editTextDimensionsScale);
		editTextDimensionsSuffix = (EditText)showDimensionStyle.getDialogView().findViewById(R.id.editTextDimensionsSuffix);
		textViewDimensionsArrows.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Offers the three arrow styles with matching icons, passing the current label as
				// the selection; the pick is handled in showCustomDialogSelectPublicSetting.
				JNIMethodCall.setUmengDataAnalysis("DIMENSION_SETTINGS_MODIFY_ARROWHEAD");
				List<String> listDataBW = new ArrayList<String>();
				listDataBW.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0));
				listDataBW.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1));
				listDataBW.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2));

				List<Integer> listDataBW_Drawable = new ArrayList<Integer>();
				listDataBW_Drawable.add(R.drawable.setting_dimensions_arrows_0);
				listDataBW_Drawable.add(R.drawable.setting_dimensions_arrows_1);
				listDataBW_Drawable.add(R.drawable.setting_dimensions_arrows_2);
				
				showCustomDialogSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows), listDataBW, listDataBW_Drawable, strBlk_Value);
			}
		});				
		// 标注字体高度
		textViewDimensionsFontSize = (TextView)showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsFontSize);
		seekBarDimensionsFont = (SeekBar)showDimensionStyle.getDialogView().findViewById(R.id.seekBarDimensionsFont);
		seekBarDimensionsFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// 移动滚动条控件，会调用该函数
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress maps to a percentage as progress + 50, and the current height is base
				// times percentage over 100 in both branches. Example: base 2.5 and progress 30
				// give 80% and a height of 2.0.
				if (fromUser) {
					textViewDimensionsFontSize.setText(String.format("%d%%", (progress + 50)));
					dbDim_txtSizeCurrent = dbDim_txt * (progress + 50) / 100.0d;
				} else {
					textViewDimensionsFontSize.setText(String.format("%d%%", (progress + 50)));
					dbDim_txtSizeCurrent = dbDim_txt * (progress + 50) / 100.0d;
				}
			}
			// 开始拖动滚动条控件，调用该函数
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			// 停止拖动滚动条控件，会调用该函数
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Starts the slider at 50, which is 100%, and sets the label directly to match.
		seekBarDimensionsFont.setProgress(50);
		textViewDimensionsFontSize.setText(String.format("%d%%", (50 + 50)));
		// 匹配文字高度
		showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsFontFit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fit dismisses the dialog and hands text-height matching to the native side
				// without sending any of the edited values.
				showDimensionStyle.dismissDialog();
				ApplicationStone.getInstance().getJNIMethodCall().DimEditCmdTextHeightMatch();
			}
		});
		
		// 关闭
		showDimensionStyle.getDialogView().findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Close and cancel both dismiss and send keyword 0 without writing any variable.
				showDimensionStyle.dismissDialog();
				ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
			}
		});
		// 取消
		showDimensionStyle.getDialogView().findViewById(R.id.buttonDimensionsCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDimensionStyle.dismissDialog();
				ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
			}
		});
		// 确定
		showDimensionStyle.getDialogView().findViewById(R.id.buttonDimensionsSubmit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Submit sends txt always, blk only when a style from 0 to 2 is known, lfac only
				// when its row is visible, and post always, with all variables sent before keyword
				// 1.
				showDimensionStyle.dismissDialog();
				ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("txt", dbDim_txtSizeCurrent);
				if (intDim_blk >= 0) {
					ApplicationStone.getInstance().getJNIMethodCall().SetDimVarInt("blk", intDim_blk);
				}
				if (viewDimensionsScale.getVisibility() == View.VISIBLE) {
					try {
						// A blank or non-numeric scale keeps the previous dbDim_lfac, and that
						// previous value is still sent.
						dbDim_lfac = Double.parseDouble(editTextDimensionsScale.getText().toString().trim());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("lfac", dbDim_lfac);
				}
				strDim_post = editTextDimensionsSuffix.getText().toString().trim();
				ApplicationStone.getInstance().getJNIMethodCall().SetDimVarStr("post", strDim_post);
				ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(1);
			}
		});
		showDimensionStyle.showDialogForWidth(0.8f);
	}
	
	/**
	 * 显示自定义图标界面(箭头)
	 */
	private void showCustomDialogSelectPublicSetting(View view, String strTitle, List<String> listData, List<Integer> Drawable, String value) {
		// Picker built with the three arrow labels and icons; the item callback dispatches on the
		// view id and acts only for the arrow text view.
		CustomDialogSelectPublicSetting mCustomDialogSelectPublicSetting = new CustomDialogSelectPublicSetting(mContext, view, strTitle, listData, Drawable, value, false, true);
		mCustomDialogSelectPublicSetting.setDialogItemClick(new CustomDialogSelectPublicSetting.DialogItemClickInterface() {
			@Override
			public void onDialogItemClick(View v, int position) {
				switch (v.getId()) {
				case R.id.textViewDimensionsArrows:
					// The position becomes the arrow code directly, so the list order must match
					// codes 0, 1 and 2; the code is sent as blk on submit.
					intDim_blk = position;
					switch (intDim_blk) {
					case 0:
						strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0);
						textViewDimensionsArrows.setText(strBlk_Value);
						textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_0, 0, 0, 0);
						break;
					case 1:
						strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1);
						textViewDimensionsArrows.setText(strBlk_Value);
						textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_1, 0, 0, 0);
						break;
					case 2:
						strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2);
						textViewDimensionsArrows.setText(strBlk_Value);
						textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_2, 0, 0, 0);
						break;
					}
					break;
				}
			}
		});
	}
	
	/**
	 * Three event codes route to the dimension-style loader; each is cast to JNINotifyParamsModel,
	 * and the loader filters further by flags and variable name. Other codes are ignored.
	 */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
		case 16716049:  // 标注样式消息
		case 16720418:  // 标注样式消息
		case 16724787:  // 标注样式消息
			JNINotifyParamsModel mJNINotifyParamsModel = (JNINotifyParamsModel)event.getData();
			loadDataToDimensionStyle(mJNINotifyParamsModel);
			break;
		}
	}

	/**
	 * Returning true opts this activity into the base class's event registration; onReceiveEvent
	 * handles what arrives.
	 */
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	/**
	 * 启用0填充修剪优化
	 */
	private void setHatchOptimize(boolean isChecked) {
		        // 设置提示文字
			if (textViewHatchOptimizeTips != null) {
				// On shows the close tip and off shows the open tip, the same mapping
				// loadSettingData uses.
				textViewHatchOptimizeTips.setText(isChecked ? getResources().getString(R.string.setting_hatch_optimize_close_tips) : getResources().getString(R.string.setting_hatch_optimize_open_tips));
			}
		        // 调用 JNI 方法设置系统变量 HATCHOPTIMIZEMODE
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("HATCHOPTIMIZEMODE", isChecked ? 1 : 0);
		// Saves native state right after HATCHOPTIMIZEMODE is written as 1 for on or 0 for off.
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}
	private boolean isHatchOptimize() {
		        // 获取系统变量 HATCHOPTIMIZEMODE 的值
		int value = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("HATCHOPTIMIZEMODE");
		// Only exactly 1 counts as on; 0 or any other value reads as off.
		return value == 1;
	}
	/**
	 * Hatch switch, assigned in initControl before loadSettingData sets it from isHatchOptimize.
	 */
	private SwitchButton customSwitchButtonHatchOptimize = null;
	/**
	 * Tip text under the hatch switch, updated at load and on every toggle.
	 */
	private TextView textViewHatchOptimizeTips = null;
}
