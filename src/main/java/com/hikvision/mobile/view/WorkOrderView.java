/*
 * Contract for work-order screens: lists of DX_WorkOrderInfo orders, a single order, and an empty
 * state.
 */
package com.hikvision.mobile.view;

import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;

import java.util.List;

public interface WorkOrderView {

    /**
     * The status and submit methods each pair a loading flag with either a message or a result
     * list, so one call updates both.
     */
    void showStatus(boolean isStatusLoading, String message);

    void showStatuses(boolean isStatusLoading,
                      List<DX_WorkOrderInfo> listStatuses);

    void showResult(boolean isSubmitLoading, String message);

    void showOrderResults(boolean isSubmitLoading,
                          List<DX_WorkOrderInfo> listOrderResults);

    void showOrder(DX_WorkOrderInfo order);

    void showEmpty();

    void hideEmpty();

    void showOrders(List<DX_WorkOrderInfo> listWorkOrders);
}
