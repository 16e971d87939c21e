/*
 * Base activity that registers itself with ActivityStack for its whole life, owns a non-cancelable
 * progress dialog, and reports resume and pause to MobclickAgent. Subclasses fill in three hooks
 * that onCreate runs in a fixed order.
 */
package com.peldevio.peldevio_lib.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {
    // abstract method
    protected abstract void initViews();
    protected abstract void initData();
    protected abstract void init();
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将Activity添加到Stack
        ActivityStack.getInstance().push(this);

        // Created before the hooks run, so initViews, initData and init may already call
        // showProgressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Order is fixed: views first, then data, then init, so initData can rely on views built
        // in initViews.
        initViews();
        initData();
        init();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity goes away keeps the dialog from being left attached to a
        // destroyed window.
        dismissProgressDialog();
        // 从Stack中移除Activity
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The framework writes into a fresh throwaway Bundle, so nothing from the superclass ends
        // up in outState and fragment and view state is not restored after recreation.
        super.onSaveInstanceState(new Bundle());
    }

    public void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
