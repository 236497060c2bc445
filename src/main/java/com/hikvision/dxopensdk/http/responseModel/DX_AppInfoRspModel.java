/*
 * Response params carrying one application info object under appInfo.
 */
package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_AppInfo;

public class DX_AppInfoRspModel {
    public DX_AppInfo appInfo;
}
