/*
 * Static methods read and write this drive's shared NetdiskStore: tokens, user id, cached lists
 * and models. Instance methods build Box REST requests and pass them to NetdiskClient.request with
 * a code, and onResult turns each JSON answer into the object that is reported. Login takes two
 * requests. The code from the browser goes to getAccess_token (101); its answer saves the tokens
 * and asks users/me for the id (102), and only then is 100 reported. An empty parent id means the
 * root folder "0".
 */
package com.stone.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.FileModel_NetworkDisk;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.File;
import java.util.List;

/**
 * Box client over the Box REST API (OAuth 2 authorization code grant), reporting as
 * NetdiskClient says. Tokens, user id and caches are kept in its NetdiskStore.
 */
public class NetdiskBoxDriveUtils extends NetdiskClient {
	public static String CLIENT_ID = "YOUR_BOX_CLIENT_ID";
	public static String CLIENT_SECRET = "YOUR_BOX_CLIENT_SECRET";
	public static String REDIRECT_URI = "https://localhost/box";
	private static final String API = "https://api.box.com/2.0/";
	private static final String UPLOAD = "https://upload.box.com/api/2.0/files/";
	private static final String TOKEN = "https://api.box.com/oauth2/token";
	/**
	 * One static store serves every instance and all the static accessors, so the login state is
	 * not tied to any one client.
	 */
	private static final NetdiskStore STORE = new NetdiskStore("CacheKeyBoxDriveDataLocal", "BoxDrive_UserID_0", 7829367);

	public NetdiskBoxDriveUtils(Context context, Handler handler) {
		super(handler, STORE);
	}

	public static String getAuthorizationURL() {
		// address() may route this to the configured server, and Uri.encode escapes the redirect
		// URI as a query value.
		return address("https://account.box.com/api/oauth2/authorize?response_type=code&client_id=" + CLIENT_ID
				+ "&redirect_uri=" + Uri.encode(REDIRECT_URI));
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	public static void clearBoxDriveCacheData() {
		STORE.clear();
	}

	public static String getNetdiskBoxDriveUserID() {
		return STORE.getUserID();
	}

	public static boolean getNetdiskBoxDriveLogin() {
		return STORE.isLogin();
	}

	public static String getNetdiskBoxDriveAccessToken() {
		return STORE.get("access_token");
	}

	public static String getNetdiskBoxDriveRefreshToken() {
		return STORE.get("refresh_token");
	}

	public static void setCacheBoxDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		STORE.setModel(fileId, model);
	}

	public static FileModel_NetworkDisk getCacheBoxDriveNetworkModelOne(String fileId) {
		return STORE.getModel(fileId);
	}

	public static String getCacheBoxDriveFilePathOne(String fileId) {
		return STORE.getFilePath(fileId);
	}

	/** See NetdiskStore.getFileState. */
	public static int getBoxDriveFileState(String fileId, long fileSize) {
		return STORE.getFileState(fileId, fileSize);
	}

	public static void setCacheBoxDriveDataToLocal(String parentId, List<BoxDriveFileModel> list) {
		STORE.setList(parentId, list);
	}

	public static List<BoxDriveFileModel> getCacheBoxDriveDataToLocal(String parentId) {
		return STORE.getList(parentId, BoxDriveFileModel.class);
	}

	// ////////////////////////////////////////////////////////////////
	// OAuth
	// ////////////////////////////////////////////////////////////////
	public void getAccess_token(String code) {
		// The body pairs are sent after grant_type, and code 101 starts the two-step login in
		// onResult.
		token(TOKEN, 101, "authorization_code", "code", code, "client_id", CLIENT_ID, "client_secret", CLIENT_SECRET);
	}

	public void getRefreshToken() {
		// Sends the stored refresh token; onResult saves the new tokens under code 100.
		token(TOKEN, 100, "refresh_token", "refresh_token", getNetdiskBoxDriveRefreshToken(), "client_id", CLIENT_ID, "client_secret", CLIENT_SECRET);
	}

	// ////////////////////////////////////////////////////////////////
	// Files ("" is the root folder, id 0)
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentId) {
		// One GET returns up to 1000 entries with the listed fields; onResult turns them into
		// BoxDriveFileModel items (110).
		request(HttpMethod.GET, api("folders/" + folder(parentId) + "/items?limit=1000&fields=id,type,name,size,modified_at,parent"), 110, null);
	}

	public void getCreteFolder(String parentId, String name) {
		RequestParams params = api("folders");
		// The body is {"name": name, "parent": {"id": folder}}. onResult keeps a null obj, so 170
		// reports the raw answer text.
		params.setBodyContent(new JSONObject().fluentPut("name", name).fluentPut("parent", new JSONObject().fluentPut("id", folder(parentId))).toJSONString());
		request(HttpMethod.POST, params, 170, null);
	}

	public void getFileUpload(String parentId, File file) {
		// UPLOAD already starts with https:, so api does not prefix it with API but still adds the
		// token.
		RequestParams params = api(UPLOAD + "content");
		params.setMultipart(true);
		// The attributes part is added before the file part, so it is sent first.
		params.addBodyParameter("attributes", new JSONObject().fluentPut("name", file.getName()).fluentPut("parent", new JSONObject().fluentPut("id", folder(parentId))).toJSONString());
		params.addBodyParameter("file", file);
		// The File rides along as obj so that onResult 120 can put its local path on the new
		// model.
		request(HttpMethod.POST, params, 120, file);
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		RequestParams params = api(UPLOAD + model.getFileId() + "/content");
		params.setMultipart(true);
		params.addBodyParameter("file", file);
		// The local path is set before the request, so the model reported with 140 carries it; it
		// is set even if the upload fails.
		model.setFilePath(file.getAbsolutePath());
		request(HttpMethod.POST, params, 140, model);
	}

	public void getFileDownload(FileModel_NetworkDisk model, boolean open) {
		// The file is saved under this user's download folder, in fileId/fileName, and reported as
		// 130; arg1 is 100 when open is true.
		download(api("files/" + model.getFileId() + "/content"), ApplicationStone.getInstance().getAppBoxDrivePathDownload(getNetdiskBoxDriveUserID()), model, open);
	}

	public void getFileMove(FileModel_NetworkDisk model, String parentId) {
		// A PUT on files/{id} with a new parent id moves the file; 150 reports the raw answer
		// text.
		update(model.getFileId(), new JSONObject().fluentPut("parent", new JSONObject().fluentPut("id", folder(parentId))), 150);
	}

	public void getFileRename(String fileId, String name) {
		update(fileId, new JSONObject().fluentPut("name", name), 180);
	}

	public void getFileDelete(String fileId) {
		// Reported as 160, or 406 on failure.
		request(HttpMethod.DELETE, api("files/" + fileId), 160, null);
	}

	private void update(String fileId, JSONObject body, int what) {
		RequestParams params = api("files/" + fileId);
		params.setBodyContent(body.toJSONString());
		request(HttpMethod.PUT, params, what, null);
	}

	private static String folder(String parentId) {
		// A null or empty id maps to "0", Box's root folder.
		return TextUtils.isEmpty(parentId) ? "0" : parentId;
	}

	// ////////////////////////////////////////////////////////////////
	// HTTP
	// ////////////////////////////////////////////////////////////////
	private RequestParams api(String url) {
		return bearer(url.startsWith("https:") ? url : API + url);
	}

	/**
	 * A login runs in two steps: 101 exchanges the code, 102 reads the user id.
	 */
	@Override
	Object onResult(int what, JSONObject json, Object obj) {
		switch (what) {
		case 100:
			// Whatever saveTokens returns is reported with code 100.
			return store.saveTokens(json);
		case 101:
			// Gives PENDING, so nothing is reported yet; the users/me request goes out with the
			// token just saved, as code 102.
			return loginToken(json, API + "users/me?fields=id");
		case 102:
			// Reported as 100, since request maps every code below 110 to 100.
			return store.login(json.getString("id"));
		case 110:
			return json.getJSONArray("entries").toJavaList(BoxDriveFileModel.class);
		case 120:
			// The upload answer holds the new file as the first element of entries; the uploaded
			// File supplies its local path.
			BoxDriveFileModel model = json.getJSONArray("entries").getObject(0, BoxDriveFileModel.class);
			model.setFilePathLocal(((File) obj).getAbsolutePath());
			return model;
		}
		// Other codes report obj: the model for 140, and for null the raw answer text.
		return obj;
	}
}
