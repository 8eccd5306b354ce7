/*
 * Inflates PopupSelectPublicBinding, fills its ListView with listData and shows the whole layout
 * at full screen size; the anchor serves only as the window for showAtLocation and as the first
 * argument handed back to the listener. Every choice is fixed in the constructor, so changing the
 * list or the flags needs a new popup.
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

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.PopupSelectPublicBinding;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * Full-screen selection popup. A pick is reported with the anchor view, its position and value.
 */
public class PopupWindowsSelectPublic extends PopupWindow {
    private View parentView;
    private PopupItemClickInterface mPopupItemClickInterface;

    public interface PopupItemClickInterface {
        void onPopupItemClick(View parentView, int position, String value);
    }

    public void setPopupItemClick(PopupItemClickInterface listener) {
        mPopupItemClickInterface = listener;
    }

    /**
     * @param showSelect      mark the entry equal to strSelect
     * @param cancelOutside   a tap on the areas around the list closes the popup
     * @param dismissOnSelect a pick closes the popup
     */
    public PopupWindowsSelectPublic(Context context, View view, final List<String> listData, final String strSelect,
                                    final boolean showSelect, boolean cancelOutside, final boolean dismissOnSelect) {
        super(context);
        parentView = view;
        PopupSelectPublicBinding binding = PopupSelectPublicBinding.inflate(LayoutInflater.from(context));
        binding.listViewDataShow.setAdapter(new QuickAdapter<String>(context, R.layout.public_file_filter_item, listData) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewValue, item);
                // Both conditions must hold; with showSelect false no row is marked even when one
                // equals strSelect, and the right-hand sort image is always hidden.
                helper.setVisible(R.id.imageViewSelect, showSelect && item.equals(strSelect));
                helper.setVisible(R.id.imageViewSelectRight, false);
            }
        });
        binding.listViewDataShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // With dismissOnSelect false the popup stays open and the listener still runs, so
                // several picks can be reported in a row.
                if (dismissOnSelect) {
                    dismiss();
                }
                if (mPopupItemClickInterface != null) {
                    mPopupItemClickInterface.onPopupItemClick(parentView, position, listData.get(position));
                }
            }
        });
        // Without cancelOutside the two areas get no click listener, so tapping them leaves the
        // popup open.
        if (cancelOutside) {
            View.OnClickListener cancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
            binding.linearLayoutCancel1.setOnClickListener(cancel);
            binding.linearLayoutCancel2.setOnClickListener(cancel);
        }
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // An empty BitmapDrawable draws nothing, leaving the layout's own background visible.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void show() {
        if (!isShowing()) {
            // Gravity.CENTER with zero offsets places the popup in the middle of the anchor's
            // window; a repeat call while it is open does nothing.
            showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }
}
