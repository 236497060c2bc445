/*
 * Response params carrying one account info object under userInfo.
 */
package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_AccountInfo;

public class DX_AccountInfoRspModel {
    public DX_AccountInfo userInfo;
}
