/*
 * Gives typed access to the views of a layout whose root is tagged layout/fragment_people_0. bind
 * checks that tag, then the constructor has mapBindings walk the tree once. It places the root in
 * slot 0 and each view whose id is in sViewsWithIds in its mapped slot, from which the public
 * fields are cast.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

import com.peldevio.knowledgerace.widget.SingleLineItem;

/**
 * View references for the "me" tab.
 */
public class PeopleFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must agree with the casts below, and the count passed to mapBindings is
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.si_about_us, 2);
        sViewsWithIds.put(R.id.si_support, 3);
        sViewsWithIds.put(R.id.si_update, 4);
        sViewsWithIds.put(R.id.btn_logout, 5);
    }
    // views
    private final LinearLayout rootLayout;
    public final TextView tvUserName;
    public final SingleLineItem siAboutUs;
    public final SingleLineItem siSupport;
    public final SingleLineItem siUpdate;
    public final Button btnLogout;

    public PeopleFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root tag means a later bind on the same root fails the tag check and
        // throws.
        this.rootLayout.setTag(null);
        this.tvUserName = (TextView) bindings[1];
        this.siAboutUs = (SingleLineItem) bindings[2];
        this.siSupport = (SingleLineItem) bindings[3];
        this.siUpdate = (SingleLineItem) bindings[4];
        this.btnLogout = (Button) bindings[5];
        setRootTag(root);
    }

    public static PeopleFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_people_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PeopleFragmentBinding(bindingComponent, view);
    }
}
