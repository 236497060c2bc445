package com.hikvision.mobile.presenter;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

/** 实时预览Presenter接口 */
public interface LivePreviewPresenter {

    /** 开启预览 */
    void startPreview();

    /** 流转 */
    void seekTo(Calendar time);

    /** 设置设备信息 */
    void setCameraInfo(DX_CameraInfo deviceInfo);

    /**
     * 播放云录像
     *
     * @param cloudRecordFile 云录像信息
     */
    void playCloudRecord(EZCloudRecordFile cloudRecordFile);

    /**
     * 播放本地录像
     *
     * @param deviceRecordFile 本地录像信息
     */
    void playDeviceRecord(EZDeviceRecordFile deviceRecordFile);

    /**
     * 消息处理
     *
     * @param handler 线程通信handler
     */
    void setHandler(Handler handler);

    /** 播放本地文件 */
    void playLocalFile(String route, boolean isSharedCall);

    /** 按照录像类型和时间播放视频 */
    void playRecordAt(String deviceSerial, int recordType, Calendar time);

    /** 播放Surface */
    void setSurface(SurfaceHolder holder);

    /** 视频消音与否 */
    void setMuted(boolean isMuted);

    /**
     * 码流转换
     *
     * @param streamType 码流类型
     */
    void setStreamType(int streamType);

    /** 停止播放 */
    void stopPreview();

    /** 流转或者播放 */
    void seekOrResume(Calendar time);

    /**
     * 移除Handler
     *
     * @param handler 线程通信handler
     */
    void removeHandler(Handler handler);

    /** 下载录像 */
    void downloadRecord(String deviceSerial, int recordType, Calendar time);

    /** 刷新界面 */
    void refresh();

    /** 适应流转或播放 */
    void seekIfPlaying(Calendar time);

    /** 设置录像Handler */
    void setRecordHandler(Handler handler);

    /** 开始本地录像 */
    void startRecording();

    /**
     * Attaches a handler to the presenter; the other handler methods are setHandler,
     * setRecordHandler and removeHandler.
     */
    void attachHandler(Handler handler);

    /** 长暂停播放 */
    void pausePlayback();

    /** 恢复播放 */
    void resumePlayback();

    /** 打开声音 */
    void openSound();

    /** 关闭声音 */
    void closeSound();

    /** 释放播放器 */
    void releasePlayer();

    /** 销毁时调用 */
    void onDestroy();

}
