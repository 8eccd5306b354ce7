package com.caltedex.android.survey;

import static com.caltedex.android.survey.LocalFilesTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.ZipFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.util.NetdiskWebDAVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The Netdisk tab and each cloud drive's jobs (J65-J72), from the app's start, against the drives' servers. */
@RunWith(RobolectricTestRunner.class)
public class DrivesTest {

	/** Runs the main looper until done holds (the drive clients answer from their own threads). */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Starts the WebDAV server (stubs/webdav/start) on data with one account; returns once it answers. */
	static Process webDAV(File data, int port, String user, String password) throws Exception {
		Process server = new ProcessBuilder("bash", "stubs/webdav/start", data.getPath(), String.valueOf(port), user, password)
				.redirectErrorStream(true).redirectOutput(new File(data.getParentFile(), data.getName() + ".log")).start();
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return server;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("the WebDAV server did not start");
	}

	static Fragment netdiskTab(Activity home) throws Exception {
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton3).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab3");
	}

	static String label(Fragment tab, int id) {
		return ((TextView) tab.getView().findViewById(id)).getText().toString();
	}

	/** The list of the drive open in the tab, once it shows names. */
	static ListView driveList(Fragment tab, String names) throws Exception {
		View drive = tab.getView().findViewById(R.id.netdisk_fragment);
		waitFor(() -> drive.findViewById(R.id.appDataShow_ListView) != null && names.equals(names(drive.findViewById(R.id.appDataShow_ListView))));
		return drive.findViewById(R.id.appDataShow_ListView);
	}

	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			names.append(((FileModel_NetworkDisk) list.getAdapter().getItem(i)).getFileName()).append(' ');
		}
		return names.toString().trim();
	}

	/** A WebDAV data folder holding Plans/plan.dwg, Plans/plans.zip and site.dwg. */
	static File webDAVData() throws Exception {
		File data = Files.createTempDirectory(new File("target").toPath(), "webdav").toFile().getAbsoluteFile();
		write(new File(data, "files/Plans/plan.dwg"), "AC1027 plan");
		ArchivesTest.zip(new File(data, "files/Plans/plans.zip"), "inner.dwg", "AC1027 inner");
		write(new File(data, "files/site.dwg"), "AC1027 site");
		return data;
	}

	/** Signs in through the WebDAV row's login form: a wrong password is refused with the app's message. */
	static void signInWebDAV(Activity home, Fragment tab, int port) throws Exception {
		Activity login = LaunchApp.open(home, R.id.viewWebDAV);
		assertTrue(login instanceof LoginWebDAVActivity);
		((TextView) login.findViewById(R.id.editTextWebDAV_Server)).setText("http://127.0.0.1:" + port + "/");
		((TextView) login.findViewById(R.id.editTextWebDAV_UserName)).setText("surveyor");
		((TextView) login.findViewById(R.id.editTextWebDAV_Password)).setText("wrong");
		login.findViewById(R.id.buttonOK).performClick();
		waitFor(() -> home.getString(R.string.webdav_error_tip).equals(ShadowToast.getTextOfLatestToast()));
		((TextView) login.findViewById(R.id.editTextWebDAV_Password)).setText("s3cret");
		login.findViewById(R.id.buttonOK).performClick();
		waitFor(login::isFinishing);
	}

	@Test
	public void j65NetdiskTabLabelsOpenAndSignOut() throws Exception {
		File data = webDAVData();
		int port = freePort();
		Process server = webDAV(data, port, "surveyor", "s3cret");
		try {
			Activity home = LaunchApp.home();
			Fragment tab = netdiskTab(home);
			String in = home.getString(R.string.account_logout), out = home.getString(R.string.account_login);
			assertEquals(out, label(tab, R.id.textViewDropboxStatus));
			assertEquals(View.GONE, tab.getView().findViewById(R.id.viewBaidu).getVisibility());
			assertEquals(out, label(tab, R.id.textViewWebDAVStatus));
			signInWebDAV(home, tab, port);
			assertEquals(in, label(tab, R.id.textViewWebDAVStatus));

			// signed in, the row opens the drive, whose breadcrumb root leads back
			tab.getView().findViewById(R.id.viewWebDAV).performClick();
			tapRow(driveList(tab, "Plans site.dwg"), "site.dwg", false);
			String id = item(driveList(tab, "Plans site.dwg"), "site.dwg").getFileId();
			waitFor(() -> !NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(id).isEmpty());
			assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.buttonTopAdd).getVisibility());
			RecyclerView path = tab.getView().findViewById(R.id.netdisk_fragment).findViewById(R.id.RecyclerViewFilePath);
			path.measure(0, 0);
			path.layout(0, 0, 1000, 100);
			path.findViewHolderForAdapterPosition(0).itemView.performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.netdisk_main).getVisibility());
			assertEquals(View.GONE, tab.getView().findViewById(R.id.buttonTopAdd).getVisibility());

			// the label signs out: tokens and downloads are forgotten; the row then opens the login
			tab.getView().findViewById(R.id.textViewWebDAVStatus).performClick();
			LocalFilesTest.ok();
			assertEquals(out, label(tab, R.id.textViewWebDAVStatus));
			assertFalse(NetdiskWebDAVUtils.getNetdiskWebDAVLogin());
			assertEquals("", NetdiskWebDAVUtils.getNetdiskWebDAV_Password());
			assertEquals("", NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(id));
			assertTrue(LaunchApp.open(home, R.id.viewWebDAV) instanceof LoginWebDAVActivity);
		} finally {
			server.destroy();
		}
	}

	@Test
	public void j71WebDAV() throws Exception {
		File data = webDAVData();
		int port = freePort();
		Process server = webDAV(data, port, "surveyor", "s3cret");
		try {
			Activity home = LaunchApp.home();
			Fragment tab = netdiskTab(home);
			signInWebDAV(home, tab, port);

			// the drive's root and a folder; a tapped file is downloaded and opened
			tab.getView().findViewById(R.id.viewWebDAV).performClick();
			tapRow(driveList(tab, "Plans site.dwg"), "Plans", false);
			tapRow(driveList(tab, "plan.dwg plans.zip"), "plan.dwg", false);
			Intent drawing = started(home);
			File local = new File(drawing.getStringExtra("CADFilePath"));
			assertEquals(new File(ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID())), local.getParentFile().getParentFile());
			assertEquals("AC1027 plan", ArchivesTest.read(local));

			// search in the folder, filter and sort; the changed local copy is sent back (sync)
			tab.getView().findViewById(R.id.imageViewFileSearch).performClick();
			Activity search = LaunchApp.follow(started(home));
			ListView found = search.findViewById(R.id.appDataShow_ListView);
			((TextView) search.findViewById(R.id.editTextSearchValue)).setText("plan");
			search.findViewById(R.id.imageViewFileSearchNow).performClick();
			waitFor(() -> "plan.dwg plans.zip".equals(names(found)));
			search.findViewById(R.id.textViewFileFilter).performClick();
			LocalFilesTest.popup("DWG");
			assertEquals("plan.dwg", names(found));
			search.findViewById(R.id.textViewFileFilter).performClick();
			LocalFilesTest.popup(home.getString(R.string.filter_all));
			search.findViewById(R.id.textViewFileSort).performClick();
			LocalFilesTest.popup(home.getString(R.string.sort_size));
			assertEquals("plans.zip plan.dwg", names(found));
			write(local, "AC1027 plan, changed");
			search.findViewById(R.id.imageViewFileSearchNow).performClick();
			waitFor(() -> item(found, "plan.dwg").getFileState() == 2);
			tapRow(found, "plan.dwg", true);
			LocalFilesTest.menu(home.getString(R.string.sync));
			waitFor(() -> item(found, "plan.dwg").getFileState() == 1);
			assertEquals("AC1027 plan, changed", ArchivesTest.read(new File(data, "files/Plans/plan.dwg")));

			// rename, then move into a new folder made in the move screen
			tapRow(found, "plan.dwg", true);
			LocalFilesTest.menu(home.getString(R.string.rename));
			LocalFilesTest.edit("plan-a");
			waitFor(() -> new File(data, "files/Plans/plan-a.dwg").isFile());
			waitFor(() -> "plans.zip plan-a.dwg".equals(names(found)));
			tapRow(found, "plan-a.dwg", true);
			LocalFilesTest.menu(home.getString(R.string.move));
			Intent moving = started(search);
			Activity move = LaunchApp.follow(moving);
			ListView folders = move.findViewById(R.id.listViewNetdiskFiles);
			waitFor(() -> folders.getAdapter().getCount() == 1);
			((BaseActivity) move).getHeaderButtonRight().performClick();
			LocalFilesTest.edit("Archive");
			waitFor(() -> new File(data, "files/Archive").isDirectory());
			waitFor(() -> folders.getAdapter().getCount() == 2);
			tapRow(folders, "Archive", false);
			waitFor(() -> folders.getAdapter().getCount() == 0);
			move.findViewById(R.id.buttonUploadOK).performClick();
			waitFor(move::isFinishing);
			assertTrue(new File(data, "files/Archive/plan-a.dwg").isFile());
			shadowOf(search).receiveResult(moving, shadowOf(move).getResultCode(), null);
			waitFor(() -> "plans.zip".equals(names(found)));

			// detail of the zip: unpack downloads it and opens it; then delete
			tapRow(found, "plans.zip", true);
			LocalFilesTest.menu(home.getString(R.string.detail));
			Activity detail = LaunchApp.follow(started(search));
			GridView menu = detail.findViewById(R.id.gridViewMenuList);
			tapRow(menu, home.getString(R.string.file_unpack), false);
			Intent zip = started(detail);
			assertEquals(ZipFilesActivity.class.getName(), zip.getComponent().getClassName());
			tapRow(menu, home.getString(R.string.delete), false);
			LocalFilesTest.ok();
			waitFor(() -> !new File(data, "files/Plans/plans.zip").exists());

			// a local drawing uploaded through the drive's upload screen
			File drawingLocal = new File(Environment.getExternalStorageDirectory(), "local.dwg");
			write(drawingLocal, "AC1027 local");
			Activity upload = LaunchApp.follow(new Intent(home, FileUploadWebDAVActivity.class)
					.putExtra("file_operation_type", home.getString(R.string.upload))
					.putExtra("filePathArray", new String[]{drawingLocal.getPath()}));
			waitFor(() -> ((ListView) upload.findViewById(R.id.listViewNetdiskFiles)).getAdapter().getCount() == 2);
			upload.findViewById(R.id.buttonUploadOK).performClick();
			waitFor(upload::isFinishing);
			assertEquals("AC1027 local", ArchivesTest.read(new File(data, "files/local.dwg")));

			// the downloaded-files page of the drive lists what was downloaded
			tab.getView().findViewById(R.id.buttonTopAdd).performClick();
			Activity downloads = LaunchApp.follow(started(home));
			ListView downloaded = downloads.findViewById(R.id.appDataShow_ListView);
			waitFor(() -> LocalFilesTest.names(downloaded).contains("plan.dwg"));
		} finally {
			server.destroy();
		}
	}

	/** The next activity that from starts, once it has. */
	static Intent started(Activity from) throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	static FileModel_NetworkDisk item(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			FileModel_NetworkDisk item = (FileModel_NetworkDisk) list.getAdapter().getItem(i);
			if (item.getFileName().equals(name)) {
				return item;
			}
		}
		throw new AssertionError("no " + name);
	}

	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}
}
