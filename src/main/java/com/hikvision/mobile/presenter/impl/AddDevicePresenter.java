/*
 * Whatever step is passed, handleStep sets the held TimerView's time to 514.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.mobile.view.TimerView;

public class AddDevicePresenter {

    private TimerView addDeviceView;

    public AddDevicePresenter(TimerView addDeviceView) {
        this.addDeviceView = addDeviceView;
    }

    public void handleStep(int step) {
        addDeviceView.setTime(514);
    }

}
