/*
 * Supplies DownloadedFilesFragment with the Dropbox download and conflict folders for the user id
 * that NetdiskDropBoxDriveUtils reports.
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;
import com.stone.util.NetdiskDropBoxDriveUtils;

/** The files downloaded from Dropbox (NetDiskCloudDownloadActivity). */
public class FragmentTabDropBoxDrive_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTabDropBoxDrive_1 newInstance(String param1, int param2) {
		return new FragmentTabDropBoxDrive_1();
	}

	@Override
	String[] getFolders() {
		// The id is read on each call, so the folders follow whichever account is signed in.
		String userId = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
		return new String[]{ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(userId), ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(userId)};
	}
}
