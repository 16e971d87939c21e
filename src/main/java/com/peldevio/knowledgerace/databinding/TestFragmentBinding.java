/*
 * Finds the exam page's views once, when the binding is built, and keeps them in final fields for
 * the fragment to use. The static table gives each view id a slot in the array that mapBindings
 * fills from the inflated tree. The constructor then casts slot by slot, so each cast type must
 * match the view in the layout. bind refuses a root that lacks the test layout's tag before it
 * builds anything.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

/**
 * View references for the exam page.
 */
public class TestFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is taken by the root, so the ids start at 1; a view added to the layout needs the
        // next free slot here and a larger count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_question_text, 1);
        sViewsWithIds.put(R.id.shadow_view, 2);
        sViewsWithIds.put(R.id.tv_sum_num, 3);
        sViewsWithIds.put(R.id.tv_wrong_num, 4);
        sViewsWithIds.put(R.id.ly_bottom_sheet, 5);
        sViewsWithIds.put(R.id.ly_open_bottom, 6);
        sViewsWithIds.put(R.id.btn_finish_test, 7);
        sViewsWithIds.put(R.id.recycle_view, 8);
    }
    // views
    private final CoordinatorLayout rootLayout;
    public final ViewPager vpQuestionText;
    public final View shadowView;
    public final TextView tvSumNum;
    public final TextView tvWrongNum;
    public final LinearLayout lyBottomSheet;
    public final LinearLayout lyOpenBottom;
    public final Button btnFinishTest;
    public final RecyclerView recycleView;

    public TestFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Once mapping has read the root's layout tag, that tag is cleared, and setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.vpQuestionText = (ViewPager) bindings[1];
        this.shadowView = (View) bindings[2];
        this.tvSumNum = (TextView) bindings[3];
        this.tvWrongNum = (TextView) bindings[4];
        this.lyBottomSheet = (LinearLayout) bindings[5];
        this.lyOpenBottom = (LinearLayout) bindings[6];
        this.btnFinishTest = (Button) bindings[7];
        this.recycleView = (RecyclerView) bindings[8];
        setRootTag(root);
    }

    public static TestFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails too, because equals is called on the literal; the exception keeps the
        // casts from running on some other layout's views.
        if (!"layout/fragment_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestFragmentBinding(bindingComponent, view);
    }
}
