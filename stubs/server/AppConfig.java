package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The replacement's discovery and configuration calls: server list and links, app parameters, function points, ad
 * settings and counters, cloud customer, self-update, agreement grants and the message centre.
 * Every link handed out points at the address the app reached this server by.
 */
public class AppConfig {

    static void routes() {
        Main.route("/v1/serverList", AppConfig::serverList);
        Main.route("/v1/serverLink", request -> Reply.ok(lookup(request.base)));
        Main.route("/api/v2/getAppParams", AppConfig::appParams);
        Main.route("/api/v2/functionSupport", request -> Reply.ok(Main.settings().getJSONArray("functionPoints")));
        Main.route("/api/v2/getUserPrivilegeList", AppConfig::privileges);
        Main.route("/api/v2/adSetting", request -> Reply.ok(local(Main.settings().getJSONObject("adSetting"), request)));
        Main.route("/api/v2/getAdServer", AppConfig::adList);
        Main.route("/ad/count", AppConfig::adCount);
        Main.route("/customer/getinfo.do", AppConfig::customer);
        Main.route("/api/v2/appUpgradeCheck", AppConfig::upgrade);
        Main.route("/download/*", AppConfig::download);
        Main.route("/api/v2/userGrant", AppConfig::userGrant);
        Main.route("/SupportData.php", AppConfig::messages);
    }

    /** The user the request's utoken was given to (sessions.json: token -> user id), or null. */
    public static String user(Request request) throws Exception {
        String token = request.token();
        return token == null ? null : Main.load("sessions.json").getString(token);
    }

    /** The user's own function points: the replacement grants none, so a known user has an empty list. */
    static Reply privileges(Request request) throws Exception {
        if (user(request) == null) {
            return Reply.fail("104", "login expired");
        }
        return Reply.ok(new JSONArray());
    }

    /**
     * AppAdOther of a place id (the ad_id of an ad setting: 1, 2, 8, 9): up to count of that setting's ads, each with its
     * picture, link, and the place's show (es "0") and click (ec) counters.
     */
    static Reply adList(Request request) throws Exception {
        String place = request.param("placeId");
        String counter = request.base + "/ad/count?ad=" + place + "&event=";
        JSONArray ads = new JSONArray();
        for (Object setting : ((JSONObject) local(Main.settings().getJSONObject("adSetting"), request)).values()) {
            if (((JSONObject) setting).getString("ad_id").equals(place)) {
                ((JSONObject) setting).getJSONArray("ads").stream().limit(Integer.parseInt(request.param("count"))).forEach(item -> {
                    JSONObject our = (JSONObject) item, ad = new JSONObject(true);
                    ad.put("ati", our.getString("ad_name"));
                    ad.put("subtitle", our.getString("ad_descp"));
                    ad.put("al", our.getString("target_url"));
                    ad.put("deep_link", our.getString("deep_link"));
                    ad.put("api", List.of(our.getString("ad_icon")));
                    ad.put("es", Map.of("0", List.of(counter + "show")));
                    ad.put("ec", List.of(counter + "click"));
                    ad.put("open_type", our.getIntValue("open_type"));
                    ad.put("isTagAdd", our.getIntValue("isTagAdd"));
                    ads.add(ad);
                });
            }
        }
        JSONObject other = new JSONObject(true);
        other.put("res", ads.isEmpty() ? 0 : 1);
        other.put("ad", ads);
        return Reply.ok(other);
    }

    /** An ad counter URL of the ad settings (e.g. {server}/ad/count?ad=1&event=show): counts its hits in adcounts.json. */
    static Reply adCount(Request request) throws Exception {
        JSONObject counts = Main.load("adcounts.json");
        String key = request.param("ad") + "/" + request.param("event");
        counts.put(key, counts.getIntValue(key) + 1);
        Main.save("adcounts.json", counts);
        return Reply.status(200);
    }

    /** The cloud customer of the settings (name, password): its id and a token made once and kept in customers.json. */
    static Reply customer(Request request) throws Exception {
        String name = request.param("name");
        if (name == null || !String.valueOf(request.param("pwd")).equals(Main.settings().getJSONObject("customers").getString(name))) {
            return Reply.fail("1", "customer name or password wrong");
        }
        JSONObject customers = Main.load("customers.json");
        JSONObject customer = customers.getJSONObject(name);
        if (customer == null || "true".equals(request.param("updatetoken"))) {
            customer = new JSONObject(true);
            customer.put("id", String.valueOf(customers.size() + 1));
            customer.put("token", UUID.randomUUID().toString().replace("-", ""));
            customers.put(name, customer);
            Main.save("customers.json", customers);
        }
        return Reply.ok(customer);
    }

    /** AppUpgradeInfo of the newest version of the settings, when it is newer than the version_code asked about. */
    static Reply upgrade(Request request) throws Exception {
        JSONObject newest = (JSONObject) local(Main.settings().getJSONObject("newestVersion"), request);
        JSONArray infos = new JSONArray();
        String asked = request.param("version_code");
        if (asked != null && newest.getIntValue("version_code") > Integer.parseInt(asked)) {
            infos.add(newest);
        }
        return Reply.ok(infos);
    }

    /** The files an operator puts in the data folder's download folder (e.g. the newest APK). */
    static Reply download(Request request) throws Exception {
        File file = new File(new File(Main.data, "download"), new File(request.path).getName());
        return file.isFile() ? Reply.bytes("application/vnd.android.package-archive", Files.readAllBytes(file.toPath())) : Reply.status(404);
    }

    /** A device's (or user's) agreement to the user agreement version: kept in grants.json. */
    static Reply userGrant(Request request) throws Exception {
        String device = request.param("deviceId");
        if (device == null || request.param("agreementVersion") == null) {
            return Reply.fail("1", "deviceId and agreementVersion are needed");
        }
        JSONObject grants = Main.load("grants.json");
        JSONObject grant = new JSONObject(true);
        grant.put("agreementVersion", Float.parseFloat(request.param("agreementVersion")));
        grant.put("requestDate", request.param("requestDate"));
        grant.put("uid", request.param("uid"));
        grants.put(device, grant);
        Main.save("grants.json", grants);
        return Reply.ok(grant);
    }

    /** The message centre's messages of the settings (a plain list): those of the asked language and those of none. */
    static Reply messages(Request request) throws Exception {
        JSONArray messages = new JSONArray();
        for (Object item : (JSONArray) local(Main.settings().getJSONArray("messages"), request)) {
            String language = ((JSONObject) item).getString("language");
            if (language == null || language.equalsIgnoreCase(request.param("c_language"))) {
                messages.add(item);
            }
        }
        return Reply.json(messages);
    }

    /** Settings text with "{server}" set to this server's address. */
    static Object local(Object settings, Request request) {
        return JSON.parse(Reply.text(settings).replace("{server}", request.base));
    }

    /** MyCloudLookup: every service of a region is this server. */
    static JSONObject lookup(String base) {
        JSONObject link = new JSONObject(true);
        for (String name : new String[]{"user_login", "user_server", "api_server", "cloud_server", "yuntu_server", "global_server", "gateway_server"}) {
            link.put(name, base);
        }
        return link;
    }

    /**
     * The regions of the settings as MyCloudServer entries; the default is the region of the code asked for, else the
     * first whose countries hold the device's country, else the one for "all".
     */
    static Reply serverList(Request request) throws Exception {
        JSONArray regions = Main.settings().getJSONArray("regions");
        String code = request.param("code");
        String country = String.valueOf(request.param("country"));
        int chosen = -1;
        for (int pass = 0; pass < 3 && chosen < 0; pass++) {
            for (int i = 0; i < regions.size() && chosen < 0; i++) {
                JSONObject region = regions.getJSONObject(i);
                String wanted = pass == 1 ? country : "all";
                if (pass == 0 ? region.getString("code").equals(code)
                        : region.getJSONArray("countries").stream().anyMatch(c -> wanted.equalsIgnoreCase(String.valueOf(c)))) {
                    chosen = i;
                }
            }
        }
        JSONObject authPath = new JSONObject(true);
        authPath.put("country", "all");
        authPath.put("authPath", new JSONArray(List.of(request.base)));
        JSONArray servers = new JSONArray();
        for (int i = 0; i < regions.size(); i++) {
            String regionCode = regions.getJSONObject(i).getString("code");
            // a region with a "host" of its own is served there (same port), the others at the address asked
            String host = regions.getJSONObject(i).getString("host");
            String base = host == null ? request.base : "http://" + host + ":" + URI.create(request.base).getPort();
            JSONObject server = new JSONObject(true);
            server.put("code", regionCode);
            server.put("serverDefault", i == chosen);
            server.put("cloudSever", base + "/v1/serverLink?code=" + regionCode);
            server.put("serverLink", lookup(base));
            server.put("authPathList", new JSONArray(List.of(authPath)));
            servers.add(server);
        }
        return Reply.ok(servers);
    }

    /** AppParams from the settings, with the public key as encryptKey and decryptKey. */
    static Reply appParams(Request request) throws Exception {
        JSONObject params = (JSONObject) local(Main.settings().getJSONObject("appParams"), request);
        params.put("encryptKey", Keys.publicKey());
        params.put("decryptKey", Keys.publicKey());
        return Reply.ok(params);
    }
}
