package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The replacement's MyCloud: each account's folders and files (api /folder/*.do, /file/*.do) and their content (cloud
 * /upload.do, /download.do, /getthumb.do).
 * DATA/cloud.json keeps {"next": last id given, "folders": {id -> folder}, "files": {id -> file}, "refs": {refid ->
 * content version}}; the bytes of each version are DATA/cloud/REFID. A file's refid names its current version; an
 * upload for a file (upload.do with the file's refid) is a new version that the file takes at its next file/edit.do.
 * Ids are numbers (the app reads file ids as longs); the root folder is "0". A drawing's thumbnail (getthumb.do) is
 * a plain placeholder (AdImages'), as no renderer is rebuilt here.
 * Quota: the settings' storageTotal (MB) against the account's "used" (MB, in users.json, what userInfo shows);
 * 415 when a file would pass it, 416 while the account holds more than it (frozen: its files show freeze 1),
 * 417 when one file is over the settings' fileSizeLimit (MB; the message is the limit in bytes).
 */
public class MyCloud {
    static final String ROOT = "0";
    static final double MB = 1024.0 * 1024.0;

    static void routes() {
        Main.route("/folder/list.do", request -> call(request, MyCloud::folderList));
        Main.route("/folder/new.do", request -> call(request, MyCloud::folderNew));
        Main.route("/folder/edit.do", request -> call(request, MyCloud::folderEdit));
        Main.route("/folder/delete.do", request -> call(request, MyCloud::folderDelete));
        Main.route("/folder/move.do", request -> call(request, MyCloud::folderMove));
        Main.route("/folder/getinfo.do", request -> call(request, (r, store, user) -> item(store.getJSONObject("folders"), user, r.param("folderId"))));
        Main.route("/file/list.do", request -> call(request, MyCloud::fileList));
        Main.route("/file/new.do", request -> call(request, MyCloud::fileNew));
        Main.route("/file/edit.do", request -> call(request, MyCloud::fileEdit));
        Main.route("/file/delete.do", request -> call(request, MyCloud::fileDelete));
        Main.route("/file/move.do", request -> call(request, MyCloud::fileMove));
        Main.route("/file/getinfo.do", request -> call(request, (r, store, user) -> item(store.getJSONObject("files"), user, r.param("fileId"))));
        Main.route("/file/detectUpload.do", request -> call(request, MyCloud::detectUpload));
        Main.route("/upload.do", request -> call(request, MyCloud::upload));
        Main.route("/download.do", request -> call(request, MyCloud::download));
        Main.route("/h5/freeze/descp", MyCloud::freezePage);
        // the app loads thumbnails by their URL alone (ctoken and refid, no utoken)
        Main.route("/getthumb.do", request -> customer(request) && store().getJSONObject("refs").containsKey(request.param("fileId"))
                ? AdImages.image(request) : Reply.status(404));
    }

    /** The page that tells a frozen account why: its storage used against the total. */
    static Reply freezePage(Request request) throws Exception {
        JSONObject user = Accounts.user(request);
        String text = user == null ? "Please log in." : String.format("Your cloud holds %.2f MB of %.2f MB: it is frozen until you delete files to fit.",
                user.getDoubleValue("used"), Main.settings().getDoubleValue("storageTotal"));
        return Reply.bytes("text/html;charset=UTF-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** One cloud call of the account of the request's utoken, with the stores it works on. */
    interface Call {
        Reply handle(Request request, JSONObject store, JSONObject user) throws Exception;
    }

    /** 104 (log in again) for an unknown utoken; "1" for a ctoken that is no customer's. */
    static Reply call(Request request, Call call) throws Exception {
        JSONObject user = Accounts.user(request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        return customer(request) ? call.handle(request, store(), user) : Reply.fail("1", "customer token wrong");
    }

    /** Whether the request's ctoken is a customer's (customers.json; the app sends TOKEN@ID). */
    static boolean customer(Request request) throws Exception {
        String ctoken = request.param("ctoken");
        return Main.load("customers.json").values().stream().anyMatch(customer -> (((JSONObject) customer).getString("token")
                + "@" + ((JSONObject) customer).getString("id")).equals(ctoken));
    }

    /** DATA/cloud.json. */
    public static JSONObject store() throws Exception {
        JSONObject store = Main.load("cloud.json");
        for (String name : new String[]{"folders", "files", "refs"}) {
            if (!store.containsKey(name)) {
                store.put(name, new JSONObject(true));
            }
        }
        return store;
    }

    public static void save(JSONObject store) throws Exception {
        Main.save("cloud.json", store);
    }

    /** A file record, or null. */
    public static JSONObject file(JSONObject store, String fileId) {
        return fileId == null ? null : store.getJSONObject("files").getJSONObject(fileId);
    }

    /** The bytes of the file's current version. */
    public static byte[] content(JSONObject file) throws Exception {
        return bytes(file.getString("refid"));
    }

    /** The bytes of a content version. */
    static byte[] bytes(String refId) throws Exception {
        return Files.readAllBytes(new File(new File(Main.data, "cloud"), refId).toPath());
    }

    /**
     * A new file in the user's folder ("" or "0" for the root) with the bytes as its first version, counted in the
     * user's "used" (saved in users.json at once); the caller saves the store. Null when the account is frozen or the
     * bytes would pass its quota (answer 415/416 then).
     */
    public static JSONObject add(JSONObject store, JSONObject user, String folderId, String name, byte[] bytes) throws Exception {
        if (quota(user, bytes.length) != null) {
            return null;
        }
        JSONObject ref = version(store, user, bytes, null);
        JSONObject file = new JSONObject(true);
        file.put("id", next(store));
        file.put("oldSampleId", file.getString("id"));
        file.put("user", user.getString("id"));
        file.put("parentId", folderId == null || folderId.isEmpty() ? ROOT : folderId);
        file.put("drawType", 1);
        file.put("noteCount", 0);
        file.put("noteChangeCount", 0);
        file.put("noteSize", 0);
        named(file, name);
        take(file, ref);
        store.getJSONObject("files").put(file.getString("id"), file);
        used(user, bytes.length);
        return file;
    }

    static String next(JSONObject store) {
        int next = Math.max(store.getIntValue("next"), 1000) + 1;
        store.put("next", next);
        return String.valueOf(next);
    }

    /** A new content version of the user (of = the refid it follows, or null); its bytes in DATA/cloud. */
    static JSONObject version(JSONObject store, JSONObject user, byte[] bytes, String of) throws Exception {
        JSONObject ref = new JSONObject(true);
        ref.put("id", next(store));
        ref.put("user", user.getString("id"));
        ref.put("size", bytes.length);
        ref.put("md5", Keys.md5(bytes));
        ref.put("of", of);
        File folder = new File(Main.data, "cloud");
        folder.mkdirs();
        Files.write(new File(folder, ref.getString("id")).toPath(), bytes);
        store.getJSONObject("refs").put(ref.getString("id"), ref);
        return ref;
    }

    /** The file takes a version: refid, MD5, size and a new mcounter. */
    static void take(JSONObject file, JSONObject ref) {
        file.put("refid", ref.getString("id"));
        file.put("fileMD5", ref.getString("md5"));
        file.put("fileSize", ref.getLongValue("size"));
        file.put("size", ref.getLongValue("size"));
        file.put("mcounter", String.valueOf(file.getIntValue("mcounter") + 1));
        file.put("modifyTimestamp", System.currentTimeMillis());
    }

    static void named(JSONObject item, String name) {
        item.put("name", name);
        item.put("fileName", name);
        item.put("type", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "");
        item.put("modifyTimestamp", System.currentTimeMillis());
    }

    /** A content version of the user, or null. */
    static JSONObject ref(JSONObject store, JSONObject user, String refId) {
        JSONObject ref = refId == null ? null : store.getJSONObject("refs").getJSONObject(refId);
        return ref != null && ref.getString("user").equals(user.getString("id")) ? ref : null;
    }

    /** 416 for a frozen account, 415 when adding bytes would pass its quota, else null. */
    static Reply quota(JSONObject user, long bytes) throws Exception {
        double total = Main.settings().getDoubleValue("storageTotal");
        if (user.getDoubleValue("used") > total) {
            return Reply.fail("416", "account frozen");
        }
        return user.getDoubleValue("used") + bytes / MB > total ? Reply.fail("415", "storage not enough") : null;
    }

    /** Adds bytes (less than 0 to free them) to the account's "used" here and in users.json. */
    static void used(JSONObject user, long bytes) throws Exception {
        double used = Math.max(0, user.getDoubleValue("used") + bytes / MB);
        user.put("used", used);
        JSONObject users = Accounts.users();
        users.getJSONObject(user.getString("id")).put("used", used);
        Main.save("users.json", users);
    }

    /** The user's folders or files whose parent is the folder. */
    static JSONArray children(JSONObject items, JSONObject user, String parentId, boolean frozen) {
        JSONArray list = new JSONArray();
        for (Object value : items.values()) {
            JSONObject item = (JSONObject) value;
            if (item.getString("user").equals(user.getString("id")) && item.getString("parentId").equals(parentId)) {
                JSONObject shown = item.clone();
                shown.put("freeze", frozen ? 1 : 0);
                list.add(shown);
            }
        }
        return list;
    }

    /** Whether another folder (or file) of the user in the folder has the name (case ignored). */
    static boolean taken(JSONObject store, JSONObject user, String kind, String parentId, String name, JSONObject item) {
        for (Object value : store.getJSONObject(kind).values()) {
            JSONObject other = (JSONObject) value;
            if (other != item && other.getString("user").equals(user.getString("id")) && other.getString("parentId").equals(parentId)
                    && other.getString("name").equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** The user's item of the id, or null. */
    static JSONObject own(JSONObject items, JSONObject user, String id) {
        JSONObject item = id == null ? null : items.getJSONObject(id);
        return item != null && item.getString("user").equals(user.getString("id")) ? item : null;
    }

    static Reply item(JSONObject items, JSONObject user, String id) {
        JSONObject item = own(items, user, id);
        return item == null ? Reply.fail("404", "no such item") : Reply.ok(item);
    }

    /** A folder id of the user (the root "0" included), or null. */
    static String folder(JSONObject store, JSONObject user, String id) {
        String folder = id == null || id.isEmpty() ? ROOT : id;
        return folder.equals(ROOT) || own(store.getJSONObject("folders"), user, folder) != null ? folder : null;
    }

    static boolean frozen(JSONObject user) throws Exception {
        return user.getDoubleValue("used") > Main.settings().getDoubleValue("storageTotal");
    }

    /** MyCloudFileRS {count, subFolders}. */
    static Reply folderList(Request request, JSONObject store, JSONObject user) throws Exception {
        JSONArray folders = children(store.getJSONObject("folders"), user, String.valueOf(folder(store, user, request.param("parentId"))), false);
        for (Object folder : folders) {
            ((JSONObject) folder).put("dir", true);
        }
        JSONObject rs = new JSONObject(true);
        rs.put("count", folders.size());
        rs.put("subFolders", folders);
        return Reply.ok(rs);
    }

    /** MyCloudFileRS {count, files}. */
    static Reply fileList(Request request, JSONObject store, JSONObject user) throws Exception {
        JSONArray files = children(store.getJSONObject("files"), user, String.valueOf(folder(store, user, request.param("folderId"))), frozen(user));
        JSONObject rs = new JSONObject(true);
        rs.put("count", files.size());
        rs.put("files", files);
        return Reply.ok(rs);
    }

    static Reply folderNew(Request request, JSONObject store, JSONObject user) throws Exception {
        String parentId = folder(store, user, request.param("parentId"));
        String name = request.param("name");
        if (parentId == null || name == null || name.trim().isEmpty()) {
            return Reply.fail("404", "no such folder");
        }
        if (taken(store, user, "folders", parentId, name, null)) {
            return Reply.fail("409", "name taken");
        }
        JSONObject folder = new JSONObject(true);
        folder.put("id", next(store));
        folder.put("user", user.getString("id"));
        folder.put("parentId", parentId);
        folder.put("dir", true);
        named(folder, name);
        store.getJSONObject("folders").put(folder.getString("id"), folder);
        save(store);
        return Reply.ok(folder);
    }

    static Reply folderEdit(Request request, JSONObject store, JSONObject user) throws Exception {
        JSONObject folder = own(store.getJSONObject("folders"), user, request.param("folderId"));
        String name = request.param("name");
        if (folder == null || name == null || name.trim().isEmpty()) {
            return Reply.fail("404", "no such folder");
        }
        if (taken(store, user, "folders", folder.getString("parentId"), name, folder)) {
            return Reply.fail("409", "name taken");
        }
        named(folder, name);
        save(store);
        return Reply.ok(folder);
    }

    /** Deletes the folder with everything below it; its files' sizes are freed. */
    static Reply folderDelete(Request request, JSONObject store, JSONObject user) throws Exception {
        JSONObject folder = own(store.getJSONObject("folders"), user, request.param("folderId"));
        if (folder == null) {
            return Reply.fail("404", "no such folder");
        }
        delete(store, user, folder);
        save(store);
        return Reply.ok(null);
    }

    static void delete(JSONObject store, JSONObject user, JSONObject folder) throws Exception {
        String id = folder.getString("id");
        for (Object file : children(store.getJSONObject("files"), user, id, false)) {
            remove(store, user, ((JSONObject) file).getString("id"));
        }
        for (Object child : children(store.getJSONObject("folders"), user, id, false)) {
            delete(store, user, (JSONObject) child);
        }
        store.getJSONObject("folders").remove(id);
    }

    /** Removes a file; its size is freed. */
    static void remove(JSONObject store, JSONObject user, String fileId) throws Exception {
        JSONObject file = (JSONObject) store.getJSONObject("files").remove(fileId);
        used(user, -file.getLongValue("size"));
    }

    /** Moves a folder into another (not into itself or below it). */
    static Reply folderMove(Request request, JSONObject store, JSONObject user) throws Exception {
        JSONObject folder = own(store.getJSONObject("folders"), user, request.param("folderId"));
        String to = folder(store, user, request.param("movetoId"));
        for (String at = to; folder != null && at != null && !at.equals(ROOT); at = store.getJSONObject("folders").getJSONObject(at).getString("parentId")) {
            if (at.equals(folder.getString("id"))) {
                to = null;
            }
        }
        return move(store, user, folder, to);
    }

    static Reply move(JSONObject store, JSONObject user, JSONObject item, String to) throws Exception {
        if (item == null || to == null) {
            return Reply.fail("404", "no such item");
        }
        if (taken(store, user, item.getBooleanValue("dir") ? "folders" : "files", to, item.getString("name"), item)) {
            return Reply.fail("409", "name taken");
        }
        item.put("parentId", to);
        save(store);
        return Reply.ok(item);
    }

    static Reply fileMove(Request request, JSONObject store, JSONObject user) throws Exception {
        return move(store, user, own(store.getJSONObject("files"), user, request.param("fileId")), folder(store, user, request.param("movetoId")));
    }

    static Reply fileDelete(Request request, JSONObject store, JSONObject user) throws Exception {
        if (own(store.getJSONObject("files"), user, request.param("fileId")) == null) {
            return Reply.fail("404", "no such file");
        }
        remove(store, user, request.param("fileId"));
        save(store);
        return Reply.ok(null);
    }

    /** Whether a file of fileSize bytes (replacing the file fileId, when given) may be uploaded: 416, 417, 415 or 0. */
    static Reply detectUpload(Request request, JSONObject store, JSONObject user) throws Exception {
        long size = Long.parseLong(request.param("fileSize"));
        long limit = Math.round(Main.settings().getDoubleValue("fileSizeLimit") * MB);
        if (frozen(user)) {
            return Reply.fail("416", "account frozen");
        }
        if (size > limit) {
            return Reply.fail("417", String.valueOf(limit));
        }
        JSONObject file = own(store.getJSONObject("files"), user, request.param("fileId"));
        Reply quota = quota(user, size - (file == null ? 0 : file.getLongValue("size")));
        return quota != null ? quota : Reply.ok(null);
    }

    /** The uploaded bytes as a new version (following the version fileId, "0" for none): {fileId: its refid}. */
    static Reply upload(Request request, JSONObject store, JSONObject user) throws Exception {
        Object[] data = request.files.get("filedata");
        if (data == null) {
            return Reply.fail("400", "no file data");
        }
        String of = ref(store, user, request.param("fileId")) == null ? null : request.param("fileId");
        JSONObject ref = version(store, user, (byte[]) data[1], of);
        save(store);
        JSONObject rs = new JSONObject(true);
        rs.put("fileId", ref.getString("id"));
        return Reply.ok(rs);
    }

    /** The bytes of a version of the user (fileId = a file's refid). */
    static Reply download(Request request, JSONObject store, JSONObject user) throws Exception {
        JSONObject ref = ref(store, user, request.param("fileId"));
        return ref == null ? Reply.status(404) : Reply.bytes("application/octet-stream", bytes(ref.getString("id")));
    }

    /** A new file in the folder parentId: its bytes from filedata, else the uploaded version refid. */
    static Reply fileNew(Request request, JSONObject store, JSONObject user) throws Exception {
        String parentId = folder(store, user, request.param("parentId"));
        String name = request.param("name");
        Object[] data = request.files.get("filedata");
        JSONObject ref = ref(store, user, request.param("refid"));
        if (parentId == null || name == null || name.trim().isEmpty() || data == null && ref == null) {
            return Reply.fail("404", "no such folder or content");
        }
        if (taken(store, user, "files", parentId, name, null)) {
            return Reply.fail("409", "name taken");
        }
        byte[] bytes = data != null ? (byte[]) data[1] : bytes(ref.getString("id"));
        JSONObject file = add(store, user, parentId, name, bytes);
        if (file == null) {
            return quota(user, bytes.length);
        }
        save(store);
        return Reply.ok(file);
    }

    /**
     * Renames a file (name) and gives it new content: filedata, or with checkref=true the newest version uploaded after
     * its own (upload.do with its refid).
     */
    static Reply fileEdit(Request request, JSONObject store, JSONObject user) throws Exception {
        JSONObject file = own(store.getJSONObject("files"), user, request.param("fileId"));
        String name = request.param("name");
        if (file == null) {
            return Reply.fail("404", "no such file");
        }
        if (name != null && !name.trim().isEmpty() && !name.equals(file.getString("name"))) {
            if (taken(store, user, "files", file.getString("parentId"), name, file)) {
                return Reply.fail("409", "name taken");
            }
            named(file, name);
        }
        JSONObject ref = null;
        Object[] data = request.files.get("filedata");
        if (data != null) {
            ref = version(store, user, (byte[]) data[1], file.getString("refid"));
        } else if ("true".equals(request.param("checkref"))) {
            for (Object value : store.getJSONObject("refs").values()) {
                if (file.getString("refid").equals(((JSONObject) value).getString("of"))) {
                    ref = (JSONObject) value;
                }
            }
        }
        if (ref != null) {
            long grow = ref.getLongValue("size") - file.getLongValue("size");
            Reply quota = quota(user, grow);
            if (quota != null) {
                return quota;
            }
            take(file, ref);
            used(user, grow);
        }
        save(store);
        return Reply.ok(file);
    }
}
