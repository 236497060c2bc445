/*
 * Runs the message center's two lists (alarms and notices) by paging them from DXOpenSDK into a
 * list that the caller owns and then shows. It also marks alarms read one at a time or in batches,
 * and deletes alarms in batches. Every method changes that shared list in place, often inside an
 * asynchronous SDK callback. Each step reports back through the BaseView. The UnReadAndLoadedMsg
 * singleton's unread counter is raised for each unread alarm loaded and lowered for each alarm
 * read or deleted, so it follows the list. The paging fields below are shared by the alarm loader
 * and the notice loader, and each load resets them.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_AlarmListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_NoticeListRspModel;
import com.hikvision.dxopensdk.model.DX_AlarmInfo;
import com.hikvision.dxopensdk.model.DX_NoticeInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.AlarmMessage;
import com.hikvision.mobile.bean.UnReadAndLoadedMsg;
import com.hikvision.mobile.presenter.AlarmListCallback;
import com.hikvision.mobile.util.AlarmPicLoader;
import com.hikvision.mobile.util.ResultListener;
import com.hikvision.mobile.util.UnReadMsgHelper;
import com.hikvision.mobile.view.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息中心Presenter
 */

public class AlarmPresenterImpl implements AlarmListCallback {

    /**
     * Every result and error goes back to this view, mostly from inside SDK callbacks.
     */
    private BaseView view;
    /**
     * Holds the list size at the start of the latest load; it picks the page size and the cursor
     * for the request.
     */
    private int loadedCount = 0;
    /**
     * Set again on every load to 20 or 50; the starting value of 10 is always replaced before a
     * request.
     */
    private int pageSize = 10;
    /**
     * Reset to true when each list load starts and set to false when a page comes back with no
     * items.
     */
    private boolean hasMore = true;


    public AlarmPresenterImpl(BaseView view) {
        this.view = view;
    }

    /**
     * 点击已读，点击公告
     */
    @Override
    public void onAlarmsLoaded(List<AlarmMessage> infoList, int position, boolean isAlarm) {


        // A null list does nothing; position must be a valid index into infoList or get() throws.
        if (infoList != null) {
            final int status = infoList.get(position).isRead;
            final String id = infoList.get(position).id;

            if (isAlarm) {
                // Only unread alarms (isRead 0) send a read request; an alarm that is already read
                // skips straight to showErrorCode.
                if (status == 0) {
                    DXOpenSDK.getInstance().readAlarm(id, new DxCallBackAdapter(){
                        @Override
                        public void handleSuccess(int requestCode, Object object) {
                        }

                        @Override
                        public void handleError(int requestCode, String errorMsg) {
                            view.showToast("已读失败: " + errorMsg);
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
                    // The flag and the counter change right after the request is sent, not in
                    // handleSuccess, and handleError leaves them changed.
                    infoList.get(position).isRead = 1;
                    UnReadAndLoadedMsg.getInstance().minUnReadAndLoadedMsgNum();
                }
                // Called for every alarm tap, whether or not a read request was sent.
                view.showErrorCode(position);
            } else {
                String notice = null;
                // getNoticeDetail returns its text directly instead of through a callback, so the
                // result is checked right here; null or empty text shows the failure toast.
                notice = DXOpenSDK.getInstance().getNoticeDetail(id);
                if (notice != null && notice.length() != 0) {
                    view.showMessage(notice);
                } else {
                    view.showToast("获取公告信息失败");
                }
            }
        }
    }

    /**
     * 批量已读
     */
    @Override
    public void onAlarmsDeleted(final List<AlarmMessage> infoList, final List<Integer> checkBeforeDel) {

        // A null list, or a null or empty selection, returns without doing anything.
        if (infoList != null && checkBeforeDel != null && checkBeforeDel.size() != 0) {
            ArrayList<String> delList = new ArrayList<String>();
            int alarmNUmsBeforeDel = 0;

            // Only selected alarms that are still unread are counted and sent; for example,
            // selecting positions 1, 3 and 4 with 3 already read gives a count of 2 and sends the
            // ids of 1 and 4.
            for (int pos : checkBeforeDel) {
                if (infoList.get(pos).isRead == 0) {
                    alarmNUmsBeforeDel++;
                    infoList.get(pos).isRead = 1;
                    delList.add(infoList.get(pos).id);
                }
            }

            StringBuilder sb = new StringBuilder();
            int len = delList.size();

            // len counts down, so a comma follows every id but the last; ids "7" and "9" give
            // "7,9", and a single id gives no comma.
            for (String id : delList) {
                len--;
                sb.append(id);
                if (len > 0) {
                    sb.append(",");
                }
            }

            final int count = alarmNUmsBeforeDel;
            final String alramIds = sb.toString();

            // When every selected alarm is already read, no request is made and the view just
            // refreshes.
            if (alarmNUmsBeforeDel == 0) {
                view.showLoading();
                view.setLoading(true);
            } else {
                DXOpenSDK.getInstance().readAlarm(alramIds, new DxCallBackAdapter(){
                    @Override
                    public void handleSuccess(int requestCode, Object object) {
                        // After the server confirms, the unread count is fetched again and the
                        // local counter drops by count; if minUnReadAndLoadedMsgNum reports false,
                        // only a toast is shown and the view is not refreshed.
                        UnReadMsgHelper.fetchUnReadCount(view.getContext(), view.getHandler());
                        if (UnReadAndLoadedMsg.getInstance().minUnReadAndLoadedMsgNum(count)) {

                            // Sets isRead on every selected position, including the ones that were
                            // already read.
                            for (int pos : checkBeforeDel) {
                                infoList.get(pos).isRead = 1;
                            }

                            view.showLoading();
                            view.setLoading(true);
                        } else {
                            view.showToast("批量已读异常");
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void handleError(int requestCode, String errorMsg) {
                        view.showToast("批量已读失败: " + errorMsg);
                    }
                });
            }
        }
    }

    /**
     * 消息列表刷新
     */

    @Override
    public void onAlarmsUpdated(final List<AlarmMessage> infoList, final boolean update, final boolean isAlarm) {

        hasMore = true;
        if (infoList == null) {
            // With no list there is nothing to page from, so only setButtons runs and no request
            // is sent.
            view.setButtons(update, isAlarm);
        } else {
            loadedCount = infoList.size();
            Integer startId = null;

            // A refresh starts from the beginning (startId stays null) and sizes the page to what
            // was loaded: 63 items loaded asks for 50, while 35 or 0 asks for 20.
            if (update) {
                if (loadedCount == 0) {
                    pageSize = 20;
                } else if (loadedCount > 50) {
                    pageSize = 50;
                } else {
                    pageSize = 20;
                }
                // The server unread count is fetched again only on refresh, not on load-more.
                UnReadMsgHelper.fetchUnReadCount(view.getContext(), view.getHandler());
            } else {
                if (loadedCount > 0) {
                    // Load-more uses the last loaded item's id, parsed as an int, as the cursor; a
                    // last id of "1057" sends startId 1057, and an id that is not a number throws
                    // NumberFormatException before any request.
                    startId = Integer.parseInt(infoList.get(loadedCount - 1).id);
                }
                pageSize = 20;
            }

            DXOpenSDK.getInstance().getAlarmList(2, null, startId, pageSize,
                    new DxCallBackAdapter(){

                        @Override
                        public void handleSuccess(int requestCode, Object object) {

                            // The list and counter are cleared only once the refresh succeeds, so
                            // a failed refresh keeps the old items on screen; the counter is then
                            // rebuilt from the alarms just loaded.
                            if (update) {
                                infoList.clear();
                                UnReadAndLoadedMsg.getInstance().clearData();
                            }

                            List<DX_AlarmInfo> tempDXAlarmInfoList;
                            DX_AlarmInfo tempInfo;
                            tempDXAlarmInfoList = ((DX_AlarmListRspModel) object).alarmList;
                            // A null alarmList shows a toast but still falls through to
                            // setVisibility.
                            if (tempDXAlarmInfoList == null) {
                                view.showToast("获取数据失败");
                            } else {
                                if (tempDXAlarmInfoList.size() > 0) {
                                    for (DX_AlarmInfo info : tempDXAlarmInfoList) {
                                        tempInfo = info;
                                        // An alarm whose isChecked is 0 counts as unread.
                                        if (tempInfo.isChecked == 0) {
                                            UnReadAndLoadedMsg.getInstance().addUnReadAndLoadedMsgNum();
                                        }

                                        AlarmMessage chatMsg = new AlarmMessage(tempInfo);
                                        infoList.add(chatMsg);
                                        if (tempInfo.isEncrypt == DX_AlarmInfo.ENCRYPT_YES) {
                                            // 加密图片尚无数据时交给加载器处理
                                            if (chatMsg.picData == null || chatMsg.picData.length == 0) {
                                                // The loader gets the message object itself, so it
                                                // can fill in the picture later; the view reloads
                                                // only when the loader reports result 1100.
                                                new AlarmPicLoader(view.getContext(), chatMsg, new ResultListener(){

                                                    @Override
                                                    public void onResult(int result, Object obj) {
                                                        if (result == 1100) {
                                                            view.setLoading(true);
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            // Pictures of alarms that are not encrypted are
                                            // dropped.
                                            chatMsg.picData = null;
                                        }
                                    }
                                } else {
                                    // An empty page means the end of the list has been reached.
                                    hasMore = false;
                                }
                            }
                            // Runs after every successful response, whether the page was full,
                            // empty or null.
                            view.setVisibility(update, isAlarm);
                        }

                        @Override
                        public void onFailed() {
                            // Both failure paths restore the buttons and leave the list untouched.
                            view.setButtons(update, isAlarm);
                        }

                        @Override
                        public void handleError(int requestCode, String errorMsg) {
                            view.showToast(errorMsg);
                            view.setButtons(update, isAlarm);
                        }
                    });
        }
    }

    /**
     * 批量删除
     */

    @Override
    public void onAlarmsMarked(final List<AlarmMessage> infoList, List<Integer> items) {

        if (infoList != null && items != null && items.size() != 0) {
            // Sorts ascending in place, which changes the caller's list; handleSuccess relies on
            // this order when it shifts indexes.
            Collections.sort(items);
            ArrayList<String> delList = new ArrayList<String>();

            for (int pos : items) {
                delList.add(infoList.get(pos).id);
            }
            StringBuilder sb = new StringBuilder();
            int len = delList.size();

            // Appends a comma while more than one id remains, so ids "3", "8" give "3,8".
            for (String id : delList) {
                sb.append(id);
                if (len > 1) {
                    sb.append(",");
                }
                len--;
            }

            final String alarms = sb.toString();
            // hideLoading runs before the request is sent; every callback then calls finishView.
            view.hideLoading();
            DXOpenSDK.getInstance().delAlarm(alarms, new DxCallBackAdapter(){
                @Override
                public void handleSuccess(int requestCode, Object object) {

                    view.finishView();

                    // Each removal shifts later items left by one, so the sorted position is
                    // offset by step; positions [2, 5] remove index 2 and then index 4, which held
                    // the item that was at 5. An unread item lowers the counter before it is
                    // removed.
                    int step = 0;
                    for (int pos : items) {
                        if (infoList.get(pos - step).isRead == 0) {
                            UnReadAndLoadedMsg.getInstance().minUnReadAndLoadedMsgNum();
                        }
                        infoList.remove(pos - step);
                        step++;
                    }
                    // After removal the view reloads, showMessageRes(0) is called, and the server
                    // unread count is fetched again.
                    view.showLoading();
                    view.setLoading(true);
                    view.showMessageRes(0);
                    UnReadMsgHelper.fetchUnReadCount(view.getContext(), view.getHandler());
                }

                @Override
                public void onFailed() {
                    // On failure or error nothing is removed from the list.
                    view.finishView();
                }

                @Override
                public void handleError(int requestCode, String errorMsg) {
                    view.finishView();
                    view.showToast("删除失败: " + errorMsg);
                }
            });

        }
    }

    /**
     * 公告列表刷新
     */
    @Override
    public void onAlarmsRead(final List<AlarmMessage> infoList, final boolean update, final boolean isAlarm) {

        // Pages notices the same way onAlarmsUpdated pages alarms, with the same page size and
        // cursor rules, but it never touches the unread counter or fetches the unread count.
        hasMore = true;
        if (infoList == null) {
            view.setButtons(update, isAlarm);
        } else {
            loadedCount = infoList.size();
            Integer startId = null;

            if (update) {
                if (loadedCount == 0) {
                    pageSize = 20;
                } else if (loadedCount > 50) {
                    pageSize = 50;
                } else {
                    pageSize = 20;
                }
            } else {
                if (loadedCount > 0) {
                    startId = Integer.parseInt(infoList.get(loadedCount - 1).id);
                }
                pageSize = 20;
            }

            //request current page
            DXOpenSDK.getInstance().getNoticeList(startId, pageSize,
                    new DxCallBackAdapter(){

                        @Override
                        public void handleSuccess(int requestCode, Object object) {
                            // The list is cleared only after a successful refresh, so a failed one
                            // keeps the old notices.
                            if (update) {
                                infoList.clear();
                            }

                            List<DX_NoticeInfo> tempDXAlarmInfoList = ((DX_NoticeListRspModel) object).noticeList;

                            if (tempDXAlarmInfoList == null) {
                                view.showToast("获取数据失败");
                            } else {
                                if (tempDXAlarmInfoList.size() > 0) {
                                    for (DX_NoticeInfo info : tempDXAlarmInfoList) {
                                        AlarmMessage temp = new AlarmMessage(info);
                                        infoList.add(temp);
                                    }
                                } else {
                                    // An empty page marks the end of the notice list.
                                    hasMore = false;
                                }
                            }

                            view.setVisibility(update, isAlarm);
                        }

                        @Override
                        public void onFailed() {
                            view.setButtons(update, isAlarm);
                        }

                        @Override
                        public void handleError(int requestCode, String errorMsg) {
                            view.showToast(errorMsg);
                            view.setButtons(update, isAlarm);
                        }
                    });
        }
    }

}
