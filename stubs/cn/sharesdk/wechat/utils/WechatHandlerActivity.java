// Stand-in for ShareSDK's WeChat callback activity (cn.sharesdk, not served). WeChat cannot call in here,
// so the message hooks are never fed.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
