// Stand-in for the native CAD engine (libgstarcadmc). It keeps the opened drawing's path and bytes
// and saves by writing those bytes; system variables live in a map; commands are only logged.
// It draws, measures and exports nothing. Archive calls go on to Apache Commons Compress (zip, 7z).
package com.rensabex;

import org.apache.commons.compress.PasswordRequiredException;
import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CADJniWrap {
    private final Map<String, Double> m_SysVars = new HashMap<>();
    private byte[] m_DocBytes;

    public CADJniWrap() {
        // Values of a new metric drawing for the variables the app reads.
        String[] names = {"LUNITS", "LUPREC", "AUNITS", "AUPREC", "ANGBASE", "ANGDIR", "INSUNITS", "OSMODE", "AUTOSNAP", "MEASURESCALE"};
        double[] values = {2, 4, 0, 0, 0, 0, 4, 4133, 63, 1};
        for (int i = 0; i < names.length; i++) {
            m_SysVars.put(names[i], values[i]);
        }
    }

    /** Returns 0 when the file was read. */
    public int OpenDocument(String path) {
        try {
            m_DocBytes = Files.readAllBytes(new File(path).toPath());
            JNIMethodCall.log("open " + path);
            return 0;
        } catch (IOException e) {
            JNIMethodCall.log("open failed " + path + ": " + e);
            return -1;
        }
    }

    /** Writes the opened drawing's bytes to path (no version conversion); returns 0 on success. */
    public int JavaSaveDocument(String path, int version) {
        if (m_DocBytes == null) {
            return -1;
        }
        try {
            Files.write(new File(path).toPath(), m_DocBytes);
            JNIMethodCall.log("save " + path);
            return 0;
        } catch (IOException e) {
            JNIMethodCall.log("save failed " + path + ": " + e);
            return -1;
        }
    }

    /** The DWG version code ("AC10xx") at the start of the opened file. */
    public String GetCurDocumentVersion() {
        if (m_DocBytes == null || m_DocBytes.length < 6 || m_DocBytes[0] != 'A' || m_DocBytes[1] != 'C') {
            return "";
        }
        return new String(m_DocBytes, 0, 6, StandardCharsets.US_ASCII);
    }

    public String GetCompiledTime() {
        return "";
    }

    /** No thumbnails are made. */
    public String PreReadThumbnailPic(String path) {
        return "";
    }

    public int GetSysVarInt(String name) {
        return (int) GetSysVarDouble(name);
    }

    public void SetSysVarInt(String name, int value) {
        m_SysVars.put(name, (double) value);
    }

    public double GetSysVarDouble(String name) {
        Double value = m_SysVars.get(name);
        return value == null ? 0 : value;
    }

    public void SetSysVarDouble(String name, double value) {
        m_SysVars.put(name, value);
    }

    /** Formats a length; -1 takes LUNITS / LUPREC. Scientific (1) or else decimal. */
    public String McdbDoubleToString(double value, int units, int prec) {
        int u = units < 0 ? GetSysVarInt("LUNITS") : units;
        int p = prec < 0 ? GetSysVarInt("LUPREC") : prec;
        return String.format(Locale.ENGLISH, "%." + p + (u == 1 ? "E" : "f"), value);
    }

    /** The engine runs no commands. */
    public boolean RunCommandKeyWord(int cmd) {
        JNIMethodCall.log("command " + cmd + " not run");
        return false;
    }

    public void OnExecuteCommand(String cmd) {
        JNIMethodCall.log("command " + cmd + " not run");
    }

    public void OnClickCommandKeyWord(int index) {
    }

    public void OnCancelKeyWord() {
    }

    public void OnSaveState() {
    }

    public void onText(String text) {
        JNIMethodCall.log("text " + text);
    }

    /** The extents a PDF export would fit to page: none, as no drawing is laid out here. */
    public String GetExportPDFSize() {
        return "";
    }

    public void DimEditCmdTextHeightMatch() {
    }

    public void SetDimVarDouble(String name, double value) {
    }

    public void SetDimVarInt(String name, int value) {
    }

    public void SetDimVarStr(String name, String value) {
    }

    /** The stand-in reads no drawing model: no layers, no paper-space layouts. */
    public String[] GetLayerNames() {
        return new String[0];
    }

    public String[] GetLayoutNames() {
        return new String[0];
    }

    public void SetCurrentLayout(String name) {
        JNIMethodCall.log("layout " + name + " not set");
    }

    /** No view is shown, so there is none to describe. */
    public String GetCurrentView() {
        return "";
    }

    public void SetCurrentView(String view) {
    }

    public void SetCountBlockCmdCountByBoundray(int type) {
    }

    public void SetCountBlockCmdCountByLayer(boolean byLayer) {
    }

    public void SetCountBlockCmdIgnoreSamePosition(boolean ignore) {
    }

    public void SetCountBlockCmdIgnoreScale(boolean ignore, double scale) {
    }

    public void SetMcFontPath(String path) {
    }

    public void SetNoteValue(int type, int value) {
    }

    public void SetNoteVisibility(boolean visible) {
    }

    /** Lists a zip or 7z archive as a tree; null when it cannot be read. */
    public FileListItem McP7ZipList(String path) {
        List<ArchiveEntry> entries = new ArrayList<>();
        try {
            if (is7z(path)) {
                try (SevenZFile sz = open7z(path, null)) {
                    for (SevenZArchiveEntry e : sz.getEntries()) {
                        entries.add(e);
                    }
                }
            } else {
                try (ZipFile zf = ZipFile.builder().setFile(path).get()) {
                    entries.addAll(Collections.list(zf.getEntries()));
                }
            }
        } catch (IOException e) {
            JNIMethodCall.log("list failed " + path + ": " + e);
            return null;
        }
        Map<String, FileListItem> folders = new HashMap<>();
        Map<String, List<FileListItem>> files = new HashMap<>();
        Map<String, List<FileListItem>> subFolders = new HashMap<>();
        FileListItem root = folder(folders, "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        for (ArchiveEntry e : entries) {
            String name = clean(e.getName());
            FileListItem item = e.isDirectory() ? folder(folders, name) : new FileListItem();
            item.mFilePath = name;
            item.mSize = Math.max(e.getSize(), 0);
            try {
                item.mDate = format.format(e.getLastModifiedDate());
            } catch (RuntimeException ex) {
                item.mDate = "";
            }
            if (!e.isDirectory()) {
                folder(folders, parent(name));
                add(files, parent(name), item);
            }
        }
        for (Map.Entry<String, FileListItem> f : folders.entrySet()) {
            if (!f.getKey().isEmpty()) {
                add(subFolders, parent(f.getKey()), f.getValue());
            }
        }
        for (Map.Entry<String, FileListItem> f : folders.entrySet()) {
            f.getValue().mChildFile = toArray(files.get(f.getKey()));
            f.getValue().mChildFold = toArray(subFolders.get(f.getKey()));
        }
        return root;
    }

    public boolean McP7ZipHasPassword(String path) {
        try {
            if (is7z(path)) {
                try (SevenZFile sz = open7z(path, null)) {
                    for (SevenZArchiveEntry e : sz.getEntries()) {
                        if (e.hasStream()) {
                            sz.getInputStream(e).read();
                            break;
                        }
                    }
                }
            } else {
                try (ZipFile zf = ZipFile.builder().setFile(path).get()) {
                    for (ZipArchiveEntry e : Collections.list(zf.getEntries())) {
                        if (e.getGeneralPurposeBit().usesEncryption()) {
                            return true;
                        }
                    }
                }
            }
        } catch (PasswordRequiredException e) {
            return true;
        } catch (IOException e) {
            JNIMethodCall.log("read failed " + path + ": " + e);
        }
        return false;
    }

    /** Extracts the whole archive into destFolder; returns 0 on success. */
    public int McP7ZipExtract(String path, String destFolder, String password) {
        return extract(path, destFolder, null, password);
    }

    /** Extracts the named entries (paths inside the archive) into destFolder; returns 0 on success. */
    public int McP7ZipExtractItem(String path, String destFolder, String[] items, String password) {
        List<String> names = new ArrayList<>();
        for (String item : items) {
            names.add(clean(item));
        }
        return extract(path, destFolder, names, password);
    }

    private int extract(String path, String destFolder, List<String> names, String password) {
        try {
            if (is7z(path)) {
                try (SevenZFile sz = open7z(path, password)) {
                    for (SevenZArchiveEntry e : sz.getEntries()) {
                        if (names == null || names.contains(clean(e.getName()))) {
                            save(e, e.hasStream() ? sz.getInputStream(e) : null, destFolder);
                        }
                    }
                }
            } else {
                try (ZipFile zf = ZipFile.builder().setFile(path).get()) {
                    for (ZipArchiveEntry e : Collections.list(zf.getEntries())) {
                        if (names == null || names.contains(clean(e.getName()))) {
                            // Encrypted zip entries cannot be read by Commons Compress.
                            if (!zf.canReadEntryData(e)) {
                                return -1;
                            }
                            save(e, zf.getInputStream(e), destFolder);
                        }
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            JNIMethodCall.log("extract failed " + path + ": " + e);
            return -1;
        }
    }

    private static void save(ArchiveEntry e, InputStream in, String destFolder) throws IOException {
        File base = new File(destFolder).getCanonicalFile();
        File out = new File(base, clean(e.getName())).getCanonicalFile();
        if (!out.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("entry outside the folder: " + e.getName());
        }
        if (e.isDirectory()) {
            out.mkdirs();
            return;
        }
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
                in.close();
            }
        }
    }

    private static boolean is7z(String path) {
        return path.toLowerCase(Locale.ENGLISH).endsWith(".7z");
    }

    private static SevenZFile open7z(String path, String password) throws IOException {
        SevenZFile.Builder builder = SevenZFile.builder().setFile(path);
        if (password != null && !password.isEmpty()) {
            builder.setPassword(password.toCharArray());
        }
        return builder.get();
    }

    private static String clean(String name) {
        String s = name.replace('\\', '/');
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static String parent(String name) {
        int i = name.lastIndexOf('/');
        return i < 0 ? "" : name.substring(0, i);
    }

    private static FileListItem folder(Map<String, FileListItem> folders, String name) {
        FileListItem f = folders.get(name);
        if (f == null) {
            f = new FileListItem();
            f.mFilePath = name;
            f.mIsDir = true;
            folders.put(name, f);
            if (!name.isEmpty()) {
                folder(folders, parent(name));
            }
        }
        return f;
    }

    private static void add(Map<String, List<FileListItem>> map, String key, FileListItem item) {
        List<FileListItem> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(item);
    }

    private static FileListItem[] toArray(List<FileListItem> list) {
        return list == null ? null : list.toArray(new FileListItem[0]);
    }
}
