/*
 * Shows an ad's landing page in an embedded web view and sends the user on to the home or guide
 * screen when they leave. onCreate reads the ad from shared preferences, fills touch coordinates
 * into its URL, wires the header and web view callbacks, then loads the page. A main-thread
 * handler toggles the loading overlay and the local error page. The isPageError flag is shared by
 * the web client, the handler, onResume and goBack: once set, resuming or pressing back exits
 * through redirectMainActivity. The ad-background preference is set true on create and reset to
 * false on that exit.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.model.AppAdDetail;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;

import java.net.URISyntaxException;

public class AppAdDetailActivity extends BaseActivity {
    public static final String AD_DETAIL_MODEL = "ad_detail_model";

    private Context mContext;
    private TextView textView;
    private EditText editTextURL;

    private View linearLayoutDialog;
    private AppX5WebView appX5WebViewDetail;
    private AppAdDetail m_AdDetail;
    /**
     * Read from the launching intent; when true, redirectMainActivity only finishes this screen
     * and starts nothing, so the previous screen shows again.
     */
    private boolean isBackToFore = false;

    //top顶部右边菜单及Popmenu
    private PopupWindow popupWindowTopMenus = null;

    private String strTitle, strURL;
    /**
     * Set on an offline load, a main-frame load error, a dismissed SSL dialog, or after a link was
     * handed to another app; cleared whenever a page starts loading. While it is true, onResume
     * and back both leave the activity.
     */
    private boolean isPageError;
    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity (the
     * main thread). Message 0 shows the loading overlay. Message 1 hides it and falls back to the
     * page title only when the ad gave none. Message 404 marks the error and loads the local error
     * page.
     */
    private Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 404: {
                    // Posted rather than handled inline, so the overlay is hidden on a later pass
                    // of the queue, after the error page load has begun.
                    handlerMain.sendEmptyMessage(1);
                    isPageError = true;
                    AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(),
                            appX5WebViewDetail, strURL);
                }
                break;
                case 0: {
                    linearLayoutDialog.setVisibility(View.VISIBLE);
                }
                break;
                case 1: {
                    linearLayoutDialog.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(strTitle)) {
                        getHeaderTextViewTitle().setText(appX5WebViewDetail.getTitle());
                    }
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * The URL at which back navigation stops and exits; empty until the first back press, which
     * seeds it with strURL.
     */
    private String strBackUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The order matters: initViews reads strTitle and strURL filled by getIntentValue, and
            // loadData2WebView needs the web view that initViews finds.
            setContentLayout(R.layout.activity_app_ad_detail);
            mContext = this;
            getIntentValue();
            initViews();
            loadData2WebView(strURL);
            //判断启动图类型来源
            AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a link has opened another app, isPageError is true, so coming back to this screen
        // leaves it rather than showing a blank view.
        if (isPageError) {
            redirectMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewDetail);
    }


    private void getIntentValue() {
        try {
            if (getIntent() != null) {
                isBackToFore = getIntent().getBooleanExtra("isBackToFore", false);
                // The ad itself comes from shared preferences; the intent carries only the back
                // flag and the touch coordinates.
                m_AdDetail = AppSharedPreferences.getInstance().getIntentValue_AdData();
                if (m_AdDetail != null) {
                    strTitle = m_AdDetail.getAti();
                    strURL = m_AdDetail.getAl();
                }
                // Missing extras default to -999, which is written into the URL as "-999.0".
                float down_x = getIntent().getFloatExtra("down_x", -999);
                float down_y = getIntent().getFloatExtra("down_y", -999);
                float up_x = getIntent().getFloatExtra("up_x", -999);
                float up_y = getIntent().getFloatExtra("up_y", -999);
                //如果广告栏位链接包含DownX、DownY、UpX、UpY标记，则进行替换
                if ((strURL.contains("__DOWN_X__")) && (strURL.contains("__DOWN_Y__"))) {
                    strURL = strURL.replace("__DOWN_X__", "" + down_x);
                    strURL = strURL.replace("__DOWN_Y__", "" + down_y);
                }
                if ((strURL.contains("__UP_X__")) && (strURL.contains("__UP_Y__"))) {
                    strURL = strURL.replace("__UP_X__", "" + up_x);
                    strURL = strURL.replace("__UP_Y__", "" + up_y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        showBaseHeader();
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        getHeaderButtonRight().setVisibility(View.GONE);
        hideHeaderImageButtonRight1(false);
        // The close icon leaves at once, skipping any page history that goBack would walk.
        getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
        getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectMainActivity();
            }
        });
        hideHeaderImageButtonRight2(false);
        getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
        getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopMenusPopupWindow(v);
            }
        });
        if (!TextUtils.isEmpty(strTitle)) {
            getHeaderTextViewTitle().setText(strTitle);
        }

        linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
        appX5WebViewDetail = AppX5WebView.findWebViewById(AppAdDetailActivity.this, R.id.appX5WebViewDetail);
        textView = (TextView) findViewById(R.id.textView);
        textView.setVisibility(View.GONE);
        appX5WebViewDetail.setVisibility(View.VISIBLE);
        //下载监听器
        appX5WebViewDetail.setDownloadListener(new MyWebViewDownLoadListener(mContext));
        appX5WebViewDetail.setWebViewClient(new MyWebViewClient());
        // onReceivedTitle always overwrites the header, even when the ad supplied a title; only
        // the handler's message 1 respects strTitle.
        appX5WebViewDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                getHeaderTextViewTitle().setText(title);
                GCLogUtils.d("onReceivedTitle=" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the overlay once loading reports 100 percent.
                if (100 == newProgress) {
                    handlerMain.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //网页JS调用接口
        appX5WebViewDetail.addJavascriptInterface(new AppX5JavaScriptionMethod() {
            @Override
            protected void returnBack() {
            }

            @Override
            protected void returnMethod(String method, Object object) {
                if (method.equalsIgnoreCase("open")) {
                    JSONObject jsonObject = JSON.parseObject(object.toString());
                    if ((jsonObject != null) && (jsonObject.containsKey("id"))) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 100;
                        message.obj = jsonObject.get("id").toString();
                        handlerMain.sendMessage(message);
                    }
                } else if (method.equalsIgnoreCase("Title")) {
                    JSONObject jsonObject = JSON.parseObject(object.toString());
                    if ((jsonObject != null) && (jsonObject.containsKey("title"))) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 200;
                        message.obj = jsonObject.get("title").toString();
                        handlerMain.sendMessage(message);
                    }
                } else if (method.equalsIgnoreCase("upgrade")) {
                    JSONObject jsonObject = JSON.parseObject(object.toString());
                    if ((jsonObject != null) && (jsonObject.containsKey("upgrade"))) {
                        // Boolean.valueOf is true only for the text "true" in any case, so "TRUE"
                        // gives 300 while "1" or "yes" gives 400.
                        Boolean bUpgrade = Boolean.valueOf(jsonObject.get("upgrade").toString());
                        if (bUpgrade) {
                            Message message = handlerMain.obtainMessage();
                            message.what = 300;
                            handlerMain.sendMessage(message);
                        } else {
                            Message message = handlerMain.obtainMessage();
                            message.what = 400;
                            handlerMain.sendMessage(message);
                        }
                    }
                }
            }
        }, "Gstar");
        //WebView调试模式
        if (AppSharedPreferences.getInstance().getAppServerDebug() != 0) {
            findViewById(R.id.viewURL_Debug).setVisibility(View.VISIBLE);
            editTextURL = findViewById(R.id.editTextURL);
            editTextURL.setText(strURL);
            findViewById(R.id.buttonURL_GO).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty title stops message 1 from replacing the header with the page
                    // title.
                    strTitle = "WebView调试状态";
                    strURL = editTextURL.getText().toString().trim();
                    loadData2WebView(strURL);
                }
            });
        } else {
            findViewById(R.id.viewURL_Debug).setVisibility(View.GONE);
        }
    }

    /**
     * 显示右上角顶部操作菜单
     *
     * @param view
     */
    private void showTopMenusPopupWindow(View view) {
        try {
            JNIMethodCall.setUmengDataAnalysis("CALL_MORE");
            // The popup and its single text item are built on first use and then reused for every
            // later tap.
            if (popupWindowTopMenus == null) {
                TextView textView = new TextView(mContext);
                textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent_half_black));
                textView.setPadding(30, 20, 30, 20);
                textView.setCompoundDrawablePadding(10);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(16);
                textView.setTextColor(Color.WHITE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);
                textView.setText(mContext.getString(R.string.open_url_by_system));
                popupWindowTopMenus = new PopupWindow(textView);
                popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowTopMenus.setFocusable(true);
                popupWindowTopMenus.setTouchable(true);
                popupWindowTopMenus.setOutsideTouchable(false);
                popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
                popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
                popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowTopMenus.dismiss();
                        // Opens strURL in the system browser; this is the ad URL or the last debug
                        // URL, not the page currently shown.
                        GCDeviceUtils.gotoSystemWebView(mContext, strURL);
                    }
                });
            }
            popupWindowTopMenus.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void redirectMainActivity() {
        try {
            // If the guide has already been shown, home is brought forward with REORDER_TO_FRONT,
            // so an existing instance is reused; otherwise the beginner guide starts.
            if (!isBackToFore) {
                if (AppSharedPreferences.getInstance().getGuideShow()) {
                    Intent intent = new Intent(mContext, MainActivityHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, AppBeginnerGuideActivity.class));
                }
            }
            // Clears the flag that onCreate set, whichever branch ran.
            AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
            AppManager.getInstance().finishActivity(AppAdDetailActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData2WebView(String strAds_url) {
        GCLogUtils.d(getTAG(), "webview url=" + strAds_url);
        // When offline, the overlay is hidden and the error is flagged at once. The error page
        // itself is posted with a 700 ms delay.
        if (checkNetworkAvailable(false)) {
            handlerMain.sendEmptyMessage(0);
            appX5WebViewDetail.loadUrl(strAds_url);
        } else {
            handlerMain.sendEmptyMessage(1);
            isPageError = true;
            handlerMain.sendEmptyMessageDelayed(404, 700);
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links load in this same view; returning true stops the WebView from also loading
            // them itself.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                // WebView消化掉这个请求，并告诉WebView不用加载这个URL了
                return true;
            }
            //检测是否是系统原生的Url Scheme，并打开
            if (GCFileUtils.openActivityByDeepLink(AppAdDetailActivity.this, url)) {
                return true;
            }
            //检测是否是Intent协议Url Scheme，并打开
            else if (url.startsWith("intent://")) {
                try {
                    // The component and selector are cleared, and BROWSABLE is added, so the
                    // parsed intent can reach only activities that accept browser links. Selectors
                    // exist from API 15.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }
                    // The intent is launched only if some activity resolves it; request code -1
                    // asks for no result. The error flag is set either way.
                    if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        startActivityIfNeeded(intent, -1);
                    }
                    isPageError = true;
                } catch (URISyntaxException e) {
                }
                return true;
            } else {
                //兼容手机不能操作的协议
                try {
                    // Any other scheme goes to ACTION_VIEW in a new task. A failure to launch is
                    // ignored, and the web view still does not load the URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    isPageError = true;
                } catch (Exception e) {

                }
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A fresh page load clears any earlier error, so back walks history again.
            isPageError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count as page errors; a failing image or script leaves the
            // flag alone.
            if (request.isForMainFrame()) {
                isPageError = true;
            }
            // -2, -6 and -8 are WebViewClient's host-lookup, connect and timeout codes; only these
            // are logged.
            if ((error.getErrorCode() == -2) ||
                    (error.getErrorCode() == -6) ||
                    (error.getErrorCode() == -8)) {
                GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
            }
        }

        /**
         * https证书错误时取消加载并显示错误页
         *
         * @param view
         * @param handler
         * @param error
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Both buttons do the same thing: cancel the load, flag the error and show the error
            // page, so the insecure page is never shown. The title is the SslError's text.
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext)
                    .setTitle(error.toString())
                    .setPositiveButton(
                            getResources().getString(R.string.open),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                    isPageError = true;
                                    handlerMain.sendEmptyMessage(404);
                                }
                            })
                    .setNegativeButton(
                            getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                    isPageError = true;
                                    handlerMain.sendEmptyMessage(404);
                                }
                            }
                    );
            CustomDialog customDialog = builder.create();
            // Not cancelable, so the user must pick a button and the SSL handler is always
            // answered.
            customDialog.setCancelable(false);
            customDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Exits on a page error, when there is no history, or when offline. Otherwise the first press
     * seeds strBackUrl with the ad URL. Back then exits when the current URL matches it
     * case-insensitively; if not, it steps back one page and records the resulting URL.
     */
    private void goBack() {
        if (isPageError) {
            redirectMainActivity();
        } else if ((appX5WebViewDetail.canGoBack()) && (GCNetworkUtils.isNetworkAvailable(mContext))) {
            if (TextUtils.isEmpty(strBackUrl)) {
                strBackUrl = strURL;
            }
            if (strBackUrl.equalsIgnoreCase(appX5WebViewDetail.getUrl())) {
                redirectMainActivity();
            } else {
                appX5WebViewDetail.goBack();
                strBackUrl = appX5WebViewDetail.getUrl();
            }
        } else {
            redirectMainActivity();
        }
    }

    /**
     * 响应下载按钮
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private Context context;

        public MyWebViewDownLoadListener(Context _context) {
            this.context = _context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // Downloads are not handled here: the URL is handed to whichever app views it. If no
            // app can, the error is only printed.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
