/*
 * Exercises the Cloud tab (FragmentTab2) in a Chinese locale against the server LaunchApp.server()
 * starts. Each test signs up a new account, seeds the cloud directly through the app's BaseAPI
 * calls in folder() and upload(), then drives the tab by taps, menus and dialogs. It checks both
 * the list and the server's JSON stores. names() turns the list into a sorted string of "name/"
 * and "name:state" items, which tests poll with LaunchApp.await until loading settles.
 * downloaded() is the shared setup that puts site.dwg into the cloud and onto the device, while
 * sync(), menu(), edit() and tap() are the UI steps the tests combine.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab1_0;
import com.stone.tools.GCFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** MyCloud, from the start against the server replacement, logged in with a new account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class CloudTest {

	/** The Cloud tab of home, once its list is loaded. */
	static Fragment cloudTab(Activity home) throws Exception {
		// radioButton2 of the bottom bar selects the Cloud tab; its fragment is attached
		// asynchronously, hence the wait.
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2).performClick();
		LaunchApp.await(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab2") != null);
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab2");
	}

	/** The rows of the Cloud tab's list. */
	static List<FileModel_NetworkDisk> rows(Fragment tab) {
		// Reads every adapter item through getItemAtPosition, not just the visible children, so a
		// long list is complete.
		ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
		List<FileModel_NetworkDisk> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((FileModel_NetworkDisk) list.getItemAtPosition(i));
		}
		return rows;
	}

	/** The rows as name/ (a folder) or name:state, sorted by name. */
	static String names(Fragment tab) {
		List<String> names = new ArrayList<>();
		for (FileModel_NetworkDisk row : rows(tab)) {
			// A folder becomes "Plans/" and a file becomes its name plus its state, such as
			// "site.dwg:0".
			names.add(row.getFileName() + (row.isDir() ? "/" : ":" + row.getFileState()));
		}
		// Sorting uses String order, so upper case comes first and "Road.dwg:0" precedes "Roads/"
		// because '.' sorts before 's'. An empty list joins to "".
		Collections.sort(names);
		return String.join(",", names);
	}

	/** Makes a folder in the user's cloud through the app's own call; returns its id. */
	static String folder(String parentId, String name) throws Exception {
		// Holds the callback's answer for the polling lambda. Only onSuccess is overridden, so a
		// failed call leaves it null and the wait goes on.
		String[] answer = new String[1];
		BaseAPI.getFolderNew(parentId, name, name, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				answer[0] = result;
			}
		});
		LaunchApp.await(() -> answer[0] != null);
		// The response's rs field is itself a JSON string, so it is parsed a second time to read
		// the new folder's id.
		return JSON.parseObject(JSON.parseObject(answer[0]).getString("rs")).getString("id");
	}

	/** Puts a drawing into the user's cloud folder through the app's own call; returns its record. */
	static JSONObject upload(String parentId, File file) throws Exception {
		String[] answer = new String[1];
		BaseAPI.getDrawingNew(parentId, file.getName(), file.getPath(), "", new xUtilsCallBackProgress<String>() {
			@Override
			public void onSuccess(String result) {
				answer[0] = result;
			}
		});
		LaunchApp.await(() -> answer[0] != null);
		// Returns the parsed rs record, from which tests read id, name, parentId and refid.
		return JSON.parseObject(JSON.parseObject(answer[0]).getString("rs"));
	}

	@Test
	public void theCloudTabAsksToLogInThenListsFoldersAndFilesWithTheirPathAndState() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.agreedHome();
		// logged out: the login prompt
		Fragment tab = cloudTab(home);
		// While logged out, the no-data tips view is the login prompt.
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.nodata_tipsview).getVisibility());

		LaunchApp.signUp(home, "cloud52", "13905200052", "secret52");
		// "0" is the parent id used for items at the cloud's top level, where Plans and site.dwg
		// are then listed.
		String plans = folder("0", "Plans");
		upload("0", DrawingTest.drawing("site.dwg"));
		upload(plans, DrawingTest.drawing("inner.dwg"));
		// the next start lists them
		tab = cloudTab(LaunchApp.home());
		// An effectively final copy for the lambdas, since tab was reassigned above.
		Fragment shown = tab;
		// The list loads asynchronously; inner.dwg stays inside Plans, so only two items show.
		LaunchApp.await(() -> names(shown).equals("Plans/,site.dwg:0"));
		// a drawing not on the device shows the server's thumbnail
		for (FileModel_NetworkDisk row : rows(tab)) {
			if (!row.isDir()) {
				try (InputStream in = new URL(row.getFileIcon()).openStream()) {
					// Bytes 1 to 3 of the fetched icon must read PNG.
					assertEquals("PNG", new String(in.readAllBytes(), 1, 3));
				}
			}
		}

		// the DWG filter leaves the drawings, All brings the folder back
		tab.getView().findViewById(R.id.textViewFileFilter).performClick();
		LocalFilesTest.popup("DWG");
		assertEquals("site.dwg:0", names(tab));
		tab.getView().findViewById(R.id.textViewFileFilter).performClick();
		LocalFilesTest.popup(home.getString(R.string.filter_all));
		assertEquals("Plans/,site.dwg:0", names(tab));

		// into the folder: its files, and the path Cloud > Plans
		tap(tab, 0);
		// Opening Plans reloads the list with its single file.
		LaunchApp.await(() -> names(shown).equals("inner.dwg:0"));
		RecyclerView path = tab.getView().findViewById(R.id.RecyclerViewFilePath);
		// Two crumbs: the cloud root and Plans.
		assertEquals(2, path.getAdapter().getItemCount());
		// the grid shows the same
		tab.getView().findViewById(R.id.imageViewFileShowMode).performClick();
		// Switching the show mode fills the grid with the same one file.
		assertEquals(1, ((GridView) tab.getView().findViewById(R.id.appDataShow_GridView)).getCount());
	}

	@Test
	public void tappingACloudDrawingDownloadsAndOpensItAndAConflictKeepsTheLocalCopyAsANewFile() throws Exception {
		LaunchApp.server();
		LaunchApp.signUp(LaunchApp.agreedHome(), "cloud53", "13905300053", "secret53");
		String site = upload("0", DrawingTest.drawing("site.dwg")).getString("id");
		Activity home = LaunchApp.home();
		Fragment tab = cloudTab(home);
		LaunchApp.await(() -> names(tab).equals("site.dwg:0"));

		// the tap downloads it into Downloaded/<fileId>/ and opens it in the drawing screen
		tap(tab, 0);
		// peek leaves the intent in place until the download has finished and the activity has
		// been started; get then takes it.
		LaunchApp.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(CADFilesActivity.class.getName(), open.getComponent().getClassName());
		// The copy lives in the user's cloud download folder under the file's id, as
		// <download>/<id>/site.dwg.
		File local = new File(ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()), site + "/site.dwg");
		assertArrayEquals(DrawingTest.DWG, Files.readAllBytes(local.toPath()));
		// After the download the row's state moves from 0 to 1.
		LaunchApp.await(() -> names(tab).equals("site.dwg:1"));

		// both copies change: the local one is kept as a new cloud file, the server's is downloaded
		Files.write(local.toPath(), "AC1032 local".getBytes());
		File other = DrawingTest.drawing("other.dwg");
		Files.write(other.toPath(), "AC1032 server".getBytes());
		String[] edited = new String[1];
		// The server copy changes through the app's own edit call with other.dwg's content, so the
		// device and the server now differ.
		BaseAPI.getDrawingEdit(site, "site.dwg", other.getPath(), new xUtilsCallBackProgress<String>() {
			@Override
			public void onSuccess(String result) {
				edited[0] = result;
			}
		});
		LaunchApp.await(() -> edited[0] != null);
		Activity again = LaunchApp.home();
		Fragment shown = cloudTab(again);
		// With both sides changed, the next start shows state 4.
		LaunchApp.await(() -> names(shown).equals("site.dwg:4"));
		tap(shown, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		// Done once two rows show and none has state 4.
		LaunchApp.await(() -> names(shown).contains(",") && !names(shown).contains(":4"));
		assertEquals("AC1032 server", Files.readString(local.toPath()));
		// Two files whose names start with site and end with .dwg, both in state 1: the local copy
		// kept under a new name and the downloaded server copy.
		assertTrue(names(shown), names(shown).matches("site.*\\.dwg:1,site.*\\.dwg:1"));
	}

	@Test
	public void aChangedLocalCopyIsSyncedToTheCloudAndItsStateGoesBackToOne() throws Exception {
		LaunchApp.server();
		File local = downloaded("cloud54", "13905400054");
		Files.write(local.toPath(), "AC1032 changed".getBytes());
		Fragment tab = cloudTab(LaunchApp.home());
		// Changing the downloaded copy moves its state to 2.
		LaunchApp.await(() -> names(tab).equals("site.dwg:2"));

		// the state icon, OK: detectUpload, upload.do, file/edit.do; the list shows it up to date
		sync(tab, 0);
		LaunchApp.await(() -> names(tab).equals("site.dwg:1"));
		// The server's counter moves from 1 to 2 after one edit, and size is 14, the length of
		// "AC1032 changed".
		assertEquals("2", cloud().getString("mcounter"));
		assertEquals(14, cloud().getIntValue("size"));
	}

	@Test
	public void overTheQuotaTheSyncGivesTheAppsMessagesAndAFrozenAccountTheFreezePage() throws Exception {
		LaunchApp.server();
		File local = downloaded("cloud154", "13915400154");
		Files.write(local.toPath(), "AC1032 changed".getBytes());
		Activity home = LaunchApp.home();
		Fragment tab = cloudTab(home);
		LaunchApp.await(() -> names(tab).equals("site.dwg:2"));
		File settings = new File(LaunchApp.serverData(), "settings.json");
		try {
			// 415: the 9 bytes held and 5 more pass a quota of 10 bytes
			Files.writeString(settings.toPath(), "{\"storageTotal\": " + 10 / 1048576.0 + "}");
			sync(tab, 0);
			LaunchApp.await(() -> home.getString(R.string.account_user_storage_notenough).equals(ShadowToast.getTextOfLatestToast()));
			// 417: one file over the size limit
			Files.writeString(settings.toPath(), "{\"fileSizeLimit\": " + 10 / 1048576.0 + "}");
			sync(tab, 0);
			// The message text names 500MB, which is replaced here by the limit in force,
			// formatFileSize(10).
			LaunchApp.await(() -> dialogTitle().equals(home.getString(R.string.account_user_storage_overlimit).replace("500MB", GCFileUtils.formatFileSize(10))));
			// 416: an account holding more than its quota is frozen; Detail opens the freeze page
			Files.writeString(settings.toPath(), "{\"storageTotal\": " + 1 / 1048576.0 + "}");
			sync(tab, 0);
			LaunchApp.await(() -> dialogTitle().equals(home.getString(R.string.account_user_storage_freezing)));
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
			// Detail starts the web page from home.
			Intent page = shadowOf(home).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
				// The page served at that URL must mention frozen.
				assertTrue(new String(in.readAllBytes()).contains("frozen"));
			}
			// None of the three syncs reached the server, so mcounter stays 1.
			assertEquals("1", cloud().getString("mcounter"));
		} finally {
			// Deleting settings.json in finally restores the server's default limits even when an
			// assertion fails.
			settings.delete();
		}
	}

	@Test
	public void aNewFolderIsMadeInTheCloudAndATakenNameIsRefused() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "cloud55", "13905500055", "secret55");
		Fragment tab = cloudTab(home);
		// the new-folder icon, a name, OK
		newFolder(tab, "Survey");
		LaunchApp.await(() -> names(tab).equals("Survey/"));
		newFolder(tab, "survey");
		// The lower-case name is refused as taken, so names are compared without regard to case.
		assertEquals(home.getString(R.string.toast_fileexist), ShadowToast.getTextOfLatestToast());
		assertEquals("Survey/", names(tab));
	}

	@Test
	public void renamingAFileAndAFolderRenamesThemInTheCloudUnlessTheNameIsTaken() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "cloud56", "13905600056", "secret56");
		folder("0", "Plans");
		upload("0", DrawingTest.drawing("site.dwg"));
		upload("0", DrawingTest.drawing("road.dwg"));
		Fragment tab = cloudTab(LaunchApp.home());
		LaunchApp.await(() -> names(tab).equals("Plans/,road.dwg:0,site.dwg:0"));

		// the menu's Rename; a file keeps its type
		menu(tab, "site.dwg", R.string.rename);
		// Once the kept .dwg type is added, road clashes with road.dwg and is refused; map then
		// gives map.dwg.
		edit("road");
		assertEquals(home.getString(R.string.toast_fileexist), ShadowToast.getTextOfLatestToast());
		edit("map");
		LaunchApp.await(() -> names(tab).equals("Plans/,map.dwg:0,road.dwg:0"));
		menu(tab, "Plans", R.string.rename);
		edit("Sheets");
		// A folder keeps exactly the name typed, with no type added.
		LaunchApp.await(() -> names(tab).equals("Sheets/,map.dwg:0,road.dwg:0"));
	}

	@Test
	public void deletingOneFileAndThenSeveralWithAFolderWarnsAndEmptiesTheCloud() throws Exception {
		LaunchApp.server();
		File local = downloaded("cloud57", "13905700057");
		String plans = folder("0", "Plans");
		upload(plans, DrawingTest.drawing("inner.dwg"));
		upload("0", DrawingTest.drawing("road.dwg"));
		Activity home = LaunchApp.home();
		Fragment tab = cloudTab(home);
		LaunchApp.await(() -> names(tab).equals("Plans/,road.dwg:0,site.dwg:1"));

		// one file from its menu
		menu(tab, "road.dwg", R.string.delete);
		// Deleting a single file shows an empty message.
		assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		LaunchApp.await(() -> names(tab).equals("Plans/,site.dwg:1"));

		// several: edit mode, select all, delete; a folder among them brings the warning
		tab.getView().findViewById(R.id.buttonTopMyManage).performClick();
		ShadowLooper.idleMainLooper();
		// Select all marks every row, the Plans folder included.
		tab.getView().findViewById(R.id.checkBoxSelectAll).performClick();
		ShadowLooper.idleMainLooper();
		tab.getView().findViewById(R.id.buttonOperationDelete).performClick();
		// A folder in the selection brings the folder-delete warning.
		assertEquals(home.getString(R.string.cloud_folder_delete_tips), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		LaunchApp.await(() -> names(tab).isEmpty());
		// The user's used storage on the server drops to 0, compared with a delta of 0.
		assertEquals(0, JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), "users.json").toPath()))
				.getJSONObject(AppSharedPreferences.getInstance().getUserId()).getDoubleValue("used"), 0);
	}

	@Test
	public void aLocalFileIsUploadedFromItsMenuIntoANewFolderMadeInThePicker() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "cloud58", "13905800058", "secret58");
		File site = DrawingTest.drawing("site.dwg");
		// the Local tab's menu of the file, Upload: FileUploadActivity hands on to the MyCloud picker
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
		LocalFilesTest.settle();
		LocalFilesTest.tapRow(LocalFilesTest.list(LocalFilesTest.page(home, "FragmentTab1", FragmentTab1_0.class)), "site.dwg", true);
		LocalFilesTest.menu(home.getString(R.string.upload));
		// it finishes in onCreate, after which Android runs no more of its lifecycle
		Activity upload = Robolectric.buildActivity(FileUploadActivity.class, shadowOf(home).getNextStartedActivity()).create().get();
		assertTrue(upload.isFinishing());
		Activity picker = LaunchApp.follow(shadowOf(upload).getNextStartedActivity());
		assertEquals(FileUploadMyCloudActivity.class, picker.getClass());

		// once the root is listed, a new folder in the picker, into it (the path shows it), OK
		ListView folders = picker.findViewById(R.id.listViewMyCloudFiles);
		// The picker's private list is non-null once the root listing has arrived, and only then
		// is a folder added.
		Field listed = FileUploadMyCloudActivity.class.getDeclaredField("m_ListFileModel_NetworkDisks");
		listed.setAccessible(true);
		// The lambda cannot throw checked exceptions, so IllegalAccessException is wrapped.
		LaunchApp.await(() -> { try { return listed.get(picker) != null; } catch (IllegalAccessException e) { throw new IllegalStateException(e); } });
		((BaseActivity) picker).getHeaderButtonRight().performClick();
		edit("Sheets");
		// Sheets is the only folder at the root.
		LaunchApp.await(() -> folders.getCount() == 1);
		LocalFilesTest.tapRow(folders, "Sheets", false);
		RecyclerView path = picker.findViewById(R.id.RecyclerViewFilePath);
		// Two crumbs mean the picker is now inside Sheets, the folder the upload goes into.
		LaunchApp.await(() -> path.getAdapter().getItemCount() == 2);
		picker.findViewById(R.id.buttonUploadOK).performClick();
		LaunchApp.await(picker::isFinishing);
		assertEquals(home.getString(R.string.toast_uploadsuccess), ShadowToast.getTextOfLatestToast());
		JSONObject file = cloud();
		assertEquals("site.dwg", file.getString("name"));
		JSONObject store = JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), "cloud.json").toPath()));
		// The file's parentId names the Sheets folder in cloud.json.
		assertEquals("Sheets", store.getJSONObject("folders").getJSONObject(file.getString("parentId")).getString("name"));
		// The uploaded bytes are stored under cloud/<refid>.
		assertArrayEquals(DrawingTest.DWG, Files.readAllBytes(new File(LaunchApp.serverData(), "cloud/" + file.getString("refid")).toPath()));
	}

	@Test
	public void aCloudFileIsMovedIntoAFolderChosenInThePicker() throws Exception {
		LaunchApp.server();
		LaunchApp.signUp(LaunchApp.agreedHome(), "cloud158", "13915800158", "secret158");
		folder("0", "Plans");
		upload("0", DrawingTest.drawing("road.dwg"));
		Activity home = LaunchApp.home();
		Fragment tab = cloudTab(home);
		LaunchApp.await(() -> names(tab).equals("Plans/,road.dwg:0"));

		// the menu's Move, a folder in the picker, OK; the tab lists the folder again
		menu(tab, "road.dwg", R.string.move);
		// The intent is kept for receiveResult below.
		Intent started = shadowOf(home).getNextStartedActivity();
		Activity picker = LaunchApp.follow(started);
		ListView folders = picker.findViewById(R.id.listViewMyCloudFiles);
		LaunchApp.await(() -> folders.getCount() == 1);
		LocalFilesTest.tapRow(folders, "Plans", false);
		RecyclerView path = picker.findViewById(R.id.RecyclerViewFilePath);
		LaunchApp.await(() -> path.getAdapter().getItemCount() == 2);
		picker.findViewById(R.id.buttonUploadOK).performClick();
		LaunchApp.await(picker::isFinishing);
		// Delivers the picker's result to home by hand; only then does the tab show that road.dwg
		// has left the root.
		shadowOf(home).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		LaunchApp.await(() -> names(tab).equals("Plans/"));
		tap(tab, 0);
		LaunchApp.await(() -> names(tab).equals("road.dwg:0"));
	}

	@Test
	public void aCloudFilesDetailShowsItAndItsMenuDownloadsAndRenamesIt() throws Exception {
		LaunchApp.server();
		LaunchApp.signUp(LaunchApp.agreedHome(), "cloud61", "13906100061", "secret61");
		upload("0", DrawingTest.drawing("site.dwg"));
		Activity home = LaunchApp.home();
		Fragment tab = cloudTab(home);
		LaunchApp.await(() -> names(tab).equals("site.dwg:0"));

		// the menu's Detail: name, size, path, state
		menu(tab, "site.dwg", R.string.detail);
		Activity detail = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		assertEquals("site.dwg", LocalFilesTest.text(detail, R.id.textViewFileName));
		assertEquals(GCFileUtils.formatFileSize(DrawingTest.DWG.length), LocalFilesTest.text(detail, R.id.textViewFileSize));
		// For a file at the root, the path is the cloud's name followed by a slash.
		assertEquals(home.getString(R.string.menu_bottom_cloud) + "/", LocalFilesTest.text(detail, R.id.textViewFilePath));
		assertEquals(home.getString(R.string.networkdisk_file_status0), LocalFilesTest.text(detail, R.id.textViewFileStatus));
		// its menu: Sync downloads it, Rename renames it in the cloud
		GridView menus = detail.findViewById(R.id.gridViewMenuList);
		LocalFilesTest.tapRow(menus, home.getString(R.string.sync), false);
		// Sync downloads the file, and the status text switches to networkdisk_file_status1.
		LaunchApp.await(() -> LocalFilesTest.text(detail, R.id.textViewFileStatus).equals(home.getString(R.string.networkdisk_file_status1)));
		LocalFilesTest.tapRow(menus, home.getString(R.string.rename), false);
		edit("map");
		// Rename keeps the .dwg type.
		LaunchApp.await(() -> LocalFilesTest.text(detail, R.id.textViewFileName).equals("map.dwg"));
		assertEquals("map.dwg", cloud().getString("name"));
	}

	@Test
	public void searchFindsTheDrawingsOfTheFolderWhoseNamesHoldTheKeyword() throws Exception {
		LaunchApp.server();
		LaunchApp.signUp(LaunchApp.agreedHome(), "cloud62", "13906200062", "secret62");
		folder("0", "Roads");
		upload("0", DrawingTest.drawing("road-old.dwg"));
		upload("0", DrawingTest.drawing("Road.dwg"));
		upload("0", DrawingTest.drawing("site.dwg"));
		Activity home = LaunchApp.home();
		Fragment tab = cloudTab(home);
		LaunchApp.await(() -> names(tab).equals("Road.dwg:0,Roads/,road-old.dwg:0,site.dwg:0"));

		// the search icon, a keyword, search: the drawings (not folders) whose names hold it, in any case
		tab.getView().findViewById(R.id.imageViewFileSearch).performClick();
		Activity search = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		TextView keyword = search.findViewById(R.id.editTextSearchValue);
		keyword.setText("road");
		// The keyboard's search action starts the search.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView found = search.findViewById(R.id.appDataShow_ListView);
		LaunchApp.await(() -> found.getCount() == 2);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < found.getCount(); i++) {
			names.add(((FileModel_NetworkDisk) found.getItemAtPosition(i)).getFileName());
		}
		Collections.sort(names);
		// Matching ignores case and leaves out both the Roads folder and site.dwg.
		assertEquals("[Road.dwg, road-old.dwg]", names.toString());
	}

	@Test
	public void theDownloadedPageListsTheCloudFilesOnTheDeviceAndDeletesThemAllInEditMode() throws Exception {
		LaunchApp.server();
		File local = downloaded("cloud63", "13906300063");
		Activity home = LaunchApp.home();
		Fragment tab = cloudTab(home);
		LaunchApp.await(() -> names(tab).equals("site.dwg:1"));

		// the tab's download button: the downloaded (and conflicted) files
		tab.getView().findViewById(R.id.buttonTopAdd).performClick();
		Activity downloads = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		// The downloaded page's fragment is tagged FragmentTab2_1.
		Fragment page = ((FragmentActivity) downloads).getSupportFragmentManager().findFragmentByTag("FragmentTab2_1");
		ListView list = LocalFilesTest.list(page);
		assertEquals("site.dwg", LocalFilesTest.names(list));
		// edit mode, select all, delete, OK
		((BaseActivity) downloads).getHeaderButtonRight().performClick();
		ShadowLooper.idleMainLooper();
		CheckBox all = downloads.findViewById(R.id.checkBoxSelectAll);
		all.performClick();
		ShadowLooper.idleMainLooper();
		page.getView().findViewById(R.id.buttonOperationDelete).performClick();
		// LocalFilesTest.ok confirms the delete dialog.
		LocalFilesTest.ok();
		assertEquals("", LocalFilesTest.names(list));
		// The file is gone from disk, not only from the list.
		assertFalse(local.exists());
	}

	@Test
	public void theStorageBarShowsWhatTheCloudHolds() throws Exception {
		LaunchApp.server();
		LaunchApp.signUp(LaunchApp.agreedHome(), "cloud64", "13906400064", "secret64");
		// the customer token from customer/getinfo.do opens the cloud; what it holds shows in the left menu
		assertTrue(AppSharedPreferences.getInstance().getCustomerToken().contains("@"));
		File big = new File(LaunchApp.serverData().getParentFile(), "big64.dwg");
		// 3 MiB of zeros, written beside the server's data folder rather than in it.
		Files.write(big.toPath(), new byte[3 * 1024 * 1024]);
		upload("0", big);
		Activity home = LaunchApp.home();
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		// 3 MiB shows as 3.00MB of a 500.00MB quota, and the bar's progress is 3.
		LaunchApp.await(() -> LocalFilesTest.text(home, R.id.textViewUserStorage).equals("3.00MB/500.00MB"));
		assertEquals(3, ((ProgressBar) home.findViewById(R.id.progressBarStorage)).getProgress());
		big.delete();
	}

	/** The new-folder icon of the tab, the name and OK. */
	static void newFolder(Fragment tab, String name) {
		tab.getView().findViewById(R.id.imageViewFolderAdd).performClick();
		edit(name);
	}

	/** Types the text into the edit dialog showing and taps OK. */
	static void edit(String text) {
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.editTextDialogValue)).setText(text);
		// Clicks OK on the same latest dialog whose value field was just set.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogOK).performClick();
	}

	/** Long-presses the row of the name and picks the menu item. */
	static void menu(Fragment tab, String name, int item) {
		// The long-press calls the list's listener directly; getChildAt(row) is that row's view
		// only while the list starts at its first row.
		ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
		for (int row = 0; row < list.getCount(); row++) {
			// Every row with the name is pressed, and the latest dialog then holds the menu.
			if (((FileModel_NetworkDisk) list.getItemAtPosition(row)).getFileName().equals(name)) {
				list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
			}
		}
		ListView menus = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
		for (int i = 0; i < menus.getCount(); i++) {
			// Menu items are string resource ids, compared with the boxed item.
			if (menus.getItemAtPosition(i).equals(item)) {
				menus.performItemClick(menus.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	/** Signs up, puts site.dwg into the cloud and downloads it from the Cloud tab; returns the local copy. */
	static File downloaded(String name, String mobile) throws Exception {
		// The password is secret followed by the mobile number.
		LaunchApp.signUp(LaunchApp.agreedHome(), name, mobile, "secret" + mobile);
		String site = upload("0", DrawingTest.drawing("site.dwg")).getString("id");
		Fragment tab = cloudTab(LaunchApp.home());
		LaunchApp.await(() -> names(tab).equals("site.dwg:0"));
		tap(tab, 0);
		// Tapping site.dwg downloads it; the wait ends when its state shows 1.
		LaunchApp.await(() -> names(tab).equals("site.dwg:1"));
		return new File(ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()), site + "/site.dwg");
	}

	/** Taps the row's state icon, once the list shows the row, and OK in the dialog it shows. */
	static void sync(Fragment tab, int row) throws Exception {
		ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
		// The row's view may not be laid out yet, so it is awaited before its state icon is
		// clicked.
		LaunchApp.await(() -> list.getChildAt(row) != null);
		list.getChildAt(row).findViewById(R.id.imageViewFileState).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
	}

	/** The title of the dialog showing last (where these dialogs put their message), or "". */
	static String dialogTitle() {
		// No dialog, or one no longer showing, gives "" rather than an old title.
		TextView title = ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null
				: ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle);
		return title == null ? "" : title.getText().toString();
	}

	/** The server's record of the only file in the cloud of the last user made. */
	static JSONObject cloud() {
		// Scans cloud.json for records of the current user; the last one found wins, and null
		// comes back if there is none.
		try {
			JSONObject files = JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), "cloud.json").toPath())).getJSONObject("files");
			JSONObject last = null;
			for (Object file : files.values()) {
				if (((JSONObject) file).getString("user").equals(AppSharedPreferences.getInstance().getUserId())) {
					last = (JSONObject) file;
				}
			}
			return last;
		} catch (Exception e) {
			// Checked exceptions are wrapped so that callers, including await lambdas, need not
			// handle them.
			throw new AssertionError(e);
		}
	}

	/**
	 * Clicks the row at that position through performItemClick with its child view; tests use it
	 * to open a folder or download and open a drawing.
	 */
	static void tap(Fragment tab, int row) {
		ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
		list.performItemClick(list.getChildAt(row), row, row);
	}
}
