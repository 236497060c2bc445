/*
 * Resizable panel whose height follows a vertical drag started on its drag bar and, on release,
 * animates to a rest height. Touch handling tracks the finger's raw Y. ACTION_DOWN on the bar
 * starts a drag, each ACTION_MOVE shifts the height by the step since the previous event, and
 * ACTION_UP hands the total travel to settle. Heights are clamped to minHeight and maxHeight,
 * which setBounds derives from the screen height read at construction.
 */
package com.hikvision.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.util.ResizeAnimation;

public class CustomDragLayout extends RelativeLayout {

	private ImageView dragBar;
	private boolean dragging = false;
	private float touchDownY = 0f;
	/**
	 * -1 means no gesture is in progress; ACTION_UP restores it.
	 */
	private float lastTouchY = -1f;
	private float currentRawY = 0f;
	private int minHeight = 0;
	private int maxHeight = 0;
	private Context context = null;

	private int screenHeight = 0;
	private int topOffset = 0; // 上部预留空间
	private int collapseOffset = 0; // 可折叠的高度
	private int bottomOffset = 0; // 底部预留空间
	/**
	 * Height the panel returns to after a short drag. setBounds sets it to maxHeight, and a long
	 * drag updates it when it settles.
	 */
	private int targetHeight = 0;

	private int touchSlop = 0;

	// for Layout
	private ViewGroup.LayoutParams layoutParams = null;

	public CustomDragLayout(Context context) {
		super(context);
		readScreenMetrics(context);
		initViews();
	}

	public CustomDragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readScreenMetrics(context);
		initViews();
	}

	public CustomDragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readScreenMetrics(context);
		initViews();
	}

	private void initViews() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.view_drag_history_video, this, true);
		dragBar = (ImageView) v.findViewById(R.id.dragArea);
	}

	/**
	 * A finger moving down gives a positive step and shrinks the panel. For example, height 800
	 * with a 30 px step becomes 770, which is then clamped to the bounds.
	 */
	private void dragBy(int mLength) {
		// Calc new height parameters
		layoutParams = getLayoutParams();
		int newHeight = layoutParams.height - mLength;
		if (newHeight > maxHeight) newHeight = maxHeight;
		if (newHeight < minHeight) newHeight = minHeight;
		layoutParams.height = newHeight;
		setLayoutParams(layoutParams);
		// Moving the reference to the current position makes the next step incremental rather than
		// total.
		lastTouchY = currentRawY;
	}

	private void animateHeight(int mLength, boolean finalTarget) {
		layoutParams = getLayoutParams();
		int fromHeight = layoutParams.height;
		int toHeight = 0;

		if (finalTarget) {
			// 上拉展开到最大高度, 下拉折叠到最小高度
			if (mLength <= 0) {
				toHeight = maxHeight;
				targetHeight = maxHeight;
			} else {
				toHeight = minHeight;
				targetHeight = minHeight;
			}
		} else {
			// Return to the last target height
			toHeight = targetHeight;
		}

		// A zero target, as before setBounds runs, skips the animation.
		if (toHeight != 0) {
			ResizeAnimation resizeAnimation = new ResizeAnimation(this, fromHeight, toHeight);
			resizeAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			resizeAnimation.setDuration(200);
			this.startAnimation(resizeAnimation);
		}
	}

	private void readScreenMetrics(Context c) {
		DisplayMetrics metrics = new DisplayMetrics();

		// Skip reading the display in the layout editor
		if (!isInEditMode()) {
			// Outside the layout editor the context must be an Activity, or this cast fails. In
			// the editor heightPixels stays 0.
			WindowManager windowManager = ((Activity) c).getWindowManager();
			windowManager.getDefaultDisplay().getMetrics(metrics);
		}
		screenHeight = metrics.heightPixels;
		touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
	}

	private void settle(int mLength) {
		// Travel of at most 250 px either way snaps back to targetHeight. Beyond that, an upward
		// release (negative travel) expands to maxHeight and a downward one collapses to
		// minHeight. For example, releasing 300 px below the touch-down point collapses the panel.
		if (mLength >= -250 && mLength <= 250) {
			animateHeight(mLength, false);
		} else {
			animateHeight(mLength, true);
		}
	}

	public void setBounds(int topOffset, int collapseOffset, int bottomOffset) {
		this.topOffset = topOffset;
		this.collapseOffset = collapseOffset;
		this.bottomOffset = bottomOffset;

		int statusBarHeight = 0;
		// Reads the platform's status bar height dimension, or leaves it at 0 when that resource
		// is not found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		// calc drag area
		maxHeight = screenHeight - this.topOffset - bottomOffset - statusBarHeight;
		minHeight = maxHeight - this.collapseOffset;
		targetHeight = maxHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		int mLength = 0;
		currentRawY = event.getRawY();
		Log.i("CustomDragLayout", currentRawY + "");

		mLength = (int) (currentRawY - lastTouchY); // 上下移动的距离,

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			final int[] location = new int[2];
			dragBar.getLocationOnScreen(location);
			float top = location[1];
			float bottom = top + dragBar.getHeight();
			// Only a press inside the bar's on-screen bounds starts a drag. Otherwise dragging
			// stays false and the press is not consumed, so Android sends this view no further
			// events of that gesture.
			if ((currentRawY >= top) && (currentRawY <= bottom)) {
				dragging = true;
				dragBar.setImageResource(R.drawable.drag_bar_over);
				touchDownY = currentRawY;
				lastTouchY = touchDownY;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastTouchY == -1f) {
				lastTouchY = event.getRawY();
				touchDownY = lastTouchY;
			}
			dragBy(mLength);
			break;
		case MotionEvent.ACTION_UP:
			mLength = (int) (currentRawY - touchDownY);
			settle(mLength);
			lastTouchY = -1f;
			dragging = false;
			dragBar.setImageResource(R.drawable.drag_bar);
			break;
		}
		return dragging;
	}
}
