package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;

/**
 * The Baidu netdisk's file calls as the Baidu PCS stand-in (stubs/com/baidu/pcs) sends them (part of the drives'
 * replacement, see Drives): list, rename (and move), delete, upload and download by path under pcs.baidu.com, the
 * access token and paths as parameters, answers {errorCode, message} or the listing {list: [{path, isDir, size,
 * mTime (seconds)}]}.
 */
public class BaiduPcs {

    static void routes() {
        Main.route("/pcs.baidu.com/*", BaiduPcs::call);
    }

    static Reply call(Request request) throws Exception {
        Drives.Drive drive = Drives.drive(request.param("access_token"));
        if (drive == null) {
            return Drives.unauthorized();
        }
        String path = request.param("path");
        switch (request.path.substring(request.path.lastIndexOf('/') + 1)) {
            case "list":
                if (!drive.file(path).isDirectory()) {
                    return status(31066, "not a folder");
                }
                JSONArray list = new JSONArray();
                for (String child : drive.children(path)) {
                    list.add(new JSONObject(true).fluentPut("path", child).fluentPut("isDir", drive.file(child).isDirectory())
                            .fluentPut("size", drive.file(child).length()).fluentPut("mTime", drive.file(child).lastModified() / 1000));
                }
                return Reply.json(new JSONObject().fluentPut("errorCode", 0).fluentPut("list", list));
            case "rename":
                return drive.move(request.param("from"), request.param("to")) ? status(0, "") : status(31061, "cannot rename");
            case "delete":
                if (!drive.file(path).exists()) {
                    return status(31066, "no such file");
                }
                drive.delete(path);
                return status(0, "");
            case "upload":
                drive.file(Drives.Drive.parent(path)).mkdirs();
                drive.write(path, request.body);
                return status(0, "");
            case "download":
                return drive.file(path).isFile() ? Reply.bytes("application/octet-stream", Files.readAllBytes(drive.file(path).toPath()))
                        : Drives.notFound();
            default:
                return Drives.notFound();
        }
    }

    private static Reply status(int errorCode, String message) {
        return Reply.json(new JSONObject(true).fluentPut("errorCode", errorCode).fluentPut("message", message));
    }
}
