/*
 * Receives callbacks from the WeChat SDK and turns the extra data they carry into navigation
 * inside the app. Messages arriving in onGetMessageFromWXReq and mini-program launch responses in
 * onResp both pass a query string to openAppPage; onShowMessageFromWXReq and onReq only log.
 * openAppPage wraps that string in a local URI to read its type and typeValue parameters, then
 * picks a screen by type: a product page, login, user info, a pay page, or the home screen when no
 * type matches. One type value returns without opening anything. Screens other than home are
 * started for a result from this activity.
 */
package com.caltedex.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.tools.GCLogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        GCLogUtils.d("WX_APP_onGetMessageFromWXReq1", "openid = " + msg.openId);
        GCLogUtils.d("WX_APP_onGetMessageFromWXReq2", "openType = " + msg.getType());
        if (msg != null && msg.mediaObject != null) {
            // The cast assumes the message carries a WXAppExtendObject; its extInfo holds the
            // query string handed to openAppPage.
            WXAppExtendObject extendObject = (WXAppExtendObject) msg.mediaObject;
            String extInfo = extendObject.extInfo;
            GCLogUtils.d("WX_APP_onGetMessageFromWXReq3", extInfo);
            openAppPage(this, extInfo);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        GCLogUtils.d("WX_APP_onShowMessageFromWXReq1", "openid = " + msg.openId);
        GCLogUtils.d("WX_APP_onShowMessageFromWXReq2", "openType = " + msg.getType());
        if (msg != null && msg.mediaObject != null) {
            WXAppExtendObject extendObject = (WXAppExtendObject) msg.mediaObject;
            // Here the extra data is only logged; no screen is opened.
            String extInfo = extendObject.extInfo;
            GCLogUtils.d("WX_APP_onShowMessageFromWXReq3", extInfo);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        GCLogUtils.d("WX_APP_onReq", "openid = " + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        GCLogUtils.d("WX_APP_onResp1", "openid = " + baseResp.openId);
        // Only mini-program launch responses lead to navigation; other response types are just
        // logged above.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extMsg = launchMiniProgramResp.extMsg; //对应JsApi navigateToMiniProgram 小程序回包中的 extraData
            GCLogUtils.d("WX_APP_onResp2", extMsg);
            openAppPage(this, extMsg);
        }
    }

    private void openAppPage(Activity activity, String param) {
        // Prefixing a fixed scheme, host and path lets Uri parse the raw string as a query. For
        // example, param "type=buy&typeValue=42" yields page "buy" and appId "42".
        String url = "dwgfastview://app:8888/start_app?" + param;
        String openType = Uri.parse(url).getQueryParameter("type");
        // Absent parameters become empty strings, so the comparisons below never see null, and an
        // empty type falls through to the home branch.
        String page = TextUtils.isEmpty(openType) ? "" : openType;
        String openTypeValue = Uri.parse(url).getQueryParameter("typeValue");
        String appId = TextUtils.isEmpty(openTypeValue) ? "" : openTypeValue;
        if (page.equalsIgnoreCase("XXX")) {
            return;
        } else if (page.equalsIgnoreCase("goods")) {
            NewUserInfoAllModel newUserInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
            // The product page opens only when there is no cached user info, when that info has no
            // VIP info, or when isAppTryStatus is true; otherwise this branch does nothing.
            if (newUserInfoAllModel == null || newUserInfoAllModel.getVipInfo() == null || newUserInfoAllModel.getVipInfo().isAppTryStatus()) {
                Intent intent = new Intent(activity, AccountProductShowActivity.class);
                intent.putExtra("title", activity.getString(R.string.account_user_upgrade_now));
                // appId, taken from typeValue, is passed to BaseAPI.getProductPay to build the
                // address the page loads.
                intent.putExtra("url", BaseAPI.getProductPay(activity, appId));
                intent.putExtra("Scheme", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent, 170);
            }
        } else if (page.equalsIgnoreCase("login")) {
            // The login screen opens only while the stored login status is false.
            if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                Intent intent = new Intent(activity, AccountLoginActivity.class);
                intent.putExtra("Scheme", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent, 120);
            }
        } else if (page.equalsIgnoreCase("try")) {
            Intent intent = new Intent(activity, AccountUserInfoActivity.class);
            intent.putExtra("Scheme", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 1);
        } else if (page.equalsIgnoreCase("buy")) {
            Intent intent = new Intent(activity, AccountProductPayShowActivity.class);
            // The buy branch passes typeValue to the pay screen under its USER_PRODUCT_ID key.
            intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, appId);
            intent.putExtra("Scheme", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 170);
        } else {
            // Home is started only when AppManager reports it not running, so an existing home
            // screen is not launched again.
            if (!AppManager.checkActivityRunning(activity, MainActivityHome.class)) {
                Intent intent = new Intent(activity, MainActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
            }
        }
    }

}
