/*
 * Sends analytics events through the Umeng MobclickAgent: a "main_click" event with page and part
 * attributes, and a "time_count" event that carries a duration as its numeric value.
 */
package com.peldevio.knowledgerace.database;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class StatisticsUtil {

    public static void onClickEvent(Activity activity, String function, String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", function);
        // part joins the two names, e.g. function "home" and event "login" give "home_login".
        map.put("part", function + "_" + event);
        MobclickAgent.onEvent(activity, "main_click", map);
    }

    public static void onTimeCount(Activity activity, String function, int duration) {
        HashMap<String, String> map = new HashMap<>();
        map.put("count_param", function);
        MobclickAgent.onEventValue(activity, "time_count", map, duration);
    }
}
