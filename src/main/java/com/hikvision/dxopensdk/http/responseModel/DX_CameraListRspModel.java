package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_CameraInfo;

import java.util.List;

/**
 * Response params carrying a list of cameras under cameraList.
 */
public class DX_CameraListRspModel {
    public List<DX_CameraInfo> cameraList;
}
