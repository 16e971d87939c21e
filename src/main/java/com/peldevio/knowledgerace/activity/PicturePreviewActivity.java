/*
 * Full-screen image gallery: a ViewPager shows one zoomable photo per ImagePreviewItem from the
 * launching Intent, with the item's title and a "position/total" counter. initView inflates the
 * layout and reads the list and starting index. initEvent then reads that binding to wire the back
 * button and build an adapter. The adapter loads a small cached image when a page is created and a
 * larger one when that page becomes primary. Photo views removed from the pager are queued and
 * reused, and page selection keeps currentIndex and the title in step.
 */
package com.peldevio.knowledgerace.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevio.peldevio_lib.base.BaseApplication;
import com.peldevio.knowledgerace.base.BaseActivity;
import com.peldevio.knowledgerace.databinding.PicturePreviewBinding;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItem;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItemWrapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.photoview.ZoomPhotoView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PicturePreviewActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Set from the Intent in initView; every position the pager uses is also an index into this
	 * list.
	 */
	private List<ImagePreviewItem> imageItems;
	private TextView mTitleView;
	/**
	 * Starts at the Intent's "item_current_index" and then follows the selected page.
	 */
	private int currentIndex = 0;
	private PagerAdapter pagerAdapter;
	/**
	 * Assigned in initView; initEvent and showPageTitle dereference it, so initView must run
	 * first.
	 */
	PicturePreviewBinding binding;

	@Override
	protected void init() {
	}

	@Override
	protected void initEvent() {
		/**
		 * 添加返回功能
		 */
		binding.rootView.findViewById(R.id.ll_left).setOnClickListener(this);
		mTitleView = (TextView) binding.rootView.findViewById(R.id.tv_title);

		// photo views taken off the pager, reused for new pages
		LinkedList<ZoomPhotoView> recycledViews = new LinkedList<>();
		// Two decode option sets. The smaller one goes with thumbnailOptions, used when a page
		// view is created. The larger goes with fullImageOptions, used in the setPrimaryItem
		// override for the same position.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outHeight = 100;
		options.outWidth = 100;
		BitmapFactory.Options bigOptions = new BitmapFactory.Options();
		bigOptions.outHeight = 1024;
		bigOptions.outWidth = 1024;

		final DisplayImageOptions thumbnailOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.on_loading_big)
				.showImageOnFail(R.mipmap.loading_error_big)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.decodingOptions(options)
				.build();

		final DisplayImageOptions fullImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.decodingOptions(bigOptions)
				.build();

		// A wrapper holding a null list leaves the pager without an adapter and the title unset.
		if (imageItems != null) {

			pagerAdapter = new PagerAdapter() {
				@Override
				public int getCount() {
					return imageItems.size();
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					ZoomPhotoView photoView;
					// Views come off the head of the queue here and destroyItem appends to the
					// tail; a reused view gets reset() before a new image is loaded into it.
					if (recycledViews.size() > 0) {
						photoView = recycledViews.remove();
						photoView.reset();
					} else {
						photoView = new ZoomPhotoView(
								PicturePreviewActivity.this);
					}

					// thumbnailOptions shows the loading placeholder and uses both memory and disk
					// caches.
					BaseApplication.imageLoader.displayImage(imageItems.get(position).getImageUrl(), photoView, thumbnailOptions);

					container.addView(photoView);
					// The view itself is the page key, which is why isViewFromObject compares by
					// identity.
					return photoView;
				}

				@Override
				public void destroyItem(ViewGroup container, int position,
									   Object object) {

					ZoomPhotoView view = (ZoomPhotoView) object;
					container.removeView(view);
					recycledViews.add(view);
				}

				@Override
				public void setPrimaryItem(ViewGroup container, int position, Object object) {
					ZoomPhotoView photoView = (ZoomPhotoView) object;
					// ViewPager calls this for the current page, so that page's view is reloaded
					// with fullImageOptions, which skip the memory cache but keep the disk cache.
					BaseApplication.imageLoader.displayImage(imageItems.get(position).getImageUrl(), photoView, fullImageOptions);
				}

			};

			binding.picturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset,
										   int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {

					currentIndex = position;

					showPageTitle(currentIndex);

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			binding.picturePager.setOffscreenPageLimit(0);
			binding.picturePager.setAdapter(pagerAdapter);
			binding.picturePager.setCurrentItem(currentIndex);
			// Called directly so the first page gets its title even when no page-change callback
			// fires for it.
			showPageTitle(currentIndex);
		}

	}

	@Override
	protected void initView() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_picture_preview);
		// Requires the "item_list_wrapper" extra; without it itemWrapper is null and the next line
		// throws.
		ImagePreviewItemWrapper itemWrapper = (ImagePreviewItemWrapper) getIntent().getSerializableExtra("item_list_wrapper");
		imageItems = itemWrapper.getItemList();
		// Defaults to 0, the first image, when the caller passes no index.
		currentIndex = getIntent().getIntExtra("item_current_index", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Only the title bar's back area is registered with this listener; it closes the
			// preview.
			case R.id.ll_left:
				finish();
				break;
		}
	}

	private void showPageTitle(int index) {

		mTitleView.setText(imageItems.get(index).getTitle());
		// Shows a 1-based position: index 2 in a 5-item list reads "3/5", since index + 1 is
		// summed before the string join.
		binding.indexTipText.setText(index + 1 + "/" + imageItems.size());
	}

	/**
	 * Launches the preview on itemArrayList at index; the list travels inside a serializable
	 * ImagePreviewItemWrapper under the keys initView reads back.
	 */
	public static void start(Activity activity, ArrayList<ImagePreviewItem> itemArrayList, int index) {
		ImagePreviewItemWrapper itemWrapper = new ImagePreviewItemWrapper();
		itemWrapper.setItemList(itemArrayList);
		Intent intent = new Intent(activity, PicturePreviewActivity.class);
		intent.putExtra("title", "详情");
		intent.putExtra("item_list_wrapper", itemWrapper);
		intent.putExtra("item_current_index", index);
		activity.startActivity(intent);
	}
}
