/*
 * Reuses the personal OneDrive requests for work or school accounts. The constructor hands the
 * parent this class's STORE and the "organizations" tenant, which the parent places in its token
 * URL, while getAuthorizationURL places the same tenant in the sign-in URL. The static helpers
 * touch only this STORE, so business tokens, listings and downloaded-file models stay apart from
 * the personal account's.
 */
package com.stone.util;

import android.content.Context;
import android.os.Handler;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;

import java.util.List;

/**
 * OneDrive for Business client: the Microsoft Graph requests of NetdiskOneDriveUtils, signed in
 * with work or school accounts and kept in a NetdiskStore of its own.
 */
public class NetdiskOneDriveBusinessUtils extends NetdiskOneDriveUtils {
	/**
	 * This store has its own preferences file and its own default user id, separate from the
	 * personal store.
	 */
	private static final NetdiskStore STORE = new NetdiskStore("CacheKeyOneDriveBusinessDataLocal", "OneDriveBusiness_UserID_0", 6710886);

	public NetdiskOneDriveBusinessUtils(Context context, Handler handler) {
		// The tenant given here decides which token endpoint getAccess_token and getRefreshToken
		// call.
		super(handler, STORE, "organizations");
	}

	public static String getAuthorizationURL() {
		return authorizationURL("organizations");
	}

	@Override
	String getDownloadPath() {
		// Overrides the parent's path, so the inherited getFileDownload saves into a folder keyed
		// by the business user id.
		return ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(getNetdiskOneDriveBusinessUserID());
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	public static void clearOneDriveBusinessCacheData() {
		// Removes tokens, login flag and caches of the business account only. The personal
		// account's store is left as it is.
		STORE.clear();
	}

	public static String getNetdiskOneDriveBusinessUserID() {
		return STORE.getUserID();
	}

	public static boolean getNetdiskOneDriveBusinessLogin() {
		return STORE.isLogin();
	}

	public static String getNetdiskOneDriveBusinessAccessToken() {
		return STORE.get("access_token");
	}

	public static String getNetdiskOneDriveBusinessRefreshToken() {
		return STORE.get("refresh_token");
	}

	public static void setCacheOneDriveBusinessNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		STORE.setModel(fileId, model);
	}

	public static FileModel_NetworkDisk getCacheOneDriveBusinessNetworkModelOne(String fileId) {
		return STORE.getModel(fileId);
	}

	public static String getCacheOneDriveBusinessFilePathOne(String fileId) {
		return STORE.getFilePath(fileId);
	}

	/** See NetdiskStore.getFileState. */
	public static int getOneDriveBusinessFileState(String fileId, long fileSize) {
		return STORE.getFileState(fileId, fileSize);
	}

	public static void setCacheOneDriveBusinessDataToLocal(String parentId, List<OneDriveFileModel> list) {
		STORE.setList(parentId, list);
	}

	public static List<OneDriveFileModel> getCacheOneDriveBusinessDataToLocal(String parentId) {
		return STORE.getList(parentId, OneDriveFileModel.class);
	}
}
