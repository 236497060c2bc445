package com.hikvision.mobile.presenter;

/** 重命名回调接口 */
public interface RenameCallback {

    /** 进行重命名 */
    void onRename(String name);

}
