/*
 * Registers an account for a user who signed in through a third-party provider, collecting a
 * password and a confirmed email first. onCreate reads the provider type and the provider's user
 * profile from the launching Intent, builds the form, and pre-fills and locks the email when the
 * profile already has one. The submit button validates the profile's names and the typed email and
 * password, requires the agreement box, then posts everything through BaseAPI. A successful reply
 * is decrypted, parsed and stored as the logged-in user. The back key, the back button, a
 * successful registration and the email dialog's OK all close the activity through AppManager with
 * a result code for the caller.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.NewUserInfoModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * 第三方登录，填写邮箱
 */
public class AccountLoginOtherForeignActivity extends BaseActivity
{
    private Context mContext;
    /**
     * Provider type taken from the Intent; it is null if the caller omitted the extra. It is
     * forwarded as thirdType and later compared to pick the analytics event.
     */
    private String strLoginType = "";

    /**
     * Intent extra key for the provider type string that callers must set.
     */
    public static String LOGIN_OTHER_TYPE = "login_other_type";

    /**
     * Intent extra key whose value must be a Serializable NewUserInfoModel holding the provider's
     * profile.
     */
    public static String LOGIN_OTHER_USER_INFO = "login_other_user_info";

    /**
     * Provider profile that supplies the id, name, avatar, first and last name for registration.
     * While it is null, the submit button does nothing.
     */
    private NewUserInfoModel m_UserInfoThird;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_login_other_foreign);

        mContext = this;

        Intent intent = getIntent();
        strLoginType = intent.getStringExtra(LOGIN_OTHER_TYPE);
        // The cast throws ClassCastException if the extra is some other Serializable type.
        m_UserInfoThird = (NewUserInfoModel) getIntent().getSerializableExtra(LOGIN_OTHER_USER_INFO);

        //不显示默认头部，使用该页面自带的头部
        hideBaseHeader();

        // initViews must run before loadData, because loadData writes into the views that
        // initViews looks up.
        initViews();
        loadData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
        // The hardware back key cancels, so the caller receives RESULT_CANCELED.
        goBackForResult(false);
    }

    /**
     * 初始化界面
     */
    private Button buttonRegisterOK;
    /**
     * These are assigned in initViews. The shared listeners below read them by field rather than
     * through their View argument, so they must be set before any callback fires.
     */
    private EditText editTextEmail, editTextPassword;
    private ImageView imageViewEmailClear, imageViewPasswordClear;
    private CheckBox checkBoxServiceOK;

    private void initViews()
    {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_account));

        //返回
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goBackForResult(false);
            }
        });
        // INVISIBLE hides the close button but keeps its layout space, unlike GONE.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        GCViewUtils.setEditTextHintSize(mContext, editTextEmail);
        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);

        imageViewEmailClear = (ImageView) findViewById(R.id.imageViewEmailClear);
        imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);

        //editEmail监听
        editTextEmail.addTextChangedListener(new myOnEditTextWatcher(editTextEmail));
        // The email and password fields share one focus listener, which tells them apart by view
        // id.
        editTextEmail.setOnFocusChangeListener(myOnEditTextFocusChangeListener);

        imageViewEmailClear.setOnClickListener(myOnEditTextClearListener);
        // The clear icons start hidden; the watcher and the focus listener show them once a field
        // holds non-blank text.
        imageViewEmailClear.setVisibility(View.GONE);

        //editPassword监听
        editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
        editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);

        imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordClear.setVisibility(View.GONE);

        //同意协议
        checkBoxServiceOK = (CheckBox) findViewById(R.id.checkBoxServiceOK);
        // Any stored value above zero counts as the user having accepted the agreement before, so
        // the box starts checked.
        if (AppSharedPreferences.getInstance().getAppParams().getIsServiceChecked() > 0)
        {
            checkBoxServiceOK.setChecked(true);
        }
        else
        {
            checkBoxServiceOK.setChecked(false);
        }
        setTextViewSpanClick(this, checkBoxServiceOK);

        //checkBoxShowPassWord
        CheckBox checkBoxShowPassWord = (CheckBox) findViewById(R.id.checkBoxShowPassWord);
        checkBoxShowPassWord.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                // Switching between the visible-password and masked variations keeps
                // TYPE_CLASS_TEXT, so only masking changes.
                if (isChecked)
                {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else
                {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // After the input type changes, the cursor is moved back to the end of the
                // existing text.
                String string = editTextPassword.getText().toString();
                editTextPassword.setSelection(string.length());
            }
        });

        //按钮
        buttonRegisterOK = (Button) findViewById(R.id.buttonRegisterOK);
        buttonRegisterOK.setOnClickListener(myOnClickListener);
    }

    /**
     * 加载数据
     */
    private void loadData()
    {
        // The email is pre-filled only when the profile has a non-empty one. The field and its
        // clear icon are then disabled so it cannot be edited, and the cursor goes to the password
        // field.
        if (m_UserInfoThird != null && !TextUtils.isEmpty(m_UserInfoThird.getEmail()))
        {
            editTextEmail.setText(m_UserInfoThird.getEmail());
            editTextEmail.setEnabled(false);
            imageViewEmailClear.setEnabled(false);
            imageViewEmailClear.setVisibility(View.GONE);
            GCViewUtils.setEditTextCursorToLast(editTextPassword);
        }
    }

    /**
     * 判断用户名或密码的合法性和规范性
     */
    private String checkAccountAndPwd(String firstName, String lastName, String strEmail, String strPwd)
    {
        String strTip = "";
        if (TextUtils.isEmpty(firstName))
        {
            strTip = getString(R.string.account_username_first_hint);
            return strTip;
        }

        if (TextUtils.isEmpty(lastName))
        {
            strTip = getString(R.string.account_username_last_hint);
            return strTip;
        }

        if (!GCStringUtils.isEmail(strEmail))
        {
            strTip = getString(R.string.account_email_error);
            return strTip;
        }
        else
        {
            // The accepted length range is 6 to 21 inclusive: 6 and 21 pass, while 5 and 22 fail.
            if (strPwd.length() < 6 || strPwd.length() > 21)
            {
                strTip = getString(R.string.account_password_length_error);
                return strTip;
            }
            else
            {
                if (!GCStringUtils.checkPasswordFormat(strPwd, 6, 21))
                {
                    strTip = getString(R.string.account_password_format_error);
                    return strTip;
                }
            }
        }
        return "";
    }

    /**
     * 按钮监听
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.buttonRegisterOK:

                    if (m_UserInfoThird != null)
                    {
                        final String strEmail = editTextEmail.getText().toString();
                        final String strPassword = editTextPassword.getText().toString();
                        // The result is "0" when the typed email matches the profile email
                        // ignoring case, otherwise "1". If the profile email is null,
                        // equalsIgnoreCase(null) returns false and the flag is "1".
                        final String isChangeEmail = strEmail.equalsIgnoreCase(m_UserInfoThird.getEmail()) ? "0" : "1";

                        String strTip = checkAccountAndPwd(m_UserInfoThird.getFirstName(), m_UserInfoThird.getLastName(), strEmail, strPassword);
                        if (!TextUtils.isEmpty(strTip))
                        {
                            GCToastUtils.showToastPublic(strTip);
                            return;
                        }

                        // The agreement check runs after field validation, so field errors are
                        // reported first.
                        if (!checkBoxServiceOK.isChecked())
                        {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
                            return;
                        }

                        //隐藏输入软键盘
                        GCInputKeyBoardUtils.hideSoftInput(AccountLoginOtherForeignActivity.this);

                        // The profile's name is sent both as the third-party nickname and as the
                        // account nickname. The bind name is always empty.
                        userLoginThirdRegisterForeign(mContext, strLoginType, m_UserInfoThird.getId(),
                                m_UserInfoThird.getName(), m_UserInfoThird.getFavicon(), m_UserInfoThird.getName(),
                                strPassword, strEmail, m_UserInfoThird.getFirstName(), m_UserInfoThird.getLastName(), "", String.valueOf(isChangeEmail));
                    }
                    break;
            }
        }
    };

    //EditText文本监听
    public class myOnEditTextWatcher implements TextWatcher
    {
        private EditText view;

        public myOnEditTextWatcher(EditText view)
        {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            switch (view.getId())
            {
                case R.id.editTextEmail:
                    // Trimming means text made only of spaces still counts as empty, so the icon
                    // stays hidden.
                    if (TextUtils.isEmpty(editTextEmail.getText().toString().trim()))
                    {
                        imageViewEmailClear.setVisibility(View.GONE);
                    }
                    else
                    {
                        imageViewEmailClear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.editTextPassword:
                    if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                    {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    else
                    {
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }
    }

    //EditText焦点监听
    private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // A clear icon is visible only while its field has focus and non-blank text; losing
            // focus always hides it.
            switch (v.getId())
            {
                case R.id.editTextEmail:
                    if (hasFocus)
                    {
                        if (TextUtils.isEmpty(editTextEmail.getText().toString().trim()))
                        {
                            imageViewEmailClear.setVisibility(View.GONE);
                        }
                        else
                        {
                            imageViewEmailClear.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        imageViewEmailClear.setVisibility(View.GONE);
                    }
                    break;
                case R.id.editTextPassword:
                    if (hasFocus)
                    {
                        if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                        {
                            imageViewPasswordClear.setVisibility(View.GONE);
                        }
                        else
                        {
                            imageViewPasswordClear.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    //清空输入框的点击事件
    private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.imageViewEmailClear:
                    // Setting empty text fires the field's watcher, which then hides the clear
                    // icon.
                    editTextEmail.setText("");
                    break;
                case R.id.imageViewPasswordClear:
                    editTextPassword.setText("");
                    break;
            }
        }
    };

    /**
     * 第三方登陆-注册新用户，需传入参数
     */
    private void userLoginThirdRegisterForeign(final Context mContext, final String thirdType, String thirdId,
                                               String thirdNickname, String thirdFavicon, String nickName,
                                               String PassWord, String email, String firstName, String lastName, String bindName, String isEmailChanged)
    {
        showLoadingProgressPublic();

        BaseAPI.userLoginThirdRegisterForeign(mContext, thirdType, thirdId, thirdNickname, thirdFavicon, nickName, PassWord, email, firstName, lastName, bindName, isEmailChanged, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                hideLoadingProgressPublic();
                // If the body cannot be parsed into a response object, a generic error toast is
                // shown.
                PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                if (publicResponse != null)
                {
                    if (publicResponse.isSuccess())
                    {
                        // The rs payload is decrypted with the key stored in app preferences, then
                        // parsed as the full user info. A null parse result is treated as a
                        // generic error.
                        String decryptData = GCRsaEncryptUtils.decryptByPublicKey(publicResponse.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey());
                        NewUserInfoAllModel userInfoModel = JSON.parseObject(decryptData, NewUserInfoAllModel.class);
                        if (userInfoModel != null)
                        {
                            // The analytics event is chosen by a case-insensitive match on the
                            // provider type. An unmatched type records no event, but the login
                            // still completes.
                            if (thirdType.equalsIgnoreCase("qq"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
                            }
                            else if (thirdType.equalsIgnoreCase("weixin"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
                            }
                            else if (thirdType.equalsIgnoreCase("weibo"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
                            }
                            else if (thirdType.equalsIgnoreCase("facebook"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
                            }
                            else if (thirdType.equalsIgnoreCase("google"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
                            }
                            else if (thirdType.equalsIgnoreCase("linkedin"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
                            }
                            // Login status and user info are persisted before the activity closes
                            // with RESULT_OK, so the caller can read them at once.
                            AppSharedPreferences.getInstance().setUserLoginStatus(true);
                            AppSharedPreferences.getInstance().setUserInfoAll(userInfoModel);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));

                            goBackForResult(true);
                        }
                        else
                        {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }
                    }
                    else if (publicResponse.getCode().equalsIgnoreCase("680027"))
                    {
                        showEmailRegister();
                    }
                    else
                    {
                        AppException.handleAccountException(mContext, publicResponse);
                    }
                }
                else
                {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                hideLoadingProgressPublic();
                // Only the exception message is logged. The user sees a generic toast and can
                // submit again.
                GCLogUtils.e("userLoginThirdRegisterForeign", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    /**
     * 展示邮箱注册
     */
    private void showEmailRegister()
    {
        // The dialog reuses the register-success title together with an email-sent message and a
        // single OK label.
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.account_register_success),
                mContext.getString(R.string.account_email_send_register_success_email), mContext.getString(R.string.ok), false, true);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which)
            {
                // OK closes with RESULT_OK just like a normal success, but no login status or user
                // info is stored on this path.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                intent.putExtra("isEmail", true);
                AppManager.getInstance().finishActivity(AccountLoginOtherForeignActivity.this);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which)
            {

            }
        });
        mikyouCommonDialog.showDialog();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    //设置关闭Activity为结果
    private void goBackForResult(boolean isLoginSuccess)
    {
        try
        {
            if (isLoginSuccess)
            {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }
            else
            {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
