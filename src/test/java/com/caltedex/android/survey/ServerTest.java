package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The jobs of the app's own server, each from the app's start against its replacement (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	@Test
	public void discoveryTriesTheNextAuthAddressThenStoresLinksParametersFunctionPointsAdSettingsAndCustomerToken() throws Exception {
		String server = LaunchApp.server();
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		// the first auth address answers nothing: the second is asked
		MyCloudAuthPath all = new MyCloudAuthPath();
		all.setCountry("all");
		all.setAuthPath(Arrays.asList("http://127.0.0.1:1", server));
		prefs.setServerAuthPathList(Collections.singletonList(all));

		LaunchApp.home();
		LaunchApp.await(() -> prefs.getAppParams().getEncryptKey().length() > 0 && prefs.getAppFunctionPoint() != null
				&& prefs.getCustomerToken().contains("@") && prefs.getAdSetting().getAd_setting_splash().getStatus() == 1);
		assertEquals("US01", prefs.getServerListDefault().getCode());
		assertEquals(3, prefs.getAdSetting().getAd_setting_splash().getMaxWaitTime());
		assertEquals(server, prefs.getServerLink().getUser_server());
		assertEquals(Collections.singletonList(server), prefs.getServerAuthPathList().get(0).getAuthPath());
		assertEquals(server + "/h5/agreement/privacy", prefs.getAppParams().getPrivacyUrl());
		// the paid function points stay closed
		assertFalse(prefs.checkFunctionPointUseable("mcv_ad_close"));
	}

	@Test
	public void splashWaitsTheServersMaxWaitTimeThenGoesOnAndSkipGoesOnAtOnce() throws Exception {
		LaunchApp.server();
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		Activity guide = LaunchApp.start(8);
		// the guide's discovery brings the ad settings: the splash waits 3 s, not its own 2 s
		LaunchApp.await(() -> prefs.getAdSetting().getAd_setting_splash().getStatus() == 1);
		guide.findViewById(R.id.buttonAppSkip).performClick();
		shadowOf(guide).getNextStartedActivity();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		Activity splash = LaunchApp.follow(launch);
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(MainActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// without mcv_ad_close the ad is loaded as the code has it: no ad picture comes
		assertNull(((ImageView) splash.findViewById(R.id.imageViewWelcomeAD)).getDrawable());

		splash = LaunchApp.follow(launch);
		splash.findViewById(R.id.buttonAD_Skip).performClick();
		assertEquals(MainActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
