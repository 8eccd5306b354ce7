// Stand-in for Umeng's OPPO push channel (org.android.agoo.oppo, not served): the channel is not available here.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
