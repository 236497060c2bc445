package com.hikvision.dxopensdk.http.responseModel;

/**
 * Response params carrying a single count of unread alarms.
 */
public class DX_UnReadAlarmRspModel {
    public int unReadCount;
}
