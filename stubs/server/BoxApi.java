package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The Box drive's file API as NetdiskBoxDriveUtils calls it (part of the drives' replacement, see Drives): the user,
 * folders and their items, and files (content, update of name or parent, delete) under api.box.com/2.0; uploads of new
 * files and of new content under upload.box.com/api/2.0. The root folder's id is "0".
 */
public class BoxApi {

    static void routes() {
        Main.route("/api.box.com/2.0/users/me", request -> {
            Drives.Drive drive = Drives.drive(request);
            return drive == null ? Drives.unauthorized() : Reply.json(new JSONObject().fluentPut("type", "user").fluentPut("id", drive.user()));
        });
        Main.route("/api.box.com/2.0/folders", BoxApi::folders);
        Main.route("/api.box.com/2.0/folders/*", BoxApi::folders);
        Main.route("/api.box.com/2.0/files/*", BoxApi::files);
        Main.route("/upload.box.com/api/2.0/files/*", BoxApi::upload);
    }

    /** POST folders creates one ({name, parent: {id}}); GET folders/ID/items lists it. */
    static Reply folders(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        if (request.method.equals("POST")) {
            JSONObject body = Drives.json(request);
            String parent = path(drive, body.getJSONObject("parent").getString("id"));
            String path = parent == null ? null : parent + "/" + body.getString("name");
            if (path == null || !drive.file(path).mkdir()) {
                return conflict();
            }
            return Reply.json(item(drive, path));
        }
        String[] parts = request.path.split("/");
        String path = path(drive, parts[parts.length - 2]);
        if (path == null || !drive.file(path).isDirectory()) {
            return Drives.notFound();
        }
        JSONArray entries = new JSONArray();
        for (String child : drive.children(path)) {
            entries.add(item(drive, child));
        }
        // This answers every item of the folder at once and ignores offset and limit, unlike Box,
        // which pages the items of a folder by offset and limit and also answers offset, limit and
        // order.
        return Reply.json(new JSONObject().fluentPut("total_count", entries.size()).fluentPut("entries", entries));
    }

    /** GET files/ID/content; PUT files/ID with a new name or parent; DELETE files/ID. */
    static Reply files(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        String[] parts = request.path.split("/");
        boolean content = parts[parts.length - 1].equals("content");
        String path = path(drive, parts[parts.length - (content ? 2 : 1)]);
        if (path == null || path.isEmpty()) {
            return Drives.notFound();
        }
        switch (request.method) {
            case "GET":
                return Reply.bytes("application/octet-stream", Files.readAllBytes(drive.file(path).toPath()));
            case "DELETE":
                drive.delete(path);
                return Reply.status(204);
            default:
                JSONObject body = Drives.json(request);
                String parent = body.containsKey("parent") ? path(drive, body.getJSONObject("parent").getString("id")) : Drives.Drive.parent(path);
                String to = parent + "/" + (body.containsKey("name") ? body.getString("name") : Drives.Drive.name(path));
                if (!to.equals(path) && !drive.move(path, to)) {
                    return conflict();
                }
                return Reply.json(item(drive, to));
        }
    }

    /** files/content: a new file (the "attributes" part names it and its parent); files/ID/content: new content. */
    static Reply upload(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        String[] parts = request.path.split("/");
        String path;
        if (parts[parts.length - 2].equals("files")) {
            JSONObject attributes = JSON.parseObject(request.form.get("attributes"));
            String parent = path(drive, attributes.getJSONObject("parent").getString("id"));
            path = parent == null ? null : parent + "/" + attributes.getString("name");
            if (path == null || drive.file(path).exists()) {
                return conflict();
            }
        } else {
            path = path(drive, parts[parts.length - 2]);
            if (path == null || !drive.file(path).isFile()) {
                return Drives.notFound();
            }
        }
        drive.write(path, Drives.content(request));
        return Reply.json(new JSONObject().fluentPut("total_count", 1).fluentPut("entries", new JSONArray().fluentAdd(item(drive, path))));
    }

    private static String path(Drives.Drive drive, String id) {
        return "0".equals(id) ? "" : drive.path(id);
    }

    private static String id(Drives.Drive drive, String path) throws Exception {
        return path.isEmpty() ? "0" : drive.id(path);
    }

    /**
     * An item here carries only type, id, name, size, modified_at and parent, unlike Box's file
     * and folder objects, which also carry fields such as etag, sequence_id and path_collection.
     */
    private static JSONObject item(Drives.Drive drive, String path) throws Exception {
        boolean folder = drive.file(path).isDirectory();
        JSONObject item = new JSONObject(true);
        item.put("type", folder ? "folder" : "file");
        item.put("id", id(drive, path));
        item.put("name", Drives.Drive.name(path));
        item.put("size", folder ? 0 : drive.file(path).length());
        item.put("modified_at", Drives.iso(drive.file(path).lastModified()));
        item.put("parent", new JSONObject().fluentPut("type", "folder").fluentPut("id", id(drive, Drives.Drive.parent(path))));
        return item;
    }

    private static Reply conflict() {
        // This 409 body holds only the code, unlike Box, whose error body also carries type,
        // status and message, and for a name already in use, context_info naming the conflicting
        // item.
        return new Reply(409, "application/json", "{\"code\":\"item_name_in_use\"}".getBytes(StandardCharsets.UTF_8));
    }
}
