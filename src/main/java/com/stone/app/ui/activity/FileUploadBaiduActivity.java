/*
 * Lets the user browse Baidu Netdisk folders and then upload or move the given files into the
 * folder on screen. onCreate reads the extras, sets the access token and lists the start folder
 * through BaiduDownloadEntry, which is handed handlerMain. Tapping a row lists that folder, and
 * back climbs up a level. OK either runs every rename on a worker thread or starts a chain of
 * single-file uploads, where each 202 advances uploadIndex and starts the next. strCurrentFolder
 * is shared by browsing, upload and move.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.android.survey.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduUploadFile;
import com.stone.util.NetdiskBaiduDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a Baidu Netdisk folder ("file_operation_type" upload or move, "filePathArray" local files
 * or netdisk paths), then uploads the files there one by one (BaiduUploadFile) or moves the
 * netdisk paths there, and returns RESULT_OK.
 */
public class FileUploadBaiduActivity extends BaseActivity {
	private final BaiduPCSClient m_BaiduAPI = new BaiduPCSClient();
	private String[] filePathArray;
	/**
	 * True only when the extra equals the localized move string; any other value, including a
	 * missing extra, means upload.
	 */
	private boolean boolMove;
	/**
	 * Changed by every loadFolder, so the folder shown when OK is pressed is the destination.
	 */
	private String strCurrentFolder = NetdiskBaiduDriveUtils.BAIDU_ROOT_PATH;
	/**
	 * Index of the next file to upload in filePathArray.
	 */
	private int uploadIndex;
	private QuickAdapter<String> mQuickAdapter;

	/** 200 folder listing, 202 one file uploaded, 160 moved, 4xx failure. */
	private final Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 200:
					List<String> folders = new ArrayList<>();
					// Each item is turned back into JSON and reparsed, so isDir and path are read
					// whatever the item's class is; non-folders are left out of the list.
					for (Object item : (List<?>) msg.obj) {
						JSONObject info = JSON.parseObject(JSON.toJSONString(item));
						if (info.getBooleanValue("isDir")) {
							folders.add(info.getString("path"));
						}
					}
					mQuickAdapter.replaceAll(folders);
					break;
				case 202:
					// Incremented before uploadNext so the chain ends at the array length: with
					// three files, indexes 0, 1 and 2 upload, and the third 202 makes it 3 and
					// finishes.
					uploadIndex++;
					uploadNext();
					break;
				case 160:
					finishWithResult();
					break;
				case 777:
					break;
				default:
					// Other codes below 400 are ignored without a toast.
					if (msg.what >= 400) {
						GCToastUtils.showToastPublic(getString(R.string.toast_error));
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
		// The resource string is the receiver, so a null extra gives false instead of throwing.
		boolMove = getString(R.string.move).equals(getIntent().getStringExtra("file_operation_type"));
		filePathArray = getIntent().getStringArrayExtra("filePathArray");
		m_BaiduAPI.setAccessToken(NetdiskBaiduDriveUtils.getNetdiskBaiduDriveAccessToken());

		showBaseHeader();
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ListView listView = (ListView) findViewById(R.id.listViewNetdiskFiles);
		mQuickAdapter = new QuickAdapter<String>(this, R.layout.public_item_list_netdisk) {
			@Override
			protected void convert(BaseAdapterHelper helper, String path) {
				helper.setText(R.id.textViewFileName, GCFileUtils.getFileName(path));
				helper.setImageResource(R.id.imageViewFileIcon, GCFileUtils.getFileIcon(true, path));
			}
		};
		listView.setAdapter(mQuickAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				loadFolder(mQuickAdapter.getItem(position));
			}
		});
		findViewById(R.id.buttonUploadOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (boolMove) {
					moveFiles();
				} else {
					// Reset so a second OK press starts again from the first file.
					uploadIndex = 0;
					uploadNext();
				}
			}
		});
		findViewById(R.id.buttonUploadCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().finishActivity(FileUploadBaiduActivity.this);
			}
		});
		loadFolder(strCurrentFolder);
	}

	private void loadFolder(String folder) {
		strCurrentFolder = folder;
		setHeaderTextViewTitle(folder);
		if (checkNetworkAvailable(true)) {
			new BaiduDownloadEntry(this, handlerMain, m_BaiduAPI, folder).execute();
		}
	}

	/** Back climbs to the parent folder until the app's root folder. */
	@Override
	public void onBackPressed() {
		// Any path longer than the root counts as below it and goes up one parent per press.
		if (strCurrentFolder.length() > NetdiskBaiduDriveUtils.BAIDU_ROOT_PATH.length()) {
			loadFolder(GCFileUtils.getFilePathOfParent(strCurrentFolder));
		} else {
			AppManager.getInstance().finishActivity(this);
		}
	}

	private void uploadNext() {
		// A null or empty array ends at once with the success toast and RESULT_OK.
		if (filePathArray == null || uploadIndex >= filePathArray.length) {
			GCToastUtils.showToastPublic(getString(R.string.toast_uploadsuccess));
			finishWithResult();
		} else {
			new BaiduUploadFile(this, handlerMain, m_BaiduAPI, strCurrentFolder, new File(filePathArray[uploadIndex])).execute();
		}
	}

	/** A netdisk path is moved by renaming it into the chosen folder. */
	private void moveFiles() {
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				// A null array sends the move error; the loop stops at the first failed rename,
				// and renames already done stay in place.
				boolean ok = filePathArray != null;
				for (int i = 0; ok && i < filePathArray.length; i++) {
					BaiduPCSActionInfo.PCSSimplefiedResponse response = m_BaiduAPI.rename(filePathArray[i],
							strCurrentFolder + File.separator + GCFileUtils.getFileName(filePathArray[i]));
					ok = response != null && response.errorCode == 0;
				}
				handlerMain.sendEmptyMessage(ok ? 160 : NetdiskBaiduDriveUtils.MOVE_FILE_ERROR);
			}
		});
	}

	private void finishWithResult() {
		setResult(Activity.RESULT_OK, getIntent());
		AppManager.getInstance().finishActivity(this);
	}
}
