package com.hikvision.mobile.presenter;

import android.os.Handler;

import com.hikvision.dxopensdk.model.DX_CameraInfo;

import java.util.Calendar;

/** P层接口：告警回放Presenter */
public interface AlarmPlaybackPresenter {

    /** 开始回放 */
    void startPlayback();

    /**
     * 回放出错时的回调
     *
     * @param errorCode 错误码
     */
    void onPlaybackError(int errorCode);

    /**
     * 回放开始
     *
     * @param handler 线程通信Handler
     */
    void onPlaybackStarted(Handler handler);

    /**
     * 设置设备信息
     *
     * @param deviceInfo 设备信息
     */
    void setCameraInfo(DX_CameraInfo deviceInfo);

    /** 播放本地文件 */
    void playLocalFile(String path, boolean isSharedCall);

    /** 流转 */
    void seekTo(Calendar time);

    /** 停止回放 */
    void stopPlayback();

    /**
     * 截图
     *
     * @param handler 线程通信Handler
     */
    void capturePicture(Handler handler);

    /** seekOrResume */
    void seekOrResume(Calendar time);

    /** 同步osd时间 */
    void syncOsdTime();

    /**
     * 切换录像
     *
     * @param handler 线程通信Handler
     */
    void toggleRecording(Handler handler);

    /** 调节流转或播放 */
    void seekIfPlaying(Calendar time);

    /** 开始录像 */
    void startRecording();

    /** 停止录像 */
    void stopRecording();

    /** 切换声音 */
    void toggleSound();

    /** 刷新界面 */
    void refreshView();

    /** 隐藏抓拍预览并重置计时 */
    void keepAlive();

    /** 长暂停回放 */
    void pausePlayback();

    /** 释放播放器 */
    void releasePlayer();
}
