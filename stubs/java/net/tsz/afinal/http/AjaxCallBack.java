/*
 * Stand-in for afinal's HTTP callback. Called on the main thread: onStart() first, onLoading(total,
 * current) while loading when isProgress() is true (at most every getRate() ms), then onSuccess(result)
 * with the body text or the downloaded file, or onFailure(error, HTTP status or 0 when nothing
 * answered, text).
 */
package net.tsz.afinal.http;

/**
 * Not generic in this stub, so onSuccess takes an Object, unlike afinal's AjaxCallBack<T>.
 */
public abstract class AjaxCallBack {
    public void onStart() {
    }

    public boolean isProgress() {
        return true;
    }

    public int getRate() {
        return 200;
    }

    public void onLoading(long total, long current) {
    }

    public void onSuccess(Object result) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
