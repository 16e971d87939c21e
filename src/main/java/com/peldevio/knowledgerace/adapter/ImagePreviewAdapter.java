/*
 * Builds a new PhotoView for each page ViewPager asks for, starts loading that item's image URL
 * into it through the shared BaseApplication.imageLoader, adds it to the container and returns the
 * view itself as the page key. Because the key is the view, isViewFromObject is an identity check
 * and destroyItem can remove it directly; views are never reused.
 */
package com.peldevio.knowledgerace.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItem;
import com.peldevio.peldevio_lib.base.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * One zoomable page an image, loaded through the app's image loader.
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<ImagePreviewItem> items;
    /**
     * Built once and shared by all pages: a placeholder while loading, an error image on failure,
     * and disk caching so that swiping back reloads from disk.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.on_loading_big)
            .showImageOnFail(R.mipmap.loading_error_big)
            .cacheOnDisk(true)
            .build();

    public ImagePreviewAdapter(Activity activity, List<ImagePreviewItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        BaseApplication.imageLoader.displayImage(items.get(position).getImageUrl(), photoView, options);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
