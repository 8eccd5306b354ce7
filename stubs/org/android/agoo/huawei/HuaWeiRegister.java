// Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei, not served): the channel is not available here.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
