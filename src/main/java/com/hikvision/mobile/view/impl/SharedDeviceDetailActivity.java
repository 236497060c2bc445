/*
 * Edits one camera's share entry, passed in as a DX_CameraShareResultInfo extra. showShareDetail
 * renders its time windows, weekdays and privileges, and two rows open SharePeriodActivity or
 * SharePermissionActivity for a result. onActivityResult copies the returned extras into
 * cameraShareInfo and redraws, so that object is the only working copy. Both the system back key
 * and the toolbar back run onBackPressed, which always returns the copy as RESULT_OK. If the extra
 * is missing, the activity finishes before any view is filled.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraShareResultInfo;
import com.hikvision.mobile.util.PermissionTextUtil;

import java.util.ArrayList;

/**
 * 分享设置中单个设备的分享详情：显示并修改该设备的分享时段、重复日期和分享权限，返回时把修改后的设备信息交回分享设置页
 */
public class SharedDeviceDetailActivity extends AppCompatActivity {

  @BindView(R.id.ivCustomToolBarBack) ImageView ivCustomToolBarBack;
  @BindView(R.id.rlToolBarBackClickArea) RelativeLayout rlToolBarBackClickArea;
  @BindView(R.id.tvCustomToolBarLeft) TextView tvCustomToolBarLeft;
  @BindView(R.id.tvCustomToolBarTitle) TextView tvCustomToolBarTitle;
  @BindView(R.id.ivCustomToolBarMenu) ImageView ivCustomToolBarMenu;
  @BindView(R.id.rlToolBarMenuClickArea) RelativeLayout rlToolBarMenuClickArea;
  @BindView(R.id.tvCustomToolBarRight) TextView tvCustomToolBarRight;
  @BindView(R.id.ivCustomToolBarSpecial) ImageView ivCustomToolBarSpecial;
  @BindView(R.id.rlToolBarSpecialClickArea) RelativeLayout rlToolBarSpecialClickArea;
  @BindView(R.id.llCustomToolBar) RelativeLayout llCustomToolBar;
  @BindView(R.id.tvTitleTimePeriod) TextView tvTitleTimePeriod;
  @BindView(R.id.tvTimeStart1) TextView tvTimeStart1;
  @BindView(R.id.tvTimeEnd1) TextView tvTimeEnd1;
  @BindView(R.id.llTime1) LinearLayout llTime1;
  @BindView(R.id.tvTimeStart2) TextView tvTimeStart2;
  @BindView(R.id.tvTimeEnd2) TextView tvTimeEnd2;
  @BindView(R.id.llTime2) LinearLayout llTime2;
  @BindView(R.id.tvTimeStart3) TextView tvTimeStart3;
  @BindView(R.id.tvTimeEnd3) TextView tvTimeEnd3;
  @BindView(R.id.llTime3) LinearLayout llTime3;
  @BindView(R.id.tvTimeFull) TextView tvTimeFull;
  @BindView(R.id.rlTimePeriod) RelativeLayout rlTimePeriod;
  @BindView(R.id.tvTitleRepDates) TextView tvTitleRepDates;
  @BindView(R.id.tvShareDates) TextView tvShareDates;
  @BindView(R.id.ivSharePeriodArrow) ImageView ivSharePeriodArrow;
  @BindView(R.id.tvPrivilegeTitle) TextView tvPrivilegeTitle;
  @BindView(R.id.ivPrivilegeArrow) ImageView ivPrivilegeArrow;
  @BindView(R.id.activity_shared_device_detail) LinearLayout activitySharedDeviceDetail;
  @BindView(R.id.rlPermission) RelativeLayout rlPermission;
  @BindView(R.id.tvSharePrivilege) TextView tvSharePrivilege;
  @BindView(R.id.tvSharePrivilege2) TextView tvSharePrivilege2;
  @BindView(R.id.rlShareSection) RelativeLayout rlShareSection;

  /** 请求码0：分享时段；1：分享权限 */
  private static final int REQUEST_SHARE_PERIOD = 0;
  private static final int REQUEST_SHARE_PERMISSION = 1;

  /** The share entry being edited; it goes back to ShareSettingActivity on leaving. */
  private DX_CameraShareResultInfo cameraShareInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shared_device_detail);
    ButterKnife.bind(this);
    // The same key is used to send the entry back in onBackPressed.
    cameraShareInfo = getIntent().getParcelableExtra(ShareSettingActivity.KEY_INTENT_EXTRA_SHARE_CAMERA_INFO);
    if (cameraShareInfo == null) {
      finish();
      // finish does not end onCreate, so the return stops initToolBar from reading cameraName on a
      // null entry.
      return;
    }
    initToolBar();
    showShareDetail();
  }

  private void initToolBar() {
    ivCustomToolBarBack.setVisibility(View.VISIBLE);
    tvCustomToolBarLeft.setVisibility(View.GONE);
    rlToolBarMenuClickArea.setVisibility(View.GONE);
    tvCustomToolBarRight.setVisibility(View.GONE);
    rlToolBarSpecialClickArea.setVisibility(View.GONE);
    tvCustomToolBarTitle.setText(cameraShareInfo.cameraName);
    // Toolbar back goes through onBackPressed so it returns the result the same way the system
    // back key does.
    rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  /**
   * Fills the three time rows, the full-day label, the weekday text and the two privilege lines
   * from cameraShareInfo.
   */
  private void showShareDetail() {
    // Each result is stored separately so all three rows are updated. Combining the calls in one
    // || would skip the later rows once one returned true.
    boolean hasPeriod1 = showTimeRow(llTime1, tvTimeStart1, tvTimeEnd1,
        cameraShareInfo.timerStart1, cameraShareInfo.timerEnd1);
    boolean hasPeriod2 = showTimeRow(llTime2, tvTimeStart2, tvTimeEnd2,
        cameraShareInfo.timerStart2, cameraShareInfo.timerEnd2);
    boolean hasPeriod3 = showTimeRow(llTime3, tvTimeStart3, tvTimeEnd3,
        cameraShareInfo.timerStart3, cameraShareInfo.timerEnd3);
    // With no time window set the share holds for the whole day.
    tvTimeFull.setVisibility(hasPeriod1 || hasPeriod2 || hasPeriod3 ? View.GONE : View.VISIBLE);

    tvShareDates.setText(PermissionTextUtil.formatWeekdays(cameraShareInfo.timerPeriod));

    // The first three privilege names go on the first line and the rest on the second.
    ArrayList<String> privileges = PermissionTextUtil.listFunctionNames(cameraShareInfo.permission);
    StringBuilder privilege1 = new StringBuilder();
    StringBuilder privilege2 = new StringBuilder();
    int size = privileges.size();
    // Names are appended with no separator; for example, five names put 0–2 on the first line and
    // 3–4 on the second.
    for (int i = 0; i < size; i++) {
      if (i < 3) {
        privilege1.append(privileges.get(i));
      } else {
        privilege2.append(privileges.get(i));
      }
    }
    tvSharePrivilege.setText(privilege1);
    // With exactly 3 names or fewer the second line is hidden, and an empty list leaves the first
    // line blank.
    if (size <= 3) {
      tvSharePrivilege2.setVisibility(View.GONE);
    } else {
      tvSharePrivilege2.setVisibility(View.VISIBLE);
      tvSharePrivilege2.setText(privilege2);
    }
  }

  /**
   * A row is shown only when both its start and end are set; returns whether it is shown.
   */
  private boolean showTimeRow(LinearLayout row, TextView startView, TextView endView, String start,
      String end) {
    // A row with only one end set is hidden and counts as no window; for example, start "08:00"
    // with an empty end.
    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
      row.setVisibility(View.VISIBLE);
      startView.setText(start);
      endView.setText(end);
      return true;
    }
    row.setVisibility(View.GONE);
    return false;
  }

  @OnClick({R.id.rlPermission, R.id.rlShareSection}) public void OnCLick(View v) {
    switch (v.getId()) {
      case R.id.rlPermission: {
        Intent intent = new Intent(this, SharePermissionActivity.class);
        // Sent and read back under the same "intent_key_permission" key in onActivityResult.
        intent.putExtra("intent_key_permission", cameraShareInfo.permission);
        startActivityForResult(intent, REQUEST_SHARE_PERMISSION);
        break;
      }
      case R.id.rlShareSection: {
        Intent intent = new Intent(this, SharePeriodActivity.class);
        // These keys match the ones SharePeriodActivity reads and writes, which keeps each slot
        // aligned across the round trip.
        intent.putExtra("intent_key_timer_start_one", cameraShareInfo.timerStart1);
        intent.putExtra("intent_key_timer_start_two", cameraShareInfo.timerStart2);
        intent.putExtra("intent_key_timer_start_three", cameraShareInfo.timerStart3);
        intent.putExtra("intent_key_timer_end_one", cameraShareInfo.timerEnd1);
        intent.putExtra("intent_key_timer_end_two", cameraShareInfo.timerEnd2);
        intent.putExtra("intent_key_timer_end_three", cameraShareInfo.timerEnd3);
        intent.putExtra("intent_key_timer_period", cameraShareInfo.timerPeriod);
        startActivityForResult(intent, REQUEST_SHARE_PERIOD);
        break;
      }
      default:
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled result or missing data leaves cameraShareInfo unchanged.
    if (resultCode != RESULT_OK || data == null) return;
    switch (requestCode) {
      case REQUEST_SHARE_PERIOD:
        // Slots that SharePeriodActivity left empty come back null and overwrite the old times,
        // which showTimeRow then treats as no window.
        cameraShareInfo.timerStart1 = data.getStringExtra("intent_key_timer_start_one");
        cameraShareInfo.timerEnd1 = data.getStringExtra("intent_key_timer_end_one");
        cameraShareInfo.timerStart2 = data.getStringExtra("intent_key_timer_start_two");
        cameraShareInfo.timerEnd2 = data.getStringExtra("intent_key_timer_end_two");
        cameraShareInfo.timerStart3 = data.getStringExtra("intent_key_timer_start_three");
        cameraShareInfo.timerEnd3 = data.getStringExtra("intent_key_timer_end_three");
        cameraShareInfo.timerPeriod = data.getStringExtra("intent_key_timer_period");
        showShareDetail();
        break;
      case REQUEST_SHARE_PERMISSION:
        cameraShareInfo.permission = data.getStringExtra("intent_key_permission");
        showShareDetail();
        break;
      default:
        break;
    }
  }

  /**
   * Leaving always hands the (possibly changed) entry back; ShareSettingActivity replaces its entry
   * with the same cameraId.
   */
  @Override public void onBackPressed() {
    Intent intent = new Intent();
    // The result is set before super.onBackPressed, which finishes the activity.
    intent.putExtra(ShareSettingActivity.KEY_INTENT_EXTRA_SHARE_CAMERA_INFO, cameraShareInfo);
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }
}
