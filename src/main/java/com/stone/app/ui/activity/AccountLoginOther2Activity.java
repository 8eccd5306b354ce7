/*
 * Lets a user who signed in through an external provider bind that identity to an existing account
 * by typing its account name and password. onCreate copies the provider type, user id, name, icon
 * and union id from the launching Intent into fields, and initViews wires the inputs, their clear
 * icons, the password visibility toggle and the bind button. A bind press validates both inputs,
 * hides the keyboard and calls userLoginThirdBindLogin, whose callback saves login details to
 * shared preferences and, on success, stores the decrypted user info and finishes with RESULT_OK.
 * Back navigation finishes with RESULT_CANCELED, and the loading indicator shown during a request
 * is hidden by the callback or by two event bus codes.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.BaseURL;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 账号绑定、登录的界面
 *
 **/
public class AccountLoginOther2Activity extends BaseActivity {

    private Context mContext;
    /**
     * Intent extra keys the caller must use; getStringExtra returns null for a missing key, so an
     * absent extra replaces the matching field's "" default with null.
     */
    public static String LOGIN_OTHER_TYPE = "login_other_type";
    public static String LOGIN_OTHER_USER_ID = "login_other_user_id";
    public static String LOGIN_OTHER_USER_NAME = "login_other_user_name";
    public static String LOGIN_OTHER_USER_ICON = "login_other_user_icon";
    public static String LOGIN_OTHER_WEIXIN_UNIONID = "login_other_weixin_unionid";
    private String strLoginType = "";
    private String strLoginUserId = "";
    private String strLoginUserName = "";
    private String strLoginUserIcon = "";

    private String m_strLoginWeixinQQ_unionId = "";//微信登录的唯一id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_login_other2);
        mContext = this;

        // Extras are read once here, and the same field values are passed unchanged to
        // userLoginThirdBindLogin on every bind press.
        strLoginType = getIntent().getStringExtra(LOGIN_OTHER_TYPE);
        strLoginUserId = getIntent().getStringExtra(LOGIN_OTHER_USER_ID);
        strLoginUserName = getIntent().getStringExtra(LOGIN_OTHER_USER_NAME);
        strLoginUserIcon = getIntent().getStringExtra(LOGIN_OTHER_USER_ICON);
        m_strLoginWeixinQQ_unionId = getIntent().getStringExtra(LOGIN_OTHER_WEIXIN_UNIONID);

        hideBaseHeader();

        initViews();
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path as the header back button, so the activity is closed
        // through AppManager with RESULT_CANCELED.
        goBackForResult(false);
    }

    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_account));

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });

        // INVISIBLE rather than GONE, so the close button still takes its place in the layout.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);


        // The inputs and clear icons must be assigned before any listener fires, because the
        // watchers and the focus and clear listeners read these fields directly rather than their
        // arguments.
        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);

        GCViewUtils.setEditTextHintSize(mContext, editTextUserName);
        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);

        imageViewUserNameClear = (ImageView) findViewById(R.id.imageViewUserNameClear);
        imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);

        // Each watcher keeps its own EditText so afterTextChanged can switch on its id, while one
        // shared focus listener and one shared clear listener tell the two inputs apart by view
        // id.
        editTextUserName.addTextChangedListener(new myOnEditTextWatcher(editTextUserName));
        editTextUserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);

        imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
        // Clear icons start hidden and appear only once their input holds non-blank text.
        imageViewUserNameClear.setVisibility(View.GONE);

        editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
        editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);

        imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordClear.setVisibility(View.GONE);

        CheckBox checkBoxShowPassWord = (CheckBox) findViewById(R.id.checkBoxShowPassWord);
        checkBoxShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The visible-password variation shows the characters; the unchecked branch
                    // switches back to the masked password variation.
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Places the cursor after the last character once the input type changes; for a
                // 6-character password the selection becomes index 6.
                editTextPassword.setSelection(editTextPassword.getText()
                        .toString().length());
            }
        });

        buttonBindNow = (Button) findViewById(R.id.buttonBindNow);
        buttonBindNow.setOnClickListener(myOnClickListener);

    }
    /**
     * Returns the hint text for the first empty input, account checked before password, or "" when
     * both are filled, and the caller shows any non-empty result as a toast. For ("", "x") it
     * returns the username hint, for ("a", "") the password hint. TextUtils.isEmpty does not trim,
     * so whitespace-only input passes here, unlike the trimmed checks behind the clear icons.
     */
    private String checkAccountAndPwd(String strAccount, String strPwd) {
        String strMsg = "";

        if (TextUtils.isEmpty(strAccount)) {
            strMsg = getString(R.string.account_username_hint2);
        } else if (TextUtils.isEmpty(strPwd)) {
            strMsg = getString(R.string.account_password_hint);
        }
        return strMsg;
    }
    private EditText editTextUserName, editTextPassword;
    private ImageView imageViewUserNameClear, imageViewPasswordClear;
    private Button buttonBindNow;

    /**
     * Text watcher bound to one input; only afterTextChanged acts, keeping that input's clear icon
     * in step with its content.
     */
    public class myOnEditTextWatcher implements TextWatcher {

        private EditText view;

        public myOnEditTextWatcher(EditText view) {
            super();
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Visibility follows the trimmed text, so typing only spaces such as "   " keeps the
            // icon hidden.
            switch (view.getId()) {
                case R.id.editTextUserName:
                    if (TextUtils.isEmpty(editTextUserName.getText().toString()
                            .trim())) {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    } else {
                        imageViewUserNameClear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.editTextPassword:
                    if (TextUtils.isEmpty(editTextPassword.getText().toString()
                            .trim())) {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * On gaining focus an input shows its clear icon only if its trimmed text is non-empty; on
     * losing focus the icon is always hidden.
     */
    private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.editTextUserName:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextUserName.getText()
                                .toString().trim())) {
                            imageViewUserNameClear.setVisibility(View.GONE);
                        } else {
                            imageViewUserNameClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    }
                    break;
                case R.id.editTextPassword:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPassword.getText()
                                .toString().trim())) {
                            imageViewPasswordClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Setting the text to "" fires the watcher, which then hides the same clear icon.
     */
    private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewUserNameClear:
                    editTextUserName.setText("");
                    break;
                case R.id.imageViewPasswordClear:
                    editTextPassword.setText("");
                    break;
            }
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonBindNow:
                    // The analytics event is recorded on every press, before validation, so
                    // presses rejected by checkAccountAndPwd are counted too.
                    setUmengDataAnalysis("ACCOUNT_BIND_EXIST_BIND_OK");
                    // Raw, untrimmed text is validated and sent, so surrounding spaces reach the
                    // server.
                    final String strUserName = editTextUserName.getText().toString();
                    final String strPwd = editTextPassword.getText().toString();
                    String strMsg = checkAccountAndPwd(strUserName, strPwd);
                    if (!TextUtils.isEmpty(strMsg)) {
                        GCToastUtils.showToastPublic(strMsg);
                        return;
                    }

                    // The keyboard is hidden only after validation passes; on failure it stays up
                    // so the user can correct the input.
                    GCInputKeyBoardUtils.hideSoftInput(AccountLoginOther2Activity.this);

                    userLoginThirdBindLogin(mContext, strLoginType, strLoginUserId,strLoginUserName,strLoginUserIcon,m_strLoginWeixinQQ_unionId, strUserName, strPwd);

                    break;
            }
        }
    };

    //---------------------------第三方绑定登录接口开始--------------------------------------------------------
    private void userLoginThirdBindLogin(Context context, final String strLoginType, final String strLoginUserId,final String strLoginUserName,final String strLoginUserIcon,final String strWeixinUnionId,final String strLoginName, final String strPassword) {
        // Shown before the request; onSuccess and onError hide it as their first step, although
        // the server-jump branch shows it again.
        showLoadingProgressPublic();

        BaseAPI.userLoginThirdBindLogin(context, strLoginType, strLoginUserId,strLoginUserName,strLoginUserIcon,strWeixinUnionId,strLoginName, strPassword, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();

                // A response that parses to null ends with the generic error toast, and nothing is
                // written to preferences.
                PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                if (publicResponse == null) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    return;
                }

                // Written for every parsed response, before success is checked, so failed attempts
                // also overwrite the stored login name, type, openId and unionId; the password key
                // gets an empty string, not the typed password.
                AppSharedPreferences.getInstance().setStringValue("loginName", strLoginName);
                AppSharedPreferences.getInstance().setStringValue("password", "");
                AppSharedPreferences.getInstance().setStringValue("type", strLoginType);
                AppSharedPreferences.getInstance().setStringValue("openId", strLoginUserId);
                AppSharedPreferences.getInstance().setStringValue("unionId", strWeixinUnionId);

                if (publicResponse.isSuccess()) {

                    // The rs payload is decrypted with the decrypt key from the app params and
                    // parsed into NewUserInfoAllModel; a null model shows the generic error toast
                    // and leaves the activity open.
                    String strEncrypt = GCRsaEncryptUtils.decryptByPublicKey(publicResponse.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey());
                    NewUserInfoAllModel model = JSON.parseObject(strEncrypt, NewUserInfoAllModel.class);
                    if (model != null) {

                        //记录登录方式的统计
                        if (strLoginType.equalsIgnoreCase("qq")) {
                            setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
                        } else if (strLoginType.equalsIgnoreCase("weixin")) {
                            setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
                        } else if (strLoginType.equalsIgnoreCase("weibo")) {
                            setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
                        } else if (strLoginType.equalsIgnoreCase("facebook")) {
                            setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
                        } else if (strLoginType.equalsIgnoreCase("google")) {
                            setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
                        } else if (strLoginType.equalsIgnoreCase("linkedin")) {
                            setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
                        }

                        // Login status and full user info are saved only for a non-null model,
                        // whether or not the type string matched one of the analytics branches
                        // above; an unmatched type records no event.
                        AppSharedPreferences.getInstance().setUserLoginStatus(true);
                        AppSharedPreferences.getInstance().setUserInfoAll(model);

                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_success));

                        // RESULT_OK tells the caller the bind also logged the user in.
                        goBackForResult(true);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                } else if (publicResponse.getCode().equalsIgnoreCase(BaseURL.RESPONSE_CODE_SERVER_JUMP)) {

                    // Server-jump response: the payload is decrypted the same way, its server code
                    // is appended to the message and passed to startTaskAuthServerLink, and the
                    // loading indicator is shown again; within this class only onReceiveEvent
                    // hides it after that.
                    String strEncrypt = GCRsaEncryptUtils.decryptByPublicKey(publicResponse.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey());
                    NewUserInfoAllModel model = JSON.parseObject(strEncrypt, NewUserInfoAllModel.class);
                    if (model != null) {
                        GCToastUtils.showToastPublic(publicResponse.getMsg() + model.getServerCode());
                        showLoadingProgressPublic();
                        BaseActivity.startTaskAuthServerLink(model.getServerCode());
                    } else {
                        GCToastUtils.showToastPublic(publicResponse.getMsg());
                    }

                } else if (publicResponse.getCode().equalsIgnoreCase("680013")
                        || publicResponse.getCode().equalsIgnoreCase("680016")) {
                    //用户名或密码错误
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
                } else if (publicResponse.getCode().equalsIgnoreCase("680027")
                        || publicResponse.getCode().equalsIgnoreCase("680021")) {
                    //账号未激活
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_inactive_error));
                } else {
                    // Codes not matched above are passed to AppException.handleAccountException
                    // together with the whole response.
                    AppException.handleAccountException(mContext, publicResponse);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                // Network or callback failure: logs the message, shows the generic error and
                // leaves the activity open so the user can retry.
                GCLogUtils.e("userLoginThirdBindLogin", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }
    //---------------------------第三方绑定登录接口结束--------------------------------------------------------


    //----------------------------跳转登录页面回调接口开始-------------------------------------------------------
    //isSuccess为true时返回RESULT_OK，否则返回RESULT_CANCELED，然后关闭界面
    private void goBackForResult(boolean isSuccess) {
        // Success passes an empty Intent as data and failure passes null. Any exception from
        // setResult or from AppManager closing the activity is printed and swallowed, so the
        // activity then stays open.
        try {
            if (isSuccess) {
                setResult(RESULT_OK, new Intent());
            } else {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);// 关闭activity
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //----------------------------跳转登录页面回调接口结束-------------------------------------------------------


    //----------------------------------接收EVENTBUS的事件开始----------------------------------------------------
    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes BaseActivity register this activity with the event bus, which is
        // what delivers events to onReceiveEvent.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // Both handled codes only hide the loading indicator, which clears the one reshown in the
        // server-jump branch; any other code is ignored.
        switch (eventData.getCode()) {
            case 3355455:
                hideLoadingProgressPublic();
                break;
            case 4473935:
                hideLoadingProgressPublic();
                break;
        }
    }
    //----------------------------------接收EVENTBUS的事件结束----------------------------------------------------


}
