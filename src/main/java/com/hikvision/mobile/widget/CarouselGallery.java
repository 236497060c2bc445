/*
 * Turns every fling into a single D-pad key press, so the inherited key handling moves the
 * selection.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 当滑动或者鼠标拖动item改变座标时，保证是一次只能滑动或者拖动一项，不会跳跃。
 */
public class CarouselGallery extends Gallery
{
	public CarouselGallery(Context context) {
		super(context);
	}

	public CarouselGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarouselGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private boolean isMovingRight(MotionEvent e1, MotionEvent e2){
		return (e2.getX() > e1.getX());
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
		int keyCode;
		
		// Swiping right, with the finger ending right of where it began, maps to DPAD_LEFT and
		// brings in the previous item. Velocity is ignored, so fast and slow swipes both step one
		// item.
		if(isMovingRight(e1, e2)){
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		// Returning true reports the fling as handled without running Gallery's own fling scroll.
		return true;
	}
}
