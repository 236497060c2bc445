/*
 * Holds a DX_BindableCameraInfo list in bindIpcList; this class does not extend the base model, so
 * it has no code or msg.
 */
package com.hikvision.dxopensdk.http.responseModel.detector;

import com.hikvision.dxopensdk.model.detector.DX_BindableCameraInfo;

import java.util.List;

/**
 * @title 查询可绑定的摄像头列表响应模型
 */

public class DX_BindableCameraRspModel {

    public List<DX_BindableCameraInfo> bindIpcList;

}
