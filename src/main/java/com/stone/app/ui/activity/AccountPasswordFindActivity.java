/*
 * Runs a three-step password recovery screen. The user enters an account, which is sorted into
 * mobile or email, and the server is asked to send a code. A successful mobile send moves to step
 * two, where the SMS code is checked. Success there leads to step three, where a new password is
 * validated locally and submitted; a successful email send instead shows a dialog and closes.
 * intOperationStep is the shared state that checkStepUI turns into which of three panels is
 * visible, and strUserName, captured at step one, is reused by every later request. One handler
 * runs the resend countdown and a second repeats a send after the server answers with a
 * server-jump code.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.BaseURL;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

public class AccountPasswordFindActivity extends BaseActivity {


    private Context mContext;
    /**
     * Written by a successful mobile send, a successful SMS check and the on-screen back button;
     * checkStepUI must be called after each change, because the panels only follow this value when
     * it runs.
     */
    private int intOperationStep = 1;//1-第一步：寻找账号；2-第二步：输入验证码，3-第三步：重设新的密码

    private int intAccountType = 1;//1-手机号码，2-邮箱，3-非法帐号格式

    private EditText editTextUserName;
    private EditText editTextPassword;
    private EditText editTextSMS;

    private ImageView imageViewUserNameClear;
    private ImageView imageViewPasswordClear;
    private ImageView imageViewSMSClear;

    private TextView textViewSMS_Mobile;

    private Button buttonBindNext1;
    private Button buttonBindNext2;
    private Button buttonResetPassword;

    private Button buttonSendSMS;

    /**
     * Account text stored untrimmed when the step-one button is pressed; the resend button, the
     * SMS check, the reset request and the server-jump retry all reuse it instead of re-reading
     * editTextUserName, so it is null until step one has been attempted.
     */
    private String strUserName;

    /**
     * Shows a field's clear icon only while that field has focus and holds non-blank text;
     * whitespace alone counts as empty because of trim(), and losing focus always hides the icon.
     */
    private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.editTextPassword:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                            imageViewPasswordClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    break;

                case R.id.editTextSMS:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
                            imageViewSMSClear.setVisibility(View.GONE);
                        } else {
                            imageViewSMSClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewSMSClear.setVisibility(View.GONE);
                    }
                    break;

                case R.id.editTextUserName:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextUserName.getText().toString().trim())) {
                            imageViewUserNameClear.setVisibility(View.GONE);
                        } else {
                            imageViewUserNameClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    }
                    break;


                default:
                    break;
            }
        }
    };

    //文本监听
    public class myOnEditTextWatcher implements TextWatcher {

        /**
         * The input this watcher was attached to; afterTextChanged switches on its id, so one
         * class serves all three inputs.
         */
        private EditText view;

        public myOnEditTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Keeps the clear icon in step with the content while typing, using the same trimmed-empty
         * rule as the focus listener, but without checking focus.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.editTextPassword:
                    if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.editTextSMS:
                    if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
                        imageViewSMSClear.setVisibility(View.GONE);
                    } else {
                        imageViewSMSClear.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.editTextUserName:
                    if (TextUtils.isEmpty(editTextUserName.getText().toString().trim())) {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    } else {
                        imageViewUserNameClear.setVisibility(View.VISIBLE);
                    }
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Emptying a field triggers its text watcher, which then hides the matching clear icon, so no
     * visibility change is needed here.
     */
    private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageViewPasswordClear:
                    editTextPassword.setText("");
                    break;
                case R.id.imageViewSMSClear:
                    editTextSMS.setText("");
                    break;
                case R.id.imageViewUserNameClear:
                    editTextUserName.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run after setContentLayout, since every findViewById call looks in the
        // layout set here.
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_account_password_find);

        mContext = this;

        hideBaseHeader();

        initViews();
    }

    @Override
    public void onBackPressed() {
        // The system back key always cancels and closes the screen, whatever the step, unlike the
        // on-screen back button, which steps back one panel.
        goBackForResult(false);
    }

    private void initViews() {

        // 头部

        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_find));

        // Steps back one panel: from step 3 to step 2, and from step 2 to step 1. In steps 2 and 3
        // it zeroes intLeftMinute, so a running countdown's next tick decrements to -1, sends
        // MSG_END_TIMING and re-enables the resend button.
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intOperationStep == 1) {
                    goBackForResult(false);
                } else if (intOperationStep == 2) {
                    GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_find));
                    intOperationStep = 1;
                    intLeftMinute = 0;
                    checkStepUI();
                } else if (intOperationStep == 3) {
                    GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_find));
                    intOperationStep = 2;
                    intLeftMinute = 0;
                    checkStepUI();
                }
            }
        });

        // INVISIBLE rather than GONE keeps the close button's space in the layout while hiding it.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        ((CheckBox) findViewById(R.id.checkBoxShowPassWord)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                if (isChecked) {
                    // 显示
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                } else {
                    // 隐藏
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
                // Puts the cursor back at the end of the password after the input type changes.
                editTextPassword.setSelection(editTextPassword.getText().toString().length());
            }
        });

        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        editTextSMS = (EditText) findViewById(R.id.editTextSMS);
        GCViewUtils.setEditTextHintSize(mContext, editTextUserName);
        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
        GCViewUtils.setEditTextHintSize(mContext, editTextSMS);

        imageViewUserNameClear = (ImageView) findViewById(R.id.imageViewUserNameClear);
        imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);
        imageViewSMSClear = (ImageView) findViewById(R.id.imageViewSMSClear);


        editTextUserName.addTextChangedListener(new myOnEditTextWatcher(editTextUserName));
        editTextUserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
        // Clear icons start hidden; the watchers and the focus listener show them once a focused
        // field has text.
        imageViewUserNameClear.setVisibility(View.GONE);

        editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
        editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordClear.setVisibility(View.GONE);

        editTextSMS.addTextChangedListener(new myOnEditTextWatcher(editTextSMS));
        editTextSMS.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewSMSClear.setOnClickListener(myOnEditTextClearListener);
        imageViewSMSClear.setVisibility(View.GONE);

        textViewSMS_Mobile = (TextView) findViewById(R.id.textViewSMS_Mobile);

        buttonBindNext1 = (Button) findViewById(R.id.buttonBindNext1);
        buttonBindNext2 = (Button) findViewById(R.id.buttonBindNext2);
        buttonResetPassword = (Button) findViewById(R.id.buttonResetPassword);

        buttonSendSMS = (Button) findViewById(R.id.buttonSendSMS);
        buttonSendSMS.setOnClickListener(myOnClickListener);

        buttonBindNext1.setOnClickListener(myOnClickListener);
        buttonBindNext2.setOnClickListener(myOnClickListener);
        buttonResetPassword.setOnClickListener(myOnClickListener);

        // intOperationStep starts at 1, so the first panel is shown.
        checkStepUI();

    }

    /**
     * Handles the four action buttons; each one validates only what its step needs and then starts
     * the matching server request.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.buttonBindNext1:
                    // The raw text is kept, so surrounding spaces reach the mobile and email
                    // checks and the server unchanged.
                    strUserName = editTextUserName.getText().toString();
                    if (TextUtils.isEmpty(strUserName)) {
                        GCToastUtils.showToastPublic(getString(R.string.account_username_hint2));
                    } else {
                        checkPhoneOrEmail(strUserName);
                    }
                    break;

                case R.id.buttonSendSMS:
                    // Resend always uses the mobile request with strUserName from step one. Step
                    // two, where this button lives, is reached only after a mobile send succeeded.
                    userSendSMS_Mobile(mContext, strUserName, "3");
                    break;

                case R.id.buttonBindNext2:
                    //验证码验证
                    String strSMS = editTextSMS.getText().toString();
                    if (TextUtils.isEmpty(strSMS)) {

                        GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));

                    } else {
                        // No length or format check is done on the code here; the server decides
                        // whether it is valid.
                        userCheckSMS(mContext, strUserName, strSMS);
                    }
                    break;

                case R.id.buttonResetPassword:

                    //重设密码
                    String strPassword = editTextPassword.getText().toString();
                    if (TextUtils.isEmpty(strPassword)) {

                        GCToastUtils.showToastPublic(getString(R.string.account_password_edit_new_hint));

                    } else {

                        // Bounds are inclusive: a 5-character entry gets the length message, while
                        // 6 or 21 characters go on to the format check, and 22 fails here.
                        if (strPassword.length() < 6 || strPassword.length() > 21) {
                            GCToastUtils.showToastPublic(getString(R.string.account_password_length_error));
                        } else {

                            // The same 6 and 21 bounds are passed to checkPasswordFormat, whose
                            // character rules live in GCStringUtils.
                            if (!GCStringUtils.checkPasswordFormat(strPassword, 6, 21)) {
                                GCToastUtils.showToastPublic(getString(R.string.account_password_format_error));
                            } else {

                                // Hides the soft keyboard before submitting the new password.
                                GCInputKeyBoardUtils.hideSoftInput(AccountPasswordFindActivity.this);

                                userPasswordFind(mContext, strUserName, strPassword);
                            }

                        }
                    }
                    break;


                default:
                    break;
            }

        }
    };


    //操作step
    private void checkStepUI() {

        //step1
        if (intOperationStep == 1) {
            // At most one of the three panels is visible for steps 1 to 3; any other step value
            // leaves the panels as they were.
            findViewById(R.id.viewBindStep1).setVisibility(View.VISIBLE);
            findViewById(R.id.viewBindStep2).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep3).setVisibility(View.GONE);
        }

        //step2
        if (intOperationStep == 2) {
            findViewById(R.id.viewBindStep1).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep2).setVisibility(View.VISIBLE);
            findViewById(R.id.viewBindStep3).setVisibility(View.GONE);


        }

        //step3
        if (intOperationStep == 3) {
            findViewById(R.id.viewBindStep1).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep2).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep3).setVisibility(View.VISIBLE);

        }

    }

    //账号反验证
    private void checkPhoneOrEmail(String strAccount) {
        // Mobile is tested first, so a string that passes both checks takes the mobile route.
        // Zeroing intLeftMinute before the send lets a successful reply start a fresh countdown.
        if (GCStringUtils.isMobile(strAccount)) {
            //手机验证
            intAccountType = 1;
            intLeftMinute = 0;
            userSendSMS_Mobile(mContext, strAccount, "3");
        } else if (GCStringUtils.isEmail(strAccount)) {
            //邮箱验证
            intAccountType = 2;
            intLeftMinute = 0;
            userSendSMS_Email(mContext, strAccount, "3");
        } else {
            //非法帐号格式
            intAccountType = 3;
            // An invalid account only shows a toast; no request is made and the screen stays on
            // step one.
            GCToastUtils.showToastPublic(getString(R.string.account_username_error));
        }
    }


    /**
     * Holds seconds left on the resend countdown, despite the name. Each tick decrements it, and
     * zeroing it from elsewhere ends the countdown at the next tick.
     */
    private int intLeftMinute = 0;//定时结束时间
    private final int MSG_TIMING = 1;//定时了
    private final int MSG_END_TIMING = 2;//定时完成
    /**
     * Runs the countdown by chaining messages: each MSG_TIMING stores the remaining seconds, then
     * posts a one-second runnable that decrements and either sends MSG_TIMING again or
     * MSG_END_TIMING. Starting from 120, the button reads "119s" after one second, and after 120
     * seconds the value reaches 0 and the button is re-enabled. Built on the thread that creates
     * the activity, so these view updates run there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMING://发送短信后倒计时（120s）
                    // Reloads the count from the message, which carries the value the previous
                    // tick left (120 on the first message).
                    intLeftMinute = (Integer) msg.obj;
                    Handler handler = this;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intLeftMinute--;
                            // Only values above zero keep the button disabled and schedule another
                            // tick; 0 or below ends the chain.
                            if (intLeftMinute > 0) {
                                GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
                                buttonSendSMS.setClickable(false);//禁止点击
                                buttonSendSMS.setText(String.format("%ds %s", intLeftMinute, getString(R.string.resend)));

                                Message message = obtainMessage(MSG_TIMING, intLeftMinute);
                                message.sendToTarget();
                            } else {
                                obtainMessage(MSG_END_TIMING).sendToTarget();
                            }
                        }
                    }, 1000);
                    break;
                case MSG_END_TIMING://定时完成
                    buttonSendSMS.setText(getString(R.string.resend));
                    GCViewUtils.setViewAlpha(buttonSendSMS, 1.0f);
                    buttonSendSMS.setClickable(true);//允许点击
                    break;
                default:
                    break;
            }
        }
    };

    //手机短信
    private void userSendSMS_Mobile(Context mContext, final String strMobile, String strOperateType) {

        // When checkNetworkAvailable returns false nothing is sent, no loading indicator is shown
        // and the step stays unchanged.
        if (!checkNetworkAvailable(true)) {
            return;
        }

        showLoadingProgressPublic();

        BaseAPI.userSendSMS_Mobile(mContext, strMobile, strOperateType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();

                // A null parse result falls through to the generic error toast at the end of this
                // method.
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        // Only a successful mobile send advances to step two. A resend while
                        // already in step two also lands here and restarts the countdown.
                        intOperationStep = 2;

                        GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
                        buttonSendSMS.setClickable(false);//禁止点击

                        //开启倒计时
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();

                        checkStepUI();

                        // Shows the account the code was sent to on the step-two panel.
                        textViewSMS_Mobile.setText(strMobile);

                    } else if (response.getCode().equalsIgnoreCase("680013") || response.getCode().equalsIgnoreCase("680016")) {

                        // Server error codes are compared case-insensitively; each pair here and
                        // below maps to one message.
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));

                    } else if (response.getCode().equalsIgnoreCase("680027") || response.getCode().equalsIgnoreCase("680021")) {

                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_inactive_error));
                    } else if (response.getCode().equalsIgnoreCase(BaseURL.RESPONSE_CODE_SERVER_JUMP)) {

                        // A server-jump reply is followed only while intServerSkipTimes is 0. The
                        // payload from getRs is decrypted with the key held in
                        // AppSharedPreferences and parsed as NewUserInfoAllModel to get a server
                        // code.
                        if (intServerSkipTimes < 1) {

                            // 解密返回数据
                            String decrypt = GCRsaEncryptUtils.decryptByPublicKey(response.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey());

                            NewUserInfoAllModel userAllInfoSetModel = JSON.parseObject(decrypt, NewUserInfoAllModel.class);

                            if (userAllInfoSetModel != null) {
                                // The loading indicator is shown again because this reply already
                                // hid it and a repeated request follows.
                                showLoadingProgressPublic();

                                // After the server code is handed to startTaskAuthServerLink,
                                // message 333 on handler repeats the send 300 ms later.
                                BaseActivity.startTaskAuthServerLink(userAllInfoSetModel.getServerCode());

                                handler.sendEmptyMessageDelayed(333, 300);
                            } else {

                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }

                        } else {
                            // Once a retry has been made, further jump replies only show the
                            // generic error.
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }

                    } else {
                        // Remaining failure codes go to the shared account error handler.
                        AppException.handleAccountException(mContext, response);
                    }

                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or callback failures hide the indicator, log the message and leave the
                // step unchanged.
                hideLoadingProgressPublic();

                GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));

            }

        });
    }


    //邮箱短信
    private void userSendSMS_Email(Context mContext, final String strMobile, String strOperateType) {

        // Same network gate as the mobile send; nothing is requested when it fails.
        if (!checkNetworkAvailable(true)) {
            return;
        }

        showLoadingProgressPublic();

        BaseAPI.userSendSMS_Email(mContext, strMobile, strOperateType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();

                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {

                        // Email accounts never reach steps two and three; a successful send shows
                        // a dialog whose OK closes the screen.
                        showEmailPasswordFind();

                    } else if (response.getCode().equalsIgnoreCase("680013") || response.getCode().equalsIgnoreCase("680016")) {

                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));

                    } else if (response.getCode().equalsIgnoreCase("680027") || response.getCode().equalsIgnoreCase("680021")) {

                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_inactive_error));
                    } else if (response.getCode().equalsIgnoreCase(BaseURL.RESPONSE_CODE_SERVER_JUMP)) {

                        if (intServerSkipTimes < 1) {

                            // 解密返回数据
                            String decrypt = GCRsaEncryptUtils.decryptByPublicKey(response.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey());

                            NewUserInfoAllModel userAllInfoSetModel = JSON.parseObject(decrypt, NewUserInfoAllModel.class);

                            if (userAllInfoSetModel != null) {
                                showLoadingProgressPublic();

                                // Same server-jump handling as the mobile send; the retry through
                                // handler re-detects whether strUserName is mobile or email.
                                BaseActivity.startTaskAuthServerLink(userAllInfoSetModel.getServerCode());

                                handler.sendEmptyMessageDelayed(333, 300);
                            } else {

                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }

                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }

                    } else {
                        // Remaining failure codes go to the shared account error handler.
                        AppException.handleAccountException(mContext, response);
                    }

                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();

                GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));

            }

        });
    }

    //弹出邮件找回密码提示确认
    private void showEmailPasswordFind() {

        // Any exception while building or showing the dialog is only printed, leaving the screen
        // open on step one.
        try {

            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.account_email_send_find_success));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    goBackForResult(false);

                }
            });

            CustomDialog dialog = builder.create();
            // Not cancelable, so OK is the only way out, and it closes the screen with a cancelled
            // result.
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    //短信验证
    private void userCheckSMS(Context mContext, final String mobile, final String smsCode) {
        showLoadingProgressPublic();

        // Sends the step-one account together with the entered code; the reply decides whether
        // step three opens.
        BaseAPI.userCheckSMS(mContext, mobile, smsCode, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();

                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {

                        // Success moves to step three, zeroes intLeftMinute so a running countdown
                        // stops at its next tick, and retitles the screen; any failure stays on
                        // step two.
                        intOperationStep = 3;
                        intLeftMinute = 0;
                        checkStepUI();
                        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_reset));
                    } else {
                        // A rejected code goes to the shared account error handler, and the user
                        // can edit and resubmit.
                        AppException.handleAccountException(mContext, response);
                    }

                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();

                GCLogUtils.e("userCheckSMS", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));


            }

        });
    }

    //重设密码
    private void userPasswordFind(Context mContext, final String mobile, final String strPassword) {
        // Without a network the reset is not sent and step three stays open.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showLoadingProgressPublic();

        // Sends the step-one account and the new password as entered; the password has already
        // passed the length and format checks.
        BaseAPI.userPasswordFind(mContext, mobile, strPassword, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();

                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {

                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_reset_success));

                        // RESULT_OK tells the calling screen the password was changed.
                        goBackForResult(true);
                    } else {
                        AppException.handleAccountException(mContext, response);
                    }

                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();

                GCLogUtils.e("userPasswordFind", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));


            }

        });
    }

    /***
     * 返回结果
     */
    private void goBackForResult(boolean isOK) {
        try {
            // Zeroing intLeftMinute ends a running countdown at its next tick. The caller gets
            // RESULT_OK with an empty Intent when isOK is true, or RESULT_CANCELED otherwise, and
            // AppManager closes this activity; exceptions are printed and swallowed.
            intLeftMinute = 0;
            if (isOK) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts retries made after a server-jump reply; the send callbacks follow a jump only while
     * this is 0, and nothing in this class lowers it.
     */
    private int intServerSkipTimes = 0;

    /**
     * Handles message 333 posted by the send callbacks: it counts the retry and repeats the send
     * for strUserName.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 333) {
                // 重新请求接口
                intServerSkipTimes++;

                // Re-detects mobile versus email in the same order as checkPhoneOrEmail; a value
                // matching neither is dropped without a message.
                if (GCStringUtils.isMobile(strUserName)) {
                    //手机验证
                    intAccountType = 1;
                    userSendSMS_Mobile(mContext, strUserName, "3");

                } else if (GCStringUtils.isEmail(strUserName)) {
                    //邮箱验证
                    intAccountType = 2;
                    userSendSMS_Email(mContext, strUserName, "3");
                }

            }
        }
    };


}
