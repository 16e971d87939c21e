/*
 * Banner image loader that treats each path as an Android drawable resource id and sets it
 * directly on the ImageView; the path must be an Integer, otherwise the cast throws.
 */
package com.peldevio.knowledgerace.database;

import android.content.Context;
import android.widget.ImageView;

import com.peldevio.lib.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setImageResource((int) path);
    }

}
