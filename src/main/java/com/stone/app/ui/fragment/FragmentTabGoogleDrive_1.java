/*
 * Supplies DownloadedFilesFragment with the Google Drive download and conflict folders for the
 * user id that NetdiskGoogleDriveUtils reports.
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;
import com.stone.util.NetdiskGoogleDriveUtils;

/** The files downloaded from Google Drive (NetDiskCloudDownloadActivity). */
public class FragmentTabGoogleDrive_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTabGoogleDrive_1 newInstance(String param1, int param2) {
		return new FragmentTabGoogleDrive_1();
	}

	@Override
	String[] getFolders() {
		// The id is read on each call, so the folders follow whichever account is signed in.
		String userId = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
		return new String[]{ApplicationStone.getInstance().getAppGoogleDrivePathDownload(userId), ApplicationStone.getInstance().getAppGoogleDrivePathConflict(userId)};
	}
}
