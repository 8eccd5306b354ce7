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
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.app.sharedpreferences.AppSharedPreferences;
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
		return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(R.id.textViewTitle)).getText() + "|"
				+ ((TextView) dialog.findViewById(R.id.textViewMessage)).getText();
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
}
