/*
 * Robolectric tests of the advertising the home screen shows and the upgrade offers in its left
 * menu, for a user without VIP. Each test starts LaunchApp.server() and opens the home screen,
 * then waits with LaunchApp.await for pictures, lists and counters that arrive asynchronously.
 * Some tests override the server's ad setup by writing settings.json into LaunchApp.serverData()
 * and delete it in a finally block, so later tests see the default setup. Click counters are
 * checked in the server's adcounts.json, and the screens that get opened are checked through
 * Robolectric's record of started activities.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.app.http.BaseAPI;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountProductShowWebViewActivity;
import com.stone.app.ui.activity.AppAdDetailActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.tools.GCDeviceUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The home page's ads and the left menu's offers of a user without VIP, from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsMenuTest {

	/** The view shows the server's ad picture (a solid green placeholder), not the app's default. */
	private static boolean showsServedPicture(View view) {
		// A view still holding the default image usually has no BitmapDrawable at all, and then
		// the check fails.
		ImageView image = (ImageView) view;
		if (!(image.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		android.graphics.Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// Only the centre pixel is compared, as an exact ARGB value with full alpha.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == 0xFF2E7D32;
	}

	@Test
	public void homeShowsTheServersTopAdAndBannerWhoseTapsOpenTheirLinksAndCountTheTopAd() throws Exception {
		String server = LaunchApp.server();
		Activity home = LaunchApp.home();
		ImageView top = home.findViewById(R.id.imageViewHomeAd);
		Banner banner = home.findViewById(R.id.bannerAD);
		// The banner's first child holds its pages. One page is expected, for the server's single
		// banner ad.
		ViewGroup pages = (ViewGroup) banner.getChildAt(0);
		// The top picture and the banner page load asynchronously, so all three conditions are
		// awaited together.
		LaunchApp.await(() -> showsServedPicture(top) && pages.getChildCount() == 1 && showsServedPicture(pages.getChildAt(0)));
		assertTrue(top.isShown() && banner.isShown());

		// the top ad opens its link in the web page screen and its counter reaches the server
		top.performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server + "/h5/product", web.getStringExtra("url"));
		File counts = new File(LaunchApp.serverData(), "adcounts.json");
		// The exists() check covers the time before the server has written its first count.
		LaunchApp.await(() -> counts.exists() && read(counts).contains("\"hometop/click\":1"));

		// the banner's ad opens its link in the ad page
		pages.getChildAt(0).performClick();
		Activity ad = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		assertTrue(ad instanceof AppAdDetailActivity);
		// PagesTest.web finds the ad page's web view, whose last loaded URL must be the banner
		// ad's link.
		assertEquals(server + "/h5/skills", shadowOf(PagesTest.web(ad, R.id.appX5WebViewDetail)).getLastLoadedUrl());
	}

	@Test
	public void aListedBannerAdWithADeepLinkOpensThePageItNames() throws Exception {
		LaunchApp.server();
		// ad type 2: the banner shows the ad place's list
		File settings = new File(LaunchApp.serverData(), "settings.json");
		// {server} in the URLs stands for the server's address. The deep link takes priority over
		// target_url, so the tap must open the login screen.
		Files.writeString(settings.toPath(), "{\"adSetting\": {\"ad_setting_homeBanner\": {\"ad_type\": 2, \"ads\": [{\"ad_name\": \"Sign in\", \"ad_descp\": \"\","
				+ " \"ad_icon\": \"{server}/ad/image/banner.png?w=640&h=160\", \"ad_url\": \"\", \"target_url\": \"{server}/h5/skills\","
				+ " \"deep_link\": \"dwgfastview://app:8888/start_app?type=login\", \"open_type\": 1, \"isTagAdd\": 0}]}}}");
		try {
			Activity home = LaunchApp.home();
			ViewGroup pages = (ViewGroup) ((Banner) home.findViewById(R.id.bannerAD)).getChildAt(0);
			LaunchApp.await(() -> pages.getChildCount() == 1 && showsServedPicture(pages.getChildAt(0)));
			pages.getChildAt(0).performClick();
			assertEquals(AccountLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		} finally {
			// Deleted even when the test fails, so the override cannot leak into other tests.
			settings.delete();
		}
	}

	@Test
	public void theServersFeedAdShowsInTheRecentListItsTapOpensItsLinkItsCountersReachTheServerAndClosingItOffersThePurchasePage() throws Exception {
		String server = LaunchApp.server();
		File settings = new File(LaunchApp.serverData(), "settings.json");
		// Enables the feed ad in the home list.
		Files.writeString(settings.toPath(), "{\"adSetting\": {\"ad_setting_homeFlow\": {\"status\": 1}}}");
		try {
			// the ad list arrives after the recent list is read; the next start's list shows it at its place
			LaunchApp.home();
			LaunchApp.await(() -> AppSharedPreferences.getInstance().getAdData("9").getAd() != null);
			// Ad data stored under "9" by the first start is what lets this later start place the
			// ad at the top of the recent list.
			Activity home = LaunchApp.start(8);
			ListView list = home.findViewById(R.id.appDataShow_ListView);
			LaunchApp.await(() -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.textViewAdName)).getText().length() > 0
					&& showsServedPicture(list.getChildAt(0).findViewById(R.id.imageViewAdIcon)));
			View row = list.getChildAt(0);
			assertTrue(row.findViewById(R.id.viewAdData).isShown());
			assertEquals("Survey courses", ((TextView) row.findViewById(R.id.textViewAdName)).getText().toString());
			File counts = new File(LaunchApp.serverData(), "adcounts.json");
			// A shown feed ad is counted on the server under "9/show".
			LaunchApp.await(() -> read(counts).contains("\"9/show\""));

			// its tap opens its link in the ad page and is counted
			list.performItemClick(row, 0, 0);
			Activity ad = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
			assertEquals(server + "/h5/courses", shadowOf(PagesTest.web(ad, R.id.appX5WebViewDetail)).getLastLoadedUrl());
			LaunchApp.await(() -> read(counts).contains("\"9/click\""));

			// closing it offers the purchase page
			row.findViewById(R.id.textViewFlowAD_Cancel).performClick();
			Intent product = shadowOf(home).getNextStartedActivity();
			assertEquals(AccountProductShowActivity.class.getName(), product.getComponent().getClassName());
			// The purchase page's URL is the product-pay address built for the ad default account
			// code.
			assertEquals(BaseAPI.getProductPay(home, "adDefaultAccountCode"), product.getStringExtra("url"));
		} finally {
			settings.delete();
		}
	}

	/**
	 * Returns "" for a missing or unreadable file, so await conditions stay false instead of
	 * throwing.
	 */
	private static String read(File file) {
		try {
			return Files.readString(file.toPath());
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	public void theLeftMenuOfALoggedOutUserOffersLoginAndTheServersPromoPageWithLanguageUserAndVersion() throws Exception {
		String server = LaunchApp.server();
		Activity home = LaunchApp.home();
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		TextView promo = home.findViewById(R.id.textViewAD_Show);
		LaunchApp.await(promo::isShown);
		// The promo line's text comes from the server.
		assertEquals("More drawing tools with Premium", promo.getText().toString());
		assertTrue(home.findViewById(R.id.textViewUserLogin).isShown());
		assertFalse(home.findViewById(R.id.viewUserInfoShow).isShown());

		Activity page = LaunchApp.open(home, R.id.textViewAD_Show);
		assertTrue(page instanceof AccountProductShowWebViewActivity);
		// The uid parameter is empty because no one is logged in. The other parameters are the
		// device language, the app version and the client type.
		assertEquals(server + "/h5/product?utm_medium=app_menu&language=" + GCDeviceUtils.getLanguageGstar() + "&uid=&clientVersion="
				+ GCDeviceUtils.getAppVersionName(home) + "&clientType=" + BaseAPI.App_ClientType, page.getIntent().getStringExtra("url"));

		assertTrue(LaunchApp.open(home, R.id.textViewUserLogin) instanceof AccountLoginActivity);
	}

	@Test
	public void upgradeInTheMenuOfAUserWithoutVipOpensThePurchasePage() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.home();
		Activity product = LaunchApp.open(home, R.id.buttonUpgradeVIP);
		assertTrue(product instanceof AccountProductShowActivity);
		// The upgrade button's purchase page uses the product-pay address with an empty code.
		assertEquals(BaseAPI.getProductPay(home, ""), product.getIntent().getStringExtra("url"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void theVipServiceIconOfAUserWithoutPaidVipIsHiddenAndOffersTheUpgradeDialog() throws Exception {
		LaunchApp.server();
		// the Chinese UI asks to agree to the user agreement first
		LaunchApp.start(1);
		// The second button of the agreement dialog has to be tapped before the home screen is
		// usable.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();
		Activity home = LaunchApp.home();
		View service = home.findViewById(R.id.imageViewVipService);
		assertEquals(View.GONE, service.getVisibility());

		// its tap: the dialog's Cancel closes it, Upgrade now opens the purchase page
		service.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.user_vip_customer_service_tips), ((TextView) dialog.findViewById(R.id.textViewTitle)).getText().toString());
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel must start no activity.
		assertNull(shadowOf(home).getNextStartedActivity());
		service.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		Intent product = shadowOf(home).getNextStartedActivity();
		assertEquals(AccountProductShowActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(BaseAPI.getProductPay(home, ""), product.getStringExtra("url"));
	}
}
