/*
 * Scroller that ignores every requested duration and scrolls for mScrollDuration milliseconds, 200
 * by default. initViewPagerScroll installs it into a ViewPager so that page changes run at that
 * speed.
 */
package com.peldevio.knowledgerace.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager 切换动画时间控制，可以控制滑动速度
 */
public class ViewPagerScroller extends Scroller {
    private int mScrollDuration = 200;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @SuppressLint("NewApi")
    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setScrollDuration(int duration) {
        // Only scrolls started after this call use the new duration.
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded in favour of the configured one.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }


    public void initViewPagerScroll(ViewPager viewPager){
        // 通过反射把 ViewPager 的滚动器替换为当前对象
        try {
            Field mScroller;
            // getDeclaredField searches only the fields declared on ViewPager itself, and
            // setAccessible lifts the access check so the field can be written.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // Installs this scroller into the pager's field "mScroller". Any failure leaves the pager's
            // own scroller in place and is silently swallowed.
            mScroller.set(viewPager, this);
        } catch (Exception e) {

        }
    }

}
