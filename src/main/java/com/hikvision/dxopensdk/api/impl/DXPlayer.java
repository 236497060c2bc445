/*
 * Wraps one EZPlayer obtained from the EZOpenSDK singleton, created either from a video URL or
 * from a device serial and camera number. Each IDXPlayer call forwards to that player after a null
 * check: boolean methods return false, getters return null or 0, and void methods do nothing when
 * the player or a required argument is missing. releasePlayer hands the player back to EZOpenSDK
 * and clears the field, so every later call on the same object takes those fallback paths.
 */
package com.hikvision.dxopensdk.api.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.hikvision.dxopensdk.api.IDXPlayer;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZLeaveMessage;
import com.videogo.widget.CustomRect;

import java.util.Calendar;

/**
 *@描述： 对EZPlayer的封装
 */
public class DXPlayer implements IDXPlayer {
    private static final String TAG = DXPlayer.class.getSimpleName();
    /**
     * Set by either constructor and cleared by releasePlayer; each method checks it for null
     * before use.
     */
    private EZPlayer ezPlayer = null;

    /**
     * getInstance() is dereferenced here without the null check releasePlayer makes, so the SDK
     * must be available before constructing.
     */
    public  DXPlayer(String VideoUrl ){
        ezPlayer = EZOpenSDK.getInstance().createPlayerWithUrl(VideoUrl);
    }
    public DXPlayer(String deviceSerial,int cameraNo){
        ezPlayer =EZOpenSDK.getInstance().createPlayer(deviceSerial,cameraNo);
    }

    @Override
    public boolean setSurfaceHolder(SurfaceHolder holder) {
        // A null holder is rejected rather than forwarded, giving false.
        if(ezPlayer == null || holder == null){ return false;}
        return ezPlayer.setSurfaceHold(holder);
    }

    @Override
    public void setPlayVerifyCode(String passCode) {
        if(ezPlayer != null){
            ezPlayer.setPlayVerifyCode(passCode);
        }
    }

    @Override
    public boolean setHandler(Handler handler) {
        // Short-circuit: ezPlayer.setHandler is reached only when both the player and the handler
        // are non-null.
        return ezPlayer != null && handler != null && ezPlayer.setHandler(handler);
    }

    @Override
    public boolean startVoiceTalk() {
        // Pattern for the boolean methods: !(ezPlayer == null) short-circuits to false, so after
        // releasePlayer the SDK is never called.
        return !(ezPlayer == null) && ezPlayer.startVoiceTalk();
    }


    @Override
    public boolean stopVoiceTalk() {
       return !(ezPlayer == null) && ezPlayer.stopVoiceTalk();
    }

    @Override
    public void setVoiceTalkStatus(boolean isTalking) {
        if(ezPlayer!=null){
            ezPlayer.setVoiceTalkStatus(isTalking);
        }
    }

    @Override
    public boolean startRealPlay() {
        return !(ezPlayer == null) && ezPlayer.startRealPlay();
    }

    @Override
    public boolean stopRealPlay() {
        return !(ezPlayer == null) && ezPlayer.stopRealPlay();
    }

    @Override
    public boolean startPlayback(EZDeviceRecordFile deviceFile) {
        // A null file gives false; the overloads choose device or cloud recordings by argument
        // type.
        return !(ezPlayer == null || deviceFile == null) && ezPlayer.startPlayback(deviceFile);

    }

    @Override
    public boolean startPlayback(EZCloudRecordFile cloudFile) {
        return !(ezPlayer == null || cloudFile == null) && ezPlayer.startPlayback(cloudFile);
    }

    @Override
    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        return !(ezPlayer == null || startTime == null || stopTime == null) && ezPlayer.startPlayback(startTime,stopTime);
    }

    @Override
    public boolean stopPlayback() {
        return !(ezPlayer == null) && ezPlayer.stopPlayback();
    }

    @Override
    public boolean pausePlayback() {
        return !(ezPlayer == null) && ezPlayer.pausePlayback();
    }

    @Override
    public boolean resumePlayback() {
        return !(ezPlayer == null) && ezPlayer.resumePlayback();
    }

    @Override
    public boolean seekPlayback(Calendar startTime) {
        return !(ezPlayer == null || startTime == null) && ezPlayer.seekPlayback(startTime);
    }

    @Override
    public boolean startLocalRecord(EZOpenSDKListener.EZStandardFlowCallback callback) {
        return !(ezPlayer == null || callback == null) && ezPlayer.startLocalRecord(callback);
    }

    @Override
    public boolean startLocalRecordWithFile(String  filePath) {
        // TextUtils.isEmpty rejects both null and empty paths.
        return !(ezPlayer == null || TextUtils.isEmpty(filePath)) && ezPlayer.startLocalRecordWithFile(filePath);
    }

    @Override
    public boolean stopLocalRecord() {
        return !(ezPlayer == null) && ezPlayer.stopLocalRecord();
    }

    @Override
    public Bitmap capturePicture() {
        return ezPlayer == null ? null : ezPlayer.capturePicture();
    }

    @Override
    public boolean openSound() {
        return !(ezPlayer == null) && ezPlayer.openSound();
    }

    @Override
    public boolean closeSound() {
        return !(ezPlayer == null) && ezPlayer.closeSound();
    }

    @Override
    public long getStreamFlow() {
        // Gives 0 once released, so a released player reads as zero traffic.
        return ezPlayer == null ? 0 : ezPlayer.getStreamFlow();
    }

    @Override
    public Calendar getOSDTime() {
        return ezPlayer == null ? null : ezPlayer.getOSDTime();
    }

    @Override
    public void setDisplayRegion(boolean isFullScreen, CustomRect srcRect, CustomRect DisplayRect) {
        if(ezPlayer!=null) {
            ezPlayer.setDisplayRegion(isFullScreen, srcRect, DisplayRect);
        }
    }

    @Override
    public void releasePlayer() {
        if(ezPlayer!=null){
            // Guards the singleton lookup; the field below is cleared whether or not the SDK
            // release ran.
            if (EZOpenSDK.getInstance()!=null){
                EZOpenSDK.getInstance().releasePlayer(ezPlayer);
            }
            // Clearing makes a second releasePlayer a no-op and keeps other methods from touching
            // a released EZPlayer.
            ezPlayer=null;
        }
    }

    @Override
    public void getLeaveMessageData(EZLeaveMessage ezLeaveMessage, EZOpenSDKListener.EZLeaveMessageFlowCallback callBack) {
        if(ezPlayer!=null){
            // Arguments are forwarded without null checks, unlike the playback methods.
            ezPlayer.getLeaveMessageData(ezLeaveMessage,callBack);
        }
    }

    @Override
    public void setLeaveMessageFlowCallback(EZOpenSDKListener.EZLeaveMessageFlowCallback callback) {
        if(ezPlayer!=null){
            ezPlayer.setLeaveMessageFlowCallback(callback);
        }
    }
}
