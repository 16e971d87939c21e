/* Stand-in for the maker's banner library (not served): shows one page's image in its view. */
package com.peldevio.lib.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
