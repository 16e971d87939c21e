/*
 * Reads screen metrics: the full display height in pixels, and the status bar height looked up
 * through reflection on the platform's internal dimension resources.
 */
package com.peldevio.knowledgerace.database;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // -1 is never returned, because every path below overwrites it.
        int result = -1;
        // On API 19 and 20 the method reports 0; on every other level it reads the internal
        // status_bar_height id and converts it to pixels.
        if (Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 21) {
            int resourceId = 0;
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                resourceId = activity.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // resourceId holds the pixel height at this point, and it stays 0 if the reflection
            // throws.
            result = resourceId;
        } else {//>=19 //<21
            result = 0;
        }
        return result;
    }
}
