/*
 * Robolectric tests of the app's file screens: the recent list, favourites, the Local tab's
 * listing, search, rename, copy, move, delete, share and opening a file by its type. Each test
 * first gets the home screen from LaunchApp.home(), then drives the UI by clicking views, tapping
 * rows of lists, dialogs and popups, and building any activity the app starts with
 * LaunchApp.follow(). The app does its work on worker threads and posts results to the main
 * looper, so settle() follows almost every action. Rows are found by building each adapter view
 * and searching its text. Assertions check the disk and the app's stores in ApplicationStone and
 * AppSharedPreferences.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.JNINotifyParamsModel;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.ImageShowActivity;
import com.stone.app.ui.activity.PDFShowActivity;
import com.stone.app.ui.activity.ZipFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab0_1;
import com.stone.app.ui.fragment.FragmentTab1_0;
import com.stone.app.ui.fragment.FragmentTab1_1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocalFilesTest {

	/** Lets the worker threads finish and the main looper run what they posted. */
	static void settle() throws Exception {
		// Five rounds of a 100 ms real sleep, which gives worker threads wall-clock time, then one
		// second of main looper time, which runs what they posted and any post delayed by up to
		// about five seconds in total.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
	}

	/** Taps the row showing text in the latest menu dialog's list. */
	static void menu(String text) throws Exception {
		// The latest dialog is the menu only if this runs right after the long press that opened
		// it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.listViewMenusShow);
		tapRow(list, text, false);
		settle();
	}

	/** Taps OK in the latest dialog (CustomDialog and MikyouCommonDialog share its layout). */
	static void ok() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		settle();
	}

	/**
	 * Finds the first row whose view tree shows exactly text and taps it, or long-presses it when
	 * longPress is set; fails the test if no row matches.
	 */
	static void tapRow(AbsListView list, String text, boolean longPress) {
		// The list gets a 1000 by 4000 pixel layout before the tap, as a shown list would have.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter with no recycled view, so a row that is not
			// among the list's children is still found; i serves as both position and id.
			View row = list.getAdapter().getView(i, null, list);
			if (contains(row, text)) {
				if (longPress) {
					// Calls the long-click listener directly, so the list must have one set.
					list.getOnItemLongClickListener().onItemLongClick(list, row, i, i);
				} else {
					list.performItemClick(row, i, i);
				}
				// Only the first match is tapped; later rows with the same text are ignored.
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static boolean contains(View view, String text) {
		// contentEquals compares the whole text, case included, so a label that merely contains
		// text does not match.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
		// Depth-first search through every child, so a match anywhere in the row counts.
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (contains(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The fragment shown under tag in the home screen, or its child of the given class. */
	static <T extends Fragment> T page(Activity home, String tab, Class<T> cls) {
		// The parent must already be added under the tag; only its direct child fragments are
		// searched and the first of cls is returned.
		Fragment parent = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(tab);
		for (Fragment child : parent.getChildFragmentManager().getFragments()) {
			if (cls.isInstance(child)) {
				return cls.cast(child);
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	static ListView list(Fragment fragment) {
		return fragment.getView().findViewById(R.id.appDataShow_ListView);
	}

	static File write(File folder, String name, int size) throws Exception {
		// Creates missing parent folders and writes size zero bytes, replacing any existing file;
		// size is the file length that sort-by-size and detail screens see.
		folder.mkdirs();
		File file = new File(folder, name);
		Files.write(file.toPath(), new byte[size]);
		return file;
	}

	/** Picks text in the latest popup list (filter and sort). */
	static void popup(String text) throws Exception {
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tapRow((ListView) popup.getContentView(), text, false);
		settle();
	}

	/**
	 * File names in adapter order, joined by single spaces, so an equality check also checks the
	 * order; an empty list gives an empty string.
	 */
	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(((FileModel) list.getAdapter().getItem(i)).getFileName()).append(' ');
		}
		return names.toString().trim();
	}

	/** The row of list showing text. */
	static View row(AbsListView list, String text) {
		// The returned view is built fresh by the adapter and not attached to the list; clicks on
		// its children reach the listeners the adapter set on them.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (contains(row, text)) {
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types into the latest CustomDialogEdit and taps its OK. */
	static void edit(String value) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.editTextDialogValue)).setText(value);
		dialog.findViewById(R.id.buttonDialogOK).performClick();
		settle();
	}

	/** In the open FileMoveActivity: a new folder made through the header's add button, opened, then OK. */
	static void pickNewFolder(Activity home, String name) throws Exception {
		// The picker must be the next started activity, so this runs right after the Copy or Move
		// menu entry.
		Intent started = shadowOf(home).getNextStartedActivity();
		Activity picker = LaunchApp.follow(started);
		settle();
		((BaseActivity) picker).getHeaderButtonRight().performClick();
		edit(name);
		// The new folder is entered, so OK targets it rather than its parent.
		tapRow(picker.findViewById(R.id.listViewFolders), name, false);
		settle();
		picker.findViewById(R.id.buttonMoveOK).performClick();
		settle();
		assertTrue(picker.isFinishing());
		// Hands the picker's result code and intent to home, paired with the intent that started
		// it, as the platform would when the picker finishes.
		shadowOf(home).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		settle();
	}

	static File note(String drawing) {
		// The note file kept for a drawing lives in the folder that ApplicationStone gives for its
		// path.
		return new File(ApplicationStone.getInstance().getCADFileNoteSavePath(drawing), "note.a");
	}

	/** The file that a share sheet started from activity carries, read through its content URI. */
	static byte[] shared(Activity activity) throws Exception {
		// Share goes through a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the file as
		// EXTRA_STREAM.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			return in.readAllBytes();
		}
	}

	/** Shows a page of the Home tab through its own top bar (the activity holds a hidden bar with the same ids). */
	static void homePage(Activity home, int index) throws Exception {
		// The index follows the tab's top bar: 0 is Recent, 1 Favorites, 2 All files, as the tests
		// below use it.
		Fragment tab0 = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab0");
		((android.view.ViewGroup) tab0.getView().findViewById(R.id.radioGroupTopBar)).getChildAt(index).performClick();
		settle();
	}

	/** The Local tab opened on the folder name in the storage root. */
	static FragmentTab1_0 localFolder(Activity home, String name) throws Exception {
		// radioButton1 of the bottom bar is the Local tab; its list starts at the storage root.
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
		settle();
		FragmentTab1_0 local = page(home, "FragmentTab1", FragmentTab1_0.class);
		tapRow(list(local), name, false);
		settle();
		return local;
	}

	@Test
	public void recentListsTheSampleAndItsMenuClearsAndFavourites() throws Exception {
		Activity home = LaunchApp.home();
		settle();
		List<FileModel> recent = ApplicationStone.getInstance().getRecentOpenFileModels();
		// A first start has exactly one recent file, the sample drawing, which must exist on disk.
		assertEquals(1, recent.size());
		String sample = recent.get(0).getFilePath();
		assertTrue(new File(sample).isFile());
		ListView list = home.findViewById(R.id.appDataShow_ListView);
		tapRow(list, "English Advanced Construction.dwg", true);
		menu(home.getString(R.string.favorite));
		assertTrue(ApplicationStone.getInstance().checkFavoriteFile(sample));
		tapRow(list, "English Advanced Construction.dwg", true);
		// Clear asks for confirmation, hence ok() before the recent list is empty.
		menu(home.getString(R.string.clear));
		ok();
		settle();
		assertEquals(0, ApplicationStone.getInstance().getRecentOpenFileModels().size());
	}

	@Test
	public void favouritesHoldTheDownloadFolderWhichOpensInTheLocalTabAndAFileFavouritedFromItsMenu() throws Exception {
		// The Download folder and its drawing exist before the app starts, so Favorites lists the
		// folder and the Local tab lists the file.
		File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		download.mkdirs();
		File drawing = new File(download, "plan.dwg");
		Files.write(drawing.toPath(), "AC1027".getBytes());
		Activity home = LaunchApp.home();
		homePage(home, 1);
		FragmentTab0_1 favourites = page(home, "FragmentTab0", FragmentTab0_1.class);
		tapRow(list(favourites), "Download", false);
		settle();
		FragmentTab1_0 local = page(home, "FragmentTab1", FragmentTab1_0.class);
		// Tapping a favourite folder switches to the Local tab opened on it.
		assertTrue(local.isVisible());
		// favourited while the Home tab shows Recent, the file is listed when Favorites is shown
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton0).performClick();
		homePage(home, 0);
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
		tapRow(list(local), "plan.dwg", true);
		menu(home.getString(R.string.favorite));
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton0).performClick();
		homePage(home, 1);
		assertTrue(names(list(favourites)).contains("plan.dwg"));

		// kept across a restart
		home = LaunchApp.start(8);
		homePage(home, 1);
		favourites = page(home, "FragmentTab0", FragmentTab0_1.class);
		tapRow(list(favourites), "plan.dwg", true);
		menu(home.getString(R.string.unfavorite));
		// Unfavouriting the file leaves the folder's favourite in place.
		assertFalse(ApplicationStone.getInstance().checkFavoriteFile(drawing.getPath()));
		assertTrue(ApplicationStone.getInstance().checkFavoriteFile(download.getPath()));
	}

	@Test
	public void localTabListsAFolderWithBreadcrumbFilterSortGridAndSelectAll() throws Exception {
		// The same storage folder that LaunchApp points the app at; files are written before
		// home() so the first listing has them.
		File plans = new File(ShadowEnvironment.addExternalDir("sdcard"), "Plans");
		// Sizes run opposite to names: by name a.dxf b.dwg c.dwg, by size b (300), a (200), c
		// (100).
		write(plans, "b.dwg", 300);
		write(plans, "a.dxf", 200);
		write(plans, "c.dwg", 100);
		Activity home = LaunchApp.home();
		// the Home tab's All files page lists the storage too
		homePage(home, 2);
		assertTrue(names(list(page(home, "FragmentTab0", FragmentTab1_1.class))).contains("Plans"));

		FragmentTab1_0 local = localFolder(home, "Plans");
		assertEquals("a.dxf b.dwg c.dwg", names(list(local)));
		RecyclerView path = local.getView().findViewById(R.id.RecyclerViewFilePath);
		// Two breadcrumb entries: the storage root and Plans.
		assertEquals(2, path.getAdapter().getItemCount());

		local.getView().findViewById(R.id.textViewFileFilter).performClick();
		// The DWG filter leaves b.dwg and c.dwg; the first size sort lists 300 before 100, the
		// second reverses it.
		popup("DWG");
		local.getView().findViewById(R.id.textViewFileSort).performClick();
		popup(home.getString(R.string.sort_size));
		assertEquals("b.dwg c.dwg", names(list(local)));
		local.getView().findViewById(R.id.textViewFileSort).performClick();
		popup(home.getString(R.string.sort_size));
		assertEquals("c.dwg b.dwg", names(list(local)));

		local.getView().findViewById(R.id.imageViewFileShowMode).performClick();
		GridView grid = local.getView().findViewById(R.id.appDataShow_GridView);
		assertEquals(View.VISIBLE, ((View) grid.getParent()).getVisibility());
		// Grid mode keeps the filter: two items.
		assertEquals(2, grid.getAdapter().getCount());

		Fragment tab1 = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab1");
		tab1.getView().findViewById(R.id.buttonTopMyManage).performClick();
		settle();
		// Select all in manage mode shows the bottom operation toolbar.
		tab1.getView().findViewById(R.id.checkBoxSelectAll).performClick();
		settle();
		assertEquals(View.VISIBLE, local.getView().findViewById(R.id.viewOperationToolBarBottom).getVisibility());
	}

	@Test
	public void recentDetailIconShowsTheFileAndItsMenuFavouritesIt() throws Exception {
		Activity home = LaunchApp.home();
		settle();
		String sample = ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath();
		row(home.findViewById(R.id.appDataShow_ListView), "English Advanced Construction.dwg").findViewById(R.id.imageViewFileDetail).performClick();
		Activity detail = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		assertEquals("English Advanced Construction.dwg", text(detail, R.id.textViewFileName));
		// The sample file holds 6 bytes, the same "AC1032" that the share test reads.
		assertEquals("6B", text(detail, R.id.textViewFileSize));
		assertTrue(text(detail, R.id.textViewFilePath).contains(new File(sample).getParent()));
		GridView menu = detail.findViewById(R.id.gridViewMenuList);
		View favourite = row(menu, detail.getString(R.string.favorite));
		// Position and id passed are 2; the row found by text is only the view clicked.
		menu.performItemClick(favourite, 2, 2);
		settle();
		assertTrue(ApplicationStone.getInstance().checkFavoriteFile(sample));
	}

	@Test
	public void searchFromTheLocalTabFindsMatchingFilesBelowTheFolderWithTheirMenu() throws Exception {
		File work = new File(ShadowEnvironment.addExternalDir("sdcard"), "Work");
		// plan-a.dwg sits in Work, Plan-b.pdf one folder down with another case, other.dwg does
		// not match; the search must find the first two only and nothing outside Work, such as the
		// sample.
		File plan = write(work, "plan-a.dwg", 10);
		write(new File(work, "sub"), "Plan-b.pdf", 10);
		write(work, "other.dwg", 10);
		Activity home = LaunchApp.home();
		FragmentTab1_0 local = localFolder(home, "Work");
		local.getView().findViewById(R.id.imageViewFileSearch).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		// The search screen gets the open folder as its root.
		assertEquals(work.getPath(), started.getStringExtra("File_search_root"));
		Activity search = LaunchApp.follow(started);
		((TextView) search.findViewById(R.id.editTextSearchValue)).setText("plan");
		search.findViewById(R.id.imageViewFileSearchNow).performClick();
		settle();
		ListView results = search.findViewById(R.id.appDataShow_ListView);
		String found = names(results);
		assertTrue(found, found.contains("plan-a.dwg") && found.contains("Plan-b.pdf") && !found.contains("other.dwg")
				&& !found.contains("Construction"));
		tapRow(results, "plan-a.dwg", true);
		menu(search.getString(R.string.favorite));
		assertTrue(ApplicationStone.getInstance().checkFavoriteFile(plan.getPath()));
	}

	@Test
	public void renameCopyMoveAndDeleteChangeTheDiskAndRecentFavouritesTagsAndNotesFollow() throws Exception {
		File root = ShadowEnvironment.addExternalDir("sdcard");
		// a.dwg is 6 bytes, Sub/s.dwg 3 bytes; the folder v1.2 has a dot that looks like an
		// extension.
		File a = write(new File(root, "Docs"), "a.dwg", 6);
		File sub = write(new File(root, "Docs/Sub"), "s.dwg", 3);
		File version = new File(root, "Docs/v1.2");
		version.mkdirs();
		Activity home = LaunchApp.home();
		// Recent, favourite, view tag and note are all set on a.dwg so each can be checked after
		// it changes path.
		ApplicationStone.getInstance().setRecentOpenFile(a.getPath(), "local");
		ApplicationStone.getInstance().setFavoriteFileNotTips(a.getPath(), "local");
		AppSharedPreferences.getInstance().addCADViewTag(a.getPath(), new JNINotifyParamsModel());
		Files.write(note(a.getPath()).toPath(), "note".getBytes());
		FragmentTab1_0 local = localFolder(home, "Docs");

		tapRow(list(local), "a.dwg", true);
		menu(home.getString(R.string.rename));
		// Only the base name is typed: a.dwg becomes b.dwg.
		edit("b");
		String b = new File(a.getParent(), "b.dwg").getPath();
		assertTrue(new File(b).isFile() && !a.exists());
		assertEquals(b, ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath());
		assertTrue(ApplicationStone.getInstance().checkFavoriteFile(b));
		assertEquals(1, AppSharedPreferences.getInstance().getCADViewTagList(b).size());
		assertTrue(note(b).isFile());
		// a folder renamed from its detail screen with the prefilled name confirmed keeps its name
		row(list(local), "v1.2").findViewById(R.id.imageViewFileDetail).performClick();
		Activity detail = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		GridView detailMenu = detail.findViewById(R.id.gridViewMenuList);
		detailMenu.performItemClick(row(detailMenu, home.getString(R.string.rename)), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogOK).performClick();
		settle();
		// Confirming the prefilled name keeps v1.2 and creates no v1.
		assertTrue(version.isDirectory() && !new File(root, "Docs/v1").exists());

		tapRow(list(local), "b.dwg", true);
		menu(home.getString(R.string.copy));
		pickNewFolder(home, "Copies");
		String copy = new File(root, "Copies/b.dwg").getPath();
		// Copying leaves b.dwg in place and gives the copy its own view tag.
		assertTrue(new File(copy).isFile() && new File(b).isFile());
		assertEquals(1, AppSharedPreferences.getInstance().getCADViewTagList(copy).size());

		// b.dwg and the folder Sub moved into Copies, where b.dwg is taken: Skip ticked for all leaves both in place
		View manage = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab1").getView().findViewById(R.id.buttonTopMyManage);
		manage.performClick();
		settle();
		// In manage mode a plain tap selects a row rather than opening it.
		tapRow(list(local), "b.dwg", false);
		tapRow(list(local), "Sub", false);
		local.getView().findViewById(R.id.buttonOperationMove).performClick();
		Activity picker = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settle();
		tapRow(picker.findViewById(R.id.listViewFolders), "Copies", false);
		settle();
		picker.findViewById(R.id.buttonMoveOK).performClick();
		settle();
		Dialog conflict = ShadowDialog.getLatestDialog();
		// The box applies the choice to every item of the move, so Skip answers once and nothing
		// leaves Docs.
		conflict.findViewById(R.id.checkBoxCopyType).performClick();
		conflict.findViewById(R.id.buttonDialog_Skip).performClick();
		settle();
		assertTrue(new File(b).isFile() && sub.isFile());
		// Leaves manage mode so the next long press opens the file menu.
		manage.performClick();
		settle();

		tapRow(list(local), "b.dwg", true);
		menu(home.getString(R.string.move));
		pickNewFolder(home, "Moved");
		String moved = new File(root, "Moved/b.dwg").getPath();
		assertTrue(new File(moved).isFile() && !new File(b).exists());
		assertEquals(1, AppSharedPreferences.getInstance().getCADViewTagList(moved).size());
		// Moving carries the view tag to the new path and removes it from the old one; the note
		// follows too.
		assertEquals(0, AppSharedPreferences.getInstance().getCADViewTagList(b).size());
		assertTrue(note(moved).isFile());

		// the breadcrumb's root, then the moved copy is deleted
		RecyclerView path = local.getView().findViewById(R.id.RecyclerViewFilePath);
		path.scrollToPosition(0);
		// The breadcrumb needs an exact measure and layout to create view holders; without them
		// the holder for position 0, the storage root, is not found.
		path.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		path.layout(0, 0, 1000, 100);
		path.findViewHolderForAdapterPosition(0).itemView.performClick();
		settle();
		tapRow(list(local), "Moved", false);
		settle();
		tapRow(list(local), "b.dwg", true);
		menu(home.getString(R.string.delete));
		ok();
		// Deleting removes the drawing and its note.
		assertFalse(new File(moved).exists());
		assertFalse(note(moved).exists());
	}

	@Test
	public void shareSendsTheFileAndADrawingWithNotesIsOfferedTheCloudFirst() throws Exception {
		Activity home = LaunchApp.home();
		settle();
		String sample = ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath();
		ListView list = home.findViewById(R.id.appDataShow_ListView);
		tapRow(list, "English Advanced Construction.dwg", true);
		menu(home.getString(R.string.share));
		// Without notes, share sends the file itself: the sample's six bytes.
		assertEquals("AC1032", new String(shared(home)));

		List<CADNoteInfo> notes = new ArrayList<>();
		notes.add(new CADNoteInfo());
		// One note on the sample makes share offer the cloud first in a dialog.
		CADNoteInfoUtils.setCADNoteInfoList(sample, notes);
		tapRow(list, "English Advanced Construction.dwg", true);
		menu(home.getString(R.string.share));
		Dialog offer = ShadowDialog.getLatestDialog();
		offer.findViewById(R.id.buttonDialogNoteShareDone).performClick();
		// With no account logged in, accepting the offer starts the login screen.
		assertEquals(AccountLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		offer.findViewById(R.id.buttonDialogNoteShareCancel).performClick();
		// Cancelling the offer still shares the file.
		assertEquals("AC1032", new String(shared(home)));
	}

	@Test
	public void aTappedFileOpensInTheScreenOfItsType() throws Exception {
		File mixed = new File(ShadowEnvironment.addExternalDir("sdcard"), "Mixed");
		String[] names = {"a.dwg", "b.pdf", "c.zip", "d.png"};
		// names[i] must open screens[i], so both arrays keep the same order.
		Class<?>[] screens = {CADFilesActivity.class, PDFShowActivity.class, ZipFilesActivity.class, ImageShowActivity.class};
		for (String name : names) {
			write(mixed, name, 10);
		}
		Activity home = LaunchApp.home();
		FragmentTab1_0 local = localFolder(home, "Mixed");
		for (int i = 0; i < names.length; i++) {
			tapRow(list(local), names[i], false);
			Intent started = shadowOf(home).getNextStartedActivity();
			// Only the started intent is checked; the screen is not built, and its extras must
			// hold the tapped file's path.
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertTrue(started.getExtras().toString().contains(new File(mixed, names[i]).getPath()));
		}
	}
}
