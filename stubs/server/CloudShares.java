/*
 * Keeps file shares in shares.json under an incrementing seq, each with a random eight-character
 * code from a 32-character alphabet and an expiry in milliseconds (-1 for none); open finds a
 * share by its code without regard to case, while download and transfer look it up by id through
 * share, which hides expired entries.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The replacement's shares of MyCloud files (DATA/shares.json {seq, shares: {id: {id, code, user, fileId, fileName,
 * size, refId, isContainNote, shareTime, expires}}}): the owner makes a share for one of the periods of the settings
 * ("sharePeriods", days, -1 forever) and gets the settings' "shareText" with the share code between "&&" marks; whoever
 * has the code opens the share, downloads the file (with its notes, when the share shows them) or, logged in, saves a
 * copy in their own cloud.
 */
public class CloudShares {
    private static final SecureRandom random = new SecureRandom();

    static void routes() {
        Main.route("/cloud/share/getPeriods.json", request -> Reply.bizData("0", "success", Main.settings().getJSONArray("sharePeriods")));
        Main.route("/cloud/share/createShare.json", CloudShares::create);
        Main.route("/cloud/share/openShare.json", CloudShares::open);
        Main.route("/cloud/share/downloadShareFile.json", CloudShares::download);
        Main.route("/cloud/share/transferShare.json", CloudShares::transfer);
    }

    static Reply create(Request request) throws Exception {
        JSONObject user = Accounts.user(request);
        if (user == null) {
            return Reply.bizData("104", "login expired", null);
        }
        JSONObject data = request.data();
        JSONObject file = MyCloud.file(MyCloud.store(), data.getString("fileIds"));
        int days = data.getIntValue("expireDay");
        if (file == null || !file.getString("user").equals(user.getString("id")) || !Main.settings().getJSONArray("sharePeriods").contains(data.getString("expireDay"))) {
            return Reply.bizData("0201003", "no such file or period", null);
        }
        JSONObject store = Main.load("shares.json");
        JSONObject shares = store.getJSONObject("shares") == null ? new JSONObject() : store.getJSONObject("shares");
        long id = store.getLongValue("seq") + 1;
        JSONObject share = new JSONObject();
        share.put("id", id);
        StringBuilder code = new StringBuilder();
        while (code.length() < 8) {
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        share.put("code", code.toString());
        share.put("user", user.getString("id"));
        share.put("fileId", data.getString("fileIds"));
        share.put("fileName", file.getString("name"));
        share.put("size", file.getLongValue("size"));
        share.put("refId", file.getString("refid"));
        share.put("isContainNote", data.getIntValue("isContainNote"));
        share.put("shareTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        share.put("expires", days < 0 ? -1 : System.currentTimeMillis() + days * 86400000L);
        shares.put(String.valueOf(id), share);
        store.put("seq", id);
        store.put("shares", shares);
        Main.save("shares.json", store);

        JSONObject answer = new JSONObject();
        answer.put("shareId", id);
        answer.put("code", share.getString("code"));
        answer.put("content", Main.settings().getString("shareText").replace("{user}", String.valueOf(user.getString("nickName")))
                .replace("{name}", share.getString("fileName")).replace("{code}", share.getString("code")));
        return Reply.bizData("0", "success", answer);
    }

    /** ShareInfo of the code: id, fileName, fileIds, refId, size, shareTime, isContainNote. */
    static Reply open(Request request) throws Exception {
        String code = request.data().getString("code");
        JSONObject shares = Main.load("shares.json").getJSONObject("shares");
        for (Object value : shares == null ? new JSONObject().values() : shares.values()) {
            JSONObject share = (JSONObject) value;
            if (share.getString("code").equalsIgnoreCase(String.valueOf(code).trim()) && share(share.getString("id")) != null) {
                JSONObject info = share.clone();
                info.put("fileIds", share.getString("fileId"));
                return Reply.bizData("0", "success", info);
            }
        }
        return Reply.bizData("0201003", "no such share", null);
    }

    static Reply download(Request request) throws Exception {
        JSONObject share = share(request.query.get("shareId"));
        JSONObject file = share == null || !share.getString("fileId").equals(request.query.get("fileId")) ? null : MyCloud.file(MyCloud.store(), share.getString("fileId"));
        return file == null ? Reply.status(404) : Reply.bytes("application/octet-stream", MyCloud.content(file));
    }

    /** A copy of the shared file in the user's folder. */
    static Reply transfer(Request request) throws Exception {
        JSONObject user = Accounts.user(request);
        if (user == null) {
            return Reply.bizData("104", "login expired", null);
        }
        JSONObject share = share(request.data().getString("shareId"));
        JSONObject store = MyCloud.store();
        JSONObject file = share == null ? null : MyCloud.file(store, share.getString("fileId"));
        String folder = MyCloud.folder(store, user, request.data().getString("folderId"));
        if (file == null || folder == null) {
            return Reply.bizData("0201003", "no such share or folder", null);
        }
        if (MyCloud.taken(store, user, "files", folder, file.getString("name"), null)) {
            return Reply.bizData("0201015", "name taken", null);
        }
        if (MyCloud.add(store, user, folder, file.getString("name"), MyCloud.content(file)) == null) {
            return Reply.bizData(MyCloud.frozen(user) ? "416" : "415", "storage not enough", null);
        }
        MyCloud.save(store);
        return Reply.bizData("0", "success", null);
    }

    /** The share of the id while it lasts, or null. */
    public static JSONObject share(String id) throws Exception {
        JSONObject shares = Main.load("shares.json").getJSONObject("shares");
        JSONObject share = shares == null || id == null ? null : shares.getJSONObject(id);
        long expires = share == null ? 0 : share.getLongValue("expires");
        return expires == -1 || expires > System.currentTimeMillis() ? share : null;
    }
}
