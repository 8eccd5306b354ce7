package com.caltedex.android.survey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.MainActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
	static final byte[] DWG = {'A', 'C', '1', '0', '3', '2', 0, 0, 1};

	/** A drawing the test makes on the device's storage. */
	static File drawing(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		Files.write(file.toPath(), DWG);
		return file;
	}

	static void settle() {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Starts the app and opens the drawing as a tap in the Local tab does. */
	static CADFilesActivity open(String name) throws Exception {
		Activity home = LaunchApp.home();
		File file = drawing(name);
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
		for (int i = 0; i < 5; i++) {
			Thread.sleep(100);
			settle();
		}
		Fragment tab = ((MainActivityHome) home).getSupportFragmentManager().findFragmentByTag("FragmentTab1");
		ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
		int position = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof FileModel && name.equals(((FileModel) item).getFileName())) {
				position = i;
			}
		}
		assertTrue("the file is listed", position >= 0);
		list.performItemClick(list.getChildAt(position), position, position);
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		settle();
		return cad;
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void newDrawingIsMadeFromTheTemplateAndOpened() throws Exception {
		Activity home = LaunchApp.home();
		home.findViewById(R.id.viewMiddleNew).performClick();
		popup().getContentView().findViewById(R.id.textViewFileAdd).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.follow(intent);
		File made = new File(ApplicationStone.getInstance().getAppSystemPath(), ApplicationStone.NEW_DWG_CREATE);
		assertArrayEquals(Files.readAllBytes(made.toPath()), "AC1018".getBytes());
		assertEquals(made.getPath(), new File(cad.m_OpenFilePath_Current).getPath());
		assertTrue(cad.isloadOk);
		assertTrue(intent.getBooleanExtra("isNewFile", false));
	}

	@Test
	public void drawingTappedInTheLocalListOpensAndJoinsRecent() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		File file = new File(Environment.getExternalStorageDirectory(), "plan.dwg");
		assertTrue(cad.isloadOk);
		assertEquals(file.getPath(), cad.m_OpenFilePath_Current);
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).startsWith(file.getPath() + "_##"));
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).endsWith("_##local"));
	}

	@Test
	public void drawingSentByAnotherAppOpensAndJoinsRecent() throws Exception {
		Activity home = LaunchApp.home();
		File file = drawing("sent.dwg");
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/acad");
		view.setComponent(home.getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.follow(view);
		assertTrue(cad.isloadOk);
		assertEquals(file.getPath(), cad.m_OpenFilePath_Current);
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).endsWith("_##other"));
	}

	/** Lets background tasks end and their results reach the main thread. */
	static void settleTasks() throws Exception {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			settle();
		}
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void saveWritesTheDrawingAndSaveAsWritesANewFileThatJoinsRecent() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		File file = new File(Environment.getExternalStorageDirectory(), "plan.dwg");
		cad.findViewById(R.id.viewTopSave).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settleTasks();
		assertEquals(cad.getString(R.string.toast_savesuccess), ShadowToast.getTextOfLatestToast());
		assertArrayEquals(DWG, Files.readAllBytes(file.toPath()));

		cad.findViewById(R.id.viewTopSave).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent intent = shadowOf(cad).getNextStartedActivity();
		assertEquals("save", intent.getStringExtra("fileOperateType"));
		Activity move = LaunchApp.follow(intent);
		move.findViewById(R.id.buttonMoveOK).performClick();
		((EditText) dialog().findViewById(R.id.editTextSaveName)).setText("copy");
		dialog().findViewById(R.id.buttonDialogSaveOK).performClick();
		settleTasks();
		shadowOf(cad).receiveResult(intent, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
		File copy = new File(Environment.getExternalStorageDirectory(), "copy.dwg");
		assertArrayEquals(DWG, Files.readAllBytes(copy.toPath()));
		assertEquals(copy.getPath(), cad.m_OpenFilePath_Current);
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).startsWith(copy.getPath() + "_##"));
	}
}
