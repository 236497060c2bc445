/*
 * Response params carrying a list of alarm entries under alarmList.
 */
package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_AlarmInfo;

import java.util.List;

public class DX_AlarmListRspModel {
    public List<DX_AlarmInfo> alarmList;
}
