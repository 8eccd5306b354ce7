/*
 * Drives the app's archive handling end to end under Robolectric: zip() builds real ZIP files on
 * the shadow external storage, and a bundled 7z resource supplies an encrypted archive. Each test
 * taps through the Local tab, the archive screen and the folder picker with LocalFilesTest's
 * helpers. Results are checked by reading extracted files back with read() and comparing them with
 * what was zipped. Activities started by a screen are taken from that screen's shadow and run
 * through LaunchApp.follow, and picker results are handed back by hand with receiveResult.
 */
package com.caltedex.android.survey;

import static com.caltedex.android.survey.LocalFilesTest.edit;
import static com.caltedex.android.survey.LocalFilesTest.list;
import static com.caltedex.android.survey.LocalFilesTest.menu;
import static com.caltedex.android.survey.LocalFilesTest.settle;
import static com.caltedex.android.survey.LocalFilesTest.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.ZipFilesActivity;
import com.stone.app.ui.fragment.FragmentTab1_0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

	/**
	 * Writes an archive from arguments that alternate entry name and text content. For example
	 * ("a.dwg","AC1018","docs/b.txt","hello") gives two entries, the second inside a docs/ folder.
	 * An odd count throws ArrayIndexOutOfBoundsException on the last name.
	 */
	static void zip(File file, String... namesAndContents) throws Exception {
		// Creates the whole folder chain, so a fresh path such as Arch/ works; the later copy into
		// that folder relies on it existing.
		file.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < namesAndContents.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndContents[i]));
				// Encodes with the platform charset, the same one read() decodes with, so the
				// contents compare equal.
				out.write(namesAndContents[i + 1].getBytes());
				out.closeEntry();
			}
		}
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/** Storage access granted, the Local tab opened on folder name. */
	static FragmentTab1_0 localFolder(Activity home, String name) throws Exception {
		// Granted on the application before the Local tab opens, so the listing runs with read and
		// write storage access.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return LocalFilesTest.localFolder(home, name);
	}

	@Test
	public void archiveListsItsEntriesOpensOneAsksAPasswordAndUnpacksIntoAChosenFolder() throws Exception {
		File root = ShadowEnvironment.addExternalDir("sdcard");
		File plans = new File(root, "Arch/plans.zip");
		zip(plans, "a.dwg", "AC1018", "docs/b.txt", "hello");
		// The resource must be on the test classpath; a missing one gives a null stream and
		// Files.copy fails. Files.copy does not create parents, so it relies on zip() above having
		// made Arch.
		try (InputStream in = getClass().getResourceAsStream("/archives/secret.7z")) {
			Files.copy(in, new File(root, "Arch/secret.7z").toPath());
		}
		// Made before the picker opens so that it appears there as a row to choose.
		new File(root, "Out").mkdirs();
		Activity home = LaunchApp.home();
		FragmentTab1_0 local = localFolder(home, "Arch");

		// a tap lists the entries; an entry tapped is extracted and opened
		tapRow(list(local), "plans.zip", false);
		// The single tap opens the archive in a new screen started from home, not from the
		// fragment.
		Activity archive = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settle();
		ListView entries = archive.findViewById(R.id.appDataShow_ListView);
		tapRow(entries, "a.dwg", false);
		Intent drawing = shadowOf(archive).getNextStartedActivity();
		assertEquals(CADFilesActivity.class.getName(), drawing.getComponent().getClassName());
		// The path handed to the drawing screen points at the extracted copy, so its bytes equal
		// the zipped entry's.
		assertEquals("AC1018", read(new File(drawing.getStringExtra("CADFilePath"))));

		// a password is asked for an encrypted entry
		tapRow(list(local), "secret.7z", false);
		Activity secret = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settle();
		tapRow(secret.findViewById(R.id.appDataShow_ListView), "inner.dwg", false);
		// The drawing screen starts only after the password is typed, so the intent is taken from
		// secret's shadow here.
		edit("pw");
		drawing = shadowOf(secret).getNextStartedActivity();
		assertEquals("AC1024", read(new File(drawing.getStringExtra("CADFilePath"))));

		// Unpack from the file menu: a folder is chosen and the whole archive lands in it
		tapRow(list(local), "plans.zip", true);
		menu(home.getString(R.string.file_unpack));
		Activity unpack = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settle();
		// The unpack screen asks for a destination at once by starting FileMoveActivity.
		Intent pick = shadowOf(unpack).getNextStartedActivity();
		assertEquals(FileMoveActivity.class.getName(), pick.getComponent().getClassName());
		Activity picker = LaunchApp.follow(pick);
		settle();
		tapRow(picker.findViewById(R.id.listViewFolders), "Out", false);
		settle();
		picker.findViewById(R.id.buttonMoveOK).performClick();
		// Robolectric does not pass the picker's result back by itself; without this call the
		// unpack screen never learns that Out was chosen.
		shadowOf(unpack).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		settle();
		// The whole archive lands in a folder named after it without .zip, with docs/ kept as a
		// subfolder.
		assertEquals("AC1018", read(new File(root, "Out/plans/a.dwg")));
		assertEquals("hello", read(new File(root, "Out/plans/docs/b.txt")));
	}

	@Test
	public void fontsAddPicksAFontFileAndHandsBackItsPath() throws Exception {
		// Two 20-byte files share MyFonts, so the list check below shows that the picker offers
		// the font and hides the drawing.
		File font = LocalFilesTest.write(new File(ShadowEnvironment.addExternalDir("sdcard"), "MyFonts"), "plain.shx", 20);
		LocalFilesTest.write(font.getParentFile(), "plan.dwg", 20);
		Activity home = LaunchApp.home();
		// Granted after home starts but before Settings is opened.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		home.findViewById(R.id.viewMenusSetting).performClick();
		Activity settings = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settings.findViewById(R.id.viewFontsManage).performClick();
		Activity fonts = LaunchApp.follow(shadowOf(settings).getNextStartedActivity());
		settle();
		((BaseActivity) fonts).getHeaderImageButtonRight2().performClick();
		Intent request = shadowOf(fonts).getNextStartedActivity();
		Activity picker = LaunchApp.follow(request);
		settle();
		ListView files = picker.findViewById(R.id.listViewFolders);
		tapRow(files, "MyFonts", false);
		settle();
		// Inside MyFonts only plain.shx is listed; plan.dwg is left out.
		assertEquals("plain.shx", LocalFilesTest.names(files));
		tapRow(files, "plain.shx", false);
		picker.findViewById(R.id.buttonSelectFileOK).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The chosen path comes back as a one-element array under filePathArray.
		assertArrayEquals(new String[]{font.getPath()}, shadowOf(picker).getResultIntent().getStringArrayExtra("filePathArray"));
	}

	@Test
	public void aWrongPasswordOrABrokenArchiveGivesAnErrorAndOpensNothing() throws Exception {
		File root = ShadowEnvironment.addExternalDir("sdcard");
		// A 40-byte file from LocalFilesTest.write rather than zip(); the test expects opening it
		// to fail.
		LocalFilesTest.write(new File(root, "Bad"), "broken.zip", 40);
		try (InputStream in = getClass().getResourceAsStream("/archives/secret.7z")) {
			Files.copy(in, new File(root, "Bad/secret.7z").toPath());
		}
		Activity home = LaunchApp.home();
		FragmentTab1_0 local = localFolder(home, "Bad");

		tapRow(list(local), "secret.7z", false);
		Activity secret = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settle();
		tapRow(secret.findViewById(R.id.appDataShow_ListView), "inner.dwg", false);
		edit("wrong");
		assertEquals(home.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
		// A wrong password shows the error toast and starts no activity.
		assertNull(shadowOf(secret).getNextStartedActivity());

		tapRow(list(local), "broken.zip", false);
		Activity broken = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settle();
		assertEquals(home.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
		// The archive that failed to open leaves its entry list empty.
		assertEquals(0, ((ListView) broken.findViewById(R.id.appDataShow_ListView)).getAdapter().getCount());
	}
}
