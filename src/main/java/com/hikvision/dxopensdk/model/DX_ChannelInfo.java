package com.hikvision.dxopensdk.model;

/**
 * @title 设备通道实体
 */
public class DX_ChannelInfo {
	
	/**
	 * 设备通道号
	 */
	public int channelId;
	
	/**
	 * 设备通道名称
	 */
	public String channelName;
	
}
