/*
 * Holds the two views of an image item, the image and the detail text, looked up once from the
 * layout and exposed as fields. No variables are declared, so setVariable always returns false and
 * executeBindings only resets the dirty flag. invalidateAll and hasPendingBindings just track
 * whether a rebind is queued.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class QuestionImgItemBinding extends ViewDataBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final ImageView imageView;
    private final RelativeLayout rootLayout;
    public final TextView detailText;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        // Slot 1 is the image and slot 2 is the detail text. Slot 0 is the RelativeLayout root, so
        // mapBindings is asked for three slots.
        sViewsWithIds.put(R.id.tv_detail, 2);
    }

    public QuestionImgItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag. setRootTag below then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.detailText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag and means everything is dirty. It stays set until
            // executeBindings clears it.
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
            // Reads and resets the flags under the lock. No view depends on a variable, so nothing
            // else happens.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static QuestionImgItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout by throwing RuntimeException, so
        // the casts in the constructor only ever see the expected views.
        if (!"layout/view_question_img_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionImgItemBinding(bindingComponent, view);
    }
}
