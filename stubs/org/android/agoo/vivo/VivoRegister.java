// Stand-in for Umeng's vivo push channel (org.android.agoo.vivo, not served): the channel is not available here.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
