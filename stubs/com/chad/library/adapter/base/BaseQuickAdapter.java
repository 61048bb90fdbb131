/*
 * Stand-in for BaseRecyclerViewAdapterHelper's adapter (not served): each item is one inflated
 * layout, bound by convert. A click on a row goes to its OnItemClickListener. There are no
 * headers, footers, empty view or load-more module.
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
    public List<T> data;
    public com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule;
    public int mLastPosition = -1;
    private WeakReference<RecyclerView> recyclerView = new WeakReference<>(null);
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This stub always builds a plain BaseViewHolder and casts it to VH, while the library
        // creates the VH subclass by reflection.
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, data.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getBindingAdapterPosition()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        recyclerView = new WeakReference<>(view);
    }

    public WeakReference<RecyclerView> getWeakRecyclerView() {
        return recyclerView;
    }

    public T getItem(int position) {
        // An out-of-range position gives null here, while the library's getItem indexes the list
        // directly and throws for it.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public android.view.View getViewByPosition(int position, int viewId) {
        RecyclerView view = recyclerView.get();
        RecyclerView.ViewHolder holder = view == null ? null : view.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    /** Whether the empty view shows: never here. */
    public boolean hasEmptyView() {
        return false;
    }

    /** Rows before the items: none here. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    /** Rows after the items: none here. */
    public int getFooterLayoutCount() {
        return 0;
    }
}
