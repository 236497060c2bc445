/*
 * Shows the SD card storage state of the device passed in the launching intent and lets the user
 * format the card. onCreate binds the views, sets up the toolbar, makes the storage row
 * unclickable and then reads the camera info. If the camera info is missing, the activity
 * finishes. Otherwise LoadStorageStatusTask fetches the statuses on a pool thread and sets the
 * row's text, visibility and clickability. A non-empty result is kept in storageStatusList, and
 * the row's click handler requires it before FormatStorageTask formats each entry whose status is
 * not 0. While it formats, a wait dialog that cannot be cancelled is shown, and the outcome is
 * reported in a toast.
 */
package com.hikvision.mobile.view.impl;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.util.AsyncTaskExecutor;
import com.hikvision.mobile.widget.WaitDialog;
import com.hikvision.util.NetworkUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;

/**
 * This activity is used to present user the storage status of their device, especially the
 * sdCard status.
 * 显示设备存储状态信息的界面
 */
public class DeviceStorageStateActivity extends AppCompatActivity {
    // toolbar 相关
    @BindView(  R.id.rlToolBarBackClickArea )
    RelativeLayout rlToolBarBackClickArea;
    @BindView(  R.id.ivCustomToolBarMenu )
    // ToolBar 相关
    ImageView   ivCustomToolBarMenu;
    @BindView(  R.id.tvCustomToolBarTitle )
    TextView    tvCustomToolBarTitle;
    @BindView(  R.id.llSdCardStorageState )
    LinearLayout llSdCardStorageState;
    @BindView(  R.id.tvSdCardState )
    TextView tvSdCardState;
    @BindView(R.id.activity_device_storage_state)
    LinearLayout activityDeviceStorageState;
    /**
     * Read from the intent extra in loadCameraInfoAndStatus. Both tasks use its deviceSerial to
     * identify the device.
     */
    private DX_CameraInfo cameraInfo = null;
    /**
     * Holds the last non-empty status list delivered by LoadStorageStatusTask. It stays null until
     * then, and while it is null the click handler starts no format. FormatStorageTask walks it on
     * a pool thread.
     */
    private List< EZStorageStatus > storageStatusList;

    public DeviceStorageStateActivity() {
    }

    /**
     * 禁用SD卡被点击。（当SD卡正常使用的时候，即不能擦除）
     */
    private void disableSdCardClick() {
        // The row becomes clickable again only when the loaded status reaches the not-formatted
        // branch of LoadStorageStatusTask.onPostExecute.
        llSdCardStorageState.setClickable( false );
    }

    /**
     * 加载CameraInfo 信息以及设备的存储状态信息。
     */
    private void loadCameraInfoAndStatus() {
        // A missing extra finishes the activity before any task starts, so neither task runs
        // without a cameraInfo.
        cameraInfo = getIntent().getParcelableExtra( "com.videogo.EXTRA_CAMERA_INFO" );
        if ( null == cameraInfo ) {
            // 若传递过来的CameraInfo为空，则直接关闭当前Activity
            this.finish();
            return;
        }
        // 加载存储状态
        new LoadStorageStatusTask().executeOnExecutor( AsyncTaskExecutor.THREAD_POOL );
    }

    // 初始化toolbar
    private void initToolBar() {
        // 隐藏掉菜单按钮
        ivCustomToolBarMenu.setVisibility( View.GONE );
        tvCustomToolBarTitle.setText( R.string.storage_state );
        // 设置返回点击事件
        rlToolBarBackClickArea.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onBackPressed();
            }
        } );
    }

    @OnClick( {  R.id.llSdCardStorageState } )
    public void OnCLick( View view ) {
        switch ( view.getId() ) { // 根据view 的id 来响应相应的view,或者做出不同的动作。
             case R.id.llSdCardStorageState:
                 // Without a network connection only a toast is shown and nothing is formatted.
                 if(!NetworkUtil.isNetworkConnected(this)){
                     String error_mgs = getString(R.string.net_error_tips);
                     Toast.makeText(this,error_mgs,Toast.LENGTH_SHORT).show();
                 }else {
                     if (storageStatusList!=null && storageStatusList.size() > 0) { // 用户点击擦除按钮之后就执行格式化Sd卡的操作。
                         new FormatStorageTask().executeOnExecutor(AsyncTaskExecutor.THREAD_POOL);
                     }
                 }
                break;
             default:
                break;
        }
    }

    /**
     * 加载SD卡数据的异步任务
     */
     private class LoadStorageStatusTask extends AsyncTask< Void, Void, List< EZStorageStatus > > {
         /**
          * Stays 0 unless the SDK call throws. onPostExecute checks it before looking at the list,
          * because an error leaves the list null.
          */
         private int errorCode = 0;

         @Override
         protected List< EZStorageStatus > doInBackground( Void... params ) {
             List< EZStorageStatus > states = null;
             try {
                 // Runs on a pool thread. Any BaseException leaves states null and records the
                 // exception's code instead.
                 states = DXOpenSDK.getInstance().getStorageStatus( cameraInfo.deviceSerial );
             } catch ( BaseException e ) {
                 e.printStackTrace();
                 this.errorCode = e.getErrorCode();
                 Log.e("TAG", "errCode:"+this.errorCode);
             }
             return states;
         }

         @Override
         protected void onPostExecute( List< EZStorageStatus > states ) {
             super.onPostExecute( states );
             if ( this.errorCode == 120007) { // 错误码为120007时隐藏当前SD卡占用的布局。
                 llSdCardStorageState.setVisibility( View.GONE );
             } else {
                 // Any error code other than the one checked above also lands here, because the
                 // list is then null, so such failures show the not-exist text.
                 if ( states == null || states.size() == 0 ) { // 没有获取到SD卡状态
                     llSdCardStorageState.setVisibility( View.VISIBLE );
                     tvSdCardState.setText( R.string.sdCard_not_exist );
                 } else {
                     // isValid stays true only if every entry has status 0. An empty list cannot
                     // reach this point.
                     boolean isValid = true;
                     for ( EZStorageStatus status : states ) // 任一状态值不为0即为无效
                         if ( status.getStatus() != 0 ) {
                             isValid = false;
                             break;
                         }
                     // The branches below look only at the first entry. Example: statuses [0, 1]
                     // make isValid false, but the first entry is 0, which is neither 1 nor 3, so
                     // the row becomes clickable with the not-formatted text.
                     EZStorageStatus status = states.get(0);
                     if ( isValid ) { // 为有效值的时候，不允许使用者选择擦除SD卡的操作，所以使这个点击不可再被点击，并更改相关的View状态
                         llSdCardStorageState.setClickable( false );
                         tvSdCardState.setText( R.string.sdCard_on_use );
                     } else if (status.getStatus() == 1){ // 当状态码为1的时候。更改View的状态
                         tvSdCardState.setText(R.string.sdCard_medium_wrong);
                     } else if (status.getStatus() == 3) {
                         String formatProgress="%";
                         // Example: a format rate of 45 shows the formatting text followed by
                         // ":45%".
                         tvSdCardState.setText(getString(R.string.sdCard_formatting)+":"+status.getFormatRate()+formatProgress);
                     }else { // SD卡未格式化，允许点击进行擦除
                         llSdCardStorageState.setClickable( true );
                         tvSdCardState.setText( R.string.sdCard_not_format );
                     }
                     // Stored only for a non-empty list, which is what the click handler checks
                     // before it formats.
                     storageStatusList = states;
                     llSdCardStorageState.setVisibility(View.VISIBLE);
                 }
             }
         }
     }

     /**
     * 擦除Sd卡的异步任务。
     */
     private class FormatStorageTask extends AsyncTask< Void, Void, Boolean > {
         /**
          * Created in onPreExecute and dismissed in onFormatResult, both of which run on the main
          * thread.
          */
         private Dialog progressDialog;

         @Override
         protected void onPreExecute() {
             progressDialog = new WaitDialog( DeviceStorageStateActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
             progressDialog.setCancelable(false); // WaitDialog 不能取消和Back
             progressDialog.show();
         }

         @Override
         protected Boolean doInBackground( Void... params ) {
             return formatAllStorage( params );
         }

         /**
          * Formats each entry whose status is not 0 and ANDs the results. The SDK call sits on the
          * left of &&, so a false result does not skip later entries. Example: statuses [0, 2, 5]
          * with results true then false give false after both calls. If no entry is non-zero,
          * nothing is called and true is returned. A BaseException stops the loop and returns
          * false.
          */
         protected Boolean formatAllStorage( Void... params ) {
             try {
                 boolean isSuccess = true;
                 for ( EZStorageStatus status : storageStatusList )
                     if ( status.getStatus() != 0 ) // 状态不为0的时候。
                     isSuccess = DXOpenSDK.getInstance().formatStorage( cameraInfo.deviceSerial, status.getIndex() ) && isSuccess;
                 return isSuccess;
             } catch ( BaseException e ) {
                 e.printStackTrace();
             }
             return false;
         }

         @Override
         protected void onPostExecute( Boolean success ) {
             onFormatResult( success );
         }

         /**
          * Runs on the main thread. On failure the row keeps its previous text and clickability.
          */
         protected void onFormatResult( Boolean success ) {
             progressDialog.dismiss();
             if ( success ) {
                 // 格式化成功，并更新UI
                 llSdCardStorageState.setClickable( false );
                 tvSdCardState.setText( R.string.sdCard_normal);
                 Toast.makeText( DeviceStorageStateActivity.this,
                         getResources().getString(R.string.sdCard_format_success),
                         Toast.LENGTH_SHORT).show();
             } else {
                 Toast.makeText(DeviceStorageStateActivity.this,
                         getResources().getString(R.string.sdCard_format_fail),
                         Toast.LENGTH_SHORT).show();
             }
         }
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_storage_state);
        // Binding must come before initToolBar and disableSdCardClick, which use the bound views.
        ButterKnife.bind( this );
        // 读取相应的数据
        initToolBar();
        disableSdCardClick();
        // Runs last, so the row is already unclickable and the toolbar is ready when the load
        // result arrives.
        loadCameraInfoAndStatus();
    }
}
