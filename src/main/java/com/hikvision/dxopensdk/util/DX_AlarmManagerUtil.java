/*
 * Starts and stops the repeating alarm that launches DX_KeepLifeService. Both methods build an
 * identical PendingIntent with ACTION, this app's package and request code 0. That lets
 * cancelAlarm match the alarm that startAlarm registered.
 */
package com.hikvision.dxopensdk.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hikvision.dxopensdk.service.DX_KeepLifeService;

/**
 * @Description AlarmManager起停工具类
 */
public class DX_AlarmManagerUtil {

    private static final String TAG = "DX_AlarmManagerUtil";

    /**
     * 停止AlarmManager
     * @param context
     */
    public static void cancelAlarm(Context context){
        Log.i(TAG, "cancelAlarm...");
        Intent intent = new Intent(DX_KeepLifeService.ACTION);
        // Restricting the intent to this package makes it resolve only to this app's service.
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 开启AlarmManager
     * @param context
     */
    public static void startAlarm(Context context){
        //cancelAlarm一次，保证唯一的定时器
        cancelAlarm(context);
        Log.i(TAG, "startAlarm...");
        Intent intent = new Intent(DX_KeepLifeService.ACTION);
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first run fires one interval from now (240 s), then repeats every 240 s. RTC_WAKEUP
        // wakes the device for each run.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + DX_KeepLifeService.INTERVAL_TIME, DX_KeepLifeService.INTERVAL_TIME, pendingIntent);
    }
}
