/*
 * Builds a full-screen popup from a data-binding layout that holds a title and a list. The list's
 * adapter comes from CustomDialogSelectPublicSetting.selectAdapter, given the current selection
 * string. The caller registers a listener with setPopupItemClick and opens the popup with show.
 * The anchor view given to the constructor is both where show centres the window and the view
 * handed back to the listener with the tapped position.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.caltedex.android.survey.databinding.PopupSelectPublicSettingBinding;

import java.util.List;

/**
 * Full-screen single-choice popup with a title. A pick closes it and reports the position with
 * the anchor view; a tap on the backdrop just closes it.
 */
public class PopupWindowsSelectPublicSetting extends PopupWindow {
    /**
     * Anchor for showAtLocation, passed back unchanged in every item callback.
     */
    private View parentView;
    /**
     * May stay null; item taps then only close the popup.
     */
    private PopupItemClickInterface mPopupItemClickInterface;

    public interface PopupItemClickInterface {
        void onPopupItemClick(View parentView, int position);
    }

    public void setPopupItemClick(PopupItemClickInterface listener) {
        mPopupItemClickInterface = listener;
    }

    public PopupWindowsSelectPublicSetting(Context context, View view, String strTitle, List<String> listData, final String strSelect) {
        super(context);
        parentView = view;
        PopupSelectPublicSettingBinding binding = PopupSelectPublicSettingBinding.inflate(LayoutInflater.from(context));
        binding.textViewTitleShow.setText(strTitle);
        binding.listViewDataShow.setAdapter(CustomDialogSelectPublicSetting.selectAdapter(context, listData, null, strSelect));
        binding.listViewDataShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The window is already closed by the time the listener runs.
                dismiss();
                if (mPopupItemClickInterface != null) {
                    mPopupItemClickInterface.onPopupItemClick(parentView, position);
                }
            }
        });
        binding.linearLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the list and the back key receive input. On older platform versions, a
        // focusable PopupWindow closes on outside touches only when it has a non-null background
        // drawable.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void show() {
        // Repeated calls while the popup is open do nothing.
        if (!isShowing()) {
            showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }
}
