/*
 * Runs the app under Robolectric from its launcher through the `LaunchApp` helpers. The first test
 * covers the first-start guide: skipping it opens home, each bottom-bar button leaves exactly one
 * tab fragment visible, and a second start skips the guide. The second test puts drawings on
 * shared storage and in the app's work folder before home starts. It then polls the cached drawing
 * list until the scan has filled it.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppBeginnerGuideActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.fragment.FragmentTab0_0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsTheGuideWhoseSkipLeadsHomeWhereTheTabsSwitchAndLaterStartsGoStraightHome() throws Exception {
		// On a first start the launched activity must be the guide, not home.
		Activity guide = LaunchApp.start(8);
		assertTrue(guide instanceof AppBeginnerGuideActivity);

		guide.findViewById(R.id.buttonAppSkip).performClick();
		// The skip button only starts an intent, so `follow` turns that intent into a running
		// activity.
		MainActivityHome home = (MainActivityHome) LaunchApp.follow(shadowOf(guide).getNextStartedActivity());
		// Lets posted work such as fragment transactions run before the tabs are checked.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		FragmentManager fragments = home.getSupportFragmentManager();
		assertTrue(fragments.findFragmentByTag("FragmentTab0").isVisible());
		// The Home tab's first child fragment is its recent-files page.
		Fragment recent = fragments.findFragmentByTag("FragmentTab0").getChildFragmentManager().getFragments().get(0);
		assertTrue(recent instanceof FragmentTab0_0);

		View bottomBar = home.findViewById(R.id.radioGroupBottomBar);
		// Tags and buttons pair by index. The order ends on tab 0, so switching back to the first
		// tab is checked too.
		String[] tags = {"FragmentTab1", "FragmentTab2", "FragmentTab3", "FragmentTab0"};
		int[] buttons = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton0};
		for (int i = 0; i < tags.length; i++) {
			bottomBar.findViewById(buttons[i]).performClick();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			for (String tag : tags) {
				Fragment tab = fragments.findFragmentByTag(tag);
				// Only the clicked tab may be visible; every other tag is unadded or hidden. For
				// example, at i = 0 only `FragmentTab1` passes as visible. The tag is the failure
				// message.
				assertEquals(tag, tag.equals(tags[i]), tab != null && tab.isVisible());
			}
		}

		// the guide has been seen: the next start goes straight home
		assertTrue(LaunchApp.start(8) instanceof MainActivityHome);
	}

	@Test
	public void afterHomeStartsTheDrawingsOfTheAppFolderAndTheStorageAreScannedIntoTheCache() throws Exception {
		File site = new File(ShadowEnvironment.addExternalDir("sdcard"), "Site");
		site.mkdirs();
		// One drawing and one non-drawing in a folder on shared storage, so the scan's filter is
		// tested.
		Files.write(new File(site, "site.dwg").toPath(), DrawingTest.DWG);
		Files.write(new File(site, "notes.txt").toPath(), "notes".getBytes());
		Files.write(new File(ApplicationStone.getInstance().getAppWorkPath(), "own.dwg").toPath(), DrawingTest.DWG);
		LaunchApp.home();
		List<FileModel> cached = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
		// The cache can fill after `home()` returns, so this waits at most 50 × 100 ms.
		for (int i = 0; i < 50 && cached.isEmpty(); i++) {
			Thread.sleep(100);
			cached = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
		}
		List<String> names = new ArrayList<>();
		for (FileModel file : cached) {
			names.add(file.getFileName());
		}
		assertTrue(names.toString(), names.contains("site.dwg") && names.contains("own.dwg") && !names.contains("notes.txt"));
	}
}
