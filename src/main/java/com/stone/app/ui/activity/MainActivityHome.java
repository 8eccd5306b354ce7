/*
 * Runs the app's home screen: a drag-open left menu showing account, storage and VIP state, plus
 * four bottom tabs, each backed by a tagged fragment that is hidden or shown in place. Startup
 * work runs only after the third-party SDKs report loaded, then it is spread out over time through
 * delayed messages to handlerMainActivity: account refresh, a local drawing scan, clipboard
 * share-code pickup and VIP tips. Storage permission goes through a dialog, the runtime request,
 * and on Android 11+ the all-files access settings screen; onResume finishes whichever step the
 * user left for. Event-bus codes from elsewhere in the app drive login refreshes, message badges
 * and tab switches, while the fragments receive edit and top-tab messages through Handlers they
 * register here.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.special.ResideMenu6.x.DragLayout;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.app.ui.fragment.FragmentTab3;
import com.stone.app.ui.view.PopupWindowsFileAdd;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCClipboardManagerUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.GoogleSubscriptionManager;
import com.stone.zxing.client.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * APP主界面
 */
public class MainActivityHome extends BaseActivity implements OnClickListener {
    /**
     * 是否已经授权访问存储设备
     **/
    public boolean boolFirstHasStoragePermission = false;
    /**
     * Mirrors the drag menu's state: set to true in the DragListener onOpen callback and to false
     * in onClose, and public so other code can read it.
     */
    public boolean boolLeftMenusOpenStatus = false;
    /**
     * Rebuilt on every tap of viewMiddleNew, so each tap gets a new popup and a new selection
     * callback.
     */
    private PopupWindowsFileAdd mPopupWindowsFileAdd;
    private DragLayout dragLayoutMenus;
    private View viewUserInfoShow;
    private ImageView imageViewEmail_Check;
    private TextView textViewUserNickName;
    private ProgressBar progressBarStorage;
    private TextView textViewUserStorage;
    private TextView textViewAD_Show;
    private TextView textViewMessageCount;
    private RCView_ImageView roundImageViewUserHead;
    private TextView textViewUserLogin;
    private ImageView imageViewTopMyCenter;
    private RadioGroup radioGroupTopBar;
    private RadioGroup radioGroupBottomBar;
    private Context mContext;
    /**
     * Index 0–3 of the visible bottom tab, written by changeUI and changeTopUI. sendMessageEdit,
     * sendMessageTab and onActivityResultFragment use it to pick the fragment or Handler, and the
     * permission callback uses it to reload FragmentTab1 only when that tab is on screen.
     */
    public int intRadioGroupBottomBarCurrentIndex;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Filled by the setHandlerTabN methods; each stays null until its fragment registers itself.
     */
    private Handler handlerFragmentTab0;
    private Handler handlerFragmentTab1;
    private Handler handlerFragmentTab2;
    private Handler handlerFragmentTab3;
    /**
     * Holds the checked bottom RadioButton's view id, not an index; changeUI passes it to
     * changeTopUI.
     */
    private int intRadioGroupBottomBarSelected;
    private int intRadioGroupTopBarSelected;
    /**
     * Set just before the all-files access settings screen is launched, so checkAndroid11 opens
     * that screen at most once per pending request; onResume clears it only after access is
     * granted.
     */
    private boolean boolAndroid11PermissionAll = false;//是否执行过11版本以上申请权限
    /**
     * Raised only when the refusal dialog sends the user to the app settings page; onResume then
     * checks storage permission once more and lowers it whatever the result.
     */
    private boolean boolPermissionSetting = false;//是否点击过设置按钮
    /**
     * The anonymous Handler is created on the main thread during construction, so it uses the main
     * looper and every case below runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerMainActivity = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        List<ActivityMessageModel> messagePushTemp = new ArrayList<>();
                        if (msg.obj != null) {
                            messagePushTemp = (List<ActivityMessageModel>) msg.obj;
                        }
                        // The badge count comes from ApplicationStone again; msg.obj is only cast
                        // and does not affect what is shown.
                        showMessageNewCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                /**申请存储权限**/
                case 333:
                    // Once READ_EXTERNAL_STORAGE is stored as refused, nothing happens here. If
                    // storage permission is still missing, the explanatory dialog comes first; if
                    // it is already granted, requestPermissionsForApp runs directly so the granted
                    // callback can start data migration.
                    if (!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (!com.stone.permission.PermissionsUtil.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {//没有授权
                            beforPermissionsShow();
                        } else {
                            requestPermissionsForApp();
                        }
                    }
                    break;
                /**定时刷新账户信息**/
                case 444:
                    getAppMessage(mContext);
                    loadLoginStatus();
                    // Reschedules itself: 1000 * 60 * 15 = 900000 ms, which is 15 minutes. The
                    // loop stops only when onDestroy removes all pending messages.
                    handlerMainActivity.sendEmptyMessageDelayed(444, 1000 * 60 * 15);
                    break;
                case 555:
                    getAppMessage(mContext);
                    // Sent by resetDragLayout 200 ms after it closed an open menu, so the menu
                    // reopens with its new width and the message list is fetched again.
                    dragLayoutMenus.open();
                    break;
                case 777:
                    // getLocalFileDWG_Background may post 777 again itself, so this case can
                    // repeat every 20 seconds.
                    getLocalFileDWG_Background();
                    break;
                case 888:
                    receiveShareCode();
                    break;
                case 999:
                    showUserVIP_ExpireTips(mContext);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Double-back-to-exit window in milliseconds; touchTime holds the time of the last back press
     * that showed the exit toast.
     */
    private long waitTime = 2000;
    private long touchTime = 0;
    // 顶部RadioGroup Index
    private int intRadioGroupTopBarCurrentIndex = 0;

    /**
     * The window flags must be set before setContentLayout, and the status bar padding must be
     * applied after the views exist, so the order below matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // KitKat and above get a translucent status bar. The next check uses a strict greater-than
        // on M, so it replaces that flag with a transparent, app-drawn status bar only from API 24
        // on; API 19–23 keep the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window2 = getWindow();
            window2.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Views have to be inflated before mContext is used and before initDragLayout and initView
        // call findViewById.
        setContentLayout(R.layout.activity_main_qq6);
        mContext = this;


        // initDragLayout also sizes the left menu spacer through loadDragLayoutData, so the layout
        // has to be set already.
        initDragLayout();
        initView();

        hideBaseHeader();


        // With fitsSystemWindows off, content draws under the status bar. Padding each direct
        // child of the drag layout by the status bar height keeps both the menu and the main panel
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (dragLayoutMenus == null) {
                dragLayoutMenus = (DragLayout) findViewById(R.id.dragLayoutMenus);
            }
            baseView.setFitsSystemWindows(false);
            int statusHeight = GCStatusBarUtils.getStatusBarHeight(this);
            for (int i = 0; i < this.dragLayoutMenus.getChildCount(); i++) {
                this.dragLayoutMenus.getChildAt(i).setPadding(0, statusHeight, 0, 0);
            }
        }

        // Runs the startup tasks now, or returns early and waits for event 69904 if the SDKs are
        // not ready yet.
        receiveAllowUserAgreement_After();
    }

    /**
     * 接收用户手动允许用户使用协议后启动需要运行的任务
     */
    private void receiveAllowUserAgreement_After() {
        // Nothing below may run before the SDKs have loaded. onReceiveEvent calls this method
        // again on code 69904, and only when this activity is on top.
        if (!ApplicationStone.getInstance().boolAppThirdSDKLoad_Success) {
            return;
        }
        // Records whether storage was already granted when startup work began; the flag is public
        // so other code can read it.
        boolFirstHasStoragePermission = com.stone.permission.PermissionsUtil.hasPermissionStorage(mContext);
        loadLoginStatus();
        //移动历史缓存数据
        ApplicationStone.getInstance().moveAppCacheData_TO_AndroidData();
        // Staggered start: the account refresh loop after 1 s, the drawing scan after 2 s, the
        // clipboard share check after 3 s and the VIP expiry tips after 5 s. This keeps the first
        // frame from doing all of it at once.
        handlerMainActivity.sendEmptyMessageDelayed(444, 1000);
        handlerMainActivity.sendEmptyMessageDelayed(777, 1000 * 2);//获取本地手机里的所有DWG缓存图片路径保存
        handlerMainActivity.sendEmptyMessageDelayed(888, 1000 * 3);

        handlerMainActivity.sendEmptyMessageDelayed(999, 1000 * 5);
        startTaskAppFunctionPoint();//获取APP功能点
        startTaskUserPermission();//获取权限
        startTaskAppParams();//获取系统参数
        userInfo(mContext);//获取用户信息
        startTaskAppUpgrade(10);
        agreementUserGrant(mContext);
        //获取卡片
        showCardMessage(this, "GstarCAD_Home_Card_Text");
        showCardMessage(this, "GstarCAD_Home_Card_Image");

        addUpush_Tag("HOMEPAGE");
        // Ties or unties Umeng analytics to the stored user id according to the current login
        // check.
        if (checkUserLogin()) {
            MobclickAgent.onProfileSignIn(AppSharedPreferences.getInstance().getUserId());
        } else {
            MobclickAgent.onProfileSignOff();
        }

    }

    /**
     * 检测是否是11版本以上的系统
     */
    private void checkAndroid11() {
        // API 30 is Android 11, where broad file access depends on
        // Environment.isExternalStorageManager rather than the runtime storage permissions. If
        // access is missing, the settings screen is opened once and onResume completes the flow;
        // if access is granted, migration starts at once.
        if (Build.VERSION.SDK_INT >= 30) {//Android11及以上系统才进行存储权限的申请
            if (!Environment.isExternalStorageManager()) {
                //跳转到全文件访问权限界面
                if (!boolAndroid11PermissionAll) {
                    boolAndroid11PermissionAll = true;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance()));
                    intent.setData(uri);
                    startActivity(intent);
                }
            } else {
                GCLogUtils.d("已经获取全局文件管理权限");
                runMoveData();
            }
        }
    }

    /**
     * 迁移数据
     */
    public void runMoveData() {
        // Moves the old data off the UI thread on AppThreadManager's worker, and logs the elapsed
        // milliseconds when it is done.
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();//开始迁移历史数据
                ApplicationStone.getInstance().moveGstarCAD_TO_AndroidData();
                long duration = System.currentTimeMillis() - start;
                String info = "数据迁移完成,总耗时=" + duration;
                GCLogUtils.i(TAG, info);
            }
        });
    }

    /**
     * When the permission is missing and was refused before, the runtime dialog is skipped and the
     * refusal prompt is shown instead, because that prompt can clear the flag or send the user to
     * settings. In every other case both READ and WRITE storage permissions are requested
     * together.
     */
    public void requestPermissionsForApp() {
        if (!com.stone.permission.PermissionsUtil.hasPermissionStorage(mContext)) {//没有授权
            if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {//是否拒绝了访问存储设备：读取和写入,不在提示弹窗
                refusePermissions(false);
                return;
            }
        }
        com.stone.permission.PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // Below Android 11 the runtime grant is enough to migrate data; from Android 11
                // on, migration waits for all-files access.
                if (Build.VERSION.SDK_INT < 30) {
                    //请求存储读取和写入权限成功迁移数据
                    runMoveData();
                } else {
                    //申请文件管理权限后执行数据迁移
                    checkAndroid11();
                }

                GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                // Only the local-files tab depends on storage, so it reloads when the grant
                // arrives while it is visible.
                if (intRadioGroupBottomBarCurrentIndex == 1) {
                    FragmentTab1 fragment = (FragmentTab1) mFragmentManager.findFragmentByTag("FragmentTab1");
                    if (fragment != null) {
                        fragment.loadData();
                    }
                }

            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                // shouldShowRequestPermissionRationale returns false once a permission is
                // permanently denied. If any denied permission is in that state, both the refused
                // and the not-ask flags are stored and the method returns; otherwise only the
                // refused flag is set, so the user can be asked again later.
                for (String p : permission) {
                    //是否还会提示弹窗
                    if (!shouldShowRequestPermissionRationale(p)) {
                        //提示不会再弹窗
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);

                        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                        return;
                    }
                }
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 拒绝授权后的提示
     */
    private void refusePermissions(boolean showWindows) {
        // Refusal prompt. On the positive button, a stored not-ask flag means the system will not
        // show the request again, so the user is sent to app settings and boolPermissionSetting
        // makes onResume check the result. Without that flag, the refused flag is cleared before
        // calling requestPermissionsForApp; otherwise the call would short-circuit straight back
        // into this dialog.
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.account_user_permission_storage), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialoger, int whichButtonClick) {
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            boolPermissionSetting = true;
                            dialoger.dismiss();
                            com.stone.permission.PermissionsUtil.gotoSetting(MainActivityHome.this);
                            return;
                        }
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                        requestPermissionsForApp();
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialoger, int whichButtonClick) {

                    }
                });
        mMikyouCommonDialog.showDialog();
    }

    private MikyouCommonDialog beforPermissionsDialog;

    /**
     * The dialog is kept in a field so repeated 333 messages do not stack copies while one is
     * showing. Both buttons set the field to null, so the next call builds a fresh dialog.
     */
    public void beforPermissionsShow() {
        if (beforPermissionsDialog != null) {
            if (beforPermissionsDialog.isShowingDialog()) {
                return;
            }
        }
        beforPermissionsDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.account_user_permission_storage_title), mContext.getString(R.string.account_user_permission_storage_content), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialoger, int whichButtonClick) {
                        beforPermissionsDialog = null;
                        requestPermissionsForApp();
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialoger, int whichButtonClick) {
                        beforPermissionsDialog = null;
                        // Cancel stores both refused and not-ask flags, so case 333 stays silent
                        // from then on and a later refusal prompt goes to app settings instead of
                        // asking again.
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    }
                });
        beforPermissionsDialog.showDialog();
    }

    /**
     * Called from onResume. Each call deletes the old welcome drawing from the work path and from
     * recents. Only while this version code's start count is below 1, the sample drawings are
     * seeded into recents and default folders are added to favorites.
     */
    private void autoRecentOpenFiles() {
        //清除旧的欢迎文件
        String szWelcomeBox = ApplicationStone.getInstance().getAppWorkPath() + "/CH_GPS_Fire Pump.dwg";
        GCFileUtils.deleteFile(szWelcomeBox);
        ApplicationStone.getInstance().removeRecentOpenFiles(szWelcomeBox);
        //复制示例文件并加入最近打开
        int startCount = AppSharedPreferences.getInstance().getAppStartCount(GCDeviceUtils.getAppVersionCode(ApplicationStone.getInstance()));
        // The start count is read once, before setAppStartCount below, so the favorites block
        // later in this method sees the same value within one call.
        if (startCount < 1) {
            if (ApplicationStone.getInstance().getRecentOpenFile().size() < 1) {
                String sourcePath = ApplicationStone.getInstance().getAppSamplePath();
                File[] openSamples = new File(sourcePath).listFiles();
                if (openSamples != null && openSamples.length > 0) {
                    for (File ends : openSamples) {
                        // Chinese devices get files whose names start with "Sample.dwg"; all
                        // others get files starting with "English Advanced Construction.dwg". Only
                        // files in the sample directory are considered.
                        if (GCDeviceUtils.checkLanguageChinese()) {
                            if (ends != null && ends.getName().startsWith("Sample.dwg")) {
                                String savePath = ends.getPath();
                                // If copying to the work path fails, savePath still points at the
                                // sample directory, so recents then refers to the original sample
                                // file.
                                if (GCFileUtils.copyFileTo(savePath, ApplicationStone.getInstance().getAppWorkPath())) {
                                    savePath = ApplicationStone.getInstance().getAppWorkPath() + GCFileUtils.getFileName(savePath);
                                }
                                ApplicationStone.getInstance().setRecentOpenFile(savePath, "local");

                            }
                        } else {
                            if (ends != null && ends.getName().startsWith("English Advanced Construction.dwg")) {
                                String savePath = ends.getPath();
                                if (GCFileUtils.copyFileTo(savePath, ApplicationStone.getInstance().getAppWorkPath())) {
                                    savePath = ApplicationStone.getInstance().getAppWorkPath() + GCFileUtils.getFileName(savePath);
                                }
                                ApplicationStone.getInstance().setRecentOpenFile(savePath, "local");
                            }

                        }
                    }
                    // The start count is recorded only when the sample directory listed at least
                    // one file. If the directory is missing or empty, the count stays below 1 and
                    // seeding is tried again on the next resume.
                    AppSharedPreferences.getInstance().setAppStartCount(GCDeviceUtils.getAppVersionCode(ApplicationStone.getInstance()));
                }
            }
        }

        //自动添加收藏文件夹

        if (startCount < 1) {
            if (ApplicationStone.getInstance().getFavoriteFile().size() < 1) {
                // Below Android 11 two messaging-app download folders are added as well; the
                // Download folder is added on every version.
                if (!GCDeviceUtils.checkAndroid11()) {
                    ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardFilesPath_QQ(), "local");
                    ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardFilesPath_WeiXin(), "local");
                }
                ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardDownloadPath(), "local");
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetDragLayout();
        GCEventBusUtils.sendEvent(new EventBusData<Object>(2236962, true));
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including coming back from the settings screens
        // opened by the permission flow.
        super.onResume();
        startTaskAuthServerList("");
        //11 以上版本
        if (Build.VERSION.SDK_INT >= 30) {
            //判断之前是否已经执行过获取全局权限的申请
            if (boolAndroid11PermissionAll) {
                // Finishes the Android 11 flow: when the user comes back with all-files access
                // granted, migration starts and the flag is cleared so it runs once. If access is
                // still missing, the flag stays set and is checked again on the next resume.
                if (Environment.isExternalStorageManager()) {
                    GCLogUtils.d("已经获取全局文件管理权限");
                    runMoveData();
                    boolAndroid11PermissionAll = false;
                }
            }
        }

        //拒绝存储权限如果跳转过设置页面，需要再次检测是否授权
        if (boolPermissionSetting) {
            // Only below Android 11 does a grant made in app settings trigger migration here; from
            // Android 11 on, migration waits for all-files access.
            if (com.stone.permission.PermissionsUtil.hasPermissionStorage(mContext)) {
                if (Build.VERSION.SDK_INT < 30) {
                    //其他版本申请完存储权限后迁移历史数据
                    runMoveData();
                }
            }
            boolPermissionSetting = false;
        }
        /**
         * 检测自动添加的欢迎使用文件盒子
         */
        if (ApplicationStone.getInstance().getRecentOpenFile().size() <= 1) {
            autoRecentOpenFiles();
        }
    }

    @Override
    public void onDestroy() {
        // Drops every pending message, including the self-renewing 15-minute account refresh, so
        // no handler case touches views after the activity is destroyed.
        handlerMainActivity.removeCallbacksAndMessages(null);
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While a file list is in edit mode, back sends event 4473924 to end the edit and the
            // activity stays open.
            if (AppSharedPreferences.getInstance().getAppListDataEditMode()) {
                //文件列表删除模式退出删除
                GCEventBusUtils.sendEvent(new EventBusData<Object>(4473924, true));
                return;
            }
            //再按一次退出
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and stores 10000. A second press at
            // 11500 ms is 1500 ms later, below 2000, so the app exits. A second press at 12500 ms
            // instead shows the toast again and restarts the window.
            if ((currentTime - touchTime) >= waitTime) {
                Toast.makeText(this, getResources().getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                // 双击退出
                AppManager.getInstance().AppExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An open menu cannot just be resized in place. It is re-bound, closed, and reopened through
     * message 555 after 200 ms, while loadDragLayoutData applies the new width ratio in either
     * case.
     */
    private void resetDragLayout() {
        if (dragLayoutMenus.isOpened()) {
            initDragLayout();
            dragLayoutMenus.close();
            handlerMainActivity.sendEmptyMessageDelayed(555, 200);
        }
        //设置自适应布局比例
        loadDragLayoutData();

    }

    private void loadDragLayoutData() {
        // Width ratio of the left menu: 0.35 on a landscape tablet, 0.5 on a portrait tablet, 0.8
        // on a portrait phone and 0.5 on a landscape phone.
        float fTempScale = 0.5f;
        if (GCDeviceUtils.isTablet(ApplicationStone.getInstance())) {
            if (!GCDeviceUtils.isScreenOriatationPortrait(ApplicationStone.getInstance())) {
                fTempScale = 0.35f;
            }
        } else {
            if (GCDeviceUtils.isScreenOriatationPortrait(ApplicationStone.getInstance())) {
                fTempScale = 0.8f;
            }
        }
        // A width of 0 with a weight lets LinearLayout size the spacer by its share of the
        // weights. The same ratio is passed to DragLayout so the slide distance matches the
        // spacer.
        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, fTempScale);
        View v = findViewById(R.id.viewLeftBarWidth);
        v.setLayoutParams(LayoutParams);
        dragLayoutMenus.setLeftBarScale(fTempScale);
    }

    private void initDragLayout() {

        // Called from onCreate and again from resetDragLayout, so the view is looked up and its
        // listener attached again each time.
        dragLayoutMenus = findViewById(R.id.dragLayoutMenus);

        dragLayoutMenus.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {
                try {
                    boolLeftMenusOpenStatus = true;
                    // Event 1192737 comes back to onReceiveEvent, which swaps the top-left icon
                    // between its open and closed forms.
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(1192737, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose() {
                try {
                    boolLeftMenusOpenStatus = false;
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(1192737, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrag(float percent) {

            }
        });

        //设置自适应布局比例
        loadDragLayoutData();
    }

    /**
     * Wires every menu and account control to this activity's onClick, sets language-based
     * visibility, builds the top bar, and shows the first tab.
     */
    private void initView() {
        viewUserInfoShow = findViewById(R.id.viewUserInfoShow);
        findViewById(R.id.viewUserInfoClick).setOnClickListener(this);
        roundImageViewUserHead = findViewById(R.id.roundImageViewUserHead);
        roundImageViewUserHead.setOnClickListener(this);
        imageViewEmail_Check = findViewById(R.id.imageViewEmail_Check);
        imageViewEmail_Check.setOnClickListener(this);
        textViewUserNickName = findViewById(R.id.textViewUserNickName);
        progressBarStorage = findViewById(R.id.progressBarStorage);
        textViewUserStorage = findViewById(R.id.textViewUserStorage);
        this.textViewUserLogin = (TextView) findViewById(R.id.textViewUserLogin);
        textViewUserLogin.setOnClickListener(this);

        textViewAD_Show = findViewById(R.id.textViewAD_Show);
        // 添加下划线
        textViewAD_Show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewAD_Show.setOnClickListener(this);

        findViewById(R.id.viewMessage).setOnClickListener(this);
        textViewMessageCount = findViewById(R.id.textViewMessageCount);
        findViewById(R.id.buttonUpgradeVIP).setOnClickListener(this);

        findViewById(R.id.viewActivityContribution).setOnClickListener(this);

        findViewById(R.id.buttonMenusHelp).setOnClickListener(this);
        findViewById(R.id.buttonMenusCAD_Skills).setOnClickListener(this);
        findViewById(R.id.buttonMenusSocial).setOnClickListener(this);
        findViewById(R.id.buttonMenusFeedBack).setOnClickListener(this);
        findViewById(R.id.buttonMenusPraise).setOnClickListener(this);
        findViewById(R.id.buttonMenusShare).setOnClickListener(this);
        findViewById(R.id.buttonMenusQRCode).setOnClickListener(this);
        // The QR scanner entry keeps its click handler but is hidden here; onClick still handles
        // it if it is made visible again.
        findViewById(R.id.buttonMenusQRCode).setVisibility(View.GONE);
        findViewById(R.id.buttonMenusAbout).setOnClickListener(this);
        findViewById(R.id.viewMenusSetting).setOnClickListener(this);
        findViewById(R.id.viewMenusQQ).setOnClickListener(this);
        findViewById(R.id.viewMiddleNew).setOnClickListener(this);

        // Language decides which contact entries show; the social entry is then hidden in every
        // case by the next statement. loadLoginStatus later decides the CAD skills entry again
        // from the stored skills URL.
        if (!checkLanguageChinese()) {
            findViewById(R.id.buttonMenusSocial).setVisibility(View.VISIBLE);
            findViewById(R.id.viewMenusQQ).setVisibility(View.GONE);
            findViewById(R.id.buttonMenusCAD_Skills)
                    .setVisibility(View.GONE);
        } else {
            findViewById(R.id.buttonMenusSocial).setVisibility(View.GONE);
            findViewById(R.id.viewMenusQQ).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonMenusCAD_Skills).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.buttonMenusSocial).setVisibility(View.GONE);
        //顶部栏布局
        initTopBar();
        //设置首页底部栏默认选中
        radioGroupBottomBar = findViewById(R.id.radioGroupBottomBar);
        // The listener is attached before the first tab is shown, so later user taps go through
        // changeUI as well.
        radioGroupBottomBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                GCLogUtils.d("RadioButton=" + checkedId);
                intRadioGroupBottomBarSelected = checkedId;
                changeUI(intRadioGroupBottomBarSelected);
            }
        });
        // The selected id is stored before changeUI, because changeUI passes this field, not its
        // own argument, on to changeTopUI.
        intRadioGroupBottomBarSelected = R.id.radioButton0;
        changeUI(R.id.radioButton0);
        //消息提醒
        int intNewCount = ApplicationStone.getInstance().getActivityMessageNewCount();
        // Fills the message badge from the stored count before any network refresh arrives.
        refreshMessageCount(intNewCount);

    }

    /**
     * 设置顶部header布局内容是否显示
     *
     * @param boolVisibility
     */
    public void setMainHeaderViewVisibility(boolean boolVisibility) {
        // Toggles main_header_view; initTopBar calls it with false, so the header starts hidden.
        if (boolVisibility) {
            findViewById(R.id.main_header_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.main_header_view).setVisibility(View.GONE);
        }
    }

    /**
     * 设置底部footer布局内容是否显示
     *
     * @param boolVisibility
     */
    public void setMainFooterViewVisibility(boolean boolVisibility) {
        // Toggles main_footer_view between visible and gone; nothing in this class calls it.
        if (boolVisibility) {
            findViewById(R.id.main_footer_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.main_footer_view).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Header
     */
    private void initTopBar() {
        // Top tab index rule: radioButton0 maps to 0 and any other button to 1. After relabeling,
        // the current tab's fragment is told through sendMessageTab.
        setMainHeaderViewVisibility(false);
        this.imageViewTopMyCenter = (ImageView) findViewById(R.id.imageViewTopMyCenter);
        imageViewTopMyCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftMenus();
            }
        });
        //点击管理文件
        findViewById(R.id.buttonTopMyManage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知每个分页启动编辑
                sendMessageEdit();
            }
        });
        radioGroupTopBar = (RadioGroup) findViewById(R.id.radioGroupTopBar);
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                intRadioGroupTopBarSelected = checkedId;
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                } else {
                    intRadioGroupTopBarCurrentIndex = 1;
                }
                changeTopUI(intRadioGroupTopBarSelected, intRadioGroupBottomBarSelected);
                sendMessageTab();
            }
        });
        intRadioGroupTopBarSelected = R.id.radioButton0;
    }

    /**
     * 打开左侧菜单
     */
    public void openLeftMenus() {
        // Opens the drag menu directly; the DragListener then updates the open flag and the icon
        // through the event bus.
        dragLayoutMenus.open();
        JNIMethodCall.setUmengDataAnalysis("CALL_CMD_MENU");
    }

    /**
     * Relabels the two top tab buttons to match the bottom tab and updates the bottom index. The
     * first two children of radioGroupTopBar must be RadioButtons for the casts to hold. topID is
     * not read.
     */
    private void changeTopUI(int topID, int bottomID) {
        switch (bottomID) {
            case R.id.radioButton0://首页
                intRadioGroupBottomBarCurrentIndex = 0;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab1));
                break;
            case R.id.radioButton1://本地
                intRadioGroupBottomBarCurrentIndex = 1;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_local));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_local_tab1));
                break;
            case R.id.radioButton2://云盘
                intRadioGroupBottomBarCurrentIndex = 2;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_cloud_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));
                break;
            case R.id.radioButton3://网盘
                intRadioGroupBottomBarCurrentIndex = 3;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));
                break;
            default:
                break;
        }
    }

    /**
     * Each call opens a new transaction, hides every tab fragment already added, and creates the
     * ones missing. Only the selected one is then shown, or added under its tag, so the other
     * fragments keep their state while hidden.
     */
    private void changeUI(int selectID) {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        String FragmentTag = "";

        Fragment currentFragment = null;
        FragmentTab0 fragment0 = (FragmentTab0) mFragmentManager.findFragmentByTag("FragmentTab0");
        FragmentTab1 fragment1 = (FragmentTab1) mFragmentManager.findFragmentByTag("FragmentTab1");
        FragmentTab2 fragment2 = (FragmentTab2) mFragmentManager.findFragmentByTag("FragmentTab2");
        FragmentTab3 fragment3 = (FragmentTab3) mFragmentManager.findFragmentByTag("FragmentTab3");
        if (fragment0 != null) {
            mFragmentTransaction.hide(fragment0);
        } else {
            fragment0 = FragmentTab0.newInstance("", 0);
        }
        if (fragment1 != null) {
            mFragmentTransaction.hide(fragment1);
        } else {
            fragment1 = FragmentTab1.newInstance("", 0);
        }
        if (fragment2 != null) {
            mFragmentTransaction.hide(fragment2);
        } else {
            fragment2 = FragmentTab2.newInstance("", 0);
        }
        if (fragment3 != null) {
            mFragmentTransaction.hide(fragment3);
        } else {
            fragment3 = FragmentTab3.newInstance("", 0);
        }


        switch (selectID) {
            case R.id.radioButton0://首页
                intRadioGroupBottomBarCurrentIndex = 0;
                FragmentTag = "FragmentTab0";
                currentFragment = fragment0;
                break;
            case R.id.radioButton1://本地
                intRadioGroupBottomBarCurrentIndex = 1;
                FragmentTag = "FragmentTab1";
                currentFragment = fragment1;
                // Tab visits are also reported as push tags; the home tab sends none.
                addUpush_Tag("CLICK_LOCAL");
                break;
            case R.id.radioButton2://云盘
                intRadioGroupBottomBarCurrentIndex = 2;
                FragmentTag = "FragmentTab2";
                currentFragment = fragment2;
                addUpush_Tag("CLICK_MYCLOUD");
                break;
            case R.id.radioButton3://网盘
                intRadioGroupBottomBarCurrentIndex = 3;
                FragmentTag = "FragmentTab3";
                currentFragment = fragment3;
                addUpush_Tag("CLICK_CLOUD");

                break;
        }

        // Top labels follow the bottom tab that was just chosen.
        changeTopUI(intRadioGroupTopBarSelected, intRadioGroupBottomBarSelected);

        // An id other than the four tab buttons leaves currentFragment null, so nothing is
        // committed.
        if (currentFragment != null) {
            if (currentFragment.isAdded()) {
                mFragmentTransaction.show(currentFragment);
            } else {
                mFragmentTransaction.add(R.id.main_fragment, currentFragment, FragmentTag);

            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // for example when event 3355647 switches tabs while this activity is in the
            // background.
            mFragmentTransaction.commitAllowingStateLoss();
            // The commit is asynchronous, so loadData is called on the FragmentTab1 instance
            // before the transaction has run.
            if (currentFragment instanceof FragmentTab1) {
                FragmentTab1 fragment = (FragmentTab1) currentFragment;
                fragment.loadData();
            }
        }
    }

    /**
     * One handler serves every menu control that initView registered, switching on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.roundImageViewUserHead:
            case R.id.viewUserInfoClick:
            case R.id.textViewUserLogin:
                // Head image, info area and login text share one action: the account screen for a
                // logged-in user, started for a result so onActivityResult can refresh the menu,
                // or the login page otherwise.
                if (checkUserLogin()) {
                    setUmengDataAnalysis("MAIN_MENU_ACCOUNT");
                    //显示用户信息
                    startActivityForResult(new Intent(mContext, AccountUserInfoActivity.class), 1);
                } else {
                    setUmengDataAnalysis("MAIN_MENU_LOGIN");
                    //显示登录界面
                    gotoLoginPage();
                }
                break;
            case R.id.imageViewEmail_Check:
                JNIMethodCall.setUmengDataAnalysis("MAIN_ACCOUNT_REGISTER_VERIFIED");
                Intent intent = new Intent(mContext, AccountActivateActivity.class);
                intent.putExtra("boolHideSkip", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.textViewAD_Show:
                JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_AD_ACTIVITY");

                // Link construction: the first login ad's target URL, if any, replaces the default
                // product pay page. A trailing '&' is added if missing, then language, uid,
                // clientVersion and clientType are appended. A target ending "a=1" becomes
                // "a=1&language=…&uid=…&clientVersion=…&clientType=…".
                String strWebURL = BaseAPI.getProductPay(mContext, "");
                List<AppSetting_Ad_Public_Our> adsInfoTemp = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_login().getAds();
                if (adsInfoTemp != null && adsInfoTemp.size() > 0) {
                    strWebURL = adsInfoTemp.get(0).getTarget_url();
                }
                if (!strWebURL.endsWith("&")) {
                    strWebURL = strWebURL + "&";
                }
                strWebURL = strWebURL + "language=" + GCDeviceUtils.getLanguageGstar();
                strWebURL = strWebURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
                strWebURL = strWebURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
                strWebURL = strWebURL + "&clientType=" + BaseAPI.App_ClientType;

                Intent mIntent01 = new Intent(mContext, AccountProductShowWebViewActivity.class);
                mIntent01.putExtra("title", mContext.getString(R.string.account_user_pay_function_more));
                mIntent01.putExtra("url", strWebURL);
                mIntent01.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent01);
                break;
            case R.id.buttonUpgradeVIP:

                //埋点
                addUpush_Tag("CLICK_MENU_UPGRADE");
                setUmengDataAnalysis("MAIN_MENU_UPGRADE");
                //用户VIP等于升级Renew 否则为升级购买
                boolean boolUserUpgrage = false;
                // Upgrade rule: a logged-in, current, non-trial VIP whose VIP info allows an
                // upgrade gets the web upgrade page, started for result 170. Everyone else,
                // including trial users, gets the product purchase screen.
                if (AppSharedPreferences.getInstance().getUserLoginStatus() && checkUserVIP_Now() && !checkUserVIP_Try()) {
                    if (AppSharedPreferences.getInstance().getUserInfoAll().getVipInfo().isCanUpgrade()) {
                        boolUserUpgrage = true;
                    }
                }
                if (boolUserUpgrage) {
                    Intent mIntent02 = new Intent(mContext, AccountProductShowWebViewActivity.class);
                    mIntent02.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    mIntent02.putExtra("url", BaseAPI.getProductUpgrade(mContext));
                    mIntent02.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(mIntent02, 170);
                } else {
                    Intent mIntent03 = new Intent(mContext, AccountProductShowActivity.class);
                    mIntent03.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    mIntent03.putExtra("url", BaseAPI.getProductPay(mContext, ""));
                    mIntent03.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent03);
                }

                break;
            case R.id.viewActivityContribution://社区专家活动
                JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_EXPERT_ACTIVITY");
                //看到已经已读
                AppSharedPreferences.getInstance().setAppActivityEnergyOpened(true);
                int intNewCount = ApplicationStone.getInstance().getActivityMessageNewCount();
                try {
                    GCEventBusUtils.sendEvent(new EventBusData<Integer>(3355443, intNewCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent06 = new Intent(mContext, ActivityEnergyWebViewActivity.class);
                intent06.putExtra("title", getString(R.string.menu_left_activity_contribution));
                intent06.putExtra("url", "");
                intent06.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent06);

                break;
            case R.id.buttonMenusHelp:

                // Chinese users get the help home screen when a help video URL is configured; all
                // others get the bundled help page named by CAD_Help_Help.
                if (checkLanguageChinese() && !TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl())) {
                    startActivity(new Intent(mContext, AppHelpHomeActivity.class));
                } else {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_HELP");
                    Intent intent08 = new Intent(mContext, AppHelpActivity.class);
                    intent08.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
                    startActivity(intent08);
                }

                break;
            case R.id.buttonMenusCAD_Skills:
                JNIMethodCall.setUmengDataAnalysis("MAIN_CAD_TIPS_INFORMATION");

                Intent intent03 = new Intent(mContext, WebViewActivity.class);
                intent03.putExtra("title", getString(R.string.menu_left_cad_skills));
                intent03.putExtra("url", AppSharedPreferences.getInstance().getAppParams().getSkillNewsUrl());
                intent03.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent03);

                break;
            case R.id.buttonMenusFeedBack:
                addUpush_Tag("CLICK_MENU_FEEDBACK");//反馈

                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_FEEDBACK");
                // Opens a mail chooser addressed to the support address, with the subject built
                // from the app_name string and "Feedback" as the body.
                Uri selectedUri = Uri.parse("mailto:" + getAppSupportEmail_URL());
                Intent intEmail = new Intent(Intent.ACTION_SENDTO, selectedUri);
                intEmail.putExtra(Intent.EXTRA_SUBJECT,
                        "Send from " + getResources().getString(com.lxj.xpopup.R.string.app_name) + "(Android)");
                intEmail.putExtra(Intent.EXTRA_TEXT, "Feedback");
                startActivity(Intent.createChooser(intEmail, ""));

                break;
            case R.id.buttonMenusPraise:
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_RATE");
                showPraiseView();
                break;
            case R.id.buttonMenusQRCode:
                Intent intentQR = new Intent(mContext, CaptureActivity.class);
                startActivity(intentQR);
                break;
            case R.id.buttonMenusShare:
                addUpush_Tag("CLICK_MENU_SHAREAPP");
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_SHAREAPP");
                String strShareContent = mContext.getResources().getString(R.string.share_app_explain);
                String strDemoTitle = mContext.getResources().getString(R.string.share_app);
                // Shares the app's description text through the system share sheet.
                GCShareUtils mShareUtils = new GCShareUtils(mContext);
                mShareUtils.shareToSystem(this, strShareContent, strDemoTitle);

                break;
            case R.id.buttonMenusSocial:
                showSocialView();
                break;
            case R.id.buttonMenusAbout:
                startActivity(new Intent(mContext, AppAboutActivity.class));
                break;
            case R.id.viewMenusSetting:

                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_SETTINGS");
                startActivity(new Intent(mContext, AppSettingActivity.class)
                        .putExtra("extra_screen_mode", false));
                break;
            case R.id.viewMenusQQ:
                //联系我们
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                // Tablets and phones open different contact channels; on phones the target comes
                // from the server parameters.
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    GCDeviceUtils.openQQ(mContext, "800000000");
                } else {
                    GCDeviceUtils.openQQ_QiDian(mContext,
                            AppSharedPreferences.getInstance()
                                    .getAppParams()
                                    .getOrdinaryCustomerService());
                }
                break;
            case R.id.viewMiddleNew:
                // The new-file popup is anchored at the tapped view.
                createNewFile(mContext, v);
                addUpush_Tag("CLICK_NEW");
                break;
            case R.id.viewMessage:
                addUpush_Tag("CLICK_MESSAGE");
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE");
                startActivity(new Intent(mContext, AppMessageActivity.class));
                break;
            default:
                break;
        }
    }

    private void showSocialView() {
        // Social links dialog. Each of the three entries dismisses the dialog first, then opens
        // the matching app's deep link if its package is installed, or a web page if it is not.
        // The listeners use the local dialog variable, which Java requires to stay effectively
        // final.
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(MainActivityHome.this, R.layout.dialog_custom_social, mContext.getString(R.string.menu_left_social_title), true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialoger, int whichButtonClick) {

                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialoger, int whichButtonClick) {

                    }
                });
        mMikyouCommonDialog.getDialogView().findViewById(R.id.viewSocialFacebook).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMikyouCommonDialog.dismissDialog();
                if (GCDeviceUtils.isAppInstalled(mContext, "com.facebook.katana")) {
                    GCDeviceUtils.gotoSystemWebView(mContext, "fb://page/100000000000000");
                } else {
                    GCDeviceUtils.gotoSystemWebView(mContext, "https://social.example/facebook");
                }
            }
        });
        mMikyouCommonDialog.getDialogView().findViewById(R.id.viewSocialTwitter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMikyouCommonDialog.dismissDialog();
                if (GCDeviceUtils.isAppInstalled(mContext, "com.twitter.android")) {
                    GCDeviceUtils.gotoSystemWebView(mContext, "twitter://user?user_id=100000000000000000");
                } else {
                    GCDeviceUtils.gotoSystemWebView(mContext, "https://social.example/twitter");
                }
            }
        });
        mMikyouCommonDialog.getDialogView().findViewById(R.id.viewSocialYouTube).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMikyouCommonDialog.dismissDialog();
                if (GCDeviceUtils.isAppInstalled(mContext, "com.google.android.youtube")) {
                    GCDeviceUtils.gotoSystemWebView(mContext, "vnd.youtube://www.youtube.com/channel/UC0000000000000000000000");
                } else {
                    GCDeviceUtils.gotoSystemWebView(mContext, "https://social.example/youtube");
                }
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 点击评论界面
     */
    private void showPraiseView() {
        // Rating dialog. Done and Comment both open the store detail page for this package, Cancel
        // only records analytics, and every button dismisses the dialog before anything else.
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise, "", true);
        mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonDialogPraiseDone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMikyouCommonDialog.dismissDialog();
                //埋点
                addUpush_Tag("CLICK_MENU_RATE_ENCOURAGE");//点击评论跳转
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_ENCOURAGE");
                //跳转应用市场
                GCDeviceUtils.gotoAppMarketDetail(mContext, GCDeviceUtils.getAppPackageName(mContext));

            }
        });
        mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonDialogPraiseCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMikyouCommonDialog.dismissDialog();
                //埋点
                addUpush_Tag("CLICK_MENU_RATE_LATER");//稍后评论
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_LATER");
            }
        });
        mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonDialogPraiseComment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMikyouCommonDialog.dismissDialog();
                //埋点
                addUpush_Tag("CLICK_MENU_RATE_REVIEW");//评论
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_COMMENT");
                //跳转
                GCDeviceUtils.gotoAppMarketDetail(mContext, GCDeviceUtils.getAppPackageName(mContext));
            }
        });
        mMikyouCommonDialog.showDialogForWidth(0.8f);
    }

    /**
     * Only the "Add" command (compared case-insensitively) does work: it opens the new-file path
     * from ApplicationStone in the drawing app as a local file. "Close" and any other command do
     * nothing.
     */
    private void createNewFile(Context mContext, View mAnchorView) {
        JNIMethodCall.setUmengDataAnalysis("CALL_TOOLKIT");
        mPopupWindowsFileAdd = new PopupWindowsFileAdd(mContext, mAnchorView);
        mPopupWindowsFileAdd.setPopupSelectButton(new PopupWindowsFileAdd.PopupSelectButtonInterface() {
            @Override
            public void onPopupSelectButton(View view, String strCmd) {
                if (strCmd.equalsIgnoreCase("Add")) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_HOME_NEW");
                    String szOpenPath = ApplicationStone.getInstance().getCreateNewFile();
                    GCFileUtils.openFileByApp(mContext, "local", szOpenPath, true);
                } else if (strCmd.equalsIgnoreCase("Close")) {

                }
            }
        });
        mPopupWindowsFileAdd.show();
    }

    /**
     * 读取登录状态
     */
    private void loadLoginStatus() {
        // Rebuilds the whole menu from stored preferences. It runs from the 15-minute loop,
        // user-info and subscription callbacks, activity results and several events. The catch
        // means a missing model field stops the update midway instead of crashing.
        try {
            if (!checkLanguageChinese()) {
                findViewById(R.id.buttonMenusCAD_Skills).setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getSkillNewsUrl())) {
                    findViewById(R.id.buttonMenusCAD_Skills).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.buttonMenusCAD_Skills).setVisibility(View.VISIBLE);
                }


            }

            //社区专家活动入口
            if (AppSharedPreferences.getInstance().getAppParams().getDarenActivityStatus() > 0) {
                findViewById(R.id.viewActivityContribution).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.viewActivityContribution).setVisibility(View.GONE);
            }

            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                // Logged-in branch: registers the push alias, shows the account block and hides
                // the login text.
                addUpush_Alias();
                viewUserInfoShow.setVisibility(View.VISIBLE);
                textViewUserLogin.setVisibility(View.GONE);

                NewUserInfoAllModel model = AppSharedPreferences.getInstance().getUserInfoAll();


                if (model != null && model.getUserInfo() != null) {
                    //判读是否需要显示激活徽章
                    if (model.getUserInfo().getIsActivate() == 0) {
                        imageViewEmail_Check.setVisibility(View.VISIBLE);
                    } else {
                        imageViewEmail_Check.setVisibility(View.GONE);
                    }
                    //用户昵称
                    textViewUserNickName.setText(model.getUserInfo().getNickName());

                    //用户头像显示
                    if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserIcon())) {
                        GlideUtils.displayWithCircle(mContext, roundImageViewUserHead, AppSharedPreferences.getInstance().getUserIcon(), R.drawable.default_image_head_blue);
                    } else {
                        GlideUtils.displayWithCircle(mContext, roundImageViewUserHead, R.drawable.ic_launcher);
                    }
                }
                if (model != null && model.getStorage() != null) {
                    //存储空间占比
                    progressBarStorage.setMax((int) model.getStorage().getTotal());
                    progressBarStorage.setProgress((int) model.getStorage().getUsed());
                    String strUsedSize = GCFileUtils.formatFileSize(Math.round(model.getStorage().getUsed() * 1024.0 * 1024.0));
                    String strTotalSize = GCFileUtils.formatFileSize(Math.round(model.getStorage().getTotal() * 1024.0 * 1024.0));
                    textViewUserStorage.setText(String.format("%s/%s", strUsedSize, strTotalSize));
                    // Usage above quota turns the storage label red through the shared input-error
                    // styling.
                    if (model.getStorage().getUsed() > model.getStorage().getTotal()) {
                        //文字改成红色
                        GCViewUtils.setTextViewInputError(mContext, textViewUserStorage);
                    }
                }
                //是否有升级vip按钮


                if (checkUserVIP_Now() && !checkUserVIP_Try()) {
                    textViewUserNickName.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.drawable.vip_status_down),
                            null);
                    //查看升级计划展示升级按钮
                    if (model.getVipInfo().isCanUpgrade()) {
                        findViewById(R.id.buttonUpgradeVIP).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.buttonUpgradeVIP).setVisibility(View.GONE);
                    }

                } else {
                    textViewUserNickName.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.drawable.vip_status_nor),
                            null);
                    //非VIP可以购买
                    findViewById(R.id.buttonUpgradeVIP).setVisibility(View.VISIBLE);
                }

                //显示更新小二在线联系方式
                if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getCustomerToken())) {
                    startTaskUserCloudCustomerInfo();
                }

                textViewAD_Show.setVisibility(View.GONE);


            } else {
                GlideUtils.displayWithCircle(mContext, roundImageViewUserHead, R.drawable.ic_launcher);

                viewUserInfoShow.setVisibility(View.GONE);
                textViewUserLogin.setVisibility(View.VISIBLE);

                findViewById(R.id.buttonUpgradeVIP).setVisibility(View.VISIBLE);

                // Logged-out branch: the ad link shows only when the login ad status is 1 and at
                // least one ad exists. Its text is the first ad's name, matching the first ad
                // whose target onClick opens.
                if (AppSharedPreferences.getInstance().getAdSetting().getAd_setting_login().getStatus() == 1) {
                    List<AppSetting_Ad_Public_Our> adsInfoTemp = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_login().getAds();
                    if (adsInfoTemp != null && adsInfoTemp.size() > 0) {
                        textViewAD_Show.setVisibility(View.VISIBLE);
                        textViewAD_Show.setText(adsInfoTemp.get(0).getAd_name());
                    } else {
                        textViewAD_Show.setVisibility(View.GONE);
                    }
                } else {
                    textViewAD_Show.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public holder for the payload of event 3355647, stored just before the local tab is
     * selected.
     */
    public String favarateFolder = "";

    /**
     * Passes an activity result to the fragment of the visible bottom tab, found by tag. An index
     * outside 0–3 leaves the tag empty, and a tab that was never added finds no fragment; either
     * way the result is not forwarded.
     */
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        String strFragmentTag = "";
        switch (intRadioGroupBottomBarCurrentIndex) {
            case 0://首页
                strFragmentTag = "FragmentTab0";
                break;
            case 1://本地
                strFragmentTag = "FragmentTab1";
                break;
            case 2://云盘
                strFragmentTag = "FragmentTab2";
                break;
            case 3://网盘
                strFragmentTag = "FragmentTab3";

                break;
        }
        if (!TextUtils.isEmpty(strFragmentTag)) {
            Fragment fragment = mFragmentManager.findFragmentByTag(strFragmentTag);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 更新新信息条数
     */
    private void showMessageNewCount() {
        // Broadcasts the stored unread count as event 3355443; onReceiveEvent in this class
        // handles that code and updates the badge.
        int intNewCount = ApplicationStone.getInstance().getActivityMessageNewCount();
        try {
            GCEventBusUtils.sendEvent(new EventBusData<Integer>(3355443, intNewCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMessageCount(int count) {
        // A positive count shows the number; zero or less keeps the badge's space but hides it
        // with INVISIBLE. The expert activity red dot is decided separately, from the opened flag.
        if (count > 0) {
            textViewMessageCount.setText(count + "");
            textViewMessageCount.setVisibility(View.VISIBLE);
        } else {
            textViewMessageCount.setText("0");
            textViewMessageCount.setVisibility(View.INVISIBLE);
        }
        //增加社区专家活动红点
        if (AppSharedPreferences.getInstance().getAppActivityEnergyOpened()) {
            findViewById(R.id.textViewActivityContributionTips).setVisibility(View.GONE);
        } else {
            findViewById(R.id.textViewActivityContributionTips).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置主页的Handler，方便外部发送消息
     *
     * @param handler
     */
    public void setHandlerTab0(Handler handler) {
        // Fragments register their Handlers so sendMessageEdit and sendMessageTab can reach the
        // visible tab; each later call replaces the one stored before.
        handlerFragmentTab0 = handler;
    }

    public void setHandlerTab1(Handler handler) {
        handlerFragmentTab1 = handler;
    }

    public void setHandlerTab2(Handler handler) {
        handlerFragmentTab2 = handler;
    }

    public void setHandlerTab3(Handler handler) {
        handlerFragmentTab3 = handler;
    }

    /**
     * Sends what = 1 (start editing) with the top tab index in arg1 to the Handler of the visible
     * bottom tab. The top bar's manage button calls it.
     */
    public void sendMessageEdit() {
        Handler handler = null;
        switch (intRadioGroupBottomBarCurrentIndex) {
            case 0://首页
                handler = handlerFragmentTab0;
                break;
            case 1://本地
                handler = handlerFragmentTab1;
                break;
            case 2://云盘
                handler = handlerFragmentTab2;

                break;
            case 3://网盘
                handler = handlerFragmentTab3;
                break;
        }
        Message msg = new Message();
        msg.arg1 = intRadioGroupTopBarCurrentIndex;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * 向对应Fragment发送消息
     */
    public void sendMessageTab() {
        // Sends what = 2 (top tab changed) with the new top index in arg1 to the Handler of the
        // visible bottom tab.
        Handler handler = null;
        switch (intRadioGroupBottomBarCurrentIndex) {
            case 0://首页
                handler = handlerFragmentTab0;
                break;
            case 1://本地
                handler = handlerFragmentTab1;
                break;
            case 2://云盘
                handler = handlerFragmentTab2;

                break;
            case 3://网盘
                handler = handlerFragmentTab3;
                break;
        }
        Message msg = new Message();
        msg.arg1 = intRadioGroupTopBarCurrentIndex;
        msg.what = 2;
        handler.sendMessage(msg);
    }


    /**
     * 获取消息列表
     */
    public void getAppMessage(Context mContext) {
        // Returns quietly when offline. On success, an empty or unparseable list clears the stored
        // messages, then the list is checked against stored read states, and message 100 is posted
        // so the badge broadcast goes through handlerMainActivity. Errors are only logged.
        if (!checkNetworkAvailable(false)) {
            return;
        }
        BaseAPI.getAppMessage(mContext, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                List<ActivityMessageModel> messageList = JSON.parseArray(result, ActivityMessageModel.class);
                if (messageList == null) {
                    messageList = new ArrayList<>();
                }
                if (messageList.size() < 1) {
                    ApplicationStone.getInstance().setActivityMessage(null);
                }
                ApplicationStone.getInstance().checkActivityMessageStatus(messageList);

                //消息中心未读消息
                List<ActivityMessageModel> messagePush = ApplicationStone.getInstance().getActivityMessage();

                Message msg = handlerMainActivity.obtainMessage();
                msg.what = 100;
                msg.obj = messagePush;
                handlerMainActivity.sendMessage(msg);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getMessageList", ex.getMessage());
            }
        });
    }


    /**
     * 提交谷歌支付订单的Token
     * <p>
     * orderId;商品购买的订单号
     * productCode;订单商品编码，对应google play商品ID
     * orderTime;订单时间
     * orderExtra;订单附加信息
     */
    private void getOrderSubmit(Context mContext, boolean boolProgress, final String orderId, final String productCode, long orderTime, String orderExtra) {
        // Submits a store purchase at most once per order id. Ids already accepted are kept as a
        // JSON array under "submited_order_list" and compared case-insensitively: with ["A1"]
        // stored, orderId "a1" returns without a request. Offline or logged-out calls return at
        // once.
        if (!checkNetworkAvailable(false)) {
            return;
        }
        if (!checkUserLogin()) {
            return;
        }
        boolean boolHasSubmit = false;
        String strSubmitedOrder = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
        if (strSubmitedOrder != null) {
            List<String> listSubmitedOrder = JSON.parseArray(strSubmitedOrder, String.class);
            if (listSubmitedOrder != null && listSubmitedOrder.size() > 0) {
                for (String temp : listSubmitedOrder) {
                    if (temp.equalsIgnoreCase(orderId)) {
                        boolHasSubmit = true;
                        break;
                    }
                }
            }
        }
        if (boolHasSubmit) {
            return;
        }

        BaseAPI.submitOrder(mContext,
                orderId,
                productCode,
                orderTime,
                orderExtra, new xUtilsCallBackCommon<String>() {
                    @Override
                    public void onSuccess(String result) {
                        PublicResponse mResp = JSON.parseObject(result, PublicResponse.class);
                        if (mResp != null) {
                            if (mResp.isSuccess()) {
                                //记录已提交的订单
                                String strSubmitedOrder = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                                List<String> listSubmitedOrder = new ArrayList<>();
                                if (strSubmitedOrder != null) {
                                    listSubmitedOrder = JSON.parseArray(strSubmitedOrder, String.class);
                                }
                                if (listSubmitedOrder == null) {
                                    listSubmitedOrder = new ArrayList<>();
                                }
                                listSubmitedOrder.add(orderId);
                                AppSharedPreferences.getInstance()
                                        .setStringValue("submited_order_list", JSON.toJSONString(listSubmitedOrder));
                            }
                            GCLogUtils.d("getOrderSubmit", "GooglePlay check Orders success=" + result);
                        } else {
                            GCLogUtils.d("getOrderSubmit", "GooglePlay check Orders error=" + result);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        GCLogUtils.d("getOrderSubmit", "GooglePlay check Orders error=" + ex.getMessage());
                    }
                });
    }


    /**
     * 获取用户信息
     */
    private void userInfo(Context mContext) {
        // Needs both network and login. On success it stores the full user model, runs the trial
        // gift check and refreshes the menu, then asks for the subscription state.
        if (!checkNetworkAvailable(false)) {
            return;
        }
        if (!checkUserLogin()) {
            return;
        }
        BaseAPI.userInfo(mContext, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse resp = JSON.parseObject(result, PublicResponse.class);
                if (resp != null) {
                    if (resp.isSuccess()) {
                        NewUserInfoAllModel model = JSON.parseObject(resp.getRs(), NewUserInfoAllModel.class);
                        if (model != null) {
                            AppSharedPreferences.getInstance().setUserInfoAll(model);
                            showAppTryGive(mContext);//试用赠送
                            loadLoginStatus();
                        }
                        //获取google play订阅状态,在VIP状态更新后走
                        getGooglePlaySubscriptionState();
                    } else {
                        //检测重登录
                        if (resp.isReLogin()) {
                            // A re-login flag or code 680004 clears the stored login and redraws
                            // the menu as logged out; any other failure goes to the shared account
                            // error handler.
                            cleanLoginStatus();
                            loadLoginStatus();
                            return;
                        }
                        if (resp.getCode().equalsIgnoreCase("680004")) {
                            cleanLoginStatus();
                            loadLoginStatus();
                            return;
                        }
                        AppException.handleAccountException(mContext, resp);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("userInfo", ex.getMessage());
            }
        });
    }

    /**
     * 获取google play订阅状态
     */
    private void getGooglePlaySubscriptionState() {
        // Skipped when offline, logged out, or when GoogleSubscriptionManager reports that Play
        // Services cannot buy. On success the hold state and price code are stored as isOnHold and
        // priceCode, and the menu is redrawn.
        if (!checkNetworkAvailable(false)) {
            return;
        }
        if (!checkUserLogin()) {
            return;
        }
        boolean canGooglePlayServicesBuy = GoogleSubscriptionManager.canGooglePlayServicesBuy();
        if (!canGooglePlayServicesBuy) {
            return;
        }
        BaseAPI.getGooglePlaySubscriptionState(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GCLogUtils.d("获取google play 订阅状态成功" + result);
                PublicResponse mResp = JSON.parseObject(result, PublicResponse.class);
                if (mResp.isSuccess()) {
                    JSONObject object = JSON.parseObject(mResp.getRs());
                    int isOnHold = object.getInteger("isOnHold");//暂停状态
                    String priceCode = object.getString("priceCode");//google 价格
                    AppSharedPreferences.getInstance().setIntValue("isOnHold", isOnHold);
                    AppSharedPreferences.getInstance().setStringValue("priceCode", priceCode);
                    loadLoginStatus();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                GCLogUtils.d("获取google play 订阅状态失败");
            }
        });
    }

    /**
     * 本地文件缓存后台获取图片
     */
    private void getLocalFileDWG_Background() {
        // While the drawing cache is not empty, this only reschedules itself every 20 seconds
        // (1000 * 20 ms) and scans nothing. An empty cache triggers one background scan: first the
        // app root, then the whole storage root, with thumbnails loaded before the list is saved.
        if (AppSharedPreferences.getInstance().getCacheLocalData_DWG().size() > 0) {
            handlerMainActivity.sendEmptyMessageDelayed(777, 1000 * 20);
            return;
        }
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    String storageRoot = GCFileUtils.getStorageRoot();
                    ArrayList<FileModel> listFileDWG_Temp = new ArrayList<>();
                    GCFileUtils.getFileModelListDWG(new File(ApplicationStone.getInstance().getAppRootPath()), listFileDWG_Temp);
                    GCFileUtils.getFileModelList_Background(new File(storageRoot), listFileDWG_Temp);

                    loadLocalThumbnailPic(listFileDWG_Temp);
                    AppSharedPreferences.getInstance().setCacheLocalData_DWG(listFileDWG_Temp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultFragment(requestCode, resultCode, data);

        /** 切换账号，登录状态的改变后进行更新 */
        loadLoginStatus();

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Routes event-bus codes sent elsewhere in the app, and the 1192737 and 3355443 codes this
        // class sends itself.
        switch (eventBusData.getCode()) {
            case 69904://用户同意使用协议后启动任务
                // Startup work from the agreement event runs only when this activity is on top.
                if (AppManager.checkActivityRunningTop(mContext, MainActivityHome.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            case 1118495:
                startTaskUserPermission();//获取权限
                userInfo(mContext);//获取用户信息
                break;
            case 1118719:
                loadLoginStatus();
                startTaskAppAdList("1");
                startTaskAppAdList("9");
                break;
            case 1192737://左侧菜单打开或关闭
                // Menu events carry a Boolean payload; true shows the close-style icon and false
                // restores the normal one.
                if ((boolean) eventBusData.getData()) {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter_close);
                } else {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter);
                }
                break;
            case 2236975:
                loadLoginStatus();
                startTaskAppAdSetting(true);
                startTaskUserPermission();//获取权限
                startTaskAppParams();
                // The Boolean payload splits login from logout. Login starts the account follow-up
                // tasks and Umeng sign-in; logout only signs out of analytics after the shared
                // refresh.
                if ((boolean) eventBusData.getData()) {
                    MobclickAgent.onProfileSignIn(AppSharedPreferences.getInstance().getUserId());//友盟统计用户信息
                    checkUserIsActivate(mContext);//检测用户账号是否已经授权
                    startTaskAppFunctionPoint();//获取APP功能点
                    showAppTryGive(mContext);//试用赠送
                    startTaskAppUpgrade(20);
                    userInfo(mContext);//获取用户信息
                } else {
                    MobclickAgent.onProfileSignOff();
                }
                break;
            case 3355443://消息条数变化
                // The payload is parsed from its string form, so it must be an integer value.
                int intMessageCount = Integer.parseInt(eventBusData.getData().toString());
                refreshMessageCount(intMessageCount);
                break;
            case 3355647:
                // Checking the local tab's button fires the bottom bar listener, which runs
                // changeUI. All other activities are then finished, so this screen ends up on top.
                favarateFolder = eventBusData.getData().toString();
                RadioButton button = (RadioButton) radioGroupBottomBar.findViewById(R.id.radioButton1);
                button.setChecked(true);

                AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                break;
            case 4474111:
                receiveShareCode();
                break;
            //服务器升级
            case 5592415:
                // Any payload other than 30 is passed on as the upgrade mode to
                // showAppUpgradeInfo.
                if (Integer.parseInt(eventBusData.getData().toString()) != 30) {
                    showAppUpgradeInfo(mContext, Integer.parseInt(eventBusData.getData().toString()));
                }
                break;
            case 10066335:
                loadLoginStatus();
                break;
            default:
                break;
        }
    }


    /**
     * 接收剪贴板分享码并打开分享文件
     */
    private void receiveShareCode() {
        // Picks up a share code copied to the clipboard. Text with exactly two "&&" markers is
        // taken as a share, the clipboard is cleared so the same code does not fire again, and the
        // part between the first and the last marker is opened. Example: "abc&&X1Y2&&def" gives
        // "X1Y2".
        try {
            if (GCClipboardManagerUtils.getText() != null) {
                String shareCodeText = GCClipboardManagerUtils.getText().toString();
                if (!TextUtils.isEmpty(shareCodeText)) {
                    if (GCStringUtils.getSubStringCount(shareCodeText, "&&") == 2) {
                        //清空剪贴板
                        GCClipboardManagerUtils.removeText();

                        //分享码为第一和第二组&&之间
                        String strShareCode = shareCodeText.substring(shareCodeText.indexOf("&&") + 2, shareCodeText.lastIndexOf("&&"));
                        if (!TextUtils.isEmpty(strShareCode)) {
                            openShare(strShareCode);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口返回分享文件后启动Dialog接收文件
     *
     * @param ShareInfoData
     */
    private void receiveShareFileUI(ShareInfo ShareInfoData) {
        // FLAG_ACTIVITY_NEW_TASK allows the launch to work even from a callback. The transparent
        // dialog activity receives the parsed share under the "ShareInfo" extra.
        try {
            Intent mDemoFragmentIntent = new Intent(mContext, AppTransparentDialogActivity.class);
            mDemoFragmentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mDemoFragmentIntent.putExtra("ShareInfo", ShareInfoData);
            startActivity(mDemoFragmentIntent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取分享文件信息
     */
    private void openShare(String shareCode) {
        // Resolves a share code on the server. A successful response whose bizData parses to a
        // ShareInfo opens the receive dialog; a missing ShareInfo or a network error shows the
        // share error toast, and a failed response goes to the shared account error handler.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        BaseAPI.openShare(shareCode, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("Dev", "Open Share onSuccess = " + result);
                PublicResponseJSON mResp = JSON.parseObject(result, PublicResponseJSON.class);
                if (mResp != null && mResp.isSuccess()) {
                    ShareInfo ShareInfo = JSON.parseObject(mResp.getBizData(), ShareInfo.class);
                    if (ShareInfo != null) {
                        receiveShareFileUI(ShareInfo);
                    } else {
                        GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                    }
                } else {
                    AppException.handleAccountException(ApplicationStone.getInstance(), mResp);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("Dev", "OpenShare onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
            }
        });

    }
}
