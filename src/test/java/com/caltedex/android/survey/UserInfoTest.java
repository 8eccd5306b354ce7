package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;
import com.stone.app.ui.activity.AccountUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

/** The user info page (China UI) and the pages it leads to, from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class UserInfoTest {
	private static final String TRIAL = "{\"active\": {\"app_try_get_id\": \"7\", \"app_try_get_show\": true, \"app_try_get_usable\": true,"
			+ " \"app_try_get_info\": {\"try_title\": \"Try Premium\", \"try_desc\": \"Seven days free\"},"
			+ " \"app_try_give_usable\": true, \"app_try_give_info\": {\"try_title\": \"A gift for you\", \"try_desc\": \"Claim your trial\"}}}";

	/** Opens the user info page from home: the left menu's user card. */
	private static Activity userInfo(Activity home) throws Exception {
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		return LaunchApp.open(home, R.id.viewUserInfoClick);
	}

	/** Lays the data over the server's settings (deleted by the test when done). */
	private static File settings(String json) throws Exception {
		File file = new File(LaunchApp.serverData(), "settings.json");
		Files.writeString(file.toPath(), json);
		return file;
	}

	/** The image view shows a loaded picture whose centre is the colour (give or take the JPEG's error). */
	private static boolean shows(ImageView view, int color) {
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((pixel >> shift & 0xFF) - (color >> shift & 0xFF)) > 8) {
				return false;
			}
		}
		return true;
	}

	/** The text of the dialog showing last, or "" when none shows. */
	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.textViewTitle);
		return title == null ? "" : title.getText() + "|" + ((TextView) dialog.findViewById(R.id.textViewMessage)).getText();
	}

	private static void tapOk() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
	}

	@Test
	public void anAvatarPickedAndCroppedIsUploadedAndShownOnThePageAndInTheMenu() throws Exception {
		LaunchApp.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "avatar79", "13579000791", "secret123");
		Activity info = userInfo(home);
		// a photo on the device: blue, with a noisy top band
		BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int y = 0; y < 600; y++) {
			for (int x = 0; x < 800; x++) {
				image.setRGB(x, y, y < 60 ? random.nextInt() : 0x1565C0);
			}
		}
		File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/face.png");
		photo.getParentFile().mkdirs();
		ImageIO.write(image, "png", photo);
		PdfImagesTest.Pictures.files.clear();
		PdfImagesTest.Pictures.files.add(photo);
		Robolectric.setupContentProvider(PdfImagesTest.Pictures.class, "media");

		// the avatar opens the selector; the photo picked is cropped to a square and uploaded: the server serves that
		info.findViewById(R.id.roundImageViewUserHead).performClick();
		Activity selector = LaunchApp.follow(shadowOf(info).getNextStartedActivity());
		RecyclerView grid = selector.findViewById(R.id.recycler);
		LaunchApp.await(() -> grid.getChildCount() == 2);
		grid.getChildAt(1).findViewById(R.id.btnCheck).performClick();
		selector.findViewById(R.id.ps_complete_select).performClick();
		LaunchApp.await(() -> AppSharedPreferences.getInstance().getUserIcon().contains("/favicon/"));
		BufferedImage served = ImageIO.read(new URL(AppSharedPreferences.getInstance().getUserIcon()));
		assertEquals(600, served.getWidth());
		assertEquals(600, served.getHeight());
		assertEquals(info.getString(R.string.toast_edit_icon_success), ShadowToast.getTextOfLatestToast());

		// the page shows it, and so does the left menu once the page is left
		LaunchApp.await(() -> shows(info.findViewById(R.id.roundImageViewUserHead), 0x1565C0));
		info.findViewById(R.id.imageButtonBack).performClick();
		shadowOf(home).receiveResult(new Intent(home, AccountUserInfoActivity.class), Activity.RESULT_CANCELED, null);
		LaunchApp.await(() -> shows(home.findViewById(R.id.roundImageViewUserHead), 0x1565C0));
	}

	/** Makes this test's app a Google Play build: the manifest's UMENG_CHANNEL meta-data of that channel. */
	static void googlePlayBuild() {
		ApplicationInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
		if (app.metaData == null) {
			app.metaData = new Bundle();
		}
		app.metaData.putString("UMENG_CHANNEL", "GooglePlay");
	}

	/**
	 * Logs in from the left menu as another install of the app (the app's own device id, which the server binds), while
	 * the account stays logged in on the one before; returns the login page once the answer is in (it closes on success).
	 */
	private static Activity loginOn(Activity home, String uuid) throws Exception {
		AppSharedPreferences.getInstance().setStringValue("DeviceUUID_Self", uuid);
		AppSharedPreferences.getInstance().setUserLoginStatus(false);
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity login = LaunchApp.open(home, R.id.textViewUserLogin);
		((TextView) login.findViewById(R.id.editTextUserName)).setText("devices82");
		((TextView) login.findViewById(R.id.editTextPassword)).setText("secret123");
		login.findViewById(R.id.buttonLogin).performClick();
		LaunchApp.await(() -> login.isFinishing() || !dialogText().isEmpty());
		if (login.isFinishing()) {
			shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		}
		return login;
	}

	@Test
	public void aDeviceUnlinkedOnTheDevicesPageLetsANewDeviceOverTheLimitLogIn() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "devices82", "13579000821", "secret123");
		File settings = settings("{\"deviceLimit\": 2}");
		try {
			// the phone that registered and a tablet are bound; a laptop is one device too many
			String phone = GCDeviceUtils.getUUID_Self(home);
			assertTrue(loginOn(home, "tablet-82").isFinishing());
			Activity refused = loginOn(home, "laptop-82");
			assertFalse(refused.isFinishing());
			assertTrue(dialogText().startsWith(home.getString(R.string.account_login_device_count_error_title)));
			tapOk();
			refused.finish();

			// the phone logs in again: the Devices page shows both at once, this one marked; unlinking it leaves the tablet
			assertTrue(loginOn(home, phone).isFinishing());
			Activity devices = LaunchApp.open(userInfo(home), R.id.viewBindDevice);
			RecyclerView list = devices.findViewById(R.id.recyclerView_DataShow);
			LaunchApp.await(() -> list.getChildCount() == 2);
			assertEquals(String.format("%s (%s)", Build.DEVICE, home.getString(R.string.user_device_current)),
					((TextView) list.getChildAt(0).findViewById(R.id.textViewDeviceName)).getText().toString());
			assertEquals(Build.DEVICE, ((TextView) list.getChildAt(1).findViewById(R.id.textViewDeviceName)).getText().toString());
			list.getChildAt(0).findViewById(R.id.textViewUnbind).performClick();
			tapOk();
			LaunchApp.await(() -> list.getAdapter().getItemCount() == 1);
			assertEquals(home.getString(R.string.account_user_device_unbind_success), ShadowToast.getTextOfLatestToast());

			// now the laptop logs in
			devices.finish();
			assertTrue(loginOn(home, "laptop-82").isFinishing());
		} finally {
			settings.delete();
		}
	}

	@Test
	public void theGatesStayClosedAnExchangeCodeIsRefusedNoTrialIsOfferedAndWithoutAGooglePlayBuildNoOnHoldRowShows() throws Exception {
		LaunchApp.server();
		File settings = settings("{\"googlePlay\": {\"isOnHold\": 1, \"priceCode\": \"survey_premium_month\"}}");
		try {
			Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "exchange84", "13579000841", "secret123");
			Activity info = userInfo(home);
			Activity exchange = LaunchApp.open(info, R.id.viewUserExchange);
			// a blank code is not sent; a code is refused with the app's message and the page stays
			exchange.findViewById(R.id.buttonSave).performClick();
			assertEquals(home.getString(R.string.account_user_exchange_hint), ShadowToast.getTextOfLatestToast());
			((TextView) exchange.findViewById(R.id.editTextValue)).setText("SURVEY-FREE-2024");
			exchange.findViewById(R.id.buttonSave).performClick();
			LaunchApp.await(() -> home.getString(R.string.account_user_exchange_error704).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(exchange.isFinishing());

			// by now the user info answers are in: no VIP, no trial offer or gift, and no on-hold row
			assertEquals(home.getString(R.string.account_user_type_normal), ((TextView) info.findViewById(R.id.textViewUserType)).getText().toString());
			assertFalse(info.findViewById(R.id.textViewVIPTryGet).isShown());
			assertEquals("", dialogText());
			assertEquals(0, AppSharedPreferences.getInstance().getIntValue("isOnHold", 0));
			assertFalse(info.findViewById(R.id.viewUserGoogleHold).isShown());
		} finally {
			settings.delete();
		}
	}

	@Test
	public void theServersTrialGiftPopupLeadsToTheUserInfoPageWhereTheTrialClaimIsRefused() throws Exception {
		LaunchApp.server();
		File settings = settings(TRIAL);
		try {
			Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "trial89", "13579000891", "secret123");
			LaunchApp.await(() -> dialogText().equals("A gift for you|Claim your trial"));
			tapOk();
			Activity info = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
			assertTrue(info instanceof AccountUserInfoActivity);
			TextView claim = info.findViewById(R.id.textViewVIPTryGet);
			assertTrue(claim.isShown());
			assertEquals(home.getString(R.string.account_user_try_get_start), claim.getText().toString());
			claim.performClick();
			assertEquals("Try Premium|Seven days free", dialogText());
			tapOk();
			LaunchApp.await(() -> home.getString(R.string.nodata_public).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(AppSharedPreferences.getInstance().getUserInfoAll().getVipInfo().isAppTryStatus());
			assertEquals(home.getString(R.string.account_user_type_normal), ((TextView) info.findViewById(R.id.textViewUserType)).getText().toString());
		} finally {
			settings.delete();
		}
	}

	@Test
	public void onAGooglePlayBuildTheOnHoldRowOpensThePlayStoresSubscriptionsPage() throws Exception {
		LaunchApp.server();
		googlePlayBuild();
		File settings = settings("{\"googlePlay\": {\"isOnHold\": 1, \"priceCode\": \"survey_premium_month\"}}");
		try {
			Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "hold91", "13579000911", "secret123");
			LaunchApp.await(() -> AppSharedPreferences.getInstance().getIntValue("isOnHold", 0) == 1);
			Activity info = userInfo(home);
			assertTrue(info.findViewById(R.id.viewUserGoogleHold).isShown());
			info.findViewById(R.id.viewUserGoogleHold).performClick();
			Intent play = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, play.getAction());
			assertEquals("https://play.google.com/store/account/subscriptions?sku=survey_premium_month&package=" + home.getPackageName(), play.getDataString());
		} finally {
			settings.delete();
		}
	}
}
