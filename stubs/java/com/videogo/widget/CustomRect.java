package com.videogo.widget;

/**
 * Stand-in for the video/device SDK (not served anywhere): a rectangle of the picture or of the
 * surface, for the player's display region. The app names the type only and always passes null.
 */
public class CustomRect {
}
