/*
 * Fills ListView-style rows from one data-bound item layout. getView inflates a new binding only
 * when no old row is handed in; otherwise it recovers the binding DataBindingUtil keeps on that
 * row. It then passes binding, position and item to the subclass's bind and returns the binding's
 * root.
 */
package com.peldevio.knowledgerace.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one data-bound item layout; subclasses fill each row's binding.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding> extends BaseAdapter {
    private final int layoutId;
    private final Context context;
    private final List<T> list;

    public BaseBindingAdapter(int layoutId, Context context, List<T> list) {
        this.layoutId = layoutId;
        this.context = context;
        // Kept as passed, not copied, so count and items read the caller's list live; changes to
        // it show once notifyDataSetChanged is called.
        this.list = list;
    }

    public abstract void bind(B binding, int position, T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        B binding = convertView == null
                ? DataBindingUtil.<B>inflate(LayoutInflater.from(context), layoutId, parent, false)
                : DataBindingUtil.<B>getBinding(convertView);
        bind(binding, position, list.get(position));
        return binding.getRoot();
    }
}
