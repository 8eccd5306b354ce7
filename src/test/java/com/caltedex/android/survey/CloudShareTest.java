/*
 * Covers sharing drawings through the cloud and syncing their notes, against the server
 * LaunchApp.server() starts; that server's stores are JSON files under LaunchApp.serverData(),
 * which data() reads for the assertions. shareViaCloud() is the common setup: it attaches a text
 * note and a photo note to the first recent drawing, uploads it from the Recent list's Share menu
 * and returns the server record. share() then makes a share from the Cloud tab and returns the
 * text meant for the share sheet. receive() feeds that text back through the clipboard on a fresh
 * start. Each test signs up its own account, so scans of the stores by user id find only that
 * test's records.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AppTransparentDialogActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.tools.GCFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Shares and cloud notes of MyCloud, from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudShareTest {
	/**
	 * Picture bytes for photo notes; the tests compare them byte for byte with the object the
	 * server stored under oss/.
	 */
	static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3};

	/** A store of the server replacement's data folder. */
	static JSONObject data(String name) throws Exception {
		// Reads the whole store file on each call, so the result reflects writes the server made
		// since the last read.
		return JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), name).toPath()));
	}

	/** Waits until the app starts the activity class (or an intent of the action); returns that intent. */
	static Intent started(Activity from, String what) throws Exception {
		// A one-element array lets the polling lambda hand back the match.
		Intent[] found = new Intent[1];
		LaunchApp.await(() -> {
			// Takes started intents in order until one matches. Any non-matching intent taken on
			// the way is dropped, so later calls cannot see it.
			for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
				// Matches on the action or, when the intent names a component, on its class name.
				// && binds tighter than ||, so the null check guards only the class name test.
				found[0] = what.equals(next.getAction()) || next.getComponent() != null && what.equals(next.getComponent().getClassName()) ? next : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** A note added on the device (state 1): a text, or a photo note holding the bytes as a picture in the note folder. */
	static CADNoteInfo note(String drawing, String localId, byte[] photo) throws Exception {
		CADNoteInfo note = new CADNoteInfo();
		note.setLocalId(localId);
		note.setState(1);
		note.setContent("{\"content\":\"check the wall\"}");
		if (photo != null) {
			// Every photo note writes to the same photo.jpg at the storage root, overwriting the
			// previous picture; the note keeps a model built from that path.
			File picture = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
			Files.write(picture.toPath(), photo);
			// The photo replaces the text: the content becomes an array of one media model,
			// {"content":[{...}]}, which the tests later read fileKey from.
			note.setContent("{\"content\":[" + JSON.toJSONString(CADNoteInfoUtils.getCADNoteInfoFileModelAdd(drawing, picture.getPath())) + "]}");
		}
		return note;
	}

	/** The Cloud tab's list, once it shows the one file of the account. */
	static ListView cloudList(Activity home) throws Exception {
		// radioButton2 of the bottom bar selects the Cloud tab.
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2).performClick();
		// The tab fragment is attached asynchronously, so its view is looked up only once the
		// fragment manager holds it.
		LaunchApp.await(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab2") != null);
		ListView list = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab2").getView().findViewById(R.id.appDataShow_ListView);
		// Waits for exactly one row, so callers must have a single file in the account's cloud.
		LaunchApp.await(() -> list.getCount() == 1);
		return list;
	}

	/**
	 * The sample drawing of Recent gets a text note and a photo note, then its menu's Share offers the cloud, whose
	 * upload screen (the user logged in) puts it into the cloud's root with its notes. Returns its cloud record.
	 */
	static JSONObject shareViaCloud(Activity home) throws Exception {
		// The first recent file is the sample drawing that the row tap below finds by name.
		String sample = ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath();
		// Notes are stored for the path before sharing, so the upload carries the drawing and both
		// notes.
		CADNoteInfoUtils.setCADNoteInfoList(sample, Arrays.asList(note(sample, "1", null), note(sample, "2", PHOTO)));

		LocalFilesTest.tapRow(home.findViewById(R.id.appDataShow_ListView), "English Advanced Construction.dwg", true);
		LocalFilesTest.menu(home.getString(R.string.share));
		// Confirms the note-share dialog; the upload screen that follows is taken from home's
		// shadow.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogNoteShareDone).performClick();
		Activity upload = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		String userId = AppSharedPreferences.getInstance().getUserId();
		// OK is pressed only once AppOSSConfig holds an upload dir containing this user's id.
		LaunchApp.await(() -> AppOSSConfig.getAppOSSConfig() != null && AppOSSConfig.getAppOSSConfig().getUploadDir().contains(userId));
		upload.findViewById(R.id.buttonUploadOK).performClick();
		// The upload screen finishing marks the end of the upload; cloud.json is read only after
		// it.
		LaunchApp.await(upload::isFinishing);
		// Returns the first file record of this user; a new account holds just this one.
		for (Object record : data("cloud.json").getJSONObject("files").values()) {
			if (((JSONObject) record).getString("user").equals(userId)) {
				return (JSONObject) record;
			}
		}
		throw new AssertionError("nothing uploaded");
	}

	/** The file's menu in the Cloud tab, Share, the default period and notes shown: the share sheet's text. */
	static String share(Activity home, String name) throws Exception {
		LocalFilesTest.tapRow(cloudList(home), name, true);
		LocalFilesTest.menu(home.getString(R.string.share));
		// The share dialog's OK button is awaited before the click, since it may not be there yet.
		LaunchApp.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonShareOk) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonShareOk).performClick();
		// The share goes out as an ACTION_CHOOSER that wraps the send intent, whose EXTRA_TEXT is
		// the share text.
		return started(home, Intent.ACTION_CHOOSER).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** The share text on the clipboard when the app starts: the share's dialog. */
	static Activity receive(String text) throws Exception {
		// The text is put on the clipboard before home launches, since the test expects the app to
		// read it at start.
		RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", text));
		Activity shown = LaunchApp.home();
		// The launch may show the dialog directly or start it from home; in both cases the dialog
		// activity is returned.
		return shown instanceof AppTransparentDialogActivity ? shown : LaunchApp.follow(started(shown, AppTransparentDialogActivity.class.getName()));
	}

	@Test
	public void aDrawingWithNotesSharedViaTheCloudIsUploadedWithItsNotesAndTheirMedia() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.home(), "sharer26", "sharer26@example.com", "secret26");
		JSONObject record = shareViaCloud(home);
		assertEquals("English Advanced Construction.dwg", record.getString("name"));
		// noteCount on the record matches the two notes attached in shareViaCloud().
		assertEquals(2, record.getIntValue("noteCount"));
		JSONArray notes = data("notes.json").getJSONObject("files").getJSONArray(record.getString("id"));
		assertEquals("check the wall", notes.getJSONObject(0).getJSONObject("content").getString("content"));
		// The second note is the photo note; its media model's fileKey names the object under
		// oss/.
		String key = notes.getJSONObject(1).getJSONObject("content").getJSONArray("content").getJSONObject(0).getString("fileKey");
		assertArrayEquals(PHOTO, Files.readAllBytes(new File(LaunchApp.serverData(), "oss/" + key).toPath()));
	}

	@Test
	public void aCloudFileIsSharedForTheDefaultPeriodWithItsNotesAsATextWithItsCode() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.home(), "sharer59", "sharer59@example.com", "secret59");
		JSONObject record = shareViaCloud(home);
		String text = share(home, record.getString("name"));
		// The code lies between the first and last &&; for example "... &&AB12&&" gives "AB12",
		// which is then matched against the shares store.
		String code = text.substring(text.indexOf("&&") + 2, text.lastIndexOf("&&"));
		assertTrue(text, text.contains("English Advanced Construction.dwg"));
		for (Object value : data("shares.json").getJSONObject("shares").values()) {
			JSONObject made = (JSONObject) value;
			if (made.getString("code").equals(code)) {
				assertEquals(record.getString("id"), made.getString("fileId"));
				assertEquals(1, made.getIntValue("isContainNote"));
				// Expiry minus now, in milliseconds, divided by 86400000 (the milliseconds in a
				// day) rounds to 7; for example 604800000 ms gives 7.0.
				assertEquals(7, Math.round((made.getLongValue("expires") - System.currentTimeMillis()) / 86400000.0));
				return;
			}
		}
		throw new AssertionError("no share " + code);
	}

	@Test
	public void aShareOnTheClipboardOpensWithItsNotesAndSavesIntoTheReceiversCloudAfterLogin() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.home(), "sharer15", "sharer15@example.com", "secret15");
		String text = share(home, shareViaCloud(home).getString("name"));
		// Logs the sharer out through My Center, the user info screen and the logout confirmation,
		// then waits for the stored login flag to clear.
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		LaunchApp.open(home, R.id.viewUserInfoClick).findViewById(R.id.viewLogout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		LaunchApp.await(() -> !AppSharedPreferences.getInstance().getUserLoginStatus());

		// logged out: the dialog shows the file; Save asks to log in; Open downloads it with its notes and opens it
		Activity dialog = receive(text);
		assertEquals("English Advanced Construction.dwg", ((TextView) dialog.findViewById(R.id.textViewReceiveShareName)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.textViewReceiveShareTime)).getText().length() > 0);
		// The shared drawing is 6 bytes, the length of the "AC1032" content read back below.
		assertEquals(GCFileUtils.formatFileSize(6), ((TextView) dialog.findViewById(R.id.textViewReceiveShareSize)).getText().toString());
		dialog.findViewById(R.id.progressButtonShareSave).performClick();
		// While logged out, Save only starts the login screen, which the test just waits for.
		started(dialog, AccountLoginActivity.class.getName());
		dialog.findViewById(R.id.buttonReceiveShareOpen).performClick();
		String opened = started(dialog, CADFilesActivity.class.getName()).getStringExtra("CADFilePath");
		// Open places the downloaded copy under the app's download path.
		assertTrue(opened, opened.startsWith(ApplicationStone.getInstance().getAppDownloadPath()));
		assertEquals("AC1032", Files.readString(new File(opened).toPath()));
		// Both notes arrive with the downloaded copy.
		assertEquals(2, CADNoteInfoUtils.getCADNoteInfoListAll(opened).size());

		// another account saves it into its cloud
		LaunchApp.signUp(LaunchApp.home(), "receiver15", "receiver15@example.com", "secret15");
		String receiver = AppSharedPreferences.getInstance().getUserId();
		dialog = receive(text);
		dialog.findViewById(R.id.progressButtonShareSave).performClick();
		Activity upload = LaunchApp.follow(started(dialog, FileUploadMyCloudActivity.class.getName()));
		upload.findViewById(R.id.buttonUploadOK).performClick();
		LaunchApp.await(upload::isFinishing);
		// The receiver now owns a cloud record with the shared file's name.
		assertTrue(data("cloud.json").getJSONObject("files").values().stream().anyMatch(file -> ((JSONObject) file).getString("user").equals(receiver)
				&& ((JSONObject) file).getString("name").equals("English Advanced Construction.dwg")));
	}

	@Test
	public void notesComeDownWithTheirPhotoWhenACloudDrawingOpensAndANewOneGoesUpAtSync() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.home(), "noter60", "noter60@example.com", "secret60");
		String id = shareViaCloud(home).getString("id");

		// down: the tap downloads the drawing and its notes (getNotes); the drawing screen fetches the photo by a signed link
		LocalFilesTest.tapRow(cloudList(home), "English Advanced Construction.dwg", false);
		Intent open = started(home, CADFilesActivity.class.getName());
		LaunchApp.follow(open);
		String opened = open.getStringExtra("CADFilePath");
		// The photo note's media path as stored locally; it is joined to the note folder below.
		String photo = CADNoteInfoUtils.getCADFileNoteInfoMediaFile_UploadLocal(opened).get(0).getPath();
		// String concatenation with the note save path gives the picture's file; the wait ends
		// once the drawing screen has fetched it.
		LaunchApp.await(() -> new File(ApplicationStone.getInstance().getCADFileNoteSavePath(opened) + photo).isFile());
		assertEquals(2, CADNoteInfoUtils.getCADNoteInfoListAll(opened).size());
		// The server records the file id under synced once the notes have been fetched.
		assertTrue(data("notes.json").getJSONObject("synced").containsKey(id));

		// up: a new photo note; at the next start the file shows its notes changed (11), and Sync posts it after its photo
		List<CADNoteInfo> notes = CADNoteInfoUtils.getCADNoteInfoListAll(opened);
		// A third note with a two-byte picture, saved into the drawing's note list.
		notes.add(note(opened, "3", new byte[]{1, 2}));
		CADNoteInfoUtils.setCADNoteInfoList(opened, notes);
		// home is replaced by the new start, so the menu strings and rows below come from it.
		ListView list = cloudList(home = LaunchApp.home());
		LaunchApp.await(() -> ((FileModel_NetworkDisk) list.getItemAtPosition(0)).getFileState() == 11);
		LocalFilesTest.tapRow(list, "English Advanced Construction.dwg", true);
		LocalFilesTest.menu(home.getString(R.string.sync));
		// Sync is done when none of the drawing's notes is left modified.
		LaunchApp.await(() -> CADNoteInfoUtils.getCADNoteInfoListAllModified(opened).isEmpty());
		JSONArray posted = data("notes.json").getJSONObject("files").getJSONArray(id);
		// The server now holds three notes; the third carries the new photo's fileKey.
		assertEquals(3, posted.size());
		String key = posted.getJSONObject(2).getJSONObject("content").getJSONArray("content").getJSONObject(0).getString("fileKey");
		assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(new File(LaunchApp.serverData(), "oss/" + key).toPath()));
	}

	@Test
	public void aTextWithoutACodeBetweenTwoMarksIsLeftAndAnUnknownCodeGivesTheShareError() throws Exception {
		LaunchApp.server();
		ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
		// One && mark only, with nothing closing the code.
		clipboard.setPrimaryClip(ClipData.newPlainText("share", "see &&NOSUCH00"));
		Activity home = LaunchApp.home();
		// Three seconds of main looper time let the start run; the text must still be on the
		// clipboard afterwards.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("see &&NOSUCH00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Two marks around a code the server does not know: the lookup fails and the share error
		// toast shows.
		clipboard.setPrimaryClip(ClipData.newPlainText("share", "see &&NOSUCH00&&"));
		LaunchApp.home();
		LaunchApp.await(() -> home.getString(R.string.note_share_error_0201003).equals(ShadowToast.getTextOfLatestToast()));
	}
}
