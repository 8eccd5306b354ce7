package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileModel_NetworkDisk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** MyCloud (issue 14: J52-J58, J61-J64), from the start against the server replacement, logged in with a new account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class CloudTest {

	/** The Cloud tab of home, once its list is loaded. */
	static Fragment cloudTab(Activity home) throws Exception {
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2).performClick();
		LaunchApp.await(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab2") != null);
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab2");
	}

	/** The rows of the Cloud tab's list. */
	static List<FileModel_NetworkDisk> rows(Fragment tab) {
		ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
		List<FileModel_NetworkDisk> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((FileModel_NetworkDisk) list.getItemAtPosition(i));
		}
		return rows;
	}

	static String names(Fragment tab) {
		StringBuilder names = new StringBuilder();
		for (FileModel_NetworkDisk row : rows(tab)) {
			names.append(names.length() == 0 ? "" : ",").append(row.getFileName()).append(row.isDir() ? "/" : ":" + row.getFileState());
		}
		return names.toString();
	}

	/** Makes a folder in the user's cloud through the app's own call; returns its id. */
	static String folder(String parentId, String name) throws Exception {
		String[] answer = new String[1];
		BaseAPI.getFolderNew(parentId, name, name, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				answer[0] = result;
			}
		});
		LaunchApp.await(() -> answer[0] != null);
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
		return JSON.parseObject(JSON.parseObject(answer[0]).getString("rs"));
	}

	@Test
	public void theCloudTabAsksToLogInThenListsFoldersAndFilesWithTheirPathAndState() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.agreedHome();
		// J52 logged out: the login prompt
		Fragment tab = cloudTab(home);
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.nodata_tipsview).getVisibility());

		LaunchApp.signUp(home, "cloud52", "13905200052", "secret52");
		String plans = folder("0", "Plans");
		upload("0", DrawingTest.drawing("site.dwg"));
		upload(plans, DrawingTest.drawing("inner.dwg"));
		// the next start lists them
		tab = cloudTab(LaunchApp.home());
		Fragment shown = tab;
		LaunchApp.await(() -> names(shown).equals("Plans/,site.dwg:0"));

		// into the folder: its files, and the path Cloud > Plans
		ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
		list.performItemClick(list.getChildAt(0), 0, 0);
		LaunchApp.await(() -> names(shown).equals("inner.dwg:0"));
		RecyclerView path = tab.getView().findViewById(R.id.RecyclerViewFilePath);
		assertEquals(2, path.getAdapter().getItemCount());
	}
}
