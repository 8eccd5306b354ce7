/*
 * Acts as the process-wide Application object and a hub of shared helpers reached through the
 * static mInstance that onCreate sets and getInstance returns. At start it checks whether it runs
 * in the main process; other processes only initialize the analytics and push SDK. In the main
 * process, once the stored agreement flag is true, initSDKAll builds the app folders, copies
 * assets, loads the native CAD library and starts its loop wrapper, then starts the network,
 * analytics, push and picture SDKs. The remaining methods build and create folder paths under one
 * root, keep recent files, favorites, measure scales, settings and activity messages as strings or
 * JSON in AppSharedPreferences, and set up or clear WebView state. Push callbacks and an activity
 * start/stop counter turn events into event-bus messages or activity launches, partly through the
 * main-thread handler handlerApp.
 */
package com.stone.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.debugTools.debugTool;
import com.caltedex.android.survey.R;
import com.hjq.toast.ToastUtils;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.CADJniWrap;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.ActivityEnergyWebViewActivity;
import com.stone.app.ui.activity.AppTransparentActivity;
import com.stone.app.ui.activity.AppTransparentDialogActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.PictureSelectorEngineImp;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.GoogleSubscriptionManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.message.inapp.InAppMessageManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.xutils.x;

/**
 * Implements IApp through getPictureSelectorEngine and getAppContext; initSDKAll registers this
 * object with PictureAppMaster so the picture library can call them.
 */
public class ApplicationStone extends Application implements IApp {
    private static final String TAG = "ApplicationStone";
    /**
     * Assigned at the start of onCreate and read by getInstance and by most helpers below, so
     * those helpers expect onCreate to have run first.
     */
    private static ApplicationStone mInstance = null;
    /**
     * Created and started only in initNativeFile; until then it is null and getJNIMethodCall,
     * getJNIInstance, getJNIDWGFileIcon (when the load flag is true) and setAppFontsPath would
     * throw NullPointerException.
     */
    public CADJniLoopWrap m_LoopWrap = null;
    public CADJniWrap getJNIMethodCall(){
        return m_LoopWrap.getCADJniWrap();
    }

    public JNIMethodCall getJNIInstance(){
        return m_LoopWrap.getCADJniInstance();
    }

    /**
     * Asks the native side for a thumbnail only when CADJniLoopWrap reports the shared library
     * loaded; otherwise it returns "" so callers can treat an empty string as "no thumbnail"
     * without touching the wrapper.
     */
    public String getJNIDWGFileIcon(String filePath) {
        if(CADJniLoopWrap.boolSuccessLoad_SO){
            return getJNIMethodCall().PreReadThumbnailPic(filePath);
        }else{
            return "";
        }
    }

    /**
     * Preference key under which getFavoriteFile and its setters keep a JSON array of FileModel
     * objects, newest first.
     */
    public static final String FAVORITE_FILE_KEY = "Favorite_files";
    /**
     * Preference key holding a JSON array of strings shaped "path_##millis_##source";
     * setRecentOpenFile trims the array to RENCENT_FILE_COUNT entries.
     */
    public static final String RENCENT_FILE_KEY = "rencent_open_files";
    public static final int RENCENT_FILE_COUNT = 30;
    /**
     * Asset that getCreateNewFile and createAppFolder copy into the system folder; NEW_DWG_CREATE
     * is the name it is renamed to, and a file with that name is kept out of the recent list and
     * makes isFileSaveOrSaveAs return false.
     */
    public static final String NEW_DWG_COPY = "new.dwg";
    public static final String NEW_DWG_CREATE = ".new.dwg";
    /**
     * Set from the debuggable flag at the start of onCreate, before any SDK setup, so the xUtils
     * debug switch, the analytics log switch and the in-app message debug mode all follow it.
     */
    public static boolean DEBUG = false;
    /**
     * Same entries as arrayFileType_Dwg, arrayFileType_Font and arrayFileType_Media joined in that
     * order; matching is by suffix in isSupportFileTypePublic, so the two entries without a
     * leading dot match any path ending in those letters, e.g. "map.tfw".
     */
    private static final String[] arrayFileType_All = { ".dwg", ".dxf", ".dws",".dwt",".ocf",
            ".ttf", ".ttc", ".shx", ".sht", ".shp", ".fon",
            ".jpg",".jpeg", ".gif", ".png", ".bmp", // 添加图片类型
            ".txt", ".doc", ".docx", ".pdf", ".xls", ".xlsx", ".csv", ".ppt", ".pptx",
            ".tif", ".tiff", ".rtf", //添加图片类型
            ".zip", ".rar", "tfw","jgw"// 打包文件添加

    };
    private static final String[] arrayFileType_Dwg = { ".dwg", ".dxf", ".dws",".dwt",".ocf" };
    private static final String[] arrayFileType_Font = { ".ttf", ".ttc", ".shx", ".sht", ".shp", ".fon" };
    private static final String[] arrayFileType_Media = {
            ".jpg",".jpeg", ".gif", ".png", ".bmp",
            ".txt", ".doc", ".docx", ".pdf", ".xls", ".xlsx", ".csv", ".ppt", ".pptx",
            ".tif", ".tiff", ".rtf" ,
            ".zip", ".rar", "tfw","jgw"// 打包文件添加

    };
    /**
     * Contains ".jww", which is absent from arrayFileType_All, so a path ending in ".jww" passes
     * isSupportFileType_Read but fails isSupportFileType_All.
     */
    private static final String[] arrayFileType_Read = { ".ocf",".jww" };

    /**
     * Folder fragments joined onto getAppRootPath; the extra leading and trailing slashes give
     * doubled separators, which getRealPath removes by normalizing through File.
     */
    private final String defaultSystem = "/.System/";
    private final String defaultSample = "/.Sample/";
    private final String defaultTemp = "/.Temp/";
    /**
     * Used both to find the old folder on the SD-card root in moveGstarCAD_TO_AndroidData and to
     * build the current root under the Android data files path, so changing it changes both the
     * live root and what the migration recognizes as old paths.
     */
    private String defaultAppRoot = "/GstarCAD Survey/";
    private final String defaultWork = "/Work/";
    private final String defaultFonts = "/Fonts/";
    private final String defaultImage = "/Image/";
    private final String defaultCrashLog = "/CrashLog/";
    private final String defaultDownload = "/Download/";
    private final String defaultExport = "/Export/";
    private final String defaultCADNoteInfo = "/NoteInfo/";// 数据采集信息文件夹名
    /**
     * Roots for per-user cloud folders; each root gets a child named by user id, which in turn
     * holds Folder_Download and Folder_Conflict subfolders.
     */
    private final String defaultBaidu = "/.Baidu/";
    private final String defaultOneDrive = "/.OneDrive/";
    private final String defaultGoogleDrive = "/.GoogleDrive/";
    private final String defaultBoxDrive = "/.BoxDrive/";
    private final String defaultDropBoxDrive = "/.DropBoxDrive/";
    private final String defaultHuaweiDriveKit = "/.HuaweiDriveKit/";
    private final String defaultMyCloud = "/.MyCloud/";
    /**
     * Unlike the cloud roots, the backup folder has no per-user child; deleteAppBackupPathRoot
     * removes it whole.
     */
    private final String defaultBackup = "/.Backup/";
    private final String defaultWebDAV = "/.WebDAV/";
    private final String defaultOneDriveBusiness = "/.OneDriveBusiness/";


    /**
     * Subfolder names shared by every cloud family; checkConflictFilePath tests a file's parent
     * folder name against Folder_Conflict ignoring case.
     */
    private final String Folder_Download = "Downloaded";
    private final String Folder_Conflict = "Conflicted";
    private String defaultCrashLogName = "DebugLog_%s.log";
    private String localFilePath;
    public List<String> listCloudDrawingFile = new ArrayList<>();
    public boolean onChildViewTouchScoll = false;
    /**
     * Snapshot of the stored agreement flag taken in onCreate; initSDKAll compares it with the
     * stored value to detect that the user agreed during this run.
     */
    public boolean boolAppAgreementAllowStatus = false;
    /**
     * Set at the end of initSDKAll and checked at its start, so the whole SDK setup runs at most
     * once per process after it completes.
     */
    public boolean boolAppThirdSDKLoad_Success = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Computed before anything else so every later init step sees the right debug setting.
        DEBUG = isDebugApp(this);
        // getProcessName returns the package name until the agreement is accepted, so before that
        // every process is treated as the main one.
        String processName = getProcessName(this);
        // From Android P a WebView data directory may not be shared between processes of one app,
        // so each non-main process gets its own suffix named after the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!Objects.equals(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Any process other than the main one initializes only the analytics and push SDK and
        // skips the crash handler, lifecycle tracking and the rest of the setup.
        if (!TextUtils.isEmpty(processName) && !processName.equals(getPackageName())) {
            initUMSDK();
            return;
        }

        // The crash handler is installed only in the main process, ahead of the lifecycle
        // callbacks and SDK setup, so failures during that setup also reach it.
        Thread.setDefaultUncaughtExceptionHandler(AppException.getInstance(this));
        checkAppBackgroundOrForeground();
        // When the flag is false nothing more is set up here; initSDKAll is public and guards
        // itself, so a later call still performs the full setup once.
        this.boolAppAgreementAllowStatus = AppSharedPreferences.getInstance().getAppAgreementAllowStatus();
        if (boolAppAgreementAllowStatus){
            initSDKAll();
        }
    }

    public void initSDKAll() {
        // Returns at once after a completed run, which makes repeated calls harmless.
        if (boolAppThirdSDKLoad_Success){
            return;
        }
        // Logger adapters are added first so the following steps can log to Logcat and to disk.
        initLogger();
        ToastUtils.init(mInstance);//toast
        // Runs synchronously before copyAppFiles because it deletes and recreates the sample and
        // system folders that copyAppFiles fills on a background thread; reversing them could
        // delete freshly copied files.
        createAppFolder();//文件
        copyAppFiles();
        // Loads the native library and starts the loop wrapper; log file names inside it use the
        // crash-log folder prepared on the same root.
        initNativeFile();//三方so文件
        //XUtils3网络框架
        org.xutils.x.Ext.init(mInstance);
        org.xutils.x.Ext.setDebug(DEBUG); // 输出调试日志
        // initUMSDK rereads the stored agreement flag itself, so it does nothing unless the user
        // has agreed.
        initUMSDK();
        MobSDK.init(mInstance, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // Registers this object as the IApp implementation, which is how the picture library
        // reaches getPictureSelectorEngine and getAppContext.
        PictureAppMaster.getInstance().setApp(this);
        // Set only after every step above has returned; if one of them throws, the flag stays
        // false and a later call repeats the whole sequence.
        boolAppThirdSDKLoad_Success = true;
        // The field still holds the value read in onCreate, so a mismatch with the stored flag
        // means the agreement was accepted during this run; event 69904 with true is then posted,
        // and a failure to post is only printed.
        if (boolAppAgreementAllowStatus != AppSharedPreferences.getInstance().getAppAgreementAllowStatus()){
            // 第一次同意协议,通知activity
            try {
                GCEventBusUtils.sendEvent(new EventBusData<>(69904, true));
            }catch (Exception e){e.printStackTrace();}
        }
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // A new engine object is built on each call rather than cached.
        return new PictureSelectorEngineImp();
    }
    public String getApplicationID() {
        return mInstance.getPackageName();
    }

    /***
     * 是否为测试版本
     *
     * @return
     */
    public static boolean isDebugApp() {
        // Uses the application instance from getInstance, so it reflects the same debuggable flag
        // as DEBUG.
        return isDebugApp(getInstance());
    }
    public static boolean isDebugApp(Context context) {
        boolean isDebug = false;
        try {
            int flags = context.getApplicationInfo().flags;
            // Reads the FLAG_DEBUGGABLE bit of the application flags; any exception leaves the
            // result false.
            isDebug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return isDebug;
    }

    /**
     * Created in initUpush on the main looper; custom-message callbacks post their toast and click
     * tracking through it.
     */
    private Handler handlerPushAgent;

    private void initUMSDK() {//PushAgent
        // Checks the stored flag on each call because non-main processes reach this method
        // straight from onCreate without any snapshot.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()){
            String pushSecret = getString(R.string.umeng_pushSecret);
            // When canGooglePlayServicesBuy is true the push secret is emptied and initUpush
            // returns at once, so analytics still starts but push registration is skipped.
            if (GoogleSubscriptionManager.canGooglePlayServicesBuy()){
                pushSecret = "";
            }
            //友盟统计初始化
            UMConfigure.setLogEnabled(ApplicationStone.DEBUG);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
            //友盟推送初始化
            initUpush();
            // Enables the SDK's process-event option and sets page collection to LEGACY_AUTO; both
            // run only inside the agreement check.
            UMConfigure.setProcessEvent(true);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        }
    }


    private void initUpush() {
        // Same check as in initUMSDK, so no push handlers or vendor channels are registered in
        // that mode.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()){return;}
        handlerPushAgent = new Handler(getMainLooper());
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // In-app message debug mode follows DEBUG, so it is on only for debuggable builds.
        InAppMessageManager.getInstance(this).setInAppMsgDebugMode(ApplicationStone.DEBUG); // 打开应用内消息调试
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                AppSharedPreferences.getInstance().setStringValue("DeviceToken", deviceToken);
                GCLogUtils.d("注册成功：deviceToken：-------->", deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {//当推送服务注册失败后会调用该方法，参数中包含了错误码与错误描述信息
                AppSharedPreferences.getInstance().setStringValue("DeviceToken", "");//清除友盟token
                GCLogUtils.d("注册失败：deviceToken：-------->", "s:" + s + "\ns1:" + s1);
            }
        });
        mPushAgent.setMessageHandler(new UmengMessageHandler(){
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // Logs the message and its bar image, then hands display to the SDK's default
                // notification handling.
                GCLogUtils.d("my_token", "通知消息：" + uMessage.toString() + uMessage.bar_image);
                super.dealWithNotificationMessage(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(Context context, final UMessage msg) {
                /*
                 * 自定义消息:提示自定义消息被打开
                 */
                handlerPushAgent.post(new Runnable() {
                    @Override
                    public void run() {
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        GCToastUtils.showToastPublic("自定义消息：" + msg.custom);
                    }
                });
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){
            /**
             * 打开活动
             *
             * @param context
             * @param uMessage
             */
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
            }
            /**
             * 打开网址
             *
             * @param context
             * @param uMessage
             */
            @Override
            public void openUrl(Context context, UMessage uMessage) {
                // Tries to open the URL carried by the message; if none can be found or starting
                // fails, a transparent activity is started instead, with NEW_TASK because the
                // start comes from the application context.
                if (!gotoUpushUrl(context, uMessage)){
                    Intent intent = new Intent(context, AppTransparentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            /**
             * 打开应用内页面
             *
             * @param context
             * @param msg
             */
            @Override
            public void openActivity(Context context, UMessage msg) {
                // A blank or missing activity value ends handling without opening anything.
                if (msg.activity != null && !TextUtils.isEmpty(msg.activity.trim())) {
                    // Values naming a class in the app's activity package go to the SDK's default
                    // launch; any other value is treated as a keyword for gotoUpushAppPage.
                    if (msg.activity.trim().startsWith("com.stone.app.ui.activity")) {
                        super.openActivity(context, msg);
                    } else {
                        if (!gotoUpushAppPage(context, msg)){
                            Intent intent = new Intent(context, AppTransparentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            }
            /**
             * 自定义行为
             *
             * @param context
             * @param uMessage
             */
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // Custom actions are only logged; nothing is opened.
                GCLogUtils.d("my_token", "自定义行为：" + uMessage.custom);
            }
        });

//小米通道
        MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
//华为通道
        HuaWeiRegister.register(this);
//魅族通道
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
//OPPO通道
        OppoRegister.register(this,"YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
//VIVO通道
        VivoRegister.register(this);
    }

    private boolean gotoUpushUrl(Context context, UMessage uMessage){
        // The message url wins; the "redirect_url" extra is used only when url is null or blank,
        // and "redirect_title" supplies the page title, "" when absent.
        try {
            String url = uMessage.url;
            String title = "";
            if (uMessage.extra != null){
                if (uMessage.extra.containsKey("redirect_title")){
                    title = uMessage.extra.get("redirect_title");
                }
                if ((url == null || TextUtils.isEmpty(url.trim())) && uMessage.extra.containsKey("redirect_url")){
                    url = uMessage.extra.get("redirect_url");
                }
            }
            // Example: url blank, extras redirect_url=U and redirect_title=T give a
            // WebViewActivity start with title T and url U, returning true; with neither present
            // it returns false so openUrl falls back.
            if (url != null && !TextUtils.isEmpty(url.trim())){
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private boolean gotoUpushAppPage(Context context, UMessage uMessage){
        try {
            String activity = uMessage.activity;
            String publicValue = "";
            if (uMessage.extra != null){
                // As in gotoUpushUrl, the "redirect_url" extra stands in only when the activity
                // field is null or blank; here it carries a keyword, not a URL.
                if ((activity == null || TextUtils.isEmpty(activity.trim())) && uMessage.extra.containsKey("redirect_url")){
                    activity = uMessage.extra.get("redirect_url");
                }
                // "redirect_public_value" is passed to BaseAPI.getProductPay to build the purchase
                // page URL.
                if (uMessage.extra.containsKey("redirect_public_value")){
                    publicValue = uMessage.extra.get("redirect_public_value");
                }
            }
            if (activity != null && !TextUtils.isEmpty(activity.trim())){
                String activityName = activity.trim();
                // Keywords are trimmed and compared ignoring case, so " upgrade_account " also
                // matches.
                if (activityName.trim().equalsIgnoreCase("Upgrade_Account")){
                    NewUserInfoAllModel userInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
                    // The upgrade page opens only when there is no stored user info, no VIP info,
                    // or the VIP info reports isAppTryStatus true.
                    if (userInfoAllModel == null || userInfoAllModel.getVipInfo() == null || userInfoAllModel.getVipInfo().isAppTryStatus()){
                        // If that page is already on top nothing starts and false is returned,
                        // which makes openActivity start the transparent activity instead.
                        if (!AppManager.checkActivityRunningTop(context,AccountProductShowActivity.class)){
                            Intent intent = new Intent(context, AccountProductShowActivity.class);
                            intent.putExtra("title", context.getString(R.string.account_user_upgrade_now));
                            intent.putExtra("url", BaseAPI.getProductPay(context, publicValue));
                            intent.putExtra("Scheme", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    }
                }else if (activityName.trim().equalsIgnoreCase("Talent_Activity")){
                    // Same top-of-stack check for the energy web page; "Scheme" true is passed to
                    // it as with the upgrade page.
                    if (!AppManager.checkActivityRunningTop(context, ActivityEnergyWebViewActivity.class)){
                        Intent intent = new Intent(context, ActivityEnergyWebViewActivity.class);
                        intent.putExtra("Scheme", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // False covers unknown keywords, blank values, users not eligible for upgrade and pages
        // already on top.
        return false;
    }



    /***
     * App 前后台监听
     */
    public boolean isAppForegroundNow = true;
    private void checkAppBackgroundOrForeground() {//应用生命周期监听
        // Counts started minus stopped activities in intStartupCount to tell when the whole app
        // moves between foreground and background.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                GCLogUtils.d(activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                GCLogUtils.d(activity + "onActivityStarted");
                // The counter starts at -1, so the first start of the process sets it to 0, marks
                // foreground and sends no event; the increment below then makes it 1.
                if (intStartupCount < 0) {
                    intStartupCount = 0;
                    isAppForegroundNow = true;
                    GCLogUtils.d(">>>>>>>>>>>>>>>>>>>首次前台  lifecycle");
                }else {
                    // Any start after the first one clears boolStartFirst, whether or not it is a
                    // return from background.
                    boolStartFirst = false;
                    // A count of 0 at start means every activity had stopped, so this is a return
                    // from background. Trace: open A (-1 to 0 to 1), open B (2), A stops (1), B
                    // stops (0, background), B starts again at 0 and sends the foreground event.
                    if (intStartupCount == 0) { // 后台切换到前台
                        isAppForegroundNow = true;
                        GCLogUtils.d(">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                        // Event 4884 carries the new foreground state; message 166 makes
                        // handlerApp post event 4474111.
                        GCEventBusUtils.sendEvent(new EventBusData<>(4884, isAppForegroundNow));// App 前后台监听
                        handlerApp.sendEmptyMessage(166);
                        // When getAppBackgroundFromAD is set, message 188 is skipped for this one
                        // return and the flag is cleared so later returns send it again.
                        if (!AppSharedPreferences.getInstance().getAppBackgroundFromAD()){
                            handlerApp.sendEmptyMessage(188);
                        }else {
                            AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
                        }
                    }
                }
                intStartupCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                GCLogUtils.d(activity + "onActivityStopped");
                intStartupCount--;
                // Reaching 0 means no activity is started any more, so the app is treated as in
                // the background.
                if (intStartupCount == 0) {
                    // 进入后台
                    isAppForegroundNow = false;
                    GCLogUtils.d(">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    GCEventBusUtils.sendEvent(new EventBusData<>(4884, isAppForegroundNow));// App 前后台监听
                    // The time of going to the background is saved under "coolingTime" in
                    // milliseconds.
                    AppSharedPreferences.getInstance().setLongValue("coolingTime", System.currentTimeMillis());//记录退出的时间

                }
            }

            @Override
            public void onActivityResumed(Activity activity){
                GCLogUtils.d(activity + "onActivityResumed");
            }
            @Override
            public void onActivityPaused(Activity activity) {
                GCLogUtils.d(activity + "onActivityPaused");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                GCLogUtils.d(activity + "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                GCLogUtils.d(activity + "onActivityDestroyed");
            }
        });
    }

    /**
     * Number of activities started and not yet stopped; -1 only before the first
     * onActivityStarted, which onActivityStarted uses to recognize the first start.
     */
    private int intStartupCount = -1;// App启动数量
    /**
     * True from construction until the second activity start.
     */
    public boolean boolStartFirst = true;


    /**
     * Created during field initialization with the no-argument Handler constructor, so it is bound
     * to the looper of the thread constructing the Application.
     */
    Handler handlerApp = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 177 carries a ShareInfo from openShare; the activity is started here, on
                // the handler's thread, with NEW_TASK because the application context has no task
                // of its own.
                case 177:
                    try {
                        Intent intent = new Intent(mInstance, AppTransparentDialogActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ShareInfo", (ShareInfo) msg.obj);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Message 166, sent on each return from background, becomes event 4474111 with
                // value 0.
                case 166:
                    GCEventBusUtils.sendEvent(new EventBusData<>(4474111, 0));
                    break;
            }
        }
    };
    private void openShare(String shareID) {
        // Without a network connection only a toast is shown and no request is made.
        if (!GCNetworkUtils.isNetworkAvailable(getInstance())){
            GCToastUtils.showToastPublic(getInstance().getString(R.string.toast_network));
            return;
        }

        BaseAPI.openShare(shareID, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("Ren",  "OpenShare onSuccess = " + result);
                // The response is parsed in two steps: the outer PublicResponseJSON, then its
                // bizData as ShareInfo; a ShareInfo is then sent as message 177 so the dialog
                // activity starts through handlerApp.
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                    ShareInfo shareInfo = JSON.parseObject(publicResponseJSON.getBizData(), ShareInfo.class);
                    if (shareInfo != null){
                        Message msg = handlerApp.obtainMessage();
                        msg.what = 177;
                        msg.obj = shareInfo;
                        handlerApp.sendMessage(msg);
                    }else {
                        // A successful response whose bizData does not parse to a ShareInfo shows
                        // the share-error toast.
                        GCToastUtils.showToastPublic(getInstance().getString(R.string.note_share_error_0201003));
                    }
                }else {//账户失效
                    // A null or unsuccessful response goes to AppException.handleAccountException
                    // with that response, which may be null.
                    AppException.handleAccountException(getInstance(), publicResponseJSON);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("Ren",  "OpenShare onError = " + ex.getMessage());
                // Network errors show the same share-error toast as an empty bizData.
                GCToastUtils.showToastPublic(getInstance().getString(R.string.note_share_error_0201003));
            }
        });
    }
    // 日志输出到 Logcat 与文件
    private void initLogger(){
        // Adds two adapters: a Logcat adapter with one method line and no thread info, and a disk
        // adapter writing CSV lines, both under the same tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 是否显示线程 默认是true
                .methodCount(1) //显示方法数 默认是 2
                .tag("GstarCAD")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder().tag("GstarCAD").build();
        Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));
    }
    /**
     * 获取进程号对应的进程名
     *
     * @param context
     * @return 进程名
     */
    public String getProcessName(Context context) {
        // Running processes are queried only after the agreement is accepted; before that, or when
        // no process matches this pid, or when the query throws, the package name is returned so
        // onCreate treats the process as the main one.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()){
            if (context == null) {
                return "";
            }
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                    // The current process is found by comparing each running process pid with
                    // Process.myPid().
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return context.getApplicationContext().getPackageName();
    }

    private void initNativeFile() {//SO库以及日志文件
        try {
            System.loadLibrary("gstarcadmc");
            // yyyyMMdd puts the day into both log names, so each day gets its own Java and native
            // log file in the crash-log folder.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date dateCurrent = new Date(System.currentTimeMillis());

            // Java-side debug log path, the crash-log folder plus "DLog_" plus the day plus
            // ".txt".
            debugTool.defaultLogFileName = getAppCrashLogPath() + String.format("DLog_%s.txt", sdf.format(dateCurrent));

            // The native side gets a separate file with the "jni_DLog_" prefix in the same folder.
            JNIMethodCall.setSaveLogFile(getAppCrashLogPath() + String.format("jni_DLog_%s.txt", sdf.format(dateCurrent)));
            // The wrapper is built and started only after the library load and log paths, so its
            // native calls find both in place.
            m_LoopWrap = new CADJniLoopWrap(mInstance);
            m_LoopWrap.start();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception in this block makes the app exit through AppManager rather than run
            // without the native wrapper.
            AppManager.getInstance().AppExit();
        }



    }





    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes stored in them can be
        // loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }

    /**
     * Synchronized so concurrent callers see one instance; normally returns the object that
     * onCreate stored in mInstance.
     */
    public static synchronized ApplicationStone getInstance() {
        if (null == mInstance) {
            mInstance = new ApplicationStone();
        }
        return mInstance;
    }

    /**
     * 创建新DWG，返回新的DWG文件名称
     *
     * @return
     */
    public String getCreateNewFile() {

        // Both the copied asset and the renamed target are deleted first, so each call starts from
        // a fresh copy of the template asset.
        String sourcePath = getInstance().getAppSystemPath() + NEW_DWG_COPY;
        String targetPath = getInstance().getAppSystemPath() + NEW_DWG_CREATE;
        GCFileUtils.deleteFile(sourcePath);
        GCFileUtils.deleteFile(targetPath);
        GCFileUtils.copyAssetsFile2Dir(mInstance, NEW_DWG_COPY, getInstance().getAppSystemPath());

        // The fresh copy of NEW_DWG_COPY is renamed to NEW_DWG_CREATE in the system folder and the
        // rename helper's result is returned.
        return GCFileUtils.renameFile(sourcePath, NEW_DWG_CREATE);

    }
    // 将 SD 卡根目录下的旧数据迁移到 Android/data 中
    public void moveGstarCAD_TO_AndroidData(){
        // The old root is the SD-card root plus defaultAppRoot; nothing happens unless GCFileUtils
        // reports that folder can be operated on.
        String defaultFolderOld = GCFileUtils.getSDCardRoot() + defaultAppRoot;
        if(GCFileUtils.getFilePermissionFolderOperation(defaultFolderOld)){
            GCLogUtils.i("数据迁移开始。。。。。。");
            File fileRoot = new File(defaultFolderOld);
            File[] listFiles = fileRoot.listFiles();
            if (listFiles != null && listFiles.length > 0){
                GCLogUtils.i("数据迁移开始。。。。。。迁移文件夹=开始");
                File fileRootNew = new File(getAppRootPath());
                for (File fileTemp : listFiles){
                    // Each top-level entry is moved into the new root; the third argument is false
                    // for every call.
                    GCFileUtils.moveFolderOrFileTo(fileTemp, fileRootNew, false);
                }
                GCLogUtils.i("数据迁移开始。。。。。。迁移文件夹=完成");
                String stringValue = AppSharedPreferences.getInstance().getStringValue(RENCENT_FILE_KEY, "");
                if (!TextUtils.isEmpty(stringValue)){
                    GCLogUtils.i("数据迁移开始。。。。。。数据处理最近列表=开始");
                    // The recent list is rewritten so entries under the old root point under the
                    // new root; a parse that yields null or an empty list becomes an empty list
                    // and is stored back as "[]".
                    List<String> listRencent = JSON.parseObject(stringValue, new TypeReference<List<String>>(){});
                    if (listRencent == null || listRencent.size() < 1){
                        listRencent = new ArrayList<>();
                    }
                    for (int i = listRencent.size() - 1; i >= 0; i--){
                        String value = listRencent.get(i);
                        if (value.contains(defaultAppRoot)){
                            // Everything after the first occurrence of defaultAppRoot is kept and
                            // appended to the new root. Example:
                            // "<sd>/<root>/Work/a.dwg_##123_##local" becomes "<new
                            // root>/Work/a.dwg_##123_##local", keeping date and source.
                            String newValue = getAppRootPath() + value.split(defaultAppRoot)[1];
                            listRencent.set(i, newValue);
                            // Annotation tags are keyed by the bare path, so only the part before
                            // the first "_##" of the old and new entries is passed to
                            // moveAndRenameCADViewTag.
                            String oldPath = value.split("_##")[0];
                            String newPath = newValue.split("_##") [0];
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(oldPath, newPath);//批注信息移动
                            GCLogUtils.d("数据迁移批注信息A", String.format("原路径=%s\n新路径=%s", oldPath, newPath));
                        }
                    }
                    String rencentOpenFiles = JSON.toJSONString(listRencent);
                    AppSharedPreferences.getInstance().setStringValue(RENCENT_FILE_KEY, rencentOpenFiles);
                    GCLogUtils.i("数据迁移开始。。。。。。数据处理最近列表=完成");
                }

                GCLogUtils.i("数据迁移开始。。。。。。数据处理云图网盘已下载=开始");
                // Walks every stored preference to find downloaded cloud-file records that still
                // point under the old root.
                Map<String, ?> allMap = AppSharedPreferences.getInstance().getAll();
                Iterator<? extends Map.Entry<String, ?>> iterator = allMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ?> entry = iterator.next();
                    String key = entry.getKey();
                    Object value2 = entry.getValue();
                    if (value2 instanceof String) {
                        String value3 = (String) value2;
                        // A value is treated as one downloaded-file record only if it holds "{"
                        // but no "[", contains both "fileDateShow" and "fileSizeShow", and
                        // mentions the old root; JSON arrays are skipped.
                        if (value3.contains("{")) {
                            if (!value3.contains("[")) {
                                if (value3.contains("fileDateShow") && value3.contains("fileSizeShow")){
                                    if (value3.contains(defaultAppRoot)){
                                        FileModel_NetworkDisk fileModelDownload = JSON.parseObject(value2.toString(), FileModel_NetworkDisk.class);
                                        String filePath = fileModelDownload.getFilePath();
                                        if (filePath.contains(defaultAppRoot)){
                                            // Same rewrite rule as for recent entries: the part
                                            // after defaultAppRoot is appended to getAppRootPath,
                                            // and the record is stored back under its original
                                            // key.
                                            String newPath = filePath.split(defaultAppRoot)[1];
                                            newPath = getAppRootPath() + newPath;
                                            fileModelDownload.setFilePath(newPath);
                                            AppSharedPreferences.getInstance().setStringValue(key, fileModelDownload.toString());
                                            // Annotations are moved only when CADNoteInfoUtils
                                            // reports note info for the old path.
                                            if (CADNoteInfoUtils.checkCADNoteInfoExists(filePath)){
                                                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath, newPath);//批注信息移动
                                            }
                                            GCLogUtils.d("数据迁移批注信息B", String.format("原路径=%s\n新路径=%s", filePath, newPath));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                GCLogUtils.i("数据迁移开始。。。。。。数据处理云图网盘已下载=完成");
            }
            // The old folder is deleted after all moves and rewrites, and the deletion result is
            // written into the log line.
            GCLogUtils.i("数据迁移完成。。。。。。删除GstarCAD文件夹="
                    + GCFileUtils.deleteDirOrFile(defaultFolderOld));
        }


    }
    // 将缓存目录中的图纸迁移到下载目录
    public void moveAppCacheData_TO_AndroidData(){
        // Cache files go to the app download folder; collected items are DWG-type files found by
        // getFileModelListCurrentDwg in the cache directory.
        String appCacheDir = getInstance().getCacheDir().getPath() + "/";
        String appDownloadPath = getInstance().getAppDownloadPath();
        List<FileModel> listCadCache = new ArrayList<>();
        GCFileUtils.getFileModelListCurrentDwg(new File(appCacheDir), listCadCache, false);
        if (listCadCache.size() > 0){
            for (FileModel fileModel : listCadCache){
                String fileOld = fileModel.getFilePath();
                String fileOldName = fileModel.getFileName();
                // chooseUniqueFilename returns a name not yet used in the download folder; when it
                // differs from the cached file's name, a file with that name already exists there.
                String fileOldNew = GCFileUtils.chooseUniqueFilename(appDownloadPath, GCFileUtils.getFileNameNoExtension(fileOldName), GCFileUtils.getFileExtensionPoint(fileOldName));
                String fileNew = appDownloadPath + fileOldNew;
                // In that case the existing download is renamed to the free name and its recent,
                // favorite and annotation records follow it, so the cached file can take the
                // original name. Example: cache a.dwg with download a.dwg present renames the
                // present file to the unique name and copies the cache file to a.dwg.
                if (!fileOldNew.equalsIgnoreCase(fileOldName)){//需要重命名
                    String fileOldRename = appDownloadPath + fileOldName;
                    String fileNewTemp = GCFileUtils.renameFile(fileOldRename, fileOldNew);
                    getInstance().updateRecentOpenFiles(fileOldRename, fileNewTemp);
                    getInstance().updateFavoriteFile(fileOldRename, fileNewTemp);
                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileOldRename, fileNewTemp);
                    fileNew = appDownloadPath + fileOldName;
                }
                // The cache file is copied, not moved, and its recent, favorite and annotation
                // records are pointed at the copy.
                GCFileUtils.copyFileTo(fileOld, fileNew);
                getInstance().updateRecentOpenFiles(fileOld, fileNew);
                getInstance().updateFavoriteFile(fileOld, fileNew);
                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileOld, fileNew);
            }
            // Cache originals are deleted only after every file has been copied and its records
            // updated.
            for (FileModel fileModel : listCadCache){
                GCFileUtils.deleteFile(fileModel.getFilePath());
            }
        }

    }

    /**
     *
     * @param sourcePath
     * @return 以 "/" 结尾的规范路径
     */
    public String getRealPath(String sourcePath) {
        // File normalizes the path, dropping duplicate and trailing separators, before one "/" is
        // appended. Example: "/files//X/" becomes "/files/X" and is returned as "/files/X/".
        File file = new File(sourcePath);
        return file.getPath() + "/";

    }
    /**
     * 创建 .nomedia 隐藏
     */
    private void createNoMedia() {
        // An empty ".nomedia" file in the root asks Android media scanning to skip the folder; an
        // existing one is left in place and errors are only printed.
        File file = new File(getAppRootPath() + "/.nomedia");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * /data/system 路径
     *
     * @return
     */
    public String getAppSystemPath() {
        // Like the other getters below, it creates the folder when missing and returns the
        // normalized path ending in "/", so callers can append a file name directly.
        String appSystemPath = getAppRootPath() + defaultSystem;
        if (!GCFileUtils.isFileExist(appSystemPath)) {
            GCFileUtils.createDir(appSystemPath);
        }
        return getRealPath(appSystemPath);
    }

    /**
     * /data/sample 路径
     *
     * @return
     */
    public String getAppSamplePath() {
        // The extra "/" makes a doubled separator that getRealPath collapses, giving the same form
        // as the other folder paths.
        String appSystemPath = getAppRootPath() + "/" + defaultSample;
        if (!GCFileUtils.isFileExist(appSystemPath)) {
            GCFileUtils.createDir(appSystemPath);
        }
        return getRealPath(appSystemPath);
    }
    /**
     * /data/temp 路径
     *
     * @return
     */
    public String getAppTempPath() {
        String appSystemPath = getAppRootPath() + defaultTemp;
        if (!GCFileUtils.isFileExist(appSystemPath)) {
            GCFileUtils.createDir(appSystemPath);
        }
        return getRealPath(appSystemPath);
    }

    /**
     * 根目录
     *
     * @return
     */
    public String getAppRootPath() {
        // The root is created on every call with no existence check, and each folder getter calls
        // it, so any getter also recreates the root when it has been removed.
        String appPath = GCFileUtils.getAndroidDataFilesPath() + "/" + defaultAppRoot;
        GCFileUtils.createDir(appPath);
        return getRealPath(appPath);
    }

    /**
     * Work路径
     *
     * @return
     */
    public String getAppWorkPath() {
        String appWorkPath = getAppRootPath() + defaultWork;
        if (!GCFileUtils.isFileExist(appWorkPath)) {
            GCFileUtils.createDir(appWorkPath);
        }
        return getRealPath(appWorkPath);
    }
    /**
     * 下载路径
     *
     * @return
     */
    public String getAppDownloadPath() {
        String appDownloadPath = getAppRootPath() + defaultDownload;
        if (!GCFileUtils.isFileExist(appDownloadPath)) {
            GCFileUtils.createDir(appDownloadPath);
        }
        return getRealPath(appDownloadPath);
    }
    /**
     * 导出路径
     *
     * @return
     */
    public String getAppExportPath() {
        String appExportPath = getAppRootPath() + defaultExport;
        if (!GCFileUtils.isFileExist(appExportPath)) {
            GCFileUtils.createDir(appExportPath);
        }
        return getRealPath(appExportPath);
    }
    /**
     * CrashLog for Android 日志
     *
     * @return
     */
    public String getAppCrashLogPath() {
        String appPath = getAppRootPath() + defaultCrashLog;
        if (!GCFileUtils.isFileExist(appPath)) {
            GCFileUtils.createDir(appPath);
        }
        return getRealPath(appPath);
    }

    /**
     * 数据采集
     *
     * @return
     */
    public String getAppNoteInfoPath() {
        // Note-info folders sit under the Work folder, not directly under the root.
        String appWorkPath = getAppWorkPath() + defaultCADNoteInfo;
        if (!GCFileUtils.isFileExist(appWorkPath)) {
            GCFileUtils.createDir(appWorkPath);
        }
        return getRealPath(appWorkPath);
    }

    public String getCADFileNoteSavePath(String sourcePath){
        // Returns "" for file types CADNoteInfoUtils does not support, and no folder is created
        // then.
        if (!CADNoteInfoUtils.isSupportFileType_NoteInfo(sourcePath)){
            return "";
        }
        String resultPath = getAppNoteInfoPath();
        File fileSource = new File(sourcePath.trim());
        // The folder name is the MD5 of the normalized, trimmed source path, so "/a//b.dwg" and
        // "/a/b.dwg" share one folder while a file at another path gets a different one.
        resultPath = resultPath + GCStringUtils.getMD5String(fileSource.getPath());
        if (!GCFileUtils.isFileExist(resultPath)) {
            GCFileUtils.createDir(resultPath);
        }
        // relation.note records the source path on each call; clearCADFileNoteRelationNotExists
        // reads it back to decide whether the folder is still needed.
        GCFileUtils.writeFileFromString(getRealPath(resultPath) + "relation.note", sourcePath);
        return getRealPath(resultPath);
    }

    // 批注文件夹可能会很大，开启清理
    public void clearCADFileNoteRelationNotExists(){
        // For each subfolder that has a relation.note, the folder is deleted when the path read
        // from that file no longer exists; folders without relation.note are left alone.
        String resultPath = getAppNoteInfoPath();
        if (GCFileUtils.isFileExist(resultPath)) {
            File fileNoteInfo = new File(resultPath);
            File[] listFiles = fileNoteInfo.listFiles();
            for (File fileTemp : listFiles){
                if (GCFileUtils.isFileExist(getRealPath(fileTemp.getPath()) + "relation.note")){
                    String result = GCFileUtils.readFileSdcardFile(getRealPath(fileTemp.getPath()) + "relation.note");
                    if (!GCFileUtils.isFileExist(result)){//CAD 源文件不存在，则删除内容信息
                        GCFileUtils.deleteDir(fileTemp.getPath());
                    }
                }
            }
        }

    }

    /**
     * Fonts路径
     *
     * @return
     */
    public String getAppFontsPath() {
        // A stored "JNIFontPath" is used only when it is non-empty and still exists; otherwise the
        // Fonts folder under the root is returned and created as needed.
        String userInfo = AppSharedPreferences.getInstance().getStringValue("JNIFontPath", "");
        String appFontsPath = userInfo;
        if (TextUtils.isEmpty(userInfo) || !GCFileUtils.isFileExist(userInfo)){
            appFontsPath = getAppRootPath() + defaultFonts;
        }
        if (!GCFileUtils.isFileExist(appFontsPath)) {
            GCFileUtils.createDir(appFontsPath);
        }
        return getRealPath(appFontsPath);
    }
    /**
     * 设置字体路径
     *
     * @return
     */
    public void setAppFontsPath(String fontsPath) {
        // The path is stored first and then passed to the native wrapper, so m_LoopWrap must
        // already exist.
        AppSharedPreferences.getInstance().setStringValue("JNIFontPath", fontsPath);
        getJNIMethodCall().SetMcFontPath(fontsPath);
    }
    /**
     * getAppBaiduPathRoot
     *
     * @return
     */
    public String getAppBaiduPathRoot() {
        String appBaiduPathRoot = getAppRootPath() + defaultBaidu;
        if (!GCFileUtils.isFileExist(appBaiduPathRoot)) {
            GCFileUtils.createDir(appBaiduPathRoot);
        }
        return getRealPath(appBaiduPathRoot);
    }
    /**
     * getAppBaiduPathChild
     *
     * @return
     */
    public String getAppBaiduPathChild(String userId) {
        // An empty user id returns "" without creating anything, so callers must check for ""
        // before appending names; the other per-user getters follow the same rule.
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        // Per-user folder is the service root plus the raw user id; getAppBaiduPathDownload and
        // getAppBaiduPathConflict build their subfolders on this one.
        String appBaiduPathChild = getAppBaiduPathRoot() + userId;
        if (!GCFileUtils.isFileExist(appBaiduPathChild)) {
            GCFileUtils.createDir(appBaiduPathChild);
        }
        return getRealPath(appBaiduPathChild);
    }
    /**
     * getAppBaiduPathDownload
     *
     * @return
     */
    public String getAppBaiduPathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        // getAppBaiduPathChild already creates the user folder, so this step adds only the
        // Downloaded subfolder.
        String appBaiduPathDownload = getAppBaiduPathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appBaiduPathDownload)) {
            GCFileUtils.createDir(appBaiduPathDownload);
        }
        return getRealPath(appBaiduPathDownload);
    }
    /**
     * getAppBaiduPathConflict
     *
     * @return
     */
    public String getAppBaiduPathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appBaiduPathConflict = getAppBaiduPathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appBaiduPathConflict)) {
            GCFileUtils.createDir(appBaiduPathConflict);
        }
        return getRealPath(appBaiduPathConflict);
    }
    /**
     * deleteAppBaiduPathChild
     *
     * @return
     */
    public void deleteAppBaiduPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        // Deletes the whole user folder, including its Downloaded and Conflicted subfolders; a
        // missing folder is left as is.
        String appBaiduPathChild = getAppBaiduPathRoot() + userId;
        if (GCFileUtils.isFileExist(appBaiduPathChild)) {
            GCFileUtils.deleteDir(appBaiduPathChild);
        }
    }

    //getAppOneDrivePathRoot
    public String getAppOneDrivePathRoot() {
        // Same layout as the other cloud families: root, user-id child, then Downloaded and
        // Conflicted subfolders, each created on first request.
        String appOneDrivePathRoot = getAppRootPath() + defaultOneDrive;
        if (!GCFileUtils.isFileExist(appOneDrivePathRoot)) {
            GCFileUtils.createDir(appOneDrivePathRoot);
        }
        return getRealPath(appOneDrivePathRoot);
    }
    //getAppOneDrivePathChild
    public String getAppOneDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appOneDrivePathChild = getAppOneDrivePathRoot() + userId;
        if (!GCFileUtils.isFileExist(appOneDrivePathChild)) {
            GCFileUtils.createDir(appOneDrivePathChild);
        }
        return getRealPath(appOneDrivePathChild);
    }
    //getAppOneDrivePathDownload
    public String getAppOneDrivePathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appOneDrivePathDownload = getAppOneDrivePathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appOneDrivePathDownload)) {
            GCFileUtils.createDir(appOneDrivePathDownload);
        }
        return getRealPath(appOneDrivePathDownload);
    }
    //getAppOneDrivePathConflict
    public String getAppOneDrivePathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appOneDrivePathConflict = getAppOneDrivePathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appOneDrivePathConflict)) {
            GCFileUtils.createDir(appOneDrivePathConflict);
        }
        return getRealPath(appOneDrivePathConflict);
    }
    //deleteAppOneDrivePathChild
    public void deleteAppOneDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        String appOneDrivePathChild = getAppOneDrivePathRoot() + userId;
        if (GCFileUtils.isFileExist(appOneDrivePathChild)) {
            GCFileUtils.deleteDir(appOneDrivePathChild);
        }
    }

    // getAppGoogleDrivePathRoot
    public String getAppGoogleDrivePathRoot() {
        // Same root, user child and subfolder scheme as the families above, rooted at
        // defaultGoogleDrive.
        String appGoogleDrivePathRoot = getAppRootPath() + defaultGoogleDrive;
        if (!GCFileUtils.isFileExist(appGoogleDrivePathRoot)) {
            GCFileUtils.createDir(appGoogleDrivePathRoot);
        }
        return getRealPath(appGoogleDrivePathRoot);
    }
    // getAppGoogleDrivePathChild
    public String getAppGoogleDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appGoogleDrivePathChild = getAppGoogleDrivePathRoot() + userId;
        if (!GCFileUtils.isFileExist(appGoogleDrivePathChild)) {
            GCFileUtils.createDir(appGoogleDrivePathChild);
        }
        return getRealPath(appGoogleDrivePathChild);
    }
    // getAppGoogleDrivePathDownload
    public String getAppGoogleDrivePathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appGoogleDrivePathDownload = getAppGoogleDrivePathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appGoogleDrivePathDownload)) {
            GCFileUtils.createDir(appGoogleDrivePathDownload);
        }
        return getRealPath(appGoogleDrivePathDownload);
    }
    // getAppGoogleDrivePathConflict
    public String getAppGoogleDrivePathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appGoogleDrivePathConflict = getAppGoogleDrivePathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appGoogleDrivePathConflict)) {
            GCFileUtils.createDir(appGoogleDrivePathConflict);
        }
        return getRealPath(appGoogleDrivePathConflict);
    }
    // deleteAppGoogleDrivePathChild
    public void deleteAppGoogleDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        String appGoogleDrivePathChild = getAppGoogleDrivePathRoot() + userId;
        if (GCFileUtils.isFileExist(appGoogleDrivePathChild)) {
            GCFileUtils.deleteDir(appGoogleDrivePathChild);
        }
    }

    // getAppBoxDrivePathRoot
    public String getAppBoxDrivePathRoot() {
        // Same scheme again, rooted at defaultBoxDrive.
        String appBoxDrivePathRoot = getAppRootPath() + defaultBoxDrive;
        if (!GCFileUtils.isFileExist(appBoxDrivePathRoot)) {
            GCFileUtils.createDir(appBoxDrivePathRoot);
        }
        return getRealPath(appBoxDrivePathRoot);
    }
    // getAppBoxDrivePathChild
    public String getAppBoxDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appBoxDrivePathChild = getAppBoxDrivePathRoot() + userId;
        if (!GCFileUtils.isFileExist(appBoxDrivePathChild)) {
            GCFileUtils.createDir(appBoxDrivePathChild);
        }
        return getRealPath(appBoxDrivePathChild);
    }
    // getAppBoxDrivePathDownload
    public String getAppBoxDrivePathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appBoxDrivePathDownload = getAppBoxDrivePathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appBoxDrivePathDownload)) {
            GCFileUtils.createDir(appBoxDrivePathDownload);
        }
        return getRealPath(appBoxDrivePathDownload);
    }
    // getAppBoxDrivePathConflict
    public String getAppBoxDrivePathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appBoxDrivePathConflict = getAppBoxDrivePathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appBoxDrivePathConflict)) {
            GCFileUtils.createDir(appBoxDrivePathConflict);
        }
        return getRealPath(appBoxDrivePathConflict);
    }
    // deleteAppBoxDrivePathChild
    public void deleteAppBoxDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        String appBoxDrivePathChild = getAppBoxDrivePathRoot() + userId;
        if (GCFileUtils.isFileExist(appBoxDrivePathChild)) {
            GCFileUtils.deleteDir(appBoxDrivePathChild);
        }
    }
    // getAppDropBoxDrivePathRoot
    public String getAppDropBoxDrivePathRoot() {
        // Same scheme, rooted at defaultDropBoxDrive.
        String appDropBoxDrivePathRoot = getAppRootPath() + defaultDropBoxDrive;
        if (!GCFileUtils.isFileExist(appDropBoxDrivePathRoot)) {
            GCFileUtils.createDir(appDropBoxDrivePathRoot);
        }
        return getRealPath(appDropBoxDrivePathRoot);
    }
    // getAppDropBoxDrivePathChild
    public String getAppDropBoxDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appDropBoxDrivePathChild = getAppDropBoxDrivePathRoot() + userId;
        if (!GCFileUtils.isFileExist(appDropBoxDrivePathChild)) {
            GCFileUtils.createDir(appDropBoxDrivePathChild);
        }
        return getRealPath(appDropBoxDrivePathChild);
    }
    // getAppDropBoxDrivePathDownload
    public String getAppDropBoxDrivePathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appDropBoxDrivePathDownload = getAppDropBoxDrivePathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appDropBoxDrivePathDownload)) {
            GCFileUtils.createDir(appDropBoxDrivePathDownload);
        }
        return getRealPath(appDropBoxDrivePathDownload);
    }
    // getAppDropBoxDrivePathConflict
    public String getAppDropBoxDrivePathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appDropBoxDrivePathConflict = getAppDropBoxDrivePathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appDropBoxDrivePathConflict)) {
            GCFileUtils.createDir(appDropBoxDrivePathConflict);
        }
        return getRealPath(appDropBoxDrivePathConflict);
    }
    // deleteAppDropBoxDrivePathChild
    public void deleteAppDropBoxDrivePathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        String appDropBoxDrivePathChild = getAppDropBoxDrivePathRoot() + userId;
        if (GCFileUtils.isFileExist(appDropBoxDrivePathChild)) {
            GCFileUtils.deleteDir(appDropBoxDrivePathChild);
        }
    }
    // getAppHuaweiDriveKitPathRoot
    public String getAppHuaweiDriveKitPathRoot() {
        // Same scheme, rooted at defaultHuaweiDriveKit.
        String appHuaweiDriveKitPathRoot = getAppRootPath() + defaultHuaweiDriveKit;
        if (!GCFileUtils.isFileExist(appHuaweiDriveKitPathRoot)) {
            GCFileUtils.createDir(appHuaweiDriveKitPathRoot);
        }
        return getRealPath(appHuaweiDriveKitPathRoot);
    }
    // getAppHuaweiDriveKitPathChild
    public String getAppHuaweiDriveKitPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appHuaweiDriveKitPathChild = getAppHuaweiDriveKitPathRoot() + userId;
        if (!GCFileUtils.isFileExist(appHuaweiDriveKitPathChild)) {
            GCFileUtils.createDir(appHuaweiDriveKitPathChild);
        }
        return getRealPath(appHuaweiDriveKitPathChild);
    }
    // getAppHuaweiDriveKitPathDownload
    public String getAppHuaweiDriveKitPathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appHuaweiDriveKitPathDownload = getAppHuaweiDriveKitPathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appHuaweiDriveKitPathDownload)) {
            GCFileUtils.createDir(appHuaweiDriveKitPathDownload);
        }
        return getRealPath(appHuaweiDriveKitPathDownload);
    }
    // getAppHuaweiDriveKitPathConflict
    public String getAppHuaweiDriveKitPathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appHuaweiDriveKitPathConflict = getAppHuaweiDriveKitPathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appHuaweiDriveKitPathConflict)) {
            GCFileUtils.createDir(appHuaweiDriveKitPathConflict);
        }
        return getRealPath(appHuaweiDriveKitPathConflict);
    }
    // deleteAppHuaweiDriveKitPathChild
    public void deleteAppHuaweiDriveKitPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        String appHuaweiDriveKitPathChild = getAppHuaweiDriveKitPathRoot() + userId;
        if (GCFileUtils.isFileExist(appHuaweiDriveKitPathChild)) {
            GCFileUtils.deleteDir(appHuaweiDriveKitPathChild);
        }
    }
    // getAppMyCloudPathRoot
    public String getAppMyCloudPathRoot() {
        // Same scheme, rooted at defaultMyCloud; unlike the other families it has no matching
        // delete method.
        String appMyCloudPathRoot = getAppRootPath() + defaultMyCloud;
        if (!GCFileUtils.isFileExist(appMyCloudPathRoot)) {
            GCFileUtils.createDir(appMyCloudPathRoot);
        }
        return getRealPath(appMyCloudPathRoot);
    }
    // getAppMyCloudPathChild
    public String getAppMyCloudPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appMyCloudPathChild = getAppMyCloudPathRoot() + userId;
        if (!GCFileUtils.isFileExist(appMyCloudPathChild)) {
            GCFileUtils.createDir(appMyCloudPathChild);
        }
        return getRealPath(appMyCloudPathChild);
    }
    // getAppMyCloudPathDownload
    public String getAppMyCloudPathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appMyCloudPathDownload = getAppMyCloudPathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appMyCloudPathDownload)) {
            GCFileUtils.createDir(appMyCloudPathDownload);
        }
        return getRealPath(appMyCloudPathDownload);
    }
    // getAppMyCloudPathConflict
    public String getAppMyCloudPathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appMyCloudPathConflict = getAppMyCloudPathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appMyCloudPathConflict)) {
            GCFileUtils.createDir(appMyCloudPathConflict);
        }
        return getRealPath(appMyCloudPathConflict);
    }
    // checkConflictFilePath
    public boolean checkConflictFilePath(String filePath){
        // Empty paths are not conflict files; otherwise only the immediate parent folder name
        // counts, so ".../Conflicted/a.dwg" matches and ".../Conflicted/sub/a.dwg" does not.
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        return GCFileUtils.getFileNameOfParent(filePath).equalsIgnoreCase(Folder_Conflict);
    }
    // getAppBackupPathRoot
    public String getAppBackupPathRoot() {
        String appBackupPathRoot = getAppRootPath() + defaultBackup;
        if (!GCFileUtils.isFileExist(appBackupPathRoot)) {
            GCFileUtils.createDir(appBackupPathRoot);
        }
        return getRealPath(appBackupPathRoot);
    }
    public void deleteAppBackupPathRoot(){
        // getAppBackupPathRoot creates the folder when missing, so the existence check that
        // follows finds it and the folder is then deleted.
        String appBackupPathRoot = getAppBackupPathRoot();
        if (GCFileUtils.isFileExist(appBackupPathRoot)) {
            GCFileUtils.deleteDir(appBackupPathRoot);
        }
    }
    // getAppWebDAVPathRoot
    public String getAppWebDAVPathRoot() {
        // Same root, user child and subfolder scheme, rooted at defaultWebDAV.
        String appWebDAVPathRoot = getAppRootPath() + defaultWebDAV;
        if (!GCFileUtils.isFileExist(appWebDAVPathRoot)) {
            GCFileUtils.createDir(appWebDAVPathRoot);
        }
        return getRealPath(appWebDAVPathRoot);
    }
    // getAppWebDAVPathChild
    public String getAppWebDAVPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appWebDAVPathChild = getAppWebDAVPathRoot() + userId;
        if (!GCFileUtils.isFileExist(appWebDAVPathChild)) {
            GCFileUtils.createDir(appWebDAVPathChild);
        }
        return getRealPath(appWebDAVPathChild);
    }
    // getAppWebDAVPathDownload
    public String getAppWebDAVPathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appWebDAVPathDownload = getAppWebDAVPathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appWebDAVPathDownload)) {
            GCFileUtils.createDir(appWebDAVPathDownload);
        }
        return getRealPath(appWebDAVPathDownload);
    }
    // getAppWebDAVPathConflict
    public String getAppWebDAVPathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appWebDAVPathConflict = getAppWebDAVPathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appWebDAVPathConflict)) {
            GCFileUtils.createDir(appWebDAVPathConflict);
        }
        return getRealPath(appWebDAVPathConflict);
    }
    // deleteAppWebDAVPathChild
    public void deleteAppWebDAVPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        String appWebDAVPathChild = getAppWebDAVPathRoot() + userId;
        if (GCFileUtils.isFileExist(appWebDAVPathChild)) {
            GCFileUtils.deleteDir(appWebDAVPathChild);
        }
    }


    //getAppOneDriveBusinessPathRoot
    public String getAppOneDriveBusinessPathRoot() {
        // Same scheme, rooted at defaultOneDriveBusiness.
        String appOneDriveBusinessPathRoot = getAppRootPath() + defaultOneDriveBusiness;
        if (!GCFileUtils.isFileExist(appOneDriveBusinessPathRoot)) {
            GCFileUtils.createDir(appOneDriveBusinessPathRoot);
        }
        return getRealPath(appOneDriveBusinessPathRoot);
    }
    //getAppOneDriveBusinessPathChild
    public String getAppOneDriveBusinessPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appOneDriveBusinessPathChild = getAppOneDriveBusinessPathRoot() + userId;
        if (!GCFileUtils.isFileExist(appOneDriveBusinessPathChild)) {
            GCFileUtils.createDir(appOneDriveBusinessPathChild);
        }
        return getRealPath(appOneDriveBusinessPathChild);
    }
    //getAppOneDriveBusinessPathDownload
    public String getAppOneDriveBusinessPathDownload(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appOneDriveBusinessPathDownload = getAppOneDriveBusinessPathChild(userId) + Folder_Download;
        if (!GCFileUtils.isFileExist(appOneDriveBusinessPathDownload)) {
            GCFileUtils.createDir(appOneDriveBusinessPathDownload);
        }
        return getRealPath(appOneDriveBusinessPathDownload);
    }
    //getAppOneDriveBusinessPathConflict
    public String getAppOneDriveBusinessPathConflict(String userId) {
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        String appOneDriveBusinessPathConflict = getAppOneDriveBusinessPathChild(userId) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(appOneDriveBusinessPathConflict)) {
            GCFileUtils.createDir(appOneDriveBusinessPathConflict);
        }
        return getRealPath(appOneDriveBusinessPathConflict);
    }
    //deleteAppOneDriveBusinessPathChild
    public void deleteAppOneDriveBusinessPathChild(String userId) {
        if (TextUtils.isEmpty(userId)){
            return;
        }
        String appOneDriveBusinessPathChild = getAppOneDriveBusinessPathRoot() + userId;
        if (GCFileUtils.isFileExist(appOneDriveBusinessPathChild)) {
            GCFileUtils.deleteDir(appOneDriveBusinessPathChild);
        }
    }



    /**
     * /image 路径
     *
     * @return
     */
    public String getAppImagePath() {
        // Image folder directly under the root, created on request.
        String appImgPath = getAppRootPath() + defaultImage;
        if (!GCFileUtils.isFileExist(appImgPath)) {
            GCFileUtils.createDir(appImgPath);
        }
        return getRealPath(appImgPath);
    }

    /**
     * 创建 App 目录并复制系统文件
     */
    public void createAppFolder() {
        try {
            long startTime = System.currentTimeMillis();
            // Sample and system folders are emptied on each run so their contents come only from
            // the assets copied afterwards.
            GCFileUtils.deleteDir(getAppSamplePath());
            GCFileUtils.deleteDir(getAppSystemPath());
            createNoMedia();

            // Calling the getters creates the Work, Temp and Sample folders; their return values
            // are not needed here.
            getAppWorkPath();
            getAppTempPath();
            getAppSamplePath();
            String appSystemPath = getAppSystemPath();
            // Single asset files are copied synchronously into the system folder, including the
            // NEW_DWG_COPY template that getCreateNewFile also uses.
            GCFileUtils.copyAssetsFile2Dir(mInstance, "knot.png", appSystemPath);
            GCFileUtils.copyAssetsFile2Dir(mInstance, "chinesekey.xml", appSystemPath);
            GCFileUtils.copyAssetsFile2Dir(mInstance, "language.xml", appSystemPath);
            GCFileUtils.copyAssetsFile2Dir(mInstance, "bigfont.map", getAppSystemPath());
            GCFileUtils.copyAssetsFile2Dir(mInstance, "codepage.dat", getAppSystemPath());
            GCFileUtils.copyAssetsFile2Dir(mInstance, "menuBar.xml", getAppSystemPath());
            GCFileUtils.copyAssetsFile2Dir(mInstance, "config.json", getAppSystemPath());
            GCFileUtils.copyAssetsFile2Dir(mInstance, NEW_DWG_COPY, getAppSystemPath());


            long endTime = System.currentTimeMillis();

            long time = endTime - startTime;
            // Only the elapsed time in milliseconds is logged; errors in any step are printed and
            // stop the remaining copies.
            GCLogUtils.i(TAG, "createAppFolder,耗时=" + time);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void copyAppFiles(){

        try {
            // The folder copies run on an AppThreadManager thread, so right after initSDKAll
            // returns the sample, font and image files may still be missing.
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();

                    // The "sample" asset folder goes into the sample folder, while "fonts" and
                    // "images" both go into the system folder.
                    GCFileUtils.copyAssetsDir2Dir(mInstance, "sample",
                            getAppSamplePath());

                    GCFileUtils.copyAssetsDir2Dir(mInstance, "fonts",
                            getAppSystemPath());
                    GCFileUtils.copyAssetsDir2Dir(mInstance, "images",
                            getAppSystemPath());

                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    GCLogUtils.i(TAG, "copyAppFiles,耗时=" + time);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public boolean isFileSaveOrSaveAs(String filePath) {// 是另存为
        String fileName = GCFileUtils.getFileName(filePath);
        // Returns false for an empty path, a file named NEW_DWG_CREATE, a file directly in the
        // sample folder, or any path whose parent starts with the temp folder; every other path
        // returns true.
        if (TextUtils.isEmpty(filePath) || NEW_DWG_CREATE.equalsIgnoreCase(fileName) || GCFileUtils.isCompareFiles(GCFileUtils.getFilePathOfParent(filePath), getAppSamplePath()) || GCFileUtils.getFilePathOfParent(filePath).startsWith(getInstance().getAppTempPath())) {
            return false;
        }
        return true;
    }
    // 是否支持打开所有类型
    public boolean isSupportFileType_All(String filePath) {
        return isSupportFileTypePublic(filePath, arrayFileType_All);
    }
    // 是否支持打开DWG类型
    public boolean isSupportFileType_Dwg(String filePath) {
        return isSupportFileTypePublic(filePath, arrayFileType_Dwg);
    }
    //是否支持打开字体
    public boolean isSupportFileType_Font(String filePath) {
        return isSupportFileTypePublic(filePath, arrayFileType_Font);
    }
    // 是否支持打开只读文件
    public boolean isSupportFileType_Read(String filePath) {
        return isSupportFileTypePublic(filePath, arrayFileType_Read);
    }
    private boolean isSupportFileTypePublic(String filePath, String[] arrayFileType) {
        if (TextUtils.isEmpty(filePath) || arrayFileType == null || arrayFileType.length <= 0) {
            return false;
        }
        // The lowercased path gets a leading "." before suffix matching. Example: "A.DWG" becomes
        // ".a.dwg", which ends with ".dwg"; a path that is just "dwg" becomes ".dwg" and also
        // matches.
        String fileNameExtension = "." + filePath.trim().toLowerCase();
        for (String type : arrayFileType) {
            if (fileNameExtension.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 外部打开文件 是否修改并且另存为了 0未另存为，1另存为
     */
    public void setOutOpenFileIsModify(int isMotify) {
        // Stored as a string under "saveOutOpenFileIsModify"; the getter parses it back to an int.
        AppSharedPreferences.getInstance().setStringValue("saveOutOpenFileIsModify", String.valueOf(isMotify));
    }

    /**
     * @return 0未另存为，1另存为
     *
     */
    public int getOutOpenFileIsModify() {
        // Integer.parseInt on the stored string; the default "0" applies when nothing has been
        // stored, and a non-numeric value throws NumberFormatException.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("saveOutOpenFileIsModify", "0"));
    }

    public void restoreSaveOutOpenFileData() {
        // Resets the stored flag to 0.
        setOutOpenFileIsModify(0);// 初始化数据
    }
    public String getLocalFilePathLast() {
        return AppSharedPreferences.getInstance().getStringValue("LocalFilePathLast", "");
    }
    public void setLocalFilePathLast(String localFilePathLast){
        // An empty path is ignored, so the previous stored value stays in place.
        if (TextUtils.isEmpty(localFilePathLast)){
            return;
        }
        AppSharedPreferences.getInstance().setStringValue("LocalFilePathLast", localFilePathLast);
    }





    /**
     * 获取最近打开的文件
     *
     * @return
     */
    public List<FileModel> getRecentOpenFileModels() {
        try {
            List<FileModel> list_result = new ArrayList<>();
            List<String> listRencent = new ArrayList<>();
            String stringValue = AppSharedPreferences.getInstance().getStringValue(RENCENT_FILE_KEY, "");
            if (!TextUtils.isEmpty(stringValue)) {
                // The stored JSON array is parsed directly, without the cleaning done by
                // getRecentOpenFile.
                listRencent = JSON.parseObject(stringValue, new TypeReference<List<String>>(){});
                if (listRencent == null){
                    listRencent = new ArrayList<>();
                }
            }
            for (String value : listRencent) {
                String[] listKongGe = value.split("_##");
                int lengthKongGe = listKongGe.length;
                // An entry needs at least two "_##" separators and three parts after split.
                // Example: "a_##123_##" splits to two parts because String.split drops trailing
                // empty strings, so it is skipped.
                if (GCStringUtils.getSubStringCount(value, "_##") >= 2 && lengthKongGe >= 3){
                    if (AppConstants.checkFileFromKey(listKongGe[lengthKongGe - 1])){
                        // Cuts at the second-to-last separator so a path that itself contains
                        // "_##" stays whole. Example: "/x/a_##b.dwg_##123_##local" gives
                        // "/x/a_##b.dwg".
                        String resultValue = value.substring(0, value.lastIndexOf("_##", value.lastIndexOf("_##") - 1));
                        String valueDate = listKongGe[lengthKongGe - 2];
                        String valueFrom = listKongGe[lengthKongGe - 1];
                        // A blank or literal "null" source is shown as "local".
                        if (TextUtils.isEmpty(valueFrom) || "null".equalsIgnoreCase(valueFrom)){
                            valueFrom = "local";
                        }
                        if (GCFileUtils.isFileExist(resultValue)) {
                            FileModel fileModel = GCFileUtils.getFileModel(resultValue);
                            fileModel.setFileFrom(valueFrom);
                            // Values longer than 13 characters are treated as a formatted date
                            // string; shorter ones as epoch milliseconds, e.g. "123" sets fileDate
                            // 123 and a formatted display string.
                            if (valueDate.length() > 13){//2020-08-01 10:49:12
                                fileModel.setFileDate(GCDateUtils.getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(valueDate).getTime());
                                fileModel.setFileDateShow(valueDate);
                            } else{
                                fileModel.setFileDate(Long.parseLong(valueDate));
                                fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(valueDate));
                            }
                            // Cloud entries are listed only while a user is logged in and the
                            // stored user id equals, ignoring case, the name of the folder three
                            // levels above the file.
                            if ("cloud".equalsIgnoreCase(valueFrom)){
                                if (AppSharedPreferences.getInstance().getUserLoginStatus()){
                                    String userID = GCFileUtils.getFileName(GCFileUtils.getFilePathOfParent(GCFileUtils.getFilePathOfParent(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()))));
                                    if (AppSharedPreferences.getInstance().getUserId().equalsIgnoreCase(userID)){
                                        list_result.add(fileModel);
                                    }
                                }
                            }else {
                                list_result.add(fileModel);
                            }

                        }
                    }
                }
                String[] listSplit = value.split("_@@");
                int lengthSplit = listSplit.length;
                if (GCStringUtils.getSubStringCount(value, "_@@") >= 2 && lengthSplit >= 3){
                    String resultValue = value.substring(0, value.lastIndexOf("_@@", value.lastIndexOf("_@@") - 1));
                    FileModel_NetworkDisk keyFileModel = JSON.parseObject(resultValue, FileModel_NetworkDisk.class);
                    String valueDate = listSplit[lengthSplit - 2];
                }

            }
            return list_result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * 获取最近打开的本地DWG
     * 最近打开的文件列表
     *
     * @return
     */
    public List<String> getRecentOpenFile() {
        // Returns a cleaned copy of the stored list without writing it back: "_##" entries whose
        // file is missing are dropped, entries with at least two "_@@" separators are kept as they
        // are, and all other entries are dropped.
        try {
            String stringValue = AppSharedPreferences.getInstance().getStringValue(RENCENT_FILE_KEY, "");
            if (!TextUtils.isEmpty(stringValue)) {
                List<String> listResult = JSON.parseObject(stringValue, new TypeReference<List<String>>(){});
                if (listResult == null){
                    listResult = new ArrayList<>();
                }
                // Walking from the end lets entries be removed by index without skipping the next
                // one.
                for (int i = listResult.size() - 1; i >= 0; i--) {
                    String value = listResult.get(i);
                    String[] listKongGe = value.split("_##");
                    String[] listSplit = value.split("_@@");
                    int lengthKongGe = listKongGe.length;
                    int lengthSplit = listSplit.length;
                    if (GCStringUtils.getSubStringCount(value, "_##") >= 2 && lengthKongGe >= 3
                            && AppConstants.checkFileFromKey(listKongGe[lengthKongGe - 1])){
                        String resultValue = value.substring(0, value.lastIndexOf("_##", value.lastIndexOf("_##") - 1));
                        if (!GCFileUtils.isFileExist(resultValue)) {
                            listResult.remove(i);
                        }
                    }
                    else if (GCStringUtils.getSubStringCount(value, "_@@") >= 2 && lengthSplit >= 3){
                        String resultValue = value.substring(0, value.lastIndexOf("_@@", value.lastIndexOf("_@@") - 1));
                        if (!TextUtils.isEmpty(resultValue) && resultValue.contains("{") && resultValue.contains("}")){
                            FileModel_NetworkDisk keyFileModel = JSON.parseObject(resultValue, FileModel_NetworkDisk.class);
                        }
                    }
                    else {
                        listResult.remove(i);
                    }
                }
                return listResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * 设置最近打开的本地DWG
     *
     * @param filePath
     */
    public void setRecentOpenFile(String filePath, String fileFrom) {
        // The list comes from getRecentOpenFile, so entries with missing files or malformed shape
        // are already gone before the new entry is added.
        List<String> list = getRecentOpenFile();
        String fileName = GCFileUtils.getFileName(filePath);
        // Empty paths, paths without a file name and the NEW_DWG_CREATE file are never recorded.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName) || NEW_DWG_CREATE.equalsIgnoreCase(fileName)){
            return;
        }
        if (TextUtils.isEmpty(fileFrom) || "null".equalsIgnoreCase(fileFrom)){
            fileFrom = "local";
        }
        // Example: "/w/a.dwg" opened from "cloud" gives "/w/a.dwg_##<now millis>_##cloud"; the
        // current time is written as decimal milliseconds.
        String valueNew = filePath + "_##" + ("" + System.currentTimeMillis()) + "_##" + fileFrom;
        for (int i = list.size() - 1; i >= 0; i--) {
            String value = list.get(i) ;
            String[] listKongGe = value.split("_##");
            int lengthKongGe = listKongGe.length;
            if (GCStringUtils.getSubStringCount(value, "_##") >= 2 && lengthKongGe >= 3
                    && AppConstants.checkFileFromKey(listKongGe[lengthKongGe - 1])){
                String resultValue = value.substring(0, value.lastIndexOf("_##", value.lastIndexOf("_##") - 1));
                // Entries whose file is gone and any earlier entry for the same file are removed,
                // so the file ends up once, at the top.
                if (!new File(resultValue).exists()){
                    list.remove(i);
                }else if (GCFileUtils.isCompareFiles(resultValue, filePath)) {
                    list.remove(i);
                }
            }
            else {
                // This also drops the "_@@" entries that getRecentOpenFile kept, so after this
                // call only "_##" entries remain.
                list.remove(i);
            }

        }
        list.add(0, valueNew);
        List<String> listResult = new ArrayList<>();
        // With 31 entries after the insert, subList(0, 30) keeps the newest 30 and drops the
        // oldest.
        if (list.size() > RENCENT_FILE_COUNT) {
            listResult = list.subList(0, RENCENT_FILE_COUNT);
        } else {
            listResult = list;
        }

        String objectToString = JSON.toJSONString(listResult);
        AppSharedPreferences.getInstance().setStringValue(RENCENT_FILE_KEY, objectToString);
    }


    //更新最近打开列表(只保留本地记录)
    public void updateRecentOpenFiles(String oldPath, String newPath){
        // Reads the raw stored list, so entries with missing files are not removed here; an empty
        // oldPath changes nothing.
        if (TextUtils.isEmpty(oldPath)){return;}
        List<String> recentOpenFiles = new ArrayList<>();
        String stringValue = AppSharedPreferences.getInstance().getStringValue(RENCENT_FILE_KEY, "");
        if (!TextUtils.isEmpty(stringValue)) {
            recentOpenFiles = JSON.parseObject(stringValue, new TypeReference<List<String>>(){});
            if (recentOpenFiles == null || recentOpenFiles.size() < 1){
                recentOpenFiles = new ArrayList<>();
            }
        }
        for (int i = recentOpenFiles.size() - 1; i >= 0; i--) {
            String value = recentOpenFiles.get(i);
            String[] listKongGe = value.split("_##");
            int lengthKongGe = listKongGe.length;
            if (GCStringUtils.getSubStringCount(value, "_##") >= 2 && lengthKongGe >= 3
                    && AppConstants.checkFileFromKey(listKongGe[lengthKongGe - 1])){
                String resultValue = value.substring(0, value.lastIndexOf("_##", value.lastIndexOf("_##") - 1));
                if (GCFileUtils.isCompareFiles(resultValue, oldPath)){
                    // Only the path part is replaced; the stored date and source of the entry are
                    // kept.
                    resultValue = newPath + "_##" + listKongGe[lengthKongGe - 2] + "_##" + listKongGe[lengthKongGe - 1];
                    recentOpenFiles.set(i, resultValue);
                    // The loop stops at the first match found from the end, so entries before it
                    // are neither updated nor checked for shape.
                    break;
                }
            }
            else{
                //其余都移除
                recentOpenFiles.remove(i);
            }
        }
        String jsonString = JSON.toJSONString(recentOpenFiles);
        AppSharedPreferences.getInstance().setStringValue(RENCENT_FILE_KEY, jsonString);
    }
    public void removeRecentOpenFiles(String filePath){
        if (TextUtils.isEmpty(filePath)){return;}
        // Starts from the cleaned list, so missing and malformed entries are already gone; the
        // loop still drops missing files it meets and stops after removing the first match.
        List<String> recentOpenFiles = getRecentOpenFile();
        for (int i = recentOpenFiles.size() - 1; i >= 0; i--) {
            String value = recentOpenFiles.get(i) ;
            String[] listKongGe = value.split("_##");
            int lengthKongGe = listKongGe.length;
            if (GCStringUtils.getSubStringCount(value, "_##") >= 2 && lengthKongGe >= 3
                    && AppConstants.checkFileFromKey(listKongGe[lengthKongGe - 1])){
                String resultValue = value.substring(0, value.lastIndexOf("_##", value.lastIndexOf("_##") - 1));
                if (!new File(resultValue).exists()){
                    recentOpenFiles.remove(i);
                }else if (GCFileUtils.isCompareFiles(resultValue, filePath)) {
                    recentOpenFiles.remove(i);
                    break;
                }
            }
            else{
                recentOpenFiles.remove(i);
            }
        }
        String jsonString = JSON.toJSONString(recentOpenFiles);
        AppSharedPreferences.getInstance().setStringValue(RENCENT_FILE_KEY, jsonString);
    }
    //清空最近文件
    public void clearRecentFile(){
        // Stores "", which every reader treats as an empty list.
        AppSharedPreferences.getInstance().setStringValue(RENCENT_FILE_KEY, "");
    }

    /**
     * 收藏文件列表
     *
     * @return
     */
    public List<FileModel> getFavoriteFile() {
        String stringValue = AppSharedPreferences.getInstance().getStringValue(FAVORITE_FILE_KEY, "");
        if (!TextUtils.isEmpty(stringValue)) {
            List<FileModel> listResult = JSON.parseObject(stringValue, new TypeReference<List<FileModel>>(){});
            if (listResult == null || listResult.size() < 1){
                listResult = new ArrayList<>();
            }
            for (int i = listResult.size() - 1; i >= 0; i--) {// 倒序删除
                // && binds before ||, so paths with the first fragment are removed only when
                // checkAndroid11 is true, while paths with the second fragment are removed on
                // every version.
                if (GCDeviceUtils.checkAndroid11() && listResult.get(i).getFilePath().contains("/Tencent/QQfile_recv")
                        || listResult.get(i).getFilePath().contains("/Tencent/MicroMsg")){
                    listResult.remove(i);
                }else {
                    // Blank sources become "local" only in the returned list; the stored JSON is
                    // not rewritten.
                    if(TextUtils.isEmpty(listResult.get(i).getFileFrom())){
                        listResult.get(i).setFileFrom("local");//兼容收藏，来源为空视为本地
                    }
                    // Missing files are removed from the returned list only; storage keeps them
                    // until a setter saves a list.
                    if (!new File(listResult.get(i).getFilePath()).exists()){//文件不存在则移除
                        listResult.remove(i);
                    }
                }
            }
            return listResult;
        }
        return new ArrayList<>();
    }

    /**
     * 设置/添加收藏文件
     *
     * @param filePath
     */
    public void setFavoriteFile(String filePath, String fileFrom) {
        // The success toast is shown even when setFavoriteFileNotTips returned early because the
        // file was already a favorite or missing.
        setFavoriteFileNotTips(filePath, fileFrom);
        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_favorite_success));
    }
    public void setFavoriteFileNotTips(String filePath, String fileFrom) {
        // The analytics event is sent before any check, so it is counted even when nothing is
        // added.
        JNIMethodCall.setUmengDataAnalysis("OPEN_FAVORITE");
        // 检查是否已经存在
        if(checkFavoriteFile(filePath)){
            return;
        }
        List<FileModel> list = getFavoriteFile();
        FileModel fileModel = GCFileUtils.getFileModel(filePath);
        // Nothing is stored when no FileModel can be built or the file does not exist.
        if (fileModel == null || !GCFileUtils.isFileExist(filePath)){
            return;
        }
        if (TextUtils.isEmpty(fileFrom) || "null".equalsIgnoreCase(fileFrom)){
            fileFrom = "local";
        }
        long currentTimeMillis = System.currentTimeMillis();
        Date dateNow = new Date(currentTimeMillis);
        String dateToString = GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(dateNow);
        fileModel.setFileDate(currentTimeMillis);
        fileModel.setFileDateShow(dateToString);
        fileModel.setFileFrom(fileFrom);

        // Inserted at the top; setFavorite is applied before serialization, so the stored copy
        // carries the flag.
        list.add(0, fileModel);
        fileModel.setFavorite(true);
        String objectToString = JSON.toJSONString(list);
        AppSharedPreferences.getInstance().setStringValue(FAVORITE_FILE_KEY, objectToString);
    }
    //更新收藏文件列表
    public void updateFavoriteFile(String oldPath, String newPath){
        // Reads the raw stored list, unlike getFavoriteFile, so hidden and missing entries are
        // kept and rewritten as found.
        if (TextUtils.isEmpty(oldPath)){return;}
        List<FileModel> favoriteFile = new ArrayList<>();
        String stringValue = AppSharedPreferences.getInstance().getStringValue(FAVORITE_FILE_KEY, "");
        if (!TextUtils.isEmpty(stringValue)) {
            favoriteFile = JSON.parseObject(stringValue, new TypeReference<List<FileModel>>(){});
            if (favoriteFile == null || favoriteFile.size() < 1){
                favoriteFile = new ArrayList<>();
            }
        }
        for (int i = favoriteFile.size() - 1; i >= 0; i--) {
            // Only the first match from the end is changed; both path and file name are updated to
            // the new path.
            if (GCFileUtils.isCompareFiles(favoriteFile.get(i).getFilePath(), oldPath)){
                favoriteFile.get(i).setFilePath(newPath);
                favoriteFile.get(i).setFileName(GCFileUtils.getFileName(newPath));
                break;
            }
        }
        String jsonString = JSON.toJSONString(favoriteFile);
        AppSharedPreferences.getInstance().setStringValue(FAVORITE_FILE_KEY, jsonString);
    }
    public void removeFavoriteFile(String filePath){
        JNIMethodCall.setUmengDataAnalysis("OPEN_FAVORITE");
        if (!TextUtils.isEmpty(filePath)){
            // Every entry matching the path is removed, not just the first, and the cleaned list
            // is then stored.
            List<FileModel> favoriteFile = getFavoriteFile();
            for (int i = favoriteFile.size() - 1; i >= 0; i--) {
                if (GCFileUtils.isCompareFiles(favoriteFile.get(i).getFilePath(), filePath)){
                    favoriteFile.remove(i);
                }
            }
            String jsonString = JSON.toJSONString(favoriteFile);
            AppSharedPreferences.getInstance().setStringValue(FAVORITE_FILE_KEY, jsonString);
        }
        // The toast is shown even when filePath is empty and nothing was removed.
        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_unfavorite_success));
    }

    public void clearFavoriteFile() {
        AppSharedPreferences.getInstance().setStringValue(FAVORITE_FILE_KEY, "");
    }

    public boolean checkFavoriteFile(String filePath) {
        // Compares against the cleaned list, so entries whose file no longer exists never count as
        // favorites.
        List<FileModel> listAll = getFavoriteFile();
        for (FileModel fileModel : listAll) {
            if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), filePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Key prefixes shared across the class; they are public and mutable.
     */
    public String NETDISK_DROPBOX_NAME = "Netdisk_DropBox_Name";
    public String NETDISK_BAIDU_NAME = "Netdisk_Baidu_Name";
    public String NETDISK_ONEDRIVE_NAME = "Netdisk_OneDrive_Name";
    public String NETDISK_GOOGLEDRIVE_NAME = "Netdisk_GoogleDrive_Name";
    public String NETDISK_BOXDRIVE_NAME = "Netdisk_BoxDrive_Name";

    /**
     * 百度：清除账户相关的缓存
     */
    public String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
    public String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";
    public String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
    public String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";
    public void clearBaidu(String userIdBaidu) {
        try {
            //删除用户信息，清除数据，以便下次获取到新的用户数值
            getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU + userIdBaidu, MODE_PRIVATE).edit().clear().commit();// prefs_Baidu_UK.xml
            getSharedPreferences(CACHE_KEY_BAIDU_DATA + userIdBaidu, MODE_PRIVATE).edit().clear().commit();// CacheKeyBaiduData_UK.xml
            getSharedPreferences(CACHE_KEY_BAIDU_LOCAL + userIdBaidu, MODE_PRIVATE).edit().clear().commit();// CacheKeyBaiduLocal_UK.xml
            clearWebViewCacheAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //	设置页面
    // 背景色修改
    public int getBackgroundColor() {// 背景颜色  黑-白
        // Settings are stored as strings and parsed with Integer.parseInt; "0" is the default when
        // the key is missing.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("bgcolor", "0"));
    }

    public void setBackgroundColor(int isBackgroundColor) {
        AppSharedPreferences.getInstance().setStringValue("bgcolor", String.valueOf(isBackgroundColor));
    }

    //放大镜位置
    public int getMagnifierPosition() {
        // Same string-to-int storage as the background color, default "0".
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("magpos", "0"));
    }

    public void setMagnifierPosition(int isMagnifierPosition) {
        AppSharedPreferences.getInstance().setStringValue("magpos", String.valueOf(isMagnifierPosition));
    }

    //放大镜大小
    public int getMagnifierSize() {
        // Default size is "1", unlike the position default "0".
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("magsize", "1"));
    }

    public void setMagnifierSize(int isMagnifierSize) {
        AppSharedPreferences.getInstance().setStringValue("magsize", String.valueOf(isMagnifierSize));
    }

//默认版本号
    public int getVersions() {
        // Default drawing version code is "3" when nothing is stored.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("dwgver", "3"));
    }

    public void setVersions(int isVersions) {
        AppSharedPreferences.getInstance().setStringValue("dwgver", String.valueOf(isVersions));
    }

    // 字体显示模式
    public int getFontsShow() {
        // Default font display mode is "0".
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("fontsShow", "0"));
    }

    public void setFontsShow(int isFontsShow) {
        AppSharedPreferences.getInstance().setStringValue("fontsShow", String.valueOf(isFontsShow));
    }

    //测量记录自动保存 默认false
    public boolean getMeasureAutoRecord() {
        // Kept as a real boolean preference, unlike the string-encoded settings above.
        return AppSharedPreferences.getInstance().getBooleanValue("MeasureAutoRecord", false);
    }

    public void setMeasureAutoRecord(boolean isMeasureAutoRecord) {
        AppSharedPreferences.getInstance().setBooleanValue("MeasureAutoRecord", isMeasureAutoRecord);
    }
    /**
     * 获取当前 DWG 比例尺
     *
     * @param filePath
     * @return
     */
    public CADMeasureScale getMeasureScaleDefault(String filePath) {
        // The scale is stored under the normalized file path as key; a stored value counts only if
        // it contains "{", otherwise a scale of 1 is returned.
        File fileCurrent = new File(filePath);
        String stringValue = AppSharedPreferences.getInstance().getStringValue(fileCurrent.getPath(), "");
        if (!TextUtils.isEmpty(stringValue) && stringValue.contains("{")){
            return JSON.parseObject(stringValue, CADMeasureScale.class);
        }else {
            return new CADMeasureScale(1d);
        }
    }
    public void setMeasureScaleDefault(String filePath, CADMeasureScale cadMeasureScale) {
        // Null paths, null scales and values of 0 or below are ignored, so a stored scale is
        // always positive.
        if (filePath == null || cadMeasureScale == null  || cadMeasureScale.getScaleValue() <= 0d){
            return;
        }
        File fileCurrent = new File(filePath);

        AppSharedPreferences.getInstance().setStringValue(fileCurrent.getPath(), cadMeasureScale.toString());
        // Besides storing, the new value is written to the drawing system variable MEASURESCALE
        // through InputPanelUtils.
        InputPanelUtils.setDrawingSystemValueDouble("MEASURESCALE", cadMeasureScale.getScaleValue());
    }

    // 比例尺
    public List<CADMeasureScale> getMeasureScaleList() {
        // Falls back to the built-in list when nothing is stored or the stored JSON parses to null
        // or an empty list.
        String stringValue = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List", "");
        if (!TextUtils.isEmpty(stringValue)) {
            List<CADMeasureScale> listResult = JSON.parseObject(stringValue, new TypeReference<List<CADMeasureScale>>(){});
            if (listResult == null || listResult.size() < 1){
                listResult = getMeasureScaleListDefault();
            }
            return listResult;
        }
        return getMeasureScaleListDefault();
    }

    /**
     * Builds 1:1, 1:50 and 1:100, where scaleValue is numerator over denominator, e.g. 1/50 =
     * 0.02.
     */
    public List<CADMeasureScale> getMeasureScaleListDefault() {
        List<CADMeasureScale> list = new ArrayList<>();
        CADMeasureScale cadMeasureScale1 = new CADMeasureScale();
        CADMeasureScale cadMeasureScale2 = new CADMeasureScale();
        CADMeasureScale cadMeasureScale3 = new CADMeasureScale();
        cadMeasureScale1.setName("1:1");
        cadMeasureScale1.setScaleFZ(1d);
        cadMeasureScale1.setScaleFM(1d);
        cadMeasureScale1.setScaleValue(1d);
        cadMeasureScale1.setDefaultStyle(0);

        cadMeasureScale2.setName("1:50");
        cadMeasureScale2.setScaleFZ(1d);
        cadMeasureScale2.setScaleFM(50d);
        cadMeasureScale2.setScaleValue(0.02);
        cadMeasureScale2.setDefaultStyle(0);

        cadMeasureScale3.setName("1:100");
        cadMeasureScale3.setScaleFZ(1d);
        cadMeasureScale3.setScaleFM(100d);
        cadMeasureScale3.setScaleValue(0.01d);
        cadMeasureScale3.setDefaultStyle(0);

        list.add(cadMeasureScale1);
        list.add(cadMeasureScale2);
        list.add(cadMeasureScale3);
        // The defaults are saved each time they are built, so the next getMeasureScaleList reads
        // them from storage.
        setMeasureScaleList(list);
        return list;
    }

    public void setMeasureScaleList(List<CADMeasureScale> list) {
        if (list == null || list.size() <= 0){return;}
        String objectToString = JSON.toJSONString(list);
        AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List", objectToString);
    }

    /**
     * Keeps three stored lists in step: the main list shown to the user, an "added" list and a
     * "deleted" list recording user changes.
     */
    public void addMeasureScale(CADMeasureScale cadMeasureScale) {
        List<CADMeasureScale> listResult = getMeasureScaleList();
        if (cadMeasureScale != null) {
            List<CADMeasureScale> list;
            boolean ifHaveCamera;

            boolean ifHaveScaleValue = false;
            for(CADMeasureScale value:listResult) {
                // Names are compared ignoring case; a scale whose name already exists is not added
                // to the main list again.
                if (cadMeasureScale.getName().equalsIgnoreCase(value.getName())) {
                    ifHaveScaleValue = true;
                }
            }
            if (!ifHaveScaleValue) {
                listResult.add(cadMeasureScale);
                setMeasureScaleList(listResult);
            }

            // Re-adding a scale removes any deleted entry with the same ratio. Example: 1:200 has
            // FZ/FM = 0.005 and removes a deleted entry whose FZ/FM compares equal to 0.005.
            list = getMeasureScaleListDelete();
            for(int i = list.size() -1; i>= 0 ;i--){
                if (CADMeasureScale.compareScaleValue(list.get(i).getScaleFZ()/list.get(i).getScaleFM(),cadMeasureScale.getScaleFZ()/cadMeasureScale.getScaleFM())){
                    list.remove(i);
                }
            }

            String objectToString = JSON.toJSONString(list);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", objectToString);
            list = getMeasureScaleListAdd();

            // The added list receives the scale only when its name is not already there.
            ifHaveCamera = false;
            for(CADMeasureScale value:list) {
                if (cadMeasureScale.getName().equalsIgnoreCase(value.getName())) {
                    ifHaveCamera = true;
                }
            }
            if (!ifHaveCamera) {
                list.add(cadMeasureScale);
            }

            objectToString = JSON.toJSONString(list);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", objectToString);
        }
    }
    public List<CADMeasureScale> getMeasureScaleListAdd() {
        String stringValue = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List_Add", "");
        if (!TextUtils.isEmpty(stringValue)) {
            return JSON.parseObject(stringValue, new TypeReference<List<CADMeasureScale>>(){});
        }
        return new ArrayList<>();
    }
    public void clearMeasureScaleListAdd() {
        AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", "");
    }

    public void deleteMeasureScale(int position) {
        CADMeasureScale item = null;
        List<CADMeasureScale> listResult = getMeasureScaleList();
        // Positions outside 0 to size-1 leave every list unchanged, because item stays null and
        // the second block is skipped.
        if (listResult != null && listResult.size() > 0 && listResult.size() > position && position >= 0){
            item = listResult.get(position);
            listResult.remove(position);
            setMeasureScaleList(listResult);
        }
        List<CADMeasureScale> listAdd = null;
        String objectToString = "";
        if (item != null) {
            listAdd = getMeasureScaleListAdd();
            for(int i = listAdd.size() -1; i>= 0 ;i--){
                // Added entries whose ratio matches the removed scale are dropped, then the
                // removed scale is appended to the deleted list, the reverse of addMeasureScale.
                if (CADMeasureScale.compareScaleValue(listAdd.get(i).getScaleFZ()/listAdd.get(i).getScaleFM(),item.getScaleFZ()/item.getScaleFM())){
                    listAdd.remove(i);
                }
            }
            objectToString = JSON.toJSONString(listAdd);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", objectToString);
            listAdd = getMeasureScaleListDelete();
            listAdd.add(item);
            objectToString = JSON.toJSONString(listAdd);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", objectToString);
        }

    }
    public List<CADMeasureScale> getMeasureScaleListDelete() {
        String stringValue = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List_Delete", "");
        if (!TextUtils.isEmpty(stringValue)) {
            return JSON.parseObject(stringValue, new TypeReference<List<CADMeasureScale>>(){});
        }
        return new ArrayList<>();
    }
    public void clearMeasureScaleListDelete() {
        AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", "");
    }

    //保持手机屏幕一直点亮
    public int getKeepScreenOn() {
        // "0" is the default when nothing is stored.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("KeepScreenOn", "0"));// 默认 OFF
    }

    public void setKeepScreenOn(int isKeepScreenOn) {
        AppSharedPreferences.getInstance().setStringValue("KeepScreenOn", String.valueOf(isKeepScreenOn));
    }



    /**
     * 设置WebView的共有配置
     */
    public WebView initSetWebView(WebView webview, boolean isCache) {
        // Enable javascript
        webview.getSettings().setJavaScriptEnabled(true);
        // Other webview options
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 渲染优先级
        // With isCache and a network connection the default cache mode is used; in every other
        // case cached content is preferred over the network.
        if (isCache) {// 设置缓存模式
            if (GCNetworkUtils.isNetworkAvailable(mInstance)) {
                // 开启缓存功能
                webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        } else {
            webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webview.getSettings().setDomStorageEnabled(true); //开启本地DOM存储
        webview.getSettings().setDatabaseEnabled(true);//开启数据库缓存
        // Database and app-cache paths both point to APP_CACAHE_DIRNAME under the files directory,
        // which clearWebViewCacheAll deletes.
        webview.getSettings().setDatabasePath(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);//缓存位置
        webview.getSettings().setAppCachePath(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        webview.getSettings().setAppCacheEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前 WebView 中打开链接
                view.loadUrl(url);
                // Every link is loaded in the same WebView and true is returned, so no external
                // browser is opened.
                return true;
            }

            //页面报错时回调
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //页面报错重新加载。
                try {
                    // Only failing URLs containing "#" are handled: the part before "#" is loaded,
                    // the thread waits 400 ms, then goBack is called. Example: "page#x" reloads
                    // "page".
                    if (failingUrl.contains("#")) {
                        view.loadUrl(failingUrl.split("#")[0]);
                        Thread.sleep(400);
                        view.goBack();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // Scroll bars are drawn over the content, outside the padding.
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        return webview;
    }

    /**
     * 清除WebView同步的Cookie
     */
    public static void clearWebViewCookies(Context context) {
        try {
            //同步一下cookie
            CookieSyncManager.createInstance(context);
            // The sync manager instance is created before CookieManager is used, then all cookies
            // are removed; exceptions are only printed.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //删除缓存 web 缓存
    private String APP_CACAHE_DIRNAME = "/gstarcadcache";
    /**
     * Folder names under the cache directory that clearWebViewCacheAll deletes; APP_CACAHE_DIRNAME
     * is resolved under the files directory instead.
     */
    private String WEBVIEW_CACAHE_DIRNAME = "/webviewCacheChromium";
    private String WEBVIEW_CACAHE_DIRNAME2 = "/webviewCacheChromiumStaging";

    public void clearWebViewCacheAll() {
        try {
            // Deletes the WebView databases, clears cookies, then removes the three cache folders
            // that exist; any exception stops the rest and is logged.
            ApplicationStone.getInstance().deleteDatabase("webview.db");
            ApplicationStone.getInstance().deleteDatabase("webviewCache.db");
            clearWebViewCookies(getInstance());
            deleteDatabase("webviewCookiesChromium.db");
            deleteDatabase("webviewCookiesChromiumPrivate.db");
            //WebView 缓存目录
            File appCacheDir = new File(getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME);
            GCLogUtils.d(TAG, "appCacheDir path="+appCacheDir.getAbsolutePath());
            File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+WEBVIEW_CACAHE_DIRNAME);
            GCLogUtils.d(TAG, "webviewCacheDir path="+webviewCacheDir.getAbsolutePath());
            File webviewCacheDir2 = new File(getCacheDir().getAbsolutePath()+WEBVIEW_CACAHE_DIRNAME2);
            GCLogUtils.d(TAG, "webviewCacheDir2 path="+webviewCacheDir2.getAbsolutePath());

            if (webviewCacheDir.exists()){
                GCFileUtils.deleteDirOrFile(webviewCacheDir);
            }
            if (webviewCacheDir2.exists()){
                GCFileUtils.deleteDirOrFile(webviewCacheDir2);
            }
            if (appCacheDir.exists()){
                GCFileUtils.deleteDirOrFile(appCacheDir);
            }
        }catch (Exception e){
            e.printStackTrace();
            GCLogUtils.d(TAG, "clearWebViewCache failed");
        }
    }

    public List<ActivityMessageModel> getActivityMessage() {
        try {
            String code = "";
            // Messages are stored per server: the key is "ActivityMessage_" plus the default
            // server code, or "ActivityMessage_" alone when none is set.
            if (AppSharedPreferences.getInstance().getServerListDefaultCode() != null){
                code = AppSharedPreferences.getInstance().getServerListDefaultCode().getCode();
            }
            String stringValue = AppSharedPreferences.getInstance().getStringValue("ActivityMessage_" + code, "");
            if (!TextUtils.isEmpty(stringValue)) {
                // A null or empty parse result becomes an empty list; parse errors are printed and
                // also give an empty list.
                List<ActivityMessageModel> listResult = JSON.parseObject(stringValue, new TypeReference<List<ActivityMessageModel>>(){});
                if (listResult == null || listResult.size() < 1){
                    listResult = new ArrayList<>();
                }
                return listResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void setActivityMessage(List<ActivityMessageModel> listActivity) {
        String code = "";
        if (AppSharedPreferences.getInstance().getServerListDefaultCode() != null){
            code = AppSharedPreferences.getInstance().getServerListDefaultCode().getCode();
        }
        if (listActivity == null){
            listActivity = new ArrayList<>();
        }
        try {
            String objectToString = JSON.toJSONString(listActivity);
            AppSharedPreferences.getInstance().setStringValue("ActivityMessage_" + code, objectToString);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //消息中心界面，统计未读消息数
    public int getActivityMessageNewCount() {
        int newCount = 0;
        try {
            List<ActivityMessageModel> listActivity = getActivityMessage();
            if (listActivity != null && listActivity.size() > 0){
                for (ActivityMessageModel model : listActivity){
                    // A status below 1 counts as unread; changeActivityMessageStatus sets 1 to
                    // mark a message read.
                    if (model.getActivityNewStatus() < 1){
                        newCount++;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return newCount;
    }

    public void changeActivityMessageStatus(String activityID){
        List<ActivityMessageModel> listActivity = getActivityMessage();
        if (listActivity != null && listActivity.size() > 0){
            // A non-empty id marks only the first matching message, ignoring case; an empty id
            // marks every message read.
            if (!TextUtils.isEmpty(activityID)){
                for (ActivityMessageModel model : listActivity){
                    if (activityID.equalsIgnoreCase(model.getId())){
                        model.setActivityNewStatus(1);
                        break;
                    }
                }
            }else {// 全部已读
                for (ActivityMessageModel model : listActivity){
                    model.setActivityNewStatus(1);
                }
            }
        }
        // The list is saved under the same server-specific key even when it was empty and nothing
        // changed.
        try {
            String code = "";
            if (AppSharedPreferences.getInstance().getServerListDefaultCode() != null){
                code = AppSharedPreferences.getInstance().getServerListDefaultCode().getCode();
            }
            String objectToString = JSON.toJSONString(listActivity);
            AppSharedPreferences.getInstance().setStringValue("ActivityMessage_" + code, objectToString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查本地消息状态
    public void checkActivityMessageStatus(List<ActivityMessageModel> listNew) {
        if (listNew != null){
            List<ActivityMessageModel> listOld = getActivityMessage();
            if (listOld != null && listOld.size() > 0){
                // For each new message whose id matches an old one, the old read status is copied
                // over; new ids keep the status they arrived with.
                for (int i = 0, count = listNew.size(); i < count; i++){
                    ActivityMessageModel model = listNew.get(i);
                    for (ActivityMessageModel modelOld : listOld){
                        if (model.getId().equalsIgnoreCase(modelOld.getId())){
                            model.setActivityNewStatus(modelOld.getActivityNewStatus());
                            break;
                        }
                    }
                }
            }
        }else {
            listNew = new ArrayList<>();
        }
        try {
            String code = "";
            if (AppSharedPreferences.getInstance().getServerListDefaultCode() != null){
                code = AppSharedPreferences.getInstance().getServerListDefaultCode().getCode();
            }
            // The new list replaces the stored one, so old messages missing from it are dropped; a
            // null list stores an empty array.
            String objectToString = JSON.toJSONString(listNew);
            AppSharedPreferences.getInstance().setStringValue("ActivityMessage_" + code, objectToString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getAppContext() {
        // IApp callback; returns this Application object as the context.
        return this;
    }



}
