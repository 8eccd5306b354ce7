/*
 * Supplies DownloadedFilesFragment with the Box download and conflict folders for the user id that
 * NetdiskBoxDriveUtils reports.
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;
import com.stone.util.NetdiskBoxDriveUtils;

/** The files downloaded from Box (NetDiskCloudDownloadActivity). */
public class FragmentTabBoxDrive_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTabBoxDrive_1 newInstance(String param1, int param2) {
		return new FragmentTabBoxDrive_1();
	}

	@Override
	String[] getFolders() {
		// The id is read on each call, so the folders follow whichever account is signed in.
		String userId = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
		return new String[]{ApplicationStone.getInstance().getAppBoxDrivePathDownload(userId), ApplicationStone.getInstance().getAppBoxDrivePathConflict(userId)};
	}
}
