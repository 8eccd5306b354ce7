/*
 * Adapts Google Drive to NetdiskFolderFragment. Each list, download or delete builds a fresh
 * NetdiskGoogleDriveUtils bound to the inherited handler, so every answer returns there.
 * File-state lookups, cached-path lookups and cache writes go to that class's static helpers,
 * keyed by file id.
 */
package com.stone.app.ui.fragment;

import android.os.Handler;

import com.caltedex.android.survey.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.ui.activity.FileDetailGoogleDriveActivity;
import com.stone.app.ui.activity.FileSearchGoogleDriveActivity;
import com.stone.util.NetdiskGoogleDriveUtils;

/** The GoogleDrive folder browser of the Netdisk tab (FragmentTab3). */
public class FragmentTabGoogleDrive extends NetdiskFolderFragment {
	/**
	 * The same object as the inherited handler, under the name the host posts to.
	 */
	public Handler handlerFragmentTabGoogleDrive = handler;

	public static FragmentTabGoogleDrive newInstance(String param1, int param2) {
		return new FragmentTabGoogleDrive();
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_googledrive);
	}

	@Override
	void requestList(String parentId) {
		new NetdiskGoogleDriveUtils(mActivity, handler).getFileList(parentId);
	}

	@Override
	void requestDownload(FileModel_NetworkDisk model) {
		new NetdiskGoogleDriveUtils(mActivity, handler).getFileDownload(model, true);
	}

	@Override
	void requestDelete(FileModel_NetworkDisk model) {
		// Files are deleted by id.
		new NetdiskGoogleDriveUtils(mActivity, handler).getFileDelete(model.getFileId());
	}

	@Override
	FileModel_NetworkDisk toModel(Object item) {
		GoogleDriveFileModel m = (GoogleDriveFileModel) item;
		// Only the first parent is kept, so parents [p1, p2] give p1; a null or empty parent list
		// gives "". The name is passed as the network path.
		return model(m.getId(), m.getName(), m.isDir(), m.getParents() == null || m.getParents().isEmpty() ? "" : m.getParents().get(0), m.getName(), m.getModifiedTime(), m.getSize());
	}

	@Override
	int getFileState(String fileId, long fileSize) {
		return NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileId, fileSize);
	}

	@Override
	String getCacheFilePath(String fileId) {
		return NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);
	}

	@Override
	void setCacheModel(String fileId, FileModel_NetworkDisk model) {
		NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, model);
	}

	@Override
	Class<?> getSearchActivity() {
		return FileSearchGoogleDriveActivity.class;
	}

	@Override
	Class<?> getDetailActivity() {
		return FileDetailGoogleDriveActivity.class;
	}
}
