// Stand-in for the Baidu PCS SDK's response types (com.baidu.pcs, not served), as BaiduPCSClient's stand-in fills them.
package com.baidu.pcs;

import java.util.List;

public class BaiduPCSActionInfo {
    /** A listed file: its path, whether it is a folder, its size and modification time (seconds). */
    public static class PCSCommonFileInfo {
        public String path;
        public boolean isDir;
        public long size;
        public long mTime;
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
