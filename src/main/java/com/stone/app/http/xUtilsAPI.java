/*
 * Builds a new xUtils RequestParams for the given URL with nothing else set, one fresh object per
 * call.
 */
package com.stone.app.http;

import org.xutils.http.RequestParams;

/**
 * xUtils 请求参数
 */
public class xUtilsAPI {

    public static RequestParams getRequestParamsCommon(String url) {
        return new RequestParams(url);
    }
}
