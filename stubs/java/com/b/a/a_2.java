/*
 * Stand-in for the zoomable image view that the app calls under a shrunk name; PhotoView does the
 * work. reset() returns a reused view to its unzoomed state.
 */
package com.b.a;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

public class a_2 extends PhotoView {
    public a_2(Context context) {
        super(context);
    }

    public void reset() {
        setScale(getMinimumScale());
    }
}
