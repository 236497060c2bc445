package com.hikvision.dxopensdk.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZLeaveMessage;
import com.videogo.widget.CustomRect;

import java.util.Calendar;

/**
 *@描述：播放流程
 */
public interface IDXPlayer {

    ////////////////////////////////////////////////////////////////////////////////
    /*********************************** 播放控制接口 ***********************************/
    ////////////////////////////////////////////////////////////////////////////////
    /**
    @brief 设置SurfaceView对象
    @param [in]  hd        		SurfaceHolder 、SurfaceHolder
    @return true:成功, false:失败
     */
    boolean setSurfaceHolder(SurfaceHolder hd);

    /**
     @brief  设置视频解密密码
     @param  passCode 解密key
     */
    void setPlayVerifyCode(String passCode);


    /**
     @brief  设置消息句柄
     @param [in]  handler        		消息处理
     */
    boolean setHandler(Handler handler);

    /**
     @brief 开启对讲功能
     @return true:成功, false:失败
     */
    boolean startVoiceTalk();

    /**
     @brief 关闭对讲功能
     @return true:成功, false:失败
     */
    boolean stopVoiceTalk();

    /**
     @brief 设置对讲状态
     @param  isTalking  -是否对讲中
     */
    void setVoiceTalkStatus(boolean isTalking);

    /**
     @brief 开启实时视频播放
     @return 成功或失败
     */
    boolean startRealPlay();

    /**
     @brief 停止实时视频播放
     @return 成功或失败
     */
    boolean stopRealPlay();

    /**
     @brief 开启回放
     @return true:成功, false:失败
     */
    boolean startPlayback(EZDeviceRecordFile deviceFile);

    /**
     @brief 开启回放
     @return true:成功, false:失败
     */
    boolean startPlayback(EZCloudRecordFile cloudFile);

    /**
     @brief 开启回放
     @param startTime 开始时间
     @param stopTime  结束时间
     @return true:成功, false:失败
     */
    boolean startPlayback(Calendar startTime, Calendar stopTime);

    /**
     @brief 停止回放
     @return true:成功, false:失败
     */
    boolean stopPlayback();

    /**
     @brief 暂停回放
     @return true:成功, false:失败
     */
    boolean pausePlayback();

    /**
     @brief 恢复回放
     @return true:成功, false:失败
     */
    boolean resumePlayback();

    /**
     @brief 拖动回放
     @param startTime 拖动到指定时间
     @return true:成功, false:失败
     */
    boolean seekPlayback(Calendar startTime);

    /**
     @brief 开启本地录像
     @param call             录像回调函数
     @return true:成功, false:失败
     */
    boolean startLocalRecord(EZOpenSDKListener.EZStandardFlowCallback call);

    /**
     @brief 开启本地录像并保存到指定文件
     @return true:成功, false:失败
     */
    boolean startLocalRecordWithFile(String filePath);

    /**
     @brief 停止本地录像
     @return true:成功, false:失败
     */
    boolean stopLocalRecord();

    /**
     @brief 抓取图片
     @return bitmap
     */
    Bitmap capturePicture();

    /**
     @brief 开启声音
     @return true:成功, false:失败
     */
    boolean openSound();

    /**
     @brief 关闭声音
     @return true:成功, false:失败
     */
    boolean closeSound();

    ////////////////////////////////////////////////////////////////////////////////
    /*********************************** 辅助信息接口 ***********************************/
    ////////////////////////////////////////////////////////////////////////////////
    /**
     @brief 获取流量
     @return 流量大小
     */
    long getStreamFlow();

    /**
     @brief 获取OSD时间
     @return OSD信息
     */
    Calendar getOSDTime();

    ////////////////////////////////////////////////////////////////////////////////
    /*********************************** 其他接口 ***********************************/
    ////////////////////////////////////////////////////////////////////////////////
    /**
     @brief 设置画面播放时的显示区域，可实现画面局部放大功能
     @param [in]  isFullScreen   	true:全屏显示, false:非全屏显示
     @param [in]  srcRect      	用来设置原始视频中的显示区域，可实现局部放大功能。传null时显示整个画面
     @param [in]  DisplayRect      	用来设置显示视频的区域矩形。传null时显示整个surface区域
     */
    void setDisplayRegion(boolean isFullScreen, CustomRect srcRect, CustomRect DisplayRect);

    /**
     @brief 释放播放器资源
     */
    void releasePlayer();

    /**
     @brief 获取留言数据
     @param ezLeaveMessage   留言信息
     @param callBack 留言数据流回调方法
     */
    void getLeaveMessageData(EZLeaveMessage ezLeaveMessage, EZOpenSDKListener.EZLeaveMessageFlowCallback callBack);

    /**
     @brief  设置留言数据流回调
     @param callback 留言数据流回调方法
     */
    void setLeaveMessageFlowCallback(EZOpenSDKListener.EZLeaveMessageFlowCallback callback);


}
