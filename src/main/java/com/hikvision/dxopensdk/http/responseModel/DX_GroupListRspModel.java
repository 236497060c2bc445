package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_GroupInfo;

import java.util.List;

/**
 * Response params carrying a list of groups under groupList.
 */
public class DX_GroupListRspModel {
    public List<DX_GroupInfo> groupList;
}
