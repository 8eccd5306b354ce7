package com.stone.app.ui.activity;

/** The VIP product/upgrade page ("title", "url" extras): a WebViewActivity under its own name. */
public class AccountProductShowWebViewActivity extends WebViewActivity {
}
