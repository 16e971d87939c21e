/*
 * Stand-in for the analytics service (not rebuilt): it takes the app's calls and does nothing.
 */
package com.analytics.agent;

import android.content.Context;

import java.util.Map;

public class AnalyticsAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void setActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
    }

    public static void onEventValue(Context context, String event, Map<String, String> values, int value) {
    }
}
