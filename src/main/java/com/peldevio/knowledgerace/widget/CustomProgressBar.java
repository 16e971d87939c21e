package com.peldevio.knowledgerace.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.peldevio.knowledgerace.hb.R;

public class CustomProgressBar extends View {

    private RectF mOval;//画圆所在的矩形区域
    private Paint mPaint;//画圆笔笔

    private int twomProgress = -1;
    private int onemProgress;
    private boolean isNext = false;
    private int firstProgress = 0;
    private int secProgress = 0;

    private int mCircleWidth = 20;
    private volatile Thread animationThread;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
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
     * Worker thread. It first grows the first arc up to firstProgress, then grows the second arc
     * until it reaches secProgress, one degree per 10 ms. postInvalidate lets it redraw from off
     * the UI thread. A new start takes the place of a running one, which stops at its next step.
     */
    private void Start() {
        animationThread = new Thread() {
            @Override
            public void run() {
                // Unless replaced, the loop only stops when twomProgress equals secProgress. It
                // therefore expects firstProgress >= 0 and secProgress >= 0.
                while (animationThread == this && twomProgress != secProgress) {
                    if (onemProgress == firstProgress) {
                        isNext = true;
                    }
                    if (!isNext) {
                        onemProgress++;
                    } else {
                        twomProgress++;
                    }
                    postInvalidate();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        animationThread.start();
    }


    /**
     * Both values are sweep angles in degrees. For example, (90, 180) draws 90 degrees in about
     * 0.9 s, then another 180 degrees starting where the first ends.
     */
    public void startAnimation(int firstProgress, int secProgress) {
        this.firstProgress = firstProgress;
        this.secProgress = secProgress;
        onemProgress = 0;
        twomProgress = -1;
        isNext = false;
        Start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2; //获取圆心的x坐标
        // The stroke is centred on the path, so insetting by half the width keeps the ring inside
        // the view. A width of 200 gives centre 100 and radius 90. Only the width is used, so the
        // view is assumed to be at least as tall as it is wide.
        int radius = centre - mCircleWidth / 2;//圆环的半径
        mPaint.setStrokeWidth(mCircleWidth); //设置圆环的宽度
        mPaint.setAntiAlias(true);  //消除锯齿
        mPaint.setStyle(Paint.Style.STROKE); //设置空心
        mOval.set(centre - radius, centre - radius, centre
                + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        //进度
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_bg_color));
        if (!isNext) {
            canvas.drawCircle(centre, centre, radius, mPaint); //画出圆环
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.grade_error));
            // -90 starts the arc at the top of the ring.
            canvas.drawArc(mOval, -90, onemProgress, false, mPaint);  //根据进度画圆弧
        } else {
            canvas.drawCircle(centre, centre, radius, mPaint); //画出圆环
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.grade_error));
            canvas.drawArc(mOval, -90, firstProgress, false, mPaint);  //根据进度画圆弧
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.grade_right));
            // The second arc begins where the first ended.
            canvas.drawArc(mOval, firstProgress - 90, 0.0001f + twomProgress, false, mPaint);  //根据进度画圆弧
        }
    }

}
