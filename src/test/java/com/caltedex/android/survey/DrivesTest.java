/*
 * End-to-end tests of the Netdisk tab: signing in, out and working with each cloud drive from the
 * home screen. WebDAV runs against a local server process started on a free port; the other drives
 * run against the server program from LaunchApp, whose data folder is seeded and whose address is
 * stored under NetdiskClient.SERVER before the app starts. A drive test signs in first, then
 * walk() runs one fixed scenario in which each step depends on the files the previous steps left.
 * The drive clients work off the main thread, so nearly every check goes through LaunchApp.await,
 * which waits for a condition.
 */
package com.caltedex.android.survey;

import static com.caltedex.android.survey.LaunchApp.await;
import static com.caltedex.android.survey.LocalFilesTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileUploadBaiduActivity;
import com.stone.app.ui.activity.FileUploadBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadDropBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadGoogleDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.ZipFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.util.NetdiskBaiduDriveUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskClient;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

/**
 * The Netdisk tab and what each cloud drive does, from the app's start: WebDAV against a real server
 * (stubs/webdav), the other drives against the drives' replacement in the server program (stubs/server/Drives).
 */
@RunWith(RobolectricTestRunner.class)
public class DrivesTest {

	/** A drive's files: Plans/plan.dwg, Plans/plans.zip and site.dwg. */
	static void seed(File files) throws Exception {
		// Gives each drive the same two-level layout, so walk() can expect fixed names.
		write(new File(files, "Plans/plan.dwg"), "AC1027 plan");
		ArchivesTest.zip(new File(files, "Plans/plans.zip"), "inner.dwg", "AC1027 inner");
		write(new File(files, "site.dwg"), "AC1027 site");
	}

	static void write(File file, String text) throws Exception {
		// Creates the parent folders so nested paths such as Plans/plan.dwg can be written; the
		// result is ignored because an existing folder also returns false.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/** Starts the WebDAV server (stubs/webdav/start) on a free port with a seeded drive and one account; returns once it answers. */
	static Process webDAV(int port) throws Exception {
		// in the temporary folder, which the server's user (nobody, when started by root) can reach
		File data = Files.createTempDirectory("webdav").toFile();
		seed(new File(data, "files"));
		// The start script takes the data folder, port, user name and password; its output goes to
		// a log file next to the data folder.
		Process server = new ProcessBuilder("bash", "stubs/webdav/start", data.getPath(), String.valueOf(port), "surveyor", "s3cret")
				.redirectErrorStream(true).redirectOutput(new File(data + ".log")).start();
		// Polls up to 100 times, 100 ms apart (about ten seconds), and returns as soon as a
		// connection succeeds; the socket is closed by the try block.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return server;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		// Reached only when no connection succeeded within the polling window.
		throw new AssertionError("the WebDAV server did not start");
	}

	static int freePort() throws Exception {
		// Port 0 makes the system choose a free port; the socket closes before returning so the
		// WebDAV server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** The home screen, with the drive clients pointed at the server replacement, where the drive's folder is seeded. */
	static Activity home(String folder) throws Exception {
		String server = LaunchApp.server();
		// Seeds drives/<folder> under the server's data, for example drives/dropbox/files for the
		// Dropbox test.
		seed(new File(LaunchApp.serverData(), "drives/" + folder));
		// The address is stored before the home screen starts, so the drive clients the app builds
		// use the replacement server.
		AppSharedPreferences.getInstance().setStringValue(NetdiskClient.SERVER, server);
		return LaunchApp.home();
	}

	static Fragment netdiskTab(Activity home) {
		// The bottom bar's fourth button shows the netdisk fragment, tagged FragmentTab3; idling
		// lets the fragment transaction commit.
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton3).performClick();
		ShadowLooper.idleMainLooper();
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab3");
	}

	static String label(Fragment tab, int id) {
		return ((TextView) tab.getView().findViewById(id)).getText().toString();
	}

	/** Signs in through the WebDAV row's login form: a wrong password is refused with the app's message. */
	static void signInWebDAV(Activity home, int port) throws Exception {
		// Clicking the WebDAV row while signed out must lead to the WebDAV login screen.
		Activity login = LaunchApp.open(home, R.id.viewWebDAV);
		assertTrue(login instanceof LoginWebDAVActivity);
		((TextView) login.findViewById(R.id.editTextWebDAV_Server)).setText("http://127.0.0.1:" + port + "/");
		((TextView) login.findViewById(R.id.editTextWebDAV_UserName)).setText("surveyor");
		((TextView) login.findViewById(R.id.editTextWebDAV_Password)).setText("wrong");
		login.findViewById(R.id.buttonOK).performClick();
		// The wrong password must show the app's error toast before the right one is tried, which
		// proves the server checks the password.
		await(() -> home.getString(R.string.webdav_error_tip).equals(ShadowToast.getTextOfLatestToast()));
		((TextView) login.findViewById(R.id.editTextWebDAV_Password)).setText("s3cret");
		login.findViewById(R.id.buttonOK).performClick();
		// A successful sign-in closes the login screen.
		await(login::isFinishing);
	}

	/**
	 * Signs in from a drive's row: its login screen opens the sign-in page in the system browser or in its WebView; the
	 * page's stand-in agrees at once, and its redirect comes back as the browser would hand it on (an intent the
	 * manifest routes to the screen) or as the WebView would (to its client). The screen closes once signed in.
	 */
	static void signIn(Activity home, int row) throws Exception {
		home.findViewById(row).performClick();
		Intent intent = started(home);
		// The login screen named by the row's intent is built and taken through create, start and
		// resume with that intent.
		ActivityController<? extends Activity> login = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		// A started activity means the login opened the system browser; with none, the page was
		// loaded in the screen's WebView instead.
		Intent browser = shadowOf(login.get()).getNextStartedActivity();
		if (browser != null) {
			Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(agree(browser.getDataString())));
			// Asserts that the manifest routes the redirect URL back to this login screen before
			// it is delivered through onNewIntent.
			assertEquals(login.get().getClass().getName(), home.getPackageManager().resolveActivity(back, 0).activityInfo.name);
			login.newIntent(back);
		} else {
			WebView page = login.get().findViewById(R.id.appX5WebViewNetdisk);
			// The WebView path hands the redirect to the WebView's own client, as a real page load
			// would.
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, agree(shadowOf(page).getLastLoadedUrl()));
		}
		// Sign-in counts as done only once the login screen finishes.
		await(login.get()::isFinishing);
	}

	/** Opens a sign-in page: where it redirects to. */
	static String agree(String url) throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are not followed, so the 302's Location, which carries the sign-in result, can
		// be returned.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		return page.getHeaderField("Location");
	}

	/** The next activity that from starts, once it has. */
	static Intent started(Activity from) throws Exception {
		// A one-slot array lets the lambda store the intent; getNextStartedActivity removes it
		// from the queue, so each call yields a later start.
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The list of the drive open in the tab, once it shows names. */
	static ListView driveList(Fragment tab, String names) throws Exception {
		View drive = tab.getView().findViewById(R.id.netdisk_fragment);
		// Waits until the drive's list exists and shows exactly these space-separated names in
		// adapter order; "" waits for an empty folder.
		await(() -> drive.findViewById(R.id.appDataShow_ListView) != null && names.equals(names(drive.findViewById(R.id.appDataShow_ListView))));
		return drive.findViewById(R.id.appDataShow_ListView);
	}

	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		// A list with no adapter yet yields "", the same as an empty folder.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			names.append(((FileModel_NetworkDisk) list.getAdapter().getItem(i)).getFileName()).append(' ');
		}
		// trim drops the trailing space left after the last name.
		return names.toString().trim();
	}

	static FileModel_NetworkDisk item(ListView list, String name) {
		// Returns the first row with that name and fails the test if there is none.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			FileModel_NetworkDisk item = (FileModel_NetworkDisk) list.getAdapter().getItem(i);
			if (item.getFileName().equals(name)) {
				return item;
			}
		}
		throw new AssertionError("no " + name);
	}

	/** Taps the drive's breadcrumb entry. */
	static void crumb(Fragment tab, int index) throws Exception {
		RecyclerView path = tab.getView().findViewById(R.id.netdisk_fragment).findViewById(R.id.RecyclerViewFilePath);
		// Robolectric does not lay out the breadcrumb by itself, so it is scrolled, measured and
		// laid out at 1000 by 100 before the view holder at index can be found; index 0 is the
		// drive's root.
		path.scrollToPosition(index);
		path.measure(0, 0);
		path.layout(0, 0, 1000, 100);
		path.findViewHolderForAdapterPosition(index).itemView.performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * What a signed-in drive does from its row, each through its own screens and client, checked through the app's lists
	 * of the drive: list the root and a folder; a tapped file is downloaded to the drive's download folder and opened;
	 * search in the folder with filter and sort; a changed local copy is sent back (sync); rename; move into a folder
	 * made in the move screen; the zip's detail unpacks it and deletes it; a local drawing is uploaded through the
	 * drive's upload screen (with the extras of FileUploadActivity's drive picker, which the app skips); the
	 * downloaded-files page lists the download.
	 */
	static void walk(Activity home, Fragment tab, int row, Class<? extends Activity> uploadScreen, String downloads) throws Exception {
		// Opens the drive's file list; a signed-in row opens the drive instead of its login.
		tab.getView().findViewById(row).performClick();
		tapRow(driveList(tab, "Plans site.dwg"), "Plans", false);
		tapRow(driveList(tab, "plan.dwg plans.zip"), "plan.dwg", false);
		// The tapped file opens in the drawing screen; its path's grandparent is the drive's
		// download folder, so downloads sit one folder below it.
		File local = new File(started(home).getStringExtra("CADFilePath"));
		assertEquals(new File(downloads), local.getParentFile().getParentFile());
		assertEquals("AC1027 plan", ArchivesTest.read(local));

		tab.getView().findViewById(R.id.imageViewFileSearch).performClick();
		Activity search = LaunchApp.follow(started(home));
		ListView found = search.findViewById(R.id.appDataShow_ListView);
		((TextView) search.findViewById(R.id.editTextSearchValue)).setText("plan");
		search.findViewById(R.id.imageViewFileSearchNow).performClick();
		// Searching "plan" finds both entries in Plans.
		await(() -> "plan.dwg plans.zip".equals(names(found)));
		search.findViewById(R.id.textViewFileFilter).performClick();
		// The DWG filter leaves only the drawing; the filter is reset to all before sorting by
		// size.
		LocalFilesTest.popup("DWG");
		assertEquals("plan.dwg", names(found));
		search.findViewById(R.id.textViewFileFilter).performClick();
		LocalFilesTest.popup(home.getString(R.string.filter_all));
		search.findViewById(R.id.textViewFileSort).performClick();
		LocalFilesTest.popup(home.getString(R.string.sort_size));
		// By size the zip comes first, as it is larger than the 11-byte drawing.
		assertEquals("plans.zip plan.dwg", names(found));

		// Editing the downloaded copy makes the next search show state 2 for that file; sync sets
		// it back to 1.
		write(local, "AC1027 plan, changed");
		search.findViewById(R.id.imageViewFileSearchNow).performClick();
		await(() -> item(found, "plan.dwg").getFileState() == 2);
		tapRow(found, "plan.dwg", true);
		LocalFilesTest.menu(home.getString(R.string.sync));
		await(() -> item(found, "plan.dwg").getFileState() == 1);

		tapRow(found, "plan.dwg", true);
		LocalFilesTest.menu(home.getString(R.string.rename));
		// Only the base name is entered; the extension is kept, giving plan-a.dwg, which still
		// sorts after the zip by size.
		LocalFilesTest.edit("plan-a");
		await(() -> "plans.zip plan-a.dwg".equals(names(found)));
		tapRow(found, "plan-a.dwg", true);
		LocalFilesTest.menu(home.getString(R.string.move));
		// The move screen is started from the search screen, so its result is delivered there
		// below.
		Intent moving = started(search);
		Activity move = LaunchApp.follow(moving);
		ListView folders = move.findViewById(R.id.listViewNetdiskFiles);
		// The move screen first lists the one folder at the root, Plans; the header button makes
		// Archive, giving 2, and entering Archive shows 0.
		await(() -> folders.getAdapter().getCount() == 1);
		((BaseActivity) move).getHeaderButtonRight().performClick();
		LocalFilesTest.edit("Archive");
		await(() -> folders.getAdapter().getCount() == 2);
		tapRow(folders, "Archive", false);
		await(() -> folders.getAdapter().getCount() == 0);
		move.findViewById(R.id.buttonUploadOK).performClick();
		await(move::isFinishing);
		// The result is passed back by hand with no data; the search list then drops the moved
		// file.
		shadowOf(search).receiveResult(moving, shadowOf(move).getResultCode(), null);
		await(() -> "plans.zip".equals(names(found)));

		tapRow(found, "plans.zip", true);
		LocalFilesTest.menu(home.getString(R.string.detail));
		Activity detail = LaunchApp.follow(started(search));
		GridView menu = detail.findViewById(R.id.gridViewMenuList);
		// a download whose loading dialog is cancelled is kept, but opens nothing; the next tap opens it
		tapRow(menu, home.getString(R.string.file_unpack), false);
		((CustomDialogProgressLoading) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
		TextView state = detail.findViewById(R.id.textViewFileStatus);
		// After the cancel the file state becomes status1, yet nothing is started.
		await(() -> home.getString(R.string.networkdisk_file_status1).equals(state.getText().toString()));
		assertNull(shadowOf(detail).getNextStartedActivity());
		tapRow(menu, home.getString(R.string.file_unpack), false);
		assertEquals(ZipFilesActivity.class.getName(), started(detail).getComponent().getClassName());
		// Deleting the zip from its detail needs the confirm dialog.
		tapRow(menu, home.getString(R.string.delete), false);
		LocalFilesTest.ok();

		File drawing = new File(Environment.getExternalStorageDirectory(), "local.dwg");
		write(drawing, "AC1027 local");
		// The upload screen is opened directly with the extras the drive picker would pass,
		// uploading the one local drawing.
		Activity upload = LaunchApp.follow(new Intent(home, uploadScreen).putExtra("file_operation_type", home.getString(R.string.upload))
				.putExtra("filePathArray", new String[]{drawing.getPath()}));
		ListView uploadFolders = upload.findViewById(R.id.listViewNetdiskFiles);
		// The upload screen lists the two root folders, Archive and Plans; confirming uploads to
		// the current folder, the root.
		await(() -> uploadFolders.getAdapter().getCount() == 2);
		upload.findViewById(R.id.buttonUploadOK).performClick();
		await(upload::isFinishing);

		crumb(tab, 0);
		// The root now holds the new folder and the upload; Plans is empty because plan-a.dwg
		// moved out and the zip was deleted.
		tapRow(driveList(tab, "Archive Plans local.dwg site.dwg"), "Plans", false);
		driveList(tab, "");
		crumb(tab, 0);
		tapRow(driveList(tab, "Archive Plans local.dwg site.dwg"), "Archive", false);
		// Archive holds the moved and renamed drawing.
		driveList(tab, "plan-a.dwg");

		tab.getView().findViewById(R.id.buttonTopAdd).performClick();
		// The downloaded-files page still lists the download under its first name, plan.dwg, even
		// after the rename on the drive.
		ListView downloaded = LaunchApp.follow(started(home)).findViewById(R.id.appDataShow_ListView);
		await(() -> LocalFilesTest.names(downloaded).contains("plan.dwg"));
	}

	@Test
	public void netdiskTabLabelsOpenAndSignOut() throws Exception {
		// The server is stopped in finally so a failing assertion does not leave it running.
		int port = freePort();
		Process server = webDAV(port);
		try {
			Activity home = LaunchApp.home();
			Fragment tab = netdiskTab(home);
			String in = home.getString(R.string.account_logout), out = home.getString(R.string.account_login);
			// Signed-out rows show the login label; the label flips to logout once signed in.
			assertEquals(out, label(tab, R.id.textViewDropboxStatus));
			// The Baidu row is hidden in the default locale; the Baidu test runs in zh-rTW, where
			// it shows.
			assertEquals(View.GONE, tab.getView().findViewById(R.id.viewBaidu).getVisibility());
			assertEquals(out, label(tab, R.id.textViewWebDAVStatus));
			signInWebDAV(home, port);
			await(() -> in.equals(label(tab, R.id.textViewWebDAVStatus)));

			// signed in, the row opens the drive, whose breadcrumb root leads back
			tab.getView().findViewById(R.id.viewWebDAV).performClick();
			tapRow(driveList(tab, "Plans site.dwg"), "site.dwg", false);
			String id = item(driveList(tab, "Plans site.dwg"), "site.dwg").getFileId();
			// Opening a file records its local path in the WebDAV cache, which is filled off the
			// main thread.
			await(() -> !NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(id).isEmpty());
			assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.buttonTopAdd).getVisibility());
			crumb(tab, 0);
			// Inside a drive the add button shows; the breadcrumb root returns to the list of
			// drives and hides it.
			assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.netdisk_main).getVisibility());
			assertEquals(View.GONE, tab.getView().findViewById(R.id.buttonTopAdd).getVisibility());

			// the label signs out: tokens and downloads are forgotten; the row then opens the login
			tab.getView().findViewById(R.id.textViewWebDAVStatus).performClick();
			LocalFilesTest.ok();
			assertEquals(out, label(tab, R.id.textViewWebDAVStatus));
			assertFalse(NetdiskWebDAVUtils.getNetdiskWebDAVLogin());
			assertEquals("", NetdiskWebDAVUtils.getNetdiskWebDAV_Password());
			assertEquals("", NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(id));
			// Signed out, the row leads back to the login screen.
			assertTrue(LaunchApp.open(home, R.id.viewWebDAV) instanceof LoginWebDAVActivity);
		} finally {
			server.destroy();
		}
	}

	@Test
	public void dropbox() throws Exception {
		// Each drive's files are seeded under its own folder in the server data.
		Activity home = home("dropbox/files");
		Fragment tab = netdiskTab(home);
		signIn(home, R.id.viewDropbox);
		assertEquals(home.getString(R.string.account_logout), label(tab, R.id.textViewDropboxStatus));
		walk(home, tab, R.id.viewDropbox, FileUploadDropBoxDriveActivity.class,
				ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID()));
	}

	@Test
	public void googleDrive() throws Exception {
		Activity home = home("google/files");
		Fragment tab = netdiskTab(home);
		signIn(home, R.id.viewGoogleDrive);
		assertEquals(home.getString(R.string.account_logout), label(tab, R.id.textViewGoogleDriveStatus));
		walk(home, tab, R.id.viewGoogleDrive, FileUploadGoogleDriveActivity.class,
				ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()));

		// a drawing changed here and on the drive: sync keeps this edit in the drive's conflict folder and downloads the
		// drive's; a second conflict keeps the first edit
		crumb(tab, 0);
		tapRow(driveList(tab, "Archive Plans local.dwg site.dwg"), "site.dwg", false);
		File local = new File(started(home).getStringExtra("CADFilePath"));
		tab.getView().findViewById(R.id.imageViewFileSearch).performClick();
		Activity search = LaunchApp.follow(started(home));
		ListView found = search.findViewById(R.id.appDataShow_ListView);
		((TextView) search.findViewById(R.id.editTextSearchValue)).setText("site");
		// Two rounds each change both the local copy and the drive's file, so the search shows
		// state 4; sync then sets 1.
		for (String edit : new String[]{"first", "second"}) {
			write(local, "AC1027 site, " + edit + " edit");
			write(new File(LaunchApp.serverData(), "drives/google/files/site.dwg"), "AC1027 site, the drive's " + edit + " change");
			search.findViewById(R.id.imageViewFileSearchNow).performClick();
			await(() -> "site.dwg".equals(names(found)) && item(found, "site.dwg").getFileState() == 4);
			tapRow(found, "site.dwg", true);
			LocalFilesTest.menu(home.getString(R.string.sync));
			await(() -> item(found, "site.dwg").getFileState() == 1);
		}
		// After the syncs the local copy holds the drive's latest version.
		assertEquals("AC1027 site, the drive's second change", ArchivesTest.read(local));
		File conflicts = new File(ApplicationStone.getInstance().getAppGoogleDrivePathConflict(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()));
		String kept = "site_" + home.getString(R.string.networkdisk_conflict);
		// The first local edit is kept as site_<conflict word>.dwg, and the second gets (1)
		// because that name is taken.
		assertEquals("AC1027 site, first edit", ArchivesTest.read(new File(conflicts, kept + ".dwg")));
		assertEquals("AC1027 site, second edit", ArchivesTest.read(new File(conflicts, kept + "(1).dwg")));
	}

	@Test
	public void box() throws Exception {
		Activity home = home("box/files");
		Fragment tab = netdiskTab(home);
		signIn(home, R.id.viewBoxDrive);
		assertEquals(home.getString(R.string.account_logout), label(tab, R.id.textViewBoxDriveStatus));
		walk(home, tab, R.id.viewBoxDrive, FileUploadBoxDriveActivity.class,
				ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()));
	}

	@Test
	public void oneDrive() throws Exception {
		Activity home = home("onedrive/files");
		Fragment tab = netdiskTab(home);
		signIn(home, R.id.viewOneDrive);
		assertEquals(home.getString(R.string.account_logout), label(tab, R.id.textViewOneDriveStatus));
		walk(home, tab, R.id.viewOneDrive, FileUploadOneDriveActivity.class,
				ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID()));
	}

	@Test
	public void oneDriveForBusiness() throws Exception {
		Activity home = home("onedrive-business/files");
		Fragment tab = netdiskTab(home);
		signIn(home, R.id.viewOneDriveBusiness);
		assertEquals(home.getString(R.string.account_logout), label(tab, R.id.textViewOneDriveBusinessStatus));
		walk(home, tab, R.id.viewOneDriveBusiness, FileUploadOneDriveBusinessActivity.class,
				ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID()));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void baidu() throws Exception {
		// The drive's files are seeded beneath its fixed root path, where the client lists from.
		Activity home = home("baidu/files" + NetdiskBaiduDriveUtils.BAIDU_ROOT_PATH);
		Fragment tab = netdiskTab(home);
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.viewBaidu).getVisibility());
		signIn(home, R.id.viewBaidu);
		assertEquals(home.getString(R.string.account_logout), label(tab, R.id.textViewBaiduStatus));

		// root, folder, a tapped file downloaded and opened; the changed copy is sent back from its detail
		tab.getView().findViewById(R.id.viewBaidu).performClick();
		tapRow(driveList(tab, "Plans site.dwg"), "Plans", false);
		tapRow(driveList(tab, "plan.dwg plans.zip"), "plan.dwg", false);
		File local = new File(started(home).getStringExtra("CADFilePath"));
		// Baidu downloads go under a folder named by NETDISK_BAIDU_NAME, not by a user ID.
		assertEquals(new File(ApplicationStone.getInstance().getAppBaiduPathDownload(ApplicationStone.getInstance().NETDISK_BAIDU_NAME)),
				local.getParentFile().getParentFile());
		write(local, "AC1027 plan, changed");
		crumb(tab, 0);
		tapRow(driveList(tab, "Plans site.dwg"), "Plans", false);
		tapRow(driveList(tab, "plan.dwg plans.zip"), "plan.dwg", true);
		Activity detail = LaunchApp.follow(started(home));
		TextView state = detail.findViewById(R.id.textViewFileStatus);
		// The local edit shows as status2 in the plan's detail; sync brings it to status1.
		assertEquals(home.getString(R.string.networkdisk_file_status2), state.getText().toString());
		GridView menu = detail.findViewById(R.id.gridViewMenuList);
		tapRow(menu, home.getString(R.string.sync), false);
		await(() -> home.getString(R.string.networkdisk_file_status1).equals(state.getText().toString()));

		// moved to the root through the move screen
		tapRow(menu, home.getString(R.string.move), false);
		Intent moving = started(detail);
		Activity move = LaunchApp.follow(moving);
		// The move screen starts at the root with one folder; confirming without entering a folder
		// moves the file to the root.
		await(() -> ((ListView) move.findViewById(R.id.listViewNetdiskFiles)).getAdapter().getCount() == 1);
		move.findViewById(R.id.buttonUploadOK).performClick();
		await(move::isFinishing);
		shadowOf(detail).receiveResult(moving, shadowOf(move).getResultCode(), null);
		// Once the move result arrives, the detail screen closes itself.
		assertTrue(detail.isFinishing());

		// the zip's detail unpacks it and deletes it
		crumb(tab, 0);
		// The moved drawing now sits at the root beside Plans and site.dwg.
		tapRow(driveList(tab, "Plans plan.dwg site.dwg"), "Plans", false);
		tapRow(driveList(tab, "plans.zip"), "plans.zip", true);
		detail = LaunchApp.follow(started(home));
		menu = detail.findViewById(R.id.gridViewMenuList);
		tapRow(menu, home.getString(R.string.file_unpack), false);
		assertEquals(ZipFilesActivity.class.getName(), started(detail).getComponent().getClassName());
		tapRow(menu, home.getString(R.string.delete), false);
		LocalFilesTest.ok();
		await(detail::isFinishing);

		// a local drawing uploaded through the upload screen; the downloaded-files page
		File drawing = new File(Environment.getExternalStorageDirectory(), "local.dwg");
		write(drawing, "AC1027 local");
		Activity upload = LaunchApp.follow(new Intent(home, FileUploadBaiduActivity.class).putExtra("file_operation_type", home.getString(R.string.upload))
				.putExtra("filePathArray", new String[]{drawing.getPath()}));
		upload.findViewById(R.id.buttonUploadOK).performClick();
		await(upload::isFinishing);
		crumb(tab, 0);
		tapRow(driveList(tab, "Plans local.dwg plan.dwg site.dwg"), "Plans", false);
		// Plans is empty after the move and the delete.
		driveList(tab, "");
		tab.getView().findViewById(R.id.buttonTopAdd).performClick();
		ListView downloaded = LaunchApp.follow(started(home)).findViewById(R.id.appDataShow_ListView);
		await(() -> LocalFilesTest.names(downloaded).contains("plan.dwg"));
	}

	@Test
	public void webDAVDrive() throws Exception {
		int port = freePort();
		// The WebDAV drive uses its own server process, started here and always stopped in
		// finally.
		Process server = webDAV(port);
		try {
			Activity home = LaunchApp.home();
			Fragment tab = netdiskTab(home);
			signInWebDAV(home, port);
			// The shared walk runs against the WebDAV download folder of the signed-in user.
			walk(home, tab, R.id.viewWebDAV, FileUploadWebDAVActivity.class,
					ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID()));
		} finally {
			server.destroy();
		}
	}
}
