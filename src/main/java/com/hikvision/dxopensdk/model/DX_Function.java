/*
 * Enumerates five feature kinds: preview, playback, alarm, talk and PTZ.
 */
package com.hikvision.dxopensdk.model;

/**
 * @title 功能列表
 */
public enum DX_Function {
    PREVIEW,
    PLAYBACK,
    ALARM,
    TALK,
    PTZ
}
