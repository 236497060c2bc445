package com.hikvision.dxopensdk.model;

/**
 * @title 直播分类实体类
 */
public class DX_LiveClassInfo {

	/**
	 * 分类id
	 */
	public Integer classId;
	/**
	 * 分类名称
	 */
	public String className;
	/**
	 * 分类描述
	 */
	public String remark;
}
