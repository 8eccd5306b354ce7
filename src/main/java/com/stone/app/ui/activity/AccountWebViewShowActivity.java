package com.stone.app.ui.activity;

/** An account web page such as the subscription cancel page ("title", "url"): a WebViewActivity. */
public class AccountWebViewShowActivity extends WebViewActivity {
}
