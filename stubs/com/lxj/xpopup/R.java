// Stand-in for XPopup's resource class (com.lxj.xpopup, not served). In a real build the library's
// R.string.app_name resolves to the app's merged app_name resource, so it takes the app's id here.
package com.lxj.xpopup;

public final class R {
    public static final class string {
        public static final int app_name = com.caltedex.android.survey.R.string.app_name;
    }
}
