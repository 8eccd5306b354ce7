/*
 * Runs the account-cancellation check screen: it picks a phone or email check, sends a
 * verification code, then submits that code to cancel the account. loadData reads the stored
 * mobile and email and either shows both choices (step 1) or jumps straight to step 2 and sends a
 * code when only one exists. Each successful code request starts a 120-second resend countdown
 * driven by mHandler. The boolSelectPhoneCheck flag, set by sendMobileSMS or sendEmailSMS, decides
 * where resends go and which type startLogout submits. A confirmed cancellation clears login info
 * and finishes with RESULT_OK; backing out finishes with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * 账户相关：注销账户-验证页面
 */
public class AccountUserLogoutCheckActivity extends BaseActivity {

    private static final String TAG = "AccountUserLogoutCheckActivity";

    /**
     * The two message codes for mHandler: MSG_TIMING carries the seconds left as an Integer in
     * msg.obj, and MSG_END_TIMING restores the resend button.
     */
    private final int MSG_TIMING = 1;
    private final int MSG_END_TIMING = 2;

    private String userMobile;
    private String userEmail;
    /**
     * Also picks the resend target in the send-code click and the type passed to userCancel (1 for
     * phone, 2 for email).
     */
    private boolean boolSelectPhoneCheck; // true:选择了手机验证
    /**
     * Holds the seconds left in the resend countdown, not minutes; it is overwritten from each
     * MSG_TIMING message.
     */
    private int intLeftMinute = 0;
    private LinearLayout linearLayoutStep1;
    private LinearLayout linearLayoutStep2;
    /**
     * True only when both mobile and email exist, so step 1 has two choices; goBackForResult then
     * returns from step 2 to step 1 instead of finishing.
     */
    private boolean isTwoStyleShow = false;
    private TextView textViewPhoneCheck;
    private TextView textViewEmailCheck;
    private TextView textViewUserPhoneEmail;
    private EditText editTextEnterCode;
    private ImageView imageViewClose;
    private Button buttonSendCode;
    private Button buttonStartLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_user_logout_check);
        initViews();
        loadData();
    }

    private void initViews() {
        setHeaderTextViewTitle(getResources().getString(R.string.account_user_logout_select_check_method));
        linearLayoutStep1 = findViewById(R.id.linearLayoutStep1);
        linearLayoutStep2 = findViewById(R.id.linearLayoutStep2);
        textViewPhoneCheck = findViewById(R.id.textViewPhoneCheck);
        textViewEmailCheck = findViewById(R.id.textViewEmailCheck);
        textViewUserPhoneEmail = findViewById(R.id.textViewUserPhoneEmail);
        editTextEnterCode = findViewById(R.id.editTextEnterCode);
        imageViewClose = findViewById(R.id.imageViewClose);
        buttonSendCode = findViewById(R.id.buttonSendCode);
        buttonStartLogout = findViewById(R.id.buttonStartLogout);

        // Starts on the method-choice step; the clear icon stays hidden until the code field has
        // text.
        linearLayoutStep1.setVisibility(View.VISIBLE);
        linearLayoutStep2.setVisibility(View.GONE);
        imageViewClose.setVisibility(View.GONE);

        getHeaderButtonLeft().setOnClickListener(myOnClickListener);
        textViewPhoneCheck.setOnClickListener(myOnClickListener);
        textViewEmailCheck.setOnClickListener(myOnClickListener);
        imageViewClose.setOnClickListener(myOnClickListener);
        buttonStartLogout.setOnClickListener(myOnClickListener);
        buttonSendCode.setOnClickListener(myOnClickListener);
        editTextEnterCode.addTextChangedListener(myTextWatcher);
    }

    /**
     * Picks one of four cases from the stored contacts: both present shows both choices and waits;
     * only mobile or only email skips the choice and sends a code at once; neither hides both
     * choices and leaves step 1 shown.
     */
    private void loadData() {
        userMobile = AppSharedPreferences.getInstance().getUserMobile();
        userEmail = AppSharedPreferences.getInstance().getUserEmail();
        // Reset here because goBackForResult calls loadData again when returning to step 1.
        isTwoStyleShow = false;
        if(!TextUtils.isEmpty(userMobile) && !TextUtils.isEmpty(userEmail)) {
            textViewPhoneCheck.setText(getResources().getString(R.string.account_user_logout_phone_check) + "(" + formatMobile() + ")");
            textViewEmailCheck.setText(getResources().getString(R.string.account_user_logout_email_check) + "(" + formatEmail() + ")");
            textViewPhoneCheck.setVisibility(View.VISIBLE);
            textViewEmailCheck.setVisibility(View.VISIBLE);
            isTwoStyleShow = true;
        } else if(!TextUtils.isEmpty(userMobile) && TextUtils.isEmpty(userEmail)) {
            textViewPhoneCheck.setText(getResources().getString(R.string.account_user_logout_phone_check) + "(" + formatMobile() + ")");
            textViewPhoneCheck.setVisibility(View.VISIBLE);
            textViewEmailCheck.setVisibility(View.GONE);
            sendMobileSMS();
        } else if(TextUtils.isEmpty(userMobile) && !TextUtils.isEmpty(userEmail)) {
            textViewEmailCheck.setText(getResources().getString(R.string.account_user_logout_email_check) + "(" + formatEmail() + ")");
            textViewEmailCheck.setVisibility(View.VISIBLE);
            textViewPhoneCheck.setVisibility(View.GONE);
            sendEmailSMS();
        } else {
            textViewUserPhoneEmail.setText("");
            textViewEmailCheck.setVisibility(View.GONE);
            textViewPhoneCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Moves to step 2 for phone verification and requests an SMS code; it is called by the phone
     * choice click or directly by loadData when only a mobile is stored.
     */
    private void sendMobileSMS() {
        //通过像短信方式
        boolSelectPhoneCheck = true;
        textViewUserPhoneEmail.setText(formatMobile());
        setHeaderTextViewTitle(getResources().getString(R.string.account_user_logout_check));
        linearLayoutStep1.setVisibility(View.GONE);
        linearLayoutStep2.setVisibility(View.VISIBLE);
        sendMobileCheckCode(userMobile, "SMS_CANCEL_ACCOUNT");
    }

    /**
     * Keeps the first three characters and everything from index 9 onward, so "13812345678" shows
     * as "138****78"; a mobile shorter than 9 characters makes substring throw.
     */
    private String formatMobile() {
        return String.format("%s****%s", userMobile.substring(0, 3), userMobile.substring(9));
    }

    /**
     * Email counterpart of sendMobileSMS: clears boolSelectPhoneCheck so resends and startLogout
     * use the email path.
     */
    private void sendEmailSMS() {
        //邮件验证
        boolSelectPhoneCheck = false;
        textViewUserPhoneEmail.setText(formatEmail());
        setHeaderTextViewTitle(getResources().getString(R.string.account_user_logout_check));
        linearLayoutStep1.setVisibility(View.GONE);
        linearLayoutStep2.setVisibility(View.VISIBLE);
        sendEmailCheckCode(userEmail, "EMAIL_CANCEL_ACCOUNT");
    }

    private String formatEmail() {
        //user@mail.example,处理后显示为：u****@mail.example
        return String.format("%s****%s", userEmail.substring(0, 1), userEmail.substring(userEmail.lastIndexOf("@")));
    }

    /**
     * Drives the resend countdown one second per step: each MSG_TIMING stores the count, waits
     * 1000 ms, decrements, and either relabels the button and posts the new count or posts
     * MSG_END_TIMING. Starting from 120, the label reads 119 after the first second, and the
     * message sent when the count reaches 0 is MSG_END_TIMING.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMING:
                    intLeftMinute = (Integer) msg.obj;
                    // The delayed runnable runs on this handler's thread, so it can update
                    // buttonSendCode directly.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            --intLeftMinute;
                            if (intLeftMinute > 0) {
                                // The button only becomes unclickable at the first tick, one
                                // second after the countdown starts.
                                buttonSendCode.setClickable(false);
                                buttonSendCode.setText(String.format("%ds %s",intLeftMinute,getResources().getString(R.string.resend)));

                                Integer i = intLeftMinute;
                                obtainMessage(MSG_TIMING, i).sendToTarget();
                            } else {
                                obtainMessage(MSG_END_TIMING).sendToTarget();
                            }
                        }
                    }, 1000);
                    break;

                // Ends the countdown so the user can request another code.
                case MSG_END_TIMING:
                    buttonSendCode.setClickable(true);
                    buttonSendCode.setText(getString(R.string.resend));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes every pending countdown runnable and message, so no tick touches the views after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonLeft:
                    // The header back button behaves like the system back key.
                    goBackForResult(false);
                    break;

                case R.id.textViewPhoneCheck:
                    sendMobileSMS();
                    break;

                case R.id.textViewEmailCheck:
                    sendEmailSMS();
                    break;

                case R.id.imageViewClose:
                    editTextEnterCode.setText("");
                    break;

                case R.id.buttonStartLogout:
                    // The code is trimmed first, so input made only of spaces counts as empty and
                    // shows the hint toast instead of calling the server.
                    String code = editTextEnterCode.getText().toString().trim();
                    if(TextUtils.isEmpty(code)) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.account_mobile_sms_hint));
                    } else {
                        startLogout(code);
                    }
                    break;

                case R.id.buttonSendCode:
                    // Resends to whichever method was last chosen; the countdown keeps this button
                    // unclickable until MSG_END_TIMING.
                    if(boolSelectPhoneCheck) {
                        sendMobileCheckCode(userMobile, "SMS_CANCEL_ACCOUNT");
                    } else {
                        sendEmailCheckCode(userEmail, "EMAIL_CANCEL_ACCOUNT");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The local named mobile holds the entered code; the clear icon shows only while the
            // trimmed code is non-empty.
            String mobile = editTextEnterCode.getText().toString().trim();
            if(TextUtils.isEmpty(mobile)) {
                imageViewClose.setVisibility(View.GONE);
            } else {
                imageViewClose.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Requests an SMS code for the given event type. The loading indicator is hidden in both
     * callbacks. A successful response starts the 120-second countdown, a failed one goes to
     * AppException.handleAccountException, and an unparseable one shows the generic error toast.
     */
    private void sendMobileCheckCode(String phone, String eventType) {
        // Returns before showing the loading indicator, so a failed network check leaves nothing
        // to hide.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showLoadingProgressPublic();
        BaseAPI.sendVerificationCode_Phone(this, phone, eventType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "sendVerificationCode_Phone onSuccess = " + result);
                hideLoadingProgressPublic();
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        // 120 is the countdown length in seconds, passed boxed as msg.obj for the
                        // handler to cast back to Integer.
                        mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.account_mobile_sms_success));
                    } else {
                        AppException.handleAccountException(AccountUserLogoutCheckActivity.this, response);
                    }
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "sendVerificationCode_Phone onError = " + ex.getMessage());
                hideLoadingProgressPublic();
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * Same flow as sendMobileCheckCode but through the email endpoint; success also starts a
     * 120-second countdown.
     */
    private void sendEmailCheckCode(String mail, String eventType) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showLoadingProgressPublic();
        BaseAPI.sendVerificationCode_Email(this, mail, eventType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.e(TAG, "sendVerificationCode_Email onSuccess = " + result);
                hideLoadingProgressPublic();
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.account_mobile_sms_success));
                    } else {
                        AppException.handleAccountException(AccountUserLogoutCheckActivity.this, response);
                    }
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "sendVerificationCode_Email onError = " + ex.getMessage());
                hideLoadingProgressPublic();
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * Submits the entered code to cancel the account. The type is 1 for phone and 2 for email,
     * taken from boolSelectPhoneCheck. Success opens the confirmation dialog, a failed response
     * goes to the shared account error handler, and a null parse shows the generic error toast.
     */
    private void startLogout(String strCode) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showLoadingProgressPublic();
        int type = 1;
        if(!boolSelectPhoneCheck) {
            type = 2;
        }
        BaseAPI.userCancel(this, type, strCode, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.e(TAG, "userCancel onSuccess = " + result);
                hideLoadingProgressPublic();
                // This response is parsed as PublicResponse, unlike the PublicResponseJSON used
                // for the code requests.
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        showLogoutSuccessDialog();
                    } else {
                        AppException.handleAccountException(AccountUserLogoutCheckActivity.this, response);
                    }
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "userCancel onError = " + ex.getMessage());
                hideLoadingProgressPublic();
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * The confirm button clears login info and finishes with RESULT_OK. The other button only
     * dismisses the dialog and leaves the screen open.
     */
    private void showLogoutSuccessDialog() {
        MikyouCommonDialog commonDialog = new MikyouCommonDialog(this,"",getResources().getString(R.string.account_user_logout_success),getResources().getString(R.string.ok),false,true);
        commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                commonDialog.dismissDialog();
                //注销成功后退出登陆
                clearLoginInfo();
                goBackForResult(true);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                commonDialog.dismissDialog();
            }
        });
        commonDialog.showDialog();
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    /**
     * With success, sets RESULT_OK and finishes. Otherwise, if both methods exist and step 2 is
     * shown, it returns to step 1 and reloads the choices without finishing. In every other case
     * it sets RESULT_CANCELED and finishes.
     */
    private void goBackForResult(boolean success) {
        try {
            if(success) {
                setResult(RESULT_OK);
            } else {
                // With a single method step 1 was skipped, so back from step 2 finishes the screen
                // instead.
                if(isTwoStyleShow && linearLayoutStep2.getVisibility() == View.VISIBLE) {
                    linearLayoutStep1.setVisibility(View.VISIBLE);
                    linearLayoutStep2.setVisibility(View.GONE);
                    // Reloading with both contacts present sends no code; it only rebuilds the two
                    // choice labels.
                    loadData();//重新加载数据
                    return;
                }
                setResult(RESULT_CANCELED);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
