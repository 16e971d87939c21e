/*
 * Stand-in for the HTTP client's request parameters (shrunk name): the form fields of a POST.
 */
package a.a.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public Map<String, String> fields() {
        return fields;
    }
}
