package com.peldevio.knowledgerace.databinding;

import android.a.d;
import android.a.m;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

/**
 * Binding for the about-us fragment. Only its root ScrollView is held.
 */
public class AboutUsFragmentBinding extends m {
    
    private static final b_2 sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No child views have ids to map, so the table is null.
        sViewsWithIds = null;
    }
    // views
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public AboutUsFragmentBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 covers just the root in slot 0.
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        // The root's tag is cleared after bind has matched it.
        this.scrollView.setTag(null);
        c(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Nonzero marks a pending refresh, and the field starts at -1.
                mDirtyFlags = 1L;
        }
        h();
    }

    @Override
    public boolean f() {
        synchronized(this) {
            // True until e clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
        }
        return false;
    }



    @Override
    protected void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under one lock. No bound expressions use them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static AboutUsFragmentBinding bind(View view, d bindingComponent) {
        // Throws when the view's tag names another layout.
        if (!"layout/fragment_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AboutUsFragmentBinding(bindingComponent, view);
    }

}
