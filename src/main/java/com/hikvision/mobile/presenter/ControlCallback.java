package com.hikvision.mobile.presenter;

/** 控制回调接口 */
public interface ControlCallback {

    /** 开始播放 */
    void onPlay();

    /** 暂停播放 */
    void onPausePlay();

    /** 停止播放 */
    void onStopPlay();

    /** 刷新视频 */
    void onRetry();

}
