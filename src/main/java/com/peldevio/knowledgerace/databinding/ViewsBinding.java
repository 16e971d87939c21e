/*
 * Lets the view-only bindings use ViewDataBinding's view lookup while turning off everything else:
 * setVariable rejects every id, nothing is ever reported pending and executeBindings does no work.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the bindings that only hold their layout's views: no variables, nothing to rebind.
 */
abstract class ViewsBinding extends ViewDataBinding {

    ViewsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields, which is why onFieldChange never has anything
        // to react to.
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
