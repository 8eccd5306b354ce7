package com.stone.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.caltedex.android.survey.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;

/**
 * The community expert ("energy") activity page. Callers pass no URL (the menu passes "", a push
 * nothing): the page is the one the app parameters name; opening it marks it as seen.
 */
public class ActivityEnergyWebViewActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (TextUtils.isEmpty(getIntent().getStringExtra(URL))) {
			getIntent().putExtra(URL, AppSharedPreferences.getInstance().getAppParams().getDarenActivityUrl());
		}
		if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE))) {
			getIntent().putExtra(TITLE, getString(R.string.menu_left_activity_contribution));
		}
		AppSharedPreferences.getInstance().setAppActivityEnergyOpened(true);
		super.onCreate(savedInstanceState);
	}
}
