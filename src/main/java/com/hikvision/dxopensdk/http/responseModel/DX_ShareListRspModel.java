package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_ShareInfo;

import java.util.List;

/**
 * Response params carrying a list of shares under shareList.
 */
public class DX_ShareListRspModel {
    public List<DX_ShareInfo> shareList;
}
