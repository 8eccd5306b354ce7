/*
 * A full-screen popup for adding a new file: the constructor inflates popup_newfile_page into an
 * inner PopupWindow and wires its controls, and show() centers it over the parent view given at
 * construction. Tapping the add text dismisses it and reports "Add". The close image or a tap on
 * the page background dismisses it and reports "Close", passing the parent view to the listener in
 * each case.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.caltedex.android.survey.R;

public class PopupWindowsFileAdd extends PopupWindow {
    private Context mContext;
    private PopupWindow popupWindow;
    /**
     * Anchor for showAtLocation, and the view handed back in every callback.
     */
    private View parentView;

    public interface PopupSelectButtonInterface {
        public void onPopupSelectButton(View parentView,String buttonName);
    }
    private PopupSelectButtonInterface mPopupSelectButtonInterface;
    /**
     * With no listener set, the controls still dismiss the popup but report nothing.
     */
    public void setPopupSelectButton(PopupSelectButtonInterface listener) {
        this.mPopupSelectButtonInterface=listener;
    }
    public PopupWindowsFileAdd(Context context,View view) {
        mContext = context;
        parentView=view;
        View root = View.inflate(context, R.layout.popup_newfile_page, null);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.setContentView(root);
        // The window fills the screen, so taps land on the root or its children; the root's own
        // click listener handles background taps.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);

        // The soft keyboard may show, and the window resizes for it rather than being covered.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        root.findViewById(R.id.textViewFileAdd).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so the listener acts on a
                // closing popup.
                popupWindow.dismiss();
                if(mPopupSelectButtonInterface!=null){
                    mPopupSelectButtonInterface.onPopupSelectButton(parentView,"Add");
                }
            }
        });
        root.findViewById(R.id.imageViewClosePage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(mPopupSelectButtonInterface!=null){
                    mPopupSelectButtonInterface.onPopupSelectButton(parentView,"Close");
                }
            }
        });
        // Clicks that no child takes reach the root and are reported as "Close".
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(mPopupSelectButtonInterface!=null){
                    mPopupSelectButtonInterface.onPopupSelectButton(parentView,"Close");
                }
            }
        });
    }

    public void show() {
        // Calling this again while the popup is showing does nothing.
        if (!popupWindow.isShowing()) {
            // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural height.
            popupWindow.getContentView().measure(0, 0);
            int contentViewMenusHeight = popupWindow.getContentView().getMeasuredHeight();
            //座標X,Y
            int x=0;
            int y=0;

            // Gravity.CENTER with offsets of zero centers the popup in the window that holds
            // parentView.
            popupWindow.showAtLocation(parentView, Gravity.CENTER, x, y);
        }
    }
}
