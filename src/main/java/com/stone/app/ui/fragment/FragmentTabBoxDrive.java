/*
 * Adapts Box to NetdiskFolderFragment. Each list, download or delete builds a fresh
 * NetdiskBoxDriveUtils bound to the inherited handler, so every answer returns there. File-state
 * lookups, cached-path lookups and cache writes go to that class's static helpers, keyed by file
 * id.
 */
package com.stone.app.ui.fragment;

import android.os.Handler;

import com.caltedex.android.survey.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.ui.activity.FileDetailBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchBoxDriveActivity;
import com.stone.util.NetdiskBoxDriveUtils;

/** The BoxDrive folder browser of the Netdisk tab (FragmentTab3). */
public class FragmentTabBoxDrive extends NetdiskFolderFragment {
	/**
	 * The same object as the inherited handler, under the name the host posts to.
	 */
	public Handler handlerFragmentTabBoxDrive = handler;

	public static FragmentTabBoxDrive newInstance(String param1, int param2) {
		return new FragmentTabBoxDrive();
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_boxdrive);
	}

	@Override
	void requestList(String parentId) {
		new NetdiskBoxDriveUtils(mActivity, handler).getFileList(parentId);
	}

	@Override
	void requestDownload(FileModel_NetworkDisk model) {
		new NetdiskBoxDriveUtils(mActivity, handler).getFileDownload(model, true);
	}

	@Override
	void requestDelete(FileModel_NetworkDisk model) {
		// Files are deleted by id.
		new NetdiskBoxDriveUtils(mActivity, handler).getFileDelete(model.getFileId());
	}

	@Override
	FileModel_NetworkDisk toModel(Object item) {
		BoxDriveFileModel m = (BoxDriveFileModel) item;
		// Box items give no parent here, so the parent is left "" and the name is passed as the
		// network path.
		return model(m.getId(), m.getName(), m.isDir(), "", m.getName(), m.getModified_at(), m.getSize());
	}

	@Override
	int getFileState(String fileId, long fileSize) {
		return NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, fileSize);
	}

	@Override
	String getCacheFilePath(String fileId) {
		return NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
	}

	@Override
	void setCacheModel(String fileId, FileModel_NetworkDisk model) {
		NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, model);
	}

	@Override
	Class<?> getSearchActivity() {
		return FileSearchBoxDriveActivity.class;
	}

	@Override
	Class<?> getDetailActivity() {
		return FileDetailBoxDriveActivity.class;
	}
}
