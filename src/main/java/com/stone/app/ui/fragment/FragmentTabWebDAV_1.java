/*
 * Lists files downloaded from WebDAV by giving DownloadedFilesFragment two folders for the current
 * WebDAV user: its download folder and its conflict folder.
 */
package com.stone.app.ui.fragment;

import com.stone.app.ApplicationStone;
import com.stone.util.NetdiskWebDAVUtils;

/** The files downloaded from WebDAV (NetDiskCloudDownloadActivity). */
public class FragmentTabWebDAV_1 extends DownloadedFilesFragment {

	/**
	 * Both arguments are ignored.
	 */
	public static FragmentTabWebDAV_1 newInstance(String param1, int param2) {
		return new FragmentTabWebDAV_1();
	}

	@Override
	String[] getFolders() {
		String userId = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
		return new String[]{ApplicationStone.getInstance().getAppWebDAVPathDownload(userId), ApplicationStone.getInstance().getAppWebDAVPathConflict(userId)};
	}
}
