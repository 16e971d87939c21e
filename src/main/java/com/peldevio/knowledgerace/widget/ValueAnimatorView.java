/*
 * Custom view drawing a filled circle with two translucent rings around it, one of which pulses
 * when start runs. The colour comes from the va_color attribute or from setColor. The fields
 * radius, alpha and secondradius hold the ring state shared by the animator callbacks and onDraw.
 * When the animation ends, the second ring widens and message 100 goes to the given handler 200 ms
 * later; resetData restores the ring state.
 */
package com.peldevio.knowledgerace.widget;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.peldevio.knowledgerace.hb.R;

public class ValueAnimatorView extends View {
    private ValueAnimator animator;
    private Paint paint;

    // 可配置属性的默认值
    private int color;

    private Context context;

    /**
     * Starting ring state: radius is a stroke width in dp, and alpha runs from 0 to 255.
     */
    private float radius = 5;
    private float alpha = 50;
    private float secondradius = 5;


    public ValueAnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueAnimatorView);
        // 获取配置属性的数量
        int n = a.getIndexCount();
        // Only the color is read. Without it the color stays 0.
        for(int i = 0; i < n ; i++){
            int index = a.getIndex(i);
            switch (index){
                case R.styleable.ValueAnimatorView_va_color:
                    color=a.getColor(index, color);
                    break;
            }
        }
        a.recycle();
        paint = new Paint();
    }

    public ValueAnimatorView(Context context) {
        // Chains to the two-argument and then the three-argument constructor, so attribute reading
        // and paint creation happen exactly once.
        this(context,null);
        this.context=context;
    }

    public ValueAnimatorView(Context context, AttributeSet attributeSet) {
        this(context,attributeSet,0);
        this.context=context;
    }

    // dp转px
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 5 dp at density 1.5 gives 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void start(final Handler handler){
        // Runs from alpha 50 and width 5 dp to alpha 10 and width 40 dp. With two reversed repeats
        // it goes forward, back and forward again, 1500 ms in all, and ends at the end value.
        animator = ValueAnimator.ofObject(new AnimatedValueEvaluator(),new AnimatedValue(50, 5),new AnimatedValue(10, 40));
        animator.setDuration(500);
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimatedValue animatedValue = (AnimatedValue) animation.getAnimatedValue();
                radius=animatedValue.radius;
                alpha=animatedValue.alpha;
                invalidate();
            }
        });
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                secondradius=15;
                invalidate();
                // The handler must be non-null; it receives an empty message with what 100 after
                // 200 ms.
                handler.sendEmptyMessageDelayed(100,200);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void resetData(){
        // Does not invalidate, so the restored rings show on the next draw.
        radius = 5;
        alpha = 50;
        secondradius = 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // Both axes use width/2, so the circles are centred at (width/2, width/2); the solid
        // circle has a 40 dp radius.
        int centreX=getWidth()/2;
        int roundleng=dip2px(context,40);
        int lineleng=dip2px(context,5);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
        paint.setColor(color);
        paint.setStrokeWidth(0);
        canvas.drawCircle(centreX, centreX, roundleng, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dip2px(context,radius));
        // Alpha is set after the colour because setColor replaces the paint's alpha with the
        // colour's own.
        paint.setAlpha((int)alpha);
        // Both rings follow the circle radius plus half of 5 dp, with the stroke centred on that
        // path; at density 2 that is 80 + 5 = 85 px.
        canvas.drawCircle(centreX, centreX, roundleng+lineleng/2, paint);

        paint.setColor(color);
        paint.setStrokeWidth(dip2px(context,secondradius));
        paint.setAlpha(50);
        canvas.drawCircle(centreX, centreX, roundleng+lineleng/2, paint);
    }

    class AnimatedValueEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            AnimatedValue vstart = (AnimatedValue)startValue;
            AnimatedValue vend = (AnimatedValue)endValue;
            // Interpolates each field linearly: at fraction 0.5 between (50, 5) and (10, 40),
            // alpha is 30 and radius is 22.5.
            float radius =vstart.radius+ (vend.radius - vstart.radius)*fraction;
            float alpha=vstart.alpha + (vend.alpha-vstart.alpha)*fraction;
            return new AnimatedValue(alpha, radius);
        }
    }

    class AnimatedValue {
        public float alpha;
        public float radius;

        public AnimatedValue(float alpha, float radius) {
            this.alpha = alpha;
            this.radius = radius;
        }
    }
}
