package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppSettingActivity;
import com.stone.app.ui.activity.AppSettingChildActivity;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_MASK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		Activity next = LaunchApp.follow(shadowOf(from).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return next;
	}

	/** Picks a row of the latest single-choice popup. */
	static void pick(int position) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = popup.getContentView().findViewById(R.id.listViewDataShow);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	static void ok() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_ok).performClick();
	}

	@Test
	public void settingsAreSavedAndShownOnReopeningAndRestoreNetworkClearsTheServerState() throws Exception {
		Activity home = LaunchApp.home();
		Activity settings = open(home, R.id.viewMenusSetting);
		assertTrue(settings instanceof AppSettingActivity);

		settings.findViewById(R.id.viewDrawingVersion).performClick();
		pick(5);
		settings.findViewById(R.id.viewZoomSize).performClick();
		pick(2);
		settings.findViewById(R.id.radioButtonBgColor2).performClick();
		((SwitchButton) settings.findViewById(R.id.customSwitchButtonKeepScreenOn)).performClick();
		SwitchButton polar = settings.findViewById(R.id.customSwitchButtonPolarAxisTracking);
		boolean polarWas = polar.isChecked();
		polar.performClick();
		String version = ((TextView) settings.findViewById(R.id.textViewDrawingVersionNow)).getText().toString();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());

		Activity again = open(home, R.id.viewMenusSetting);
		assertEquals(version, ((TextView) again.findViewById(R.id.textViewDrawingVersionNow)).getText().toString());
		assertEquals(5, ApplicationStone.getInstance().getVersions());
		assertEquals(2, ApplicationStone.getInstance().getMagnifierSize());
		assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radioButtonBgColor2)).isChecked());
		assertTrue(((SwitchButton) again.findViewById(R.id.customSwitchButtonKeepScreenOn)).isChecked());
		assertEquals(!polarWas, ((SwitchButton) again.findViewById(R.id.customSwitchButtonPolarAxisTracking)).isChecked());

		// J103: restore network configuration, confirmed, clears the guide flag, server link and login
		assertTrue(AppSharedPreferences.getInstance().getGuideShow());
		again.findViewById(R.id.viewRestoreNetworkDefault).performClick();
		ok();
		assertFalse(AppSharedPreferences.getInstance().getGuideShow());
		assertFalse(again.isFinishing());
	}

	@Test
	public void snapModesAreSavedAndPrecisionAndAutoRecordShowTheGateWithoutAPaidAccount() throws Exception {
		Activity settings = open(LaunchApp.home(), R.id.viewMenusSetting);
		Activity snap = open(settings, R.id.viewObjectSnapMode);
		assertTrue(snap instanceof AppSettingChildActivity);
		SwitchButton endpoint = snap.findViewById(R.id.customSwitchButtonEndpoint);
		boolean was = endpoint.isChecked();
		endpoint.performClick();
		assertEquals(!was, InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskEnd));
		snap.onBackPressed();
		Activity again = open(settings, R.id.viewObjectSnapMode);
		assertEquals(!was, ((SwitchButton) again.findViewById(R.id.customSwitchButtonEndpoint)).isChecked());

		// not logged in: the gated rows show the gate dialog and open nothing
		settings.findViewById(R.id.viewDrawingAccuracy).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		SwitchButton record = settings.findViewById(R.id.customSwitchButtonAutoRecord);
		record.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(record.isChecked());
		assertFalse(ApplicationStone.getInstance().getMeasureAutoRecord());
	}
}
