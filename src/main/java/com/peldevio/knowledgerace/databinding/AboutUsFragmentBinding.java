/*
 * Binding for the about-us fragment layout: it keeps only the root ScrollView, found once by
 * mapBindings. It declares no variables and observes no fields, so setVariable always returns
 * false and a rebind only clears the dirty flag. bind() accepts only a root tagged for this
 * layout.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

public class AboutUsFragmentBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes =
            null;
    /**
     * Null because no child views are kept; the root is slot 0 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ScrollView scrollView;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AboutUsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 1 is the array size: only the root slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        // scrollView is the root itself, so clearing its tag removes the layout tag bind() checks;
        // bind() on the same view again then throws.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; nothing is written to views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static AboutUsFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view inflated from another layout.
        if (!"layout/fragment_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AboutUsFragmentBinding(bindingComponent, view);
    }

}
