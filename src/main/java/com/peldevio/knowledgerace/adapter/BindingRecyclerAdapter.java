/*
 * Drives a RecyclerView whose rows are data bindings. getItemViewType picks the type from the
 * position, onCreateViewHolder inflates that type's layout into a BindingHolder, and
 * onBindViewHolder routes the held binding to bindHeader or bindItem. bindItem receives the raw
 * adapter position, so with a header the first item arrives as 1 and subclasses must subtract one
 * to index their data.
 */
package com.peldevio.knowledgerace.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over data-bound layouts. With a header layout (not 0) position 0 is the
 * header, and getItemCount counts it.
 */
public abstract class BindingRecyclerAdapter extends RecyclerView.Adapter<BindingRecyclerAdapter.BindingHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private final Context context;
    private final int headerLayoutId;
    private final int itemLayoutId;

    public BindingRecyclerAdapter(Context context, int headerLayoutId, int itemLayoutId) {
        this.context = context;
        this.headerLayoutId = headerLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract <T extends ViewDataBinding> void bindItem(T viewDataBinding, int position);

    public abstract <T extends ViewDataBinding> void bindHeader(T viewDataBinding);

    @Override
    public int getItemViewType(int position) {
        // A header id of 0 means there is no header, so position 0 is then an ordinary item.
        return headerLayoutId != 0 && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_HEADER ? headerLayoutId : itemLayoutId;
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Asking the type again from the position gives the same answer onCreateViewHolder used,
        // since it depends on nothing else.
        if (getItemViewType(position) == TYPE_HEADER) {
            bindHeader(holder.binding);
        } else {
            bindItem(holder.binding, position);
        }
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
