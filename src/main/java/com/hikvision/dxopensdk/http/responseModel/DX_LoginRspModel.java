package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.dxopensdk.model.DX_LoginInfo;

/**
 * Login response params carrying both the login info and the account info.
 */
public class DX_LoginRspModel {
    public DX_LoginInfo loginInfo;
    public DX_AccountInfo userInfo;
}
