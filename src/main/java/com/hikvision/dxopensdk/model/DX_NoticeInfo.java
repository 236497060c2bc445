package com.hikvision.dxopensdk.model;

/**
 * @title smartEye公告实体
 */

public class DX_NoticeInfo {

    /**
     * 公告id
     */
    public String noticeId;

    /**
     * 公告标题
     */
    public String title;

    /**
     * 公告描述
     */
    public String contentHead;

    /**
     * 公告图片url
     */
    public String picUrl;

    /**
     * 详情url
     */
    public String detailUrl;

    /**
     * 公告创建时间
     */
    public String createTime;
}
