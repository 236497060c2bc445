package com.videogo.openapi.bean;

/**
 * Stand-in for the video/device SDK (not served anywhere): a leave message on a device. The app
 * names the type only.
 */
public class EZLeaveMessage {
}
