/*
 * Colors the status bar and inflates the given layout into the activity's content view. On
 * Lollipop and above it sets the platform status bar color; on KitKat it adds a colored
 * placeholder view under a translucent status bar. Because the layout is added here, callers pass
 * its resource id instead of calling setContentView with it.
 */
package com.peldevio.knowledgerace.database;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtil {
    private static final int COLOR_DEFAULT = Color.parseColor("#20000000");

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int color, int layout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // -1 means keep the current color; on KitKat the same value selects COLOR_DEFAULT
            // instead.
            if (color != -1) {
                activity.getWindow().setStatusBarColor(color);
            }
        }

        // Only API 19 and 20 take this branch, and it returns early so the layout is not added a
        // second time below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int color4KitKat = COLOR_DEFAULT;
            ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (color != -1) {
                color4KitKat = color;
            }
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = new View(activity);
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            statusBarView.setBackgroundColor(color4KitKat);
            // The layout's root must be a ViewGroup so the placeholder can be inserted as its
            // first child, sized to the status bar height.
            ViewGroup contentView = (ViewGroup) View.inflate(activity, layout, null);
            contentView.addView(statusBarView, 0);
            decorView.addView(contentView);
            return;
        }
        // Lollipop and above, and levels below KitKat, add the inflated layout with no
        // placeholder.
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup contentView = (ViewGroup) View.inflate(activity, layout, null);
        decorView.addView(contentView);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        // getIdentifier returns 0 when the resource is missing, and the height then stays 0.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
