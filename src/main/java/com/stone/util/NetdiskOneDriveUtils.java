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
import com.stone.app.model.OneDriveFileModel;
import com.stone.tools.GCFileUtils;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * OneDrive client over Microsoft Graph (Microsoft identity platform, authorization code grant for
 * a public client). Every request reports to the handler with the codes of
 * NetdiskBaiduDriveUtils: 100 token, 110 list, 120 upload, 130 download, 140 update, 150 move, 160
 * delete, 170 create folder, 180 rename; the failure code is 400 + (code - 100) / 10 with the
 * error text as obj. Tokens, user id and caches are kept in one SharedPreferences file, which
 * logging out clears. NetdiskOneDriveBusinessUtils reuses the requests with work accounts.
 */
public class NetdiskOneDriveUtils {
	public static String CLIENT_ID = "YOUR_ONEDRIVE_CLIENT_ID";
	public static String REDIRECT_URI = "https://login.microsoftonline.com/common/oauth2/nativeclient";
	private static final String SCOPE = "offline_access Files.ReadWrite";
	private static final String API = "https://graph.microsoft.com/v1.0/me/drive";

	private Handler mHandler;

	public NetdiskOneDriveUtils(Context context, Handler handler) {
		mHandler = handler;
	}

	public static String getAuthorizationURL() {
		return authorizationURL("consumers");
	}

	protected static String authorizationURL(String tenant) {
		return "https://login.microsoftonline.com/" + tenant + "/oauth2/v2.0/authorize?response_type=code&client_id="
				+ CLIENT_ID + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&scope=" + Uri.encode(SCOPE);
	}

	/** The account kind of the login: personal accounts here. */
	protected String tenant() {
		return "consumers";
	}

	/** The SharedPreferences file of this drive. */
	protected SharedPreferences sp() {
		return prefs();
	}

	protected String getDownloadPath() {
		return ApplicationStone.getInstance().getAppOneDrivePathDownload(getNetdiskOneDriveUserID());
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	private static SharedPreferences prefs() {
		return ApplicationStone.getInstance().getSharedPreferences("CacheKeyOneDriveDataLocal", Context.MODE_PRIVATE);
	}

	public static void clearOneDriveCacheData() {
		prefs().edit().clear().commit();
	}

	public static String getNetdiskOneDriveUserID() {
		return prefs().getString("UserID", "OneDrive_UserID_0");
	}

	public static boolean getNetdiskOneDriveLogin() {
		return prefs().getBoolean("login", false);
	}

	public static String getNetdiskOneDriveAccessToken() {
		return prefs().getString("access_token", "");
	}

	public static String getNetdiskOneDriveRefreshToken() {
		return prefs().getString("refresh_token", "");
	}

	public static void setCacheOneDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		setModel(prefs(), fileId, model);
	}

	public static FileModel_NetworkDisk getCacheOneDriveNetworkModelOne(String fileId) {
		return getModel(prefs(), fileId);
	}

	public static String getCacheOneDriveFilePathOne(String fileId) {
		FileModel_NetworkDisk model = getModel(prefs(), fileId);
		return model == null ? "" : model.getFilePath();
	}

	public static int getOneDriveFileState(String fileId, long fileSize) {
		return getState(prefs(), fileId, fileSize);
	}

	public static void setCacheOneDriveDataToLocal(String parentId, List<OneDriveFileModel> list) {
		prefs().edit().putString("list_" + parentId, JSON.toJSONString(list)).commit();
	}

	public static List<OneDriveFileModel> getCacheOneDriveDataToLocal(String parentId) {
		return JSON.parseArray(prefs().getString("list_" + parentId, "[]"), OneDriveFileModel.class);
	}

	protected static void setModel(SharedPreferences sp, String fileId, FileModel_NetworkDisk model) {
		if (model == null) {
			sp.edit().remove("model_" + fileId).commit();
		} else {
			sp.edit().putString("model_" + fileId, JSON.toJSONString(model)).commit();
		}
	}

	protected static FileModel_NetworkDisk getModel(SharedPreferences sp, String fileId) {
		String data = sp.getString("model_" + fileId, "");
		return TextUtils.isEmpty(data) ? null : JSON.parseObject(data, FileModel_NetworkDisk.class);
	}

	/**
	 * 0 not downloaded, 1 in sync, 2 local copy changed, 3 remote file changed, 4 both changed. The
	 * local copy is compared with the MD5 taken when it was downloaded or sent, the remote size
	 * with the size cached then.
	 */
	protected static int getState(SharedPreferences sp, String fileId, long fileSize) {
		FileModel_NetworkDisk model = getModel(sp, fileId);
		if (model == null || !GCFileUtils.isFileExist(model.getFilePath())) {
			return 0;
		}
		boolean localSame = GCFileUtils.getFileMD5(model.getFilePath()).equalsIgnoreCase(model.getFileMD5_Old());
		boolean remoteSame = model.getFileSize() == fileSize;
		return localSame ? (remoteSame ? 1 : 3) : (remoteSame ? 2 : 4);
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
		params.addBodyParameter("refresh_token", sp().getString("refresh_token", ""));
		request(HttpMethod.POST, params, 100, null);
	}

	private RequestParams token(String grantType) {
		RequestParams params = new RequestParams("https://login.microsoftonline.com/" + tenant() + "/oauth2/v2.0/token");
		params.addBodyParameter("grant_type", grantType);
		params.addBodyParameter("client_id", CLIENT_ID);
		params.addBodyParameter("scope", SCOPE);
		return params;
	}

	// ////////////////////////////////////////////////////////////////
	// Files ("" is the root folder)
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentId) {
		request(HttpMethod.GET, api(item(parentId) + "/children"), 110, new ArrayList<OneDriveFileModel>());
	}

	public void getCreteFolder(String parentId, String name) {
		RequestParams params = api(item(parentId) + "/children");
		params.setBodyContent(new JSONObject().fluentPut("name", name).fluentPut("folder", new JSONObject())
				.fluentPut("@microsoft.graph.conflictBehavior", "rename").toJSONString());
		request(HttpMethod.POST, params, 170, null);
	}

	public void getFileUpload(String parentId, File file) {
		RequestParams params = api(item(parentId) + ":/" + Uri.encode(file.getName()) + ":/content?@microsoft.graph.conflictBehavior=rename");
		params.addBodyParameter("file", file, "application/octet-stream");
		request(HttpMethod.PUT, params, 120, file);
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		RequestParams params = api(item(model.getFileId()) + "/content");
		params.addBodyParameter("file", file, "application/octet-stream");
		model.setFilePath(file.getAbsolutePath());
		request(HttpMethod.PUT, params, 140, model);
	}

	public void getFileDownload(final FileModel_NetworkDisk model, final boolean open) {
		RequestParams params = api(item(model.getFileId()) + "/content");
		String path = getDownloadPath() + File.separator + model.getFileId() + File.separator + model.getFileName();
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
		JSONObject parent = TextUtils.isEmpty(parentId) ? new JSONObject().fluentPut("path", "/drive/root:") : new JSONObject().fluentPut("id", parentId);
		update(model.getFileId(), new JSONObject().fluentPut("parentReference", parent), 150);
	}

	public void getFileRename(String fileId, String name) {
		update(fileId, new JSONObject().fluentPut("name", name), 180);
	}

	public void getFileDelete(String fileId) {
		request(HttpMethod.DELETE, api(item(fileId)), 160, null);
	}

	private void update(String fileId, JSONObject body, int what) {
		RequestParams params = api(item(fileId));
		params.setBodyContent(body.toJSONString());
		request(HttpMethod.PATCH, params, what, null);
	}

	private static String item(String id) {
		return "/items/" + (TextUtils.isEmpty(id) ? "root" : id);
	}

	// ////////////////////////////////////////////////////////////////
	// HTTP
	// ////////////////////////////////////////////////////////////////
	private RequestParams api(String url) {
		RequestParams params = new RequestParams(url.startsWith("https:") ? url : API + url);
		params.addHeader("Authorization", "Bearer " + sp().getString("access_token", ""));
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
	 * A login runs in two steps: 101 exchanges the code, 102 reads the drive id as user id and
	 * reports 100. A listing follows the next-page links, gathering the pages in obj.
	 */
	@SuppressWarnings("unchecked")
	private void onResult(int what, String result, Object obj) {
		try {
			JSONObject json = JSON.parseObject(result);
			switch (what) {
			case 100:
			case 101:
				sp().edit().putString("access_token", json.getString("access_token"))
						.putString("refresh_token", json.getString("refresh_token")).commit();
				if (what == 101) {
					request(HttpMethod.GET, api(API), 102, null);
					return;
				}
				obj = json.getString("access_token");
				break;
			case 102:
				sp().edit().putString("UserID", json.getString("id")).putBoolean("login", true).commit();
				what = 100;
				obj = sp().getString("access_token", "");
				break;
			case 110:
				((List<OneDriveFileModel>) obj).addAll(json.getJSONArray("value").toJavaList(OneDriveFileModel.class));
				if (json.containsKey("@odata.nextLink")) {
					request(HttpMethod.GET, api(json.getString("@odata.nextLink")), 110, obj);
					return;
				}
				break;
			case 120:
				OneDriveFileModel model = json.toJavaObject(OneDriveFileModel.class);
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
