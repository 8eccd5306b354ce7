package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionTest {

	/** Android 11's all-files access, as the system's settings screen leaves it. */
	static void allFilesAccess(int mode) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
				app.getApplicationInfo().uid, app.getPackageName(), mode);
	}

	/** Taps the button of the dialog showing it (the home screen's loading dialog may be shown later). */
	static void tapDialog(int button) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(button) != null) {
				dialog.findViewById(button).performClick();
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
				return;
			}
		}
		throw new AssertionError("no dialog shows " + button);
	}

	@Test
	public void storageGrantedThenAllFilesAccessMovesTheOldFolderIntoAppStorage() throws Exception {
		allFilesAccess(AppOpsManager.MODE_ERRORED);
		// the app's old folder tree on the shared storage
		File oldRoot = new File(ShadowEnvironment.addExternalDir("sdcard"), "GstarCAD Survey");
		new File(oldRoot, "Work").mkdirs();
		Files.write(new File(oldRoot, "Work/old.dwg").toPath(), DrawingTest.DWG);
		// the user's own drawing under the name of the sample that the app puts in Work
		Files.writeString(new File(oldRoot, "Work/English Advanced Construction.dwg").toPath(), "AC1032 user's edit");
		Activity home = LaunchApp.home();
		File sample = new File(ApplicationStone.getInstance().getAppWorkPath(), "English Advanced Construction.dwg");
		LaunchApp.await(sample::exists);
		// the Home tab's All files page needs storage: the explanation, then the system's request, granted
		LocalFilesTest.homePage(home, 2);
		tapDialog(R.id.dialog_ok);
		ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
		// then the all-files access screen; granted there, the move runs on the way back
		assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
		allFilesAccess(AppOpsManager.MODE_ALLOWED);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		File moved = new File(ApplicationStone.getInstance().getAppWorkPath(), "old.dwg");
		for (int i = 0; i < 50 && oldRoot.exists(); i++) {
			Thread.sleep(100);
		}
		assertFalse(oldRoot.exists());
		assertTrue(moved.exists());
		assertEquals("AC1032 user's edit", Files.readString(new File(moved.getParent(), "English Advanced Construction(1).dwg").toPath()));
		assertTrue(sample.exists());
	}

	@Test
	public void storageRefusedIsOfferedAgainOnlyThroughTheAppSettings() throws Exception {
		allFilesAccess(AppOpsManager.MODE_ERRORED);
		Activity home = LaunchApp.home();
		LocalFilesTest.homePage(home, 2);
		tapDialog(R.id.dialog_cancel);
		assertTrue(AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE));
		// the next visit: the refusal's dialog leads to the app's settings
		LocalFilesTest.homePage(home, 0);
		LocalFilesTest.homePage(home, 2);
		tapDialog(R.id.dialog_ok);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
	}
}
