/*
 * Shows a web page inside this activity. The launching Intent supplies the URL, the title, a mode
 * parameter and whether the header bar is shown. onCreate builds the header and the WebView, then
 * starts the load. Progress, load failures and the no-network case all post to handlerMain, whose
 * codes 0, 1 and 404 show the loading overlay, hide it, or switch to a local error page.
 * isPageError is written by the clients and the handler and read by goBack, which either steps
 * back through WebView history or closes the activity through exitThisPage.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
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
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 应用程序APP网页画面
 */
public class WebViewActivity extends BaseActivity {

    public static final String PARAM="param";//参数名称
    public static final String TITLE="title";//标题名称
    public static final String URL="url";//链接地址

    //是否显示ActionBar的参数名称
    public static final String SHOW_ACTIONBAR="show_actionbar";

    /**
     * Points at this activity and is set in onCreate before initViews, so the listeners built
     * there and every later callback can use it.
     */
    private Context mContext;
    //页面加载错误标记
    private boolean isPageError=false;
    //控件定义
    private View linearLayoutDialog;
    private AppX5WebView appX5WebViewData;
    private FrameLayout flVideoContainer;
    private TextView textView;
    //标题文字
    private String strTitle;
    //网址链接
    private String strURL;
    //页面参数
    private String strParam;
    //显示ActionBar
    private boolean showActionBar = true;
    //顶部菜单
    private PopupWindow popupWindowTopMenus =null;

    //Handle消息定义
    private Handler handlerMain = new Handler()
    {
        // The handler is created on the main thread with the no-argument constructor, so this runs
        // on the UI thread. WebView callbacks and the JavaScript bridge post here instead of
        // touching views directly.
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0: //显示进度框
                    linearLayoutDialog.setVisibility(View.VISIBLE);
                    break;
                case 1: //关闭进度框，显示网页内容
                    linearLayoutDialog.setVisibility(View.GONE);
                    try
                    {
                        // Falls back to the page's own title only when the Intent gave none, so a
                        // launch with TITLE set keeps that title after the page loads.
                        if (TextUtils.isEmpty(strTitle))
                        {
                            getHeaderTextViewTitle().setText(appX5WebViewData.getTitle());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Message 1 is queued, not handled inline, so the overlay is hidden after this
                // case finishes. The local error page gets the header back button, the WebView and
                // the URL that failed.
                case 404: //页面加载失败
                    //关闭进度框
                    handlerMain.sendEmptyMessage(1);
                    isPageError=true;
                    //加载本地错误页面
                    AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(),appX5WebViewData,strURL);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any exception while reading extras, building views or starting the load shows the error
        // toast and finishes this activity.
        super.onCreate(savedInstanceState);
        try
        {
            setContentLayout(R.layout.activity_webview);
            mContext = WebViewActivity.this;
            strTitle = getIntent().getStringExtra(TITLE);
            strURL = getIntent().getStringExtra(URL);
            strParam = getIntent().getStringExtra(PARAM);
            // A missing parameter is normalised to empty so goBack can call equalsIgnoreCase on it
            // without a null check.
            if (TextUtils.isEmpty(strParam))
            {
                strParam="";
            }
            // The header bar is shown unless the caller explicitly passes false.
            showActionBar=getIntent().getBooleanExtra(SHOW_ACTIONBAR,true);
            initViews();
            loadData2WebView(strURL);
        }
        catch (Exception e)
        {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * The WebView is handed to AppX5WebView.releaseAllWebViewCallback only after the base class
     * has run its own destroy steps.
     */
    protected void onDestroy() {
        super.onDestroy();
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewData);
    }

    /**
     * With the header shown, the left button steps back, the close icon forces an exit and the
     * menu icon opens the system-browser popup. Without it, only the hardware back key reaches
     * goBack. The WebView clients and the JavaScript bridge are wired in both cases.
     */
    private void initViews() {
        if (showActionBar) {
            //头部标题显示
            showBaseHeader();
            if (!TextUtils.isEmpty(strTitle)) {
                getHeaderTextViewTitle().setText(strTitle);
            }

            //头部左边显示返回按钮
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack(false);
                }
            });

            getHeaderButtonRight().setVisibility(View.GONE);
            //头部右边显示关闭按钮
            hideHeaderImageButtonRight1(false);
            getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
            getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack(true);
                }
            });

            //头部右边显示菜单按钮
            hideHeaderImageButtonRight2(false);
            getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
            getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTopMenusPopupWindow(v);
                }
            });
        } else {
            //隐藏ActionBar
            hideBaseHeader();
        }

        //获取布局控制
        linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
        appX5WebViewData = AppX5WebView.findWebViewById(this, R.id.appX5WebViewData);
        flVideoContainer = findViewById(R.id.flVideoContainer);
        textView = findViewById(R.id.textView);
        textView.setVisibility(View.GONE);

        //设置页面的WebView
        appX5WebViewData.setVisibility(View.VISIBLE);
        //设置下载监听器，使用系统自带的浏览器去下载文件
        appX5WebViewData.setDownloadListener(new MyWebViewDownLoadListener(mContext));
        // MyWebViewClient handles navigation and errors. The anonymous chrome client below handles
        // titles, progress, new windows and fullscreen video.
        appX5WebViewData.setWebViewClient(new MyWebViewClient());
        appX5WebViewData.setWebChromeClient(new WebChromeClient() {
            android.webkit.WebChromeClient.CustomViewCallback mCallback;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //Android 6.0以下机型
                if (Build.VERSION.SDK_INT < 23) {
                    // The onReceivedError overload that takes a WebResourceRequest is only
                    // delivered from API 23, so older devices detect failures by page title
                    // instead. A title such as "Error 500" marks the page failed and brings up the
                    // local error page.
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        isPageError = true;
                        handlerMain.sendEmptyMessage(404);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 is the only event that hides the overlay and applies the fallback
                // title. If it fires again for the same page, message 1 is simply repeated.
                if (100 == newProgress) {
                    handlerMain.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,boolean isUserGesture, Message resultMsg) {
                // Pages that open a new window get a helper WebView through the transport. It
                // exists only to catch that window's first navigation.
                WebView newWebView = new WebView(mContext);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                newWebView.setWebChromeClient(new WebChromeClient());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // That navigation is not loaded in the helper; it opens in a new instance
                        // of this activity under the skills title, so the helper itself is never
                        // displayed.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra(WebViewActivity.TITLE, getString(R.string.menu_left_cad_skills));
                        intent.putExtra(WebViewActivity.URL, url);
                        startActivity(intent);
                        return true;
                    }
                });
                transport.setWebView(newWebView);
                // Sending resultMsg delivers the helper WebView to the requesting page, and
                // returning true tells WebView a window was created.
                resultMsg.sendToTarget();
                return true;
            }

            //视频播放相关的方法
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video replaces the page: the WebView is hidden and the supplied view
                // is placed in flVideoContainer until onHideCustomView reverses this.
                appX5WebViewData.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                mCallback = callback;
                super.onShowCustomView(view,callback);
            }

            @Override
            public void onHideCustomView() {
                appX5WebViewData.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }
        });

        //提供JavaScript接口，将Js对象映射到JAVA对象上，
        //使Android和JS可以分别调用各自之间的方法和函数达到交互
        appX5WebViewData.addJavascriptInterface(new AppX5JavaScriptionMethod() {
            @Override
            protected void returnBack() {

            }

            @Override
            protected void returnMethod(String methodName, Object result) {
                // Pages call this through the object registered as "Gstar". Each recognised name
                // expects result to be a JSON object string and posts one handler message. "open"
                // sends the id with code 100, "Title" sends the title with code 200, and "upgrade"
                // sends 300 or 400. Other names, or objects without the key, post nothing.
                if (methodName.equalsIgnoreCase("open"))
                {
                    JSONObject jo= JSON.parseObject(result.toString());
                    if (jo!=null&&jo.containsKey("id"))
                    {
                        Message msgHandle=handlerMain.obtainMessage();
                        msgHandle.what=100;
                        msgHandle.obj=jo.get("id").toString();
                        handlerMain.sendMessage(msgHandle);
                    }
                }
                else if (methodName.equalsIgnoreCase("Title"))
                {
                    JSONObject jo= JSON.parseObject(result.toString());
                    if (jo!=null&&jo.containsKey("title"))
                    {
                        Message msgHandle=handlerMain.obtainMessage();
                        msgHandle.what=200;
                        msgHandle.obj=jo.get("title").toString();
                        handlerMain.sendMessage(msgHandle);
                    }
                }
                else if (methodName.equalsIgnoreCase("upgrade"))
                {
                    JSONObject jo= JSON.parseObject(result.toString());
                    if (jo!=null&&jo.containsKey("upgrade"))
                    {
                        // Boolean.valueOf is true only for "true" in any letter case. For example,
                        // "TRUE" posts 300, while "yes" or "1" posts 400.
                        Boolean upgrade=Boolean.valueOf(jo.get("upgrade").toString());
                        if (upgrade)
                        {
                            Message msgHandle=handlerMain.obtainMessage();
                            msgHandle.what=300;
                            handlerMain.sendMessage(msgHandle);
                        }
                        else
                        {
                            Message msgHandle=handlerMain.obtainMessage();
                            msgHandle.what=400;
                            handlerMain.sendMessage(msgHandle);
                        }
                    }
                }
            }
        }, "Gstar");
    }

    /**
     * 自定义WebViewClient子类, 处理WebView跳转新url的事件传递, 避免重新启动手机默认浏览器
     */
    public class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            //以http或https开头的才使用WebView加载
            if (url.startsWith("http:") || url.startsWith("https:"))
            {
                view.loadUrl(url);
                return true;
            }
            else
            {
                // 其它链接交给深度链接或外部App处理
                // 处理深度链接
                if (GCFileUtils.openActivityByDeepLink(WebViewActivity.this, url))
                {
                    // GCFileUtils.openActivityByDeepLink reports whether it handled the URL; only
                    // a false result falls through to the external-app handling.
                    return true;
                }
                else
                {
                    // 处理intent://链接，跳转外部APP
                    if (url.startsWith("intent://"))
                    {
                        try
                        {
                            // URI_INTENT_SCHEME parsing rebuilds the Intent encoded in the link,
                            // such as its action, package and extras.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            // Clearing the component and the selector, and adding BROWSABLE,
                            // leaves only implicit matching against activities that accept
                            // browsable links.
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                            {
                                intent.setSelector(null);
                            }
                            List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, 0);
                            // Nothing is started when no activity resolves, and a malformed URI is
                            // ignored; in both cases the link is still consumed.
                            if (resolves.size() > 0)
                            {
                                startActivityIfNeeded(intent, -1);
                            }
                            // Marking the page failed makes the next back press close this
                            // activity rather than step through history, unless a new page starts
                            // first.
                            isPageError = true;
                        }
                        catch (URISyntaxException e)
                        {
                        }
                        return true;
                    }

                    // 处理自定义scheme
                    try
                    {
                        // NEW_TASK with SINGLE_TOP opens the target outside this task. If no app
                        // handles the scheme, the exception is swallowed and the flag below is
                        // left unset.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        WebViewActivity.this.startActivity(intent);
                        isPageError = true;
                    }
                    catch (Exception e)
                    {
                    }
                    return true;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page clears the flag, so a failure on an earlier page no longer makes back
            // close the activity.
            isPageError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(view, request, error);
            //获取页面内容失败
            if (request.isForMainFrame())
            {
                // Only a main-frame failure marks the page as failed; broken images or scripts do
                // not. This path sets the flag without showing the error page.
                isPageError = true;
            }
            // Connection, host-lookup and timeout failures are also written to the debug log with
            // their description.
            if (error.getErrorCode() == WebViewClient.ERROR_CONNECT || error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP || error.getErrorCode() == WebViewClient.ERROR_TIMEOUT)
            {
                GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
            }
        }

        /**
         * Shows the SSL error text in a dialog. Both buttons cancel the SslErrorHandler, mark the
         * page failed and post 404, so the page never continues after an SSL error.
         */
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error)
        {
            final CustomDialog alertDialog = new CustomDialog.Builder(mContext).setTitle(error.toString()).setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    handler.cancel();
                    isPageError = true;
                    handlerMain.sendEmptyMessage(404);
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    handler.cancel();
                    isPageError = true;
                    handlerMain.sendEmptyMessage(404);
                }
            }).create();
            // With cancel disabled, the dialog can only be left through one of its two buttons, so
            // the handler is always answered.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    // 重写DownloadListener，在此我们直接调用系统的浏览器下载文件,这样比较省事，让系统浏览器自己去处理了
    public class MyWebViewDownLoadListener implements DownloadListener
    {
        private Context context;

        public MyWebViewDownLoadListener(Context context)
        {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
        {
            // Only the URL is used; the user agent, disposition, MIME type and length are ignored,
            // and the system picks the app that opens the link.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try
            {
                // When no app can open the link, the exception is only printed and the download is
                // dropped.
                context.startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }

    //显示右上角菜单操作
    private void showTopMenusPopupWindow(View v)
    {
        try
        {
            // The popup is built once and reused on later taps. Its only entry opens the current
            // page in the system browser.
            if (popupWindowTopMenus == null)
            {
                //获取PopupWindow自定义布局
                TextView menuText = new TextView(mContext);
                menuText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent_half_black));
                menuText.setPadding(30, 20, 30, 20);
                menuText.setCompoundDrawablePadding(10);
                menuText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                menuText.setGravity(Gravity.CENTER);
                menuText.setTextSize(16);
                menuText.setTextColor(0xFFFFFFFF);
                menuText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);
                menuText.setText(mContext.getString(R.string.open_url_by_system));

                //创建PopupWindow
                popupWindowTopMenus = new PopupWindow(menuText);
                popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowTopMenus.setFocusable(true);
                popupWindowTopMenus.setTouchable(true);
                popupWindowTopMenus.setOutsideTouchable(false);
                popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
                popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
                popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                //设置事件响应
                menuText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭操作窗口
                        popupWindowTopMenus.dismiss();
                        // strURL is read when the entry is clicked, not when the popup is built,
                        // so it follows any change goBack makes to the page URL.
                        GCDeviceUtils.gotoSystemWebView(mContext, strURL);
                    }
                });
            }

            // Any failure while building or showing the popup is printed and the tap is ignored.
            popupWindowTopMenus.showAsDropDown(v);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field. With a
     * network, message 0 shows the overlay before loadUrl. Without one, no request is made and the
     * error page is shown instead.
     */
    private void loadData2WebView(String strURL) {
        //加载WEB连接
        GCLogUtils.d(getTAG(), "webview url=" + strURL);
        //如果有网络
        if (checkNetworkAvailable(false)) {
            //显示进度框
            handlerMain.sendEmptyMessage(0);
            //加载网页
            appX5WebViewData.loadUrl(strURL);
        } else {
            //关闭进度框，延时显示错误页面
            handlerMain.sendEmptyMessage(1);
            // The overlay is hidden at once, but the error page is only loaded after a 700 ms
            // delay.
            isPageError = true;
            handlerMain.sendEmptyMessageDelayed(404, 700);
        }
    }

    //物理返回按钮事件，返回前一个画面
    public void onBackPressed() {
        //设置返回事件
        goBack(false);
    }

    //页面-返回上一页画面
    private void goBack(boolean forceExit) {
        //页面加载错误
        if (isPageError || forceExit) {
            // Either a failed page or the close icon ends the activity immediately, without
            // walking back through history.
            exitThisPage();
        } else {
            // In the "Help_Video_Play" mode, back never closes the page. When it would return past
            // the start URL, the help video list URL from preferences is loaded and the mode is
            // cleared. A second back from that list then follows the normal rules below.
            if (strParam.equalsIgnoreCase("Help_Video_Play")) {
                //视频播放后退回到视频界面
                if (appX5WebViewData.canGoBack()) {
                    // Being back on the original URL, even with history behind it, counts as the
                    // start, so the list is reloaded rather than going further back.
                    if (strURL.equalsIgnoreCase(appX5WebViewData.getUrl())) {
                        strParam = "";
                        strURL=AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
                        loadData2WebView(strURL);
                    } else {
                        appX5WebViewData.goBack();
                    }
                } else {
                    //重新加载帮助视频页面
                    strParam = "";
                    strURL=AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
                    loadData2WebView(strURL);
                }
            }
            else
            {
                if (appX5WebViewData.canGoBack())
                {
                    //页面链接地址相同关闭此画面
                    if (strURL.equalsIgnoreCase(appX5WebViewData.getUrl()))
                    {
                        // Matching the launch URL ignoring case means the page is back where it
                        // started, so the activity closes even if older history remains.
                        exitThisPage();
                    }
                    //页面链接地址不同，则返回一页
                    else
                    {
                        appX5WebViewData.goBack();
                    }
                }
                else
                {
                    exitThisPage();
                }
            }
        }
    }

    /**
     * Before finishing, the home screen is started when the agreement has been accepted and none
     * of the home, CAD list, PDF or zip activities is running, so closing this page does not leave
     * the app without a main screen.
     */
    private void exitThisPage() {
        //协议已同意，且主页、CAD图纸列表、PDF图纸显示、压缩文件画面都没有运行时，启动主页
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus() &&
                !AppManager.checkActivityRunning(mContext, MainActivityHome.class) &&
                !AppManager.checkActivityRunning(mContext, CADFilesActivity.class) &&
                !AppManager.checkActivityRunning(mContext, PDFShowActivity.class) &&
                !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class))
        {
            Intent intent = new Intent(mContext, MainActivityHome.class);
            // REORDER_TO_FRONT brings an existing home instance forward instead of creating a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        //销毁当前画面
        AppManager.getInstance().finishActivity(this);
    }

}
