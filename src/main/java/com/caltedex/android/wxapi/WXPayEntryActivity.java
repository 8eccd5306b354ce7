/*
 * Shows the outcome of a WeChat payment and reports it to the rest of the app. onCreate builds the
 * result screen, creates the SDK api object and passes the launch intent to it. onNewIntent does
 * the same for later intents, so the SDK calls onResp on this activity. onResp maps the error code
 * to an icon, colour and message and sets isSuccess. backToResult posts isSuccess on the event bus
 * and finishes the activity, either right after a known result or when the OK button is pressed.
 */
package com.caltedex.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private TextView textViewWXPayResult;

    private IWXAPI api;

    /**
     * Becomes true only when onResp sees ERR_OK; cancel and common-error codes set it false.
     * backToResult posts this value.
     */
    private boolean isSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_wxpay_entry);
        showBaseHeader();
        getHeaderTextViewTitle().setText("支付结果");
        hideHeaderButtonLeft(true);
        hideHeaderButtonRight(true);
        findViewById(R.id.buttonResultOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToResult();
            }
        });
        textViewWXPayResult = (TextView) findViewById(R.id.textViewWXPayResult);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Handled after the views are looked up, since onResp writes into textViewWXPayResult.
        api.handleIntent(getIntent(), this);

    }

    private void backToResult() {
        try {
            // The event carries the code 10066329 along with the outcome; if sending throws, the
            // trace is printed and the activity still finishes.
            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(10066329, isSuccess));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before the SDK handles it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        GCLogUtils.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // If the text view was never found, the response is only logged, and isSuccess keeps its
        // previous value.
        if (textViewWXPayResult != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    isSuccess = true;
                    textViewWXPayResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pay_success, 0, 0);
                    textViewWXPayResult.setTextColor(0xff333333);
                    textViewWXPayResult.setText("恭喜您，支付成功！");
                    backToResult();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    isSuccess = false;
                    textViewWXPayResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pay_failure, 0, 0);
                    textViewWXPayResult.setTextColor(0xffcccccc);
                    textViewWXPayResult.setText("您取消了支付！");
                    backToResult();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    isSuccess = false;
                    textViewWXPayResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pay_failure, 0, 0);
                    textViewWXPayResult.setTextColor(0xffcccccc);
                    textViewWXPayResult.setText("对不起，支付失败！");
                    backToResult();
                    break;
                // Any other code changes nothing and leaves the screen open until OK is pressed,
                // which then posts the current isSuccess.
                default:
                    break;
            }
        }
    }
}
