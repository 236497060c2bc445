package com.hikvision.mobile.presenter;

/** 相册界面接口 */
public interface AlbumCallback {

    /** 准备就绪 */
    void onAlbumStart();

    /** 文件变化 */
    void onAlbumFileChanged(String fileName, String filePath);

    /** 加载完成 */
    void onAlbumLoaded();

    /** 相册为空 */
    void onAlbumEmpty();

    /** 加载错误 */
    void onAlbumError();

}
