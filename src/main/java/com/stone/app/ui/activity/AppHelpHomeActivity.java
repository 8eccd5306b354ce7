/*
 * Shows the help screen: an X5 web view loads a help URL read from the stored app params, and two
 * buttons open a local help page and a video tutorial. A main-thread Handler drives the UI.
 * Messages 0 and 1 show and hide the loading panel, 404 hides it and loads a local error page, and
 * 500 opens a video URL. The chrome client, the view client and a JavaScript bridge named "Gstar"
 * all report into that Handler and into the shared isPageError flag. onCreate must run initView
 * and initWebView before loadData2WebView, because loading uses the web view and loading panel
 * those methods look up.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;

/**
 * 帮助文档
 */
public class AppHelpHomeActivity extends BaseActivity {
    /**
     * Set in onCreate before initView runs, because the click listeners, web clients and dialogs
     * built afterwards all read it.
     */
    private Context mContext;
    private AppX5WebView appX5WebViewData;
    private String strURL;
    private TextView textView;
    /**
     * Set to true on every load failure or launch of an external app, and cleared again at the
     * start of each page load.
     */
    private boolean isPageError = false;
    private View linearLayoutDialog;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so every case below may touch views directly.
     */
    private Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://show progress
                    linearLayoutDialog.setVisibility(View.VISIBLE);
                    break;
                case 1://hide progress
                    linearLayoutDialog.setVisibility(View.GONE);
                    break;
                case 404://show error
                    // The hide request is queued, not run inline, so the panel is hidden just
                    // after this case returns.
                    handlerMain.sendEmptyMessage(1);
                    isPageError = true;
                    // The helper gets the header back button and the original URL along with the
                    // web view that shows the local error page.
                    AppX5WebView.loadLocalErrorPage(mContext,
                            getHeaderButtonLeft(),
                            appX5WebViewData, strURL);
                    break;
                // Posted only by the "help" bridge call. obj is the raw JavaScript argument, and
                // an empty string falls back to the default video URL in gotoPlayVideo.
                case 500:
                    try {
                        if (msg.obj != null) {
                            gotoPlayVideo(msg.obj.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure during setup, such as a missing layout view or null app params, shows a
        // toast and finishes the screen instead of crashing.
        try {
            setContentLayout(R.layout.activity_app_help_home);
            mContext = this;
            initView();//初始化控件
            initWebView();//WebView
            // Read after the web view is configured and just before loadData2WebView, which is the
            // only step that loads it.
            strURL = AppSharedPreferences.getInstance().getAppParams().getNewestUrl();
            loadData2WebView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the web view callbacks on destroy, so late page events do not reach a finished
        // activity.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewData);
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_help));
        // Both the left header button and the Back key finish the activity through
        // goBackForResult.
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);

        findViewById(R.id.buttonHelp_Local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_HELP");
                Intent intent=new Intent(mContext, AppHelpActivity.class);
                // AppHelpActivity receives the local help page path from a string resource under
                // the "htmlpath" extra.
                intent.putExtra("htmlpath",getResources().getString(R.string.CAD_Help_Help));
                startActivity(intent);
            }
        });
        findViewById(R.id.buttonHelp_Video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty string selects the branch in gotoPlayVideo that uses the configured
                // help video URL.
                gotoPlayVideo("");
            }
        });
    }

    /**
     * A null or empty strUrl opens WebViewActivity on the help video URL from app params. Any
     * other value opens that URL and adds the extra "param" = "Help_Video_Play".
     * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing WebViewActivity in the task
     * instead of stacking another copy.
     */
    private void gotoPlayVideo(String strUrl){
        //帮助文档,视频教程
        JNIMethodCall.setUmengDataAnalysis("MAIN_VIDEO_TUTORIAL");
        if (TextUtils.isEmpty(strUrl)){
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.menu_left_help_video));
            intent.putExtra("url", AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.menu_left_help_video));
            intent.putExtra("url", strUrl);
            intent.putExtra("param", "Help_Video_Play");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Looks up the loading panel and the web view, then attaches the download listener, page
     * client, chrome client and JavaScript bridge before any URL is loaded.
     */
    private void initWebView() {
        linearLayoutDialog = findViewById(R.id.linearLayoutDialog);

        appX5WebViewData = AppX5WebView.findWebViewById(this, R.id.appX5WebViewData);
        textView = (TextView) findViewById(R.id.textView);
        // The fallback text view stays hidden and the web view takes its place.
        textView.setVisibility(View.GONE);
        appX5WebViewData.setVisibility(View.VISIBLE);
        appX5WebViewData.setDownloadListener(new MyWebViewDownLoadListener(mContext));//CAD下载
        appX5WebViewData.setWebViewClient(new MyWebViewClient());

        //连接方式是非直线上(navigates to a new window)
        appX5WebViewData.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The onReceivedError overload that takes a WebResourceRequest is called only from
                // API 23 (M). Below that, a page title containing "404", "500" or "Error" triggers
                // the error page, so a title such as "404 Not Found" leads to message 404.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        isPageError = true;
                        handlerMain.sendEmptyMessage(404);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the panel that loadData2WebView showed with message 0.
                if (100 == newProgress) {//加载完成
                    handlerMain.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, newProgress);
            }

            // 用于多窗口通讯,点击loadUrl的上一层页面窗口
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message message) {
                // A popup request gets a throwaway WebView that is handed back through the
                // WebViewTransport. Its client intercepts the first URL the new window loads,
                // opens it in WebViewActivity and returns true, so the popup view itself is never
                // shown. sendToTarget must follow setWebView, and returning true tells WebView
                // that a window was supplied.
                WebView newWebView = new WebView(mContext);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                newWebView.setWebChromeClient(new WebChromeClient());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //启动一个新的Activity，并将新打开的网页装载进去
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.menu_left_cad_skills));
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }
                });
                transport.setWebView(newWebView);
                message.sendToTarget();
                return true;
            }
        });
        // Page scripts call in under the name "Gstar". Interface names are matched without regard
        // to case, and each recognised call is forwarded to handlerMain as a message whose obj is
        // the extracted value.
        appX5WebViewData.addJavascriptInterface(//js调用android返回方法,跨平台的,可以都用
                new AppX5JavaScriptionMethod() {
                    @Override
                    protected void returnMethod(String interfaceName, Object mObject) {
                        if (interfaceName.equalsIgnoreCase("open")) {
                            // The argument is parsed as a JSON object, and a message is sent only
                            // when the object has the expected key.
                            JSONObject strReturn = JSON.parseObject(mObject.toString());
                            if (strReturn != null && strReturn.containsKey("id")) {
                                Message message = handlerMain.obtainMessage();
                                message.what = 100;
                                message.obj = strReturn.get("id").toString();
                                handlerMain.sendMessage(message);
                            }
                        } else if (interfaceName.equalsIgnoreCase("Title")) {//视频标题
                            JSONObject strReturn = JSON.parseObject(mObject.toString());
                            if (strReturn != null && strReturn.containsKey("title")) {
                                Message message = handlerMain.obtainMessage();
                                message.what = 200;
                                message.obj = strReturn.get("title").toString();
                                handlerMain.sendMessage(message);
                            }
                        } else if (interfaceName.equalsIgnoreCase("upgrade")) {//升级,是否有Android客户端
                            JSONObject strReturn = JSON.parseObject(mObject.toString());
                            if (strReturn != null && strReturn.containsKey("upgrade")) {
                                // Boolean.valueOf is true only for the text "true" in any case, so
                                // a value such as "yes" or "1" takes the 400 branch.
                                if (Boolean.valueOf(strReturn.get("upgrade").toString())) {//升级
                                    Message message = handlerMain.obtainMessage();
                                    message.what = 300;
                                    handlerMain.sendMessage(message);
                                } else {
                                    Message message = handlerMain.obtainMessage();
                                    message.what = 400;
                                    handlerMain.sendMessage(message);
                                }
                            }
                        } else if (interfaceName.equalsIgnoreCase("help")) {//播放帮助视频
                            Message message = handlerMain.obtainMessage();
                            // Unlike the other calls, the "help" argument is passed through
                            // unparsed. Message 500 turns it into a string URL.
                            message.obj = mObject;
                            message.what = 500;
                            handlerMain.sendMessage(message);
                        }
                    }

                    @Override
                    protected void returnBack() {
                    }
                }, "Gstar");
    }

    private void loadData2WebView() {
        // With a network, the panel is shown and the URL is loaded. Without one, no load is
        // attempted.
        if (checkNetworkAvailable(false)) {
            handlerMain.sendEmptyMessage(0);
            appX5WebViewData.loadUrl(strURL);
        } else {
            handlerMain.sendEmptyMessage(1);
            isPageError = true;
            // The panel is hidden at once, and the local error page follows 700 ms later through
            // message 404.
            handlerMain.sendEmptyMessageDelayed(404, 700);//主动发送错误界面
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng session timing starts here and is paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        goBackForResult(false);
    }

    private void goBackForResult(boolean isRefresh) {
        try {
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a download URL to any app that handles ACTION_VIEW for it. If none exists, the
     * ActivityNotFoundException is printed and the download is dropped.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private Context context;

        public MyWebViewDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps http and https links inside this web view and sends every other scheme to other apps.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {//重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            // Returning true after loadUrl keeps the navigation in this web view instead of a
            // browser.
            if (str.startsWith("http:") || str.startsWith("https:")) {//打开普通的网页
                webView.loadUrl(str);
                return true;
            } else {//打开其他APP
                //拨号，发邮件，发短信，到地图，邮件，电话，
                if (GCFileUtils.openActivityByDeepLink(AppHelpHomeActivity.this, str)) {
                    return true;
                } else if (str.startsWith("intent://")) {
                    try {
                        // The URI is parsed with URI_INTENT_SCHEME. The BROWSABLE category is then
                        // added and the component cleared, so only activities that accept
                        // browsable intents can match. A malformed URI is ignored.
                        Intent intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        // Intent.setSelector exists only from API 15, hence the version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {//15
                            intent.setSelector(null);
                        }
                        // The intent is started only when queryIntentActivities finds at least one
                        // match. Request code -1 asks for no result.
                        if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                        isPageError = true;
                    } catch (URISyntaxException e) {
                    }
                } else {
                    try {
                        // Other schemes such as tel: or mailto: go to ACTION_VIEW in a new task.
                        // Any failure to start them is silently ignored.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(intent);
                        isPageError = true;
                    } catch (Exception e) {
                    }
                }
                // Returns true for every non-http scheme, even when no app took it, so the web
                // view never tries to load such a scheme itself.
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isPageError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            isPageError = true;
            // Every error sets the flag. Only connect, host-lookup and timeout errors are logged,
            // and none of them opens the error page here.
            if (error.getErrorCode() == WebViewClient.ERROR_CONNECT
                    || error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP
                    || error.getErrorCode() == WebViewClient.ERROR_TIMEOUT) {
                GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
            }
        }

        //SSLError的处理,证书无效时不加载页面
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError error) {
            // The dialog cannot be dismissed without a button. Both buttons cancel the
            // SslErrorHandler and send message 404, so a page with a certificate error always ends
            // on the local error page.
            CustomDialog ab =
                    new CustomDialog.Builder(mContext)
                            .setTitle(error.toString())
                            .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whichButton) {
                                    dialogInterface.dismiss();
                                    sslErrorHandler.cancel();//不接受证书
                                    isPageError = true;
                                    handlerMain.sendEmptyMessage(404);
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whichButton) {
                                    dialogInterface.dismiss();
                                    sslErrorHandler.cancel();//handler.cancel()为默认的处理方式
                                    isPageError = true;
                                    handlerMain.sendEmptyMessage(404);
                                }
                            }).create();
            ab.setCancelable(false);
            ab.show();
        }
    }
}
