package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;

/**
 * Response params carrying one work order under workOrder.
 */
public class DX_WorkOrderRspModel {
    public DX_WorkOrderInfo workOrder;
}
