/*
 * Settings screen for one camera, passed in as a parcelable extra and finished at once if that
 * extra is missing. After onCreate binds the views, loadData starts two AsyncTasks that fetch
 * device info and version data. They write the results into shared activity fields, and their
 * onPostExecute callbacks fill the labels, cover image and upgrade banner. Clicking the version
 * row opens DeviceUpdateActivity with request code 1, which onActivityResult handles later. The
 * trust switch and the delete button call DXOpenSDK behind a loading dialog. Each successful
 * change is announced with a "broad_cast_refresh_camera_list" broadcast carrying the updated
 * cameraInfo.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.util.AsyncTaskExecutor;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.SwitchButton;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.squareup.picasso.Picasso;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;

public class AlarmSettingsActivityImpl extends AppCompatActivity {

    @BindView(R.id.rlDeviceName)
    LinearLayout rlDeviceName;
    @BindView(R.id.rlDeviceVersion)
    RelativeLayout rlDeviceVersion;
    @BindView(R.id.llNewUpgrade)
    LinearLayout llNewUpgrade;
    @BindView(R.id.llDetailMore)
    LinearLayout llDetailMore;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.rlDefence)
    RelativeLayout rlDefence;
    @BindView(R.id.rlTrust)
    RelativeLayout rlTrust;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvDeviceVersion)
    TextView tvDeviceVersion;
    @BindView(R.id.tvDeviceSerialNum)
    TextView tvDeviceSerialNum;
    @BindView(R.id.tvDefenceMode)
    TextView tvDefenceMode;
    @BindView(R.id.swbtnTrust)
    SwitchButton swbtnTrust;
    @BindView(R.id.ivDeviceIco)
    ImageView ivDeviceIco;

    @BindView(R.id.llCustomToolBar)
    RelativeLayout llCustomToolBar;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;

    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;

    /**
     * Set only by loadData; onCreate stops early when it is null. Trust and rename results change
     * it in place, and it is the object sent in every refresh broadcast.
     */
    private DX_CameraInfo cameraInfo = null;

    /**
     * These four fields are written on background threads by DeviceInfoTask and DeviceVersionTask
     * and read on the main thread. They stay null until a fetch succeeds, so the version-row click
     * handler falls back to null or 0 values.
     */
    private EZDeviceInfo deviceInfo = null;
    private EZDeviceVersion deviceVersion = null;
    private String currentVersion = null;
    private String newestVersion = null;
    /**
     * The task references are kept so that a later loadData call can cancel a run still in flight
     * before starting a new one.
     */
    private DeviceVersionTask deviceVersionTask = null;
    private DeviceInfoTask deviceInfoTask = null;
    /**
     * Created lazily by the first showLoading and reused after that.
     */
    private CustomLoadingDialog loadingDialog = null;

    /**
     * Maps the defence codes 0, 8 and 16 to sleep, home and out labels. Any other value leaves the
     * label text unchanged.
     */
    private void updateDefenceMode(int defenceMode) {
        switch (defenceMode) {
            case 0:
                tvDefenceMode.setText(R.string.sleep);
                break;
            case 8:
                tvDefenceMode.setText(R.string.home);
                break;
            case 16:
                tvDefenceMode.setText(R.string.out);
                break;
        }
    }

    /**
     * The menu icon gets an image but stays GONE; only the back click area gets a listener, and it
     * routes to onBackPressed.
     */
    private void initToolBar() {
        llCustomToolBar.setBackgroundResource(R.color.theme_color);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.settings);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setImageResource(R.drawable.tb_setting);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * When the camera extra is absent it calls finish() and returns. finish() does not end
     * onCreate, so onCreate checks cameraInfo again itself.
     */
    private void loadData() {
        cameraInfo = getIntent().getParcelableExtra("intent_camera_info");

        if (cameraInfo == null) {
            finish();
            return;
        }

        tvDeviceName.setText(cameraInfo.cameraName);

        // An AsyncTask can run only once, so each load cancels the old task and builds a new one.
        // A freshly built task is always PENDING, so the status check always passes.
        if (deviceInfoTask != null && !deviceInfoTask.isCancelled()) {
            deviceInfoTask.cancel(true);
            deviceInfoTask = null;
        }

        deviceInfoTask = new DeviceInfoTask();
        if (deviceInfoTask.getStatus() == android.os.AsyncTask.Status.PENDING) {
            deviceInfoTask.execute();
        }

        if (deviceVersionTask != null && !deviceVersionTask.isCancelled()) {
            deviceVersionTask.cancel(true);
            deviceVersionTask = null;
        }

        deviceVersionTask = new DeviceVersionTask();
        if (deviceVersionTask.getStatus() == android.os.AsyncTask.Status.PENDING) {
            // The version task runs on AsyncTaskExecutor.THREAD_POOL rather than the default
            // executor that execute() uses for the info task.
            deviceVersionTask.executeOnExecutor(AsyncTaskExecutor.THREAD_POOL);
        }
    }

    /**
     * Needs a non-null cameraInfo, which onCreate ensures before calling it.
     */
    private void refreshViews() {
        tvDeviceName.setText(cameraInfo.cameraName);
        updateDefenceMode(cameraInfo.defence);
        checkPrivilege();
    }

    /**
     * Logs each privilege entry, then disables and recolours the delete button when the account
     * lacks the add/delete right. After that, the delete and trust rows are hidden whatever
     * privileges the account has.
     */
    private void checkPrivilege() {
        DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();

        if (accountInfo.opPrivilege != null && accountInfo.opPrivilege.size() > 0) {
            for (int i = 0; i < accountInfo.opPrivilege.size(); i++) {
                Log.e("TAG", accountInfo.opPrivilege.get(i));
            }
        }

        if (!accountInfo.hasRightDeviceAddDel()) {
            btnDelete.setEnabled(false);
            btnDelete.setBackgroundColor(getResources().getColor(R.color.grouplayout_item_bg_sel));
        }

        llDelete.setVisibility(View.GONE);
        rlTrust.setVisibility(View.GONE);

    }

    private void toggleTrust() {
        // request the opposite of the current trust state; unknown states map to -1
        int toTrust = 0;
        if (cameraInfo.isTrust == 1) {
            toTrust = 0;
        } else if (cameraInfo.isTrust == 0) {
            toTrust = 1;
        } else {
            toTrust = -1;
        }

        // The dialog is shown before the call, and each of the three callbacks dismisses it.
        showLoading();
        DXOpenSDK.getInstance().trustCamera(cameraInfo.cameraId, toTrust, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                hideLoading();
            }

            @Override
            public void handleSuccess(int what, Object obj) {
                hideLoading();
                // The new state comes from flipping the current isTrust, not from toTrust. For
                // example, isTrust 1 sends 0 and becomes 0 with the switch off, while an unknown
                // value such as 2 sends -1 and becomes 1 with the switch on.
                if (cameraInfo.isTrust == 1) {
                    cameraInfo.isTrust = 0;
                    swbtnTrust.turnOff();
                } else {
                    cameraInfo.isTrust = 1;
                    swbtnTrust.turnOn();
                }
                Intent broadcast = new Intent("broad_cast_refresh_camera_list");
                // Option 0 in the refresh broadcast goes with a trust change; the delete path
                // sends 1.
                broadcast.putExtra("intent_key_refresh_device_list_option", 0);
                broadcast.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                sendBroadcast(broadcast);
            }

            @Override
            public void handleError(int what, String obj) {
                hideLoading();
                ToastUtil.showToast(AlarmSettingsActivityImpl.this, obj);
            }
        });
    }

    /**
     * Nothing happens until the user confirms the prompt, and cancelling does nothing. On confirm,
     * the camera is deleted by its serial number.
     */
    private void confirmDelete() {
        CustomPromptDialog customDialog = new CustomPromptDialog(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                showLoading();
                DXOpenSDK.getInstance().delCamera(cameraInfo.deviceSerial, new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                        hideLoading();
                    }

                    @Override
                    public void handleSuccess(int what, Object obj) {
                        hideLoading();
                        showToast(getString(R.string.device_delte_success));
                        Intent intent = new Intent(
                                "broad_cast_refresh_camera_list");
                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                        // After a successful delete it broadcasts option 1 with the deleted camera
                        // and then starts MainActivity.
                        intent.putExtra("intent_key_refresh_device_list_option", 1);
                        Log.e("TAG", "send broadcast");
                        sendBroadcast(intent);
                        Intent it = new Intent(AlarmSettingsActivityImpl.this, MainActivity.class);
                        startActivity(it);
                    }

                    @Override
                    public void handleError(int what, String obj) {
                        hideLoading();
                        showToast(obj);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        customDialog.setPromptText(R.string.tip_confirm_to_delete_device);
        customDialog.show();
    }

    /**
     * Handles three bound views by id: the version row, the trust switch and the delete button.
     */
    @OnClick({R.id.rlDeviceVersion, R.id.swbtnTrust, R.id.btnDelete})
    public void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.rlDeviceVersion:
                Intent intent = new Intent(this, DeviceUpdateActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                String upgradeDesc = null;
                String curentVersion = null;
                String newestVerson = null;
                String deviceName = null;
                // These defaults go into the intent when the background fetches have not finished
                // or returned nothing.
                int isNeedUpgrade = 0;
                if (deviceVersion != null) {
                    upgradeDesc = deviceVersion.getUpgradeDesc();
                    curentVersion = deviceVersion.getCurrentVersion();
                    newestVerson = deviceVersion.getNewestVersion();
                    isNeedUpgrade = deviceVersion.getIsNeedUpgrade();
                }
                if (deviceInfo != null) {
                    // Builds a label in the form type(serial); for example, type "C6" with serial
                    // "123" gives "C6(123)".
                    deviceName = deviceInfo.getDeviceType()
                            + "(" + cameraInfo.deviceSerial + ")";
                }

                intent.putExtra(
                        IntentExtras.intentDeviceCurrentVersion,
                        curentVersion);
                intent.putExtra(
                        IntentExtras.intentDeviceCurrentNewVersion,
                        newestVerson);
                intent.putExtra(
                        IntentExtras.intentDeviceCategorySerial,
                        deviceName);
                intent.putExtra(
                        IntentExtras.intentDeviceUpgradeDesc,
                        upgradeDesc);
                intent.putExtra(IntentExtras.intentDeviceNeedUpgrade, isNeedUpgrade);
                // Request code 1 is matched by the version branch of onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.swbtnTrust:
                toggleTrust();
                break;
            case R.id.btnDelete:
                confirmDelete();
                break;
        }
    }

    /**
     * Writes the same fixed log line for every message, then shows the given text as a short
     * toast. The delete path uses it for both success and error text.
     */
    public void showToast(String error) {
        Log.e("TAG", "RenameCamera failed!");
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message is set after show() on the single reused dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }

        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                // Request 0 reads a new name from "com.videogo.EXTRA_NAME" and updates both the
                // model and the label. It then sends a refresh broadcast that carries no option
                // extra.
                if (resultCode == RESULT_OK && data != null) {
                    String strName = data
                            .getStringExtra("com.videogo.EXTRA_NAME");

                    cameraInfo.cameraName = strName;
                    tvDeviceName.setText(cameraInfo.cameraName);

                    Intent broadcast = new Intent("broad_cast_refresh_camera_list");
                    broadcast.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                    sendBroadcast(broadcast);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    Log.e("TAG", "DeviceUpdateActivity 返回当前version与最新version一样");

                    if (data != null) {
                        // A returned version that differs from the stored one replaces the label
                        // and hides the new-upgrade banner. An equal version changes nothing.
                        String lastVersion = data
                                .getStringExtra("com.videogo.EXTRA_DEVICE_INFO");
                        if (!lastVersion.equals(currentVersion)) {
                            currentVersion = lastVersion;
                            tvDeviceVersion.setText(currentVersion);
                            llNewUpgrade.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it. The toolbar and data setup then depend on the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_settings);
        ButterKnife.bind(this);
        initToolBar();
        loadData();
        if (cameraInfo == null) {
            return;
        }
        refreshViews();
    }

    /**
     * Fetches the version record for cameraInfo's serial. A BaseException is caught and its error
     * code is kept in errorCode, and doInBackground always returns false. onPostExecute relies on
     * the shared fields, not on this result.
     */
    private class DeviceVersionTask extends AsyncTask<Boolean, Integer, Boolean> {

        private int errorCode = 0;

        @Override
        protected Boolean doInBackground(Boolean... params) {
            Boolean result = false;

            try {
                deviceVersion = DXOpenSDK.getInstance().getDeviceVersion(cameraInfo.deviceSerial);
                if (deviceVersion != null) {
                    // When the fetch returns null or throws, these fields keep their earlier
                    // values.
                    currentVersion = deviceVersion.getCurrentVersion();
                    newestVersion = deviceVersion.getNewestVersion();

                    Log.e("TAG", "mDeviceVersion is not null: " + currentVersion + ": "
                            + newestVersion + " upgradeDesc:" + deviceVersion.getUpgradeDesc());
                } else {
                    Log.e("TAG", "mDeviceVersion is null");
                }
            } catch (BaseException e) {
                errorCode = e.getErrorCode();
                e.printStackTrace();
                Log.e("TAG", "get device version failed！");
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The label shows currentVersion as it stands, which can still be null.
            tvDeviceVersion.setText(currentVersion);

            if (newestVersion != null) {
                // The comparison is a plain String.compareTo. For example, newest "V5.3.0" against
                // current "V5.2.0" first differs at '3' versus '2', which gives a positive result
                // and shows the banner.
                if (newestVersion.compareTo(currentVersion) > 0) {
                    llNewUpgrade.setVisibility(View.VISIBLE);
                } else {
                    llNewUpgrade.setVisibility(View.GONE);
                }
            } else {
                llNewUpgrade.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches device details for cameraInfo's serial on the default executor. When the result is
     * non-null, it shows the type(serial) label and loads the cover image.
     */
    private class DeviceInfoTask extends android.os.AsyncTask<Void, Integer, Boolean> {

        private int errorCode = 0;

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result = false;

            try {
                // Written from the background thread and read later by onPostExecute and by the
                // version-row click handler.
                deviceInfo = DXOpenSDK.getInstance().getDeviceInfo(cameraInfo.deviceSerial);
                if (deviceInfo != null) {

                    String name = deviceInfo.getDeviceName();
                    Log.e("TAG", "mDeviceInfo is not null: " + name + ":(" + cameraInfo.deviceSerial + ")" + "  serial:" +
                            deviceInfo.getDeviceSerial() + " model:" + deviceInfo.getDeviceType());
                } else {
                    Log.e("TAG", "mDeviceInfo is null");
                }

            } catch (BaseException e) {
                errorCode = e.getErrorCode();
                e.printStackTrace();
                Log.e("TAG", "get device info failed！");
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (deviceInfo != null) {
                tvDeviceSerialNum.setText(deviceInfo.getDeviceType() + "(" + deviceInfo
                        .getDeviceSerial() + ")");

                String deviceCoverUrl = deviceInfo.getDeviceCover();
                Log.e("TAG", String.valueOf(deviceCoverUrl));
                // A null or empty cover URL falls back to the bundled device_pic drawable.
                if (deviceCoverUrl != null && deviceCoverUrl.length() != 0) {
                    Picasso.with(AlarmSettingsActivityImpl.this).load(deviceCoverUrl).into(ivDeviceIco);
                } else {
                    Picasso.with(AlarmSettingsActivityImpl.this).load(R.drawable.device_pic)
                            .into(ivDeviceIco);
                }
            }
        }
    }
}
