/*
 * Shows a full-screen popup that lists measure scales, marks the entry matching a given current
 * scale, and passes selection, deletion, refresh and the close/add buttons to listeners set by the
 * caller. The constructor inflates the layout into the inner popupWindow, wires the list, buttons
 * and swipe-to-refresh, and then calls setDefaultValue to find and check the matching row. The
 * list, the adapter and selectedIndex are shared state: the delete handler reads selectedIndex,
 * and refreshData swaps the list and runs the matching again. show and close act on the inner
 * popupWindow field, not on this object's own PopupWindow state.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.model.CADMeasureScale;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.List;
import java.util.Locale;

public class PopupWindowsCADMeasureScale extends PopupWindow {
    private Context mContext;
    private View parentView;
    /**
     * The window that show and close actually operate on; all layout and listeners are attached to
     * it.
     */
    private PopupWindow popupWindow;
    private List<CADMeasureScale> listDataShow;
    private CADMeasureScale mCADMeasureScale;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    /**
     * Index of the row matching mCADMeasureScale, or -1 while setDefaultValue searches; the delete
     * handler refuses to remove this row.
     */
    private int selectedIndex = 0;
    private QuickAdapter<CADMeasureScale> mQuickAdapter;

    private PopupMeasureScaleItemInterface mPopupSelectInterface;
    private PopupMeasureScaleButtonInterface mPopupButtonInterface;
    public void setPopupSelect(PopupMeasureScaleItemInterface itemInterface) {
        mPopupSelectInterface = itemInterface;
    }
    public void setPopupButtonClick(PopupMeasureScaleButtonInterface buttonInterface) {
        mPopupButtonInterface = buttonInterface;
    }
    /**
     * onPopupSelectItem receives parentView rather than the tapped row view; onPopupDeleteItem
     * only requests removal, since this class never removes rows itself.
     */
    public interface PopupMeasureScaleItemInterface {
        void onPopupSelectItem(View view, CADMeasureScale mode);
        void onPopupDeleteItem(View view, int position);
        void onRefreshData();
    }
    public interface PopupMeasureScaleButtonInterface {
        /**
         * The close button reports position 0 and the add button reports position 1.
         */
        void onPopupButtonClick(View view, int position);
    }

    public PopupWindowsCADMeasureScale(Context context, View parent, List<CADMeasureScale> data,
                                       CADMeasureScale scale) {
        super();
        this.mContext = context;
        this.parentView = parent;
        this.listDataShow = data;
        this.mCADMeasureScale = scale;
        View view = View.inflate(context, R.layout.popup_cad_measure_scale_view, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The cancel area dismisses the window directly and notifies no listener.
        view.findViewById(R.id.linearLayoutCancel)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Some platform versions only dismiss on outside touches when a background drawable is
        // set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.imageButtonScaleClose)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (mPopupButtonInterface != null) {
                            mPopupButtonInterface.onPopupButtonClick(view, 0);
                        }
                    }
                });
        view.findViewById(R.id.imageButtonScaleAdd)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (mPopupButtonInterface != null) {
                            mPopupButtonInterface.onPopupButtonClick(view, 1);
                        }
                    }
                });
        appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
        appDataShow_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (mPopupSelectInterface != null) {
                    // The position indexes listDataShow, which is the same list the adapter
                    // displays.
                    mPopupSelectInterface.onPopupSelectItem(parentView, listDataShow.get(position));
                }
            }
        });
        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
        // Starts disabled; the scroll listener below enables it only while the first visible row
        // is index 0, so a pull only triggers a refresh at the top of the list.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until the caller answers onRefreshData by calling
                // refreshData.
                swipeRefreshLayoutList.setRefreshing(true);
                if (null != mPopupSelectInterface) {
                    mPopupSelectInterface.onRefreshData();
                }
            }
        });
        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    swipeRefreshLayoutList.setEnabled(true);
                } else {
                    swipeRefreshLayoutList.setEnabled(false);
                }
            }
        });
        mQuickAdapter = new QuickAdapter<CADMeasureScale>(mContext, R.layout.popup_cad_measure_scale_view_item, listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, CADMeasureScale mode) {
                // With no name, the ratio is shown with rounded whole numbers, e.g. numerator 1
                // and denominator 100 give "1:100".
                if (TextUtils.isEmpty(mode.getName())) {
                    helper.setText(R.id.textViewValue, String.format(Locale.ENGLISH, "%.0f:%.0f",
                            mode.getScaleFZ(), mode.getScaleFM()));
                } else {
                    helper.setText(R.id.textViewValue, mode.getName());
                }
                helper.setVisible(R.id.imageViewSelect, true);
                // The check image follows the ListView's checked state, which setDefaultValue
                // sets.
                if (appDataShow_ListView.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                } else {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                }
                // The row position is stored as a tag because row views are recycled; the click
                // handler reads the current tag instead of a captured position.
                helper.getView(R.id.imageViewDelete).setTag(helper.getPosition());
                helper.getView(R.id.imageViewDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = Integer.parseInt(v.getTag().toString());
                        double mCADScaleFZ = listDataShow.get(pos).getScaleFZ();
                        double mCADScaleFM = listDataShow.get(pos).getScaleFM();
                        // Deletion is refused, with a toast, for the selected row and for any 1:1
                        // scale.
                        if (pos == selectedIndex || (mCADScaleFZ == 1. && mCADScaleFM == 1.)) {
                            GCToastUtils.showToastPublic(mContext.getResources()
                                    .getString(R.string.cad_cmd_measure_scale_delete_tip));
                            return;
                        }
                        if (mPopupSelectInterface != null) {
                            mPopupSelectInterface.onPopupDeleteItem(parentView, pos);
                        }
                    }
                });
            }
        };
        appDataShow_ListView.setAdapter(mQuickAdapter);
        setDefaultValue();
    }

    /**
     * Compares each entry's ratio with the current scale's ratio using
     * CADMeasureScale.compareScaleValue and checks the first match. For example, 1:50 and 2:100
     * both give 0.02. If nothing matches, the current scale is appended and checked.
     */
    private void setDefaultValue() {
        selectedIndex = -1;
        int _size = listDataShow.size();
        for (int i = 0; i < _size; i++) {
            double mCADScaleFZ = listDataShow.get(i).getScaleFZ();
            double mCADScaleFM = listDataShow.get(i).getScaleFM();
            // Plain double division, so a denominator of zero gives Infinity, or NaN for 0/0,
            // rather than throwing.
            double scaleValue = mCADScaleFZ / mCADScaleFM;
            double mScaleValue =
                    mCADMeasureScale.getScaleFZ() / mCADMeasureScale.getScaleFM();
            if (CADMeasureScale.compareScaleValue(mScaleValue, scaleValue)) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex == -1) {
            // Appends to the list object passed in, so the caller's list grows too. For example,
            // three entries with no match make selectedIndex 3.
            listDataShow.add(mCADMeasureScale);
            selectedIndex = listDataShow.size() - 1;
            // Pushes the appended entry to the adapter so the row exists before it is checked.
            mQuickAdapter.replaceAll(listDataShow);
        }
        appDataShow_ListView.setItemChecked(selectedIndex, true);
    }

    /**
     * The caller should call this after onRefreshData. The new list is matched again against the
     * original mCADMeasureScale and may gain that scale at its end.
     */
    public void refreshData(List<CADMeasureScale> list) {
        this.listDataShow = list;
        mQuickAdapter.replaceAll(listDataShow);
        setDefaultValue();
        // Stops the spinner that onRefresh started.
        swipeRefreshLayoutList.setRefreshing(false);
    }

    /**
     * Skips showing when the window is already visible, and centers it over parentView.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Dismisses the inner window without notifying any listener.
     */
    public void close() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
