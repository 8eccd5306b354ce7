/*
 * Keeps FragmentTabOneDrive's list, download, delete and model mapping, but swaps in
 * NetdiskOneDriveBusinessUtils through client(). It points the state, cache, search and detail
 * hooks at the business variants.
 */
package com.stone.app.ui.fragment;

import android.os.Handler;

import com.caltedex.android.survey.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileSearchOneDriveBusinessActivity;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;

/** The OneDriveBusiness folder browser of the Netdisk tab (FragmentTab3): FragmentTabOneDrive with work accounts. */
public class FragmentTabOneDriveBusiness extends FragmentTabOneDrive {
	/**
	 * A further alias of the inherited handler; handlerFragmentTabOneDrive refers to the same
	 * object.
	 */
	public Handler handlerFragmentTabOneDriveBusiness = handler;

	public static FragmentTabOneDriveBusiness newInstance(String param1, int param2) {
		return new FragmentTabOneDriveBusiness();
	}

	@Override
	NetdiskOneDriveUtils client() {
		// A new business client for each request, bound to the same handler. The declared return
		// type lets the inherited requestList, requestDownload and requestDelete use it unchanged.
		return new NetdiskOneDriveBusinessUtils(mActivity, handler);
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_onedrivebusiness);
	}

	@Override
	int getFileState(String fileId, long fileSize) {
		return NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(fileId, fileSize);
	}

	@Override
	String getCacheFilePath(String fileId) {
		return NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(fileId);
	}

	@Override
	void setCacheModel(String fileId, FileModel_NetworkDisk model) {
		NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileId, model);
	}

	@Override
	Class<?> getSearchActivity() {
		return FileSearchOneDriveBusinessActivity.class;
	}

	@Override
	Class<?> getDetailActivity() {
		return FileDetailOneDriveBusinessActivity.class;
	}
}
