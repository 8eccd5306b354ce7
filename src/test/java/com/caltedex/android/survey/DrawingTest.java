/*
 * Robolectric tests that drive the drawing screen through user-level clicks and then check what
 * the clicks left behind: activity fields, the ApplicationStone and AppSharedPreferences
 * singletons, toasts, dialogs, popups and the intents the screen started. Most tests follow the
 * same path: LaunchApp starts the home screen, drawing writes a small file to external storage,
 * the file is opened as a CADFilesActivity, and settle runs the posted main-thread work. popup and
 * dialog return only the most recently shown window, so each must be read right after the click
 * that shows it. settleTasks is used where work leaves the main thread, such as saving.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.stone.app.ApplicationStone;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AppHelpActivity;
import com.stone.app.ui.activity.AppSettingActivity;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.activity.CADFilesActivity;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each test runs in Robolectric's simulated Android runtime, so clicks, dialogs, popups and
 * started activities are recorded by shadows instead of being shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
	/**
	 * Every test drawing holds exactly these bytes. The save test compares the file on disk with
	 * this array, so saving in place must leave the content byte-for-byte unchanged.
	 */
	static final byte[] DWG = {'A', 'C', '1', '0', '3', '2', 0, 0, 1};

	/** A drawing the test makes on the device's storage. */
	static File drawing(String name) throws Exception {
		// Tests rebuild this same path from the name to compare with m_OpenFilePath_Current, so
		// the directory used here and in the assertions must stay the same.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		// Files.write truncates an existing file, so opening "plan.dwg" again in a later test
		// starts from the same bytes.
		Files.write(file.toPath(), DWG);
		return file;
	}

	static void settle() {
		// Advances the main looper clock by one second and runs every task due in that span. Work
		// posted with a longer delay stays queued and is not seen by the assertions.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Starts the app and opens the drawing as a tap in the Local tab does. */
	static CADFilesActivity open(String name) throws Exception {
		Activity home = LaunchApp.home();
		File file = drawing(name);
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.openFromLocalTab(home, file);
		// Lets the load work posted while opening finish before callers read isloadOk or look for
		// the open-mode dialog.
		settle();
		return cad;
	}

	/** The server's function-point list, naming one point as free. */
	static void freePoint(String code) {
		AppFunctionPoint point = new AppFunctionPoint();
		point.setCodes(code);
		point.setLimitFree(1);
		// Replaces the whole stored function-point list with this single entry, so any point set
		// before is no longer in the list.
		AppSharedPreferences.getInstance().setAppFunctionPoint(Collections.singletonList(point));
	}

	static PopupWindow popup() {
		// Asks the application shadow for the last popup shown anywhere in the app, not just by
		// one activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void newDrawingIsMadeFromTheTemplateAndOpened() throws Exception {
		Activity home = LaunchApp.home();
		// The New button shows a popup whose textViewFileAdd entry starts the drawing screen
		// through an intent that is captured rather than run.
		home.findViewById(R.id.viewMiddleNew).performClick();
		popup().getContentView().findViewById(R.id.textViewFileAdd).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.follow(intent);
		File made = new File(ApplicationStone.getInstance().getAppSystemPath(), ApplicationStone.NEW_DWG_CREATE);
		// The template copy is written to the app's system path under NEW_DWG_CREATE and must hold
		// exactly the bytes of that string.
		assertArrayEquals(Files.readAllBytes(made.toPath()), "AC1018".getBytes());
		assertEquals(made.getPath(), new File(cad.m_OpenFilePath_Current).getPath());
		assertTrue(cad.isloadOk);
		// The isNewFile flag is what later makes Save behave as Save As for such a drawing (see
		// the last test).
		assertTrue(intent.getBooleanExtra("isNewFile", false));
	}

	@Test
	public void drawingTappedInTheLocalListOpensAndJoinsRecent() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		File file = new File(Environment.getExternalStorageDirectory(), "plan.dwg");
		assertTrue(cad.isloadOk);
		assertEquals(file.getPath(), cad.m_OpenFilePath_Current);
		// A recent entry is the file path, then "_##", then a source tag. Opening from the Local
		// tab tags it "local", and the test expects the entry at index 0.
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).startsWith(file.getPath() + "_##"));
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).endsWith("_##local"));
	}

	@Test
	public void vipTipsOfferASignedOutUserLoginAndVipDetailsAndClose() throws Exception {
		CADFilesActivity cad = open("tips.dwg");
		View tips = cad.findViewById(R.id.viewRegisterVipTips);
		// The tips bar is visible here because no account is signed in when the test starts.
		assertEquals(View.VISIBLE, tips.getVisibility());
		// Compares class names of the activity that LaunchApp.open returns after clicking each
		// button, so each button must start that screen.
		assertEquals(AccountProductShowActivity.class.getName(), LaunchApp.open(cad, R.id.textViewSeeDetailed).getClass().getName());
		assertEquals(AccountLoginActivity.class.getName(), LaunchApp.open(cad, R.id.buttonLoginRegister).getClass().getName());
		cad.findViewById(R.id.imageViewVipTipsClose).performClick();
		assertEquals(View.GONE, tips.getVisibility());
	}

	@Test
	public void drawingSentByAnotherAppOpensAndJoinsRecent() throws Exception {
		Activity home = LaunchApp.home();
		File file = drawing("sent.dwg");
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/acad");
		// Resolves which activity handles ACTION_VIEW for the "application/acad" type and sets it
		// as the explicit component, so LaunchApp.follow starts the same screen that another app's
		// request would reach.
		view.setComponent(home.getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.follow(view);
		assertTrue(cad.isloadOk);
		assertEquals(file.getPath(), cad.m_OpenFilePath_Current);
		// A drawing opened by an outside intent is recorded with the "other" source tag instead of
		// "local".
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).endsWith("_##other"));
	}

	/** Lets background tasks end and their results reach the main thread. */
	static void settleTasks() throws Exception {
		// Ten rounds of a 50 ms real sleep followed by a looper idle gives background threads
		// about half a second of wall time to post their results. A task slower than that leaves
		// its result unseen.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			settle();
		}
	}

	static Dialog dialog() {
		// Returns the latest dialog of any kind, including alert dialogs, so it changes with every
		// dialog shown.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void saveWritesTheDrawingAndSaveAsWritesANewFileThatJoinsRecent() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		File file = new File(Environment.getExternalStorageDirectory(), "plan.dwg");
		cad.findViewById(R.id.viewTopSave).performClick();
		// Item 0 of the save choice list saves over the open file.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settleTasks();
		assertEquals(cad.getString(R.string.toast_savesuccess), ShadowToast.getTextOfLatestToast());
		// Saving in place must keep the file content equal to what the test wrote.
		assertArrayEquals(DWG, Files.readAllBytes(file.toPath()));

		cad.findViewById(R.id.viewTopSave).performClick();
		// Item 1 is Save As. It does not save directly but starts the folder screen with
		// fileOperateType "save".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent intent = shadowOf(cad).getNextStartedActivity();
		assertEquals("save", intent.getStringExtra("fileOperateType"));
		Activity move = LaunchApp.follow(intent);
		move.findViewById(R.id.buttonMoveOK).performClick();
		((EditText) dialog().findViewById(R.id.editTextSaveName)).setText("copy");
		dialog().findViewById(R.id.buttonDialogSaveOK).performClick();
		settleTasks();
		// Hands the folder screen's result code and data back to the drawing screen as if that
		// screen had finished, which is what switches the open path to the new file.
		shadowOf(cad).receiveResult(intent, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
		File copy = new File(Environment.getExternalStorageDirectory(), "copy.dwg");
		assertArrayEquals(DWG, Files.readAllBytes(copy.toPath()));
		assertEquals(copy.getPath(), cad.m_OpenFilePath_Current);
		assertTrue(ApplicationStone.getInstance().getRecentOpenFile().get(0).startsWith(copy.getPath() + "_##"));
	}

	static View popupView(int id) {
		// Finds a view inside the latest popup, so the popup must be shown by the click just
		// before.
		return popup().getContentView().findViewById(id);
	}

	@Test
	public void openModeChosenOnOpeningIsKeptAndTheMenusShowTheLayerAndLayoutLists() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		((CheckBox) dialog().findViewById(R.id.checkBoxShowAgain)).setChecked(true);
		dialog().findViewById(R.id.buttonOpenMode0).performClick();
		assertEquals(0, AppSharedPreferences.getInstance().getOpenFileMode());
		assertTrue(AppSharedPreferences.getInstance().getOpenFileModeDialog());
		// Mode 0 hides the Save button. Switching to edit mode from the menu sets m_OpenMode to 1
		// and shows it again.
		assertEquals(View.GONE, cad.findViewById(R.id.viewTopSave).getVisibility());

		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popupView(R.id.textViewMenusOpenModeEdit).performClick();
		assertEquals(1, cad.m_OpenMode);
		assertEquals(View.VISIBLE, cad.findViewById(R.id.viewTopSave).getVisibility());

		cad.findViewById(R.id.imageButtonCmd_layer).performClick();
		assertEquals(View.VISIBLE, cad.findViewById(R.id.cmdTableLayerItem).getVisibility());
		// the engine stand-in reads no drawing model, so it names no layers or layouts
		assertEquals(0, ((ListView) cad.findViewById(R.id.listViewLayer)).getAdapter().getCount());
		cad.findViewById(R.id.imageButtonCmd_layout).performClick();
		// The layer and layout panels replace each other: showing the layout list hides the layer
		// list.
		assertEquals(View.GONE, cad.findViewById(R.id.cmdTableLayerItem).getVisibility());
		assertEquals(View.VISIBLE, cad.findViewById(R.id.cmdTableLayoutItem).getVisibility());
	}

	static View barItem(RecyclerView bar, int position) {
		// Creates and binds a holder directly with view type 0 instead of reading laid-out
		// children. The adapter attaches its click listeners while binding, so they work without a
		// layout pass.
		RecyclerView.ViewHolder holder = bar.getAdapter().createViewHolder(bar, 0);
		bar.getAdapter().bindViewHolder(holder, position);
		return holder.itemView;
	}

	@Test
	public void aToolRunJoinsTheQuickCommandBarWhereItRunsAgainAndIsPinned() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		cad.findViewById(R.id.imageButtonCmd_measure).performClick();
		// Running the length measure is what makes the quick command bar visible with CMD_MEASURE
		// in it.
		cad.findViewById(R.id.buttonCmd_Measure_lenth).performClick();
		RecyclerView bar = cad.findViewById(R.id.quickCommendRecyclerView);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// A long click on bar position 1 pins the command, so it is stored first in the permanent
		// list read back with key 0.
		barItem(bar, 1).performLongClick();
		assertEquals("CMD_MEASURE", AppSharedPreferences.getInstance().getQuickCommendList_Permanent(0, cad).get(0).getCommendKey());
		// The last position the adapter allows, Max_Count - 1, is expected to run the same command
		// again. The history then holds two CMD_MEASURE lines, each ending in a newline.
		barItem(bar, QuickCommendAdapter.Max_Count - 1).performClick();
		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popupView(R.id.textViewMenusHistory).performClick();
		assertEquals("CMD_MEASURE\nCMD_MEASURE\n", shadowOf(cad).getNextStartedActivity().getStringExtra("HistoryMessage"));
	}

	@Test
	public void topMenuOpensHistoryHelpAndFileInfo() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		cad.findViewById(R.id.imageButtonCmd_measure).performClick();
		// Running the area measure adds one line, CMD_AREA, to the history shown by the history
		// screen.
		cad.findViewById(R.id.buttonCmd_Measure_area).performClick();
		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popupView(R.id.textViewMenusHistory).performClick();
		Activity history = LaunchApp.follow(shadowOf(cad).getNextStartedActivity());
		assertEquals("CMD_AREA\n", ((TextView) history.findViewById(R.id.textViewHistory)).getText().toString());
		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popupView(R.id.textViewMenusHelp).performClick();
		Intent help = shadowOf(cad).getNextStartedActivity();
		assertEquals(AppHelpActivity.class.getName(), help.getComponent().getClassName());
		// The help screen gets the page to show as the CAD_Help_Help string in the htmlpath extra.
		assertEquals(cad.getString(R.string.CAD_Help_Help), help.getStringExtra("htmlpath"));
		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popupView(R.id.textViewMenusFileInfo).performClick();
		Intent info = shadowOf(cad).getNextStartedActivity();
		assertEquals(cad.m_OpenFilePath_Current, info.getStringExtra(FileDetailActivity.EXTRA_FILE_DETAIL_PATH));
		assertEquals(FileDetailActivity.class.getName(), LaunchApp.follow(info).getClass().getName());
	}

	@Test
	public void measuringShowsItsPanelAndRecordsAreRenamedDeletedAndSentAsText() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		cad.findViewById(R.id.imageButtonCmd_measure).performClick();
		cad.findViewById(R.id.buttonCmd_Measure_lenth).performClick();
		assertNotNull(cad.findViewById(R.id.textViewInputMeasureLength));
		cad.findViewById(R.id.imageButtonInputPanel_Cancel).performClick();
		// The input panel's view is removed on cancel, not just hidden, so findViewById returns
		// null.
		assertEquals(null, cad.findViewById(R.id.textViewInputMeasureLength));

		List<CADMeasureRecord> records = new ArrayList<>();
		for (String name : new String[]{"a", "b"}) {
			CADMeasureRecord record = new CADMeasureRecord();
			record.setName(name);
			record.setContent("L=12.5");
			records.add(record);
		}
		AppSharedPreferences.getInstance().setCADMeasureRecordList(records);
		// Unlocking the measure-result point lets the record list open without the account gate
		// shown in the gate test.
		freePoint("mcv_drawing_measure_result");
		cad.findViewById(R.id.buttonCmd_Measure_record).performClick();
		ListView list = cad.findViewById(R.id.listViewDataShow);
		assertEquals(2, list.getAdapter().getCount());
		// Clicking row 0 opens a rename dialog. Renaming record "a" to "wall" and then deleting
		// row 1 ("b") leaves exactly one stored record.
		list.performItemClick(null, 0, 0);
		((EditText) dialog().findViewById(R.id.editTextDialogValue)).setText("wall");
		dialog().findViewById(R.id.buttonDialogOK).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.imageViewDelete).performClick();
		records = AppSharedPreferences.getInstance().getCADMeasureRecordList();
		assertEquals(1, records.size());
		assertEquals("wall", records.get(0).getName());
		cad.findViewById(R.id.imageButtonRecordShare).performClick();
		// The started activity is a chooser whose EXTRA_INTENT holds the send intent. Its text has
		// one "name: content" line per record.
		Intent send = shadowOf(cad).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("wall: L=12.5\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void measureScalesAreAddedChosenPerFileAndDeleted() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		cad.findViewById(R.id.imageButtonCmd_measure).performClick();
		cad.findViewById(R.id.buttonCmd_Measure_scale).performClick();
		ListView list = (ListView) popupView(R.id.appDataShow_ListView);
		// The scale list starts with three built-in scales.
		assertEquals(3, list.getAdapter().getCount());
		popupView(R.id.imageButtonScaleAdd).performClick();
		((EditText) dialog().findViewById(R.id.editTextDialogValue1)).setText("1");
		// An empty or non-numeric denominator must be rejected with the format toast while the
		// dialog stays open for another try.
		for (String fm : new String[]{"", "abc"}) {
			((EditText) dialog().findViewById(R.id.editTextDialogValue2)).setText(fm);
			dialog().findViewById(R.id.buttonDialogOK).performClick();
			assertEquals(cad.getString(R.string.cad_cmd_measure_scale_error_format), ShadowToast.getTextOfLatestToast());
			assertTrue(dialog().isShowing());
		}
		((EditText) dialog().findViewById(R.id.editTextDialogValue2)).setText("200");
		dialog().findViewById(R.id.buttonDialogOK).performClick();
		// Numerator 1 and denominator 200 add a fourth row, kept in the separate list of added
		// scales.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(1, ApplicationStone.getInstance().getMeasureScaleListAdd().size());
		list.performItemClick(null, 3, 3);
		// Choosing row 3 makes the new scale the default only for this file's path, so its
		// denominator reads back as 200.
		assertEquals(200d, ApplicationStone.getInstance().getMeasureScaleDefault(cad.m_OpenFilePath_Current).getScaleFM(), 0);

		cad.findViewById(R.id.buttonCmd_Measure_scale).performClick();
		list = (ListView) popupView(R.id.appDataShow_ListView);
		// Deleting row 1 removes the built-in 1:50 scale, leaving 3 scales and recording 1:50 as
		// the first deleted entry.
		list.getAdapter().getView(1, null, list).findViewById(R.id.imageViewDelete).performClick();
		assertEquals(3, ApplicationStone.getInstance().getMeasureScaleList().size());
		assertEquals("1:50", ApplicationStone.getInstance().getMeasureScaleListDelete().get(0).getName());
	}

	@Test
	public void blockCountOpensItsPopupOnTheRunningCommand() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		cad.findViewById(R.id.imageButtonCmd_ToolBox).performClick();
		cad.findViewById(R.id.buttonCmd_Edit_vip_BlockCount).performClick();
		assertTrue(popup().isShowing());
		assertNotNull(popupView(R.id.textViewBlockResult));
		// The popup must be shown and the block-count helper must also report itself as showing.
		assertTrue(cad.mPopupWindowsCAD_BlockCount.isShowNow());
	}

	@Test
	public void findAndReplaceAndMeasureRecordsWithoutAPaidAccountShowTheirGate() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		// The open-mode dialog shown on opening is kept so the next checks can tell that a new
		// gate dialog appeared.
		Dialog openMode = dialog();
		cad.findViewById(R.id.imageButtonCmd_ToolBox).performClick();
		// with no function-point list, bookmarks are offered only in Chinese
		assertEquals(View.GONE, cad.findViewById(R.id.viewShowCmd_View_Tag).getVisibility());
		cad.findViewById(R.id.buttonCmd_find_replace).performClick();
		// With no paid account, find-and-replace shows a new dialog whose second button offers
		// login instead of opening the search.
		assertTrue(dialog() != openMode && dialog().isShowing());
		assertEquals(cad.getString(R.string.account_login), ((TextView) dialog().findViewById(R.id.dialog_button2)).getText().toString());
		// The stored search text stays empty because the search was never run.
		assertEquals("", AppSharedPreferences.getInstance().getCADFindInputValue());
		Dialog find = dialog();
		cad.findViewById(R.id.imageButtonCmd_measure).performClick();
		cad.findViewById(R.id.buttonCmd_Measure_record).performClick();
		assertTrue(dialog() != find && dialog().isShowing());
		// The measure-record button shows its own gate dialog, and the record panel stays hidden.
		assertEquals(View.GONE, cad.findViewById(R.id.cad_ViewMeasureRecord).getVisibility());
	}

	@Test
	public void viewTagsAreAddedAndDeletedPerFile() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		// Unlocking the bookmark point makes the view-tag button visible, which it is not in the
		// gate test.
		freePoint("mcv_drawing_bookmark");
		cad.findViewById(R.id.imageButtonCmd_ToolBox).performClick();
		assertEquals(View.VISIBLE, cad.findViewById(R.id.viewShowCmd_View_Tag).getVisibility());
		cad.findViewById(R.id.buttonCmd_View_Tag).performClick();
		cad.findViewById(R.id.buttonViewTagItemAdd).performClick();
		((EditText) cad.findViewById(R.id.editTextViewTagName)).setText("north");
		cad.findViewById(R.id.buttonViewTagAddOK).performClick();
		// Tags are stored per file path, so they are read back with the open drawing's path.
		assertEquals("north", AppSharedPreferences.getInstance().getCADViewTagList(cad.m_OpenFilePath_Current).get(0).getVarName());
		ListView list = cad.findViewById(R.id.listViewViewTag);
		assertEquals(1, list.getAdapter().getCount());
		// Calls the long-click listener directly with a null view. Deleting the only tag empties
		// the stored list for this path.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertTrue(AppSharedPreferences.getInstance().getCADViewTagList(cad.m_OpenFilePath_Current).isEmpty());
	}

	@Test
	public void inViewerSettingsOpenInScreenModeWhereTheDimensionStyleShowsItsGate() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popupView(R.id.textViewMenusSetting).performClick();
		Intent intent = shadowOf(cad).getNextStartedActivity();
		// Settings opened from the drawing screen are flagged as screen mode, and the intent is
		// expected to carry open mode 1.
		assertTrue(intent.getBooleanExtra(AppSettingActivity.EXTRA_SCREEN_MODE, false));
		assertEquals(1, intent.getIntExtra(AppSettingActivity.EXTRA_OPEN_MODE, -1));
		Activity settings = LaunchApp.follow(intent);
		settings.findViewById(R.id.viewDimensionStyle).performClick();
		// Without an account, the dimension-style entry shows the login gate dialog.
		assertEquals(cad.getString(R.string.account_login), ((TextView) dialog().findViewById(R.id.dialog_button2)).getText().toString());
	}

	@Test
	public void aMissingFileClosesTheScreenAndANewDrawingIsOnlySavedAs() throws Exception {
		Activity home = LaunchApp.home();
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "gone.dwg")), "application/acad");
		// The class name is set directly because gone.dwg is never written, so the open must fail
		// inside the drawing screen.
		view.setClassName(home, CADFilesActivity.class.getName());
		CADFilesActivity gone = (CADFilesActivity) LaunchApp.follow(view);
		// A missing file finishes the screen at once and shows the not-exist toast.
		assertTrue(gone.isFinishing());
		assertEquals(gone.getString(R.string.cad_file_notexist), ShadowToast.getTextOfLatestToast());

		home.findViewById(R.id.viewMiddleNew).performClick();
		popup().getContentView().findViewById(R.id.textViewFileAdd).performClick();
		CADFilesActivity cad = (CADFilesActivity) LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		for (String recent : ApplicationStone.getInstance().getRecentOpenFile()) {
			// A newly made drawing must not be added to the recent list, so no entry may start
			// with its path.
			assertFalse(recent.startsWith(cad.m_OpenFilePath_Current));
		}
		cad.findViewById(R.id.viewTopSave).performClick();
		// For a new drawing, Save skips the save choice list and starts the Save As folder screen
		// at once, passing the current path as the first entry of filePathArray.
		Intent intent = shadowOf(cad).getNextStartedActivity();
		assertEquals("save", intent.getStringExtra("fileOperateType"));
		assertEquals(cad.m_OpenFilePath_Current, intent.getStringArrayExtra("filePathArray")[0]);
	}
}
