/*
 * Collects the home page's views after one mapBindings pass over a root tagged
 * layout/fragment_statistics_0. These are the pull-to-refresh scroll view, the banner, six
 * HomeItemView rows for person and company name, score and rank, the start button and the
 * wrong-info block. Twelve ids map to slots 1 to 12 and the root fills slot 0, which is why
 * thirteen slots are requested. Callers reach the views through the public fields.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.peldevio.knowledgerace.widget.HomeItemView;
import com.peldevio.lib.banner.Banner;

/**
 * View references for the home page.
 */
public class StatisticsFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids and field names differ here: sv_statistics lands in scrollView, while the rest
        // follow their ids.
        sViewsWithIds.put(R.id.sv_statistics, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.hv_person_name, 3);
        sViewsWithIds.put(R.id.hv_person_score, 4);
        sViewsWithIds.put(R.id.hv_person_rank, 5);
        sViewsWithIds.put(R.id.hv_company_name, 6);
        sViewsWithIds.put(R.id.hv_company_score, 7);
        sViewsWithIds.put(R.id.hv_company_rank, 8);
        sViewsWithIds.put(R.id.btn_start, 9);
        sViewsWithIds.put(R.id.ll_wrong_info, 10);
        sViewsWithIds.put(R.id.tv_wrong_info, 11);
        sViewsWithIds.put(R.id.tv_wrong_hint, 12);
    }
    // views
    private final LinearLayout rootLayout;
    public final PullToRefreshScrollView scrollView;
    public final Banner banner;
    public final HomeItemView hvPersonName;
    public final HomeItemView hvPersonScore;
    public final HomeItemView hvPersonRank;
    public final HomeItemView hvCompanyName;
    public final HomeItemView hvCompanyScore;
    public final HomeItemView hvCompanyRank;
    public final Button btnStart;
    public final LinearLayout llWrongInfo;
    public final TextView tvWrongInfo;
    public final TextView tvWrongHint;

    public StatisticsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Thirteen must stay one more than the highest slot in sViewsWithIds, or the casts below
        // read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (PullToRefreshScrollView) bindings[1];
        this.banner = (Banner) bindings[2];
        this.hvPersonName = (HomeItemView) bindings[3];
        this.hvPersonScore = (HomeItemView) bindings[4];
        this.hvPersonRank = (HomeItemView) bindings[5];
        this.hvCompanyName = (HomeItemView) bindings[6];
        this.hvCompanyScore = (HomeItemView) bindings[7];
        this.hvCompanyRank = (HomeItemView) bindings[8];
        this.btnStart = (Button) bindings[9];
        // Both the root and llWrongInfo are LinearLayouts; only the slot number tells them apart.
        this.llWrongInfo = (LinearLayout) bindings[10];
        this.tvWrongInfo = (TextView) bindings[11];
        this.tvWrongHint = (TextView) bindings[12];
        // setRootTag ties this binding to the root so DataBindingUtil.getBinding returns it later.
        setRootTag(root);
    }

    public static StatisticsFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsFragmentBinding(bindingComponent, view);
    }
}
