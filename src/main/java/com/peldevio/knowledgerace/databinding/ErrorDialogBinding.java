/*
 * Binding for the error dialog layout: a root ScrollView holding a message text and a cancel
 * button, both resolved once at construction. With no variables or observed fields, setVariable
 * always fails, onFieldChange reports nothing and executeBindings only resets the flag. Callers
 * fill the message through messageText, and bind() verifies the layout tag first.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class ErrorDialogBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two ids, in slots 1 and 2; slot 0 is the root ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.cancle, 2);
    }
    // views
    public final Button cancelButton;
    private final ScrollView scrollView;
    public final TextView messageText;
    private long mDirtyFlags = -1L;

    public ErrorDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array of 3: root, message, cancel.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[2];
        this.scrollView = (ScrollView) bindings[0];
        // The root's layout tag is dropped here, after bind() has checked it.
        this.scrollView.setTag(null);
        this.messageText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Marks everything dirty and asks for a rebind, which only clears the flag again.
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
    public static ErrorDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views inflated from another layout.
        if (!"layout/error_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorDialogBinding(bindingComponent, view);
    }

}
