/*
 * Binding for the download dialog layout, giving typed access to a DownLoadProgressBar, a progress
 * text and an install text inside the root LinearLayout. mapBindings finds the views once. The
 * binding defines no variables, so callers set progress and labels on the public fields, and
 * executeBindings only resets the dirty flag. bind() refuses views not tagged for this layout.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.widget.DownLoadProgressBar;

public class DownloadDialogBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three ids get slots 1 to 3 in the bindings array; the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
        sViewsWithIds.put(R.id.install, 3);
    }
    // views
    public final TextView installText;
    private final LinearLayout rootLayout;
    public final DownLoadProgressBar progressBar;
    public final TextView progressText;
    /**
     * -1 leaves the binding pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DownloadDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast to DownLoadProgressBar below requires the pb view in the layout to be that
        // widget class.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.installText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (DownLoadProgressBar) bindings[1];
        this.progressText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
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
            // Stays true until executeBindings resets the flags.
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
    public static DownloadDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or already-cleared tag throws a RuntimeException naming the tag it found.
        if (!"layout/download_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadDialogBinding(bindingComponent, view);
    }

}
