/*
 * Looks up the ViewPager and index text of the image preview layout once, through a single
 * mapBindings pass that fills three slots: the root in slot 0, vp_picture_preview in 1 and
 * tv_index_tip in 2.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

/**
 * View references for the image preview page.
 */
public class PicturePreviewFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_picture_preview, 1);
        sViewsWithIds.put(R.id.tv_index_tip, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final ViewPager vpPicturePreview;
    public final TextView tvIndexTip;

    public PicturePreviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vpPicturePreview = (ViewPager) bindings[1];
        this.tvIndexTip = (TextView) bindings[2];
        // setRootTag stores this binding on the root so DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
    }

    /**
     * Only a root still carrying its layout tag is accepted. A view from another layout, or a root
     * already bound, has a different or cleared tag and throws.
     */
    public static PicturePreviewFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_picture_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PicturePreviewFragmentBinding(bindingComponent, view);
    }
}
