/*
 * Adapts OneDrive to NetdiskFolderFragment. List, download and delete all go through client(),
 * which returns a fresh utils object bound to the inherited handler. FragmentTabOneDriveBusiness
 * overrides client() to reuse these calls for work accounts. File-state lookups, cached-path
 * lookups and cache writes are static helpers keyed by file id.
 */
package com.stone.app.ui.fragment;

import android.os.Handler;

import com.caltedex.android.survey.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.activity.FileDetailOneDriveActivity;
import com.stone.app.ui.activity.FileSearchOneDriveActivity;
import com.stone.util.NetdiskOneDriveUtils;

/** The OneDrive folder browser of the Netdisk tab (FragmentTab3). */
public class FragmentTabOneDrive extends NetdiskFolderFragment {
	/**
	 * The same object as the inherited handler, under the name the host posts to.
	 */
	public Handler handlerFragmentTabOneDrive = handler;

	public static FragmentTabOneDrive newInstance(String param1, int param2) {
		return new FragmentTabOneDrive();
	}

	/** The drive's client (FragmentTabOneDriveBusiness signs in with work accounts). */
	NetdiskOneDriveUtils client() {
		return new NetdiskOneDriveUtils(mActivity, handler);
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_onedrive);
	}

	@Override
	void requestList(String parentId) {
		client().getFileList(parentId);
	}

	@Override
	void requestDownload(FileModel_NetworkDisk model) {
		client().getFileDownload(model, true);
	}

	@Override
	void requestDelete(FileModel_NetworkDisk model) {
		// Files are deleted by id.
		client().getFileDelete(model.getFileId());
	}

	@Override
	FileModel_NetworkDisk toModel(Object item) {
		OneDriveFileModel m = (OneDriveFileModel) item;
		// Without a parent reference, the parent id is "" and the network path is the bare name.
		// With one, the path is the parent path plus "/" plus the name, so "/drive/root:/Docs" and
		// "a.dwg" give "/drive/root:/Docs/a.dwg".
		return model(m.getId(), m.getName(), m.isDir(), m.getParentReference() == null ? "" : m.getParentReference().getId(), m.getParentReference() == null ? m.getName() : m.getParentReference().getPath() + "/" + m.getName(), m.getLastModifiedDateTime(), m.getSize());
	}

	@Override
	int getFileState(String fileId, long fileSize) {
		return NetdiskOneDriveUtils.getOneDriveFileState(fileId, fileSize);
	}

	@Override
	String getCacheFilePath(String fileId) {
		return NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileId);
	}

	@Override
	void setCacheModel(String fileId, FileModel_NetworkDisk model) {
		NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, model);
	}

	@Override
	Class<?> getSearchActivity() {
		return FileSearchOneDriveActivity.class;
	}

	@Override
	Class<?> getDetailActivity() {
		return FileDetailOneDriveActivity.class;
	}
}
