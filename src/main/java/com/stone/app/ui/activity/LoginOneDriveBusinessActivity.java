/*
 * Signs the user in to the business cloud drive through NetdiskOneDriveBusinessUtils and shows
 * each outcome in a text view. initView picks one of three starts. It refreshes when both an
 * access and a refresh token are stored. Otherwise it loads the authorization page in the web
 * view, or, if the launching ACTION_VIEW intent already carried a code, exchanges that code
 * directly. GstarWebClient catches the redirect and posts message 200 with the code to
 * handlerFragmentChild, which then requests the access token. The utilities are given that same
 * handler, whose msg.what decides the display, and 100 closes the activity.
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
import android.view.View.OnClickListener;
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
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;

public class LoginOneDriveBusinessActivity extends BaseActivity {

	private static final String TAG = LoginOneDriveBusinessActivity.class.getSimpleName();

	private Context mContext = null;// 上下文

	private AppX5WebView appX5WebViewNetdisk = null;
	private CustomDialogProgressLoading mCustomDialogLoading = null;
	/**
	 * Authorization page URL, fetched from NetdiskOneDriveBusinessUtils in initView before the
	 * intent check; empty until then.
	 */
	private String strAuthCodeURL = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and resizes the layout when it opens, so the sign-in
		// form in the web view is not covered.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		try {
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext = this;
			ApplicationStone.getInstance().clearWebViewCacheAll();
			initView();
		} catch (Exception e) {
			// Any failure in layout or setup, including anywhere in initView, shows a web view
			// error toast and closes the activity instead of leaving a half-built screen.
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
		// Back finishes through AppManager rather than stepping back in web view history, so a
		// single back press leaves the sign-in.
		goBackForResult();
	}

	/**
	 * Shared exit for back, the header's left button and handler case 100; it sets no activity
	 * result.
	 */
	private void goBackForResult() {
		AppManager.getInstance().finishActivity(LoginOneDriveBusinessActivity.this);
	}

	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_onedrivebusiness));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		hideHeaderButtonRight(true);

		findViewById(R.id.viewTestBar).setVisibility(View.GONE);
		// The loading dialog is shown before the web view exists; it is hidden by message 0, sent
		// when page progress reaches 100, or by its cancel button.
		showDataLoadingProgress();
		initWebView();

		Intent intent = getIntent();
		String action = intent.getAction();
		// A launch from an ACTION_VIEW link may carry the code in its query: for a URI ending in
		// ?code=abc the field becomes "abc", and it becomes null if the parameter is absent.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri data = intent.getData();
			if (data != null) {
				code = data.getQueryParameter("code");
				Log.d("OneDrive", "code received");
			}
		}
		strAuthCodeURL = NetdiskOneDriveBusinessUtils.getAuthorizationURL();
		// Stored tokens win over any incoming code. An empty or null code then loads the
		// authorization page, and any other code is shown and exchanged for an access token.
		if (!TextUtils.isEmpty(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessAccessToken()) && !TextUtils.isEmpty(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessRefreshToken())) {
			new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getRefreshToken();
		} else if (TextUtils.isEmpty(code)) {
			appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
		} else {
			((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
			new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getAccess_token(code);
		}

		// Each button click below builds a new utility bound to the same handler, so its messages
		// arrive in handlerFragmentChild like those of the sign-in calls.
		findViewById(R.id.buttonRefreshToken).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getRefreshToken();
			}
		});
		findViewById(R.id.buttonFileList).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileList("");
			}
		});
		findViewById(R.id.buttonFileUpload).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The upload source is the app sample path with /Sample.dwg appended; the file is
				// not checked for existence here.
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg"));
			}
		});
		findViewById(R.id.buttonFileUpdate).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The folder name gets the current millisecond time appended, e.g.
				// Folder1700000000000, so repeated clicks ask for distinct names.
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
			}
		});
	}

	private void showDataLoadingProgress() {
		try {
			// The dialog is built once and reused; later calls only show it again. It is not
			// cancelable, so its cancel button is the only manual way to hide it.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			// Errors from building or showing the dialog are only printed, so setup in initView
			// continues without it.
			e.printStackTrace();
		}
	}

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
	 * Authorization code; starts empty, is set from the launching intent in initView, where it may
	 * become null, and from a non-null message 200.
	 */
	private String code = "";
	/**
	 * Created during field initialization, so it binds to the looper of the thread constructing
	 * the activity, the main thread, and can touch views directly.
	 */
	private Handler handlerFragmentChild = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent by the chrome client at full page progress to drop the loading dialog.
			case 0:
				hideDataLoadingProgress();
				break;
			// Posted by GstarWebClient with the redirect's code; a null obj, when the redirect has
			// no code parameter, is ignored and no token request is made.
			case 200: {
				try {
					if (null != msg.obj) {
						code = msg.obj.toString();
						((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
						new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getAccess_token(code);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			// Writes the text and then finishes the activity; every other listed code below only
			// writes msg.obj into the text view.
			case 100: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				goBackForResult();
			}
				break;
			case 110: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 170: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 180: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;

			case 120: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 130: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 140: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 150: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 160: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;

			case 400: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 401: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 402: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 403: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 404: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 405: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 406: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 407: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;
			case 408: {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
				break;

			// Any other what, including the 1 sent from onPageFinished, falls here and has no
			// effect.
			default:
				break;
			}
		};
	};

	private void initWebView() {
		// Must run before the intent check in initView, since the branch there may call loadUrl on
		// this view.
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(LoginOneDriveBusinessActivity.this, R.id.appX5WebViewNetdisk);
		appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Hiding goes through message 0 so the dialog is dismissed on the handler's
				// thread.
				if (100 == newProgress) {
					handlerFragmentChild.sendEmptyMessage(0);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * Watches navigation to catch the redirect back to REDIRECT_URI and asks the user about TLS
	 * certificate errors.
	 */
	public class GstarWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			GCLogUtils.e(TAG, "WebView地址信息＝" + url);
			// Local variable shadowing the activity field; the field changes only when the handler
			// processes message 200.
			String code = "";
			// A substring match on the trimmed URL: any URL containing REDIRECT_URI anywhere
			// counts as the redirect.
			if (url.trim().contains(NetdiskOneDriveBusinessUtils.REDIRECT_URI)) {
				code = Uri.parse(url).getQueryParameter("code");
				Message msgInfo = handlerFragmentChild.obtainMessage();
				msgInfo.what = 200;
				msgInfo.obj = code;
				handlerFragmentChild.sendMessage(msgInfo);
				// Returning true keeps the web view from loading the redirect address; false lets
				// every other URL load normally.
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			handlerFragmentChild.sendEmptyMessage(1);
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
			// Either button dismisses the dialog and cancels the load; proceed is never called,
			// and the dialog title is the SslError text.
			CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle(error.toString()).setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();
				}
			}).create();
			// Not cancelable, so the load stays pending until one of the two buttons calls cancel.
			dialog.setCancelable(false);
			dialog.show();

		}

	}
}
