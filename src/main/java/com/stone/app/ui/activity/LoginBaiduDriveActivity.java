/*
 * Runs the Baidu netdisk authorization login inside a WebView and turns the page redirect into a
 * saved access token. onCreate clears WebView caches, builds the header, shows a loading dialog,
 * then loads the authorization URL from NetdiskBaiduDriveUtils. The WebViewClient checks each
 * navigation; a URL carrying access_token, session_secret and session_key is not loaded but posted
 * as message 200 to handlerFragmentChild. That handler stores the login flag and token, sends an
 * EventBus event with the outcome, then posts 100, which shows the token and finishes the screen.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskBaiduDriveUtils;

/**
 * 百度云登录界面
 */
public class LoginBaiduDriveActivity extends BaseActivity {
    /**
     * Used as the log tag in shouldOverrideUrlLoading.
     */
    private static final String TAG = LoginBaiduDriveActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before initView, which relies on it for strings and dialog builders.
     */
    private Context mContext;
    //WebView相关变量
    private AppX5WebView appX5WebViewNetdisk;
    /**
     * Built lazily on the first showDataLoadingProgress call and reused after that.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    //WebView初始地址
    private String strAuthCodeURL;

    /**
     * Any exception thrown while setting the layout, clearing caches or building views shows a
     * toast and finishes the screen, so it never stays half-built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the soft keyboard so the web login form stays visible, and keeps
        // the keyboard hidden at start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            mContext = LoginBaiduDriveActivity.this;
            // Runs before initView, so the authorization page is loaded after the clear.
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(LoginBaiduDriveActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放WebView回调
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    /**
     * The back key and the header back button both go through goBackForResult, which only finishes
     * the screen and sets no result.
     */
    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * 关闭当前界面
     */
    private void goBackForResult() {
        // Uses the same AppManager call as the failure path in onCreate.
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 初始化UI界面
     */
    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_baidu));
        //返回按钮
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);
        //仅供测试
        findViewById(R.id.viewTestBar).setVisibility(View.GONE);
        //WebView加载初始页面
        showDataLoadingProgress();
        // Must run before loadUrl, because it assigns appX5WebViewNetdisk; a null field there
        // would throw into the catch in onCreate.
        initWebView();
        // The URL comes from NetdiskBaiduDriveUtils and is kept in a field before it is loaded.
        strAuthCodeURL = NetdiskBaiduDriveUtils.getAuthorizationURL();
        appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
        //测试功能按钮，无操作
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
    }

    /**
     * 显示请求数据加载进度框
     */
    private void showDataLoadingProgress() {
        try {
            // Creates the dialog only once, so later calls just show it again.
            if (null == mCustomDialogLoading) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("").setCancelable(false).create();
                // The cancel button only hides the dialog; the page keeps loading.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏请求数据加载进度框
     */
    private void hideDataLoadingProgress() {
        try {
            // The null check covers the case where building the dialog threw and the field stayed
            // unset.
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebView参数设置
     */
    private void initWebView() {
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(LoginBaiduDriveActivity.this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
        // The progress callback, not onPageFinished, is what hides the loading dialog.
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Fires each time a page reaches 100 percent, so every redirect posts message 0
                // and hides the dialog again.
                if (100 == newProgress) {
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * WebView显示样式
     */
    public class GstarWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true keeps the WebView from loading the redirect. The check needs all three
         * substrings. Example: ".../login_success#access_token=abc&session_secret=s&session_key=k"
         * is posted as ".../login_success?access_token=abc&...", which moves the fragment into the
         * query so Uri.getQueryParameter can read it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //地址中含有令牌时不写入日志
            GCLogUtils.e(TAG, "WebView地址信息＝" + (url.contains("access_token") ? "[redacted]" : url));
            if (url.trim().contains("access_token") && url.trim().contains("session_secret")
                    && url.trim().contains("session_key")) {//百度网盘登录成功
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 200;
                message.obj = url.replace("login_success#", "login_success?");
                handlerFragmentChild.sendMessage(message);
                return true;
            }
            // Every other URL is left for the WebView to load itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handlerFragmentChild.sendEmptyMessage(1);
        }

        /**
         * Shows a dialog that cannot be dismissed, titled with the error text. Both buttons call
         * handler.cancel, so the failing page is not loaded whichever one is pressed.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            CustomDialog customDialog = new CustomDialog.Builder(mContext).setTitle(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    handler.cancel();
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    handler.cancel();
                }
            }).create();
            // Because the dialog cannot be cancelled, the pending load stays blocked until a
            // button calls handler.cancel.
            customDialog.setCancelable(false);
            customDialog.show();
        }
    }

    /**
     * 消息接收处理
     */
    private Handler handlerFragmentChild = new Handler() {
        // The handler is built with the no-argument constructor while the activity is created, so
        // every case runs on the main thread and may touch views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideDataLoadingProgress();
                    break;
                // Reached only from case 200. It writes the token, or an empty string after a
                // failure, into the text view and then closes the screen.
                case 100:
                    String strResultCode = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode);
                    goBackForResult();
                    break;
                // This case and the other display-only cases below copy msg.obj into the token
                // text view. A null obj would throw on toString.
                case 110:
                    String strResultCode110 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode110);
                    break;
                case 120:
                    String strResultCode120 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode120);
                    break;
                case 130:
                    String strResultCode130 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode130);
                    break;
                case 140:
                    String strResultCode140 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode140);
                    break;
                case 150:
                    String strResultCode150 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode150);
                    break;
                case 160:
                    String strResultCode160 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode160);
                    break;
                case 170:
                    String strResultCode170 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode170);
                    break;
                case 180:
                    String strResultCode180 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode180);
                    break;
                case 200:
                    try {//百度网盘登录返回成功，新WebView回调
                        // Stays empty when obj is null, which sends the flow into the failure
                        // branch.
                        String strAccessToken = "";
                        if (null != msg.obj) {
                            String strAuthCode = msg.obj.toString();
                            // Percent-decodes the whole URL before parsing it, then reads
                            // access_token from the query that was made by replacing the fragment
                            // marker.
                            strAccessToken = Uri.parse(Uri.decode(strAuthCode)).getQueryParameter("access_token");
                            Uri.parse(strAuthCode).getQueryParameter("session_secret");
                            Uri.parse(strAuthCode).getQueryParameter("session_key");
                        }
                        // A missing or empty token counts as a failed login.
                        if (!TextUtils.isEmpty(strAccessToken)) {//授权登录成功，保存用户AccessToken
                            // Saves the flag and the token before posting 100, so the values are
                            // stored before the screen closes.
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken(strAccessToken);
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 100;
                            message.obj = strAccessToken;
                            // Message 100 is queued and handled after this case returns, so the
                            // EventBus event below goes out before the activity finishes.
                            handlerFragmentChild.sendMessage(message);
                            //发送Bus事件，通知主界面或更新用户界面等情况
                            GCEventBusUtils.sendEvent(new EventBusData<>(6710895, true));
                        } else {//登录失败，退出登录账号
                            // On failure, clears the flag and stores an empty token, then still
                            // posts 100, so the screen closes on both outcomes.
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken("");
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 100;
                            message.obj = "";
                            handlerFragmentChild.sendMessage(message);
                            //发送Bus事件，通知主界面或更新用户界面等情况
                            GCEventBusUtils.sendEvent(new EventBusData<>(6710895, false));
                        }
                    } catch (Exception e) {
                        // If parsing throws, neither branch runs: no state changes, no 100 is
                        // posted, and the screen stays open.
                        e.printStackTrace();
                    }
                    break;
                case 400:
                    String strResultCode400 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode400);
                    break;
                case 401:
                    String strResultCode401 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode401);
                    break;
                case 402:
                    String strResultCode402 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode402);
                    break;
                case 403:
                    String strResultCode403 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode403);
                    break;
                case 404:
                    String strResultCode404 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode404);
                    break;
                case 405:
                    String strResultCode405 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode405);
                    break;
                case 406:
                    String strResultCode406 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode406);
                    break;
                case 407:
                    String strResultCode407 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode407);
                    break;
                case 408:
                    String strResultCode408 = msg.obj.toString();
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(strResultCode408);
                    break;
                // Codes with no case, such as 1 posted by onPageFinished, are ignored.
                default:
                    break;
            }
        }
    };
}
