/*
 * Builds a full-width ListView popup whose rows show each value, a check on the one equal to
 * strSelect and, for the sort bar only, an ascending or descending arrow. The public constructors
 * differ only in sortAsc: the short one passes null, which turns the arrow off, and the other
 * boxes its boolean. show() drops the list below the anchor given to the constructor, and a tap
 * returns the tapped string rather than its index.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltedex.android.survey.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * Drop-down list under a filter/sort bar. The current value is marked; a pick closes the popup
 * and is reported with the anchor view, so one popup can serve several bars.
 */
public class PopupWindowsFileFilter extends PopupWindow {
    private View parentView;
    private PopupSelectInterface mPopupSelectInterface;

    public interface PopupSelectInterface {
        void onPopupSelectItem(View parentView, String value);
    }

    public void setPopupSelect(PopupSelectInterface listener) {
        mPopupSelectInterface = listener;
    }

    public PopupWindowsFileFilter(Context context, View view, List<String> listData, String strSelect) {
        this(context, view, listData, strSelect, 0, null);
    }

    /**
     * itemStyle 1 uses the blue rows. When the anchor is the sort bar (R.id.textViewFileSort),
     * the current entry also shows the sort direction.
     */
    public PopupWindowsFileFilter(Context context, View view, List<String> listData, String strSelect, int itemStyle, boolean sortAsc) {
        this(context, view, listData, strSelect, itemStyle, Boolean.valueOf(sortAsc));
    }

    private PopupWindowsFileFilter(Context context, View view, final List<String> listData, final String strSelect, int itemStyle, final Boolean sortAsc) {
        super(context);
        parentView = view;
        // The arrow needs both a sort direction and the sort-bar anchor; e.g. the four-argument
        // constructor gives sortAsc null, so showSortOrder is false and the unboxing of sortAsc in
        // convert is never reached.
        final boolean showSortOrder = sortAsc != null && view.getId() == R.id.textViewFileSort;
        ListView listView = new ListView(context);
        // Any itemStyle other than 1, including the 0 passed by the short constructor, picks the
        // plain rows.
        int itemLayout = itemStyle == 1 ? R.layout.public_file_filter_item_blue : R.layout.public_file_filter_item;
        listView.setAdapter(new QuickAdapter<String>(context, itemLayout, listData) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                boolean selected = item.equals(strSelect);
                helper.setText(R.id.textViewValue, item);
                helper.setVisible(R.id.imageViewSelect, selected);
                helper.setVisible(R.id.imageViewSelectRight, selected && showSortOrder);
                if (selected && showSortOrder) {
                    helper.setImageResource(R.id.imageViewSelectRight, sortAsc ? R.drawable.file_sort_asc : R.drawable.file_sort_des);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Closed before the callback, so the popup is already gone when the listener runs.
                dismiss();
                if (mPopupSelectInterface != null) {
                    mPopupSelectInterface.onPopupSelectItem(parentView, listData.get(position));
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focusable and outside-touchable both set, a tap outside the popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void show() {
        // A call while the popup is already open does nothing.
        if (!isShowing()) {
            showAsDropDown(parentView);
        }
    }
}
