/*
 * Supplies DownloadedFilesFragment with the Baidu download and conflict folders, using the Baidu
 * account name where the other drives use a user id.
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;

/** The files downloaded from Baidu Netdisk (NetDiskCloudDownloadActivity). */
public class FragmentTabBaidu_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTabBaidu_1 newInstance(String param1, int param2) {
		return new FragmentTabBaidu_1();
	}

	@Override
	String[] getFolders() {
		String userId = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		return new String[]{ApplicationStone.getInstance().getAppBaiduPathDownload(userId), ApplicationStone.getInstance().getAppBaiduPathConflict(userId)};
	}
}
