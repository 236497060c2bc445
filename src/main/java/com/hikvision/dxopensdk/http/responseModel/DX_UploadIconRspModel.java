package com.hikvision.dxopensdk.http.responseModel;

/**
 * Response params carrying a single userIcon string after an upload.
 */
public class DX_UploadIconRspModel {
    public String userIcon;
}
