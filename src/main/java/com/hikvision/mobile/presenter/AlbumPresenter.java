/*
 * Declares loading of album images and videos and lookup of the album directory.
 */
package com.hikvision.mobile.presenter;

public interface AlbumPresenter {

    /** 加载列表 */
    void loadImages();

    /** 加载视频列表 */
    void loadVideos();

    /** 获取相册路径 */
    String getDirectory();

}
