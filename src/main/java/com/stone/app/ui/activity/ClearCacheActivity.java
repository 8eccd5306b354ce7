/*
 * Shows how much disk space three groups of cached data use and deletes the groups the user ticks.
 * The groups are the signed-in user's cloud downloads, the downloads of seven network-drive
 * services, and "other" (temp folder, backup folder and the image cache reached through
 * GlideUtils). initData measures each folder, stores the per-group totals in fields and writes
 * them to the labels. onCheckedChanged then adds or subtracts a group's total from
 * selectClearCacheSize, so the clear button shows the size of the current selection. A confirmed
 * clear deletes the ticked folders, unticks everything through resetStatus and calls initData
 * again to remeasure.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;

/**
 * 设置
 * 清理缓存
 */
public class ClearCacheActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "ClearCacheActivity";
    private TextView currentCacheSize;
    private CheckBox checkBoxCloud;
    private TextView tvCloudSize;
    private CheckBox checkBoxDrive;
    private TextView tvDriveSize;
    private CheckBox checkBoxOther;
    private TextView tvOtherSize;
    private Button btnClear;

    /**
     * Per-group byte totals measured in initData; onCheckedChanged adds or removes these exact
     * values, so they must not change while a box is ticked or the running selection stops
     * matching the ticked groups.
     */
    private long myCloudCahceSize;
    private long driveCacheSize;
    private long otherCacheSize;
    /**
     * Bytes in the currently ticked groups, shown on the clear button. The confirm dialog only
     * opens when it is above zero. Example: cloud 3 MB and other 2 MB ticked gives 5 MB.
     */
    private long selectClearCacheSize;

    /**
     * Folders measured in initData and later deleted by clearCache; they stay null until initData
     * has run once.
     */
    private File myCloudFile;
    private File dropBoxFile;
    private File baiduFile;
    private File oneDriveFile;
    private File oneDriveBusinessFile;
    private File googleDriveFile;
    private File boxDriveFile;
    private File webDavFile;

    private File tempFile;
    private File backupFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before listeners are attached and before initData writes sizes into
        // them. initData never toggles a box, so no checkbox callback fires during the first
        // measurement even though listeners are already in place.
        setContentLayout(R.layout.activity_clear_cache);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // Each download folder path is built from that provider's user id, so the folder measured
        // and later deleted is the one for the account currently known to that provider.
        String path = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());
        myCloudFile = new File(path);
        myCloudCahceSize = GCFileUtils.getFileSize(myCloudFile, true);
        tvCloudSize.setText(GCFileUtils.formatFileSize(myCloudCahceSize));

        path = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID());
        dropBoxFile = new File(path);
        long dropBoxDriveCacheSize = GCFileUtils.getFileSize(dropBoxFile, true);

        path = ApplicationStone.getInstance().getAppBaiduPathDownload(ApplicationStone.getInstance().NETDISK_BAIDU_NAME);
        baiduFile = new File(path);
        long baiduDriveCacheSize = GCFileUtils.getFileSize(baiduFile, true);

        path = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID());
        oneDriveFile = new File(path);
        long oneDriveCacheSize = GCFileUtils.getFileSize(oneDriveFile, true);

        path = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID());
        oneDriveBusinessFile = new File(path);
        long oneDriveBusinessCacheSize = GCFileUtils.getFileSize(oneDriveBusinessFile, true);

        path = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID());
        googleDriveFile = new File(path);
        long googleDriveCacheSize = GCFileUtils.getFileSize(googleDriveFile, true);

        path = ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID());
        boxDriveFile = new File(path);
        long boxDriveCacheSize = GCFileUtils.getFileSize(boxDriveFile, true);

        path = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID());
        webDavFile = new File(path);
        long webDavCacheSize = GCFileUtils.getFileSize(webDavFile, true);

        // The seven network-drive folders are summed into one figure because a single checkbox
        // clears them together. Example: 1 MB Dropbox, 4 MB WebDAV and nothing elsewhere gives 5
        // MB.
        driveCacheSize = dropBoxDriveCacheSize + baiduDriveCacheSize + oneDriveCacheSize + oneDriveBusinessCacheSize + googleDriveCacheSize + boxDriveCacheSize + webDavCacheSize;
        tvDriveSize.setText(GCFileUtils.formatFileSize(driveCacheSize));

        path = ApplicationStone.getInstance().getAppTempPath();
        tempFile = new File(path);
        long tempFileSize = GCFileUtils.getFileSize(tempFile, true);

        long imageCacheSize = GlideUtils.getCacheSize(ClearCacheActivity.this);

        path = ApplicationStone.getInstance().getAppBackupPathRoot();
        backupFile = new File(path);
        // The size is read through the path string, while backupFile, built from the same path, is
        // what clearCache deletes.
        long backupFolderSize = GCFileUtils.getFileSize(path, true);

        // Temp folder, image cache and backup folder together form the "other" group that one
        // checkbox clears.
        otherCacheSize = tempFileSize + imageCacheSize + backupFolderSize;
        tvOtherSize.setText(GCFileUtils.formatFileSize(otherCacheSize));
        long myCloudCahceSize1 = myCloudCahceSize;
        // The header total is the sum of all three groups whatever is ticked; only the button
        // reflects the selection.
        currentCacheSize.setText(GCFileUtils.formatFileSize(myCloudCahceSize1 + driveCacheSize + otherCacheSize));

        // A box that is already ticked fires no change event, so if "other" is ticked when sizes
        // are measured, its total is added here directly. After a clear, resetStatus has unticked
        // it, so nothing is added.
        if (checkBoxOther.isChecked())
            selectClearCacheSize += otherCacheSize;
        btnClear.setText(getString(R.string.clear_cache) + "(" + GCFileUtils.formatFileSize(selectClearCacheSize) + ")");

    }

    private void initListener() {
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(ClearCacheActivity.this);
            }
        });
        // Clear does nothing while the selection is zero; otherwise the positive button of the
        // dialog must be pressed before any file is deleted.
        findViewById(R.id.clearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectClearCacheSize > 0) {
                    CustomDialog.Builder warningBuilder = new CustomDialog.Builder(ClearCacheActivity.this);
                    warningBuilder.setMessage(ClearCacheActivity.this.getString(R.string.clear_tips))
                            .setPositiveButton(ClearCacheActivity.this.getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            clearCache();
                                        }
                                    })
                            .setNegativeButton(ClearCacheActivity.this.getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                    warningBuilder.create().show();
                }
            }
        });
        // The activity handles all three checkboxes itself and tells them apart by view id.
        checkBoxCloud.setOnCheckedChangeListener(this);
        checkBoxDrive.setOnCheckedChangeListener(this);
        checkBoxOther.setOnCheckedChangeListener(this);
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(getString(R.string.settings_new_clear_cache));
        hideHeaderButtonLeft(false);

        currentCacheSize = (TextView) findViewById(R.id.tv_current_cache_size);
        checkBoxCloud = (CheckBox) findViewById(R.id.check_box_cloud);
        tvCloudSize = (TextView) findViewById(R.id.tv_cloud_size);
        checkBoxDrive = (CheckBox) findViewById(R.id.check_box_drive);
        tvDriveSize = (TextView) findViewById(R.id.tv_drive_size);
        checkBoxOther = (CheckBox) findViewById(R.id.check_box_other);
        tvOtherSize = (TextView) findViewById(R.id.tv_other_size);
        btnClear = (Button) findViewById(R.id.btn_clear);

    }

    /**
     * Deletes only the ticked groups, using the File fields captured by the last initData. In the
     * "other" group, clearCADFileNoteRelationNotExists runs before the temp and backup folders and
     * the image cache are removed. A success toast is shown whatever the delete calls did, then
     * the labels are remeasured.
     */
    private void clearCache() {
        if (checkBoxCloud.isChecked()) {
            GCFileUtils.deleteDirOrFile(myCloudFile);
        }
        if (checkBoxDrive.isChecked()) {
            GCFileUtils.deleteDirOrFile(dropBoxFile);
            GCFileUtils.deleteDirOrFile(baiduFile);
            GCFileUtils.deleteDirOrFile(oneDriveFile);
            GCFileUtils.deleteDirOrFile(oneDriveBusinessFile);
            GCFileUtils.deleteDirOrFile(googleDriveFile);
            GCFileUtils.deleteDirOrFile(boxDriveFile);
            GCFileUtils.deleteDirOrFile(webDavFile);
        }
        if (checkBoxOther.isChecked()) {
            ApplicationStone.getInstance().clearCADFileNoteRelationNotExists();

            GCFileUtils.deleteDirOrFile(tempFile);
            GCFileUtils.deleteDirOrFile(backupFile);

            GlideUtils.clearImageAll(this);
        }
        GCToastUtils.showToastPublic(getString(R.string.toast_success));
        // resetStatus must run before initData: it unticks every box and zeroes the selection, so
        // the remeasure starts from 0 and the button shows 0 afterwards.
        resetStatus();
        initData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Adjusts the running selection by the group's stored total: ticking adds it, unticking
        // subtracts it. Example: other = 2 MB, ticking moves 0 to 2 MB and unticking returns it to
        // 0.
        switch (buttonView.getId()) {
            case R.id.check_box_cloud:
                if (isChecked) {
                    selectClearCacheSize += myCloudCahceSize;
                } else {
                    selectClearCacheSize -= myCloudCahceSize;
                }
                break;
            case R.id.check_box_drive:
                if (isChecked) {
                    selectClearCacheSize += driveCacheSize;
                } else {
                    selectClearCacheSize -= driveCacheSize;
                }
                break;
            case R.id.check_box_other:
                if (isChecked) {
                    selectClearCacheSize += otherCacheSize;
                } else {
                    selectClearCacheSize -= otherCacheSize;
                }
                break;
        }
        // The button is rewritten on every toggle so its label always matches
        // selectClearCacheSize.
        btnClear.setText(getString(R.string.clear_cache) + "(" + GCFileUtils.formatFileSize(selectClearCacheSize) + ")");
    }

    /**
     * setChecked(false) on a ticked box fires onCheckedChanged, which subtracts that group's old
     * total and rewrites the button. The selection is then set to 0 outright, so it ends at zero
     * whatever those subtractions produced.
     */
    private void resetStatus() {
        checkBoxOther.setChecked(false);
        checkBoxDrive.setChecked(false);
        checkBoxCloud.setChecked(false);
        selectClearCacheSize = 0;
    }
}
