package com.stone.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.stone.app.ui.base.BaseActivity;

/**
 * The app's WebView (the system android.webkit.WebView; the X5 SDK is not used), with
 * JavaScript and DOM storage switched on.
 */
public class AppX5WebView extends WebView {

    public AppX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static AppX5WebView findWebViewById(Activity activity, int id) {
        return (AppX5WebView) activity.findViewById(id);
    }

    /**
     * Shows the local error page below the header button (see BaseActivity.loadLocalErrorPage);
     * a tap on it reloads url once the network is back. Only a BaseActivity can show it.
     */
    public static void loadLocalErrorPage(Context context, Button buttonHeader, AppX5WebView webView, String url) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).loadLocalErrorPage(context, buttonHeader, webView, url);
        }
    }

    /**
     * Called from onDestroy: stops loading, drops the callbacks and the "Gstar" bridge, detaches
     * the view and destroys it. Null is ignored.
     */
    public static void releaseAllWebViewCallback(AppX5WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(null);
        webView.removeJavascriptInterface("Gstar");
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
