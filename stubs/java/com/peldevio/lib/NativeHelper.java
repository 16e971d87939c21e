/*
 * Stand-in for the maker's native library (not served). checkApkKey gives the AES key and IV, 16
 * bytes each, that the app's exchange with its server uses; here they come from the setting
 * stand-in.properties, which the server stand-in reads too.
 */
package com.peldevio.lib;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class NativeHelper {
    public static String[] checkApkKey(Activity activity) {
        Properties settings = new Properties();
        try (InputStream in = NativeHelper.class.getResourceAsStream("/stand-in.properties")) {
            settings.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stand-in.properties is missing", e);
        }
        return new String[]{settings.getProperty("aes.key"), settings.getProperty("aes.iv")};
    }
}
