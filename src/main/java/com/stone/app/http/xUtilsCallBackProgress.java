/*
 * Adds empty waiting, started and loading hooks to the common callback, so an upload or download
 * subclass can override just onLoading to track current against total.
 */
package com.stone.app.http;

import org.xutils.common.Callback;

/**
 * xUtils 上传/下载回调基类，增加进度回调
 */
public class xUtilsCallBackProgress<T> extends xUtilsCallBackCommon<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
