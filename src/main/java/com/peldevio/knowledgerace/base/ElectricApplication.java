/*
 * Sets up application-wide state once per process: it opens the database through DbManager,
 * computes the device id and installs the crash handler before any screen runs. The static baseUrl
 * is the shared root address for API calls.
 */
package com.peldevio.knowledgerace.base;

import com.peldevio.peldevio_lib.base.BaseApplication;
import com.peldevio.knowledgerace.database.CrashHandler;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.database.DeviceIdUtil;

public class ElectricApplication extends BaseApplication {

    public static String baseUrl = "http://203.0.113.10:801/hbjs/MobileApi/";

    @Override
    public void onCreate() {
        super.onCreate();
        DbManager.getInstance(this).getDataBase();
        DeviceIdUtil.getDeviceId(getApplicationContext());
        CrashHandler.getInstance().init();
    }
}
