package com.hikvision.mobile.presenter;

/** 播放状态监听器 */
public interface PlayerStateListener {

    /**
     * 更新播放状态
     *
     * @param status 状态码
     * @param progress 当前播放位置的相对时间
     * @param hasRecord 播放文件是否含有录像
     * @param hasPicture 播放文件是否含有图片
     */
    void onStateChanged(int status, int progress, boolean hasRecord, boolean hasPicture);

    /**
     * 更新进度条进度
     *
     * @param progress 进度条进度
     */
    void onProgress(int progress);

    /**
     * 更新进度条进度
     *
     * @param minRelative 当前播放文件的最小相对时间
     * @param maxRelative 当前播放文件的最大相对时间
     */
    void onRange(int minRelative, int maxRelative);

}
