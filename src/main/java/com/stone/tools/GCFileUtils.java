/*
 * Handles local files for the app: existence checks, copy, move and delete, name and extension
 * parsing, size and MD5, and folder listing and recursive search into FileModel lists, plus
 * sorting and launching the right screen for a file or deep link. Listings and searches convert
 * each File through toFileModel, and the drawing, font and readable type rules come from
 * ApplicationStone. The only shared mutable state is FILE_SEARCH_ALL_DWG_CANCEL, which a
 * cancellable search polls. Nothing in this class sets it back to false, so callers must reset it
 * before starting a new search.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.AppAdDetailActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.ImageShowActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.PDFShowActivity;
import com.stone.app.ui.activity.ZipFilesActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 文件操作工具类
 */
public class GCFileUtils {

    /** Set by a cancel button to stop a running getFileModelListSearch_DWG walk. */
    public static boolean FILE_SEARCH_ALL_DWG_CANCEL = false;

    /**
     * Regex character class for getFileNameFilter. Besides the listed characters it also removes
     * tabs.
     */
    private static final String FILE_NAME_FILTER = "[\\\\/:*?\"<>|\\r\\n\\t]";
    /**
     * Entries are matched with endsWith against the lower-cased name, so each one includes the dot
     * and is written in lower case.
     */
    private static final String[] TYPE_IMAGE = {".jpg", ".jpeg", ".png", ".gif", ".bmp"};
    private static final String[] TYPE_ARCHIVE = {".zip", ".rar", ".7z"};
    private static final String[] TYPE_EXCEL = {".xls", ".xlsx", ".csv"};
    /**
     * .csv is in both TYPE_EXCEL and TYPE_LOCATION, so a csv file shows up under either mapping
     * type.
     */
    private static final String[] TYPE_LOCATION = {".txt", ".csv"};
    /**
     * Selectors for isType: TYPE_ALL accepts every file, while the other two defer to the support
     * checks on ApplicationStone.
     */
    private static final int TYPE_ALL = 0, TYPE_DWG = 1, TYPE_FONT = 2;

    public static boolean isFileExist(String filePath) {
        // A null or empty path returns false without building a File.
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    public static boolean checkFileExists(String filePath) {
        return isFileExist(filePath);
    }

    public static File getFile(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean createDir(String dirPath) {
        File dir = new File(dirPath);
        // True when the folder already exists or mkdirs created it along with its parents. False
        // when a file is in the way or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void checkAndMakeDir(String dirPath) {
        createDir(dirPath);
    }

    public static void createFile(String filePath) {
        File file = new File(filePath);
        try {
            // Parents are created first because createNewFile fails in a missing folder. An
            // existing file is left untouched.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        // Only regular files are removed; a folder path is ignored.
        if (file.isFile()) {
            file.delete();
        }
    }

    public static void deleteDir(String dirPath) {
        deleteDirOrFile(dirPath);
    }

    public static boolean deleteDirOrFile(String path) {
        // An empty path returns true, as though the delete had succeeded.
        return TextUtils.isEmpty(path) || deleteDirOrFile(new File(path));
    }

    /** Deletes a file or a whole folder tree; true when nothing is left at the path. */
    public static boolean deleteDirOrFile(File file) {
        // Children are deleted depth-first because File.delete removes only empty folders.
        // listFiles returns null for a regular file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirOrFile(child);
            }
        }
        // A path that is already gone counts as success, so a repeated delete still returns true.
        return file.delete() || !file.exists();
    }

    /** A target ending in a separator or naming an existing folder receives the file under its own name. */
    private static File targetOf(File src, String dstPath) {
        File dst = new File(dstPath);
        // Copying /a/x.dwg to "/b/" or to an existing folder /b gives /b/x.dwg. Copying it to
        // /b/y.dwg gives exactly that path.
        return dstPath.endsWith(File.separator) || dst.isDirectory() ? new File(dst, src.getName()) : dst;
    }

    public static boolean copyFileTo(String srcPath, String dstPath) {
        File src = new File(srcPath);
        File dst = targetOf(src, dstPath);
        if (!src.isFile()) {
            return false;
        }
        // Opening an output stream on the source would truncate it, so equal absolute paths return
        // true without touching the file.
        if (src.getAbsoluteFile().equals(dst.getAbsoluteFile())) {
            return true;
        }
        try {
            // getAbsoluteFile guarantees a parent even for a bare relative name like "y.dwg".
            dst.getAbsoluteFile().getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src)) {
                // copyStream closes both streams, so the try-with-resources closes the input a
                // second time, which has no effect.
                copyStream(in, new FileOutputStream(dst));
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void moveFileTo(String srcPath, String dstPath) {
        File src = new File(srcPath);
        File dst = targetOf(src, dstPath);
        dst.getAbsoluteFile().getParentFile().mkdirs();
        // renameTo is tried first because it works without copying on the same volume. When it
        // fails, for example across volumes, the file is copied, and the source is deleted only
        // after a successful copy.
        if (!src.renameTo(dst) && copyFileTo(srcPath, dst.getPath())) {
            src.delete();
        }
    }

    /** Moves src into dstDir (folders are merged); an existing target file is replaced when overwrite is set, else kept beside a free name. */
    public static void moveFolderOrFileTo(File src, File dstDir, boolean overwrite) {
        // A folder is rebuilt by moving each child into it and then deleting the source folder,
        // which succeeds only once the folder is empty.
        File dst = new File(dstDir, src.getName());
        if (src.isDirectory()) {
            dst.mkdirs();
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    moveFolderOrFileTo(child, dst, overwrite);
                }
            }
            src.delete();
        } else {
            if (overwrite) {
                // With overwrite, the old target is deleted first so that the rename does not run
                // into an existing file.
                dst.delete();
            } else if (dst.exists()) {
                // Without overwrite, a clash gets a numbered name: plan.dwg beside an existing
                // plan.dwg becomes plan(1).dwg.
                dst = new File(dstDir, chooseUniqueFilename(dstDir.getPath(), getFileNameNoExtension(src.getName()), getFileExtensionPoint(src.getName())));
            }
            moveFileTo(src.getPath(), dst.getPath());
        }
    }

    /** Copies everything inside srcDir into dstDir. */
    public static void copyFolderChildsTo(String srcDir, String dstDir) {
        File[] children = new File(srcDir).listFiles();
        // A missing or unreadable source folder copies nothing and does not create the target.
        if (children == null) {
            return;
        }
        createDir(dstDir);
        for (File child : children) {
            File dst = new File(dstDir, child.getName());
            // Subfolders recurse with the matching path under dstDir. Files go through copyFileTo,
            // whose output stream replaces any existing target.
            if (child.isDirectory()) {
                copyFolderChildsTo(child.getPath(), dst.getPath());
            } else {
                copyFileTo(child.getPath(), dst.getPath());
            }
        }
    }

    /** Renames in place; returns the new path, or "" when the rename failed. */
    public static String renameFile(String filePath, String newName) {
        File file = new File(filePath);
        File to = new File(file.getParentFile(), newName);
        // The new name keeps the old parent folder. A name clash or a missing file makes renameTo
        // fail and returns "".
        return file.renameTo(to) ? to.getPath() : "";
    }

    /** A name not yet used in dirPath: baseName + ext, else baseName(1) + ext, baseName(2) + ext ... */
    public static String chooseUniqueFilename(String dirPath, String baseName, String extPoint) {
        String name = baseName + extPoint;
        // Counts up from 1 until a name is free on disk. With a.dwg and a(1).dwg present, the
        // result is a(2).dwg.
        for (int i = 1; new File(dirPath, name).exists(); i++) {
            name = baseName + "(" + i + ")" + extPoint;
        }
        return name;
    }

    /** Same as chooseUniqueFilename, checked against the names of a cloud folder listing. */
    public static String chooseUniqueFilenameCloud(List<MyCloudFile> files, String baseName, String extPoint) {
        String name = baseName + extPoint;
        // Unlike the disk version, names match ignoring case, so A.dwg in the listing blocks
        // a.dwg.
        for (int i = 1; containsName(files, name); i++) {
            name = baseName + "(" + i + ")" + extPoint;
        }
        return name;
    }

    private static boolean containsName(List<MyCloudFile> files, String name) {
        // A null listing contains nothing, so the first candidate is returned.
        if (files != null) {
            for (MyCloudFile file : files) {
                if (name.equalsIgnoreCase(file.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            // Copies in 8 KB chunks until read returns -1. Both streams are closed in finally, so
            // callers hand over ownership of them.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static void copyAssetsFile2Dir(ApplicationStone app, String assetPath, String dstDir) {
        try {
            createDir(dstDir);
            try (InputStream in = app.getAssets().open(assetPath)) {
                // The target takes the last segment of the asset path, so "dir/a.txt" lands as
                // dstDir/a.txt and replaces any file with that name.
                copyStream(in, new FileOutputStream(new File(dstDir, new File(assetPath).getName())));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the contents of an assets folder (with its subfolders) into dstDir. */
    public static void copyAssetsDir2Dir(ApplicationStone app, String assetDir, String dstDir) {
        try {
            AssetManager assets = app.getAssets();
            String[] names = assets.list(assetDir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                String child = assetDir + "/" + name;
                String[] sub = assets.list(child);
                // AssetManager.list returns an empty array for a file, so a non-empty listing is
                // what marks a subfolder.
                if (sub != null && sub.length > 0) {
                    copyAssetsDir2Dir(app, child, new File(dstDir, name).getPath());
                } else {
                    copyAssetsFile2Dir(app, child, dstDir);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readFileSdcardFile(String filePath) {
        File file = new File(filePath);
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from length(). The loop keeps reading until the buffer is full
            // or the stream ends, because a single read may return fewer bytes. Only the bytes
            // actually read are decoded as UTF-8.
            byte[] data = new byte[(int) file.length()];
            int off = 0, len;
            while (off < data.length && (len = in.read(data, off, data.length - off)) > 0) {
                off += len;
            }
            in.close();
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeFileSdcardFile(String filePath, String content) {
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // An existing file is truncated and overwritten with the UTF-8 bytes.
                out.write(content.getBytes("UTF-8"));
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeFileFromString(String filePath, String content) {
        writeFileSdcardFile(filePath, content);
    }

    public static String getFileName(String filePath) {
        return TextUtils.isEmpty(filePath) ? "" : new File(filePath).getName();
    }

    public static String getFileName(File file) {
        return file.getName();
    }

    public static String getFileNameNoExtension(String filePath) {
        String name = getFileName(filePath);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot whole, so ".nomedia" has no extension, while
        // "a.b.dwg" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getFileNameNoExtension(File file) {
        return getFileNameNoExtension(file.getPath());
    }

    /** ".dwg" for "a/b.dwg", "" when the name has no extension. */
    public static String getFileExtensionPoint(String filePath) {
        String name = getFileName(filePath);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so "a.tar.gz" gives ".gz".
        return dot > 0 ? name.substring(dot) : "";
    }

    public static String getFileExtensionPoint(File file) {
        return getFileExtensionPoint(file.getPath());
    }

    public static String getFileExtensionNoPoint(String filePath) {
        String ext = getFileExtensionPoint(filePath);
        // Strips the leading dot and keeps the case, so "x.DWG" gives "DWG".
        return ext.isEmpty() ? "" : ext.substring(1);
    }

    /** The parent folder with a trailing separator, e.g. "/a/b/" for "/a/b/c.dwg" and for "/a/b/c/". */
    public static String getFilePathOfParent(String filePath) {
        String parent = new File(filePath).getParent();
        // A bare name with no folder has no parent and gives "".
        return parent == null ? "" : parent + File.separator;
    }

    public static String getFileNameOfParent(String filePath) {
        File parent = new File(filePath).getParentFile();
        return parent == null ? "" : parent.getName();
    }

    /** "Bad" characters for a file name (\ / : * ? " < > | and line breaks) are removed. */
    public static String getFileNameFilter(String value) {
        return value.replaceAll(FILE_NAME_FILTER, "");
    }

    public static String getFileNameFilterSearch(String value) {
        return getFileNameFilter(value);
    }

    public static boolean isCompareFiles(String filePath1, String filePath2) {
        if (filePath1 == null || filePath2 == null) {
            return false;
        }
        // Paths are made absolute but not canonical, so "a/../b" and "b" count as different.
        return new File(filePath1).getAbsoluteFile().equals(new File(filePath2).getAbsoluteFile());
    }

    /** The size of a file; with includeChildren a folder counts everything inside it. */
    public static long getFileSize(File file, boolean includeChildren) {
        // Without includeChildren a folder counts as 0. With it, only regular files add to the
        // total, so empty folders add nothing.
        if (!includeChildren || !file.isDirectory()) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child, true);
            }
        }
        return size;
    }

    public static long getFileSize(String filePath, boolean includeChildren) {
        return TextUtils.isEmpty(filePath) ? 0 : getFileSize(new File(filePath), includeChildren);
    }

    public static long getFileSizeKB(String filePath, boolean includeChildren) {
        return getFileSize(filePath, includeChildren) / 1024;
    }

    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Uses steps of 1024 with two decimals: 1023 gives "1023B" and 1536 gives "1.50KB".
        // Anything from 1024^3 bytes up is shown in GB. DecimalFormat follows the default locale,
        // so the decimal mark can be a comma.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Lower-case hex MD5 of the file's content, "" when it is not a readable file. */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
            // BigInteger(1, ...) reads the digest as a positive number. %032x restores the leading
            // zeros that the number drops, keeping the result 32 characters long.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getFileMD5(String filePath) {
        return TextUtils.isEmpty(filePath) ? "" : getFileMD5(new File(filePath));
    }

    public static String getFileMimeTypeFromFile(File file) {
        // The extension is looked up without its dot and in lower case. An unknown or missing
        // extension falls back to the generic binary type.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionNoPoint(file.getName()).toLowerCase(Locale.US));
        return mime == null ? "application/octet-stream" : mime;
    }

    private static boolean endsWithAny(String name, String[] types) {
        String lower = name.toLowerCase(Locale.US);
        for (String type : types) {
            if (lower.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    public static int getFileIcon(boolean isDir, String fileName) {
        if (isDir) {
            // The checks run in order, so a name that ApplicationStone accepts as a drawing gets
            // the drawing icon even if it also matches a later list.
            return R.drawable.file_icon_folder;
        } else if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName)) {
            return R.drawable.file_icon_dwg;
        } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileName)) {
            return R.drawable.file_icon_font;
        } else if (endsWithAny(fileName, TYPE_IMAGE) || endsWithAny(fileName, new String[]{".tif", ".tiff"})) {
            return R.drawable.file_icon_jpg;
        } else if (endsWithAny(fileName, new String[]{".pdf"})) {
            return R.drawable.file_icon_pdf;
        } else if (endsWithAny(fileName, TYPE_ARCHIVE)) {
            return R.drawable.file_icon_zip;
        }
        return R.drawable.file_icon_other;
    }

    /** Moving, renaming and deleting need write access to the item and to its folder. */
    public static boolean getPermissionFileOperation(String filePath) {
        File file = new File(filePath);
        File parent = file.getAbsoluteFile().getParentFile();
        // A missing item is never operable. The parent check is skipped only for a root path,
        // which has no parent.
        return file.exists() && file.canWrite() && (parent == null || parent.canWrite());
    }

    public static boolean getFilePermissionFolderOperation(String folderPath) {
        File folder = new File(folderPath);
        return folder.isDirectory() && folder.canRead() && folder.canWrite();
    }

    public static boolean isSDExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getSDCardRoot() {
        return getStorageRoot();
    }

    public static boolean isStorageRoot(String path) {
        return isCompareFiles(path, getStorageRoot());
    }

    public static boolean isSDCardRootPath(String path) {
        return isStorageRoot(path);
    }

    public static boolean isAppRootPath(String path) {
        return isCompareFiles(path, ApplicationStone.getInstance().getAppRootPath());
    }

    public static String getSDCardDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator;
    }

    public static String getSDCardFilesPath_QQ() {
        return getStorageRoot() + "/Tencent/QQfile_recv/";
    }

    public static String getSDCardFilesPath_WeiXin() {
        return getStorageRoot() + "/Tencent/MicroMsg/Download/";
    }

    /** The app's own folder in external storage (Android/data/<package>/files), or internal files when none is mounted. */
    public static String getAndroidDataFilesPath() {
        ApplicationStone app = ApplicationStone.getInstance();
        File dir = app.getExternalFilesDir(null);
        return (dir != null ? dir : app.getFilesDir()).getPath();
    }

    public static String getSystemCachePath(ApplicationStone app) {
        return app.getCacheDir().getPath();
    }

    public static void scanMediaFileDataBase(Context context, String filePath) {
        // Asks the media scanner to index the path so other apps can see the file. The null MIME
        // type lets the scanner work it out.
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

    /** Keeps a copy of a downloaded file in the backup folder, named by its MD5 plus ".bak". */
    public static void backupDownloadFiles(String filePath) {
        String md5 = getFileMD5(filePath);
        // An unreadable file gives an empty MD5 and is not backed up. Identical content maps to
        // the same name, so a later backup replaces the earlier copy.
        if (!md5.isEmpty()) {
            copyFileTo(filePath, ApplicationStone.getInstance().getAppBackupPathRoot() + md5 + ".bak");
        }
    }

    /** The backup copy of a cloud file (found by the file's MD5), or "" when there is none. */
    public static String checkDownloadFilesExists(FileModel_NetworkDisk model) {
        String md5 = model.getFileMD5_Old();
        if (TextUtils.isEmpty(md5)) {
            return "";
        }
        // The stored MD5 is lower-cased to match the lower-case hex names that backupDownloadFiles
        // writes.
        String path = ApplicationStone.getInstance().getAppBackupPathRoot() + md5.toLowerCase(Locale.US) + ".bak";
        return isFileExist(path) ? path : "";
    }

    public static FileModel getFileModel(String filePath) {
        return toFileModel(new File(filePath));
    }

    private static FileModel toFileModel(File file) {
        FileModel model = new FileModel();
        model.setFilePath(file.getPath());
        model.setFileName(file.getName());
        model.setDir(file.isDirectory());
        model.setFile(file.isFile());
        // Only regular files get an extension and a length; folders carry an empty type and size
        // 0.
        model.setFileType(file.isFile() ? getFileExtensionNoPoint(file.getName()) : "");
        model.setFileSize(file.isFile() ? file.length() : 0);
        model.setFileSizeShow(formatFileSize(model.getFileSize()));
        model.setFileDate(file.lastModified());
        // fileDate keeps the raw milliseconds for sorting, and fileDateShow holds the text in the
        // local time zone.
        model.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(file.lastModified()));
        model.setFileIcon("");
        // The default is "local"; addTree overwrites it with the selected root path.
        model.setFileFrom("local");
        return model;
    }

    /**
     * Each selected path and, for folders, everything below it (folders before their contents);
     * every entry's fileFrom is the selected path it belongs to.
     */
    public static List<FileModel> fileArrayToModelList(String[] filePaths) {
        List<FileModel> list = new ArrayList<>();
        if (filePaths != null) {
            for (String path : filePaths) {
                // Selecting /a that contains b.dwg gives /a and then /a/b.dwg, both with fileFrom
                // "/a".
                addTree(new File(path), path, list);
            }
        }
        return list;
    }

    private static void addTree(File file, String from, List<FileModel> list) {
        FileModel model = toFileModel(file);
        model.setFileFrom(from);
        list.add(model);
        // Unlike listFolder and walk, this includes dot-named items.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                addTree(child, from, list);
            }
        }
    }

    private static boolean isType(int type, String name) {
        if (type == TYPE_DWG) {
            return ApplicationStone.getInstance().isSupportFileType_Dwg(name);
        } else if (type == TYPE_FONT) {
            return ApplicationStone.getInstance().isSupportFileType_Font(name);
        }
        // TYPE_ALL and any other selector value accept every name.
        return true;
    }

    /** The visible (not dot-named) items of one folder: folders when withDirs, and files of the given type. */
    private static void listFolder(File dir, List<FileModel> list, int type, String[] types, boolean withDirs) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            // Because of how the conditional operator groups, folders depend only on withDirs.
            // Files must pass the ApplicationStone check and, when types is given, also end with
            // one of its extensions.
            if (file.isDirectory() ? withDirs : isType(type, file.getName()) && (types == null || endsWithAny(file.getName(), types))) {
                list.add(toFileModel(file));
            }
        }
    }

    public static void getFileModelListCurrent(File dir, List<FileModel> list) {
        listFolder(dir, list, TYPE_ALL, null, true);
    }

    public static void getFileModelListCurrentDwg(File dir, List<FileModel> list, boolean withDirs) {
        listFolder(dir, list, TYPE_DWG, null, withDirs);
    }

    public static void getFileModelListCurrentFont(File dir, List<FileModel> list, boolean withDirs) {
        listFolder(dir, list, TYPE_FONT, null, withDirs);
    }

    /** map_excel: sheets, map_photo: pictures, map_location: coordinate lists (txt/csv). */
    public static void getFileModelListCurrentMapping(File dir, String mappingType, List<FileModel> list, boolean withDirs) {
        // Any other mappingType, including null, selects the coordinate list types.
        String[] types = "map_excel".equals(mappingType) ? TYPE_EXCEL : "map_photo".equals(mappingType) ? TYPE_IMAGE : TYPE_LOCATION;
        listFolder(dir, list, TYPE_ALL, types, withDirs);
    }

    /**
     * Walks a folder tree, skipping dot-named items and the folder skipPath. Adds files of the type
     * (and, for TYPE_ALL, folders too) whose name contains key, ignoring case; a null key matches all.
     */
    private static void walk(File dir, List<FileModel> list, String key, int type, boolean cancelable, String skipPath) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The flag is checked before each entry. Each return makes the parent loop check again
            // and return as well, so a cancel unwinds the whole walk.
            if (cancelable && FILE_SEARCH_ALL_DWG_CANCEL) {
                return;
            }
            // A skipped folder is never descended into, so its whole subtree is left out. A null
            // skipPath matches nothing.
            if (file.getName().startsWith(".") || isCompareFiles(file.getPath(), skipPath)) {
                continue;
            }
            // Lower-casing uses the default locale. Folders are descended into whether or not
            // their names match, so a match can sit inside a non-matching folder.
            boolean match = key == null || file.getName().toLowerCase(Locale.getDefault()).contains(key.toLowerCase(Locale.getDefault()));
            if (file.isDirectory()) {
                if (match && type == TYPE_ALL) {
                    list.add(toFileModel(file));
                }
                walk(file, list, key, type, cancelable, skipPath);
            } else if (match && isType(type, file.getName())) {
                list.add(toFileModel(file));
            }
        }
    }

    public static void getFileModelListDWG(File root, List<FileModel> list) {
        getFileModelListDWG(root, list, null);
    }

    /** The drawings below root whose names contain key. */
    public static void getFileModelListDWG(File root, List<FileModel> list, String key) {
        walk(root, list, key, TYPE_DWG, false, null);
    }

    /** All drawings below root except those in the app's own folder, which is listed separately. */
    public static void getFileModelList_Background(File root, List<FileModel> list) {
        walk(root, list, null, TYPE_DWG, false, ApplicationStone.getInstance().getAppRootPath());
    }

    public static void getFileModelListSearch_DWG(File root, List<FileModel> list, String key) {
        // This is the only search that polls FILE_SEARCH_ALL_DWG_CANCEL.
        walk(root, list, key, TYPE_DWG, true, null);
    }

    public static void getFileModelListSearch_ALL(File root, List<FileModel> list, String key) {
        walk(root, list, key, TYPE_ALL, false, null);
    }

    private static String nvl(String value) {
        return value == null ? "" : value;
    }

    /** Folders first; then by fileDate, fileSize, fileType or (otherwise and on ties) fileName. */
    private static int compareItem(String key, boolean asc, boolean dir1, boolean dir2, String name1, String name2,
                                   long date1, long date2, long size1, long size2, String type1, String type2) {
        if (dir1 != dir2) {
            // Folders come before files in both directions because this return is not flipped by
            // asc.
            return dir1 ? -1 : 1;
        }
        int result = 0;
        if ("fileDate".equals(key)) {
            // Compares explicitly instead of subtracting, since a long difference cast to int
            // could flip sign.
            result = date1 < date2 ? -1 : date1 == date2 ? 0 : 1;
        } else if ("fileSize".equals(key)) {
            result = size1 < size2 ? -1 : size1 == size2 ? 0 : 1;
        } else if ("fileType".equals(key)) {
            result = nvl(type1).compareToIgnoreCase(nvl(type2));
        }
        if (result == 0) {
            // Ties and unknown keys fall back to the name ignoring case, so two 0-byte files
            // sorted by size put "a" before "B".
            result = nvl(name1).compareToIgnoreCase(nvl(name2));
        }
        // Descending order negates the whole result, including the name tiebreak.
        return asc ? result : -result;
    }

    public static void sortFileModelList(List<FileModel> list, final String key, final boolean asc) {
        // Collections.sort is stable, so items that still compare equal keep their current order.
        Collections.sort(list, new Comparator<FileModel>() {
            @Override
            public int compare(FileModel a, FileModel b) {
                return compareItem(key, asc, a.isDir(), b.isDir(), a.getFileName(), b.getFileName(), a.getFileDate(), b.getFileDate(),
                        a.getFileSize(), b.getFileSize(), a.getFileType(), b.getFileType());
            }
        });
    }

    public static void sortFileModel_NetworkDiskList(List<FileModel_NetworkDisk> list, final String key, final boolean asc) {
        // Network disk items are ordered by the same rules through their own getters.
        Collections.sort(list, new Comparator<FileModel_NetworkDisk>() {
            @Override
            public int compare(FileModel_NetworkDisk a, FileModel_NetworkDisk b) {
                return compareItem(key, asc, a.isDir(), b.isDir(), a.getFileName(), b.getFileName(), a.getFileDate(), b.getFileDate(),
                        a.getFileSize(), b.getFileSize(), a.getFileType(), b.getFileType());
            }
        });
    }

    private static void startActivity(Context context, Intent intent) {
        // Only a non-activity context needs NEW_TASK. Started from an activity, the screen stays
        // in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a file inside the app by its type: drawings in CADFilesActivity, PDFs in PDFShowActivity,
     * archives in ZipFilesActivity, pictures in ImageShowActivity; anything else goes to another app.
     * fileFrom is the source key (local, cloud, netdisk, ...); isNewFile marks a newly created drawing.
     */
    public static void openFileByApp(Context context, String fileFrom, String filePath, boolean isNewFile) {
        // A missing file only shows a toast; no screen opens.
        if (!isFileExist(filePath)) {
            GCToastUtils.showToastPublic(context.getString(R.string.cad_file_notexist));
            return;
        }
        Intent intent;
        // Drawing and read-supported types are checked first, so any name ApplicationStone accepts
        // here never reaches the PDF, archive or image branches.
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(filePath) || ApplicationStone.getInstance().isSupportFileType_Read(filePath)) {
            intent = new Intent(context, CADFilesActivity.class);
            intent.putExtra("CADFilePath", filePath);
            intent.putExtra("CADFileFrom", fileFrom);
            intent.putExtra("isNewFile", isNewFile);
        } else if (endsWithAny(filePath, new String[]{".pdf"})) {
            intent = new Intent(context, PDFShowActivity.class);
            intent.putExtra(PDFShowActivity.TITLE, getFileName(filePath));
            intent.putExtra(PDFShowActivity.URL, filePath);
            intent.putExtra("PDFFileFrom", fileFrom);
        } else if (endsWithAny(filePath, TYPE_ARCHIVE)) {
            // The archive launcher sets its own extras and starts the screen itself, so this
            // branch returns early.
            openFileByApp_RAR_ZIP(context, fileFrom, filePath, false);
            return;
        } else if (endsWithAny(filePath, TYPE_IMAGE)) {
            intent = new Intent(context, ImageShowActivity.class);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(filePath);
            // The image viewer takes a list, so the single file is wrapped in a one-item list.
            intent.putStringArrayListExtra(ImageShowActivity.PHOTO_LIST_ALL, paths);
        } else {
            openFileBySystemApp(context, filePath);
            return;
        }
        // Set on every in-app screen this method opens.
        intent.putExtra("isAppInOrOut", true);
        startActivity(context, intent);
    }

    public static void openFileByApp_RAR_ZIP(Context context, String fileFrom, String filePath) {
        openFileByApp_RAR_ZIP(context, fileFrom, filePath, false);
    }

    /** Archives open in ZipFilesActivity (isFileUnpack: ask for a folder and unpack at once); other files as in openFileByApp. */
    public static void openFileByApp_RAR_ZIP(Context context, String fileFrom, String filePath, boolean isFileUnpack) {
        // A missing file or a non-archive goes back to openFileByApp, which shows the toast or
        // picks the viewer. An existing archive continues below, so the two methods do not call
        // each other in a loop.
        if (!isFileExist(filePath) || !endsWithAny(filePath, TYPE_ARCHIVE)) {
            openFileByApp(context, fileFrom, filePath, false);
            return;
        }
        Intent intent = new Intent(context, ZipFilesActivity.class);
        intent.putExtra("ZipFilePath", filePath);
        intent.putExtra("ZipFileFrom", fileFrom);
        intent.putExtra("isFileUnpack", isFileUnpack);
        intent.putExtra("isAppInOrOut", true);
        startActivity(context, intent);
    }

    /** Hands the file to another app (ACTION_VIEW through the app's FileProvider); nothing happens when no app can view it. */
    public static void openFileBySystemApp(Context context, String filePath) {
        File file = new File(filePath);
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getFileMimeTypeFromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking first avoids the ActivityNotFoundException that startActivity would throw.
        if (deviceCanHandleIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    public static boolean deviceCanHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Opens the page named by the app's own deep link
     * (dwgfastview://app:8888/start_app?type=goods|login|try|buy&typeValue=...; other types open home).
     * Returns false for any other link, which the caller handles itself.
     */
    public static boolean openActivityByDeepLink(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // An opaque URI such as "dwgfastview:abc" has no query to read, so only hierarchical links
        // with this scheme are handled.
        if (!"dwgfastview".equalsIgnoreCase(uri.getScheme()) || uri.isOpaque()) {
            return false;
        }
        String page = nvl(uri.getQueryParameter("type"));
        String value = nvl(uri.getQueryParameter("typeValue"));
        Intent intent = null;
        int requestCode = 0;
        if (page.equalsIgnoreCase("goods")) {
            NewUserInfoAllModel userInfo = AppSharedPreferences.getInstance().getUserInfoAll();
            // The goods page opens when no user or VIP info is stored, or when isAppTryStatus is
            // true. Otherwise intent stays null and the home check below runs.
            if (userInfo == null || userInfo.getVipInfo() == null || userInfo.getVipInfo().isAppTryStatus()) {
                intent = new Intent(activity, AccountProductShowActivity.class);
                intent.putExtra("title", activity.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", BaseAPI.getProductPay(activity, value));
                requestCode = 170;
            }
        } else if (page.equalsIgnoreCase("login")) {
            // A logged-in user skips the login screen and falls through to the home check.
            if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                intent = new Intent(activity, AccountLoginActivity.class);
                requestCode = 120;
            }
        } else if (page.equalsIgnoreCase("try")) {
            intent = new Intent(activity, AccountUserInfoActivity.class);
            requestCode = 1;
        } else if (page.equalsIgnoreCase("buy")) {
            intent = new Intent(activity, AccountProductPayShowActivity.class);
            intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, value);
            requestCode = 170;
        }
        if (intent != null) {
            intent.putExtra("Scheme", true);
            // CLEAR_TOP removes screens above an existing instance of the target. The request
            // codes let the calling activity tell the results apart.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, requestCode);
        } else if (!AppManager.checkActivityRunning(activity, MainActivityHome.class)) {
            intent = new Intent(activity, MainActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
        // Any link with this scheme counts as handled, even when no page opened.
        return true;
    }

    /** An ad from the home page: its deep link when some app takes it, otherwise AppAdDetailActivity. */
    public static void gotoAdDetailNew(Activity activity, AppAdDetail adDetail) {
        String deepLink = adDetail.getDeep_link();
        if (!TextUtils.isEmpty(deepLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            // The link is used only if some app resolves it. The app's own scheme goes through
            // openActivityByDeepLink, and any other scheme starts the resolving app.
            if (deviceCanHandleIntent(activity, intent)) {
                if (!openActivityByDeepLink(activity, deepLink)) {
                    activity.startActivity(intent);
                }
                AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
                return;
            }
        }
        // Without a usable deep link, the ad reaches AppAdDetailActivity through stored
        // preferences rather than intent extras.
        AppSharedPreferences.getInstance().setIntentValue_AdData(adDetail);
        Intent intent = new Intent(activity, AppAdDetailActivity.class);
        intent.putExtra("isBackToFore", true);
        activity.startActivity(intent);
    }
}
