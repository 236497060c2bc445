/*
 * Runs a multi-page device Wi-Fi setup inside one container, swapping in the next fragment each
 * time a page calls back through one of the listener interfaces. Device data read from the
 * launching intent is passed on to the pages that need it. Every swap is a replace added to the
 * back stack. pageIndex mirrors how many of those transactions the back key should pop before the
 * activity finishes.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cmcc.android.xiaowei.R;

/**
 * Description : 家庭智能设备添加
 */
public class AddDeviceActivity extends AppCompatActivity implements WifiConfigGuideImpl.OnConnectNetListener, WifiPrepareFragmentImpl.WifiPrepareListener,
        WifiSettingFragment.OnWifiSetListener {

    private FragmentManager fragmentManager;
    private String validateCode = null;
    private int fromType = 0;
    private String serialNo;
    private String deviceType;
    /**
     * Counts pages above the first: 0 while the guide shows. onBackPressed finishes at 0;
     * otherwise it pops one transaction and decrements.
     */
    private int pageIndex = 0; //当前浏览页面，默认第一页开始

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);

        readIntent();
        showConfigGuide();
    }

    /**
     * 从intent中获取扫描到的相关的设备信息
     */
    private void readIntent() {
        Intent extra = getIntent();
        if (extra != null) {
            serialNo = extra.getStringExtra("SERIAL_NO");
            fromType = extra.getIntExtra("FROM_TYPE", 0);

            // Only FROM_TYPE 513 carries a validation code and device model; for any other type
            // both stay null and are passed on as null.
            if (fromType == 513) {
                validateCode = extra.getStringExtra("VALIDATE_CODE"); //设备验证码
                deviceType = extra.getStringExtra("DEVICE_TYPE");//设备型号
            }
        }
        // Fetched here; each callback fetches it again if it is still null.
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 开始配置流程，显示第一个界面
     */
    void showConfigGuide() {
        // The first page replaces what the container holds (the reset page when it leads back here)
        // and is also put on the back stack, although back from page 0 finishes the activity
        // instead of popping.
        Fragment configGuideFragment = WifiConfigGuideImpl.newInstance(serialNo, fromType,validateCode,deviceType);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rlWifiConfigContainer, configGuideFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        pageIndex = 0;
    }

    @Override
    public void onConnectNet(int type) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        Fragment prepareFragment = WifiPrepareFragmentImpl.newInstance(type);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rlWifiConfigContainer, prepareFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // Assigned rather than incremented; coming from the guide at 0 this gives the same result
        // as an increment.
        pageIndex = 1;
    }

    @Override
    public void onWifiConfirm(String wifiName, String wifiPassword, String serialNo) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        WifiConnectFragment fragment = WifiConnectFragment.newInstance(wifiName, wifiPassword, serialNo,validateCode,fromType);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rlWifiConfigContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // Example: guide (0), prepare (1), connect (2); one back press pops the connect page and
        // sets pageIndex to 1.
        pageIndex ++;
    }

    @Override
    public void onHelpClicked() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        WifiResetFragment fragment = new WifiResetFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rlWifiConfigContainer, fragment);
        //此页加入回退栈
        transaction.addToBackStack(null);
        transaction.commit();
        pageIndex ++;
    }


    @Override
    public void onNextClicked() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        WifiSettingFragment settingFragment = (WifiSettingFragment) WifiSettingFragment.newInstance(serialNo);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rlWifiConfigContainer, settingFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // The setting page gets only the serial number, while the connect page later also gets the
        // validation code and source type.
        pageIndex ++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        switch (pageIndex) {
            case 0:
                // Back on the first page closes the whole flow rather than popping, even though
                // that page is also on the back stack.
                finish();
                break;
            default:
                fragmentManager.popBackStack();
                pageIndex--;
                break;
        }
    }
}
