package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_FriendInfo;

import java.util.List;

/**
 * Response params carrying a list of friends under friendList.
 */
public class DX_FriendListRspModel {
    public List<DX_FriendInfo> friendList;
}
