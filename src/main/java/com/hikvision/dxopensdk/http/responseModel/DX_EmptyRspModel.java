package com.hikvision.dxopensdk.http.responseModel;

/**
 * Declares no fields, so Gson keeps no data when parsing into it.
 */
public class DX_EmptyRspModel {
}
