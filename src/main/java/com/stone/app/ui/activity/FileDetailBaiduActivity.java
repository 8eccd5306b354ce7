/*
 * Shows the details of one Baidu cloud-disk file and lets the user sync, move, rename, delete or
 * unpack it; the file arrives in the intent as a serialized FileModel_NetworkDisk. Its sync state
 * is worked out by comparing a JSON copy of the model, cached in SharedPreferences under the
 * file's network path, with the MD5 and size of the local copy. Rename and delete run on
 * background threads, and the download and upload tasks are handed the same handlerFragmentChild.
 * That handler's message codes update the model, the cache and the views, then formatBaiduData
 * recomputes the state and loadData redraws everything. The activity closes with RESULT_OK
 * whenever boolReturnValue was set, so the caller knows to refresh its list.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.BaiduUploadFile;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度网盘文件：预览，下载，重命名，删除，移动，解压
 */
public class FileDetailBaiduActivity extends BaseActivity {

    /**
     * Intent extra keys: the network folder the file sits in, and the serialized model; a third
     * key, "extra_file_from_key", is read as a literal in onCreate.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
    /**
     * Set to this activity in onCreate; used as the context for dialogs, strings and
     * SharedPreferences.
     */
    private Context mContext;

    /**
     * Read from the application in onCreate and appended to the download and conflict folder names
     * and to every preference and cache key below, so each disk type gets its own storage.
     */
    private String strNetworkDiskName;// 网盘类型

    private ImageView imageViewFileIcon;
    private TextView textViewFileName, textViewFileSize, textViewFilePath, textViewFileType, textViewFileTime,
            textViewFileStatus;

    /**
     * 菜单列表：同步，移动，删除，解压
     */
    private GridView gridViewMenuList;

    /**
     * 输入的文件路径
     */
    private String inputFilePath_Netdisk = "";
    /**
     * 从哪个模块打开，决定刷新的数据列表
     */
    private String openFileFromKey = "";

    /**
     * 是否需要刷新界面；Activity -1：需要更新，0：无需更新
     */
    private boolean boolReturnValue = false;

    /**
     * 选中的文件Model
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk;

    /**
     * Placeholder prefixes; onCreate replaces all four with the application's prefix plus
     * strNetworkDiskName before anything reads them.
     */
    private String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
    private String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";
    private String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
    private String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";
    // 授权令牌
    private String mAccessToken = null;
    /**
     * Created in onCreate with the cached token; the rename and delete threads call it directly
     * and the download and upload tasks are given it.
     */
    private BaiduPCSClient m_BaiduAPI;
    // 下载路径
    private String FOLDERDOWNLOAD_PATH = "";
    // 冲突文件存放路径
    private String FOLDERCONFLICT_PATH = "";

    /**
     * 菜单-图标
     */
    private List<String> mListMenuInfos = new ArrayList<>();
    /**
     * Parallel to mListMenuInfos: index i in both lists is the same grid cell, and the click
     * handler dispatches on the drawable id stored here, not on the position.
     */
    private List<Integer> mListMenuIcons = new ArrayList<>();

    /**
     * 自定义-加载中
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Set true by the loading dialog's cancel button; the rename and delete threads check it
     * before posting, so a cancelled request shows no result. It is reset to false each time the
     * loading dialog is shown.
     */
    private boolean boolCancelLoading = false;
    /**
     * 【自定义-文件下载】或【自定义-文件上传】
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    /**
     * 子线程的处理Handler
     */
    public Handler handlerFragmentChild = new Handler() {
        // Created as a field with the no-argument constructor, so it is bound to the looper of the
        // thread that builds the activity and handleMessage runs there. Background work posts here
        // instead of touching views. Every handled code first dismisses whichever progress dialog
        // is open.
        @Override
        public void handleMessage(Message msg) {

            // Codes: 201/401 download success/failure, 202/402 upload success/failure, 800/801
            // rename, 900/901 delete, 777 only hides the loading dialog.
            switch (msg.what) {
                case 201:// 文件下载成功：校验是否是需要打开的，否则提示文件下载成功
                    hideDataLoadingProgress();
                    hideProgressTask();
                    // Any completed download means the caller's list is stale, so the result on
                    // exit becomes RESULT_OK.
                    boolReturnValue = true;

                    try {
                        if (msg.obj != null) {
                            String filePath = msg.obj.toString();
                            // The cache key is the intent folder plus the downloaded file's name,
                            // adding a slash only when the folder lacks one; e.g. folder "/apps/x"
                            // and file ".../a.dwg" give "/apps/x/a.dwg".
                            String strCacheKey = GCFileUtils.getFileName(filePath);// 缓存Key
                            strCacheKey = inputFilePath_Netdisk + (inputFilePath_Netdisk.endsWith("/") ? "" : "/") + strCacheKey;

                            // 记录下载文件信息
                            mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                            mFileModel_NetworkDisk.setFilePath(filePath);
                            // This MD5 becomes the baseline that getBaiduFileState later compares
                            // the local file against to detect local edits.
                            mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                            setCacheBaiduNetworkModelOne(strCacheKey, mFileModel_NetworkDisk);
                            // 清除缓存图片
                            clearThumbnailPic(filePath);

                            // Recomputes the sync state from the cache entry just written and
                            // redraws the views and menu.
                            formatBaiduData();
                            // 打开文件添加
                            if (msg.arg1 == 100) {
                                // arg1 of 100 marks a download started with isOpen true
                                // (checkDownloadFiles sets 100 or -100); any other value only
                                // shows the success toast.
                                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                            } else {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 401:
                    hideDataLoadingProgress();
                    hideProgressTask();

                    try {
                        if (msg.obj != null) {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 202:// 文件上传成功：校验文件，刷新网络数据
                    hideDataLoadingProgress();
                    hideProgressTask();
                    // An upload changed the disk contents, so the caller must refresh on exit.
                    boolReturnValue = true;

                    try {
                        if (msg.obj != null) {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));

                            // 需要返回的地址
                            String uploadFilePath = msg.obj.toString();
                            String strCacheKey = inputFilePath_Netdisk + (inputFilePath_Netdisk.endsWith("/") ? "" : "/") + GCFileUtils.getFileName(uploadFilePath);// 缓存
                            // 记录上传文件信息
                            mFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(uploadFilePath, false));
                            // Both the network size and the local size become the uploaded file's
                            // size. With the fresh MD5 stored below, the next state check sees
                            // matching sizes and reports 1 while the file stays unchanged.
                            mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(uploadFilePath, false));
                            mFileModel_NetworkDisk.setFilePath(uploadFilePath);
                            mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(uploadFilePath));
                            setCacheBaiduNetworkModelOne(strCacheKey, mFileModel_NetworkDisk);
                            // 清除缓存图片
                            clearThumbnailPic(uploadFilePath);

                            formatBaiduData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 402:
                    hideDataLoadingProgress();
                    hideProgressTask();

                    try {
                        if (msg.obj != null) {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Delete succeeded: the file no longer exists on the disk, so the screen closes
                // with RESULT_OK instead of redrawing.
                case 900:
                    hideDataLoadingProgress();
                    hideProgressTask();

                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));

                    goBackForResult();
                    break;

                case 777:
                    hideDataLoadingProgress();
                    break;

                // Rename succeeded: msg.obj holds the new full network path, so the model's
                // network path and display name are replaced before formatBaiduData redraws.
                case 800:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

                    if (msg.obj != null) {
                        String renamedFilePath = msg.obj.toString();
                        mFileModel_NetworkDisk.setFilePath_network(renamedFilePath);
                        mFileModel_NetworkDisk.setFileName(GCFileUtils.getFileName(renamedFilePath));
                    }
                    formatBaiduData();
                    break;

                case 801:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    break;

                case 901:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);

        mContext = this;
        strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        // 下载路径
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBaiduPathDownload(strNetworkDiskName);
        // 冲突文件路径
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBaiduPathConflict(strNetworkDiskName);
        // These key names must be built before getCacheAccessToken runs, because it reads the
        // preference file and key named by these fields.
        ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + (strNetworkDiskName);
        ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + (strNetworkDiskName);
        CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA + (strNetworkDiskName);
        CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL + (strNetworkDiskName);
        // 获取缓存的access_key
        mAccessToken = getCacheAccessToken();
        // The client is given whatever token was cached, which is "" when none was saved.
        m_BaiduAPI = new BaiduPCSClient();
        m_BaiduAPI.setAccessToken(mAccessToken);

        // 获取传值
        Intent mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.getExtras() != null) {
                if (mIntent.getExtras().containsKey("extra_file_from_key")) {
                    openFileFromKey = mIntent.getExtras().getString("extra_file_from_key");
                }
                if (mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                    inputFilePath_Netdisk = mIntent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
                }
                if (mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                    mFileModel_NetworkDisk = (FileModel_NetworkDisk) mIntent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
                }
            }
        }
        // Default source key when the caller passes none.
        if (TextUtils.isEmpty(openFileFromKey)) {
            openFileFromKey = "netdisk";
        }

        // 设置为打开详情
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // Without a model there is nothing to show, so the activity closes at once with
        // RESULT_CANCELED, since boolReturnValue is still false. initViews must precede loadData,
        // which writes into the views, and initMenuList must precede onScreenChangenOrPADMenus,
        // which does nothing while the grid is null.
        if (mFileModel_NetworkDisk != null) {
            initViews();
            initMenuList();
            onScreenChangenOrPADMenus();
            loadData();
        } else {
            goBackForResult();
        }
    }

    /**
     * Reads the token from the private preferences file named ACCOUNT_PREFS_NAME_BAIDU under the
     * key ACCESS_KEY_NAME_BAIDU, stores it in mAccessToken and also returns it; returns "" when
     * nothing is saved.
     */
    @SuppressWarnings("static-access")
    private String getCacheAccessToken() {
        SharedPreferences share = getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, this.MODE_PRIVATE);
        mAccessToken = share.getString(ACCESS_KEY_NAME_BAIDU, "");
        return mAccessToken;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with MobclickAgent.onPause below so the analytics library can track when this
        // screen is in the foreground.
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
        // Re-applies the grid column count for the new orientation without rebuilding the menu.
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same result path as the header back button, so the caller always
        // learns whether to refresh.
        goBackForResult();
    }

    /**
     * The single exit path: RESULT_OK with the original launching intent when any operation
     * changed data, otherwise RESULT_CANCELED with no data, then the activity is finished through
     * AppManager. Exceptions are caught and printed.
     */
    private void goBackForResult() {
        try {
            if (boolReturnValue) {
                setResult(Activity.RESULT_OK, getIntent());
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==========================【公共方法】==========================
    /**
     * 界面初始化
     */
    private void initViews() {
        // Header setup: title, a back button wired to goBackForResult, and an open button that
        // starts hidden; loadData shows it only once the file is downloaded.
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opens the local copy recorded in the model; the button is only made visible when
                // isDownload is true.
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
     * 屏幕变化或者切换的时候，动态调整GridView的item的数量
     */
    private void onScreenChangenOrPADMenus() {
        // Column counts: tablet 8 in landscape and 7 in portrait, phone 6 in landscape and 4 in
        // portrait; any other orientation value leaves the count unchanged. Does nothing before
        // initMenuList assigns the grid.
        try {
            if (gridViewMenuList != null) {
                int screenOrientation = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(8);
                        }
                    } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(7);
                        }
                    }
                } else {
                    if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(6);
                        }
                    } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(4);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only attaches the click listener; the items and adapter come later from loadDataMenuList,
     * which every loadData call rebuilds.
     */
    private void initMenuList() {
        gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mListMenuIcons.get(position)) {
                    case R.drawable.selector_button_file_sync:// 同步
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_move:// 移动
                        moveNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_rename:// 重命名
                        renameNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_delete:// 删除
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_unzip:// 解压
                        // A file that exists only on the disk (state 0) is first fetched with
                        // isOpen true, so the 201 handler opens it afterwards; any other state
                        // opens the recorded local copy directly with the archive opener.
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

    /**
     * 加载菜单数据
     */
    private void loadDataMenuList() {
        // Both parallel lists are rebuilt from scratch on each call, so repeated redraws after
        // formatBaiduData do not duplicate items. Sync, move and delete are always present; unpack
        // is appended last for names ending in .zip or .rar in any letter case.
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));// 0 同步
        mListMenuInfos.add(mContext.getString(R.string.move));// 1 移动
        mListMenuInfos.add(mContext.getString(R.string.delete));// 2 删除
        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);// 0 同步
        mListMenuIcons.add(R.drawable.selector_button_file_move);// 1 移动
        mListMenuIcons.add(R.drawable.selector_button_file_delete);// 2 删除
        // ZIP|RAR：解压
        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            // This runs after loadData has set the open button's visibility, so for archives the
            // button stays hidden even when the file is downloaded.
            hideHeaderButtonRight(true);
        }

        QuickAdapter<String> mQuickAdapterMenu = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                // The icon is looked up by row position in the parallel list, so both lists must
                // have the same length.
                helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
            }
        };
        gridViewMenuList.setAdapter(mQuickAdapterMenu);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // 图标／缩略图
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        // Fills the text fields from the model; the path label shows the parent of the network
        // path, not the location of the local copy.
        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        textViewFilePath.setText(GCFileUtils.getFilePathOfParent(mFileModel_NetworkDisk.getFilePath_network()));

        // Maps the state from getBaiduFileState to a label, icon and color. States 2 and 3 share
        // one label and keep the default sync icon and red color; values outside 0 to 4 keep the
        // state-0 label with the network icon in gray.
        int status = mFileModel_NetworkDisk.getFileState();
        String showStatus = mContext.getString(R.string.networkdisk_file_status0);// 状态-未知
        int showIcon = R.drawable.netdisk_state_sync;
        int showColor = R.color.gstar_text_color_red;
        switch (status) {
            case 0:// 网络文件
                showStatus = mContext.getString(R.string.networkdisk_file_status0);
                showIcon = R.drawable.netdisk_state_network;
                showColor = R.color.gstar_text_color_gray;
                break;
            case 1:// 本地同步
                showStatus = mContext.getString(R.string.networkdisk_file_status1);
                showIcon = R.drawable.netdisk_state_download;
                showColor = R.color.gstar_text_color_blue;
                break;
            case 2:// 本地更新
            case 3:// 网络更新
                showStatus = mContext.getString(R.string.networkdisk_file_status2);
                break;
            case 4:// 冲突
                showStatus = mContext.getString(R.string.networkdisk_file_status3);
                showIcon = R.drawable.netdisk_state_conflict;
                showColor = R.color.gstar_text_color_yellow2;
                break;
            default:
                showIcon = R.drawable.netdisk_state_network;
                showColor = R.color.gstar_text_color_gray;
                break;
        }
        textViewFileStatus.setText(showStatus);
        textViewFileStatus.setTextColor(getResources().getColor(showColor));// 设置颜色
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(showIcon, 0, 0, 0);// 设置状态

        // 菜单-文件是否下载
        if (mFileModel_NetworkDisk.isDownload()) {
            hideHeaderButtonRight(false);
        } else {
            hideHeaderButtonRight(true);
        }

        // The generic type icon is set first. For a downloaded drawing type with a stored icon
        // path, that image is loaded over it, with the generic icon as placeholder and fallback,
        // on a dark rounded background.
        int imageIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(imageIcon);
        if (mFileModel_NetworkDisk.isDownload()) {
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                if (!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, imageIcon, imageIcon);
                    imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
                }
            }
        }

        // 菜单数据
        loadDataMenuList();
    }

    /**
     * 显示加载示意中
     */
    private void showDataLoadingProgress() {
        // The dialog is built once and reused. Its cancel button only hides the dialogs and raises
        // boolCancelLoading; a running background request keeps going and its result is dropped.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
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

    /**
     * Can be called when no loading dialog was ever created; exceptions from dismiss are caught
     * and printed.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds one horizontal progress dialog and reuses it. Each call resets the title,
     * message and progress to 0 of 0 and shows it if hidden. Its cancel button hides both dialogs
     * and, when mHttpCancelable is set, cancels that request.
     */
    private void showProgressTask(String msg1, String msg2) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String status) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(msg1);
            mCustomDialogProgressTask.setMessage(msg2);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long max, long value) {
        // 任务栏
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(max, value);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * @param filePath
     *            百度网盘的文件路径
     * @param mFileModel
     *            下载的文件对象
     */
    private void setCacheBaiduNetworkModelOne(String filePath, FileModel_NetworkDisk mFileModel) {
        // Stores the model as JSON in the CACHE_KEY_BAIDU_DATA preferences, keyed by the given
        // path; a later write under the same key replaces the earlier entry, and a null model
        // writes nothing. commit() writes to storage before returning.
        try {
            if (mFileModel != null) {
                String strContentData = JSON.toJSONString(mFileModel);
                SharedPreferences sharedData = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
                sharedData.edit().putString(filePath, strContentData).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param filePath
     *            百度网盘的文件路径
     * @return 获取一条缓存的内容
     */
    private FileModel_NetworkDisk getCacheBaiduNetworkModelOne(String filePath) {
        // Returns null when no entry exists, when the stored text lacks either brace, or when
        // parsing throws.
        try {
            SharedPreferences sharedData = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
            String strContentData = sharedData.getString(filePath, "");
            if (!TextUtils.isEmpty(strContentData)) {
                if (strContentData.contains("{") && strContentData.contains("}")) {
                    return JSON.parseObject(strContentData, FileModel_NetworkDisk.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param filePath
     *            百度网盘的文件路径
     * @return 获取一条 本地文件路径
     */
    private String getCacheBaiduFilePathOne(String filePath) {
        // The local path from the cached model, or "" when the cache has no entry for this network
        // path.
        String strLocalFile = "";
        try {
            FileModel_NetworkDisk mFileModel_Old = getCacheBaiduNetworkModelOne(filePath);
            if (mFileModel_Old != null) {
                strLocalFile = mFileModel_Old.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strLocalFile;
    }

    /**
     * @param filePath
     *            百度网盘的文件路径
     * @param fileSize
     *            百度网盘的文件大小
     * @return 获取本地文件的同步状态 0-网络文件；1-已同步；2-本地更新；3-网络更新；4-冲突
     */
    private int getBaiduFileState(String filePath, long fileSize) {
        // Returns 0 when there is no cache entry or its local file is gone. Otherwise the cached
        // MD5 is compared with a fresh MD5 of the local file, and the cached size with the network
        // size. Example with cached size 100: an unchanged file and network size 100 give 1; an
        // edited file with network size 100 gives 2; an unchanged file with network size 120 gives
        // 3; an edited file with network size 120 gives 4.
        int status = 0;
        try {
            FileModel_NetworkDisk mFileModel_Old = getCacheBaiduNetworkModelOne(filePath);
            if (mFileModel_Old != null) {
                // 根据MD5的值和文件大小判断
                String localFilePath = mFileModel_Old.getFilePath();
                if (GCFileUtils.isFileExist(localFilePath)) {
                    // If the cached model has no MD5, equalsIgnoreCase throws, the catch below
                    // prints it, and the method returns 0.
                    String localOldMD5 = mFileModel_Old.getFileMD5_Old();
                    String localNewMD5 = GCFileUtils.getFileMD5(localFilePath);
                    long localOldSize = mFileModel_Old.getFileSize();
                    long localNewSize = GCFileUtils.getFileSize(localFilePath, false);
                    // 4：如果MD5不一致，且网络文件大小不一致
                    if (!localOldMD5.equalsIgnoreCase(localNewMD5) && localOldSize != fileSize) {
                        status = 4;
                    }
                    // 3：如果MD5一致，但是网络文件大小不一致
                    else if (localOldMD5.equalsIgnoreCase(localNewMD5) && localOldSize != fileSize) {
                        status = 3;
                    }
                    // 1：如果MD5一致，文件大小一致
                    else if (localOldMD5.equalsIgnoreCase(localNewMD5) && localNewSize == fileSize) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                    // 存入本地路径
                    mFileModel_Old.setFilePath(localFilePath);
                    setCacheBaiduNetworkModelOne(filePath, mFileModel_Old);
                } else {
                    setCacheBaiduNetworkModelOne(filePath, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 格式化百度网盘的数据
     */
    private void formatBaiduData() {
        // Refreshes the shown model from the cache: isDownload is true for any state above 0. For
        // drawing types the icon is taken from the local file when downloaded, otherwise it is a
        // thumbnail URL built from the refid; other types get an empty icon. It ends in loadData,
        // so every caller also rebuilds the menu.
        try {
            String strFileIcon = "";
            // 文件状态
            int fileStatus = getBaiduFileState(mFileModel_NetworkDisk.getFilePath_network(), mFileModel_NetworkDisk.getFileSize());
            String localFilePath = getCacheBaiduFilePathOne(mFileModel_NetworkDisk.getFilePath_network());
            boolean isDownload = (fileStatus > 0 ? true : false);// 本地文件是否下载
            if (isDownload) {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(localFilePath);
                }
            } else {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    strFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
                }
            }

            mFileModel_NetworkDisk.setFileIcon(strFileIcon);
            mFileModel_NetworkDisk.setFilePath(localFilePath);
            mFileModel_NetworkDisk.setFileState(fileStatus);// 同步状态
            mFileModel_NetworkDisk.setDownload(isDownload);// 是否已下载

            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步文件
     */
    private void syncNetworkFiles(FileModel_NetworkDisk mFileModel_Old) {
        // 设置为同步文件
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        // 需要更新
        boolReturnValue = true;

        // Dispatches on the state last stored by formatBaiduData: 0 downloads (reusing a matching
        // local file when one exists), 1 only closes dialogs, 2 uploads, 3 downloads, 4 sets the
        // local copy aside and downloads. boolReturnValue is set before any branch, so even a
        // state-1 sync returns RESULT_OK on exit.
        FileModel_NetworkDisk mFileModel = mFileModel_NetworkDisk;

        // 根据索引得到当前的文件信息
        int fileStatus = mFileModel.getFileState();
        // The thumbnail cache of the local copy is cleared before any action, so the next redraw
        // builds it from the new content.
        String localFile = getCacheBaiduFilePathOne(mFileModel.getFilePath_network());
        // 删除图标缓存文件数据
        clearThumbnailPic(localFile);

        switch (fileStatus) {
            case 0:// 网络文件
                checkDownloadFiles(false, mFileModel);
                break;
            case 1:// 本地同步
                hideDataLoadingProgress();
                hideProgressTask();
                break;
            case 2:// 本地更新：上传
                uploadBaiduFiles(mFileModel);
                break;
            case 3:// 网络更新：下载
                downloadBaiduFiles(false, mFileModel);
                break;
            case 4:// 冲突：下载服务器文件并重命名相冲突的文件
                // 本地命名相冲突的文件重命名
                String strMD5Name = GCFileUtils.getFileNameNoExtension(localFile);
                String strMD5ExtensionPoint = GCFileUtils.getFileExtensionPoint(localFile);
                // The conflicted copy gets a name built from its base name, a localized conflict
                // label and its original extension, chosen against the contents of
                // FOLDERCONFLICT_PATH.
                String strMD5 = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strMD5Name + "_" + mContext.getString(R.string.networkdisk_conflict), strMD5ExtensionPoint);
                // 1-移动到冲突文件夹中
                GCFileUtils.renameFile(localFile, strMD5);
                // After the rename the file is still in its original folder, so its path is
                // rebuilt from the old parent before it is moved into the conflict folder.
                String conflictPath = GCFileUtils.getFilePathOfParent(localFile) + strMD5;
                GCFileUtils.moveFileTo(conflictPath, FOLDERCONFLICT_PATH);
                // 2-同时下载服务器数据
                downloadBaiduFiles(false, mFileModel);
                break;
        }

    }

    /**
     * 检测SD卡中是否已存在下载的文件，存在则直接拷贝，否则下载
     */
    @SuppressWarnings("unused")
    private void checkDownloadFiles(boolean isOpen, FileModel_NetworkDisk mFileModel) {
        // Looks for an existing local file matching the model through checkDownloadFilesExists.
        // When one exists it is copied instead of fetched, and the same 201 message a download
        // uses is posted, so both routes end in the handler. Only Resources.NotFoundException is
        // caught here; other exceptions reach the caller.
        try {
            // 判断资源下载目录路径是否存在重复文件，重名文件直接拷贝过去
            String strLocalFile = GCFileUtils.checkDownloadFilesExists(mFileModel);
            if (GCFileUtils.isFileExist(strLocalFile)) {
                // 需要改的文件目标(SD卡中可能存在相同的文件名的问题，所以需要重命名存入)
                String filename = mFileModel.getFileName();
                // 百度网盘取路径判断
                String filePathNetwork = mFileModel.getFilePath_network();
                // Each network path gets its own folder named by the MD5 of that path, so
                // same-named files from different disk folders do not collide locally.
                String saveDownFile = FOLDERDOWNLOAD_PATH + File.separator + GCStringUtils.getMD5String(filePathNetwork) + File.separator;
                // 创建存储目录
                GCFileUtils.createDir(saveDownFile);

                long totalBytes = mFileModel.getFileSize();
                showProgressTask(mContext.getResources().getString(R.string.download), mFileModel.getFileName());
                // Progress is shown in two fixed steps: a third before the copy and full after it,
                // using integer division, e.g. 900 bytes shows 300 and 10 bytes shows 3.
                showProgressTaskValue(totalBytes, totalBytes / 3 * 1);

                // 拷贝文件
                GCFileUtils.copyFileTo(strLocalFile, saveDownFile);
                // The copy keeps the source file's name, so it is renamed to the disk file's name;
                // the returned path is the one recorded, cached and sent to the handler.
                String saveDownFile2 = GCFileUtils.renameFile(saveDownFile + GCFileUtils.getFileName(strLocalFile), filename);
                // 赋值新的地址
                mFileModel.setFilePath(saveDownFile2);
                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(saveDownFile2));
                // 记录本地缓存文件关系，Key为网盘路径
                setCacheBaiduNetworkModelOne(mFileModel.getFilePath_network(), mFileModel);
                showProgressTaskValue(totalBytes, totalBytes);

                // 线程通知
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 201;
                message.obj = saveDownFile2;
                // arg1 tells the 201 handler whether to open the file (100) or only show a toast
                // (-100).
                if (isOpen) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);
            } else {
                downloadBaiduFiles(isOpen, mFileModel);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = 310;
            handlerFragmentChild.sendMessage(message);
        }
    }

    /**
     * 重命名
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk mFileModel) {
        // The dialog is pre-filled with the name minus its extension, and on OK the model's file
        // type is appended again, so the extension cannot be changed here. Empty input only shows
        // a toast and does not call dismiss.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 设置为重命名
                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                    String newFileName = builder.getEditText().getText().toString().trim();

                    if (TextUtils.isEmpty(newFileName)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                    } else {
                        // e.g. input "plan" with file type "dwg" becomes "plan.dwg", placed in the
                        // parent folder of the current network path.
                        newFileName = newFileName + "." + mFileModel.getFileType();
                        String sourceFilePath = mFileModel.getFilePath_network();// 路径/199.dwg
                        String newFilePath = GCFileUtils.getFilePathOfParent(mFileModel.getFilePath_network()) + File.separator + newFileName;// 路径/1.dwg
                        renameBaiduFiles(sourceFilePath, newFilePath);

                        dialog.dismiss();
                    }
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mFileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());

            dialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动
     */
    private void moveNetworkFiles(FileModel_NetworkDisk item) {
        // Passes the single network path to FileUploadBaiduActivity as a one-element array, with
        // the localized move label as the operation type; request code 121 is matched in
        // onActivityResult.
        try {
            List<String> listFiles = new ArrayList<>();
            listFiles.add(item.getFilePath_network());
            Intent intent = new Intent(mContext, FileUploadBaiduActivity.class);
            intent.putExtra("file_operation_type", mContext.getString(R.string.move));
            intent.putExtra("filePathArray", listFiles.toArray(new String[listFiles.size()]));
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除资源
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel) {
        // Nothing happens unless the user confirms; confirming starts deleteBaiduFiles, which
        // shows its own loading dialog.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // 设置为删除
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                hideDataLoadingProgress();
                deleteBaiduFiles(mFileModel);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    /**
     * 重命名
     */
    private void renameBaiduFiles(final String oldName, final String newName) {
        // Runs the rename on a background thread; success means errorCode 0. It posts 800 with the
        // new path or 801 otherwise, and a thrown exception also ends in 801; nothing is posted
        // when the user cancelled the loading dialog meanwhile.
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean boolRenamed = m_BaiduAPI.rename(oldName, newName).errorCode == 0;

                    if (!boolCancelLoading) {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = boolRenamed ? 800 : 801;
                        message.obj = newName;
                        handlerFragmentChild.sendMessage(message);
                    }
                } catch (Exception e) {
                    if (!boolCancelLoading) {
                        e.printStackTrace();
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 801;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * 删除资源
     */
    private void deleteBaiduFiles(final FileModel_NetworkDisk mFileModel) {
        // Same pattern as renameBaiduFiles: 900 when errorCode is 0, 901 otherwise or on an
        // exception, and nothing once the user has cancelled.
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean boolDeleted = m_BaiduAPI.deleteFile(mFileModel.getFilePath_network()).errorCode == 0;

                    if (!boolCancelLoading) {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = boolDeleted ? 900 : 901;
                        handlerFragmentChild.sendMessage(message);
                    }
                } catch (Exception e) {
                    if (!boolCancelLoading) {
                        e.printStackTrace();
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 901;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * 下载资源
     */
    private void downloadBaiduFiles(boolean isOpen, FileModel_NetworkDisk mFileModel) {
        // The model is cached under its network path before the task starts, so the entry exists
        // before the download finishes. The task is handed handlerFragmentChild, whose 201 and 401
        // cases handle download outcomes in this class.
        try {
            // 提前记录本地缓存文件关系，Key为百度网盘路径
            setCacheBaiduNetworkModelOne(mFileModel.getFilePath_network(), mFileModel);

            BaiduDownloadFile baiduDownloadFile = new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, mFileModel, strNetworkDiskName, isOpen, null);
            baiduDownloadFile.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传资源
     */
    private void uploadBaiduFiles(FileModel_NetworkDisk mFileModel) {
        // Does nothing when checkNetworkAvailable(true) returns false or the local file recorded
        // in the model is missing. The upload targets inputFilePath_Netdisk, the folder passed in
        // the intent.
        try {
            // 判断网络是否可用
            if (checkNetworkAvailable(true)) {
                File file = new File(mFileModel.getFilePath());
                if (file.exists()) {
                    BaiduUploadFile baiduUploadFile = new BaiduUploadFile(mContext, handlerFragmentChild, m_BaiduAPI, inputFilePath_Netdisk, file);
                    baiduUploadFile.execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful move (request 121 with RESULT_OK) matters here: the file has left this
     * folder, so the screen closes and tells its own caller to refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 121) {
            // 移动文件成功
            boolReturnValue = true;
            goBackForResult();
        }
    }

    // =====================【接收EventBus】=====================
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Event code 1118481 carries a Boolean; true recomputes the state, redraws, and marks the
     * result as changed, while false changes nothing.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 1118481:
                boolean canEdit3D = (Boolean) event.getData();
                if (canEdit3D) {
                    // 需要更新
                    boolReturnValue = true;
                    formatBaiduData();
                }
                break;
        }
    }
}
