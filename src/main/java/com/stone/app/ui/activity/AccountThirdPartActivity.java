/*
 * Shows the signed-in user's three third-party login slots, lets the user bind a slot through a
 * ShareSDK provider login, and lets the user unbind a bound slot after confirming. On create,
 * userLoginThirdBindList fetches the binding list from the server and loadData fills the three
 * rows. Clicking a row with no openId runs bindThirdPart. Its ShareSDK callback fills
 * m_UserInfoThird and the m_srt* fields, then posts message 444 to handlerMain, which sends
 * userLoginThird_Bind. Clicking a bound row opens unBindDialogShow, which leads to
 * userLoginThird_unBind. Both server calls refresh the list on success, so the rows always come
 * from the server response.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoModel;
import com.stone.app.model.NewUserInfoThirdBind;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：绑定第三方帐号
 */
public class AccountThirdPartActivity extends BaseActivity {
    private Context mContext;
    private TextView textViewThirdName1, textViewThirdName2, textViewThirdName3;
    private TextView textViewThirdType1, textViewThirdType2, textViewThirdType3;
    /**
     * Server binding list; entries 0, 1 and 2 feed rows viewThird1..3. It is null until the first
     * successful fetch and is replaced on every refresh.
     */
    private List<NewUserInfoThirdBind> m_NewUseNewUserInfoThirdBingList;
    /**
     * Profile from the last completed provider login. It is assigned in onComplete before message
     * 444 is posted, so handlerMain's case 444 reads a non-null value.
     */
    private NewUserInfoModel m_UserInfoThird;
    /**
     * Shared by all three rows; the view id picks the list index.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With fewer than three entries, for example before the first fetch returns, clicks do
            // nothing, so the get(0..2) calls below cannot go out of range.
            if (m_NewUseNewUserInfoThirdBingList != null && m_NewUseNewUserInfoThirdBingList.size() >= 3) {
                switch (v.getId()) {
                    case R.id.viewThird1:
                        String strType1 = m_NewUseNewUserInfoThirdBingList.get(0).getType();
                        String strOpenId1 = m_NewUseNewUserInfoThirdBingList.get(0).getOpenId();
                        String strUnionId1 = m_NewUseNewUserInfoThirdBingList.get(0).getUnionId();
                        // An empty openId marks the slot as unbound, so the click starts a
                        // provider login. Otherwise the click asks whether to remove the binding,
                        // passing the stored openId and unionId along.
                        if (TextUtils.isEmpty(strOpenId1)) {
                            bindThirdPart(strType1);
                        } else {
                            unBindDialogShow(strType1, strOpenId1, strUnionId1);
                        }
                        break;
                    case R.id.viewThird2:
                        String strType2 = m_NewUseNewUserInfoThirdBingList.get(1).getType();
                        String strOpenId2 = m_NewUseNewUserInfoThirdBingList.get(1).getOpenId();
                        String strUnionId2 = m_NewUseNewUserInfoThirdBingList.get(1).getUnionId();
                        if (TextUtils.isEmpty(strOpenId2)) {
                            bindThirdPart(strType2);
                        } else {
                            unBindDialogShow(strType2, strOpenId2, strUnionId2);
                        }
                        break;
                    case R.id.viewThird3:
                        String strType3 = m_NewUseNewUserInfoThirdBingList.get(2).getType();
                        String strOpenId3 = m_NewUseNewUserInfoThirdBingList.get(2).getOpenId();
                        String strUnionId3 = m_NewUseNewUserInfoThirdBingList.get(2).getUnionId();
                        if (TextUtils.isEmpty(strOpenId3)) {
                            bindThirdPart(strType3);
                        } else {
                            unBindDialogShow(strType3, strOpenId3, strUnionId3);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Per-attempt login data written by bindThirdPart and its callback. m_srtLoginType is also the
     * type that handlerMain sends to the server on message 444.
     */
    private String m_srtLoginType = "";
    private String m_srtLoginEmail = "";
    private String m_srtLoginFirstName = "";
    private String m_srtLoginLastName = "";
    private String m_strLoginWeixinQQ_unionId = "";
    /**
     * True while a provider login started by bindThirdPart is pending. It is cleared by onError,
     * onComplete and onCancel.
     */
    private boolean boolStartLoginThird = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_third_part);
        this.mContext = this;
        hideBaseHeader();
        initViews();
        // Initial fetch, with the progress indicator shown.
        userLoginThirdBindList(mContext, true);
    }

    @Override
    public void onBackPressed() {
        // Back closes the page through the same path as the header back button.
        goBackForResult(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If checkUserLogin returns false, the page closes instead of showing binding data.
        if (!checkUserLogin()) {
            goBackForResult(false);
        } else {
            // The flag is set just before authorize or showUser is started, and a callback clears
            // it. Returning from the provider's screen before a callback arrives therefore shows
            // the progress again until the result comes in.
            if (boolStartLoginThird) {
                showLoadingProgressPublic();
            }
        }
    }

    private void goBackForResult(boolean needUpdate) {
        try {
            // Finishes through AppManager; any exception is only printed, so the page may stay
            // open.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViews() {
        // Header title; the close button is hidden, leaving back as the only way out besides the
        // system button.
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_third));
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        findViewById(R.id.viewThird1).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewThird2).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewThird3).setOnClickListener(myOnClickListener);
        textViewThirdType1 = (TextView) findViewById(R.id.textViewThirdType1);
        textViewThirdType2 = (TextView) findViewById(R.id.textViewThirdType2);
        textViewThirdType3 = (TextView) findViewById(R.id.textViewThirdType3);
        textViewThirdName1 = (TextView) findViewById(R.id.textViewThirdName1);
        textViewThirdName2 = (TextView) findViewById(R.id.textViewThirdName2);
        textViewThirdName3 = (TextView) findViewById(R.id.textViewThirdName3);
    }

    /**
     * Maps a server type string, compared case-insensitively, to its display label; for example
     * "WEIXIN" gives the WeChat label. An unknown type gives an empty label. strThirdType must be
     * non-null because equalsIgnoreCase is called on it.
     */
    private String getThirdTypeShow(String strThirdType) {
        if (strThirdType.equalsIgnoreCase("qq")) {
            return this.mContext.getResources().getString(R.string.account_login_third_party_qq);
        } else if (strThirdType.equalsIgnoreCase("weixin")) {
            return this.mContext.getResources().getString(R.string.account_login_third_party_weixin);
        } else if (strThirdType.equalsIgnoreCase("weibo")) {
            return this.mContext.getResources().getString(R.string.account_login_third_party_weibo);
        } else if (strThirdType.equalsIgnoreCase("Facebook")) {
            return this.mContext.getResources().getString(R.string.account_login_third_party_facebook);
        } else if (strThirdType.equalsIgnoreCase("Google")) {
            return this.mContext.getResources().getString(R.string.account_login_third_party_google);
        } else if (strThirdType.equalsIgnoreCase("LinkedIn")) {
            return this.mContext.getResources().getString(R.string.account_login_third_party_linkedin);
        }
        return "";
    }

    /**
     * 强制更新UI
     */
    private void loadData() {
        //数据处理
        if (m_NewUseNewUserInfoThirdBingList != null && m_NewUseNewUserInfoThirdBingList.size() >= 3) {
            //Third1
            String strType1 = m_NewUseNewUserInfoThirdBingList.get(0).getType();
            // Each row shows the type label, then either the provider user name when openId is
            // non-empty or the "not bound" text. With fewer than three entries the rows keep their
            // previous text.
            String strOpenId1 = m_NewUseNewUserInfoThirdBingList.get(0).getOpenId();
            String strName1 = m_NewUseNewUserInfoThirdBingList.get(0).getName();
            textViewThirdType1.setText(getThirdTypeShow(strType1));
            if (TextUtils.isEmpty(strOpenId1)) {
                textViewThirdName1.setText(this.mContext.getResources().getString(R.string.account_login_third_party_bind_no));
            } else {
                textViewThirdName1.setText(strName1);
            }
            //Third2
            String strType2 = m_NewUseNewUserInfoThirdBingList.get(1).getType();
            String strOpenId2 = m_NewUseNewUserInfoThirdBingList.get(1).getOpenId();
            String strName2 = m_NewUseNewUserInfoThirdBingList.get(1).getName();
            textViewThirdType2.setText(getThirdTypeShow(strType2));
            if (TextUtils.isEmpty(strOpenId2)) {
                textViewThirdName2.setText(this.mContext.getResources().getString(R.string.account_login_third_party_bind_no));
            } else {
                textViewThirdName2.setText(strName2);
            }
            //Third3
            String strType3 = m_NewUseNewUserInfoThirdBingList.get(2).getType();
            String strOpenId3 = m_NewUseNewUserInfoThirdBingList.get(2).getOpenId();
            String strName3 = m_NewUseNewUserInfoThirdBingList.get(2).getName();
            textViewThirdType3.setText(getThirdTypeShow(strType3));
            if (TextUtils.isEmpty(strOpenId3)) {
                textViewThirdName3.setText(this.mContext.getResources().getString(R.string.account_login_third_party_bind_no));
            } else {
                textViewThirdName3.setText(strName3);
            }
        }
    }

    /**
     * 绑定第三方应用
     */
    private void bindThirdPart(String strThirdPartType) {
        // Email and names are cleared for each attempt so that values from an earlier provider are
        // not sent again. The unionId is cleared as well.
        this.m_srtLoginType = strThirdPartType;
        // Clearing these for every attempt means a provider that returns no email or names, for
        // example QQ, sends nothing left over from an earlier Google or Facebook login.
        this.m_strLoginWeixinQQ_unionId = "";
        this.m_srtLoginEmail = "";
        this.m_srtLoginFirstName = "";
        this.m_srtLoginLastName = "";
        // The flag stays false until the listener is set and the login is actually started below,
        // so an early return does not make onResume show progress.
        this.boolStartLoginThird = false;
        // Weibo is the fallback platform when the type matches none of the branches.
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);//启动哪种登录方式保持一致
        if (this.m_srtLoginType.equalsIgnoreCase("qq")) {
            plat = ShareSDK.getPlatform(QQ.NAME);
            // QQ and WeChat need their client apps. Without one, a toast is shown and the method
            // returns before any stored account is touched.
            if (!plat.isClientValid()) {
                GCToastUtils.showToastPublic(this.mContext.getString(R.string.app_service_qq_error));
                return;
            }
        } else if (this.m_srtLoginType.equalsIgnoreCase("weixin")) {
            plat = ShareSDK.getPlatform(Wechat.NAME);
            if (!plat.isClientValid()) {
                GCToastUtils.showToastPublic(this.mContext.getString(R.string.app_service_wx_error));
                return;
            }
        } else if (this.m_srtLoginType.equalsIgnoreCase("weibo")) {
            plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        } else if (this.m_srtLoginType.equalsIgnoreCase("facebook")) {
            plat = ShareSDK.getPlatform(Facebook.NAME);
        } else if (this.m_srtLoginType.equalsIgnoreCase("google")) {
            plat = ShareSDK.getPlatform(GooglePlus.NAME);
        } else if (this.m_srtLoginType.equalsIgnoreCase("linkedin")) {
            plat = ShareSDK.getPlatform(LinkedIn.NAME);
        }
        // 移除授权
        plat.removeAccount(true);
        // Clearing the platform account and its stored Db data here means the login below does not
        // start from an earlier stored account.
        if (plat.getDb() != null) {
            plat.getDb().removeAccount();
        }
        //不弹出授权页面，否则需要客户端
        if (this.m_srtLoginType.equalsIgnoreCase("google") || this.m_srtLoginType.equalsIgnoreCase("linkedin")) {
            plat.SSOSetting(true);
        } else {
            plat.SSOSetting(false);
        }
        if (this.m_srtLoginType.equalsIgnoreCase("facebook")) {
            if (plat.isClientValid()) {
                plat.SSOSetting(false);
            } else {
                plat.SSOSetting(true);
            }
        }
        // The callbacks below end the pending login and hand results to handlerMain as message 444
        // or 555, rather than calling the bind request directly.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // A provider error hides progress and posts 555, which shows the generic error
                // toast.
                boolStartLoginThird = false;
                hideLoadingProgressPublic();
                throwable.printStackTrace();
                GCLogUtils.e("ShareSDK Login onError=" + throwable.getMessage());
                handlerMain.sendEmptyMessage(555);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The flag is cleared first, so onResume stops reshowing progress once any result
                // has arrived.
                boolStartLoginThird = false;
                GCLogUtils.d("ShareSDK Login onComplete");
                try {
                    if (platform != null && platform.getDb() != null) {
                        platform.getDb().exportData();
                        m_UserInfoThird = new NewUserInfoModel();
                        m_UserInfoThird.setId(platform.getDb().getUserId());
                        m_UserInfoThird.setName(platform.getDb().getUserName());
                        m_UserInfoThird.setFavicon(platform.getDb().getUserIcon());
                        // Defaults: first name equals the platform user name, and last name and
                        // email are empty. Provider-specific values replace them further down only
                        // when non-empty.
                        m_UserInfoThird.setFirstName(platform.getDb().getUserName());
                        m_UserInfoThird.setLastName("");
                        m_UserInfoThird.setEmail("");
                        // Google's result map uses email, given_name and family_name. Its name key
                        // is used only when the Db user name is empty or the literal text "null".
                        if (platform.getName().equalsIgnoreCase(GooglePlus.NAME) && res != null) {
                            if (res.containsKey("email")) {
                                m_srtLoginEmail = res.get("email").toString();
                            }
                            if (res.containsKey("given_name")) {
                                m_srtLoginFirstName = res.get("given_name").toString();
                            }
                            if (res.containsKey("family_name")) {
                                m_srtLoginLastName = res.get("family_name").toString();
                            }
                            if (TextUtils.isEmpty(m_UserInfoThird.getName()) || m_UserInfoThird.getName().equalsIgnoreCase("null")) {
                                if (res.containsKey("name")) {
                                    m_UserInfoThird.setName(res.get("name").toString());
                                }
                            }
                        } else if (platform.getName().equalsIgnoreCase(Facebook.NAME) && res != null) {
                            if (res.containsKey("email")) {
                                m_srtLoginEmail = res.get("email").toString();
                            }
                            if (res.containsKey("first_name")) {
                                m_srtLoginFirstName = res.get("first_name").toString();
                            }
                            if (res.containsKey("last_name")) {
                                m_srtLoginLastName = res.get("last_name").toString();
                            }
                        } else if (platform.getName().equalsIgnoreCase(LinkedIn.NAME) && res != null) {
                            if (res.containsKey("emailAddress")) {
                                m_srtLoginEmail = res.get("emailAddress").toString();
                            }
                            if (res.containsKey("firstName")) {
                                m_srtLoginFirstName = res.get("firstName").toString();
                            }
                            if (res.containsKey("lastName")) {
                                m_srtLoginLastName = res.get("lastName").toString();
                            }
                        }
                        // A unionid is read only for WeChat and QQ. For other providers it stays
                        // empty from the reset in bindThirdPart.
                        if (platform.getName().equalsIgnoreCase(Wechat.NAME) || platform.getName().equalsIgnoreCase(QQ.NAME)) {
                            if (platform.getDb().get("unionid") != null) {
                                m_strLoginWeixinQQ_unionId = platform.getDb().get("unionid");
                            }
                        }
                        // Only non-empty provider values override the defaults. For example, a
                        // Google result without family_name keeps last name "".
                        if (!TextUtils.isEmpty(m_srtLoginFirstName)) {
                            m_UserInfoThird.setFirstName(m_srtLoginFirstName);
                        }
                        if (!TextUtils.isEmpty(m_srtLoginLastName)) {
                            m_UserInfoThird.setLastName(m_srtLoginLastName);
                        }
                        if (!TextUtils.isEmpty(m_srtLoginEmail)) {
                            m_UserInfoThird.setEmail(m_srtLoginEmail);
                        }
                        // The handler then sends the bind request with the Db user id as openId.
                        handlerMain.sendEmptyMessage(444);
                    } else {
                        // Missing platform or Db data counts as a failed login.
                        hideLoadingProgressPublic();
                        GCLogUtils.e("ShareSDK Login onComplete Error! platform= " + platform);
                        handlerMain.sendEmptyMessage(555);
                    }
                } catch (Exception e) {
                    // Any exception while reading the result also ends the attempt, with the
                    // generic error toast.
                    boolStartLoginThird = false;
                    hideLoadingProgressPublic();
                    GCLogUtils.e("ShareSDK Login Exception = " + e.getMessage());
                    e.printStackTrace();
                    handlerMain.sendEmptyMessage(555);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // Cancelling hides progress without any toast.
                boolStartLoginThird = false;
                hideLoadingProgressPublic();
                GCLogUtils.d("ShareSDK Login onCancel=" + action);
            }
        });
        // Set only after the listener is attached. Returning to this page before a callback
        // arrives therefore reshows progress in onResume.
        boolStartLoginThird = true;
        // Weibo is started with authorize and the "all" scope. The others use showUser(null),
        // whose completion delivers the res map read in onComplete.
        if (this.m_srtLoginType.equalsIgnoreCase("weibo")) {
            plat.authorize(new String[]{"all"});
        } else {
            plat.showUser(null);
        }
    }

    /**
     * 取消授权第三方应用
     */
    private void removeThirdPart(String strThirdPartType) {
        // Maps the type like bindThirdPart, again with Weibo as the fallback. Here there is no
        // client check and no Db clearing, only removeAccount(true).
        this.m_srtLoginType = strThirdPartType;
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);//启动哪种登录方式保持一致
        if (this.m_srtLoginType.equalsIgnoreCase("qq")) {
            plat = ShareSDK.getPlatform(QQ.NAME);
        } else if (this.m_srtLoginType.equalsIgnoreCase("weixin")) {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        } else if (this.m_srtLoginType.equalsIgnoreCase("weibo")) {
            plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        } else if (strThirdPartType.equalsIgnoreCase("Facebook")) {
            plat = ShareSDK.getPlatform(Facebook.NAME);
        } else if (strThirdPartType.equalsIgnoreCase("Google")) {
            plat = ShareSDK.getPlatform(GooglePlus.NAME);
        } else if (strThirdPartType.equalsIgnoreCase("LinkedIn")) {
            plat = ShareSDK.getPlatform(LinkedIn.NAME);
        }
        // 移除授权
        plat.removeAccount(true);
    }

    /**
     * 警告弹窗
     */
    private void unBindDialogShow(final String strType, final String strOpenId, final String strUnionId) {
        try {
            // Confirmation dialog shown before an unbind. It is built fresh on each click.
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.account_login_third_party_bind_remove));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the positive button reaches the server. It sends the row's own type,
                    // openId and unionId.
                    userLoginThird_unBind(mContext, strType, strOpenId, strUnionId);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送访问消息到主线程(用于更新UI界面)
    Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are handled on the thread that created the handler (the activity's),
            // whichever thread posted them. 444 means a finished provider login, 555 a failed one.
            switch (msg.what) {
                case 444:
                    // Uses the type chosen in bindThirdPart together with the provider id, name,
                    // icon URL and any WeChat/QQ unionId as the binding to store.
                    userLoginThird_Bind(mContext, m_srtLoginType, m_UserInfoThird.getId(), m_UserInfoThird.getName(), m_UserInfoThird.getFavicon(), m_strLoginWeixinQQ_unionId);
                    break;
                case 555:
                    // Shown for every failed or unreadable provider login.
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    break;
            }
        }
    };

    // ************************************************  访问服务器 - userLoginThirdBindList ******************************************

    /**
     * 用户获取登录后绑定了第三方账号的信息
     */
    private void userLoginThirdBindList(Context context, final boolean isShowProgressDialog) {
        // If checkNetworkAvailable reports no connection, the method returns without a request and
        // without showing progress.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        if (isShowProgressDialog) {
            showLoadingProgressPublic();
        }
        BaseAPI.userLoginThirdBindList(context, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse pgRs = JSON.parseObject(result, PublicResponse.class);
                if (pgRs != null) {
                    if (pgRs.isSuccess()) {
                        // The rs payload is parsed as a list of bindings. A null result leaves the
                        // rows unchanged because loadData is skipped.
                        m_NewUseNewUserInfoThirdBingList = JSON.parseArray(pgRs.getRs(), NewUserInfoThirdBind.class);
                        if (m_NewUseNewUserInfoThirdBingList != null) {
                            loadData();
                        }
                    } else {
                        // A server answer that requires a new login goes to the login page. Other
                        // failures are passed to AppException.handleAccountException.
                        if (pgRs.isReLogin()) {
                            // 退出帐号
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, pgRs);
                        }
                    }
                } else {
                    // An unparseable response only shows the generic error toast.
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("userLoginThirdBindList", ex.getMessage());
                // A network or request error hides progress and shows the generic toast.
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    // ************************************************  访问服务器 - userLoginThird_Bind ******************************************

    /**
     * 用户对登录绑定第三方应用
     */
    private void userLoginThird_Bind(Context context, final String type, final String openId, final String name, String picUrl, String unionId) {
        // Progress is hidden here because onResume may have shown it while the provider login was
        // pending.
        if (!checkNetworkAvailable(false)) {
            hideLoadingProgressPublic();
            return;
        }
        // Progress stays up until the bind response arrives.
        showLoadingProgressPublic();
        BaseAPI.userLoginThird_Bind(context, type, openId, name, picUrl, unionId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse pgRs = JSON.parseObject(result, PublicResponse.class);
                if (pgRs != null) {
                    if (pgRs.isSuccess()) {
                        // After a successful bind the list is fetched again without progress, so
                        // loadData shows the new name in the row.
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_success));
                        // 刷新页面
                        userLoginThirdBindList(mContext, false);
                    } else {
                        // Failure handling follows the same order as in userLoginThirdBindList:
                        // re-login first, then account exceptions.
                        if (pgRs.isReLogin()) {
                            // 退出帐号
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, pgRs);

                        }
                    }
                } else {
                    // An unparseable bind response only shows the generic error toast.
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or request error hides progress and shows the generic toast.
                hideLoadingProgressPublic();
                GCLogUtils.e("userLoginThird_Bind", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    // ************************************************  访问服务器 - userLoginThird_unBind ******************************************

    /**
     * 用户对登录取消绑定第三方应用
     */
    private void userLoginThird_unBind(Context context, final String type, final String openId, String unionId) {
        // Unlike the other requests, this one has no network check before it starts.
        showLoadingProgressPublic();
        BaseAPI.userLoginThird_unBind(context, type, openId, unionId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse pgRs = JSON.parseObject(result, PublicResponse.class);
                if (pgRs != null) {
                    if (pgRs.isSuccess()) {
                        // The local ShareSDK account is removed only after the server confirms the
                        // unbind. The list is then refetched so the row shows "not bound".
                        removeThirdPart(type);
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                        // 刷新页面
                        userLoginThirdBindList(mContext, false);
                    } else {
                        if (pgRs.isReLogin()) {
                            // 退出帐号
                            gotoLoginPage();
                        } else {
                            // Non-success answers that need no re-login go to
                            // AppException.handleAccountException.
                            AppException.handleAccountException(mContext, pgRs);
                        }
                    }
                } else {
                    // An unparseable unbind response only shows the generic error toast.
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request error, the binding and the local provider account both stay as they
                // were.
                hideLoadingProgressPublic();
                GCLogUtils.e("userLoginThird_unBind", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

}
