/*
 * Stand-in for android.util.FloatMath, removed from Android in API 23, which the pull-to-refresh
 * library's PullToRefreshWebView still calls.
 */
package android.util;

/**
 * Only floor is given in this stub; Android's FloatMath also had ceil, sqrt, sin and cos.
 */
public class FloatMath {
    public static float floor(float value) {
        return (float) Math.floor(value);
    }
}
