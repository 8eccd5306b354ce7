/*
 * Supplies DownloadedFilesFragment with this account's cloud download and conflict folders, keyed
 * by the user id stored in AppSharedPreferences, and tags the files as coming from "cloud".
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;

/** The files downloaded from MyCloud (NetDiskCloudDownloadActivity). */
public class FragmentTab2_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTab2_1 newInstance(String param1, int param2) {
		return new FragmentTab2_1();
	}

	@Override
	String[] getFolders() {
		String userId = AppSharedPreferences.getInstance().getUserId();
		return new String[]{ApplicationStone.getInstance().getAppMyCloudPathDownload(userId), ApplicationStone.getInstance().getAppMyCloudPathConflict(userId)};
	}

	@Override
	String getFileFrom() {
		return "cloud";
	}
}
