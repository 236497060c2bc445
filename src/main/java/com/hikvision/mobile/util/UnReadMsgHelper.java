/*
 * Asks DXOpenSDK for the unread alarm count and reports the result asynchronously. On success the
 * count is stored in the UnReadAndLoadedMsg singleton and message 5 is sent to handler. An error
 * string is shown as a toast, and onFailed does nothing.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.os.Handler;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_UnReadAlarmRspModel;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UnReadAndLoadedMsg;

public class UnReadMsgHelper {

    // 获取未读消息数，成功后通知handler
    public static void fetchUnReadCount(final Context ctx, final Handler handler) {
        DXOpenSDK.getInstance().getUnReadAlarmCount(null, new DxCallBackAdapter() {

            @Override
            public void onFailed() {
            }

            @Override
            public void handleSuccess(int action, Object result) {
                DX_UnReadAlarmRspModel unReadAlarmRspModel = (DX_UnReadAlarmRspModel) result;
                // The count is stored before the message is sent, so the handler can read the new
                // value when the message arrives.
                UnReadAndLoadedMsg.getInstance().setUnReadNum(unReadAlarmRspModel.unReadCount);
                handler.sendEmptyMessage(5);
            }

            @Override
            public void handleError(int action, String errMsg) {
                ToastUtil.showToast(ctx, "获取未读消息信息失败: " + errMsg);
            }

        });
    }

}
