package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Password login, session refresh, the left menu logged in, activation and logout, from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

	@Test
	@Config(qualifiers = "zh-rCN")
	public void logOutFromUserInfoThenLogInAgainRemembersThePassword() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "loginer1", "13800000201", "secret201");
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		PushAgent push = PushAgent.getInstance(home);
		String token = prefs.getUserToken();
		assertEquals(prefs.getUserId(), push.getAlias("GstarCADSurvey"));

		// J86: menu, user card, user info, Log out
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity info = LaunchApp.open(home, R.id.viewUserInfoClick);
		info.findViewById(R.id.viewLogout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		LaunchApp.await(() -> !sessions().containsKey(token));
		assertFalse(prefs.getUserLoginStatus());
		assertNull(prefs.getUserInfoAll());
		assertNull(push.getAlias("GstarCADSurvey"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.textViewUserLogin).getVisibility());

		// J73: Login with the name, the password and "remember password"
		Activity login = LaunchApp.open(home, R.id.textViewUserLogin);
		((TextView) login.findViewById(R.id.editTextUserName)).setText("loginer1");
		((TextView) login.findViewById(R.id.editTextPassword)).setText("secret201");
		login.findViewById(R.id.checkBoxRememberPWD).performClick();
		login.findViewById(R.id.buttonLogin).performClick();
		LaunchApp.await(login::isFinishing);
		assertTrue(prefs.getUserLoginStatus());
		assertEquals("secret201", prefs.getStringValue("loginer1", ""));
		LaunchApp.await(home.findViewById(R.id.viewUserInfoShow)::isShown);
		assertEquals("loginer1", ((TextView) home.findViewById(R.id.textViewUserNickName)).getText().toString());
	}

	private static JSONObject sessions() {
		try {
			return JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), "sessions.json").toPath()));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
