/*
 * Shows the current and newest firmware versions of a device taken from the launching intent, and
 * runs an online upgrade once the user confirms it. The confirm callback marks the activity as
 * upgrading and starts UpgradeDeviceTask. If that task's upgrade request does not throw, a
 * background thread polls the upgrade status about once a second. The thread stores each snapshot
 * in upgradeStatus and sends messages to progressHandler, which updates the progress bar and tip
 * text on the main thread and clears upgrading on success or failure. While upgrading is set, back
 * presses are refused; otherwise the current version is returned as the result when both versions
 * are known.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;

/**
 * This activity provides the view for device upgrade. It includes a localized upgrade guide and a
 * progress bar to present information.
 * 此类用于提供可视化的界面以实现设备在线升级，实现了升级设备的功能。基于SDK，实现了设备升级的接口
 * 用于完成获取设备的升级状态，升级设备的功能。
 */
public class DeviceUpdateActivity extends AppCompatActivity {
    /**
     * Taken from the intent. Its deviceSerial identifies the device in the upgrade request and in
     * every status fetch.
     */
    private  DX_CameraInfo         cameraInfo               = null;
    private  EZDeviceVersion       deviceVersion            = null;
    private  String                currentVersion           = null;
    private  String                newestVersion            = null;
    private  String                serialNum                = null;
    private  String                upgradeDesc              = null;
    /**
     * A value of 1 shows the update button. Any other value hides it, including the default 0 used
     * when the extra is absent.
     */
    private  int                   canUpgrade               = 0;
    /**
     * Set when the user confirms and cleared by progressHandler on success or failure.
     * onBackPressed refuses to leave while it is true.
     */
    private  boolean               upgrading                = false;
    /**
     * Shared between the polling thread, which writes each fetched snapshot, and
     * reportUpgradeStatus, which reads its progress.
     */
    private EZDeviceUpgradeStatus   upgradeStatus            = null;
    private UpgradeDeviceTask       upgradeTask              = null;

    /**
     * Created with no Looper while the activity is constructed, so it handles messages on the main
     * thread, and the polling thread reaches the views only through it. A message with what 0
     * carries the status in arg1 and the progress in arg2. A message with what 1 signals failure.
     */
    private Handler progressHandler = new Handler()
    {

        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);
            switch(msg.what)
            {
                case 0:
                    // In a what-0 message, status values other than 0 and 1 change nothing on
                    // screen.
                    int status = msg.arg1;
                    int progress = msg.arg2;
                    if ( status == 0 ) // 升级过程中
                    {
                        Log.e("DeviceUpdateActivity","myHandler status == 0  progress:" + progress );
                        pbUpgradeProgress.setProgress(progress);
                    }
                    else if ( status == 1 ) // 升级成功
                    {
                        Log.e("DeviceUpdateActivity","myHandler status == 1  progress:" + progress );
                        pbUpgradeProgress.setProgress(100);
                        upgrading = false;
                        pbUpgradeProgress.setVisibility( View.INVISIBLE );
                        tvUpgradeTip.setText(getResources().getString(R.string.upgrade_success));
                        tvCurrentVersion.setText(newestVersion);
                        // Updating currentVersion makes onBackPressed return the new version to
                        // the caller.
                        currentVersion = newestVersion;
                    }
                    break;
                case 1: // 升级失败
                    upgrading = false;
                    pbUpgradeProgress.setVisibility( View.INVISIBLE );
                    tvUpgradeTip.setText(getResources().getString(R.string.upgrade_failer));
                    break;
                default:
                    break;
            }
        }
    };

    // 更新handler中的progress值
    private void reportUpgradeStatus( int status ) {


        // Only the status comes from the caller; the progress is read from the latest snapshot.
        // Example: snapshot progress 55 with status 0 sends what 0, arg1 0 and arg2 55, and the
        // handler sets the bar to 55.
        int progress = upgradeStatus.getUpgradeProgress();
        Log.e("DeviceUpdateActivity", "status1 = " + status + " progress = " + progress);
        Message message = progressHandler.obtainMessage(0,status,progress);
        progressHandler.sendMessage(message);

    }

    @BindView( R.id.tvCustomToolBarTitle )
    TextView         tvCustomToolBarTitle;
    @BindView( R.id.ivCustomToolBarBack )
    ImageView        ivCustomToolBarBack;
    @BindView( R.id.rlToolBarBackClickArea )
    RelativeLayout   rlToolBarBackClickArea;
    @BindView( R.id.ivCustomToolBarMenu )
    ImageView        ivCustomToolBarMenu;
    @BindView(  R.id.tvCurrentVersion )
    TextView         tvCurrentVersion;
    @BindView(  R.id.tvNewestVersion )
    TextView         tvNewestVersion;
    @BindView(  R.id.tvDeviceSerialNum )
    TextView         tvDeviceSerialNum;
    @BindView(  R.id.tvUpgradeDesc )
    TextView         tvUpgradeDesc;
    @BindView(  R.id.btnUpdate )
    ImageButton btnUpdate;
    @BindView(  R.id.pbUpgradeProgress )
    ProgressBar pbUpgradeProgress;
    @BindView(R.id.tvUpgradeTip)
    TextView    tvUpgradeTip;

    public DeviceUpdateActivity() {
    }

    // 初始化相关的View
    private void initViews() {
        // A maximum of 100 matches the percentage the handler writes, where success forces the bar
        // to 100.
        pbUpgradeProgress.setProgress( 0 );
        pbUpgradeProgress.setMax( 100 );
        pbUpgradeProgress.setVisibility( View.INVISIBLE );
        tvUpgradeTip.setVisibility( View.INVISIBLE );
        // 当设备 可以升级的情况下，显示 可升级
        if ( canUpgrade == 1 ) {
            btnUpdate.setVisibility( View.VISIBLE );
        } else // 可以不升级的情况下，在线升级不显示
        {
            btnUpdate.setVisibility( View.GONE );
        }

    }

    // 初始化toolbar
    private void initToolBar() {
        ivCustomToolBarBack.setVisibility( View.VISIBLE );
        ivCustomToolBarMenu.setVisibility( View.GONE );
        tvCustomToolBarTitle.setText( R.string.device_version );
        // 监听返回按钮的点击事件
        rlToolBarBackClickArea.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onBackPressed();
            }
        } );
    }

    private void readIntentExtras() {

        Intent intent = getIntent();
        // 获取intent相关传递过来的数据
        cameraInfo = intent.getParcelableExtra( "com.videogo.EXTRA_CAMERA_INFO" );
        Bundle bundle = intent.getExtras();
        // Expects the launching intent to carry extras. The version strings may still be null, and
        // then onBackPressed sets no result.
        currentVersion = bundle.getString(IntentExtras.intentDeviceCurrentVersion);
        newestVersion = bundle.getString(IntentExtras.intentDeviceCurrentNewVersion);
        serialNum = bundle.getString(IntentExtras.intentDeviceCategorySerial);
        upgradeDesc = bundle.getString(IntentExtras.intentDeviceUpgradeDesc);
        canUpgrade = bundle.getInt(IntentExtras.intentDeviceNeedUpgrade,0);

        // 设置相关信息
        tvCurrentVersion.setText(currentVersion);
        tvNewestVersion.setText(newestVersion);
        tvDeviceSerialNum.setText(serialNum);
        tvUpgradeDesc.setText(upgradeDesc);

    }

    private void startUpgradeTask(){
        // Any earlier task that is not already cancelled is cancelled before a new one is made.
        if ( ( upgradeTask != null ) ) {
            if ( !upgradeTask.isCancelled() ) {
                upgradeTask.cancel( true );
                upgradeTask = null;
            }
        }
        upgradeTask = new UpgradeDeviceTask();
        // A freshly created task is always PENDING, so execute runs here every time.
        if(upgradeTask.getStatus() == AsyncTask.Status.PENDING )
        {
            upgradeTask.execute();
        }
    }
    /**
     * 升级设备的异步任务
     */
    private class UpgradeDeviceTask extends AsyncTask< Boolean, Integer, Boolean >{

        private int errorCode = 0;

        @Override
        protected Boolean doInBackground( Boolean... params ) {
            Log.e("DeviceUpdateActivity","UpgradeDeviceTask doInBackground deviceSerial:" + cameraInfo.deviceSerial );
            boolean updateState = false;
            try {
                // The task returns true only when the upgrade request did not throw; otherwise
                // failure is reported and polling does not start.
                DXOpenSDK.getInstance().upgradeDevice( cameraInfo.deviceSerial );
                updateState = true;
            } catch ( BaseException e ) {
                errorCode = e.getErrorCode();
                e.printStackTrace();
            }
            return updateState;
        }

        @Override
        protected void onPostExecute( Boolean updateResult ) {
            super.onPostExecute( updateResult );
            onUpgradeFinished( updateResult );
        }

        /**
         * Runs on the main thread after doInBackground. A false or null result sends the failure
         * message; otherwise polling starts on its own thread.
         */
        protected void onUpgradeFinished( Boolean result ) {
            // 此处获取设备的升级的状态信息
            if ( result == null || !result ) {
                progressHandler.sendEmptyMessage(1);
                return;
            }
            pollUpgradeStatus();
        }
    }

    // 定时轮询升级状态
    private void pollUpgradeStatus(){
        // Polling runs on a plain thread because it loops until the device reports an end state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("DeviceUpdateActivity","getUpgradeStatus");
                try {
                    // A single initial fetch happens here. If it fails or returns null, polling
                    // never starts and failure is reported.
                    upgradeStatus = DXOpenSDK.getInstance().getDeviceUpgradeStatus(cameraInfo.deviceSerial);
                    if ( upgradeStatus == null){
                        Log.e("DeviceUpdateActivity","getUpgradeStatus mEZDeviceUpgradeStatus == null");
                    }
                } catch ( BaseException e ) {
                    e.printStackTrace();
                    Log.e("DeviceUpdateActivity","getDeviceUpgradeStatus 出现了异常");
                }
                if ( upgradeStatus == null ) {
                    progressHandler.sendEmptyMessage(1);
                    return;
                }
                // status is reset to 0 at the top of every iteration, so the first branch is taken
                // whenever the snapshot read before the sleep had status 0.
                int status = 0;
                while ( true ) {
                    // 轮询中出现异常时继续下一次轮询
                    try {
                        status = 0;
                        Log.e("DeviceUpdateActivity","getUpgradeStatus while循环");
                        // progress and status1 come from the snapshot held before the sleep, while
                        // the first branch reports the newly fetched snapshot.
                        int progress = upgradeStatus.getUpgradeProgress();
                        int status1 = upgradeStatus.getUpgradeStatus();
                        // Waits about one second between fetches. An InterruptedException is
                        // caught and the loop goes on.
                        Thread.sleep( 1000 );
                        EZDeviceUpgradeStatus fetchedStatus = DXOpenSDK.getInstance().getDeviceUpgradeStatus( cameraInfo.deviceSerial );
                        if ( fetchedStatus == null ) {
                            continue;
                        }
                        upgradeStatus = fetchedStatus;
                        // Example: an old status of 0 with a fetched status of 0 and progress 55
                        // reports 55. A fetched status of 1 with progress 100 is reported as
                        // success; the next iteration then sees those values in the snapshot,
                        // reports them through reportUpgradeStatus and ends the loop. An old
                        // status such as 2 reports nothing, and polling continues.
                        if ( status1 == status ) {
                            // A null fetch keeps the previous snapshot and polling continues.
                            status = upgradeStatus.getUpgradeStatus();
                            reportUpgradeStatus(status);
                        } else if ( status1 == 1 && progress == 100 ) { // 固件升级成功
                            reportUpgradeStatus(status1);

                            break;
                        } else if ( status1 == 3 ) { // 固件升级失败
                            progressHandler.sendEmptyMessage(1);
                            break;
                        }
                    } catch ( InterruptedException e ) {
                        e.printStackTrace();
                    } catch ( BaseException e ) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    // 响应在线升级的点击事件
    @SuppressWarnings( "unused" )
    @OnClick(  R.id.btnUpdate )
    public void OnCLick( View view ) {
        Log.e("DeviceUpdateActivity","onclick to prepare upgreade");
        // Nothing happens until the user confirms. Cancelling leaves the screen unchanged.
        CustomPromptDialog dialog = new CustomPromptDialog(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                // 此处用于启动升级的监听，各个阶段的变化
                // 在升级的过程中，进度框可见。
                pbUpgradeProgress.setVisibility(View.VISIBLE);
                // Set before the task starts, so back presses are refused from the moment the
                // upgrade is requested.
                upgrading = true;
                tvUpgradeTip.setVisibility(View.VISIBLE);
                startUpgradeTask(); // 发起升级命令
                tvUpgradeTip.setText(getResources().getString(R.string.upgrading));
                // INVISIBLE keeps the button's space in the layout. Nothing on this screen shows
                // the button again after the upgrade ends.
                btnUpdate.setVisibility(View.INVISIBLE); // 在升级的过程中不可取消等一系列操作
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setPromptText(R.string.tip_device_upgrade_confirm);
        dialog.show();
    }

    // 当升级过程中，屏蔽back键
    @Override
    public void onBackPressed() {
        Log.e("DeviceUpdateActivity","onBackPressed");
        // 当升级的过程中
        if( upgrading == true){
            Toast.makeText(this,R.string.upgrade_cancel_failer,Toast.LENGTH_SHORT).show();
        }else
        {
            // A result is set only when both versions are known. After a successful upgrade,
            // currentVersion holds the newest version.
            if ( currentVersion != null && newestVersion != null ){
                Intent intent = new Intent(  );
                intent.putExtra( "com.videogo.EXTRA_DEVICE_INFO", currentVersion ); // 当前的设备版本号
                setResult( RESULT_OK , intent );
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_device_update );
        ButterKnife.bind( this );
        initToolBar();
        // Views must be bound before initToolBar and readIntentExtras write to them.
        // readIntentExtras must also run before initViews, which reads canUpgrade.
        readIntentExtras();
        initViews();
    }
}
