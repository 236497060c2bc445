package com.hikvision.dxopensdk.http.responseModel;

/**
 * Response envelope that DX_JsonCallBack parses, with a status, a description and typed params.
 */
public class DX_BaseRspModel<T> {
    public T params;
    public int status;
    public String description;
}
