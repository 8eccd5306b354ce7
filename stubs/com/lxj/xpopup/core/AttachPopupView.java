// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup, not served): a popup placed at an anchor view.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
