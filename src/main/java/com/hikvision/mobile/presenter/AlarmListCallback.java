/*
 * Declares the alarm-list callbacks: each passes the current alarm list, together with a current
 * index and automatic flag, the selected indexes, or failure and read-operation flags.
 */
package com.hikvision.mobile.presenter;

import com.hikvision.mobile.bean.AlarmMessage;

import java.util.List;

/** 告警列表回调接口 */
public interface AlarmListCallback {

    void onAlarmsLoaded(List<AlarmMessage> alarmMessages, int currentIndex, boolean isAutomatically);

    void onAlarmsDeleted(List<AlarmMessage> alarmMessages, List<Integer> selectedIndexes);

    void onAlarmsUpdated(List<AlarmMessage> alarmMessages, boolean hasFailures, boolean isReadOperation);

    void onAlarmsMarked(List<AlarmMessage> alarmMessages, List<Integer> selectedIndexes);

    void onAlarmsRead(List<AlarmMessage> alarmMessages, boolean hasFailures, boolean isReadOperation);

}
