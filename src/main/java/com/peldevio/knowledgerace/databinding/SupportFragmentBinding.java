/*
 * With no id map and a slot count of 1, mapBindings fills just slot 0 with the ScrollView root of
 * the layout tagged layout/fragment_support_0. Nothing inside the page is reachable through this
 * binding.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

/**
 * Binding for the support page. Only its root is held.
 */
public class SupportFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null map tells mapBindings there are no ids to collect.
        sViewsWithIds = null;
    }
    // views
    private final ScrollView rootLayout;

    public SupportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (ScrollView) bindings[0];
        // The cleared tag lets bind accept this root only once.
        this.rootLayout.setTag(null);
        setRootTag(root);
    }

    public static SupportFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_support_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SupportFragmentBinding(bindingComponent, view);
    }
}
