package com.hikvision.mobile.presenter;

/**
 * Gives the file path to share.
 */
public interface ShareCallback {

    /**
     * 分享回调
     *
     * @param path 分享路径
     */
    void onShare(String path);

}
