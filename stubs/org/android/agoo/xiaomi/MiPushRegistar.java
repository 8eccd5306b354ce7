// Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi, not served): the channel is not available here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
