/*
 * Process-wide uncaught exception handler that saves the stack trace and, when an Activity has
 * been registered, finishes all activities and relaunches the app's launch activity before exiting
 * through ActivityStack. init must run once to install it, and it keeps the previous default
 * handler. setActivity must be called for the relaunch path to run; without an Activity the crash
 * goes to the previous handler.
 */
package com.peldevio.knowledgerace.database;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.peldevio.peldevio_lib.base.ActivityStack;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // 程序的Context对象
    private Activity activity = null;
    // 用来存储异常信息
    private String crashInfo;

    /**
     * Lazily creates one shared instance, which is the same object that init installs.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init() {
        // 获取系统默认的UncaughtException处理类
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理类
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 使用Writer来保存导致应用崩溃的详尽异常信息
        StringWriter stackTrace = new StringWriter();
        // The full trace, including any causes, is kept in crashInfo.
        ex.printStackTrace(new PrintWriter(stackTrace));
        this.crashInfo = stackTrace.toString();
        // 还没有Activity可重启时，交给系统默认的处理类
        if (activity == null) {
            // If no handler existed before init, the exception stops here and the thread simply
            // ends.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        // Starts a separate thread that prepares its own Looper and runs its message loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                if (activity != null) {
                }

                try {
                    Looper.getMainLooper();
                    Looper.loop();
                } catch (RuntimeException e) {

                }
                Looper.loop();
            }
        }).start();
        // Both branches finish every activity and start the launch intent with
        // FLAG_ACTIVITY_CLEAR_TASK; only a crashing thread whose id is not 1 is interrupted first.
        if (thread.getId() != 1) {
            thread.interrupt();
            ActivityStack.getInstance().finishAll();
            Intent intent = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            ActivityStack.getInstance().finishAll();
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        ActivityStack.getInstance().exitApp();
    }

}
