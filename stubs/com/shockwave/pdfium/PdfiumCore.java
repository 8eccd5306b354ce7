// Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android), whose native renderer cannot load
// on this JVM. The members the PDF viewer (android-pdf-viewer's PDFView) calls hand on to Apache PDFBox, which
// reads the file, and draws a page into the viewer's Bitmap. Page sizes are in pixels at the screen's density.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public synchronized PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Unlike pdfium-android, which keeps the descriptor open with the document until
        // closeDocument, the whole file is read here and the descriptor is closed as soon as this
        // returns.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            return new PdfDocument(PDDocument.load(in, password == null ? "" : password));
        }
    }

    public synchronized PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(PDDocument.load(data, password == null ? "" : password));
    }

    public synchronized int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** PDFBox needs no page opened: the page's index stands for it. */
    public synchronized long openPage(PdfDocument doc, int pageIndex) {
        // pdfium-android opens a native page here and needs it open before rendering; this stub
        // opens nothing and returns the index, so renderPageBitmap works whether or not this was
        // called.
        return pageIndex;
    }

    /** The page's width and height in points, as shown (its rotation applied). */
    private static float[] points(PDPage page) {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new float[]{turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()};
    }

    public synchronized Size getPageSize(PdfDocument doc, int index) {
        float[] size = points(doc.document.getPage(index));
        return new Size(Math.round(size[0] * dpi / 72), Math.round(size[1] * dpi / 72));
    }

    /** Draws the page, scaled to drawSizeX x drawSizeY and placed at startX/startY, on a white bitmap. */
    public synchronized void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                              int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] size = points(doc.document.getPage(pageIndex));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, w, h);
        g.translate(startX, startY);
        g.scale(drawSizeX / size[0], drawSizeY / size[1]);
        try {
            // renderAnnot is not used: PDFBox draws the page's annotations either way, while
            // pdfium-android leaves them out when it is false.
            doc.renderer.renderPageToGraphics(pageIndex, g);
        } catch (IOException e) {
            e.printStackTrace();
        }
        g.dispose();
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
    }

    public synchronized void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PDDocumentInformation info = doc.document.getDocumentInformation();
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = info.getTitle();
        meta.author = info.getAuthor();
        meta.keywords = info.getKeywords();
        meta.creator = info.getCreator();
        meta.creationDate = info.getCOSObject().getString(COSName.CREATION_DATE);
        return meta;
    }

    public synchronized List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        PDOutlineNode outline = doc.document.getDocumentCatalog().getDocumentOutline();
        if (outline != null) {
            addBookmarks(list, doc, outline);
        }
        return list;
    }

    private void addBookmarks(List<PdfDocument.Bookmark> list, PdfDocument doc, PDOutlineNode node) {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            try {
                PDPage page = item.findDestinationPage(doc.document);
                bookmark.pageIdx = page == null ? -1 : doc.document.getPages().indexOf(page);
            } catch (IOException e) {
                bookmark.pageIdx = -1;
            }
            addBookmarks(bookmark.children, doc, item);
            list.add(bookmark);
        }
    }

    /** The page's links with their bounds in page points (top above bottom) and a target page or URI. */
    public synchronized List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                if (annotation instanceof PDAnnotationLink) {
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle r = link.getRectangle();
                    PDAction action = link.getAction();
                    PDDestination dest = action instanceof PDActionGoTo ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                    Integer page = dest instanceof PDPageDestination ? ((PDPageDestination) dest).retrievePageNumber() : null;
                    String uri = action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
                    links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()), page, uri));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return links;
    }

    /** Maps a rectangle in page points onto the page drawn at startX/startY in sizeX x sizeY (unrotated). */
    public synchronized RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                              int rotate, RectF coords) {
        // rotate is not used and the crop box is taken unturned, unlike pdfium-android, which maps
        // the rectangle onto the page turned by rotate.
        PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
        float sx = sizeX / box.getWidth(), sy = sizeY / box.getHeight();
        return new RectF(startX + (coords.left - box.getLowerLeftX()) * sx, startY + (box.getUpperRightY() - coords.top) * sy,
                startX + (coords.right - box.getLowerLeftX()) * sx, startY + (box.getUpperRightY() - coords.bottom) * sy);
    }
}
