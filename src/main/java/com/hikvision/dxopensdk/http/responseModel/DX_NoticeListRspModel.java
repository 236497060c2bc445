package com.hikvision.dxopensdk.http.responseModel;

import com.hikvision.dxopensdk.model.DX_NoticeInfo;

import java.util.List;

/**
 * Response params carrying a list of notices under noticeList.
 */
public class DX_NoticeListRspModel {
    public List<DX_NoticeInfo> noticeList;
}
