package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.stone.app.ApplicationStone;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.tools.GCFileUtils;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * Dropbox client over the Dropbox API v2 (OAuth 2 authorization code grant, offline access).
 * Folders are addressed by path ("" is the root), files by id. Every request reports to the
 * handler with the codes of NetdiskBaiduDriveUtils: 100 token, 110 list, 120 upload, 130
 * download, 140 update, 150 move, 160 delete, 170 create folder, 180 rename; the failure code is
 * 400 + (code - 100) / 10 with the error text as obj. Tokens, user id and caches are kept in one
 * SharedPreferences file, which logging out clears.
 */
public class NetdiskDropBoxDriveUtils {
	public static String CLIENT_ID = "YOUR_DROPBOX_APP_KEY";
	public static String CLIENT_SECRET = "YOUR_DROPBOX_APP_SECRET";
	public static String REDIRECT_URI = "https://localhost";
	private static final String API = "https://api.dropboxapi.com/2/files/";
	private static final String CONTENT = "https://content.dropboxapi.com/2/files/";

	private Handler mHandler;

	public NetdiskDropBoxDriveUtils(Context context, Handler handler) {
		mHandler = handler;
	}

	public static String getAuthorizationURL() {
		return "https://www.dropbox.com/oauth2/authorize?response_type=code&token_access_type=offline&client_id="
				+ CLIENT_ID + "&redirect_uri=" + Uri.encode(REDIRECT_URI);
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	private static SharedPreferences prefs() {
		return ApplicationStone.getInstance().getSharedPreferences("CacheKeyDropBoxDriveDataLocal", Context.MODE_PRIVATE);
	}

	public static void clearDropBoxDriveCacheData() {
		prefs().edit().clear().commit();
	}

	public static String getNetdiskDropBoxDriveUserID() {
		return prefs().getString("UserID", "DropBoxDrive_UserID_0");
	}

	public static boolean getNetdiskDropBoxDriveLogin() {
		return prefs().getBoolean("login", false);
	}

	public static String getNetdiskDropBoxDriveAccessToken() {
		return prefs().getString("access_token", "");
	}

	public static String getNetdiskDropBoxDriveRefreshToken() {
		return prefs().getString("refresh_token", "");
	}

	public static void setCacheDropBoxDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		if (model == null) {
			prefs().edit().remove("model_" + fileId).commit();
		} else {
			prefs().edit().putString("model_" + fileId, JSON.toJSONString(model)).commit();
		}
	}

	public static FileModel_NetworkDisk getCacheDropBoxDriveNetworkModelOne(String fileId) {
		String data = prefs().getString("model_" + fileId, "");
		return TextUtils.isEmpty(data) ? null : JSON.parseObject(data, FileModel_NetworkDisk.class);
	}

	public static String getCacheDropBoxDriveFilePathOne(String fileId) {
		FileModel_NetworkDisk model = getCacheDropBoxDriveNetworkModelOne(fileId);
		return model == null ? "" : model.getFilePath();
	}

	/**
	 * 0 not downloaded, 1 in sync, 2 local copy changed, 3 remote file changed, 4 both changed. The
	 * local copy is compared with the MD5 taken when it was downloaded or sent, the remote size
	 * with the size cached then.
	 */
	public static int getDropBoxDriveFileState(String fileId, long fileSize) {
		FileModel_NetworkDisk model = getCacheDropBoxDriveNetworkModelOne(fileId);
		if (model == null || !GCFileUtils.isFileExist(model.getFilePath())) {
			return 0;
		}
		boolean localSame = GCFileUtils.getFileMD5(model.getFilePath()).equalsIgnoreCase(model.getFileMD5_Old());
		boolean remoteSame = model.getFileSize() == fileSize;
		return localSame ? (remoteSame ? 1 : 3) : (remoteSame ? 2 : 4);
	}

	public static void setCacheDropBoxDriveDataToLocal(String parentPath, List<DropBoxDriveFileModel> list) {
		prefs().edit().putString("list_" + parentPath, JSON.toJSONString(list)).commit();
	}

	public static List<DropBoxDriveFileModel> getCacheDropBoxDriveDataToLocal(String parentPath) {
		return JSON.parseArray(prefs().getString("list_" + parentPath, "[]"), DropBoxDriveFileModel.class);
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
		params.addBodyParameter("refresh_token", getNetdiskDropBoxDriveRefreshToken());
		request(HttpMethod.POST, params, 100, null);
	}

	private RequestParams token(String grantType) {
		RequestParams params = new RequestParams("https://api.dropboxapi.com/oauth2/token");
		params.addBodyParameter("grant_type", grantType);
		params.addBodyParameter("client_id", CLIENT_ID);
		params.addBodyParameter("client_secret", CLIENT_SECRET);
		return params;
	}

	// ////////////////////////////////////////////////////////////////
	// Files
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentPath) {
		rpc("list_folder", new JSONObject().fluentPut("path", dir(parentPath)), 110);
	}

	public void getCreteFolder(String parentPath, String name) {
		rpc("create_folder_v2", new JSONObject().fluentPut("path", dir(parentPath) + "/" + name).fluentPut("autorename", true), 170);
	}

	public void getFileUpload(String parentPath, File file) {
		upload(new JSONObject().fluentPut("path", dir(parentPath) + "/" + file.getName()).fluentPut("mode", "add").fluentPut("autorename", true), file, 120, file);
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		model.setFilePath(file.getAbsolutePath());
		upload(new JSONObject().fluentPut("path", model.getFilePath_network()).fluentPut("mode", "overwrite"), file, 140, model);
	}

	/**
	 * A content-download endpoint, called with GET and its argument in the Dropbox-API-Arg header.
	 */
	public void getFileDownload(final FileModel_NetworkDisk model, final boolean open) {
		RequestParams params = api(CONTENT + "download", new JSONObject().fluentPut("path", model.getFileId()));
		String path = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(getNetdiskDropBoxDriveUserID())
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

	public void getFileMove(FileModel_NetworkDisk model, String parentPath) {
		move(model.getFileId(), dir(parentPath) + "/" + model.getFileName(), 150);
	}

	/**
	 * The file's current path is looked up first (181), then it is moved to the new name in the
	 * same folder (180).
	 */
	public void getFileRename(String fileId, String name) {
		rpc("get_metadata", new JSONObject().fluentPut("path", fileId), 181, name);
	}

	public void getFileDelete(String fileId) {
		rpc("delete_v2", new JSONObject().fluentPut("path", fileId), 160);
	}

	private void move(String fromPath, String toPath, int what) {
		rpc("move_v2", new JSONObject().fluentPut("from_path", fromPath).fluentPut("to_path", toPath).fluentPut("autorename", true), what);
	}

	/** A folder path without a trailing "/": the root is "". */
	private static String dir(String path) {
		return path == null ? "" : path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
	}

	// ////////////////////////////////////////////////////////////////
	// HTTP
	// ////////////////////////////////////////////////////////////////
	private RequestParams api(String url, JSONObject arg) {
		RequestParams params = new RequestParams(url);
		params.addHeader("Authorization", "Bearer " + getNetdiskDropBoxDriveAccessToken());
		if (arg != null) {
			// HTTP headers are ASCII: other characters are sent as \\u escapes.
			params.addHeader("Dropbox-API-Arg", JSON.toJSONString(arg, SerializerFeature.BrowserCompatible));
		}
		return params;
	}

	private void rpc(String endpoint, JSONObject body, int what) {
		rpc(endpoint, body, what, null);
	}

	private void rpc(String endpoint, JSONObject body, int what, Object obj) {
		RequestParams params = api(API + endpoint, null);
		params.setBodyContent(body.toJSONString());
		params.setBodyContentType("application/json");
		request(HttpMethod.POST, params, what, obj);
	}

	private void upload(JSONObject arg, File file, int what, Object obj) {
		RequestParams params = api(CONTENT + "upload", arg);
		params.addBodyParameter("file", file, "application/octet-stream");
		request(HttpMethod.POST, params, what, obj);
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
				if (what == 101) {
					// The account id ("dbid:...") names the local folder, so ':' is replaced.
					editor.putString("UserID", json.getString("account_id").replace(':', '_')).putBoolean("login", true);
				}
				editor.commit();
				what = 100;
				obj = json.getString("access_token");
				break;
			case 110:
				obj = json.getJSONArray("entries").toJavaList(DropBoxDriveFileModel.class);
				break;
			case 120:
				DropBoxDriveFileModel model = json.toJavaObject(DropBoxDriveFileModel.class);
				model.setFilePathLocal(((File) obj).getAbsolutePath());
				obj = model;
				break;
			case 181:
				String path = json.getString("path_display");
				move(json.getString("id"), path.substring(0, path.lastIndexOf('/') + 1) + obj, 180);
				return;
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
