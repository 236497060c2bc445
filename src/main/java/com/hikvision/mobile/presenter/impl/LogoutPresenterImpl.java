/*
 * Logs the current account out through the SDK, using the MAC stored in preferences. On success it
 * wipes local session data. It removes the saved password and login flag preferences, clears the
 * in-memory friend list and unread alarm data, stops push and cancels the alarm, and then the view
 * shows its tip. A server error shows the server message, and onFailed does nothing.
 */
package com.hikvision.mobile.presenter.impl;

import android.content.Context;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.util.DX_AlarmManagerUtil;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.FriendListSingle;
import com.hikvision.mobile.bean.UnReadAndLoadedMsg;
import com.hikvision.mobile.presenter.RefreshCallback;
import com.hikvision.mobile.util.NetUtil;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.view.TipView;
import com.hikvision.mobile.view.impl.UserCenterFragment;

public class LogoutPresenterImpl implements RefreshCallback {
	
    private TipView logoutView;
    
    public LogoutPresenterImpl(TipView logoutView) {
        this.logoutView = logoutView;
    }

    @Override
    public void onRefresh() {
        // Falls back to an empty string when no MAC has been saved, and the logout still goes
        // ahead.
        String mac = (String) PrefsUtil.getPreference("Mac", "");
        // The cast assumes the view is a UserCenterFragment attached to an activity when the
        // logout starts.
        final Context appContext = (((UserCenterFragment) logoutView).getActivity()).getApplicationContext();
        // The application context is taken before the request, so the callbacks below use it and
        // not the fragment's activity.
        DXOpenSDK.getInstance().logout(mac, new DxCallBackAdapter() {

            @Override
            public void onFailed() {

            }

            @Override
            public void handleSuccess(int code, Object object) {
                // Local cleanup runs only after the server accepts the logout; on error or failure
                // the stored password and data remain.
                PrefsUtil.removePreference("Password");
                PrefsUtil.removePreference("NOT_LOGIN");
                // The friend list kept for picking share friends and the loaded unread alarms
                // are this account's.
                FriendListSingle.getInstance().clear();
                UnReadAndLoadedMsg.getInstance().clearData();
                NetUtil.stopPush(appContext);
                DX_AlarmManagerUtil.cancelAlarm(appContext);
                // showTip comes last, after all local state has been cleared.
                logoutView.showTip();
            }

            @Override
            public void handleError(int code, String msg) {
                logoutView.showText("退出登录失败！" + msg);
            }
        });
    }

}
