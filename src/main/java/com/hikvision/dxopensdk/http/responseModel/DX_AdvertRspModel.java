/*
 * Response params carrying one advert info object under advertMap.
 */
package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_AdvertInfo;

public class DX_AdvertRspModel {
    public DX_AdvertInfo advertMap;
}
