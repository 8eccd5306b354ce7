/*
 * Gives every xUtils result callback and request-intercept hook an empty body, so a subclass
 * overrides only what it needs, and any result, error, cancel or finish it leaves alone does
 * nothing. beforeRequest and afterRequest declare throws Throwable, so overrides may throw.
 */
package com.stone.app.http;

import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

/**
 * xUtils 请求回调基类，子类按需重写
 */
public class xUtilsCallBackCommon<T> implements Callback.CommonCallback<T>, RequestInterceptListener {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void beforeRequest(UriRequest request) throws Throwable {
    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {
    }
}
