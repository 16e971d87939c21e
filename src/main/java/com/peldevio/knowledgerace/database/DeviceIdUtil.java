/*
 * Gives the app a per-installation identifier. A random UUID is generated on first use and stored
 * under key "uuid" in the private preferences file "uuid", then returned unchanged on later calls.
 */
package com.peldevio.knowledgerace.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    private static String createUuid(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String uuid = UUID.randomUUID().toString();
        editor.putString("uuid", uuid);
        // commit writes synchronously, so an immediate second getDeviceId reads the stored value
        // instead of generating another.
        editor.commit();
        return uuid;
    }

    public static String getDeviceId(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("uuid",
                Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            return createUuid(sharedPreferences);
        }
        return uuid;
    }
}
