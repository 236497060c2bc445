/*
 * Holds a DX_DetectorInfo list under detectorList, without the base model's code and msg fields.
 */
package com.hikvision.dxopensdk.http.responseModel.detector;

import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;

import java.util.List;

/**
 * @title 探测器列表返回模型
 */

public class DX_DetectorListRspModel2 {
    public List<DX_DetectorInfo> detectorList;
}
