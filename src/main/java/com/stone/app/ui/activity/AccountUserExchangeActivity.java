/*
 * Lets a logged-in user submit an exchange code for an order and reports the outcome. The save
 * button trims the input, rejects blank text with a toast, and passes the code to
 * getOrderExchangeCode, which checks the network, shows a loading indicator and calls BaseAPI. The
 * network callback shows no dialog itself: it posts message 200 (success) or 300 (failure) to
 * handlerMain, whose handleMessage builds a non-cancelable dialog whose OK button ends the
 * activity through goBackForResult. A text watcher and a focus listener keep the clear icon
 * visible only while the field holds non-blank text.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

public class AccountUserExchangeActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used by the listeners, the request and handlerMain to
     * build dialogs.
     */
    private Context mContext;
    private ImageView imageViewValueClear;
    private EditText editTextValue;
    private Button buttonSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_user_exchange);
        mContext = this;
        hideBaseHeader();
        initViews();

    }

    /**
     * Back goes through goBackForResult so the caller receives RESULT_CANCELED explicitly.
     */
    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground as well as at start, so when checkUserLogin
        // reports no login the screen closes as cancelled.
        if(!checkUserLogin()){
            goBackForResult(false);
        }
    }

    private void initViews(){
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_exchange));
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });
        // The close button is INVISIBLE rather than GONE, so it keeps its space in the title bar
        // but cannot be tapped.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        editTextValue = (EditText) findViewById(R.id.editTextValue);
        GCViewUtils.setEditTextHintSize(mContext, editTextValue);
        imageViewValueClear = (ImageView) findViewById(R.id.imageViewValueClear);
        // The watcher is given the field so that afterTextChanged can switch on its id.
        editTextValue.addTextChangedListener(new myOnEditTextWatcher(editTextValue));
        editTextValue.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewValueClear.setOnClickListener(myOnEditTextClearListener);
        // Starts hidden because the field starts empty; the watcher and the focus listener show it
        // once there is text.
        imageViewValueClear.setVisibility(View.GONE);
        buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(myOnClickListener);

    }

    /**
     * Desc: 订单兑换码兑换
     */
    private void getOrderExchangeCode(Context mContext, String code) {
        // When checkNetworkAvailable(true) returns false, no request is sent and no loading
        // indicator is shown.
        if (!checkNetworkAvailable(true)) {
            return;// network not available, return
        }
        // Both onSuccess and onError hide the indicator first, so any completed request dismisses
        // it.
        showLoadingProgressPublic();
        BaseAPI.getOrderExchangeCode(mContext, code, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                // A null parse result is handled like a network error and posts 300.
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        // The outcome is handed to handlerMain so the dialog is built in its
                        // handleMessage rather than inside this callback.
                        Message message = handlerMain.obtainMessage();
                        message.what = 200;
                        handlerMain.sendMessage(message);
                    }else{
                        // A failed response that asks for re-login opens the login page; other
                        // failures go to AppException.handleAccountException, and this code shows
                        // no result dialog for them.
                        if (response.isReLogin()) {//if token invalid
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, response);
                        }
                    }
                }else{
                    Message message = handlerMain.obtainMessage();
                    message.what = 300;
                    handlerMain.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                Message message = handlerMain.obtainMessage();
                message.what = 300;
                handlerMain.sendMessage(message);
            }
        });
    }



    /**
     * true sets RESULT_OK with an empty Intent, false sets RESULT_CANCELED with no data; the
     * activity is then finished through AppManager, and any exception is printed instead of
     * propagating.
     */
    private void goBackForResult(boolean isSave) {
        try {
            if(isSave){
                setResult(RESULT_OK, new Intent());
            }else{
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //region 监听和Handler

    private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // For the code field, gaining focus shows the clear icon only if the trimmed text is
            // non-blank, and losing focus hides it.
            switch (v.getId()){
                case R.id.editTextValue:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextValue.getText().toString().trim())) {
                            //如果输入框为空则清除按钮不显示
                            imageViewValueClear.setVisibility(View.GONE);
                        } else {
                            imageViewValueClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewValueClear.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    /**
     * EditText监听器
     */
    public class myOnEditTextWatcher implements TextWatcher {

        /**
         * The watched field; afterTextChanged switches on its id but reads editTextValue for the
         * text.
         */
        private EditText view;

        public myOnEditTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.editTextValue:
                    //如果输入框为空则清除按钮不显示
                    if(TextUtils.isEmpty(editTextValue.getText().toString().trim())){
                        imageViewValueClear.setVisibility(View.GONE);
                    }else{
                        imageViewValueClear.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageViewValueClear:
                    // Setting empty text fires afterTextChanged, which hides the icon again.
                    editTextValue.setText("");
                    break;
            }

        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonSave: {
                    // A blank entry shows the hint as a toast and sends nothing.
                    String code = editTextValue.getText().toString().trim();
                    if(GCStringUtils.isEmpty(code)){
                        GCToastUtils.showToastPublic(getString(R.string.account_user_exchange_hint));
                        return;
                    }
                    getOrderExchangeCode(mContext, code);
                    break;
                }
            }
        }
    };


    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the activity.
     */
    private Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: {//success
                    try{
                        CustomDialog dialog = new CustomDialog.Builder(mContext)
                                .setTitle(mContext.getResources().getString(R.string.account_user_exchange_success))
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        try{
                                            // Sends event id 1118495 with true before finishing;
                                            // an exception while sending is printed and does not
                                            // stop the screen from closing.
                                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(1118495, true));
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                        goBackForResult(true);
                                    }
                                })
                                .create();
                        // With cancel disabled, back and outside taps do not close the dialog, so
                        // OK is the way out.
                        dialog.setCancelable(false);
                        dialog.show();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                }
                // Reached on network errors and null parse results; OK closes the screen as
                // cancelled, so retrying means opening it again.
                case 300: {//fail
                    try{
                        CustomDialog dialog = new CustomDialog.Builder(mContext)
                                .setTitle(mContext.getResources().getString(R.string.account_user_exchange_failed))
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        goBackForResult(false);
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    //endregion 监听和Handler



}
