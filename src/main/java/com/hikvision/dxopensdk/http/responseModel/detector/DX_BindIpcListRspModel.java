/*
 * Response model that adds a list of DX_BindIpcInfo entries, as data, to the code and msg it
 * inherits.
 */
package com.hikvision.dxopensdk.http.responseModel.detector;

import com.hikvision.dxopensdk.model.detector.DX_BindIpcInfo;

import java.util.List;

/**
 * @title 查询可绑定的ipc列表返回模板
 */

public class DX_BindIpcListRspModel extends DX_BaseEZApiRspModel {
    public List<DX_BindIpcInfo> data;

}
