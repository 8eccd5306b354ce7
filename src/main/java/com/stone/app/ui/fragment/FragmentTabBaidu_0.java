/*
 * Adapts Baidu Netdisk to NetdiskFolderFragment. Each request loads the current access token into
 * one shared BaiduPCSClient and starts an SDK task or a worker that answers on relay. relay
 * renames those answers into the codes the inherited handler expects. Folders are keyed by netdisk
 * path, starting at BAIDU_ROOT_PATH, and toModel turns SDK file objects into models. Downloaded
 * copies are tracked in a per-account SharedPreferences file of JSON models, which is what
 * getFileState and getCacheFilePath read.
 */
package com.stone.app.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.android.survey.R;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailBaiduActivity;
import com.stone.tools.GCFileUtils;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.NetdiskBaiduDriveUtils;

import java.util.Date;

/**
 * The Baidu Netdisk folder browser (page of FragmentTabBaidu). The PCS client's tasks answer 200
 * (listing) and 201 (downloaded file path); they are passed on as the 110 and 130 of the other
 * drives' clients.
 */
public class FragmentTabBaidu_0 extends NetdiskFolderFragment {
	/**
	 * The same object as the inherited handler, under the name the host posts to.
	 */
	public Handler handlerFragmentChild = handler;
	private final BaiduPCSClient m_BaiduAPI = new BaiduPCSClient();
	/**
	 * The model of the latest requestDownload call; the 201 answer writes the local path into it
	 * before passing it on.
	 */
	private FileModel_NetworkDisk mDownloading;

	private final Handler relay = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 200 becomes 110 with the same obj, and 201 becomes 130 keeping arg1. Any code from
			// 400 up except 777 passes through unchanged, so 404 stays 404. Everything else, such
			// as 300, is dropped.
			if (msg.what == 200) {
				handler.sendMessage(handler.obtainMessage(110, msg.obj));
			} else if (msg.what == 201) {
				mDownloading.setFilePath((String) msg.obj);
				handler.sendMessage(handler.obtainMessage(130, msg.arg1, 0, mDownloading));
			} else if (msg.what >= 400 && msg.what != 777) {
				handler.sendEmptyMessage(msg.what);
			}
		}
	};

	private BaiduPCSClient api() {
		// The token is read again on every call, so each request uses the latest one stored.
		m_BaiduAPI.setAccessToken(NetdiskBaiduDriveUtils.getNetdiskBaiduDriveAccessToken());
		return m_BaiduAPI;
	}

	@Override
	String getDiskName() {
		return getString(R.string.networkdisk_baidu);
	}

	@Override
	String getRootId() {
		return NetdiskBaiduDriveUtils.BAIDU_ROOT_PATH;
	}

	@Override
	String getFolderKey(FileModel_NetworkDisk item) {
		return item.getFilePath_network();
	}

	@Override
	void goBackToDrives() {
		((FragmentTab3) getParentFragment().getParentFragment()).handlerFragmentTab3.sendEmptyMessage(3);
	}

	@Override
	void requestList(String parentId) {
		new BaiduDownloadEntry(mActivity, relay, api(), parentId).execute();
	}

	@Override
	void requestDownload(FileModel_NetworkDisk model) {
		mDownloading = model;
		new BaiduDownloadFile(mActivity, relay, api(), model, ApplicationStone.getInstance().NETDISK_BAIDU_NAME, true, null).execute();
	}

	@Override
	void requestDelete(final FileModel_NetworkDisk model) {
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				BaiduPCSActionInfo.PCSSimplefiedResponse response = api().deleteFile(model.getFilePath_network());
				// A null response or a nonzero errorCode sends 406; errorCode 0 sends 160.
				handler.sendEmptyMessage(response != null && response.errorCode == 0 ? 160 : 406);
			}
		});
	}

	/** The SDK's file info (path, isDir, size, mTime in seconds) read through its JSON form. */
	@Override
	FileModel_NetworkDisk toModel(Object item) {
		// Round-tripping through JSON reads the SDK object's fields by name. mTime is in seconds,
		// so 1500 becomes 1500000 ms. The path serves as id and as network path.
		JSONObject info = JSON.parseObject(JSON.toJSONString(item));
		String path = info.getString("path");
		return model(path, GCFileUtils.getFileName(path), info.getBooleanValue("isDir"), GCFileUtils.getFilePathOfParent(path),
				path, new Date(info.getLongValue("mTime") * 1000), info.getLongValue("size"));
	}

	/**
	 * The local copies are kept as FileDetailBaiduActivity keeps them: their models by netdisk path
	 * in its cache; the state compares the copy's MD5 with the one taken at download, the size with
	 * the netdisk's.
	 */
	private SharedPreferences cache() {
		// The preference name ends with the account name, so each account keeps its own cache.
		return ApplicationStone.getInstance().getSharedPreferences(ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME, Context.MODE_PRIVATE);
	}

	private FileModel_NetworkDisk cached(String fileId) {
		FileModel_NetworkDisk model = JSON.parseObject(cache().getString(fileId, ""), FileModel_NetworkDisk.class);
		// A cached model whose local file is gone counts as not cached, which gives state 0 and
		// path "".
		return model != null && GCFileUtils.isFileExist(model.getFilePath()) ? model : null;
	}

	@Override
	int getFileState(String fileId, long fileSize) {
		FileModel_NetworkDisk model = cached(fileId);
		if (model == null) {
			return 0;
		}
		boolean localSame = GCFileUtils.getFileMD5(model.getFilePath()).equalsIgnoreCase(model.getFileMD5_Old());
		boolean remoteSame = model.getFileSize() == fileSize;
		// Local MD5 unchanged and size equal gives 1; MD5 unchanged and size different gives 3;
		// MD5 changed and size equal gives 2; both changed gives 4. For example, an untouched
		// 1024-byte copy whose netdisk file is now 2048 bytes gives 3.
		return localSame ? (remoteSame ? 1 : 3) : (remoteSame ? 2 : 4);
	}

	@Override
	String getCacheFilePath(String fileId) {
		FileModel_NetworkDisk model = cached(fileId);
		return model == null ? "" : model.getFilePath();
	}

	@Override
	void setCacheModel(String fileId, FileModel_NetworkDisk model) {
		// commit writes synchronously, so a getFileState call right after sees the new model.
		cache().edit().putString(fileId, JSON.toJSONString(model)).commit();
	}

	@Override
	Class<?> getSearchActivity() {
		return null;
	}

	@Override
	Class<?> getDetailActivity() {
		return FileDetailBaiduActivity.class;
	}
}
