package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Accounts: register, log in, user info and the account pages, from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsTest {

	@Test
	@Config(qualifiers = "zh-rCN")
	public void registerByMobileAndSmsCodeLogsTheNewAccountIn() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "surveyor1", "13800000001", "secret123");
		assertTrue(AppSharedPreferences.getInstance().getUserLoginStatus());
		assertEquals("surveyor1", ((TextView) home.findViewById(R.id.textViewUserNickName)).getText().toString());
	}
}
