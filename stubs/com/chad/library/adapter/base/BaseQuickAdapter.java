/*
 * Stand-in for BaseRecyclerViewAdapterHelper's adapter (not served), under the shrunk names the
 * code calls: each item is one inflated layout, bound by convert; b(holder, position) is
 * onBindViewHolder. A click on a row goes to its OnItemClickListener. b holds the items, c(i) is
 * getItem, a(position, id) a view of a shown row, b() the RecyclerView; there are no headers,
 * footers, empty view or load-more module (e), and f is the animation's last position.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    public List<T> b;
    public com.chad.library.adapter.base.b.b e;
    public int f = -1;
    private WeakReference<RecyclerView> recyclerView = new WeakReference<>(null);
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.b = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        b(holder, position);
    }

    public void b(@NonNull VH holder, int position) {
        convert(holder, b.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getBindingAdapterPosition()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return b.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        recyclerView = new WeakReference<>(view);
    }

    public WeakReference<RecyclerView> b() {
        return recyclerView;
    }

    public T c(int position) {
        return position >= 0 && position < b.size() ? b.get(position) : null;
    }

    public android.view.View a(int position, int viewId) {
        RecyclerView view = recyclerView.get();
        RecyclerView.ViewHolder holder = view == null ? null : view.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    /** Whether the empty view shows: never here. */
    public boolean e() {
        return false;
    }

    /** Rows before the items: none here. */
    public int c() {
        return 0;
    }

    /** Rows after the items: none here. */
    public int d() {
        return 0;
    }
}
