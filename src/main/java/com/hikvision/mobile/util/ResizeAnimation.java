/*
 * Animates a view's layout height linearly from a start value to an end value. On every frame it
 * rewrites the view's LayoutParams height and requests a new layout.
 */
package com.hikvision.mobile.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation
{
    protected final int startHeight;
    protected float heightDelta; 
    protected final View view;
    public ResizeAnimation(View view, int startHeight, int endHeight) 
    {
        this.view = view;
        this.startHeight = startHeight;
        this.heightDelta = endHeight - startHeight;
    }
    
    public boolean willChangeBounds() 
    {
        return true;
    }
    
    protected void applyTransformation(float interpolatedTime,Transformation t) 
    { 
        // With start 100 and end 300 the delta is 200, so at interpolated time 0.25 the height is
        // 150; the int cast truncates fractions.
        view.getLayoutParams().height = (int) (startHeight + heightDelta * interpolatedTime);
        view.requestLayout();
    }
}
