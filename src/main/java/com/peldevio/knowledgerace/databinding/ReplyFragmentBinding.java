/*
 * Holds the feedback form's title, counter, input field and submit button. They are found in one
 * mapBindings pass over a root tagged layout/fragment_reply_0 and cast from slots 1 to 4 of
 * sViewsWithIds, with the root in slot 0.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

/**
 * View references for the feedback form.
 */
public class ReplyFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }
    // views
    private final LinearLayout rootLayout;
    public final TextView tvTitle;
    public final TextView tvCount;
    public final EditText etInput;
    public final Button btnSubmit;

    public ReplyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The count 5 sizes the slot array. A new mapped view needs an entry in sViewsWithIds, a
        // higher count and its own cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvCount = (TextView) bindings[2];
        this.etInput = (EditText) bindings[3];
        this.btnSubmit = (Button) bindings[4];
        setRootTag(root);
    }

    /**
     * Fails fast, with the tag in the message, when the view is not this layout's untouched root.
     */
    public static ReplyFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReplyFragmentBinding(bindingComponent, view);
    }
}
