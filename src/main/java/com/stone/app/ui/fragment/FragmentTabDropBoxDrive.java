/*
 * Adapts Dropbox to NetdiskFolderFragment. Each list, download or delete builds a fresh
 * NetdiskDropBoxDriveUtils bound to the inherited handler, so every answer returns there.
 * File-state lookups, cached-path lookups and cache writes go to that class's static helpers,
 * keyed by file id.
 */
package com.stone.app.ui.fragment;

import android.os.Handler;

import com.caltedex.android.survey.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.ui.activity.FileDetailDropBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchDropBoxDriveActivity;
import com.stone.util.NetdiskDropBoxDriveUtils;

/** The DropBoxDrive folder browser of the Netdisk tab (FragmentTab3). */
public class FragmentTabDropBoxDrive extends NetdiskFolderFragment {
	/**
	 * The same object as the inherited handler, under the name the host posts to.
	 */
	public Handler handlerFragmentTabDropBoxDrive = handler;

	public static FragmentTabDropBoxDrive newInstance(String param1, int param2) {
		return new FragmentTabDropBoxDrive();
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_dropbox);
	}

	@Override
	void requestList(String parentId) {
		new NetdiskDropBoxDriveUtils(mActivity, handler).getFileList(parentId);
	}

	@Override
	void requestDownload(FileModel_NetworkDisk model) {
		new NetdiskDropBoxDriveUtils(mActivity, handler).getFileDownload(model, true);
	}

	@Override
	void requestDelete(FileModel_NetworkDisk model) {
		// Files are deleted by id, even though folders are keyed by path.
		new NetdiskDropBoxDriveUtils(mActivity, handler).getFileDelete(model.getFileId());
	}

	@Override
	FileModel_NetworkDisk toModel(Object item) {
		DropBoxDriveFileModel m = (DropBoxDriveFileModel) item;
		// Dropbox items map their parent path and display path straight across; the display path
		// is also the folder key.
		return model(m.getId(), m.getName(), m.isDir(), m.getParentPath(), m.getPath_display(), m.getServer_modified(), m.getSize());
	}

	@Override
	int getFileState(String fileId, long fileSize) {
		return NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(fileId, fileSize);
	}

	@Override
	String getCacheFilePath(String fileId) {
		return NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileId);
	}

	@Override
	void setCacheModel(String fileId, FileModel_NetworkDisk model) {
		NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileId, model);
	}

	@Override
	Class<?> getSearchActivity() {
		return FileSearchDropBoxDriveActivity.class;
	}

	@Override
	Class<?> getDetailActivity() {
		return FileDetailDropBoxDriveActivity.class;
	}

	@Override
	String getFolderKey(FileModel_NetworkDisk item) {
		// Folders are keyed by their display path rather than by id.
		return item.getFilePath_network();
	}
}
