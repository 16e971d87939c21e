/*
 * Custom view that paints one solid rounded rectangle inset from its edges, in black until
 * setColor changes the paint colour.
 */
package com.peldevio.knowledgerace.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peldevio.knowledgerace.database.AppUtil;

public class RoundedRectangle extends View {
    private Paint mPaint;
    private RectF mRectF;

    public RoundedRectangle(Context context) {
        super(context);
        init();
    }

    public RoundedRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mRectF = new RectF();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The last style set wins, so the shape is filled.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(10);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Insets are dp2px(10) on the left and right and dp2px(15) on the top and bottom, with
        // dp2px(8) corners. For example, if dp2px maps 10 to 20 and 15 to 30, a 200 by 100 px view
        // gets the rect 20,30 to 180,70.
        mRectF.set(AppUtil.dp2px(getContext(), 10), AppUtil.dp2px(getContext(), 15), width - AppUtil.dp2px(getContext(), 10), height - AppUtil.dp2px(getContext(), 15));
        canvas.drawRoundRect(mRectF, AppUtil.dp2px(getContext(), 8), AppUtil.dp2px(getContext(), 8), mPaint);
    }
}
