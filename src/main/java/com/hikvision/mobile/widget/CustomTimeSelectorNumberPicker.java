/*
 * Styles a NumberPicker used for time selection: every EditText child added through any of the
 * three addView overloads gets black 15sp text. setNumberPickerDividerColor uses reflection to
 * replace a given picker's selection divider with a drawable in the theme colour. The styling runs
 * as each child is added. It therefore also reaches the input field the base NumberPicker adds
 * while building its own layout, before any setter is called.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.cmcc.android.xiaowei.R;

import java.lang.reflect.Field;

/**
 * 自定义时间选择器
 *
 */
public class CustomTimeSelectorNumberPicker extends NumberPicker {


    public CustomTimeSelectorNumberPicker(Context context) {
        super(context);
    }

    public CustomTimeSelectorNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTimeSelectorNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children that are not EditText pass through unchanged. setTextSize(15) uses the scaled-pixel
     * unit, which is the TextView default.
     */
    public void styleEditText(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.BLACK);
            ((EditText) child).setTextSize(15);
        }
    }


    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }


    /**
     * 设置现在的分割线的颜色
     */
    public void setNumberPickerDividerColor(NumberPicker np) {
        // Works on the np argument, which need not be this view. The field is found by its private
        // name among the fields declared on NumberPicker itself.
        NumberPicker picker = np;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // The colour comes from this view's resources. Each of the three caught
                    // exceptions is only printed, and the divider then stays as it was.
                    pf.set(picker,new ColorDrawable(getResources().getColor(R.color.theme_color)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first name match. If no field has that name, the method does
                // nothing.
                break;
            }
        }
    }
}
