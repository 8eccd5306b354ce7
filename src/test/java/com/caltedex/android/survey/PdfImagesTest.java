/*
 * Robolectric tests open PDFs and pictures through the app's viewers and image screens, then check
 * what was drawn, returned or written to disk. Helpers build fixtures under the emulated external
 * storage with desktop libraries: PDFBox for a three-page PDF and ImageIO for PNGs. Settle loops
 * sleep and idle the main looper in small steps until background work produces a result, such as
 * PDF rendering, Glide loads, file writes or media queries. Each loop gives up after roughly five
 * or ten seconds. Pictures is a media-store provider fed through a static file list, which the
 * picture-selector test fills before registering it under the authority "media".
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.activity.ImagePreviewActivity;
import com.stone.app.ui.activity.ImageRotatingActivity;
import com.stone.app.ui.activity.ImageShowActivity;
import com.stone.app.ui.activity.PDFShowActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PdfImagesTest {

	/** Starts the app with storage mounted and granted; returns home. */
	private static Activity home() throws Exception {
		// Storage state and permissions are set before LaunchApp.home(), so the app sees mounted,
		// writable storage and camera access from its first screen.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		return LaunchApp.home();
	}

	/** A PDF of pages 200x100, 100x300 and 300x300 points, each with a black square in its top left corner. */
	static File makePdf(File file) throws Exception {
		// Each page gets a 50x50 square starting at y = height - 50; because PDF coordinates start
		// at the bottom left, that is the top-left corner. For example, on the 200x100 page the
		// square fills x 0 to 50 and y 50 to 100.
		file.getParentFile().mkdirs();
		try (PDDocument doc = new PDDocument()) {
			for (int[] size : new int[][]{{200, 100}, {100, 300}, {300, 300}}) {
				PDPage page = new PDPage(new PDRectangle(size[0], size[1]));
				doc.addPage(page);
				try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
					content.addRect(0, size[1] - 50, 50, 50);
					content.fill();
				}
			}
			doc.save(file);
		}
		return file;
	}

	/** Settles until the viewer has drawn page 0's thumbnail; returns its bitmap. */
	private static Bitmap firstPageDrawn(PDFView view) throws Exception {
		// The cache manager is private to PDFView and is read by reflection. Each of up to 100
		// rounds sleeps 100 ms for the render thread and idles the looper 100 ms, so the wait
		// lasts about ten seconds before null is returned.
		Field field = PDFView.class.getDeclaredField("cacheManager");
		field.setAccessible(true);
		Object cache = field.get(view);
		Method thumbnails = cache.getClass().getMethod("getThumbnails");
		thumbnails.setAccessible(true);
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			for (PagePart part : (List<PagePart>) thumbnails.invoke(cache)) {
				// Only page 0's thumbnail is wanted; parts of other pages are skipped and polling
				// goes on.
				if (part.getPage() == 0) {
					return part.getRenderedBitmap();
				}
			}
		}
		return null;
	}

	private static void assertPdfShown(PDFShowActivity pdf, File file) throws Exception {
		PDFView view = pdf.findViewById(R.id.pdfViewShow);
		// Waiting for the first thumbnail also ensures the document has loaded before its page
		// count and title are read. A null bitmap, meaning nothing was drawn in time, fails at
		// getWidth.
		Bitmap bitmap = firstPageDrawn(view);
		assertEquals(3, view.getPageCount());
		assertTrue(pdf.getTitle().toString().endsWith(" 1 / 3"));
		// page 0 is twice as wide as high: its black square's corner is drawn black, the rest white
		assertEquals(2.0, bitmap.getWidth() / (double) bitmap.getHeight(), 0.05);
		// Pixel (1,1) lies inside the square, while the pixel two in from the bottom-right corner
		// lies far outside it.
		assertEquals(0xFF000000, bitmap.getPixel(1, 1));
		assertEquals(0xFFFFFFFF, bitmap.getPixel(bitmap.getWidth() - 2, bitmap.getHeight() - 2));
		// The opened file must be first in the recent list kept by ApplicationStone.
		assertEquals(file.getPath(), ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath());
	}

	/** A white w x h PNG. */
	private static File makePng(File file, int w, int h) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().fillRect(0, 0, w, h);
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Lets Glide load the picture into the view (up to five seconds). */
	private static void waitForDrawable(ImageView view) throws Exception {
		// Returns quietly on timeout, so a caller then finds the drawable still null.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	/** Lets the main looper and background work run for up to five seconds, until the activity finishes. */
	private static void settleUntilFinished(Activity activity) throws Exception {
		// Returns quietly if the activity never finishes, which leaves the failure to the result
		// checks that follow.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void aPdfTappedInTheLocalListOrSentByAnotherAppShowsItsPagesAndJoinsRecent() throws Exception {
		Activity home = home();
		File pdf = makePdf(new File(Environment.getExternalStorageDirectory(), "plans.pdf"));
		// The cast fails if the local list opened anything other than the PDF viewer.
		assertPdfShown((PDFShowActivity) LaunchApp.openFromLocalTab(home, pdf), pdf);

		File sent = makePdf(new File(Environment.getExternalStorageDirectory(), "Download/sent.pdf"));
		// An ACTION_VIEW intent with a file: URI, addressed directly to PDFShowActivity, is how
		// another app hands over a PDF here.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(sent)).setClass(home, PDFShowActivity.class);
		assertPdfShown((PDFShowActivity) LaunchApp.follow(view), sent);
	}

	@Test
	public void notePhotosSwipeAndTheDeleteModeReturnsTheDeletedListWhileTheSaveModeCopiesToTheImageFolder() throws Exception {
		Activity home = home();
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		// a.png is 40x20 and b.png is 30x30, so their widths tell them apart when the saved copy
		// is checked.
		ArrayList<String> photos = new ArrayList<>(Arrays.asList(makePng(new File(dir, "a.png"), 40, 20).getPath(), makePng(new File(dir, "b.png"), 30, 30).getPath()));
		// the note's photo list opens one photo with its comment, as PopupWindowsCAD_NoteImageList does
		Intent note = new Intent(home, ImagePreviewActivity.class).putExtra("type_from", 103).putStringArrayListExtra("photo_list_all", new ArrayList<>(photos.subList(0, 1)))
				.putExtra("note_comment", "North wall").putExtra("photo_list_index", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ImagePreviewActivity shown = (ImagePreviewActivity) LaunchApp.follow(note);
		assertEquals("Image preview", shown.getHeaderTextViewTitle().getText().toString());
		assertEquals("North wall", ((TextView) shown.findViewById(R.id.textViewNoteImageContent)).getText().toString());
		// Back from the note preview finishes the screen with RESULT_CANCELED, so no result is
		// reported to the caller.
		shown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shown.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(shown).getResultCode());

		// In delete mode both photos are passed, once as the full list and once as the thumbnail
		// list.
		Intent intent = new Intent(home, ImagePreviewActivity.class).putExtra(ImagePreviewActivity.PHOTO_FROM, ImagePreviewActivity.TYPE_FROM_CHOOSE_IMAGE_DELETE)
				.putStringArrayListExtra(ImagePreviewActivity.PHOTO_LIST_ALL, new ArrayList<>(photos)).putStringArrayListExtra(ImagePreviewActivity.PHOTO_LIST_THUMB_ALL, new ArrayList<>(photos));
		ImagePreviewActivity delete = (ImagePreviewActivity) LaunchApp.follow(intent);
		((ViewPager) delete.findViewById(R.id.viewpager_multi_image_preview)).setCurrentItem(1);
		// After paging to the second photo, the title reads position/count, which is 2/2.
		assertEquals("2/2", delete.getHeaderTextViewTitle().getText().toString());
		// The result lists b.png before a.png: the first tap deletes the photo on screen at index
		// 1, and the second deletes the one that is left. With no photos remaining, the screen
		// finishes with RESULT_OK.
		delete.getHeaderButtonRight().performClick();
		delete.getHeaderButtonRight().performClick();
		assertTrue(delete.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
		assertEquals(Arrays.asList(photos.get(1), photos.get(0)), shadowOf(delete).getResultIntent().getStringArrayListExtra(ImagePreviewActivity.PHOTO_LIST_DELETE));

		// The same intent is reused in save mode with index 1, which makes b.png, 30 px wide, the
		// current photo. A saved file 30 px wide confirms which photo was copied.
		intent.putExtra(ImagePreviewActivity.PHOTO_FROM, ImagePreviewActivity.TYPE_FROM_PREVIEW_IMAGE_SAVE).putExtra(ImagePreviewActivity.PHOTO_LIST_INDEX, 1)
				.putStringArrayListExtra(ImagePreviewActivity.PHOTO_LIST_ALL, photos);
		ImagePreviewActivity save = (ImagePreviewActivity) LaunchApp.follow(intent);
		ViewPager pager = save.findViewById(R.id.viewpager_multi_image_preview);
		// a long press on the photo, once it has loaded, opens the menu; its first row saves
		ImageView photo = pager.getChildAt(0).findViewById(R.id.photoViewShow);
		waitForDrawable(photo);
		// Only ACTION_DOWN is sent. Idling the looper for a full second lets the long-press
		// timeout fire without any ACTION_UP.
		photo.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ListView menus = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
		menus.performItemClick(menus.getChildAt(0), 0, 0);
		// listFiles returns null if the image folder was never created, which would fail at the
		// length check.
		File[] saved = new File(ApplicationStone.getInstance().getAppImagePath()).listFiles();
		assertEquals(1, saved.length);
		assertEquals(30, ImageIO.read(saved[0]).getWidth());
	}

	@Test
	public void aPictureTappedInTheLocalListShowsLarge() throws Exception {
		Activity home = home();
		// The PNG is 40x20, so the loaded drawable's width-to-height ratio should be 2.0.
		File png = makePng(new File(Environment.getExternalStorageDirectory(), "site.png"), 40, 20);
		ImageShowActivity show = (ImageShowActivity) LaunchApp.openFromLocalTab(home, png);
		assertEquals("site.png", ((TextView) show.findViewById(R.id.textViewFileName)).getText().toString());
		ImageView photo = show.findViewById(R.id.photoViewShow);
		waitForDrawable(photo);
		assertEquals(2.0, photo.getDrawable().getIntrinsicWidth() / (double) photo.getDrawable().getIntrinsicHeight(), 0.05);
	}

	/**
	 * NATIVE graphics mode gives bitmaps real pixel data, so the turned image written to disk has
	 * the true rotated size.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoIsDeletedOrTurnedLeftAndRightAndWrittenToTheOutputPath() throws Exception {
		Activity home = home();
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		File photo = makePng(new File(dir, "photo.png"), 40, 20), out = new File(dir, "turned.png");
		Intent intent = new Intent(home, ImageRotatingActivity.class).putExtra(ImageRotatingActivity.INPUT_FILE_PATH, photo.getPath())
				.putExtra(ImageRotatingActivity.OUTPUT_FILE_PATH, out.getPath());
		Activity rotating = LaunchApp.follow(intent);
		// Delete finishes the screen at once, with no settling needed; only isFinishing is
		// checked.
		rotating.findViewById(R.id.button_rotating_delete).performClick();
		assertTrue(rotating.isFinishing());

		rotating = LaunchApp.follow(intent);
		// Left, right and right net one quarter turn right (-90 + 90 + 90 = +90), so the 40x20
		// photo becomes 20x40.
		rotating.findViewById(R.id.button_rotating_turn_left).performClick();
		rotating.findViewById(R.id.button_rotating_turn_right).performClick();
		rotating.findViewById(R.id.button_rotating_turn_right).performClick();
		// Sure produces the file in the background, which is why the settle loop runs before the
		// result is read.
		rotating.findViewById(R.id.button_rotating_sure).performClick();
		settleUntilFinished(rotating);
		// The result is RESULT_OK, with the output path echoed back as the result intent's
		// OUTPUT_FILE_PATH.
		assertEquals(Activity.RESULT_OK, shadowOf(rotating).getResultCode());
		assertEquals(out.getPath(), shadowOf(rotating).getResultIntent().getStringExtra(ImageRotatingActivity.OUTPUT_FILE_PATH));
		// turned right once in all
		BufferedImage turned = ImageIO.read(out);
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());

		// a .png that is no picture: the screen gives result 2 (image failed) and closes
		File text = new File(dir, "text.png");
		Files.write(text.toPath(), "no picture".getBytes());
		// new Intent(intent) copies the extras, so only the input path changes for this run.
		rotating = LaunchApp.follow(new Intent(intent).putExtra(ImageRotatingActivity.INPUT_FILE_PATH, text.getPath()));
		assertEquals(2, shadowOf(rotating).getResultCode());
		assertTrue(rotating.isFinishing());
	}

	/** The device's media store: the pictures the test made, as PictureSelector queries them. */
	public static class Pictures extends ContentProvider {
		/**
		 * The list is static because Robolectric creates the provider instance itself. The test
		 * hands files over through this field and has to clear it first.
		 */
		static final List<File> files = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
			// the first page ("<limit> offset 0") holds them all
			String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, " offset 0");
			return limit.endsWith(" offset 0") ? query(uri, projection, null, null, null) : new MatrixCursor(new String[]{"_id"});
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Every row claims 800x600 and image/png, whatever the file's real size. _id is the
			// 1-based list position, and count repeats the list size in each row.
			MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "width", "height", "duration", "_size",
					"bucket_display_name", "_display_name", "bucket_id", "date_added", "orientation", "media_type", "count"});
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				cursor.addRow(new Object[]{i + 1, file.getPath(), "image/png", 800, 600, 0, file.length(), "DCIM", file.getName(), 7, 1, 0, 1, files.size()});
			}
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// The URI's last segment is the 1-based _id that query returned, so id 1 opens
			// files.get(0). A non-numeric or out-of-range id throws.
			return ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** A w x h PNG of random colours (big enough to be compressed). */
	private static File makeNoisyPng(File file, int w, int h) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		// A fixed seed of 1 produces the same pixels on every run, and the random colours keep the
		// PNG large enough for a compressed copy to come out smaller.
		Random random = new Random(1);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				image.setRGB(x, y, random.nextInt());
			}
		}
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Taps a button of the dialog showing last, and settles. */
	private static void tapDialog(int button) {
		// One second of idling lets the work posted by the click run before the caller looks at
		// the next dialog.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void aPictureIsPickedCroppedAndCompressedOnceStorageIsGrantedWhileARefusedCameraLeadsToTheSettings() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final BaseActivity home = (BaseActivity) LaunchApp.home();
		// no all-files access and no storage permission: the selector has to ask
		shadowOf((AppOpsManager) home.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
				home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ERRORED);
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		// The list is cleared first because it is static and shared by every test run in the same
		// JVM.
		Pictures.files.clear();
		Pictures.files.add(makeNoisyPng(new File(dir, "one.png"), 800, 600));
		Pictures.files.add(makeNoisyPng(new File(dir, "two.png"), 200, 150));
		// Registering the provider under the authority "media" routes the selector's media queries
		// to Pictures.
		Robolectric.setupContentProvider(Pictures.class, "media");
		final ArrayList<LocalMedia> picked = new ArrayList<>();
		// The listener is called later, after cropping and compression, so picked is polled
		// further down instead of being read at once.
		home.showPictureSelectorSingle(home, true, new OnResultCallbackListener<LocalMedia>() {
			@Override
			public void onResult(ArrayList<LocalMedia> result) {
				picked.addAll(result);
			}

			@Override
			public void onCancel() {
			}
		});
		// The selector is the activity that home started; following that intent makes it a live
		// activity.
		Activity selector = LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// the storage explanation, then the system's request, granted: the pictures are listed after the camera tile
		tapDialog(R.id.dialog_ok);
		// The requested permissions are granted in the shadow application first.
		// onRequestPermissionsResult is then called with an all-zero array, which is
		// PERMISSION_GRANTED for every entry.
		ShadowActivity.PermissionsRequest request = shadowOf(selector).getLastRequestedPermission();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		selector.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
		RecyclerView grid = selector.findViewById(R.id.recycler);
		// Waits until three grid cells exist: the camera tile plus the two pictures.
		for (int i = 0; i < 100 && grid.getChildCount() < 3; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		assertEquals(3, grid.getAdapter().getItemCount());

		// the camera: its explanation refused, the next tap offers the app's settings
		grid.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		tapDialog(R.id.dialog_cancel);
		// Refusing the explanation stores the camera as not to be asked again; after that, OK in
		// the second tap's dialog opens the app details settings.
		assertTrue(AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA));
		grid.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		tapDialog(R.id.dialog_ok);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(selector).getNextStartedActivity().getAction());

		// the first picture, picked: cropped to the square the selector asks for, and compressed with Luban
		grid.getChildAt(1).findViewById(R.id.btnCheck).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		selector.findViewById(R.id.ps_complete_select).performClick();
		for (int i = 0; i < 100 && picked.isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		LocalMedia media = picked.get(0);
		assertTrue(media.isCut());
		// For a cropped pick, getPictureSelectorRealPath returns the crop's path.
		assertEquals(media.getCutPath(), home.getPictureSelectorRealPath(media));
		BufferedImage cut = ImageIO.read(new File(media.getCutPath()));
		// The square crop of the 800x600 picture keeps the 600 px side, giving 600x600.
		assertEquals(600, cut.getWidth());
		assertEquals(600, cut.getHeight());
		// Luban writes into luban_disk_cache under the external cache. A single file that is 600
		// px wide and smaller than the crop shows the crop was compressed without being resized.
		File[] compressed = new File(home.getExternalCacheDir(), "luban_disk_cache").listFiles();
		assertEquals(1, compressed.length);
		assertEquals(600, ImageIO.read(compressed[0]).getWidth());
		assertTrue(compressed[0].length() < new File(media.getCutPath()).length());
	}
}
