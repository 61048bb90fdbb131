/*
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-provider adapter (not served): each item is
 * made, bound and clicked through the provider of its type (all items are type 0 here);
 * getItemProviders() holds the providers.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(List<T> data) {
        super(0, data);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return providers;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemProvider provider = providers.get(viewType);
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false));
        provider.onViewHolderCreated(holder);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            provider.onClick(holder, v, getItem(position), position);
        });
        return holder;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        // This stub always binds through the provider under key 0, while the library picks the
        // provider that matches the holder's item type.
        providers.get(0).convert(holder, item);
    }
}
