package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The replacement's third-party logins: an identity of a platform (its type as the app names it: qq, weixin, weibo,
 * facebook, google, linkedin, and the open id the platform gave) is bound to one account, kept in that account's record
 * in DATA/users.json as thirdParty {type -> {openId, unionId, name, favicon}}; an account has at most one of each type.
 */
public class ThirdParty {

    static void routes() {
        Main.route("/api/v2/loginByThirdParty", ThirdParty::login);
        Main.route("/api/v4/bindThirdPartyByLogin", ThirdParty::bindByLogin);
        Main.route("/api/v4/createUserByThirdParty", ThirdParty::create);
        Main.route("/api/v2/bindThirdPartyList", ThirdParty::list);
        Main.route("/api/v2/bindThirdParty", ThirdParty::bind);
        Main.route("/api/v2/unBindThirdParty", ThirdParty::unbind);
    }

    /** The account the identity is bound to, or null. */
    public static JSONObject bound(JSONObject users, String type, String openId) {
        for (Object value : users.values()) {
            JSONObject bindings = ((JSONObject) value).getJSONObject("thirdParty");
            JSONObject binding = bindings == null ? null : bindings.getJSONObject(type);
            if (binding != null && binding.getString("openId").equals(openId)) {
                return (JSONObject) value;
            }
        }
        return null;
    }

    /** Binds the request's identity to the account: 680026 when another account has it, 680028 when the account has another one of that platform. */
    static Reply bindTo(JSONObject users, JSONObject user, Request request) {
        String type = request.param("type");
        String openId = request.param("openId");
        JSONObject owner = bound(users, type, openId);
        if (owner != null && owner != user) {
            return Reply.fail("680026", "bound to another account");
        }
        JSONObject bindings = user.getJSONObject("thirdParty");
        if (bindings == null) {
            user.put("thirdParty", bindings = new JSONObject(true));
        }
        if (bindings.containsKey(type) && !bindings.getJSONObject(type).getString("openId").equals(openId)) {
            return Reply.fail("680028", "the account has another " + type + " identity");
        }
        JSONObject binding = new JSONObject(true);
        binding.put("openId", openId);
        binding.put("unionId", request.param("unionId"));
        binding.put("name", request.param("nickName"));
        binding.put("favicon", request.param("favicon"));
        bindings.put(type, binding);
        return null;
    }

    /** A bound identity logs its account in from this device, as a password login does; an unbound one gets 980003. */
    static Reply login(Request request) throws Exception {
        JSONObject users = Accounts.users();
        JSONObject user = bound(users, request.param("type"), request.param("openId"));
        if (user == null) {
            return Reply.fail("980003", "not bound");
        }
        // loggedIn binds the device (or refuses, 680003) and answers encrypted, as /api/v4 does; this /api/v2 answer
        // is read plain, so it gets UserInfoAll with a utoken of its own
        Reply reply = Accounts.loggedIn(users, user, request);
        if (!"0".equals(JSON.parseObject(new String(reply.body, StandardCharsets.UTF_8)).getString("code"))) {
            return reply;
        }
        return Reply.ok(Accounts.all(user, Accounts.session(user.getString("id"))));
    }

    /** Binds the identity to the account of the login name and password, and logs that account in. */
    static Reply bindByLogin(Request request) throws Exception {
        if (!request.decrypt()) {
            return Reply.fail("680001", "bad request");
        }
        String name = request.param("loginName");
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.find(users, name);
        if (user == null) {
            return Reply.fail(name != null && name.contains("@") ? "680016" : "680013", "no such account");
        }
        if (!user.getString("password").equals(request.param("password"))) {
            return Reply.fail("680023", "wrong password");
        }
        Reply refused = bindTo(users, user, request);
        return refused != null ? refused : Accounts.loggedIn(users, user, request);
    }

    /**
     * A new account with the identity bound: by mobile (its code was checked before), or by e-mail. An e-mail address
     * the person typed in place of the platform's own gets the activation link first (680027); otherwise the new account
     * is logged in at once, as at register.
     */
    static Reply create(Request request) throws Exception {
        if (!request.decrypt() || !request.signed("/api/v4/createUserByThirdParty")) {
            return Reply.fail("680001", "bad request");
        }
        JSONObject users = Accounts.users();
        String name = request.param("userName");
        String mobile = request.param("mobile");
        String email = request.param("email");
        if (bound(users, request.param("type"), request.param("openId")) != null) {
            return Reply.fail("680026", "bound to another account");
        }
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("680017", "user name needed");
        }
        if (request.param("password") == null || request.param("password").isEmpty()) {
            return Reply.fail("680018", "password needed");
        }
        if (Accounts.find(users, name) != null) {
            return Reply.fail("2006", "user name taken");
        }
        if (mobile != null && Accounts.find(users, mobile) != null) {
            return Reply.fail("680009", "mobile taken");
        }
        if (email != null && !email.isEmpty() && Accounts.find(users, email) != null) {
            return Reply.fail("680010", "e-mail taken");
        }
        JSONObject user = Accounts.create(users, request, name, mobile, email);
        bindTo(users, user, request);
        Main.save("users.json", users);
        if ("1".equals(request.param("isReWirteEmail"))) {
            return Reply.fail("680027", "activate the account by the link sent to " + email);
        }
        return Reply.okEncrypted(Accounts.all(user, Accounts.session(user.getString("id"))));
    }

    /** The three platforms of the app's region (China for the country CN, as the server list has it), each with the account's identity or none. */
    static Reply list(Request request) throws Exception {
        JSONObject user = Accounts.user(request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        JSONObject bindings = user.getJSONObject("thirdParty");
        String[] types = "CN".equalsIgnoreCase(request.param("country")) ? new String[]{"qq", "weixin", "weibo"}
                : new String[]{"facebook", "google", "linkedin"};
        JSONArray list = new JSONArray();
        for (String type : types) {
            JSONObject binding = bindings == null ? null : bindings.getJSONObject(type);
            JSONObject item = new JSONObject(true);
            item.put("type", type);
            item.put("name", binding == null ? "" : binding.getString("name"));
            item.put("openId", binding == null ? "" : binding.getString("openId"));
            item.put("unionId", binding == null ? "" : binding.getString("unionId"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    static Reply bind(Request request) throws Exception {
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.user(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        Reply refused = bindTo(users, user, request);
        if (refused != null) {
            return refused;
        }
        Main.save("users.json", users);
        return Reply.ok(null);
    }

    /** Unbinds the account's identity of the type, when it is the one named. */
    static Reply unbind(Request request) throws Exception {
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.user(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        String type = request.param("type");
        JSONObject bindings = user.getJSONObject("thirdParty");
        if (bindings != null && bindings.containsKey(type) && bindings.getJSONObject(type).getString("openId").equals(request.param("openId"))) {
            bindings.remove(type);
            Main.save("users.json", users);
        }
        return Reply.ok(null);
    }
}
