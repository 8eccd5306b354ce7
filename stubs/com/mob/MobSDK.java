// Stand-in for MobSDK (com.mob, not served): the MobTech service cannot be reached here, so nothing is
// set up and a policy grant result cannot be submitted.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(new Exception("MobSDK not available"));
        }
    }
}
