/*
 * Background service that, each time it is started, asks the server to keep the cached login
 * session alive. DX_AlarmManagerUtil schedules the start intent with ACTION every INTERVAL_TIME
 * milliseconds. Each start runs keepLife, which skips the request when there is no network or no
 * sessionId in DX_Cache. Otherwise it sends DX_HttpUtil.keepLife and only logs the outcome.
 */
package com.hikvision.dxopensdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hikvision.dxopensdk.http.DX_HttpUtil;
import com.hikvision.dxopensdk.http.callback.DX_JsonCallBack;
import com.hikvision.dxopensdk.http.responseModel.DX_BaseRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_EmptyRspModel;
import com.hikvision.dxopensdk.util.DX_Cache;
import com.hikvision.util.DateUtil;
import com.hikvision.util.NetworkUtil;

/**
 * @Description 保活服务，重连sessionId
 */
public class DX_KeepLifeService extends Service {
    private static final String TAG = "DX_KeepLifeService";
    /**
     * 保活服务的Action
     */
    public static final String ACTION = "com.android.hikvision.keeplife.CHECK";

    /**
     * 定时器周期 240s
     */
    public static final int INTERVAL_TIME = 240000;

    /**
     * 重连sessionId
     */
    private void keepLife(){

        if (!NetworkUtil.isConnected(this)){
            Log.e(TAG, "\u672a\u8fde\u63a5\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
            return;
        }

        String sessionId = DX_Cache.getInstance().sessionId;
        // A null or empty sessionId means no login has stored one, so there is no session to keep
        // alive.
        if (sessionId == null || "".equals(sessionId)){
            Log.e(TAG, "sessionId\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
            return;
        }
        // The TypeToken makes the callback parse the reply as a base response wrapping an empty
        // model, since only success or failure matters here.
        DX_HttpUtil.getInstance().keepLife(sessionId, new DX_JsonCallBack<DX_EmptyRspModel>(
                new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>(){}.getType()){

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                Log.e(TAG, "keepLife onFail:" + errorCode + "---" + message);
            }

            @Override
            public void onSuccess(DX_EmptyRspModel rspModel) {
                super.onSuccess(rspModel);
                Log.i(TAG,"keepLife onSuccess!");
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding is refused.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "keepLife:" + DateUtil.format(System.currentTimeMillis(), "HH:mm:ss"));
        keepLife();
        // Returns Service's default restart mode; the service is not stopped after sending the
        // request.
        return super.onStartCommand(intent, flags, startId);
    }
}
