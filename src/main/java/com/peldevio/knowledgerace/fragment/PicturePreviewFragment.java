/*
 * Shows a swipeable gallery of images handed over by the launching intent, starting at a given
 * index. createContentView reads the item list and the start index from the intent.
 * initContentView then wires a ViewPager to ImagePreviewAdapter and keeps the host activity's
 * title and an index tip in step with the selected page.
 */
package com.peldevio.knowledgerace.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.adapter.ImagePreviewAdapter;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.databinding.PicturePreviewFragmentBinding;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItem;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItemWrapper;

import java.util.List;

public class PicturePreviewFragment extends ElectricBaseFragment{


    private PicturePreviewFragmentBinding binding;

    private TextView mTitleView;

    private ImagePreviewAdapter adapter;

    private List<ImagePreviewItem> itemList;

    private int currentIndex = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_picture_preview, container, false);
        // The intent must carry an ImagePreviewItemWrapper under item_list_wrapper; the start
        // index defaults to 0.
        itemList = ((ImagePreviewItemWrapper)getActivity().getIntent().getSerializableExtra("item_list_wrapper")).getItemList();
        currentIndex = getActivity().getIntent().getIntExtra("item_current_index", 0);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        // Borrows the host CommonFragmentActivity's title view, so each page's title replaces the
        // activity title.
        mTitleView = ((CommonFragmentActivity)getActivity()).titleView;

        binding.vpPicturePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Kept in sync with swipes, so the title and the counter follow the visible page.
                currentIndex = i;
                updateTitle(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        binding.vpPicturePreview.setOffscreenPageLimit(0);
        // Without a list, no adapter is set and the title is never updated.
        if(itemList!=null){
            adapter = new ImagePreviewAdapter(getActivity(), itemList);
            binding.vpPicturePreview.setAdapter(adapter);
            binding.vpPicturePreview.setCurrentItem(currentIndex);
            updateTitle(currentIndex);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter reference is dropped when the fragment is destroyed.
        adapter = null;
    }

    /**
     * Shows item i's title and a one-based counter; index 2 of 5 items shows 3/5.
     */
    private void updateTitle(int i){
        mTitleView.setText(itemList.get(i).getTitle());
        binding.tvIndexTip.setText((i+1)+"/"+itemList.size());
    }


    public static PicturePreviewFragment newInstance() {
        Bundle args = new Bundle();
        PicturePreviewFragment fragment = new PicturePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }




}
