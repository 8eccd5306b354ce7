package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocalFilesTest {

	/** Lets the worker threads finish and the main looper run what they posted. */
	static void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
	}

	/** Taps the row showing text in the latest menu dialog's list. */
	static void menu(String text) throws Exception {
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

	static void tapRow(ListView list, String text, boolean longPress) {
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (contains(row, text)) {
				if (longPress) {
					list.getOnItemLongClickListener().onItemLongClick(list, row, i, i);
				} else {
					list.performItemClick(row, i, i);
				}
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static boolean contains(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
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

	@Test
	public void j20RecentListsTheSampleAndItsMenuClearsAndFavourites() throws Exception {
		Activity home = LaunchApp.home();
		settle();
		List<FileModel> recent = ApplicationStone.getInstance().getRecentOpenFileModels();
		assertEquals(1, recent.size());
		String sample = recent.get(0).getFilePath();
		assertTrue(new File(sample).isFile());
		ListView list = home.findViewById(R.id.appDataShow_ListView);
		tapRow(list, "English Advanced Construction.dwg", true);
		menu(home.getString(R.string.favorite));
		assertTrue(ApplicationStone.getInstance().checkFavoriteFile(sample));
		tapRow(list, "English Advanced Construction.dwg", true);
		menu(home.getString(R.string.clear));
		ok();
		settle();
		assertEquals(0, ApplicationStone.getInstance().getRecentOpenFileModels().size());
	}
}
