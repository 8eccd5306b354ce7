/*
 * Shows a help web page whose address comes from the "htmlpath" extra, inside a web view under the
 * app header with only a back button. The custom client turns tel: links into direct calls when
 * call permission is granted, and asks the user about SSL errors before cancelling that load. Back
 * navigation walks the web view history until the start page, then closes the screen, and
 * onDestroy releases the web view's callbacks.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCToastUtils;

public class AppHelpActivity extends BaseActivity {
    private Context mContext;
    private AppX5WebView appX5WebViewHelp;
    private String strURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while building the view shows a web view error toast and closes the screen
        // instead of leaving it half set up.
        try {
            setContentLayout(R.layout.activity_app_help);
            mContext = this;

            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    private void initView() {
        showBaseHeader();

        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_help));

        hideHeaderButtonLeft(false);

        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });

        hideHeaderButtonRight(true);

        // Kept because goBack compares the current page against this address to tell when the
        // start page is reached.
        strURL = getIntent().getStringExtra("htmlpath");

        appX5WebViewHelp = AppX5WebView.findWebViewById(this, R.id.appX5WebViewHelp);
        appX5WebViewHelp.loadUrl(strURL);
        appX5WebViewHelp.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without CALL_PHONE permission, or for a link that is not tel:, returns false so
                // the web view loads the URL itself.
                if (PermissionsUtil.hasPermission(mContext, "android.permission.CALL_PHONE")) {
                    if (url.trim().startsWith("tel:")) {
                        // ACTION_CALL places the call directly rather than opening the dialer.
                        Intent telIntent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                        startActivity(telIntent);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
                customBuilder.setTitle(error.toString());
                customBuilder.setPositiveButton(getResources().getString(R.string.open),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                handler.cancel();
                            }
                        });
                customBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                handler.cancel();
                            }
                        });
                CustomDialog customDialog = customBuilder.create();
                customDialog.setCancelable(false);
                customDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewHelp);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * With history, closes when the current URL equals the start URL ignoring case, otherwise
     * steps back one page; with no history, closes.
     */
    private void goBack() {
        if (appX5WebViewHelp.canGoBack()) {
            if (strURL.equalsIgnoreCase(appX5WebViewHelp.getUrl())) {
                goBackForResult(false);
            } else {
                appX5WebViewHelp.goBack();
            }
        } else {
            goBackForResult(false);
        }
    }

    /**
     * Closes this screen through AppManager; an exception there is only printed.
     */
    private void goBackForResult(boolean bIsSave) {
        try {
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
