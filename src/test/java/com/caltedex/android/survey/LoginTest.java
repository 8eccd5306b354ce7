package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountActivateActivity;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Password login, session refresh, the left menu logged in, activation and logout, from the start against the server. */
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

		// menu, user card, user info, Log out
		logOut(home);
		LaunchApp.await(() -> !sessions().containsKey(token));
		assertFalse(prefs.getUserLoginStatus());
		assertNull(prefs.getUserInfoAll());
		assertNull(prefs.getUserFunctionPoint());
		assertNull(push.getAlias("GstarCADSurvey"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.textViewUserLogin).getVisibility());

		// Login with the name, the password and "remember password"
		Activity login = LaunchApp.open(home, R.id.textViewUserLogin);
		login.findViewById(R.id.checkBoxRememberPWD).performClick();
		logIn(login, "loginer1", "secret201");
		LaunchApp.await(login::isFinishing);
		assertTrue(prefs.getUserLoginStatus());
		assertEquals("secret201", prefs.getStringValue("loginer1", ""));
		LaunchApp.await(home.findViewById(R.id.viewUserInfoShow)::isShown);
		assertEquals("loginer1", ((TextView) home.findViewById(R.id.textViewUserNickName)).getText().toString());
		// the login event has home fetch the user's function points again (none granted)
		LaunchApp.await(() -> prefs.getUserFunctionPoint() != null && prefs.getUserFunctionPoint().isEmpty());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void wrongPasswordAndUnknownNameGiveTheirMessagesAndADeviceOverTheLimitGetsTheDialog() throws Exception {
		LaunchApp.server();
		File settings = new File(LaunchApp.serverData(), "settings.json");
		Files.writeString(settings.toPath(), "{\"deviceLimit\": 1}");
		try {
			Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "loginer2", "13800000202", "secret202");
			// the app installed anew (a new device id) while the account stays logged in on the first install
			home.getSharedPreferences("app_gstar_data", 0).edit().clear().commit();
			LaunchApp.server();
			home = LaunchApp.agreedHome();
			home.findViewById(R.id.imageViewTopMyCenter).performClick();
			Activity login = LaunchApp.open(home, R.id.textViewUserLogin);
			logIn(login, "loginer2", "wrong");
			LaunchApp.await(() -> login.getString(R.string.account_password_error).equals(ShadowToast.getTextOfLatestToast()));
			// without "remember password" the password typed is not kept
			assertEquals("", AppSharedPreferences.getInstance().getStringValue("password", ""));
			logIn(login, "nobody202", "secret202");
			LaunchApp.await(() -> login.getString(R.string.account_username_error).equals(ShadowToast.getTextOfLatestToast()));
			logIn(login, "loginer2", "secret202");
			LaunchApp.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage) != null);
			assertEquals(login.getString(R.string.account_login_device_count_error_content, "1"),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
			assertFalse(AppSharedPreferences.getInstance().getUserLoginStatus());

			// a login page closed while its request runs takes its loading dialog with it
			home.findViewById(R.id.textViewUserLogin).performClick();
			ActivityController<?> closing = Robolectric.buildActivity(AccountLoginActivity.class, shadowOf(home).getNextStartedActivity()).setup();
			logIn(closing.get(), "loginer2", "secret202");
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			closing.get().findViewById(R.id.imageButtonClose).performClick();
			closing.pause().stop().destroy();
			assertFalse(loading.isShowing());
		} finally {
			settings.delete();
		}
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void anAccountOfAnotherRegionMakesTheAppJumpToItsServerAndLogInThere() throws Exception {
		// the operator serves region CN01 at a host of its own; the account is made there from a device in China
		String server = LaunchApp.server();
		File settings = new File(LaunchApp.serverData(), "settings.json");
		Files.writeString(settings.toPath(), "{\"regions\": [{\"code\": \"CN01\", \"countries\": [\"CN\"], \"host\": \"localhost\"},"
				+ " {\"code\": \"US01\", \"countries\": [\"all\"]}]}");
		Locale china = Locale.getDefault();
		try {
			Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "loginer3", "13800000203", "secret203");
			AppSharedPreferences prefs = AppSharedPreferences.getInstance();
			logOut(home);
			// the device is now in the US: the login page finds the US region at the address asked
			Locale.setDefault(Locale.US);
			Activity login = LaunchApp.open(home, R.id.textViewUserLogin);
			LaunchApp.await(() -> prefs.getServerListDefault().getCode().equals("US01"));
			assertEquals(server, prefs.getServerLink().getUser_server());
			logIn(login, "loginer3", "secret203");
			// 980001 with the account's region: the app takes that region's links and tries again 300 ms later
			LaunchApp.await(() -> prefs.getServerListDefault().getCode().equals("CN01"));
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			LaunchApp.await(login::isFinishing);
			assertTrue(prefs.getUserLoginStatus());
			assertEquals(server.replace("127.0.0.1", "localhost"), prefs.getServerLink().getUser_server());
		} finally {
			Locale.setDefault(china);
			settings.delete();
		}
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void theMenuShowsTheAccountAndItsActivationBadgeWhoseMailLinkActivatesItForTheNextStart() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "loginer4", "ann.login4@example.com", "secret204");
		// the login of an account not yet activated opens the activation page
		assertEquals(AccountActivateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// nickname, no VIP badge, storage used/total, the activation badge
		TextView nickname = home.findViewById(R.id.textViewUserNickName);
		assertEquals("loginer4", nickname.getText().toString());
		assertEquals(R.drawable.vip_status_nor, shadowOf(nickname.getCompoundDrawables()[2]).getCreatedFromResId());
		assertEquals("0B/500.00MB", ((TextView) home.findViewById(R.id.textViewUserStorage)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imageViewEmail_Check).getVisibility());
		String registered = LaunchApp.outbox("ann.login4@example.com").getString("link");
		LaunchApp.open(home, R.id.imageViewEmail_Check);
		LaunchApp.await(() -> !registered.equals(LaunchApp.outbox("ann.login4@example.com").getString("link")));

		// the mail's link opened in a browser activates the account; the next start's user info drops the badge
		try (InputStream page = new URL(LaunchApp.outbox("ann.login4@example.com").getString("link")).openStream()) {
			assertTrue(new String(page.readAllBytes()).contains("is activated"));
		}
		try (InputStream page = new URL(registered).openStream()) {
			assertFalse(new String(page.readAllBytes()).contains("is activated"));
		}
		Activity again = LaunchApp.home();
		LaunchApp.await(() -> again.findViewById(R.id.imageViewEmail_Check).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, again.findViewById(R.id.viewUserInfoShow).getVisibility());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void aSessionTheServerNoLongerKnowsLogsTheUserOutAtTheNextStart() throws Exception {
		LaunchApp.server();
		LaunchApp.signUp(LaunchApp.agreedHome(), "loginer5", "13800000205", "secret205");
		// the server forgets the session (104 for its token)
		JSONObject sessions = sessions();
		sessions.remove(AppSharedPreferences.getInstance().getUserToken());
		Files.writeString(new File(LaunchApp.serverData(), "sessions.json").toPath(), sessions.toJSONString());
		Activity home = LaunchApp.home();
		LaunchApp.await(() -> !AppSharedPreferences.getInstance().getUserLoginStatus());
		assertEquals(View.VISIBLE, home.findViewById(R.id.textViewUserLogin).getVisibility());
		assertNull(AppSharedPreferences.getInstance().getUserInfoAll());
	}

	/** Menu, user card, user info, Log out and OK. */
	private static void logOut(Activity home) throws Exception {
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity info = LaunchApp.open(home, R.id.viewUserInfoClick);
		info.findViewById(R.id.viewLogout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
	}

	private static void logIn(Activity login, String name, String password) {
		((TextView) login.findViewById(R.id.editTextUserName)).setText(name);
		((TextView) login.findViewById(R.id.editTextPassword)).setText(password);
		login.findViewById(R.id.buttonLogin).performClick();
	}

	private static JSONObject sessions() {
		try {
			return JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), "sessions.json").toPath()));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
