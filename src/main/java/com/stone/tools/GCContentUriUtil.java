/*
 * Turns a Uri into a readable file path. It tries, in order: file URIs, two document-provider id
 * formats, the provider's _data column, and finally a copy of the stream into the app's Temp
 * folder. queryColumn reads single columns for both the _data lookup and the copy's file name.
 * closeQuietly lets the copy close its streams in every outcome.
 */
package com.stone.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.stone.app.ApplicationStone;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径
 */
public class GCContentUriUtil {

    /**
     * The file path behind a Uri opened from outside: file:// paths, primary-storage and raw download
     * documents, and content whose provider still reports a readable _data path. Other content is
     * copied into the app's Temp folder under its display name. "" when there is nothing to read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // A null Uri gives an empty string, not null.
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path.
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids that match neither prefix fall through to the column query.
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && docId.startsWith("primary:")) {
                // For example, "primary:Download/a.dwg" becomes the external storage root followed
                // by "/Download/a.dwg".
                return Environment.getExternalStorageDirectory() + "/" + docId.substring("primary:".length());
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && docId.startsWith("raw:")) {
                // Here the document id after "raw:" is already an absolute path.
                return docId.substring("raw:".length());
            }
        }
        // Providers may return null here or a path the app cannot read. Both cases lead to the
        // copy.
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToTemp(context, uri);
    }

    /**
     * Reads column 0 of the first row as a string. Any exception is printed and turns into null,
     * and the cursor is closed in every case.
     */
    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToTemp(Context context, Uri uri) {
        // When no display name is found, the last segment of the Uri path is used. A null path
        // becomes the text "null".
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = new File(String.valueOf(uri.getPath())).getName();
        }
        // Only the last segment of the name is kept, so a name with slashes still lands directly
        // in Temp. An existing file with the same name is overwritten.
        File target = new File(ApplicationStone.getInstance().getAppTempPath(), new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A provider returning no stream gives an empty string.
            if (in == null) {
                return "";
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing here sends a failing close to the catch, which returns "" instead of a path.
            // The finally block closes again and swallows any error from that second close.
            in.close();
            out.close();
            return target.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives an empty string; a partly written target file may remain.
            return "";
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        // Nothing to do when a stream was never opened.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
