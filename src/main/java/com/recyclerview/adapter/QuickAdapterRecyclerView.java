package com.recyclerview.adapter;

import android.content.Context;

/**
 * Quick RecyclerView adapter with a single item layout; subclasses fill each item in convert().
 */
public abstract class QuickAdapterRecyclerView<T> extends BaseQuickAdapterRecyclerView<T> {

    public QuickAdapterRecyclerView(Context context, int layoutResId) {
        super(context, layoutResId);
    }
}
