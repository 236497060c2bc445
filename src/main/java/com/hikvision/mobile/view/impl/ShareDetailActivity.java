/*
 * Shows one share record: the cameras it covers in a carousel, the selected camera's time windows,
 * weekdays and granted functions, and the friends it was shared with. The record arrives as a
 * parcelable extra along with a mode flag: 0 for a share the user created, 1 for one shared to the
 * user. The mode decides whether the menu and friend area show and whether the bottom button
 * deletes or quits the share. Gallery selection, whether from a swipe or from the previous/next
 * arrows, goes through showCameraAt into showCameraDetail, and both read the shared shareInfo
 * field. Tapping a camera fetches its current info and opens playback only when every check
 * passes. The menu opens share settings with request code 0, and an edited record returned from
 * there replaces shareInfo and redraws the page.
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
import android.widget.ImageButton;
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
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraPrivilege;
import com.hikvision.dxopensdk.model.DX_CameraShareResultInfo;
import com.hikvision.dxopensdk.model.DX_Function;
import com.hikvision.dxopensdk.model.DX_ShareInfo;
import com.hikvision.dxopensdk.util.DX_PermissionUtil;
import com.hikvision.dxopensdk.util.DX_TimeZoneUtil;
import com.hikvision.mobile.adapter.ShareCamerasGalleryAdapter;
import com.hikvision.mobile.adapter.ShareDetailFriendGridAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.util.PermissionTextUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.CarouselGallery;
import com.hikvision.mobile.widget.NoScrollGridView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享详情页面.
 */
public class ShareDetailActivity extends AppCompatActivity {

  @BindView(R.id.rlToolBarBackClickArea) RelativeLayout rlToolBarBackClickArea;
  @BindView(R.id.rlToolBarMenuClickArea) RelativeLayout rlToolBarMenuClickArea;
  @BindView(R.id.rlToolBarSpecialClickArea) RelativeLayout rlToolBarSpecialClickArea;
  @BindView(R.id.llCustomToolBar) RelativeLayout llCustomToolBar;
  @BindView(R.id.tvCustomToolBarLeft) TextView tvCustomToolBarLeft;
  @BindView(R.id.tvCustomToolBarTitle) TextView tvCustomToolBarTitle;
  @BindView(R.id.tvCustomToolBarRight) TextView tvCustomToolBarRight;
  @BindView(R.id.ivCustomToolBarBack) ImageView ivCustomToolBarBack;
  @BindView(R.id.ivCustomToolBarMenu) ImageView ivCustomToolBarMenu;
  @BindView(R.id.ivCustomToolBarSpecial) ImageView ivCustomToolBarSpecial;
  @BindView(R.id.tvTitleRepDates) TextView tvTitleRepDates;
  @BindView(R.id.tvShareDates) TextView tvShareDates;
  @BindView(R.id.tvCameraName) TextView tvCameraName;
  @BindView(R.id.btnPreCamera) ImageButton btnPreCamera;
  @BindView(R.id.btnNextCamera) ImageButton btnNextCamera;
  @BindView(R.id.tvSharePrivilege) TextView tvSharePrivilege;
  @BindView(R.id.tvSharePrivilege2) TextView tvSharePrivilege2;
  @BindView(R.id.btnCancelShare) Button btnCancelShare;
  @BindView(R.id.galCameraList) CarouselGallery galCameraList;
  @BindView(R.id.llTime1) LinearLayout llTime1;
  @BindView(R.id.llTime2) LinearLayout llTime2;
  @BindView(R.id.llTime3) LinearLayout llTime3;
  @BindView(R.id.tvTimeStart1) TextView tvTimeStart1;
  @BindView(R.id.tvTimeStart2) TextView tvTimeStart2;
  @BindView(R.id.tvTimeStart3) TextView tvTimeStart3;
  @BindView(R.id.tvTimeEnd1) TextView tvTimeEnd1;
  @BindView(R.id.tvTimeEnd2) TextView tvTimeEnd2;
  @BindView(R.id.tvTimeEnd3) TextView tvTimeEnd3;
  @BindView(R.id.rlTimePeriod) RelativeLayout rlTimePeriod;
  @BindView(R.id.tvTimeFull) TextView tvTimeFull;
  @BindView(R.id.tvTitleTimePeriod) TextView tvTitleTimePeriod;
  @BindView(R.id.tvFriendText) TextView tvFriendText;
  @BindView(R.id.gvFriendList) NoScrollGridView gvFriendList;
  @BindView(R.id.ivSharePeriodArrow) ImageView ivSharePeriodArrow;
  @BindView(R.id.vDeviderFriend) View vDeviderFriend;
  /**
   * Starts as an empty record so the field is non-null before initAdapters runs. initAdapters
   * replaces it with the extra, or with a fresh empty record if the extra is absent, and
   * onActivityResult swaps in the edited copy.
   */
  private DX_ShareInfo shareInfo = new DX_ShareInfo();
  private ShareCamerasGalleryAdapter cameraAdapter;
  private ShareDetailFriendGridAdapter friendAdapter;
  /**
   * Created lazily by the first showLoading call and then reused; until that call, hideLoading
   * does nothing.
   */
  private CustomLoadingDialog loadingDialog = null;
  /** 共享模式{@link IntentExtras#intentKeyShareDetailFrom}.0：我的共享；1：共享我的. */
  private int shareMode = 0;

  /**
   * Fills the detail panel for the camera at position in shareInfo.cameraList. A null or empty
   * list, or a position at or past the end, returns without touching any view.
   */
  private void showCameraDetail(int position) {
    if (shareInfo.cameraList != null && shareInfo.cameraList.size() > 0
        && position < shareInfo.cameraList.size()) {
      DX_CameraShareResultInfo cameraShareResultInfo = shareInfo.cameraList.get(position);
      // Each of the three time rows shows only when both its start and end strings are non-empty,
      // so a window with a start but no end is hidden.
      if (!TextUtils.isEmpty(cameraShareResultInfo.timerStart1) && !TextUtils.isEmpty(
          cameraShareResultInfo.timerEnd1)) {
        llTime1.setVisibility(View.VISIBLE);
        tvTimeStart1.setText(cameraShareResultInfo.timerStart1);
        tvTimeEnd1.setText(cameraShareResultInfo.timerEnd1);
      } else {
        llTime1.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(cameraShareResultInfo.timerStart2) && !TextUtils.isEmpty(
          cameraShareResultInfo.timerEnd2)) {
        llTime2.setVisibility(View.VISIBLE);
        tvTimeStart2.setText(cameraShareResultInfo.timerStart2);
        tvTimeEnd2.setText(cameraShareResultInfo.timerEnd2);
      } else {
        llTime2.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(cameraShareResultInfo.timerStart3) && !TextUtils.isEmpty(
          cameraShareResultInfo.timerEnd3)) {
        llTime3.setVisibility(View.VISIBLE);
        tvTimeStart3.setText(cameraShareResultInfo.timerStart3);
        tvTimeEnd3.setText(cameraShareResultInfo.timerEnd3);
      } else {
        llTime3.setVisibility(View.GONE);
      }
      tvShareDates.setText(PermissionTextUtil.formatWeekdays(cameraShareResultInfo.timerPeriod));
      // listFunctionNames gives one display name per function in the permission value. The names
      // are appended with no separator, so any spacing has to come from the names themselves.
      ArrayList<String> privileges =
          PermissionTextUtil.listFunctionNames(cameraShareResultInfo.permission);
      StringBuilder privilege1 = new StringBuilder();
      StringBuilder privilege2 = new StringBuilder();
      int size = privileges.size();
      // Up to three names fit on the first line. For example, with five names, indices 0–2 join on
      // tvSharePrivilege and 3–4 on tvSharePrivilege2. The second line is made visible again here
      // because a previously shown camera may have hidden it.
      if (size <= 3) {
        for (int i = 0; i < size; i++) {
          privilege1.append(privileges.get(i));
        }
        tvSharePrivilege2.setVisibility(View.GONE);
        tvSharePrivilege.setText(privilege1);
      } else {
        for (int i = 0; i < size; i++) {
          if (i < 3) {
            privilege1.append(privileges.get(i));
          } else {
            privilege2.append(privileges.get(i));
          }
        }
        tvSharePrivilege2.setVisibility(View.VISIBLE);
        tvSharePrivilege.setText(privilege1);
        tvSharePrivilege2.setText(privilege2);
      }
    }
  }

  /**
   * 统一请求获取摄像机信息并播放摄像机.
   */
  private void playCamera(DX_CameraShareResultInfo shareResultInfo) {
    // The loading dialog stays up until a callback runs; each of the three callbacks calls
    // hideLoading first, so every outcome dismisses it.
    showLoading();
    // The share record only supplies the id; the status, expiry and privilege checks below all use
    // the camera info returned by this request.
    DXOpenSDK.getInstance().getCamera(shareResultInfo.cameraId, new DxCallBackAdapter() {
      @Override public void onFailed() {
        hideLoading();
        ToastUtil.showToast(ShareDetailActivity.this,
            getResources().getText(R.string.get_camera_info_fail).toString());
      }

      @Override public void handleSuccess(int isShowMsg, Object result) {
        hideLoading();
        // A null result or an empty camera list ends here with no toast.
        DX_CameraListRspModel cameraListResult = (DX_CameraListRspModel) result;
        if (cameraListResult != null) {
          List<DX_CameraInfo> cameras = cameraListResult.cameraList;
          if (cameras != null && cameras.size() > 0) {
            // 一次只请求一个摄像机信息，取第一个。
            final DX_CameraInfo cameraInfo = cameras.get(0);
            // An offline or out-of-date camera has already been toasted by isCameraUnavailable, so
            // this just returns.
            if (isCameraUnavailable(cameraInfo)) return;
            // Playback needs three checks, in this order: a privilege object must exist, its
            // permission must grant PREVIEW, and getFunctionTimeZone must accept its timerPeriod
            // and timerZone. A missing privilege shows the same no-preview-right toast as a
            // missing PREVIEW permission.
            DX_CameraPrivilege privilege = cameraInfo.privilege;
            if (privilege != null) {
              if (DX_PermissionUtil.getFunctionPermission(privilege.permission,
                  DX_Function.PREVIEW)) {
                if (DX_TimeZoneUtil.getFunctionTimeZone(privilege.timerPeriod, privilege.timerZone)) {
                  Intent cameraPlayIntent = new Intent(ShareDetailActivity.this, CameraPlayActivity.class);
                  cameraPlayIntent.putExtra("intent_camera_info", cameraInfo);
                  startActivity(cameraPlayIntent);
                } else {
                  Toast.makeText(ShareDetailActivity.this, getResources().getText(R.string.tip_device_list_time_outof_timeperiod), Toast.LENGTH_SHORT).show();
                }
              } else {
                Toast.makeText(ShareDetailActivity.this, getResources().getText(R.string.tip_device_list_time_no_preview_right), Toast.LENGTH_SHORT).show();
              }
            } else {
              Toast.makeText(ShareDetailActivity.this, getResources().getText(R.string.tip_device_list_time_no_preview_right), Toast.LENGTH_SHORT).show();
            }
          }
        }
      }

      @Override public void handleError(int errorCode, String errorMessage) {
        hideLoading();
        // The server message is appended directly after the generic failure text, with no
        // separator.
        ToastUtil.showToast(ShareDetailActivity.this,
            getResources().getText(R.string.get_camera_info_fail).toString() + errorMessage);
      }
    });
  }

  /**
   * A camera counts as unusable when its status is anything other than 1, or when
   * getIsDeviceOutOfDate reports its expireTime out of date. In either case this also shows the
   * not-enabled toast, so callers only need to return.
   */
  private boolean isCameraUnavailable(DX_CameraInfo cameraInfo) {
    boolean isUnavailable = false;
    if (cameraInfo.status != 1 || DX_TimeZoneUtil.getIsDeviceOutOfDate(
        cameraInfo.expireTime)) {
      ToastUtil.showToast(ShareDetailActivity.this, R.string.tip_device_is_not_enable);
      isUnavailable = true;
    }
    return isUnavailable;
  }

  /**
   * Dispatches clicks by view id. For the cancel button, shareMode 0 deletes the share and any
   * other value quits it.
   */
  @OnClick public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnPreCamera:
        moveToPreviousCamera();
        break;
      case R.id.btnNextCamera:
        moveToNextCamera();
        break;
      case R.id.btnCancelShare:
        if (shareMode == 0) {
          showDeleteShareDialog();
        } else {
          showQuitShareDialog();
        }
        break;
      case R.id.rlToolBarMenuClickArea:
        // The current shareInfo goes to the settings screen, and the result comes back through
        // onActivityResult; the request code used here must match the case handled there.
        Intent intent = new Intent(ShareDetailActivity.this, ShareSettingActivity.class);
        intent.putExtra(IntentExtras.intentKeyShareInfo, shareInfo);
        // 请求码0：共享设置
        startActivityForResult(intent, 0);
        break;
      default:
        break;
    }
  }

  /**
   * Sets the camera name and the previous/next arrows for position, then fills the detail panel.
   * With three cameras: position 0 shows only next, 1 shows both, and 2 shows only previous. With
   * a single camera, position 0 hides both arrows. The list must be non-null and contain position,
   * because get is called before any check.
   */
  private void showCameraAt(int position) {
    tvCameraName.setText(shareInfo.cameraList.get(position).cameraName);
    if (position == 0) {
      btnPreCamera.setVisibility(View.GONE);
      if (position < shareInfo.cameraList.size()) {
        if (shareInfo.cameraList.size() >= 2) {
          btnNextCamera.setVisibility(View.VISIBLE);
        } else {
          btnNextCamera.setVisibility(View.GONE);
        }
      }
    } else {
      if (position == shareInfo.cameraList.size() - 1) {
        btnNextCamera.setVisibility(View.GONE);
        btnPreCamera.setVisibility(View.VISIBLE);
      } else {
        if (btnPreCamera.getVisibility() == View.GONE) {
          btnPreCamera.setVisibility(View.VISIBLE);
        }
        if (btnNextCamera.getVisibility() == View.GONE) {
          btnNextCamera.setVisibility(View.VISIBLE);
        }
      }
    }
    showCameraDetail(position);
  }

  /**
   * Views must be bound before the init methods touch them. initAdapters must also run before
   * initViews, because it loads the shareInfo and shareMode that initViews reads.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_detail);
    ButterKnife.bind(this);
    initToolBar();
    initAdapters();
    initViews();
  }

  /**
   * initViews overwrites this title with shareInfo.description, because it runs later in onCreate.
   */
  private void initToolBar() {
    tvCustomToolBarTitle.setText("王明，赵红···");
    ivCustomToolBarMenu.setImageResource(R.drawable.manual_input);
    rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View arg0) {
        onBackPressed();
      }
    });
  }

  private void initAdapters() {
    // When the extra is missing, the mode defaults to 0 (a share the user created).
    shareMode = getIntent().getIntExtra(IntentExtras.intentKeyShareDetailFrom, 0);
    // A missing share extra falls back to an empty record, so later code can dereference shareInfo
    // without a null check.
    shareInfo = getIntent().getParcelableExtra(IntentExtras.intentKeyShareInfo);
    if (shareInfo == null) {
      shareInfo = new DX_ShareInfo();
    }
    // Tapping a gallery item starts playCamera for that camera; selection changes are handled
    // separately by the listener in initViews.
    cameraAdapter = new ShareCamerasGalleryAdapter(this, new ShareCamerasGalleryAdapter.OnCameraClickListener() {
      @Override public void onCameraClick(DX_CameraShareResultInfo shareResultInfo) {
        playCamera(shareResultInfo);
      }
    });
    galCameraList.setAdapter(cameraAdapter);
    cameraAdapter.setCameras(shareInfo.cameraList);
    cameraAdapter.notifyDataSetChanged();
    // When the grid's more entry calls back, the full friend list is passed to FriendListActivity
    // in a Bundle with the show-more flag set to true.
    friendAdapter = new ShareDetailFriendGridAdapter(this, new OnMoreFriendsListener() {
      @Override public void onMoreClick() {
        Intent intent = new Intent(ShareDetailActivity.this, FriendListActivity.class);
        intent.putExtra("intent_key_show_more_friend", true);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_key_more_friend_data", shareInfo.friendList);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
    gvFriendList.setAdapter(friendAdapter);
    friendAdapter.setFriends(shareInfo.friendList);

  }

  /**
   * Only mode 1 changes the layout here; mode 0 keeps the views as inflated.
   */
  private void initViews() {
    tvCustomToolBarTitle.setText(shareInfo.description);
    // 共享模式：（从我共享到的共享进入则隐藏更多按钮）
    if (shareMode == 1){
      rlToolBarMenuClickArea.setVisibility(View.GONE);
      btnCancelShare.setText(R.string.quit_share);
      // 设置好友列表显示区域：（从我共享到的共享进入则隐藏好友列表）
      tvFriendText.setVisibility(View.GONE);
      gvFriendList.setVisibility(View.GONE);
      vDeviderFriend.setVisibility(View.GONE);
    }
    // The arrows start in the first-camera state: no previous arrow, and a next arrow only when
    // there are at least two cameras. After that, showCameraAt keeps them in step with the
    // selection.
    ivSharePeriodArrow.setVisibility(View.GONE);
    btnPreCamera.setVisibility(View.GONE);
    if (shareInfo.cameraList == null){
      btnNextCamera.setVisibility(View.GONE);
    } else if (shareInfo.cameraList != null && shareInfo.cameraList.size() < 2) {
      btnNextCamera.setVisibility(View.GONE);
    }
    // Swipes and the setSelection calls in the arrow handlers both arrive here.
    galCameraList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showCameraAt(position);
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    // Fills the panel for camera 0 directly, so the details show even before the gallery reports a
    // selection. showCameraDetail ignores a null or empty list.
    showCameraDetail(0);
  }

  /**
   * 共享设置返回后，刷新页面.
   */
  private void refreshData() {
    // Rebinds both adapters to the new record's lists and resets the name, arrows and details to
    // camera 0; the gallery's own selection is not moved here. The camera list must be non-null,
    // because its size is read without a check.
    cameraAdapter.setCameras(shareInfo.cameraList);
    cameraAdapter.notifyDataSetChanged();
    friendAdapter.setFriends(shareInfo.friendList);
    if (shareInfo.cameraList.size() > 0) {
      showCameraAt(0);// 显示摄像机0的详情
    }
    tvCustomToolBarTitle.setText(shareInfo.description);
  }

  /**
   * 选中上一个摄像机
   */
  private void moveToPreviousCamera() {
    // getSelectedItemPosition returns a negative value when nothing is selected, so in that case,
    // as at position 0, nothing moves. Otherwise setSelection triggers onItemSelected, which
    // refreshes the panel.
    int currentPosition = galCameraList.getSelectedItemPosition();
    Log.e("ShareDetailActivity", "moveToPreviousCamera():" + currentPosition);
    if (currentPosition >= 1) {
      galCameraList.setSelection(currentPosition - 1);
    }
  }

  /**
   * 选中下一个摄像机
   */
  private void moveToNextCamera() {
    int currentPosition = galCameraList.getSelectedItemPosition();
    Log.e("ShareDetailActivity", "moveToNextCamera():" + currentPosition);
    // Stops at the last item. For example, with three cameras, currentPosition 2 is not below 2,
    // so the selection stays.
    if (currentPosition < cameraAdapter.getCount() - 1) {
      galCameraList.setSelection(currentPosition + 1);
    }
  }

  /**
   * Show delete share dialog.
   */
  private void showDeleteShareDialog() {
    // Nothing is sent until the user confirms. On success, the deletion is broadcast to the
    // my-share list and this screen closes. A server error only toasts its message and keeps the
    // page open, and onFailed hides the loading dialog without any message.
    if (shareInfo == null) return;
    CustomPromptDialog dialog = new CustomPromptDialog(ShareDetailActivity.this, new DialogCallback() {
          @Override
          public void onConfirm() {
            showLoading();
            DXOpenSDK.getInstance().deleteShare(shareInfo.shareId, new DxCallBackAdapter() {
              @Override
              public void onFailed() {
                hideLoading();
              }

              @Override
              public void handleSuccess(int isShowMsg, Object result) {
                hideLoading();
                ToastUtil.showToast(ShareDetailActivity.this, R.string.tip_delete_share_success);
                notifyMyShareRefreshAndFinish();
              }

              @Override
              public void handleError(int errorCode, String errorMessage) {
                hideLoading();
                ToastUtil.showToast(ShareDetailActivity.this, errorMessage);
              }
            });
          }

          @Override
          public void onCancel() {

          }
        });
        dialog.setPromptText(R.string.confirm_delete_share);
        dialog.show();
    }

  /**
   * 显示退出共享提示框.
   */
  private void showQuitShareDialog() {
    // Same flow as the delete dialog, but it calls quitShare and notifies the shared-to-me list
    // instead.
    if (shareInfo == null) return;
    CustomPromptDialog dialog =
        new CustomPromptDialog(ShareDetailActivity.this, new DialogCallback() {
          @Override public void onConfirm() {
            showLoading();
            DXOpenSDK.getInstance().quitShare(shareInfo.shareId, new DxCallBackAdapter() {
              @Override public void onFailed() {
                hideLoading();
              }

              @Override public void handleSuccess(int isShowMsg, Object result) {
                hideLoading();
                ToastUtil.showToast(ShareDetailActivity.this, R.string.tip_quit_share_success);
                ShareDetailActivity.this.notifyShareToMeRefreshAndFinish();
              }

              @Override public void handleError(int errorCode, String errorMessage) {
                hideLoading();
                ToastUtil.showToast(ShareDetailActivity.this, errorMessage);
              }
            });
          }

          @Override public void onCancel() {

          }
        });
    dialog.setPromptText(R.string.confirm_quit_share);
    dialog.show();
  }

  /**
   * Notify my share refresh and finish.
   */
  public void notifyMyShareRefreshAndFinish() {
    // Sends the record with option value 1 under the my-share refresh action, then finishes.
    // sendBroadcast returns without waiting for receivers.
    Intent intent = new Intent("broad_cast_refresh_myshare_list");
    intent.putExtra(IntentExtras.intentKeyShareInfo, shareInfo);
    intent.putExtra("intent_key_refresh_myshare_list_option", 1);
    sendBroadcast(intent);
    finish();
  }

  /**
   * Notify share to me refresh and finish.
   */
  public void notifyShareToMeRefreshAndFinish() {
    // Works like the my-share notice, but uses the shared-to-me action and sends no option extra.
    Intent intent = new Intent("broad_cast_refresh_sharetome_list");
    intent.putExtra(IntentExtras.intentKeyShareInfo, shareInfo);
    sendBroadcast(intent);
    finish();
  }

  /**
   * One dialog is kept per activity, and its message is set again after show on every call.
   */
  public void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = new CustomLoadingDialog(this);
    }
    loadingDialog.show();
    loadingDialog.setMessage(R.string.wait);
  }

  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Only request code 0 is handled, and only when it returns RESULT_OK with a share record in its
   * extras. A canceled result, or one without a record, leaves the page as it was.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 0: // 共享设置返回
        if (resultCode == RESULT_OK) {
          Log.e("ShareDetailActivity", "REQUEST_CODE_SHARE_SETTING ok");
          if (data != null) {
            Bundle extrasBundle = data.getExtras();
            DX_ShareInfo newShareInfo =
                extrasBundle.getParcelable(IntentExtras.intentKeyShareInfo);
            if (newShareInfo != null) {
              shareInfo = newShareInfo;
              refreshData();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Callback given to ShareDetailFriendGridAdapter; the implementation in initAdapters opens the
   * full friend list.
   */
  public interface OnMoreFriendsListener {
    void onMoreClick();
  }
}
