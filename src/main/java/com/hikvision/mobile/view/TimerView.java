package com.hikvision.mobile.view;

/**
 * Contract for a view that displays a duration given as an int.
 */
public interface TimerView {
    void setTime(int duration);
}
