// Stand-in for the Baidu PCS (netdisk) SDK client (com.baidu.pcs, not served): the calls the app makes, sent to the
// drives' replacement (stubs/server/BaiduPcs) when the setting NetdiskClient.SERVER points the drive clients at it. The
// Baidu service itself cannot be reached here: without the setting every call fails (a listing answers null).
package com.baidu.pcs;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.util.NetdiskClient;

import org.xutils.common.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaiduPCSClient {
    private String accessToken = "";

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The by and order arguments are ignored and only the path is sent, so entries come back in
     * the order the drive replacement gives them. The Baidu PCS list call sorts by these values
     * instead.
     */
    public BaiduPCSActionInfo.PCSListInfoResponse list(String path, String by, String order) {
        try {
            JSONObject answer = JSON.parseObject(new String(call("list", null, null, "path", path), "UTF-8"));
            if (answer.getIntValue("errorCode") != 0) {
                return null;
            }
            BaiduPCSActionInfo.PCSListInfoResponse response = new BaiduPCSActionInfo.PCSListInfoResponse();
            response.list = answer.getJSONArray("list").toJavaList(BaiduPCSActionInfo.PCSCommonFileInfo.class);
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    public BaiduPCSActionInfo.PCSSimplefiedResponse rename(String from, String to) {
        return status("rename", null, null, "from", from, "to", to);
    }

    public BaiduPCSActionInfo.PCSSimplefiedResponse deleteFile(String path) {
        return status("delete", null, null, "path", path);
    }

    public BaiduPCSActionInfo.PCSFileInfoResponse uploadFile(String local, String remote, BaiduPCSStatusListener listener) {
        BaiduPCSActionInfo.PCSFileInfoResponse response = new BaiduPCSActionInfo.PCSFileInfoResponse();
        response.status = status("upload", new File(local), null, "path", remote);
        // This stub calls the listener once, after the whole upload, with bytes equal to total.
        // The SDK reports progress while the transfer is still running.
        if (response.status.errorCode == 0 && listener != null) {
            listener.onProgress(new File(local).length(), new File(local).length());
        }
        return response;
    }

    public BaiduPCSActionInfo.PCSSimplefiedResponse downloadFileFromStream(String remote, String local, BaiduPCSStatusListener listener) {
        BaiduPCSActionInfo.PCSSimplefiedResponse response = status("download", null, new File(local), "path", remote);
        // As with uploads, progress is reported only once, after the whole file has been written,
        // with bytes equal to total. It is not reported during the transfer.
        if (response.errorCode == 0 && listener != null) {
            listener.onProgress(new File(local).length(), new File(local).length());
        }
        return response;
    }

    /** A call's status: its answer's, or -1 and the failure when it cannot be made. A download's answer is the file. */
    private BaiduPCSActionInfo.PCSSimplefiedResponse status(String method, File upload, File download, String... params) {
        BaiduPCSActionInfo.PCSSimplefiedResponse response = new BaiduPCSActionInfo.PCSSimplefiedResponse();
        try {
            byte[] answer = call(method, upload, download, params);
            if (download == null) {
                response = JSON.parseObject(new String(answer, "UTF-8"), BaiduPCSActionInfo.PCSSimplefiedResponse.class);
            }
        } catch (Exception e) {
            response.errorCode = -1;
            response.message = "Baidu PCS cannot be reached: " + e.getMessage();
        }
        return response;
    }

    /** Sends method with the token and params (the upload's bytes as the body); saves the answer to download, or gives it. */
    private byte[] call(String method, File upload, File download, String... params) throws IOException {
        StringBuilder url = new StringBuilder(NetdiskClient.address("https://pcs.baidu.com/" + method)).append("?access_token=").append(Uri.encode(accessToken));
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(Uri.encode(params[i + 1]));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            if (upload != null) {
                InputStream in = new FileInputStream(upload);
                IOUtil.copy(in, out);
                IOUtil.closeQuietly(in);
            }
            IOUtil.closeQuietly(out);
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            if (download != null) {
                OutputStream file = new FileOutputStream(download);
                IOUtil.copy(in, file);
                IOUtil.closeQuietly(file);
                IOUtil.closeQuietly(in);
                return null;
            }
            return IOUtil.readBytes(in);
        } finally {
            connection.disconnect();
        }
    }
}
