/*
 * Keeps its own item list and inflates every row from the one layoutResId. At each bind, the row's
 * click, long-click and touch handlers are rebuilt from the listeners currently set, and then the
 * subclass's convert fills the row with its item. A listener set later reaches a row only when
 * that row is bound again. addAll and replaceAll change the list and refresh every row.
 */
package com.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, each item inflated from one layout and filled in
 * convert(); item clicks, long clicks and touches go to the listeners with the item position.
 */
public abstract class BaseQuickAdapterRecyclerView<T> extends RecyclerView.Adapter<BaseAdapterHelperRecyclerView> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    /**
     * The touch listener returns what onItemTouch returns. Returning true consumes the event, so
     * that row's click and long-click handlers won't fire.
     */
    public interface OnItemTouchEvent {
        boolean onItemTouch(View view, int position, MotionEvent event);
    }

    protected final Context context;
    protected final int layoutResId;
    /**
     * Owned by the adapter. addAll copies the elements in, so later changes to a caller's list are
     * not reflected.
     */
    protected final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemTouchEvent onItemTouchEvent;

    public BaseQuickAdapterRecyclerView(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelperRecyclerView helper, T item);

    @Override
    public BaseAdapterHelperRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, but passing parent still gives it the right layout
        // params.
        return new BaseAdapterHelperRecyclerView(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseAdapterHelperRecyclerView holder, int position) {
        View itemView = holder.itemView;
        // A null listener clears any handler left from an earlier bind of this recycled row.
        itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it reflects
                // moves made after binding.
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        itemView.setOnLongClickListener(onItemLongClickListener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
            }
        });
        itemView.setOnTouchListener(onItemTouchEvent == null ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onItemTouchEvent.onItemTouch(v, holder.getLayoutPosition(), event);
            }
        });
        // convert runs after the handlers are set, so a subclass can replace them on the same item
        // view.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        // Refreshes every row without item animations. A null items list throws
        // NullPointerException.
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then delegating gives a single refresh for the whole swap.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemTouchEvent(OnItemTouchEvent listener) {
        this.onItemTouchEvent = listener;
    }
}
