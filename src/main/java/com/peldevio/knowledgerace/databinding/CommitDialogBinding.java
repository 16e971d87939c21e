/*
 * Binding for the commit dialog layout: the root LinearLayout plus title, message, cancel and
 * confirm text views, looked up once in the constructor. It has no variables or observed fields,
 * so callers set text through the public fields and executeBindings only clears the dirty flag.
 * bind() checks the root tag against this layout's before building.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class CommitDialogBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // View id to bindings-array slot; slot 0 holds the root, and the id cancle fills
        // cancelText from slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.cancle, 3);
        sViewsWithIds.put(R.id.sure, 4);
    }
    // views
    public final TextView cancelText;
    private final LinearLayout rootLayout;
    public final TextView messageText;
    public final TextView sureText;
    public final TextView titleText;
    private long mDirtyFlags = -1L;

    public CommitDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root and the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root stays private; its tag is cleared so only setRootTag's link remains on it.
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.sureText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        // Setting 1 marks the layout dirty; requestRebind then schedules executeBindings.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static CommitDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string is accepted; anything else throws.
        if (!"layout/commit_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommitDialogBinding(bindingComponent, view);
    }

}
