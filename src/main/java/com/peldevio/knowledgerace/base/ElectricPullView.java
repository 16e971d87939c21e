/*
 * A pull-to-refresh fragment base that starts one automatic refresh the first time its view exists
 * while the fragment is visible. initContentView and setUserVisibleHint both call
 * scheduleInitRefresh. It acts only when the visible, view-created and pending flags all hold, and
 * then clears the pending flag. About 200 ms later the handler gets message 99, which shows the
 * refreshing state and calls onPullDownRefresh directly. onCreate must run first, because it
 * creates the handler that scheduleInitRefresh posts to.
 */
package com.peldevio.knowledgerace.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.peldevio.peldevio_lib.base.BasePullToRefreshFragment;

import java.lang.ref.WeakReference;

public abstract class ElectricPullView extends BasePullToRefreshFragment {
    protected ElectricApplication app;
    private PullHandler handler;
    /**
     * Starts true, so a fragment that never receives a visibility hint (one not in a pager) still
     * refreshes once its view is created.
     */
    private boolean isVisibleToUser = true;
    private boolean viewCreated = false;
    /**
     * Cleared after the first attempt even when pull is disabled, so later visibility changes
     * never start another automatic refresh.
     */
    private boolean pendingInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        app = (ElectricApplication) getActivity().getApplication();
        handler = new PullHandler(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initContentView(View view) {
        super.initContentView(view);
        viewCreated = true;
        scheduleInitRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("BaseFragment", "Fragment " + this + "\n vis " + isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onFragmentVisible();
        } else {
            this.isVisibleToUser = false;
            onFragmentHidden();
        }
    }

    protected void onFragmentVisible() {
        scheduleInitRefresh();
    }

    protected void onFragmentHidden() {
    }

    // Starts the first refresh once, when the view exists and is visible
    private void scheduleInitRefresh() {
        if (isVisibleToUser && viewCreated && pendingInit) {
            if (refreshHolder.pullEnabled) {
                // Example: if the view is created while visible at time t, the refresh starts at
                // about t+200 ms. If the fragment has been collected by then, the weak reference
                // makes the message do nothing.
                handler.sendEmptyMessageDelayed(99, 200);
            }
            pendingInit = false;
        }
    }

    /**
     * 判断当前Activity是否存活
     */
    protected boolean isAlive() {
        // Same check as in ElectricBaseFragment: isDestroyed from API 17, isFinishing on older
        // devices.
        Activity activity = getActivity();
        if (activity == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed();
        } else {
            return !activity.isFinishing();
        }
    }

    /**
     * Static and holding only a WeakReference, so a delayed message waiting in the queue does not
     * keep the fragment in memory.
     */
    private static class PullHandler extends Handler {
        private final WeakReference<ElectricPullView> viewRef;

        public PullHandler(ElectricPullView pullView) {
            viewRef = new WeakReference<>(pullView);
        }

        @Override
        public void handleMessage(Message msg) {
            ElectricPullView pullView = viewRef.get();
            if (pullView != null) {
                if (msg.what == 99) {
                    // The label is applied only when it is non-empty. Otherwise the pull view
                    // keeps whatever refreshing label it already had.
                    if (!TextUtils.isEmpty(pullView.refreshHolder.label))
                        pullView.refreshHolder.pullToRefreshView.setRefreshingLabel(pullView.refreshHolder.label);
                    pullView.refreshHolder.pullToRefreshView.setRefreshing();
                    // the library calls its refresh listener only on a pull by hand
                    pullView.onPullDownRefresh();
                }
            }
        }
    }
}
