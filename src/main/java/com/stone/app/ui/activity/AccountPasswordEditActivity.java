/*
 * Screen where a logged-in user changes their account password by typing the old password, the new
 * one and a confirmation. Each input has a clear icon, which a shared focus listener and a
 * per-field text watcher show only while the field holds non-blank text. The confirm button trims
 * all three values and runs checkInput; an empty result sends the change to the server through
 * BaseAPI.userPasswordEdit. Every exit path goes through goBackForResult, which sets RESULT_OK
 * only after the server reports success and RESULT_CANCELED otherwise, then closes the screen
 * through AppManager.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * @description 修改密码页面(账号信息编辑)
 */
public class AccountPasswordEditActivity extends BaseActivity {

    //--------------
    public static String USER_ACCOUNT = "user_account";
    //--------------
    private Context mContext;
    /**
     * The three inputs and their clear icons are paired by resource id in the listeners below, so
     * a new field needs a case in the focus listener, the watcher and the clear listener.
     */
    private EditText editTextPasswordOld, editTextPasswordNew, editTextPasswordSubmit;
    private ImageView imageViewPasswordOldClear, imageViewPasswordNewClear, imageViewPasswordSubmitClear;
    private Button buttonPasswordEditOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in this layout.
        setContentLayout(R.layout.activity_account_password_edit);
        mContext = this;
        hideBaseHeader();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // The system back key reports the screen as cancelled, the same as the header back button.
        goBackForResult(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs on every return to the foreground, so a session lost while the user
        // was elsewhere closes the screen as cancelled.
        if (!checkUserLogin()) {
            //没有登录
            goBackForResult(false);
        }
    }

    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_edit));
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        // The header's close button keeps its space but is hidden, so back is the only header
        // control for leaving.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        editTextPasswordOld = (EditText) findViewById(R.id.editTextPasswordOld);
        editTextPasswordNew = (EditText) findViewById(R.id.editTextPasswordNew);
        editTextPasswordSubmit = (EditText) findViewById(R.id.editTextPasswordSubmit);
        GCViewUtils.setEditTextHintSize(mContext, editTextPasswordOld);
        GCViewUtils.setEditTextHintSize(mContext, editTextPasswordNew);
        GCViewUtils.setEditTextHintSize(mContext, editTextPasswordSubmit);

        imageViewPasswordOldClear = (ImageView) findViewById(R.id.imageViewPasswordOldClear);
        imageViewPasswordNewClear = (ImageView) findViewById(R.id.imageViewPasswordNewClear);
        imageViewPasswordSubmitClear = (ImageView) findViewById(R.id.imageViewPasswordSubmitClear);

        // Each field gets its own watcher instance, because the watcher picks the icon to update
        // from the view it was built with, not from the Editable it receives.
        editTextPasswordOld.addTextChangedListener(new myOnEditTextWatcher(editTextPasswordOld));
        editTextPasswordOld.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordOldClear.setOnClickListener(myOnEditTextClearListener);
        // Clear icons start hidden, since every field starts empty; the listeners reveal them once
        // text appears.
        imageViewPasswordOldClear.setVisibility(View.GONE);
        editTextPasswordNew.addTextChangedListener(new myOnEditTextWatcher(editTextPasswordNew));
        editTextPasswordNew.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordNewClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordNewClear.setVisibility(View.GONE);
        editTextPasswordSubmit.addTextChangedListener(new myOnEditTextWatcher(editTextPasswordSubmit));
        editTextPasswordSubmit.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordSubmitClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordSubmitClear.setVisibility(View.GONE);

        buttonPasswordEditOK = (Button) findViewById(R.id.buttonPasswordEditOK);
        buttonPasswordEditOK.setOnClickListener(myOnClickListener);
    }

    /**
     * One listener serves all three fields by switching on the view id. A focused field shows its
     * clear icon only if its trimmed text is non-empty, and losing focus always hides it, so at
     * most the focused field's icon is visible.
     */
    private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.editTextPasswordOld: {
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPasswordOld.getText().toString().trim())) {
                            imageViewPasswordOldClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordOldClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordOldClear.setVisibility(View.GONE);
                    }
                    break;
                }
                case R.id.editTextPasswordNew: {
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPasswordNew.getText().toString().trim())) {
                            imageViewPasswordNewClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordNewClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordNewClear.setVisibility(View.GONE);
                    }
                    break;
                }
                case R.id.editTextPasswordSubmit: {
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPasswordSubmit.getText().toString().trim())) {
                            imageViewPasswordSubmitClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordSubmitClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordSubmitClear.setVisibility(View.GONE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public class myOnEditTextWatcher implements TextWatcher {
        private EditText view;

        public myOnEditTextWatcher(EditText view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Visibility is recomputed from the field's full trimmed text rather than from the
            // edit, so text of only spaces, for example "   ", still hides the icon.
            switch (view.getId()) {
                case R.id.editTextPasswordOld: {
                    if (TextUtils.isEmpty(editTextPasswordOld.getText().toString().trim())) {
                        imageViewPasswordOldClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordOldClear.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case R.id.editTextPasswordNew: {
                    if (TextUtils.isEmpty(editTextPasswordNew.getText().toString().trim())) {
                        imageViewPasswordNewClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordNewClear.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case R.id.editTextPasswordSubmit: {
                    if (TextUtils.isEmpty(editTextPasswordSubmit.getText().toString().trim())) {
                        imageViewPasswordSubmitClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordSubmitClear.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting the text to "" fires that field's watcher, which hides the icon that was
            // just tapped.
            switch (v.getId()) {
                case R.id.imageViewPasswordOldClear:
                    editTextPasswordOld.setText("");
                    break;
                case R.id.imageViewPasswordNewClear:
                    editTextPasswordNew.setText("");
                    break;
                case R.id.imageViewPasswordSubmitClear:
                    editTextPasswordSubmit.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonPasswordEditOK: {
                    // All three values are trimmed before checking and sending, so spaces at
                    // either end are never part of the password sent to the server.
                    String password_old = editTextPasswordOld.getText().toString().trim();
                    String password_new = editTextPasswordNew.getText().toString().trim();
                    String password_submit = editTextPasswordSubmit.getText().toString().trim();
                    String errorTips = checkInput(password_old, password_new, password_submit);
                    // checkInput returns an empty string when every rule passes; the new password
                    // goes first and the old one second in the call.
                    if (TextUtils.isEmpty(errorTips)) {
                        //通过
                        userPasswordEdit(mContext, password_new, password_old);
                    } else {
                        //没有通过
                        GCToastUtils.showToastPublic(errorTips);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //检查输入
    private String checkInput(String oldPw, String newPw, String submitPw) {
        // An empty string means valid; any failure replaces it with a localized message, and only
        // one message is returned.
        String error = "";

        // Checks run in order: old present, new present, new length, then new format. For example,
        // old "" and new "abc" reports the missing old password only.
        if (TextUtils.isEmpty(oldPw)) {
            error = getString(R.string.account_password_edit_old_hint);
        } else if (TextUtils.isEmpty(newPw)) {
            error = getString(R.string.account_password_edit_new_hint);
        } else {
            // The length bounds are inclusive: 6 and 21 characters pass, 5 and 22 fail. Example:
            // new "12345" with matching confirmation returns the length message.
            if (!((newPw.length() >= 6) && (newPw.length() <= 21))) {
                error = getString(R.string.account_password_length_error);
            }
            // The format check runs only when the length passed, so a password that breaks both
            // rules gets the length message.
            if (TextUtils.isEmpty(error)) {
                // 密码格式判断
                boolean isPwFormatCorrect = GCStringUtils.checkPasswordFormat(newPw, 6, 21);
                if (!isPwFormatCorrect) {
                    error = getString(R.string.account_password_format_error);
                }
            }
        }

        // 两次输入不一致的提示优先于其他提示
        if (!newPw.equals(submitPw)) {
            // Example: old "a1", new "abcdef1", confirmation "abcdef2" returns this mismatch
            // message even though the old, new and length checks passed; an empty new password
            // with an empty confirmation skips this step and keeps the missing-new message.
            error = getString(R.string.account_password_edit_different_tips);
        }

        return error;
    }

    // 修改密码
    private void userPasswordEdit(Context context, String password, String oldPassword) {
        // With no network the request is never made; the true argument is passed to the base
        // class's check, and nothing here shows any message itself.
        if(!checkNetworkAvailable(true)) {
            return;
        }
        // The loading indicator is hidden first in both onSuccess and onError, so it never stays
        // up after a response or failure.
        showLoadingProgressPublic();
        BaseAPI.userPasswordEdit(context, password, oldPassword, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String results) {
                hideLoadingProgressPublic();
                // The body is parsed into PublicResponse; a null result falls to the generic error
                // toast below.
                PublicResponse response = JSON.parseObject(results, PublicResponse.class);
                if (response != null) {
                    // Only a success flag from the server closes the screen with RESULT_OK; a
                    // re-login response opens the login page, and other failures are passed to
                    // AppException.handleAccountException.
                    if (response.isSuccess()) {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_success));
                        goBackForResult(true);
                    } else if (response.isReLogin()) {
                        //重新登录
                        gotoLoginPage();
                    } else {
                        //其他错误
                        AppException.handleAccountException(mContext, response);
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                // The failure is logged under the method's name before the generic toast; the
                // screen stays open so the user can retry.
                GCLogUtils.e("userPasswordEdit", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    // 处理回退事件
    private void goBackForResult(boolean isEdited) {
        // Setting the result and finishing are wrapped together; an exception is printed and
        // leaves the screen open.
        try {
            if (isEdited) {
                Intent intent = new Intent();
                // The result intent carries no extras, so a caller learns only that the password
                // changed, not the new value.
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            // Closing goes through AppManager rather than finish(), so the app's activity manager
            // handles removing this screen.
            AppManager.getInstance().finishActivity(AccountPasswordEditActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
