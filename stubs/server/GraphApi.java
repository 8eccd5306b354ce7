package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The OneDrive and OneDrive for Business drives' file API as NetdiskOneDriveUtils calls it (part of the drives'
 * replacement, see Drives): the signed-in account's drive under graph.microsoft.com/v1.0/me/drive, its items by id
 * ("root" the root folder): children (list, new folder), content (new file by name, new content, download), update of
 * name or parent, delete. The token tells the personal account from the work account.
 */
public class GraphApi {
    private static final String DRIVE = "/graph.microsoft.com/v1.0/me/drive";

    static void routes() {
        Main.route(DRIVE, request -> {
            Drives.Drive drive = Drives.drive(request);
            return drive == null ? Drives.unauthorized() : Reply.json(new JSONObject().fluentPut("id", drive.user())
                    .fluentPut("driveType", drive.account.equals("onedrive") ? "personal" : "business"));
        });
        Main.route(DRIVE + "/items/*", GraphApi::items);
    }

    /** items/ID, items/ID/children, items/ID/content and items/PARENT:/NAME:/content. */
    static Reply items(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request);
        if (drive == null) {
            return Drives.unauthorized();
        }
        String rest = request.path.substring((DRIVE + "/items/").length());
        int name = rest.indexOf(":/");
        String[] parts = (name < 0 ? rest : rest.substring(0, name)).split("/");
        String path = "root".equals(parts[0]) ? "" : drive.path(parts[0]);
        if (path == null) {
            return Drives.notFound();
        }
        if (name >= 0) {
            String file = Drives.decode(rest.substring(name + 2, rest.lastIndexOf(":/")));
            path = drive.free(path, file, "rename".equals(request.query.get("@microsoft.graph.conflictBehavior")));
            drive.write(path, Drives.content(request));
            return Reply.json(item(drive, path));
        }
        String part = parts.length > 1 ? parts[1] : "";
        if (part.equals("children")) {
            if (request.method.equals("POST")) {
                JSONObject body = Drives.json(request);
                String folder = drive.free(path, body.getString("name"), "rename".equals(body.getString("@microsoft.graph.conflictBehavior")));
                return drive.file(folder).mkdir() ? Reply.json(item(drive, folder)) : conflict();
            }
            JSONArray value = new JSONArray();
            for (String child : drive.children(path)) {
                value.add(item(drive, child));
            }
            // Graph pages a long child list and adds an @odata.nextLink; this stub lists every
            // child in one reply.
            return Reply.json(new JSONObject().fluentPut("value", value));
        }
        if (part.equals("content")) {
            if (request.method.equals("PUT")) {
                drive.write(path, Drives.content(request));
                return Reply.json(item(drive, path));
            }
            // Graph answers a content download with a 302 redirect to a pre-authenticated download
            // URL; this stub sends the bytes in the reply itself.
            return Reply.bytes("application/octet-stream", Files.readAllBytes(drive.file(path).toPath()));
        }
        if (request.method.equals("DELETE")) {
            drive.delete(path);
            return Reply.status(204);
        }
        JSONObject body = Drives.json(request);
        JSONObject parentReference = body.getJSONObject("parentReference");
        String parent = Drives.Drive.parent(path);
        if (parentReference != null) {
            parent = parentReference.containsKey("id") ? drive.path(parentReference.getString("id")) : "";
        }
        String to = parent + "/" + (body.containsKey("name") ? body.getString("name") : Drives.Drive.name(path));
        if (parent == null || !to.equals(path) && !drive.move(path, to)) {
            return conflict();
        }
        return Reply.json(item(drive, to));
    }

    private static JSONObject item(Drives.Drive drive, String path) throws Exception {
        boolean folder = drive.file(path).isDirectory();
        String parent = Drives.Drive.parent(path);
        JSONObject item = new JSONObject(true);
        item.put("id", drive.id(path));
        item.put("name", Drives.Drive.name(path));
        // Graph gives a folder the total size of everything under it; this stub always gives 0.
        item.put("size", folder ? 0 : drive.file(path).length());
        item.put("lastModifiedDateTime", Drives.iso(drive.file(path).lastModified()));
        item.put("parentReference", new JSONObject().fluentPut("id", drive.id(parent)).fluentPut("path", "/drive/root:" + parent));
        item.put(folder ? "folder" : "file", folder ? new JSONObject().fluentPut("childCount", drive.children(path).size()) : new JSONObject());
        return item;
    }

    private static Reply conflict() {
        return new Reply(409, "application/json", "{\"error\":{\"code\":\"nameAlreadyExists\"}}".getBytes(StandardCharsets.UTF_8));
    }
}
