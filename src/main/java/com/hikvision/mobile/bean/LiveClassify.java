/*
 * Caches the live-video class list in one process-wide instance. The data is null until setData is
 * called, so readers must check for null before using it.
 */
package com.hikvision.mobile.bean;

import com.hikvision.dxopensdk.model.DX_LiveClassInfo;

import java.util.List;

/**
 * The live-video classes loaded by the live page, shared with the screens that let the user pick
 * a class.
 */
public class LiveClassify {

    private static LiveClassify instance = null;

    /**
     * 直播分类，未加载时为 null
     */
    private List<DX_LiveClassInfo> data;

    private LiveClassify() {
    }

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public static synchronized LiveClassify getInstance() {
        if (instance == null) {
            instance = new LiveClassify();
        }
        return instance;
    }

    public List<DX_LiveClassInfo> getData() {
        return data;
    }

    /**
     * Keeps the given reference; passing null clears the cache.
     */
    public void setData(List<DX_LiveClassInfo> data) {
        this.data = data;
    }
}
