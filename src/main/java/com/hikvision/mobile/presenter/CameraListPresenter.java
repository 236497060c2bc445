/*
 * Declares camera-list operations: loading and refreshing, selecting and unselecting a
 * DX_CameraInfo, a loading flag, a page index, and read access to the list and whether it is
 * empty.
 */
package com.hikvision.mobile.presenter;

import com.hikvision.dxopensdk.model.DX_CameraInfo;

import java.util.List;

public interface CameraListPresenter {

    /** 加载摄像列表 */
    void loadCameras();

    /** 创建摄像详情 */
    void selectCamera(DX_CameraInfo cameraInfo);

    /** 设置是否正在加载 */
    void setLoading(boolean bLoading);

    /** 刷新首页 */
    void refresh();

    /** 取消选择 */
    void unselectCamera(DX_CameraInfo cameraInfo);

    /** 获取第二级列表 */
    List<DX_CameraInfo> getCameraList();

    /** 判断列表是否为空 */
    boolean hasCameras();

    /** 设置页码 */
    void setPageIndex(int pageIndex);

}
