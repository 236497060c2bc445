/*
 * Request fields for changing an existing share, found by shareId, with its cameras and friends.
 */
package com.hikvision.dxopensdk.http.requestModel;

import com.hikvision.dxopensdk.model.DX_CameraShareInfo;

import java.util.List;

public class DX_ModShareInfoReqModel {
    public int shareId;
    public String description;
    public String friendIdList;
    public List<DX_CameraShareInfo> shareCameraJson;
}
