package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

/**
 * The replacement's accounts: verification codes, register, login, user info and logout.
 * Accounts are kept in DATA/users.json (id -> account), sessions in DATA/sessions.json (utoken -> id); codes and links
 * that a real server would send by SMS or mail go into DATA/outbox.json (address -> list of messages), where a person or
 * a test reads them.
 */
public class Accounts {

    static void routes() {
        Main.route("/api/v4/sendVerificationCode", request -> sendCode(request, "mobile"));
        Main.route("/api/v4/sendVerificationCodeEmail", request -> sendCode(request, "email"));
        Main.route("/api/v2/checkVerificationCode", AccountEdits::checkCode);
        Main.route("/api/v2/checkLoginNameExist", Accounts::nameExists);
        Main.route("/api/v4/register", Accounts::register);
        Main.route("/api/v4/login", Accounts::login);
        Main.route("/api/v2/userInfo", Accounts::userInfo);
        Main.route("/api/v3/loginOut", Accounts::logout);
    }

    public static JSONObject users() throws Exception {
        return Main.load("users.json");
    }

    /** The account whose user name, mobile or e-mail is the given name, or null. */
    public static JSONObject find(JSONObject users, String loginName) {
        for (Object value : users.values()) {
            JSONObject user = (JSONObject) value;
            if (loginName != null && !loginName.isEmpty() && (loginName.equalsIgnoreCase(user.getString("name"))
                    || loginName.equals(user.getString("mobile")) || loginName.equalsIgnoreCase(user.getString("email")))) {
                return user;
            }
        }
        return null;
    }

    /** The account of the request's utoken, or null. */
    public static JSONObject user(Request request) throws Exception {
        return user(users(), request);
    }

    /** The account of the request's utoken in the store (to change and save it), or null. */
    public static JSONObject user(JSONObject users, Request request) throws Exception {
        String id = AppConfig.user(request);
        return id == null ? null : users.getJSONObject(id);
    }

    /** A new utoken for the account. */
    public static String session(String id) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject sessions = Main.load("sessions.json");
        sessions.put(token, id);
        Main.save("sessions.json", sessions);
        return token;
    }

    /** Puts a message (a code or a link) into the outbox for the address. */
    public static void send(String to, String kind, String code, String link) throws Exception {
        JSONObject outbox = Main.load("outbox.json");
        JSONObject message = new JSONObject(true);
        message.put("kind", kind);
        message.put("code", code);
        message.put("link", link);
        message.put("time", System.currentTimeMillis());
        JSONArray messages = outbox.getJSONArray(to);
        if (messages == null) {
            outbox.put(to, messages = new JSONArray());
        }
        messages.add(message);
        Main.save("outbox.json", outbox);
    }

    /** Whether the code is the last one sent to the address (codes are good for 10 minutes). */
    public static boolean codeMatches(String to, String code) throws Exception {
        JSONArray messages = Main.load("outbox.json").getJSONArray(to);
        JSONObject last = messages == null || messages.isEmpty() ? null : messages.getJSONObject(messages.size() - 1);
        return last != null && last.getString("code") != null && last.getString("code").equals(code)
                && System.currentTimeMillis() - last.getLongValue("time") < 10 * 60 * 1000;
    }

    /** type 1 (register), 2 (new account of a third-party login) and 4 (change to a new address) want a free address, 3 (find password) an account's. */
    static Reply sendCode(Request request, String field) throws Exception {
        if (!request.decrypt()) {
            return Reply.fail("680001", "bad request");
        }
        String to = request.param(field);
        String type = String.valueOf(request.param("type"));
        boolean taken = find(users(), to) != null;
        if (!type.equals("3")) {
            if (taken) {
                return Reply.fail(field.equals("mobile") ? "680009" : "680010", field + " taken");
            }
        } else if (!taken) {
            return Reply.fail(field.equals("mobile") ? "680013" : "680016", "no such account");
        }
        String link = type.equals("3") && field.equals("email") ? AccountEdits.passwordLink(to, request) : null;
        send(to, type, String.format("%06d", new Random().nextInt(1000000)), link);
        return Reply.ok(null);
    }

    /** A mobile number or e-mail address that is well formed and not yet an account's. */
    static Reply nameExists(Request request) throws Exception {
        String name = String.valueOf(request.param("loginName"));
        boolean mail = name.contains("@");
        if (mail ? !name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !name.matches("1\\d{10}")) {
            return Reply.fail(mail ? "680015" : "680012", "bad format");
        }
        return find(users(), name) != null ? Reply.fail(mail ? "680010" : "680009", "taken") : Reply.ok(null);
    }

    /** A new account (by mobile, or by e-mail, which gets an activation link), logged in at once on the request's device. */
    static Reply register(Request request) throws Exception {
        // the foreign form sends its fields signed but not RSA-wrapped
        if (request.form.containsKey("key") && !request.decrypt() || !request.signed("/api/v4/register")) {
            return Reply.fail("680001", "bad request");
        }
        JSONObject users = users();
        String name = request.param("userName");
        String mobile = request.param("mobile");
        String email = request.param("email");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("680017", "user name needed");
        }
        if (request.param("password") == null || request.param("password").isEmpty()) {
            return Reply.fail("680018", "password needed");
        }
        if (find(users, name) != null) {
            return Reply.fail("2006", "user name taken");
        }
        if (mobile != null && find(users, mobile) != null) {
            return Reply.fail("680009", "mobile taken");
        }
        if (email != null && !email.isEmpty() && find(users, email) != null) {
            return Reply.fail("680010", "e-mail taken");
        }
        return loggedIn(users, create(users, request, name, mobile, email), request);
    }

    /** Adds an account to the store; an e-mail address gets an activation link in the outbox. */
    public static JSONObject create(JSONObject users, Request request, String name, String mobile, String email) throws Exception {
        JSONObject user = new JSONObject(true);
        user.put("id", String.valueOf(100000 + users.size() + 1));
        user.put("name", name);
        user.put("nickName", name);
        user.put("password", request.param("password"));
        user.put("mobile", mobile == null ? "" : mobile);
        user.put("email", email == null ? "" : email);
        user.put("regCountry", request.param("regCountry"));
        user.put("favicon", "");
        user.put("isActivate", email == null || email.isEmpty() ? 1 : 0);
        user.put("used", 0);
        user.put("serverCode", region(request));
        users.put(user.getString("id"), user);
        if (user.getIntValue("isActivate") == 0) {
            activation(user, request);
        }
        return user;
    }

    /** Sends the account's activation link; opening it activates the account. */
    public static void activation(JSONObject user, Request request) throws Exception {
        String key = UUID.randomUUID().toString().replace("-", "");
        user.put("activationKey", key);
        send(user.getString("email"), "Activate", null, request.base + "/account/activate?key=" + key);
    }

    static Reply login(Request request) throws Exception {
        if (!request.decrypt() || !request.signed("/api/v4/login")) {
            return Reply.fail("680001", "bad request");
        }
        String name = request.param("loginName");
        JSONObject users = users();
        JSONObject user = find(users, name);
        if (user == null) {
            return Reply.fail(name != null && name.contains("@") ? "680016" : "680013", "no such account");
        }
        if (!user.getString("password").equals(request.param("password"))) {
            return Reply.fail("680023", "wrong password");
        }
        Reply jump = jump(user, request);
        return jump != null ? jump : loggedIn(users, user, request);
    }

    /**
     * 980001 (server jump) with the encrypted {serverCode} of the account's region when that region is served at another
     * host than the request reached (a region of the settings may name its own "host"; the others are served at the
     * address the app was pointed at); else null.
     */
    public static Reply jump(JSONObject user, Request request) throws Exception {
        String code = user.getString("serverCode");
        if (code == null || host(code).equals(host(request))) {
            return null;
        }
        return Reply.json(Map.of("code", "980001", "msg", "server jump", "rs", Keys.encrypt(Reply.text(Map.of("serverCode", code)))));
    }

    /** The host the region is served at, or "" for the address the app was pointed at. */
    static String host(String code) throws Exception {
        for (Object region : Main.settings().getJSONArray("regions")) {
            if (code.equals(((JSONObject) region).getString("code"))) {
                return Objects.toString(((JSONObject) region).getString("host"), "");
            }
        }
        return "";
    }

    /** The host the request reached when a region is served there, else "". */
    static String host(Request request) throws Exception {
        String host = URI.create(request.base).getHost();
        return Main.settings().getJSONArray("regions").stream().anyMatch(region -> host.equals(((JSONObject) region).getString("host"))) ? host : "";
    }

    /** The region of an account made by the request: the one served at its host, else the one for its device's country, else for all. */
    static String region(Request request) throws Exception {
        String host = host(request);
        for (String country : new String[]{request.param("country"), "all"}) {
            for (Object item : Main.settings().getJSONArray("regions")) {
                JSONObject region = (JSONObject) item;
                if (host.equals(Objects.toString(region.getString("host"), "")) && (!host.isEmpty() || region.getJSONArray("countries").contains(country))) {
                    return region.getString("code");
                }
            }
        }
        return null;
    }

    /**
     * The account's login (or new account) from the request's device: the device is bound unless the account already
     * has the settings' deviceLimit others (680003, its message the limit); the answer is the encrypted UserInfoAll with
     * a new utoken.
     */
    public static Reply loggedIn(JSONObject users, JSONObject user, Request request) throws Exception {
        JSONArray devices = user.getJSONArray("devices");
        if (devices == null) {
            user.put("devices", devices = new JSONArray());
        }
        String uuid = request.param("uuid");
        if (devices.stream().noneMatch(device -> ((JSONObject) device).getString("deviceUuid").equals(uuid))) {
            int limit = Main.settings().getIntValue("deviceLimit");
            if (devices.size() >= limit) {
                return Reply.fail("680003", String.valueOf(limit));
            }
            JSONObject device = new JSONObject(true);
            device.put("deviceId", String.valueOf(System.nanoTime()));
            device.put("deviceUuid", uuid);
            device.put("deviceName", request.param("deviceName"));
            device.put("deviceModel", request.param("deviceModel"));
            device.put("loginTime", System.currentTimeMillis());
            devices.add(device);
        }
        Main.save("users.json", users);
        return Reply.okEncrypted(all(user, session(user.getString("id"))));
    }

    /** UserInfoAll of an account: no VIP (none is granted), its storage, and the trial offers of the settings. */
    public static JSONObject all(JSONObject user, String token) throws Exception {
        JSONObject settings = Main.settings();
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"id", "name", "nickName", "favicon", "mobile", "email", "isActivate"}) {
            info.put(key, user.get(key));
        }
        JSONObject vip = new JSONObject(true);
        vip.put("name", "");
        vip.put("serverEndTimeStamp", 0);
        JSONObject storage = new JSONObject(true);
        storage.put("used", user.getDoubleValue("used"));
        storage.put("total", settings.getDoubleValue("storageTotal"));
        JSONObject all = new JSONObject(true);
        all.put("userInfo", info);
        all.put("vipInfo", vip);
        all.put("storage", storage);
        all.put("active", settings.getJSONObject("active"));
        all.put("serverCode", user.getString("serverCode"));
        all.put("utoken", token);
        return all;
    }

    /** UserInfoAll of the utoken's account: 104 for an unknown utoken, 680004 for one whose account is gone. */
    static Reply userInfo(Request request) throws Exception {
        if (AppConfig.user(request) == null) {
            return Reply.fail("104", "login expired");
        }
        JSONObject user = user(request);
        return user == null ? Reply.fail("680004", "no such account") : Reply.ok(all(user, request.token()));
    }

    /** Ends the session and unbinds its device from the account (the app then says the device is no longer linked). */
    static Reply logout(Request request) throws Exception {
        JSONObject users = users();
        JSONObject user = user(users, request);
        if (user != null && user.getJSONArray("devices") != null) {
            user.getJSONArray("devices").removeIf(device -> ((JSONObject) device).getString("deviceUuid").equals(request.param("uuid")));
            Main.save("users.json", users);
        }
        JSONObject sessions = Main.load("sessions.json");
        sessions.remove(request.token());
        Main.save("sessions.json", sessions);
        return Reply.ok(null);
    }
}
