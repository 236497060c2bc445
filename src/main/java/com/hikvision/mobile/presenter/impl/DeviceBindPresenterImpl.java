/*
 * Turns a bind status code into a message resource and a value for setMax, both sent to the held
 * VolumeView. Each listed code sets both, except 276, which clears the label. An unlisted code
 * leaves the view unchanged because the switch has no default.
 */
package com.hikvision.mobile.presenter.impl;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.presenter.SelectionCallback;
import com.hikvision.mobile.view.VolumeView;

public class DeviceBindPresenterImpl implements SelectionCallback {

    private VolumeView deviceBindView = null;

    public DeviceBindPresenterImpl(VolumeView deviceBindView) {
        this.deviceBindView = deviceBindView;
    }

    @Override
    public void onSelected(int statusCode) {
        // Several codes share one setMax value; the values pass through as they stand, and their
        // meaning belongs to the view.
        switch (statusCode) {
            case 277:
                deviceBindView.setVolume(R.string.device_bind);
                deviceBindView.setMax(548);
                break;

            case 281: // 被他人绑定
                deviceBindView.setVolume(R.string.device_is_added_by_others);
                deviceBindView.setMax(548);
                break;

            case 274:  // 自己绑定
                deviceBindView.setVolume(R.string.device_is_added_by_self);
                deviceBindView.setMax(548);
                break;

            case 275: // 设备不在线
                deviceBindView.setVolume(R.string.device_offline);
                deviceBindView.setMax(546);
                break;

            case 273: // SN无效
                deviceBindView.setVolume(R.string.invalid_serial_number);
                deviceBindView.setMax(548);
                break;

            case 280:
                deviceBindView.setVolume(R.string.connect_register);
                deviceBindView.setMax(546);
                break;
            case 279:
                deviceBindView.setVolume(R.string.not_support_wifi);
                deviceBindView.setMax(549);
                break;
            case 278:
                deviceBindView.setVolume(R.string.net_error_tips);
                deviceBindView.setMax(549);
                break;

            // Unlike the other cases, this one clears the label text with setLabel instead of
            // setting a string resource.
            case 276:
                deviceBindView.setLabel("");
                deviceBindView.setMax(547);
                break;
        }
    }
}
