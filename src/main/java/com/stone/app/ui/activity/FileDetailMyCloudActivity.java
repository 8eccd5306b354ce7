/*
 * Shows the details of one cloud-drive entry (file or folder) passed in as a serialized model, and
 * runs the actions from its bottom menu: share, sync, rename, move, delete and, for archives,
 * unpack. Each action starts an asynchronous request through BaseAPI. Its callbacks post numbered
 * messages to handlerFragmentChild, which hides the dialogs, shows a toast and either re-reads the
 * entry's state with formatMyCloudData or closes the screen. Local copies live under
 * FOLDERDOWNLOAD_PATH/fileId/fileName. Per-file metadata is cached in shared preferences as JSON,
 * and getMyCloudFileState compares that cache with the server's counter and the file's MD5 to get
 * a numeric sync state. The second half syncs a drawing's notes: media child files go to OSS one
 * by one, then the note list is uploaded and the server's answer is written back.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.Cancelable;
import org.xutils.http.request.UriRequest;

/**
 * 【我的云盘】文件详情<br>
 */
public class FileDetailMyCloudActivity extends BaseActivity {

	private Context mContext;

	/** 传值：文件信息 */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";

	/** 传值：【文件】文件路径 */
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";

	/** 传值：打开来源，默认cloud */
	private String openFileFromKey = "";

	/** 传值：【文件】文件路径，用于显示 */
	private String inputFilePath = "";

	/** 【文件】文件所属ParentId */
	private String strParentFileId = "";

	/** 【文件】文件 */
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	/** 【文件夹】文件 */
	private MyCloudFile mMyCloudFile;

	/* 返回值 */
	private boolean boolReturnValue = false;

	/* 头部 */
	private TextView textViewFileName, textViewFileSize, textViewFilePath, textViewFileType, textViewFileTime,
			textViewFileStatus, textViewFileNoteInfoCount;
	private ImageView imageViewFileIcon;
	private View viewFileNoteInfoCount = null, viewFileNoteInfoCountLine = null;

	/* 底部菜单 */
	private GridView gridViewMenuList;
	/**
	 * Kept parallel to mListMenuIcons: entry i of each list is the label and icon of grid cell i.
	 * The click handler switches on the icon id, and the adapter reads the icon by position, so
	 * both lists must always be changed together and in the same order.
	 */
	private List<String> mListMenuInfos = new ArrayList<String>();
	private List<Integer> mListMenuIcons = new ArrayList<Integer>();

	/**
	 * Created lazily on first use and then reused, so its cancel listener is attached exactly
	 * once.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;

	/**
	 * Holds the most recent cancellable request from download, upload or rename. The progress-task
	 * cancel button cancels whatever this points to at that moment.
	 */
	private Cancelable mHttpCancelable;
	/**
	 * Reset to false each time showDataLoadingProgress opens the dialog, and set to true by that
	 * dialog's cancel button or by account-error branches. Callbacks that check it post no result
	 * message once it is true.
	 */
	private boolean boolCancelLoading = false;

	/** 【文件】下载文件存储路径 */
	private String FOLDERDOWNLOAD_PATH = "";

	/**
	 * Order matters here: initViews looks up the views, initMenuList creates the grid, the column
	 * count can then be set on the existing grid, and loadData fills the views and menu adapter.
	 * Without a model the screen closes at once with a cancelled result.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_mycloud);
		mContext = this;
		// Per-user download root; every local copy built in this class is FOLDERDOWNLOAD_PATH +
		// separator + fileId + separator + fileName.
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance()
				.getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			// The source key is read under a literal extra name, unlike the two public constants
			// below.
			if (intent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intent.getExtras().getString("extra_file_from_key");
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras()
						.getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		}

		// Missing or empty source falls back to "cloud".
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "cloud";
		}

		/** 友盟统计：<A>打开文件详细信息 */
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

		// The folder id of the entry is remembered so that rename checks and conflict renames can
		// look up the cached sibling list of the same folder.
		if (mFileModel_NetworkDisk != null) {
			strParentFileId = mFileModel_NetworkDisk.getParentId();
			initViews();
			initMenuList();
			onScreenChangenOrPADMenus();
			loadData();
			setScollViewTop((ScrollView) findViewById(R.id.scollViewFileDetail));
		} else {
			goBackForResult();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		/** 统计页面 */
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		/** 统计页面 */
		MobclickAgent.onPause(this);
	}

	/** 设置ScrollView显示顶部 */
	private void setScollViewTop(final ScrollView scroll) {
		// The scroll to the top is posted 300 ms later instead of running inside onCreate, so it
		// happens after the content filled in by loadData has been laid out.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scroll.fullScroll(ScrollView.FOCUS_UP);
				scroll.smoothScrollTo(0, 0);
			}
		}, 300);
	}

	/**
	 * Recomputes the menu grid's column count for the new orientation without rebuilding the menu.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangenOrPADMenus();
	}

	/**
	 * super.onBackPressed is not called; closing always goes through goBackForResult so the result
	 * code reflects whether anything changed.
	 */
	public void onBackPressed() {
		goBackForResult();
	}

	/**
	 * Returns RESULT_OK with the original intent when boolReturnValue was set by a successful
	 * sync, rename, delete, move or note refresh, and RESULT_CANCELED otherwise. The activity is
	 * finished through AppManager rather than finish().
	 */
	private void goBackForResult() {
		try {
			if (boolReturnValue) {
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(FileDetailMyCloudActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		// Sets up the header and the detail views. Folders get a different title and hide the type
		// and status rows, which have no meaning for a directory.
		showBaseHeader();
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});

		// The "open" button starts hidden; loadData shows it again only when the entry has a local
		// copy.
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/** 友盟统计：<A>打开文件详细信息-【文件】打开 */
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the local path held by the model, which is only set once the file has been
				// downloaded.
				GCFileUtils.openFileByApp(mContext, "cloud", mFileModel_NetworkDisk.getFilePath(), false);
			}
		});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);
		textViewFileNoteInfoCount = (TextView) findViewById(R.id.textViewFileNoteInfoCount);
		viewFileNoteInfoCount = findViewById(R.id.viewFileNoteInfoCount);
		viewFileNoteInfoCountLine = findViewById(R.id.viewFileNoteInfoCountLine);
		if (mFileModel_NetworkDisk.isDir()) {
			getHeaderTextViewTitle().setText(mContext.getString(R.string.folder_detail));
			findViewById(R.id.viewLinearLayoutType).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutTypeLine).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.GONE);
		} else {
			getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
			findViewById(R.id.viewLinearLayoutType).setVisibility(View.VISIBLE);
			findViewById(R.id.viewLinearLayoutTypeLine).setVisibility(View.VISIBLE);
			findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.VISIBLE);
			findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
	}

	/**
	 * 横竖屏切换功能表行数
	 */
	private void onScreenChangenOrPADMenus() {
		// Column counts: tablets use 8 in landscape and 7 in portrait, phones 6 and 5. Any other
		// orientation value leaves the current count. Before initMenuList has run the grid is null
		// and nothing happens.
		try {
			if (gridViewMenuList != null) {
				int screenOrientation = getResources().getConfiguration().orientation;
				if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
					if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(8);
						}
					} else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(7);
						}
					}
				} else {
					if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(6);
						}
					} else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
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

	/**
	 * 初始化底部菜单
	 */
	private void initMenuList() {

		// Only the grid and its click listener are set here; the items themselves are filled by
		// loadDataMenuList, which loadData calls later.
		gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Dispatch is by icon resource id, not by position. This keeps the actions correct
				// after folder entries have share and sync removed and the positions shift.
				switch (mListMenuIcons.get(position)) {
				case R.drawable.selector_button_file_share:
					shareFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_sync:
					syncNetworkFiles(false, mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_rename:
					renameNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_move:
					moveNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_delete:
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_unzip:
					// State 0 means no local copy. In that case unpack first downloads through
					// checkDownloadFiles in "open" mode, which opens the file when done; otherwise
					// the local archive is handed straight to the unpack opener.
					if (mFileModel_NetworkDisk.getFileState() == 0) {
						checkDownloadFiles(true, mFileModel_NetworkDisk);
					} else {
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "cloud", mFileModel_NetworkDisk.getFilePath(),
								true);
					}
					break;
				}
			}
		});
	}

	/** 底部菜单数据读取 */
	private void loadDataMenuList() {
		// Rebuilds both lists from scratch because loadData, and so this method, runs again after
		// every refresh; appending without clearing would duplicate the menu.
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.share));
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.rename));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));

		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_share);
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_rename);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);

		// Matching on the upper-cased name, so "a.zip" and "A.RAR" both qualify. Archives get an
		// extra unpack item, and the header open button is hidden in favour of it.
		if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP")
				|| mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);
			hideHeaderButtonRight(true);
		}

		// Folders cannot be shared or synced. Integer.valueOf forces List.remove(Object) on the
		// icon list; a bare int would call remove(int index) and drop the wrong element or throw.
		if (mFileModel_NetworkDisk.isDir()) {
			mListMenuInfos.remove(mContext.getString(R.string.sync));
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_sync));
			mListMenuInfos.remove(mContext.getString(R.string.share));
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_share));
		}

		// The adapter takes the label from the item and the icon from mListMenuIcons at the same
		// position, which relies on the two lists staying aligned.
		gridViewMenuList
				.setAdapter(new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
					protected void convert(BaseAdapterHelper helper, String item) {
						// Set the data to the View
						helper.setText(R.id.textViewMenusItem, item);
						helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
					}
				});
	}

	/**
	 * 根据传入的文件显示头部
	 */
	private void loadData() {

		// 加载预览文件图标
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

		// Fills the header from the current model. This runs on first show and again from
		// formatMyCloudData after every change, so everything it sets must be fully recomputed,
		// including visibility.
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		textViewFilePath.setText(inputFilePath);

		// With notes the size row becomes three lines: drawing size, note size, and their sum.
		// Example: a 1,000,000-byte drawing with 24,000 bytes of notes shows the total formatted
		// from 1,024,000 bytes.
		if (mFileModel_NetworkDisk.getNoteCount() > 0) {
			viewFileNoteInfoCount.setVisibility(View.VISIBLE);
			viewFileNoteInfoCountLine.setVisibility(View.VISIBLE);
			textViewFileNoteInfoCount.setText("" + mFileModel_NetworkDisk.getNoteCount());
			long totalSize = mFileModel_NetworkDisk.getFileSize() + mFileModel_NetworkDisk.getNoteSize();
			String strDWGInfo = String.format("DWG: %s\n", mFileModel_NetworkDisk.getFileSizeShow());
			String strNoteInfo = String.format("%s: %s\n", mContext.getString(R.string.cad_cmd_note),
					GCFileUtils.formatFileSize(mFileModel_NetworkDisk.getNoteSize()));
			String strNoteInfoFinish = String.format("%s: %s", mContext.getString(R.string.cad_cmd_note_size),
					GCFileUtils.formatFileSize(totalSize));
			textViewFileSize.setText(strDWGInfo + strNoteInfo + strNoteInfoFinish);
		} else {
			viewFileNoteInfoCount.setVisibility(View.GONE);
			viewFileNoteInfoCountLine.setVisibility(View.GONE);
		}

		String fileStatus = "";
		int drawableStatusResId = R.drawable.netdisk_state_network;
		int textColorStatusResId = R.color.gstar_text_color_gray;
		// Maps the sync state from getMyCloudFileState to a label, icon and colour. 0 and unknown
		// values show "on the network" in gray, 1 "downloaded" in blue, 2, 3, 11, 21 and 31 share
		// the needs-sync look in red, and 4 and 41 the conflict look in yellow.
		switch (mFileModel_NetworkDisk.getFileState()) {
		case 0:
			fileStatus = mContext.getString(R.string.networkdisk_file_status0);
			drawableStatusResId = R.drawable.netdisk_state_network;
			textColorStatusResId = R.color.gstar_text_color_gray;
			break;
		case 1:
			fileStatus = mContext.getString(R.string.networkdisk_file_status1);
			drawableStatusResId = R.drawable.netdisk_state_download;
			textColorStatusResId = R.color.gstar_text_color_blue;
			break;
		case 2:
			fileStatus = mContext.getString(R.string.networkdisk_file_status2);
			drawableStatusResId = R.drawable.netdisk_state_sync;
			textColorStatusResId = R.color.gstar_text_color_red;
			break;
		case 3:
			fileStatus = mContext.getString(R.string.networkdisk_file_status2);
			drawableStatusResId = R.drawable.netdisk_state_sync;
			textColorStatusResId = R.color.gstar_text_color_red;
			break;
		case 11:
			fileStatus = mContext.getString(R.string.networkdisk_file_status2);
			drawableStatusResId = R.drawable.netdisk_state_sync;
			textColorStatusResId = R.color.gstar_text_color_red;
			break;
		case 21:
			fileStatus = mContext.getString(R.string.networkdisk_file_status2);
			drawableStatusResId = R.drawable.netdisk_state_sync;
			textColorStatusResId = R.color.gstar_text_color_red;
			break;
		case 31:
			fileStatus = mContext.getString(R.string.networkdisk_file_status2);
			drawableStatusResId = R.drawable.netdisk_state_sync;
			textColorStatusResId = R.color.gstar_text_color_red;
			break;
		case 4:
			fileStatus = mContext.getString(R.string.networkdisk_file_status3);
			drawableStatusResId = R.drawable.netdisk_state_conflict;
			textColorStatusResId = R.color.gstar_text_color_yellow2;
			break;
		case 41:
			fileStatus = mContext.getString(R.string.networkdisk_file_status3);
			drawableStatusResId = R.drawable.netdisk_state_conflict;
			textColorStatusResId = R.color.gstar_text_color_yellow2;
			break;
		default:
			fileStatus = mContext.getString(R.string.networkdisk_file_status0);
			drawableStatusResId = R.drawable.netdisk_state_network;
			textColorStatusResId = R.color.gstar_text_color_gray;
			break;
		}
		textViewFileStatus.setText(fileStatus);
		textViewFileStatus.setTextColor(getResources().getColor(textColorStatusResId));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(drawableStatusResId, 0, 0, 0);
		// The open button appears only for entries with a local copy.
		if (mFileModel_NetworkDisk.isDownload()) {
			hideHeaderButtonRight(false);
		} else {
			hideHeaderButtonRight(true);
		}

		// Starts with the type icon. DWG-type files that have a thumbnail then load it over that
		// icon, with the type icon as placeholder and error image.
		int fileResId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(fileResId);
		if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())
				&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
			// For a downloaded file the thumbnail value is a local file path, otherwise it is a
			// server URL, so each case uses a different overload of the loader.
			if (mFileModel_NetworkDisk.isDownload()) {
				defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon,
						fileResId, fileResId);
			} else {
				defaultLoadImage2View(mContext, mFileModel_NetworkDisk.getFileIcon(), imageViewFileIcon, fileResId,
						fileResId);
			}
		}

		// Runs last so that the archive rule, which hides the open button, wins over the
		// isDownload choice made above.
		loadDataMenuList();
	}

	/** 显示数据加载进度框 */
	private void showDataLoadingProgress() {
		// Always resets boolCancelLoading, so each operation that opens this dialog starts
		// uncancelled.
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
						.setCancelable(false).create();
				// Cancel only closes both dialogs and sets the flag; it does not cancel the HTTP
				// request. Pending callbacks then skip their result messages.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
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

	/** 隐藏数据加载进度框 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 显示同步/下载进度框 */
	private void showProgressTask(String title, String message, String icon) {
		// The task dialog is built once. Each call sets a new title, message and icon and resets
		// progress to 0 of 0, so a reused dialog does not show the previous transfer's bar.
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				// Cancelling here hides both dialogs and cancels the request in mHttpCancelable,
				// if one exists.
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String url) {
						hideProgressTask();
						hideDataLoadingProgress();
						if (mHttpCancelable != null) {
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}

			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(message);
			mCustomDialogProgressTask.setFileIcon(icon);
			mCustomDialogProgressTask.setProgress(0L, 0L);
			if (mCustomDialogProgressTask != null) {
				if (!mCustomDialogProgressTask.isShowing()) {
					mCustomDialogProgressTask.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No-op until showProgressTask has created the dialog, so silent downloads can report progress
	 * safely.
	 */
	final void showProgressTaskValue(long totalSize, long loadedSize) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(totalSize, loadedSize);
		}
	}

	/** 隐藏同步/下载进度框 */
	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * 设置图片
	 * 
	 * @param mFileModel_NetworkDisk
	 * @return 图片地址
	 */
	public String getFileIcon(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Chooses what the progress dialog shows as the file's icon, in this order: the local path
		// if the file exists there; else the stored icon value, if it is not empty and
		// isSupportFileType_All rejects it; else the bare file name. A null model gives "".
		if (mFileModel_NetworkDisk != null) {
			if (!TextUtils.isEmpty(mFileModel_NetworkDisk.getFilePath())
					&& GCFileUtils.isFileExist(mFileModel_NetworkDisk.getFilePath())) {
				return mFileModel_NetworkDisk.getFilePath();
			} else if (!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())
					&& !ApplicationStone.getInstance().isSupportFileType_All(mFileModel_NetworkDisk.getFileIcon())) {
				return mFileModel_NetworkDisk.getFileIcon();
			} else {
				return mFileModel_NetworkDisk.getFileName();
			}
		}
		return "";
	}

	/**
	 * 【文件】下载
	 * 
	 * @param boolOnItemClick
	 *            true: 打开文件操作；false: 非打开文件操作
	 */
	private void getDrawingDownload(final boolean boolOnItemClick, final FileModel_NetworkDisk mFileModel_NetworkDisk,
			final boolean boolSilent) {

		// Any earlier copy at the target path is deleted first, together with its cached
		// thumbnail, so the download never mixes with stale content.
		String refid = mFileModel_NetworkDisk.getRefid();
		String fileId = mFileModel_NetworkDisk.getFileId();
		String fileName = mFileModel_NetworkDisk.getFileName();

		String localPath = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
		if (GCFileUtils.isFileExist(localPath)) {
			// 先删除旧文件
			GCFileUtils.deleteFile(localPath);
			clearThumbnailPic(localPath);
		}

		// Silent mode, used after an upload creates a new server file, downloads in the background
		// without showing the task dialog.
		if (!boolSilent) {
			showProgressTask(mContext.getResources().getString(R.string.download), mFileModel_NetworkDisk.getFileName(),
					getFileIcon(mFileModel_NetworkDisk));
		}
		// The request is kept in mHttpCancelable so the task dialog's cancel button can stop it.
		mHttpCancelable = BaseAPI.getDrawingDownload(refid, localPath, new xUtilsCallBackProgress<File>() {

			@Override
			public void onLoading(long totalSize, long loadedSize, boolean isUploading) {
				// 当前进度和文件总大小
				GCLogUtils.d("getDrawingDownload......", "=============" + loadedSize + "/" + totalSize);
				showProgressTaskValue(totalSize, loadedSize);
			}

			@Override
			public void onSuccess(File result) {
				// On success the model gets the new local path and the MD5 of the fresh file as
				// its baseline, and is saved to the per-file cache. getMyCloudFileState later
				// compares against this MD5 to detect local edits.
				if (result != null && result.exists()) {
					// 更新文件信息
					mFileModel_NetworkDisk.setFilePath(result.getPath());
					mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(result));
					setCacheMyCloudNetworkModelOne(mFileModel_NetworkDisk.getFileId(),
							mFileModel_NetworkDisk.toString());
					// 自动备份下载文件
					GCFileUtils.backupDownloadFiles(result.getPath());

					// Sync mode: states 0, 31 and 41 go on to note sync, which later posts the
					// refresh. Other states post 300 directly (success toast plus refresh).
					if (!boolOnItemClick) {
						if (mFileModel_NetworkDisk.getFileState() == 0
								|| mFileModel_NetworkDisk.getFileState() == 31
								|| mFileModel_NetworkDisk.getFileState() == 41) {
							syncNoteInfoCheck(boolOnItemClick, mFileModel_NetworkDisk);
						} else {
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 300;
							msg.obj = result.getPath();
							handlerFragmentChild.sendMessage(msg);
						}
					} else {
						// Open mode: if the file has notes they are fetched before opening, and
						// downloadNoteInfo_OpenFile then posts 301. Without notes 301 is posted at
						// once and opens the file.
						if (mFileModel_NetworkDisk.getNoteCount() > 0) {
							downloadNoteInfo_OpenFile(mFileModel_NetworkDisk);
						} else {
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 301;
							msg.obj = result.getPath();
							handlerFragmentChild.sendMessage(msg);
						}
					}
				} else {
					// A missing or absent result file is reported the same way as a transport
					// error, with 310.
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 310;
					msg.obj = "";
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 310;
				msg.obj = "";
				handlerFragmentChild.sendMessage(msg);
			}
		});
	}

	/**
	 * Shown when the server answers with the account-frozen code. The positive button opens a web
	 * page with details; the negative button only closes the dialog.
	 */
	public void showFreezeMessage() {
		setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.account_user_storage_freezing), "",
				mContext.getResources().getString(R.string.detail),
				mContext.getResources().getString(R.string.ok), false);
		mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.account_user_storage_freezing));
				intent.putExtra("url", BaseAPI.userFreezing(mContext));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
			}
		});
		mikyouCommonDialog.showDialog();
	}

	/** 【文件】上传/检查 */
	private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel,
			final String localPath, final boolean boolSyncNoteInfo) {
		// Asks the server whether localPath may be uploaded for this file before any bytes are
		// sent. Code "0" continues; 415, 416 and 417 get their own messages; a re-login code
		// clears the login. Any outcome other than continuing closes both dialogs.
		showDataLoadingProgress();

		String fileID = fileModel.getFileId();
		BaseAPI.getDrawingUploadCheck(localPath, fileID, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideDataLoadingProgress();
				hideProgressTask();
				GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String responseInfo) {
				boolean boolOK = false;
				String message = "";
				try {
					PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
					// A cancelled loading dialog makes the whole response be ignored. boolOK stays
					// false, so the dialogs are hidden below.
					if (publicResponse != null && !boolCancelLoading) {
						// With boolSyncNoteInfo set, this check is only a gate for note sync and
						// no drawing is uploaded.
						if (publicResponse.getCode().equalsIgnoreCase("0")) {
							boolOK = true;
							if (boolSyncNoteInfo) {
								syncNoteInfoStart(boolOnItemClick, fileModel, false);
							} else {
								getDrawingUpload1(boolOnItemClick, fileModel, localPath);
							}
						} else {
							if (publicResponse.isReLogin(publicResponse.getCode())) {
								clearLoginInfo();
							} else if (publicResponse.getCode().equalsIgnoreCase("415")) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(
										R.string.account_user_storage_notenough));
							} else if (publicResponse.getCode().equalsIgnoreCase("416")) {
								showFreezeMessage();
							} else if (publicResponse.getCode().equalsIgnoreCase("417")) {
								message = publicResponse.getMsg();
								showFileSizeOverLimitMessage(mContext, message);
							} else {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// On success the next step takes over the dialogs, so they are only closed here on
				// failure.
				if (!boolOK) {
					hideDataLoadingProgress();
					hideProgressTask();
				}
			}
		});
	}

	/**
	 * 【有更新】上传文件（步骤一）：上传后获取RefID
	 */
	private void getDrawingUpload1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel,
			final String localPath) {
		// Step one of an upload: sends the file bytes and gets back a reference id.
		// boolCancelLoading is reset by hand because this step opens the task dialog, not the
		// loading dialog.
		showProgressTask(mContext.getResources().getString(R.string.upload), fileModel.getFileName(),
				getFileIcon(fileModel));
		boolCancelLoading = false;

		// The model's current reference id is passed to the API as its first argument.
		String parentId = fileModel.getRefid();
		// 判断是否是示例图纸
		final boolean isSampleDrawing = fileModel.getDrawType() == 0 ? true : false;
		mHttpCancelable = BaseAPI.getDrawingUpload1(parentId, localPath, new xUtilsCallBackProgress<String>() {

			@Override
			public void onLoading(long totalSize, long loadedSize, boolean isUploading) {
				// 当前进度和文件总大小
				GCLogUtils.d("getDrawingUpload1......", "=============" + loadedSize + "/" + totalSize);
				// Writes progress straight into the task dialog, which showProgressTask above has
				// created.
				mCustomDialogProgressTask.setProgress(totalSize, loadedSize);
			}

			@Override
			public void onSuccess(String responseInfo) {
				boolean requestOK = false;
				try {
					PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
					// Success needs code "0" and a "fileId" key in rs; that value becomes the
					// model's new reference id for step two.
					if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
						JSONObject jsonObject = JSON.parseObject(publicResponse.getRs());
						if (jsonObject != null && jsonObject.containsKey("fileId")) {
							String RefID = jsonObject.getString("fileId");
							fileModel.setRefid(RefID);
							requestOK = true;
						}
					}
					if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
						// 清空登录信息
						clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Step two depends on the file: a model with no file id, as built for conflict
				// copies, or a sample drawing (drawType 0), is created as a new server file with
				// getDrawingUpload2. An existing file has its index updated with getDrawingEdit2.
				if (requestOK) {
					// 上传文件（步骤二）
					if (fileModel.getFileId().equalsIgnoreCase("")) {
						// 需要重新上传一份（FileID不存在）
						getDrawingUpload2(fileModel);
					} else {
						if (isSampleDrawing) {
							// 示例图纸需要重新上传一份
							getDrawingUpload2(fileModel);
						} else {
							// 直接更新索引
							getDrawingEdit2(boolOnItemClick, fileModel, localPath);
						}
					}
				} else {
					// Every failure of step one, parse or transport, ends with the generic 410
					// error.
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 410;
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				GCLogUtils.e("getDrawingUpload1", arg0.getMessage());
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 410;
				handlerFragmentChild.sendMessage(msg);
			}
		});
	}

	/**
	 * 【新创建】【另存为】上传文件（步骤二）：获取MCounter版本号
	 */
	private void getDrawingUpload2(final FileModel_NetworkDisk fileModelSample) {
		// Creates a new server file entry from the uploaded reference and returns its id and
		// counter. OldSampleId is taken before the model is changed, so the comparison below still
		// sees the original id.
		final String OldSampleId = fileModelSample.getFileId();
		mHttpCancelable = BaseAPI.getDrawingUpload2(fileModelSample.getParentId(), fileModelSample.getFileName(),
				fileModelSample.getRefid(), OldSampleId, new xUtilsCallBackCommon<String>() {

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						GCLogUtils.e("getDrawingUpload2", arg0.getMessage());
						// Once cancelled, transport errors post nothing.
						if (!boolCancelLoading) {
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 410;
							handlerFragmentChild.sendMessage(msg);
						}
					}

					@Override
					public void onSuccess(String responseInfo) {
						boolean requestOK = false;
						try {
							PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
							if (publicResponse == null) {
								requestOK = false;
							} else {
								if (publicResponse.getCode().equalsIgnoreCase("0")) {
									MyCloudFile myCloudFile = JSON.parseObject(publicResponse.getRs(),
											MyCloudFile.class);
									if (myCloudFile == null) {
										requestOK = false;
									} else {
										// An empty counter counts as failure even with code "0".
										if (TextUtils.isEmpty(myCloudFile.getMcounter())) {
											requestOK = false;
										} else {
											// The new entry is accepted when the server returned a
											// different id than before, or when the model had no
											// id at all. A response with the same id as an
											// existing model counts as failure.
											if (!myCloudFile.getId().equalsIgnoreCase(OldSampleId)
													|| TextUtils.isEmpty(fileModelSample.getFileId())) {
												// 修改文件路径和数据库
												String fileId = myCloudFile.getId();
												String refId = myCloudFile.getRefid();
												String mcounter = myCloudFile.getMcounter();

												// The local copy is moved to match the server: the
												// file is renamed to the new name, its parent
												// directory is renamed to the new file id, and the
												// new name is appended. Example: .../123/a.dwg with
												// new id 456 and name b.dwg ends as .../456/b.dwg.
												String fileNameNew = myCloudFile.getFileName();
												String filePathOld = fileModelSample.getFilePath();
												// 重命名文件及所在目录（目录名为新FileID）
												String filePathNew = GCFileUtils
														.renameFile(GCFileUtils.getFilePathOfParent(
																GCFileUtils.renameFile(filePathOld, fileNameNew)),
																fileId)
														+ File.separator + fileNameNew;
												// 修改AppSP
												AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePathOld,
														filePathNew);
												// 更新为服务器返回值
												fileModelSample.setMcounter(mcounter);
												// The model now holds the server's ids, name,
												// counter and path, with the MD5 of the moved file
												// as its new baseline, and is cached under the new
												// file id.
												fileModelSample.setRefid(refId);
												fileModelSample.setFileId(fileId);
												fileModelSample.setFileName(fileNameNew);
												fileModelSample.setFilePath(filePathNew);
												fileModelSample.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));

												setCacheMyCloudNetworkModelOne(fileModelSample.getFileId(),
														fileModelSample.toString());
												// 更新批注状态及所属FileID
												List<CADNoteInfo> listAll = CADNoteInfoUtils
														.getCADNoteInfoListAll(filePathNew);
												// Notes move to the new file id and are marked state
												// 1, except notes in state 3, which keep their state
												// and old file id.
												for (CADNoteInfo note : listAll) {
													if (note.getState() != 3) {
														note.setState(1);
														note.setFileId(Long.parseLong(fileId));
													}
												}
												CADNoteInfoUtils.setCADNoteInfoList(filePathNew, listAll);
												// 创建成功后再重新下载回来
												getDrawingDownload(false, mFileModel_NetworkDisk, true);
												// 返回成功
												requestOK = true;
											} else {
												// 返回失败
												requestOK = false;
											}
										}
									}
								} else if (publicResponse.isReLogin(publicResponse.getCode())) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
								} else if (publicResponse.getCode().equalsIgnoreCase("415")) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									GCToastUtils.showToastPublic(mContext.getResources().getString(
											R.string.account_user_storage_notenough));
								} else if (publicResponse.getCode().equalsIgnoreCase("416")) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									showFreezeMessage();
								} else if (AppException.handleAccountException(mContext, publicResponse)) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Account-error branches set the cancel flag, so they post neither note
						// sync nor the 410 failure. Otherwise success continues into note sync and
						// failure posts 410.
						if (!boolCancelLoading) {
							if (requestOK) {
								// 调用下一步检查是否需要同步备注
								syncNoteInfoCheck(false, fileModelSample);
							} else {
								Message msg = handlerFragmentChild.obtainMessage();
								msg.what = 410;
								handlerFragmentChild.sendMessage(msg);
							}
						}
					}
				});
	}

	/**
	 * 【有更新】上传文件（步骤二）：修改索引值，获取新的Mcounter
	 */
	private void getDrawingEdit2(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel,
			final String localPath) {
		// Step two for an existing file: updates the server index for the uploaded content and
		// reads the new counter. The callback object is a FileDetailMyCloudSyncCallback whose two
		// result methods are overridden here.
		mHttpCancelable = BaseAPI.getDrawingEdit2(fileModel.getFileId(), fileModel.getFileName(),
				new FileDetailMyCloudSyncCallback(this, fileModel, localPath) {
					@Override
					public void onError(Throwable arg0, boolean flag) {
						GCLogUtils.e("getDrawingEdit", arg0.getMessage());
						if (!boolCancelLoading) {
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 410;
							handlerFragmentChild.sendMessage(msg);
						}
					}

					@Override
					public void onSuccess(String responseInfo) {
						boolean requestOK = false;
						try {
							PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
							if (publicResponse == null) {
								requestOK = false;
							} else {
								if (publicResponse.getCode().equalsIgnoreCase("0")) {
									MyCloudFile myCloudFile = JSON.parseObject(publicResponse.getRs(),
											MyCloudFile.class);
									if (myCloudFile == null) {
										requestOK = false;
									} else {
										if (TextUtils.isEmpty(myCloudFile.getMcounter())) {
											requestOK = false;
										} else {
											// On success the uploaded file becomes the new
											// baseline: path, MD5 and the server's counter are
											// saved to the cache, so the next state check sees no
											// change.
											requestOK = true;
											// 更新为服务器返回值
											fileModel.setFilePath(localPath);
											fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(localPath));
											fileModel.setMcounter(myCloudFile.getMcounter());
											setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
										}
									}
								} else if (publicResponse.isReLogin(publicResponse.getCode())) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									// 清空登录信息
									clearLoginInfo();
								} else if (publicResponse.getCode().equalsIgnoreCase("415")) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									GCToastUtils.showToastPublic(mContext.getResources().getString(
											R.string.account_user_storage_notenough));
								} else if (publicResponse.getCode().equalsIgnoreCase("416")) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									showFreezeMessage();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Sync mode continues into note sync only for state 21 (drawing and notes
						// changed); other states post 400. Open mode posts 401 with the path, a
						// code that handlerFragmentChild has no case for.
						if (!boolCancelLoading) {
							if (requestOK) {
								// 调用下一步检查是否需要同步备注
								if (!boolOnItemClick) {
									if (fileModel.getFileState() == 21) {
										syncNoteInfoCheck(false, fileModel);
									} else {
										Message msg = handlerFragmentChild.obtainMessage();
										msg.what = 400;
										handlerFragmentChild.sendMessage(msg);
									}
								} else {
									Message msg = handlerFragmentChild.obtainMessage();
									msg.what = 401;
									msg.obj = localPath;
									handlerFragmentChild.sendMessage(msg);
								}
							} else {
								Message msg = handlerFragmentChild.obtainMessage();
								msg.what = 410;
								handlerFragmentChild.sendMessage(msg);
							}
						}
					}
				});
	}

	/** 【文件】上传文件：更新原有文件（先上传检查） */
	private void getDrawingEdit(FileModel_NetworkDisk fileModel, final String localPath) {
		// Updating an existing file always starts with the upload check; the check calls
		// getDrawingUpload1 on success.
		getDrawingUploadCheck(false, fileModel, localPath, false);
	}

	/** 【文件】重命名文件 */
	private void getDrawingRename(final FileModel_NetworkDisk fileModel, final String newFileName) {
		// Sends the new name to the server. If the server answers with a different id than the one
		// it returns as oldSampleId, a new entry was created: the local copy is moved into a
		// folder named by the new id and the cache is updated. Otherwise only the local file is
		// renamed.
		showDataLoadingProgress();

		String FileID = fileModel.getFileId();
		boolCancelLoading = false;
		// The third argument is an empty string. The progress callbacks only update the task
		// dialog if it exists.
		mHttpCancelable = BaseAPI.getDrawingEdit(FileID, newFileName, "", new xUtilsCallBackProgress<String>() {
			@Override
			public void onLoading(long totalSize, long loadedSize, boolean isUploading) {
				// 当前进度和文件总大小
				GCLogUtils.d("getDrawingRename......", "=============" + loadedSize + "/" + totalSize);
				showProgressTaskValue(totalSize, loadedSize);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingRename", ex.getMessage());
				if (!boolCancelLoading) {
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 801;
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onSuccess(String responseInfo) {
				boolean boolOK = false;
				try {
					PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
					if (publicResponse == null) {
						boolOK = false;
					} else {
						if (publicResponse.getCode().equalsIgnoreCase("0")) {
							MyCloudFile myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile == null) {
								boolOK = false;
							} else {
								if (TextUtils.isEmpty(myCloudFile.getMcounter())) {
									boolOK = false;
								} else {
									// 返回成功
									boolOK = true;
									// Differing ids mean the server created a new entry; equal ids
									// mean a plain rename of the same entry.
									if (!myCloudFile.getId().equalsIgnoreCase(myCloudFile.getOldSampleId())) {
										// 另存为
										// 修改文件路径和数据库
										String fileId = myCloudFile.getId();
										String refId = myCloudFile.getRefid();
										String oldSampleId = myCloudFile.getOldSampleId();
										String mcounter = myCloudFile.getMcounter();

										String fileNameNew = newFileName;
										String filePathOld = fileModel.getFilePath();
										// 重命名文件及所在目录（目录名为新FileID）
										String filePathNew = GCFileUtils
												.renameFile(GCFileUtils.getFilePathOfParent(
														GCFileUtils.renameFile(filePathOld, fileNameNew)), fileId)
												+ File.separator + fileNameNew;
										// 修改AppSP
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePathOld,
												filePathNew);
										// 更新为服务器返回值
										mFileModel_NetworkDisk.setMcounter(mcounter);
										mFileModel_NetworkDisk.setFileId(fileId);
										mFileModel_NetworkDisk.setFileName(fileNameNew);
										mFileModel_NetworkDisk.setFilePath(filePathNew);

										// 同步更新缓存
										FileModel_NetworkDisk _fileModel = getCacheMyCloudNetworkModelOneNew(
												oldSampleId);
										// The cached model is looked up under the old id and
										// written back under the new id; the entry under the old
										// key is left as it is.
										if (_fileModel != null) {
											_fileModel.setMcounter(mcounter);
											_fileModel.setRefid(refId);
											_fileModel.setFileId(fileId);
											_fileModel.setFileName(fileNameNew);
											_fileModel.setFilePath(filePathNew);
											setCacheMyCloudNetworkModelOne(_fileModel.getFileId(),
													_fileModel.toString());
										}
									} else {
										// 本地重命名
										String filePathOld = fileModel.getFilePath();
										// Same-id rename: only the local file name changes, and
										// the view tag kept in preferences moves with it so it
										// still points to the file.
										String filePathNew = GCFileUtils.renameFile(filePathOld, newFileName);
										// 修改AppSP
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePathOld,
												filePathNew);
										mFileModel_NetworkDisk.setFileName(newFileName);
										mFileModel_NetworkDisk.setFilePath(filePathNew);

										// 同步更新缓存
										FileModel_NetworkDisk _fileModel = getCacheMyCloudNetworkModelOneNew(
												fileModel.getFileId());
										if (_fileModel != null) {
											_fileModel.setFileName(newFileName);
											_fileModel.setFilePath(filePathNew);
											setCacheMyCloudNetworkModelOne(_fileModel.getFileId(),
													_fileModel.toString());
										}
									}
								}
							}
						} else if (publicResponse.isReLogin(publicResponse.getCode())) {
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							// 清空登录信息
							clearLoginInfo();
						} else if (publicResponse.getCode().equalsIgnoreCase("415")) {
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources()
									.getString(R.string.account_user_storage_notenough));
						} else if (publicResponse.getCode().equalsIgnoreCase("416")) {
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Result messages are posted only when no account-error branch or user cancel set
				// the flag.
				if (!boolCancelLoading) {
					if (boolOK) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 800;
						handlerFragmentChild.sendMessage(msg);
					} else {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 801;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}

	/** 【文件夹】重命名文件夹 */
	private void getFolderRename(final FileModel_NetworkDisk fileModel, final String newFileName) {
		// Folders have no local content, so a successful rename only updates the name on both
		// models and in the cache.
		showDataLoadingProgress();

		String FileID = fileModel.getFileId();
		boolCancelLoading = false;
		mHttpCancelable = BaseAPI.getFolderEdit(FileID, newFileName, "", new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderRename", "onError = " + ex.getMessage());
				if (!boolCancelLoading) {
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 801;
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onSuccess(String responseInfo) {
				GCLogUtils.d("getFolderRename", "onSuccess = " + responseInfo);
				boolean boolOK = false;
				try {
					PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
					if (publicResponse == null) {
						boolOK = false;
					} else {
						if (publicResponse.getCode().equalsIgnoreCase("0")) {
							MyCloudFile myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile == null) {
								boolOK = false;
							} else {
								boolOK = true;
								// The file id stays the same, so the cache entry keeps its key.
								fileModel.setFileName(newFileName);
								mFileModel_NetworkDisk.setFileName(newFileName);
								// 同步更新缓存
								setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
							}
						} else if (publicResponse.isReLogin(publicResponse.getCode())) {
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							clearLoginInfo();
						} else if (publicResponse.getCode().equalsIgnoreCase("415")) {
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources()
									.getString(R.string.account_user_storage_notenough));
						} else if (publicResponse.getCode().equalsIgnoreCase("416")) {
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (boolOK) {
						handlerFragmentChild.sendEmptyMessage(800);
					} else {
						handlerFragmentChild.sendEmptyMessage(801);
					}
				}
			}
		});
	}

	/** 【文件】删除文件 */
	private void getDrawingDelete(String fileID) {
		// Deletes the server entry. On success, handler case 900 returns RESULT_OK and closes the
		// screen, since the entry no longer exists.
		showDataLoadingProgress();

		BaseAPI.getDrawingDelete(fileID, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingDelete", ex.getMessage());
				// The flag was just reset by showDataLoadingProgress, so only the cancel button of
				// that dialog can suppress the result.
				if (!boolCancelLoading) {
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 901;
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onSuccess(String responseInfo) {
				boolean boolOK = false;
				try {
					PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
					if (publicResponse != null) {
						if (publicResponse.getCode().equalsIgnoreCase("0")) {
							boolOK = true;
						}
					}
					if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
						// 清空登录信息
						clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (boolOK) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 900;
						handlerFragmentChild.sendMessage(msg);
					} else {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 901;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}

	/** 【文件夹】删除文件夹 */
	private void getFolderDelete(String fileID) {
		// Folder variant of getDrawingDelete with the same message codes, 900 and 901.
		showDataLoadingProgress();

		BaseAPI.getFolderDelete(fileID, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderDelete", "onError = " + ex.getMessage());
				if (!boolCancelLoading) {
					handlerFragmentChild.sendEmptyMessage(901);
				}
			}

			@Override
			public void onSuccess(String responseInfo) {
				GCLogUtils.e("getFolderDelete", "onSuccess = " + responseInfo);
				boolean boolOK = false;
				try {
					PublicResponse publicResponse = JSON.parseObject(responseInfo, PublicResponse.class);
					if (publicResponse != null) {
						if (publicResponse.getCode().equalsIgnoreCase("0")) {
							boolOK = true;
						}
					}
					if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
						// 清空登录信息
						clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (boolOK) {
						handlerFragmentChild.sendEmptyMessage(900);
					} else {
						handlerFragmentChild.sendEmptyMessage(901);
					}
				}
			}
		});
	}

	/**
	 * 格式化我的云盘
	 */
	private void formatMyCloudData() {
		// Re-derives the entry's state after an operation. It recomputes the sync state, reloads
		// the local path from the cache, picks a local or server thumbnail, and redraws the whole
		// screen through loadData. Any exception leaves the view as it was.
		try {
			String fileID = mFileModel_NetworkDisk.getFileId();
			String refID = mFileModel_NetworkDisk.getRefid();
			String fileName = mFileModel_NetworkDisk.getFileName();
			String mCounter = mFileModel_NetworkDisk.getMcounter();
			int noteChangeCount = mFileModel_NetworkDisk.getNoteChangeCount();
			// This call may also move the local copy and rewrite the cache, so it must run before
			// the path is read on the next line.
			int fileState = getMyCloudFileState(fileID, refID, fileName, mCounter, noteChangeCount);
			String newFilePath = getCacheMyCloudFilePathOne(fileID);

			// 获取文件缩略图
			String fileIcon = "";
			// Any state above 0 means a local copy exists. DWG thumbnails then come from the local
			// file, and otherwise from the server by reference id; other types get an empty icon.
			boolean fileDownload = fileState > 0 ? true : false;
			if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
				if (fileDownload) {
					// 本地获取
					fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(newFilePath);
				} else {
					// 服务器获取
					fileIcon = BaseAPI.getDrawingThumbUrl(
							mFileModel_NetworkDisk.getRefid());
				}
			}

			mFileModel_NetworkDisk.setFileIcon(fileIcon);
			mFileModel_NetworkDisk.setFilePath(newFilePath);
			mFileModel_NetworkDisk.setFileState(fileState);
			mFileModel_NetworkDisk.setDownload(fileDownload);
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载文件（步骤一）：本地文件存在直接拷贝，否则下载
	 * 
	 * @param boolOnItemClick
	 *            true: 打开文件操作；false: 非打开文件操作
	 */
	private void checkDownloadFiles(final boolean boolOnItemClick,
			FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Before downloading, asks GCFileUtils for an existing local copy of the same drawing. If
		// one exists it is copied into this file's download folder and renamed to the cloud name,
		// which skips the network. Only Resources.NotFoundException is caught, and it is reported
		// as download failure 310.
		try {
			/** 1.文件存在直接复制 */
			String fileOld = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
			if (GCFileUtils.isFileExist(fileOld)) {
				// 显示进度框
				String fileName = mFileModel_NetworkDisk.getFileName();
				String fileId = mFileModel_NetworkDisk.getFileId();
				showProgressTask(mContext.getResources().getString(R.string.download),
						mFileModel_NetworkDisk.getFileName(), getFileIcon(mFileModel_NetworkDisk));
				long drawingFileSize = mFileModel_NetworkDisk.getFileSize();
				// The copy runs in one step, so progress is faked: for a 900-byte drawing the bar
				// shows 300 of 900 before copying and 900 of 900 after.
				showProgressTaskValue(drawingFileSize, drawingFileSize * 1 / 3);
				// copy file to download
				String to = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator;
				GCFileUtils.createDir(to);
				GCFileUtils.copyFileTo(fileOld, to);
				String fileNew = to + GCFileUtils.getFileName(fileOld);
				// The copied file keeps its source name at first, so it is renamed to the cloud
				// file name to match the expected path.
				String fileNewRename = GCFileUtils.renameFile(fileNew, fileName);

				// 更新文件信息
				mFileModel_NetworkDisk.setFilePath(fileNewRename);
				mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileNewRename));
				setCacheMyCloudNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.toString());
				// 进度完成
				showProgressTaskValue(drawingFileSize, drawingFileSize);
				// 回调到界面
				if (!boolOnItemClick) {
					if (mFileModel_NetworkDisk.getFileState() == 0
							|| mFileModel_NetworkDisk.getFileState() == 31
							|| mFileModel_NetworkDisk.getFileState() == 41) {
						syncNoteInfoCheck(false, mFileModel_NetworkDisk);
					} else {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 300;
						msg.obj = fileNewRename;
						handlerFragmentChild.sendMessage(msg);
					}
				} else {
					if (mFileModel_NetworkDisk.getNoteCount() > 0) {
						downloadNoteInfo_OpenFile(mFileModel_NetworkDisk);
					} else {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 301;
						msg.obj = fileNewRename;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			} else {
				/** 2.文件不存在联网下载 */
				getDrawingDownload(boolOnItemClick, mFileModel_NetworkDisk, false);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 310;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * 重命名文件
	 * 
	 * @param FileModel_NetworkDisk
	 */
	private void renameNetworkFiles(
			final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Shows an edit dialog filled with the current name without its extension. On OK the
		// extension is added back for files, and the request goes to getFolderRename or
		// getDrawingRename.
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
					mContext);
			final CustomDialogEdit CustomDialogEdit = builder
					.setTitle(
							mContext.getResources().getString(
									R.string.rename))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									/** 友盟统计：<A>打开菜单-重命名 */
									JNIMethodCall
											.setUmengDataAnalysis("OPEN_RENAME");
									// Blank input after trimming only shows a toast and leaves the
									// dialog open.
									String inputName = builder.getEditText()
											.getText().toString().trim();
									if (TextUtils.isEmpty(inputName)) {
										GCToastUtils
												.showToastPublic(mContext
														.getResources()
														.getString(
																R.string.toast_fileinput));
									} else {
										// 文件拼上后缀名
										String newFileName = mFileModel_NetworkDisk
												.isDir() ? inputName
												: inputName
														+ "."
														+ mFileModel_NetworkDisk
																.getFileType();
										// The full new name is checked case-insensitively against
										// the cached list of the same folder. On a clash the
										// method returns before dismiss, so the user can edit the
										// name again.
										if (checkFileNameExists(newFileName)) {
											return;
										}
										if (mFileModel_NetworkDisk.isDir()) {
											getFolderRename(
													mFileModel_NetworkDisk,
													newFileName);
										} else {
											getDrawingRename(
													mFileModel_NetworkDisk,
													newFileName);
										}
										dialog.dismiss();
									}

								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();

			// The cursor is moved to the end of the pre-filled name so typing appends to it.
			builder.getEditText().setText(
					GCFileUtils.getFileNameNoExtension(mFileModel_NetworkDisk
							.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			CustomDialogEdit.showDialog(builder);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 【文件】移动文件 */
	private void moveNetworkFiles(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Passes the single entry as a one-item list, along with the move label as the operation
		// type, to FileUploadMyCloudActivity. That screen's result comes back to onActivityResult
		// under request code 121.
		try {
			List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<FileModel_NetworkDisk>();
			listOperationDatas.add(mFileModel_NetworkDisk);
			Intent getDirPathIntent = new Intent(mContext, FileUploadMyCloudActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("file_operation_type",
					mContext.getString(R.string.move));
			extras.putSerializable("listOperationDatas",
					(Serializable) listOperationDatas);
			getDirPathIntent.putExtras(extras);
			startActivityForResult(getDirPathIntent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param FileModel_NetworkDisk
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModelNetworkDisk) {
		// Only folders get an extra warning text; files show the bare confirmation.
		String strTips = "";
		if (fileModelNetworkDisk.isDir()) {
			strTips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
		}

		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources()
				.getString(R.string.delete), strTips, mContext.getResources().getString(R.string.ok), mContext
				.getResources().getString(R.string.cancel), false);
		mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {

				/** 友盟统计：<A>打开菜单-删除 */
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				// Any leftover loading dialog is closed first; the delete call then opens it
				// again.
				hideDataLoadingProgress();
				deleteNetworkFilesTask(fileModelNetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				// 取消回调
			}
		});
		mikyouCommonDialog.showDialog();
	}

	/**
	 * 删除文件任务
	 * 
	 * @param FileModel_NetworkDisk
	 */
	private void deleteNetworkFilesTask(
			final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			// Folders and files use different delete endpoints, picked by the model's directory
			// flag.
			if (mFileModel_NetworkDisk.isDir()) {
				getFolderDelete(mFileModel_NetworkDisk.getFileId());
			} else {
				getDrawingDelete(mFileModel_NetworkDisk.getFileId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查文件名称是否存在
	 * 
	 * @param filename
	 * @return
	 */
	private boolean checkFileNameExists(String filename) {
		// Uses the cached listing of the current folder, not a server query, so a name created
		// elsewhere and not yet cached is not detected. Any exception counts as "not found".
		try {
			List<MyCloudFile> listFiles = getCacheMyCloudDataToLocal(strParentFileId);
			for (MyCloudFile myCloudFile : listFiles) {
				if (myCloudFile.getName().equalsIgnoreCase(filename)) {
					GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/* ---------------------------------- 云盘数据 ---------------------------------- */

	/** 获取缓存的云盘列表数据 */
	private List<MyCloudFile> getCacheMyCloudDataToLocal(String parentID) {
		// Folder listings are cached under "ListData_" + user id + folder id. A value without both
		// braces is treated as no cache and gives an empty list, never null.
		String cacheValue = AppSharedPreferences.getInstance()
				.getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + parentID, "");
		if (!TextUtils.isEmpty(cacheValue) && cacheValue.contains("{") && cacheValue.contains("}")) {
			return JSON.parseObject(cacheValue, new TypeReference<List<MyCloudFile>>() {
			});
		} else {
			return new ArrayList<MyCloudFile>();
		}
	}

	/** 获取缓存的单个文件数据 */
	private String getCacheMyCloudNetworkModelOne(String parentID) {
		// Single-entry cache key is "OneData_" + user id + id. Callers pass a file id even though
		// the parameter is named parentID.
		return AppSharedPreferences.getInstance()
				.getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + parentID, "");
	}

	/** 获取缓存的单个文件数据 */
	private FileModel_NetworkDisk getCacheMyCloudNetworkModelOneNew(
			String parentID) {
		// Returns null when nothing is cached, so callers must check before use.
		String cacheValue = AppSharedPreferences.getInstance()
				.getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + parentID, "");
		if (TextUtils.isEmpty(cacheValue)) {
			return null;
		} else {
			return JSON.parseObject(cacheValue, FileModel_NetworkDisk.class);
		}
	}

	final boolean setCacheMyCloudNetworkModelOne(String refID,
			String cacheValue) {
		// An empty value is not written, and false is returned instead.
		if (!TextUtils.isEmpty(cacheValue)) {
			return AppSharedPreferences.getInstance().setStringValue(
					"OneData_"
							+ AppSharedPreferences.getInstance().getUserId()
							+ refID, cacheValue);
		} else
			return false;
	}

	private String getCacheMyCloudFilePathOne(String refID) {
		try {
			// Returns "" when there is no cache entry, the JSON does not parse, or any exception
			// occurs.
			String jsonInfo = getCacheMyCloudNetworkModelOne(refID);
			if (!TextUtils.isEmpty(jsonInfo)) {
				FileModel_NetworkDisk fileModel = JSON.parseObject(jsonInfo,
						FileModel_NetworkDisk.class);
				if (fileModel != null) {
					return fileModel.getFilePath();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 获取恢复我的云盘文件状态 */
	private int getMyCloudFileState(String FileID, String RefID, String FileName,
			String Mcounter, int NoteChangeCount) {
		// Derives the sync state in two digits. The base comes from comparing the cached MD5 with
		// the file's current MD5 and the cached counter with the server counter: 1 for no change,
		// 2 for local change only, 3 for server change only, 4 for both. It becomes 11, 21, 31 or
		// 41 when the notes changed. 0 means no usable local copy.
		int fileState = 0;
		try {

			// 按RefID存放的下载目录转换为按FileID存放
			String fileResume = FOLDERDOWNLOAD_PATH + File.separator + RefID + File.separator
					+ FileName;
			// Older copies stored under a folder named by reference id are moved to the folder
			// named by file id when a cache entry exists. Without a cache entry the old copy is
			// deleted.
			if (GCFileUtils.isFileExist(fileResume)) {
				FileModel_NetworkDisk fileModelNative = getCacheMyCloudNetworkModelOneNew(FileID);
				if (fileModelNative != null) {
					fileModelNative.setFilePath(GCFileUtils
							.renameFile(
									GCFileUtils.getFilePathOfParent(fileResume),
									FileID)
							+ File.separator + FileName);
					fileModelNative.setNoteChangeCount(0);
					setCacheMyCloudNetworkModelOne(FileID,
							fileModelNative.toString());
				} else {
					GCFileUtils.deleteFile(fileResume);
				}
			}

			/** 1.本地文件不存在直接显示【在网上】 */
			String fileNewPath = FOLDERDOWNLOAD_PATH + File.separator + FileID
					+ File.separator + FileName;
			// No file at the file-id path means state 0, with nothing cached or changed.
			if (!GCFileUtils.isFileExist(fileNewPath)) {
				return fileState;
			}

			/** 2.更新DWG文件状态 */
			String jsonInfoTmp = getCacheMyCloudNetworkModelOne(FileID);
			// A file without cache metadata is adopted as in sync: its current MD5 and the server
			// counter become the baseline and the state is 1.
			if (TextUtils.isEmpty(jsonInfoTmp)) {
				// 本地下载文件夹中存在文件但没有缓存信息时，新建缓存信息
				FileModel_NetworkDisk mFileModel_NetworkDisk = new FileModel_NetworkDisk();
				mFileModel_NetworkDisk.setMcounter(Mcounter);
				mFileModel_NetworkDisk.setRefid(RefID);
				mFileModel_NetworkDisk.setFileId(FileID);
				mFileModel_NetworkDisk.setFileName(FileName);
				mFileModel_NetworkDisk.setFilePath(fileNewPath);
				mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileNewPath));
				setCacheMyCloudNetworkModelOne(FileID, mFileModel_NetworkDisk.toString());

				fileState = 1;
				return fileState;
			} else {
				FileModel_NetworkDisk fileModel = JSON.parseObject(jsonInfoTmp,
						FileModel_NetworkDisk.class);
				if (fileModel == null) {
					return fileState;
				} else {
					String fileOld = fileModel.getFilePath();
					// The cached path no longer existing also gives state 0, even though a file
					// sits at the expected path.
					if (!GCFileUtils.isFileExist(fileOld)) {
						return fileState;
					}

					// 按当前文件名重命名本地文件
					fileOld = GCFileUtils.renameFile(fileOld, FileName);

					// 核心判断：FileMD5_Old、FileMD5_New、Mcounter多层判断
					String strFileMD5_Old = fileModel.getFileMD5_Old();
					// MD5 of the local file as it is now, taken after renaming it to the current
					// server name.
					String strFileMD5_New = GCFileUtils.getFileMD5(fileOld);
					String strMcounter_Old = fileModel.getMcounter();
					String strMcounter_New = Mcounter;
					// Notes count as modified if the local note data reports changes or if the
					// server's note change count differs from the cached one.
					boolean boolFileNoteInfoModified = CADNoteInfoUtils.checkCADNoteInfoModified(fileNewPath);
					if (NoteChangeCount != fileModel.getNoteChangeCount()) {
						boolFileNoteInfoModified = true;
					}

					// Example: MD5 differs, counter the same, notes unmodified → 2; the same with
					// a different server note change count → 21.
					if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_New)
							&& !strMcounter_Old.equalsIgnoreCase(strMcounter_New)) {
						// 本地和在线都更新
						if (!boolFileNoteInfoModified) {
							fileState = 4;
						} else {
							fileState = 41;
						}
					} else if (!strMcounter_Old.equalsIgnoreCase(strMcounter_New)) {
						if (!boolFileNoteInfoModified) {
							fileState = 3;
						} else {
							fileState = 31;
						}
					} else if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_New)) {
						if (!boolFileNoteInfoModified) {
							fileState = 2;
						} else {
							fileState = 21;
						}
					} else {
						if (!boolFileNoteInfoModified) {
							fileState = 1;
						} else {
							fileState = 11;
						}
					}

					// The cached path is updated to the renamed file so later lookups find it.
					fileModel.setFilePath(fileOld);
					setCacheMyCloudNetworkModelOne(FileID, fileModel.toString());

					return fileState;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileState;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results matter. Request 121, the move screen, means the entry was moved
		// away, so this screen closes with RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 121:
			boolReturnValue = true;
			goBackForResult();
			break;
		}
	}

	/** 格式化我的云盘数据 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every network callback reports here. Codes: 300 downloaded, 301 downloaded and open,
			// 310 download failed, 400 uploaded, 410 failed, 1101 note sync done, 800 and 801
			// rename result, 900 and 901 delete result. The Handler uses the looper of the thread
			// that created the activity, so the UI work below runs there.
			switch (msg.what) {
			case 300:
				// 下载成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadsuccess));
				// Setting boolReturnValue tells the calling screen that this entry changed.
				formatMyCloudData();
				break;
			case 301:
				// 下载后打开文件
				try {
					hideDataLoadingProgress();
					hideProgressTask();
					// State and view are refreshed before the file is opened from the path carried
					// in msg.obj.
					formatMyCloudData();
					if (msg.obj != null) {
						String fileResumed = msg.obj.toString();
						GCFileUtils.openFileByApp(mContext, "cloud", fileResumed, false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 310:
				// 下载失败
				hideDataLoadingProgress();
				hideProgressTask();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
				break;
			case 400:
				// 上传成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				formatMyCloudData();
				break;
			case 410:
				// 操作失败
				hideDataLoadingProgress();
				hideProgressTask();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
				break;
			// Posted by showUploadNoteInfoTips, sometimes delayed, after note sync ends in any
			// way; it refreshes state without a toast of its own.
			case 1101:
				// 批注同步结束
				boolReturnValue = true;
				formatMyCloudData();
				break;
			case 800:
				// 重命名成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
				formatMyCloudData();
				break;
			case 801:
				// 重命名失败
				hideDataLoadingProgress();
				hideProgressTask();
				GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				break;
			case 900:
				// 删除成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				// After a delete the entry no longer exists, so the screen closes instead of
				// refreshing.
				goBackForResult();
				break;
			case 901:
				// 删除失败
				hideDataLoadingProgress();
				hideProgressTask();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
				break;
			}
		}
	};

	/** 开始同步文件 */
	private void syncNetworkFiles(boolean boolOnItemClick,
			FileModel_NetworkDisk fileModel) {
		// Picks the sync action from the state computed by getMyCloudFileState. It works on the
		// mFileModel_NetworkDisk field; the fileModel argument is not read. The cached thumbnail
		// of the local copy is cleared first because the file may change.
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		FileModel_NetworkDisk fileModelTask = mFileModel_NetworkDisk;
		int fileState = fileModelTask.getFileState();
		String filePath = getCacheMyCloudFilePathOne(fileModelTask.getFileId());
		clearThumbnailPic(filePath);
		switch (fileState) {
		// 0: no local copy yet, so download it.
		case 0:
			checkDownloadFiles(false, fileModelTask);
			break;
		// 1: already in sync, only the dialogs are closed.
		case 1:
			hideDataLoadingProgress();
			hideProgressTask();
			break;
		// 2 and 21: only the local drawing changed. Sample drawings (drawType 0) go straight to
		// upload step one, other drawings go through the upload check first.
		case 2:
		case 21:
			if (fileModelTask.getDrawType() == 0) {
				getDrawingUpload1(boolOnItemClick, fileModelTask, fileModelTask.getFilePath());
			} else {
				getDrawingEdit(fileModelTask, filePath);
			}
			break;
		// 3 and 31: only the server changed, so download it again; the download callback handles
		// note sync for 31.
		case 3:
		case 31:
			getDrawingDownload(false, fileModelTask, false);
			break;
		case 4:
		case 41: {
			// 本地和服务器都有修改，另存为新文件上传
			String fileExt2 = GCFileUtils.getFileExtensionPoint(filePath);
			// 4 and 41: both sides changed. The local copy is renamed to a name that is unique
			// within the cached folder listing and uploaded as a new file, which keeps both
			// versions.
			String fileNameNew2 = GCFileUtils.getFileNameNoExtension(filePath);
			List<MyCloudFile> filesLocal = getCacheMyCloudDataToLocal(strParentFileId);
			fileNameNew2 = GCFileUtils.chooseUniqueFilenameCloud(filesLocal, fileNameNew2, fileExt2);
			String filePathNew = GCFileUtils.renameFile(filePath, fileNameNew2);
			// 修改AppSP
			AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath, filePathNew);

			// The new model has empty file and reference ids, so getDrawingUpload1 routes it to
			// getDrawingUpload2, which creates a new server entry. Counter "0" and the MD5 of the
			// renamed file form its baseline.
			FileModel_NetworkDisk fileModelNetworkDisk = new FileModel_NetworkDisk();
			fileModelNetworkDisk.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud)); // 网盘类型
			fileModelNetworkDisk.setParentId(fileModelTask.getParentId()); // 父目录编号
			fileModelNetworkDisk.setRefid("");
			fileModelNetworkDisk.setFileId("");
			fileModelNetworkDisk.setFileName(fileNameNew2);
			fileModelNetworkDisk.setFileIcon("");
			fileModelNetworkDisk.setFilePath(filePathNew);
			fileModelNetworkDisk.setFilePath_network("");
			fileModelNetworkDisk.setFileDate(fileModelTask.getFileDate());
			fileModelNetworkDisk.setFileDateShow(fileModelTask.getFileDateShow());
			fileModelNetworkDisk.setFileSize(fileModelTask.getFileSize());
			fileModelNetworkDisk.setFileSizeShow(fileModelTask.getFileSizeShow());
			fileModelNetworkDisk.setFileType(fileModelTask.getFileType());
			fileModelNetworkDisk.setFileState(fileModelTask.getFileState());
			fileModelNetworkDisk.setDir(fileModelTask.isDir());
			fileModelNetworkDisk.setDownload(fileModelTask.isDownload());
			fileModelNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));
			fileModelNetworkDisk.setMcounter("0");
			fileModelNetworkDisk.setFileFreeze(0);
			fileModelNetworkDisk.setNoteSize(fileModelTask.getNoteSize());
			fileModelNetworkDisk.setNoteCount(fileModelTask.getNoteCount());
			fileModelNetworkDisk.setNoteChangeCount(fileModelTask.getNoteChangeCount());
			getDrawingUpload1(false, fileModelNetworkDisk, filePathNew);
			break;
		}
		// 11: only the notes changed. Sample drawings are uploaded anyway; other drawings go
		// straight to note sync.
		case 11:
			hideDataLoadingProgress();
			hideProgressTask();
			if (fileModelTask.getDrawType() == 0) {
				getDrawingUpload1(false, fileModelTask, fileModelTask.getFilePath());
			} else {
				syncNoteInfoCheck(false, fileModelTask);
			}
			break;
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		// Only this event code with a true payload triggers a refresh and marks the result as
		// changed.
		if (eventBusData.getCode() == 1118481 && (Boolean) eventBusData.getData()) {
			boolReturnValue = true;
			formatMyCloudData();
		}
	}

	/** ----------------- 批注同步 -----------------↓↓↓↓↓↓ **/

	/** 提示：批注同步框 */
	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	/** 是否取消批注同步 */
	private boolean boolCancelLoadingNoteInfo = false;
	/** 批注同步网络对象 */
	private Cancelable mHttpCancelableNoteInfo;

	/** 同步批注文件列表 */
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
	/** 批注同步，批注子文件上传顺序 */
	private int m_UploadNoteIndex = -1;

	/** 显示批注同步进度框 */
	private void showNoteInfoLoadingProgress(String strTitle) {
		// Shown while notes sync; the flag is reset on every show. Cancel sets
		// boolCancelLoadingNoteInfo, which makes every pending note callback return early, and
		// ends the sync through showUploadNoteInfoTips(2).
		try {
			boolCancelLoadingNoteInfo = false;
			if (mCustomDialogLoadingNoteInfo == null) {
				mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext).setTitle(strTitle)
						.setCancelable(false).create();
				mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolCancelLoadingNoteInfo = true;
						showUploadNoteInfoTips(2);
					}
				});
			}
			mCustomDialogLoadingNoteInfo.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 隐藏批注同步进度框 */
	private void hideNoteInfoLoadingProgress() {
		try {
			if (mCustomDialogLoadingNoteInfo != null) {
				mCustomDialogLoadingNoteInfo.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 上传批注文件后结果提示：0-成功，1-失败，2-取消 */
	private void showUploadNoteInfoTips(int boolOK) {
		// Ends a note sync: closes its dialog, shows an error or cancel toast, cancels the note
		// request on cancel, and posts 1101. The delay is (code % 2) * 2000 ms: 0 ms for success
		// (0) and cancel (2), and 2000 ms for failure (1), so the error toast shows before the
		// screen refreshes.
		hideNoteInfoLoadingProgress();

		String strTips = "";
		switch (boolOK) {
		case 0:
			break;
		case 1:
			strTips = mContext.getString(R.string.cad_cmd_note_sync_error);
			break;
		case 2:
			if (mHttpCancelableNoteInfo != null) {
				mHttpCancelableNoteInfo.cancel();
			}
			strTips = mContext.getString(R.string.cad_cmd_note_sync_cancel);
			break;
		}

		if (!TextUtils.isEmpty(strTips)) {
			GCToastUtils.showToastPublic(strTips);
		}

		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 1101;
		handlerFragmentChild.sendMessageDelayed(msg, (boolOK % 2) * 2 * 1000);
	}

	/** 检查批注子文件是否都已上传 */
	private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> list) {
		// A null or empty list counts as finished; otherwise every child file must already have an
		// OSS key.
		boolean boolOK = true;
		if (list != null && list.size() > 0) {
			for (CADNoteInfoChildFile file : list) {
				if (TextUtils.isEmpty(file.getFileKey())) {
					boolOK = false;
					break;
				}
			}
		}
		return boolOK;
	}

	/** 批注备注同步检查 */
	final void syncNoteInfoCheck(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel) {
		// In sync mode with a local copy (state above 0), the upload check runs first, and on
		// success it calls syncNoteInfoStart to download and upload. In open mode or with state 0,
		// only the download part runs.
		if (!boolOnItemClick && fileModel.getFileState() > 0) {
			getDrawingUploadCheck(boolOnItemClick, fileModel, fileModel.getFilePath(), true);
		} else {
			syncNoteInfoStart(boolOnItemClick, fileModel, true);
		}
	}

	/**
	 * 批注备注同步开始
	 * 
	 * @param boolOnItemClick
	 *            是否是点击文件
	 * @param fileModel
	 *            当前图纸
	 * @param boolFirstDownload
	 *            为true时只下载批注并在下载结束后提示，否则同时上传批注
	 */
	private void syncNoteInfoStart(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel,
			final boolean boolFirstDownload) {
		// Called from download callbacks and the upload check, so the transfer dialogs are closed
		// before the note dialog opens.
		hideDataLoadingProgress();
		hideProgressTask();

		String filePath = fileModel.getFilePath();

		// Local note data adds one to the server's change count. Example: count 0 with local notes
		// gives 1 and the sync runs; count 0 without local notes gives 0 and the sync ends at
		// once.
		int noteChangeCount = fileModel.getNoteChangeCount();
		if (CADNoteInfoUtils.checkCADNoteInfoExists(filePath)) {
			noteChangeCount += 1;
		}
		// Unsupported file types and nothing to sync end at once with the success path, which
		// still posts 1101 and so refreshes.
		if (!CADNoteInfoUtils.isSupportFileType_NoteInfo(filePath) || noteChangeCount <= 0) {
			showUploadNoteInfoTips(0);
		} else {
			showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));

			// The upload cursor and child-file list are reset here for the chain in
			// uploadFileToOSSTask.
			m_UploadNoteIndex = 0;
			m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePath);
			// Media child files need the OSS upload config first; getOSSConfigUpload then starts
			// the download and the upload itself.
			if (m_CADNoteInfoChildFileList.size() > 0) {
				getOSSConfigUpload(fileModel);
			} else {
				// Without child files, the download starts and, unless only downloading, the
				// upload starts too; both run at the same time without waiting for each other.
				downloadNoteInfo(fileModel, boolFirstDownload);
				if (!boolFirstDownload) {
					uploadNoteInfo(fileModel);
				}
			}
		}
	}

	/**
	 * 获取OSS上传配置，之后下载并上传批注
	 */
	private void getOSSConfigUpload(final FileModel_NetworkDisk fileModel) {
		// The config is stored globally on success. On a failed response the code still goes on to
		// download and upload with whatever config was there before, and only a transport error
		// ends the sync with failure.
		BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String responseInfo) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(responseInfo, PublicResponseJSON.class);
				if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
					GCLogUtils.d("getOSSConfigUpload success=" + publicResponseJSON.getBizData());
					AppOSSConfig appOSSConfig = JSON.parseObject(publicResponseJSON.getBizData(), AppOSSConfig.class);
					AppOSSConfig.setAppOSSConfig(appOSSConfig);
				} else {
					GCLogUtils.d("getOSSConfigUpload error=" + responseInfo);
				}
				// In this path downloadNoteInfo never reports completion; uploadNoteInfo ends the
				// sync.
				downloadNoteInfo(fileModel, false);
				uploadNoteInfo(fileModel);
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				GCLogUtils.d("getOSSConfigUpload error=" + arg0.getMessage());
				if (boolCancelLoadingNoteInfo) {
					return;
				}
				showUploadNoteInfoTips(1);
			}
		});
	}

	/**
	 * 下载批注文件
	 */
	private void downloadNoteInfo(final FileModel_NetworkDisk fileModel, final boolean boolFirstDownload) {
		// Fetches the server notes for this drawing and merges them into the local note data, then
		// tells the server the sync finished, without waiting for that call's result.
		final String strFileId = fileModel.getFileId();
		final String strFilePathDwg = fileModel.getFilePath();
		BaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String responseInfo) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(responseInfo, PublicResponseJSON.class);
				if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
					GCLogUtils.d("downloadNoteInfo success=" + publicResponseJSON.getBizData());
					List<CADNoteInfo> listNoteInfo = JSON.parseArray(publicResponseJSON.getBizData(),
							CADNoteInfo.class);
					// 书写修改文件操作
					CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, listNoteInfo);
					// 下载完成变更相关标识位
					BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
					});
				} else {
					GCLogUtils.d("downloadNoteInfo error=" + responseInfo);
				}

				// After a cancel the merge above may still have happened, but no result is
				// reported.
				if (boolCancelLoadingNoteInfo) {
					return;
				}

				// Only a download-only sync ends here; otherwise uploadNoteInfo reports the end.
				if (boolFirstDownload) {
					showUploadNoteInfoTips(0);
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				GCLogUtils.d("downloadNoteInfo error=" + arg0.getMessage());
				if (boolCancelLoadingNoteInfo) {
					return;
				}

				if (boolFirstDownload) {
					showUploadNoteInfoTips(1);
				}
			}
		});
	}

	/**
	 * 下载批注文件后打开图纸
	 */
	private void downloadNoteInfo_OpenFile(final FileModel_NetworkDisk fileModel) {
		// Used before opening a freshly downloaded drawing that has notes. Whether the note fetch
		// works or fails, 301 is posted with the drawing path, so the file opens anyway.
		final String strFileId = fileModel.getFileId();
		final String strFilePathDwgOpen = fileModel.getFilePath();
		BaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String responseInfo) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(responseInfo, PublicResponseJSON.class);
				if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
					GCLogUtils.d("downloadNoteInfo_OpenFile success=" + publicResponseJSON.getBizData());
					List<CADNoteInfo> listNoteInfo = JSON.parseArray(publicResponseJSON.getBizData(),
							CADNoteInfo.class);
					// 书写修改文件操作
					CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, listNoteInfo);
					// 下载完成变更相关标识位
					BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
					});
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
				}

				// The message carries the path read before the request, not a value from the
				// response.
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 301;
				msg.obj = strFilePathDwgOpen;
				handlerFragmentChild.sendMessage(msg);
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				GCLogUtils.d("downloadNoteInfo_OpenFile error=" + arg0.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));

				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 301;
				msg.obj = strFilePathDwgOpen;
				handlerFragmentChild.sendMessage(msg);
			}
		});
	}

	/** 上传批注到服务器 */
	private void uploadNoteInfo(final FileModel_NetworkDisk fileModel) {
		// Two-phase upload: if any child file still lacks an OSS key, the child-file chain runs
		// first and calls this method again at its end. Then the locally modified notes are sent,
		// and the server's notes and counts are written back.
		final String strFileId = fileModel.getFileId();
		final String strFilePathDwg = fileModel.getFilePath();
		// 批注子文件未全部上传时先上传子文件
		if (!checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) && !boolCancelLoadingNoteInfo) {
			m_UploadNoteIndex = 0;
			uploadFileToOSSTask(fileModel);
			return;
		}

		if (boolCancelLoadingNoteInfo) {
			return;
		}
		// 批注文件上传
		List<CADNoteInfo> pListInfo = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
		// Each outgoing note gets this drawing's file id, parsed as a long.
		for (CADNoteInfo note : pListInfo) {
			note.setFileId(Long.parseLong(strFileId));
		}

		mHttpCancelableNoteInfo = BaseAPI.uploadNoteInfo(strFileId, pListInfo,
				new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String responseInfo) {
						PublicResponseJSON publicResponseJSON = JSON.parseObject(responseInfo,
								PublicResponseJSON.class);
						if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
							// The response may carry "noteList", the notes as the server now has
							// them, which are merged into the local data, and "fileInfo", whose
							// note counts and sizes update the cached model. getMyCloudFileState
							// later compares that change count to detect note edits.
							JSONObject jsonObject = JSON.parseObject(publicResponseJSON.getBizData());
							if (jsonObject != null) {
								// 更新备注修改信息
								if (jsonObject.containsKey("noteList")) {
									List<CADNoteInfo> listNoteInfo = JSON.parseArray(
											jsonObject.getString("noteList"), CADNoteInfo.class);
									if (listNoteInfo != null) {
										for (CADNoteInfo note : listNoteInfo) {
											note.setFileId(Long.parseLong(strFileId));
										}
									} else {
										listNoteInfo = new ArrayList<CADNoteInfo>();
									}
									// 书写修改文件操作
									CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, listNoteInfo);
								}
								// 更新文件修改参数
								if (jsonObject.containsKey("fileInfo")) {
									FileModel_NetworkDisk fileModelTmp = JSON.parseObject(
											jsonObject.getString("fileInfo"), FileModel_NetworkDisk.class);
									if (fileModelTmp != null) {
										// 更新备注修改量
										fileModel.setNoteChangeCount(fileModelTmp.getNoteChangeCount());
										fileModel.setNoteCount(fileModelTmp.getNoteCount());
										fileModel.setNoteSize(fileModelTmp.getNoteSize());
										setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
									}
								}
							}
						}

						// Cancel checks happen after the write-back, so the local data reflects a
						// finished upload even if the user cancelled.
						if (boolCancelLoadingNoteInfo) {
							return;
						}

						showUploadNoteInfoTips(0);
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						GCLogUtils.d("uploadNoteInfo error=" + arg0.getMessage());
						if (boolCancelLoadingNoteInfo) {
							return;
						}
						showUploadNoteInfoTips(1);
					}
				});
	}

	/** 上传批注子文件到OSS服务器 */
	private void uploadFileToOSSTask(final FileModel_NetworkDisk fileModel) {
		// Uploads child files one at a time by recursion: each success moves m_UploadNoteIndex on
		// and calls this method again. Example with three files where the second already has a
		// key: index 0 uploads, index 1 is skipped, index 2 uploads, then index 3 reaches the end.
		String strFilePathDwg = fileModel.getFilePath();

		// End of the chain, or cancel: the keys gathered so far are saved into the local note
		// data, then uploadNoteInfo is called. That call sends the notes if every key is present,
		// or returns at once if cancelled.
		if (boolCancelLoadingNoteInfo
				|| m_CADNoteInfoChildFileList.size() <= 0
				|| m_CADNoteInfoChildFileList.size() <= m_UploadNoteIndex
				|| m_UploadNoteIndex < 0) {
			// 批注子文件
			CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePathDwg,
					m_CADNoteInfoChildFileList);
			uploadNoteInfo(fileModel);
			return;
		}

		String fileNamePath = m_CADNoteInfoChildFileList
				.get(m_UploadNoteIndex).getPath();
		String fileSourcePath = ApplicationStone.getInstance()
				.getCADFileNoteSavePath(strFilePathDwg)
				+ fileNamePath;
		// Files that already have a key are skipped without any network call.
		if (!TextUtils.isEmpty(m_CADNoteInfoChildFileList
				.get(m_UploadNoteIndex).getFileKey())) {
			m_UploadNoteIndex++;
			uploadFileToOSSTask(fileModel);
			return;
		}

		// The OSS key comes from the child file's relative path; the source file lies under the
		// drawing's note folder.
		String fileKey = CADNoteInfoUtils
				.getCADNoteInfoUploadFileKey(fileNamePath);
		uploadFileToOSS(fileModel, fileSourcePath, fileKey);
	}

	/** 上传批注子文件到OSS服务器 */
	private void uploadFileToOSS(final FileModel_NetworkDisk fileModel,
			String fileSourcePath, final String fileKey) {
		// Kept in mHttpCancelableNoteInfo so cancelling note sync can stop this upload. An error
		// ends the whole sync with failure, and the remaining files are not tried.
		mHttpCancelableNoteInfo = BaseAPI.uploadFileByOSS(fileSourcePath,
				fileKey, new xUtilsCallBackCommon<String>() {
					@Override
					public void afterRequest(UriRequest request)
							throws Throwable {
						super.afterRequest(request);
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						GCLogUtils.d("uploadFileByOSS error=" + arg0.getMessage());
						if (boolCancelLoadingNoteInfo) {
							return;
						}
						showUploadNoteInfoTips(1);
					}

					@Override
					public void onSuccess(String responseInfo) {
						GCLogUtils.d("uploadFileByOSS success=" + responseInfo);
						// The key is written only after the upload succeeds, so a failed or
						// cancelled file is uploaded again on the next sync.
						m_CADNoteInfoChildFileList.get(m_UploadNoteIndex)
								.setFileKey(fileKey);
						m_UploadNoteIndex++;
						uploadFileToOSSTask(fileModel);
					}
				});
	}

	/**
	 * 内部分享
	 * @param fileModelNetworkDisk
	 */
	private void shareFiles(final FileModel_NetworkDisk fileModelNetworkDisk) {
		// States above 1 mean the local and server copies differ, so the user is offered to sync
		// first or share the current server version. States 0 and 1 go straight to picking a
		// validity period.
		if (fileModelNetworkDisk != null && fileModelNetworkDisk.getFileState() > 1) {
			MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title),
					getString(R.string.cloud_file_share_tips),
					getString(R.string.cloud_file_share_sync),
					getString(R.string.cloud_file_share_now), true);
			mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					syncNetworkFiles(false, fileModelNetworkDisk);
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
					getShareValidityTimeList(fileModelNetworkDisk);
				}
			});
			mikyouCommonDialog.setDialogView(LayoutInflater.from(mContext).inflate(R.layout.dialog, null,
					false));
			mikyouCommonDialog.showDialogForWidth(0.8f);
		} else {
			getShareValidityTimeList(fileModelNetworkDisk);
		}
	}

	/**
	 * Dialog choices kept as fields so the radio listeners can update them and the OK button can
	 * read them. The note visibility choice carries over to the next share dialog during this
	 * screen's lifetime.
	 */
	private String defaultValidityTime = "";
	private int defaultNoteIsVisibility = 1;

	private void shareFilesDialog(final FileModel_NetworkDisk fileModelNetworkDisk,
								  final List<String> listShareTimeSetting) {
		// Builds one radio button per period from the server. The button id is the list index, so
		// the listener can map the checked id back to a value. The second entry is preselected.
		// "-1" is shown as forever, other values as a number of days.
		final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
				R.layout.dialog_custom_cloud_share, "", false);
		RadioGroup radioGroup = (RadioGroup) mikyouCommonDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
		for (int i = 0; i < listShareTimeSetting.size(); i++) {
			RadioButton radioButton = new RadioButton(mContext);
			radioButton.setId(i);
			if ("-1".equals(listShareTimeSetting.get(i))) {
				radioButton.setText(getString(R.string.forever));
			} else {
				radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
			}
			// Only index 1 is preselected and stored as the default. With a one-item list nothing
			// is checked, and the period keeps its previous value, "" on first use.
			if (i == 1) {
				defaultValidityTime = listShareTimeSetting.get(i);
				radioButton.setChecked(true);
			} else {
				radioButton.setChecked(false);
			}
			// The first and last buttons get left and right end backgrounds, and the ones between
			// get the centre background, forming one segmented bar.
			if (i == 0) {
				radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
			} else if (i == listShareTimeSetting.size() - 1) {
				radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
			} else {
				radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
			}
			radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
			radioButton.setTextSize(16);
			radioButton.setGravity(Gravity.CENTER);
			int dip10 = GCDeviceUtils.dip2Px(mContext, 10);
			radioButton.setPadding(dip10, dip10, dip10, dip10);
			radioGroup.addView(radioButton);
			RadioGroup.LayoutParams radioButtonLayoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
			radioButtonLayoutParams.weight = 1f;
			radioButton.setLayoutParams(radioButtonLayoutParams);
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				defaultValidityTime = listShareTimeSetting.get(checkedId);
			}
		});
		RadioGroup radioGroupNoteInfoState = (RadioGroup) mikyouCommonDialog.getDialogView()
				.findViewById(R.id.radioGroupNoteInfoState);
		if (defaultNoteIsVisibility == 1) {
			radioGroupNoteInfoState.check(R.id.radioButtonVisible);
		} else {
			radioGroupNoteInfoState.check(R.id.radioButtonGone);
		}
		radioGroupNoteInfoState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.radioButtonGone:
						defaultNoteIsVisibility = 0;
						break;
					case R.id.radioButtonVisible:
						defaultNoteIsVisibility = 1;
						break;
				}
			}
		});
		// The note visibility option is enabled only for file types that support notes; otherwise
		// its controls are disabled but still shown.
		if (CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModelNetworkDisk.getFileName())) {
			GCViewUtils.setViewEnabled(radioGroupNoteInfoState, true);
			GCViewUtils.setViewEnabled(mikyouCommonDialog.getDialogView()
					.findViewById(R.id.radioButtonVisible), true);
			GCViewUtils.setViewEnabled(mikyouCommonDialog.getDialogView()
					.findViewById(R.id.radioButtonGone), true);
			GCViewUtils.setViewEnabled(mikyouCommonDialog.getDialogView()
					.findViewById(R.id.viewNoteSetting), true);
		} else {
			GCViewUtils.setViewEnabled(radioGroupNoteInfoState, false);
			GCViewUtils.setViewEnabled(mikyouCommonDialog.getDialogView()
					.findViewById(R.id.radioButtonVisible), false);
			GCViewUtils.setViewEnabled(mikyouCommonDialog.getDialogView()
					.findViewById(R.id.radioButtonGone), false);
			GCViewUtils.setViewEnabled(mikyouCommonDialog.getDialogView()
					.findViewById(R.id.viewNoteSetting), false);
		}
		mikyouCommonDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mikyouCommonDialog.dismissDialog();
			}
		});
		mikyouCommonDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mikyouCommonDialog.dismissDialog();
				// The dialog is closed before the request, which shows the loading dialog itself.
				createShare(fileModelNetworkDisk, defaultValidityTime, defaultNoteIsVisibility);
			}
		});
		mikyouCommonDialog.showDialogForWidth(0.8f);
	}

	/**
	 * Fetches the allowed share periods. A null list becomes empty, so the dialog opens with no
	 * period buttons. A failed response goes to the account-error handler without a dialog.
	 */
	private void getShareValidityTimeList(final FileModel_NetworkDisk fileModelNetworkDisk) {
		showDataLoadingProgress();
		BaseAPI.getPeriods(new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String result) {
				hideDataLoadingProgress();
				PublicResponseJSON publicResponseInfo = JSON.parseObject(result, PublicResponseJSON.class);
				if (publicResponseInfo != null && publicResponseInfo.isSuccess()) {
					// The payload is parsed as a JSON array of strings, each one a period value or
					// "-1".
					List<String> list = JSON.parseArray(publicResponseInfo.getBizData(), String.class);
					if (list == null) {
						list = new ArrayList<String>();
					}
					shareFilesDialog(fileModelNetworkDisk, list);
				} else {
					AppException.handleAccountException(mContext, publicResponseInfo);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideDataLoadingProgress();
				Log.e("Dev", "Validity Time onError = " + ex.getMessage());
				GCToastUtils.showToastPublic(getString(R.string.toast_error));
			}
		});
	}

	private void createShare(FileModel_NetworkDisk fileModelNetworkDisk, final String duration,
                             final int noteSetting) {
		// Creates the share on the server with the chosen period and note setting, then passes the
		// returned text to the system share sheet. Any exception in handling the response shows
		// the generic error toast.
		showDataLoadingProgress();
		BaseAPI.createShare(fileModelNetworkDisk.getFileId(), duration, noteSetting, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				hideDataLoadingProgress();
				try {
					PublicResponseJSON publicResponseInfo = JSON.parseObject(result, PublicResponseJSON.class);
					if (publicResponseInfo != null && publicResponseInfo.isSuccess()) {
						JSONObject jsonObject = JSON.parseObject(publicResponseInfo.getBizData());
						// A missing "content" becomes an empty string, so the share sheet still
						// opens.
						String shareContent = jsonObject.getString("content");
						shareContent = TextUtils.isEmpty(shareContent) ? "" : shareContent;

						AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);

						GCShareUtils gcShareUtils = new GCShareUtils(mContext);
						gcShareUtils.shareToSystem(FileDetailMyCloudActivity.this, shareContent,
								mContext.getResources().getString(R.string.share_dwg));
					} else {
						AppException.handleAccountException(mContext, publicResponseInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
					GCToastUtils.showToastPublic(getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				hideDataLoadingProgress();
				GCToastUtils.showToastPublic(getString(R.string.toast_error));
			}
		});
	}

	/** ----------------- 批注同步 -----------------↑↑↑↑↑↑ **/
}
