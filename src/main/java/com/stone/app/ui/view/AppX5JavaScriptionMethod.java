package com.stone.app.ui.view;

import android.webkit.JavascriptInterface;

/**
 * JavaScript bridge added to an AppX5WebView (as "Gstar"). Each page call is handed to
 * returnMethod with its name and its JSON argument; back() goes to returnBack().
 * JS calls run on the WebView's JavaBridge thread, not on the UI thread.
 */
public abstract class AppX5JavaScriptionMethod {
    protected abstract void returnBack();

    protected abstract void returnMethod(String methodName, Object result);

    @JavascriptInterface
    public void back() {
        returnBack();
    }

    @JavascriptInterface
    public void open(String json) {
        returnMethod("open", json);
    }

    @JavascriptInterface
    public void title(String json) {
        returnMethod("Title", json);
    }

    @JavascriptInterface
    public void upgrade(String json) {
        returnMethod("upgrade", json);
    }

    @JavascriptInterface
    public void help(String value) {
        returnMethod("help", value);
    }
}
