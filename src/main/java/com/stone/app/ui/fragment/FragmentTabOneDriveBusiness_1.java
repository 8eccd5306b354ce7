/*
 * Supplies DownloadedFilesFragment with the OneDrive for Business download and conflict folders
 * for the user id that NetdiskOneDriveBusinessUtils reports.
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;
import com.stone.util.NetdiskOneDriveBusinessUtils;

/** The files downloaded from OneDrive for Business (NetDiskCloudDownloadActivity). */
public class FragmentTabOneDriveBusiness_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTabOneDriveBusiness_1 newInstance(String param1, int param2) {
		return new FragmentTabOneDriveBusiness_1();
	}

	@Override
	String[] getFolders() {
		// The id is read on each call, so the folders follow whichever account is signed in.
		String userId = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
		return new String[]{ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(userId), ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(userId)};
	}
}
