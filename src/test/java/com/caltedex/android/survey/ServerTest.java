/*
 * Drives the app against its own server stub and checks what it stores and shows from the answers.
 * Each test starts from LaunchApp.server(), whose address is what the stored links and expected
 * URLs are compared with. Some tests overwrite settings.json in LaunchApp.serverData() to change
 * what the stub answers, then delete it in a finally block. Waiting uses LaunchApp.await on a
 * condition, or advances the main looper by fixed times. upgradeDialog tells a fresh upgrade
 * dialog apart from one already seen.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.stone.app.ApplicationStone;
import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** What the app does with its own server, each from the app's start against its replacement (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	@Test
	public void discoveryTriesTheNextAuthAddressThenStoresLinksParametersFunctionPointsAdSettingsAndCustomerToken() throws Exception {
		// The returned address is both the second auth address below and the expected user server
		// link.
		String server = LaunchApp.server();
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		// the first auth address answers nothing: the second is asked
		MyCloudAuthPath all = new MyCloudAuthPath();
		all.setCountry("all");
		all.setAuthPath(Arrays.asList("http://127.0.0.1:1", server));
		// One entry for country "all", so discovery has only these two addresses to try, in list
		// order.
		prefs.setServerAuthPathList(Collections.singletonList(all));

		LaunchApp.home();
		// All four conditions are awaited together because they come from separate answers that
		// may land in any order.
		LaunchApp.await(() -> prefs.getAppParams().getEncryptKey().length() > 0 && prefs.getAppFunctionPoint() != null
				&& prefs.getCustomerToken().contains("@") && prefs.getAdSetting().getAd_setting_splash().getStatus() == 1);
		assertEquals("US01", prefs.getServerListDefault().getCode());
		assertEquals(3, prefs.getAdSetting().getAd_setting_splash().getMaxWaitTime());
		assertEquals(server, prefs.getServerLink().getUser_server());
		// After discovery the stored auth list holds only the address that answered, so the dead
		// first address has been dropped.
		assertEquals(Collections.singletonList(server), prefs.getServerAuthPathList().get(0).getAuthPath());
		assertEquals(server + "/h5/agreement/privacy", prefs.getAppParams().getPrivacyUrl());
		// the paid function points stay closed
		assertFalse(prefs.checkFunctionPointUseable("mcv_ad_close"));
	}

	@Test
	public void splashWaitsTheServersMaxWaitTimeThenGoesOnAndSkipGoesOnAtOnce() throws Exception {
		LaunchApp.server();
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		// The argument to start selects the first screen; 8 is the value these tests use where the
		// guide with its skip button comes up.
		Activity guide = LaunchApp.start(8);
		// the guide's discovery brings the ad settings: the splash waits 3 s, not its own 2 s
		LaunchApp.await(() -> prefs.getAdSetting().getAd_setting_splash().getStatus() == 1);
		guide.findViewById(R.id.buttonAppSkip).performClick();
		// Drains the guide's own start so the splash below is opened from the launcher intent
		// instead.
		shadowOf(guide).getNextStartedActivity();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		Activity splash = LaunchApp.follow(launch);
		// The splash must still be waiting at 2900 ms, which is past its own 2 s but under the
		// server's 3 s.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Another 200 ms brings the total to 3100 ms, past the 3000 ms wait, so home must now have
		// been started.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(MainActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// without mcv_ad_close the ad is loaded as the code has it: no ad picture comes
		assertNull(((ImageView) splash.findViewById(R.id.imageViewWelcomeAD)).getDrawable());

		// A fresh splash from the same launch intent, to check that skip goes on without any
		// looper time passing.
		splash = LaunchApp.follow(launch);
		splash.findViewById(R.id.buttonAD_Skip).performClick();
		assertEquals(MainActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void agreementInChinaRefuseEndsTheAppAgreeIsGrantedOnTheServerAndANewerVersionAsksAgainWithItsLinks() throws Exception {
		String server = LaunchApp.server();
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		// Here 3 is the start value that opens the splash, where the agreement dialog is shown
		// first under the zh-rCN locale.
		Activity splash = LaunchApp.start(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("不同意", ((TextView) dialog.findViewById(R.id.buttonDialogPersonalInfomationButton1)).getText().toString());
		dialog.findViewById(R.id.buttonDialogPersonalInfomationButton1).performClick();
		// Refusing both kills the process and finishes the splash, and it leaves the agreement
		// unaccepted in prefs.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(splash.isFinishing());
		assertFalse(prefs.getAppAgreementAllowStatus());

		// the operator publishes a newer agreement; the next start asks first, and Agree goes on to the guide
		File settings = new File(LaunchApp.serverData(), "settings.json");
		Files.writeString(settings.toPath(), "{\"appParams\": {\"agreementVersion\": 6.0}}");
		try {
			splash = LaunchApp.start(3);
			ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();
			// The grant records 5.0, the version known when Agree was tapped; 6.0 is only stored
			// once the guide's discovery has run, awaited below.
			assertEquals(5.0f, prefs.getAppAgreementSubmitVersion(), 0f);
			// A positive submit time marks a grant that is stored but not yet sent.
			assertTrue(prefs.getAppAgreementSubmitTime() > 0);
			LaunchApp.follow(shadowOf(splash).getNextStartedActivity());
			LaunchApp.await(() -> prefs.getAppParams().getAgreementVersion() == 6.0f);

			// the grant still waiting goes out at the next start, which asks again for the newer version
			splash = LaunchApp.start(3);
			// A submit time of -1 marks the pending grant as sent to the server.
			LaunchApp.await(() -> prefs.getAppAgreementSubmitTime() == -1);
			// The stub keeps grants in grants.json, keyed by the device UUID, so this reads back
			// the grant this device sent.
			JSONObject grant = JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), "grants.json").toPath()))
					.getJSONObject(GCDeviceUtils.getUUID_Self(splash));
			assertEquals(5.0f, grant.getFloatValue("agreementVersion"), 0f);
			dialog = ShadowDialog.getLatestDialog();
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.textViewPersonalInfomation2).getVisibility());
			TextView links = dialog.findViewById(R.id.textViewPersonalInfomationLink);
			Spanned text = (Spanned) links.getText();
			// Each clickable span in the links text is tapped; its visible text decides whether
			// the privacy or terms page is expected.
			for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
				link.onClick(links);
				String page = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
				Intent web = shadowOf(splash).getNextStartedActivity();
				assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
				assertEquals(server + (page.equals("隐私政策") ? "/h5/agreement/privacy" : "/h5/agreement/terms"), web.getStringExtra("url"));
			}
			// Exactly two links, so the loop above checked both pages.
			assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
		} finally {
			// Deleted even when an assertion fails, so later tests get the stub's default
			// settings.
			settings.delete();
		}
	}

	@Test
	public void aNewerVersionOnTheServerAsksToUpdateAForcedOneEndsTheAppOnCloseAndUpdateDownloadsAndInstallsOrOpensTheMarket() throws Exception {
		String server = LaunchApp.server();
		AppSharedPreferences prefs = AppSharedPreferences.getInstance();
		File settings = new File(LaunchApp.serverData(), "settings.json");
		// version_code 2 is newer than the installed app; forced_type "2" is the case whose close
		// ends the process, as asserted below.
		Files.writeString(settings.toPath(), "{\"newestVersion\": {\"version_code\": 2, \"forced_type\": \"2\"}}");
		try {
			Activity guide = LaunchApp.start(8);
			LaunchApp.await(() -> prefs.getServerLink() != null);
			guide.findViewById(R.id.buttonAppSkip).performClick();
			LaunchApp.follow(shadowOf(guide).getNextStartedActivity());
			// Null accepts any showing upgrade dialog.
			Dialog upgrade = upgradeDialog(null);
			upgrade.findViewById(R.id.dialog_cancel).performClick();
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));

			// About's version check asks again; Update hands the APK to the download manager
			Activity home = LaunchApp.start(8);
			// The dialog from this start is kept so the About check's dialog can be told apart
			// from it below.
			upgrade = upgradeDialog(null);
			Activity about = LaunchApp.open(home, R.id.buttonMenusAbout);
			about.findViewById(R.id.textViewVersionCheck).performClick();
			upgradeDialog(upgrade).findViewById(R.id.dialog_ok).performClick();
			DownloadManager downloads = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
			// The app saves the download manager's request id under "download_id"; 0 is the
			// default returned when nothing was saved.
			long id = prefs.getLongValue("download_id", 0L);
			assertEquals(Uri.parse(server + "/download/survey.apk"), shadowOf(shadowOf(downloads).getRequest(id)).getUri());
			// a failed download is not installed, the finished one is
			Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
			shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
			about.sendBroadcast(complete);
			// Runs the app's completion receiver before the started activity is checked.
			ShadowLooper.idleMainLooper();
			assertNull(shadowOf(about).getNextStartedActivity());
			shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
			about.sendBroadcast(complete);
			ShadowLooper.idleMainLooper();
			Intent install = shadowOf(about).getNextStartedActivity();
			// The package-archive MIME type shows the install screen was asked for.
			assertEquals("application/vnd.android.package-archive", install.getType());

			// with download_type 1 Update opens the market page
			Files.writeString(settings.toPath(), "{\"newestVersion\": {\"version_code\": 2, \"download_type\": \"1\"}}");
			// The latest dialog at this point is the one already handled, so upgradeDialog waits
			// for a newer one.
			upgrade = ShadowDialog.getLatestDialog();
			about.findViewById(R.id.textViewVersionCheck).performClick();
			upgradeDialog(upgrade).findViewById(R.id.dialog_ok).performClick();
			assertEquals(Uri.parse("market://details?id=" + about.getPackageName()), shadowOf(about).getNextStartedActivity().getData());
		} finally {
			settings.delete();
		}
	}

	@Test
	public void theServersMessagesShowTheirUnreadCountATapMarksOneReadAndOpensItsLinkAndAllReadClearsTheCount() throws Exception {
		String server = LaunchApp.server();
		Activity home = LaunchApp.home();
		TextView badge = home.findViewById(R.id.textViewMessageCount);
		// The stub's two unread messages reach the home badge asynchronously, so the text is
		// awaited.
		LaunchApp.await(() -> badge.getText().toString().equals("2"));
		assertEquals(View.VISIBLE, badge.getVisibility());

		BaseActivity messages = (BaseActivity) LaunchApp.open(home, R.id.viewMessage);
		ListView list = messages.findViewById(R.id.appDataShow_ListView);
		assertEquals(2, list.getCount());
		// the tip with column_flag 1 opens its link in the browser and is read
		list.performItemClick(list.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper();
		Intent browser = shadowOf(messages).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(server + "/h5/skills"), browser.getData());
		// The home badge is updated from the messages screen, dropping from 2 to 1.
		assertEquals("1", badge.getText().toString());

		// The header's right button marks every message read, so the badge hides and the app's
		// unread count drops to 0.
		messages.getHeaderButtonRight().performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, badge.getVisibility());
		assertEquals(0, ApplicationStone.getInstance().getActivityMessageNewCount());
	}

	/** Waits for the upgrade dialog shown after the given one. */
	private static Dialog upgradeDialog(Dialog before) throws Exception {
		// Counts as shown only when a dialog is showing, is not the one passed in, and has the
		// upgrade title string from resources.
		LaunchApp.await(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog != before && dialog.isShowing() && ((TextView) dialog.findViewById(R.id.textViewTitle))
					.getText().toString().equals(dialog.getContext().getString(R.string.app_update_title));
		});
		// Once the wait succeeds the latest dialog is the one that matched.
		return ShadowDialog.getLatestDialog();
	}
}
