/*
 * Shows and edits the settings of one camera, which the launching intent passes in its camera-info
 * extra. onCreate binds the views, sets up the toolbar and reads the camera. It then starts a
 * background fetch of device details and hides or disables rows by the account's rights. onResume
 * starts a fresh background fetch of the firmware version on every resume. Clicks go through
 * OnCLick to the rename, update, delete, arm/disarm, encryption and mirror actions. The SDK-backed
 * actions show a loading dialog, change the shared cameraInfo on success and broadcast a
 * camera-list refresh that carries it.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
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
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.SwitchButton;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.CustomValidateDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.squareup.picasso.Picasso;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;

public class DeviceSettingActivity extends AppCompatActivity {

    /**
     * Camera read from the intent in initCameraData. Its name, defence and isEncrypt fields are
     * changed in place after successful operations, and the whole object goes into each refresh
     * broadcast, so other screens receive this copy.
     */
    private DX_CameraInfo cameraInfo = null;
    /**
     * Written on a worker thread by DeviceVersionTask and read later on the UI thread. It stays
     * null until a fetch succeeds, so the update screen can be opened with no version data.
     */
    private EZDeviceVersion deviceVersion = null;
    /**
     * Version strings copied from deviceVersion in the same background run. currentVersion is what
     * the version row shows and what is passed to the update screen.
     */
    private String currentVersion = null;
    private String newestVersion = null;
    /**
     * Written by DeviceInfoTask. It supplies the model and serial shown in the header and the
     * "type(serial)" label sent to the update screen.
     */
    private EZDeviceInfo deviceInfo = null;

    /**
     * Handles to the running fetches. Any previous one is cancelled before a new one is created,
     * so only the latest fetch writes the fields.
     */
    private DeviceVersionTask versionTask = null;
    private DeviceInfoTask infoTask = null;

    /**
     * Created on first use and reused afterwards. hideLoading does nothing until showLoading has
     * created it.
     */
    private CustomLoadingDialog loadingDialog = null;
    /**
     * Built on the first confirmed request to turn encryption off and reused on later requests, so
     * the same inputEdit instance is read each time.
     */
    private CustomValidateDialog validateDialog = null;

    /**
     * Filled by ButterKnife.bind in onCreate; any use before that call would see null.
     */
    @BindView(R.id.llCustomToolBar)                     RelativeLayout llCustomToolBar;
    @BindView(R.id.ivCustomToolBarBack)                 ImageView ivCustomToolBarBack;
    @BindView(R.id.rlToolBarBackClickArea)              RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.ivCustomToolBarMenu)                 ImageView ivCustomToolBarMenu;
    @BindView(R.id.rlToolBarMenuClickArea)              RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.tvCustomToolBarLeft)                 TextView tvCustomToolBarLeft;
    @BindView(R.id.tvCustomToolBarTitle)                TextView tvCustomToolBarTitle;
    @BindView(R.id.tvCustomToolBarRight)                TextView tvCustomToolBarRight;
    @BindView(R.id.ivCustomToolBarSpecial)              ImageView ivCustomToolBarSpecial;

    @BindView(R.id.tvDeviceName)                        TextView tvDeviceName;
    @BindView(R.id.tvDeviceSerialNum)                   TextView tvDeviceSerialNum;
    @BindView(R.id.ivCloudStorageArrow)                 ImageView ivCloudStorageArrow;
    @BindView(R.id.tvDeviceVersion)                     TextView tvDeviceVersion;
    @BindView(R.id.ivDeviceVersionArrow)                ImageView ivDeviceVersionArrow;
    @BindView(R.id.ivStorageStateArrow)                 ImageView ivStorageStateArrow;
    @BindView(R.id.llDelete)                            LinearLayout llDelete;
    @BindView(R.id.llDetailMore)                        LinearLayout llDetailMore;

    @BindView(R.id.ivDeviceIco)                         ImageView ivDeviceIco;

    @BindView(R.id.swbtnActDetect)                      SwitchButton swbtnActDetect;
    @BindView(R.id.swbtnEncryptOn)                      SwitchButton swbtnEncryptOn;
    @BindView(R.id.rlDeviceName)                        LinearLayout rlDeviceName;
    @BindView(R.id.rlDeviceVersion)                     RelativeLayout rlDeviceVersion;
    @BindView(R.id.rlCloudStorage)                      RelativeLayout rlCloudStorage;
    @BindView(R.id.rlStorageState)                      RelativeLayout rlStorageState;
    @BindView(R.id.btnDelete)                           Button btnDelete;
    @BindView(R.id.ivHeadRightArrow)                    ImageView ivHeadRightArrow;
    @BindView(R.id.vDeviderEncrypt)                     View vDeviderEncrypt;

    @BindView(R.id.rlActDetect)                         RelativeLayout rlActDetect;
    @BindView(R.id.rlEncryptOn)                         RelativeLayout rlEncryptOn;

    @BindView(R.id.llNewUpgrade)                        LinearLayout llNewUpgrade;
    @BindView(R.id.rlMirror)                        RelativeLayout rlMirror;

    /**
     * Shows only the back icon and the settings title. Tapping the back area acts like the system
     * back key.
     */
    private void initToolBar(){
        ivCustomToolBarBack.setVisibility(View.VISIBLE);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarLeft.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.settings);
        tvCustomToolBarRight.setVisibility(View.GONE);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initCameraData() {
        // Every later step and both background tasks dereference cameraInfo, so this read must
        // follow ButterKnife.bind and precede the version fetch in onResume.
        cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        if (null == cameraInfo) {
            // 如果没有取到相机信息，不处理，并直接结束该界面
            finish();
        } else {
            if (cameraInfo.isShareToMe()) {
                // 共享给我的设备，直接隐藏掉中间项显示
                llDetailMore.setVisibility(View.GONE);
            }
            tvDeviceName.setText(cameraInfo.cameraName);
            // Cancels an earlier info fetch so two fetches never race on deviceInfo. infoTask is
            // only set here, so on the first call this branch is skipped.
            if (infoTask != null && !infoTask.isCancelled()){
                infoTask.cancel(true);
                infoTask = null;
            }
            infoTask = new DeviceInfoTask();
            // A freshly built task is PENDING, so this check passes. execute() uses AsyncTask's
            // default executor, while the version task uses the shared thread pool.
            if (infoTask.getStatus() == AsyncTask.Status.PENDING){
                infoTask.execute();
            }

            // A defence value of 0 shows the switch off, and any other value shows it on; for
            // example, defence 1 turns it on.
            if (cameraInfo.defence == 0) {
                swbtnActDetect.turnOff();
            } else {
                swbtnActDetect.turnOn();
            }

            tvDeviceName.setText(cameraInfo.cameraName);

            // Only the exact value 1 counts as encrypted; 0 or any other value shows the switch
            // off.
            if(1 == cameraInfo.isEncrypt){
                // 加密
                swbtnEncryptOn.turnOn();
            }else{
                swbtnEncryptOn.turnOff();
            }
            Log.e("TAG", "device isEncrypt=" + cameraInfo.isEncrypt);

            // 根据用户权限重置页面显示状态
            applyAccountRights();
        }
    }

    /**
     * 根据用户权限重置页面显示状态
     */
    private void applyAccountRights() {
        // The account from the UserInfo singleton is dereferenced without a null check, so an
        // account must be loaded before this screen opens.
        DX_AccountInfo info = UserInfo.getInstance().getAccountInfo();
        // The privilege strings are only logged; the checks below use the hasRight* helpers, not
        // this list.
        if (info.opPrivilege != null && info.opPrivilege.size() > 0){
            for (int i = 0; i<info.opPrivilege.size(); i++){
                Log.e("TAG", info.opPrivilege.get(i));
            }
        }
        // Without the rename right the name row is disabled so its click never reaches OnCLick.
        // The arrow is made INVISIBLE, so its space in the layout is kept.
        if (!info.hasRightDeviceRename()){
            rlDeviceName.setEnabled(false);
            ivHeadRightArrow.setVisibility(View.INVISIBLE);
        }
        if (!info.hasRightDeviceDefence()){
            swbtnActDetect.setEnabled(false);
        }
        // Without the add/delete right the button is disabled and recoloured to look inactive.
        if (!info.hasRightDeviceAddDel()){
            btnDelete.setEnabled(false);
            btnDelete.setBackgroundColor(getResources().getColor(R.color.grouplayout_item_bg_sel));
        }
        // The defence right is tested twice: the switch is disabled above, and here its whole row
        // and the divider are hidden.
        if (!info.hasRightDeviceDefence()){
            // 设备布防/撤防权限
            rlActDetect.setVisibility(View.GONE);
            vDeviderEncrypt.setVisibility(View.GONE);
        }
        if (!info.hasRightDeviceEncrypt()){
            // 设备加密开启/关闭权限
            rlEncryptOn.setVisibility(View.GONE);
        }

        // The delete row is hidden for every account, whatever the rights checked above.
        llDelete.setVisibility(View.GONE);
    }

    /**
     * 显示设备删除确认弹窗
     */
    private void showDeleteDialog() {
        // Deletion runs only after the user confirms; cancelling does nothing.
        CustomPromptDialog promptDialog = new CustomPromptDialog(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                showLoading();
                // 执行删除操作
                DXOpenSDK.getInstance().delCamera(cameraInfo.deviceSerial, new DxCallBackAdapter() {
                    @Override
                    public void handleSuccess(int result, Object report) {
                        hideLoading();
                        showError(getString(R.string.device_delte_success));
                        // On success the preference keyed by the serial is removed. A refresh
                        // broadcast with option extra 1 is then sent, and MainActivity is started.
                        PrefsUtil.removePreference(cameraInfo.deviceSerial);
                        Intent localIntent = new Intent("broad_cast_refresh_camera_list");
                        localIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                        localIntent.putExtra("intent_key_refresh_device_list_option", 1);
                        Log.e("TAG", "send broadcast");
                        sendBroadcast(localIntent);
                        // 跳转到设备列表界面
                        Intent intent = new Intent(DeviceSettingActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void handleError(int errorNo, String errorMsg) {
                        hideLoading();
                        showError(errorMsg);
                    }

                    @Override
                    public void onFailed() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        promptDialog.setPromptText(R.string.tip_confirm_to_delete_device);
        promptDialog.show();
    }

    /**
     * 切换设备移动侦测
     * */
    private void toggleDefence(){
        // Rights are checked again at click time; without them a toast is shown and no request is
        // sent.
        DX_AccountInfo info = UserInfo.getInstance().getAccountInfo();
        if (!info.hasRightDeviceDefence()){
            ToastUtil.showToast(this, R.string.no_device_defence_right);
            return;
        }
        // The requested state is the opposite of what the switch shows: on sends 0 and off sends
        // 1. The switch itself only moves in handleSuccess.
        int status = 0;
        // 取反，如果当前是布防，则需要请求撤防，否则则是布防
        if (swbtnActDetect.getButtonState()){
            status = 0;
        }else {
            status = 1;
        }
        showLoading();
        // An effectively final copy, so the callback can store the value that was sent in
        // cameraInfo.
        final int s = status;
        DXOpenSDK.getInstance().defence(status, cameraInfo.deviceSerial, new DxCallBackAdapter() {
            @Override
            public void handleSuccess(int result, Object report) {
                hideLoading();
                cameraInfo.defence = s;
                // Flips the switch from its current state. For example, if the switch is on, 0 is
                // sent, and on success the switch turns off and defence becomes 0.
                if (swbtnActDetect.getButtonState()){
                    swbtnActDetect.turnOff();
                }else{
                    swbtnActDetect.turnOn();
                }
                // The refresh broadcast carries the updated cameraInfo; unlike delete, it has no
                // option extra.
                Intent localIntent = new Intent("broad_cast_refresh_camera_list");
                localIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                Log.e("TAG", "send broadcast");
                sendBroadcast(localIntent);
            }

            @Override
            public void handleError(int errorNo, String errorMsg) {
                hideLoading();
                Toast.makeText(DeviceSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed() {
                hideLoading();
            }
        });
    }

    /**
     * 设备镜像切换
     * */
    private void toggleMirror(){
        showLoading();
        // Sends a mirror command for the camera id with a fixed argument of 2. Success changes no
        // local state and only shows a toast.
        DXOpenSDK.getInstance().ptzMirror(cameraInfo.cameraId, 2, new DxCallBackAdapter() {
            @Override
            public void handleSuccess(int result, Object report) {
                Log.e("TAG", "set mirror success");
                hideLoading();
                ToastUtil.showToast(DeviceSettingActivity.this,R.string.mirror_success);
            }

            @Override
            public void handleError(int errorNo, String errorMsg) {
                hideLoading();
                showError(errorMsg);
            }

            @Override
            public void onFailed() {
                hideLoading();
            }
        });
    }

    private void toggleEncrypt(){
        // Same rights check as toggleDefence: without the right a toast is shown and nothing else
        // happens.
        DX_AccountInfo info = UserInfo.getInstance().getAccountInfo();
        if (!info.hasRightDeviceEncrypt()){
            ToastUtil.showToast(this, R.string.no_device_encrypt_on);
            return;
        }
        // The current state comes from cameraInfo.isEncrypt, not from the switch. A value of 0
        // leads to a confirm dialog and then encryptOn. Any other value leads to a confirm dialog,
        // then a code-entry dialog, then encryptOff.
        if(0 == cameraInfo.isEncrypt){
            // 加密状态为关闭状态，需要显示加密确认弹窗
            CustomPromptDialog promptDialog = new CustomPromptDialog(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    showLoading();
                    DXOpenSDK.getInstance().encryptOn(cameraInfo.deviceSerial, new DxCallBackAdapter() {
                        @Override
                        public void handleSuccess(int result, Object report) {
                            hideLoading();
                            // The local flag and the switch change only after the server accepts,
                            // and other screens are then told by broadcast.
                            cameraInfo.isEncrypt = 1;
                            swbtnEncryptOn.turnOn();
                            Intent localIntent = new Intent("broad_cast_refresh_camera_list");
                            localIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                            sendBroadcast(localIntent);
                        }

                        @Override
                        public void handleError(int errorNo, String errorMsg) {
                            hideLoading();
                            showError(errorMsg);
                        }

                        @Override
                        public void onFailed() {
                            hideLoading();
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
            promptDialog.setPromptText(R.string.tip_set_encrypt_on);
            promptDialog.show();


        }else{
            // 加密状态为开启状态，需要显示验证码输入弹窗
            CustomPromptDialog promptDialog = new CustomPromptDialog(DeviceSettingActivity.this, new DialogCallback() {
                @Override
                public void onConfirm() {

                    // The validation dialog is built once; later requests reuse it together with
                    // its callback.
                    if(validateDialog == null){
                        validateDialog = new CustomValidateDialog(DeviceSettingActivity.this, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                // The typed code is sent unchanged to encryptOff together with the
                                // serial.
                                if (validateDialog != null) {
                                    showLoading();
                                    DXOpenSDK.getInstance().encryptOff(cameraInfo.deviceSerial, validateDialog.inputEdit.getInputText(), new DxCallBackAdapter() {
                                        @Override
                                        public void handleSuccess(int result, Object report) {
                                            Log.e("TAG", "encryptOff success");
                                            hideLoading();
                                            // Mirrors the encrypt-on success path: the flag drops
                                            // to 0, the switch turns off and a refresh is
                                            // broadcast.
                                            cameraInfo.isEncrypt = 0;
                                            swbtnEncryptOn.turnOff();
                                            Intent localIntent = new Intent("broad_cast_refresh_camera_list");
                                            localIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                                            sendBroadcast(localIntent);
                                        }

                                        @Override
                                        public void handleError(int errorNo, String errorMsg) {
                                            hideLoading();
                                            showError(errorMsg);
                                        }

                                        @Override
                                        public void onFailed() {
                                            hideLoading();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    // Focus goes to the input so the code can be entered right away.
                    validateDialog.show();
                    validateDialog.inputEdit.requestFocus();

                }

                @Override
                public void onCancel() {
                }
            });
            promptDialog.setPromptText(R.string.tip_set_encrypt_off);
            promptDialog.show();

        }
    }

    /**
     * One ButterKnife click handler for all the listed views, dispatched on the view id.
     */
    @OnClick(value = {R.id.rlDeviceName, R.id.rlDeviceVersion, R.id.btnDelete,
            R.id.swbtnActDetect, R.id.swbtnEncryptOn, R.id.rlCloudStorage,
            R.id.rlStorageState,R.id.rlMirror})
    public void OnCLick(View view){
        // These locals are only used by the version case. They keep their null/0 defaults when the
        // background fetches have not finished.
        String curVersion = null;
        String newVersion = null;
        String upgradeDesc = null;
        int isNeedUpgrade = 0;
        String deviceCat = null;
        switch (view.getId()){
            case R.id.rlDeviceName:
                // 重命名
                Intent intent1 = new Intent(this, DeviceNameModifyActivity.class);
                intent1.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                // Request code 0 is matched in onActivityResult to pick up the new name.
                startActivityForResult(intent1, 0);
                break;
            case R.id.rlDeviceVersion:
                //设备更新，请求就进行了，这里不再进行处理
                curVersion = tvDeviceVersion.getText().toString();
                Intent intent11 = new Intent(this, DeviceUpdateActivity.class);
                intent11.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                // Version details exist only after DeviceVersionTask has finished. Before that,
                // the update screen receives a null newest version and description, and
                // isNeedUpgrade 0.
                if (deviceVersion != null){
                    upgradeDesc = deviceVersion.getUpgradeDesc();
                    curVersion = deviceVersion.getCurrentVersion();
                    newVersion = deviceVersion.getNewestVersion();
                    isNeedUpgrade = deviceVersion.getIsNeedUpgrade();
                }
                if (deviceInfo != null){
                    // Builds a label such as "X(123)" from device type X and serial 123. It stays
                    // null if the device details have not arrived.
                    deviceCat = deviceInfo.getDeviceType() + "(" + cameraInfo.deviceSerial + ")";
                }

                intent11.putExtra(IntentExtras.intentDeviceCurrentVersion,currentVersion);
                intent11.putExtra(IntentExtras.intentDeviceCurrentNewVersion,newVersion);
                intent11.putExtra(IntentExtras.intentDeviceCategorySerial,deviceCat);
                intent11.putExtra(IntentExtras.intentDeviceUpgradeDesc,upgradeDesc);
                intent11.putExtra(IntentExtras.intentDeviceNeedUpgrade,isNeedUpgrade);
                // Request code 1 is ignored by onActivityResult, and the version is fetched again
                // on the next onResume.
                startActivityForResult(intent11, 1);
                break;
            case R.id.btnDelete:
                // 删除设备
                showDeleteDialog();
                break;
            case R.id.swbtnActDetect:
                // 移动侦测开启或关闭
                toggleDefence();
                break;

            case R.id.swbtnEncryptOn:
                // 加密开启关闭
                toggleEncrypt();
                break;

            case R.id.rlCloudStorage:
                // 云存储服务
                Intent intent = new Intent(this, CloudStorageActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                startActivity(intent);
                break;

            case R.id.rlStorageState:
                // 设备存储状态查看
                Intent intent13 = new Intent(this, DeviceStorageStateActivity.class);
                intent13.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                startActivity(intent13);
                break;

            case R.id.rlMirror:
                // 反转
                toggleMirror();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the message as a short toast. The delete, mirror and encryption callbacks also use it.
     */
    public void showError(String errorMsg) {
        Log.e("TAG", "RenameCamera failed!");
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the dialog once, then shows it and sets the wait message on every call.
     */
    public void showLoading(){
        if (null == loadingDialog) {
            loadingDialog = new CustomLoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void hideLoading(){
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0, from the rename screen, is handled. On RESULT_OK with data, the returned
        // name is stored in cameraInfo, shown, and broadcast so the camera list shows it.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    Log.e("TAG", "DeviceNameModifyActivity 返回成功");
                    if (data != null) {
                        String newCameraName = data.getStringExtra("com.videogo.EXTRA_NAME");
                        cameraInfo.cameraName = newCameraName;
                        Log.e("TAG", "new device name:"+newCameraName);
                        tvDeviceName.setText(newCameraName);
                        Intent localIntent = new Intent("broad_cast_refresh_camera_list");
                        localIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                        Log.e("TAG", "send broadcast");
                        sendBroadcast(localIntent);
                    }
                }
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        // Must run before initToolBar and initCameraData, because both use the bound views.
        ButterKnife.bind(this);
        initToolBar();
        initCameraData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume cancels any earlier version fetch and starts a new one, so coming back from
        // the update screen reads the firmware version again.
        if (versionTask != null && !versionTask.isCancelled()){
            versionTask.cancel(true);
            versionTask = null;
        }
        versionTask = new DeviceVersionTask();
        if (versionTask.getStatus() == AsyncTask.Status.PENDING){
            // Runs on the app's shared pool rather than on AsyncTask's default executor.
            versionTask.executeOnExecutor(AsyncTaskExecutor.THREAD_POOL);
        }
    }

    /**
     * Fetches the firmware version for the camera's serial on a worker thread and stores it in the
     * activity fields. It then shows the current version and the upgrade badge on the UI thread.
     */
    private class DeviceVersionTask extends AsyncTask<Boolean, Void, Boolean> {

        private int errorCode = 0;
        @Override
        protected Boolean doInBackground(Boolean... arg0) {
            try {
                // A blocking SDK call. On BaseException the fields keep their earlier values and
                // the error code is recorded.
                deviceVersion = DXOpenSDK.getInstance().getDeviceVersion(cameraInfo.deviceSerial);
                if (deviceVersion != null){
                    currentVersion = deviceVersion.getCurrentVersion();
                    newestVersion = deviceVersion.getNewestVersion();
                    Log.e("TAG", "mDeviceVersion is not null: " + currentVersion + ": " + newestVersion + " upgradeDesc:" +deviceVersion.getUpgradeDesc());
                } else {
                    Log.e("TAG", "mDeviceVersion is null");
                }
            } catch (BaseException e) {
                errorCode = e.getErrorCode();
                e.printStackTrace();
                Log.e("TAG", "get device version failed！");
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // If no fetch has succeeded yet, currentVersion is null and the text is cleared.
            tvDeviceVersion.setText(currentVersion);
            // The badge shows only when the server reports isNeedUpgrade == 1; a null version
            // hides it.
            if (deviceVersion != null && deviceVersion.getIsNeedUpgrade() == 1){
                llNewUpgrade.setVisibility(View.VISIBLE);
            } else {
                llNewUpgrade.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the device details once per screen, then shows "type(serial)" and the cover image.
     */
    private class DeviceInfoTask extends AsyncTask<Void, Void, Boolean>{

        private int errorCode = 0;

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;
            try {
                if (cameraInfo != null) {
                    String deviceSerial = cameraInfo.deviceSerial;
                }
                // A blocking SDK call. On exception deviceInfo stays null, and onPostExecute then
                // changes nothing.
                deviceInfo = DXOpenSDK.getInstance().getDeviceInfo(cameraInfo.deviceSerial);
                if (deviceInfo != null) {
                    String devName = deviceInfo.getDeviceName();
                    Log.e("TAG", "mDeviceInfo is not null: " + deviceInfo.getDeviceName() +":(" + cameraInfo.deviceSerial+")" + "  serial:" + deviceInfo.getDeviceSerial() + " model:" + deviceInfo.getDeviceType());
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
                tvDeviceSerialNum.setText(deviceInfo.getDeviceType() + "(" + deviceInfo.getDeviceSerial() + ")");
                String imgUrl = deviceInfo.getDeviceCover();
                // A non-empty cover URL is loaded by Picasso with the placeholder shown meanwhile.
                // A null or empty URL loads the placeholder drawable itself.
                if (imgUrl != null && imgUrl.length() != 0) {
                    Picasso.with(DeviceSettingActivity.this).load(imgUrl).placeholder(R.drawable.placeholder_device_ico).into(ivDeviceIco);
                } else {
                    Picasso.with(DeviceSettingActivity.this).load(R.drawable.placeholder_device_ico).into(ivDeviceIco);
                }
            }
        }
    }
}
