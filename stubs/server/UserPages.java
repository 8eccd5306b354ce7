package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * The replacement's calls of the user info page: the avatar (uploaded into DATA/favicons, served from /favicon/ID),
 * the account's bound devices, and the exchange code, free trial and Google Play subscription state, whose gates stay
 * closed: an exchange code and a trial claim are always refused, and the on-hold state is the settings' "googlePlay".
 */
public class UserPages {

    static void routes() {
        Main.route("/api/v2/uploadFavicon", UserPages::uploadFavicon);
        Main.route("/favicon/*", UserPages::favicon);
        Main.route("/api/v2/loadBindDeviceInfo", UserPages::devices);
        Main.route("/api/v2/unBindDevice", UserPages::unbind);
        Main.route("/api/v2/exchange", request -> Accounts.user(request) == null ? Reply.fail("104", "login expired") : Reply.fail("680704", "no such exchange code"));
        Main.route("/api/v2/appTryGet", request -> Accounts.user(request) == null ? Reply.fail("104", "login expired") : Reply.fail("680305", "no trial offer"));
        Main.route("/api/v3/getGoogleSubState", UserPages::googleSubState);
    }

    /** The multipart "favicon" becomes the account's avatar; its new URL changes with each upload. */
    static Reply uploadFavicon(Request request) throws Exception {
        JSONObject users = Accounts.users();
        String id = AppConfig.user(request);
        if (id == null) {
            return Reply.fail("104", "login expired");
        }
        Object[] file = request.files.get("favicon");
        if (file == null || ((byte[]) file[1]).length == 0) {
            return Reply.fail("680005", "no picture");
        }
        File folder = new File(Main.data, "favicons");
        folder.mkdirs();
        Files.write(new File(folder, id).toPath(), (byte[]) file[1]);
        String favicon = request.base + "/favicon/" + id + "?v=" + System.currentTimeMillis();
        users.getJSONObject(id).put("favicon", favicon);
        Main.save("users.json", users);
        JSONObject rs = new JSONObject(true);
        rs.put("favicon", favicon);
        return Reply.ok(rs);
    }

    static Reply favicon(Request request) throws Exception {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        File file = new File(new File(Main.data, "favicons"), id);
        if (!file.isFile()) {
            return Reply.status(404);
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        return Reply.bytes(type == null ? "application/octet-stream" : type, bytes);
    }

    /** The account the device calls are for: the utoken's, else that of the login name and password, else of the third-party identity. */
    static JSONObject owner(JSONObject users, Request request) throws Exception {
        String id = AppConfig.user(request);
        if (id != null) {
            return users.getJSONObject(id);
        }
        JSONObject user = Accounts.find(users, request.param("loginName"));
        if (user != null && user.getString("password").equals(request.param("password"))) {
            return user;
        }
        return request.param("openId") == null ? null : ThirdParty.bound(users, request.param("type"), request.param("openId"));
    }

    /** AppDeviceInfo of each device bound to the account. */
    static Reply devices(Request request) throws Exception {
        JSONObject user = owner(Accounts.users(), request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        JSONArray list = new JSONArray();
        JSONArray devices = user.getJSONArray("devices");
        for (Object item : devices == null ? new JSONArray() : devices) {
            JSONObject device = (JSONObject) item, info = new JSONObject(true);
            info.put("deviceId", device.getString("deviceId"));
            info.put("deviceName", device.getString("deviceName"));
            info.put("deviceUuid", device.getString("deviceUuid"));
            info.put("latestLoginTime", device.getLongValue("loginTime"));
            list.add(info);
        }
        return Reply.ok(list);
    }

    /** Unbinds the device (by deviceId and deviceUuid): its next login counts against the limit again. */
    static Reply unbind(Request request) throws Exception {
        JSONObject users = Accounts.users();
        JSONObject user = owner(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        JSONArray devices = user.getJSONArray("devices");
        if (devices == null || !devices.removeIf(device -> ((JSONObject) device).getString("deviceId").equals(request.param("deviceId"))
                && ((JSONObject) device).getString("deviceUuid").equals(request.param("deviceUuid")))) {
            return Reply.fail("680305", "no such device");
        }
        Main.save("users.json", users);
        return Reply.ok(null);
    }

    /** The account's Google Play subscription state {isOnHold, priceCode}: the settings' "googlePlay". */
    static Reply googleSubState(Request request) throws Exception {
        if (!request.signed("/api/v3/getGoogleSubState")) {
            return Reply.fail("680001", "bad request");
        }
        return Accounts.user(request) == null ? Reply.fail("104", "login expired") : Reply.ok(Main.settings().getJSONObject("googlePlay"));
    }
}
