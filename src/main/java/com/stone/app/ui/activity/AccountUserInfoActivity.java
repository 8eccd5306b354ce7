/*
 * Shows and manages the signed-in user's account screen: profile fields, membership tier and
 * expiry, cloud storage use, and a VIP trial offer with a minute-by-minute countdown. What the
 * page shows always comes from the user model cached in AppSharedPreferences, through loadData.
 * userInfo, userAppTryGet and userInfoHead call the server, write the result back to that cache,
 * then call loadData again. A Handler posting message 222 drives the trial countdown; the fields
 * boolCountDownExpire and boolDestroy decide whether a tick keeps counting, triggers one server
 * refresh, or does nothing. Clicks open edit, purchase or account pages with request codes 1, 170
 * or 173, and onActivityResult uses those codes to choose between a server refresh, a cache redraw
 * or closing the page.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.GoogleSubscriptionManager;

import java.util.ArrayList;

/**
 * 个人中心
 *
 */
public class AccountUserInfoActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used by the network callbacks, dialogs and intents
     * below.
     */
    private Context mContext;

    /**
     * Goods code of the current VIP plan, filled in loadData and cleared for free users; it is
     * passed to the renewal page and to the plan detail page.
     */
    private String strUserTypeCode = "";//产品编码
    /**
     * True while the user is on a trial. loadData sets it from the cached VIP info, and the trial
     * dialog sets it early, before the claim request returns. When true, the pay button reads
     * upgrade and opens the upgrade page instead of renewal.
     */
    private boolean boolAppTryStatus = false;


    private RCView_ImageView roundImageViewUserHead;//用户头像
    private TextView textViewVIPTryGet,textViewUserName,textViewNickName,textViewMobile,textViewEmail;//用户信息
    private TextView textViewUserType,textViewUserType2,textViewUserStorage,textViewUserExpiration,textViewUserExpirationTitle;
    private Button buttonProductPay,buttonProductUpgrade;//按钮
    private View viewUserGoogleHold;

    /**
     * Trial campaign id, title and description, copied by dealWithTryGetInfo while a trial can
     * still be claimed; the claim dialog shows the title and description and sends the id.
     */
    private String active_id = "";
    private String active_try_title = "";
    private String active_try_desc = "";

    /**
     * Read from the Scheme intent extra. When true, onResume refreshes or closes the page, and
     * goBackForResult may bring up the home screen before finishing.
     */
    private boolean boolScheme = false;//是否为外部协议启动
    /**
     * Lets onResume skip its first call, which follows onCreate directly, so the data onCreate has
     * just requested is not requested a second time.
     */
    private boolean boolSchemeFirst = true;//第一次加载标记点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_user_info);
        mContext = this;

        // A missing extra counts as a normal in-app launch.
        boolScheme = getIntent().getBooleanExtra("Scheme",false);

        hideBaseHeader();
        initViews();

        // Logged-in path: draw the cached data first, then refresh permissions and user info from
        // the server. The first countdown tick is posted 3 seconds later with the expiry flag
        // cleared, so that tick runs dealWithTryGetInfo rather than a refresh.
        if (checkUserLogin()) {
            loadData();
            startTaskUserPermission();
            userInfo(mContext, false);
            boolCountDownExpire = false;
            handler.sendEmptyMessageDelayed(222, 3000);
        } else {
            // Not logged in: go to the login page with the scheme flag; no data load or handler
            // tick is scheduled.
            gotoLoginPage(boolScheme);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (boolSchemeFirst) {
            boolSchemeFirst = false;
            return;
        }

        //外部协议启动：从其他页面回到此页面时刷新，未登录则关闭
        if (!boolSchemeFirst && boolScheme) {
            // A scheme-launched page is refreshed from the server each time the user returns,
            // because pages opened from here may have changed the account.
            if(checkUserLogin()) {
                startTaskUserPermission();
                userInfo(mContext, false);
            } else {
                goBackForResult(false);
            }
        }

        // Any return to this page without a login closes it, whether or not it was
        // scheme-launched.
        if (!checkUserLogin()) {
            goBackForResult(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Both flags stop the countdown: boolDestroy makes any queued 222 message return at once,
        // and boolCountDownExpire stops a tick from re-posting.
        boolDestroy = true;
        boolCountDownExpire = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBackForResult so that a scheme launch can restore the home screen
        // before this page finishes.
        goBackForResult(false);
    }

    private void goBackForResult(boolean isResultOk) {
        try{
            // The flags are set before finishing so that a 222 message already in the queue does
            // nothing when it arrives.
            boolDestroy = true;
            boolCountDownExpire = true;

            //外部协议启动且没有其他主页面在运行时，回到首页
            if (boolScheme) {
                // The home screen is started only when none of the four listed screens is running.
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing home instance in the task
                // forward instead of stacking a new one.
                if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class) && !AppManager.checkActivityRunning(mContext, CADFilesActivity.class) && !AppManager.checkActivityRunning(mContext, PDFShowActivity.class) && !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
                    Intent mIntent = new Intent(mContext, MainActivityHome.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(mIntent);
                }
            }

            // Reached whether or not the home screen was started; any exception is caught and
            // printed, so back navigation does not crash here.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and routes each clickable row and button to the single myClickListener,
     * whose switch on the view id picks the action.
     */
    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_userinfo));
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        // INVISIBLE hides the header close button but keeps its space; setVIPTryShow later
        // switches it between GONE and INVISIBLE.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        roundImageViewUserHead = findViewById(R.id.roundImageViewUserHead);
        textViewVIPTryGet = findViewById(R.id.textViewVIPTryGet);
        textViewUserName = findViewById(R.id.textViewUserName);
        textViewUserType = findViewById(R.id.textViewUserType);
        textViewUserType2 = findViewById(R.id.textViewUserType2);
        textViewUserExpiration = findViewById(R.id.textViewUserExpiration);
        textViewUserExpirationTitle = findViewById(R.id.textViewUserExpirationTitle);
        textViewUserStorage = findViewById(R.id.textViewUserStorage);
        textViewNickName = findViewById(R.id.textViewNickName);
        textViewMobile = findViewById(R.id.textViewMobile);
        textViewEmail = findViewById(R.id.textViewEmail);

        roundImageViewUserHead.setOnClickListener(myClickListener);
        buttonProductPay = findViewById(R.id.buttonProductPay);
        buttonProductUpgrade = findViewById(R.id.buttonProductUpgrade);
        viewUserGoogleHold = findViewById(R.id.viewUserGoogleHold);

        textViewVIPTryGet.setOnClickListener(myClickListener);
        buttonProductPay.setOnClickListener(myClickListener);
        buttonProductUpgrade.setOnClickListener(myClickListener);
        viewUserGoogleHold.setOnClickListener(myClickListener);
        findViewById(R.id.viewCloudStorage).setOnClickListener(myClickListener);
        findViewById(R.id.viewNickName).setOnClickListener(myClickListener);
        findViewById(R.id.viewPasswordEdit).setOnClickListener(myClickListener);
        findViewById(R.id.viewPhone).setOnClickListener(myClickListener);
        findViewById(R.id.viewEmail).setOnClickListener(myClickListener);
        findViewById(R.id.viewBindThird).setOnClickListener(myClickListener);
        findViewById(R.id.viewBindDevice).setOnClickListener(myClickListener);
        findViewById(R.id.viewUserRecords).setOnClickListener(myClickListener);
        findViewById(R.id.viewUserExchange).setOnClickListener(myClickListener);
        findViewById(R.id.viewUserLogoutApp).setOnClickListener(myClickListener);
        findViewById(R.id.viewLogout).setOnClickListener(myClickListener);

        // The phone, exchange-code and account-deletion rows show only when checkChinaPoint is
        // true. loadData hides the exchange row again on each redraw, based on region and billing.
        if (checkChinaPoint()) {
            //手机号
            findViewById(R.id.viewPhone).setVisibility(View.VISIBLE);
            findViewById(R.id.linePhone).setVisibility(View.VISIBLE);
            //兑换码
            findViewById(R.id.viewUserExchange).setVisibility(View.VISIBLE);
            findViewById(R.id.lineUserExchange).setVisibility(View.VISIBLE);
            //注销
            findViewById(R.id.viewUserLogoutApp).setVisibility(View.VISIBLE);
        } else {
            //手机号
            findViewById(R.id.viewPhone).setVisibility(View.GONE);
            findViewById(R.id.linePhone).setVisibility(View.GONE);
            //兑换码
            findViewById(R.id.viewUserExchange).setVisibility(View.GONE);
            findViewById(R.id.lineUserExchange).setVisibility(View.GONE);
            //注销
            findViewById(R.id.viewUserLogoutApp).setVisibility(View.GONE);
        }
        //第三方账号绑定
        findViewById(R.id.viewBindThird).setVisibility(View.GONE);
        // Third-party binding is hidden for every region, so its row and divider do not show on
        // this page.
        findViewById(R.id.lineBindThird).setVisibility(View.GONE);

        //Google Play账号挂起提醒
        if (AppSharedPreferences.getInstance().getIntValue("isOnHold",0) == 1) {
            // An isOnHold value of 1 in preferences shows the payment-hold reminder row and
            // records an analytics event. Any other value, including the default 0, hides the row.
            viewUserGoogleHold.setVisibility(View.VISIBLE);
            setUmengDataAnalysis("ACCOUNT_HOLD","REMIND","DIA_SHOW");
        } else {
            viewUserGoogleHold.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before signing out; the cancel handler does nothing.
     */
    private void showDialogLogout() {
        (new MikyouCommonDialog(mContext,
                mContext.getString(R.string.account_logout),
                mContext.getString(R.string.account_exit_login_tips),
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel),
                false,
                true)).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int whichButton) {
                // 注销
                userLogout();
                // The logout request is sent but not awaited. Local login data is cleared and the
                // page closes at once, so the server reply can arrive after this activity has
                // gone.
                clearLoginInfo();
                goBackForResult(false);
            }
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int whichButton) {
            }
        }).showDialog();
    }

    /**
     * While the trial entry shows, GONE removes the close button from the layout. Otherwise
     * INVISIBLE hides it but keeps its space, which matches the state initViews sets.
     */
    private void setVIPTryShow(boolean boolShow) {
        if (boolShow) {
            findViewById(R.id.imageButtonClose).setVisibility(View.GONE);
            textViewVIPTryGet.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
            textViewVIPTryGet.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the whole page from the cached model without any network call. For that reason it is
     * called after every server refresh and after most returned results.
     */
    private void loadData() {

        try{
            NewUserInfoAllModel newUserInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
            // Reset before the cache is read, so a missing model ends with trial status off and
            // both buttons visible.
            boolAppTryStatus = false;
            buttonProductPay.setVisibility(View.VISIBLE);
            buttonProductUpgrade.setVisibility(View.VISIBLE);
            if (newUserInfoAllModel != null ) {
                // An empty icon value shows the launcher icon. Otherwise the stored icon URL is
                // loaded, with default_image_head_blue passed along with it.
                if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserIcon())) {
                    GlideUtils.displayWithCircle(mContext, roundImageViewUserHead,AppSharedPreferences.getInstance().getUserIcon(),R.drawable.default_image_head_blue);
                } else {
                    GlideUtils.displayWithCircle(mContext, roundImageViewUserHead,R.drawable.ic_launcher);
                }
                textViewUserName.setText(AppSharedPreferences.getInstance().getUserNickName());
                textViewNickName.setText(AppSharedPreferences.getInstance().getUserNickName());
                String strMobile = AppSharedPreferences.getInstance().getUserMobile();
                String strEmail = AppSharedPreferences.getInstance().getUserEmail();
                // The view tag keeps the full value so the edit page receives it unmasked, while
                // the visible text is masked.
                if (TextUtils.isEmpty(strMobile)) {
                    textViewMobile.setText("");
                    textViewMobile.setTag("");
                } else {
                    // Numbers longer than 10 characters keep the first 3 characters and everything
                    // from index 9 on: 13812345678 shows as 138****78. Numbers of 10 characters or
                    // fewer show in full.
                    if (strMobile.length() > 10) {
                        textViewMobile.setText(String.format("%s****%s",strMobile.substring(0,3),strMobile.substring(9)));
                    } else {
                        textViewMobile.setText(strMobile);
                    }
                    textViewMobile.setTag(strMobile);
                }
                if (TextUtils.isEmpty(strEmail)) {
                    textViewEmail.setText("");
                    textViewEmail.setTag("");
                } else {
                    if(strEmail.contains("@")) {
                        textViewEmail.setText(String.format("%s****%s", strEmail.substring(0, 1), strEmail.substring(strEmail.indexOf("@"))));
                    } else {
                        textViewEmail.setText(strEmail);
                    }
                    textViewEmail.setTag(strEmail);
                }

                // VIP branch. The pay button always shows, and the upgrade button shows only when
                // isCanUpgrade allows it. The expiry row shows the server end date, and the tier
                // row gets a click handler that opens plan details.
                if (checkUserVIP_Now()) {
                    //当前版本
                    findViewById(R.id.viewUserTypeExpiration).setVisibility(View.VISIBLE);
                    if (newUserInfoAllModel.getVipInfo().isCanUpgrade()) {
                        buttonProductPay.setText(getResources().getString(R.string.account_user_pay));
                        buttonProductUpgrade.setText(getResources().getString(R.string.account_user_upgrade));
                        buttonProductPay.setVisibility(View.VISIBLE);
                        buttonProductUpgrade.setVisibility(View.VISIBLE);
                    } else {
                        buttonProductPay.setText(getResources().getString(R.string.account_user_pay));
                        buttonProductPay.setVisibility(View.VISIBLE);
                        buttonProductUpgrade.setVisibility(View.GONE);
                    }
                    textViewUserType.setText(newUserInfoAllModel.getVipInfo().getName());
                    textViewUserType2.setText(newUserInfoAllModel.getVipInfo().getName());
                    strUserTypeCode = newUserInfoAllModel.getVipInfo().getGoodsCodes();
                    boolAppTryStatus = newUserInfoAllModel.getVipInfo().isAppTryStatus();
                    textViewUserExpirationTitle.setText(R.string.account_user_expiration);
                    textViewUserExpiration.setText(GCDateUtils.getTimeStampToYYYY_MM_DD_EN(newUserInfoAllModel.getVipInfo().getServerEndTimeStamp()));
                    findViewById(R.id.imageViewUserType).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewUserType).setOnClickListener(myClickListener);
                } else {
                    // Free branch: clears the goods code and trial flag, labels the single button
                    // as upgrade, and removes the tier row's click handler so tapping it does
                    // nothing.
                    boolAppTryStatus = false;
                    strUserTypeCode = "";
                    //免费版本
                    findViewById(R.id.viewUserTypeExpiration).setVisibility(View.INVISIBLE);
                    buttonProductPay.setText(getResources().getString(R.string.account_user_upgrade));
                    buttonProductPay.setVisibility(View.VISIBLE);
                    buttonProductUpgrade.setVisibility(View.GONE);
                    textViewUserType.setText(getResources().getString(R.string.account_user_type_normal));
                    textViewUserType2.setText(getResources().getString(R.string.account_user_type_normal));
                    findViewById(R.id.imageViewUserType).setVisibility(View.INVISIBLE);
                    findViewById(R.id.viewUserType).setOnClickListener(null);
                }
                //用户空间大小
                textViewUserStorage.setText(String.format("%s/%s",GCFileUtils.formatFileSize(Math.round(1024.0 * 1024.0 * newUserInfoAllModel.getStorage().getUsed())),GCFileUtils.formatFileSize(Math.round(1024.0 * 1024.0 * newUserInfoAllModel.getStorage().getTotal()))));
                // The storage text set above scales used and total by 1024×1024 before formatting,
                // so a value of 1.5 becomes 1572864. Use above the total switches the text to the
                // error style; otherwise it gets the normal subhead color.
                if (newUserInfoAllModel.getStorage().getUsed() > newUserInfoAllModel.getStorage().getTotal()) {
                    GCViewUtils.setTextViewInputError(mContext, textViewUserStorage);
                } else {
                    GCViewUtils.setTextViewColor(mContext, textViewUserStorage, R.color.gstar_text_color_black_subhead);
                }

                // Trial state is applied last, so its remaining-minutes text can replace the VIP
                // expiry date set above.
                dealWithTryGetInfo();
            }

            // Trial users see upgrade on the pay button even when the VIP branch labelled it pay;
            // the click handler routes them to the upgrade page to match.
            if (boolAppTryStatus) {
                buttonProductPay.setText(getResources().getString(R.string.account_user_upgrade));
            }

            // With Google Play billing available, the pay button is hidden only while it still
            // reads the pay text, so an upgrade label stays visible. The check compares label
            // strings, so it depends on the pay and upgrade strings being different. The exchange
            // row is hidden as well.
            if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
                if (buttonProductPay.getText().toString().equalsIgnoreCase(mContext.getString(R.string.account_user_pay))) {
                    buttonProductPay.setVisibility(View.GONE);
                }
                findViewById(R.id.viewUserExchange).setVisibility(View.GONE);
                findViewById(R.id.lineUserExchange).setVisibility(View.GONE);
            }

            // Repeats the region rule from initViews on every redraw, so the exchange row stays
            // hidden outside that region whatever the billing check did.
            if (!checkChinaPoint()) {//只有国区显示兑换码功能
                findViewById(R.id.viewUserExchange).setVisibility(View.GONE);
                findViewById(R.id.lineUserExchange).setVisibility(View.GONE);
            }

        } catch (Resources.NotFoundException e) {
            // Only missing resources are caught here; other exceptions propagate to the caller.
            e.printStackTrace();
        }

    }


    /**
     * Sets the trial claim button and the remaining-time text from the cached model. It runs from
     * loadData and from each counting tick, and it is the method that sets boolCountDownExpire to
     * true when the countdown has nothing left to show.
     */
    private void dealWithTryGetInfo() {
        //VIP试用信息
        NewUserInfoAllModel newUserInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if (newUserInfoAllModel != null) {
            // The trial entry shows only when the model has an active block with the show flag
            // set; otherwise the entry is hidden and no other state changes.
            if (newUserInfoAllModel.getActive() != null && newUserInfoAllModel.getActive().isApp_try_get_show()) {
                setVIPTryShow(true);
                //试用是否已领取-未领取
                if (newUserInfoAllModel.getActive().isApp_try_get_usable()) {
                    GCViewUtils.setViewEnabled(textViewVIPTryGet,true);
                    textViewVIPTryGet.setBackgroundResource(R.drawable.icon_vip_try_get_on);
                    textViewVIPTryGet.setText(getResources().getString(R.string.account_user_try_get_start));
                    GCViewUtils.setTextViewColor(mContext,textViewVIPTryGet, R.color.gstar_text_color_white);
                    active_id = newUserInfoAllModel.getActive().getApp_try_get_id();
                    if (newUserInfoAllModel.getActive().getApp_try_get_info() != null) {
                        active_try_title = newUserInfoAllModel.getActive().getApp_try_get_info().getTry_title();
                        active_try_desc = newUserInfoAllModel.getActive().getApp_try_get_info().getTry_desc();
                    } else {
                        active_try_title = "";
                        active_try_desc = "";
                    }
                } else {//已领取
                    // Already claimed: disable the button. Remaining minutes are shown only when
                    // claim info exists and the overdue flag is set; otherwise the countdown is
                    // marked as ended.
                    GCViewUtils.setViewEnabled(textViewVIPTryGet,false);
                    textViewVIPTryGet.setBackgroundResource(R.drawable.icon_vip_try_get_off);
                    textViewVIPTryGet.setText(getResources().getString(R.string.account_user_try_get_end));
                    GCViewUtils.setTextViewColor(mContext,textViewVIPTryGet, R.color.gstar_text_color_black_title);
                    //试用剩余时间倒计时（按分钟向上取整）
                    if (newUserInfoAllModel.getActive().getApp_try_get_info() != null && newUserInfoAllModel.getActive().isApp_try_get_overdue()) {
                        AppFunctionPoint functionPoint = new AppFunctionPoint();
                        functionPoint.setStart_date(newUserInfoAllModel.getActive().getApp_try_get_info().getTry_start_date());
                        functionPoint.setEnd_date(newUserInfoAllModel.getActive().getApp_try_get_info().getTry_end_date());
                        functionPoint.setRequest_date(newUserInfoAllModel.getActive().getApp_try_get_info().getTry_request_date());
                        functionPoint.setLocal_date(newUserInfoAllModel.getActive().getApp_try_get_info().getTry_local_date());
                        // Rounds the remaining milliseconds up to whole minutes. For 90000 ms,
                        // division gives 1, and since 60000 is less than 90000 the result becomes
                        // 2. An exact 120000 ms stays 2.
                        long times = AppSharedPreferences.getInstance().getFunctionPointExpireTimes(functionPoint) / 1000 / 60;
                        if (1000 * 60 * times < AppSharedPreferences.getInstance().getFunctionPointExpireTimes(functionPoint)) {
                            times = times + 1;
                        }
                        // Zero minutes means the trial has run out: the plain expiry title comes
                        // back, and the flag is set so the next tick refreshes from the server
                        // instead of counting.
                        if (times > 0) {
                            textViewUserExpirationTitle.setText(R.string.account_user_expiration_left);
                            textViewUserExpiration.setText(String.format("%d %s",times, mContext.getResources().getString(R.string.datetime_minute)));
                        } else {
                            textViewUserExpirationTitle.setText(R.string.account_user_expiration);
                            boolCountDownExpire = true;
                        }
                    } else {
                        boolCountDownExpire = true;
                    }
                }
            } else {//不显示VIP试用
                setVIPTryShow(false);
            }

        }

    }


    /**
     * 请求用户信息
     * @param mContext
     * @param showLoading 是否显示加载框
     */
    private void userInfo(Context mContext,final boolean showLoading) {
        // Fetches the user model. On success it caches the model, redraws through loadData, then
        // calls showAppTryGive. Without a network it returns at once, so no request, loading
        // dialog or redraw follows.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        if (showLoading) {
            showLoadingProgressPublic();
        }
        BaseAPI.userInfo(mContext,new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is hidden on every outcome, even when showLoading was false.
                hideLoadingProgressPublic();
                PublicResponse okGoResponse = JSON.parseObject(result, PublicResponse.class);
                if (okGoResponse != null) {
                    if (okGoResponse.isSuccess()) {
                        NewUserInfoAllModel newUserInfoAllModel = JSON.parseObject(okGoResponse.getRs(), NewUserInfoAllModel.class);
                        if (newUserInfoAllModel != null) {
                            // The cache is written before loadData because loadData and
                            // dealWithTryGetInfo read only from AppSharedPreferences, not from
                            // this local model.
                            AppSharedPreferences.getInstance().setUserInfoAll(newUserInfoAllModel);
                            loadData();

                            showAppTryGive(mContext);
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }
                    } else {
                        // A re-login answer closes this page and opens login. Code 680004 does the
                        // same after a username toast, and any other failure goes to
                        // handleAccountException.
                        if (okGoResponse.isReLogin()) {
                            goBackForResult(false);
                            gotoLoginPage();
                        } else {
                            if (okGoResponse.getCode().equalsIgnoreCase("680004")) {
                                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
                                goBackForResult(false);
                                gotoLoginPage();
                            } else {
                                AppException.handleAccountException(mContext, okGoResponse);
                            }
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("userInfo", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }


    /**
     * 领取试用VIP
     * @param mContext
     * @param active_id ：活动id
     * @param showLoading
     */
    private void userAppTryGet(Context mContext,String active_id,final boolean showLoading) {
        // Claims the trial for the given campaign id, returning early when offline. A success
        // reply clears the expiry flag and posts a tick 60 seconds later so counting resumes. It
        // then refreshes permissions and user info, so the cache reflects the claimed state.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        if (showLoading) {
            showLoadingProgressPublic();
        }
        BaseAPI.userAppTryGet(mContext,active_id,new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse okGoResponse = JSON.parseObject(result, PublicResponse.class);
                if (okGoResponse != null) {
                    if (okGoResponse.isSuccess()) {

                        // Clearing the flag first means the posted tick counts down instead of
                        // doing a one-off refresh.
                        boolCountDownExpire = false;
                        handler.sendEmptyMessageDelayed(222, 60 * 1000);

                        startTaskUserPermission();
                        userInfo(mContext, false);
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_try_get_success));
                    } else {
                        if (okGoResponse.isReLogin()) {
                            goBackForResult(false);
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, okGoResponse);
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_try_get_failed));
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("userAppTryGet", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_try_get_failed));
            }
        });
    }

    /**
     * 上传用户头像
     * @param mContext
     * @param path 图片路径
     */
    private void userInfoHead(Context mContext, String path) {
        // An empty path or a file isImageFile rejects gets the not-exist toast and returns before
        // the network check, so no upload starts.
        if (TextUtils.isEmpty(path) || !isImageFile(path)) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_file_notexist));
            return;
        }
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showLoadingProgressPublic();
        BaseAPI.userInfoHead(mContext,path,new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();

                PublicResponse okGoResponse = JSON.parseObject(result, PublicResponse.class);
                if (okGoResponse != null) {
                    if (okGoResponse.isSuccess()) {
                        //修改信息回填
                        JSONObject jsonObject1 = JSON.parseObject(okGoResponse.getRs());
                        if(jsonObject1 != null && jsonObject1.containsKey("favicon")){
                            NewUserInfoAllModel newUserInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
                            newUserInfoAllModel.getUserInfo().setFavicon(jsonObject1.get("favicon").toString());
                            AppSharedPreferences.getInstance().setUserInfoAll(newUserInfoAllModel);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_edit_icon_success));
                        }
                        // Runs on every success reply, with or without a favicon.
                        loadData();
                    } else {
                        if (okGoResponse.isReLogin()) {
                            goBackForResult(false);
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, okGoResponse);
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_edit_icon_failed));
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("userInfoHead", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_edit_icon_failed));
            }
        });
    }


    /**
     * One listener serves all rows and buttons. The edit-page intent built first is reused by the
     * nickname, phone and email cases, and the other cases replace it.
     */
    private final View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent mIntent = new Intent(mContext,AccountUserInfoEditActivity.class);
            switch (v.getId()) {
                case R.id.viewNickName://昵称
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The edit type and current value go to the edit page. Request code 1 lands in
                    // the default branch of onActivityResult, which redraws from the cache.
                    mIntent.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_TYPE,"NickName");
                    mIntent.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_VALUE,textViewNickName.getText().toString());
                    startActivityForResult(mIntent,1);
                    break;
                case R.id.viewPasswordEdit://修改密码
                    mIntent = new Intent(mContext,AccountPasswordEditActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    break;
                case R.id.viewPhone://手机
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_TYPE,"Mobile");
                    // Phone and email pass the unmasked value from the tag set in loadData, not
                    // the masked text.
                    mIntent.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_VALUE,textViewMobile.getTag().toString());
                    startActivityForResult(mIntent,1);
                    break;
                case R.id.viewEmail://邮箱
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_TYPE,"Email");
                    mIntent.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_VALUE,textViewEmail.getTag().toString());
                    startActivityForResult(mIntent,1);
                    break;
                case R.id.viewBindThird://第三方账号绑定
                    mIntent = new Intent(mContext,AccountThirdPartActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    break;
                case R.id.viewBindDevice://设备绑定
                    // Blanks these stored login keys before the device-binding page opens.
                    AppSharedPreferences.getInstance().setStringValue("loginName","");
                    AppSharedPreferences.getInstance().setStringValue("password","");
                    AppSharedPreferences.getInstance().setStringValue("type","");
                    AppSharedPreferences.getInstance().setStringValue("openId","");
                    AppSharedPreferences.getInstance().setStringValue("unionId","");
                    mIntent = new Intent(mContext, AccountBindDevice.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    break;
                case R.id.viewUserRecords://购买记录
                    setUmengDataAnalysis("ACCOUNT_INFO_RECORD");
                    mIntent = new Intent(mContext, AccountProductRecordsActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    break;
                case R.id.viewUserExchange://兑换码
                    setUmengDataAnalysis("ACCOUNT_INFO_EXCHANGECODE");
                    mIntent = new Intent(mContext, AccountUserExchangeActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(mIntent,1);
                    break;
                case R.id.viewUserGoogleHold://谷歌挂起
                    setUmengDataAnalysis("ACCOUNT_HOLD","REMIND","DIA_CLICK");
                    Intent intentByGoogle = new Intent(Intent.ACTION_VIEW);
                    // Opens the Play Store subscriptions view for the saved priceCode and this
                    // app's id; an empty priceCode leaves the sku parameter empty.
                    intentByGoogle.setData(Uri.parse("https://play.google.com/store/account/subscriptions?sku="+ AppSharedPreferences.getInstance().getStringValue("priceCode","")+"&package="+ApplicationStone.getInstance().getApplicationID()));
                    startActivity(intentByGoogle);
                    break;
                case R.id.viewUserLogoutApp://注销
                    mIntent = new Intent(mContext, AccountUserLogoutActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 173: onActivityResult closes this page only when the deletion
                    // page returns RESULT_OK.
                    startActivityForResult(mIntent,173);
                    break;
                case R.id.viewLogout://退出登陆
                    setUmengDataAnalysis("ACCOUNT_INFO_LOGOUT");
                    showDialogLogout();
                    break;

                case R.id.roundImageViewUserHead://用户头像
                    showImagePicker();
                    break;
                case R.id.buttonProductPay://试用中：升级；否则：续费或升级
                    // Three outcomes. Trial users go to the upgrade page. A VIP whose info has a
                    // goodId goes to renewal when isCanBuy allows it, and otherwise sees a toast.
                    // Everyone else goes to the upgrade page. Each page uses request code 170.
                    if (boolAppTryStatus) {
                        setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_FREE");
                        mIntent = new Intent(mContext, AccountProductShowActivity.class);
                        mIntent.putExtra("title",mContext.getString(R.string.account_user_upgrade_now));
                        mIntent.putExtra("url", BaseAPI.getProductPay(mContext,""));
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(mIntent,170);
                    } else {
                        //续费
                        NewUserInfoAllModel newUserInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
                        if (newUserInfoAllModel != null && newUserInfoAllModel.getVipInfo() != null && newUserInfoAllModel.getVipInfo().getGoodId() != null) {
                            if (newUserInfoAllModel.getVipInfo().isCanBuy()) {
                                setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_RENEW");
                                mIntent = new Intent(mContext, AccountProductPayShowActivity.class);
                                // strUserTypeCode from loadData identifies the plan to renew.
                                mIntent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, strUserTypeCode);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(mIntent,170);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error10));
                            }

                        } else {
                            //升级
                            setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_FREE");
                            mIntent = new Intent(mContext, AccountProductShowActivity.class);
                            mIntent.putExtra("title",mContext.getString(R.string.account_user_upgrade_now));
                            mIntent.putExtra("url", BaseAPI.getProductPay(mContext,""));
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(mIntent,170);

                        }

                    }
                    break;
                case R.id.buttonProductUpgrade://产品升级
                    setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_CHARGE");
                    mIntent = new Intent(mContext, AccountProductShowWebViewActivity.class);
                    mIntent.putExtra("title",mContext.getString(R.string.account_user_upgrade_now));
                    mIntent.putExtra("url", BaseAPI.getProductUpgrade(mContext));
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(mIntent,170);
                    break;
                case R.id.viewUserType://查看详情
                    // Reachable only for VIP users, because loadData removes this listener for
                    // free accounts. The title is the tier name, and trial users get the trial
                    // detail URL.
                    mIntent = new Intent(mContext, AccountProductShowWebViewActivity.class);
                    mIntent.putExtra("title",textViewUserType2.getText().toString());
                    if (boolAppTryStatus) {
                        mIntent.putExtra("url", BaseAPI.getProductShowTry(mContext,strUserTypeCode));
                    } else {
                        mIntent.putExtra("url", BaseAPI.getProductShow(mContext,strUserTypeCode));
                    }
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    break;
                case R.id.textViewVIPTryGet://领取试用VIP
                    // The dialog shows the title and description stored by dealWithTryGetInfo.
                    // Confirming sets the trial flag before the request returns, then claims with
                    // a loading dialog.
                    setUmengDataAnalysis("VIP_TRIAL");
                    (new MikyouCommonDialog(mContext,
                            active_try_title,
                            active_try_desc,
                            mContext.getString(R.string.ok),
                            mContext.getString(R.string.cancel),
                            false)).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int whichButton) {
                            setUmengDataAnalysis("VIP_TRIAL_OK");
                            boolAppTryStatus = true;
                            userAppTryGet(mContext,active_id,true);
                        }
                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int whichButton) {
                        }
                    }).showDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set when the page is leaving; any 222 tick that arrives afterwards returns without doing
     * anything.
     */
    private boolean boolDestroy = false;
    /**
     * While false, each tick redraws the trial text and re-posts itself a minute later. When true,
     * the next tick does one server refresh and posts nothing further.
     */
    private boolean boolCountDownExpire = false;
    private final long refreshTimeDelayed = 60*1000;//每分钟刷新一次
    /**
     * Created with the activity on the main thread, so ticks run on the UI thread and can change
     * views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 222:
                    try {
                        if (boolDestroy) {
                            return;
                        }
                        //倒计时结束
                        if (boolCountDownExpire) {
                            // Expired: refresh once if the user is logged in and online. Nothing
                            // is re-posted, so the loop stops until userAppTryGet posts 222 again.
                            if (checkUserLogin() && checkNetworkAvailable(false)) {
                                startTaskUserPermission();
                                //最新用户信息
                                userInfo(mContext, false);
                            }
                        } else {
                            dealWithTryGetInfo();
                            if (boolDestroy) {
                                return;
                            }
                            // Keeps the countdown going once a minute while the flag stays false.
                            handler.sendEmptyMessageDelayed(222, refreshTimeDelayed);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 170 is for purchase pages: RESULT_OK refreshes from the server, anything else redraws
        // from the cache. 173 is account deletion: RESULT_OK closes this page. Any other code,
        // such as 1 from the edit and exchange pages, redraws from the cache whatever the result.
        switch (requestCode) {
            case 170:
                if (resultCode == RESULT_OK) {
                    startTaskUserPermission();
                    userInfo(mContext, false);
                } else {
                    loadData();
                }
                break;
            case 173:
                if (resultCode == RESULT_OK) {
                    goBackForResult(false);
                }
                break;
            default:
                loadData();
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering lets onReceiveEvent receive event-bus events while this page is open.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Only events with code 1118495 trigger a permission and user-info refresh; all other
        // codes are ignored.
        if (event.getCode() == 1118495) {
            startTaskUserPermission();
            userInfo(mContext,false);
        }
    }

    // 选择用户头像
    private void showImagePicker() {
        // Single-image picker. Only the first returned item's real path is uploaded, and cancel
        // does nothing.
        showPictureSelectorSingle(this, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    userInfoHead(mContext, getPictureSelectorRealPath(result.get(0)));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //退出登录
    private void userLogout() {
        // Returns early when checkNetworkAvailable fails. Otherwise the request runs
        // asynchronously: a success reply shows a device-unbind toast, any other reply is ignored,
        // and errors are only logged.
        if (!checkNetworkAvailable(false)) {
            return;
        }
        BaseAPI.userLogout(new xUtilsCallBackCommon<String>(){
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("userLogout onSuccess: " + result);
                try{
                    PublicResponse okGoResponse = JSON.parseObject(result,PublicResponse.class);
                    if (okGoResponse != null) {
                        if (okGoResponse.isSuccess()) {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_device_unbind_tips));
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("userLogout onError: " + ex.getMessage());
            }
        });
    }

}
