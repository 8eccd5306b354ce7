/*
 * Robolectric tests that work the drawing screen through its own views and check what reaches the
 * native engine and the files. open() writes a small drawing and launches CADFilesActivity the way
 * a file list does. popup(), choose() and export() reach the latest popup window or dialog.
 * engineLog() gathers the jni_ log files that record what the app handed the engine, and
 * assertions search them for exact option strings. Which tools open without an account depends on
 * the function-point list held in AppSharedPreferences, so each test stores that list before it
 * uses the tool.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.ImagePreviewActivity;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Clicks, popups, dialogs, toasts and started activities are all inspected through Robolectric
 * shadows, not on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingToolsTest {

	/** Starts the app, stores the server's function-point list if given, and opens a drawing the test writes, as a
	 * file list does (here one fetched from the cloud). */
	static CADFilesActivity open(String name, AppFunctionPoint... points) throws Exception {
		// The home screen is started before anything else, so the preferences below are written
		// into a running app.
		Activity home = LaunchApp.home();
		// Points are stored only when some are given; with none, the stored list stays as the
		// start left it, and the PDF test relies on that to see the gate.
		if (points.length > 0) {
			AppSharedPreferences.getInstance().setAppFunctionPoint(Arrays.asList(points));
		}
		File file = new File(Environment.getExternalStorageDirectory(), name);
		// Writes nine fixed bytes so the path exists before the drawing screen receives it.
		Files.write(file.toPath(), new byte[]{'A', 'C', '1', '0', '3', '2', 0, 0, 1});
		// CADFilePath and CADFileFrom are the extras a file list passes; "cloud" selects the cloud
		// source.
		Intent intent = new Intent(home, CADFilesActivity.class).putExtra("CADFilePath", file.getPath()).putExtra("CADFileFrom", "cloud");
		return (CADFilesActivity) LaunchApp.follow(intent);
	}

	static View popup() {
		// Always the most recent popup window of the application, so call this only right after
		// the click that opened the wanted popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Picks a row of the single-choice popup that the clicked setting opens. */
	static void choose(View setting, int row) {
		setting.performClick();
		// The list lives in the popup that the click above just opened, which is why the click
		// must come first.
		ListView list = popup().findViewById(R.id.listViewDataShow);
		// performItemClick needs a row view, so the adapter builds one with no recycled view;
		// position and id are both the row index.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Top menu, then Export, then the image or PDF button of the export dialog. */
	static void export(CADFilesActivity cad, int button) {
		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popup().findViewById(R.id.textViewMenusFileExport).performClick();
		// The latest dialog is the export dialog that the menu item opened; button is
		// dialog_button_Image or dialog_button_PDF.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** What the engine stand-in has been handed (its log: commands, onText). */
	static String engineLog() throws Exception {
		StringBuilder text = new StringBuilder();
		// Every file in the crash-log folder whose name starts with jni_ is appended in listFiles
		// order, which is unspecified; callers only use contains(), so order does not matter.
		for (File f : new File(ApplicationStone.getInstance().getAppCrashLogPath()).listFiles()) {
			if (f.getName().startsWith("jni_")) {
				text.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			}
		}
		return text.toString();
	}

	/**
	 * Options are checked by tracing rows to engine arguments: format row 2 yields plan.png and
	 * depth row 2 yields colorDepth="2".
	 */
	@Test
	public void exportImageRefusesAnExistingNameAndHandsTheChosenOptionsToTheEngine() throws Exception {
		CADFilesActivity cad = open("plan.dwg");
		String folder = ApplicationStone.getInstance().getAppExportPath();
		// A plan.bmp already in the export folder makes the default name and format clash, so the
		// first save must stop with the file-exists toast.
		Files.write(new File(folder, "plan.bmp").toPath(), new byte[]{1});
		export(cad, R.id.dialog_button_Image);
		View view = popup();
		// The export popup defaults to the app's export folder and the drawing's name without
		// extension: plan.dwg gives "plan".
		assertEquals(folder, ((TextView) view.findViewById(R.id.textViewImage_FilePath)).getText().toString());
		assertEquals("plan", ((EditText) view.findViewById(R.id.editTextImage_FileName)).getText().toString());

		view.findViewById(R.id.buttonSaveImage).performClick();
		assertEquals(cad.getString(R.string.toast_fileexist), ShadowToast.getTextOfLatestToast());

		// Format row 2 changes the extension to .png, so the name no longer clashes and the second
		// save goes through.
		choose(view.findViewById(R.id.textViewImage_StorageFormat), 2);
		choose(view.findViewById(R.id.textViewImage_Depth), 2);
		view.findViewById(R.id.buttonSaveImage).performClick();
		// The save is finished through the main looper; idling for a second lets the engine call
		// and its result toast run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		String log = engineLog();
		// The log is the assertion message, so a failure shows everything the engine was handed.
		assertTrue(log, log.contains("fileName=\"" + folder + "/plan.png\" colorDepth=\"2\""));
		// the stand-in runs no export: the app reports the failure and no file is made
		assertEquals(cad.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
		// Only the export folder is checked; no plan.png appears there.
		assertFalse(new File(folder, "plan.png").exists());
	}

	@Test
	public void exportPdfShowsTheGateWithoutAccountAndOnceFreeHandsPageOptionsToTheEngine() throws Exception {
		CADFilesActivity cad = open("site.dwg");
		export(cad, R.id.dialog_button_PDF);
		// Without an account, PDF export opens a gate dialog rather than the options popup.
		Dialog gate = ShadowDialog.getLatestDialog();
		assertTrue(gate.isShowing());
		assertNotNull(gate.findViewById(R.id.dialog_button1));

		// once the server's function-point list has PDF export as a free tool, it opens
		AppFunctionPoint free = new AppFunctionPoint();
		free.setCodes("mcv_drawing_export_pdf");
		free.setLimitFree(1);
		AppSharedPreferences.getInstance().setAppFunctionPoint(Collections.singletonList(free));
		// The same open screen now shows the options popup, so the function-point list is read at
		// each export click, not once when the drawing opens.
		export(cad, R.id.dialog_button_PDF);
		View view = popup();
		assertNotNull(view.findViewById(R.id.buttonSavePDF));
		// Page size row 1, direction row 1, color row 2 and range row 1 become paperSize="A3",
		// portrait="false", colorMode="2" and selectType="1" in the engine call below.
		choose(view.findViewById(R.id.textViewPDF_PageSize), 1);
		choose(view.findViewById(R.id.textViewPDF_PageDirection), 1);
		choose(view.findViewById(R.id.textViewPDF_Color), 2);
		choose(view.findViewById(R.id.textViewPDF_Range), 1);
		view.findViewById(R.id.buttonSavePDF).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		String folder = ApplicationStone.getInstance().getAppExportPath();
		String log = engineLog();
		assertTrue(log, log.contains("fileName=\"" + folder + "/site.pdf\" paperSize=\"A3\" portrait=\"false\" colorMode=\"2\" selectType=\"1\""));
		assertFalse(new File(folder, "site.pdf").exists());
	}

	@Test
	public void ownershipTableLoadsAPickedWorkbookFindsAValueAndHandsItToTheDrawing() throws Exception {
		// the server's function-point list has the ownership table as a free tool
		AppFunctionPoint free = new AppFunctionPoint();
		free.setCodes("mcv_drawing_survey_relation");
		free.setLimitFree(1);
		// The free point goes to open(), so it is stored before the drawing screen starts.
		CADFilesActivity cad = open("survey.dwg", free);
		File book = new File(Environment.getExternalStorageDirectory(), "owners.xlsx");
		// Builds a spreadsheet with a header row and two data rows, with parcel in column 0 and
		// owner in column 1.
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(book)) {
			Sheet sheet = wb.createSheet();
			String[][] rows = {{"Parcel", "Owner"}, {"P7", "Anna Berg"}, {"P8", "Jon Lund"}};
			for (int r = 0; r < rows.length; r++) {
				sheet.createRow(r).createCell(0).setCellValue(rows[r][0]);
				sheet.getRow(r).createCell(1).setCellValue(rows[r][1]);
			}
			wb.write(out);
		}
		// The mapping toolbar button has to be opened before its relation button can be clicked.
		cad.findViewById(R.id.imageButtonCmd_mapping).performClick();
		cad.findViewById(R.id.buttonCmd_Mapping_Relation).performClick();
		View panel = cad.findViewById(R.id.viewCADMappingRelationExcel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Showing the panel also sends CMD_Mapping_Relation to the engine.
		assertTrue(engineLog().contains("command CMD_Mapping_Relation"));

		// no table yet: Reload opens the file picker for spreadsheets
		panel.findViewById(R.id.buttonExcelReload1).performClick();
		Intent pick = shadowOf(cad).getNextStartedActivity();
		// The picker is asked to list spreadsheets through the map_excel select type.
		assertEquals("map_excel", pick.getStringExtra("extra_file_select_type"));
		// Storage permissions are granted before the picker starts so it can list the external
		// storage folder.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity picker = LaunchApp.follow(pick);
		ListView files = picker.findViewById(R.id.listViewFolders);
		// The picker fills its list off the main thread; this polls up to ten times, 100 ms apart
		// plus a looper idle, about one second in all, until rows appear.
		for (int i = 0; i < 10 && files.getAdapter().getCount() == 0; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		// Scans every row, so the last match wins; owners.xlsx is unique in the folder.
		int at = -1;
		for (int i = 0; i < files.getAdapter().getCount(); i++) {
			if (((FileModel) files.getAdapter().getItem(i)).getFileName().equals("owners.xlsx")) {
				at = i;
			}
		}
		files.performItemClick(null, at, at);
		picker.findViewById(R.id.buttonSelectFileOK).performClick();
		// Robolectric does not return the picker's result by itself, so its result code and intent
		// are handed to the drawing screen by hand.
		shadowOf(cad).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		EditText find = panel.findViewById(R.id.editTextExcelFindValue);
		// Loading a workbook enables the find field, which stays disabled with no table.
		assertTrue(find.isEnabled());
		// The lowercase fragment still matches the first data row's owner cell, so search ignores
		// case and matches part of a cell, and the whole cell text goes to the engine.
		find.setText("berg");
		panel.findViewById(R.id.imageViewExcelFind).performClick();
		assertTrue(engineLog().contains("text Anna Berg"));

		// the survey words are not free: without an account a tap shows the gate and inserts nothing
		TextView word = cad.findViewById(R.id.radioButtonWords0);
		// The first survey word button shows 20, which is the text a tap would insert.
		assertEquals("20", word.getText().toString());
		word.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The gate stops the insert, so no "text 20" reaches the engine.
		assertFalse(engineLog().contains("text 20"));
	}

	@Test
	public void noteKeepsPickedPhotosAndARecordedVoiceInTheDrawingsNoteFiles() throws Exception {
		// outside Chinese, notes are offered only when the server's function-point list has them
		AppFunctionPoint notes = new AppFunctionPoint();
		// Only the code is set, with no free limit, which is enough to show the note command here.
		notes.setCodes("mcv_drawing_note_picture");
		CADFilesActivity cad = open("notes.dwg", notes);
		File photo = new File(Environment.getExternalStorageDirectory(), "site.jpg");
		// Four fixed bytes serve as the picked photo; only the copy's equality with them is
		// checked.
		Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
		assertEquals(View.VISIBLE, cad.findViewById(R.id.viewShowCmd_note).getVisibility());
		cad.findViewById(R.id.imageButtonCmd_note).performClick();
		View list = popup();

		// Add opens the picture picker; its pick is copied into the drawing's note folder
		list.findViewById(R.id.viewNoteImageAdd).performClick();
		// Add starts an activity from the picture-selector library, checked only by its package
		// prefix.
		assertTrue(shadowOf(cad).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture"));
		// the picker's own screens hand back what was picked through its result listener
		LocalMedia picked = new LocalMedia();
		picked.setPath(photo.getPath());
		// The selector's result listener is called directly with one picked file, as the picker's
		// screens would call it.
		SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(picked)));
		GridView grid = list.findViewById(R.id.appDataShow_GridView);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent preview = shadowOf(cad).getNextStartedActivity();
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		String kept = preview.getStringArrayListExtra("photo_list_all").get(0);
		// The kept path lies in the note folder of the open drawing, and its bytes equal the
		// original, so the pick was copied, not linked.
		assertTrue(kept.startsWith(ApplicationStone.getInstance().getCADFileNoteSavePath(cad.m_OpenFilePath_Current)));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(kept).toPath()));
		// The edit icon on the first grid row opens the comment dialog for that photo.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageViewNoteImageEdit).performClick();
		Dialog comment = ShadowDialog.getLatestDialog();
		((EditText) comment.findViewById(R.id.editTextDialogValue)).setText("north gate");
		comment.findViewById(R.id.buttonDialogOK).performClick();
		// OK saves the photo note, which is the first of the two notes checked below.
		list.findViewById(R.id.viewNoteImageOK).performClick();

		// a held voice button records into a second note
		View voice = cad.findViewById(R.id.audioRecorderButtonT);
		// The recorder starts on ACTION_DOWN and stops on ACTION_UP; the event times are only
		// nominal.
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Thread.sleep(2000); // the recorder times by the wall clock
		// Idling lets the recorder's timer messages run before the button is released.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));

		List<CADNoteInfo> saved = CADNoteInfoUtils.getCADNoteInfoListAll(cad.m_OpenFilePath_Current);
		// Two notes: one from the photos, one from the voice recording.
		assertEquals(2, saved.size());
		assertEquals(1, saved.get(0).getState());
		List<CADNoteInfoChildFile> media = CADNoteInfoUtils.getCADFileNoteInfoMediaFile_UploadLocal(cad.m_OpenFilePath_Current);
		assertEquals(2, media.size());
		// The voice clip comes first and lasts about 2 s, within half a second, matching the held
		// time.
		assertEquals(2.0, media.get(0).getSecond(), 0.5);
		assertTrue(media.get(0).getPath().endsWith(".amr"));
		// The second media file is the copied photo, which carries the comment typed above.
		assertTrue(new File(media.get(1).getFilePath_Real()).exists());
		assertEquals("north gate", media.get(1).getComment());

		// the top menu shows the notes in the drawing
		cad.findViewById(R.id.viewTopMenusShow).performClick();
		popup().findViewById(R.id.textViewMenusNoteShow).performClick();
		// Note display in the drawing is kept as a preference that the menu item turns on.
		assertTrue(AppSharedPreferences.getInstance().getCMDNoteStatus());
	}
}
