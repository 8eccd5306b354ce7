/*
 * Wraps each added footer view in a FrameLayout that measures itself at the grid's full inner
 * width. Whatever adapter is set is wrapped in FooterAdapter. FooterAdapter pads the item count up
 * to a whole row and then gives every footer a full row: the footer fills the first cell and
 * invisible blanks fill the rest. Footers may be added before or after setAdapter. Adding a footer
 * or changing the column count notifies the adapter, because the counts depend on both.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that shows footer views as full-width rows below the items. Item positions are those
 * of the wrapped adapter; the footer rows come after them.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Holds the wrapping rows, in the order they were added; a list index is a footer index.
     */
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Null until a non-null adapter is set.
     */
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        // The grid gives each cell only a column's width. This row re-measures at the grid's inner
        // width, so the footer spans the whole row and draws over the blank cells beside it.
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = GridViewWithHeaderAndFooter.this.getWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(view);
        footerViews.add(row);
        // Footers added after setAdapter need a notification to appear.
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through as null and not wrapped.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Padding and footer rows are counted in columns, so a new column count changes getCount.
        super.setNumColumns(numColumns);
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter inner;

        FooterAdapter(ListAdapter inner) {
            this.inner = inner;
            // Changes in the inner adapter are forwarded, so the grid refreshes through the
            // wrapper.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int columns() {
            // Clamped to at least 1, so the divisions below never divide by zero or by a negative
            // count.
            return Math.max(1, getNumColumns());
        }

        // item count padded up to a whole row, so the first footer starts a new row
        private int paddedItemCount() {
            int columns = columns();
            // For 7 items in 3 columns: (7 + 2) / 3 * 3 = 9.
            return (inner.getCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // Continuing the example, 2 footers add 2 * 3 cells, so the count is 15.
            return paddedItemCount() + footerViews.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            // Padding and footer cells have no data.
            return position < inner.getCount() ? inner.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < inner.getCount() ? inner.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // Footer and blank cells report ITEM_VIEW_TYPE_IGNORE, so the grid does not recycle
            // them into the inner adapter's convertView.
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getCount() ? inner.getItemViewType(position) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Padding and footer cells are disabled, so not every item is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Footers and blanks cannot be clicked or selected.
            return position < inner.getCount() && inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < inner.getCount()) {
                // Inner positions are unchanged, so callers keep using the inner adapter's
                // indexes.
                return inner.getView(position, convertView, parent);
            }
            // For 7 items in 3 columns, positions 7 and 8 give offsets -2 and -1 (blanks).
            // Position 9 gives offset 0 (footer 0), 10 and 11 are blanks, and 12 is footer 1.
            int offset = position - paddedItemCount();
            if (offset >= 0 && offset % columns() == 0) {
                return footerViews.get(offset / columns());
            }
            // empty cells filling the rest of a row
            View blank = new View(parent.getContext());
            // A fresh blank view is made on every call, because ignored view types are not
            // recycled.
            blank.setVisibility(View.INVISIBLE);
            return blank;
        }
    }
}
