/*
 * Supplies DownloadedFilesFragment with the OneDrive download and conflict folders for the user id
 * that NetdiskOneDriveUtils reports.
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;
import com.stone.util.NetdiskOneDriveUtils;

/** The files downloaded from OneDrive (NetDiskCloudDownloadActivity). */
public class FragmentTabOneDrive_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTabOneDrive_1 newInstance(String param1, int param2) {
		return new FragmentTabOneDrive_1();
	}

	@Override
	String[] getFolders() {
		// The id is read on each call, so the folders follow whichever account is signed in.
		String userId = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
		return new String[]{ApplicationStone.getInstance().getAppOneDrivePathDownload(userId), ApplicationStone.getInstance().getAppOneDrivePathConflict(userId)};
	}
}
