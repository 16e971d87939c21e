/*
 * Exposes the views of one question page after a single mapBindings pass over a layout tagged
 * layout/fragment_question_0. The ScrollView root fills slot 0, and the title, confirm button,
 * image grid and answer list fill slots 1 to 4 from sViewsWithIds.
 */
package com.peldevio.knowledgerace.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

import com.peldevio.knowledgerace.widget.NoScrollGridView;
import com.peldevio.knowledgerace.widget.NoScrollListView;

/**
 * View references for one exam question; mRoot is the root.
 */
public class QuestionFragmentBinding extends ViewsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_title, 1);
        sViewsWithIds.put(R.id.btn_sure, 2);
        sViewsWithIds.put(R.id.gv_ques_image, 3);
        sViewsWithIds.put(R.id.lv_answer, 4);
    }
    // views
    public final ScrollView mRoot;
    public final TextView questionTitle;
    public final Button btnSure;
    /**
     * quesImageLv holds the view with id gv_ques_image, and answerLv holds the one with id
     * lv_answer.
     */
    public final NoScrollGridView quesImageLv;
    public final NoScrollListView answerLv;

    public QuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each cast must match the class of the view in that slot, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRoot = (ScrollView) bindings[0];
        // The root's layout tag is cleared, so bind accepts this root only once.
        this.mRoot.setTag(null);
        this.questionTitle = (TextView) bindings[1];
        this.btnSure = (Button) bindings[2];
        this.quesImageLv = (NoScrollGridView) bindings[3];
        this.answerLv = (NoScrollListView) bindings[4];
        setRootTag(root);
    }

    public static QuestionFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionFragmentBinding(bindingComponent, view);
    }
}
