/*
 * Shows the details of one file or folder, whose path comes in through the launching Intent, and
 * offers a grid of actions on it: share, upload, favorite, rename, copy, move, delete and unpack.
 * onCreate reads the extras into a FileModel and then runs initViews, initMenuList, the column
 * sizing and loadData in that order; loadData ends by calling loadDataMenuList, which rebuilds the
 * two parallel menu lists and the grid adapter. Favoriting, renaming, deleting, copying or moving
 * set the shared boolReturnValue flag. goBackForResult turns that flag into RESULT_OK with the
 * current path, or into RESULT_CANCELED. Event-bus messages and the FileMoveActivity result either
 * reload the screen or close it.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One screen instance serves one path; fileModel is the single source of the shown path and name,
 * and rename updates it in place so later actions and the returned result use the new path.
 */
public class FileDetailActivity extends BaseActivity {

    /**
     * Key under which the caller passes the path, and also the key under which goBackForResult
     * returns the possibly renamed path.
     */
    public static final String EXTRA_FILE_DETAIL_PATH = "extra_file_detail_path";
    /**
     * Boolean extra; when true the Open button and the whole action grid are hidden and the
     * drawing version row may appear.
     */
    public static final String EXTRA_FILE_DETAIL_READ_STATUS = "extra_file_detail_read_status";
    private Context mContext;
    private String inputFilePath = "";
    /**
     * Compared case-insensitively with "cloud" and "netdisk" to choose the menu set, the path
     * label and the delete prompt; any other value is treated like a local file.
     */
    private String openFileFromKey = "";//local,cloud,netdisk
    private boolean openFileReadStatus = false;//是否以只读状态打开,true为是,false为否
    /**
     * Set to true by any action that may have changed the file or its favorite state, and never
     * reset, so once set the screen always closes with RESULT_OK.
     */
    private boolean boolReturnValue = false;

    private TextView textViewFileName;
    private TextView textViewFileSize;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileTime;
    private ImageView imageViewFileIcon;
    /**
     * Stays null when the path extra is absent, in which case onCreate closes the screen
     * immediately.
     */
    private FileModel fileModel;

    private GridView gridViewMenuList;
    /**
     * Labels and drawable ids are parallel lists: index i in both describes the same grid cell, so
     * they must always be cleared and filled together in the same order.
     */
    private List<String> mListMenuInfos = new ArrayList<String>();
    private List<Integer> mListMenuIcons = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail);
        mContext = this;

        Intent intent = getIntent();
        // Each extra is read only if present, so a missing key keeps the field default (false, or
        // the empty string).
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey(EXTRA_FILE_DETAIL_READ_STATUS)) {
                openFileReadStatus = intent.getExtras().getBoolean(EXTRA_FILE_DETAIL_READ_STATUS);
            }
            if (intent.getExtras().containsKey("extra_file_from_key")) {
                openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_DETAIL_PATH)) {
                inputFilePath = intent.getExtras().getString(EXTRA_FILE_DETAIL_PATH);
                fileModel = GCFileUtils.getFileModel(inputFilePath);
            }
        }
        // An absent or empty source key falls back to "local", so the later equalsIgnoreCase calls
        // never run on null.
        if (TextUtils.isEmpty(openFileFromKey)) {
            //默认为本地文件
            openFileFromKey = "local";
        }

        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // Order matters: initViews finds the text views that loadData writes to, and initMenuList
        // must assign the grid before onScreenChangenOrPADMenus, which does nothing while the grid
        // is null.
        if (fileModel != null) {
            initViews();
            initMenuList();
            onScreenChangenOrPADMenus();
            loadData();

            // Hiding happens last because initViews shows the Open button again; doing it here
            // makes read-only win over every earlier visibility choice.
            if (openFileReadStatus) {
                //只读状态时，隐藏打开按钮和操作菜单
                hideHeaderButtonRight(true);
                gridViewMenuList.setVisibility(View.GONE);
            }
        } else {
            // boolReturnValue is still false here, so the screen closes with RESULT_CANCELED and
            // fileModel is never dereferenced.
            goBackForResult();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page statistics need paired onResume and onPause calls for each visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Column counts depend on orientation, so they are recomputed whenever the configuration
        // reaches this activity.
        onScreenChangenOrPADMenus();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the event delivery that ends in onReceiveEvent.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The system back key and the header's left button share this path, so both report the
        // same result.
        goBackForResult();
    }

    private void goBackForResult() {
        try {
            // fileModel cannot be null in this branch, because every place that sets the flag runs
            // only after a model was loaded.
            if (boolReturnValue) {
                Intent intent = new Intent();
                // Reads the path at return time, so after a rename the caller receives the new
                // path, not the one it passed in.
                intent.putExtra(EXTRA_FILE_DETAIL_PATH, fileModel.getFilePath());
                setResult(Activity.RESULT_OK, intent);//操作成功
            } else {
                setResult(Activity.RESULT_CANCELED, null);//取消操作
            }

            // Any exception here is only printed, so a failure while setting the result or
            // finishing leaves the screen open.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        showBaseHeader();
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

        // A folder has no size row and gets the folder title instead of the file title.
        if (fileModel.isFile()) {
            findViewById(R.id.viewFileSizeLine).setVisibility(View.VISIBLE);
            findViewById(R.id.viewFileSizeAll).setVisibility(View.VISIBLE);

            getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        } else {
            findViewById(R.id.viewFileSizeLine).setVisibility(View.GONE);
            findViewById(R.id.viewFileSizeAll).setVisibility(View.GONE);

            getHeaderTextViewTitle().setText(mContext.getString(R.string.folder_detail));
        }

        // The extension check is case-sensitive, so a name such as PLAN.DWG does not show the
        // version row; the text comes from the native call for the currently open document.
        if (openFileReadStatus && fileModel.isFile() && (fileModel.getFileName().endsWith(".dwg") || fileModel.getFileName().endsWith(".dxf"))) {
            findViewById(R.id.viewDwgVersionLine).setVisibility(View.VISIBLE);
            findViewById(R.id.viewDwgVersion).setVisibility(View.VISIBLE);
            TextView textViewDwgVersion = (TextView) findViewById(R.id.textViewDwgVersion);
            textViewDwgVersion.setText(ApplicationStone.getInstance().getJNIMethodCall().GetCurDocumentVersion());
        } else {
            findViewById(R.id.viewDwgVersionLine).setVisibility(View.GONE);
            findViewById(R.id.viewDwgVersion).setVisibility(View.GONE);
        }

        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        // Shown here unconditionally; loadDataMenuList hides it again for zip and rar files,
        // loadData for folders, and onCreate for read-only mode.
        hideHeaderButtonRight(false);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opening is delegated with the source key, so cloud and net-disk files go through
                // the same helper as local ones.
                GCFileUtils.openFileByApp(mContext, openFileFromKey, fileModel.getFilePath(), false);
            }
        });

        imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);

    }

    /**
     * Tablets get 8 columns in landscape and 7 in portrait; other devices get 6 and 5. For
     * example, a phone rotated to landscape shows its 7 default actions as 6 in the first row and
     * 1 in the next. An undefined orientation leaves the count unchanged.
     */
    private void onScreenChangenOrPADMenus() {
        try {
            if (gridViewMenuList != null) {
                int screenOriation = getResources().getConfiguration().orientation;//1-竖屏，2-横屏
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    //平板显示更多列
                    if (screenOriation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(8);
                        }
                    } else if (screenOriation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(7);
                        }
                    }
                } else {
                    if (screenOriation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(6);
                        }
                    } else if (screenOriation == Configuration.ORIENTATION_PORTRAIT) {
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
        // The handler reads the drawable id at the clicked position rather than the label, so it
        // keeps working for every menu subset and order that loadDataMenuList builds.
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (mListMenuIcons.get(i)) {
                    case R.drawable.selector_button_file_share://分享
                        shareFile();
                        break;
                    case R.drawable.selector_button_file_upload://上传
                        uploadFile();
                        break;
                    case R.drawable.file_info_favorite://收藏
                        favoriteFile();
                        break;
                    case R.drawable.selector_button_file_rename://重命名
                        // Rename, copy, move and delete first ask GCFileUtils whether the path may
                        // be modified; on refusal a toast is shown and the click ends. Share,
                        // upload, favorite and unpack skip this check.
                        if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        renameFile();
                        break;
                    case R.drawable.selector_button_file_copy://复制
                        if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveFiles("copy", fileModel.getFilePath());
                        break;
                    case R.drawable.selector_button_file_move://移动
                        if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveFiles("move", fileModel.getFilePath());
                        break;
                    case R.drawable.selector_button_file_delete://删除
                        if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        deleteFile();
                        break;
                    case R.drawable.selector_button_file_unzip://解压
                        // Passes true as the last argument, where the Open button passes false.
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, openFileFromKey, fileModel.getFilePath(), true);//直接先解压，在查看
                        break;
                }
            }
        });
    }

    /**
     * Starts from the 7 default actions, adds unpack for zip and rar, then may replace everything.
     * A local "a.ZIP" ends with 8 cells, while a cloud "a.zip" ends with 4 and loses unpack; its
     * Open button stays hidden because the hide call already ran.
     */
    private void loadDataMenuList() {
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.share));
        mListMenuInfos.add(mContext.getString(R.string.upload));
        mListMenuInfos.add(mContext.getString(R.string.favorite));
        mListMenuInfos.add(mContext.getString(R.string.rename));
        mListMenuInfos.add(mContext.getString(R.string.copy));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));

        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_share);
        mListMenuIcons.add(R.drawable.selector_button_file_upload);
        mListMenuIcons.add(R.drawable.file_info_favorite);
        mListMenuIcons.add(R.drawable.selector_button_file_rename);
        mListMenuIcons.add(R.drawable.selector_button_file_copy);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        // Upper-casing makes this test case-insensitive, unlike the drawing-extension test in
        // initViews.
        if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            hideHeaderButtonRight(true);
        }

        if (fileModel.isFile()) {
            // Files from the cloud or net disk keep only share, favorite, copy and delete, and
            // this replacement discards any unpack entry added above.
            if (openFileFromKey.equalsIgnoreCase("cloud") || openFileFromKey.equalsIgnoreCase("netdisk")) {
                mListMenuInfos.clear();
                mListMenuInfos.add(mContext.getString(R.string.share));
                mListMenuInfos.add(mContext.getString(R.string.favorite));
                mListMenuInfos.add(mContext.getString(R.string.copy));
                mListMenuInfos.add(mContext.getString(R.string.delete));

                mListMenuIcons.clear();
                mListMenuIcons.add(R.drawable.selector_button_file_share);
                mListMenuIcons.add(R.drawable.file_info_favorite);
                mListMenuIcons.add(R.drawable.selector_button_file_copy);
                mListMenuIcons.add(R.drawable.selector_button_file_delete);
            }
        } else {
            //文件夹
            mListMenuInfos.clear();
            mListMenuInfos.add(mContext.getString(R.string.favorite));
            mListMenuInfos.add(mContext.getString(R.string.rename));
            mListMenuInfos.add(mContext.getString(R.string.copy));
            mListMenuInfos.add(mContext.getString(R.string.move));
            mListMenuInfos.add(mContext.getString(R.string.delete));

            mListMenuIcons.clear();
            mListMenuIcons.add(R.drawable.file_info_favorite);
            mListMenuIcons.add(R.drawable.selector_button_file_rename);
            mListMenuIcons.add(R.drawable.selector_button_file_copy);
            mListMenuIcons.add(R.drawable.selector_button_file_move);
            mListMenuIcons.add(R.drawable.selector_button_file_delete);
        }

        // A new adapter is built on every call, so a rebuild after favoriting, renaming or an
        // event always shows the current state.
        QuickAdapter<String> gridviewFunctionAdapter = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {

            @Override
            protected void convert(BaseAdapterHelper helper, String menuItem) {
                // The favorite cell is found by its localized label and switches to the unfavorite
                // text and icon when the path is already a favorite. Its entry in mListMenuIcons
                // stays file_info_favorite, so clicking it still reaches favoriteFile.
                if (menuItem.equalsIgnoreCase(FileDetailActivity.this.mContext.getString(R.string.favorite))) {
                    if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                        helper.setText(R.id.textViewMenusItem, FileDetailActivity.this.mContext.getString(R.string.unfavorite));
                        helper.setImageResource(R.id.imageViewMenusItem, R.drawable.file_info_unfavorite);
                    } else {
                        helper.setText(R.id.textViewMenusItem, FileDetailActivity.this.mContext.getString(R.string.favorite));
                        helper.setImageResource(R.id.imageViewMenusItem, R.drawable.file_info_favorite);
                    }

                } else {
                    helper.setText(R.id.textViewMenusItem, menuItem);
                    // Uses the adapter position to pick the icon, which relies on both lists
                    // having the same order.
                    helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
                }
            }
        };
        gridViewMenuList.setAdapter(gridviewFunctionAdapter);
    }

    /**
     * Fills every field from fileModel and finishes by rebuilding the menu; it runs again after a
     * rename and on the refresh event, so each step overwrites the earlier state.
     */
    private void loadData() {
        loadLocalThumbnailPic(fileModel);
        textViewFileName.setText(fileModel.getFileName());
        textViewFileSize.setText(fileModel.getFileSizeShow());
        // The returned version string is discarded here; only initViews displays it.
        ApplicationStone.getInstance().getJNIMethodCall().GetCurDocumentVersion();
        // Cloud and net-disk files show a fixed label path made of localized tab names instead of
        // their real parent directory.
        if (openFileFromKey.equalsIgnoreCase("cloud")) {
            textViewFilePath.setText(mContext.getString(R.string.menu_bottom_cloud) + "/" + mContext.getString(R.string.menu_bottom_netdisk_tab_download) + "/");
        } else if (openFileFromKey.equalsIgnoreCase("netdisk")) {
            textViewFilePath.setText(mContext.getString(R.string.menu_bottom_netdisk) + "/" + mContext.getString(R.string.menu_bottom_netdisk_tab_download) + "/");
        } else {
            textViewFilePath.setText(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()));
        }
        // For a folder the size text is hidden and the Open button is removed, which runs after
        // initViews showed it.
        if (fileModel.isFile()) {
            textViewFileType.setText(fileModel.getFileType());
        } else {
            textViewFileType.setText(mContext.getString(R.string.folder));
            textViewFileSize.setVisibility(View.GONE);
            hideHeaderButtonRight(true);
        }
        textViewFileTime.setText(fileModel.getFileDateShow());

        // The generic icon for the type is set first and is also passed as the placeholder and
        // error image when a thumbnail path exists.
        int defaultResId = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFilePath());
        imageViewFileIcon.setImageResource(defaultResId);

        // Only files with a non-empty icon path get the thumbnail load and the dark rounded
        // background.
        if (fileModel.isFile() && !TextUtils.isEmpty(fileModel.getFileIcon())) {
            //fileModel.getFileIcon() 为压缩图片路径,如果存在，则显示
            defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()), imageViewFileIcon, defaultResId, defaultResId);
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }

        loadDataMenuList();
    }

    /**
     * Upload hands a one-element path array to FileUploadActivity and does not set
     * boolReturnValue, so uploading alone still closes this screen as cancelled.
     */
    private void uploadFile() {
        List<String> list = new ArrayList<String>();
        list.add(fileModel.getFilePath());

        Intent intentOpenFile = new Intent(mContext, FileUploadActivity.class);
        intentOpenFile.putExtra("fileOperateType", "upload");
        intentOpenFile.putExtra("filePathArray", list.toArray(new String[list.size()]));//list转换成数组。
        startActivity(intentOpenFile);
    }

    /**
     * The flag is set even when a favorite is toggled on and back off, so the caller is told to
     * refresh either way.
     */
    private void favoriteFile() {
        boolReturnValue = true;
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            //取消收藏
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), openFileFromKey);
        }

        // Rebuilding the menu redraws the favorite cell with its new label and icon.
        loadDataMenuList();
    }

    private void renameFile() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))//
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            boolReturnValue = true;
                            // Returning before dismiss keeps the dialog open, so an empty or
                            // trimmed-empty name just shows a toast and waits for new input.
                            String fileName_new = builder.getEditText().getText().toString().trim();

                            if (TextUtils.isEmpty(fileName_new)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            // The dialog was prefilled without the extension, so it is added back:
                            // typing "plan" for "site.dwg" gives "plan.dwg" when getFileType
                            // returns "dwg".
                            if (fileModel.isFile()) {
                                //重新命名文件时，要补上扩展名
                                fileName_new = fileName_new + "." + fileModel.getFileType();
                            }

                            String filePathParent = GCFileUtils.getFilePathOfParent(fileModel.getFilePath());
                            String file_renamePath = filePathParent + File.separator + fileName_new;

                            // A name that already exists in the same folder is rejected with a
                            // toast and the dialog stays open.
                            if (GCFileUtils.isFileExist(file_renamePath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            } else {
                                // An empty returned path means the rename failed; the model then
                                // keeps its old path, but the screen is still reloaded, the
                                // refresh event sent and the dialog closed.
                                String mifileNewPath = GCFileUtils.renameFile(fileModel.getFilePath(), fileName_new);
                                if (!TextUtils.isEmpty(mifileNewPath)) {
                                    // The recent list, favorites and cached view tags are keyed by
                                    // the old path, so they are moved before fileModel is
                                    // overwritten; swapping the order would leave them pointing at
                                    // a path that no longer exists.
                                    ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), mifileNewPath);
                                    ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), mifileNewPath);

                                    //将缓存中的视图编辑也跟着改变
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), mifileNewPath);

                                    fileModel.setFilePath(mifileNewPath);
                                    fileModel.setFileName(fileName_new);
                                }

                                loadData();

                                //发送更新文件列表
                                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, Boolean.valueOf(true)));

                                // Dismissed only on this path, after the rename attempt.
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            // A file's name is prefilled without its extension, matching the extension being
            // re-added on confirm. A folder's name is prefilled whole.
            builder.getEditText().setText(fileModel.isFile() ? GCFileUtils.getFileNameNoExtension(fileModel.getFileName()) : fileModel.getFileName());//默认值为原始文件名
            // Puts the cursor after the prefilled name so typing appends to it.
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());//设置edittext的光标为最后
            dialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cloud and net-disk items get the plain delete label as the prompt; local items get the
     * longer local-file warning.
     */
    private void deleteFile() {
        try {
            String deleteTip = mContext.getString(R.string.delete_local_file_tips);
            if (openFileFromKey.equalsIgnoreCase("cloud") || openFileFromKey.equalsIgnoreCase("netdisk")) {
                deleteTip = mContext.getString(R.string.delete);
            }

            MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, deleteTip, "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
            dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    boolReturnValue = true;
                    String filePath = fileModel.getFilePath();
                    // A path that no longer exists is not deleted, but the view tag is still
                    // cleared, the refresh event is still sent and the screen closes as
                    // successful.
                    if (GCFileUtils.isFileExist(filePath)) {
                        if (fileModel.isFile()) {
                            // Files and folders go to separate helpers, so folders are removed
                            // with their contents.
                            GCFileUtils.deleteFile(filePath);
                        } else {
                            GCFileUtils.deleteDir(filePath);
                        }
                    }
                    //将缓存的视图编辑删除
                    AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

                    //发送更新文件列表
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, Boolean.valueOf(true)));

                    // boolReturnValue was set just above, so the caller receives RESULT_OK with
                    // the deleted path.
                    goBackForResult();
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                }
            });
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy and move share FileMoveActivity and differ only in the operation type string; the flag
     * is set before the outcome is known, so even backing out of the picker later closes this
     * screen as OK.
     */
    private void moveFiles(String operateType, String filePath) {
        try {
            boolReturnValue = true;
            List<String> listMoveFilePaths = new ArrayList<String>();
            listMoveFilePaths.add(filePath);

            Intent intentMoveFile = new Intent(mContext, FileMoveActivity.class);
            intentMoveFile.putExtra("fileOperateType", operateType);//move,copy
            intentMoveFile.putExtra("filePathArray", listMoveFilePaths.toArray(new String[listMoveFilePaths.size()]));//list转换成数组。
            intentMoveFile.putExtra("folderPath", "");
            // Request code 112 ties the reply to onActivityResult, where a successful copy or move
            // closes this screen.
            startActivityForResult(intentMoveFile, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled picker, leaves this screen open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 112) {
            boolReturnValue = true;
            // Closes with the path still held in fileModel, which this screen does not change
            // after a copy or move.
            goBackForResult();
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        int eventCode = eventBusData.getCode();
        // Only code 1118481 carrying true triggers a reload; any other code is ignored.
        if (eventCode == 1118481 && (Boolean) eventBusData.getData()) {
            boolReturnValue = true;
            loadData();
        }
    }

    private void shareFile() {
        // Files whose source key does not start with "cloud" and that have saved CAD note data get
        // the inherited share dialog; all others go straight to the system share sheet with the
        // drawing-share title.
        if (!openFileFromKey.startsWith("cloud") && CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
            //非云文件且存在批注信息时，弹出分享对话框
            showShareDialog(fileModel);
        } else {
            String title = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils shareUtils = new GCShareUtils(mContext);
            shareUtils.shareToSystem(FileDetailActivity.this, fileModel.getFilePath(), title);
        }
    }
}
