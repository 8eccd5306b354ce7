package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the cloud drives' services (Dropbox, Google Drive, Box, OneDrive, OneDrive for Business and the Baidu
 * stand-in's netdisk): their sign-in pages, a plain stand-in that agrees at once, the tokens, and one file store that
 * each drive's API (DropboxApi, GoogleDriveApi, BoxApi, GraphApi, BaiduPcs) serves in its own shapes.
 * The Baidu sign-in (an implicit grant) hands the access token back at once in its redirect.
 * The app's drive clients ask this server when its setting NetdiskClient.SERVER holds its address: a drive's
 * https://HOST/PATH is asked as /HOST/PATH here, so the routes are the drives' own hosts and paths.
 * Each account's files are a folder tree, DATA/drives/ACCOUNT/files; DATA/drives/ACCOUNT/ids.json keeps the id of
 * each path over renames and moves (and the account's user id under "@user"); DATA/drives/tokens.json keeps the codes
 * and tokens handed out.
 */
public class Drives {
    private static final SecureRandom random = new SecureRandom();

    static void routes() {
        Main.route("/www.dropbox.com/oauth2/authorize", request -> agree(request, "dropbox"));
        Main.route("/accounts.google.com/o/oauth2/v2/auth", request -> agree(request, "google"));
        Main.route("/account.box.com/api/oauth2/authorize", request -> agree(request, "box"));
        Main.route("/login.microsoftonline.com/consumers/oauth2/v2.0/authorize", request -> agree(request, "onedrive"));
        Main.route("/login.microsoftonline.com/organizations/oauth2/v2.0/authorize", request -> agree(request, "onedrive-business"));
        Main.route("/openapi.baidu.com/oauth/2.0/authorize", request -> redirect(request, request.base
                + "/openapi.baidu.com/oauth/2.0/login_success#expires_in=2592000&access_token=" + give("baidu", "access")
                + "&session_secret=" + newId() + "&session_key=" + newId() + "&scope=netdisk"));
        for (String path : new String[]{"/api.dropboxapi.com/oauth2/token", "/oauth2.googleapis.com/token", "/api.box.com/oauth2/token",
                "/login.microsoftonline.com/consumers/oauth2/v2.0/token", "/login.microsoftonline.com/organizations/oauth2/v2.0/token"}) {
            Main.route(path, Drives::token);
        }
    }

    /** A sign-in page: the person agrees at once, so it redirects to redirect_uri with a new code for account. */
    static Reply agree(Request request, String account) throws Exception {
        String uri = request.param("redirect_uri");
        return redirect(request, uri + (uri.contains("?") ? "&" : "?") + "code=" + give(account, "code"));
    }

    static Reply redirect(Request request, String location) {
        request.exchange.getResponseHeaders().set("Location", location);
        return Reply.status(302);
    }

    /** A new code or token of kind for account, kept in tokens.json. */
    static String give(String account, String kind) throws Exception {
        JSONObject tokens = Main.load("drives/tokens.json");
        String value = newId() + newId();
        tokens.put(value, new JSONObject().fluentPut("account", account).fluentPut("kind", kind));
        new File(Main.data, "drives").mkdirs();
        Main.save("drives/tokens.json", tokens);
        return value;
    }

    /** The account a code or token of kind was given to (a code is used up), or null. */
    static String take(String value, String kind) throws Exception {
        JSONObject tokens = Main.load("drives/tokens.json");
        JSONObject token = value == null ? null : tokens.getJSONObject(value);
        if (token == null || !kind.equals(token.getString("kind"))) {
            return null;
        }
        if (kind.equals("code")) {
            tokens.remove(value);
            Main.save("drives/tokens.json", tokens);
        }
        return token.getString("account");
    }

    /** An OAuth token request: a code or a refresh token gives a new access token (and the account's user id). */
    static Reply token(Request request) throws Exception {
        boolean code = "authorization_code".equals(request.param("grant_type"));
        String account = code ? take(request.param("code"), "code") : take(request.param("refresh_token"), "refresh");
        if (account == null) {
            return new Reply(400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(true).fluentPut("access_token", give(account, "access")).fluentPut("token_type", "bearer")
                .fluentPut("expires_in", 3600).fluentPut("account_id", "dbid:" + new Drive(account).user());
        if (code) {
            answer.put("refresh_token", give(account, "refresh"));
        }
        return Reply.json(answer);
    }

    /** The drive of the account whose access token the request carries (Authorization: Bearer), or null. */
    static Drive drive(Request request) throws Exception {
        String header = request.exchange.getRequestHeaders().getFirst("Authorization");
        return drive(header == null ? null : header.substring(header.indexOf(' ') + 1));
    }

    /** The drive of the account an access token was given to, or null. */
    static Drive drive(String token) throws Exception {
        String account = take(token, "access");
        return account == null ? null : new Drive(account);
    }

    static Reply unauthorized() {
        return new Reply(401, "application/json", "{\"error\":\"invalid_token\"}".getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound() {
        return new Reply(404, "application/json", "{\"error\":\"not_found\"}".getBytes(StandardCharsets.UTF_8));
    }

    static String newId() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /** A JSON body, whatever content type it came with. */
    static JSONObject json(Request request) {
        return request.json != null ? request.json : request.body.length == 0 ? new JSONObject() : JSON.parseObject(new String(request.body, StandardCharsets.UTF_8));
    }

    /** An upload's bytes: the file of a multipart form, else the body. */
    static byte[] content(Request request) {
        return request.files.isEmpty() ? request.body : (byte[]) request.files.values().iterator().next()[1];
    }

    static String iso(long time) {
        return Instant.ofEpochMilli(time).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String decode(String text) {
        return java.net.URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** One account's files. Paths are "" (the root) or "/a/b"; ids stay with a path when it is renamed or moved. */
    static class Drive {
        final String account;
        private final File folder;
        private final JSONObject ids;

        Drive(String account) throws Exception {
            this.account = account;
            folder = new File(Main.data, "drives/" + account);
            new File(folder, "files").mkdirs();
            ids = Main.load("drives/" + account + "/ids.json");
        }

        private void save() throws Exception {
            Main.save("drives/" + account + "/ids.json", ids);
        }

        String user() throws Exception {
            return id("@user");
        }

        String id(String path) throws Exception {
            String id = ids.getString(path);
            if (id == null) {
                id = newId();
                ids.put(path, id);
                save();
            }
            return id;
        }

        /** The path of an id, or null. */
        String path(String id) {
            for (Map.Entry<String, Object> entry : ids.entrySet()) {
                if (entry.getValue().equals(id) && !entry.getKey().startsWith("@")) {
                    return entry.getKey();
                }
            }
            return null;
        }

        File file(String path) {
            return new File(folder, "files" + path);
        }

        /** The paths in a folder, sorted by name. */
        List<String> children(String path) {
            path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            String[] names = file(path).list();
            Arrays.sort(names == null ? new String[0] : names);
            List<String> children = new ArrayList<>();
            for (String name : names == null ? new String[0] : names) {
                children.add(path + "/" + name);
            }
            return children;
        }

        /** The path for name in parent; if taken and rename is set, the first free "name (n).ext". */
        String free(String parent, String name, boolean rename) {
            String path = parent + "/" + name;
            int dot = name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length();
            for (int n = 1; rename && file(path).exists(); n++) {
                path = parent + "/" + name.substring(0, dot) + " (" + n + ")" + name.substring(dot);
            }
            return path;
        }

        void write(String path, byte[] bytes) throws Exception {
            Files.write(file(path).toPath(), bytes);
        }

        boolean move(String from, String to) throws Exception {
            if (file(to).exists() || !file(from).renameTo(file(to))) {
                return false;
            }
            for (String path : new ArrayList<>(ids.keySet())) {
                if (path.equals(from) || path.startsWith(from + "/")) {
                    ids.put(to + path.substring(from.length()), ids.remove(path));
                }
            }
            save();
            return true;
        }

        void delete(String path) throws Exception {
            delete(file(path));
            ids.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + "/"));
            save();
        }

        private static void delete(File file) {
            File[] children = file.listFiles();
            for (File child : children == null ? new File[0] : children) {
                delete(child);
            }
            file.delete();
        }

        static String parent(String path) {
            return path.substring(0, path.lastIndexOf('/'));
        }

        static String name(String path) {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }
}
