package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.PDFShowActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PdfImagesTest {

	/** Starts the app with storage granted; returns home. */
	private static Activity home() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		return LaunchApp.home();
	}

	/** A PDF of pages 200x100, 100x300 and 300x300 points, each with a black square in its top left corner. */
	private static File makePdf(File file) throws Exception {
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
		Field field = PDFView.class.getDeclaredField("cacheManager");
		field.setAccessible(true);
		Object cache = field.get(view);
		Method thumbnails = cache.getClass().getMethod("getThumbnails");
		thumbnails.setAccessible(true);
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			for (PagePart part : (List<PagePart>) thumbnails.invoke(cache)) {
				if (part.getPage() == 0) {
					return part.getRenderedBitmap();
				}
			}
		}
		return null;
	}

	private static void assertPdfShown(PDFShowActivity pdf, File file) throws Exception {
		PDFView view = pdf.findViewById(R.id.pdfViewShow);
		Bitmap bitmap = firstPageDrawn(view);
		assertEquals(3, view.getPageCount());
		assertTrue(pdf.getTitle().toString().endsWith(" 1 / 3"));
		// page 0 is twice as wide as high: its black square's corner is drawn black, the rest white
		assertEquals(2.0, bitmap.getWidth() / (double) bitmap.getHeight(), 0.05);
		assertEquals(0xFF000000, bitmap.getPixel(1, 1));
		assertEquals(0xFFFFFFFF, bitmap.getPixel(bitmap.getWidth() - 2, bitmap.getHeight() - 2));
		assertEquals(file.getPath(), ApplicationStone.getInstance().getRecentOpenFileModels().get(0).getFilePath());
	}

	@Test
	public void aPdfTappedInTheLocalListOrSentByAnotherAppShowsItsPagesAndJoinsRecent() throws Exception {
		Activity home = home();
		File pdf = makePdf(new File(Environment.getExternalStorageDirectory(), "plans.pdf"));
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Fragment local = ((MainActivityHome) home).getSupportFragmentManager().findFragmentByTag("FragmentTab1");
		ListView list = local.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.appDataShow_ListView);

		for (int i = 0; i < list.getCount(); i++) {
			if (((FileModel) list.getItemAtPosition(i)).getFilePath().equals(pdf.getPath())) {
				list.performItemClick(list.getChildAt(i), i, i);
			}
		}
		PDFShowActivity shown = (PDFShowActivity) LaunchApp.follow(shadowOf(home).getNextStartedActivity());
		assertPdfShown(shown, pdf);

		File sent = makePdf(new File(Environment.getExternalStorageDirectory(), "Download/sent.pdf"));
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(sent)).setClass(home, PDFShowActivity.class);
		assertPdfShown((PDFShowActivity) LaunchApp.follow(view), sent);
	}
}
