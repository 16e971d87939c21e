/*
 * Grid view that measures to its full content height, so every row shows inside a scrolling
 * parent.
 */
package com.peldevio.knowledgerace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 解决在ScrollView中只显示第一行的问题*/
public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
		// store the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
