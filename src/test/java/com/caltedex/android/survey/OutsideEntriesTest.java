/*
 * Drives the app through entries from outside under Robolectric: taps on push notifications and
 * custom push messages, deep links resolved through the manifest's intent filters, and files
 * handed over as FileProvider content URIs. The helpers work in a chain: message builds a push
 * message, tap clicks it and reads the page it started, outside turns an intent into an explicit
 * one for the activity whose filter matches, and open and sent feed such intents to
 * LaunchApp.start. Each helper that reads a started page first clears the application's
 * started-activity queue, so the page read belongs to that action alone. The file test reuses
 * fixtures of other test classes to make its PDF, drawing and archive.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppParams;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.ActivityEnergyWebViewActivity;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.app.ui.activity.AppTransparentActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.PDFShowActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.tools.GCFileUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The ways into the app from outside: push messages, deep links and files other apps send. */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntriesTest {

	/**
	 * Only url, activity and custom are set; a test passes null for the ones its case leaves out,
	 * e.g. message(null, "Lottery", null) for a named page.
	 */
	static UMessage message(String url, String activity, String custom) {
		UMessage message = new UMessage();
		message.url = url;
		message.activity = activity;
		message.custom = custom;
		return message;
	}

	/** The page a tap on the message's notification starts. */
	static Intent tap(UMessage message) {
		// Clearing first makes the next started activity the one this click started, or null when
		// the click started none, which the Google Play test relies on.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).clickNotification(message);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Throws NullPointerException on a null intent or one without a component, so it is only
	 * called on intents a tap or link did start.
	 */
	static String page(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void pushTapsOpenTheLinkOrTheNamedPageAndCustomMessagesToastWhileTagsAndAliasReachThePushService() throws Exception {
		Activity home = LaunchApp.home();
		PushAgent push = PushAgent.getInstance(home);
		// Opening the first bottom-bar tab is what the tag check follows; containsAll lets other
		// tags be present too.
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
		assertTrue(push.getTagManager().getTags().containsAll(Arrays.asList("HOMEPAGE", "CLICK_LOCAL")));

		// A message with a url and no activity opens WebViewActivity with the url as its "url"
		// extra.
		Intent web = tap(message("https://news.example/1", null, null));
		assertEquals(WebViewActivity.class.getName(), page(web));
		assertEquals("https://news.example/1", web.getStringExtra("url"));
		// Each activity name maps to its own page: Upgrade_Account to the product page,
		// Talent_Activity to the activity web page, Lottery to the transparent page.
		assertEquals(AccountProductShowActivity.class.getName(), page(tap(message(null, "Upgrade_Account", null))));
		assertEquals(ActivityEnergyWebViewActivity.class.getName(), page(tap(message(null, "Talent_Activity", null))));
		assertEquals(AppTransparentActivity.class.getName(), page(tap(message(null, "Lottery", null))));

		push.deliverCustomMessage(message(null, null, "hello"));
		// The custom message's toast is read only after the main looper has run what the delivery
		// posted.
		ShadowLooper.idleMainLooper();
		assertEquals("自定义消息：hello", ShadowToast.getTextOfLatestToast());

		// a paying user signed in: the alias is the user's id, and an upgrade message opens no upgrade page
		NewUserInfoAllModel user = new NewUserInfoAllModel();
		user.setUserInfo(new NewUserInfoAllModel.UserInfo());
		user.getUserInfo().setId("u7");
		user.setVipInfo(new NewUserInfoAllModel.VipInfo());
		AppSharedPreferences.getInstance().setUserInfoAll(user);
		AppSharedPreferences.getInstance().setUserLoginStatus(true);
		// The app starts again so the stored login is read and the alias set from the user's id.
		LaunchApp.start(8);
		assertEquals("u7", push.getAlias("GstarCADSurvey"));
		// The same Upgrade_Account message that opened the product page for a guest now opens only
		// the transparent page.
		assertEquals(AppTransparentActivity.class.getName(), page(tap(message(null, "Upgrade_Account", null))));
	}

	/** The app as Google Play installs it: its package names the Google Play channel before the app starts. */
	public static class GooglePlayApp extends ApplicationStone {
		@Override
		public void onCreate() {
			// The channel metadata is written into the package info before super.onCreate, so the
			// app's startup already reads UMENG_CHANNEL as GooglePlay.
			Bundle meta = new Bundle();
			meta.putString("UMENG_CHANNEL", "GooglePlay");
			shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData = meta;
			super.onCreate();
		}
	}

	@Test
	@Config(application = GooglePlayApp.class)
	public void onTheGooglePlayChannelPushIsNotRegistered() throws Exception {
		LaunchApp.home();
		// tap returns null here: the notification click started no page.
		assertNull(tap(message("https://news.example/1", null, null)));
	}

	/** The intent another app sends, given to the screen whose intent filter takes it. */
	static Intent outside(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		// resolveActivity picks the activity whose intent filter takes the intent; setting it as
		// the component lets LaunchApp.start build that screen. An intent no filter takes makes
		// resolveActivity return null and this line throw.
		return intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
	}

	static String link(String type) {
		// typeValue is always 7, which the goods and buy checks expect: the goods url carries
		// "&default_id=7&" and the pay page gets "7" as its product id.
		return "dwgfastview://app:8888/start_app?type=" + type + "&typeValue=7";
	}

	/** Another app opens the link: the app starts with it (screens opened before have started all they start). */
	static Activity open(String link, int seconds) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// As in tap, clearing the queue keeps activities started by earlier screens from being
		// taken for this link's screen.
		return LaunchApp.start(outside(new Intent(Intent.ACTION_VIEW, Uri.parse(link))), seconds);
	}

	/** The page a web page's link starts: the page hands links it does not load itself on. */
	static String follow(Activity page, int web, String url) {
		WebView view = page.findViewById(web);
		// true means the web view does not load the link itself; the activity it started instead
		// is then read.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
		return page(shadowOf(page).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void deepLinksStartTheAppOnTheNamedPageAlsoFromItsWebPages() throws Exception {
		Activity home = LaunchApp.home();
		Activity goods = open(link("goods"), 1);
		assertTrue(goods instanceof AccountProductShowActivity);
		assertTrue(goods.getIntent().getStringExtra("url").contains("&default_id=7&"));
		assertTrue(open(link("login"), 1) instanceof AccountLoginActivity);
		assertTrue(open(link("try"), 1) instanceof AccountUserInfoActivity);
		Activity buy = open(link("buy"), 1);
		assertEquals("7", buy.getIntent().getStringExtra(AccountProductPayShowActivity.USER_PRODUCT_ID));
		// an unknown page: the splash closes onto the home page, which runs
		Activity splash = open(link("news"), 3);
		assertTrue(splash instanceof AppSplashActivity && splash.isFinishing());

		String login = AccountLoginActivity.class.getName();
		// Three web pages are checked the same way: the skills menu, an ad's detail page and the
		// help page, each handing the login deep link to AccountLoginActivity.
		assertEquals(login, follow(LaunchApp.open(home, R.id.buttonMenusCAD_Skills), R.id.appX5WebViewData, link("login")));
		AppAdDetail ad = new AppAdDetail();
		ad.setAl("https://ads.example/landing");
		// gotoAdDetailNew starts the ad's page from home; LaunchApp.follow builds the activity
		// from that started intent.
		GCFileUtils.gotoAdDetailNew(home, ad);
		assertEquals(login, follow(LaunchApp.follow(shadowOf(home).getNextStartedActivity()), R.id.appX5WebViewDetail, link("login")));
		// The help page needs a help video url in the app params, written back with setAppParams
		// before the menu is opened.
		AppParams params = AppSharedPreferences.getInstance().getAppParams();
		params.setHelpVideoUrl("https://help.example/videos");
		AppSharedPreferences.getInstance().setAppParams(params);
		assertEquals(login, follow(LaunchApp.open(home, R.id.buttonMenusHelp), R.id.appX5WebViewData, link("login")));
	}

	/** A file another app sends: a content URI of its provider, which the app reads through the content resolver. */
	static Intent sent(File file, String type) {
		Application app = RuntimeEnvironment.getApplication();
		// The authority is the package name plus ".fileprovider"; the resulting content URI is
		// what the receiving screen reads.
		Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
		return outside(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
	}

	static String recent() {
		// Index 0 is taken as the latest opened file; an empty recent list makes this throw.
		return ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath();
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void filesOtherAppsSendOpenAfterTheAgreementAndJoinRecent() throws Exception {
		// The three files sit in Download of an added external directory, and both storage
		// permissions are granted so the app may read them.
		File download = new File(ShadowEnvironment.addExternalDir("sdcard"), "Download");
		File pdf = PdfImagesTest.makePdf(new File(download, "sent.pdf"));
		File dwg = new File(download, "sent.dwg");
		Files.write(dwg.toPath(), DrawingTest.DWG);
		File zip = new File(download, "sent.zip");
		ArchivesTest.zip(zip, "a.dwg", "AC1018");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// the first file on a new install: the agreement is asked first
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.start(sent(dwg, "application/acad"), 1);
		// isloadOk stays false until the personal information dialog is accepted with its second
		// button; only then is the drawing loaded and added to recent.
		assertFalse(cad.isloadOk);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();
		assertTrue(cad.isloadOk);
		assertTrue(recent().endsWith("/sent.dwg"));

		PDFShowActivity shown = (PDFShowActivity) LaunchApp.start(sent(pdf, "application/pdf"), 1);
		// settle lets the PDF load finish before the page count, three for makePdf's file, is
		// read.
		LocalFilesTest.settle();
		assertEquals(3, ((PDFView) shown.findViewById(R.id.pdfViewShow)).getPageCount());
		assertTrue(recent().endsWith("/sent.pdf"));

		Activity archive = LaunchApp.start(sent(zip, "application/zip"), 1);
		LocalFilesTest.settle();
		// The zip holds the single entry a.dwg, so the archive list shows one row.
		assertEquals(1, ((ListView) archive.findViewById(R.id.appDataShow_ListView)).getCount());
		assertTrue(recent().endsWith("/sent.zip"));
	}
}
