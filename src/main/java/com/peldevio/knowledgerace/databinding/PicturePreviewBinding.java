/*
 * Binding for the picture preview activity layout: it resolves the ViewPager and the index tip
 * text by id. It exposes the root twice, privately as a LinearLayout and publicly as a plain View.
 * PicturePreviewActivity uses picturePager and indexTipText directly and finds the title-bar views
 * through rootView, since those ids are not mapped here. No variables are bound, so
 * executeBindings only resets the dirty flag.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class PicturePreviewBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_picture_preview, 1);
        sViewsWithIds.put(R.id.tv_index_tip, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final View rootView;
    public final TextView indexTipText;
    public final ViewPager picturePager;
    private long mDirtyFlags = -1L;

    public PicturePreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root, pager, index tip.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // rootView and rootLayout are the same object from slot 0; this second setTag(null) acts
        // on the same view as the first.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.indexTipText = (TextView) bindings[2];
        this.picturePager = (ViewPager) bindings[1];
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
            // Pending while any dirty bit is set; invalidateAll sets 1 and executeBindings clears
            // it.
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
    public static PicturePreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, including one already bound.
        if (!"layout/activity_picture_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PicturePreviewBinding(bindingComponent, view);
    }

}
