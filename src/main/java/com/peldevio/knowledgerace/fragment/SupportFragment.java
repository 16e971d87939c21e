/*
 * Plain content page that inflates a fixed support layout and has no data or click handling, with
 * a factory that attaches an empty argument bundle.
 */
package com.peldevio.knowledgerace.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevio.knowledgerace.databinding.SupportFragmentBinding;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.hb.R;

public class SupportFragment extends ElectricBaseFragment{


    private SupportFragmentBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes in the layout file get no
        // parent to apply to; the container argument is ignored.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_support,null,false);

        return binding.getRoot();
    }

    @Override
    public void initContentView(View contentView) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Arguments are set even though empty, so getArguments returns a bundle instead of null.
     */
    public static SupportFragment newInstance(){
        Bundle args = new Bundle();
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
