/*
 * Stand-in for the analytics service (not rebuilt): it records the pages and events it is given, in
 * order, as "kind name detail" lines, and sends nothing anywhere.
 */
package com.analytics.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsAgent {
    public static final List<String> RECORDED = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void setActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
        RECORDED.add("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        RECORDED.add("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        RECORDED.add("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        RECORDED.add("pageEnd " + page);
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
        RECORDED.add("event " + event + " " + values);
    }

    public static void onEventValue(Context context, String event, Map<String, String> values, int value) {
        RECORDED.add("event " + event + " " + values + " " + value);
    }
}
