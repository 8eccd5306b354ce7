/*
 * Runs the Google Drive sign-in flow and offers a few test actions against the drive. On start it
 * either refreshes saved tokens, opens the authorization URL in the system browser, or exchanges
 * an authorization code read from the launching VIEW intent. When the browser hands the redirect
 * back, onNewIntent reads the new code and starts the same exchange; the embedded web view can
 * also post a redirect code as message 200. Every network result returns through one main-thread
 * Handler, which writes its text into a single TextView and closes the activity on message 100.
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
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;

public class LoginGoogleDriveActivity extends BaseActivity {
    private static final String TAG = LoginGoogleDriveActivity.class.getSimpleName();

    private CustomDialogProgressLoading mCustomDialogLoading;
    private Context mContext;
    private AppX5WebView appX5WebViewNetdisk;

    /**
     * Built once in initView and opened in the system browser only when no saved tokens exist and
     * no code arrived with the launching intent.
     */
    private String strAuthCodeURL;
    /**
     * Starts empty so that a plain launch takes the browser branch in initView. It can become null
     * when a VIEW URI has no code parameter; TextUtils.isEmpty treats null as empty, so that case
     * also counts as having no code.
     */
    private String code = "";
    private boolean booFirst = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏键盘，调整布局大小
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Any failure in layout inflation, cache clearing or view setup ends here: a web view
        // error toast is shown and the activity is closed instead of the exception propagating.
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            mContext = this;
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_googledrive));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);
        findViewById(R.id.viewTestBar).setVisibility(View.GONE);

        initWebView();

        // 获取code
        getAuthCode();
        // Read after getAuthCode so the three-way choice below sees both the URL and any code from
        // the launching intent.
        strAuthCodeURL = NetdiskGoogleDriveUtils.getAuthorizationURL();
        // 先读取已保存的accessToken和refreshToken
        if (!TextUtils.isEmpty(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveAccessToken())
                && !TextUtils.isEmpty(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveRefreshToken())) {
            // 授权过，刷新token
            NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
            // When an access token and a refresh token are both saved, a refresh is requested
            // instead of asking the user again. The result arrives on handlerFragmentChild.
            dropboxUtils.getRefreshToken();
        } else if(TextUtils.isEmpty(code)) {
            // 授权：跳转到系统浏览器
            GCDeviceUtils.gotoSystemWebView(this, strAuthCodeURL);
        } else {
            // 用code获取access_token
            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
            NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
            // Reached only when the activity was opened by a VIEW intent whose data URI holds, for
            // example, code=abc; code is then "abc" and is exchanged for tokens.
            dropboxUtils.getAccess_token(code);
        }

        // The test buttons below each build a fresh utility bound to the same handler, so all
        // their results show up in the same TextView.
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                dropboxUtils.getRefreshToken();
            }
        });

        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                dropboxUtils.getFileList("");
            }
        });

        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                // The upload source is Sample.dwg under the app sample path. Its existence is not
                // checked here, so a missing file is left to getFileUpload.
                File fileUpload = new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg");
                dropboxUtils.getFileUpload("", fileUpload);
            }
        });

        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                // Appending the current milliseconds gives each click a distinct folder name, for
                // example "Folder" followed by a thirteen-digit number.
                dropboxUtils.getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });
    }

    /**
     * Creates the non-cancelable loading dialog lazily on first use and reuses it on later calls.
     * Its cancel button routes to hideDataLoadingProgress.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                //取消按钮添加事件,用户可看自己的实际情况需不需要设置此监听器
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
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
     * Does nothing if the dialog was never created. Exceptions from dismiss are printed rather
     * than thrown.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Web view callbacks are released on destroy so the view stops delivering events to this
        // activity.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * The header back button and the system back key both end up here, so the activity always
     * closes through AppManager.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getAuthCode reads getIntent(), so the new intent must be stored first. Without this, the
        // code from the original launch intent would be read again.
        setIntent(intent);
        getAuthCode();
        // A redirect without a code parameter leaves code null, and no exchange is started.
        if(!TextUtils.isEmpty(code)) {
            // 用code获取access_token
            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
            NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
            dropboxUtils.getAccess_token(code);
        }
    }

    /**
     * Only ACTION_VIEW intents that carry data change code. Any other intent leaves the previous
     * value in place.
     */
    private void getAuthCode() {
        Intent intent = getIntent();
        if(Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                code = uri.getQueryParameter("code");
                Log.d("GoogleDrive", "code=" + code);
            }
        }
    }

    private void initWebView() {
        // The clients attached here feed handlerFragmentChild. A page that reaches 100% progress
        // posts message 0, which hides the loading dialog.
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView web, int progress) {
                if (100 == progress) {
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(web, progress);
            }
        });
    }

    // 由WebView载入网页时的各种请求的细节
    public class GstarWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            // Returning true for the redirect URL stops the web view from loading it. The code is
            // sent to the main thread as message 200, and the field is only set when the handler
            // processes that message.
            if (url.trim().contains(NetdiskBoxDriveUtils.REDIRECT_URI)) {
                // 得到code
                Uri uri = Uri.parse(url);
                // This local variable hides the field of the same name; the field is assigned
                // later, in the handler.
                String code = uri.getQueryParameter("code");
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 200;
                msg.obj = code;
                handlerFragmentChild.sendMessage(msg);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Message 1 has no case in handlerFragmentChild, so the handler ignores it.
            handlerFragmentChild.sendEmptyMessage(1);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误的页面不加载
            final SslErrorHandler sslErrorHandler = handler;
            // The dialog cannot be dismissed by touching outside it, so the user has to press a
            // button. Either button dismisses it and calls cancel; proceed is never called, so a
            // page with a certificate error is not loaded.
            CustomDialog customDialog = new CustomDialog.Builder(mContext)
                    .setTitle(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslErrorHandler.cancel();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslErrorHandler.cancel();
                        }
                    })
                    .create();
            customDialog.setCancelable(false);
            customDialog.show();
        }
    }

    /**
     * Created during field initialisation on the main thread, so it runs on the main looper and
     * may touch views. Every case except 0 and 200 calls msg.obj.toString(), so senders of those
     * codes must attach a non-null obj.
     */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 100 is the only result that shows its text and then closes the activity.
                // Codes 110 to 180 and 400 to 408 only display their text.
                case 100:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    goBackForResult();
                    break;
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
                case 200:
                    // Message 200 comes from GstarWebClient. A null obj, which means the redirect
                    // had no code parameter, is skipped. Errors from starting the exchange are
                    // printed instead of being thrown.
                    try {
                        if(msg.obj != null) {
                            code = msg.obj.toString();
                            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
                            // 用code获取access_token
                            NetdiskGoogleDriveUtils dropboxUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                            dropboxUtils.getAccess_token(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

                // Posted by the chrome client at 100% progress to close the loading dialog.
                case 0:
                    hideDataLoadingProgress();
                    break;
            }
        }
    };

}
