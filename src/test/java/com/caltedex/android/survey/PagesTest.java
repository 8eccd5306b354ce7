/*
 * Robolectric tests drive the app's secondary screens (help, about, feedback, rate and share, the
 * in-app web page, the first-run guide, an ad landing page and the crash handler) by clicking
 * views and reading what Robolectric's shadows recorded. Each test reaches its screen through
 * LaunchApp calls. It then checks the URL a WebView last loaded, the next intent an activity
 * started, or the latest dialog or popup window. The helpers web and chosen are shared by several
 * tests: web fetches a WebView by id, and chosen unwraps the intent inside a chooser. Within a
 * test the order of steps matters, because started intents are consumed one at a time and
 * preferences must be set before the screen that reads them is opened.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppParams;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AppAboutActivity;
import com.stone.app.ui.activity.AppAdDetailActivity;
import com.stone.app.ui.activity.AppHelpHomeActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.tools.GCFileUtils;
import com.stone.app.ui.activity.AppHelpActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Returns the WebView with the given id from the activity's current layout, or null when no
	 * view has that id, in which case the caller's shadowOf call fails.
	 */
	static WebView web(Activity activity, int id) {
		return activity.findViewById(id);
	}

	/** The intent a chooser started by `activity` wraps. */
	static Intent chosen(Activity activity) {
		// getNextStartedActivity removes the oldest recorded start. Two calls therefore read two
		// separate starts, and a null here, meaning nothing was started, fails at getAction.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The real target, such as a mail or share intent, travels inside the chooser as its
		// EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void helpShowsTheHelpPageTheAppShips() throws Exception {
		// With default settings and locale the Help menu button opens AppHelpActivity, which loads
		// the help page bundled in the app's assets.
		Activity help = LaunchApp.open(LaunchApp.home(), R.id.buttonMenusHelp);
		assertTrue(help instanceof AppHelpActivity);
		String url = shadowOf(web(help, R.id.appX5WebViewHelp)).getLastLoadedUrl();
		assertEquals("file:///android_asset/help/index.html", url);
		// Reads the asset itself to prove that the loaded file exists and is the help page. The \A
		// delimiter makes Scanner return the whole stream as a single token.
		try (InputStream in = help.getAssets().open("help/index.html")) {
			assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<h1>Help</h1>"));
		}
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void inChineseWithAHelpVideoHelpOpensTheHelpHomeWhichLeadsToTheLocalHelpAndTheVideos() throws Exception {
		Activity home = LaunchApp.home();
		// Both URLs are saved before Help is clicked, so the screen opened afterwards sees them.
		// With them set under the zh-rTW qualifier, the button leads to AppHelpHomeActivity
		// instead of AppHelpActivity.
		AppParams params = AppSharedPreferences.getInstance().getAppParams();
		params.setNewestUrl("https://help.example/newest");
		params.setHelpVideoUrl("https://help.example/videos");
		AppSharedPreferences.getInstance().setAppParams(params);
		Activity help = LaunchApp.open(home, R.id.buttonMenusHelp);
		assertTrue(help instanceof AppHelpHomeActivity);
		assertEquals("https://help.example/newest", shadowOf(web(help, R.id.appX5WebViewData)).getLastLoadedUrl());

		// The local help button leads to the same bundled asset page as the plain help screen.
		Activity local = LaunchApp.open(help, R.id.buttonHelp_Local);
		assertEquals("file:///android_asset/help/index.html", shadowOf(web(local, R.id.appX5WebViewHelp)).getLastLoadedUrl());
		// The video page is not followed; only the url extra of the intent it starts is compared
		// with the stored video URL.
		help.findViewById(R.id.buttonHelp_Video).performClick();
		assertEquals("https://help.example/videos", shadowOf(help).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void aboutShowsTheVersionOpensItsLinksMailsSupportAndShowsTheDeviceInfoAfterTenTaps() throws Exception {
		Activity about = LaunchApp.open(LaunchApp.home(), R.id.buttonMenusAbout);
		assertTrue(about instanceof AppAboutActivity);
		// The version label is "V" followed by the package's versionName, so a versionName of 2.1
		// is shown as V2.1.
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertEquals("V" + version, ((TextView) about.findViewById(R.id.textViewVersion)).getText().toString());

		about.findViewById(R.id.viewAppAboutTermOfUse).performClick();
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		// The expected URL is read from the about screen's own label, so the test holds no fixed
		// address for the terms.
		assertEquals(((TextView) about.findViewById(R.id.textViewTermsOfUseURL)).getText().toString(), page.getStringExtra("url"));

		about.findViewById(R.id.viewAppAboutEmail).performClick();
		// Support mail goes through a chooser whose wrapped intent carries a mailto: URI built
		// from the activity's support address.
		Intent mail = chosen(about);
		assertEquals(Uri.parse("mailto:" + ((BaseActivity) about).getAppSupportEmail_URL()), mail.getData());

		// a long press on the contact id opens the copy menu: the next tap only closes it
		about.findViewById(R.id.textViewWeiXinValue).performLongClick();
		about.findViewById(R.id.viewAppAboutOfficial).performClick();
		// This null check relies on the terms and mail intents having already been taken above;
		// otherwise one of those earlier starts would be returned here.
		assertNull(shadowOf(about).getNextStartedActivity());

		// Nine taps are made first, and the latest dialog is captured before the tenth, so the
		// check below can tell that the tenth tap is the one that opened a new dialog.
		for (int i = 0; i < 9; i++) {
			about.findViewById(R.id.imageViewAppLogo).performClick();
		}
		Dialog before = ShadowDialog.getLatestDialog();
		about.findViewById(R.id.imageViewAppLogo).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		// The dialog must differ from the one captured before the tenth tap and must be showing,
		// which rules out an older dialog still being the latest.
		assertTrue(info != before && info.isShowing());
		assertTrue(((TextView) info.findViewById(R.id.textViewMessage)).getText().toString().contains(about.getPackageName()));
	}

	@Test
	public void feedbackMailsSupportRateOpensTheMarketAndShareSendsTheAppText() throws Exception {
		Activity home = LaunchApp.home();
		home.findViewById(R.id.buttonMenusFeedBack).performClick();
		// For feedback only the mailto scheme is checked; the full support address is compared in
		// the about test.
		assertEquals("mailto", chosen(home).getData().getScheme());

		home.findViewById(R.id.buttonMenusPraise).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPraiseDone).performClick();
		assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), shadowOf(home).getNextStartedActivity().getData());

		home.findViewById(R.id.buttonMenusShare).performClick();
		// The share chooser carries the app's share_app_explain string as EXTRA_TEXT.
		assertEquals(home.getString(R.string.share_app_explain), chosen(home).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aWebPageLoadsItsUrlShowsTitleAndMenuHearsTheBridgeAndShowsTheErrorPage() throws Exception {
		Activity about = LaunchApp.open(LaunchApp.home(), R.id.buttonMenusAbout);
		// The privacy policy URL is taken from the about screen so that the page's loaded URL and
		// the browser intent can both be compared with it.
		String url = ((TextView) about.findViewById(R.id.textViewPrivacyPolicyURL)).getText().toString();
		WebViewActivity page = (WebViewActivity) LaunchApp.open(about, R.id.viewAppAboutPrivacyPolicy);
		WebView web = web(page, R.id.appX5WebViewData);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals(page.getString(R.string.app_privacy_policy), page.getHeaderTextViewTitle().getText().toString());

		// the top menu opens the page in the system browser
		page.getHeaderImageButtonRight2().performClick();
		// The popup is the latest one recorded by the application shadow; clicking its whole
		// content view is enough to start the browser intent checked below.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().performClick();
		Intent browser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(url), browser.getData());

		// the page's calls through its bridge (Title, open, upgrade) are handed to the page's handler, which has no step
		// for them
		AppX5JavaScriptionMethod bridge = (AppX5JavaScriptionMethod) shadowOf(web).getJavascriptInterface("Gstar");
		bridge.title("{\"title\":\"From the page\"}");
		assertFalse(shadowMainLooper().isIdle());
		ShadowLooper.idleMainLooper();
		bridge.open("{\"id\":\"7\"}");
		assertFalse(shadowMainLooper().isIdle());
		ShadowLooper.idleMainLooper();
		bridge.upgrade("{\"upgrade\":true}");
		assertFalse(shadowMainLooper().isIdle());
		ShadowLooper.idleMainLooper();

		// a certificate the user refuses shows the local error page
		shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
		}, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("page", "nobody", "", ""), url));
		// dialog_cancel is the refusal; idling the looper afterwards lets the error popup appear
		// before it is inspected.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		ShadowLooper.idleMainLooper();
		PopupWindow error = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(error.isShowing());
		// The error page is recognised by a popup window whose layout holds imageViewErrorIcon.
		assertNotNull(error.getContentView().findViewById(R.id.imageViewErrorIcon));
	}

	@Test
	public void theGuideSwipesItsPagesStartLeadsHomeAndLoginLeadsToTheLoginScreen() throws Exception {
		Activity guide = LaunchApp.start(8);
		ViewPager pager = guide.findViewById(R.id.viewpager_beginner_guide_guidePager);
		RadioGroup dots = guide.findViewById(R.id.radioGroupBanner);
		// last is the final page index, and there must be one dot per page; for example, 3 pages
		// give dots 0 to 2 and a last index of 2.
		int last = pager.getAdapter().getCount() - 1;
		assertEquals(pager.getAdapter().getCount(), dots.getChildCount());
		View start = guide.findViewById(R.id.buttonAppStart);
		assertEquals(View.INVISIBLE, start.getVisibility());
		// The loop pages from 1 up to last and checks that the checked dot follows each page. It
		// ends on the final page, the only point at which Start is expected to be visible.
		for (int i = 1; i <= last; i++) {
			pager.setCurrentItem(i);
			assertEquals(dots.getChildAt(i).getId(), dots.getCheckedRadioButtonId());
		}
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertEquals(MainActivityHome.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Pressing Start stores the guide-shown flag, so the second run below has to clear it
		// before the guide is started again.
		assertTrue(AppSharedPreferences.getInstance().getGuideShow());

		// the guide again (a new version): Login / Register leads to the login screen
		AppSharedPreferences.getInstance().setGuideShow(false);
		guide = LaunchApp.start(8);
		guide.findViewById(R.id.textViewRegisterGo).performClick();
		Intent login = shadowOf(guide).getNextStartedActivity();
		assertEquals(AccountLoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("Scheme", false));
		// Leaving for login also finishes the guide, unlike Start, whose finishing is not checked.
		assertTrue(guide.isFinishing());
	}

	@Test
	public void anAdHandedOverThroughPreferencesOpensItsLandingPageWhoseCloseGoesBack() throws Exception {
		Activity home = LaunchApp.home();
		// The value given to setAti ends up as the page title, and the setAl URL is loaded with
		// its two placeholders filled in.
		AppAdDetail ad = new AppAdDetail();
		ad.setAti("An offer");
		ad.setAl("https://ads.example/landing?x=__DOWN_X__&y=__DOWN_Y__");
		GCFileUtils.gotoAdDetailNew(home, ad);
		Intent started = shadowOf(home).getNextStartedActivity();
		// The float extras 3f and 4f are added to the started intent before it is followed; they
		// appear in the loaded URL as 3.0 and 4.0 in place of __DOWN_X__ and __DOWN_Y__.
		started.putExtra("down_x", 3f).putExtra("down_y", 4f);
		BaseActivity page = (BaseActivity) LaunchApp.follow(started);
		assertTrue(page instanceof AppAdDetailActivity);
		assertEquals("https://ads.example/landing?x=3.0&y=4.0", shadowOf(web(page, R.id.appX5WebViewDetail)).getLastLoadedUrl());
		assertEquals("An offer", page.getHeaderTextViewTitle().getText().toString());

		// opened from the home page: closing it goes back there without starting anything
		page.getHeaderImageButtonRight1().performClick();
		assertTrue(page.isFinishing());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void theCrashHandlerWritesItsLogFile() throws Exception {
		LaunchApp.home();
		// Both storage permissions are granted before the handler runs, so that writing its log
		// file is allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Launching home has left AppException installed as the default uncaught-exception
		// handler.
		assertTrue(handler instanceof AppException);
		// uncaughtException ends the process after this step, so the step is called by itself
		Method handle = AppException.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		// handleException returns true here for a throwable with a nested cause, so the log must
		// hold both the outer exception and its cause.
		assertTrue((Boolean) handle.invoke(handler, new IllegalStateException("boom", new ArithmeticException("cause"))));
		File[] logs = new File(ApplicationStone.getInstance().getAppCrashLogPath()).listFiles();
		File log = null;
		// The last listed file whose name starts with CrashLog_ is kept. If there is none, log
		// stays null and the read below throws; if the folder is missing, listFiles returns null
		// and the loop throws.
		for (File f : logs) {
			if (f.getName().startsWith("CrashLog_")) {
				log = f;
			}
		}
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text.contains("java.lang.IllegalStateException: boom"));
		assertTrue(text.contains("java.lang.ArithmeticException: cause"));
	}
}
