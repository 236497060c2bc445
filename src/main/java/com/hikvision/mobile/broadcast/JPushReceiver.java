/*
 * Handles push broadcasts from JPush: the JSON in the EXTRA_EXTRA extra is parsed into a
 * JPushMsgContent, and its msgType decides the reaction. When a notification is opened, types 1, 3
 * and 4 each start a detail activity in a new task, and type 4 reparses the raw JSON for its work
 * order. When a notification arrives, only type 1 is re-broadcast as JPUSH_HAS_NEW_MSG. Broadcasts
 * without an intent, extras or usable content have no effect.
 */
package com.hikvision.mobile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;
import com.hikvision.mobile.bean.JPushMsgContent;
import com.hikvision.mobile.bean.JPushNotification;
import com.hikvision.mobile.view.impl.AlarmMsgDetailActivity;
import com.hikvision.mobile.view.impl.NoticeDetailActivity;
import com.hikvision.mobile.view.impl.WorkOrderDetailActivity;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Returns null when the extra is missing or empty; otherwise Gson maps the whole JSON onto
     * JPushNotification and only its msgInfo is kept. Malformed JSON makes Gson throw, and nothing
     * here catches it.
     */
    private JPushMsgContent parseMsgContent(Bundle bundle) {
        JPushMsgContent msgContent = null;
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extra == null || extra.length() == 0) {
            return null;
        }
        Gson gson = new Gson();
        JPushNotification jPushNotification = gson.fromJson(extra, JPushNotification.class);
        // msgInfo is null when the JSON has no such member, which onReceive treats like a missing
        // extra.
        msgContent = jPushNotification.msgInfo;
        return msgContent;
    }

    /**
     * The work order a work-order push carries as its msgContent.
     */
    private DX_WorkOrderInfo parseWorkOrder(Bundle bundle) {
        // The same extra is read again as a JSON tree so that msgInfo.msgContent can be bound to
        // DX_WorkOrderInfo; it runs only after parseMsgContent has succeeded on this bundle.
        JsonObject msgInfo = new JsonParser().parse(bundle.getString(JPushInterface.EXTRA_EXTRA))
                .getAsJsonObject().getAsJsonObject("msgInfo");
        return new Gson().fromJson(msgInfo.get("msgContent"), DX_WorkOrderInfo.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Each guard falls through quietly, so a null intent, missing extras or null content end
        // the broadcast with no effect.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            JPushMsgContent msgContent = null;
            if (bundle != null) {
                msgContent = parseMsgContent(bundle);
            }
            if (msgContent != null) {
                int msgType = msgContent.msgType;
                Intent intentOfMessageArrived;
                // The alarm and notice screens get the whole parsed content under the same extra
                // key, the work-order screen the order; other type codes are ignored.
                if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                    // 1 告警，3 公告，4 工单
                    switch (msgType) {
                        case 1:
                            intentOfMessageArrived = new Intent(context, AlarmMsgDetailActivity.class);
                            intentOfMessageArrived.putExtra("intent_key_notification_content", msgContent);
                            // An activity started from a receiver's Context needs
                            // FLAG_ACTIVITY_NEW_TASK, as Android requires whenever the caller is
                            // not an Activity.
                            intentOfMessageArrived.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentOfMessageArrived);
                            break;
                        case 3:
                            intentOfMessageArrived = new Intent(context, NoticeDetailActivity.class);
                            intentOfMessageArrived.putExtra("intent_key_notification_content", msgContent);
                            intentOfMessageArrived.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentOfMessageArrived);
                            break;
                        case 4:
                            intentOfMessageArrived = new Intent(context, WorkOrderDetailActivity.class);
                            // The order is parsed here, and only for type 4, rather than in
                            // parseMsgContent.
                            intentOfMessageArrived.putExtra("intent_key_work_order_info", parseWorkOrder(bundle));
                            intentOfMessageArrived.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentOfMessageArrived);
                            break;
                    }

                } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                    //send broadcast when get extra
                    Intent intentHasMessageArrived = new Intent("JPUSH_HAS_NEW_MSG");
                    // Only type 1 is re-broadcast on arrival, with the type in the extra; for
                    // other types the intent is built but nothing is sent.
                    if (msgType == 1) {
                        intentHasMessageArrived.putExtra("intent_key_notification_type", msgType);
                        context.sendBroadcast(intentHasMessageArrived);
                    }
                }
            }
        }
    }
}
