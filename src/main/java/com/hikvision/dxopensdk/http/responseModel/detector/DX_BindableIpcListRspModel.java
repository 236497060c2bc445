/*
 * Response model that puts a DX_BindableIpcInfo list in data, next to the code and msg inherited
 * from the base model.
 */
package com.hikvision.dxopensdk.http.responseModel.detector;

import com.hikvision.dxopensdk.model.detector.DX_BindableIpcInfo;

import java.util.List;

/**
 * @title 查询可绑定的摄像头列表返回模型
 */

public class DX_BindableIpcListRspModel extends DX_BaseEZApiRspModel {
    public List<DX_BindableIpcInfo> data;
}
