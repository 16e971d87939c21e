/*
 * Routes the library's initViews and initData hooks to the app's initView and initEvent. It also
 * hands the activity to CrashHandler before super.onCreate, so the handler holds it during
 * everything the library's onCreate runs.
 */
package com.peldevio.knowledgerace.base;

import android.os.Bundle;

import com.peldevio.knowledgerace.database.CrashHandler;

/**
 * The app's activities name their steps initView, initEvent and init; the library's BaseActivity
 * runs them in that order. Each activity is handed to the CrashHandler as it starts.
 */
public abstract class BaseActivity extends com.peldevio.peldevio_lib.base.BaseActivity {

    protected abstract void initView();

    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CrashHandler.getInstance().setActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void initData() {
        initEvent();
    }
}
