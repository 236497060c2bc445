package com.hikvision.dxopensdk.http.responseModel;

/**
 * Response params carrying a single integer index for a preset.
 */
public class DX_PresetRspModel {
    //预置点的索引
    public int index;
}
