/*
 * Scroller whose scrolls all run for the package-visible duration field. Both startScroll
 * overloads forward that value to the five-argument base version, so any duration the caller
 * passes is ignored.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that always scrolls with its own fixed duration.
 */
public class FixedDurationScroller extends Scroller {

	int duration = 0;

	public FixedDurationScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

}
