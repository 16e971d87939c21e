/*
 * Stand-in for the maker's banner view (not served): shows its pages' images one at a time through
 * the given loader, turns to the next page every delay while auto-play is on, and reports a click
 * with the shown page's position.
 */
package com.peldevio.lib.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peldevio.lib.banner.listener.BannerClickListener;
import com.peldevio.lib.banner.loader.ImageLoader;
import com.peldevio.lib.banner.model.BannerData;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final Handler handler = new Handler();
    private ImageLoader imageLoader;
    private List<BannerData> images = new ArrayList<>();
    private BannerClickListener clickListener;
    private boolean autoPlay;
    private int delayTime = 2000;
    private int position;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && images.size() > 1) {
                show((position + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onBannerClick(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerStyle(int style) {
    }

    public void setIndicator(BannerIndicator indicator) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        clickListener = listener;
    }

    public void setImages(List<BannerData> images) {
        this.images = images;
    }

    public void start() {
        if (!images.isEmpty()) show(0);
    }

    public void startAutoPlay() {
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, delayTime);
    }

    private void show(int position) {
        this.position = position;
        imageLoader.displayImage(getContext(), images.get(position).getImageUrl(), imageView);
    }
}
