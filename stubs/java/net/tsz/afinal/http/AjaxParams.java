/*
 * Stand-in for afinal's request parameters: the form fields of a POST.
 */
package net.tsz.afinal.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only text fields are held in this stub; afinal's AjaxParams also takes files, sent as a
 * multipart body.
 */
public class AjaxParams {
    final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public Map<String, String> fields() {
        return fields;
    }
}
