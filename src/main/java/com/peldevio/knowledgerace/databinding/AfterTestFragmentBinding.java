/*
 * Binding for the after-test fragment layout: it maps nine id'd views, from the user icon and name
 * to the finish button and error block, into fields once at construction. Callers fill these
 * public fields themselves, since no variables exist: setVariable returns false, onFieldChange
 * reports no change, and executeBindings only clears the dirty flag. bind() rejects a view whose
 * tag is not this layout's.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class AfterTestFragmentBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.ll_grade, 3);
        sViewsWithIds.put(R.id.tv_point, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.btn_finish, 6);
        sViewsWithIds.put(R.id.ll_error, 7);
        sViewsWithIds.put(R.id.iv_error, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
    }
    // views
    public final Button finishButton;
    public final ImageView errorImage;
    public final LinearLayout errorLayout;
    public final RelativeLayout gradeLayout;
    private final LinearLayout rootLayout;
    public final TextView errorText;
    public final TextView nameText;
    public final TextView pointText;
    public final TextView timeText;
    public final ImageView userIconImage;
    /**
     * -1 keeps the binding pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public AfterTestFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the root plus the nine ids; each cast below must match that view's type in the
        // layout or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.finishButton = (Button) bindings[6];
        this.errorImage = (ImageView) bindings[8];
        this.errorLayout = (LinearLayout) bindings[7];
        this.gradeLayout = (RelativeLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after bind() has checked it; setRootTag then ties this
        // binding to the root.
        this.rootLayout.setTag(null);
        this.errorText = (TextView) bindings[9];
        this.nameText = (TextView) bindings[2];
        this.pointText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.userIconImage = (ImageView) bindings[1];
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
        // requestRebind schedules executeBindings rather than running it here.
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
        // The super call registers 0 observed fields, so every id falls through to false.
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
            // Flags are read and reset under the same lock invalidateAll takes; no view is updated
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    public static AfterTestFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws with the tag it found when the view came from another layout or was already
        // bound.
        if (!"layout/fragment_after_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AfterTestFragmentBinding(bindingComponent, view);
    }

}
