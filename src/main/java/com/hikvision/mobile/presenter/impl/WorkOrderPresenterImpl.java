/*
 * Keeps two paged lists of work orders, pending (tab 0) and finished (tab 1), fetched from the SDK
 * 20 at a time and shown through the work order view. showLoading fetches pending orders and
 * setEnabled fetches finished ones. A refresh replaces the list, and a load-more appends, using
 * the last order's updateTime as the paging cursor. currentTab decides which list isEditable and
 * setSelectedIndex read. Switching tabs fetches only when that tab's list is empty.
 */
package com.hikvision.mobile.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_WorkOrderListRspModel;
import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.base.MainApplication;
import com.hikvision.mobile.presenter.WorkOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderPresenterImpl implements WorkOrderPresenter {

    /**
     * Application context, used only to read string resources inside callbacks.
     */
    private Context context;
    /**
     * 0 for pending, 1 for finished; it starts at 0, so showStatus(0) on a new presenter returns
     * at once without loading.
     */
    private int currentTab;
    private List<DX_WorkOrderInfo> pendingOrders;
    private List<DX_WorkOrderInfo> finishedOrders;
    /**
     * Both flags start true, so a load-more is allowed before the first reply; each successful
     * fetch sets one from the page size.
     */
    private boolean hasMoreFinished = true;
    private boolean hasMorePending = true;
    private com.hikvision.mobile.view.WorkOrderView workOrderView;

    public WorkOrderPresenterImpl(com.hikvision.mobile.view.WorkOrderView workOrderView) {
        this.workOrderView = workOrderView;
        this.context = MainApplication.getInstance();
        initLists();
    }

    private void initLists() {
        currentTab = 0;
        pendingOrders = new ArrayList<DX_WorkOrderInfo>();
        finishedOrders = new ArrayList<DX_WorkOrderInfo>();
    }

    private void showPending() {
        currentTab = 0;
        // Only an empty list triggers a load, so returning to a tab that already has data does not
        // fetch again.
        if (pendingOrders.size() == 0) {
            showLoading(true);
        }
        workOrderView.showEmpty();

    }

    private void showFinished() {
        currentTab = 1;
        if (finishedOrders.size() == 0) {
            setEnabled(true);
        }
        workOrderView.hideEmpty();
    }

    @Override
    public void showStatus(int status) {
        if (currentTab == status) {
            return;
        }
        // Any status other than 1 is treated as pending.
        if (status == 1) {
            showFinished();
        } else {
            showPending();
        }
    }


    @Override
    public void showWorkOrder(DX_WorkOrderInfo info) {
        // Matches on orderId; intValue is compared because == on two Integer objects compares
        // references. A REFUSE order is removed and any other status replaces the entry in place.
        // An unmatched order changes nothing, but the list is still shown again.
        if (info != null) {
            for (int i = 0; i < pendingOrders.size(); i++) {
                if (info.orderId.intValue() == pendingOrders.get(i).orderId.intValue()) {
                    if (info.orderStatus.intValue() == DX_WorkOrderInfo.DX_WorkOrderStatus.REFUSE.getId()) {
                        pendingOrders.remove(i);
                    } else {
                        pendingOrders.set(i, info);
                    }
                    // Stops at the first match, so the index shift after remove cannot skip an
                    // entry.
                    break;
                }
            }
            workOrderView.showOrders(pendingOrders);
        }
    }

    @Override
    public void showLoading(final boolean refresh) {
        Long time = null;
        // Example: a load-more with 20 pending orders sends the 20th order's updateTime as the
        // cursor; a refresh or an empty list sends null and gets the first page.
        if (!refresh && pendingOrders != null && pendingOrders.size() > 0) {
            time = pendingOrders.get(pendingOrders.size() - 1).updateTime;
        }
        DXOpenSDK.getInstance().getWorkOrderList(0, time, 20, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                workOrderView.showResult(refresh, "网络连接失败");
            }

            @Override
            public void handleSuccess(int code, Object object) {
                DX_WorkOrderListRspModel models = (DX_WorkOrderListRspModel) object;
                if (models == null || models.workOrderList == null) {
                    workOrderView.showResult(refresh, context.getString(R.string.get_data_error));
                } else {
                    if (refresh) {
                        // A refresh replaces the list with the response's own list object, so
                        // later appends go into that object.
                        pendingOrders = models.workOrderList;
                    } else {
                        pendingOrders.addAll(models.workOrderList);
                    }

                    // Example: a full page of 20 keeps hasMorePending true, while a page of 7 sets
                    // it false, and isEditable on this tab then returns false.
                    if (models.workOrderList.size() < 20) {
                        hasMorePending = false;
                    } else {
                        hasMorePending = true;
                    }
                    workOrderView.showOrderResults(refresh, pendingOrders);
                }
            }

            @Override
            public void handleError(int code, String message) {
                // A non-empty message is followed by the code in parentheses; with no message and
                // code 500 the text is just "(500)".
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(message)) {
                    sb.append(message);
                }
                sb.append("(" + code + ")");
                workOrderView.showResult(refresh, sb.toString());
            }
        });
    }

    @Override
    public boolean isEditable() {
        if (currentTab == 1) {
            return hasMoreFinished;
        } else {
            return hasMorePending;
        }

    }

    @Override
    public void setSelectedIndex(int id) {
        if (currentTab == 1) {
            // An id at or past the end of the current tab's list is ignored.
            if (finishedOrders != null && id < finishedOrders.size()) {
                workOrderView.showOrder(finishedOrders.get(id));
            }
        } else {
            if (pendingOrders != null && id < pendingOrders.size()) {
                workOrderView.showOrder(pendingOrders.get(id));
            }
        }

    }

    @Override
    public void setEnabled(final boolean refresh) {
        Long time = null;
        if (!refresh && finishedOrders != null && finishedOrders.size() > 0) {
            time = finishedOrders.get(finishedOrders.size() - 1).updateTime;
        }
        DXOpenSDK.getInstance().getWorkOrderList(1, time, 20, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                workOrderView.showStatus(refresh, "网络连接失败");
            }

            @Override
            public void handleSuccess(int code, Object object) {
                DX_WorkOrderListRspModel models = (DX_WorkOrderListRspModel) object;
                if (models == null || models.workOrderList == null) {
                    workOrderView.showStatus(refresh, context.getString(R.string.get_data_error));
                } else {
                    if (refresh) {
                        finishedOrders = models.workOrderList;
                    } else {
                        finishedOrders.addAll(models.workOrderList);
                    }

                    if (models.workOrderList.size() < 20) {
                        hasMoreFinished = false;
                    } else {
                        hasMoreFinished = true;
                    }
                    workOrderView.showStatuses(refresh, finishedOrders);
                }
            }

            @Override
            public void handleError(int code, String message) {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(message)) {
                    sb.append(message);
                }
                sb.append("(" + code + ")");
                workOrderView.showStatus(refresh, sb.toString());
            }
        });
    }
}
