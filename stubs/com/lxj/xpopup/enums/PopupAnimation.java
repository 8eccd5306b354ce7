// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
