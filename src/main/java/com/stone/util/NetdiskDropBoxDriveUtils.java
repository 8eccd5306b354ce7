/*
 * Static methods keep this drive's tokens, user id and caches in its shared NetdiskStore. Instance
 * methods send Dropbox API v2 calls through NetdiskClient.request or download. The RPC endpoints
 * are POSTs with a JSON body to API, while uploads and downloads go to CONTENT with their argument
 * in the Dropbox-API-Arg header. Login finishes in one request because the token answer already
 * carries the account id. A rename takes two requests: 181 looks up the path and 180 moves the
 * file.
 */
package com.stone.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.stone.app.ApplicationStone;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.FileModel_NetworkDisk;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.File;
import java.util.List;

/**
 * Dropbox client over the Dropbox API v2 (OAuth 2 authorization code grant, offline access),
 * reporting as NetdiskClient says. Folders are addressed by path ("" is the root), files by id.
 * Tokens, user id and caches are kept in its NetdiskStore.
 */
public class NetdiskDropBoxDriveUtils extends NetdiskClient {
	public static String CLIENT_ID = "YOUR_DROPBOX_APP_KEY";
	public static String CLIENT_SECRET = "YOUR_DROPBOX_APP_SECRET";
	public static String REDIRECT_URI = "https://localhost/dropbox";
	private static final String API = "https://api.dropboxapi.com/2/files/";
	private static final String CONTENT = "https://content.dropboxapi.com/2/files/";
	private static final String TOKEN = "https://api.dropboxapi.com/oauth2/token";
	/**
	 * One static store serves every instance and all the static accessors.
	 */
	private static final NetdiskStore STORE = new NetdiskStore("CacheKeyDropBoxDriveDataLocal", "DropBoxDrive_UserID_0", 8947848);

	public NetdiskDropBoxDriveUtils(Context context, Handler handler) {
		super(handler, STORE);
	}

	public static String getAuthorizationURL() {
		// token_access_type=offline asks Dropbox to return a refresh token along with the access
		// token.
		return address("https://www.dropbox.com/oauth2/authorize?response_type=code&token_access_type=offline&client_id="
				+ CLIENT_ID + "&redirect_uri=" + Uri.encode(REDIRECT_URI));
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	public static void clearDropBoxDriveCacheData() {
		STORE.clear();
	}

	public static String getNetdiskDropBoxDriveUserID() {
		return STORE.getUserID();
	}

	public static boolean getNetdiskDropBoxDriveLogin() {
		return STORE.isLogin();
	}

	public static String getNetdiskDropBoxDriveAccessToken() {
		return STORE.get("access_token");
	}

	public static String getNetdiskDropBoxDriveRefreshToken() {
		return STORE.get("refresh_token");
	}

	public static void setCacheDropBoxDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		STORE.setModel(fileId, model);
	}

	public static FileModel_NetworkDisk getCacheDropBoxDriveNetworkModelOne(String fileId) {
		return STORE.getModel(fileId);
	}

	public static String getCacheDropBoxDriveFilePathOne(String fileId) {
		return STORE.getFilePath(fileId);
	}

	/** See NetdiskStore.getFileState. */
	public static int getDropBoxDriveFileState(String fileId, long fileSize) {
		return STORE.getFileState(fileId, fileSize);
	}

	public static void setCacheDropBoxDriveDataToLocal(String parentPath, List<DropBoxDriveFileModel> list) {
		STORE.setList(parentPath, list);
	}

	public static List<DropBoxDriveFileModel> getCacheDropBoxDriveDataToLocal(String parentPath) {
		return STORE.getList(parentPath, DropBoxDriveFileModel.class);
	}

	// ////////////////////////////////////////////////////////////////
	// OAuth
	// ////////////////////////////////////////////////////////////////
	public void getAccess_token(String code) {
		// redirect_uri must equal the one sent in the authorization URL; both use REDIRECT_URI.
		token(TOKEN, 101, "authorization_code", "client_id", CLIENT_ID, "client_secret", CLIENT_SECRET, "code", code, "redirect_uri", REDIRECT_URI);
	}

	public void getRefreshToken() {
		// onResult saves the refreshed tokens under code 100.
		token(TOKEN, 100, "refresh_token", "client_id", CLIENT_ID, "client_secret", CLIENT_SECRET, "refresh_token", getNetdiskDropBoxDriveRefreshToken());
	}

	// ////////////////////////////////////////////////////////////////
	// Files
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentPath) {
		// dir removes a trailing slash and maps null to the root "": "/Docs/" becomes "/Docs".
		rpc("list_folder", new JSONObject().fluentPut("path", dir(parentPath)), 110);
	}

	public void getCreteFolder(String parentPath, String name) {
		// "/Docs" with "New" gives "/Docs/New", and at the root "" gives "/New". autorename makes
		// Dropbox pick a free name instead of failing on a clash; 170 reports the raw answer text.
		rpc("create_folder_v2", new JSONObject().fluentPut("path", dir(parentPath) + "/" + name).fluentPut("autorename", true), 170);
	}

	public void getFileUpload(String parentPath, File file) {
		// Mode add with autorename keeps any existing file and stores the upload under a new name.
		upload(new JSONObject().fluentPut("path", dir(parentPath) + "/" + file.getName()).fluentPut("mode", "add").fluentPut("autorename", true), file, 120, file);
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		// The local path is set before the upload, so the model reported with 140 carries it.
		model.setFilePath(file.getAbsolutePath());
		// Overwrite replaces the file at the model's network path.
		upload(new JSONObject().fluentPut("path", model.getFilePath_network()).fluentPut("mode", "overwrite"), file, 140, model);
	}

	/**
	 * A content-download endpoint, called with GET and its argument in the Dropbox-API-Arg header.
	 */
	public void getFileDownload(FileModel_NetworkDisk model, boolean open) {
		// The file id is accepted as the path argument. The file is saved under this user's
		// download folder and reported as 130.
		download(api(CONTENT + "download", new JSONObject().fluentPut("path", model.getFileId())),
				ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(getNetdiskDropBoxDriveUserID()), model, open);
	}

	public void getFileMove(FileModel_NetworkDisk model, String parentPath) {
		// The file keeps its name in the new folder: "/Docs" and "a.txt" give "/Docs/a.txt", and
		// the source is the file id.
		move(model.getFileId(), dir(parentPath) + "/" + model.getFileName(), 150);
	}

	/**
	 * The file's current path is looked up first (181), then it is moved to the new name in the
	 * same folder (180).
	 */
	public void getFileRename(String fileId, String name) {
		// The new name travels as obj, so onResult 181 can build the target path.
		rpc("get_metadata", new JSONObject().fluentPut("path", fileId), 181, name);
	}

	public void getFileDelete(String fileId) {
		rpc("delete_v2", new JSONObject().fluentPut("path", fileId), 160);
	}

	private void move(String fromPath, String toPath, int what) {
		// With autorename a taken target name gets changed instead of failing the move.
		rpc("move_v2", new JSONObject().fluentPut("from_path", fromPath).fluentPut("to_path", toPath).fluentPut("autorename", true), what);
	}

	// ////////////////////////////////////////////////////////////////
	// HTTP
	// ////////////////////////////////////////////////////////////////
	private RequestParams api(String url, JSONObject arg) {
		// bearer applies the server routing and the Authorization header.
		RequestParams params = bearer(url);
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
		// RPC calls put their argument in the body, so no header argument is passed.
		RequestParams params = api(API + endpoint, null);
		params.setBodyContent(body.toJSONString());
		// The RPC endpoints need the JSON content type.
		params.setBodyContentType("application/json");
		request(HttpMethod.POST, params, what, obj);
	}

	private void upload(JSONObject arg, File file, int what, Object obj) {
		RequestParams params = api(CONTENT + "upload", arg);
		// The upload argument is already in the header, and the file goes as an octet-stream part.
		params.addBodyParameter("file", file, "application/octet-stream");
		request(HttpMethod.POST, params, what, obj);
	}

	@Override
	Object onResult(int what, JSONObject json, Object obj) {
		switch (what) {
		case 100:
			// Whatever saveTokens returns is reported with code 100.
			return store.saveTokens(json);
		case 101:
			// The account id ("dbid:...") names the local folder, so ':' is replaced.
			String userId = json.getString("account_id").replace(':', '_');
			store.saveTokens(json);
			// Tokens are saved before login; the result is reported as 100 because 101 is below
			// 110.
			return store.login(userId);
		case 110:
			return json.getJSONArray("entries").toJavaList(DropBoxDriveFileModel.class);
		case 120:
			// The upload answer is the file's metadata itself, not a list, and the uploaded File
			// supplies its local path.
			DropBoxDriveFileModel model = json.toJavaObject(DropBoxDriveFileModel.class);
			model.setFilePathLocal(((File) obj).getAbsolutePath());
			return model;
		case 181:
			String path = json.getString("path_display");
			// "/Docs/a.txt" keeps "/Docs/", so the name "b.txt" gives "/Docs/b.txt", and a root
			// file gives "/b.txt". If this lookup fails, fail(181) sends 400 + 8 = 408, the same
			// code a failed move 180 gives.
			move(json.getString("id"), path.substring(0, path.lastIndexOf('/') + 1) + obj, 180);
			// PENDING keeps 181 from being reported; the move reports 180.
			return PENDING;
		}
		// Other codes report obj: the model for 140, and for null the raw answer text.
		return obj;
	}
}
