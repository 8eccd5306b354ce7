/*
 * Runs a sign-in page for a cloud drive inside an embedded web view and turns the returned
 * authorization code into tokens through NetdiskBoxDriveUtils. onCreate builds the view. initView
 * then takes one of three paths: refresh stored tokens, load the authorization URL, or exchange a
 * code that arrived in a VIEW intent. The web client watches for navigation to REDIRECT_URI, pulls
 * the code out and hands it to handlerFragmentChild as message 200. Every asynchronous result,
 * from the web clients or from NetdiskBoxDriveUtils, comes back through that handler on the main
 * thread, which updates textViewAccessToken, hides the loading dialog or closes the page.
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
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;

/**
 * Box Drive登入页面
 */
public class LoginBoxDriveActivity extends BaseActivity {

	private final static String TAG = "LoginBoxDriveActivity";

	private Context mContext;

	private AppX5WebView appX5WebViewNetdisk;

	private String strAuthCodeURL;// 获取Code网址

	/**
	 * Starts empty and is filled either from a VIEW intent's code query parameter or from a
	 * redirect caught in the web view; getQueryParameter can return null, which TextUtils.isEmpty
	 * treats like empty.
	 */
	private String code = "";// 获取Code

	private CustomDialogProgressLoading mCustomDialogLoading;// 自定义加载提示窗

	/**
	 * Flipped to true only when message 200 is handled, so later redirect URLs are left to the web
	 * view and no second token request is started.
	 */
	private boolean boolLoginSuccess = false;// 登入成功

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 软键盘不会自动弹出 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		try {
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext = this;

			ApplicationStone.getInstance().clearWebViewCacheAll();

			initView();
		} catch (Exception e) {
			// Any exception during setup shows a toast and closes the activity rather than leaving
			// a half-built page.
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);

	}

	@Override
	public void onBackPressed() {
		// Back and the header's left button share one close path, and neither sets a result.
		goBackForResult();
	}

	/**
	 * 关闭页面
	 */
	private void goBackForResult() {

		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_boxdrive));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		hideHeaderButtonRight(true);

		findViewById(R.id.viewTestBar).setVisibility(View.GONE);

		// Shown before any page loads; message 0 or the dialog's own cancel button hides it.
		showDataLoadingProgress();

		initWebView();

		// The intent is read before the branch below, because a code delivered this way decides
		// which path initView takes.
		Intent intent = getIntent();
		String action = intent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri data = intent.getData();
			if (data != null) {
				code = data.getQueryParameter("code");
				Log.d("BoxDrive", "code=" + code);
			}
		}

		strAuthCodeURL = NetdiskBoxDriveUtils.getAuthorizationURL();

		// 存在AccessToken和RefreshToken
		if (!TextUtils.isEmpty(NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken()) && !TextUtils.isEmpty(NetdiskBoxDriveUtils.getNetdiskBoxDriveRefreshToken())) {
			new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();// 刷新Token
		} else {
			// 不存在Code
			if (TextUtils.isEmpty(code)) {
				appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
			} else {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
			}
		}

		// Each button builds a fresh NetdiskBoxDriveUtils bound to handlerFragmentChild, so its
		// outcome arrives as a handler message and is shown in textViewAccessToken.
		findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();// 刷新Token
			}
		});

		findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileList("");
			}
		});

		findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uploads the file Sample.dwg from the app's sample path.
				File file = new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg");
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload("", file);
			}
		});

		findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Appending currentTimeMillis gives each click a different folder name.
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
			}
		});
	}

	// 显示无数据圆形滚动条
	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				// Built once and reused on later calls; setCancelable(false) means only the cancel
				// button or message 0 can hide it.
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new android.view.View.OnClickListener() {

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

	// 隐藏无数据圆形滚动条
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initWebView() {
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
		// 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
		appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only a full load of 100 hides the loading dialog; smaller progress values just
				// go on to super.
				if (100 == newProgress) {
					handlerFragmentChild.sendEmptyMessage(0);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	public class GstarWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			GCLogUtils.e(TAG, "WebView地址信息＝" + url);

			// Matches any URL whose trimmed text contains REDIRECT_URI while no login has yet been
			// handled. Returning true stops the web view from loading the redirect page itself,
			// and returning false lets any other URL load normally.
			if (url.trim().contains(NetdiskBoxDriveUtils.REDIRECT_URI) && boolLoginSuccess == false) {// REDIRECT_URI地址
				// 验证帐号成功
				String authCode = Uri.parse(url).getQueryParameter("code");

				// The code is posted instead of used here. boolLoginSuccess is only set when the
				// handler runs, so two quick redirects could both post 200, and the check inside
				// case 200 lets just the first one through.
				Message message = handlerFragmentChild.obtainMessage();
				message.what = 200;
				message.obj = authCode;
				handlerFragmentChild.sendMessage(message);

				return true;
			} else {
				return false;
			}

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			handlerFragmentChild.sendEmptyMessage(1);
		}

		/***
		 * 
		 * @Description:提供https安全策略
		 * @param handler:
		 *            验证安全策略
		 * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView,
		 *      android.webkit.SslErrorHandler, android.net.http.SslError)
		 */
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// The dialog title shows the SSL error text. Both buttons dismiss it and call
			// handler.cancel, so a page with a certificate error does not load. Because the dialog
			// is not cancelable, one of the two buttons must be pressed.
			CustomDialog safedialog = new CustomDialog.Builder(mContext).setTitle(error.toString()).setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();// 证书无效，停止加载

				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();// 取消
				}
			}).create();
			safedialog.setCancelable(false);
			safedialog.show();
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages run there and
	 * can touch views. Cases other than 0 and 200 call msg.obj.toString(), so senders must set a
	 * non-null obj. A what value with no case is ignored.
	 */
	private Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				hideDataLoadingProgress();
				break;
			case 100:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				// Code 100 shows the result and then closes the page, ending the sign-in flow.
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
				try {
					// A null code or a login already handled leaves the message with no effect.
					// Otherwise the code is stored, shown, and exchanged for tokens exactly once.
					if (msg.obj != null && boolLoginSuccess == false) {// 登入成功
						boolLoginSuccess = true;
						code = msg.obj.toString();

						((TextView) findViewById(R.id.textViewAccessToken)).setText(code);

						new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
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

			}
		}
	};
}
