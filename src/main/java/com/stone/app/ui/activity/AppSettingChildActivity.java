/*
 * Settings screen with ten switches, each turning one object snap mode on or off through
 * InputPanelUtils with its OCS_CMD_MASK value. initControl first gives every switch a listener
 * that logs an analytics event and writes the new state, and then sets each switch from the stored
 * mode. Leaving through the header back button or the system back key returns RESULT_OK. An intent
 * extra can set the requested orientation to unspecified.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.caltedex.android.survey.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_MASK;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AppSettingChildActivity extends BaseActivity {

	/**
	 * Boolean extra; when it is present and true, the requested orientation becomes unspecified,
	 * and otherwise the activity keeps whatever orientation it already has.
	 */
	public final static String EXTRA_SCREEN_MODE = "extra_screen_mode";

	private Context mContext = null;

	/**
	 * Container that all ten switches are looked up in.
	 */
	private View viewSettingShow = null;
	private SwitchButton customSwitchButtonEndpoint;
	private SwitchButton customSwitchButtonMidpoint;
	private SwitchButton customSwitchButtonCenter;
	private SwitchButton customSwitchButtonNode;
	private SwitchButton customSwitchButtonQuadrant;
	private SwitchButton customSwitchButtonIntersection;
	private SwitchButton customSwitchButtonInsertion;
	private SwitchButton customSwitchButtonPerpendicular;
	private SwitchButton customSwitchButtonTangent;
	private SwitchButton customSwitchButtonNearest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each check guards the next, so a missing intent, missing extras, an absent key or a
		// false value all leave the orientation alone.
		if (getIntent() != null
				&& getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE)
				&& getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		setContentLayout(R.layout.activity_app_setting_child);
		mContext = this;

		initControl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired between onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initControl() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(
				mContext.getString(R.string.setting_new_objectsnapmode));

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				backResult();
			}
		});

		viewSettingShow = findViewById(R.id.viewSettingShow);
		// Every switch follows the same pattern: its listener logs its own event name and writes
		// its mask with the new checked state.
		customSwitchButtonEndpoint = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonEndpoint);
		customSwitchButtonEndpoint
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_ENDPOINT");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskEnd, isChecked);
					}
				});

		customSwitchButtonMidpoint = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonMidpoint);
		customSwitchButtonMidpoint
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_MIDPOINT");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskMid, isChecked);
					}
				});

		customSwitchButtonCenter = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonCenter);
		customSwitchButtonCenter
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_CENTER");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskCen, isChecked);
					}
				});

		customSwitchButtonNode = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonNode);
		customSwitchButtonNode
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_NODE");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskNode, isChecked);
					}
				});

		customSwitchButtonQuadrant = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonQuadrant);
		customSwitchButtonQuadrant
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_QUADRANT");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskQuad, isChecked);
					}
				});

		customSwitchButtonIntersection = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonIntersection);
		customSwitchButtonIntersection
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_INTERSECTION");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskInt, isChecked);
					}
				});

		customSwitchButtonInsertion = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonInsertion);
		customSwitchButtonInsertion
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_INSERT");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskIns, isChecked);
					}
				});

		customSwitchButtonPerpendicular = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonPerpendicular);
		customSwitchButtonPerpendicular
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_PERPENDICULAR");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskPerp, isChecked);
					}
				});

		customSwitchButtonTangent = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonTangent);
		customSwitchButtonTangent
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_TANGENT");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskTan, isChecked);
					}
				});

		customSwitchButtonNearest = (SwitchButton) viewSettingShow
				.findViewById(R.id.customSwitchButtonNearest);
		customSwitchButtonNearest
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						JNIMethodCall
								.setUmengDataAnalysis("SETTINGS_SNAP_MODE_NEAREST");
						InputPanelUtils.setObjectSnapMode(
								OCS_CMD_MASK.kOsMaskNear, isChecked);
					}
				});

		// The stored states are applied after all listeners are attached, so a switch whose stored
		// state differs from its layout default goes through its listener, which logs the event
		// and writes the same value back.
		customSwitchButtonEndpoint
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskEnd));
		customSwitchButtonMidpoint
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskMid));
		customSwitchButtonCenter
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskCen));
		customSwitchButtonNode
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskNode));
		customSwitchButtonQuadrant
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskQuad));
		customSwitchButtonIntersection
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskInt));
		customSwitchButtonInsertion
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskIns));
		customSwitchButtonPerpendicular
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskPerp));
		customSwitchButtonTangent
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskTan));
		customSwitchButtonNearest
				.setChecked(InputPanelUtils
						.getObjectSnapMode(OCS_CMD_MASK.kOsMaskNear));
	}

	@Override
	public void onBackPressed() {
		backResult();
	}

	private void backResult() {
		// RESULT_OK is set on every exit, whether or not any switch changed, so the result code
		// does not show whether modes were changed.
		this.setResult(RESULT_OK);
		AppManager.getInstance().finishActivity(AppSettingChildActivity.this);
	}
}
