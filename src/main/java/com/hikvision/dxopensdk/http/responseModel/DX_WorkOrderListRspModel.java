package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;

import java.util.List;

/**
 * Response params carrying a list of work orders under workOrderList.
 */
public class DX_WorkOrderListRspModel {
    public List<DX_WorkOrderInfo> workOrderList;
}
