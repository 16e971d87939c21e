/*
 * A base fragment that stores the typed application object for subclasses and can check whether
 * the host activity is still alive.
 */
package com.peldevio.knowledgerace.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.peldevio.peldevio_lib.base.BaseFragment;

public abstract class ElectricBaseFragment extends BaseFragment {

    protected ElectricApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity() must be non-null here, and the cast throws ClassCastException unless the
        // app runs with ElectricApplication as its application class.
        app = (ElectricApplication) getActivity().getApplication();
        super.onCreate(savedInstanceState);
    }

    /**
     * 判断当前Activity是否存活
     */
    protected boolean isAlive() {
        Activity activity = getActivity();
        if (activity == null) return false;
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices fall back to
        // isFinishing. That also returns false while the activity is closing, not only after it is
        // destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed();
        } else {
            return !activity.isFinishing();
        }
    }
}
