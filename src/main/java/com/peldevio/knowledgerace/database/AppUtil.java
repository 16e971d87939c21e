/*
 * Small app-wide helpers: converting dp and sp to pixels, trimming numeric strings to at most one
 * decimal, and shutting the app down after closing the database and finishing all activities.
 */
package com.peldevio.knowledgerace.database;

import android.app.Activity;
import android.content.Context;

import com.peldevio.peldevio_lib.base.ActivityStack;

import java.util.Locale;

public class AppUtil {
    public static int modeNone;
    public static int modeOne = 1;
    public static int modeTwo = 2;

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * Rounds to one decimal and drops a trailing .0, so "2.56" becomes "2.6" and "3.04" becomes
     * "3.0" and then "3"; text that is not a number is returned unchanged.
     */
    public static String formatNumber(String number) {
        String result = "";
        try {
            float floatNumber = Float.parseFloat(number);
            result = String.format(Locale.CHINA, "%.1f", floatNumber);
        } catch (Exception e) {
            return number;
        }
        try {
            float af = Float.parseFloat(result);
            if (af % 1 == 0) {
                return (int) af + "";
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static void exitApp(Activity activity) {
        // getInstance builds a new DbManager here, so destroy closes the database handle held by
        // that new object.
        DbManager dbManager = DbManager.getInstance(activity);
        dbManager.destroy();
        ActivityStack.getInstance().finishAll();
        System.exit(0);
    }

}
