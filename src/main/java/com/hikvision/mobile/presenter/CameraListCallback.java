/*
 * Declares one callback that delivers a camera list with time information and whether it came from
 * the network.
 */
package com.hikvision.mobile.presenter;

import com.hikvision.dxopensdk.model.DX_CameraInfo;

import java.util.List;

public interface CameraListCallback {


    /** 设置摄像列表回调 */
    void onCameraListLoaded(String timeInfo, boolean isFromNetwork, List<DX_CameraInfo> cameraInfoList);

}
