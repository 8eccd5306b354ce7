// Stand-in for the Baidu PCS SDK's response types (com.baidu.pcs, not served).
package com.baidu.pcs;

import java.util.List;

public class BaiduPCSActionInfo {
    public static class PCSCommonFileInfo {
    }

    public static class PCSSimplefiedResponse {
        public int errorCode;
        public String message;
    }

    public static class PCSFileInfoResponse {
        public PCSSimplefiedResponse status;
    }

    public static class PCSListInfoResponse {
        public List<PCSCommonFileInfo> list;
    }
}
