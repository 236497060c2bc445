package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_LiveClassInfo;

import java.util.List;

/**
 * Response params carrying a list of live classes under liveClassList.
 */
public class DX_LiveClassListRspModel {
    public List<DX_LiveClassInfo> liveClassList;
}
