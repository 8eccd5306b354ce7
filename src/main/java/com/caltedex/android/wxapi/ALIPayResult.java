package com.caltedex.android.wxapi;

import java.util.Map;

/**
 * Result of an Alipay payment (the map returned by PayTask.payV2): resultStatus "9000" means paid.
 */
public class ALIPayResult {
    private String resultStatus;
    private String result;

    public ALIPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
