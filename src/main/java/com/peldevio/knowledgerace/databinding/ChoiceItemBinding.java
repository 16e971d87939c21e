/*
 * Holds the views of a choice list item: the id text, image, image container, choice text and
 * detail text. They are looked up once at construction and exposed as fields. The binding declares
 * no variables, so setVariable always declines and executeBindings only clears the dirty flag. The
 * flag methods do no more than track whether a rebind is queued.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class ChoiceItemBinding extends ViewDataBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView choiceId;
    public final ImageView choiceImage;
    private final LinearLayout rootLayout;
    public final RelativeLayout imageContainer;
    public final TextView choiceText;
    public final TextView detailText;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // and the casts in the constructor depend on this numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_choice_id, 1);
        sViewsWithIds.put(R.id.tv_choice_text, 2);
        sViewsWithIds.put(R.id.rl_image, 3);
        sViewsWithIds.put(R.id.iv_choice_image, 4);
        sViewsWithIds.put(R.id.tv_detail, 5);
    }

    public ChoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids mapped in the static block. A layout whose
        // views do not match these types makes the casts below throw.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.choiceId = (TextView) bindings[1];
        this.choiceImage = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.imageContainer = (RelativeLayout) bindings[3];
        this.choiceText = (TextView) bindings[2];
        this.detailText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables, the single bit 0x1 stands for everything, so hasPendingBindings
            // reports true until the next executeBindings.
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
            // The flags are taken and reset under the lock. There is nothing to apply, so this
            // only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }

    public static ChoiceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted. Any other view, including one with
        // a null tag, throws RuntimeException.
        if (!"layout/view_choice_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChoiceItemBinding(bindingComponent, view);
    }
}
