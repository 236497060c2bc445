package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_LiveInfo;

import java.util.List;

/**
 * Response params carrying a list of live streams under liveList.
 */
public class DX_LiveListRspModel {
    public List<DX_LiveInfo> liveList;
}
