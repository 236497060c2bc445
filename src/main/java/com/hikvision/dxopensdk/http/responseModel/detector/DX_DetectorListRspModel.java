/*
 * Response model carrying a DX_DetectorInfo list in data, next to the inherited code and msg.
 */
package com.hikvision.dxopensdk.http.responseModel.detector;

import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;

import java.util.List;

/**
 * @title 查询伴侣列表接口返回模型
 */

public class DX_DetectorListRspModel extends DX_BaseEZApiRspModel {
    public List<DX_DetectorInfo> data;
}
