package com.peldevio.knowledgerace.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 用于结合Html,实现上标居中显示，避免默认的上标显示位置太靠上
 *
 */
public class CenterAlignSuperscriptSpan extends MetricAffectingSpan {
    /**
     * Helpful for when you want to display superscripts at a smaller size
     */
    protected float shiftPercentage = 0.5f;

    public CenterAlignSuperscriptSpan() {
        super();
    }

    /**
     * Will make superscripted text (original_text_size * shiftPercentage) as tall
     * as the original text (e.g. shiftPercentage of 0.5 means 1/2 as tall as the
     * original text)
     */
    public CenterAlignSuperscriptSpan(float ratio) {
        super();
        // Ratios outside (0, 1) leave shiftPercentage at its default, 0.5.
        if (ratio > 0 && ratio < 1) {
            shiftPercentage = ratio;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        //当文字大小变小之后，这个baseLineY不变
        float originTextAscent = textPaint.ascent();
        textPaint.setTextSize(textPaint.getTextSize() * shiftPercentage);
        // Ascents are negative. With an original ascent of -20 and a ratio of 0.5, the new ascent
        // is -10 and the shift is (-20 + 10) / 2 = -5, which raises the text by 5 pixels.
        int heightCenterAlign = (int) ((originTextAscent - textPaint.getFontMetrics().ascent) / 2);
        //baselineShift : Returns the amount by which the text is shifted away from its baseline.
        textPaint.baselineShift = heightCenterAlign + textPaint.baselineShift;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // Measurement uses the same reduced size and shift as drawing, so layout matches what is
        // drawn.
        updateDrawState(textPaint);
    }
}
