package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;

import java.util.List;

/**
 * The SharedPreferences file of one cloud drive (the Netdisk*Utils clients): tokens, user id,
 * login flag, the models of downloaded files ("model_" + file id) and the folder listings
 * ("list_" + folder). Logging out clears it. A login is announced with the drive's event code, on
 * which the Netdisk tab and the drive's upload screen reload.
 */
class NetdiskStore {
	private final String mName;
	private final String mUserIdDefault;
	private final int mLoginEvent;

	NetdiskStore(String name, String userIdDefault, int loginEvent) {
		mName = name;
		mUserIdDefault = userIdDefault;
		mLoginEvent = loginEvent;
	}

	SharedPreferences sp() {
		return ApplicationStone.getInstance().getSharedPreferences(mName, Context.MODE_PRIVATE);
	}

	void clear() {
		sp().edit().clear().commit();
	}

	String getUserID() {
		return sp().getString("UserID", mUserIdDefault);
	}

	boolean isLogin() {
		return sp().getBoolean("login", false);
	}

	String get(String key) {
		return sp().getString(key, "");
	}

	/** Keeps the tokens of an OAuth answer (a refresh answer may carry no new refresh token) and gives the access token. */
	String saveTokens(JSONObject json) {
		SharedPreferences.Editor editor = sp().edit().putString("access_token", json.getString("access_token"));
		if (json.containsKey("refresh_token")) {
			editor.putString("refresh_token", json.getString("refresh_token"));
		}
		editor.commit();
		return json.getString("access_token");
	}

	/** Marks the account userId as logged in and gives the access token. */
	String login(String userId) {
		sp().edit().putString("UserID", userId).putBoolean("login", true).commit();
		GCEventBusUtils.sendEvent(new EventBusData<>(mLoginEvent, true));
		return get("access_token");
	}

	void setModel(String fileId, FileModel_NetworkDisk model) {
		if (model == null) {
			sp().edit().remove("model_" + fileId).commit();
		} else {
			sp().edit().putString("model_" + fileId, JSON.toJSONString(model)).commit();
		}
	}

	FileModel_NetworkDisk getModel(String fileId) {
		String data = get("model_" + fileId);
		return TextUtils.isEmpty(data) ? null : JSON.parseObject(data, FileModel_NetworkDisk.class);
	}

	String getFilePath(String fileId) {
		FileModel_NetworkDisk model = getModel(fileId);
		return model == null ? "" : model.getFilePath();
	}

	/**
	 * 0 not downloaded, 1 in sync, 2 local copy changed, 3 remote file changed, 4 both changed. The
	 * local copy is compared with the MD5 taken when it was downloaded or sent, the remote size
	 * with the size cached then.
	 */
	int getFileState(String fileId, long fileSize) {
		FileModel_NetworkDisk model = getModel(fileId);
		if (model == null || !GCFileUtils.isFileExist(model.getFilePath())) {
			return 0;
		}
		boolean localSame = GCFileUtils.getFileMD5(model.getFilePath()).equalsIgnoreCase(model.getFileMD5_Old());
		boolean remoteSame = model.getFileSize() == fileSize;
		return localSame ? (remoteSame ? 1 : 3) : (remoteSame ? 2 : 4);
	}

	void setList(String parent, List<?> list) {
		sp().edit().putString("list_" + parent, JSON.toJSONString(list)).commit();
	}

	<T> List<T> getList(String parent, Class<T> type) {
		return JSON.parseArray(sp().getString("list_" + parent, "[]"), type);
	}
}
