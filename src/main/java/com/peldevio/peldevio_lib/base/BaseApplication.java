/*
 * Sets up process-wide services when the application starts: hands the application context to
 * ToastUtil, configures the shared ImageLoader, and sets MobclickAgent options. These must run
 * before any activity shows a toast or loads an image.
 */
package com.peldevio.peldevio_lib.base;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.peldevio.peldevio_lib.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class BaseApplication extends Application {
    public static ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();

        // ToastUtil.showToast dereferences mContext, so it must be set before the first toast.
        ToastUtil.mContext = getApplicationContext();

        initImageLoader();


        // Turns off MobclickAgent debug mode and its automatic activity duration tracking;
        // BaseFragment reports pages itself through onPageStart and onPageEnd.
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);

    }

    private void initImageLoader() {
        // The disk cache goes in the app cache directory and is unlimited in size; file names come
        // from an MD5 of each image URI.
        File cacheDir = StorageUtils.getCacheDirectory(this);

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .threadPriority(4)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration
        imageLoader = ImageLoader.getInstance();
        // The ImageLoader singleton must be initialised once before any display call, and other
        // code reaches it through the static imageLoader field.
        imageLoader.init(config);
    }
}
