/*
 * Holds the single number text view of a test-number item, looked up once from a LinearLayout
 * root. No variables exist, so setVariable always returns false. executeBindings only clears the
 * dirty flag that invalidateAll sets, and hasPendingBindings reports whether that flag is still
 * set.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class TestNumItemBinding extends ViewDataBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout rootLayout;
    public final TextView numText;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number text is slot 1 and the root is slot 0, so mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.tv_num, 1);
    }

    public TestNumItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is removed here, and setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.numText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables, the one bit 0x1 means everything. It is set on construction and
            // cleared by the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and resetting the flags under the lock is the whole pass, because no view
            // depends on any value.
            mDirtyFlags = 0;
        }
    }

    public static TestNumItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag names this item layout, so the
        // constructor's casts never see another layout's views.
        if (!"layout/view_test_num_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestNumItemBinding(bindingComponent, view);
    }
}
