/*
 * Takes a logged-in user through the first step of cancelling their account. loadData shows the
 * stored login name masked, preferring the mobile number over the email, and closes the screen as
 * cancelled if neither is stored. Submitting with the agreement box unchecked shows a notice;
 * otherwise a confirm dialog opens AccountUserLogoutCheckActivity. Both dialogs are created once
 * and reused. When that screen returns RESULT_OK this one finishes with RESULT_OK too, and
 * onDestroy dismisses any dialog still held.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

public class AccountUserLogoutActivity extends BaseActivity {

    private TextView textViewLoginName;
    private CheckBox checkBoxServiceOK;
    private Button buttonUserLogoutSubmit;

    /**
     * Each is created on its first show and reused afterwards; onDestroy dismisses whichever
     * exists.
     */
    private MikyouCommonDialog confirmLogoutDialog, noReadAgreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_user_logout);
        hideBaseHeader();
        initViews();
        loadData();
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    private void initViews(){
        textViewLoginName = (TextView) findViewById(R.id.textViewLoginName);

        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_logout_title));
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });
        findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });
        // The close button gets a listener but is made INVISIBLE, so it takes no taps.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        buttonUserLogoutSubmit = (Button) findViewById(R.id.buttonUserLogoutSubmit);
        buttonUserLogoutSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutSumbit();
            }
        });

        checkBoxServiceOK = (CheckBox)findViewById(R.id.checkBoxServiceOK);
        setTextViewSpanClick(this, checkBoxServiceOK);
    }

    private void loadData(){
        String loginName;
        String mobile = AppSharedPreferences.getInstance().getUserMobile();
        String email = AppSharedPreferences.getInstance().getUserEmail();
        if(!TextUtils.isEmpty(mobile)){
            // Keeps the first three characters and everything from index 9 on, e.g. 12345678901
            // becomes 123****01; a number needs at least nine characters for this to work.
            loginName = String.format("%s****%s", mobile.substring(0, 3), mobile.substring(9));
            textViewLoginName.setText(loginName);
        }else if(!TextUtils.isEmpty(email)){
            if(email.contains("@")) {
                // Shows the first character, four asterisks, then the part from the last '@', so
                // any local part shows as one letter; an email without '@' is shown as stored.
                loginName = String.format("%s****%s", email.substring(0, 1), email.substring(email.lastIndexOf("@")));
                textViewLoginName.setText(loginName);
            }else{
                loginName = email;
                textViewLoginName.setText(loginName);
            }
        }else{
            // With neither a mobile nor an email stored, the screen closes as cancelled straight
            // from onCreate.
            goBackForResult(false);
        }
    }

    private void logoutSumbit(){
        if (!checkBoxServiceOK.isChecked()) {//请先阅读并同意用户注销协议
            showNoReadAgreementDialog();
        } else {
            showConfirmLogoutDialog();
        }
    }

    private void showConfirmLogoutDialog() {
        if (confirmLogoutDialog == null) {
            confirmLogoutDialog = new MikyouCommonDialog(this,
                    "",
                    getResources().getString(R.string.account_user_logout_dialog_confirm_tips),
                    getResources().getString(R.string.account_logout),
                    getResources().getString(R.string.cancel),
                    false);
        }
        // The listener is set again on every call and replaces the one from the previous show.
        confirmLogoutDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                Intent intent = new Intent(AccountUserLogoutActivity.this, AccountUserLogoutCheckActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // onActivityResult checks only the result code, not this request code.
                startActivityForResult(intent, 173);
            }
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                confirmLogoutDialog.dismissDialog();
            }
        });
        if (confirmLogoutDialog != null && !isFinishing()) {
            confirmLogoutDialog.showDialog();
        }
    }

    private void showNoReadAgreementDialog() {
        if (noReadAgreementDialog == null) {
            noReadAgreementDialog = new MikyouCommonDialog(this,
                    "",
                    getResources().getString(R.string.account_user_logout_dialog_no_read_agreement),
                    getResources().getString(R.string.ok),
                    false);
        }
        noReadAgreementDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                noReadAgreementDialog.dismissDialog();
            }
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        });
        // The isFinishing check stops a dialog from being shown by an activity that is already
        // closing.
        if (noReadAgreementDialog != null && !isFinishing()) {
            noReadAgreementDialog.showDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a started activity closes this screen with RESULT_OK as well.
        if(resultCode == RESULT_OK) {
            //if logout success, quit this view
            goBackForResult(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaving a dialog window attached to a destroyed activity.
        if(confirmLogoutDialog != null){
            confirmLogoutDialog.dismissDialog();
        }
        if(noReadAgreementDialog != null){
            noReadAgreementDialog.dismissDialog();
        }
    }

    /**
     * Unlike the exchange screen, no Intent is attached for either result.
     */
    private void goBackForResult(boolean isSave) {
        try {
            if(isSave){
                setResult(RESULT_OK);
            }else{
                setResult(RESULT_CANCELED);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
