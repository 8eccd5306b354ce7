package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.tools.GCFileUtils;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * Box client over the Box REST API (OAuth 2 authorization code grant). Every request reports to
 * the handler with the codes of NetdiskBaiduDriveUtils: 100 token, 110 list, 120 upload, 130
 * download, 140 update, 150 move, 160 delete, 170 create folder, 180 rename; the failure code is
 * 400 + (code - 100) / 10 with the error text as obj. Tokens, user id and caches are kept in one
 * SharedPreferences file, which logging out clears.
 */
public class NetdiskBoxDriveUtils {
	public static String CLIENT_ID = "YOUR_BOX_CLIENT_ID";
	public static String CLIENT_SECRET = "YOUR_BOX_CLIENT_SECRET";
	public static String REDIRECT_URI = "https://localhost";
	private static final String API = "https://api.box.com/2.0/";
	private static final String UPLOAD = "https://upload.box.com/api/2.0/files/";

	private Handler mHandler;

	public NetdiskBoxDriveUtils(Context context, Handler handler) {
		mHandler = handler;
	}

	public static String getAuthorizationURL() {
		return "https://account.box.com/api/oauth2/authorize?response_type=code&client_id=" + CLIENT_ID
				+ "&redirect_uri=" + Uri.encode(REDIRECT_URI);
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	private static SharedPreferences prefs() {
		return ApplicationStone.getInstance().getSharedPreferences("CacheKeyBoxDriveDataLocal", Context.MODE_PRIVATE);
	}

	public static void clearBoxDriveCacheData() {
		prefs().edit().clear().commit();
	}

	public static String getNetdiskBoxDriveUserID() {
		return prefs().getString("UserID", "BoxDrive_UserID_0");
	}

	public static boolean getNetdiskBoxDriveLogin() {
		return prefs().getBoolean("login", false);
	}

	public static String getNetdiskBoxDriveAccessToken() {
		return prefs().getString("access_token", "");
	}

	public static String getNetdiskBoxDriveRefreshToken() {
		return prefs().getString("refresh_token", "");
	}

	public static void setCacheBoxDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		if (model == null) {
			prefs().edit().remove("model_" + fileId).commit();
		} else {
			prefs().edit().putString("model_" + fileId, JSON.toJSONString(model)).commit();
		}
	}

	public static FileModel_NetworkDisk getCacheBoxDriveNetworkModelOne(String fileId) {
		String data = prefs().getString("model_" + fileId, "");
		return TextUtils.isEmpty(data) ? null : JSON.parseObject(data, FileModel_NetworkDisk.class);
	}

	public static String getCacheBoxDriveFilePathOne(String fileId) {
		FileModel_NetworkDisk model = getCacheBoxDriveNetworkModelOne(fileId);
		return model == null ? "" : model.getFilePath();
	}

	/**
	 * 0 not downloaded, 1 in sync, 2 local copy changed, 3 remote file changed, 4 both changed. The
	 * local copy is compared with the MD5 taken when it was downloaded or sent, the remote size
	 * with the size cached then.
	 */
	public static int getBoxDriveFileState(String fileId, long fileSize) {
		FileModel_NetworkDisk model = getCacheBoxDriveNetworkModelOne(fileId);
		if (model == null || !GCFileUtils.isFileExist(model.getFilePath())) {
			return 0;
		}
		boolean localSame = GCFileUtils.getFileMD5(model.getFilePath()).equalsIgnoreCase(model.getFileMD5_Old());
		boolean remoteSame = model.getFileSize() == fileSize;
		return localSame ? (remoteSame ? 1 : 3) : (remoteSame ? 2 : 4);
	}

	public static void setCacheBoxDriveDataToLocal(String parentId, List<BoxDriveFileModel> list) {
		prefs().edit().putString("list_" + parentId, JSON.toJSONString(list)).commit();
	}

	public static List<BoxDriveFileModel> getCacheBoxDriveDataToLocal(String parentId) {
		return JSON.parseArray(prefs().getString("list_" + parentId, "[]"), BoxDriveFileModel.class);
	}

	// ////////////////////////////////////////////////////////////////
	// OAuth
	// ////////////////////////////////////////////////////////////////
	public void getAccess_token(String code) {
		token("authorization_code", "code", code, 101);
	}

	public void getRefreshToken() {
		token("refresh_token", "refresh_token", getNetdiskBoxDriveRefreshToken(), 100);
	}

	private void token(String grantType, String key, String value, int what) {
		RequestParams params = new RequestParams("https://api.box.com/oauth2/token");
		params.addBodyParameter("grant_type", grantType);
		params.addBodyParameter(key, value);
		params.addBodyParameter("client_id", CLIENT_ID);
		params.addBodyParameter("client_secret", CLIENT_SECRET);
		request(HttpMethod.POST, params, what, null);
	}

	// ////////////////////////////////////////////////////////////////
	// Files ("" is the root folder, id 0)
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentId) {
		request(HttpMethod.GET, api("folders/" + folder(parentId) + "/items?limit=1000&fields=id,type,name,size,modified_at,parent"), 110, null);
	}

	public void getCreteFolder(String parentId, String name) {
		RequestParams params = api("folders");
		params.setBodyContent(new JSONObject().fluentPut("name", name).fluentPut("parent", new JSONObject().fluentPut("id", folder(parentId))).toJSONString());
		request(HttpMethod.POST, params, 170, null);
	}

	public void getFileUpload(String parentId, File file) {
		RequestParams params = api(UPLOAD + "content");
		params.setMultipart(true);
		params.addBodyParameter("attributes", new JSONObject().fluentPut("name", file.getName()).fluentPut("parent", new JSONObject().fluentPut("id", folder(parentId))).toJSONString());
		params.addBodyParameter("file", file);
		request(HttpMethod.POST, params, 120, file);
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		RequestParams params = api(UPLOAD + model.getFileId() + "/content");
		params.setMultipart(true);
		params.addBodyParameter("file", file);
		model.setFilePath(file.getAbsolutePath());
		request(HttpMethod.POST, params, 140, model);
	}

	public void getFileDownload(final FileModel_NetworkDisk model, final boolean open) {
		RequestParams params = api("files/" + model.getFileId() + "/content");
		String path = ApplicationStone.getInstance().getAppBoxDrivePathDownload(getNetdiskBoxDriveUserID())
				+ File.separator + model.getFileId() + File.separator + model.getFileName();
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
				send(403, String.valueOf(ex), 0);
			}
		});
	}

	public void getFileMove(FileModel_NetworkDisk model, String parentId) {
		update(model.getFileId(), new JSONObject().fluentPut("parent", new JSONObject().fluentPut("id", folder(parentId))), 150);
	}

	public void getFileRename(String fileId, String name) {
		update(fileId, new JSONObject().fluentPut("name", name), 180);
	}

	public void getFileDelete(String fileId) {
		request(HttpMethod.DELETE, api("files/" + fileId), 160, null);
	}

	private void update(String fileId, JSONObject body, int what) {
		RequestParams params = api("files/" + fileId);
		params.setBodyContent(body.toJSONString());
		request(HttpMethod.PUT, params, what, null);
	}

	private static String folder(String parentId) {
		return TextUtils.isEmpty(parentId) ? "0" : parentId;
	}

	// ////////////////////////////////////////////////////////////////
	// HTTP
	// ////////////////////////////////////////////////////////////////
	private RequestParams api(String url) {
		RequestParams params = new RequestParams(url.startsWith("https:") ? url : API + url);
		params.addHeader("Authorization", "Bearer " + getNetdiskBoxDriveAccessToken());
		return params;
	}

	private void request(HttpMethod method, RequestParams params, final int what, final Object obj) {
		x.http().request(method, params, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				onResult(what, result, obj);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				send(400 + (what - 100) / 10, String.valueOf(ex), 0);
			}
		});
	}

	/**
	 * A login runs in two steps: 101 exchanges the code, 102 reads the user id and reports 100.
	 */
	private void onResult(int what, String result, Object obj) {
		try {
			JSONObject json = JSON.parseObject(result);
			switch (what) {
			case 100:
			case 101:
				prefs().edit().putString("access_token", json.getString("access_token"))
						.putString("refresh_token", json.getString("refresh_token")).commit();
				if (what == 101) {
					request(HttpMethod.GET, api("users/me?fields=id"), 102, null);
					return;
				}
				obj = json.getString("access_token");
				break;
			case 102:
				prefs().edit().putString("UserID", json.getString("id")).putBoolean("login", true).commit();
				what = 100;
				obj = getNetdiskBoxDriveAccessToken();
				break;
			case 110:
				obj = json.getJSONArray("entries").toJavaList(BoxDriveFileModel.class);
				break;
			case 120:
				BoxDriveFileModel model = json.getJSONArray("entries").getObject(0, BoxDriveFileModel.class);
				model.setFilePathLocal(((File) obj).getAbsolutePath());
				obj = model;
				break;
			}
			send(what, obj != null ? obj : String.valueOf(result), 0);
		} catch (Exception e) {
			send(400 + (what - 100) / 10, String.valueOf(e), 0);
		}
	}

	private void send(int what, Object obj, int arg1) {
		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(what, arg1, 0, obj));
		}
	}
}
