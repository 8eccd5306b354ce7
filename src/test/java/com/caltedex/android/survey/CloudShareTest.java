package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Shares and cloud notes of MyCloud (issue 14: J26, J59, J15, J60), from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudShareTest {
	static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3};

	/** A store of the server replacement's data folder. */
	static JSONObject data(String name) throws Exception {
		return JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), name).toPath()));
	}

	/**
	 * J26: the sample drawing of Recent gets a text note and a photo note, then its menu's Share offers the cloud, whose
	 * upload screen (the user logged in) puts it into the cloud's root with its notes. Returns its cloud record.
	 */
	static JSONObject shareViaCloud(Activity home) throws Exception {
		String sample = ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath();
		File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
		Files.write(photo.toPath(), PHOTO);
		CADNoteInfo text = new CADNoteInfo();
		text.setLocalId("1");
		text.setState(1);
		text.setContent("{\"content\":\"check the wall\"}");
		CADNoteInfo media = new CADNoteInfo();
		media.setLocalId("2");
		media.setState(1);
		CADNoteInfoChildFile file = CADNoteInfoUtils.getCADNoteInfoFileModelAdd(sample, photo.getPath());
		media.setContent("{\"content\":[" + JSON.toJSONString(file) + "]}");
		CADNoteInfoUtils.setCADNoteInfoList(sample, Arrays.asList(text, media));

		LocalFilesTest.tapRow(home.findViewById(R.id.appDataShow_ListView), "English Advanced Construction.dwg", true);
		LocalFilesTest.menu(home.getString(R.string.share));
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogNoteShareDone).performClick();
		Activity upload = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		String userId = AppSharedPreferences.getInstance().getUserId();
		LaunchApp.await(() -> AppOSSConfig.getAppOSSConfig() != null && AppOSSConfig.getAppOSSConfig().getUploadDir().contains(userId));
		upload.findViewById(R.id.buttonUploadOK).performClick();
		LaunchApp.await(upload::isFinishing);
		for (Object record : data("cloud.json").getJSONObject("files").values()) {
			if (((JSONObject) record).getString("user").equals(userId)) {
				return (JSONObject) record;
			}
		}
		throw new AssertionError("nothing uploaded");
	}

	@Test
	public void j26ADrawingWithNotesSharedViaTheCloudIsUploadedWithItsNotesAndTheirMedia() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.home(), "sharer26", "sharer26@example.com", "secret26");
		JSONObject record = shareViaCloud(home);
		assertEquals("English Advanced Construction.dwg", record.getString("name"));
		assertEquals(2, record.getIntValue("noteCount"));
		JSONArray notes = data("notes.json").getJSONObject("files").getJSONArray(record.getString("id"));
		assertEquals("check the wall", notes.getJSONObject(0).getJSONObject("content").getString("content"));
		String key = notes.getJSONObject(1).getJSONObject("content").getJSONArray("content").getJSONObject(0).getString("fileKey");
		assertArrayEquals(PHOTO, Files.readAllBytes(new File(LaunchApp.serverData(), "oss/" + key).toPath()));
	}
}
