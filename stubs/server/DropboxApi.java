/*
 * Answers Dropbox-style file calls from the Drives.Drive of the request's bearer token, turns
 * "id:" paths into stored paths, and reports errors as 409 with an error_summary.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The Dropbox drive's file API as NetdiskDropBoxDriveUtils calls it (part of the drives' replacement, see Drives):
 * RPC endpoints under api.dropboxapi.com/2/files with a JSON body, upload and download under
 * content.dropboxapi.com/2/files with the argument in the Dropbox-API-Arg header. A path is "" (the root), "/a/b", or
 * "id:" and a file's id.
 */
public class DropboxApi {

    static void routes() {
        Main.route("/api.dropboxapi.com/2/files/*", DropboxApi::rpc);
        Main.route("/content.dropboxapi.com/2/files/*", DropboxApi::content);
    }

    static Reply rpc(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        JSONObject arg = Drives.json(request);
        String endpoint = request.path.substring(request.path.lastIndexOf('/') + 1);
        if (endpoint.equals("move_v2")) {
            String from = path(drive, arg.getString("from_path"));
            String to = arg.getString("to_path");
            if (from == null) {
                return conflict("from_lookup/not_found/");
            }
            to = drive.free(Drives.Drive.parent(to), Drives.Drive.name(to), arg.getBooleanValue("autorename"));
            return drive.move(from, to) ? Reply.json(new JSONObject().fluentPut("metadata", metadata(drive, to))) : conflict("to/conflict/");
        }
        String path = path(drive, arg.getString("path"));
        if (endpoint.equals("create_folder_v2")) {
            path = drive.free(Drives.Drive.parent(path), Drives.Drive.name(path), arg.getBooleanValue("autorename"));
            if (!drive.file(path).mkdir()) {
                return conflict("path/conflict/folder/");
            }
            return Reply.json(new JSONObject().fluentPut("metadata", metadata(drive, path)));
        }
        if (path == null || !drive.file(path).exists()) {
            return conflict("path/not_found/");
        }
        switch (endpoint) {
            case "list_folder":
                JSONArray entries = new JSONArray();
                for (String child : drive.children(path)) {
                    entries.add(metadata(drive, child));
                }
                // has_more is always false here and no cursor is returned, unlike Dropbox, which
                // may split a folder listing across list_folder/continue calls.
                return Reply.json(new JSONObject().fluentPut("entries", entries).fluentPut("has_more", false));
            case "get_metadata":
                return Reply.json(metadata(drive, path));
            case "delete_v2":
                JSONObject metadata = metadata(drive, path);
                drive.delete(path);
                return Reply.json(new JSONObject().fluentPut("metadata", metadata));
            default:
                return Drives.notFound();
        }
    }

    /** upload (mode "add" with autorename, or "overwrite") and download. */
    static Reply content(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        JSONObject arg = JSON.parseObject(request.exchange.getRequestHeaders().getFirst("Dropbox-API-Arg"));
        String path = path(drive, arg.getString("path"));
        if (request.path.endsWith("/upload")) {
            if (!"overwrite".equals(arg.getString("mode"))) {
                path = drive.free(Drives.Drive.parent(path), Drives.Drive.name(path), arg.getBooleanValue("autorename"));
                if (drive.file(path).exists()) {
                    return conflict("path/conflict/file/");
                }
            }
            drive.write(path, Drives.content(request));
            return Reply.json(metadata(drive, path));
        }
        if (path == null || !drive.file(path).isFile()) {
            return conflict("path/not_found/");
        }
        return Reply.bytes("application/octet-stream", Files.readAllBytes(drive.file(path).toPath()));
    }

    private static String path(Drives.Drive drive, String path) {
        return path != null && path.startsWith("id:") ? drive.path(path.substring(3)) : path;
    }

    /**
     * Holds only .tag, name, path_display and id, plus size and server_modified for files, whereas
     * Dropbox's own metadata also carries path_lower, and rev and client_modified for files.
     */
    private static JSONObject metadata(Drives.Drive drive, String path) throws Exception {
        JSONObject metadata = new JSONObject(true);
        boolean folder = drive.file(path).isDirectory();
        metadata.put(".tag", folder ? "folder" : "file");
        metadata.put("name", Drives.Drive.name(path));
        metadata.put("path_display", path);
        metadata.put("id", "id:" + drive.id(path));
        if (!folder) {
            metadata.put("size", drive.file(path).length());
            metadata.put("server_modified", Drives.iso(drive.file(path).lastModified()));
        }
        return metadata;
    }

    private static Reply conflict(String summary) {
        return new Reply(409, "application/json", new JSONObject().fluentPut("error_summary", summary).toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
