/*
 * Shows the details of one network-disk file, whose model arrives as a serializable intent extra,
 * and runs sync, move, delete and archive-unpack actions on it. onCreate builds the header, the
 * menu grid and the detail views, then loadData fills them from the model. Sync, delete and unpack
 * start a NetdiskOneDriveBusinessUtils request or a local copy, and the result comes back as a
 * Message to handlerFragmentChild; move opens a separate activity and is answered in
 * onActivityResult. Handler cases refresh the model through formatOneDriveBusinessData, which
 * recomputes state, local path and icon and calls loadData again. Changes set boolReturnValue,
 * which goBackForResult turns into RESULT_OK instead of RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback.Cancelable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailOneDriveBusinessActivity extends BaseActivity {
	/**
	 * Intent extra keys. The model extra must be present or onCreate closes the activity at once.
	 * The path extra is only display text and is shown as-is in textViewFilePath.
	 */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";

	private Context mContext;
	private String inputFilePath_Netdisk_Show = "";
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	// Views
	private ImageView imageViewFileIcon;
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFilePath;
	private TextView textViewFileType;
	private TextView textViewFileTime;
	private TextView textViewFileStatus;
	private GridView gridViewMenuList;
	// Dialog Loading
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	// HTTP Cancelable
	private Cancelable mHttpCancelable;

	/**
	 * Account user ID for the disk; onCreate derives both per-account folders below from it.
	 */
	private String strNetworkDiskName;
	private String openFileFromKey = "";

	/**
	 * Set by any action that changes the file. goBackForResult reads it: true returns RESULT_OK
	 * with the original intent, false returns RESULT_CANCELED with no data.
	 */
	private boolean boolReturnValue = false;
	private String FOLDERDOWNLOAD_PATH = "";
	/**
	 * Destination folder for local copies that syncNetworkFiles pushes aside when it resolves a
	 * conflict.
	 */
	private String FOLDERCONFLICT_PATH = "";

	/**
	 * Parallel lists: index i of both describes grid cell i, and the click handler dispatches on
	 * the icon id, so both must be filled in the same order.
	 */
	private List<String> mListMenuInfos = new ArrayList<String>();
	private List<Integer> mListMenuIcons = new ArrayList<Integer>();

	// Loading
	private boolean boolCancelLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);
		mContext = this;
		strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);
		// Get Intent
		Intent intentThis = getIntent();
		if (intentThis != null && intentThis.getExtras() != null) {
			if (intentThis.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intentThis.getExtras().getString("extra_file_from_key");
			}
			if (intentThis.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath_Netdisk_Show = intentThis.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
			}
			if (intentThis.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) intentThis.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		}
		// A missing or empty source key falls back to netdisk.
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
		// Init View
		if (mFileModel_NetworkDisk == null) {
			goBackForResult();
		} else {
			// initMenuList must run before onScreenChangenOrPADMenus, because that method does
			// nothing while gridViewMenuList is null; loadData then fills the grid's adapter.
			initViews();
			initMenuList();
			onScreenChangenOrPADMenus();
			loadData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the grid column count for the new orientation.
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onBackPressed() {
		goBackForResult();
	}

	private void goBackForResult() {
		try {
			if (boolReturnValue) {
				// The caller gets back its own intent and extras, not an updated model.
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		// Menu
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		// Starts hidden; loadData shows it only when the model is marked as downloaded.
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the model's local path, which formatOneDriveBusinessData sets after a
				// download or a state check.
				GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
			}
		});
		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);
		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
	}

	@SuppressLint("InlinedApi")
	private void onScreenChangenOrPADMenus() {
		try {
			if (gridViewMenuList != null) {
				// Column counts: tablet landscape 8, tablet portrait 7, phone landscape 6, phone
				// portrait 5. Any other orientation value leaves the current count unchanged.
				int orientation = this.getResources().getConfiguration().orientation;
				if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(8);
						}
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(7);
						}
					}
				} else {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(6);
						}
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(5);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initMenuList() {
		gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatches on the icon resource id at the clicked index, not on the label, so
				// reordering the lists in loadDataMenuList does not change which action runs.
				switch (mListMenuIcons.get(position)) {
				case R.drawable.selector_button_file_move:
					moveOneDriveBusinessFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_delete:
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_sync:
					syncNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_unzip:
					// State 0 means no local copy. The file is fetched or copied first with
					// openFile true, and the 130 handler then opens it; otherwise the existing
					// local path goes straight to the archive opener.
					if (mFileModel_NetworkDisk.getFileState() == 0) {
						checkDownloadFiles(true, mFileModel_NetworkDisk);
					} else {
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
					}
					break;
				}
			}
		});
	}

	private void loadDataMenuList() {
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));
		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);
		// The check is case-insensitive: "plans.Zip" becomes "PLANS.ZIP" and matches, so an unpack
		// cell is added as the fourth item.
		if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);
			// This runs after loadData has set the header button, so for archives the Open button
			// always ends up hidden, even when the file is downloaded.
			hideHeaderButtonRight(true);
		}
		gridViewMenuList.setAdapter(new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {

			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewMenusItem, item);
				// The helper's position indexes the parallel icon list, so the two lists must stay
				// the same length.
				helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
			}
		});
	}

	private void loadData() {
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		textViewFilePath.setText(inputFilePath_Netdisk_Show);
		// These defaults are always overwritten, because the switch has a default branch.
		String strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
		int intStatusDrawable = R.drawable.netdisk_state_sync;
		int intStatusColor = R.color.gstar_text_color_red;
		int intNetworkState = mFileModel_NetworkDisk.getFileState();
		// Mapping: 0 and unknown values mean remote only (gray); 1 means downloaded and unchanged
		// (blue); 2 and 3 share the modified look (red); 4 means conflict (yellow).
		switch (intNetworkState) {
		case 0: {// UnDownload
			intStatusDrawable = R.drawable.netdisk_state_network;
			intStatusColor = R.color.gstar_text_color_gray;
			strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
			break;
		}
		case 1: {// UnModify
			intStatusDrawable = R.drawable.netdisk_state_download;
			intStatusColor = R.color.gstar_text_color_blue;
			strFileStatus = mContext.getString(R.string.networkdisk_file_status1);
			break;
		}
		case 2: {// Modified
			intStatusDrawable = R.drawable.netdisk_state_sync;
			intStatusColor = R.color.gstar_text_color_red;
			strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
			break;
		}
		case 3: {// Sync
			intStatusDrawable = R.drawable.netdisk_state_sync;
			intStatusColor = R.color.gstar_text_color_red;
			strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
			break;
		}
		case 4: {// Conflict,Local and Netdisk
			intStatusDrawable = R.drawable.netdisk_state_conflict;
			intStatusColor = R.color.gstar_text_color_yellow2;
			strFileStatus = mContext.getString(R.string.networkdisk_file_status3);
			break;
		}
		default: {// Network
			intStatusDrawable = R.drawable.netdisk_state_network;
			intStatusColor = R.color.gstar_text_color_gray;
			strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
			break;
		}
		}
		textViewFileStatus.setText(strFileStatus);
		textViewFileStatus.setTextColor(getResources().getColor(intStatusColor));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(intStatusDrawable, 0, 0, 0);
		// The Open button is shown only for a local copy, so openFileByApp always gets a path that
		// was filled in.
		if (mFileModel_NetworkDisk.isDownload()) {
			hideHeaderButtonRight(false);
		} else {
			hideHeaderButtonRight(true);
		}
		int fileIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(fileIcon);
		// A local drawing preview replaces the type icon only when the file is downloaded, of a
		// supported DWG type, and has a non-empty icon path; the type icon is the fallback when
		// the image fails.
		if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
			defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, fileIcon, fileIcon);
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
		}
		// Load Menu
		loadDataMenuList();
	}

	// ///////////////////////////////////////////////////////////////
	// Dialog Loading
	// ///////////////////////////////////////////////////////////////
	private void showDataLoadingProgress() {
		try {
			// Cleared on every show, so a cancel from an earlier operation does not suppress the
			// next result.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				// The dialog is built once and reused. Its cancel button only hides both dialogs
				// and sets the flag; the handler still gets the result later and checks the flag.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						hideDataLoadingProgress();
						hideProgressTask();
						boolCancelLoading = true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTask(String strTitle, String strMessage) {
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String message) {
						hideProgressTask();
						hideDataLoadingProgress();
						// Besides hiding both dialogs, the cancel button stops the HTTP request
						// when a cancelable handle is held.
						if (mHttpCancelable != null) {
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(strTitle);
			mCustomDialogProgressTask.setMessage(strMessage);
			// Progress is reset to zero each time the dialog is reused for a new task.
			mCustomDialogProgressTask.setProgress(0, 0);
			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTaskValue(long count, long current) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(count, current);
		}
	}

	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	// /////////////////////////////////////////////
	// Handler
	// /////////////////////////////////////////////
	public Handler handlerFragmentChild = new Handler() {

		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			// The results of every request and local copy started here arrive in this switch on
			// msg.what. The Handler uses the Looper of the thread that creates the activity, so
			// these cases touch views on that thread.
			switch (msg.what) {
			case 130:// File Download Success
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						FileModel_NetworkDisk mFileNetworkDisk = (FileModel_NetworkDisk) msg.obj;
						if (mFileNetworkDisk != null) {
							// The downloaded file is backed up first. Then the cached model for
							// the same file ID gets the new path and an MD5 baseline taken from
							// the fresh content.
							String strFilePath = mFileNetworkDisk.getFilePath();
							// File Backup
							GCFileUtils.backupDownloadFiles(strFilePath);
							String strFileID = mFileNetworkDisk.getFileId();
							FileModel_NetworkDisk mNetworkDiskModelLocal = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(strFileID);
							if (mNetworkDiskModelLocal != null) {
								mNetworkDiskModelLocal.setFilePath(strFilePath);
								// The stored MD5 baseline is what later edits are measured
								// against, so it is taken right after the download and before any
								// change.
								mNetworkDiskModelLocal.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strFileID, mNetworkDiskModelLocal);
							}
							// Clear Thumbnail Pic
							clearThumbnailPic(strFilePath);
							// Status
							formatOneDriveBusinessData();
							// checkDownloadFiles sets arg1 to 100 when openFile is true and -100
							// otherwise. Only 100 opens the file; any other value shows a toast.
							// After a cancel neither happens.
							if (!boolCancelLoading && msg.arg1 == 100) {// OpenFile
								GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
							} else if (!boolCancelLoading) {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// After a successful upload the activity closes at once with RESULT_OK instead of
			// refreshing the view.
			case 160:// File Update Success
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult();
				break;
			// msg.obj must be a FileModel_NetworkDisk; it replaces the cached model under its own
			// file ID before the view is recomputed. A null or wrong object is caught and only
			// logged.
			case 140:
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					FileModel_NetworkDisk mNetworkDiskModel = (FileModel_NetworkDisk) msg.obj;
					NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mNetworkDiskModel.getFileId(), mNetworkDiskModel);
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					formatOneDriveBusinessData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Codes 406 and 404 close only the loading dialog, not the progress-task dialog, and
			// show the generic error toast.
			case 406:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 403:// File Download Failed
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						// Whatever text msg.obj carries is replaced by the fixed download-failed
						// string. Without an obj, as in the 403 sent by checkDownloadFiles, only
						// the dialogs are hidden and no toast appears.
						String strMessage = msg.obj.toString();
						strMessage = getResources().getString(R.string.toast_downloadfailed);
						GCToastUtils.showToastPublic(strMessage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 404:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * Status
	 */
	private void formatOneDriveBusinessData() {
		try {
			// State and local path come from the cache by file ID, with the size passed in,
			// instead of from the intent model. Every handler path that changes the file refreshes
			// the screen this way.
			int intNetworkState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
			String strLocalFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(mFileModel_NetworkDisk.getFileId());
			// Any positive state counts as downloaded: for example state 2 (modified) gives true
			// and state 0 gives false.
			boolean boolFileDownload = intNetworkState > 0 ? true : false;
			// ICON
			String strFileIcon = "";
			// Downloaded DWG files get an icon generated from the local file, remote DWG files get
			// a thumbnail URL built from refid, and all other types get an empty icon.
			if (boolFileDownload) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalFilePath);
				}
			} else {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					strFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
				}
			}
			mFileModel_NetworkDisk.setFileIcon(strFileIcon);
			mFileModel_NetworkDisk.setFilePath(strLocalFilePath);
			mFileModel_NetworkDisk.setFileState(intNetworkState);
			mFileModel_NetworkDisk.setDownload(boolFileDownload);
			// Redraws every view and rebuilds the menu from the updated model.
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sync
	 * 
	 * @param mNetworkDiskModel
	 */
	private void syncNetworkFiles(FileModel_NetworkDisk mNetworkDiskModel) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// Set before the dispatch, so leaving returns RESULT_OK even when the state is 1 or
		// unknown and nothing is done.
		boolReturnValue = true;
		FileModel_NetworkDisk mNetworkDiskModelFinal = mFileModel_NetworkDisk;
		int intNetworkState = mFileModel_NetworkDisk.getFileState();
		// Clear Thumbnail Pic
		String strFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(mFileModel_NetworkDisk.getFileId());
		// The cached preview for the current local path is dropped before any branch replaces or
		// uploads the file.
		clearThumbnailPic(strFilePath);
		// The activity's model and its current state decide the action; states outside 0 to 4 fall
		// through without doing anything.
		switch (intNetworkState) {
		case 0:// Download
			checkDownloadFiles(false, mNetworkDiskModelFinal);
			break;
		case 1:// UnModify
			// The file is unchanged, so there is nothing to transfer; only stray dialogs are
			// closed.
			hideDataLoadingProgress();
			hideProgressTask();
			break;
		case 2:// Modify
			updateOneDriveBusinessFiles(mNetworkDiskModelFinal);
			break;
		case 3:// Sync
			downloadOneDriveBusinessFiles(false, mNetworkDiskModelFinal);
			break;
		case 4:// Conflict,Local and Netdisk
			// For a conflict the local copy is kept: it is renamed to its base name plus "_" and
			// the conflict label, with a name made unique within the conflict folder, moved there,
			// and then the remote version is downloaded in its place.
			String strFEXName = GCFileUtils.getFileExtensionPoint(strFilePath);
			String strFileName = GCFileUtils.getFileNameNoExtension(strFilePath);
			strFileName = strFileName + "_" + mContext.getString(R.string.networkdisk_conflict);
			// ReName
			strFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strFileName, strFEXName);
			// The rename must come before the move, because the move source is built from the
			// original parent folder plus the new name.
			GCFileUtils.renameFile(strFilePath, strFileName);
			// Move to Conflict File Path
			GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strFilePath) + strFileName, FOLDERCONFLICT_PATH);
			downloadOneDriveBusinessFiles(false, mNetworkDiskModelFinal);
			break;
		}
	}

	/**
	 * Check Download Files
	 * 
	 * @param mFileModel_NetworkDisk
	 */
	private void checkDownloadFiles(boolean openFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			// Looks for an existing copy of this file elsewhere. When one exists it is copied into
			// the per-account download folder instead of downloading it again.
			String strDirFilePath = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
			if (GCFileUtils.isFileExist(strDirFilePath)) {
				String strFileName = mFileModel_NetworkDisk.getFileName();
				String strFileID = mFileModel_NetworkDisk.getFileId();
				mFileModel_NetworkDisk.getRefid();
				// The target is a folder named after the file ID inside the account's download
				// folder, ending in a separator, so the copied file's name can be appended to it
				// below.
				String strFilePath = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID()) + File.separator + strFileID + File.separator;
				GCFileUtils.createDir(strFilePath);
				// Copy
				GCFileUtils.copyFileTo(strDirFilePath, strFilePath);
				// ReName
				strFilePath = strFilePath + GCFileUtils.getFileName(strDirFilePath);
				// The copy keeps its original file name until this rename gives it the disk file's
				// name; the returned path is the one stored in the model.
				strFilePath = GCFileUtils.renameFile(strFilePath, strFileName);
				mFileModel_NetworkDisk.setFilePath(strFilePath);
				// Set MD5 Value
				mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
				// The model is cached with its new path and MD5 baseline before the 130 message,
				// so that handler case finds it by file ID.
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				// Sent Complete
				Message msgComplate = handlerFragmentChild.obtainMessage();
				msgComplate.what = 130;
				msgComplate.obj = mFileModel_NetworkDisk;
				// arg1 carries the open flag to the 130 case: 100 opens the file, -100 shows a
				// toast.
				if (openFile) {
					msgComplate.arg1 = 100;
				} else {
					msgComplate.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msgComplate);
			} else {
				// No local copy exists, so a real download starts with the same open flag.
				downloadOneDriveBusinessFiles(openFile, mFileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			// Only a missing resource is caught here; the 403 it sends has no obj.
			Message msgErrorRetry = new Message();
			msgErrorRetry.what = 403;
			handlerFragmentChild.sendMessage(msgErrorRetry);
		}
	}

	/**
	 * Move
	 * 
	 * @param mFileModel_NetworkDisk
	 */
	private void moveOneDriveBusinessFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			// The move screen takes a list, so the single file is wrapped; the operation type is
			// the localized move label.
			List<FileModel_NetworkDisk> listOperationFileNetdiskModels = new ArrayList<FileModel_NetworkDisk>();
			listOperationFileNetdiskModels.add(mFileModel_NetworkDisk);
			Intent mIntent = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
			Bundle mBundle = new Bundle();
			// Operation Type
			mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			// List Selected Files
			mBundle.putSerializable("listOperationDatas", (Serializable) listOperationFileNetdiskModels);
			mIntent.putExtras(mBundle);
			// Request code 121 is matched in onActivityResult; a RESULT_OK from the move screen
			// closes this activity as changed.
			startActivityForResult(mIntent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Show Dialog Delete
	 * 
	 * @param mFileNetdiskModel
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileNetdiskModel) {
		new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View positive, DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				showDataLoadingProgress();
				// Runs only after the user confirms; the loading dialog stays up until the delete
				// result reaches handlerFragmentChild. Cancelling the dialog does nothing.
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(mFileNetdiskModel.getFileId());
			}

			@Override
			public void dialogNegativeListener(View negative, DialogInterface dialog, int which) {
			}
		}).showDialog();
	}

	/**
	 * Download
	 * 
	 * @param mFileModel_NetworkDisk
	 */
	private void downloadOneDriveBusinessFiles(boolean boolOpenFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			showDataLoadingProgress();
			if (boolOpenFile) {// Open File
				// The model is cached before the request in both branches, so the 130 case can
				// update it by file ID when the download ends; the branches differ only in the
				// open flag.
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk, true);
			} else {// Download
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update
	 * 
	 * @param mNetworkDiskModel
	 */
	private void updateOneDriveBusinessFiles(FileModel_NetworkDisk mNetworkDiskModel) {
		try {
			// Nothing happens, and no dialog appears, when the network check fails or the local
			// file is missing.
			if (checkNetworkAvailable(true)) {
				File mFileUpdate = new File(mNetworkDiskModel.getFilePath());
				if (mFileUpdate.exists()) {
					showDataLoadingProgress();
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpdate(mNetworkDiskModel, mFileUpdate);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ON ActivityResult
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled move, is ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 121:// Move
			boolReturnValue = true;
			goBackForResult();
			break;
		}
	}

	// ////////////////////////////////////////
	// EventBus
	// ////////////////////////////////////////
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
		case 1118481:// Local Change
			// The event data must be a non-null Boolean, since it is unboxed directly; true marks
			// the file as changed and recomputes its state from the cache.
			boolean boolLocalChange = (boolean) event.getData();
			if (boolLocalChange) {
				boolReturnValue = true;
				formatOneDriveBusinessData();
			}
			break;
		}
	}
}
