/*
 * Draws a full ring in the background colour, then an arc over it that starts at the top, goes
 * clockwise and sweeps as many degrees as the last value passed to setProgress.
 */
package com.peldevio.knowledgerace.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.peldevio.knowledgerace.hb.R;

public class DownLoadProgressBar extends View {
    private RectF mOval;//画圆所在的矩形区域
    private Paint mPaint;//画圆笔笔
    private int onemProgress;
    private int mCircleWidth = 20;

    public DownLoadProgressBar(Context context) {
        this(context, null);
    }

    public DownLoadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mOval = new RectF();
    }

    /**
     * postInvalidate lets this run from a worker thread as well as the UI thread; the value is not
     * clamped, and 360 or more draws a full ring.
     */
    public void setProgress(int progress) {
        this.onemProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Centre and radius come from the width alone, so the ring is sized for a square view; at
        // a width of 200 the centre is 100 and the radius 90, and the 20-pixel stroke reaches
        // exactly to the edges.
        int radius = centre - mCircleWidth / 2;//圆环的半径
        mPaint.setStrokeWidth(mCircleWidth); //设置圆环的宽度
        mPaint.setAntiAlias(true);  //消除锯齿
        mPaint.setStyle(Paint.Style.STROKE); //设置空心
        mOval.set(centre - radius, centre - radius, centre
                + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        //进度
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_bg_color));
        canvas.drawCircle(centre, centre, radius, mPaint); //画出圆环
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.head_bg));
        canvas.drawArc(mOval, -90, onemProgress, false, mPaint);  //根据进度画圆弧
    }

}
