package com.hikvision.dxopensdk.http.responseModel;

/**
 * Response params carrying a camera type code, plus the three type codes it is compared against.
 */
public class DX_CameraTypeRspModel {
    public int type;

    public static int CAMERA_TYPE_OTHER = 0;
    public static int CAMERA_TYPE_HIK = 1;
    public static int CAMERA_TYPE_DAHUA = 2;

}
