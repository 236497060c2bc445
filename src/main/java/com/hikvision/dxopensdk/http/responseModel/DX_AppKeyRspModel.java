/*
 * Response params carrying a single appKey string.
 */
package com.hikvision.dxopensdk.http.responseModel;

public class DX_AppKeyRspModel {
    public String appKey;
}
