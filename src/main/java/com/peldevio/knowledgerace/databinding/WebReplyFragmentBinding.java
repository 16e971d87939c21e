/*
 * Maps the feedback page's root, pull-to-refresh web view and progress bar once, through
 * mapBindings and the id table, and holds them in final fields. bind checks that the root carries
 * the fragment_web_reply tag before constructing, and ViewsBinding makes every binding hook a
 * no-op.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.peldevio.knowledgerace.hb.R;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * View references for the feedback web page.
 */
public class WebReplyFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final PullToRefreshWebView webView;
    public final ProgressBar progressBar;

    public WebReplyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // There are 3 slots: the root in 0 and the two ids at 1 and 2. Each cast index below must
        // match its table entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (PullToRefreshWebView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
    }

    public static WebReplyFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none at all, throws instead of casting the wrong views.
        if (!"layout/fragment_web_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebReplyFragmentBinding(bindingComponent, view);
    }
}
