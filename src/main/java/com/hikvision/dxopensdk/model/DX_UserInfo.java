package com.hikvision.dxopensdk.model;

/**
 * @title 搜索用户实体类
 */
public class DX_UserInfo {
	
	/**
	 * 用户标识
	 */
	public Integer userId;
	/**
	 * 用户头像
	 */
	public String userIcon;
	
	/**
	 * 用户昵称
	 */
	public String userName;
	
	/**
	 * 用户手机号
	 */
	public String phoneNo;
	
	/**
	 * 是否为好友(false:不是好友   true:是好友)
	 */
	public boolean isFriend;
}
