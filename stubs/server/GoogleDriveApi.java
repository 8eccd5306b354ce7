/*
 * Answers Drive v3-style calls from the Drives.Drive of the request's bearer token, with "root"
 * standing for the empty path.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Google Drive drive's file API as NetdiskGoogleDriveUtils calls it (part of the drives' replacement, see Drives):
 * files by id under www.googleapis.com/drive/v3 (list by parent, create, get the content, update metadata or
 * parents, delete) and uploads under www.googleapis.com/upload/drive/v3; "root" names the root folder.
 */
public class GoogleDriveApi {
    private static final String FOLDER = "application/vnd.google-apps.folder";

    static void routes() {
        Main.route("/www.googleapis.com/drive/v3/about", GoogleDriveApi::about);
        Main.route("/www.googleapis.com/drive/v3/files", GoogleDriveApi::files);
        Main.route("/www.googleapis.com/drive/v3/files/*", GoogleDriveApi::file);
        Main.route("/www.googleapis.com/upload/drive/v3/files", GoogleDriveApi::upload);
        Main.route("/www.googleapis.com/upload/drive/v3/files/*", GoogleDriveApi::upload);
    }

    static Reply about(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        return drive == null ? Drives.unauthorized()
                : Reply.json(new JSONObject().fluentPut("user", new JSONObject().fluentPut("permissionId", drive.user()).fluentPut("displayName", drive.account)));
    }

    /** GET lists the children of the parent in q ("'ID' in parents"); POST creates a folder. */
    static Reply files(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        if (request.method.equals("POST")) {
            JSONObject meta = Drives.json(request);
            String parent = path(drive, meta.getJSONArray("parents").getString(0));
            if (parent == null) {
                return Drives.notFound();
            }
            // Makes a folder whatever mimeType the metadata gives and renames a taken name,
            // whereas Drive creates any file type and allows equal names in one folder.
            String path = drive.free(parent, meta.getString("name"), true);
            drive.file(path).mkdir();
            return Reply.json(resource(drive, path));
        }
        // Only the first "'ID' in parents" term of q counts and no nextPageToken is given, whereas
        // Drive applies the whole query and pages its results.
        Matcher parent = Pattern.compile("'([^']*)' in parents").matcher(String.valueOf(request.query.get("q")));
        String path = parent.find() ? path(drive, parent.group(1)) : null;
        if (path == null || !drive.file(path).isDirectory()) {
            return Drives.notFound();
        }
        JSONArray files = new JSONArray();
        for (String child : drive.children(path)) {
            files.add(resource(drive, child));
        }
        return Reply.json(new JSONObject().fluentPut("files", files));
    }

    /** GET ?alt=media the content; PATCH the name, or the parents (addParents, removeParents); DELETE. */
    static Reply file(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        String path = path(drive, request.path.substring(request.path.lastIndexOf('/') + 1));
        if (path == null || path.isEmpty()) {
            return Drives.notFound();
        }
        switch (request.method) {
            case "GET":
                // Returns the content even without alt=media, where Drive returns the file's
                // metadata.
                return Reply.bytes("application/octet-stream", Files.readAllBytes(drive.file(path).toPath()));
            case "DELETE":
                drive.delete(path);
                return Reply.status(204);
            default:
                String name = Drives.json(request).getString("name");
                String parent = request.query.containsKey("addParents") ? path(drive, request.query.get("addParents")) : Drives.Drive.parent(path);
                String to = drive.free(parent, name != null ? name : Drives.Drive.name(path), true);
                if (!to.equals(path) && !drive.move(path, to)) {
                    return Drives.notFound();
                }
                return Reply.json(resource(drive, to));
        }
    }

    /** POST ?uploadType=multipart: a multipart/related body of the metadata, then the content; PATCH a file's content. */
    static Reply upload(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        if (request.method.equals("PATCH")) {
            String path = path(drive, request.path.substring(request.path.lastIndexOf('/') + 1));
            if (path == null || !drive.file(path).isFile()) {
                return Drives.notFound();
            }
            drive.write(path, Drives.content(request));
            return Reply.json(resource(drive, path));
        }
        String type = request.exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String[] parts = new String(request.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary));
        JSONObject meta = JSON.parseObject(parts[1].substring(parts[1].indexOf("\r\n\r\n") + 4).trim());
        String content = parts[2].substring(parts[2].indexOf("\r\n\r\n") + 4, parts[2].length() - 2);
        String parent = path(drive, meta.getJSONArray("parents").getString(0));
        if (parent == null) {
            return Drives.notFound();
        }
        String path = drive.free(parent, meta.getString("name"), true);
        drive.write(path, content.getBytes(StandardCharsets.ISO_8859_1));
        return Reply.json(resource(drive, path));
    }

    private static String path(Drives.Drive drive, String id) {
        return "root".equals(id) ? "" : drive.path(id);
    }

    private static JSONObject resource(Drives.Drive drive, String path) throws Exception {
        boolean folder = drive.file(path).isDirectory();
        JSONObject resource = new JSONObject(true);
        resource.put("id", drive.id(path));
        resource.put("name", Drives.Drive.name(path));
        resource.put("mimeType", folder ? FOLDER : "application/octet-stream");
        resource.put("modifiedTime", Drives.iso(drive.file(path).lastModified()));
        resource.put("parents", new JSONArray().fluentAdd(drive.id(Drives.Drive.parent(path))));
        if (!folder) {
            resource.put("size", String.valueOf(drive.file(path).length()));
            resource.put("md5Checksum", Keys.md5(Files.readAllBytes(drive.file(path).toPath())));
        }
        return resource;
    }
}
