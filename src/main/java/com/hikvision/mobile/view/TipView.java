package com.hikvision.mobile.view;

/**
 * Contract for showing a tip, or a given text as the tip.
 */
public interface TipView {
    void showTip();

    void showText(String text);
}
