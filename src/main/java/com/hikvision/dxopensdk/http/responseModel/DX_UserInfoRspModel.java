package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_UserInfo;

/**
 * Response params carrying one user info object under userInfo.
 */
public class DX_UserInfoRspModel {
   public DX_UserInfo userInfo;
}
