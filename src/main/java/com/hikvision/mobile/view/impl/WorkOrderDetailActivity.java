/*
 * Shows one work order taken from the launching intent and lets the user call its contact, accept
 * or refuse it, or open the finish screen. onCreate binds the views, reads the order and builds
 * the photo adapter in initData, fills every view in bindWorkOrder, then registers a local
 * broadcast receiver. Accept and refuse each confirm through a dialog, call the SDK, and on
 * success broadcast the returned order under the action this screen listens for before finishing.
 * The receiver swaps in any order carried by such a broadcast and rebinds, so changes sent from
 * other screens refresh the details; onDestroy unregisters it.
 */
package com.hikvision.mobile.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_WorkOrderListRspModel;
import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;
import com.hikvision.mobile.adapter.WorkOrderPhotoAdapter2;
import com.hikvision.mobile.base.BaseActivity;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.NoScrollGridView;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClickListener itself so that taps on the live photo grid are routed to
 * onItemClick.
 */
public class WorkOrderDetailActivity extends BaseActivity
    implements AdapterView.OnItemClickListener {

    @BindView(R.id.ivDetailType)
    ImageView ivDetailType;
    @BindView(R.id.ivDetailEmergency)
    ImageView ivDetailEmergency;
    @BindView(R.id.tvDetailTitle)
    TextView tvDetailTitle;
    @BindView(R.id.tvDetailCreateTime)
    TextView tvDetailCreateTime;
    @BindView(R.id.tvDetailName)
    TextView tvDetailName;
    @BindView(R.id.tvDetailPhone)
    TextView tvDetailPhone;
    @BindView(R.id.tvDetailNo)
    TextView tvDetailNo;
    @BindView(R.id.tvDetailStatus)
    TextView tvDetailStatus;
    @BindView(R.id.tvDetailContent)
    TextView tvDetailContent;
    @BindView(R.id.tvDetailAddress)
    TextView tvDetailAddress;
    @BindView(R.id.tvDetailEndTime)
    TextView tvDetailEndTime;
    @BindView(R.id.llDetailFinishTime)
    LinearLayout llDetailFinishTime;
    @BindView(R.id.tvDetailFinishTime)
    TextView tvDetailFinishTime;
    @BindView(R.id.tvDetailInputPerson)
    TextView tvDetailInputPerson;
    @BindView(R.id.tvDetailFinishDesc)
    TextView tvDetailFinishDesc;
    @BindView(R.id.llDetailCheckPerson)
    LinearLayout llDetailCheckPerson;
    @BindView(R.id.tvDetailCheckPerson)
    TextView tvDetailCheckPerson;
    @BindView(R.id.llDetailCheckResult)
    LinearLayout llDetailCheckResult;
    @BindView(R.id.tvDetailCheckResult)
    TextView tvDetailCheckResult;
    @BindView(R.id.llDetailFinishDesc)
    LinearLayout llDetailFinishDesc;
    @BindView(R.id.gvDetailLivePhoto)
    NoScrollGridView gvDetailLivePhoto;
    @BindView(R.id.llDetailLivePhoto)
    LinearLayout llDetailLivePhoto;
    @BindView(R.id.llDetailProcess)
    LinearLayout llDetailProcess;
    @BindView(R.id.llDetailProcessBtn)
    LinearLayout llDetailProcessBtn;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.btnDetailFinish)
    Button btnDetailFinish;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    /**
     * Set from the intent in initData and replaced by the broadcast receiver; every action method
     * reads it at the moment it runs, so a rebind between opening a dialog and confirming it
     * changes which order is used.
     */
    private DX_WorkOrderInfo workOrder;

    private WorkOrderPhotoAdapter2 livePhotoAdapter;
    /**
     * Static and public, so it is shared by every instance of this screen; each initData replaces
     * it with a new list, and the adapter built there holds that same list.
     */
    public static List<String> livePhotoList;

    /**
     * Keeps TextView text empty instead of passing null for missing fields.
     */
    private String nullToEmpty(String value) {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Requires the launching intent to carry extras, because getExtras() returns null otherwise
     * and the chained get would throw. The adapter is built over the list that bindWorkOrder fills
     * later.
     */
    private void initData() {
        workOrder = (DX_WorkOrderInfo) getIntent().getExtras().get("intent_key_work_order_info");
        livePhotoList = new ArrayList<String>();
        livePhotoAdapter = new WorkOrderPhotoAdapter2(context, livePhotoList);
    }

    /**
     * The toolbar menu icon is hidden because this screen has no menu actions.
     */
    private void initToolBar() {
        tvCustomToolBarTitle.setText(R.string.work_order_detail);
        ivCustomToolBarMenu.setVisibility(View.GONE);
    }

    /**
     * Needs initData to have run first, since the adapter is created there.
     */
    private void initLivePhotoGrid() {
        gvDetailLivePhoto.setAdapter(livePhotoAdapter);
        gvDetailLivePhoto.setOnItemClickListener(WorkOrderDetailActivity.this);
    }

    /**
     * Runs both at creation and on each broadcast, so every optional row is set explicitly to
     * VISIBLE or GONE in both branches; otherwise a row shown for an earlier order would stay
     * visible. With a null order nothing is touched.
     */
    private void bindWorkOrder() {
        if (workOrder != null) {
            // Only type 1 gets the repair icon; any other value gets the construct icon.
            if (workOrder.orderType == 1) {
                ivDetailType.setImageResource(R.drawable.work_order_type_repair);
            } else {
                ivDetailType.setImageResource(R.drawable.work_order_type_construct);
            }
            tvDetailTitle.setText(nullToEmpty(workOrder.title));
            // A missing timestamp shows empty text instead of a formatted time.
            if (workOrder.createTime != null) {
                tvDetailCreateTime
                    .setText(DateTimeUtils.formatTimestamp(workOrder.createTime.longValue()));
            } else {
                tvDetailCreateTime.setText("");
            }
            tvDetailName.setText(nullToEmpty(workOrder.contactName));
            tvDetailPhone.setText(nullToEmpty(workOrder.contact));
            tvDetailNo.setText(nullToEmpty(workOrder.orderNo));
            if (workOrder.orderStatus != null) {
                tvDetailStatus.setText(
                    DX_WorkOrderInfo.DX_WorkOrderStatus.getStatusName(workOrder.orderStatus));
            } else {
                tvDetailStatus.setText("");
            }
            tvDetailContent.setText(nullToEmpty(workOrder.orderContent));
            tvDetailAddress.setText(nullToEmpty(workOrder.address));
            if (workOrder.endTime != null) {
                tvDetailEndTime
                    .setText(DateTimeUtils.formatTimestamp(workOrder.endTime.longValue()));
            } else {
                tvDetailEndTime.setText("");
            }
            // The whole finish-time row is hidden, not just emptied, when the order has no finish
            // time.
            if (workOrder.finishTime != null) {
                llDetailFinishTime.setVisibility(View.VISIBLE);
                tvDetailFinishTime
                    .setText(DateTimeUtils.formatTimestamp(workOrder.finishTime.longValue()));
            } else {
                llDetailFinishTime.setVisibility(View.GONE);
            }
            tvDetailInputPerson.setText(nullToEmpty(workOrder.creator));
            // TextUtils.isEmpty treats both null and "" as empty, so the row only shows with real
            // text.
            if (!TextUtils.isEmpty(workOrder.finishDesc)) {
                llDetailFinishDesc.setVisibility(View.VISIBLE);
                tvDetailFinishDesc.setText(nullToEmpty(workOrder.finishDesc));
            } else {
                llDetailFinishDesc.setVisibility(View.GONE);
            }
            // The list is cleared before filling so a second bind does not append duplicates; for
            // example, two images bound twice still give two entries, not four.
            if (workOrder.imageList != null && workOrder.imageList.length > 0) {
                llDetailLivePhoto.setVisibility(View.VISIBLE);
                livePhotoList.clear();
                for (String url : workOrder.imageList) {
                    livePhotoList.add(url);
                }
                livePhotoAdapter.setItems(livePhotoList);
            } else {
                llDetailLivePhoto.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(workOrder.checker)) {
                llDetailCheckPerson.setVisibility(View.VISIBLE);
                tvDetailCheckPerson.setText(nullToEmpty(workOrder.checker));
            } else {
                llDetailCheckPerson.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(workOrder.checkResult)) {
                llDetailCheckResult.setVisibility(View.VISIBLE);
                tvDetailCheckResult.setText(nullToEmpty(workOrder.checkResult));
            } else {
                llDetailCheckResult.setVisibility(View.GONE);
            }
            if (workOrder.isOrderEmergency()) {
                ivDetailEmergency.setVisibility(View.VISIBLE);
            } else {
                ivDetailEmergency.setVisibility(View.GONE);
            }
            // The null check runs before the comparison so a missing status cannot throw. A
            // pending order shows the process area with its accept and refuse row and hides the
            // finish button; PROCESS or CHECK_FAIL shows the finish button and hides that row; any
            // other status hides the whole process area.
            if (workOrder.orderStatus != null
                && workOrder.orderStatus == DX_WorkOrderInfo.DX_WorkOrderStatus.PENDING.getId()) {
                llDetailProcess.setVisibility(View.VISIBLE);
                llDetailProcessBtn.setVisibility(View.VISIBLE);
                btnDetailFinish.setVisibility(View.GONE);
            } else if (workOrder.orderStatus != null
                && (workOrder.orderStatus == DX_WorkOrderInfo.DX_WorkOrderStatus.PROCESS.getId()
                || workOrder.orderStatus
                == DX_WorkOrderInfo.DX_WorkOrderStatus.CHECK_FAIL.getId())) {
                llDetailProcess.setVisibility(View.VISIBLE);
                llDetailProcessBtn.setVisibility(View.GONE);
                btnDetailFinish.setVisibility(View.VISIBLE);
            } else {
                // Only the parent is hidden here; the child rows keep whatever visibility an
                // earlier bind gave them, but they cannot show while the parent is gone.
                llDetailProcess.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The number must be non-empty and pass isMobileNumber, otherwise a toast shows and no dialog
     * opens; a valid number is shown in a confirm dialog whose confirm button dials it.
     */
    private void callContact() {
        String contact = workOrder.contact;
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(context, R.string.phone_number_error);
        } else {
            if (!PasswordStrengthChecker.isMobileNumber(contact)) {
                ToastUtil.showToast(context, R.string.phone_number_error);
            } else {
                CustomPromptDialog dialog = new CustomPromptDialog(context, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // ACTION_CALL needs the call permission and an app that handles it;
                        // startActivity can throw if either is missing, and the catch reports it
                        // with the same phone-number toast.
                        try {
                            // 跳转意图
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // 设置意图要携带的数据
                            Uri data = Uri.parse("tel:" + workOrder.contact);
                            intent.setData(data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, R.string.phone_number_error);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setPromptText(workOrder.contact);
                dialog.setConfirmText(R.string.call_phone);
                dialog.show();
            }
        }
    }

    /**
     * Refusal reuses the SDK's acceptWorkOrder call with flag 0, while acceptWorkOrder below
     * passes 1.
     */
    private void refuseWorkOrder() {
        CustomPromptDialog dialog = new CustomPromptDialog(context, new DialogCallback() {
            @Override
            public void onConfirm() {
                DXOpenSDK.getInstance().acceptWorkOrder(workOrder.orderId, 0,
                    new DxCallBackAdapter() {
                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void handleSuccess(int requestId, Object result) {
                            // Success needs a non-null response holding at least one order; only
                            // the first one is used, and anything else counts as a refusal error.
                            DX_WorkOrderListRspModel response = (DX_WorkOrderListRspModel) result;
                            if (response != null
                                && response.workOrderList != null
                                && response.workOrderList.size() > 0) {
                                DX_WorkOrderInfo workOrderResult = response.workOrderList.get(0);

                                //发送广播
                                Intent receiver = new Intent("ACTION_KEY_WORK_ORDER_CHANGE");
                                receiver.putExtra("intent_key_work_order_info", workOrderResult);
                                receiver.setPackage(getPackageName());
                                Log.e("WorkOrderDetailActivity", "doRefuse sendBroadcast");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(receiver);
                                ToastUtil.showToast(context, R.string.work_order_refuse_success);
                                finish();
                            } else {
                                ToastUtil.showToast(context, R.string.work_order_refuse_error);
                            }
                        }

                        @Override
                        public void handleError(int requestId, String errorMsg) {
                            // The server message is used when present, else the local refuse-error
                            // string, with the request id appended; for example, "timeout" and id
                            // 7 give "timeout(7)".
                            StringBuilder message = new StringBuilder();
                            if (TextUtils.isEmpty(errorMsg)) {
                                message.append(getString(R.string.work_order_refuse_error));
                            } else {
                                message.append(errorMsg);
                            }
                            message.append("(").append(requestId).append(")");
                            ToastUtil.showToast(context, message.toString());
                        }
                    });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setPromptText(R.string.dialog_msg_work_order_refuse);
        dialog.show();
    }

    /**
     * Mirrors refuseWorkOrder with flag 1, the accept prompt and the accept success and error
     * strings.
     */
    private void acceptWorkOrder() {
        CustomPromptDialog dialog = new CustomPromptDialog(context, new DialogCallback() {
            @Override
            public void onConfirm() {
                DXOpenSDK.getInstance().acceptWorkOrder(workOrder.orderId, 1,
                    new DxCallBackAdapter() {
                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void handleSuccess(int requestId, Object result) {
                            DX_WorkOrderListRspModel response = (DX_WorkOrderListRspModel) result;
                            if (response != null
                                && response.workOrderList != null
                                && response.workOrderList.size() > 0) {
                                DX_WorkOrderInfo workOrderResult = response.workOrderList.get(0);

                                //发送广播
                                Intent receiver = new Intent("ACTION_KEY_WORK_ORDER_CHANGE");
                                receiver.putExtra("intent_key_work_order_info", workOrderResult);
                                receiver.setPackage(getPackageName());
                                Log.e("WorkOrderDetailActivity", "doAccept sendBroadcast");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(receiver);
                                ToastUtil.showToast(context, R.string.work_order_accept_success);
                                finish();
                            } else {
                                ToastUtil.showToast(context, R.string.work_order_accept_error);
                            }
                        }

                        @Override
                        public void handleError(int requestId, String errorMsg) {
                            StringBuilder message = new StringBuilder();
                            if (TextUtils.isEmpty(errorMsg)) {
                                message.append(getString(R.string.work_order_accept_error));
                            } else {
                                message.append(errorMsg);
                            }
                            // Produces the same "message(id)" form as the refuse path, by string
                            // concatenation.
                            message.append("(" + requestId + ")");
                            ToastUtil.showToast(context, message.toString());
                        }
                    });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setPromptText(R.string.dialog_msg_work_order_accept);
        dialog.show();
    }

    /**
     * Passes the current order under the same extra key this screen reads, so the finish screen
     * receives the order as last rebound.
     */
    private void openFinishPage() {
        Intent intent = new Intent(this, WorkOrderFinishActivity.class);
        intent.putExtra("intent_key_work_order_info", workOrder);
        startActivity(intent);
    }

    /**
     * ButterKnife wires all five views to this single handler, which dispatches on the clicked
     * view's id.
     */
    @OnClick(
        {
            R.id.llDetailPhone, R.id.btnDetailRefuse, R.id.btnDetailAccept,
            R.id.btnDetailFinish, R.id.rlToolBarBackClickArea,
        }
    )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDetailPhone:
                callContact();
                break;

            case R.id.btnDetailRefuse:
                refuseWorkOrder();
                break;

            case R.id.btnDetailAccept:
                acceptWorkOrder();
                break;

            case R.id.btnDetailFinish:
                openFinishPage();
                break;

            // The toolbar back area just closes this screen.
            case R.id.rlToolBarBackClickArea:
                finish();
                break;
        }
    }


    /**
     * The order matters: views must be bound before the init methods touch them, initData must
     * create the adapter before initLivePhotoGrid attaches it, and bindWorkOrder runs last with
     * both in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_detail);
        ButterKnife.bind(this);
        initData();
        initToolBar();
        initLivePhotoGrid();
        bindWorkOrder();

        //注册广播接收者 监听工单变化
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_KEY_WORK_ORDER_CHANGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(workOrderChangeReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate; without it the manager would keep a reference
        // to this receiver after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(workOrderChangeReceiver);
        super.onDestroy();
    }

    /**
     * Only the tapped position is passed on, not the URLs; the bounds check skips positions beyond
     * the current list size.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (livePhotoList != null && position < livePhotoList.size()) {
            Intent intent = new Intent(this, LivePhotoDetailActivity.class);
            intent.putExtra("intent_key_live_photo_list_position", position);
            startActivity(intent);
        }
    }

    /**
     * Created when the activity object is constructed, so it already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver workOrderChangeReceiver = new BroadcastReceiver() {

        //工单变化时刷新详情
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("WorkOrderDetailActivity", "onReceive");
            DX_WorkOrderInfo workOrderData =
                (DX_WorkOrderInfo) intent.getExtras().get("intent_key_work_order_info");
            if (workOrderData != null) {
                workOrder = workOrderData;
                bindWorkOrder();
            }
        }
    };
}
