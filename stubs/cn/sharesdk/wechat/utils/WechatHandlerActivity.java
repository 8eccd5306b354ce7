// Stand-in for ShareSDK's WeChat callback activity (cn.sharesdk, not served). WeChat starts it when it answers the app;
// WeChat cannot call in here (the sign-in stand-in answers in the app's process), so it has no message to hand on: it
// starts and finishes, and the message hooks are never fed.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
