package com.stone.util;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * What the cloud drive clients (Netdisk*Utils) share: their store, and the handler they report to
 * with the codes of NetdiskBaiduDriveUtils: 100 token, 110 list, 120 upload, 130 download, 140
 * update, 150 move, 160 delete, 170 create folder, 180 rename; the failure code is 400 + (code -
 * 100) / 10 with the error text as obj. The REST drives send their requests with xUtils here, to
 * the drives' own hosts or, when the setting SERVER holds an address, to that server (address).
 */
public class NetdiskClient {
	/** Given by onResult when a further request reports instead. */
	static final Object PENDING = new Object();

	final NetdiskStore store;
	private final Handler mHandler;

	NetdiskClient(Handler handler, NetdiskStore store) {
		mHandler = handler;
		this.store = store;
	}

	/** The obj to report for the JSON answer to request what (null: the answer's text), or PENDING. */
	Object onResult(int what, JSONObject json, Object obj) throws Exception {
		return obj;
	}

	/** The setting (AppSharedPreferences) that points the drive clients at one server, e.g. http://127.0.0.1:8090. */
	public static final String SERVER = "NetdiskServer";

	/** A drive's address https://host/path, or server/host/path when the setting SERVER holds a server. */
	public static String address(String url) {
		String server = AppSharedPreferences.getInstance().getStringValue(SERVER, "");
		return TextUtils.isEmpty(server) ? url : server + "/" + url.substring(url.indexOf("://") + 3);
	}

	RequestParams bearer(String url) {
		RequestParams params = new RequestParams(address(url));
		params.addHeader("Authorization", "Bearer " + store.get("access_token"));
		return params;
	}

	/** An OAuth token request (101 a login, 100 a refresh), its body given as name, value pairs. */
	void token(String url, int what, String grantType, String... body) {
		RequestParams params = new RequestParams(address(url));
		params.addBodyParameter("grant_type", grantType);
		for (int i = 0; i < body.length; i += 2) {
			params.addBodyParameter(body[i], body[i + 1]);
		}
		request(HttpMethod.POST, params, what, null);
	}

	/** The token answer of a login (101): the user id is read from url next (102). */
	Object loginToken(JSONObject json, String url) {
		store.saveTokens(json);
		request(HttpMethod.GET, bearer(url), 102, null);
		return PENDING;
	}

	/** A login's steps (101, 102) report as a token (100). */
	void request(HttpMethod method, RequestParams params, final int what, final Object obj) {
		x.http().request(method, params, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					Object answer = onResult(what, JSON.parseObject(result), obj);
					if (answer != PENDING) {
						send(what < 110 ? 100 : what, answer != null ? answer : String.valueOf(result), 0);
					}
				} catch (Exception e) {
					fail(what, e);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				fail(what, ex);
			}
		});
	}

	/** Saves the file of model below folder and reports 130, arg1 100 when it is to be opened. */
	void download(RequestParams params, String folder, final FileModel_NetworkDisk model, final boolean open) {
		String path = localPath(folder, model);
		new File(path).getParentFile().mkdirs();
		params.setSaveFilePath(path);
		params.setAutoResume(false);
		x.http().get(params, new xUtilsCallBackCommon<File>() {
			@Override
			public void onSuccess(File result) {
				model.setFilePath(result.getAbsolutePath());
				send(130, model, open ? 100 : -100);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				fail(130, ex);
			}
		});
	}

	/** A download's place: folder/fileId/fileName. */
	static String localPath(String folder, FileModel_NetworkDisk model) {
		return folder + File.separator + model.getFileId() + File.separator + model.getFileName();
	}

	/** A folder path without a trailing "/": the root is "". */
	static String dir(String path) {
		return path == null ? "" : path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
	}

	void fail(int what, Object error) {
		send(400 + (what - 100) / 10, String.valueOf(error), 0);
	}

	void send(int what, Object obj, int arg1) {
		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(what, arg1, 0, obj));
		}
	}
}
