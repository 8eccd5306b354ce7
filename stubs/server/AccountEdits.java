package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

/**
 * The replacement's account changes: find (reset) password by SMS code or by the e-mail link, change password, nickname,
 * mobile and e-mail, and cancelling the account with a code that the gateway sends by SMS or e-mail.
 * A code that checkVerificationCode accepts is marked checked in the outbox; the change it was sent for takes it once.
 */
public class AccountEdits {

    static void routes() {
        Main.route("/api/v4/update4Findpwd", AccountEdits::findPassword);
        Main.route("/account/password", AccountEdits::passwordPage);
        Main.route("/api/v4/updatePassword", AccountEdits::changePassword);
        Main.route("/api/v2/checkVerificationPwd", AccountEdits::checkPassword);
        Main.route("/api/v2/editSimpleInfo", AccountEdits::editInfo);
        Main.route("/api/v4/updateMobileOrEmail", AccountEdits::changeAddress);
        Main.route("/notify/sms/sendTextSms.json", request -> gatewayCode(request, "mobile", "phone"));
        Main.route("/notify/email/sendSimpleEmail.json", request -> gatewayCode(request, "email", "email"));
        Main.route("/api/v2/userCancelAccount", AccountEdits::cancel);
    }

    /** checkVerificationCode: a right code is marked checked (680007 a wrong one). */
    static Reply checkCode(Request request) throws Exception {
        String to = request.param("loginName");
        if (!Accounts.codeMatches(to, request.param("code"))) {
            return Reply.fail("680007", "wrong code");
        }
        JSONObject outbox = Main.load("outbox.json");
        JSONArray messages = outbox.getJSONArray(to);
        messages.getJSONObject(messages.size() - 1).put("checked", true);
        Main.save("outbox.json", outbox);
        return Reply.ok(null);
    }

    /** Takes the checked code of the kind (the verification type) last sent to the address: false when there is none. */
    static boolean takeChecked(String to, String kind) throws Exception {
        JSONObject outbox = Main.load("outbox.json");
        JSONArray messages = to == null ? null : outbox.getJSONArray(to);
        JSONObject last = messages == null || messages.isEmpty() ? null : messages.getJSONObject(messages.size() - 1);
        if (last == null || !kind.equals(last.getString("kind")) || !last.getBooleanValue("checked")
                || System.currentTimeMillis() - last.getLongValue("time") >= 10 * 60 * 1000) {
            return false;
        }
        last.remove("checked");
        last.put("code", null);
        Main.save("outbox.json", outbox);
        return true;
    }


    /** The link of a find-password mail: its page sets a new password for the account of the address. */
    public static String passwordLink(String email, Request request) throws Exception {
        JSONObject users = Accounts.users();
        String key = UUID.randomUUID().toString().replace("-", "");
        Accounts.find(users, email).put("resetKey", key);
        Main.save("users.json", users);
        return request.base + "/account/password?key=" + key;
    }

    /** New password of a mobile account whose find-password code (type 3) was checked. */
    static Reply findPassword(Request request) throws Exception {
        if (!request.decrypt() || !request.signed("/api/v4/update4Findpwd")) {
            return Reply.fail("680001", "bad request");
        }
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.find(users, request.param("mobile"));
        if (user == null) {
            return Reply.fail("680013", "no such account");
        }
        if (request.param("password") == null || request.param("password").isEmpty()) {
            return Reply.fail("680018", "password needed");
        }
        if (!takeChecked(user.getString("mobile"), "3")) {
            return Reply.fail("680007", "code not checked");
        }
        user.put("password", request.param("password"));
        Main.save("users.json", users);
        return Reply.ok(null);
    }

    /** The page of a find-password link: a form for the new password (GET), which it sets once (POST). */
    static Reply passwordPage(Request request) throws Exception {
        JSONObject users = Accounts.users();
        String key = request.param("key");
        JSONObject user = null;
        for (Object value : users.values()) {
            if (key != null && key.equals(((JSONObject) value).getString("resetKey"))) {
                user = (JSONObject) value;
            }
        }
        String password = request.param("password");
        String text;
        if (user == null) {
            text = "<p>This link is no longer valid.</p>";
        } else if (request.method.equals("POST") && password != null && password.length() >= 6 && password.length() <= 21) {
            user.put("password", password);
            user.remove("resetKey");
            Main.save("users.json", users);
            text = "<p>The password of " + user.getString("email") + " is changed. Log in with the new one.</p>";
        } else {
            text = (request.method.equals("POST") ? "<p>The password needs 6 to 21 characters.</p>" : "")
                    + "<form method=\"post\" action=\"/account/password\"><input type=\"hidden\" name=\"key\" value=\"" + key + "\">"
                    + "<p>New password for " + user.getString("email") + ": <input type=\"password\" name=\"password\"></p>"
                    + "<p><button type=\"submit\">Set password</button></p></form>";
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Password</title></head><body>" + text + "</body></html>";
        return Reply.bytes("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** updatePassword: the new password when the old one is right (680006 when it is not). */
    static Reply changePassword(Request request) throws Exception {
        if (!request.decrypt()) {
            return Reply.fail("680001", "bad request");
        }
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.user(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        if (!user.getString("password").equals(request.param("oldPassword"))) {
            return Reply.fail("680006", "wrong old password");
        }
        if (request.param("password") == null || request.param("password").isEmpty()) {
            return Reply.fail("680018", "password needed");
        }
        user.put("password", request.param("password"));
        Main.save("users.json", users);
        return Reply.ok(null);
    }

    /** checkVerificationPwd: whether the password is the account's (680023 when it is not). */
    static Reply checkPassword(Request request) throws Exception {
        JSONObject user = Accounts.user(request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        return user.getString("password").equals(request.param("password")) ? Reply.ok(null) : Reply.fail("680023", "wrong password");
    }

    /** editSimpleInfo: properties [{proName, proValue}]; the nickname is the one that may change here. */
    static Reply editInfo(Request request) throws Exception {
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.user(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        for (Object item : JSON.parseArray(String.valueOf(request.param("properties")))) {
            JSONObject property = (JSONObject) item;
            if ("nickName".equals(property.getString("proName"))) {
                if (property.getString("proValue") == null || property.getString("proValue").trim().isEmpty()) {
                    return Reply.fail("680017", "nickname needed");
                }
                user.put("nickName", property.getString("proValue"));
            }
        }
        Main.save("users.json", users);
        return Reply.ok(null);
    }

    /** updateMobileOrEmail: type 1 mobile, 2 e-mail; a free address whose change code (type 4) was checked. */
    static Reply changeAddress(Request request) throws Exception {
        if (!request.decrypt()) {
            return Reply.fail("680001", "bad request");
        }
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.user(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        boolean mobile = "1".equals(request.param("type"));
        String value = request.param("value");
        JSONObject owner = Accounts.find(users, value);
        if (owner != null && owner != user) {
            return Reply.fail(mobile ? "680009" : "680010", "taken");
        }
        if (!takeChecked(value, "4")) {
            return Reply.fail("680007", "code not checked");
        }
        user.put(mobile ? "mobile" : "email", value);
        Main.save("users.json", users);
        return Reply.ok(null);
    }

    /** The gateway's code to the signed-in account's own mobile or e-mail (data.phone / data.email, data.bizCode). */
    static Reply gatewayCode(Request request, String field, String name) throws Exception {
        JSONObject user = Accounts.user(request);
        if (user == null) {
            return Reply.bizData("104", "login expired", null);
        }
        String to = request.data().getString(name);
        if (to == null || to.isEmpty() || !to.equalsIgnoreCase(user.getString(field))) {
            return Reply.bizData(field.equals("mobile") ? "680013" : "680016", "not the account's " + field, null);
        }
        Accounts.send(to, request.data().getString("bizCode"), String.format("%06d", new Random().nextInt(1000000)), null);
        return Reply.bizData("0", "success", null);
    }

    /**
     * userCancelAccount: with the code sent to its mobile (codeType 1) or e-mail (2) the account and its sessions go;
     * only its id stays, so that no new account gets it.
     */
    static Reply cancel(Request request) throws Exception {
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.user(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        String to = user.getString("1".equals(request.param("codeType")) ? "mobile" : "email");
        if (to == null || to.isEmpty() || !Accounts.codeMatches(to, request.param("code"))) {
            return Reply.fail("680007", "wrong code");
        }
        JSONObject gone = new JSONObject(true);
        gone.put("id", user.getString("id"));
        gone.put("cancelled", System.currentTimeMillis());
        users.put(user.getString("id"), gone);
        Main.save("users.json", users);
        JSONObject sessions = Main.load("sessions.json");
        sessions.values().removeIf(id -> user.getString("id").equals(id));
        Main.save("sessions.json", sessions);
        return Reply.ok(null);
    }
}
