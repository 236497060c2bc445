/*
 * Builds, edits or deletes a camera share: it gathers a friend list, a camera list and a
 * description into one DX_ShareInfo, then sends it through DXOpenSDK. initShareData picks the
 * starting share from the launch mode, initViews binds the two lists to the grid and list
 * adapters, and onActivityResult folds edits from child screens back into those same lists. The
 * completed button runs submitShare, which builds a request and calls modifyShare or createShare
 * depending on the mode. Each success path drops the last two friend entries, broadcasts a refresh
 * with an option code and leaves the screen, and each SDK callback hides the shared loading dialog
 * before doing anything else.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.google.gson.Gson;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.requestModel.DX_ModShareInfoReqModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ShareInfoReqModel;
import com.hikvision.dxopensdk.model.DX_CameraShareInfo;
import com.hikvision.dxopensdk.model.DX_CameraShareResultInfo;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.hikvision.dxopensdk.model.DX_ShareInfo;
import com.hikvision.mobile.adapter.ShareSetDeviceAdapter;
import com.hikvision.mobile.adapter.ShareSetFriendGridAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.NoScrollGridView;
import com.hikvision.mobile.widget.ScrollListView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareSettingActivity extends AppCompatActivity {
    private static final String TAG = "ShareSettingActivity";
    /**
     * Action of the broadcast sent after a modify, create or delete succeeds; the extra
     * "intent_key_refresh_myshare_list_option" carries 0, 2 or 1 respectively.
     */
    private static final String BROAD_CAST_ACTION_REFRESH_MYSHARE_LIST = "broad_cast_refresh_myshare_list";
    //第一个布局的的标题、右侧按钮和左侧按钮
    @BindView(R.id.llCustomToolBar)
    RelativeLayout llCustomToolBar;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.rlToolBarSpecialClickArea)
    RelativeLayout rlToolBarSpecialClickArea;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarLeft)
    TextView tvCustomToolBarLeft;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.ivCustomToolBarSpecial)
    ImageView ivCustomToolBarSpecial;
    //其他组件
    @BindView(R.id.tvAddDevice)
    TextView tvAddDevice;
    @BindView(R.id.tvDelDevice)
    TextView tvDelDevice;
    @BindView(R.id.btnCancelShare)
    Button btnCancelShare;
    @BindView(R.id.tvShareName)
    TextView tvShareName;
    @BindView(R.id.gvFriendList)
    NoScrollGridView gvFriendList;
    @BindView(R.id.lvDevice)
    ScrollListView lvDevice;
    @BindView(R.id.rlShareName)
    RelativeLayout rlShareName;
    @BindView(R.id.ivShareNameArrow)
    ImageView ivShareNameArrow;

    private ShareSetDeviceAdapter deviceAdapter;
    private ShareSetFriendGridAdapter friendGridAdapter;
    /**
     * Launch mode read in initShareData: 0 starts empty, 1 edits an existing share, 2 starts with
     * one friend from the friend detail screen, and 3 starts with a checked friend list. Only mode
     * 1 leads to modifyShare and to the delete dialog.
     */
    private int shareMode = 0;
    /**
     * The share being edited. Each of the four modes in initShareData leaves its cameraList and
     * friendList non-null, and later code indexes and appends to them without checking.
     */
    private DX_ShareInfo shareInfo = new DX_ShareInfo();


    /**
     * Created by the first showLoading call and reused for every later request.
     */
    private CustomLoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_setting);
        // Binding must come before initToolBar and initViews, because both use the annotated
        // views.
        ButterKnife.bind(this);
        initToolBar();
        // Must run before initViews, because the adapters are handed shareInfo's lists.
        initShareData();
        initViews();
    }

    private void initToolBar() {
        ivCustomToolBarBack.setVisibility(View.VISIBLE);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarLeft.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.share_setting);
        tvCustomToolBarRight.setVisibility(View.VISIBLE);
        tvCustomToolBarRight.setText(R.string.completed);
        //左上返回菜单
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    private void initShareData() {
        //设置是创建分享模式还是修改模式，未传入时为1
        shareMode = getIntent().getIntExtra(IntentExtras.intentKeyShareSettingFrom, 1);
        if (shareMode == 0) {
            //创建一个空的分享用于添加
            shareInfo = new DX_ShareInfo();
            shareInfo.cameraList = new ArrayList<DX_CameraShareResultInfo>();
            shareInfo.friendList = new ArrayList<DX_FriendInfo>();
        } else if (shareMode == 1) {
            shareInfo = getIntent().getParcelableExtra(IntentExtras.intentKeyShareInfo);
            // The incoming share may lack either list, so a missing one is replaced with an empty
            // list.
            if (shareInfo.cameraList == null) {
                shareInfo.cameraList = new ArrayList<DX_CameraShareResultInfo>();
            }
            if (shareInfo.friendList == null) {
                shareInfo.friendList = new ArrayList<DX_FriendInfo>();
            }
        } else if (shareMode == 2) {
            //创建一个空的分享用于添加
            shareInfo = new DX_ShareInfo();
            shareInfo.cameraList = new ArrayList<DX_CameraShareResultInfo>();
            shareInfo.friendList = new ArrayList<DX_FriendInfo>();
            Bundle data = getIntent().getExtras();
            // Mode 2 seeds the friend list with at most one friend, taken from the extras.
            DX_FriendInfo friendInfo = data.getParcelable("intent_key_info_from_friend_detail");
            //有可能是null
            if (friendInfo != null) {
                shareInfo.friendList.add(friendInfo);
            }


        } else if (shareMode == 3) {
            //创建一个空的分享用于添加
            shareInfo = new DX_ShareInfo();
            shareInfo.cameraList = new ArrayList<DX_CameraShareResultInfo>();
            shareInfo.friendList = new ArrayList<DX_FriendInfo>();
            //从好友列表界面点击创建分享
            ArrayList<DX_FriendInfo> friendInfoList = getIntent().getExtras().getParcelableArrayList("intent_key_checked_friend_info_list");
            // A missing list leaves friendList empty.
            if (friendInfoList != null) {
                shareInfo.friendList.addAll(friendInfoList);
            }
        }
    }


    private void initViews() {
        // Both callbacks give a child screen a copy of friendList without its last two entries, so
        // the list must hold at least two entries. ArrayList.clone is shallow, so trimming the
        // copy leaves shareInfo.friendList intact.
        friendGridAdapter = new ShareSetFriendGridAdapter(this, new FriendGridCallback() {
            @Override
            public void onAddFriend() {
                Intent intent = new Intent(ShareSettingActivity.this, FriendListStartShareActivity.class);
                intent.putExtra("intent_key_from_share_view_to_friend_checked_view", true);

                Bundle data = new Bundle();
                ArrayList<DX_FriendInfo> friendInfoList = (ArrayList<DX_FriendInfo>) shareInfo.friendList.clone();
                //去掉最后两项
                friendInfoList.remove(friendInfoList.size() - 1);
                friendInfoList.remove(friendInfoList.size() - 1);
                data.putParcelableArrayList("intent_key_checked_friend_from_share_view_data", friendInfoList);
                intent.putExtras(data);

                // The result comes back through onActivityResult, which replaces the contents of
                // the friend list.
                startActivityForResult(intent, REQUEST_FRIEND_INFO_FROM_FRIEND_LIST);

            }

            @Override
            public void onRemoveFriend() {
                Intent intent = new Intent(ShareSettingActivity.this, RemoveFriendActivity.class);
                intent.putExtra("intent_key_from_share_view_to_friend_checked_view", true);

                Bundle data = new Bundle();
                ArrayList<DX_FriendInfo> friendInfoList = (ArrayList<DX_FriendInfo>) shareInfo.friendList.clone();
                //去掉最后两项
                friendInfoList.remove(friendInfoList.size() - 1);
                friendInfoList.remove(friendInfoList.size() - 1);

                data.putParcelableArrayList("intent_key_checked_friend_from_share_view_data", friendInfoList);
                intent.putExtras(data);

                // The returned friends are removed by friendId in onActivityResult.
                startActivityForResult(intent, REQUEST_FRIEND_INFO_FROM_REMOVE_FRIEND);
            }
        });
        gvFriendList.setAdapter(friendGridAdapter);
        // The adapter gets shareInfo's own list, and onActivityResult later edits that same list
        // object in place with clear, addAll and remove.
        friendGridAdapter.setFriends(shareInfo.friendList);
        friendGridAdapter.notifyDataSetChanged();

        deviceAdapter = new ShareSetDeviceAdapter(this);
        lvDevice.setAdapter(deviceAdapter);

        deviceAdapter.setCameras(shareInfo.cameraList);
        deviceAdapter.notifyDataSetChanged();
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(ShareSettingActivity.this, SharedDeviceDetailActivity.class);
                // Position indexes shareInfo.cameraList directly, so the adapter's rows must
                // follow that list's order.
                intent.putExtra(KEY_INTENT_EXTRA_SHARE_CAMERA_INFO, shareInfo.cameraList.get(position));

                startActivityForResult(intent, REQUEST_CAMERA_INFO_SINGLE);
            }
        });
        // An empty or null description shows the placeholder string instead.
        if (TextUtils.isEmpty(shareInfo.description)) {
            tvShareName.setText(R.string.nothing);
        } else {
            tvShareName.setText(shareInfo.description);
        }
    }


    //创建分享
    private void submitShare() {

        DX_ShareInfoReqModel reqModel = new DX_ShareInfoReqModel();

        //一、新建获取的json字符串 friendIdList
        StringBuilder strFriends = new StringBuilder();
        // Joins the friendIds of all entries except the last two, separated by commas. For
        // example, five entries with ids 11, 12, 13, x and y give "11,12,13,".
        for (int i = 0; i < shareInfo.friendList.size() - 2; i++) {
            strFriends.append(shareInfo.friendList.get(i).friendId).append(',');
        }
        // Drops the trailing comma, giving "11,12,13". With two or fewer entries the loop never
        // runs and the string stays empty.
        if (strFriends.length() > 0) {
            strFriends.deleteCharAt(strFriends.length() - 1);
        }
        Log.e(TAG, "json strFriends:" + strFriends.toString());

        //二、新建获取的json字符串
        List<DX_CameraShareInfo> valideCamList = new ArrayList<>();
        // Copies only the id, permission and timer fields of each camera into the request type.
        for (DX_CameraShareResultInfo cam : shareInfo.cameraList) {
            DX_CameraShareInfo vcam = new DX_CameraShareInfo();
            vcam.cameraId = cam.cameraId;
            vcam.permission = cam.permission;
            vcam.timerStart1 = cam.timerStart1;
            vcam.timerEnd1 = cam.timerEnd1;
            vcam.timerStart2 = cam.timerStart2;
            vcam.timerEnd2 = cam.timerEnd2;
            vcam.timerStart3 = cam.timerStart3;
            vcam.timerEnd3 = cam.timerEnd3;
            vcam.timerPeriod = cam.timerPeriod;
            valideCamList.add(vcam);
        }
        // The JSON string is only logged; the request carries valideCamList itself.
        Gson gsonCam = new Gson();
        String str = gsonCam.toJson(valideCamList);
        Log.e(TAG, "json Cam List:" + str);

        reqModel.friendIdList = strFriends.toString();
        reqModel.shareCameraJson = valideCamList;
        reqModel.description = shareInfo.description;


        //由于创建分享与修改分享非常类似，所以只是加了一个mode来区别
        if (shareMode == 1) {
            Log.e(TAG, "返回修改后的分享信息");
            // Mode 1 sends reqModel2, which has the same friend ids, cameras and description plus
            // the shareId; every other mode goes to createShare with reqModel.
            DX_ModShareInfoReqModel reqModel2 = new DX_ModShareInfoReqModel();
            reqModel2.shareId = shareInfo.shareId;
            reqModel2.description = shareInfo.description;
            reqModel2.friendIdList = strFriends.toString();
            reqModel2.shareCameraJson = valideCamList;
            this.modifyShare(reqModel2);
        } else {
            this.createShare(reqModel);
        }
    }

    /**
     * Request code for the device picker, distinct from the codes 1 to 4 declared below.
     */
    private static final int REQUEST_CAMERA_INFO_LIST = 0;

    /**
     * Only success leaves the screen. An error shows the SDK message and keeps the edits on
     * screen, and onFailed only hides the dialog.
     */
    private void modifyShare(DX_ModShareInfoReqModel reqModel) {
        showLoading();
        DXOpenSDK.getInstance().modShare(reqModel, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                hideLoading();
            }

            @Override
            public void handleSuccess(int requsetID, Object o) {
                hideLoading();
                onModifySuccess();
            }

            @Override
            public void handleError(int requsetID, String strMsg) {
                hideLoading();
                ToastUtil.showToast(ShareSettingActivity.this, strMsg);
            }
        });


    }


    /**
     * Sends nothing and shows a single shared tip unless friendList and cameraList are non-null
     * with at least one entry each and the description is non-empty.
     */
    private void createShare(DX_ShareInfoReqModel reqModel) {
        //friend>=1
        if (shareInfo.friendList != null && (shareInfo.friendList == null ||
                shareInfo.friendList.size() >= 1)) {
            //camera>=1

            if (shareInfo.cameraList != null && (shareInfo.cameraList == null ||
                    shareInfo.cameraList.size() >= 1)) {
                //description 不能为空
                if (!TextUtils.isEmpty(shareInfo.description)) {
                    showLoading();
                    DXOpenSDK.getInstance().createShare(reqModel, new DxCallBackAdapter() {

                        @Override
                        public void onFailed() {
                            hideLoading();
                        }

                        @Override
                        public void handleSuccess(int requsetID, Object o) {
                            hideLoading();
                            onCreateSuccess();
                        }

                        @Override
                        public void handleError(int requsetID, String strMsg) {
                            hideLoading();
                            Log.e(TAG, "创建分享失败！");
                            ToastUtil.showToast(ShareSettingActivity.this, "创建分享失败：" + strMsg);
                        }
                    });
                } else {
                    ToastUtil.showToast(this, R.string.tip_before_create_share);
                }
            } else {
                ToastUtil.showToast(this, R.string.tip_before_create_share);
            }
        } else {
            ToastUtil.showToast(this, R.string.tip_before_create_share);
        }
    }

    /**
     * After a modify, trims the last two friend entries, broadcasts option 0 with the updated
     * share and returns it as RESULT_OK before finishing.
     */
    private void onModifySuccess() {
        //去掉最后两项
        removeTrailingFriends();
        Intent intent = new Intent(BROAD_CAST_ACTION_REFRESH_MYSHARE_LIST);
        intent.putExtra(IntentExtras.intentKeyShareInfo, shareInfo);
        intent.putExtra("intent_key_refresh_myshare_list_option", 0);
        sendBroadcast(intent);
        Intent intent3 = new Intent();
        intent3.putExtra(IntentExtras.intentKeyShareInfo, shareInfo);
        setResult(RESULT_OK, intent3);
        finish();


    }

    /**
     * Removes the last two entries of friendList in place. It needs at least two entries, since
     * each remove targets size - 1, and each success path calls it exactly once.
     */
    private void removeTrailingFriends() {
        //去掉最后两项
        if (shareInfo.friendList != null) {
            shareInfo.friendList.remove(shareInfo.friendList.size() - 1);
            shareInfo.friendList.remove(shareInfo.friendList.size() - 1);
        }
    }

    /**
     * Broadcasts option 2. submitShare never sends mode 1 here, so the else branch runs and opens
     * ShareListActivity; this screen is not finished.
     */
    private void onCreateSuccess() {
        //去掉最后两项
        removeTrailingFriends();

        Log.e(TAG, "创建分享成功！");
        ToastUtil.showToast(this, "创建分享成功!");
        Intent intent = new Intent(BROAD_CAST_ACTION_REFRESH_MYSHARE_LIST);
        intent.putExtra(IntentExtras.intentKeyShareInfo, shareInfo);
        intent.putExtra("intent_key_refresh_myshare_list_option", 2);
        sendBroadcast(intent);

        if (shareMode == 1) {
            finish();
        } else {
            Intent intentMODE_ADD_FROM_FRIEND_LIST = new Intent(ShareSettingActivity.this, ShareListActivity.class);
            startActivity(intentMODE_ADD_FROM_FRIEND_LIST);
        }

    }

    /**
     * Only mode 1 has a stored share to delete; the other modes just close the screen.
     */
    private void onCancelShare() {
        if (shareMode == 1) {
            showDeleteDialog();
        } else {
            finish();
        }
    }

    /**
     * Asks for confirmation, then deletes by shareId. Cancelling the dialog does nothing.
     */
    private void showDeleteDialog() {
        if (shareInfo != null) {
            CustomPromptDialog promptDialog = new CustomPromptDialog(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    showLoading();
                    DXOpenSDK.getInstance().deleteShare(shareInfo.shareId, new DxCallBackAdapter() {
                        @Override
                        public void onFailed() {
                            hideLoading();
                        }

                        @Override
                        public void handleSuccess(int requsetID, Object o) {
                            hideLoading();
                            ToastUtil.showToast(ShareSettingActivity.this, R.string.tip_delete_share_success);
                            onDeleteSuccess();

                        }

                        @Override
                        public void handleError(int requsetID, String strMsg) {
                            hideLoading();
                            ToastUtil.showToast(ShareSettingActivity.this, strMsg);
                        }
                    });

                }

                @Override
                public void onCancel() {

                }
            });
            promptDialog.setPromptText(R.string.confirm_delete_share);
            promptDialog.show();
        }
    }

    /**
     * ButterKnife routes these five views here. The toolbar's right text, which initToolBar labels
     * as completed, submits the share.
     */
    @OnClick({R.id.btnCancelShare, R.id.tvAddDevice, R.id.tvDelDevice, R.id.rlShareName, R.id.tvCustomToolBarRight})
    public void OnCLick(View v) {
        switch (v.getId()) {
            case R.id.tvCustomToolBarRight:
                submitShare();
                break;
            case R.id.btnCancelShare:
                onCancelShare();
                break;
            case R.id.rlShareName:
                Intent intentShareNameModifyActivity = new Intent(ShareSettingActivity.this, ShareNameModifyActivity.class);
                intentShareNameModifyActivity.putExtra("intent_key_share_description", shareInfo.description);
                startActivityForResult(intentShareNameModifyActivity, REQUEST_SHARE_DESCRIPTION);
                break;
            case R.id.tvAddDevice:
                //增加设备
                Intent intent = new Intent(ShareSettingActivity.this, SelectShareDeviceActivity.class);
                Bundle data = new Bundle();
                // Passes the current cameras to the picker; onActivityResult appends the returned
                // cameras after them.
                data.putParcelableArrayList(KEY_INTENT_EXTRA_SHARE_CAMERA_LIST_INFO, shareInfo.cameraList);
                intent.putExtras(data);
                startActivityForResult(intent, REQUEST_CAMERA_INFO_LIST);
                break;
            case R.id.tvDelDevice:
                // Delegates to the adapter's toggleMode; cameraList is not touched here.
                deviceAdapter.toggleMode();
                break;
            default:
                break;
        }
    }

    /**
     * Broadcasts option 1 after a delete and opens ShareListActivity without finishing this
     * screen.
     */
    public void onDeleteSuccess() {
        //去掉最后两项
        removeTrailingFriends();
        Intent intent = new Intent(BROAD_CAST_ACTION_REFRESH_MYSHARE_LIST);
        intent.putExtra(IntentExtras.intentKeyShareInfo, shareInfo);
        intent.putExtra("intent_key_refresh_myshare_list_option", 1);
        sendBroadcast(intent);
        Intent intent2 = new Intent(ShareSettingActivity.this, ShareListActivity.class);
        startActivity(intent2);

    }


    /**
     * Creates the dialog once, then shows it and sets the wait message on every call.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(ShareSettingActivity.this);
        }

        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);
    }

    /**
     * Does nothing if showLoading has never run.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public static final String KEY_INTENT_EXTRA_SHARE_CAMERA_LIST_INFO = "intent_key_share_camera_list_info";
    public static final String KEY_INTENT_EXTRA_SHARE_CAMERA_INFO = "intent_key_share_camera_info";
    /**
     * Request codes for startActivityForResult, which onActivityResult switches on.
     */
    public static final int REQUEST_CAMERA_INFO_SINGLE = 0x0003;
    public static final int REQUEST_SHARE_DESCRIPTION = 0x0002;
    public static final int REQUEST_FRIEND_INFO_FROM_FRIEND_LIST = 0x0001;
    public static final int REQUEST_FRIEND_INFO_FROM_REMOVE_FRIEND = 0x0004;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA_INFO_LIST:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle result = data.getExtras();
                    ArrayList<DX_CameraShareResultInfo> cameraList = result.getParcelableArrayList(KEY_INTENT_EXTRA_SHARE_CAMERA_LIST_INFO);
                    // Appends the returned cameras after those already listed.
                    shareInfo.cameraList.addAll(cameraList);
                    deviceAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_FRIEND_INFO_FROM_FRIEND_LIST:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle result = data.getExtras();
                    ArrayList<DX_FriendInfo> friendInfoList = result.getParcelableArrayList("intent_key_checked_friend_info_list");
                    // An empty or missing result leaves the friend list unchanged. Otherwise its
                    // contents are replaced inside the same list object.
                    if (friendInfoList != null && friendInfoList.size() > 0) {
                        shareInfo.friendList.clear();
                        shareInfo.friendList.addAll(friendInfoList);
                        friendGridAdapter.setFriends(shareInfo.friendList);
                        friendGridAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_SHARE_DESCRIPTION:
                if (resultCode == RESULT_OK && data != null) {
                    String description = data.getStringExtra("intent_key_share_description");
                    shareInfo.description = description;
                    // A null description from the child screen also falls back to the placeholder.
                    if (TextUtils.isEmpty(shareInfo.description)) {
                        tvShareName.setText(R.string.nothing);
                    } else {
                        tvShareName.setText(shareInfo.description);
                    }

                }
                break;
            case REQUEST_CAMERA_INFO_SINGLE:
                if (resultCode == RESULT_OK && data != null) {
                    Log.e(TAG, "get sharedDeviceDetail infos");
                    //修改设备之后，直接暂存在shareInfo.cameraList，在创建分享时将shareInfo.cameraList的数据提取出来生成json字符串
                    Bundle result = data.getExtras();
                    DX_CameraShareResultInfo cameraInfo = result.getParcelable(KEY_INTENT_EXTRA_SHARE_CAMERA_INFO);
                    Log.e(TAG, "cameraList size=" + shareInfo.cameraList.size());
                    if (cameraInfo == null) {
                        Log.e(TAG, "获取到信息为null");
                    }


                    if (shareInfo.cameraList != null) {
                        //返回的数据修改惹数据结构中的相应对象
                        for (int index = 0; index < shareInfo.cameraList.size(); ++index) {
                            if (shareInfo.cameraList.get(index).cameraId == cameraInfo.cameraId) {
                                shareInfo.cameraList.set(index, cameraInfo);
                                deviceAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
                break;
            case REQUEST_FRIEND_INFO_FROM_REMOVE_FRIEND:
                //删除好友的功能
                if (resultCode == RESULT_OK && data != null) {
                    Bundle result = data.getExtras();
                    ArrayList<DX_FriendInfo> friendInfoList = result.getParcelableArrayList("intent_key_checked_friend_info_list");
                    if (friendInfoList != null && friendInfoList.size() > 0) {
                        // For each returned friend, removes the first entry with the same
                        // friendId, and break stops the inner scan right after the removal. For
                        // example, ids [5, 7, 9, a, b] with [7] returned become [5, 9, a, b].
                        for (int i = 0; i < friendInfoList.size(); ++i) {
                            for (int j = 0; j < shareInfo.friendList.size(); ++j) {
                                if (shareInfo.friendList.get(j).friendId == friendInfoList.get(i).friendId) {
                                    shareInfo.friendList.remove(j);
                                    break;
                                }
                            }
                        }
                        friendGridAdapter.notifyDataSetChanged();
                    }

                }
                break;
        }

    }

    /**
     * Callback handed to the friend grid adapter in initViews; the two methods open the add-friend
     * and remove-friend screens.
     */
    public interface FriendGridCallback {
        void onAddFriend();

        void onRemoveFriend();
    }
}
