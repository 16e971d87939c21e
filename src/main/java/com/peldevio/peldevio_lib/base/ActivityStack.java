/*
 * Keeps one shared, stack-ordered list of live activities so that code anywhere can finish the
 * oldest one, all of them, or all but one class, and can exit the process. BaseActivity pushes
 * each activity in onCreate and removes it in onDestroy, so the list tracks creation order.
 */
package com.peldevio.peldevio_lib.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    /**
     * Created on the first getInstance call; the list itself is a separate static field.
     */
    private static ActivityStack instance;

    /**
     * 管理创建的Activity
     */
    private static Stack<Activity> activityStack;

    private ActivityStack() {
    }

    /**
     * 获取管理Actitivies的管理者实例
     */
    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    /**
     * 将Activity加入管理集
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 将Activity从Stack集合中移除
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }

    }

    /**
     * 结束除指定class之外的所有Activity，然后清空集合
     */
    public void finishAllExcept(Class<?> activityClass) {

        // The match uses equals on the exact runtime class, so a subclass of activityClass is
        // still finished.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(activityClass)) {
                continue;
            }
            activity.finish();
        }
        // Clears every entry, the kept activity included, so afterwards it is no longer tracked by
        // this stack.
        activityStack.clear();
    }

    /**
     * 关掉底部Activity
     */
    public void finishBottom() {
        // firstElement is the earliest pushed activity; on an empty stack Stack throws
        // NoSuchElementException.
        finishActivity(activityStack.firstElement());
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {

        if (activity != null) {
            removeActivity(activity);
            activity.finish();
        }

    }

    /**
     * 结束所有的Activity
     */
    public void finishAll() {
        // Walks from the last pushed down to the first, so the newest activities are finished
        // first.
        for (int i = activityStack.size() - 1; i > -1; i--) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();

    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        try {
            finishAll();
			// finishAll runs before System.exit so every tracked activity is asked to finish; any
			// exception from either is swallowed.
			System.exit(0);
		} catch (Exception e) {
		}
	}

}
