/*
 * Image-based on/off switch. The current state picks an on or off drawable, a pressed variant
 * shows while a finger is down, and a separate drawable can mark the disabled state. Touch only
 * changes the images. The state itself changes through turnOn, turnOff or the setButton…Bg
 * setters, since onTouch returns false and lets clicks through to the owner.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class SwitchButton extends ImageView implements View.OnTouchListener{

    private Drawable onDrawable = null;
    private Drawable onStayDrawable = null;
    private Drawable offDrawable = null;
    private Drawable offStayDrawable = null;
    /**
     * Logical state that decides which drawable both normal and pressed touches show.
     */
    private boolean buttonState = false; //开关状态
    /**
     * Cleared by setEnabled(false); while false, every touch is consumed.
     */
    private boolean touchEnabled = true;

    private Drawable disabledDrawable = null;

    public SwitchButton(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the styled attributes and registers the touch listener. The
     * other two leave all drawables null and touches unhandled.
     */
    public SwitchButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        try {
            TypedArray a = context.obtainStyledAttributes(attributeSet, com.hikvision.security.mobile.R.styleable.SwitchButton);

            if (a != null) {

                // Attributes are read by position: 0 on, 1 pressed-on, 2 off, 3 pressed-off, 4
                // initial state (default false), 5 disabled.
                onDrawable = a.getDrawable(0);
                onStayDrawable = a.getDrawable(1);
                offDrawable = a.getDrawable(2);
                offStayDrawable = a.getDrawable(3);
                buttonState = a.getBoolean(4, false);
                disabledDrawable = a.getDrawable(5);
                if (buttonState) {
                    //开启
                    setImageDrawable(onDrawable);
                    onDrawable.setColorFilter(new ColorFilter());
                } else {
                    setImageDrawable(offDrawable);
                }

                a.recycle();
            }
        } catch (Exception e) {
            // Any failure while reading attributes is printed and skipped, and the touch listener
            // below is still registered.
            e.printStackTrace();
        }

        registerTouchListener();
    }

    public SwitchButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Move events are ignored. DOWN shows the pressed variant for the current state, and UP or
     * CANCEL restores the normal one, so the image ends up matching buttonState.
     */
    private void updateDrawableOnTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (buttonState) {
                    setImageDrawable(onStayDrawable);
                } else {
                    setImageDrawable(offStayDrawable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (buttonState) {
                    setImageDrawable(onDrawable);
                } else {
                    setImageDrawable(offDrawable);
                }
                break;
        }
    }

    private void registerTouchListener() {
        setOnTouchListener(this);
    }

    public void turnOn() {
        setImageDrawable(onDrawable);
        buttonState = true;
    }

    public void turnOff() {
        setImageDrawable(offDrawable);
        buttonState = false;
    }

    public boolean getButtonState() {
        return buttonState;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (touchEnabled) {
            updateDrawableOnTouch(v, event);
            // Returning false lets the event reach normal click handling. Returning true while
            // disabled swallows it, so no click fires.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each setter replaces one drawable, displays it at once and forces the matching state: off
     * setters set false, on setters true. A pressed-variant setter therefore leaves the pressed
     * image showing until the next touch or state change.
     */
    public void setButtonOffBg(int resId) {
        offDrawable = getContext().getResources().getDrawable(resId);
        setImageDrawable(offDrawable);
        buttonState = false;
    }

    public void setButtonOffStayBg(int resId) {
        offStayDrawable = getContext().getResources().getDrawable(resId);
        setImageDrawable(offStayDrawable);
        buttonState = false;
    }

    public void setButtonOnBg(int resId) {
        onDrawable = getContext().getResources().getDrawable(resId);
        setImageDrawable(onDrawable);
        buttonState = true;
    }

    public void setButtonOnStayBg(int resId) {
        onStayDrawable = getContext().getResources().getDrawable(resId);
        setImageDrawable(onStayDrawable);
        buttonState = true;
    }


    @Override
    public void setEnabled(boolean enabled) {
        // With no disabled drawable, disabling keeps the current image; re-enabling redraws on or
        // off from buttonState. Only the touch flag and image change here; View.setEnabled is not
        // called.
        touchEnabled = enabled;

        if(!touchEnabled && disabledDrawable != null) {
            setImageDrawable(disabledDrawable);
        } else if(touchEnabled) {
            if(buttonState) {
                setImageDrawable(onDrawable);
            } else {
                setImageDrawable(offDrawable);
            }
        }
    }
}
