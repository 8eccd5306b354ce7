package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The jobs of the app's own server, each from the app's start against its replacement (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	@Test
	public void discoveryTriesTheNextAuthAddressAndStoresTheServersLinksParametersAndFunctionPoints() throws Exception {
		String server = LaunchApp.server();
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		// the first auth address answers nothing: the second is asked
		MyCloudAuthPath all = new MyCloudAuthPath();
		all.setCountry("all");
		all.setAuthPath(Arrays.asList("http://127.0.0.1:1", server));
		prefs.setServerAuthPathList(Collections.singletonList(all));

		LaunchApp.home();
		LaunchApp.await(() -> prefs.getAppParams().getEncryptKey().length() > 0 && prefs.getAppFunctionPoint() != null);
		assertEquals("US01", prefs.getServerListDefault().getCode());
		assertEquals(server, prefs.getServerLink().getUser_server());
		assertEquals(Collections.singletonList(server), prefs.getServerAuthPathList().get(0).getAuthPath());
		assertEquals(server + "/h5/agreement/privacy", prefs.getAppParams().getPrivacyUrl());
		// the paid function points stay closed
		assertFalse(prefs.checkFunctionPointUseable("mcv_ad_close"));
	}
}
