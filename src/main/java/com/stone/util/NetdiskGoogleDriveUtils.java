/*
 * Connects the app's cloud-drive screens to Google Drive. Static helpers read and write the
 * tokens, user id, login flag and caches held in STORE, and instance methods build requests with
 * bearer against the Drive v3 file endpoints. Each request carries a what code that onResult turns
 * into a result. A login starts with getAuthorizationURL, then getAccess_token with the returned
 * code (101), after which onResult reads the user from the about endpoint (102) and store.login
 * marks the account logged in. Every folder argument passes through folder, so an empty id
 * addresses the Drive root.
 */
package com.stone.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;

import org.xutils.common.util.IOUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;

/**
 * Google Drive client over the Drive REST API v3 (OAuth 2 authorization code grant, offline
 * access), reporting as NetdiskClient says. Tokens, user id and caches are kept in its
 * NetdiskStore.
 */
public class NetdiskGoogleDriveUtils extends NetdiskClient {
	public static String CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
	public static String CLIENT_SECRET = "YOUR_GOOGLE_CLIENT_SECRET";
	// The login page recognises the redirect by NetdiskBoxDriveUtils.REDIRECT_URI.
	public static String REDIRECT_URI = NetdiskBoxDriveUtils.REDIRECT_URI;
	/** Id of the root folder, taken by the callers from the parents of the first listed file. */
	public static String RootID = "";
	/**
	 * Metadata endpoint. Uploads of content use UPLOAD instead, with the same file ids appended.
	 */
	private static final String API = "https://www.googleapis.com/drive/v3/files";
	private static final String UPLOAD = "https://www.googleapis.com/upload/drive/v3/files";
	/**
	 * Fields asked for on listings (wrapped in files(...)) and on uploads, so GoogleDriveFileModel
	 * gets id, size, parents and checksum straight from the answer.
	 */
	private static final String FIELDS = "id,name,mimeType,size,modifiedTime,parents,md5Checksum";
	private static final String TOKEN = "https://oauth2.googleapis.com/token";
	/**
	 * One static store serves every instance and the static helpers, so clearing it logs out all
	 * of them together.
	 */
	private static final NetdiskStore STORE = new NetdiskStore("CacheKeyGoogleDriveDataLocal", "GoogleDrive_UserID_0", 5592405);

	public NetdiskGoogleDriveUtils(Context context, Handler handler) {
		super(handler, STORE);
	}

	public static String getAuthorizationURL() {
		// access_type=offline with prompt=consent asks Google to hand out a refresh token along
		// with the code, which getRefreshToken later reads. The redirect URI and scope are
		// URI-encoded, while the client id is appended as it stands.
		return address("https://accounts.google.com/o/oauth2/v2/auth?response_type=code&access_type=offline&prompt=consent&client_id="
				+ CLIENT_ID + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&scope=" + Uri.encode("https://www.googleapis.com/auth/drive"));
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	public static void clearGoogleDriveCacheData() {
		// RootID lives outside the store, so it has to be reset here on its own. Otherwise the
		// next account would start from the previous account's root id.
		RootID = "";
		STORE.clear();
	}

	public static String getNetdiskGoogleDriveUserID() {
		return STORE.getUserID();
	}

	public static boolean getNetdiskGoogleDriveLogin() {
		return STORE.isLogin();
	}

	public static String getNetdiskGoogleDriveAccessToken() {
		return STORE.get("access_token");
	}

	public static String getNetdiskGoogleDriveRefreshToken() {
		return STORE.get("refresh_token");
	}

	public static void setCacheGoogleDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		STORE.setModel(fileId, model);
	}

	public static FileModel_NetworkDisk getCacheGoogleDriveNetworkModelOne(String fileId) {
		return STORE.getModel(fileId);
	}

	public static String getCacheGoogleDriveFilePathOne(String fileId) {
		return STORE.getFilePath(fileId);
	}

	/** See NetdiskStore.getFileState. */
	public static int getGoogleDriveFileState(String fileId, long fileSize) {
		return STORE.getFileState(fileId, fileSize);
	}

	public static void setCacheGoogleDriveDataToLocal(String parentId, List<GoogleDriveFileModel> list) {
		STORE.setList(parentId, list);
	}

	public static List<GoogleDriveFileModel> getCacheGoogleDriveDataToLocal(String parentId) {
		return STORE.getList(parentId, GoogleDriveFileModel.class);
	}

	// ////////////////////////////////////////////////////////////////
	// OAuth
	// ////////////////////////////////////////////////////////////////
	public void getAccess_token(String code) {
		// The answer reaches onResult as 101, which goes on to the about request that finishes the
		// login.
		token(TOKEN, 101, "authorization_code", "client_id", CLIENT_ID, "client_secret", CLIENT_SECRET, "code", code, "redirect_uri", REDIRECT_URI);
	}

	public void getRefreshToken() {
		// As 100, saveTokens stores the new access token and keeps the old refresh token when the
		// answer carries none.
		token(TOKEN, 100, "refresh_token", "client_id", CLIENT_ID, "client_secret", CLIENT_SECRET, "refresh_token", getNetdiskGoogleDriveRefreshToken());
	}

	// ////////////////////////////////////////////////////////////////
	// Files ("" is the root folder)
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentId) {
		RequestParams params = bearer(API);
		// Drive search query for the folder's children that are not trashed. For example, parentId
		// "" gives 'root' in parents and trashed=false.
		params.addQueryStringParameter("q", "'" + folder(parentId) + "' in parents and trashed=false");
		params.addQueryStringParameter("fields", "files(" + FIELDS + ")");
		// This is a single request, and case 110 of onResult reads only its files array.
		params.addQueryStringParameter("pageSize", 1000);
		request(HttpMethod.GET, params, 110, null);
	}

	public void getCreteFolder(String parentId, String name) {
		RequestParams params = bearer(API);
		// This mime type is what makes Drive create a folder rather than an empty file.
		params.setBodyContent(meta(parentId, name).fluentPut("mimeType", "application/vnd.google-apps.folder").toJSONString());
		request(HttpMethod.POST, params, 170, null);
	}

	/**
	 * A multipart/related upload: the metadata part, then the file content read into memory.
	 */
	public void getFileUpload(String parentId, File file) {
		// One boundary string opens both parts, closes the body and is declared in the content
		// type below, so all of these must use the same value.
		String boundary = "GoogleDriveBoundary" + System.currentTimeMillis();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The first part is the JSON metadata (name and parent), followed by the header of the
			// second part. The file bytes are appended directly after that header.
			body.write(("--" + boundary + "\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n"
					+ meta(parentId, file.getName()).toJSONString() + "\r\n--" + boundary
					+ "\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(file);
			try {
				IOUtil.copy(in, body);
			} finally {
				IOUtil.closeQuietly(in);
			}
			// The closing delimiter, with its trailing "--", ends the multipart body.
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			RequestParams params = bearer(UPLOAD + "?uploadType=multipart&fields=" + FIELDS);
			params.addBodyParameter("body", body.toByteArray(), "multipart/related; boundary=" + boundary);
			// The File travels as obj so that case 120 can record its local path on the returned
			// model.
			request(HttpMethod.POST, params, 120, file);
		} catch (Exception e) {
			// A read or encoding error is reported as a failure of 120, and no request is sent.
			fail(120, e);
		}
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		// uploadType=media replaces only the content of the existing file id, leaving its name and
		// parents as they were.
		RequestParams params = bearer(UPLOAD + "/" + model.getFileId() + "?uploadType=media");
		params.addBodyParameter("file", file, "application/octet-stream");
		// The new local path is set before the request. onResult hands the model back unchanged as
		// the result of 140.
		model.setFilePath(file.getAbsolutePath());
		request(HttpMethod.PATCH, params, 140, model);
	}

	public void getFileDownload(FileModel_NetworkDisk model, boolean open) {
		// Files are saved under a folder keyed by the Drive user id, so two accounts do not share
		// downloads.
		download(bearer(API + "/" + model.getFileId() + "?alt=media"), ApplicationStone.getInstance().getAppGoogleDrivePathDownload(getNetdiskGoogleDriveUserID()), model, open);
	}

	/**
	 * The old parent ids of the model (comma separated) are removed and the new one added.
	 */
	public void getFileMove(FileModel_NetworkDisk model, String parentId) {
		RequestParams params = bearer(API + "/" + model.getFileId());
		params.addQueryStringParameter("addParents", folder(parentId));
		// The old parent id string is removed while the target is added, so the file ends up in
		// one folder only.
		params.addQueryStringParameter("removeParents", model.getParentId());
		// The move is carried entirely by the query parameters, so the PATCH body is an empty JSON
		// object.
		params.setBodyContent("{}");
		request(HttpMethod.PATCH, params, 150, null);
	}

	public void getFileRename(String fileId, String name) {
		RequestParams params = bearer(API + "/" + fileId);
		params.setBodyContent(new JSONObject().fluentPut("name", name).toJSONString());
		request(HttpMethod.PATCH, params, 180, null);
	}

	public void getFileDelete(String fileId) {
		request(HttpMethod.DELETE, bearer(API + "/" + fileId), 160, null);
	}

	private static String folder(String parentId) {
		return TextUtils.isEmpty(parentId) ? "root" : parentId;
	}

	private static JSONObject meta(String parentId, String name) {
		// parents is a one-element list, so new folders and uploads always get exactly one parent.
		return new JSONObject().fluentPut("name", name).fluentPut("parents", Collections.singletonList(folder(parentId)));
	}

	/**
	 * A login runs in two steps: 101 exchanges the code, 102 reads the user id.
	 */
	@Override
	Object onResult(int what, JSONObject json, Object obj) {
		switch (what) {
		case 100:
			return store.saveTokens(json);
		case 101:
			return loginToken(json, "https://www.googleapis.com/drive/v3/about?fields=user");
		case 102:
			// The permissionId of the account becomes the user id, which also keys the download
			// folder.
			return store.login(json.getJSONObject("user").getString("permissionId"));
		case 110:
			return json.getJSONArray("files").toJavaList(GoogleDriveFileModel.class);
		case 120:
			// obj is the File given by getFileUpload. Its path is kept so that the uploaded copy
			// is known locally.
			GoogleDriveFileModel model = json.toJavaObject(GoogleDriveFileModel.class);
			model.setFilePathLocal(((File) obj).getAbsolutePath());
			return model;
		}
		// For codes without a case, the result is whatever obj the request was given: the model
		// for 140 and null for 150, 160, 170 and 180.
		return obj;
	}
}
