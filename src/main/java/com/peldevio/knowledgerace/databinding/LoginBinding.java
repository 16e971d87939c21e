/*
 * Binding for the login activity layout. It resolves ten id'd views once through mapBindings and
 * exposes each of them, plus the root, as a public field: the username and password edits, the
 * auto-login check box, the login button and the register text among them. There are no bound
 * variables, so the screen reads and writes these views directly and executeBindings only resets
 * the dirty flag. bind() accepts a root only if its tag names this layout.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class LoginBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 10 of the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_username, 1);
        sViewsWithIds.put(R.id.user_delete, 2);
        sViewsWithIds.put(R.id.select, 3);
        sViewsWithIds.put(R.id.popwindow, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.ll_remember, 6);
        sViewsWithIds.put(R.id.cb_autologin, 7);
        sViewsWithIds.put(R.id.bt_login, 8);
        sViewsWithIds.put(R.id.findPassword, 9);
        sViewsWithIds.put(R.id.register, 10);
    }
    // views
    public final Button loginButton;
    public final CheckBox autoLoginCheckBox;
    public final EditText passwordEdit;
    public final EditText usernameEdit;
    public final TextView findPasswordText;
    /**
     * Unlike the other bindings in this package, the root is public here.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout rememberLayout;
    public final TextView popWindowText;
    public final TextView registerText;
    public final ImageButton selectButton;
    public final ImageView userDeleteImage;
    /**
     * -1 keeps hasPendingBindings true until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the root plus the ten ids; the casts below fail at construction if a view's type
        // in the layout differs.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.loginButton = (Button) bindings[8];
        this.autoLoginCheckBox = (CheckBox) bindings[7];
        this.passwordEdit = (EditText) bindings[5];
        this.usernameEdit = (EditText) bindings[1];
        this.findPasswordText = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after bind() has checked it; setRootTag then links this
        // binding to the root.
        this.rootLayout.setTag(null);
        this.rememberLayout = (LinearLayout) bindings[6];
        this.popWindowText = (TextView) bindings[4];
        this.registerText = (TextView) bindings[10];
        this.selectButton = (ImageButton) bindings[3];
        this.userDeleteImage = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables here, so no id is accepted.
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
            // Stays true until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The super call registers 0 observed fields, so any change falls through to false.
            default: 
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and resets the flags under the lock; no view is touched.
            mDirtyFlags = 0;
        }
    }
    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the view was inflated from another layout or has already been bound.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }

}
