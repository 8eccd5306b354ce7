package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The replacement's e-mail activation: the app asks for the activation mail of the logged-in account (its link goes to
 * the outbox, Accounts.activation); opening the link ({base}/account/activate?key=...) activates the account.
 */
public class Activation {

    static void routes() {
        Main.route("/api/v2/sendActivateEmail", Activation::send);
        Main.route("/account/activate", Activation::activate);
    }

    static Reply send(Request request) throws Exception {
        JSONObject users = Accounts.users();
        JSONObject user = Accounts.user(users, request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        Accounts.activation(user, request);
        Main.save("users.json", users);
        return Reply.ok(null);
    }

    /** The page the link opens: the account of the key is activated and the key is used up. */
    static Reply activate(Request request) throws Exception {
        JSONObject users = Accounts.users();
        String key = request.param("key");
        for (Object value : users.values()) {
            JSONObject user = (JSONObject) value;
            if (key != null && key.equals(user.getString("activationKey"))) {
                user.put("isActivate", 1);
                user.remove("activationKey");
                Main.save("users.json", users);
                return page("Your account " + user.getString("email") + " is activated.");
            }
        }
        return page("This activation link is not valid (any more).");
    }

    private static Reply page(String text) {
        return Reply.bytes("text/html;charset=UTF-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
