package com.hikvision.dxopensdk.model;

/**
 * @title 分类管理实体类
 */
public class DX_GroupInfo {

	/**
	 * 组Id
	 */
	public String groupId;
	/**
	 * 组名称
	 */
	public String groupName;
	/**
	 * 父组Id
	 */
	public String parentId;
}
