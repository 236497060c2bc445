/*
 * Registration request fields: phone number, password and validation code.
 */
package com.hikvision.dxopensdk.http.requestModel;

public class DX_RegisterReqModel {
    public String phoneNo;
    public String password;
    public String validateCode;
}
