/*
 * Runs the OneDrive sign-in screen, which obtains an authorization code and then an access token
 * through NetdiskOneDriveUtils, and offers test buttons for token refresh, file listing, upload
 * and folder creation. A single Handler joins everything: the WebView clients, the startup logic
 * and the NetdiskOneDriveUtils instances all report to it by message code. The code comes from one
 * of two places: the query string of a VIEW intent that launched the activity, or the redirect
 * that the WebView intercepts. It then goes to getAccess_token, and later replies are written into
 * the textViewAccessToken label.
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
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;

public class LoginOneDriveActivity extends BaseActivity {

    private static final String TAG = "LoginOneDriveActivity";

    private Context mContext;
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Holds the latest authorization code. It starts empty and is overwritten by the intent query
     * or by message 200; Uri.getQueryParameter returns null when the parameter is absent, so it
     * can become null.
     */
    private String code = "";
    private AppX5WebView appX5WebViewNetdisk;
    private String strAuthCodeURL;

    /**
     * Created by the no-argument Handler constructor while the activity is constructed, so
     * messages run on that thread's Looper, which is the main thread, and may touch views. The
     * handler is also given to every NetdiskOneDriveUtils instance.
     */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // This class itself sends only 0, 1 and 200; every other code arrives through the
            // NetdiskOneDriveUtils instances that hold this handler.
            switch (msg.what) {
                // Sent when page progress reaches 100, so the loading dialog closes once the
                // WebView has fully loaded.
                case 0:
                    hideDataLoadingProgress();
                    break;
                // Sent from onPageFinished and deliberately ignored, leaving dialog dismissal to
                // the progress callback.
                case 1:
                    break;

                // Carries the code parsed from the intercepted redirect URL. It shows the code,
                // then exchanges it for a token; a null obj skips the exchange entirely.
                case 200://code
                    try {
                        if (msg.obj != null) {
                            code = msg.obj.toString();
                            TextView textView = (TextView) findViewById(R.id.textViewAccessToken);
                            textView.setText(code);
                            NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                            netdiskOneDriveUtils.getAccess_token(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // The only code that also leaves the screen: its text is shown and the activity is
                // finished.
                case 100:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    goBackForResult();
                    break;
                // The remaining codes only write msg.obj's text into the label and keep the
                // activity open.
                case 110:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 120:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 130:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 140:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 150:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 160:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 170:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 180:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 400:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 401:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 402:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 403:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 404:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 405:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 406:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 407:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 408:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;

            }

        }

    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and lets the layout resize when the keyboard does
        // appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            mContext = this;
            // Clears cached web data before the WebView is set up, so the sign-in page starts
            // without earlier state.
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
        } catch (Exception e) {
            // Any failure during layout or view setup shows a WebView error toast and closes the
            // activity instead of leaving a half-built screen.
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(LoginOneDriveActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the WebView to AppX5WebView.releaseAllWebViewCallback once the base teardown has
        // run.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * Every exit path goes through here: the back key, the header back button and message 100.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(LoginOneDriveActivity.this);
    }

    private void initView() {

        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_onedrive));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);

        findViewById(R.id.viewTestBar).setVisibility(View.GONE);

        // The loading dialog is shown before any request starts, and message 0 later dismisses it.
        showDataLoadingProgress();

        // This must run before the branch below, because that branch may call loadUrl on the
        // WebView field.
        initWebView();

        Intent intent = getIntent();
        String action = intent.getAction();

        //如果是OAuth登录，获取的code参数
        if (Intent.ACTION_VIEW.equals(action)) {
            // Handles the case where the browser redirect reopens this activity. The log records
            // only whether a code arrived, never its value.
            Uri uri = intent.getData();
            if (uri != null) {
                code = uri.getQueryParameter("code");
                Log.d("OneDrive", "code received=" + !TextUtils.isEmpty(code));
            }
        }

        strAuthCodeURL = NetdiskOneDriveUtils.getAuthorizationURL();

        // Saved tokens take priority. If both the access and refresh token are non-empty, the code
        // is ignored and only a refresh is requested. Otherwise, a missing code opens the
        // authorization page. For example, an intent ending in ?code=abc with no saved tokens
        // shows abc and calls getAccess_token("abc"), while an intent with no code parameter gives
        // null, which TextUtils.isEmpty treats as empty, so the page loads.
        if (!TextUtils.isEmpty(NetdiskOneDriveUtils.getNetdiskOneDriveAccessToken()) && !TextUtils.isEmpty(NetdiskOneDriveUtils.getNetdiskOneDriveRefreshToken())) {
            NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
            netdiskOneDriveUtils.getRefreshToken();
        } else if (TextUtils.isEmpty(code)) {
            appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
        } else {
            TextView textView = (TextView) findViewById(R.id.textViewAccessToken);
            textView.setText(code);
            NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
            netdiskOneDriveUtils.getAccess_token(code);
        }

        //手动刷新Token
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                netdiskOneDriveUtils.getRefreshToken();
            }
        });

        //获取OneDrive文件列表
        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                // The empty string is passed as the first argument, as in the upload and folder
                // calls below.
                netdiskOneDriveUtils.getFileList("");
            }
        });

        //文件上传
        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                // Uploads the bundled Sample.dwg from the application's sample directory.
                netdiskOneDriveUtils.getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg"));
            }
        });

        //新建文件夹
        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                // Appends the current time in milliseconds to the name, so clicks in different
                // milliseconds produce distinct folder names, such as Folder followed by a
                // 13-digit number.
                netdiskOneDriveUtils.getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });

    }

    // 初始化ProgressDialog加载框，并表现加载框
    private void showDataLoadingProgress() {
        // The dialog is built once and reused. It cannot be dismissed with back, only through its
        // own cancel button or by message 0. Any exception is printed and swallowed so the screen
        // keeps working.
        try {
            if (this.mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("").setCancelable(false).create();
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

    // 取消ProgressDialog加载框
    private void hideDataLoadingProgress() {
        try {
            // The null check covers calls made before the dialog exists or after it failed to
            // build.
            if (this.mCustomDialogLoading != null) {
                this.mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {

        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress (100) triggers dismissal; intermediate values just pass
                // through to the base class.
                if (100 == newProgress) {
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    /**
     * Catches the OAuth redirect and asks the user about certificate errors.
     */
    public class GstarWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            //判断如果OAuth成功，自动获取code
            if (url.trim().contains(NetdiskOneDriveUtils.REDIRECT_URI)) {
                Uri uri = Uri.parse(url);
                // 重要，获取到返回的code
                String code = uri.getQueryParameter("code");
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 200;
                message.obj = code;
                handlerFragmentChild.sendMessage(message);
                return true;
            } else {
                // Other URLs are loaded explicitly into the same view before false is returned.
                view.loadUrl(url);
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handlerFragmentChild.sendEmptyMessage(1);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // The dialog uses the SslError text as its title and is not cancelable, so the user
            // has to press one of the two buttons. Both buttons dismiss the dialog and call cancel
            // on the handler, so the page that raised the error does not load.
            CustomDialog customDialog = new CustomDialog.Builder(mContext)
                    .setTitle(error.toString())
                    .setPositiveButton(LoginOneDriveActivity.this.getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    })
                    .setNegativeButton(LoginOneDriveActivity.this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    })
                    .create();
            customDialog.setCancelable(false);
            customDialog.show();
        }

    }

}
