package com.stone.app.ui.fragment;

import android.os.Handler;

import com.caltedex.android.survey.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.activity.FileDetailOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileSearchOneDriveBusinessActivity;
import com.stone.util.NetdiskOneDriveBusinessUtils;

/** The OneDriveBusiness folder browser of the Netdisk tab (FragmentTab3). */
public class FragmentTabOneDriveBusiness extends NetdiskFolderFragment {
	public Handler handlerFragmentTabOneDriveBusiness = handler;

	public static FragmentTabOneDriveBusiness newInstance(String param1, int param2) {
		return new FragmentTabOneDriveBusiness();
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_onedrivebusiness);
	}

	@Override
	void requestList(String parentId) {
		new NetdiskOneDriveBusinessUtils(mActivity, handler).getFileList(parentId);
	}

	@Override
	void requestDownload(FileModel_NetworkDisk model) {
		new NetdiskOneDriveBusinessUtils(mActivity, handler).getFileDownload(model, true);
	}

	@Override
	void requestDelete(FileModel_NetworkDisk model) {
		new NetdiskOneDriveBusinessUtils(mActivity, handler).getFileDelete(model.getFileId());
	}

	@Override
	FileModel_NetworkDisk toModel(Object item) {
		OneDriveFileModel m = (OneDriveFileModel) item;
		return model(m.getId(), m.getName(), m.isDir(), m.getParentReference() == null ? "" : m.getParentReference().getId(), m.getParentReference() == null ? m.getName() : m.getParentReference().getPath() + "/" + m.getName(), m.getLastModifiedDateTime(), m.getSize());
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
