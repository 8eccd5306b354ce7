package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement of the app's own server (its auth, user, api, cloud, global, gateway and yuntu addresses all point here).
 * Run: java -cp target/server:fastjson.jar server.Main PORT DATA_FOLDER [SETTINGS_FILE]
 * It keeps its data (key pair, stores) under DATA_FOLDER; what an operator sets is the settings file
 * (default stubs/server/settings.json), over which DATA_FOLDER/settings.json, when present, is laid field by field.
 * Each file of the package adds its paths to the route table with route(path, handler) from a static routes() method,
 * which main() finds and calls once.
 */
public class Main {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final Map<String, Handler> routes = new TreeMap<>();
    static File data;
    static File settingsFile;

    /** Adds a path to the route table; a path ending in "/*" takes every path under it. */
    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        data = new File(args[1]);
        data.mkdirs();
        settingsFile = new File(args.length > 2 ? args[2] : "stubs/server/settings.json");
        Keys.load(new File(data, "keys.json"));

        // every class of the package with a static routes() method adds its paths
        File classes = new File(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "server");
        String[] names = classes.list();
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("$")) {
                Class<?> cls = Class.forName("server." + name.substring(0, name.length() - 6));
                for (Method method : cls.getDeclaredMethods()) {
                    if (method.getName().equals("routes") && method.getParameterCount() == 0 && Modifier.isStatic(method.getModifiers())) {
                        method.setAccessible(true);
                        method.invoke(null);
                    }
                }
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Main::serve);
        server.start();
        System.out.println("server listening on http://127.0.0.1:" + port + " data " + data.getAbsolutePath());
    }

    private static Handler find(String path) {
        Handler handler = routes.get(path);
        for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            handler = routes.get(prefix + "/*");
        }
        return handler;
    }

    private static void serve(HttpExchange exchange) {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler = find(request.path);
            reply = handler == null ? Reply.status(404) : handler.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            out.write(reply.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** What the operator sets: the settings file, with the data folder's settings.json laid over it. */
    public static JSONObject settings() throws Exception {
        JSONObject settings = JSON.parseObject(Files.readString(settingsFile.toPath(), StandardCharsets.UTF_8));
        File local = new File(data, "settings.json");
        if (local.exists()) {
            merge(settings, JSON.parseObject(Files.readString(local.toPath(), StandardCharsets.UTF_8)));
        }
        return settings;
    }

    private static void merge(JSONObject into, JSONObject from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object old = into.get(entry.getKey());
            if (old instanceof JSONObject && entry.getValue() instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) entry.getValue());
            } else {
                into.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A JSON store in the data folder (e.g. "grants.json"); an empty object when there is none yet. */
    public static JSONObject load(String name) throws Exception {
        File file = new File(data, name);
        return file.exists() ? JSON.parseObject(Files.readString(file.toPath(), StandardCharsets.UTF_8)) : new JSONObject();
    }

    /** Writes the store whole at once (a new file moved over the old), so that a reader never sees it half written. */
    public static void save(String name, JSONObject store) throws Exception {
        File file = new File(data, name + ".new");
        Files.writeString(file.toPath(), JSON.toJSONString(store, true), StandardCharsets.UTF_8);
        Files.move(file.toPath(), new File(data, name).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
