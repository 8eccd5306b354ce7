/*
 * Shows and edits a drawing's unit and precision settings. Each row reads a drawing system
 * variable through InputPanelUtils (LUNITS, LUPREC, AUNITS, AUPREC, ANGBASE, INSUNITS, ANGDIR),
 * turns it into an index into a label list from AppConstants, and shows that label. Tapping a row
 * opens a shared selection popup; its item handler writes the chosen index back, refreshes
 * dependent rows and re-renders fixed sample values. The angle base row uses a separate overlay
 * list instead, whose selection is held in fields and applied only when its OK button is pressed.
 * Both the header back button and system back return RESULT_OK.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.InputPanelUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsSelectPublicSetting;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

/**
 * 设置-设置精度
 * 
 */
public class AppSettingChildAccuracyActivity extends BaseActivity {
	
	/**
	 * Set to this in onCreate and used by every listener and list lookup below.
	 */
	private Context mContext;
	/**
	 * Intent extra key; only a true boolean under it unlocks the screen orientation.
	 */
	public static final String EXTRA_SCREEN_MODE = "extra_screen_mode";
	
	// View
	private View viewSettingShow = null;
	
	/**
	 * Each setting pairs a label view with the label list it indexes into; the two accuracy lists
	 * are rebuilt whenever their matching type changes, because their labels depend on that type.
	 */
	private TextView textViewLengthType;
	private List<String> listDataLengthType;
	private TextView textViewLengthAccuracy;
	private List<String> listDataLengthAccuracy;
	private TextView textViewAngleType;
	private List<String> listDataAngleType;
	private TextView textViewAngleAccuracy;
	private List<String> listDataAngleAccuracy;
	private TextView textViewAngleStandard;
	private List<String> listDataAngleStandard;
	private TextView textViewInsertUnits;
	private List<String> listDataInsertUnits;
	private SwitchButton customSwitchButtonAngleClockwise;
	
	// 弹出框
	private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;
	// 角度基准
	private String strSelected = ""; 
	/**
	 * Row checked in the angle base overlay (0 to 4): set from the current label in
	 * showAngleSetting, changed by row clicks, read by OK to pick the label, and re-applied after
	 * rotation.
	 */
	private int selectedIndex = 0;
	
	/**
	 * Overlay for the angle base: hidden at start, shown by showAngleSetting, hidden by Cancel or
	 * a successful OK; its visibility decides whether onConfigurationChanged rebinds the list.
	 */
	private View viewShowAngleSelectView;
	private ListView listViewClassList;
	private List<String> listDataShow;
	private QuickAdapter<String> mQuickAdapter;
	/**
	 * The custom row's edit box, captured during binding while that row is checked.
	 */
	private EditText editTextValue2;
	private String angOtherInputValue = "";// 其他输入值
	/**
	 * Degree text that OK parses: preset from ANGBASE when the overlay opens, replaced by 0, 90,
	 * 180 or 270 for rows 0 to 3, or by the typed text for row 4.
	 */
	private String angSelectValue = "";// 选中值
	
	// 示例显示
	private TextView textViewDemoX;
	/**
	 * Sample fields, filled by getDemoDataShow.
	 */
	private TextView textViewDemoY;
	private TextView textViewDemoDirection;
	private TextView textViewDemoAngle;
	
	/**
	 * An absent or false EXTRA_SCREEN_MODE leaves the orientation the activity already requests.
	 * The layout must be set before initControl and initFloatView, since both look up views in it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕方向
		if (getIntent() != null
				&& getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey(
						EXTRA_SCREEN_MODE)) {
			if (getIntent().getExtras()
					.getBoolean(EXTRA_SCREEN_MODE)) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
		}
		setContentLayout(R.layout.activity_app_setting_child_accuracy);
		mContext = this;
		
		initControl();
		
		initFloatView();
		
		// 友盟数据统计分析
		setUmengDataAnalysis("SETTINGS_PRECISION");
	}

	/**
	 * Paired with the agent call in onPause so the analytics agent sees each visible period of
	 * this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟数据统计分析
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Only when the angle base overlay is open is its list rebound, so the check icon and edit box
	 * state follow the new layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			if (viewShowAngleSelectView.getVisibility() == View.VISIBLE) {
				showAngleSettingScreenChange();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化
	 */
	private void initControl() {
		// Each row is set up the same way: a click listener that reads the variable fresh at tap
		// time, then one read now to fill the label. All of it runs in one try block, so an
		// exception such as an index outside a label list stops the remaining rows from being set
		// up while the screen still opens.
		try {
			// Header
			showBaseHeader();
			getHeaderTextViewTitle().setText(mContext.getString(R.string.cad_cmd_setting_accuracy));
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					backResult();
				}
			});
			
			// 文本显示部分
			viewSettingShow = findViewById(R.id.viewSettingShow);
			// 长度类型
			viewSettingShow.findViewById(R.id.viewLengthType).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE");
					
					// LUNITS is stored one-based, so the label index is the value minus one; for
					// example LUNITS 2 shows entry 1. The popup handler writes position + 1 to
					// keep this.
					int lengthTypeValue = InputPanelUtils.getDrawingSystemValue("LUNITS");
					String mTitle = listDataLengthType.get(lengthTypeValue - 1);
					showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_length_type), listDataLengthType, mTitle);
				}
			});
			textViewLengthType = (TextView)viewSettingShow.findViewById(R.id.textViewLengthType);
			listDataLengthType = AppConstants.getAccuracyLengthType(mContext);
			int lengthTypeValue = InputPanelUtils.getDrawingSystemValue("LUNITS");
			textViewLengthType.setText(listDataLengthType.get(lengthTypeValue - 1));
			// 长度精度
			viewSettingShow.findViewById(R.id.viewLengthAccuracy).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION");
					
					// The accuracy labels depend on the current LUNITS, so the list is rebuilt on
					// each tap; LUPREC is used directly as the index.
					listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
					int value = InputPanelUtils.getDrawingSystemValue("LUPREC");
					
					String mTitle = listDataLengthAccuracy.get(value);
					showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_length_accuracy),
							listDataLengthAccuracy, mTitle);
				}
			});
			textViewLengthAccuracy = (TextView)viewSettingShow.findViewById(R.id.textViewLengthAccuracy);
			listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
			int value = InputPanelUtils.getDrawingSystemValue("LUPREC");
			textViewLengthAccuracy.setText(listDataLengthAccuracy.get(value));
			// 角度类型
			viewSettingShow.findViewById(R.id.viewAngleType).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE");

					// Unlike LUNITS, AUNITS is used as a zero-based index directly.
					int value = InputPanelUtils.getDrawingSystemValue("AUNITS");
					String mTitle = listDataAngleType.get(value);
					showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_angle_type), listDataAngleType, mTitle);
				}
			});
			textViewAngleType = (TextView)viewSettingShow.findViewById(R.id.textViewAngleType);
			listDataAngleType = AppConstants.getAccuracyAngleType(mContext);
			value = InputPanelUtils.getDrawingSystemValue("AUNITS");
			textViewAngleType.setText(listDataAngleType.get(value));
			// 角度精度
			viewSettingShow.findViewById(R.id.viewAngleAccuracy).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION");
					
					listDataAngleAccuracy = AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"));
					int value = InputPanelUtils.getDrawingSystemValue("AUPREC");
					
					// A 7-entry list has fewer rows than AUPREC values, so AUPREC is folded onto a
					// row: 0 stays 0, 1 and 2 give 1, 3 and 4 give 2, and 5 to 8 give value minus
					// 2 (AUPREC 6 gives row 4). Values outside 0 to 8 pass unchanged. The popup
					// handler expands the row back when writing.
					if (listDataAngleAccuracy.size() == 7) {
						switch(value){
						case 1:
						case 2:
							value = 1;
							break;
						case 3:
						case 4:
							value = 2;
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							value = value - 2;
							break;
						}
					}
					
					String mTitle = listDataAngleAccuracy.get(value);
					showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_angle_accuracy), 
							listDataAngleAccuracy, mTitle);
				}
			});
			textViewAngleAccuracy = (TextView)viewSettingShow.findViewById(R.id.textViewAngleAccuracy);
			listDataAngleAccuracy = AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"));
			value = InputPanelUtils.getDrawingSystemValue("AUPREC");
			// Same folding as in the click handler, for the initial label. The popup handler
			// repeats it after an angle type change, and all copies must stay in step with the
			// write mapping.
			if (listDataAngleAccuracy.size() == 7) {
				switch(value){
				case 1:
				case 2:
					value = 1;
					break;
				case 3:
				case 4:
					value = 2;
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					value = value - 2;
					break;
				}
			}
			textViewAngleAccuracy.setText(listDataAngleAccuracy.get(value));
			// 角度基准
			viewSettingShow.findViewById(R.id.viewAngleStandard).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE");
					
					// ANGBASE is stored in radians. It is converted to degrees and compared
					// exactly with 0, 90, 180 and 270 to pick rows 0 to 3; any other value,
					// including one that differs only by floating-point error, selects row 4.
					int selected = 0;
					double angle = InputPanelUtils.getDrawingSystemValueDouble("ANGBASE");
					double degrees = InputPanelUtils.toDegrees(angle);
					if (degrees == 0) {
						selected = 0;
					} else if (degrees == 90) {
						selected = 1;
					} else if (degrees == 180) {
						selected = 2;
					} else if (degrees == 270) {
						selected = 3;
					} else {
						selected = 4;
					}
					String mTitle = listDataAngleStandard.get(selected);
					// Opens the overlay list rather than the popup, because row 4 there carries an
					// editable degree field.
					showAngleSetting(listDataAngleStandard, mTitle);
				}
			});
			textViewAngleStandard = (TextView)viewSettingShow.findViewById(R.id.textViewAngleStandard);
			listDataAngleStandard = AppConstants.getAccuracyAngleStandard(mContext);
			int selected = 0;
			double angle = InputPanelUtils.getDrawingSystemValueDouble("ANGBASE");
			double degrees = InputPanelUtils.toDegrees(angle);
			if (degrees == 0) {
				selected = 0;
			} else if (degrees == 90) {
				selected = 1;
			} else if (degrees == 180) {
				selected = 2;
			} else if (degrees == 270) {
				selected = 3;
			} else {
				selected = 4;
			}
			// The label is followed by the degrees rounded to a whole number, for example
			// label(45) for a 45 degree base; Locale.ENGLISH keeps the digits the same whatever
			// the device locale.
			textViewAngleStandard.setText(String.format(Locale.ENGLISH, "%s(%.0f)", listDataAngleStandard.get(selected), degrees));
			// 插入单位
			viewSettingShow.findViewById(R.id.viewInsertUnits).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// INSUNITS is both the stored value and the label index; unlike the other
					// rows, this tap sends no analytics event.
					int value = InputPanelUtils.getDrawingSystemValue("INSUNITS");
					String mTitle = listDataInsertUnits.get(value);
					showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_insert_units), 
							listDataInsertUnits, mTitle);
				}
			});
			textViewInsertUnits = (TextView)viewSettingShow.findViewById(R.id.textViewInsertUnits);
			listDataInsertUnits = AppConstants.getAccuracyInsertUnits(mContext);
			value = InputPanelUtils.getDrawingSystemValue("INSUNITS");
			textViewInsertUnits.setText(listDataInsertUnits.get(value));
			// 顺时针方向
			customSwitchButtonAngleClockwise = (SwitchButton)viewSettingShow.findViewById(R.id.customSwitchButtonAngleClockwise);
			// The listener is attached before setChecked below, so the initial setChecked may run
			// it, writing the same ANGDIR value back and sending an analytics event.
			customSwitchButtonAngleClockwise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_CLICKWISE");
					
					// Written as 1 when checked and 0 otherwise; on load any nonzero value shows
					// as checked.
					InputPanelUtils.setDrawingSystemValue("ANGDIR", isChecked ? 1 : 0);
				}
			});
			customSwitchButtonAngleClockwise.setChecked(InputPanelUtils.getDrawingSystemValue("ANGDIR") != 0);
			
			// 示例显示
			textViewDemoX = (TextView)viewSettingShow.findViewById(R.id.textViewDemoX);
			textViewDemoY = (TextView)viewSettingShow.findViewById(R.id.textViewDemoY);
			textViewDemoDirection = (TextView)viewSettingShow.findViewById(R.id.textViewDemoDirection);
			textViewDemoAngle = (TextView)viewSettingShow.findViewById(R.id.textViewDemoAngle);
						
			// Runs once all four sample views have been found.
			getDemoDataShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取示例数据显示
	 */
	private void getDemoDataShow() {
		// Re-renders fixed sample inputs (coordinates 1.5 and 5.0039, angles of 3 and 45 degrees)
		// through the drawing's formatters. It is called after each length or angle change so the
		// sample text is refreshed.
		double radian = InputPanelUtils.toRadians(3);
		double radian45 = InputPanelUtils.toRadians(45);
		
		textViewDemoX.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(1.5, -1, -1));
		textViewDemoY.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(5.0039, -1, -1));
		textViewDemoDirection.setText(InputPanelUtils.showRadianToAngleString(radian, -1, -1));
		textViewDemoAngle.setText(InputPanelUtils.showRadianToAngleString(radian45, -1, -1));
	}
	
	@Override
	public void onBackPressed() {
		backResult();
	}

	/**
	 * 返回值
	 */
	private void backResult() {
		// Reports RESULT_OK whatever was changed, because each setting is written to the drawing
		// as soon as it is picked; the activity is closed through AppManager.
		setResult(RESULT_OK);
		AppManager.getInstance().finishActivity(this);
	}
	
	/**
	 * 显示POP
	 * @param v
	 */
	private void showPopupWindowsSelectPublicSetting(final View v, String mTitle, List<String> listData, String mSelected) {
		// A new popup is built on every tap, anchored to the tapped row. The item handler switches
		// on the received view's id against the row ids, so that view must be the tapped row.
		mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(mContext, v, mTitle, listData, mSelected);
		mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
			
			@Override
			public void onPopupItemClick(View view, int position) {
				switch(view.getId()) {
				// 长度类型
				case R.id.viewLengthType:
					switch (position) {
					case 0:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC");
						break;
					case 1:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL");
						break;
					case 2:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING");
						break;
					case 3:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL");
						break;
					case 4:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL");
						break;
					default:
						break;
					}
					// Stored one-based, so position 0 becomes LUNITS 1.
					InputPanelUtils.setDrawingSystemValue("LUNITS", position + 1);
					textViewLengthType.setText(AppConstants.getAccuracyLengthType(mContext).get(position));

					// The length accuracy labels depend on LUNITS, so after a type change the list
					// is rebuilt and the unchanged LUPREC is relabelled from the new list.
					textViewLengthAccuracy = (TextView)viewSettingShow.findViewById(R.id.textViewLengthAccuracy);
					listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
					int value = InputPanelUtils.getDrawingSystemValue("LUPREC");
					textViewLengthAccuracy.setText(listDataLengthAccuracy.get(value));
					
					getDemoDataShow();
					break;
				// 长度精度	
				case R.id.viewLengthAccuracy:
					switch (position) {
					case 0:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_0");
						break;
					case 1:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_1");
						break;
					case 2:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_2");
						break;
					case 3:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_3");
						break;
					case 4:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_4");
						break;
					case 5:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_5");
						break;	
					case 6:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_6");
						break;
					case 7:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_7");
						break;
					case 8:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_8");
						break;
					default:
						break;
					}
					// LUPREC takes the row position directly.
					InputPanelUtils.setDrawingSystemValue("LUPREC", position);
					textViewLengthAccuracy.setText(AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"))
							.get(position));
					
					getDemoDataShow();
					break;
				// 角度类型
				case R.id.viewAngleType:
					switch (position) {
					case 0:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES");
						break;
					case 1:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC");
						break;
					case 2:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_GRADS");
						break;
					case 3:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_RADIANS");
						break;
					case 4:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS");
						break;
					default:
						break;
					}
					// AUNITS takes the row position directly.
					InputPanelUtils.setDrawingSystemValue("AUNITS", position);
					textViewAngleType.setText(AppConstants.getAccuracyAngleType(mContext).get(position));

					listDataAngleAccuracy = AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"));
					// value is the local declared in the length type case; switch cases share one
					// scope, and it is assigned here before use. AUPREC keeps its value and is
					// only relabelled, folded as in initControl.
					value = InputPanelUtils.getDrawingSystemValue("AUPREC");
					if (listDataAngleAccuracy.size() == 7) {
						switch(value){
						case 1:
						case 2:
							value = 1;
							break;
						case 3:
						case 4:
							value = 2;
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							value = value - 2;
							break;
						}
					}
					textViewAngleAccuracy.setText(listDataAngleAccuracy.get(value));
					
					getDemoDataShow();
					break;
				// 角度精度	
				case R.id.viewAngleAccuracy:
					switch (position) {
					case 0:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_0");
						break;
					case 1:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_1");
						break;
					case 2:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_2");
						break;
					case 3:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_3");
						break;
					case 4:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_4");
						break;
					case 5:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_5");
						break;	
					case 6:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_6");
						break;
					case 7:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_7");
						break;
					case 8:
						// 友盟数据统计分析
						setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_8");
						break;
					default:
						break;
					}
					
					// For AUNITS 1 or 4, the row is expanded back to an AUPREC value: 0 to 0, 1 to
					// 1, 2 to 3, 3 to 5, 4 to 6, 5 to 7 and 6 to 8. This inverts the read folding,
					// so row 4 stores AUPREC 6, which reads back as row 4. The label still comes
					// from the tapped row.
					if (InputPanelUtils.getDrawingSystemValue("AUNITS") == 1
							|| InputPanelUtils.getDrawingSystemValue("AUNITS") == 4) {
						// 该类型的列表项与AUPREC取值不一一对应
						int precision = position;
						if(position == 2){
							precision = position + 1;
						}else if(position == 3 || position == 4 || position == 5 || position == 6){
							precision = position + 2;
						}			
						InputPanelUtils.setDrawingSystemValue("AUPREC", precision);
						textViewAngleAccuracy.setText(AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"))
							.get(position));
					}else{
						// For other angle types, the row is the AUPREC value itself.
						InputPanelUtils.setDrawingSystemValue("AUPREC", position);
						textViewAngleAccuracy.setText(AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"))
								.get(position));
					}
					
					getDemoDataShow();
					break;
				// 插入单位	
				case R.id.viewInsertUnits:
					// INSUNITS takes the row position directly.
					InputPanelUtils.setDrawingSystemValue("INSUNITS", position);
					textViewInsertUnits.setText(AppConstants.getAccuracyInsertUnits(mContext).get(position));
					break;
				default:
					break;
				}
				
			}
		});
		mPopupWindowsSelectPublicSetting.show();
	}
	
	/**
	 * 初始化浮动View
	 */
	private void initFloatView() {
		// Builds the angle base overlay once and hides it. Rows pick a degree text, Cancel only
		// hides the overlay, and OK parses the text and writes ANGBASE.
		viewShowAngleSelectView = findViewById(R.id.viewShowAngleSelectView);
		viewShowAngleSelectView.setVisibility(View.GONE);
		
		listViewClassList = (ListView)viewShowAngleSelectView.findViewById(R.id.listViewDataShow);
		listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Notifying the adapter re-runs binding, so the check icons and the row 4 edit box
				// follow the list's checked item.
				selectedIndex = position;
				mQuickAdapter.notifyDataSetChanged();
				switch (selectedIndex) {
				case 0:
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST");
					angSelectValue = "0";
					break;
				case 1:
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH");
					angSelectValue = "90";
					break;
				case 2:
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST");
					angSelectValue = "180";
					break;
				case 3:
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH");
					angSelectValue = "270";
					break;
				case 4:
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER");
					// Takes the last text captured from row 4's edit box, which is updated only
					// when that box loses focus.
					GCInputKeyBoardUtils.hide(listViewClassList);
					angSelectValue = angOtherInputValue;
					break;
				default:
					angSelectValue = "0";
					break;
				}
				// Scrolls the tapped row to the top of the list.
				listViewClassList.setSelectionFromTop(position, 0);
			}
		});
		// 取消
		viewShowAngleSelectView.findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides without writing; selectedIndex and angSelectValue keep their values until
				// the overlay is next opened.
				viewShowAngleSelectView.setVisibility(View.GONE);
			}
		});
		// 设置
		viewShowAngleSelectView.findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// 友盟数据统计分析
					setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_OK");
					// Row 4 with empty text shows a tip and leaves the overlay open.
					if (selectedIndex == 4 && TextUtils.isEmpty(angSelectValue)) {
						GCToastUtils.showToastPublic(getString(R.string.cad_cmd_setting_accuracy_angle_tip));
						return;
					}
					// The overlay is hidden after parsing, so a value that fails to parse keeps
					// it open without changing ANGBASE.
					double angValue = Double.parseDouble(angSelectValue);
					viewShowAngleSelectView.setVisibility(View.GONE);
					// The degrees pass through OdaNormalDegree and then a remainder by 360.0,
					// which maps 360 to 0 and 370 to 10 and keeps the sign of a negative result.
					// The result is stored in radians, while the label shows degrees.
					double normalValue = InputPanelUtils.OdaNormalDegree(angValue) % 360.0;
					double radian = InputPanelUtils.toRadians(normalValue);
					InputPanelUtils.setDrawingSystemValueDouble("ANGBASE", radian);
					
					// The label comes from selectedIndex, not the angle, so a typed 90 on row 4
					// shows row 4's label followed by (90).
					textViewAngleStandard.setText(String.format(Locale.ENGLISH, "%s(%.0f)", 
							AppConstants.getAccuracyAngleStandard(mContext).get(selectedIndex), normalValue));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					GCToastUtils.showToastPublic(getString(R.string.cad_cmd_setting_accuracy_angle_tip));
				}
			}
		});
	}
	
	/**
	 * 显示角度基准设置
	 * 
	 * @param listData
	 */
	private void showAngleSetting(List<String> listData, String strSelectedValue) {
		// Clearing this makes the next binding of row 4 reload its text from the current ANGBASE,
		// dropping text typed during an earlier opening.
		angOtherInputValue = "";
		
		listDataShow = listData;
		strSelected = strSelectedValue;
		// 选中项
		int selectedCount = listDataShow.size();
		// selectedIndex becomes the first row whose label matches ignoring case; with no match it
		// keeps its previous value.
		for (int i = 0; i < selectedCount; i++) {
			if (listDataShow.get(i).equalsIgnoreCase(strSelected)) {
				selectedIndex = i;
				break;
			}
		}
		// Starts from the current ANGBASE in degrees, so pressing OK without clicking a row
		// re-applies the current base after normalisation.
		angSelectValue = InputPanelUtils.formatDouble2StringReal(
				InputPanelUtils.toDegrees(InputPanelUtils.getDrawingSystemValueDouble("ANGBASE")));

		// A fresh adapter is made on each opening; notifyDataSetChanged re-runs convert for the
		// visible rows.
		mQuickAdapter = new QuickAdapter<String>(mContext,
				R.layout.popup_cad_angle_setting_view_item, listDataShow) {

			@Override
			protected void convert(final BaseAdapterHelper helper, final String item) {
				helper.setText(R.id.textViewValue, item);
				helper.setVisible(R.id.imageViewSelect, true);
				// Rows 0 to 3 show 90 times their position (0, 90, 180, 270); row 4 shows the
				// captured or current custom value on a white background.
				final int position = helper.getPosition();
				if (position == 4) {
					if (TextUtils.isEmpty(angOtherInputValue)) {
						double angle = InputPanelUtils.getDrawingSystemValueDouble("ANGBASE");
						double degrees = InputPanelUtils.toDegrees(angle);
						angOtherInputValue = InputPanelUtils.formatDouble2StringDrawing(degrees);
						helper.setText(R.id.editTextValue2, InputPanelUtils.formatDouble2StringDrawing(degrees));
					} else {
						helper.setText(R.id.editTextValue2, angOtherInputValue);
					}
					helper.getView(R.id.editTextValue2).setBackgroundResource(R.drawable.roundcorner_background_color_white);
				} else {
					helper.setText(R.id.editTextValue2, InputPanelUtils.formatDouble2StringDrawing(90f * position));
					helper.getView(R.id.editTextValue2).setBackgroundResource(R.drawable.roundcorner_color_transparent);
				}
				// The tag carries the row position for the focus listener, because ListView reuses
				// row views. Every edit box starts disabled and unfocusable, and only a checked
				// row 4 is re-enabled below.
				helper.getView(R.id.editTextValue2).setTag(position);
				helper.getView(R.id.editTextValue2).setEnabled(false);
				helper.getView(R.id.editTextValue2).setFocusable(false);
				helper.getView(R.id.editTextValue2).setFocusableInTouchMode(false);
				// The checked state comes from the ListView itself, set through setItemChecked,
				// not from selectedIndex.
				if (listViewClassList.isItemChecked(helper.getPosition())) {// 选中表现形式
					helper.setImageResource(
							R.id.imageViewSelect,
							R.drawable.file_filter_sort_select_yes);// 设置选中的图标
					if (position == 4) {
						editTextValue2 = (EditText)helper.getView(R.id.editTextValue2);
						helper.getView(R.id.editTextValue2).setEnabled(true);
						helper.getView(R.id.editTextValue2).setFocusable(true);
						helper.getView(R.id.editTextValue2).setFocusableInTouchMode(true);
					}
				} else {
					helper.setImageResource(
							R.id.imageViewSelect,
							R.drawable.file_filter_sort_select_no);// 设置未选中的图标
				}
				
				// Only row 4's box copies its text into angOtherInputValue and angSelectValue, and
				// only when it loses focus.
				helper.getView(R.id.editTextValue2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (Integer.parseInt(v.getTag().toString()) == 4) {
							if (!hasFocus) {
								angOtherInputValue = ((EditText)v).getText().toString();
								angSelectValue = angOtherInputValue;
							}
						}
					}
				});
			}
		};

		// Checking selectedIndex after setting the adapter marks the row matched by label; the
		// overlay is then shown and raised above the settings views.
		listViewClassList.setAdapter(mQuickAdapter);
		listViewClassList.setItemChecked(selectedIndex, true);
		viewShowAngleSelectView.setVisibility(View.VISIBLE);
		viewShowAngleSelectView.bringToFront();
	}
	
	/**
	 * 屏幕方向改变后刷新
	 */
	private void showAngleSettingScreenChange() {
		// Rebinding and re-checking selectedIndex after rotation restores the check icon and the
		// row 4 edit state in the new layout.
		mQuickAdapter.notifyDataSetChanged();
		listViewClassList.setItemChecked(selectedIndex, true);
	}
}
