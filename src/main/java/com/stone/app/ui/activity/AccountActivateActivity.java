/*
 * Asks the user to verify their email address: they can resend the verification mail or put it
 * off. Every exit goes through goBackForResult, which sets RESULT_OK or RESULT_CANCELED and
 * finishes through AppManager. The boolHideSkip extra hides the postpone button and sends the mail
 * as soon as the screen opens. A Handler can run a per-second countdown on the resend button, and
 * an OK result from request 120 closes the screen with RESULT_OK.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/*************************************************
 * <p>Description: 激活邮箱账号</p>
 **************************************************/
public class AccountActivateActivity extends BaseActivity {

    private Context mContext;
    /**
     * Also changes what a successful send does; see the success branch of userSendLink_Email.
     */
    private boolean boolHideSkip = false;//隐藏skip
    private Button buttonEmail_Resend;//重新发送按钮

    //监听事件
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Reports an analytics event, then sends the mail again through the same path as
                // the automatic send.
                case R.id.buttonEmail_Resend: {// 重新发送
                    JNIMethodCall.setUmengDataAnalysis("ACCOUNT_OVSVERIFY_RESEND");
                    userSendLink_Email(mContext);
                }
                break;
                // Postponing closes with RESULT_CANCELED, the same result as back or close.
                case R.id.buttonEmail_Later: {// 稍后验证
                    JNIMethodCall.setUmengDataAnalysis("ACCOUNT_OVSVERIFY_SKIP");
                    goBackForResult(false);
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_activate);
        mContext = this;

        // Must be read before initViews, which uses it to hide the postpone button.
        this.boolHideSkip = getIntent().getBooleanExtra("boolHideSkip", false);

        hideBaseHeader();
        initViews();
        if (boolHideSkip) {// 隐藏skip时直接发送验证邮件
            userSendLink_Email(mContext);
        }
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    /**
     * 初始化View
     **/
    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_email_check));
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });

        findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        // The close button is wired but hidden with INVISIBLE, so it keeps its space in the
        // layout.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        buttonEmail_Resend = (Button) findViewById(R.id.buttonEmail_Resend);
        buttonEmail_Resend.setOnClickListener(myOnClickListener);
        findViewById(R.id.buttonEmail_Later).setOnClickListener(myOnClickListener);
        if (boolHideSkip)
            findViewById(R.id.buttonEmail_Later).setVisibility(View.GONE);
    }

    /**
     * 重新发送激活邮件
     **/
    private void userSendLink_Email(Context contex) {
        // The loading indicator is hidden in both the success and the error callback.
        showLoadingProgressPublic();

        BaseAPI.userSendLink_Email(contex, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_check_send_success));
                        // With skip shown, a successful send closes the screen. With skip hidden,
                        // the first automatic send keeps the screen open and clears the flag, so
                        // the next successful resend closes it.
                        if (!boolHideSkip)
                            goBackForResult(false);
                        else
                            boolHideSkip = false;
                    } else
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                } else GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                // Logged under the tag "userRegister" even though this is the email-link request.
                GCLogUtils.e("userRegister", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    private final int MSG_TIMING = 1;
    private final int MSG_END_TIMING = 2;
    /**
     * Counts seconds despite the name; it holds the countdown value shown on the resend button.
     */
    private int intLeftMinute = 0;//剩余秒数

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK returns before the request code is checked.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }

        switch (requestCode) {
            // An OK result from request 120 closes this screen with RESULT_OK, the only path that
            // reports a change.
            case 120://升级会员
                goBackForResult(true);
                break;

        }
    }

    /**
     * Built with the no-argument Handler constructor, which binds it to the looper of the thread
     * creating the activity, so the button updates run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMING:
                    // msg.obj must be an Integer. Trace with 3: after 1s the count is 2, the
                    // button is dimmed, disabled and shows "2s" plus the resend label, and
                    // MSG_TIMING is sent again with 2; at 1 it shows "1s"; the next tick reaches 0
                    // and sends MSG_END_TIMING.
                    intLeftMinute = (int) (msg.obj);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intLeftMinute--;
                            if (intLeftMinute > 0) {
                                GCViewUtils.setViewAlpha(buttonEmail_Resend, 0.4f);
                                buttonEmail_Resend.setClickable(false);
                                buttonEmail_Resend.setText(String.format("%ds %s", intLeftMinute, getString(R.string.resend)));
                                mHandler.obtainMessage(MSG_TIMING, intLeftMinute).sendToTarget();
                            } else
                                mHandler.obtainMessage(MSG_END_TIMING).sendToTarget();
                        }
                    }, 1000);
                    break;
                // Restores the plain label, full opacity and clicks once the count reaches 0.
                case MSG_END_TIMING:
                    buttonEmail_Resend.setText(getString(R.string.resend));
                    GCViewUtils.setViewAlpha(buttonEmail_Resend, 1.0f);
                    buttonEmail_Resend.setClickable(true);
                    break;
            }
        }
    };

    /**
     * 跳转带回调
     **/
    private void goBackForResult(boolean dataChanged) {
        // Any exception from setting the result or finishing is only printed, so closing never
        // crashes the screen.
        try {
            if (dataChanged) {
                setResult(Activity.RESULT_OK, new Intent());
            } else
                setResult(Activity.RESULT_CANCELED, null);
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
