/*
 * Creates a QuestionFragment per position on demand, handing it the index, the question and the
 * shared image prefix. FragmentStatePagerAdapter drops far-off fragments and keeps only their
 * saved state, so getItem can run again for a position that is revisited.
 */
package com.peldevio.knowledgerace.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldevio.knowledgerace.fragment.QuestionFragment;
import com.peldevio.knowledgerace.model.entity.Question;

import java.util.List;

/**
 * One QuestionFragment a page, in the paper's order.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Question> questions;
    private final String imagePrefix;

    public QuestionPagerAdapter(FragmentManager fm, List<Question> questions, String imagePrefix) {
        super(fm);
        this.questions = questions;
        this.imagePrefix = imagePrefix;
    }

    @Override
    public Fragment getItem(int position) {
        return QuestionFragment.newInstance(position, questions.get(position), imagePrefix);
    }

    @Override
    public int getCount() {
        // Read live from the list as passed.
        return questions.size();
    }
}
