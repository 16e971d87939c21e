package com.peldevio.knowledgerace;

import com.peldevio.knowledgerace.hb.R;

/**
 * The attribute arrays that the custom views read by index. The indices follow the order of each
 * declare-styleable in res/values/attrs.xml.
 */
public final class AttrRes {

    public static final class StyleableAttrs {
        public static final int[] home_item = R.styleable.home_item;
        public static final int[] single_line_item = R.styleable.single_line_item;
        public static final int[] ValueAnimatorView = R.styleable.ValueAnimatorView;
    }
}
