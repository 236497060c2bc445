/*
 * DrawerLayout that, while the caller has marked the drawer open, leaves touches in the leftmost
 * 250 dp to child views instead of intercepting them.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

public class CustomDrawerLayout extends DrawerLayout {

	private float menuHeight = -1;
	Context context;
	/**
	 * Set only through setDrawerOpenState; the layout does not update it on its own.
	 */
	private boolean drawerOpen = false;

	public CustomDrawerLayout(Context context) {
		super(context);
		this.context = context;
	}

	public CustomDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomDrawerLayout(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		this.context = context;
	}

	/**
	 * 将dp转换为与之相等的px
	 */
	private float dpToPx(Context context, float dp) {
		// Density times dp plus 0.5: at density 3, 250 dp gives 750.5 px.
		return context.getResources().getDisplayMetrics().density * dp + 0.5f;
	}

	private void getMenuHeight() {
		TypedValue tv = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
		menuHeight = context.getResources().getDimensionPixelSize(tv.resourceId);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final float x = event.getX();
		// Not intercepting lets the touch reach the children. Outside the 250 dp band, or while
		// the flag is false, DrawerLayout's own interception applies.
		if (drawerOpen && x < dpToPx(context, 250))
			return false;
		else
			return super.onInterceptTouchEvent(event);
	}

	public void setDrawerOpenState(boolean open) {
		drawerOpen = open;
	};
}
