/*
 * Checks the text currently in the view, then asks the SDK for one page of cameras and merges the
 * result into the list the caller passed in. A refresh starts from the beginning and clears the
 * list once a reply succeeds. A load-more passes the last camera's id as the start, so the server
 * continues after it. Messages go to setName, early exits and failures to setEnabled, and a
 * successful reply to setSelected. The list is changed in place from the callback, so the caller
 * owns it and sees the new entries there.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.CameraListCallback;
import com.hikvision.mobile.view.CameraSettingView;

import java.util.List;

public class CameraListPresenterImpl implements CameraListCallback {

    private CameraSettingView cameraListView;
    /**
     * Size of the list from the last call that passed the input checks; it picks the page size and
     * the start id.
     */
    private int loadedCount = 0;
    /**
     * Page size sent to getCameraList; it is set again on every request, so it only holds the last
     * request's value.
     */
    private int pageSize = 20;

    public CameraListPresenterImpl(CameraSettingView cameraListView) {
        this.cameraListView = cameraListView;
    }

    @Override
    public void onCameraListLoaded(String searchKey, final boolean refresh, final List<DX_CameraInfo> cameraList) {
        String input = cameraListView.getName();
        if (input != null && input.length() != 0) {
            // Only whitespace fails here; a null or empty input falls through to the final else
            // branch instead.
            if (input.trim().length() == 0) {
                cameraListView.setName("请输入有效内容");
                cameraListView.setEnabled(refresh);
            } else if (input.length() > 32) {
                cameraListView.setName("搜索内容过长，请重新输入");
                cameraListView.setEnabled(refresh);
            } else if (cameraList == null) {
                cameraListView.setEnabled(refresh);
            } else {
                loadedCount = cameraList.size();
                Integer startId = null;

                // Example: a refresh with 60 cameras loaded asks for 50, while one with 50, 10 or
                // 0 loaded asks for 20; a load-more always asks for 20.
                if (refresh) {
                    if (loadedCount == 0) {
                        pageSize = 20;
                    } else if (loadedCount > 50) {
                        pageSize = 50;
                    } else {
                        pageSize = 20;
                    }
                } else {
                    // With an empty list startId stays null, so a load-more fetches from the start
                    // like a refresh but does not clear.
                    if (loadedCount > 0) {
                        startId = cameraList.get(loadedCount - 1).cameraId;
                    }

                    pageSize = 20;
                }
                DXOpenSDK.getInstance().getCameraList(startId, searchKey, pageSize, null, new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                        cameraListView.setEnabled(refresh);
                    }

                    @Override
                    public void handleSuccess(int statusCode, Object object) {
                        // Clearing waits for a successful reply, so on failure or error the old
                        // entries stay in the list.
                        if (refresh) {
                            cameraList.clear();
                        }
                        List<DX_CameraInfo> tmpCameraList = ((DX_CameraListRspModel) object).cameraList;
                        // A null list in the response and an empty one give different messages; an
                        // empty page leaves the existing entries untouched.
                        if (tmpCameraList == null) {
                            cameraListView.setName("获取数据失败");
                        } else if (tmpCameraList.size() > 0) {
                            for (DX_CameraInfo info : tmpCameraList) {
                                cameraList.add(info);
                            }
                        } else {
                            cameraListView.setName("没有更多设备");
                        }
                        cameraListView.setSelected(refresh);
                    }

                    @Override
                    public void handleError(int errorCode, String errorMessage) {
                        cameraListView.setName(errorMessage);
                        cameraListView.setEnabled(refresh);
                    }
                });

            }
        } else {
            cameraListView.setName("请输入内容");
            cameraListView.setEnabled(refresh);
        }
    }

}
