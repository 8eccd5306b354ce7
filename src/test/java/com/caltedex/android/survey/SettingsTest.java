/*
 * Drives the settings screens from the home menu and checks what they save and do to files.
 * Covered are drawing options and snap modes that must survive reopening, rows closed to accounts
 * that are not paid, fonts added through a file picker and managed through a long-press menu,
 * clearing the cache, and the server switch that five taps reveal. The static helpers pick, ok,
 * menu and row act on the latest popup, dialog or list, so each must be called right after the
 * step that brings it up. settle and back bridge background work and activity results back into
 * the test.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.FontsManageActivity;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppSettingActivity;
import com.stone.app.ui.activity.AppSettingChildActivity;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_MASK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Picks a row of the latest single-choice popup. */
	static void pick(int position) {
		// Only the most recent popup is searched, so the click that opens it must come immediately
		// before.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = popup.getContentView().findViewById(R.id.listViewDataShow);
		// The child view, position and id all equal the row index.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	static void ok() {
		// Confirms whichever dialog was shown last; calling it before the confirmation appears
		// would click an older dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_ok).performClick();
	}

	@Test
	public void settingsAreSavedAndShownOnReopeningAndRestoreNetworkClearsTheServerState() throws Exception {
		Activity home = LaunchApp.home();
		Activity settings = LaunchApp.open(home, R.id.viewMenusSetting);
		assertTrue(settings instanceof AppSettingActivity);

		settings.findViewById(R.id.viewDrawingVersion).performClick();
		// Row 5 of the version popup; getVersions is expected to return 5 afterwards.
		pick(5);
		settings.findViewById(R.id.viewZoomSize).performClick();
		// Row 2 of the zoom popup becomes magnifier size 2.
		pick(2);
		settings.findViewById(R.id.radioButtonBgColor2).performClick();
		((SwitchButton) settings.findViewById(R.id.customSwitchButtonKeepScreenOn)).performClick();
		SwitchButton polar = settings.findViewById(R.id.customSwitchButtonPolarAxisTracking);
		// The default is recorded first, so the check after reopening asserts only that the value
		// flipped.
		boolean polarWas = polar.isChecked();
		polar.performClick();
		// The label read before leaving must be the same after reopening, which shows the choice
		// was saved and not just displayed.
		String version = ((TextView) settings.findViewById(R.id.textViewDrawingVersionNow)).getText().toString();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());

		Activity again = LaunchApp.open(home, R.id.viewMenusSetting);
		assertEquals(version, ((TextView) again.findViewById(R.id.textViewDrawingVersionNow)).getText().toString());
		assertEquals(5, ApplicationStone.getInstance().getVersions());
		assertEquals(2, ApplicationStone.getInstance().getMagnifierSize());
		assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radioButtonBgColor2)).isChecked());
		assertTrue(((SwitchButton) again.findViewById(R.id.customSwitchButtonKeepScreenOn)).isChecked());
		assertEquals(!polarWas, ((SwitchButton) again.findViewById(R.id.customSwitchButtonPolarAxisTracking)).isChecked());

		// restore network configuration, confirmed, clears the guide flag, server link and login
		assertTrue(AppSharedPreferences.getInstance().getGuideShow());
		again.findViewById(R.id.viewRestoreNetworkDefault).performClick();
		// Confirms the restore dialog.
		ok();
		assertFalse(AppSharedPreferences.getInstance().getGuideShow());
		// The settings screen stays open after the restore.
		assertFalse(again.isFinishing());
	}

	@Test
	public void snapModesAreSavedAndPrecisionAndAutoRecordShowTheGateWithoutAPaidAccount() throws Exception {
		Activity settings = LaunchApp.open(LaunchApp.home(), R.id.viewMenusSetting);
		Activity snap = LaunchApp.open(settings, R.id.viewObjectSnapMode);
		assertTrue(snap instanceof AppSettingChildActivity);
		SwitchButton endpoint = snap.findViewById(R.id.customSwitchButtonEndpoint);
		boolean was = endpoint.isChecked();
		// The toggle is saved at once under the kOsMaskEnd snap mask, before the screen is left.
		endpoint.performClick();
		assertEquals(!was, InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskEnd));
		snap.onBackPressed();
		Activity again = LaunchApp.open(settings, R.id.viewObjectSnapMode);
		assertEquals(!was, ((SwitchButton) again.findViewById(R.id.customSwitchButtonEndpoint)).isChecked());

		// not logged in: the gated rows show the gate dialog and open nothing
		settings.findViewById(R.id.viewDrawingAccuracy).performClick();
		// Nothing is started; the gate dialog is shown instead of the precision screen.
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Dismissed so the auto-record check below sees a dialog of its own.
		ShadowDialog.getLatestDialog().dismiss();
		SwitchButton record = settings.findViewById(R.id.customSwitchButtonAutoRecord);
		record.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The switch tap is undone and the stored auto-record flag stays false.
		assertFalse(record.isChecked());
		assertFalse(ApplicationStone.getInstance().getMeasureAutoRecord());
	}

	/** Lets the background listings finish and their results reach the screen. */
	static void settle() throws Exception {
		// Each pass sleeps 50 ms of real time so background threads can run, then advances the
		// main looper 100 ms so the results they post are handled; 20 passes give about 1 s of
		// real time and 2 s of looper time.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	/** The row of list whose FileModel has the given name, or -1. */
	static int row(ListView list, String name) {
		// Scans the adapter and not the visible children, so rows off screen are found too; every
		// item must be a FileModel, or the cast throws.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((FileModel) list.getAdapter().getItem(i)).getFileName())) {
				// The first row with that name is returned.
				return i;
			}
		}
		return -1;
	}

	/** Finishes the started activity `to` and hands its result back to `from`. */
	static void back(Activity from, Intent started, Activity to) {
		// Hands `to`'s result code and intent to `from`, which sees them as if `to` had returned
		// for the intent in `started`; `to` must have set its result already.
		shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		// Runs the work that `from` posts on receiving the result.
		ShadowLooper.idleMainLooper();
	}

	static void menu(String item) {
		ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// The menu adapter holds string resource ids, so each is resolved to its text before
			// it is compared.
			if (item.equals(RuntimeEnvironment.getApplication().getString((Integer) menu.getAdapter().getItem(i)))) {
				// A null view is passed; only the position is used by the menu.
				menu.performItemClick(null, i, i);
				return;
			}
		}
		// A missing item fails the test instead of leaving the next step to act on the wrong
		// dialog.
		throw new AssertionError("no menu item " + item);
	}

	@Test
	public void fontsAreListedAddedThroughPlusAndRenamedCopiedFavouredDeletedAndTheirFolderChanged() throws Exception {
		Activity home = LaunchApp.home();
		// Storage permissions are granted before the picker lists the storage root.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File storage = Environment.getExternalStorageDirectory();
		File picked = new File(storage, "Picked.ttf");
		// A real TrueType file from the host is used as content, so Files.copy throws if that host
		// path is missing.
		Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), picked.toPath());
		File dir = new File(ApplicationStone.getInstance().getAppFontsPath());
		Files.copy(picked.toPath(), new File(dir, "Old.ttf").toPath());

		FontsManageActivity fonts = (FontsManageActivity) LaunchApp.open(LaunchApp.open(home, R.id.viewMenusSetting), R.id.viewFontsManage);
		// The fonts list is filled in the background, so it is settled before the rows are read.
		settle();
		ListView list = fonts.findViewById(R.id.appDataShow_ListView);
		assertTrue(row(list, "Old.ttf") >= 0);

		// '+' picks a font file from the storage root and copies it into the fonts folder
		fonts.getHeaderImageButtonRight2().performClick();
		Intent started = shadowOf(fonts).getNextStartedActivity();
		// The picker is told to select fonts.
		assertEquals("font", started.getStringExtra("extra_file_select_type"));
		Activity select = LaunchApp.follow(started);
		settle();
		ListView files = select.findViewById(R.id.listViewFolders);
		// Only the position from row() matters; the view is null and the id is 0.
		files.performItemClick(null, row(files, "Picked.ttf"), 0);
		select.findViewById(R.id.buttonSelectFileOK).performClick();
		// Returns the picker's selection to the fonts screen, which then copies the file into the
		// fonts folder.
		back(fonts, started, select);
		settle();
		assertTrue(new File(dir, "Picked.ttf").isFile());
		assertTrue(row(list, "Picked.ttf") >= 0);

		// the per-font menu: rename, favourite, copy, delete
		list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "Picked.ttf"), 0);
		menu(fonts.getString(R.string.rename));
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.editTextDialogValue)).setText("Renamed");
		// The typed name gets no extension, yet the file becomes Renamed.ttf.
		edit.findViewById(R.id.buttonDialogOK).performClick();
		assertTrue(new File(dir, "Renamed.ttf").isFile());
		assertFalse(new File(dir, "Picked.ttf").exists());

		list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "Renamed.ttf"), 0);
		menu(fonts.getString(R.string.favorite));
		assertTrue(ApplicationStone.getInstance().checkFavoriteFile(new File(dir, "Renamed.ttf").getPath()));

		list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "Renamed.ttf"), 0);
		menu(fonts.getString(R.string.share));
		// The share goes out through a chooser, so the send intent is read from its EXTRA_INTENT.
		Intent share = shadowOf(fonts).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Renamed.ttf"));
		list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "Renamed.ttf"), 0);
		menu(fonts.getString(R.string.detail));
		assertTrue(shadowOf(fonts).getNextStartedActivity().getStringExtra("extra_file_detail_path").endsWith("Renamed.ttf"));

		list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "Renamed.ttf"), 0);
		menu(fonts.getString(R.string.copy));
		started = shadowOf(fonts).getNextStartedActivity();
		Activity copy = LaunchApp.follow(started);
		settle();
		// Confirming at once, with no folder picked, puts the copy in the storage root, as
		// asserted next.
		copy.findViewById(R.id.buttonMoveOK).performClick();
		settle();
		assertTrue(new File(storage, "Renamed.ttf").isFile());

		list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "Old.ttf"), 0);
		menu(fonts.getString(R.string.delete));
		// Delete asks first; the file and its row are gone only after confirming.
		ok();
		assertFalse(new File(dir, "Old.ttf").exists());
		assertEquals(-1, row(list, "Old.ttf"));

		// the fonts folder is changed to a folder picked under the current one
		File other = new File(dir, "Other");
		// A subfolder of the current fonts folder with its own font, so the switch can be seen in
		// the list.
		other.mkdirs();
		Files.copy(picked.toPath(), new File(other, "Else.ttf").toPath());
		fonts.findViewById(R.id.textViewCustom).performClick();
		started = shadowOf(fonts).getNextStartedActivity();
		Activity folder = LaunchApp.follow(started);
		settle();
		ListView folders = folder.findViewById(R.id.listViewFolders);
		// Opens Other in the folder picker before confirming it as the new folder.
		folders.performItemClick(null, row(folders, "Other"), 0);
		settle();
		folder.findViewById(R.id.buttonMoveOK).performClick();
		back(fonts, started, folder);
		settle();
		// The fonts path now points to Other, and the list shows its font.
		assertEquals(other, new File(ApplicationStone.getInstance().getAppFontsPath()));
		assertTrue(row(list, "Else.ttf") >= 0);
	}

	@Test
	public void clearCacheShowsTheSizesAndEmptiesOnlyTheChosenFolders() throws Exception {
		Activity home = LaunchApp.home();
		File temp = new File(ApplicationStone.getInstance().getAppTempPath(), "b.tmp");
		// 5 << 20 is 5,242,880 bytes, exactly 5 MiB, which the screen shows as "5.00MB".
		Files.write(temp.toPath(), new byte[5 << 20]);

		Activity cache = LaunchApp.open(LaunchApp.open(home, R.id.viewMenusSetting), R.id.viewClearCache);
		assertEquals("5.00MB", ((TextView) cache.findViewById(R.id.tv_other_size)).getText().toString());
		// The total equals the other folder's size, so the temp file is the only cache content
		// counted here.
		assertEquals("5.00MB", ((TextView) cache.findViewById(R.id.tv_current_cache_size)).getText().toString());
		// nothing chosen: nothing is asked or emptied
		((CheckBox) cache.findViewById(R.id.check_box_other)).setChecked(false);
		// The dialog shown last is kept; if it is still the latest after the click, no
		// confirmation was shown.
		Dialog before = ShadowDialog.getLatestDialog();
		cache.findViewById(R.id.clearLayout).performClick();
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertTrue(temp.exists());

		((CheckBox) cache.findViewById(R.id.check_box_other)).setChecked(true);
		cache.findViewById(R.id.clearLayout).performClick();
		ok();
		assertFalse(temp.exists());
		// After clearing, the shown size is worked out again and is no longer 5.00MB.
		assertNotEquals("5.00MB", ((TextView) cache.findViewById(R.id.tv_other_size)).getText().toString());
	}

	@Test
	public void addingFontsWhoseNamesAreTakenAsksToSkipOrReplaceEachOrAllOfThem() throws Exception {
		Activity home = LaunchApp.home();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File storage = Environment.getExternalStorageDirectory();
		File dir = new File(ApplicationStone.getInstance().getAppFontsPath());
		// A, B and C each exist in both places with different content ("new" in storage, "old" in
		// the fonts folder), so each copy collides; D exists only in storage.
		for (String name : new String[] {"A.ttf", "B.ttf", "C.ttf"}) {
			Files.write(new File(storage, name).toPath(), "new".getBytes());
			Files.write(new File(dir, name).toPath(), "old".getBytes());
		}
		Files.write(new File(storage, "D.ttf").toPath(), "new".getBytes());
		FontsManageActivity fonts = (FontsManageActivity) LaunchApp.open(LaunchApp.open(home, R.id.viewMenusSetting), R.id.viewFontsManage);
		settle();

		fonts.getHeaderImageButtonRight2().performClick();
		Intent started = shadowOf(fonts).getNextStartedActivity();
		Activity select = LaunchApp.follow(started);
		settle();
		ListView files = select.findViewById(R.id.listViewFolders);
		for (String name : new String[] {"A.ttf", "B.ttf", "C.ttf", "D.ttf"}) {
			// All four files are selected in the picker before confirming.
			files.performItemClick(null, row(files, name), 0);
		}
		select.findViewById(R.id.buttonSelectFileOK).performClick();
		back(fonts, started, select);
		// A: skip this one; B: replace, and the same for the rest (C)
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialog_Skip).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		((CheckBox) ask.findViewById(R.id.checkBoxCopyType)).setChecked(true);
		ask.findViewById(R.id.buttonDialog_Replace).performClick();
		settle();
		assertEquals("old", new String(Files.readAllBytes(new File(dir, "A.ttf").toPath())));
		assertEquals("new", new String(Files.readAllBytes(new File(dir, "B.ttf").toPath())));
		assertEquals("new", new String(Files.readAllBytes(new File(dir, "C.ttf").toPath())));
		// D had no collision and is copied without being asked about.
		assertEquals("new", new String(Files.readAllBytes(new File(dir, "D.ttf").toPath())));
	}

	@Test
	public void fiveTapsOnTheSpacerShowTheServerSwitchWhoseChangeClearsTheStateOnLeaving() throws Exception {
		Activity settings = LaunchApp.open(LaunchApp.home(), R.id.viewMenusSetting);
		View debug = settings.findViewById(R.id.viewDebug);
		// The server switch starts hidden.
		assertEquals(View.GONE, debug.getVisibility());
		for (int i = 0; i < 5; i++) {
			settings.findViewById(R.id.viewSpace).performClick();
		}
		assertEquals(View.VISIBLE, debug.getVisibility());
		settings.findViewById(R.id.radioButtonServer2).performClick();
		// The second radio button stores server value 2, but the guide flag is still set until the
		// screen is left.
		assertEquals(2, AppSharedPreferences.getInstance().getAppServerDebug());
		assertTrue(AppSharedPreferences.getInstance().getGuideShow());
		settings.onBackPressed();
		// the state is cleared at once; the warning stays until the app is left through it
		assertFalse(AppSharedPreferences.getInstance().getGuideShow());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The screen stays open behind the warning dialog.
		assertFalse(settings.isFinishing());
	}
}
