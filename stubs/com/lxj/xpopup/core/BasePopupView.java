// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served): on the first show() it inflates
// getImplLayoutId() into itself and calls onCreate(); it is shown in a PopupWindow at the anchor view set
// by XPopup.Builder, and doAfterDismiss() runs after every dismissal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {
    public View atView;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean centerHorizontal;
    public PopupPosition position;
    public PopupAnimation animation;
    private PopupWindow window;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void doAfterDismiss() {
    }

    public void show() {
        if (window == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dismissOnBackPressed);
            window.setOutsideTouchable(dismissOnTouchOutside);
            // Only NoAnimation switches the animation off. Any other value, or none, leaves the
            // PopupWindow's default window animation, unlike XPopup, which plays its own animator
            // picked for the popup type.
            if (animation == PopupAnimation.NoAnimation) {
                window.setAnimationStyle(0);
            }
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    doAfterDismiss();
                }
            });
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int x = centerHorizontal ? (atView.getWidth() - getMeasuredWidth()) / 2 : 0;
        // Only PopupPosition.Top puts the popup above the anchor. Any other value, or none, drops
        // it below the anchor. XPopup's AttachPopupView, by contrast, moves the popup above the
        // anchor when no position is set and there is not enough room below.
        int y = position == PopupPosition.Top ? -(atView.getHeight() + getMeasuredHeight()) : 0;
        window.showAsDropDown(atView, x, y);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
