/*
 * Holds one process-wide list of cameras that the paging code fills and edits in place, while the
 * adapters read the same List object. A refresh is clear, then addCameras for each page with
 * updateHasMore after it; getLastCameraId supplies the cursor for the next request. Removal and
 * replacement match cameras by cameraId, not by object identity.
 */
package com.hikvision.mobile.album;

import com.hikvision.dxopensdk.model.DX_CameraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras loaded into the device list so far, page by page, and how the list is being
 * queried: all cameras (initialPage 1) or one group (initialPage 2, the group id in currentPage).
 */
public class CameraInfoList {

    private static CameraInfoList instance = null;

    /**
     * 查询方式：1 查询全部，2 按分组查询
     */
    public int initialPage = 1;

    /**
     * 按分组查询时的分组id，-1 表示全部
     */
    public int currentPage = -1;

    /**
     * 每页数量
     */
    public Integer pageSize = 20;

    /**
     * 是否还有下一页
     */
    public boolean hasMore = true;

    /**
     * The one list the adapters show; it is changed in place and never replaced.
     */
    private final List<DX_CameraInfo> cameraInfos = new ArrayList<DX_CameraInfo>();

    private CameraInfoList() {
    }

    /**
     * Only creating the instance is synchronized; the list methods below are not.
     */
    public static synchronized CameraInfoList getInstance() {
        if (instance == null) {
            instance = new CameraInfoList();
        }
        return instance;
    }

    /**
     * 追加一页摄像头
     */
    public void addCameras(List<DX_CameraInfo> cameras) {
        // A null page adds nothing; hasMore changes only through updateHasMore.
        if (cameras != null) {
            cameraInfos.addAll(cameras);
        }
    }

    /**
     * 清空列表（刷新时）
     */
    public void clear() {
        cameraInfos.clear();
        // hasMore is reset so that paging starts over from the first page.
        hasMore = true;
    }

    public int getCameraCount() {
        return cameraInfos.size();
    }

    public List<DX_CameraInfo> getCameraInfos() {
        return cameraInfos;
    }

    /**
     * The id of the last camera loaded, the cursor for the next page; -1 when none is loaded.
     */
    public int getLastCameraId() {
        if (cameraInfos.isEmpty()) {
            return -1;
        }
        // The list holds cameras in load order, so the last element is the last camera of the
        // newest page.
        return cameraInfos.get(cameraInfos.size() - 1).cameraId;
    }

    /**
     * 移除与该摄像头id相同的摄像头
     */
    public void removeCamera(DX_CameraInfo camera) {
        int index = indexOf(camera);
        if (index >= 0) {
            cameraInfos.remove(index);
        }
    }

    /**
     * 用新的信息替换id相同的摄像头（如布防状态、名称改变后）
     */
    public void replaceCamera(DX_CameraInfo camera) {
        int index = indexOf(camera);
        if (index >= 0) {
            // set keeps the position, so the replaced camera stays in its row.
            cameraInfos.set(index, camera);
        }
    }

    /**
     * A page shorter than pageSize was the last one.
     */
    public void updateHasMore(int loadedCount) {
        // E.g. with pageSize 20, a page of 20 keeps hasMore true and a page of 7 sets it false. An
        // exactly full last page therefore costs one more request, which returns fewer.
        hasMore = loadedCount >= pageSize;
    }

    /**
     * Linear search by cameraId that returns the first match. It returns -1 for null or no match,
     * so remove and replace then change nothing.
     */
    private int indexOf(DX_CameraInfo camera) {
        if (camera == null) {
            return -1;
        }
        for (int i = 0; i < cameraInfos.size(); i++) {
            if (cameraInfos.get(i).cameraId == camera.cameraId) {
                return i;
            }
        }
        return -1;
    }
}
