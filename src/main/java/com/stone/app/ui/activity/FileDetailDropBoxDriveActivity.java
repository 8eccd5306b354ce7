/*
 * Shows the details of one network-disk file passed in through intent extras, and offers sync,
 * move, delete and, for ZIP or RAR names, unpack actions in a grid menu. onCreate reads the model
 * and, when one is present, runs initViews, initMenuList, the column fitting and loadData in that
 * order; the grid must be found by initMenuList before the column fitting and loadDataMenuList can
 * use it. Each action either opens another screen or hands work to a NetdiskDropBoxDriveUtils
 * instance that reports back through handlerFragmentChild, whose cases refresh the model via
 * formatDropBoxDriveData, which redraws everything through loadData. Two shared flags tie this
 * together: boolReturnValue records that something changed, so leaving returns RESULT_OK, and
 * boolCancelLoading suppresses the open or toast that would follow a cancelled download.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for a single network-disk file; callers started for a result get RESULT_OK with
 * the launching intent once the file was downloaded, synced, moved, deleted or refreshed by an
 * event, else RESULT_CANCELED.
 */
public class FileDetailDropBoxDriveActivity extends BaseActivity {

	/**
	 * Extra key for the serializable file model; without it the screen closes right away in
	 * onCreate.
	 */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	/**
	 * Extra key for the path text shown in the path field as passed, without any formatting.
	 */
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";

	private Context mContext;
	private String strNetworkDiskName;

	private String openFileFromKey = "";
	private String inputFilePath_Netdisk_Show = "";
	private FileModel_NetworkDisk mFileModel_NetworkDisk;

	/**
	 * Set true by any action that changed the file; goBackForResult reads it to choose between
	 * RESULT_OK and RESULT_CANCELED.
	 */
	private boolean boolReturnValue = false;
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	private ImageView imageViewFileIcon;
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFilePath;
	private TextView textViewFileTime;
	private TextView textViewFileType;
	private TextView textViewFileStatus;

	private GridView gridViewMenuList;
	/**
	 * Menu labels and icon resource ids are parallel lists: position i in one matches position i
	 * in the other, and the click handler dispatches on the icon id, so both must be filled in the
	 * same order.
	 */
	private List<String> mListMenuInfos = new ArrayList<>();
	private List<Integer> mListMenuIcons = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);
		mContext = this;
		strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intent.getExtras().getString("extra_file_from_key");
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		}
		// A missing or empty source key falls back to "netdisk".
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}

		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
		// With no model nothing can be drawn, so the screen exits; boolReturnValue is still false
		// at this point, so the caller gets RESULT_CANCELED.
		if (this.mFileModel_NetworkDisk != null) {
			initViews();
			initMenuList();
			onScreenChangenOrPADMenus();
			loadData();
		} else {
			goBackForResult();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics resume and pause calls are paired per activity instance to time the
		// session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Android only calls this when the activity handles configuration changes itself, so the grid
	 * is re-fitted here instead of being rebuilt.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onBackPressed() {
		goBackForResult();
	}

	/**
	 * Every exit path goes through here so the result code always reflects boolReturnValue;
	 * RESULT_OK hands back the original intent, extras included.
	 */
	private void goBackForResult() {
		try {
			if (boolReturnValue) {
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			// Finishing is done through the app's activity stack manager rather than finish()
			// directly.
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		// The Open button starts hidden; loadData shows it only once the file exists locally.
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the locally cached copy whose path formatDropBoxDriveData keeps in the
				// model.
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

	/**
	 * Fits the grid to the screen: tablets get 8 columns in landscape and 7 in portrait, phones 6
	 * and 5. Any other orientation value leaves the column count unchanged, and before
	 * initMenuList has found the grid the method does nothing.
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			if (this.gridViewMenuList != null) {
				int orientation = getResources().getConfiguration().orientation;
				if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						// 横屏8个
						if (this.gridViewMenuList != null) {
							this.gridViewMenuList.setNumColumns(8);
						}
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						// 竖屏7个
						if (this.gridViewMenuList != null) {
							this.gridViewMenuList.setNumColumns(7);
						}
					}
				} else {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						// 横屏6个
						if (this.gridViewMenuList != null) {
							this.gridViewMenuList.setNumColumns(6);
						}
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						// 竖屏5个
						if (this.gridViewMenuList != null) {
							this.gridViewMenuList.setNumColumns(5);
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
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
				// Dispatch is keyed on the icon resource id rather than the position, so the menu
				// order can vary (unpack is only appended for archives) without changing which
				// action runs.
				int resResIdIndex = mListMenuIcons.get(position);
				switch (resResIdIndex) {
				case R.drawable.selector_button_file_delete: {
					// 删除
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
					break;
				}
				case R.drawable.selector_button_file_sync: {
					// 同步
					syncNetworkFiles(mFileModel_NetworkDisk);
					break;
				}
				case R.drawable.selector_button_file_move: {
					// 移动
					moveDropBoxDriveFiles(mFileModel_NetworkDisk);
					break;
				}
				case R.drawable.selector_button_file_unzip: {
					// 解压：未下载时先下载再打开
					if (mFileModel_NetworkDisk.getFileState() == 0) {
						checkDownloadFiles(true, mFileModel_NetworkDisk);
					} else {
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
					}
					break;
				}
				}
			}
		});
	}

	/**
	 * Rebuilds both parallel lists from scratch on every loadData, so repeated refreshes never
	 * duplicate entries. Sync, move and delete are always present; unpack is added fourth only for
	 * names ending in .zip or .rar in any letter case.
	 */
	private void loadDataMenuList() {
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));// 同步
		mListMenuInfos.add(mContext.getString(R.string.move));// 移动
		mListMenuInfos.add(mContext.getString(R.string.delete));// 删除
		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);// 同步
		mListMenuIcons.add(R.drawable.selector_button_file_move);// 移动
		mListMenuIcons.add(R.drawable.selector_button_file_delete);// 删除

		// 解压
		if (this.mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || this.mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));// 解压
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);// 解压
			// Because loadDataMenuList runs after the download check in loadData, archives always
			// end with the Open button hidden, even when downloaded; unpacking replaces plain
			// opening for them.
			hideHeaderButtonRight(true);
		}

		// The adapter renders labels from mListMenuInfos and pulls the icon at the same position
		// from mListMenuIcons.
		QuickAdapter<String> adapter = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {

			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewMenusItem, item);
				helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
			}
		};
		gridViewMenuList.setAdapter(adapter);
	}

	/**
	 * Redraws every field from the current model and rebuilds the menu; formatDropBoxDriveData
	 * calls this after each change, so all display state comes from the model fields.
	 */
	private void loadData() {
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		textViewFilePath.setText(inputFilePath_Netdisk_Show);
		// 同步 下载 文件不存在 冲突
		int fileState = mFileModel_NetworkDisk.getFileState();
		String title = mContext.getString(R.string.networkdisk_file_status0);
		int resIcon = R.drawable.netdisk_state_sync;
		int resColor = R.color.gstar_text_color_red;
		// Maps the file state to a label, icon and color. For example, state 4 gives the conflict
		// label, conflict icon and yellow text, while states 2 and 3 share one label, icon and red
		// color. Unknown states keep the state-0 label with the network icon in gray.
		switch (fileState) {
		case 0: {
			// 文件不存在 需要从网盘下载
			title = mContext.getString(R.string.networkdisk_file_status0);
			resIcon = R.drawable.netdisk_state_network;
			resColor = R.color.gstar_text_color_gray;
			break;
		}
		case 1: {
			title = mContext.getString(R.string.networkdisk_file_status1);
			resIcon = R.drawable.netdisk_state_download;
			resColor = R.color.gstar_text_color_blue;
			break;
		}
		case 2: {
			title = mContext.getString(R.string.networkdisk_file_status2);
			resIcon = R.drawable.netdisk_state_sync;
			resColor = R.color.gstar_text_color_red;
			break;
		}
		case 3: {
			title = mContext.getString(R.string.networkdisk_file_status2);
			resIcon = R.drawable.netdisk_state_sync;
			resColor = R.color.gstar_text_color_red;
			break;
		}
		case 4: {
			// 文件存在冲突了
			title = mContext.getString(R.string.networkdisk_file_status3);
			resIcon = R.drawable.netdisk_state_conflict;
			resColor = R.color.gstar_text_color_yellow2;
			break;
		}
		default: {
			resIcon = R.drawable.netdisk_state_network;
			resColor = R.color.gstar_text_color_gray;
			break;
		}
		}
		textViewFileStatus.setText(title);
		textViewFileStatus.setTextColor(getResources().getColor(resColor));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(resIcon, 0, 0, 0);
		// 当前文件是否存在
		if (mFileModel_NetworkDisk.isDownload()) {
			hideHeaderButtonRight(false);
		} else {
			hideHeaderButtonRight(true);
		}

		// 图片显示
		int mimetypeRes = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(mimetypeRes);

		// A rendered thumbnail replaces the generic type icon only for a downloaded file of a
		// supported drawing type with a non-empty icon path; the type icon is passed as both
		// placeholder and error image.
		if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())
				&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {

			defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, mimetypeRes, mimetypeRes);
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
		}
		loadDataMenuList();
	}

	private CustomDialogProgressLoading mCustomDialogLoading;

	/**
	 * Builds the non-cancelable loading dialog once and reuses it. Each show clears
	 * boolCancelLoading, so only a cancel pressed during the current operation is seen by the 130
	 * handler case.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (this.mCustomDialogLoading == null) {
				this.mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)//
						.setTitle("")//
						.setCancelable(false)//
						.create();//
				// The dialog's own cancel button closes both dialogs and raises boolCancelLoading;
				// the transfer itself is not stopped here, and only its follow-up open or toast is
				// skipped.
				this.mCustomDialogLoading.getCancelButton().setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();// 隐藏网络loading
						hideProgressTask();// 隐藏带百分比的进度条
						boolCancelLoading = true;
					}
				});
			}
			this.mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void hideDataLoadingProgress() {
		try {
			if (this.mCustomDialogLoading != null) {
				this.mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CustomDialogProgressTask mCustomDialogProgressTask;
	private Callback.Cancelable mHttpCancelable;
	private boolean boolCancelLoading = false;

	/**
	 * Reuses one horizontal progress dialog; each call resets the title, message and progress to 0
	 * of 0 and shows the dialog only if it is not already showing.
	 */
	private void showProgressTask(String strTitle, String message) {
		try {
			if (this.mCustomDialogProgressTask == null) {
				this.mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				// 设置水平
				this.mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				this.mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String tag) {
						hideProgressTask();
						hideDataLoadingProgress();// 隐藏网络loading
						// Cancelling here also cancels the pending HTTP request when one has been
						// stored.
						if (mHttpCancelable != null) {
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			this.mCustomDialogProgressTask.setTitle(strTitle);
			this.mCustomDialogProgressTask.setMessage(message);
			this.mCustomDialogProgressTask.setProgress(0, 0);

			if (this.mCustomDialogProgressTask != null && !this.mCustomDialogProgressTask.isShowing()) {
				this.mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards a total and a current amount to the progress dialog; it is a no-op until
	 * showProgressTask has created the dialog.
	 */
	private void showProgressTaskValue(long count, long current) {
		if (this.mCustomDialogProgressTask != null) {
			this.mCustomDialogProgressTask.setProgress(count, current);
		}
	}

	private void hideProgressTask() {
		if (this.mCustomDialogProgressTask != null) {
			this.mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * Created on the main thread as a field initializer, so results posted by the network helper
	 * and by checkDownloadFiles run on the UI thread. Codes handled: 130 download finished, 140
	 * update finished, 160 delete finished, 403 download failed, 404 and 406 generic error.
	 */
	public Handler handlerFragmentChild = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 130: {
				// 文件下载完毕
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						FileModel_NetworkDisk mFileModel = (FileModel_NetworkDisk) msg.obj;
						if (mFileModel != null) {
							// 修改当前列表的项目并缓存起来
							String filePath = mFileModel.getFilePath();
							// The freshly downloaded file is backed up before its MD5 is taken and
							// the cache entry is updated.
							GCFileUtils.backupDownloadFiles(filePath);
							// 更新MD5值
							String refid = mFileModel.getFileId();
							// The cached model is updated only if one exists for this file id;
							// formatDropBoxDriveData then reads the local path back through
							// NetdiskDropBoxDriveUtils, which is why the cache is written before
							// the refresh.
							FileModel_NetworkDisk mFileModel_NetworkDisk_Cache = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(refid);
							if (mFileModel_NetworkDisk_Cache != null) {
								mFileModel_NetworkDisk_Cache.setFilePath(filePath);
								// 下载也算是第一次同步
								mFileModel_NetworkDisk_Cache.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
								NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(refid, mFileModel_NetworkDisk_Cache);
							}
							// 图片显示 先清空图片文件夹 然后缓存图片
							clearThumbnailPic(filePath);
							formatDropBoxDriveData();
							// An arg1 of 100 means the caller asked to open the file after
							// download. checkDownloadFiles sets 100 or -100; any other value only
							// shows a toast. After a cancel the file is neither opened nor toasted.
							if (!boolCancelLoading && msg.arg1 == 100) {
								GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
							} else if (!boolCancelLoading) {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 140: {
				// 更新成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					// The helper's message object is taken as the updated model and replaces the
					// cache entry; a missing or wrong-typed object is caught and the refresh is
					// skipped.
					FileModel_NetworkDisk mFileModel = (FileModel_NetworkDisk) msg.obj;
					NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					formatDropBoxDriveData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 160: {
				// 删除成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				// A deleted file has nothing left to show, so the screen closes with RESULT_OK.
				goBackForResult();
				break;
			}
			case 406:
			// These codes only hide the loading dialog; the progress dialog, if shown, stays open.
			case 404: {
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 403: {
				// 下载错误
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					// Only a failure that carries an object gets a toast. The 403 posted by
					// checkDownloadFiles has no object, so that one only hides the dialogs.
					if (msg.obj != null) {
						msg.obj.toString();
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			}
		};
	};

	/**
	 * Recomputes the model from the file id and size: a state above 0 counts as downloaded. A
	 * downloaded drawing gets a thumbnail rendered from the cached local path, while a drawing
	 * that is not downloaded gets a remote thumbnail URL built from its refid; other types get an
	 * empty icon. The path, state and flag are then stored and the screen redrawn.
	 */
	private void formatDropBoxDriveData() {
		try {
			int fileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
			boolean boolDownload = fileState > 0;
			String strFileIcon = "";
			String strCacheDropBoxDriveFilePathOne = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
			if (boolDownload) {
				// 文件存在
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strCacheDropBoxDriveFilePathOne);
				}
			} else {
				// 文件不存在
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					strFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
				}
			}
			mFileModel_NetworkDisk.setFileIcon(strFileIcon);
			mFileModel_NetworkDisk.setFilePath(strCacheDropBoxDriveFilePathOne);
			mFileModel_NetworkDisk.setFileState(fileState);
			mFileModel_NetworkDisk.setDownload(boolDownload);
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 1.修改刷新单个文件状态
	// 2.从网盘同步文件
	private void syncNetworkFiles(FileModel_NetworkDisk mFileModel) {
		// 同步次数统计
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// The result is marked as changed before any branch runs, so even state 1, which does
		// nothing, makes the caller see RESULT_OK.
		boolReturnValue = true;
		FileModel_NetworkDisk mFileModel_NetworkDisk = this.mFileModel_NetworkDisk;
		int fileState = mFileModel_NetworkDisk.getFileState();
		String strCacheDropBoxDriveFilePathOne = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
		// 清空图片缓存
		clearThumbnailPic(strCacheDropBoxDriveFilePathOne);

		switch (fileState) {
		case 0: {
			// 文件不存在 需要从网盘下载
			checkDownloadFiles(false, mFileModel_NetworkDisk);
			break;
		}
		case 1: {
			// State 1 needs no transfer; any open dialogs are just closed.
			hideDataLoadingProgress();
			hideProgressTask();
			break;
		}
		case 2: {
			// 本地文件更新到网盘
			updateDropBoxDriveFiles(mFileModel_NetworkDisk);
			break;
		}
		case 3: {
			// 从网盘下载最新的文件
			downloadDropBoxDriveFiles(false, mFileModel_NetworkDisk);
			break;
		}
		// On conflict the local copy is kept rather than overwritten: for a file plan.dwg it
		// becomes plan_ plus the conflict label plus .dwg, adjusted by chooseUniqueFilename
		// against the conflict folder. It is renamed in place, moved from its parent folder into
		// the conflict folder, and then the remote version is downloaded fresh.
		case 4: {
			// 文件存在冲突了
			String extension = GCFileUtils.getFileExtensionPoint(strCacheDropBoxDriveFilePathOne);
			String filename = GCFileUtils.getFileNameNoExtension(strCacheDropBoxDriveFilePathOne);
			String conflictName = filename + "_" + mContext.getString(R.string.networkdisk_conflict);
			String uniqueName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, conflictName, extension);
			GCFileUtils.renameFile(strCacheDropBoxDriveFilePathOne, uniqueName);
			String moveFilePath = FOLDERCONFLICT_PATH;
			GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strCacheDropBoxDriveFilePathOne) + uniqueName, moveFilePath);
			// 需要从网盘下载最新的文件
			downloadDropBoxDriveFiles(false, mFileModel_NetworkDisk);
			break;
		}
		}
	}

	// 判断所下载的文件是否存在存在之后是否需要打开方式
	private void checkDownloadFiles(boolean boolIsOpenFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			String strDownloadFilePath = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
			if (GCFileUtils.isFileExist(strDownloadFilePath)) {
				// 文件存在 复制并重命名
				String strFileName = mFileModel_NetworkDisk.getFileName();
				String fileId = mFileModel_NetworkDisk.getFileId();
				mFileModel_NetworkDisk.getRefid();
				String dstFolderDownloadPath = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID());
				String strTemp = dstFolderDownloadPath + File.separator + fileId + File.separator;
				GCFileUtils.createDir(strTemp);
				// 第一步复制
				GCFileUtils.copyFileTo(strDownloadFilePath, strTemp);
				// 第二步重命名
				strTemp = strTemp + GCFileUtils.getFileName(strDownloadFilePath);
				strTemp = GCFileUtils.renameFile(strTemp, strFileName);
				mFileModel_NetworkDisk.setFilePath(strTemp);
				// 下载文件MD5保存
				mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strTemp));
				// 文件缓存起来
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = mFileModel_NetworkDisk;
				if (boolIsOpenFile) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			} else {
				// 文件不存在 先直接下载
				downloadDropBoxDriveFiles(boolIsOpenFile, mFileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * Hands the file, as a one-item list, to the upload screen in move mode with request code 121;
	 * onActivityResult closes this screen when that move succeeds.
	 */
	private void moveDropBoxDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			List<FileModel_NetworkDisk> listOperationLeftDatas = new ArrayList<FileModel_NetworkDisk>();
			listOperationLeftDatas.add(mFileModel_NetworkDisk);
			Intent intent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) listOperationLeftDatas);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				// 删除
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				// The loading dialog covers the delete request until the handler receives 160 or
				// an error code.
				showDataLoadingProgress();
				NetdiskDropBoxDriveUtils netdisk = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
				netdisk.getFileDelete(fileModel_NetworkDisk.getFileId());
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
			}
		}).showDialog();
	}

	// 从网盘下载文件
	private void downloadDropBoxDriveFiles(boolean boolIsOpenFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			showDataLoadingProgress();
			if (boolIsOpenFile) {
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				NetdiskDropBoxDriveUtils netdisk = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
				netdisk.getFileDownload(mFileModel_NetworkDisk, true);
			} else {
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				NetdiskDropBoxDriveUtils netdisk = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
				netdisk.getFileDownload(mFileModel_NetworkDisk, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 把本地存在的文件更新到网盘
	private void updateDropBoxDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			if (checkNetworkAvailable(true)) {
				File updateFile = new File(mFileModel_NetworkDisk.getFilePath());
				if (updateFile.exists()) {
					showDataLoadingProgress();
					NetdiskDropBoxDriveUtils netdisk = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
					netdisk.getFileUpdate(mFileModel_NetworkDisk, updateFile);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results matter; a cancelled move leaves this screen open and
		// boolReturnValue unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 121:
			// move
			boolReturnValue = true;
			goBackForResult();
			break;
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData mEventBusData) {
		// Refreshes only for event code 1118481 whose data is true; any other event is ignored.
		if (mEventBusData.getCode() == 1118481 && (Boolean) mEventBusData.getData()) {
			boolReturnValue = true;
			formatDropBoxDriveData();
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Returns true, opting this activity in to the event bus registration that onReceiveEvent
		// depends on.
		return true;
	}
}
