/*
 * Stand-in for the zoomable image view library that the app uses; PhotoView does the work. reset()
 * returns a reused view to its unzoomed state.
 */
package com.photoview;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

public class ZoomPhotoView extends PhotoView {
    public ZoomPhotoView(Context context) {
        super(context);
    }

    public void reset() {
        setScale(getMinimumScale());
    }
}
