// Stand-in for XPopup (com.lxj.xpopup, not served). The popup is shown in a PopupWindow, so view mode,
// the shadow background and the navigation bar colour have nothing to change here.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {
    public static class Builder {
        private View atView;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean centerHorizontal;
        private PopupPosition position;
        private PopupAnimation animation;

        public Builder(Context context) {
        }

        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder hasShadowBg(Boolean shadow) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            centerHorizontal = center;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            this.position = position;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.atView = atView;
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.centerHorizontal = centerHorizontal;
            popup.position = position;
            popup.animation = animation;
            return popup;
        }
    }
}
