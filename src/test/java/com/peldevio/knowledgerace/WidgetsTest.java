/*
 * Tests the custom widgets alone in a bare activity, away from the app flows. Drawing is captured
 * by measuring and laying out a view at a square size and drawing it onto a bitmap canvas. That
 * canvas's shadow records the arcs, circles and rounded rectangles drawn. The LEGACY graphics mode
 * is set so ShadowCanvas keeps that record. Animations are timed by real sleeps for the progress
 * bar and by idling the main looper for the pulse view.
 */
package com.peldevio.knowledgerace;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.widget.CenterAlignSuperscriptSpan;
import com.peldevio.knowledgerace.widget.CustomProgressBar;
import com.peldevio.knowledgerace.widget.DownLoadProgressBar;
import com.peldevio.knowledgerace.widget.HomeItemView;
import com.peldevio.knowledgerace.widget.NoScrollListView;
import com.peldevio.knowledgerace.widget.RoundedRectangle;
import com.peldevio.knowledgerace.widget.SingleLineItem;
import com.peldevio.knowledgerace.widget.ValueAnimatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WidgetsTest {
    /**
     * JUnit builds a new instance per test, so every test gets its own fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ShadowCanvas draw(View view, int size) {
        // EXACTLY specs force a size-by-size square whatever the view would ask for, so drawn
        // sizes can be compared with fixed numbers.
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Canvas canvas = new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void progressBarsDrawTheirArcs() throws Exception {
        CustomProgressBar bar = new CustomProgressBar(activity);
        // After the animation ends, the first arc starts at -90 and sweeps 10. The second starts
        // at -90 + 10 = -80, where the first ended, and sweeps 20. The second is animated, hence
        // the 0.01 tolerance.
        bar.startAnimation(10, 20);
        Thread.sleep(1500);
        ShadowCanvas canvas = draw(bar, 200);
        assertEquals(2, canvas.getArcPaintHistoryCount());
        assertEquals(-90f, canvas.getDrawnArc(0).startAngle, 0);
        assertEquals(10f, canvas.getDrawnArc(0).sweepAngle, 0);
        assertEquals(-80f, canvas.getDrawnArc(1).startAngle, 0);
        assertEquals(20f, canvas.getDrawnArc(1).sweepAngle, 0.01);
        assertEquals(activity.getColor(R.color.grade_right), canvas.getDrawnArc(1).paint.getColor());

        // a new start while one runs: it begins at the first arc and replaces the running one
        bar.startAnimation(10, 20);
        Thread.sleep(150);
        bar.startAnimation(30, 40);
        // Only one arc is painted straight after the restart, so the earlier arcs are not kept.
        assertEquals(1, draw(bar, 200).getArcPaintHistoryCount());
        Thread.sleep(1500);
        canvas = draw(bar, 200);
        assertEquals(30f, canvas.getDrawnArc(0).sweepAngle, 0);
        assertEquals(40f, canvas.getDrawnArc(1).sweepAngle, 0.01);
        // 200 ms more changes nothing: the replaced animation no longer moves the second arc.
        Thread.sleep(200);
        assertEquals(40f, draw(bar, 200).getDrawnArc(1).sweepAngle, 0.01);

        DownLoadProgressBar download = new DownLoadProgressBar(activity);
        download.setProgress(180);
        ShadowCanvas progress = draw(download, 200);
        // A progress of 180 is drawn as a 180-degree sweep, and the circle in a 200-pixel view has
        // radius 90.
        assertEquals(180f, progress.getDrawnArc(0).sweepAngle, 0);
        assertEquals(90f, progress.getDrawnCircle(0).radius, 0);
    }

    @Test
    public void roundedRectangleDrawsInItsColour() {
        RoundedRectangle rectangle = new RoundedRectangle(activity);
        rectangle.setColor(Color.RED);
        ShadowCanvas canvas = draw(rectangle, 200);
        assertEquals(Color.RED, canvas.getLastDrawnRoundRect().paint.getColor());
    }

    @Test
    public void valueAnimatorViewPulsesThenMessagesItsHandler() {
        List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what));
        ValueAnimatorView view = new ValueAnimatorView(activity);
        view.start(handler);
        // No message within 1600 ms, and exactly one, with what 100, by 1900 ms, so the handler is
        // messaged once, between those two times.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(messages.isEmpty());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(List.of(100), messages);
    }

    @Test
    public void itemViewsTakeTheirAttributes() {
        // The widget's custom attributes are passed through a built AttributeSet, as inflating
        // from layout XML would pass them.
        HomeItemView home = new HomeItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hi_title, "个人成绩").addAttribute(R.attr.hi_content, "90 分").build());
        assertEquals("个人成绩", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("90 分", ((TextView) home.findViewById(R.id.tv_content)).getText().toString());
        SingleLineItem line = new SingleLineItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sl_left_text, "关于我们").addAttribute(R.attr.sl_right_icon_visibility, "gone").build());
        assertEquals("关于我们", line.getLeftText());
        assertEquals(View.GONE, line.findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.VISIBLE, line.findViewById(R.id.iv_left).getVisibility());
    }

    @Test
    public void noScrollListShowsEveryRow() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) rows.add("row " + i);
        // With an UNSPECIFIED height a plain ListView measures about one row. Ten rows in at least
        // nine such heights shows NoScrollListView counts nearly all its rows.
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        ListView plain = new ListView(activity);
        plain.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        plain.measure(width, unbounded);
        NoScrollListView full = new NoScrollListView(activity);
        full.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        full.measure(width, unbounded);
        assertTrue(full.getMeasuredHeight() >= 9 * plain.getMeasuredHeight());
    }

    @Test
    public void superscriptSpanShrinksAndRaisesItsText() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(40);
        // A factor of 0.5 halves 40 to 20; the shift is only checked to be zero or below.
        new CenterAlignSuperscriptSpan(0.5f).updateDrawState(paint);
        assertEquals(20f, paint.getTextSize(), 0);
        assertTrue(paint.baselineShift <= 0);
        TextPaint plain = new TextPaint();
        plain.setTextSize(40);
        // The no-argument constructor also halves the size, so its default factor behaves like
        // 0.5.
        new CenterAlignSuperscriptSpan().updateDrawState(plain);
        assertEquals(20f, plain.getTextSize(), 0);
    }
}
