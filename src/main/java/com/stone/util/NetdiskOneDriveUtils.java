/*
 * Connects the app to OneDrive through Microsoft Graph. URLs are built relative to the signed-in
 * user's drive, items are addressed by id with an empty id meaning the root, and each request
 * carries a what code that onResult turns into a result. A login is getAuthorizationURL, then
 * getAccess_token with the code (101), then a read of the drive, whose id becomes the user id
 * (102). The tenant fixed at construction selects both sign-in and token endpoints, and with the
 * overridable getDownloadPath this lets the business subclass reuse every request.
 */
package com.stone.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * OneDrive client over Microsoft Graph (Microsoft identity platform, authorization code grant for
 * a public client), reporting as NetdiskClient says. Tokens, user id and caches are kept in its
 * NetdiskStore. NetdiskOneDriveBusinessUtils reuses the requests with work accounts.
 */
public class NetdiskOneDriveUtils extends NetdiskClient {
	public static String CLIENT_ID = "YOUR_ONEDRIVE_CLIENT_ID";
	public static String REDIRECT_URI = "https://login.microsoftonline.com/common/oauth2/nativeclient";
	private static final String SCOPE = "offline_access Files.ReadWrite";
	private static final String API = "https://graph.microsoft.com/v1.0/me/drive";
	/**
	 * Personal-account store. The static helpers of this class use it, while instance code uses
	 * the store passed to the constructor.
	 */
	private static final NetdiskStore STORE = new NetdiskStore("CacheKeyOneDriveDataLocal", "OneDrive_UserID_0", 6710886);

	/** The account kind of the login: "consumers" for personal accounts. */
	private final String mTenant;

	public NetdiskOneDriveUtils(Context context, Handler handler) {
		this(handler, STORE, "consumers");
	}

	/**
	 * Lets a subclass supply its own store and tenant. The parent keeps the store in the store
	 * field that onResult and getRefreshToken use.
	 */
	NetdiskOneDriveUtils(Handler handler, NetdiskStore store, String tenant) {
		super(handler, store);
		mTenant = tenant;
	}

	public static String getAuthorizationURL() {
		return authorizationURL("consumers");
	}

	static String authorizationURL(String tenant) {
		// The tenant is a path segment of the sign-in endpoint, so "consumers" limits the login to
		// personal accounts and "organizations" to work accounts.
		return address("https://login.microsoftonline.com/" + tenant + "/oauth2/v2.0/authorize?response_type=code&client_id="
				+ CLIENT_ID + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&scope=" + Uri.encode(SCOPE));
	}

	String getDownloadPath() {
		return ApplicationStone.getInstance().getAppOneDrivePathDownload(getNetdiskOneDriveUserID());
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	public static void clearOneDriveCacheData() {
		STORE.clear();
	}

	public static String getNetdiskOneDriveUserID() {
		return STORE.getUserID();
	}

	public static boolean getNetdiskOneDriveLogin() {
		return STORE.isLogin();
	}

	public static String getNetdiskOneDriveAccessToken() {
		return STORE.get("access_token");
	}

	public static String getNetdiskOneDriveRefreshToken() {
		return STORE.get("refresh_token");
	}

	public static void setCacheOneDriveNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		STORE.setModel(fileId, model);
	}

	public static FileModel_NetworkDisk getCacheOneDriveNetworkModelOne(String fileId) {
		return STORE.getModel(fileId);
	}

	public static String getCacheOneDriveFilePathOne(String fileId) {
		return STORE.getFilePath(fileId);
	}

	/** See NetdiskStore.getFileState. */
	public static int getOneDriveFileState(String fileId, long fileSize) {
		return STORE.getFileState(fileId, fileSize);
	}

	public static void setCacheOneDriveDataToLocal(String parentId, List<OneDriveFileModel> list) {
		STORE.setList(parentId, list);
	}

	public static List<OneDriveFileModel> getCacheOneDriveDataToLocal(String parentId) {
		return STORE.getList(parentId, OneDriveFileModel.class);
	}

	// ////////////////////////////////////////////////////////////////
	// OAuth
	// ////////////////////////////////////////////////////////////////
	public void getAccess_token(String code) {
		// As a public client it sends no secret. The same scope string is sent again with the
		// code.
		token(tokenURL(), 101, "authorization_code", "client_id", CLIENT_ID, "scope", SCOPE, "code", code, "redirect_uri", REDIRECT_URI);
	}

	public void getRefreshToken() {
		// Reads the instance store rather than the static STORE, so a business instance refreshes
		// with its own token.
		token(tokenURL(), 100, "refresh_token", "client_id", CLIENT_ID, "scope", SCOPE, "refresh_token", store.get("refresh_token"));
	}

	private String tokenURL() {
		// Must match the tenant used at sign-in, since the code or refresh token is redeemed at
		// that tenant's endpoint.
		return "https://login.microsoftonline.com/" + mTenant + "/oauth2/v2.0/token";
	}

	// ////////////////////////////////////////////////////////////////
	// Files ("" is the root folder)
	// ////////////////////////////////////////////////////////////////
	public void getFileList(String parentId) {
		// A fresh empty list is passed as obj. Case 110 appends each page to it, so every listing
		// starts empty.
		request(HttpMethod.GET, api(item(parentId) + "/children"), 110, new ArrayList<OneDriveFileModel>());
	}

	public void getCreteFolder(String parentId, String name) {
		RequestParams params = api(item(parentId) + "/children");
		params.setBodyContent(new JSONObject().fluentPut("name", name).fluentPut("folder", new JSONObject())
				.fluentPut("@microsoft.graph.conflictBehavior", "rename").toJSONString());
		request(HttpMethod.POST, params, 170, null);
	}

	public void getFileUpload(String parentId, File file) {
		// Addresses the target by the parent id plus an encoded file name. For example, parent ""
		// and "a b.txt" give /items/root:/a%20b.txt:/content. A name clash is renamed, not
		// overwritten.
		RequestParams params = api(item(parentId) + ":/" + Uri.encode(file.getName()) + ":/content?@microsoft.graph.conflictBehavior=rename");
		params.addBodyParameter("file", file, "application/octet-stream");
		request(HttpMethod.PUT, params, 120, file);
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		RequestParams params = api(item(model.getFileId()) + "/content");
		params.addBodyParameter("file", file, "application/octet-stream");
		// The local path is recorded before the request, and onResult returns this model unchanged
		// for 140.
		model.setFilePath(file.getAbsolutePath());
		request(HttpMethod.PUT, params, 140, model);
	}

	public void getFileDownload(FileModel_NetworkDisk model, boolean open) {
		download(api(item(model.getFileId()) + "/content"), getDownloadPath(), model, open);
	}

	public void getFileMove(FileModel_NetworkDisk model, String parentId) {
		// The root is given by path, because an empty id cannot name it. Any other target is given
		// by its item id.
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
		// An empty or null id maps to the drive root. For example, "" gives /items/root and "ABC"
		// gives /items/ABC.
		return "/items/" + (TextUtils.isEmpty(id) ? "root" : id);
	}

	// ////////////////////////////////////////////////////////////////
	// HTTP
	// ////////////////////////////////////////////////////////////////
	private RequestParams api(String url) {
		// Next-page links arrive as absolute URLs and are used as they are. Relative paths get the
		// drive base in front.
		return bearer(url.startsWith("https:") ? url : API + url);
	}

	/**
	 * A login runs in two steps: 101 exchanges the code, 102 reads the drive id as user id. A
	 * listing follows the next-page links, gathering the pages in obj.
	 */
	@Override
	@SuppressWarnings("unchecked")
	Object onResult(int what, JSONObject json, Object obj) {
		switch (what) {
		case 100:
			return store.saveTokens(json);
		case 101:
			return loginToken(json, API);
		case 102:
			// The drive id of the account serves as the user id and keys the download folder.
			return store.login(json.getString("id"));
		case 110:
			((List<OneDriveFileModel>) obj).addAll(json.getJSONArray("value").toJavaList(OneDriveFileModel.class));
			if (json.containsKey("@odata.nextLink")) {
				// The follow-up request carries the same list, so every page ends up in one
				// result. Returning PENDING keeps this partial list from being delivered yet.
				request(HttpMethod.GET, api(json.getString("@odata.nextLink")), 110, obj);
				return PENDING;
			}
			// On the last page the switch falls through to return obj, which now holds every page.
			break;
		case 120:
			OneDriveFileModel model = json.toJavaObject(OneDriveFileModel.class);
			model.setFilePathLocal(((File) obj).getAbsolutePath());
			return model;
		}
		return obj;
	}
}
