/*
 * Runs the Dropbox sign-in flow and shows each step's result in a text view. onCreate builds the
 * screen, then initView picks one of three paths: refresh stored tokens, exchange an authorization
 * code already present in the launch intent, or open the authorization URL in the system browser.
 * An authorization code can return in three ways: the launch intent, a later intent handled by
 * onNewIntent, or the embedded WebView being sent to the redirect URI. Each way exchanges the code
 * through NetdiskDropBoxDriveUtils. Results come back as messages on handlerFragmentChild, which
 * updates the text view, hides the loading dialog and finishes the activity when login completes.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;

public class LoginDropBoxDriveActivity extends BaseActivity {

    private static final String TAG = LoginDropBoxDriveActivity.class.getSimpleName();

    private Context mContext;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private AppX5WebView appX5WebViewNetdisk;

    /**
     * Starts empty rather than null so the isEmpty checks work before any intent is read;
     * getAuthCode may later set it to null when a VIEW intent carries no code parameter.
     */
    private String code = "";
    private boolean booFirst = true;
    private String strAuthCodeURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Any exception during layout or setup shows a toast and finishes the activity instead of
        // leaving a half-built screen.
        try {
            //初始化控件
            setContentLayout(R.layout.activity_login_netdisk_drive);
            this.mContext = this;
            // Runs before initView so the WebView starts without cached content from an earlier
            // session.
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_dropbox));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);

        findViewById(R.id.viewTestBar).setVisibility(View.GONE);

        // The loading dialog is shown before any request starts; it is hidden by handler message 0
        // when the WebView reaches full progress, or by message 100 on login.
        showDataLoadingProgress();
        initWebView();
        // Must run before the branch below so a code delivered in the launch intent is used
        // instead of opening the browser again.
        getAuthCode();
        strAuthCodeURL = NetdiskDropBoxDriveUtils.getAuthorizationURL();
        // A refresh is tried only when both an access token and a refresh token are stored; if
        // either is empty, the code path below runs.
        if (!TextUtils.isEmpty(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveAccessToken())
                && !TextUtils.isEmpty(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveRefreshToken())) {
            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
        } else {
            if (TextUtils.isEmpty(code)) {
                // With no code yet, the user signs in in the system browser, and the code is
                // expected to come back through onNewIntent.
                GCDeviceUtils.gotoSystemWebView(this, strAuthCodeURL);
            } else {
                //已有code时直接获取Access_token
                ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
            }
        }
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
            }
        });
        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path is passed as the folder argument here and in the two actions
                // below.
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileList("");
            }
        });
        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads the sample drawing from the app sample directory to the path given as an
                // empty string.
                String sourceFilePath = ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg";
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload("", new File(sourceFilePath));
            }
        });
        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder name is the text Folder followed by the current epoch milliseconds,
                // so repeated taps give different names.
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });

    }

    /**
     * Builds the dialog once, on first use, and reuses it on later calls; it cannot be dismissed
     * by back or an outside touch, only by its cancel button or hideDataLoadingProgress.
     * Exceptions from building or showing it are printed and ignored.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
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
     * Does nothing if the dialog was never built; dismiss errors are printed and ignored.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so the view updates below run on the UI thread. The same instance is passed to
     * every NetdiskDropBoxDriveUtils object as the callback for results. Within this file only
     * what values 0, 1 and 200 are sent.
     */
    private Handler handlerFragmentChild = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    hideDataLoadingProgress();
                    break;
                }
                // Carries an authorization code captured from the WebView redirect. A null obj,
                // such as from a redirect without a code parameter, skips the exchange.
                case 200: {
                    try {
                        if (msg.obj != null) {
                            code = msg.obj.toString();
                            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
                            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Login finished, so the loading dialog is hidden and the activity closes. Like
                // the cases below it, this calls toString on obj and expects it to be non-null.
                case 100: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    //DropBox,登录完成直接返回
                    hideDataLoadingProgress();
                    goBackForResult();
                    break;
                }
                // These cases, from 110 to 408, only show the message text, so the screen acts as
                // a log of each request's result.
                case 110: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 120: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 130: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 140: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 150: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 160: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 170: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 180: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 400: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 401: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 402: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 403: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 404: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 405: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 406: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 407: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                case 408: {
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView callbacks so the clients set in initWebView no longer point to this
        // activity after it is destroyed.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }


    @Override
    public void onBackPressed() {
        // System back goes through the same exit as the header back button.
        goBackForResult();
    }

    private void goBackForResult() {
        // Closes the screen through AppManager. This is also the exit used once message 100
        // reports a finished login.
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 动态获取Code码
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getAuthCode reads the new redirect rather than the launch
        // intent.
        setIntent(intent);
        getAuthCode();
        // Exchanges the code only when the new intent carried one. A code left from an earlier
        // intent is also kept, because getAuthCode changes code only for VIEW intents with data.
        if (!TextUtils.isEmpty(code)) {
            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
        }
    }

    /**
     * Reads the code query parameter from a VIEW intent's data URI; for example, data whose query
     * is code=abc123 sets code to abc123. For other intents, or VIEW intents without data, code
     * keeps its previous value. Uri.getQueryParameter returns null when the parameter is absent.
     */
    private void getAuthCode() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            Uri uriIntent = intent.getData();
            if (uriIntent != null)
            {
                code = uriIntent.getQueryParameter("code");

                Log.d("DropBoxDrive", "code=" + code);
            }
        }
    }



    /*-------------------------------------------初始化WebView---------------------------------------------*/

    private void initWebView() {
        // The WebView client catches the redirect to the redirect URI, and the chrome client
        // reports when loading is complete.
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress triggers message 0, which hides the loading dialog.
                if (100 == newProgress) {
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Catches navigation to the Dropbox redirect URI inside the embedded WebView and hands the
     * code to the handler. It also handles SSL errors with a dialog.
     */
    public class GstarWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            // The match is a substring test on the trimmed URL, so any URL containing
            // REDIRECT_URI, with or without extra query parameters, is caught.
            if (url.trim().contains(NetdiskDropBoxDriveUtils.REDIRECT_URI)) {
                Uri WebURI = Uri.parse(url);
                String strTemp = WebURI.getQueryParameter("code");
                Message msgUI = handlerFragmentChild.obtainMessage();
                msgUI.what = 200;
                msgUI.obj = strTemp;
                handlerFragmentChild.sendMessage(msgUI);
                //该URL不跳转，执行getAccess_token
                return true;
            }
            // Returning false lets the WebView load every other URL itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handlerFragmentChild.sendEmptyMessage(1);
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
            CustomDialog mCustomDialog = new CustomDialog.Builder(mContext)
                    .setTitle(sslError.toString())
                    .setPositiveButton(getResources().getString(R.string.open),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // dismiss the dialog, do not load the page with an untrusted certificate
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            })
                    .create();
            mCustomDialog.setCancelable(false);
            mCustomDialog.show();
        }
    }


}
