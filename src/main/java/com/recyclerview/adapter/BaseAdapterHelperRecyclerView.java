/*
 * Holds one RecyclerView item view and looks up its children by id. Each lookup is cached in a
 * SparseArray, so rebinding a recycled holder skips findViewById. Every setter goes through
 * getView and returns this for chaining.
 */
package com.recyclerview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of QuickAdapterRecyclerView: finds and caches the item's child views and sets their
 * content (RecyclerView counterpart of joanzapata's BaseAdapterHelper).
 */
public class BaseAdapterHelperRecyclerView extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. A failed lookup stores null, so it is retried on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelperRecyclerView(View itemView) {
        super(itemView);
    }

    /**
     * The unchecked cast takes the caller's target type, so asking for the wrong view type throws
     * ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    /**
     * An id that is not in this item yields null, and the call throws NullPointerException.
     */
    public BaseAdapterHelperRecyclerView setText(int viewId, String value) {
        getTextView(viewId).setText(value);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTextColor(int viewId, int textColor) {
        getTextView(viewId).setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelperRecyclerView setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * false means GONE, so the view also gives up its layout space rather than only hiding.
     */
    public BaseAdapterHelperRecyclerView setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }
}
