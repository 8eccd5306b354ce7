/*
 * Supplies the common base for the app's screens. It wraps each subclass layout in a shared frame
 * with a header bar, and bundles login state, paid-feature gating, upgrade prompts, privacy
 * consent, background task launching, thumbnails, loading dialogs, push aliases and an image
 * picker with its permission dialogs. Nearly everything depends on onCreate having run: it sets
 * the frame, looks up the header views, registers the connectivity receiver and an optional
 * EventBus subscription, and creates the push agent that the alias and tag methods use. Account
 * and entitlement answers are read fresh from AppSharedPreferences on each call, not cached here.
 * The picker and permission callbacks share the fields m_Context, mPermissionType and
 * beforePermissionsDialog.
 */
package com.stone.app.ui.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.mob.MobSDK;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountActivateActivity;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountProductShowWebViewActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.tag.TagManager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 基础Activity 所有Activity得父类
 *
 */
public class BaseActivity extends AppCompatActivity implements OnClickListener {

    // Activity状态
    private static final int ACTIVITY_RESUME = 0;
    private static final int ACTIVITY_STOP = 1;
    private static final int ACTIVITY_PAUSE = 2;
    private static final int ACTIVITY_DESTROY = 3;
    /**
     * Holds one of the ACTIVITY_* codes. It is written by onResume, onPause, onStop and onDestroy.
     * An int field starts at 0, which equals ACTIVITY_RESUME, so before the first onResume it
     * already reads as resumed.
     */
    public int activityState;

    //LOG
    public static final String UPUSH_TAG = "Upush_LogInfo";
    public static final String TAG = "BaseActivity";

    /**
     * Holds the context last handed to showPictureSelector. getContext returns it, and the picker
     * style and crop options resolve colors through it, so it stays null until a picker has been
     * opened.
     */
    private Context m_Context;

    /**
     * Is 0 for a storage request and 1 for a camera request. The picker's requestPermission writes
     * it and its hasPermissions reads it.
     */
    private int mPermissionType = 0;

    public final long longWebViewErrorShow = 700L;

    // APP升级信息
    public boolean isAppUpgradeForced = false;
    /**
     * Filled by showAppUpgradeInfo from the chosen upgrade entry and read when the update button
     * is tapped. "1" opens the app market page; any other value downloads the package from
     * strAppDownloadURL.
     */
    public String strAppDownloadType = "0";
    public String strAppDownloadURL = "0";

    //友盟推送初始化
    private PushAgent mPushAgent;
    private Handler handlerPushAgent;


    //---------------------------------------------------------------- 控件---------------------------------------------------------

    protected FrameLayout baseView;
    /**
     * The header bar inside activity_base_main. onCreate looks up the title, subhead, left and
     * right buttons and divider inside it, and the header setters and style methods below work
     * through those references.
     */
    protected View base_header;
    private TextView textViewTitle;
    private TextView textViewSubHead;
    private Button buttonLeft;
    private ImageButton imageButtonLeft1;
    private Button buttonRight;
    private ImageButton imageButtonRight1;
    private ImageButton imageButtonRight2;
    private View viewLine;
    /**
     * Container that setContentLayout adds the subclass layout into. It is null only if the base
     * layout lacks the view, which both setContentLayout overloads check for.
     */
    private LinearLayout base_content;

    private View viewErrorMessageBar;
    private TextView textViewErrorMessageBar;
    private TextView textViewNewMessage;
    private TextView textViewNewChat;
    private TextView textViewNewMe;
    //---------------------------------------------------------------- 控件---------------------------------------------------------

    private View contentView;

    protected boolean isTablet = false;

    /**
     * Set to this activity in onCreate. The prompts, intents and upgrade dialog build on it, so
     * those methods only work once onCreate has run.
     */
    private Context mContext;

    /**
     * 接收到请求数据，用于页面是否对数据进行处理
     */
    protected boolean shouldHandleResponseData = true;
    /**
     * 网络状态监听接口
     */
    public interface OnNetworkChanged {
        void onNetChange(GCNetworkUtils.SelfNetState state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must place their layout with setContentLayout. A plain setContentView call
        // would replace the whole base frame, header included, because this class does not
        // override it. The header lookups below depend on activity_base_main having been set
        // first.
        super.onCreate(savedInstanceState);
        // requestWindowsFeature must be called before set content view,
        // or it would throws an exception
        setTranslucentStatus();
        super.setContentView(R.layout.activity_base_main);

        mContext = this;

        // Tablets may follow the device into landscape, while phones are locked to portrait. That
        // is why onScreenChangen has a landscape column count for both kinds of device.
        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//横屏 或者竖屏
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }

        // The activity is registered with AppManager here and removed again in onDestroy through
        // finishActivity. AppExit, used by the forced upgrade and privacy refusal paths, acts on
        // this registry.
        AppManager.getInstance().addActivity(this);//加入堆栈

        baseView = (FrameLayout) findViewById(R.id.baseView);
        base_header=findViewById(R.id.base_header);
        textViewTitle = (TextView) base_header.findViewById(R.id.textViewTitle);
        textViewSubHead = (TextView) base_header.findViewById(R.id.textViewSubhead);
        buttonLeft = (Button) base_header.findViewById(R.id.buttonLeft);
        buttonRight = (Button) base_header.findViewById(R.id.buttonRight);
        imageButtonLeft1 = (ImageButton) base_header.findViewById(R.id.imageButtonLeft1);
        imageButtonRight1 = (ImageButton) base_header.findViewById(R.id.imageButtonRight1);
        imageButtonRight2 = (ImageButton) base_header.findViewById(R.id.imageButtonRight2);
        viewLine=base_header.findViewById(R.id.viewLine);

        viewErrorMessageBar=findViewById(R.id.viewErrorMessageBar);
        textViewErrorMessageBar=(TextView)findViewById(R.id.textViewErrorMessageBar);
        base_content = (LinearLayout) findViewById(R.id.base_content);

        showTextViewShowMessageBar(false,"");
        // The text right button starts invisible with its space kept. A subclass calls
        // hideHeaderButtonRight(false) to show it. This works only because the header views were
        // looked up just above.
        hideHeaderButtonRight(true);

        textViewNewMessage = (TextView)findViewById(R.id.textViewNewMessage);
        textViewNewChat = (TextView)findViewById(R.id.textViewNewChat);
        textViewNewMe = (TextView)findViewById(R.id.textViewNewMe);

        //沉浸式状态
        GCStatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        GCStatusBarUtils.setStatusBarTextColor(this, true);

        // The receiver and the EventBus subscription made here are both undone in onDestroy.
        // isRegisterEventBus must give the same answer at both points, or the unregister step is
        // skipped or attempted without a registration.
        registerBroadCastReceiver();
        if(isRegisterEventBus()){
            GCEventBusUtils.register(this);//注册接收消息
        }

        //推送消息
        handlerPushAgent=new Handler();
        // The push agent is created per activity. stopUpush and the alias and tag methods
        // dereference mPushAgent, so they can be used only after this point; before it they throw
        // NullPointerException.
        mPushAgent=PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 执行onCreate方法之前判断是否注册eventBus
     * 如果用到了EventBus请复写该方法，在继承自BaseActivity的子类中复写去接收对应事件的eventBus的触发方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusPublic(EventBusData event) {
        // Once registered, EventBus delivers every posted EventBusData here on the main thread.
        // The null check means subclasses never receive null in onReceiveEvent.
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    /**
     * 执行onCreate方法之前判断是否注册eventBus
     * 如果用到了EventBus请复写该方法，在继承自BaseActivity的子类中复写去接收对应事件的eventBus的触发方法
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusPublic(EventBusData event) {
        // EventBus delivers an already stored sticky event during the register call in onCreate.
        // So onReceiveStickyEvent can run before the part of a subclass's onCreate that follows
        // super.onCreate.
        if (event != null) {
            onReceiveStickyEvent(event);
        }
    }

    /**
     * 设置状态栏背景状态 requestFeature() 必须放在加载contentView之前
     */
    public void setTranslucentStatus() {
        // Only the title-bar feature is requested here. The status bar color and text color are
        // set later in onCreate through GCStatusBarUtils.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Passing null makes onScreenChangen return at once, so a rotation changes no grid here.
        // Column counts change only when a caller passes its own GridView.
        onScreenChangen(null);
    }

    /**
     * Covers the area below parent with an error popup. Tapping anywhere on it closes it and
     * reloads strURL into webview, but only while the network is up; otherwise the tap does
     * nothing and the popup stays. Any exception while building or showing the popup is printed
     * and swallowed.
     */
    public void loadLocalErrorPage(final Context context, final View parent, final WebView webview, final String strURL){
        try {
            final View mErrorPageView = View.inflate(context, R.layout.popup_webview_error_page, null);
            final PopupWindow popupWindowTopMenus = new PopupWindow(context);

            popupWindowTopMenus.setContentView(mErrorPageView);
            popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowTopMenus.setFocusable(false);
            popupWindowTopMenus.setTouchable(true);
            popupWindowTopMenus.setOutsideTouchable(false);
            popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
            popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
            popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ImageView imageViewErrorIcon = (ImageView)mErrorPageView.findViewById(R.id.imageViewErrorIcon);
            imageViewErrorIcon.setImageResource(R.drawable.webview_error_network);
            mErrorPageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新加载页面
                    if (checkNetworkAvailable(false))
                    {
                        popupWindowTopMenus.dismiss();
                        webview.loadUrl(strURL);
                    }
                }
            });

            // On Android 7.0 and later the height is set to the screen height minus the anchor's
            // visible bottom edge, so the popup fills exactly the space below parent. Example: a
            // 2000-pixel screen with the anchor ending at y=300 gives a 1700-pixel popup. Older
            // versions keep MATCH_PARENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                parent.getGlobalVisibleRect(rect);
                //获取可见区域高度
                int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popupWindowTopMenus.setHeight(h);
                popupWindowTopMenus.showAsDropDown(parent, 0, 0);
            } else {
                popupWindowTopMenus.showAsDropDown(parent, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 友盟统计数据 name       页面名称或者事件名称
     */
    public void setUmengDataAnalysis(String name){
        // All analytics calls in this class go through native JNIMethodCall methods. name is a
        // page or event key, like the VIP_* keys logged by the paid-feature prompts below.
        JNIMethodCall.setUmengDataAnalysis(name);
    }

    public void setUmengDataAnalysis(String name,int value){
        JNIMethodCall.setUmengDataAnalysis(name, value);
    }

    public void setUmengDataAnalysis(String name,String key,String vlue){
        JNIMethodCall.setUmengDataAnalysisParams(name,key,vlue);
    }

    /**
     * Static, so code without an activity instance can report. A null map is replaced by an empty
     * one before the native call, so the native side never receives null.
     */
    public static void setUmengDataAnalysis(String name,HashMap<String, String> params){
        if (params==null)
            params=new HashMap<>();
        JNIMethodCall.setUmengDataAnalysisParamsMore(name,params);
    }


    /**
     * Opens the login screen with request code 120. REORDER_TO_FRONT brings an existing login
     * activity in the task forward instead of stacking another copy.
     */
    public void gotoLoginPage(){
        gotoLoginPage(false);
    }

    public void gotoLoginPage(boolean Scheme){
        // cleanLoginStatus runs before the intent is built, so the login screen opens with no
        // stored user id, token, password or user info.
        cleanLoginStatus();
        Intent mIntent = new Intent(mContext,AccountLoginActivity.class);
        mIntent.putExtra("Scheme",Scheme);
        mIntent.putExtra(AccountLoginActivity.PARAM_GOTO_REGISTER,false);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(mIntent,120);
    }

    /**
     * Runs the same clearing steps as cleanLoginStatus, then posts a logout EventBus event
     * carrying false so listeners see the cleared state. A failure while posting the event is
     * printed and ignored.
     */
    public void clearLoginInfo() {

        MobclickAgent.onProfileSignOff();

        // deleteUpush_Alias reads the user id from preferences at call time. It must run before
        // setUserId("") below, or the alias request would name an empty id instead of the
        // signed-in user.
        deleteUpush_Alias();

        // 清除 是否自动上传测量数据
        ApplicationStone.getInstance().setMeasureAutoRecord(false);

        // With the function-point list set to null, checkFunctionPointShow falls back to its
        // language rule and checkFunctionPointShowFree reports false for every code, until the
        // list is stored again.
        AppSharedPreferences.getInstance().setUserFunctionPoint(null);

        AppSharedPreferences.getInstance().setLoginName("");

        AppSharedPreferences.getInstance().setLoginPwd("");
        //退出登陆，把登陆状态设置为false
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
        AppSharedPreferences.getInstance().setUserId("");
        AppSharedPreferences.getInstance().setUserName("");
        AppSharedPreferences.getInstance().setUserIcon("");
        AppSharedPreferences.getInstance().setUserToken("");
        //清空用户信息
        AppSharedPreferences.getInstance().setUserInfoAll(new NewUserInfoAllModel());
        try {
            // 通知退出登录
            GCEventBusUtils.sendEvent(new EventBusData<>(2236975, false));
        } catch (Exception e) {e.printStackTrace();}

    }

    /**
     * Clears the analytics profile, push alias, auto-record flag, function points and every stored
     * login field, without posting any event. gotoLoginPage uses this silent variant.
     */
    public void cleanLoginStatus(){

        MobclickAgent.onProfileSignOff();

        // As in clearLoginInfo, the alias is removed while the old user id is still stored.
        deleteUpush_Alias();
        // 清除 是否自动上传测量数据
        ApplicationStone.getInstance().setMeasureAutoRecord(false);

        AppSharedPreferences.getInstance().setUserFunctionPoint(null);

        AppSharedPreferences.getInstance().setLoginName("");

        AppSharedPreferences.getInstance().setLoginPwd("");
        //退出登陆，把登陆状态设置为false
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
        AppSharedPreferences.getInstance().setUserId("");
        AppSharedPreferences.getInstance().setUserName("");
        AppSharedPreferences.getInstance().setUserIcon("");
        AppSharedPreferences.getInstance().setUserToken("");
        //清空用户信息
        AppSharedPreferences.getInstance().setUserInfoAll(new NewUserInfoAllModel());

    }

    public void gotoRegisterPage(){
        gotoRegisterPage(false);
    }

    /**
     * Opens the login activity in register mode, with PARAM_GOTO_REGISTER set to true and request
     * code 120. It clears the stored account itself, a shorter set than cleanLoginStatus: there is
     * no analytics sign-off, and the auto-record flag is left as is.
     */
    public void gotoRegisterPage(boolean Scheme){
        deleteUpush_Alias();
        AppSharedPreferences.getInstance().setUserFunctionPoint(null);
        //清空登录信息
        AppSharedPreferences.getInstance().setLoginName("");
        AppSharedPreferences.getInstance().setLoginPwd("");
        //退出登陆，把登陆状态设置为false
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
        AppSharedPreferences.getInstance().setUserId("");
        AppSharedPreferences.getInstance().setUserName("");
        AppSharedPreferences.getInstance().setUserIcon("");
        AppSharedPreferences.getInstance().setUserToken("");
        //清空用户信息
        AppSharedPreferences.getInstance().setUserInfoAll(new NewUserInfoAllModel());

        Intent mIntent = new Intent(mContext,AccountLoginActivity.class);
        mIntent.putExtra("Scheme",Scheme);
        mIntent.putExtra(AccountLoginActivity.PARAM_GOTO_REGISTER,true);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(mIntent,120);
    }

    /**
     * Shows the server-configured trial gift dialog when the stored user's active info marks it
     * usable and carries its title and text; otherwise it returns quietly. The OK button opens the
     * user info screen. The dialog is built on the passed context, but the intent starts from this
     * activity.
     */
    public void showAppTryGive(Context activity){
        NewUserInfoAllModel mUserInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mUserInfoAllModel==null)
            return;

        if (mUserInfoAllModel.getActive()==null)
            return;

        //弹框后台配置
        if (mUserInfoAllModel.getActive().isApp_try_give_usable()&&
                mUserInfoAllModel.getActive().getApp_try_give_info()!=null
                ) {
            String strTips=mUserInfoAllModel.getActive().getApp_try_give_info().getTry_title();
            String strTipsContent=mUserInfoAllModel.getActive().getApp_try_give_info().getTry_desc();

            MikyouCommonDialog mMikyouCommonDialog =new MikyouCommonDialog(activity,strTips,strTipsContent,activity.getString(R.string.ok)
                    ,false,true);

            mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    Intent intent = new Intent(mContext,AccountUserInfoActivity.class);
                    startActivity(intent);
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
            });

            mMikyouCommonDialog.showDialog();
        }
    }

    /**
     * 判断用户是否激活
     * @param context
     */
    public void checkUserIsActivate(Context context){
        // Sends the user to the activation screen when isActivate is 0. CLEAR_TOP finishes any
        // activities above an existing instance of that screen. Returns quietly when no user info
        // is stored.
        NewUserInfoAllModel mUserInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mUserInfoAllModel == null)
            return;
        if (mUserInfoAllModel.getUserInfo().getIsActivate() == 0) {
            Intent intent = new Intent(mContext,AccountActivateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 判断用户是否登录
     *
     * @return 如果登陆，返回true;如果没有登录，返回false
     */
    public boolean checkUserLogin() {
        return AppSharedPreferences.getInstance().getUserLoginStatus();
    }

    /**
     * 获取用户等级名称
     */
    public String getUserVIP_Name(){
        // The VIP name is returned only when the VIP info carries goods codes, the same test
        // checkUserVIP_Now uses. A non-empty result therefore implies checkUserVIP_Now is true.
        NewUserInfoAllModel mUserInfo = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mUserInfo == null)
            return "";

        if (mUserInfo.getVipInfo()!=null&&mUserInfo.getVipInfo().getGoodsCodes()!=null) {
            return mUserInfo.getVipInfo().getName();
        }

        return "";
    }

    /**
     * 判断用户是不是VIP用户
     */
    public boolean checkUserVIP_Now(){
        NewUserInfoAllModel mUserInfo = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mUserInfo == null)
            return false;

        if (mUserInfo.getVipInfo()!=null&&mUserInfo.getVipInfo().getGoodsCodes()!=null) {
            return true;
        }

        return false;
    }

    /**
     * 判断用户是不是尝鲜用户
     */
    public boolean checkUserVIP_Try(){
        NewUserInfoAllModel mUserInfo = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mUserInfo == null)
            return false;

        if (mUserInfo.getVipInfo()!=null) {
            if (mUserInfo.getVipInfo().isAppTryStatus())
                return true;
        }

        return false;
    }

    /**
     * 判断用户是不是付费用户
     */
    public boolean checkUserVIP_Pay(){
        // Paid means a current VIP that is not on trial. Goods codes present with appTryStatus
        // false gives true; a trial VIP that also has goods codes gives false; no VIP info gives
        // false.
        if (checkUserVIP_Now()) {
            if (!checkUserVIP_Try()) {
                return true;
            }
        }
        return false;
    }

    /** 判断用户是不是VIP升级用户
     */
    public boolean checkUserVIP_Upgrade(){
        NewUserInfoAllModel mUserInfo = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mUserInfo == null)
            return false;

        if (mUserInfo.getVipInfo()!=null&&mUserInfo.getVipInfo().isCanUpgrade()) {
            return true;
        }

        return false;
    }

    /** 判断用户是显示领取
     */
    public boolean checkUserVIP_CanReceive(){
        // Reads the server flag for offering a trial claim. checkFunctionPointAvailable uses it to
        // choose between the three-button prompt, showFunctionPointTips1, and the two-button one,
        // showFunctionPointTips2.
        NewUserInfoAllModel mUserInfo = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mUserInfo == null)
            return false;

        if (mUserInfo.getActive()!=null
                &&mUserInfo.getActive().isApp_try_get_show()) {
            return true;
        }

        return false;
    }

    /**
     * 判断功能权限是否可以显示
     */
    public boolean checkFunctionPointShow(String strCode) {
        // With a fetched list, a code is shown only if the list contains it, compared ignoring
        // case. With no list, every code is shown for Chinese; for other languages every code is
        // shown except note and bookmark ones. Example with no list and an English UI:
        // mcv_drawing_note_add gives false, mcv_drawing_layers gives true.
        List<AppFunctionPoint> mListAppFunctionPoint = AppSharedPreferences.getInstance().getAppFunctionPoint();

        if (mListAppFunctionPoint != null && mListAppFunctionPoint.size() > 0) {
            for (int i = 0; i < mListAppFunctionPoint.size(); i++) {
                if (mListAppFunctionPoint.get(i).getCodes().equalsIgnoreCase(strCode)) {
                    return true;
                }
            }
        } else {
            if (checkLanguageChinese())
                return true;
            //非中文时不显示笔记和书签的权限点
            if (!strCode.startsWith("mcv_drawing_note_") && !strCode.startsWith("mcv_drawing_bookmark"))
                return true;
        }
        return false;
    }

    /**
     * 功能权限是否免费
     */
    public boolean checkFunctionPointShowFree(String strCode) {
        // Returns true only when the code is listed and its limitFree field is 1. An unlisted
        // code, a listed code with any other limitFree value, or an empty list gives false.
        List<AppFunctionPoint> mListAppFunctionPoint = AppSharedPreferences.getInstance().getAppFunctionPoint();

        boolean blnFree=false;

        if (mListAppFunctionPoint != null && mListAppFunctionPoint.size() > 0) {
            for (int i = 0; i < mListAppFunctionPoint.size(); i++) {
                if (mListAppFunctionPoint.get(i).getCodes().equalsIgnoreCase(strCode)){
                    if (mListAppFunctionPoint.get(i).getLimitFree()==1){//1：免费
                        blnFree = true;
                        return blnFree;
                    }
                }
            }
        }
        return blnFree;
    }

    /**
     * API返回功能权限是否可以使用
     */
    public boolean checkFunctionPointAvailable(String strCode) {
        // Checks in this order. Debug builds pass every code except the ad-close one. Free points
        // pass next. A logged-out user gets the login prompt. A logged-in user passes only if the
        // stored permissions allow the code; otherwise a purchase prompt opens. Each false return
        // has already shown a dialog and logged an analytics event.
        if (ApplicationStone.DEBUG&&!strCode.equalsIgnoreCase("mcv_ad_close")) {
            return true;
        }

        if (checkFunctionPointShowFree(strCode)){
            return  true;
        }

        if (!checkUserLogin()) {// 没登录，显示登录弹框
            setUmengDataAnalysis("VIP_LOGIN_DIA_SHOW");
            showFunctionPointTipsLogin(strCode);
            return false;
        }else {
            if (AppSharedPreferences.getInstance().checkFunctionPointUseable(strCode)) {// 是否有权限使用
                return true;
            }else {
                setUmengDataAnalysis("VIP_PAYMENT_DIA_SHOW");
                if (checkUserVIP_CanReceive()){
                    showFunctionPointTips1(strCode);
                }else{
                    showFunctionPointTips2(strCode);
                }
            }
        }

        return false;
    }

    /**
     * The last function-point prompt that was built. Each show method overwrites it and the button
     * handlers dismiss through it, so closeFunctionPointTips closes whichever prompt is newest.
     */
    private MikyouCommonDialog m_MikyouCommonDialog_Current;

    /**
     * Login prompt with three stacked buttons. Details opens the purchase page with request code
     * 170, login goes through gotoLoginPage and so clears the stored session first, and cancel
     * only closes the prompt. The find-and-replace code gets its own message text.
     */
    private void showFunctionPointTipsLogin(String strCode){
        String strMessage = mContext.getString(R.string.account_user_open_tips2);
        if (strCode.equalsIgnoreCase("mcv_drawing_find_replace_text")) {
            strMessage = mContext.getString(R.string.account_user_open_tips3);
        }
        m_MikyouCommonDialog_Current=new MikyouCommonDialog(BaseActivity.this, R.layout.dialog_custom_vertical_button,strMessage,false);

        ((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).
                setText(mContext.getString(R.string.account_user_open_detail));
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Current.dismissDialog();

                setUmengDataAnalysis("VIP_LOGIN_DIA_SHOW_DETAIL");
                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title",
                        mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url",
                        BaseAPI.getProductPay(mContext, ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 170);
            }
        });
        ((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2)).
                setText(mContext.getString(R.string.account_login));
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Current.dismissDialog();

                setUmengDataAnalysis("VIP_LOGIN_DIA_SHOW_OK");
                gotoLoginPage();
            }
        });
        ((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).
                setText(mContext.getString(R.string.cancel));
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Current.dismissDialog();
            }
        });

        m_MikyouCommonDialog_Current.showDialog();
    }

    /**
     * Purchase prompt for users who may claim a trial. Details routes to the upgrade or purchase
     * page. The middle button logs the trial event and opens the user info screen. Cancel only
     * closes the prompt.
     */
    private void showFunctionPointTips1(String strCode){
        String strMessage = mContext.getString(R.string.account_user_open_tips);
        if (strCode.equalsIgnoreCase("mcv_drawing_find_replace_text")) {
            strMessage = mContext.getString(R.string.account_user_open_tips1);
        }
        m_MikyouCommonDialog_Current=new MikyouCommonDialog(BaseActivity.this, R.layout.dialog_custom_vertical_button,strMessage,false);

        ((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).
                setText(mContext.getString(R.string.account_user_open_detail));
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Current.dismissDialog();

                setUmengDataAnalysis("VIP_PAYMENT_DIA_DETAIL");
                // Current paid VIPs, the same test as checkUserVIP_Pay, go to the upgrade page.
                // Trial and non-VIP users go to the purchase page. Both pages return with request
                // code 170.
                if (checkUserVIP_Now()
                        &&!checkUserVIP_Try())
                {//升级
                    Intent intent=new Intent(mContext, AccountProductShowWebViewActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    intent.putExtra("url", BaseAPI.getProductUpgrade(mContext));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }else{//购买
                    Intent intent=new Intent(mContext, AccountProductShowActivity.class);
                    intent.putExtra("title",
                            mContext.getString(R.string.account_user_upgrade_now));
                    intent.putExtra("url",
                            BaseAPI.getProductPay(mContext,""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }
            }
        });
        ((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2)).
                setText(mContext.getString(R.string.account_user_try_get_start));
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Current.dismissDialog();

                setUmengDataAnalysis("VIP_PAYMENT_DIA_TRAIL");

                Intent intent = new Intent(mContext,AccountUserInfoActivity.class);
                startActivity(intent);
            }
        });
        ((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).
                setText(mContext.getString(R.string.cancel));
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Current.dismissDialog();
            }
        });

        m_MikyouCommonDialog_Current.showDialog();
    }

    /**
     * Two-button form of the purchase prompt, used when no trial can be claimed. Only the positive
     * handler acts; the negative one is empty.
     */
    private void showFunctionPointTips2(String strCode){

        String strMessage = mContext.getString(R.string.account_user_open_tips);
        if (strCode.equalsIgnoreCase("mcv_drawing_find_replace_text")) {
            strMessage = mContext.getString(R.string.account_user_open_tips1);
        }

        m_MikyouCommonDialog_Current=new MikyouCommonDialog(mContext,strMessage,"",
                mContext.getString(R.string.account_user_open_detail),mContext.getString(R.string.cancel),
                true,true);
        m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                setUmengDataAnalysis("VIP_PAYMENT_DIA_DETAIL");
                // Same routing as in showFunctionPointTips1: paid VIPs upgrade, everyone else
                // buys.
                if (checkUserVIP_Now()
                        &&!checkUserVIP_Try())
                {//升级
                    Intent intent=new Intent(mContext, AccountProductShowWebViewActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    intent.putExtra("url", BaseAPI.getProductUpgrade(mContext));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }else{//购买
                    Intent intent=new Intent(mContext, AccountProductShowActivity.class);
                    intent.putExtra("title",
                            mContext.getString(R.string.account_user_upgrade_now));
                    intent.putExtra("url",
                            BaseAPI.getProductPay(mContext,""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
        });
        m_MikyouCommonDialog_Current.showDialog();
    }

    /** 关闭功能权限提示框
     */
    public void closeFunctionPointTips(){
        // Does nothing when no prompt was ever built or the newest one is already closed.
        if (m_MikyouCommonDialog_Current!=null){
            if (m_MikyouCommonDialog_Current.isShowingDialog())
                m_MikyouCommonDialog_Current.dismissDialog();
        }
    }

    /** 显示APP升级信息
     */
    public void showAppUpgradeInfo(Context mContext,int intFlag){
        // intFlag steers the result. -2 only toasts that the app is current, and only when online.
        // Other negatives do nothing. 30 acts as a manual check that also toasts when nothing
        // applies. 20 drops a lone non-silent entry for a logged-in user. The upgrade list comes
        // from preferences.
        if (intFlag<0) {
            if (intFlag!=-2)
                return;
            if (checkNetworkAvailable(true)) {
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.app_update_latest));
            }
        }else {
            String strTips = "";
            String strTipsContent = "";
            List<AppUpgradeInfo> mAppUpgradeInfoList = AppSharedPreferences.getInstance().getAppUpgradeInfo();
            if (mAppUpgradeInfoList == null || mAppUpgradeInfoList.size() < 1) {
                if (intFlag == 30)
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.app_update_latest));
                return;
            }

            // Reset before choosing, so a forced flag left over from an earlier call cannot make
            // the decline button exit the app.
            isAppUpgradeForced=false;
            AppUpgradeInfo mAppUpgradeInfo = mAppUpgradeInfoList.get(0);

            // Only a logged-in user goes through the selection below. When logged out, the first
            // entry is used as is and the intFlag 20 rule does not apply.
            if (checkUserLogin()) {
                if (mAppUpgradeInfoList.size() > 1) {
                    mAppUpgradeInfo = mAppUpgradeInfoList.get(0);
                    // Example: forced types "0" and "2" differ, the first is not "2" and the
                    // second is, so the second entry wins. When both forced types match, the first
                    // entry is kept only if its upgrade type is "1"; otherwise the second is
                    // taken.
                    AppUpgradeInfo mAppUpgradeInfo2 = mAppUpgradeInfoList.get(1);
                    //两条升级信息时，优先取强制升级或非静默升级的一条
                    if (mAppUpgradeInfo.getForced_type().equalsIgnoreCase(mAppUpgradeInfo2.getForced_type())) {
                        if (!mAppUpgradeInfo.getUpgrade_type().equalsIgnoreCase("1")) {
                            mAppUpgradeInfo = mAppUpgradeInfo2;
                        }
                    } else {
                        if (mAppUpgradeInfo.getForced_type().equalsIgnoreCase("2")){}
                        else if (mAppUpgradeInfo2.getForced_type().equalsIgnoreCase("2")){
                            mAppUpgradeInfo = mAppUpgradeInfo2;
                        }else {
                            if (!mAppUpgradeInfo.getUpgrade_type().equalsIgnoreCase("1")) {
                                mAppUpgradeInfo = mAppUpgradeInfo2;
                            }
                        }
                    }
                }else{
                    // With a single entry and intFlag 20, an entry whose upgrade type is "0" is
                    // dropped, and the method then ends with no dialog.
                    if (intFlag == 20) {
                        if (mAppUpgradeInfo.getUpgrade_type().equalsIgnoreCase("0")){//0: 非静默式升级，1: 静默式升级
                            mAppUpgradeInfo=null;
                        }
                    }
                }
            }

            if (mAppUpgradeInfo==null) {
                if (intFlag == 30)
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.app_update_latest));
                return;
            }

            String strLater=mContext.getString(R.string.app_update_skip);
            // Forced type "2" marks a forced upgrade. The second button then reads close instead
            // of skip, and pressing it exits the app.
            if ((mAppUpgradeInfo.getForced_type()).equalsIgnoreCase("2")) {
                isAppUpgradeForced = true;
                strLater=mContext.getString(R.string.cad_close);
            }else {
                isAppUpgradeForced = false;
            }

            // The download type and URL are stored even when the check below returns without a
            // dialog.
            strAppDownloadType=mAppUpgradeInfo.getDownload_type();
            strAppDownloadURL = mAppUpgradeInfo.getDownload_url();

            //非手动检查时，非强制升级不弹窗
            if (intFlag != 30 && mAppUpgradeInfo.getForced_type().equalsIgnoreCase("0")) {
                return;
            }

            strTips = ApplicationStone.getInstance().getString(R.string.app_update_title);

            if (AppSharedPreferences.getInstance().getAppUpgradeInfo()!=null) {
                strTipsContent = mAppUpgradeInfo.getUpgrade_desc();
                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext,strTips,strTipsContent,mContext.getString(R.string.app_update_now), strLater,false);
                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        if (strAppDownloadType.equalsIgnoreCase("1")){//1：跳转应用市场；否则下载apk
                            GCDeviceUtils.gotoAppMarketDetailByDefault(mContext, GCDeviceUtils.getAppPackageName(BaseActivity.this.mContext), strAppDownloadURL);
                        }else {
                            GCDeviceUtils.downloadManagerApk(mContext, strAppDownloadURL);
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_download_start));
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                        // Declining a forced upgrade exits the app through AppManager. A declined
                        // optional upgrade runs nothing here.
                        if (isAppUpgradeForced){
                            AppManager.getInstance().AppExit();
                        }
                    }
                });
                mMikyouCommonDialog.showDialog();
                // The stored list is cleared right after the dialog is shown, so the prompt
                // appears once per stored list. A later call finds no list and returns early,
                // toasting only when intFlag is 30.
                AppSharedPreferences.getInstance().setAppUpgradeInfo(null);
            }
        }
    }

    /** 开始任务： 获取应用端的配置信息
     */
    public void startTaskAppParams() {
        // Returns silently when offline. Like the other startTask methods, it calls onHandleIntent
        // directly on a new AppHttpTaskRun instead of sending the intent to the system, so the
        // intent only carries the task type and value extras.
        try {
            if (!checkNetworkAvailable(false))
                return;

            // 开启线程执行更新任务
            Intent startAppParamsTask = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
            startAppParamsTask.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_APP_PARAMS);// 应用端的配置信息
            AppHttpTaskRun.newInstance().onHandleIntent(
                    startAppParamsTask);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务：任务 获取授权服务器地址列表
     */
    public static void startTaskAuthServerList(String mValue) {
        // Refreshes when any of the four cached server pieces is missing, when the cache was not
        // stored today, or, for a logged-out user, when the cached default's country differs from
        // the device country. Otherwise it posts a fixed-code event carrying true. Example: a list
        // cached yesterday gives a day difference of 1, so a refresh starts.
        try {
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance()))
                return;

            boolean blnRefresh=false;

            if (AppSharedPreferences.getInstance().getServerList()==null
                    ||AppSharedPreferences.getInstance().getServerLink()==null
                    ||AppSharedPreferences.getInstance().getServerListDefault()==null
                    ||AppSharedPreferences.getInstance().getServerListDefaultCode()==null
                    ){

                blnRefresh=true;
            }else{
                long longIntervalDay = GCDateUtils.getDateDifferenceDays(GCDateUtils.getDateNow(),
                        GCDateUtils.getTimeStampToDate(AppSharedPreferences.getInstance().getServerListLocalTime()));
                if (longIntervalDay != 0) {//不是当天请求的
                    blnRefresh = true;
                }

                if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                    if (AppSharedPreferences.getInstance().getServerListDefaultCode()!=null) {
                        if (!AppSharedPreferences.getInstance().getServerListDefaultCode().getLocalCountry().equalsIgnoreCase(GCDeviceUtils.getCountry())) {
                            blnRefresh=true;
                        }
                    }
                }
            }

            if (blnRefresh){
                // 开启线程执行更新任务
                Intent startAuthServerList = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
                startAuthServerList.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_SERVER_LIST);// 服务器地址列表
                startAuthServerList.putExtra(AppHttpTaskRun.PARAM_TASK_VALUE,mValue);
                AppHttpTaskRun.newInstance().onHandleIntent(startAuthServerList);
            }else {
                GCEventBusUtils.sendEvent(new EventBusData<>(3355455,true));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务：任务 获取授权服务器地址
     */
    public static void startTaskAuthServerLink(String mValue) {
        // Unlike the list task there is no cache check. Every call made while online launches the
        // link task with mValue.
        try {
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance()))
                return;

            // 开启线程执行更新任务
            Intent startAuthServerLink = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
            startAuthServerLink.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_SERVER_LINK);// 服务器地址
            startAuthServerLink.putExtra(AppHttpTaskRun.PARAM_TASK_VALUE,mValue);
            AppHttpTaskRun.newInstance().onHandleIntent(startAuthServerLink);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务 获取用户云空间大小
     */
    public void startTaskUserCloudCustomerInfo(){
        try {
            if (!checkNetworkAvailable(false))
                return;

            // A null stored server link skips the task. The function-point, permission, upgrade
            // and ad-setting tasks use the same guard.
            if (AppSharedPreferences.getInstance().getServerLink()==null)
                return;

            // The cloud info task runs only for a logged-in user.
            if (checkUserLogin()) {
                // 开启线程执行更新任务
                Intent startAppParamsTask = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
                startAppParamsTask.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_USER_CLOUD_CUSTOMINFO);// 用户信息
                startAppParamsTask.putExtra(AppHttpTaskRun.PARAM_TASK_VALUE, "user Cloud CustomInfo");
                AppHttpTaskRun.newInstance().onHandleIntent(
                        startAppParamsTask);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务 获取用户权限点
     */
    public void startTaskAppFunctionPoint() {
        try {
            if (!checkNetworkAvailable(false))
                return;

            if (AppSharedPreferences.getInstance().getServerLink()==null)
                return;

            // 开启线程执行更新任务
            Intent startAppFunctionPoint = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
            startAppFunctionPoint.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_APP_FUNCTION_SUPPORT);// APP权限点
            startAppFunctionPoint.putExtra(AppHttpTaskRun.PARAM_TASK_VALUE, "app function point");
            AppHttpTaskRun.newInstance().onHandleIntent(
                    startAppFunctionPoint);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务 获取用户权限
     */
    public void startTaskUserPermission() {
        try {
            if (!checkNetworkAvailable(false))
                return;

            if (AppSharedPreferences.getInstance().getServerLink()==null)
                return;

            if (checkUserLogin()) {
                // 开启线程执行更新任务
                Intent startUserPermission = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
                startUserPermission.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_USER_PERMISSION);// 用户权限
                startUserPermission.putExtra(AppHttpTaskRun.PARAM_TASK_VALUE, "user permission");
                AppHttpTaskRun.newInstance().onHandleIntent(
                        startUserPermission);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务 获取APP升级信息
     * @param intFlag
     */
    public void startTaskAppUpgrade(int intFlag) {
        try {
            if (!checkNetworkAvailable(false))
                return;

            if (AppSharedPreferences.getInstance().getServerLink()==null)
                return;

            // 开启线程执行更新任务
            Intent startAppUpgradeCode = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
            startAppUpgradeCode.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_APP_UPGRADE_CHECK);// APP升级信息
            // intFlag is passed on unchanged as an int extra, together with the upgrade-check task
            // type.
            startAppUpgradeCode.putExtra(AppHttpTaskRun.PARAM_TASK_VALUE, intFlag);
            AppHttpTaskRun.newInstance().onHandleIntent(startAppUpgradeCode);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务 获取App广告设置
     */
    public static void startTaskAppAdSetting(boolean blnAlways) {
        // Each call made while online with a stored server link launches the ad setting task.
        try {
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance()))
                return;

            if (AppSharedPreferences.getInstance().getServerLink()==null)
                return;

            Intent startAppAdSetting = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
            startAppAdSetting.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_AD_SETTING);// APP广告设置列表
            AppHttpTaskRun.newInstance().onHandleIntent(startAppAdSetting);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 开始任务 获取App广告列表
     */
    public void startTaskAppAdList(final String strplaceId) {
        try {
            // Placement "1" is counted in analytics on every attempt, including ones that end next
            // because checkAdSettingValid returned true. This method has no network check of its
            // own.
            if (strplaceId.equalsIgnoreCase("1"))
                setUmengDataAnalysis("AD_HOMEBANNER_REQUEST_ALL");
            if (AppSharedPreferences.getInstance().checkAdSettingValid(strplaceId))
                return;
            Intent startAppAdList = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
            startAppAdList.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_AD_LIST);// APP广告列表，完成后发送2237183
            startAppAdList.putExtra(AppHttpTaskRun.PARAM_TASK_VALUE, strplaceId);
            AppHttpTaskRun.newInstance().onHandleIntent(startAppAdList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 执行广告统计上报
     */
    public static void startTaskAppAdStatistics(List<String> mListstrSesssionId) {
        try {
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance()))
                return;
            // The list must be an ArrayList, because it is cast for putStringArrayListExtra;
            // another List type fails the cast, which the catch swallows. A null or empty list
            // sends nothing.
            if (mListstrSesssionId != null && mListstrSesssionId.size() > 0) {
                // 开启线程执行更新任务
                Intent startAppParamsTask = new Intent(ApplicationStone.getInstance(), AppHttpTaskRun.class);
                startAppParamsTask.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, AppHttpTaskRun.TASK_TYPE_AD_STATISTICS);// 上报广告统计
                startAppParamsTask.putStringArrayListExtra(AppHttpTaskRun.PARAM_TASK_VALUE_ARRAYLIST, (ArrayList<String>) mListstrSesssionId);
                AppHttpTaskRun.newInstance().onHandleIntent(startAppParamsTask);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断当前是否是中国国家
     * @return 是,false 否
     */
    public boolean checkCountryChina(){
        return GCDeviceUtils.checkCountryChina();
    }

    /**
     * 判断当前是否是中文语言
     * @return 是,false 否
     */
    public boolean checkLanguageChinese(){
        return GCDeviceUtils.checkLanguageChinese();
    }


    /**
     * 是否要使用中国节点接口,条件：
     * 1、已登录&&默认代码为CN；
     * 2、未登录&&默认代码为CN，没有默认代码时国家为CN；
     */
    public boolean checkChinaPoint(){
        // When logged in, the result is true only if the stored default server code contains "CN".
        // When logged out, a stored default decides the same way; without one, the device country
        // decides, compared ignoring case. Example: logged out, no default, device country "cn"
        // gives true.
        if (checkUserLogin()){
            if (AppSharedPreferences.getInstance().getServerListDefault()!=null) {
                if (AppSharedPreferences.getInstance().getServerListDefault().getCode().contains("CN")){
                    return true;
                }
            }
        }else {
            if (AppSharedPreferences.getInstance().getServerListDefault()!=null) {
                if (AppSharedPreferences.getInstance().getServerListDefault().getCode().contains("CN")) {
                    return true;
                }else {
                    return false;
                }
            }else {
              if (GCDeviceUtils.getCountry().equalsIgnoreCase("CN")) {
                  return true;
              }
            }
        }

        return false;
    }

    /**
     * 获取App语言设置
     */
    public String getLanguageNow(){
        return GCDeviceUtils.getLanguage();
    }

    /**
     * 获取隐私协议链接地址
     * @return
     */
    public String getAppPrivacyPolucy_URL(){
        // Prefers the URL from the stored app params; an empty value falls back to a fixed
        // address.
        String mAppPrivacyPolucy_URL=AppSharedPreferences.getInstance().getAppParams().getPrivacyUrl();
        if (!TextUtils.isEmpty(mAppPrivacyPolucy_URL))
            return mAppPrivacyPolucy_URL;
        else {
            checkChinaPoint();
            mAppPrivacyPolucy_URL="https://www.vendor.example/agreement/privacy-survey-v5";
            return mAppPrivacyPolucy_URL;
        }
    }

    /**
     * 获取使用条款的地址
     * @return
     */
    public String getAppTermOfUse_URL(){
        // Same fallback pattern as the privacy URL, using the agreement URL field.
        String mAppTermOfUse_URL=AppSharedPreferences.getInstance().getAppParams().getAgreementUrl();
        if (!TextUtils.isEmpty(mAppTermOfUse_URL))
            return mAppTermOfUse_URL;
        else {
            checkChinaPoint();
            mAppTermOfUse_URL="https://www.vendor.example/agreement/Terms-of-use-survey";
            return mAppTermOfUse_URL;
        }
    }

    /**
     * 获取注销说明
     * @return
     */
    public String getAppUserLogout_URL(){
        // Same fallback pattern, using the cancel URL field.
        String mAppUserLogout_URL=AppSharedPreferences.getInstance().getAppParams().getCancelUrl();
        if (!TextUtils.isEmpty(mAppUserLogout_URL))
            return mAppUserLogout_URL;
        else {
            checkChinaPoint();
            mAppUserLogout_URL="https://www.vendor.example/agreement/Terms-of-logoff-app";
            return mAppUserLogout_URL;
        }
    }

    /**
     * 获取App官网链接
     * @return
     */
    public String getAppOfficialWebsite_URL(){
        // Picks one of two fixed site addresses by checkChinaPoint.
        String mAppOfficialWebsite_URL="https://www.vendor-global.example/";
        if (!checkChinaPoint()) {
            mAppOfficialWebsite_URL="https://www.vendor-global.example/";
        }else {
            mAppOfficialWebsite_URL="https://www.vendor.example/";
        }
        return mAppOfficialWebsite_URL;
    }

    /**
     * 获取云端网站链接
     * @return
     */
    public String getAppCloudWebsite_URL(){
        String mURL="";
        if (checkChinaPoint()) {
            mURL="https://cehui.vendor.example";
        }else {
            mURL="https://cehui.vendor.example";
        }
        return mURL;
    }

    /**
     * 获取支持邮箱
     * @return
     */
    public String getAppSupportEmail_URL(){
        // Returns a mail address chosen by checkChinaPoint.
        String mAppOfficialWebsite_URL="";
        if (!checkChinaPoint()) {
            mAppOfficialWebsite_URL="support.mc@vendor-global.example";
        }else {
            mAppOfficialWebsite_URL="support_app@vendor.example";
        }
        return mAppOfficialWebsite_URL;
    }

    /**
     * 根据屏幕方向改变GV列数
     * @param m_gridview
     */
    public void onScreenChangen(GridView m_gridview){
        // Column counts: tablets use 6 in landscape and 4 in portrait; phones use 4 and 2. An
        // orientation value that is neither leaves the grid unchanged, and so does a null grid.
        try
        {
            if (m_gridview!=null) {
                //获取屏幕方向
                int mConfiguration = this.getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    //横屏
                    if (mConfiguration == Configuration.ORIENTATION_LANDSCAPE) {
                        if (m_gridview!=null) {
                            m_gridview.setNumColumns(6);
                        }
                    }
                    //竖屏
                    else if (mConfiguration == Configuration.ORIENTATION_PORTRAIT) {
                        if (m_gridview!=null) {
                            m_gridview.setNumColumns(4);
                        }
                    }
                } else {
                    //横屏
                    if (mConfiguration == Configuration.ORIENTATION_LANDSCAPE) {
                        if (m_gridview!=null)
                            m_gridview.setNumColumns(4);
                    }
                    //竖屏
                    else if (mConfiguration == Configuration.ORIENTATION_PORTRAIT) {
                        if (m_gridview!=null) {
                            m_gridview.setNumColumns(2);
                        }
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public TextView getTextViewNewMessage(){
        // Falls back to a fresh lookup when the field is null. That lookup also returns null if
        // the current layout has no such view. The two getters below work the same way.
        if (textViewNewMessage!=null)
            return textViewNewMessage;
        else {
            return (TextView)findViewById(R.id.textViewNewMessage);
        }
    }

    public TextView getTextViewNewChat(){
        if (textViewNewChat!=null)
            return textViewNewChat;
        else {
            return (TextView)findViewById(R.id.textViewNewChat);
        }
    }

    public TextView getTextViewNewMe(){
        if (textViewNewMe!=null)
            return textViewNewMe;
        else {
            return (TextView)findViewById(R.id.textViewNewMe);
        }
    }

    public TextView getTextViewErrorMessageBar(){
        return textViewErrorMessageBar;
    }

    public void showTextViewShowMessageBar(boolean blnShow,String strMessage){
        if (textViewErrorMessageBar!=null){
            viewErrorMessageBar.setVisibility(View.GONE);
        }
    }

    /**
     * set content layout
     *
     * @param layoutResId layout resource id
     */
    public void setContentLayout(int layoutResId) {
        // Inflating with a null root drops the XML root's layout params, so MATCH_PARENT params
        // are set explicitly before the view is added. Each call adds another child to
        // base_content instead of replacing an earlier one, and contentView then points at the
        // newest.
        LayoutInflater mLayoutInfalter = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        contentView = mLayoutInfalter.inflate(layoutResId, null);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.setLayoutParams(mLayoutParams);
        if (base_content != null)
            base_content.addView(contentView);
    }

    /**
     * set content view
     *
     * @param view content view
     */
    public void setContentLayout(View view) {
        // The view keeps whatever layout params it already has. Nothing is added, and contentView
        // is not updated, when base_content is null.
        if (base_content != null) {
            this.contentView = view;
            base_content.addView(contentView);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public Button getHeaderButtonLeft() {
        return buttonLeft;
    }

    public ImageButton getHeaderImageButtonLeft1() {
        return imageButtonLeft1;
    }

    public Button getHeaderButtonRight() {
        return buttonRight;
    }

    public ImageButton getHeaderImageButtonRight1() {
        return imageButtonRight1;
    }

    public ImageButton getHeaderImageButtonRight2() {
        return imageButtonRight2;
    }

    /**
     * get the header text view
     *
     * @return header text view
     */
    public TextView getHeaderTextViewSubHead() {
        return textViewSubHead;
    }

    /**
     * set the header subhead
     *
     * @param strText the header title text
     */
    public void setHeaderTextViewSubhead(String strText) {
        // A non-empty subhead shrinks the title to 16sp but does not make the subhead visible, so
        // a subhead hidden earlier needs hideHeaderTextViewSubHead(false). An empty string hides
        // the subhead and leaves the title size as it was.
        if (textViewSubHead != null) {
            if (!TextUtils.isEmpty(strText)) {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                textViewSubHead.setText(strText);
            }
            else{
                hideHeaderTextViewSubHead(true);
            }
        }
    }

    /**
     * set header subhead
     *
     * @param resId set the header title with string resource id
     */
    public void setHeaderTextViewSubHead(int resId) {
        // The resource is resolved first, so an unknown id throws even when the subhead view is
        // missing.
        String strText=getString(resId);
        if (textViewSubHead != null) {
            if (!TextUtils.isEmpty(strText)) {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                textViewSubHead.setText(strText);
            }
            else
            {
                hideHeaderTextViewSubHead(true);
            }
        }
    }

    /**
     * if hide=true hide the subhead
     *
     * @param hide hide=true, hide the subhead
     */
    public void hideHeaderTextViewSubHead(boolean hide) {
        if (textViewSubHead != null) {
            if (hide) {
                textViewSubHead.setVisibility(View.GONE);
            } else {
                textViewSubHead.setVisibility(View.VISIBLE);
            }
        }
    }

    public TextView getHeaderTextViewTitle() {
        return textViewTitle;
    }

    /**
     * set header title
     *
     * @param text header title string
     */
    public void setHeaderTextViewTitle(String text) {
        if (textViewTitle != null)
            textViewTitle.setText(text);
    }

    /**
     * set header title
     *
     * @param resId header title string resource id
     */
    public void setHeaderTextViewTitle(int resId) {
        // Unlike the String overload, this one has no null check, so calling it before onCreate
        // throws.
        textViewTitle.setText(getString(resId));
    }

    /**
     * set header left button background resource
     *
     * @param resId header left button background resource id
     */
    public void setHeaderButtonLeftRes(int resId) {
        if (buttonLeft != null)
            buttonLeft.setBackgroundResource(resId);
    }

    /**
     * set header right button background resource
     *
     * @param resId header right button resource id
     */
    public void setHeaderButtonRightRes(int resId) {
        if (buttonRight != null)
            buttonRight.setBackgroundResource(resId);
    }

    public void hideBaseHeader(){
        if(base_header!=null){
            base_header.setVisibility(View.GONE);
        }
    }

    public void showBaseHeader(){
        if(base_header!=null){
            base_header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * set the header left button whether show or not
     *
     * @param hide hide = true, hide the left button
     */
    public void hideHeaderButtonLeft(boolean hide) {
        if (buttonLeft != null) {
            if (hide) {
                // INVISIBLE keeps the button's space in the header. Among the header button
                // methods, only hideHeaderImageButtonRight2 uses GONE.
                buttonLeft.setVisibility(View.INVISIBLE);
            } else {
                buttonLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * set the header image left button whether show or not
     *
     * @param hide hide = true, hide the image left button
     */
    public void hideHeaderImageButtonLeft(boolean hide) {
        if (imageButtonLeft1 != null) {
            if (hide) {
                imageButtonLeft1.setVisibility(View.INVISIBLE);
            } else {
                imageButtonLeft1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * set the header right button whether show or not
     *
     * @param hide hide = true, hide the right button
     */
    public void hideHeaderButtonRight(boolean hide) {
        if (buttonRight != null) {
            if (hide) {
                buttonRight.setVisibility(View.INVISIBLE);
            } else {
                buttonRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * set the header image right button whether show or not
     *
     * @param hide hide = true, hide the image right button
     */
    public void hideHeaderImageButtonRight1(boolean hide) {
        if (imageButtonRight1 != null) {
            if (hide) {
                imageButtonRight1.setVisibility(View.INVISIBLE);
            } else {
                imageButtonRight1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * set the header image right button whether show or not
     *
     * @param hide hide = true, hide the image right button
     */
    public void hideHeaderImageButtonRight2(boolean hide) {
        if (imageButtonRight2 != null) {
            if (hide) {
                // GONE releases this button's space, unlike the other header buttons.
                imageButtonRight2.setVisibility(View.GONE);
            } else {
                imageButtonRight2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Touches base_header, buttonLeft, textViewTitle, buttonRight and viewLine without null
     * checks, so it must follow onCreate. The white style shows the divider line and the blue one
     * hides it; both use the same back icon.
     */
    public void setHeaderStyleWhite(){
        base_header.setBackgroundColor(GCViewUtils.getColor(mContext,R.color.gstar_bg_color_white));
        buttonLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_button_back_white,0,0,0);
        textViewTitle.setTextColor(GCViewUtils.getColor(mContext,R.color.gstar_text_color_black));
        buttonRight.setTextColor(GCViewUtils.getColor(mContext,R.color.gstar_text_color_black));
        viewLine.setVisibility(View.VISIBLE);
    }

    public void setHeaderStyleBlue(){
        base_header.setBackgroundColor(GCViewUtils.getColor(mContext,R.color.gstar_bg_color_blue));
        buttonLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_button_back_white,0,0,0);
        textViewTitle.setTextColor(GCViewUtils.getColor(mContext,R.color.gstar_text_color_white));
        buttonRight.setTextColor(GCViewUtils.getColor(mContext,R.color.gstar_text_color_white));
        viewLine.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 重写执行onCreate方法后才执行的方法，用来接收EventBus的传递过来的数据
     * @param event
     */
    protected void onReceiveEvent(EventBusData event) { //默认方法
    }

    /**
     * 重写执行onCreate方法后才执行的方法，用来接收EventBus的传递过来的数据
     * @param event
     */
    protected void onReceiveStickyEvent(EventBusData event) { //默认方法
    }

    public void showUserVIP_ExpireTips(Context context) {
    }

    /**
     * Name used for page analytics in onResume and onPause and for the lifecycle logs. Subclasses
     * that keep this default all report as the same page.
     */
    protected String getTAG() {
        return BaseActivity.TAG;
    }

    @Override
    protected void onResume() {//是一个界面可见时候
        super.onResume();

        // onPageStart here pairs with onPageEnd in onPause. Both are keyed by getTAG, so getTAG
        // must return the same value on both calls.
        activityState = ACTIVITY_RESUME;

        GCLogUtils.i(TAG,"BaseActivity onResume:" + getTAG());

        MobclickAgent.onPageStart(getTAG());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {//另一个是暂停，暂停就是下一个界面覆盖上来即不可见了，这时候有人找你可以接收广播。
        super.onPause();

        activityState = ACTIVITY_PAUSE;

        GCLogUtils.i(TAG,"BaseActivity onPause:" + getTAG());

        MobclickAgent.onPageEnd(getTAG());
        MobclickAgent.onPause(this);
        // 关闭界面时隐藏输入法
        GCInputKeyBoardUtils.hideSoftInput(this);
    }

    @Override
    protected void onStop() {//界面不可见
        super.onStop();

        activityState = ACTIVITY_STOP;
        // 关闭界面时隐藏输入法
        GCInputKeyBoardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {//退出界面
        // Teardown runs in this order: both loading dialogs, EventBus, the keyboard, the network
        // receiver and the AppManager entry; shouldHandleResponseData is cleared last. An
        // exception in any step skips every step after it, and the exception is only printed.
        super.onDestroy();
        try
        {
            hideLoadingProgressPublic();
            hideLoadingProgressPublicWhite();

            if(isRegisterEventBus()){
                GCEventBusUtils.unregister(this);//取消注册
            }
            // 关闭界面时隐藏输入法
            GCInputKeyBoardUtils.hideSoftInput(this);
            activityState = ACTIVITY_DESTROY;
            GCLogUtils.i(TAG,"BaseActivity onDestroy:" + getTAG());
            unRegisterNetWorkBroadCastReceiver();
            AppManager.getInstance().finishActivity(this);
            shouldHandleResponseData = false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home键
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // The Home key is consumed here and never reaches super. All other keys get the
            // default handling.
            GCLogUtils.d(">>>>>>>>>>>>>>>>>>>切到前台  Home按键切换");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏输入法键盘
     * @param activity
     * @param et_input
     */
    public void hiddenSoftInputMode(Context activity,EditText et_input){
        // Stops the soft keyboard from opening when the field gets focus, by calling
        // setShowSoftInputOnFocus(false) through reflection. Any reflection failure is only
        // printed and the field behaves as before. The other branch sets TYPE_NULL briefly and
        // then restores the saved input type.
        int mInputType = et_input.getInputType();
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(false);
                setShowSoftInputOnFocus.invoke(et_input, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            et_input.setInputType(InputType.TYPE_NULL);
            et_input.setInputType(mInputType);
        }
    }

    /** The handler of the latest list request; see newListRequestHandler. */
    private Handler listRequestHandler;

    /**
     * A handler for a new list request. It hands the replies on to target until another list
     * request or dropListReplies supersedes it, so a late reply can't stand for the folder shown now.
     */
    protected Handler newListRequestHandler(final Handler target) {
        // The no-argument Handler binds to the Looper of the calling thread. This must therefore
        // be called on a thread that has a Looper, and target.handleMessage then runs on that same
        // thread.
        listRequestHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (this == listRequestHandler)
                    target.handleMessage(msg);
            }
        };
        return listRequestHandler;
    }

    /** Drops the replies of a list request still under way. */
    protected void dropListReplies() {
        listRequestHandler = null;
    }

    //---------------------------------------------------------------- 网络相关----------------------------------------------------------
    public boolean checkNetworkAvailable(boolean blnShowTips) {
        // Checks through the application context. With blnShowTips set, the network toast appears
        // only when offline.
        if (GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {//如果网络可用，直接返回true
            return true;
        } else {
            if (blnShowTips)
                GCToastUtils.showToastPublic(getString(R.string.toast_network));
            return false;
        }
    }

    /**
     * 实现OnNetworkChanged接口，网络状态发生改变时，回调此方法
     */
    public void setOnNetworkChanged(OnNetworkChanged listener) {
        // Holds a single listener. A new call replaces the previous one, and null removes it.
        this.m_OnNetworkChanged = listener;
    }

    private OnNetworkChanged m_OnNetworkChanged;

    private BroadcastReceiver receiveNetworkBroadcast;

    /**
     * 注册接收网络状态改变的广播
     */
    private void registerBroadCastReceiver() {
        // The receiver updates the error bar through showTextViewShowMessageBar and then forwards
        // the network state to the listener, if one is set. Registration goes through
        // LocalBroadcastManager, so it receives intents sent through that manager inside the app.
        receiveNetworkBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                GCNetworkUtils.SelfNetState mNetState = GCNetworkUtils.getNetworkType_Self(context);
                if (mNetState == GCNetworkUtils.SelfNetState.NET_NO) {//无网络，有网络异常提示
                    showTextViewShowMessageBar(true,getResources().getString(R.string.app_exception_network_no));
                }else {
                    showTextViewShowMessageBar(false,getResources().getString(R.string.app_exception_network_no));
                }
                if (m_OnNetworkChanged!=null) {
                    m_OnNetworkChanged.onNetChange(mNetState);
                }
            }
        };
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiveNetworkBroadcast, mFilter);
    }

    /**
     * 销毁已注册的接收网络状态改变的广播
     */
    protected void unRegisterNetWorkBroadCastReceiver() {
        try {
            // The field is nulled after unregistering, so repeated calls return without touching
            // the manager.
            if (receiveNetworkBroadcast != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiveNetworkBroadcast);
                receiveNetworkBroadcast = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //------------------------------------------------------------ 文档操作--------------------------------------------------------------

    /**
     * 保存当前的dwg文件到指定的路径
     */
    public class SaveFileAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Path taken from the first execute argument in doInBackground and echoed back in the
         * result message.
         */
        private String strSavePath="";
        private int intSaveVersion;
        private Handler mHandlerMain;

        /**
         * Saves the open document off the main thread. The constructor may show the white loading
         * dialog; the task never hides it, so the handler that receives the result must.
         * onPostExecute sends what=200 on success or 201 on failure, with the path in obj.
         * mHandler must not be null.
         */
        public SaveFileAsyncTask(Context mContext, int intSaveVersion, String strTips, Handler mHandler, boolean blnLoading)
        {
            this.intSaveVersion = intSaveVersion;
            this.mHandlerMain=mHandler;
            if (blnLoading)
                showLoadingProgressPublicWhite(mContext,strTips);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // A 50 ms pause comes before the native save. An interrupt is printed and the save
                // still runs.
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }

            strSavePath=params[0];
            // execute must be given the target path as its first argument; an empty argument list
            // throws here.
            return doSave(strSavePath, intSaveVersion);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            Message msg=new Message();
            if (success) {
                msg.what = 200;
            }
            else {
                msg.what = 201;
            }
            msg.obj=strSavePath;
            // 发送消息，在HandlerMessage中进行相关处理
            mHandlerMain.sendMessage(msg);
        }
    }

    /**
     * 保存当前文档到指定的路径，并记录为最近打开的文件
     *
     * @param strPath
     * @param nVersion 保存的文档版本
     * @return
     */
    private boolean doSave(String strPath, int nVersion) {
        boolean success = false;
        // The native save reports success as 0. On success the cached thumbnail for the path is
        // deleted, and the path is recorded as recent under a source tag. Paths containing
        // /.MyCloud/ are tagged cloud; paths containing both "/." and /Downloaded/ are netdisk;
        // the rest are local. Example: /storage/x/.app/Downloaded/a.dwg is netdisk.
        success = ApplicationStone.getInstance().getJNIMethodCall().JavaSaveDocument(strPath, nVersion) == 0;
        if (success) {
            clearThumbnailPic(strPath);
            // The cloud test comes first, so a cloud path that also contains /Downloaded/ is still
            // tagged cloud.
            if(strPath.contains("/.MyCloud/")){
                ApplicationStone.getInstance().setRecentOpenFile(strPath,"cloud");
            }else if (strPath.contains("/.") && strPath.contains("/Downloaded/")){
                ApplicationStone.getInstance().setRecentOpenFile(strPath,"netdisk");
            }else {
                ApplicationStone.getInstance().setRecentOpenFile(strPath,"local");
            }
        }
        return success;
    }

    //------------------------------------------------------------ LoadingProgress--------------------------------------------------------------
    /**
     * 加载框
     */
    public CustomDialogProgressLoading mCustomDialogLoadingPublic;
    /**
     * Separate white-background loading dialog. SaveFileAsyncTask uses it, and onDestroy hides
     * both dialogs.
     */
    public CustomDialogProgressLoading mCustomDialogLoadingPublicWhite;

    /**
     * Returns a fresh snapshot from ActivityManager.getMemoryInfo. Nothing here stores or logs it.
     */
    public ActivityManager.MemoryInfo displayBriefMemory()
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        return outInfo;
    }

    /**
     * 加载框
     */
    public void showLoadingProgressPublic(){
        showLoadingProgressPublic("");
    }

    /**
     * Builds the dialog on first use and reuses it afterwards, updating its title on every call.
     * It is shown only while the activity is not finishing.
     */
    public void showLoadingProgressPublic(String strText){
        try
        {
            if (mCustomDialogLoadingPublic == null) {
                mCustomDialogLoadingPublic = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle(strText)
                        .setCancelable(true)
                        .create();
            }
            mCustomDialogLoadingPublic.setTitle(strText);
            if (mCustomDialogLoadingPublic != null && !isFinishing()) {
                mCustomDialogLoadingPublic.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideLoadingProgressPublic(){
        try
        {
            // The field is cleared only when the dialog was showing, so the next show builds a new
            // one. A dialog that was created but never shown stays cached.
            if (mCustomDialogLoadingPublic!=null&&mCustomDialogLoadingPublic.isShowing()) {
                mCustomDialogLoadingPublic.dismiss();
                mCustomDialogLoadingPublic=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 显示白色加载框
     */
    public void showLoadingProgressPublicWhite(Context mContext,String strText){
        try
        {
            // Unlike the black dialog, the title is set only when the dialog is built. A second
            // call with new text keeps the first text until the dialog has been hidden and
            // rebuilt. The passed context, not this activity, becomes the dialog's context.
            if (mCustomDialogLoadingPublicWhite == null) {
                mCustomDialogLoadingPublicWhite = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle(strText)
                        .setCancelable(true)
                        .setBackgroundBlack(false)
                        .create();
            }

            if (mCustomDialogLoadingPublicWhite != null && !isFinishing()) {
                mCustomDialogLoadingPublicWhite.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideLoadingProgressPublicWhite(){
        try
        {
            if (mCustomDialogLoadingPublicWhite!=null&&mCustomDialogLoadingPublicWhite.isShowing()) {
                mCustomDialogLoadingPublicWhite.dismiss();
                mCustomDialogLoadingPublicWhite=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //------------------------------------------------------------ 缩略图--------------------------------------------------------------
    /**
     * 手机内存文件加载缩略图
     * @param mFileModel
     */
    public void loadLocalThumbnailPic(FileModel mFileModel){
        // The icon is cleared first, so folders, missing files and non-DWG files end with an empty
        // icon. Only supported DWG files get the path returned by the native icon call. Exceptions
        // are printed and swallowed.
        if (mFileModel==null)
            return;

        try {
            String strPath=mFileModel.getFilePath();
            mFileModel.setFileIcon("");
            if ((mFileModel.isDir()) || !(GCFileUtils.isFileExist(strPath)))
            {return;}
            String strExtension = GCFileUtils.getFileExtensionNoPoint(strPath);
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(strExtension))
            {//dwg文件
                mFileModel.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strPath));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 手机内存文件加载缩略图
     * @param mListFileModel
     */
    public void loadLocalThumbnailPic(List<FileModel> mListFileModel){
        // Same per-item rule as the single-file version. The catch sits outside the loop, so one
        // failing item stops processing of all remaining items.
        try {
            if (mListFileModel==null||mListFileModel.size()<=0)
                return;

            for (FileModel mFileModel: mListFileModel) {

                String strPath=mFileModel.getFilePath();
                mFileModel.setFileIcon("");
                if ((mFileModel.isDir()) || !(GCFileUtils.isFileExist(strPath)))
                {continue;}

                String strExtension = GCFileUtils.getFileExtensionNoPoint(strPath);
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(strExtension))
                {//dwg文件
                    mFileModel.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strPath));
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 网盘文件加载缩略图
     * @param mFileModel_NetworkDisk
     */
    public void loadNetdiskThumbnailPic(FileModel_NetworkDisk mFileModel_NetworkDisk){
        // Same logic as loadLocalThumbnailPic, applied to network disk models whose file path
        // exists on the device.
        if (mFileModel_NetworkDisk==null)
            return;

        try {
            String strPath=mFileModel_NetworkDisk.getFilePath();
            mFileModel_NetworkDisk.setFileIcon("");
            if ((mFileModel_NetworkDisk.isDir()) || !(GCFileUtils.isFileExist(strPath)))
            {return;}
            String strExtension = GCFileUtils.getFileExtensionNoPoint(strPath);
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(strExtension))
            {//dwg文件
                mFileModel_NetworkDisk.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strPath));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 网盘文件加载缩略图
     * @param mListFileModel_NetworkDisk
     */
    public void loadNetdiskThumbnailPic(List<FileModel_NetworkDisk> mListFileModel_NetworkDisk){
        // As with the local list, an exception ends processing of the remaining items.
        try {
            if (mListFileModel_NetworkDisk==null||mListFileModel_NetworkDisk.size()<=0)
                return;

            for (FileModel_NetworkDisk mFileModel_NetworkDisk: mListFileModel_NetworkDisk)
            {
                String strPath=mFileModel_NetworkDisk.getFilePath();
                mFileModel_NetworkDisk.setFileIcon("");
                if ((mFileModel_NetworkDisk.isDir()) || !(GCFileUtils.isFileExist(strPath)))
                {continue;}

                String strExtension = GCFileUtils.getFileExtensionNoPoint(strPath);
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(strExtension))
                {//dwg文件
                    mFileModel_NetworkDisk.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strPath));
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地图片
     * @param mImageView
     * @param mResourceID
     */
    public static void  loadImageToView(ImageView mImageView, int mResourceID){
        // Resource ids below 1 are skipped. All three loadImageToView overloads load through the
        // application context, so the load is not bound to this activity's lifecycle.
        if (mImageView==null)
            return;

        if (mResourceID<1) {
            return;
        }

        try {
            GlideUtils.display(ApplicationStone.getInstance(), mImageView, mResourceID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络图片
     * @param mImageView
     * @param strURL
     */
    public static void  loadImageToView(ImageView mImageView, String strURL,int mResourceID){
        // An empty URL returns before any load, so the view keeps whatever image it already shows.
        // The same resource id is passed for both of GlideUtils' trailing image arguments.
        if (mImageView==null)
            return;

        try {
            if (TextUtils.isEmpty(strURL)) {
                return;
            }
            GlideUtils.display(ApplicationStone.getInstance(), mImageView, strURL,mResourceID,mResourceID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络图片
     * @param mImageView
     * @param strURL
     */
    public static void  loadImageToView(ImageView mImageView, String strURL){
        if (mImageView==null)
            return;

        try {
            if (TextUtils.isEmpty(strURL)) {
                return;
            }
            GlideUtils.display(ApplicationStone.getInstance(), mImageView, strURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缩略图
     */
    public void clearThumbnailPic(String strPath){
        try {
            // The native PreReadThumbnailPic call gives the thumbnail location for the document,
            // which is then deleted as a file or folder. Errors are printed and ignored.
            GCFileUtils.deleteDirOrFile(ApplicationStone.getInstance().getJNIMethodCall().PreReadThumbnailPic(strPath));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // default 加载本地图片
    public void defaultLoadImage2View(final Context context, int resourceID, View view){
        try {
            // Views that are not ImageViews, null included, are ignored. Unlike loadImageToView,
            // these overloads load through the caller's context.
            if (view!=null&&view instanceof ImageView) {
                GlideUtils.display(context, (ImageView)view, resourceID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // default 加载网络图片
    public static void defaultLoadImage2View(final Context context,String strURL,View view){
        try {
            if (view!=null&&view instanceof ImageView) {
                GlideUtils.display(context, (ImageView)view, strURL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // default 加载本地文件图片
    public void defaultLoadImage2View(final Context context, File file, View view){
        try {
            if (view!=null&&view instanceof ImageView) {
                GlideUtils.display(context, (ImageView)view, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // default 加载网络图片
    public static void defaultLoadImage2View(final Context context,String strURL, View view, int intWidth, int intHeight){
        try {
            if (view!=null&&view instanceof ImageView) {
                GlideUtils.display(context, (ImageView)view, strURL,intWidth,intHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // default 加载本地文件图片
    public void defaultLoadImage2View(final Context context, File file, View view,int intWidth, int intHeight){
        try {
            if (view!=null&&view instanceof ImageView) {
                // The sized File overload passes the file's path string to the same sized display
                // call the URL overload uses.
                GlideUtils.display(context, (ImageView)view, file.getPath(),intWidth,intHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------------------------------------友盟推送----------------------------------------------------------
    /**
     * upush 停止 disable
     */
    public void stopUpush(){
        // Disables push through the agent created in onCreate, with no result callback.
        mPushAgent.disable(null);
    }

    /**
     * upush 设置别名
     */
    public void addUpush_Alias()
    {
        // Binds the stored user id as a push alias, only for a logged-in user. The result is only
        // logged. deleteUpush_Alias removes the same id and alias type pair.
        if(checkUserLogin()){
            String strUserName = AppSharedPreferences.getInstance().getUserId();
            mPushAgent.addAlias(strUserName,"GstarCADSurvey",new UTrack.ICallBack(){
                @Override
                public void onMessage(boolean b, String s) {
                    GCLogUtils.d(UPUSH_TAG,"addUpush_Alias:" + s);
                }
            });}
    }

    /**
     * Removes the alias for whatever user id is stored at call time. The result is only logged.
     */
    public void deleteUpush_Alias()
    {
        String strUserName = AppSharedPreferences.getInstance().getUserId();
        mPushAgent.deleteAlias(strUserName,"GstarCADSurvey",new UTrack.ICallBack(){
            @Override
            public void onMessage(boolean b, String s) {
                GCLogUtils.d(UPUSH_TAG,"deleteAlias:" + s);
            }
        });
    }

    /**
     * upush 设置标签
     */
    public void addUpush_Tag(String strTags){
        // strTags is passed as the tag argument. Success and failure both just log the result
        // JSON.
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                GCLogUtils.d(UPUSH_TAG,"addUpush_Tag:" + result.jsonString);
            }
        }, strTags);
    }

    /**
     * upush 删除标签
     */
    public void deleteUpush_Tag(String strTags){
        mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                GCLogUtils.d(UPUSH_TAG,"deleteUpush_Tag:" + result.jsonString);
            }
        }, strTags);
    }

    /**
     * 展示卡片消息
     * @param msg
     */
    public void showCardMessage(final Activity activity, String msg) {
        try {
            // Text sizes are set on the manager for this activity, while the card is shown through
            // the passed activity. Failures are printed and swallowed.
            InAppMessageManager.getInstance(this).setPlainTextSize(14, 12, 12);
            //卡片消息关闭后的回调
            InAppMessageManager.getInstance(activity).showCardMessage(activity, msg, new IUmengInAppMsgCloseCallback() {
                @Override
                public void onClose() {
                    GCLogUtils.d(UPUSH_TAG,"showCardMessage:closed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //-----------------------------------------------------------------其他----------------------------------------------------------

    /**
     * 文件大小超过限制空间提示
     *
     */
    public void showFileSizeOverLimitMessage(Context context,String strReursvSize) {
        // The string resource contains the literal 500MB, which is replaced by the size formatted
        // from strReursvSize. That value must be a whole number after trimming, or Long.parseLong
        // throws out of this method. Both dialog handlers are empty.
        String strMessage=context.getResources().getString(R.string.account_user_storage_overlimit).replace("500MB", GCFileUtils.formatFileSize(Long.parseLong(strReursvSize.trim())));

        MikyouCommonDialog mMikyouCommonDialog =new MikyouCommonDialog(context,strMessage,"",context.getString(R.string.ok)
                ,false,true);

        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, final int which) {}

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
        });

        mMikyouCommonDialog.showDialog();
    }

    /**
     * 调用系统分享
     */
    public void showShareDialog(final FileModel mFileModel) {

        // Offers two routes for the file. When logged in, the done button closes the dialog and
        // opens the cloud upload screen with the path; otherwise it opens login and leaves the
        // dialog up. The cancel button closes it and shares through the system. The help link
        // opens a web page without closing.
        String strMessage = getString(R.string.note_local_share_title);
        final MikyouCommonDialog mMiKyouDialogShare = new MikyouCommonDialog(mContext, R.layout.dialog_custom_note_share, strMessage,true);

        mMiKyouDialogShare.getDialogView().findViewById(R.id.buttonDialogNoteShareDone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkUserLogin()) {//已登录
                    mMiKyouDialogShare.dismissDialog();

                    List<String> mFilePathArray=new ArrayList<>();
                    mFilePathArray.add(mFileModel.getFilePath());

                    Intent mIntent = new Intent(mContext, FileUploadMyCloudActivity.class);
                    mIntent.putExtra("file_operation_type",
                            mContext.getString(R.string.upload));
                    mIntent.putExtra("filePathArray",
                            mFilePathArray.toArray(new String[mFilePathArray.size()]));
                    startActivity(mIntent);
                }else {//未登录
                    gotoLoginPage();
                }
            }
        });

        mMiKyouDialogShare.getDialogView().findViewById(R.id.buttonDialogNoteShareCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMiKyouDialogShare.dismissDialog();
                GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
                String strSubject = mContext.getResources().getString(R.string.share_dwg);
                // mContext is this activity, set in onCreate, so the cast holds.
                mGCShareUtils.shareToSystem(((BaseActivity)mContext), mFileModel.getFilePath(), strSubject);
            }
        });

        TextView mTextViewLoginTips2=(TextView) mMiKyouDialogShare.getDialogView().findViewById(R.id.textViewNoteShareHelp);
        mTextViewLoginTips2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mMiKyouDialogShare.getDialogView().findViewById(R.id.textViewNoteShareHelp).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", getString(R.string.note_local_share_help_title));
                mIntent.putExtra("url", BaseAPI.getCADNote_Share());
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
            }
        });

        mMiKyouDialogShare.showDialogForWidth(0.8f);
    }

    /**
     * 用户首次打开主界面弹出提醒
     */
    public void checkShow_ThanksForUserToUseCAD(Context context) {
        // For the China node: with no stored acceptance the first-run dialog opens; an acceptance
        // older than the server's agreement version reopens it with the extra notice; otherwise
        // the SDKs start. agreementUserGrant then reports any pending acceptance. Elsewhere a
        // missing acceptance is granted automatically, and an existing one only posts
        // AllowUserAgreement_After's event. Example: accepted 1.0, server 1.1, dialog reopens.
        if (checkChinaPoint()) {
            if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
                ThanksForUserToUseCAD(context, true);
            }else {
                AppSharedPreferences mAppSharedPreferences = AppSharedPreferences.getInstance();
                float mAppAgreementSubmitVersion=mAppSharedPreferences.getAppAgreementSubmitVersion();
                if (AppSharedPreferences.getInstance().getAppParams().getAgreementVersion()>mAppAgreementSubmitVersion){//后台协议版本发生变更
                    ThanksForUserToUseCAD(context, false);
                }else {
                    AllowUserAgreement_After();//统计SDK初始化
                }
            }
            agreementUserGrant(context);
        } else {
            if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
                AllowUserAgreement_After();//统计SDK初始化
            } else {
                GCEventBusUtils.sendEvent(new EventBusData<>(74256, true));
            }
        }
    }

    /**
     * 用户同意隐私政策后的操作
     */
    private void AllowUserAgreement_After() {
        // Stores acceptance, reports the grant to MobSDK, starts the third-party SDKs and posts
        // the event last, so listeners run after initSDKAll has returned. An exception in any step
        // skips the steps after it.
        try {
            AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
            // 上报用户同意隐私政策结果
            MobSDK.submitPolicyGrantResult(true, null);
            //初始化第三方SDK
            ApplicationStone.getInstance().initSDKAll();
            GCEventBusUtils.sendEvent(new EventBusData<>(74256, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出提醒
     */
    private void ThanksForUserToUseCAD(Context context,boolean blnFirst) {
        //重置隐私协议同意状态
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
        // The status is reset before the dialog appears, so if the app ends before a choice, the
        // next launch sees no acceptance and asks again. The dialog's own listeners are empty; the
        // layout's two buttons carry the real handlers.
        final MikyouCommonDialog mMiKyouDialogClearAll = new MikyouCommonDialog(context, R.layout.dialog_custom_personal_information, "",false,false);
        mMiKyouDialogClearAll.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {}

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
        });

        // blnFirst hides the second paragraph. A re-prompt after a version change shows it.
        if (blnFirst)
            mMiKyouDialogClearAll.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.GONE);
        else
            mMiKyouDialogClearAll.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.VISIBLE);

        setTextViewSpanClick(context,(TextView)mMiKyouDialogClearAll.getDialogView().findViewById(R.id.textViewPersonalInfomationLink));

        mMiKyouDialogClearAll.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 用户不同意本条款后、弹出本框关闭
                 */
                mMiKyouDialogClearAll.dismissDialog();
                AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
                // 上报用户不同意隐私政策结果
                MobSDK.submitPolicyGrantResult(false, null);

                // Refusing reports the refusal to MobSDK and then exits the whole app through
                // AppManager.
                AppManager.getInstance().AppExit();
            }
        });
        mMiKyouDialogClearAll.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 用户同意本条款后，进入APP并调用 {@link com.stone.app.ApplicationStone#initSDKAll()}
                 */
                mMiKyouDialogClearAll.dismissDialog();
                AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
                //记录版本
                AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(AppSharedPreferences.getInstance().getAppParams().getAgreementVersion());
                AppSharedPreferences.getInstance().setAppAgreementSubmitTime(System.currentTimeMillis());

                agreementUserGrant(context);
                AllowUserAgreement_After();//统计SDK初始化
            }
        });
        mMiKyouDialogClearAll.showDialogForWidth(0.8f);
    }

    /**
     * 同意提交隐私政策
     */
    public void agreementUserGrant(final Context context){
        // A positive stored time marks an acceptance not yet reported. After a successful response
        // the time becomes -1, so later calls return early and the same acceptance is not sent
        // twice. An error only logs, leaving it pending. Nothing is sent before the third-party
        // SDK load flag is set, or while offline.
        if (!ApplicationStone.getInstance().boolAppThirdSDKLoad_Success)
            return;

        if (!checkNetworkAvailable(false))
            return;

        //用户同意协议版本
        final float mAgreementVersion=AppSharedPreferences.getInstance().getAppAgreementSubmitVersion();
        //用户同意协议时间
        final long mAgreementTime=AppSharedPreferences.getInstance().getAppAgreementSubmitTime();
        if (AppSharedPreferences.getInstance().getAppAgreementSubmitTime()<=0)
        {return;}
        BaseAPI.agreementUserGrant(context, mAgreementVersion, mAgreementTime,
                new xUtilsCallBackCommon<String>(){
                    @Override
                    public void onSuccess(String result) {
                        GCLogUtils.d(TAG,"submitPersonalInformationAgreement Success=" +result);
                        // The response is parsed as PublicResponse, and only an explicit success
                        // clears the pending state.
                        PublicResponse mPublicResponse = JSON.parseObject(result, PublicResponse.class);
                        if (mPublicResponse!=null) {
                            if (mPublicResponse.isSuccess()) {
                                AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(mAgreementVersion);
                                AppSharedPreferences.getInstance().setAppAgreementSubmitTime(-1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable putErrMsg_e, boolean isOnCallback) {
                        GCLogUtils.e("submitPersonalInformationAgreement",putErrMsg_e.getMessage());
                    }
                });
    }

    /**
     * 为协议文字设置可点击的链接
     * @param vParent
     */
    public void setTextViewSpanClick(Context context,View vParent) {
        // Turns up to three fixed phrases in the view's current text into blue tappable links for
        // privacy, terms of use and logoff terms. Each phrase is found at its first occurrence
        // only; a phrase missing from the text is skipped. Example: in "Read Privacy and Terms",
        // "Privacy" starts at 5, so its spans cover 5 to 12.
        TextView mTextView=null;
        if (vParent instanceof CheckBox)
        {
            // A CheckBox is a TextView. For non-Chinese text it gets 30dp of left padding and 1.2
            // line spacing; this setPadding call replaces any padding from the layout.
            mTextView = (CheckBox) vParent;
            if (!checkLanguageChinese()){
                mTextView.setPadding(GCDeviceUtils.dip2Px(ApplicationStone.getInstance(),30),0,0,0);
                mTextView.setLineSpacing(0,(float)1.2);
            }
        }else{
            mTextView = (TextView) vParent;
        }

        // LinkMovementMethod routes taps on ClickableSpan ranges to MyTextViewURLSpan.onClick;
        // without it the spans would only be colored.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());

        String strHint = "" + mTextView.getText().toString();
        SpannableString spsHint = new SpannableString(strHint);

        String strLink1= context.getString(R.string.account_register_user_agreement2);
        int intIndex1=strHint.indexOf(strLink1);
        int intLength1=intIndex1+strLink1.length();

        if (intIndex1>=0) {
            // EXCLUSIVE_INCLUSIVE means text inserted at the phrase's end would join the span,
            // while text inserted at its start would not.
            spsHint.setSpan(new MyTextViewURLSpan(context, strLink1), intIndex1, intLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spsHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), intIndex1, intLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        String strLink2= context.getString(R.string.account_register_user_agreement3);
        int intIndex2=strHint.indexOf(strLink2);
        int intLength2=strHint.indexOf(strLink2)+strLink2.length();

        if (intIndex2>=0) {
            spsHint.setSpan(new MyTextViewURLSpan(context, strLink2), intIndex2, intLength2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spsHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), intIndex2, intLength2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        String strLink3= context.getString(R.string.account_user_logout_content6);
        int intIndex3=strHint.indexOf(strLink3);
        int intLength3=strHint.indexOf(strLink3)+strLink3.length();

        if (intIndex3>=0) {
            spsHint.setSpan(new MyTextViewURLSpan(context, strLink3), intIndex3, intLength3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spsHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), intIndex3, intLength3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        mTextView.setText(spsHint);
    }

    /**
     * 判读是否是图片
     *
     * @param path 文件路径
     * @return 是否是图片
     */
    public boolean isImageFile(String path) {
        // Only the bounds are decoded, so no pixels are loaded. BitmapFactory leaves outWidth at
        // -1 when the file cannot be decoded, which marks a non-image or missing file.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);

        return opt.outWidth != -1;
    }

    public class MyTextViewURLSpan extends ClickableSpan {

        private String mUrl;
        private Context context;

        MyTextViewURLSpan(Context mContext,String mUrl) {
            this.context=mContext;
            this.mUrl = mUrl;
        }

        @Override
        public void onClick(View widget) {
            // mUrl holds the matched phrase. It is compared, ignoring case, with the same three
            // strings setTextViewSpanClick searched for, and each match opens WebViewActivity with
            // the URL from the matching getter. Any other phrase does nothing.
            if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement2))) {
                // 查看隐私政策
                Intent mIntent = new Intent(context, WebViewActivity.class);
                mIntent.putExtra("title", getString(R.string.account_register_user_agreement2));
                mIntent.putExtra("url", getAppPrivacyPolucy_URL());
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
            }else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement3))) {
                // 查看使用条款
                Intent mIntent = new Intent(context, WebViewActivity.class);
                mIntent.putExtra("title", getString(R.string.account_register_user_agreement3));
                mIntent.putExtra("url", getAppTermOfUse_URL());
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
            }else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_user_logout_content6))) {
                // 查看注销条款
                Intent mIntent = new Intent(context, WebViewActivity.class);
                mIntent.putExtra("title", getString(R.string.account_user_logout_content6));
                mIntent.putExtra("url", getAppUserLogout_URL());
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
            }
        }
    }

    //------------------------------------图片选择器--------------------------------------
    public Context getContext() {
        // Returns the context saved by showPictureSelector, which is null until a picker has been
        // opened.
        return m_Context;
    }

    public void showPictureSelectorSingle(Context context, final boolean blnCrop, OnResultCallbackListener<LocalMedia> call){
        // Single selection allows exactly one image, and blnCrop decides whether the crop engine
        // is attached.
        showPictureSelector(context,true, 1,blnCrop,false,call);
    }

    public void showPictureSelectorMultiple(Context context, int maxSelectNum, OnResultCallbackListener<LocalMedia> call){
        showPictureSelector(context,false, maxSelectNum,false,false,call);
    }

    public void showPictureSelectorSingle(Context context, final boolean blnCrop,final boolean blnReserveOriginalPhoto, OnResultCallbackListener<LocalMedia> call){
        showPictureSelector(context,true, 1,blnCrop,blnReserveOriginalPhoto,call);
    }

    public void showPictureSelectorMultiple(Context context, int maxSelectNum,final boolean blnReserveOriginalPhoto, OnResultCallbackListener<LocalMedia> call){
        showPictureSelector(context,false, maxSelectNum,false,blnReserveOriginalPhoto,call);
    }

    public void showPictureSelector(Context context,final boolean blnSingle, int intMaxSelectNum, final boolean blnCrop, final boolean blnReserveOriginalPhoto, OnResultCallbackListener<LocalMedia> call){
        // m_Context must be set before getPictureSelectorStyle runs in the chain below, because
        // that method resolves colors through getContext. Single mode forces the maximum to 1. The
        // size filter admits files from 1024 bytes up to 1024*1024*100 = 104,857,600 bytes.
        // Results and cancellations go to call.
        this.m_Context = context;
        //选择器
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorEngineGlide.createGlideEngine())
                .setCropEngine(blnCrop?new ImageFileCropEngine():null)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MySandboxFileEngine())
                .setSelectorUIStyle(getPictureSelectorStyle())
                .setSelectionMode(blnSingle?SelectModeConfig.SINGLE:SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(blnSingle?1:intMaxSelectNum)
                .setMinSelectNum(1)
                .isDisplayCamera(true)
                .isPageStrategy(true)
                .isPreviewAudio(false)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isPreviewFullScreenMode(true)
                .isEmptyResultReturn(false)
                .isWithSelectVideoImage(false)
                .isPreviewZoomEffect(true)
                .isOpenClickSound(false)
                .isOriginalControl(blnReserveOriginalPhoto)
                .isCameraRotateImage(true)
                .isGif(true)
                .isWebp(true)
                .isBmp(true)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        // Only the first requested permission is inspected. mPermissionType
                        // remembers the kind of the last request, and hasPermissions answers for
                        // that kind, so the two callbacks share state. If the permission is not
                        // granted and was never refused, the explanation dialog shows first. If it
                        // was refused before, the request path opens the refusal dialog.
                        // From Android 13 the selector asks for its pictures as READ_MEDIA_IMAGES.
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissionArray[0])
                                    ||Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissionArray[0])
                                    ||Manifest.permission.READ_MEDIA_IMAGES.equalsIgnoreCase(permissionArray[0])
                                ){
                            mPermissionType=0;
                            if (!PermissionsUtil.hasPermissionStorage(fragment.getActivity())
                                    &&!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                beforeFilePermissionsShow(fragment, call, permissionArray);
                            } else {
                                if (PermissionsUtil.hasPermissionStorage(fragment.getActivity())) {
                                    call.onCall(permissionArray, true);
                                } else {
                                    requestFilePermissions(fragment, call, permissionArray);
                                }
                            }
                        }
                        // A first permission that is neither storage nor camera matches no branch,
                        // so call gets no answer from this method.
                        if (Manifest.permission.CAMERA.equalsIgnoreCase(permissionArray[0])
                                ){
                            mPermissionType=1;
                            if (!PermissionsUtil.hasPermissionCamera(fragment.getActivity())
                                    &&!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.CAMERA)) {
                                beforeCameraPermissionsShow(fragment.getActivity(), call, permissionArray);
                            } else {
                                if (PermissionsUtil.hasPermissionCamera(fragment.getActivity())) {
                                    call.onCall(permissionArray, true);
                                } else {
                                    requestCameraPermissions(fragment.getActivity(), call, permissionArray);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        if (mPermissionType==0)
                            return PermissionsUtil.hasPermissionStorage(fragment.getActivity());
                        else
                            return PermissionsUtil.hasPermissionCamera(fragment.getActivity());
                    }
                })
                .isMaxSelectEnabledMask(true)
                .setFilterMaxFileSize(1024*1024*100)
                .setFilterMinFileSize(1024*1)
                .forResult(call);
    }

    /**
     * The explanation dialog currently open, shared by the camera and storage paths. While one is
     * showing, another explanation request returns at once.
     */
    private MikyouCommonDialog beforePermissionsDialog;

    /**
     * Explains the camera need before the system prompt. Grant clears the field and requests the
     * permission. Cancel marks camera as refused and not-to-ask, so the next attempt goes through
     * refuseCameraPermissions, whose positive button opens the app settings.
     */
    protected void beforeCameraPermissionsShow(Activity activity,OnRequestPermissionListener call,String[] permissionArray){
        if (beforePermissionsDialog != null && beforePermissionsDialog.isShowingDialog())
            return;

        beforePermissionsDialog=new MikyouCommonDialog(activity,
                getString(R.string.request_permission_camera_title),
                getString(R.string.request_permission_camera_content),
                getString(R.string.account_user_permission_grant),
                getString(R.string.cancel),
                false,
                false);
        beforePermissionsDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                beforePermissionsDialog = null;
                requestCameraPermissions(activity,call,permissionArray);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                beforePermissionsDialog = null;
                //禁止
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA,true);
                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA,true);
            }
        });

        beforePermissionsDialog.showDialog();
    }

    /**
     * 相机权限申请
     */
    protected void requestCameraPermissions(final Activity activity,final OnRequestPermissionListener call,final String[] permissionArray){
        // A stored refusal diverts to the refusal dialog instead of asking the system again. This
        // check uses this activity rather than the passed one. On grant, the picker's callback
        // gets true.
        if (!PermissionsUtil.hasPermissionCamera(BaseActivity.this)) {
            //用户曾经禁止过，不在提醒
            if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.CAMERA)) {
                refuseCameraPermissions(activity,call,permissionArray);
                return;
            }
        }

        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                call.onCall(permissionArray,true);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                //用户选择不在弹出，并且拒绝授权，弹框不要在继续请求授权
                for (String mStr : permissions) {
                    if (!shouldShowRequestPermissionRationale(mStr)) {//不返回为true则未选择不在请求
                        //禁止
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, true);
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA, true);
                        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                        return;
                    }
                }
                //禁止
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA,true);
                GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
            }
        },Manifest.permission.CAMERA,Manifest.permission.CAMERA);
    }

    /**
     * Second-chance dialog. When the not-ask flag is set, the positive button opens the app
     * settings. Otherwise it first clears the refused flag; that step is required, because
     * requestCameraPermissions would otherwise see the flag and reopen this dialog instead of
     * asking the system.
     */
    private void refuseCameraPermissions(final Activity activity,final  OnRequestPermissionListener call,final String[] permissionArray){
        MikyouCommonDialog mMiKyouDialogRequestPermissions = new MikyouCommonDialog(activity, getString(R.string.public_prompt), getString(R.string.chat_account_user_permission_camera),
                getString(R.string.account_user_permission_grant), getString(R.string.cancel),
                false,false);

        mMiKyouDialogRequestPermissions.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                //开启
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA)){
                    dialog.dismiss();
                    PermissionsUtil.gotoSetting(BaseActivity.this);
                }else {
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA,false);
                    requestCameraPermissions(activity,call,permissionArray);
                }
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
        });

        mMiKyouDialogRequestPermissions.showDialog();
    }

    /**
     * 图片文件权限申请
     */
    protected void beforeFilePermissionsShow(final Fragment fragment, final OnRequestPermissionListener call, final String[] permissionArray){
        // Storage counterpart of beforeCameraPermissionsShow. A refusal is recorded under
        // READ_EXTERNAL_STORAGE even when the picker asked for READ_MEDIA_IMAGES.
        if (beforePermissionsDialog != null && beforePermissionsDialog.isShowingDialog())
            return;

        beforePermissionsDialog=new MikyouCommonDialog(fragment.getActivity(),
                getString(R.string.account_user_permission_storage_title),
                getString(R.string.account_user_permission_storage_content),
                getString(R.string.account_user_permission_grant),
                getString(R.string.cancel),
                false,
                false);
        beforePermissionsDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                beforePermissionsDialog = null;
                requestFilePermissions(fragment,call,permissionArray);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                beforePermissionsDialog = null;
                //禁止
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,true);
                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE,true);
            }
        });

        beforePermissionsDialog.showDialog();
    }

    /**
     * Asks for both storage permissions together, and keeps the refused and not-ask flags under
     * READ_EXTERNAL_STORAGE alone. Grant answers the picker's callback with true.
     */
    protected void requestFilePermissions(final Fragment fragment, final OnRequestPermissionListener call, final String[] permissionArray){
        if (!PermissionsUtil.hasPermissionStorage(fragment.getActivity()) ) {
            //用户曾经禁止过，不在提醒
            if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                refuseFilePermissions(fragment,call,permissionArray);
                return;
            }
        }

        PermissionsUtil.requestPermission(fragment.getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                call.onCall(permissionArray,true);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                //用户选择不在弹出，并且拒绝授权，弹框不要在继续请求授权
                for (String mStr : permissions) {
                    if (!shouldShowRequestPermissionRationale(mStr)) {//不返回为true则未选择不在请求
                        //禁止
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                        return;
                    }
                }
                //禁止
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,true);
                GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void refuseFilePermissions(final Fragment fragment, final OnRequestPermissionListener call, final String[] permissionArray){
        MikyouCommonDialog mMiKyouDialogRequestPermissions = new MikyouCommonDialog(fragment.getActivity(), getString(R.string.public_prompt), getString(R.string.account_user_permission_storage),
                getString(R.string.account_user_permission_grant), getString(R.string.cancel),
                false,false);

        mMiKyouDialogRequestPermissions.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                //开启
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE) ){
                    dialog.dismiss();
                    // fragment 直接跳转到应用设置页
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                    // The settings screen reports back to the fragment with request code 1102;
                    // call gets no answer on this path.
                    fragment.startActivityForResult(intent, 1102);
                }else {
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,false);
                    requestFilePermissions(fragment,call,permissionArray);
                }
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
        });

        mMiKyouDialogRequestPermissions.showDialog();
    }

    /**
     * 获取选择图片的路径：原图时返回原图路径，否则返回可用路径
     */
    public String getPictureSelectorRealPath(LocalMedia media) {
        // Logs every path the selector reports for the item. Logging errors are ignored, but the
        // return lines below still need media to be non-null.
        try
        {
            Log.i("PictureSelector","文件名: " + media.getFileName());
            Log.i("PictureSelector","原始返回getPath():" + media.getPath());
            Log.i("PictureSelector","原始绝对路径getRealPath():" + media.getRealPath());
            Log.i("PictureSelector","文件大小: " + media.getSize());
            Log.i("PictureSelector","原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i("PictureSelector","裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i("PictureSelector","是否压缩:" + media.isCompressed());
            Log.i("PictureSelector","压缩路径getCompressPath():" + media.getCompressPath());
            Log.i("PictureSelector","是否裁剪:" + media.isCut());
            Log.i("PictureSelector","裁剪路径getCutPath():" + media.getCutPath());
            Log.i("PictureSelector","是否原图:" + media.isOriginal());
            Log.i("PictureSelector","原图路径getOriginalPath():" + media.getOriginalPath());
            Log.i("PictureSelector","万能路径getAvailablePath:" + media.getAvailablePath());
            Log.i("PictureSelector","沙盒路径getSandboxPath:" + media.getSandboxPath());
        }catch (Exception e){e.printStackTrace();}

        if (media.isOriginal()) {//原图
            return media.getOriginalPath();
        } else {
            return media.getAvailablePath();
        }
    }
    /**
     * 设置自定义主题
     */
    private PictureSelectorStyle getPictureSelectorStyle() {
        // 设置主体
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        // A new style object is built on every call, including the one inside buildOptions, and
        // its colors resolve through getContext, so m_Context must already be set.
        TitleBarStyle mTitleBarStyle=new TitleBarStyle();
        mTitleBarStyle.setHideCancelButton(true);
        mTitleBarStyle.setAlbumTitleRelativeLeft(true);
        mTitleBarStyle.setTitleAlbumBackgroundResource(com.luck.picture.lib.R.drawable.ps_album_bg);
        mTitleBarStyle.setTitleDrawableRightResource(com.luck.picture.lib.R.drawable.ps_ic_grey_arrow);
        mTitleBarStyle.setPreviewTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_normal_back);

        BottomNavBarStyle mBottomNavBarStyle=new BottomNavBarStyle();
        mBottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.ps_color_half_grey));
        mBottomNavBarStyle.setBottomPreviewNormalText(getString(R.string.ps_preview));
        mBottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_9b));
        mBottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        mBottomNavBarStyle.setCompleteCountTips(false);
        mBottomNavBarStyle.setBottomPreviewSelectText(getString(R.string.ps_preview_num));
        mBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));

        SelectMainStyle numberSelectMainStyle = new SelectMainStyle();
        numberSelectMainStyle.setSelectNumberStyle(true);
        numberSelectMainStyle.setPreviewSelectNumberStyle(false);
        numberSelectMainStyle.setPreviewDisplaySelectGallery(true);
        numberSelectMainStyle.setSelectBackground(com.luck.picture.lib.R.drawable.ps_default_num_selector);
        numberSelectMainStyle.setPreviewSelectBackground(com.luck.picture.lib.R.drawable.ps_preview_checkbox_selector);
        numberSelectMainStyle.setSelectNormalBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_normal_bg);
        numberSelectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.ps_color_53575e));
        numberSelectMainStyle.setSelectNormalText(getString(com.luck.picture.lib.R.string.ps_send));
        numberSelectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        numberSelectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(getContext(), 52));
        numberSelectMainStyle.setPreviewSelectText(getString(com.luck.picture.lib.R.string.ps_select));
        numberSelectMainStyle.setPreviewSelectTextSize(14);
        numberSelectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        numberSelectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(getContext(), 6));
        numberSelectMainStyle.setSelectBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_bg);
        numberSelectMainStyle.setSelectText(getString(com.luck.picture.lib.R.string.ps_send_num));
        numberSelectMainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        numberSelectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(getContext(), R.color.ps_color_black));
        numberSelectMainStyle.setCompleteSelectRelativeTop(true);
        numberSelectMainStyle.setPreviewSelectRelativeBottom(true);
        numberSelectMainStyle.setAdapterItemIncludeEdge(false);

        selectorStyle.setTitleBarStyle(mTitleBarStyle);
        selectorStyle.setBottomBarStyle(mBottomNavBarStyle);
        selectorStyle.setSelectMainStyle(numberSelectMainStyle);
        return selectorStyle;
    }

    /**
     * 裁剪宽高比设置
     */
    private AspectRatio[] buildAspectRatios(int selectIndex){
        // selectIndex is the array length. Index 0 is 16:9, index 1 is 3:2, and any further
        // entries are the original-ratio entry with 0:0. Example: selectIndex 3 gives 16:9, 3:2
        // and original. 0 gives an empty array, and a negative value throws.
        AspectRatio[] aspectRatios = new AspectRatio[selectIndex];
        for (int i = 0; i < aspectRatios.length; i++) {
            if (i==0) {
                aspectRatios[i] = new AspectRatio("16:9", 16, 9);
            } else if (i==1){
                aspectRatios[i] = new AspectRatio("3:2", 3, 2);
            } else {
                aspectRatios[i] = new AspectRatio("原始比例", 0, 0);
            }
        }
        return aspectRatios;
    }


    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.setFreeStyleCropEnabled(false);
        options.setHideBottomControls(true);
        // A 500 by 500 ratio fixes a square crop, and with free-style cropping turned off the user
        // cannot change that ratio.
        options.withAspectRatio(500,500);
        options.isForbidSkipMultipleCrop(false);
        options.isCropDragSmoothToCenter(true);
        options.isForbidCropGifWebp(true);
        options.isDarkStatusBarBlack(true);
        PictureSelectorStyle selectorStyle = getPictureSelectorStyle();
        if (selectorStyle != null && selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        }


        return options;
    }

    private class ImageFileCropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // UCrop gets the square options and a Glide-based loader. Thumbnails load at 180 by
            // 180, and full images load as bitmaps limited to the size UCrop asks for. A cleared
            // load reports null to UCrop's callback. The crop result returns to the fragment with
            // requestCode.
            UCrop.Options options = buildOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips the load when ImageLoaderUtils reports the context as not usable for a
                    // request.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 图片压缩引擎
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban compresses each source, and ignoreBy(100) leaves files of 100 KB or less
            // uncompressed. Results are reported per source: the compressed file's absolute path
            // on success, null on error.
            Luban.with(context).load(source).ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Keeps the source extension, or .jpg when the path has no dot, behind
                            // a name generated from the CMP_ prefix. Example: a path ending
                            // photo.png gives a CMP_ name ending in .png.
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    })
                    .setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * 自定义沙盒路径转换
     */
    private static class MySandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            // Copies the source into the app sandbox through SandboxTransformUtils and reports the
            // new path keyed by the source path. Without a callback nothing is copied.
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }
}
