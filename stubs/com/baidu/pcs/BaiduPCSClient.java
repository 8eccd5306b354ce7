// Stand-in for the Baidu PCS (netdisk) SDK client (com.baidu.pcs, not served). The Baidu service cannot be
// reached here: listing answers null (nothing listed) and every other call answers a failure status.
package com.baidu.pcs;

public class BaiduPCSClient {
    public void setAccessToken(String accessToken) {
    }

    public BaiduPCSActionInfo.PCSListInfoResponse list(String path, String by, String order) {
        return null;
    }

    public BaiduPCSActionInfo.PCSSimplefiedResponse rename(String from, String to) {
        return failure();
    }

    public BaiduPCSActionInfo.PCSSimplefiedResponse deleteFile(String path) {
        return failure();
    }

    public BaiduPCSActionInfo.PCSFileInfoResponse uploadFile(String local, String remote, BaiduPCSStatusListener listener) {
        BaiduPCSActionInfo.PCSFileInfoResponse response = new BaiduPCSActionInfo.PCSFileInfoResponse();
        response.status = failure();
        return response;
    }

    public BaiduPCSActionInfo.PCSSimplefiedResponse downloadFileFromStream(String remote, String local, BaiduPCSStatusListener listener) {
        return failure();
    }

    private static BaiduPCSActionInfo.PCSSimplefiedResponse failure() {
        BaiduPCSActionInfo.PCSSimplefiedResponse response = new BaiduPCSActionInfo.PCSSimplefiedResponse();
        response.errorCode = -1;
        response.message = "Baidu PCS cannot be reached";
        return response;
    }
}
