package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of the app, read as xUtils sends it: query string, form body (url-encoded or multipart), or the JSON
 * body of BaseAPI.getRequestParamsJSON ({clientInfo, style, secret, data}).
 */
public class Request {
    public final String method;
    public final String path;
    /** The address the app reached this server by, e.g. http://127.0.0.1:8090: the base of every link handed out. */
    public final String base;
    public final Map<String, String> query = new LinkedHashMap<>();
    /** The body parameters (after decrypt(), the RSA-wrapped ones). */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** Multipart files: field name -> {filename, bytes}. */
    public final Map<String, Object[]> files = new LinkedHashMap<>();
    public final byte[] body;
    /** The JSON body, when the app sent one. */
    public final JSONObject json;
    public final HttpExchange exchange;

    Request(HttpExchange exchange) throws Exception {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        parse(exchange.getRequestURI().getRawQuery(), query);
        body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject parsed = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") && body.length > 0) {
            parsed = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        }
        json = parsed;
    }

    /** A body parameter, else a query parameter, else null. */
    public String param(String name) {
        return form.containsKey(name) ? form.get(name) : query.get(name);
    }

    /** The "data" object of a getRequestParamsJSON body (empty when there is none). */
    public JSONObject data() {
        JSONObject data = json == null ? null : json.getJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    /** The utoken the app sent: body, query or JSON data. */
    public String token() {
        String token = param("utoken");
        return token != null ? token : data().getString("utoken");
    }

    /**
     * getRequestParamsForRSA: the body is one "key" parameter, "RSA=true(HC@RSA)name=value..." encrypted with the public
     * key. Puts the wrapped parameters in form; false when the key does not decrypt.
     */
    public boolean decrypt() {
        String key = form.get("key");
        String text = key == null ? null : Keys.decrypt(key);
        if (text == null || !text.startsWith("RSA=true")) {
            return false;
        }
        form.clear();
        for (String pair : text.split("\\(HC@RSA\\)")) {
            int at = pair.indexOf('=');
            if (at > 0 && !pair.equals("RSA=true")) {
                form.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return true;
    }

    /** BaseAPI.getSign_NewAPI over the body parameters: true when the "sign" parameter matches. */
    public boolean signed(String apiName) throws Exception {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue().length() > 0) {
                list.add(entry.getKey() + "=" + entry.getValue() + "&");
            }
        }
        if (list.isEmpty()) {
            return false;
        }
        String[] sorted = list.toArray(new String[0]);
        Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
        StringBuilder text = new StringBuilder(apiName).append('?');
        for (String item : sorted) {
            text.append(item);
        }
        String[] first = sorted[0].substring(0, sorted[0].length() - 1).split("=");
        text.append("key=").append(form.containsKey("utoken") ? form.get("utoken") : first.length > 1 ? first[1] : "");
        String sign = Keys.md5(text.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
        return sign.equals(form.get("sign"));
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            String name = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            if (!name.isEmpty()) {
                into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private void multipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            String name = between(head, "name=\"");
            String filename = between(head, "filename=\"");
            if (filename != null) {
                files.put(name, new Object[]{filename, content.getBytes(StandardCharsets.ISO_8859_1)});
            } else if (name != null) {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String head, String start) {
        int at = head.indexOf(start);
        return at < 0 ? null : head.substring(at + start.length(), head.indexOf('"', at + start.length()));
    }
}
