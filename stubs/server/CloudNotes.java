package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The replacement's cloud notes of MyCloud drawings (DATA/notes.json) and their media store, an object store in the
 * manner of Aliyun OSS served here under /oss/ (objects in DATA/oss/): getUploadConfig hands the app a temporary key
 * with which it signs each PUT; getSignedUrl hands out GET links signed with the store's own secret (DATA/oss.json
 * {secret, keys: {accessKeyId: AppOSSConfig}}).
 * notes.json: {seq, files: {fileId: [{id, localId, fileId, state (0, or 3 deleted), content, created, version}]},
 * synced: {fileId: {deviceId: seq}}} - getNotes without isTotal answers what changed since the device's callBackServer.
 */
public class CloudNotes {
    static final String BUCKET = "clouddwg";

    static void routes() {
        Main.route("/cloud/note/getNotes.json", CloudNotes::getNotes);
        Main.route("/cloud/note/postNotes.json", CloudNotes::postNotes);
        Main.route("/cloud/note/callBackServer.json", CloudNotes::synced);
        Main.route("/cloud/note/getShareNotes.json", CloudNotes::shareNotes);
        Main.route("/file/getUploadConfig.json", CloudNotes::uploadConfig);
        Main.route("/file/getSignedUrl.json", CloudNotes::signedUrl);
        Main.route("/oss/*", CloudNotes::object);
    }

    /** The notes of a file, as the app reads them: all live ones (state 0), or the changes since the device's sync. */
    static Reply getNotes(Request request) throws Exception {
        JSONObject data = request.data();
        String fileId = data.getString("fileIds");
        Reply refused = refused(request, fileId);
        if (refused != null) {
            return refused;
        }
        JSONObject store = Main.load("notes.json");
        long since = data.getIntValue("isTotal") == 1 ? -1 : devices(store, fileId).getLongValue(data.getString("deviceId"));
        JSONArray notes = new JSONArray();
        for (Object item : notes(store, fileId)) {
            JSONObject note = ((JSONObject) item).clone();
            if (since < 0 && note.getIntValue("state") != 3) {
                notes.add(note);
            } else if (since >= 0 && note.getLongValue("version") > since) {
                note.put("state", note.getIntValue("state") == 3 ? 3 : note.getLongValue("created") > since ? 1 : 2);
                notes.add(note);
            }
        }
        return Reply.bizData("0", "success", notes);
    }

    /** Notes added (state 1), edited (2) or deleted (3) on the device: the added get their ids; the file's counts. */
    static Reply postNotes(Request request) throws Exception {
        JSONObject data = request.data();
        String fileId = data.getString("fileId");
        Reply refused = refused(request, fileId);
        if (refused != null) {
            return refused;
        }
        JSONObject store = Main.load("notes.json");
        JSONArray notes = notes(store, fileId);
        JSONArray answered = new JSONArray();
        for (Object item : data.getJSONArray("notes")) {
            JSONObject sent = (JSONObject) item;
            long seq = store.getLongValue("seq") + 1;
            store.put("seq", seq);
            JSONObject note = null;
            for (Object old : notes) {
                note = ((JSONObject) old).getLongValue("id") == sent.getLongValue("id") ? (JSONObject) old : note;
            }
            if (sent.getIntValue("state") == 1 || note == null) {
                note = new JSONObject();
                note.put("id", seq);
                note.put("created", seq);
                notes.add(note);
            }
            note.put("localId", sent.getString("localId"));
            note.put("fileId", Long.parseLong(fileId));
            note.put("state", sent.getIntValue("state") == 3 ? 3 : 0);
            note.put("content", sent.getString("content"));
            note.put("version", seq);
            answered.add(note);
        }
        Main.save("notes.json", store);

        // the file's note counts, which the file list hands the app (a changed noteChangeCount marks its notes changed)
        JSONObject info = new JSONObject();
        int count = 0;
        long size = 0;
        for (Object item : notes) {
            JSONObject note = (JSONObject) item;
            count += note.getIntValue("state") == 3 ? 0 : 1;
            size += note.getIntValue("state") == 3 ? 0 : note.getString("content").getBytes(StandardCharsets.UTF_8).length;
        }
        JSONObject files = MyCloud.store();
        JSONObject file = MyCloud.file(files, fileId);
        file.put("noteCount", count);
        file.put("noteSize", size);
        file.put("noteChangeCount", file.getIntValue("noteChangeCount") + answered.size());
        MyCloud.save(files);
        info.put("noteCount", count);
        info.put("noteSize", size);
        info.put("noteChangeCount", file.getIntValue("noteChangeCount"));
        JSONObject answer = new JSONObject();
        answer.put("noteList", answered);
        answer.put("fileInfo", info);
        return Reply.bizData("0", "success", answer);
    }

    /** The device has the file's notes as they are now: later getNotes calls answer only what changes after. */
    static Reply synced(Request request) throws Exception {
        JSONObject data = request.data();
        Reply refused = refused(request, data.getString("fileIds"));
        if (refused != null) {
            return refused;
        }
        JSONObject store = Main.load("notes.json");
        devices(store, data.getString("fileIds")).put(data.getString("deviceId"), store.getLongValue("seq"));
        Main.save("notes.json", store);
        return Reply.bizData("0", "success", null);
    }

    /** The notes of a shared file, when the share shows them. */
    static Reply shareNotes(Request request) throws Exception {
        JSONObject data = request.data();
        JSONObject share = CloudShares.share(data.getString("shareId"));
        if (share == null || share.getIntValue("isContainNote") != 1 || !share.getString("fileId").equals(data.getString("fileId"))) {
            return Reply.bizData("0201003", "no such share", null);
        }
        JSONArray notes = new JSONArray();
        for (Object item : notes(Main.load("notes.json"), share.getString("fileId"))) {
            if (((JSONObject) item).getIntValue("state") != 3) {
                notes.add(item);
            }
        }
        return Reply.bizData("0", "success", notes);
    }

    /** A temporary key of the media store for the user's folder in it (AppOSSConfig), kept in DATA/oss.json. */
    static Reply uploadConfig(Request request) throws Exception {
        JSONObject user = Accounts.user(request);
        if (user == null) {
            return Reply.bizData("104", "login expired", null);
        }
        JSONObject oss = Main.load("oss.json");
        JSONObject keys = oss.getJSONObject("keys") == null ? new JSONObject() : oss.getJSONObject("keys");
        JSONObject config = new JSONObject();
        config.put("accessKeyId", UUID.randomUUID().toString().replace("-", ""));
        config.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        config.put("securityToken", UUID.randomUUID().toString().replace("-", ""));
        config.put("apiEndpoint", request.base + "/oss/");
        config.put("bucketName", BUCKET);
        config.put("uploadDir", "note/" + user.getString("id") + "/");
        keys.put(config.getString("accessKeyId"), config);
        oss.put("keys", keys);
        Main.save("oss.json", oss);
        return Reply.bizData("0", "success", config);
    }

    /** GET links of media objects, each signed for an hour: [{fileKey, signedUrl, expiration}]. */
    static Reply signedUrl(Request request) throws Exception {
        JSONArray links = new JSONArray();
        long expires = System.currentTimeMillis() / 1000 + 3600;
        for (Object key : request.data().getJSONArray("fileKey")) {
            JSONObject link = new JSONObject();
            link.put("fileKey", key);
            link.put("signedUrl", request.base + "/oss/" + key + "?Expires=" + expires + "&Signature="
                    + URLEncoder.encode(sign(secret(), "GET\n" + expires + "\n/" + BUCKET + "/" + key), StandardCharsets.UTF_8));
            link.put("expiration", String.valueOf(expires));
            links.add(link);
        }
        return Reply.bizData("0", "success", links);
    }

    /** PUT of an object with a key of getUploadConfig (checked as the store checks it), or GET by a signed link. */
    static Reply object(Request request) throws Exception {
        String key = request.path.substring("/oss/".length());
        File file = new File(Main.data, "oss/" + key);
        if (key.contains("..")) {
            return Reply.status(403);
        }
        if (request.method.equals("PUT")) {
            String authorization = String.valueOf(request.exchange.getRequestHeaders().getFirst("Authorization"));
            JSONObject keys = Main.load("oss.json").getJSONObject("keys");
            JSONObject config = keys == null ? null : keys.getJSONObject(authorization.substring(authorization.indexOf(' ') + 1, Math.max(authorization.indexOf(':'), 0)));
            String toSign = "PUT\n" + header(request, "Content-MD5") + "\n" + header(request, "Content-Type") + "\n" + header(request, "Date") + "\n"
                    + "x-oss-meta-filename:" + header(request, "x-oss-meta-fileName") + "\n"
                    + "x-oss-security-token:" + header(request, "x-oss-security-token") + "\n/" + BUCKET + "/" + key;
            if (config == null || !key.startsWith(config.getString("uploadDir"))
                    || !authorization.endsWith(":" + sign(config.getString("accessKeySecret"), toSign))) {
                return Reply.status(403);
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), request.body);
            return Reply.status(200);
        }
        String expires = String.valueOf(request.query.get("Expires"));
        if (!file.isFile() || !expires.matches("\\d+") || Long.parseLong(expires) < System.currentTimeMillis() / 1000
                || !sign(secret(), "GET\n" + expires + "\n/" + BUCKET + "/" + key).equals(request.query.get("Signature"))) {
            return Reply.status(403);
        }
        return Reply.bytes("application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /** 104 without a session, 404 for a file that is not the user's; null when the user may use its notes. */
    private static Reply refused(Request request, String fileId) throws Exception {
        JSONObject user = Accounts.user(request);
        JSONObject file = MyCloud.file(MyCloud.store(), fileId);
        return user == null ? Reply.bizData("104", "login expired", null)
                : file == null || !file.getString("user").equals(user.getString("id")) ? Reply.bizData("404", "no such file", null) : null;
    }

    private static JSONArray notes(JSONObject store, String fileId) {
        JSONObject files = store.getJSONObject("files") == null ? new JSONObject() : store.getJSONObject("files");
        store.put("files", files);
        JSONArray notes = files.getJSONArray(fileId) == null ? new JSONArray() : files.getJSONArray(fileId);
        files.put(fileId, notes);
        return notes;
    }

    /** The file's sync marks in the store: deviceId -> the seq it has synced up to. */
    private static JSONObject devices(JSONObject store, String fileId) {
        JSONObject synced = store.getJSONObject("synced") == null ? new JSONObject() : store.getJSONObject("synced");
        store.put("synced", synced);
        JSONObject devices = synced.getJSONObject(fileId) == null ? new JSONObject() : synced.getJSONObject(fileId);
        synced.put(fileId, devices);
        return devices;
    }

    private static String header(Request request, String name) {
        String value = request.exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The store's own signing secret, made on first use. */
    private static String secret() throws Exception {
        JSONObject keys = Main.load("oss.json");
        if (keys.getString("secret") == null) {
            keys.put("secret", UUID.randomUUID().toString());
            Main.save("oss.json", keys);
        }
        return keys.getString("secret");
    }

    private static String sign(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
