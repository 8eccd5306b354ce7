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
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.tools.GCFileUtils;

import org.xutils.common.util.IOUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;

/**
 * Google Drive client over the Drive REST API v3 (OAuth 2 authorization code grant, offline
 * access). Every request reports to the handler with the codes of NetdiskBaiduDriveUtils: 100
 * token, 110 list, 120 upload, 130 download, 140 update, 150 move, 160 delete, 170 create folder,
 * 180 rename; the failure code is 400 + (code - 100) / 10 with the error text as obj. Tokens, user
 * id and caches are kept in one SharedPreferences file, which logging out clears.
 */
public class NetdiskGoogleDriveUtils {
	public static String CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
	public static String CLIENT_SECRET = "YOUR_GOOGLE_CLIENT_SECRET";
	// The login page recognises the redirect by NetdiskBoxDriveUtils.REDIRECT_URI.
	public static String REDIRECT_URI = NetdiskBoxDriveUtils.REDIRECT_URI;
	/** Id of the root folder, taken by the callers from the parents of the first listed file. */
	public static String RootID = "";
	private static final String API = "https://www.googleapis.com/drive/v3/files";
	private static final String UPLOAD = "https://www.googleapis.com/upload/drive/v3/files";
	private static final String FIELDS = "id,name,mimeType,size,modifiedTime,parents,md5Checksum";

	private Handler mHandler;

	public NetdiskGoogleDriveUtils(Context context, Handler handler) {
		mHandler = handler;
	}

	public static String getAuthorizationURL() {
		return "https://accounts.google.com/o/oauth2/v2/auth?response_type=code&access_type=offline&prompt=consent&client_id="
				+ CLIENT_ID + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&scope=" + Uri.encode("https://www.googleapis.com/auth/drive");
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	private static SharedPreferences prefs() {
		return ApplicationStone.getInstance().getSharedPreferences("CacheKeyGoogleDriveDataLocal", Context.MODE_PRIVATE);
	}

	public static void clearGoogleDriveCacheData() {
		RootID = "";
		prefs().edit().clear().commit();
	}

	public static String getNetdiskGoogleDriveUserID() {
		return prefs().getString("UserID", "GoogleDrive_UserID_0");
	}

	public static boolean getNetdiskGoogleDriveLogin() {
		return prefs().getBoolean("login", false);
	}

	public static String getNetdiskGoogleDriveAccessToken() {
		return prefs().getString("access_token", "");
	}

	public static String getNetdiskGoogleDriveRefreshToken() {
		return prefs().getString("refresh_token", "");
	}

	public static void setCacheGoogleDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		if (model == null) {
			prefs().edit().remove("model_" + fileId).commit();
		} else {
			prefs().edit().putString("model_" + fileId, JSON.toJSONString(model)).commit();
		}
	}

	public static FileModel_NetworkDisk getCacheGoogleDriveNetworkModelOne(String fileId) {
		String data = prefs().getString("model_" + fileId, "");
		return TextUtils.isEmpty(data) ? null : JSON.parseObject(data, FileModel_NetworkDisk.class);
	}

	public static String getCacheGoogleDriveFilePathOne(String fileId) {
		FileModel_NetworkDisk model = getCacheGoogleDriveNetworkModelOne(fileId);
		return model == null ? "" : model.getFilePath();
	}

	/**
	 * 0 not downloaded, 1 in sync, 2 local copy changed, 3 remote file changed, 4 both changed. The
	 * local copy is compared with the MD5 taken when it was downloaded or sent, the remote size
	 * with the size cached then.
	 */
	public static int getGoogleDriveFileState(String fileId, long fileSize) {
		FileModel_NetworkDisk model = getCacheGoogleDriveNetworkModelOne(fileId);
		if (model == null || !GCFileUtils.isFileExist(model.getFilePath())) {
			return 0;
		}
		boolean localSame = GCFileUtils.getFileMD5(model.getFilePath()).equalsIgnoreCase(model.getFileMD5_Old());
		boolean remoteSame = model.getFileSize() == fileSize;
		return localSame ? (remoteSame ? 1 : 3) : (remoteSame ? 2 : 4);
	}

	public static void setCacheGoogleDriveDataToLocal(String parentId, List<GoogleDriveFileModel> list) {
		prefs().edit().putString("list_" + parentId, JSON.toJSONString(list)).commit();
	}

	public static List<GoogleDriveFileModel> getCacheGoogleDriveDataToLocal(String parentId) {
		return JSON.parseArray(prefs().getString("list_" + parentId, "[]"), GoogleDriveFileModel.class);
	}

	// ////////////////////////////////////////////////////////////////
	// OAuth
	// ////////////////////////////////////////////////////////////////
	public void getAccess_token(String code) {
		RequestParams params = token("authorization_code");
		params.addBodyParameter("code", code);
		params.addBodyParameter("redirect_uri", REDIRECT_URI);
		request(HttpMethod.POST, params, 101, null);
	}

	public void getRefreshToken() {
		RequestParams params = token("refresh_token");
		params.addBodyParameter("refresh_token", getNetdiskGoogleDriveRefreshToken());
		request(HttpMethod.POST, params, 100, null);
	}

	private RequestParams token(String grantType) {
		RequestParams params = new RequestParams("https://oauth2.googleapis.com/token");
		params.addBodyParameter("grant_type", grantType);
		params.addBodyParameter("client_id", CLIENT_ID);
		params.addBodyParameter("client_secret", CLIENT_SECRET);
		return params;
	}

	// ////////////////////////////////////////////////////////////////
	// Files ("" is the root folder)
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentId) {
		RequestParams params = api(API);
		params.addQueryStringParameter("q", "'" + folder(parentId) + "' in parents and trashed=false");
		params.addQueryStringParameter("fields", "files(" + FIELDS + ")");
		params.addQueryStringParameter("pageSize", 1000);
		request(HttpMethod.GET, params, 110, null);
	}

	public void getCreteFolder(String parentId, String name) {
		RequestParams params = api(API);
		params.setBodyContent(meta(parentId, name).fluentPut("mimeType", "application/vnd.google-apps.folder").toJSONString());
		request(HttpMethod.POST, params, 170, null);
	}

	/**
	 * A multipart/related upload: the metadata part, then the file content read into memory.
	 */
	public void getFileUpload(String parentId, File file) {
		String boundary = "GoogleDriveBoundary" + System.currentTimeMillis();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.write(("--" + boundary + "\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n"
					+ meta(parentId, file.getName()).toJSONString() + "\r\n--" + boundary
					+ "\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(file);
			IOUtil.copy(in, body);
			IOUtil.closeQuietly(in);
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			RequestParams params = api(UPLOAD + "?uploadType=multipart&fields=" + FIELDS);
			params.addBodyParameter("body", body.toByteArray(), "multipart/related; boundary=" + boundary);
			request(HttpMethod.POST, params, 120, file);
		} catch (Exception e) {
			send(402, String.valueOf(e), 0);
		}
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		RequestParams params = api(UPLOAD + "/" + model.getFileId() + "?uploadType=media");
		params.addBodyParameter("file", file, "application/octet-stream");
		model.setFilePath(file.getAbsolutePath());
		request(HttpMethod.PATCH, params, 140, model);
	}

	public void getFileDownload(final FileModel_NetworkDisk model, final boolean open) {
		RequestParams params = api(API + "/" + model.getFileId() + "?alt=media");
		String path = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(getNetdiskGoogleDriveUserID())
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

	/**
	 * The old parent ids of the model (comma separated) are removed and the new one added.
	 */
	public void getFileMove(FileModel_NetworkDisk model, String parentId) {
		RequestParams params = api(API + "/" + model.getFileId());
		params.addQueryStringParameter("addParents", folder(parentId));
		params.addQueryStringParameter("removeParents", model.getParentId());
		params.setBodyContent("{}");
		request(HttpMethod.PATCH, params, 150, null);
	}

	public void getFileRename(String fileId, String name) {
		RequestParams params = api(API + "/" + fileId);
		params.setBodyContent(new JSONObject().fluentPut("name", name).toJSONString());
		request(HttpMethod.PATCH, params, 180, null);
	}

	public void getFileDelete(String fileId) {
		request(HttpMethod.DELETE, api(API + "/" + fileId), 160, null);
	}

	private static String folder(String parentId) {
		return TextUtils.isEmpty(parentId) ? "root" : parentId;
	}

	private static JSONObject meta(String parentId, String name) {
		return new JSONObject().fluentPut("name", name).fluentPut("parents", Collections.singletonList(folder(parentId)));
	}

	// ////////////////////////////////////////////////////////////////
	// HTTP
	// ////////////////////////////////////////////////////////////////
	private RequestParams api(String url) {
		RequestParams params = new RequestParams(url);
		params.addHeader("Authorization", "Bearer " + getNetdiskGoogleDriveAccessToken());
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
	 * A login runs in two steps: 101 exchanges the code, 102 reads the user id and reports 100. A
	 * refresh answer carries no new refresh token, so the stored one is kept.
	 */
	private void onResult(int what, String result, Object obj) {
		try {
			JSONObject json = JSON.parseObject(result);
			switch (what) {
			case 100:
			case 101:
				SharedPreferences.Editor editor = prefs().edit().putString("access_token", json.getString("access_token"));
				if (json.containsKey("refresh_token")) {
					editor.putString("refresh_token", json.getString("refresh_token"));
				}
				editor.commit();
				if (what == 101) {
					request(HttpMethod.GET, api("https://www.googleapis.com/drive/v3/about?fields=user"), 102, null);
					return;
				}
				obj = json.getString("access_token");
				break;
			case 102:
				prefs().edit().putString("UserID", json.getJSONObject("user").getString("permissionId")).putBoolean("login", true).commit();
				what = 100;
				obj = getNetdiskGoogleDriveAccessToken();
				break;
			case 110:
				obj = json.getJSONArray("files").toJavaList(GoogleDriveFileModel.class);
				break;
			case 120:
				GoogleDriveFileModel model = json.toJavaObject(GoogleDriveFileModel.class);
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
