/*
 * Declares the work-order screen operations: showing an order and its status, a loading indicator,
 * enabling, an edit check and a selected index.
 */
package com.hikvision.mobile.presenter;

import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;

public interface WorkOrderPresenter {

    /** 展示工单 */
    void showWorkOrder(DX_WorkOrderInfo dxWorkOrderInfo);

    /** 显示加载 */
    void showLoading(boolean show);

    /** 判断是否可编辑 */
    boolean isEditable();

    /** 展示状态 */
    void showStatus(int status);

    /** 展示界面 */
    void setEnabled(boolean enabled);

    /** 设置选择索引 */
    void setSelectedIndex(int position);
}
