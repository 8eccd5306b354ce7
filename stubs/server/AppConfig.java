package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The replacement's discovery and configuration calls: server list and links, app parameters, function points.
 * Every link handed out points at the address the app reached this server by.
 */
public class AppConfig {

    static void routes() {
        Main.route("/v1/serverList", AppConfig::serverList);
        Main.route("/v1/serverLink", request -> Reply.ok(lookup(request.base)));
        Main.route("/api/v2/getAppParams", AppConfig::appParams);
        Main.route("/api/v2/functionSupport", request -> Reply.ok(Main.settings().getJSONArray("functionPoints")));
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
            JSONObject server = new JSONObject(true);
            server.put("code", regionCode);
            server.put("serverDefault", i == chosen);
            server.put("cloudSever", request.base + "/v1/serverLink?code=" + regionCode);
            server.put("serverLink", lookup(request.base));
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
