/*
 * GridView that measures to the full height of all its rows rather than a scrollable window.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NoScrollGridView(Context context) {
		super(context);
	}

	/**
	 * 重写该方法，达到使GridView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the grid size itself to its content. The shift by two
		// keeps the size below the two mode bits of a MeasureSpec.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));

	}

}
