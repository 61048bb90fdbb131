/*
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-provider adapter (not served): each item is
 * made, bound and clicked through the provider of its type (all items are type 0 here); a() holds
 * the providers.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseArray<a> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(List<T> data) {
        super(0, data);
    }

    public SparseArray<a> a() {
        return providers;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        a provider = providers.get(viewType);
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.a(), parent, false));
        provider.a(holder);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            provider.a(holder, v, c(position), position);
        });
        return holder;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        providers.get(0).a(holder, item);
    }
}
