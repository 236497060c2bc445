package com.hikvision.dxopensdk.http.responseModel;

/**
 * Response params carrying a single camera picture URL string.
 */
public class DX_CameraPicUrlRspModel {
    public String picUrl;
}
