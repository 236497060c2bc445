package com.hikvision.dxopensdk.model;

/**
 * @title 通用用户登录信息类
 */
public class DX_LoginInfo {

	/**
	 * 用户进入系统的标识,退出系统时使用
	 */
	public String sessionId;
	
	/**
	 * 用户口令,登录敏感信息访问时提供
	 */
	public String accessToken;
	
	/**
	 * 令牌有效期
	 */
	public String lifeTime;
}
