package com.hikvision.mobile.presenter;

/** 生命周期接口 */
public interface LifecycleCallback {

    /** on开始 */
    void onStart();

    /** on停止 */
    void onStop();

    /** on暂停 */
    void onPause();

    /** on继续 */
    void onResume();

}
