/*
 * Base response shape with a numeric result code and a message; subclasses add their own payload
 * field.
 */
package com.hikvision.dxopensdk.http.responseModel.detector;

/**
 * @title 开放平台接口返回基础模型
 */

public class DX_BaseEZApiRspModel {

    public int code;

    /**
     * 返回结果描述
     */
    public String msg;

}
