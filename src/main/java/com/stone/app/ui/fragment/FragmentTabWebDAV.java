/*
 * Adapts WebDAV to NetdiskFolderFragment. Each list, download or delete builds a fresh
 * NetdiskWebDAVUtils bound to the inherited handler, so every answer returns there. File-state
 * lookups, cached-path lookups and cache writes go to that class's static helpers, keyed by file
 * id.
 */
package com.stone.app.ui.fragment;

import android.os.Handler;

import com.caltedex.android.survey.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.activity.FileDetailWebDAVActivity;
import com.stone.app.ui.activity.FileSearchWebDAVActivity;
import com.stone.util.NetdiskWebDAVUtils;

/** The WebDAV folder browser of the Netdisk tab (FragmentTab3). */
public class FragmentTabWebDAV extends NetdiskFolderFragment {
	/**
	 * The same object as the inherited handler, under the name the host posts to.
	 */
	public Handler handlerFragmentTabWebDAV = handler;

	public static FragmentTabWebDAV newInstance(String param1, int param2) {
		return new FragmentTabWebDAV();
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_webdav);
	}

	@Override
	void requestList(String parentId) {
		new NetdiskWebDAVUtils(mActivity, handler).getFileList(parentId);
	}

	@Override
	void requestDownload(FileModel_NetworkDisk model) {
		new NetdiskWebDAVUtils(mActivity, handler).getFileDownload(model, true);
	}

	@Override
	void requestDelete(FileModel_NetworkDisk model) {
		// Delete is addressed by network path, not by id, which matches the folder key below.
		new NetdiskWebDAVUtils(mActivity, handler).getFileDelete(model.getFilePath_network());
	}

	@Override
	FileModel_NetworkDisk toModel(Object item) {
		WebDAVFileModel m = (WebDAVFileModel) item;
		// isDirectory gives the folder flag, contentLength the size, and path the network path.
		return model(m.getId(), m.getName(), m.isDirectory(), m.getParentPath(), m.getPath(), m.getModified(), m.getContentLength());
	}

	@Override
	int getFileState(String fileId, long fileSize) {
		return NetdiskWebDAVUtils.getWebDAVFileState(fileId, fileSize);
	}

	@Override
	String getCacheFilePath(String fileId) {
		return NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileId);
	}

	@Override
	void setCacheModel(String fileId, FileModel_NetworkDisk model) {
		NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(fileId, model);
	}

	@Override
	Class<?> getSearchActivity() {
		return FileSearchWebDAVActivity.class;
	}

	@Override
	Class<?> getDetailActivity() {
		return FileDetailWebDAVActivity.class;
	}

	@Override
	String getFolderKey(FileModel_NetworkDisk item) {
		// Folders are keyed by their server path rather than by id.
		return item.getFilePath_network();
	}
}
