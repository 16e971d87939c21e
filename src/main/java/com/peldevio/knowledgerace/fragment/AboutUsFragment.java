/*
 * Shows a static about-us page. createContentView inflates the layout through data binding and
 * returns its root, while initContentView and onClick do nothing, so the page keeps no listeners
 * or state beyond the binding.
 */
package com.peldevio.knowledgerace.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.databinding.AboutUsFragmentBinding;
import com.peldevio.knowledgerace.hb.R;

public class AboutUsFragment extends ElectricBaseFragment {


    private AboutUsFragmentBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, container, false);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Creates the fragment with an empty argument bundle; nothing in the fragment reads that
     * bundle back.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
