/*
 * Shows one fragment at a time in a shared container, following a RadioGroup whose child order
 * matches the fragment list. The constructor becomes the group's listener and shows firstTab
 * without checking any button. Later, a tap or checkTab checks a button, the group reports its id,
 * and onCheckedChanged turns it back into a child index for showFragment.
 */
package com.peldevio.knowledgerace.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Checking the group's n-th radio button shows the n-th fragment in the container and hides the
 * others; a fragment is added the first time it is shown.
 */
public class TabFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private final RadioGroup radioGroup;

    public TabFragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId,
                               RadioGroup radioGroup, int firstTab) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radioGroup;
        radioGroup.setOnCheckedChangeListener(this);
        showFragment(firstTab);
    }

    /**
     * Checking a button that is already checked fires no change, so this does nothing for the tab
     * already marked.
     */
    public void checkTab(int index) {
        ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showFragment(group.indexOfChild(group.findViewById(checkedId)));
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Goes through even after the activity has saved its state, where commit would throw.
        transaction.commitAllowingStateLoss();
    }
}
