// Stand-in for the Baidu PCS SDK's transfer progress listener (com.baidu.pcs, not served).
package com.baidu.pcs;

public interface BaiduPCSStatusListener {
    void onProgress(long bytes, long total);
}
