/*
 * Binds the first registration step's layout and keeps its Next button in step with one
 * ObservableBoolean. setViewModel registers the observable in local field slot 0 and marks bit 0x1
 * dirty; later changes reach onFieldChange, which marks the same bit. Either way the library's
 * rebind runs executeBindings, which takes and clears the dirty bits under the lock and restyles
 * tvNext. The other views are held by reference only.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

/**
 * Phone binding, step 1. The view model enables Next and gives it the commit look.
 */
public class RegisterOneBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.random_num, 2);
        sViewsWithIds.put(R.id.random_image, 3);
        sViewsWithIds.put(R.id.tv_reget, 4);
    }
    // views
    private final LinearLayout rootLayout;
    public final EditText etPhone;
    public final EditText etRandomNum;
    public final ImageView randomImage;
    public final TextView tvReget;
    public final TextView tvNext;
    // variables
    private ObservableBoolean viewModel;
    // dirty bits: 0x1 viewModel, 0x2 everything
    private long mDirtyFlags = -1L;

    public RegisterOneBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field slot, the one setViewModel registers with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etPhone = (EditText) bindings[1];
        this.etRandomNum = (EditText) bindings[2];
        this.randomImage = (ImageView) bindings[3];
        this.tvReget = (TextView) bindings[4];
        // tvNext is not in sViewsWithIds, so mapBindings can only place it in slot 5 through its
        // own binding tag in the layout, which the next line clears.
        this.tvNext = (TextView) bindings[5];
        this.tvNext.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through the generic setter; the view model is set only with
        // setViewModel.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(ObservableBoolean viewModel) {
        // Registering slot 0 again stops listening to any earlier observable, so only the current
        // one can dirty the binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that lands during binding sets fresh bits
            // and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.get() ? R.drawable.dialog_commit : R.drawable.dialog_commit_disable
            boolean enabled = viewModel != null && viewModel.get();
            // A null view model counts as false. True gives the dialog_commit background, an
            // enabled button and white text; false or null gives the disabled background, a
            // disabled button and text_color_black.
            Drawable background = getDrawableFromResource(tvNext, enabled ? R.drawable.dialog_commit : R.drawable.dialog_commit_disable);
            ViewBindingAdapter.setBackground(tvNext, background);
            tvNext.setEnabled(enabled);
            tvNext.setTextColor(getColorFromResource(tvNext, enabled ? R.color.white : R.color.text_color_black));
        }
    }

    public static RegisterOneBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/register_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterOneBinding(bindingComponent, view);
    }
}
