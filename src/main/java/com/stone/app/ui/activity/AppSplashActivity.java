/*
 * Shows a full-screen launch page that settles the user's consent to the privacy and terms
 * agreement, may wait for a splash ad, and then routes to the home screen or the beginner guide.
 * onCreate ends in checkShow_ThanksForUserToUseCAD, which either shows the consent dialog or goes
 * through AllowUserAgreement_After to receiveAllowUserAgreement_After. That method builds the
 * views, tries the launch deep link and schedules a timed exit through loadAD or delayLoaded. The
 * timed, back and skip exits call redirectMainActivity, which sets boolClosed so later delayed
 * runnables return without acting; if the app is in the background it instead sets
 * isInBackgroundBeforeClose, and onResume calls it again. Consent state, agreement versions and ad
 * settings are kept in AppSharedPreferences.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.mob.MobSDK;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * APP Splash Page
 */
public class AppSplashActivity extends AppCompatActivity
{
	/**
	 * Tag used by the log calls in agreementUserGrant.
	 */
	private static final String TAG = "AppSplashActivity";

	private Context mContext;

	private String curPackageName = "";

	private ImageView		imageViewWelcome;
	private ImageView		imageViewWelcomeLogo;
	private ImageView		imageViewWelcomeLogoText;

	private RelativeLayout frameLayoutAD;
	private ImageView		imageViewWelcomeAD;
	private ImageView		imageViewAdLogo;

	private TextView textViewAppName;

	/**
	 * Read from the launching intent's "isBackToFore" extra; when true, redirectMainActivity
	 * finishes this page without starting another screen, and gotoAdDetail passes the flag on to
	 * the ad detail page.
	 */
	private boolean isBackToFore = false;
	/**
	 * Set when redirectMainActivity runs while the app is in the background; the next onResume
	 * sees it and calls redirectMainActivity again, so the exit is not lost.
	 */
	private boolean isInBackgroundBeforeClose = false;
	/**
	 * Stays false until the first onResume after consent; any later resume, such as returning from
	 * another screen, leaves the splash.
	 */
	private boolean	isResumeFirst = false;

	private View    viewAD_Operation;
	private Button  buttonAD_Skip;
	private Button	buttonSplashAD_Cancel;

	/**
	 * Ad response used by gotoAdDetail, which acts only when it is non-null, its res is 1 and it
	 * holds a first ad entry.
	 */
	private AppAdOther		m_AdModel;
	/**
	 * Data URI of the launching intent as a string, empty when there is none;
	 * receiveAllowUserAgreement_After tries to open it before any ad logic.
	 */
	private String          strSchemeDeepLink = "";

	/**
	 * Guard that lets receiveAllowUserAgreement_After run its setup once.
	 */
	private boolean	initPageViewALL_Success = false;
	/**
	 * Set by loadAD when no enabled splash setting exists; the wait timer then redirects as soon
	 * as it fires.
	 */
	private boolean boolAdRequestError = false;
	/**
	 * While true, the loadAD wait timer does not redirect on its own.
	 */
	private boolean boolAdRequestSuccess = false;
	private boolean	boolDelayLoadedAD_Finish = false;
	/**
	 * Must be true for a tap on the ad image to open anything in gotoAdDetail.
	 */
	private boolean boolAdImageShow = false;

	private boolean boolAdRequest_Finish = false;

	/**
	 * Set as the page starts leaving; every delayed runnable checks it first, so a timer firing
	 * after a skip, an ad tap or an upgrade click does not redirect a second time.
	 */
	private boolean boolClosed = false;

	/**
	 * Splash ad settings loaded in loadAD; showAdTimeCountdown reads its show time, so loadAD must
	 * have filled this first.
	 */
	private AppSetting_Ad   m_AppSetting_Ad;

	private int	adSourceCode;

	/**
	 * Seconds shown on the skip button; the runnable shows the value, then decrements, and
	 * redirects once it drops below zero, so 4 gives labels 4, 3, 2, 1, 0 about one second apart
	 * before the exit.
	 */
	private int intShowTime = 4;
	private int pollingStyleIndex;

	//The timeout waiting time, the default waiting time is 2 seconds, and the maximum is 10 seconds.
	private double  doubleMaxWaitTime = 2;
	/**
	 * Lower bound and fallback for doubleMaxWaitTime; loadAD replaces any configured value outside
	 * 2 to 10 seconds with this.
	 */
	private double  doubleMaxWaitTimeDefault = 2;

	/**
	 * Sets up a title-less full-screen window, inflates the layout, fixes the orientation,
	 * registers with AppManager, reads the intent, then starts the consent check. If
	 * setContentView throws, a toast is shown and the page is finished, but the rest of onCreate
	 * still runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove the title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Set full screen display
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); //Allow the layout to extend outside the screen
		// These system UI flags hide the status bar and let content lay out behind it, in addition
		// to the window-level full-screen flag.
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
		getWindow().getDecorView().setSystemUiVisibility(flags);

		try {
			setContentView(R.layout.activity_app_splash);
		}catch (Exception e){
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}

		// Tablets keep free orientation; phones are locked to portrait.
		if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
			//Do not need rotate
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Registering here lets closeActivity and AppManager.AppExit finish this page through the
		// shared activity manager.
		AppManager.getInstance().addActivity(this);
		mContext = this;

		if (getIntent() != null) {
			isBackToFore = getIntent().getBooleanExtra("isBackToFore", false);
		}

		if (getIntent().getData() != null){
			strSchemeDeepLink = getIntent().getData().toString();
		}

		//APP update notice based on version-data
		  if (GCDeviceUtils.getAppVersionCode(mContext) > AppSharedPreferences.getInstance().getAppVersionCode()) {
			  // When the installed version code is above the stored one, the guide flag is cleared
			  // so redirectMainActivity opens AppBeginnerGuideActivity, and the new code is stored
			  // so this happens once per upgrade; for example stored 40 and installed 41 resets
			  // the guide, while 41 and 41 does not.
			  AppSharedPreferences.getInstance().setGuideShow(false);
			  AppSharedPreferences.getInstance().setAppVersionCode(GCDeviceUtils.getAppVersionCode(mContext));
		  }
		// Runs last because its paths may build views or redirect, which need the layout, mContext
		// and the intent values set above.
		checkShow_ThanksForUserToUseCAD(this);
	}

	/**
	 * Does nothing until the third-party SDKs report loaded, or after a first complete run. It
	 * then builds the views and picks the exit: a deep link that opens finishes the page at once;
	 * online with the "mcv_ad_close" point not usable goes to loadAD; otherwise delayLoaded waits
	 * the current doubleMaxWaitTime (2 seconds) and leaves.
	 */
	private void receiveAllowUserAgreement_After(){
		if (!ApplicationStone.getInstance().boolAppThirdSDKLoad_Success) {
			return;
		}
		if (initPageViewALL_Success){
			return;
		}
		// The server list and ad settings are refreshed only when MainActivityHome is not already
		// running.
		if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
			BaseActivity.startTaskAuthServerList("");
			BaseActivity.startTaskAppAdSetting(false);
		}
		this.curPackageName = ApplicationStone.getInstance().getPackageName();
		AppSharedPreferences.getInstance().setAppListDataEditMode(false);
		//Initialization interface
		initViews();
		changedLanguageResource();
		// Clears a leftover ad-click flag so the first onResume does not treat this launch as a
		// return from an ad.
		AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);

		// A deep link that GCFileUtils can route closes the splash at once, skipping both the ad
		// and the home redirect.
		if (GCFileUtils.openActivityByDeepLink(this, strSchemeDeepLink)){
			closeActivity();
		}else if (GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())){
			if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")){
				//Load AD
				loadAD();
			}else {
				//Directly into the home page
				delayLoaded();
			}
		}else{
			delayLoaded();
		}

		//Close notification column
		NotificationManagerCompat.from(this).cancelAll();

		// Marks setup done; later calls stop at the guard above.
		initPageViewALL_Success = true;
	}

	/**
	 * Loading ad
	 */
	private void loadAD() {
		 //Obtain configure items for the splash screen AD
		 m_AppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();

		 // Only a splash setting with status 1 counts as enabled; otherwise the default wait is
		 // kept and boolAdRequestError makes the timer below exit as soon as it fires.
		 if (m_AppSetting_Ad != null 
			&& m_AppSetting_Ad.getAd_setting_splash() != null
			&& m_AppSetting_Ad.getAd_setting_splash().getStatus() == 1){
			//Max. wait time - default: 2.0, value range: 2.0~10.0
			doubleMaxWaitTime = m_AppSetting_Ad.getAd_setting_splash().getMaxWaitTime();
			// Clamp example: a configured 15 or 1.5 both become 2 seconds, while 5 stays 5.
			if (doubleMaxWaitTime < doubleMaxWaitTimeDefault || doubleMaxWaitTime > 10){
				doubleMaxWaitTime = doubleMaxWaitTimeDefault;
			}
			//AD CODE
			adSourceCode = m_AppSetting_Ad.getAd_setting_splash().getAd_source().getCode();
			// Only source code 1 calls delayLoadedAD and restyles the cancel button; other codes
			// just rely on the wait timer.
			if (adSourceCode == 1){
				//Load own AD
				delayLoadedAD();
				// buttonSplashAD_Cancel was found by initViews, which
				// receiveAllowUserAgreement_After runs before loadAD.
				buttonSplashAD_Cancel.setBackgroundResource(R.drawable.roundcorner_background_color_black_half_skip);
			}
		 }else{
		 	//If,no ad information is received.
		 	doubleMaxWaitTime = doubleMaxWaitTimeDefault;
			boolAdRequestError  = true;
		 }

		// Delay jump
		new Handler().postDelayed(new Runnable() {
			// Fires after doubleMaxWaitTime seconds, for example 2.0 becomes 2000 ms. It returns
			// if the page has already closed, redirects on a request error, and otherwise marks
			// the wait as finished and redirects unless boolAdRequestSuccess is set.
			@Override
			public void run() {
				GCLogUtils.d("\u5e7f\u544a\u9875\u9762  \u7b49\u5f85\u65f6\u95f4\u7ed3\u675f  " + System.currentTimeMillis());
				if (boolClosed) {
					return;
				}
				if (boolAdRequestError){
					//network error or parsing error
					redirectMainActivity();
				}else{
					boolDelayLoadedAD_Finish = true;
					if (!boolAdRequestSuccess) {
						redirectMainActivity();
					}
				}
			}
		}, (long)(doubleMaxWaitTime * 1000));
	}


	/**
	 * System Refresh callback
	 *
	 * @param hasFocus
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Re-applies the hidden navigation and status bars on each focus change, passing hasFocus
		// so GCStatusBarUtils can act on both gaining and losing focus.
		super.onWindowFocusChanged(hasFocus);
		GCStatusBarUtils.hideNavigationBarStatusBar(this, hasFocus);
	}

	  /**
	   * System Return button callback
	   */
	  @Override
	  public void onBackPressed() {
		// Back does not close the app here; it records an analytics event and then leaves the same
		// way the skip button does.
		JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_BACK");
	  	redirectMainActivity();
	  }

	  /**
	   * System Recovery callback
	   */
	  @Override
	  protected void onResume() {
		// Acts only once consent is held. It redirects when an exit was deferred while in the
		// background, when returning from an ad target flagged by gotoAdDetail, or on any resume
		// after the first. The first resume only sets isResumeFirst, so a normal launch stays on
		// the splash until its timer fires.
		super.onResume();
		if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
			//Sum stats
			MobclickAgent.onResume(this);

			if (isInBackgroundBeforeClose){
				redirectMainActivity();
				return;
			}

			//When onResume is triggered by cancel promotion jump, instead of returning to the advertising page.
			if (AppSharedPreferences.getInstance().getAppBackgroundFromAD()) {
				// The flag is cleared before redirecting so a later launch does not see it again.
				AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
				redirectMainActivity();
			} else {
				if (isResumeFirst) {
					redirectMainActivity();
				} else {
					isResumeFirst = true;
				}
			}
		}
	  }

	  /**
	   * System hide callback
	   */
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause is reported only after consent, pairing with the onResume call.
		if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
			//Sum stats
			MobclickAgent.onPause(this);
		}
	}

	/**
	 * System Screen rotation callback
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Delayed landing
	 */
	private void delayLoaded() {
		// Delayed jump to home
		new Handler().postDelayed(new Runnable() {
			// Leaves after doubleMaxWaitTime seconds unless the page has already closed; when
			// loadAD has not run, the value is still the initial 2 seconds.
			@Override
			public void run() {
				if (boolClosed) {
					return;
				}
				redirectMainActivity();
			}
		}, (long)(doubleMaxWaitTime * 1000));
	}

	/**
	 * Delayed loading advertising pages
	 */
	private void delayLoadedAD(){
		// Posts message 105 to the activity's handler below.
		handler.sendEmptyMessage(105);
	}

	  /**
	   * Created while the activity is constructed on the main thread, so its messages and the
	   * countdown runnable run on the UI thread.
	   */
	  Handler handler = new Handler(){
		  @Override
		  public void handleMessage(Message msg) {
			  switch (msg.what) {
				  case 105:
					  break;
			  }
		  }
	  };

	/**
	 * Show advertising time countdown
	 */
	private void showAdTimeCountdown(){
		//The display operation interface
		showADView(true);
		// Requires m_AppSetting_Ad and its splash setting to be non-null, which loadAD checks; the
		// first countdown tick runs after 10 ms.
		intShowTime = m_AppSetting_Ad.getAd_setting_splash().getShowTime();
		handler.postDelayed(runnable, 10);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (boolClosed){
				return;
			}
			// Leaving below zero instead of at zero keeps the "0" label on screen for one second;
			// a show time of 3 shows 3, 2, 1, 0 and exits about 4 seconds after starting.
			if (intShowTime < 0){
				redirectMainActivity();
				return;
			}
			// Locale.ENGLISH keeps the number format fixed whatever the device locale.
			buttonAD_Skip.setText(String.format(Locale.ENGLISH, "%s %d", mContext.getString(R.string.app_start_skip), intShowTime));
			intShowTime --;

			handler.postDelayed(this, 1000);
		}
	};


	/**
	 * Show operation interface
	 * @param visible
	 */
	private void showADView(boolean visible){
		// Shows or hides the countdown panel, ad logo and cancel button together.
		if (visible) {
			viewAD_Operation.setVisibility(View.VISIBLE);
			imageViewAdLogo.setVisibility(View.VISIBLE);
			buttonSplashAD_Cancel.setVisibility(View.VISIBLE);
		}else{
			viewAD_Operation.setVisibility(View.GONE);
			imageViewAdLogo.setVisibility(View.GONE);
			buttonSplashAD_Cancel.setVisibility(View.GONE);
		}
	}

	/**
	 * Exit and jump
	 */
	public void redirectMainActivity(){
		// If the app is in the background, the exit is deferred for onResume to retry. Otherwise
		// boolClosed is set and, unless isBackToFore, the home screen opens when the guide has
		// been shown, or the beginner guide when it has not; the page then finishes. Exceptions
		// are only logged.
		try {
			//Check-if the current App is in the background-program
			if (AppManager.isAppInBackground()) {
				isInBackgroundBeforeClose = true;
				return;
			}
			isInBackgroundBeforeClose = false;
			GCLogUtils.d("\u5e7f\u544a\u9875\u9762  \u9000\u51fa\u64cd\u4f5c\u5f00\u59cb  " + System.currentTimeMillis());
			// Set before any screen starts so delayed runnables that fire later return at their
			// boolClosed check.
			boolClosed = true;
			if (isBackToFore) {
				//Exit directly through notification
			}else {
				if (AppSharedPreferences.getInstance().getGuideShow()) {
					Intent intent = new Intent(mContext, MainActivityHome.class);
					// REORDER_TO_FRONT brings an existing MainActivityHome in the task forward
					// instead of stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else {
					startActivity(new Intent(mContext, AppBeginnerGuideActivity.class));
				}
			}
			//Destroy activity
			closeActivity();
		}catch (Exception e){
			e.printStackTrace();
		}
  	}

  	/**
  	 * Close Jump page
  	 */
	private void closeActivity(){
  		// Finishes through AppManager, matching the addActivity call in onCreate.
  		AppManager.getInstance().finishActivity(this);
	}

  	/**
	 * Initialization interface
	 */
	private void initViews()
	{
		// Looks up the views and wires three click handlers; a failure is only logged, leaving
		// later fields unset.
		try {
			this.imageViewWelcome = (ImageView) this.findViewById(R.id.imageViewWelcome);
			this.imageViewWelcomeLogo = (ImageView) this.findViewById(R.id.imageViewWelcomeLogo);
			this.imageViewWelcomeLogoText = (ImageView) this.findViewById(R.id.imageViewWelcomeLogoText);


			this.textViewAppName = (TextView) this.findViewById(R.id.textViewAppName);

			//Advertising schedule
			this.frameLayoutAD = (RelativeLayout) this.findViewById(R.id.frameLayoutAD);
			//Advertising countdown operation interface
			this.viewAD_Operation = this.findViewById(R.id.viewAD_Operation);
			//Jump to advertising countdown
			this.buttonAD_Skip = (Button) this.findViewById(R.id.buttonAD_Skip);
			this.buttonSplashAD_Cancel = (Button) this.findViewById(R.id.buttonSplashAD_Cancel);
			//Skip the advertisement
			this.buttonAD_Skip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SKIP");
					redirectMainActivity();
				}
			});
			// Cancel-ad opens the upgrade page instead of home; boolClosed is set first so pending
			// timers do not also redirect after the page finishes.
			this.buttonSplashAD_Cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					boolClosed = true;
					JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_BLOCKING");

					Intent intent = new Intent(mContext, AccountProductShowActivity.class);
					intent.putExtra("Scheme", true);
					intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
					intent.putExtra("url", BaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
					//The current page cannot be displayed repeatedly.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					closeActivity();
				}
			});
			//Advertising logo
			this.imageViewAdLogo = (ImageView) this.findViewById(R.id.imageViewAdLogo);
			//Advertising pictures
			this.imageViewWelcomeAD = (ImageView) this.findViewById(R.id.imageViewWelcomeAD);
			//Advertising picture click event
			this.imageViewWelcomeAD.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					gotoAdDetail();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Jump to advertising page
	 */
	private void gotoAdDetail() {

		// Needs res 1, a non-null first ad entry, a shown image and a non-empty getAl value. A
		// deep link that a VIEW intent can handle is opened through GCFileUtils or startActivity,
		// and the splash stays alive with the ad flag set so onResume leaves on return. Otherwise
		// AppAdDetailActivity opens and the page finishes.
		try {
			if (m_AdModel != null
					&& m_AdModel.getRes() == 1
					&& m_AdModel.getAd() != null
					&& m_AdModel.getAd().size() > 0
					&& m_AdModel.getAd().get(0) != null
					&& this.boolAdImageShow) {
				AppAdDetail item = m_AdModel.getAd().get(0);

				if (item == null || TextUtils.isEmpty(item.getAl())){
					return;
				}

				// Set before navigating so the wait timer does not redirect while the ad target is
				// open.
				boolClosed = true;

				//tips: If DeepLink cannot be obtained,Jump to H5 experience
				String deep_link = item.getDeep_link();
				if (!TextUtils.isEmpty(deep_link)) {
					Intent intent = new Intent("android.intent.action.VIEW");
					//Android Open Landing Page
					Uri uri = Uri.parse(deep_link);
					intent.setData(uri);

					if (GCFileUtils.deviceCanHandleIntent(getApplicationContext(), intent)) {
						if (!GCFileUtils.openActivityByDeepLink(this, deep_link)){
							startActivity(intent);
						}
						//The flag jumps to the advertising page
						AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
						return;
					}
				}

				Intent intent = new Intent(mContext, AppAdDetailActivity.class);
				// The ad item is handed over through preferences; only isBackToFore travels in the
				// intent.
				AppSharedPreferences.getInstance().setIntentValue_AdData(item);
				intent.putExtra("isBackToFore", this.isBackToFore);
				startActivity(intent);
				closeActivity();
			}
		}catch (SecurityException e){
			e.printStackTrace();
		}
	}

	/**
	 * Changed language picture resources
	 */
	private void changedLanguageResource(){
		// Non-Chinese locales get the English welcome image and the app-name text; Chinese gets
		// the Chinese image and the logo-text image. The launcher icon is set in both cases.
		try {
			if (!GCDeviceUtils.checkLanguageChinese()) {
				//English logo
				imageViewWelcome.setImageResource(R.drawable.welcome_en);
				this.textViewAppName.setVisibility(View.VISIBLE);
				this.imageViewWelcomeLogoText.setVisibility(View.GONE);
			} else {
				//Chinese logo
				imageViewWelcome.setImageResource(R.drawable.welcome_zh);
				this.textViewAppName.setVisibility(View.GONE);
				this.imageViewWelcomeLogoText.setVisibility(View.VISIBLE);
			}
			imageViewWelcomeLogo.setImageResource(R.drawable.ic_launcher);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The reminder,applys to China,the base of SDK DataCollection.
     */
	public void checkShow_ThanksForUserToUseCAD(Context context) {
		// Two regions, chosen by checkChinaPoint. In China, missing consent shows the first-time
		// dialog, an accepted version older than the current agreement shows the update dialog,
		// and otherwise setup proceeds; a pending consent record is then uploaded. Elsewhere, the
		// first launch grants consent silently and redirects, and later launches proceed to setup.
		if (AppSharedPreferences.getInstance().checkChinaPoint()){
			if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
				//The first time,show popup window
				ThanksForUserToUseCAD(context, true);
			}else {
				// For example, a current agreement version of 2.0 against an accepted 1.0 shows
				// the dialog again, while equal versions proceed.
				if (AppSharedPreferences.getInstance().getAppParams().getAgreementVersion() > AppSharedPreferences.getInstance().getAppAgreementSubmitVersion()){
					//The submitted agreement version is older than the current one, show the popup window again
					ThanksForUserToUseCAD(context, false);
				}else{
					//Allow users to protocol-type callback
					AllowUserAgreement_After();
				}
			}
			//Submit the user's authorization record if there is a pending one
			agreementUserGrant(context);
		}else{
			// Outside China consent is recorded without a dialog; this first launch initialises
			// the SDKs and redirects without building views or loading an ad.
			if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
				//First confirm
				AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
				MobSDK.submitPolicyGrantResult(true, null);   //Confirm the policy grant for the third-party SDK
				ApplicationStone.getInstance().initSDKAll();
				redirectMainActivity();
			}else{
				//Allow users to protocol-type callback
				AllowUserAgreement_After();
			}
		}
	}

	/**
	 * Confirm contact information
	 */
	private void AllowUserAgreement_After(){
		// Persists consent first, which enables the analytics and redirect logic in onResume and
		// onPause, then runs the page setup; any exception is only logged.
		try {
			//Agree to this user agreement.
			AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
			//Allow users to protocol-type callback
			receiveAllowUserAgreement_After();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

  	/**
  	 * Show personal information and rights reminder
  	 */
  	private void ThanksForUserToUseCAD(final Context _context, boolean isFirstTime){
  		//User exit
  		AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
		// Consent is cleared while the dialog is open, so onResume ignores resumes until a choice
		// is made. The dialog's own listener methods are empty because the two layout buttons
		// below carry the actions.
		final MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(_context, R.layout.dialog_custom_personal_information, "", false, false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View vDialog, DialogInterface dialog, int id) {
					}

					@Override
					public void dialogPositiveListener(View vDialog, DialogInterface dialog, int id) {
					}
				});
		// The second paragraph appears only for the update case, when isFirstTime is false.
		if (isFirstTime){
			//The first pop-up alert window
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.GONE);
		}else{
			//The pop-up alert window after an agreement update
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.VISIBLE);
		}

		// Turns the policy phrases in the link text into tappable blue spans.
		setTextViewSpanClick(_context,  m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomationLink));

		// Refusal clears consent, reports the refusal to MobSDK and exits the whole app.
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Not agreed, exit directly
				m_MikyouCommonDialog_Current.dismissDialog();
				AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
				MobSDK.submitPolicyGrantResult(false, null);  //Refuse the policy grant for the third-party SDK
				AppManager.getInstance().AppExit();
				AppSplashActivity.this.closeActivity();
			}
		});
		// Agreement records the version and time before agreementUserGrant, which returns early
		// while the stored time is 0 or below. It then sets consent, grants MobSDK, initialises
		// the SDKs and redirects without building the views or loading an ad.
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Agree to the privacy statement
		 		m_MikyouCommonDialog_Current.dismissDialog();
				//Record the agreed version
		 		AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(AppSharedPreferences.getInstance().getAppParams().getAgreementVersion());
		 		//Record submission time
		 		AppSharedPreferences.getInstance().setAppAgreementSubmitTime(System.currentTimeMillis());
		 		//Carry out data-upload operations
				agreementUserGrant(_context);
				AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);

				//Allow user authorization to be carried out after confirmation SDK-related authorization
				MobSDK.submitPolicyGrantResult(true, null); //Confirm the policy grant for the third-party SDK
				ApplicationStone.getInstance().initSDKAll();
				//Exit and enter the main page directly after clicking on the agree.
				redirectMainActivity();
			}
		});
		// The dialog width is 0.8 of the available width.
		m_MikyouCommonDialog_Current.showDialogForWidth(0.8f);
  	}

	/**
	 * The reported data
	 * @param context
	 */
	private void agreementUserGrant(Context context) {
		// Uploads a pending consent record. It returns when the SDKs are not loaded, the device is
		// offline, or the stored time is 0 or below, meaning nothing is pending. Version and time
		// are read into finals before the call so the callback stores the version that was sent.
		if (!ApplicationStone.getInstance().boolAppThirdSDKLoad_Success) {
			return;
		}
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}

		final float floVersion = AppSharedPreferences.getInstance().getAppAgreementSubmitVersion();
		final long lonTime = AppSharedPreferences.getInstance().getAppAgreementSubmitTime();
		if (AppSharedPreferences.getInstance().getAppAgreementSubmitTime() <= 0){
			//No confirmation will not authorize submission
			return;
		}
		BaseAPI.agreementUserGrant(context, floVersion, lonTime, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "submitPersonalInformationAgreement Success=" + result);

				// parseObject gives null for an empty result, so the record stays pending.
				PublicResponse m_PublicResponse = JSON.parseObject(result, PublicResponse.class);
				if (m_PublicResponse == null)
					return;
				// Success stores the sent version and resets the time to -1, which makes later
				// launches skip the upload; a failed or unsuccessful reply leaves the time set, so
				// the next launch retries from checkShow_ThanksForUserToUseCAD.
				if (m_PublicResponse.isSuccess()) {
					//Successfully submitted, keep the submitted version
					AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(floVersion);
					//Submit retry succeeds to set to initial value
					AppSharedPreferences.getInstance().setAppAgreementSubmitTime(-1);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Errors are only logged; the record stays pending for the next launch.
				GCLogUtils.e("submitPersonalInformationAgreement", ex.getMessage());
			}
		});
	}

	/**
	 *
	 * @param context
	 * @param _TextView
	 */
	public void setTextViewSpanClick(Context context, View _TextView) {
		// A CheckBox in a non-Chinese locale gets 30 dp left padding and 1.2 line spacing.
		// LinkMovementMethod is needed for ClickableSpan taps to reach onClick. Each of three
		// phrases is found at its first occurrence and given a clickable span plus a blue colour;
		// a phrase not in the text (indexOf returns -1) is skipped.
		TextView mTextView;
	    	if (_TextView instanceof CheckBox) {
	    		mTextView = (CheckBox)_TextView;
	    		if (!GCDeviceUtils.checkLanguageChinese()) {
 					mTextView.setPadding(GCDeviceUtils.dip2Px(ApplicationStone.getInstance(), 30), 0, 0, 0);
					mTextView.setLineSpacing(0, 1.2f);
	    		}
	    	}else {
	    		mTextView = (TextView)_TextView;
	    	}
		mTextView.setMovementMethod(LinkMovementMethod.getInstance());

		String content = "";
		//Confirm I am approval Agreement
		content = mTextView.getText().toString() + "";
		SpannableString spVipInfo = new SpannableString(content);

		String linStr;
		int start_index;
		int end_index;

		// Privacy Policy
		linStr = context.getString(R.string.account_register_user_agreement2);
		start_index = content.indexOf(linStr);
		// For example, a phrase of length 14 found at index 5 spans 5 to 19.
		end_index = start_index + linStr.length();
		if (start_index >= 0) {
			// EXCLUSIVE_INCLUSIVE means text typed at the span's end would extend it, while text
			// at its start would not.
			spVipInfo.setSpan(new MyTextViewURLSpan(context, linStr), start_index, end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spVipInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), start_index, end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置颜色
		}

		// Terms of Use
		linStr = context.getString(R.string.account_register_user_agreement3);
		start_index = content.indexOf(linStr);
		end_index = content.indexOf(linStr) + linStr.length();
		if (start_index >= 0) {
			spVipInfo.setSpan(new MyTextViewURLSpan(context, linStr), start_index, end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spVipInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), start_index, end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置颜色
		}

		// Third-party SDK List
		linStr = context.getString(R.string.account_user_logout_content6);
		start_index = content.indexOf(linStr);
		end_index = content.indexOf(linStr) + linStr.length();
		if (start_index >= 0) {
			spVipInfo.setSpan(new MyTextViewURLSpan(context, linStr), start_index, end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spVipInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), start_index, end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置颜色
		}

		mTextView.setText(spVipInfo);
	}

	/**
	  * The built-in link URL click event
	  */
	public class MyTextViewURLSpan extends ClickableSpan {
		/**
		 * mUrl holds the link phrase, not an address; onClick compares it case-insensitively with
		 * the privacy and terms phrases and opens WebViewActivity with the matching title and URL.
		 */
		private Context context;
		private String mUrl;

		MyTextViewURLSpan(Context context, String url) {
			this.context = context;
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement2))) {
				//Privacy Policy
				Intent webLookIntent = new Intent(context, WebViewActivity.class);
				webLookIntent.putExtra("title", getString(R.string.account_register_user_agreement2));
				webLookIntent.putExtra("url", getAppPrivacyPolucy_URL());
				//The current page cannot be displayed repeatedly.
				webLookIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(webLookIntent);
			}else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement3))){
				//Terms of use
				Intent webLookIntent = new Intent(context, WebViewActivity.class);
				webLookIntent.putExtra("title", getString(R.string.account_register_user_agreement3));
				webLookIntent.putExtra("url", getAppTermOfUse_URL());
				//The current page cannot be displayed repeatedly.
				webLookIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(webLookIntent);
			}
		}
	}

	//Get privacy URL
	public String getAppPrivacyPolucy_URL(){
  		// Uses the privacy URL from the app params when it is non-empty, otherwise the fixed
  		// fallback address; the terms method below follows the same rule.
  		String privacyPolucyUrl = AppSharedPreferences.getInstance().getAppParams().getPrivacyUrl();
  		if (!TextUtils.isEmpty(privacyPolucyUrl)){
  			return privacyPolucyUrl;
		}
		AppSharedPreferences.getInstance().checkChinaPoint();
		return "https://www.vendor.example/agreement/privacy-survey-v5";
	}

	//Get user Terms URL
	public String getAppTermOfUse_URL(){
   		// Same rule as the privacy method, using the agreement URL from the app params.
   		String termOfUseUrl = AppSharedPreferences.getInstance().getAppParams().getAgreementUrl();
		if (!TextUtils.isEmpty(termOfUseUrl)){
			return termOfUseUrl;
		}
		AppSharedPreferences.getInstance().checkChinaPoint();
		return "https://www.vendor.example/agreement/Terms-of-use-survey";
	}

	/*
	 *  The webview rewrite
	 */
	public class MyWebViewClient extends WebViewClient {
		/**
		 * Returning true for every URL keeps a WebView using this client from navigating when a
		 * link is tapped.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return true;//Returning true cancels loading the URL in this WebView
		}
	}
}
