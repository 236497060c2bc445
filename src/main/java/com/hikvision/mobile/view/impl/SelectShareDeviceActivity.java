/*
 * Lets the user pick cameras to share. It pages through the SDK camera list 20 at a time, drops
 * cameras that are already shared or shared to the user, and collects the rest in the list given
 * to the adapter. onCreate binds the views, sets up the toolbar, reads the already-shared cameras
 * from the intent and wires the pull-to-refresh list. While isFirstLoad is set, onResume calls
 * setRefreshing; the list's refresh callback calls loadCameras. Results go through onCamerasLoaded
 * into loadedCameras and selectableCameras, then onRefreshComplete sets the footer and refresh
 * modes. Period and permission choices return through onActivityResult to the adapter, and onClick
 * hands the adapter's share results back to the caller.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraShareResultInfo;
import com.hikvision.mobile.adapter.SelectShareDeviceListAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.pulltorefresh.FooterLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.HeaderLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.LoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshTypes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择监控点
 */
public class SelectShareDeviceActivity extends AppCompatActivity{

    /**
     * Toolbar views below are bound by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(value = R.id.ll_custom_tool_bar)
    RelativeLayout llCustomToolBar;
    @BindView(value = R.id.rl_tool_bar_back_click_area)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(value = R.id.iv_custom_tool_bar_back)
    ImageView ivCustomToolBarBack;
    @BindView(value = R.id.iv_custom_tool_bar_menu)
    ImageView ivCustomToolBarMenu;
    @BindView(value = R.id.rl_tool_bar_menu_click_area)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(value = R.id.tv_custom_tool_bar_title)
    TextView tvCustomToolBarTitle;
    @BindView(value = R.id.tv_custom_tool_bar_left)
    TextView tvCustomToolBarLeft;
    @BindView(value = R.id.tl_custom_tool_bar_right)
    TextView tvCustomToolBarRight;
    @BindView(value = R.id.iv_custom_tool_bar_special)
    ImageView ivCustomToolBarSpecial;
    @BindView(value = R.id.rl_tool_bar_special_click_area)
    RelativeLayout rlToolBarSpecialClickArea;
    /**
     * Pull-to-refresh list: a header pull reloads from the first page and a footer pull appends
     * the next page.
     */
    @BindView(R.id.lvDevice)
    PullToRefreshPinnedSectionListView lvDevice;
    @BindView(R.id.ivNoPhotos)
    ImageView ivNoPhotos;
    /**
     * Set as the list's empty view in initListView.
     */
    @BindView(R.id.llNoDevices)
    RelativeLayout llNoDevices;

    private SelectShareDeviceListAdapter listAdapter;
    /**
     * True only when the last page held exactly 20 cameras, the requested page size, so another
     * page may exist.
     */
    private boolean hasMore = false;
    /**
     * Set until the first successful load completes. While set, onResume starts a refresh;
     * clearing it also turns off header pull refresh.
     */
    private boolean isFirstLoad = true;
    /**
     * Every camera fetched so far, before filtering; the last element's cameraId is the cursor for
     * the next page.
     */
    private List<DX_CameraInfo> loadedCameras = new ArrayList<>();
    /**
     * Passed to the adapter in initListView and appended to by addSelectableCameras.
     */
    private List<DX_CameraInfo> selectableCameras = new ArrayList<>();
    /**
     * Cameras already shared, read from the intent; readIntentExtras replaces a null list with an
     * empty one.
     */
    private List<DX_CameraShareResultInfo> sharedCameraInfos = new ArrayList<>();
    /**
     * Footer inflated once and reused: added when no more pages remain and removed on a header
     * refresh.
     */
    private View footerView;

    /**
     * Appends to selectableCameras each new camera whose cameraId matches no entry in
     * sharedCameraInfos and that is not shared to the user. For example, with shared ids {3} and
     * new cameras 3 and 5, where 5 is not shared to the user, only 5 is added. Each camera is
     * checked against the whole shared list.
     */
    private void addSelectableCameras(List<DX_CameraInfo> newLoadedCameras) {

        if (sharedCameraInfos != null && sharedCameraInfos.size() > 0) {
            for (int m = 0; m < newLoadedCameras.size(); m++) {
                DX_CameraInfo niScene = newLoadedCameras.get(m);

                if (sharedCameraInfos == null) {
                    break;
                }

                boolean isShared = false;
                for (int i = 0; i < sharedCameraInfos.size(); i++) {
                    //如果在已分享设备列表中
                    if (sharedCameraInfos.get(i).cameraId == niScene.cameraId) {
                        isShared = true;
                        break;
                    }
                }

                //如果不在已分享设备列表中，并且非分享给自己的，则可以被选择
                if (!isShared && !niScene.isShareToMe()) {
                    selectableCameras.add(niScene);
                }
            }
        } else {
            // With no shared list, only the shared-to-me filter applies.
            for (int m = 0; m < newLoadedCameras.size(); m++) {
                DX_CameraInfo niScene = newLoadedCameras.get(m);
                if (!niScene.isShareToMe()) {
                    selectableCameras.add(niScene);
                }
            }
        }


    }


    /**
     * Fetches one page of up to 20 cameras. A refresh clears loadedCameras and sends a null cursor
     * to start from the first page. A load-more sends the cameraId of the last loaded camera, or
     * null if nothing is loaded yet.
     */
    private void loadCameras(final boolean isRefresh) {
        Integer cameraId = null;
        if (isRefresh) {
            if (loadedCameras != null) {
                loadedCameras.clear();
                cameraId = null;
            }
        } else {
            if (loadedCameras != null && loadedCameras.size() > 0) {
                cameraId = loadedCameras.get(loadedCameras.size() - 1).cameraId;
            }
        }

        // The page size 20 must match the 20 that onCamerasLoaded checks to decide hasMore.
        DXOpenSDK.getInstance().getCameraList(cameraId, null, 20, "CAMERA", new DxCallBackAdapter() {

            @Override
            public void handleSuccess(int i, Object data) {
                // Assumes a successful response is a DX_CameraListRspModel; a null cameraList is
                // handled by onCamerasLoaded.
                DX_CameraListRspModel rCameraInfo = (DX_CameraListRspModel) data;
                final List<DX_CameraInfo> cameraDeviceList = rCameraInfo.cameraList;

                onCamerasLoaded(cameraDeviceList, isRefresh);
            }

            @Override
            public void handleError(int i, String s) {
                // On error the message is shown and the indicator stopped; the lists and hasMore
                // are left as they were.
                ToastUtil.showToast(SelectShareDeviceActivity.this, s);
                onLoadFinished(isRefresh);
            }

            @Override
            public void onFailed() {
                // Failure stops the indicator like an error, but shows no message.
                onLoadFinished(isRefresh);
            }
        });

    }

    /**
     * 初始化工具栏
     */
    private void initToolBar() {
        ivCustomToolBarBack.setVisibility(View.VISIBLE);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarLeft.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.select_device);
        // The right-hand text is the completion action.
        tvCustomToolBarRight.setVisibility(View.VISIBLE);
        tvCustomToolBarRight.setText(R.string.completed);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the already-shared cameras under the same key that onClick uses for its result.
     * Requires the launching intent to carry extras, since getExtras returns null when there are
     * none.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        sharedCameraInfos = extras.getParcelableArrayList("intent_key_share_camera_list_info");

        // An empty list keeps addSelectableCameras on its shared-to-me-only path.
        if (sharedCameraInfos == null) {
            Log.e("SelectShareDev", "mSharedDeviceList is null");
            sharedCameraInfos = new ArrayList<>();
        }
    }

    /**
     * Builds the adapter with item callbacks that open the period and permission screens. Their
     * request codes, 0 and 1, are matched in onActivityResult.
     */
    private void initListView() {
        listAdapter = new SelectShareDeviceListAdapter(this, new ItemActionListener() {
            @Override
            public void onSetPeriod(DX_CameraShareResultInfo shareResultInfo) {
                Intent intent = new Intent(SelectShareDeviceActivity.this, SharePeriodActivity.class);
                // The item's current timer values are passed in, and the result comes back under
                // the same keys.
                intent.putExtra("intent_key_timer_start_one", shareResultInfo.timerStart1);
                intent.putExtra("intent_key_timer_start_two", shareResultInfo.timerStart2);
                intent.putExtra("intent_key_timer_start_three", shareResultInfo.timerStart3);
                intent.putExtra("intent_key_timer_end_one", shareResultInfo.timerEnd1);
                intent.putExtra("intent_key_timer_end_two", shareResultInfo.timerEnd2);
                intent.putExtra("intent_key_timer_end_three", shareResultInfo.timerEnd3);
                intent.putExtra("intent_key_timer_period", shareResultInfo.timerPeriod);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onSetPermission(DX_CameraShareResultInfo shareResultInfo) {
                Intent intent = new Intent(SelectShareDeviceActivity.this, SharePermissionActivity.class);
                intent.putExtra("intent_key_permission", shareResultInfo.permission);
                startActivityForResult(intent, 1);
            }
        });
        listAdapter.setCameras(selectableCameras);
        listAdapter.notifyDataSetChanged();
        // The footer is added before setAdapter and starts visible; a header refresh removes it.
        footerView = getLayoutInflater().inflate(R.layout.no_more_footer, null);
        lvDevice.getRefreshableView().addFooterView(footerView);
        lvDevice.setAdapter(listAdapter);
        lvDevice.setEmptyView(llNoDevices);
        // A header pull shows a HeaderLoadingLayout and a footer pull shows a FooterLoadingLayout
        // in the EMPTY_NO_MORE state. onRefreshComplete casts the header layouts to
        // HeaderLoadingLayout, so header layouts must stay of that type.
        lvDevice.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean isPullToRefresh, PullToRefreshBase.PullDirection scrollDirection) {
                if (isPullToRefresh) {
                    return new HeaderLoadingLayout(context);
                }

                return new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
            }
        });
        // BOTH enables header and footer pulls; onRefresh passes byHeader as isRefresh, so a
        // header pull reloads and a footer pull loads more.
        lvDevice.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        lvDevice.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean byHeader) {
                loadCameras(byHeader);
            }
        });
    }

    /**
     * Appends a non-empty page to both lists, then sets hasMore: a page of 20 gives true, while a
     * page of 7 or a null list gives false.
     */
    public void onCamerasLoaded(List<DX_CameraInfo> newLoadedCameras, boolean isRefresh) {
        if (newLoadedCameras != null && newLoadedCameras.size() > 0) {
            loadedCameras.addAll(newLoadedCameras);
            addSelectableCameras(newLoadedCameras);
        }

        if (newLoadedCameras != null && newLoadedCameras.size() == 20) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        onRefreshComplete(isRefresh);
    }

    /**
     * Stops the indicator. A header refresh stamps the current time on each header layout,
     * re-enables footer pull and removes the footer. If no pages remain, footer pull is disabled
     * and the footer is added back. After the first load, header pull is turned off. Example: a
     * first load that returns 12 cameras removes the footer, re-adds it, and leaves both pulls
     * disabled.
     */
    public void onRefreshComplete(boolean isRefreshByHeader) {
        lvDevice.onRefreshComplete();

        //重置加载更多视图
        if (isRefreshByHeader) {
            CharSequence formattedDate = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());

            for (LoadingLayout layout : lvDevice.getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                HeaderLoadingLayout.class.cast(layout).setLastRefreshTime(":" + formattedDate);
            }

            lvDevice.setFooterRefreshEnabled(true);
            lvDevice.getRefreshableView().removeFooterView(footerView);
        }

        if (!hasMore) {
            lvDevice.setFooterRefreshEnabled(false);
            lvDevice.getRefreshableView().addFooterView(footerView);
        }

        if(isFirstLoad) {
            lvDevice.setHeaderRefreshEnabled(false);
            isFirstLoad = false;
        }

        listAdapter.notifyDataSetChanged();
    }

    /**
     * Error path: stops the indicator and, for a header refresh, removes the footer. isFirstLoad
     * stays set, so onResume starts the first load again.
     */
    public void onLoadFinished(boolean isRefreshByHeader) {
        lvDevice.onRefreshComplete();
        //重置加载更多视图
        if (isRefreshByHeader) {
            lvDevice.getRefreshableView().removeFooterView(footerView);
        }
    }

    /**
     * Request 0 returns the share period and request 1 the permission; each is applied only on
     * RESULT_OK with non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 1.时段设定
            case 0:
                if (resultCode == RESULT_OK) {
                    if(data != null){
                        String startTimeOne = data.getStringExtra("intent_key_timer_start_one");
                        String endTimeOne = data.getStringExtra("intent_key_timer_end_one");
                        String startTimeTwo = data.getStringExtra("intent_key_timer_start_two");
                        String endTimeTwo = data.getStringExtra("intent_key_timer_end_two");
                        String startTimeThree = data.getStringExtra("intent_key_timer_start_three");
                        String endTimeThree = data.getStringExtra("intent_key_timer_end_three");
                        String timerPeriod = data.getStringExtra("intent_key_timer_period");

                        Log.e("SelectShareDev", "所选择的分享时段：" + startTimeOne + " " + endTimeOne + " " +
                                startTimeTwo + " " + endTimeTwo + " " + startTimeThree + " " + endTimeThree +
                                " " + timerPeriod);

                        // Extras missing from the result arrive here as null strings.
                        listAdapter.setTimerConfig(startTimeOne, endTimeOne, startTimeTwo, endTimeTwo, startTimeThree, endTimeThree, timerPeriod);
                    }

                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    if(data != null){
                        String permission = data.getStringExtra("intent_key_permission");

                        Log.e("SelectShareDev", "所选择的分享权限：" + permission);

                        listAdapter.setPermission(permission);
                    }

                }
                break;
        }
    }

    /**
     * Collects the adapter's share results into a Bundle under the key that readIntentExtras
     * reads, returns them with RESULT_OK and finishes. Each element is cast to
     * DX_CameraShareResultInfo, and putParcelableArrayList needs Parcelable elements.
     */
    @OnClick
    public void onClick(View view) {
        //列出所选择的监控点名称
        ArrayList cameraList = listAdapter.getShareResults();
        String msg = "所选择监控点为：";
        for (int i = 0; i < cameraList.size(); i++) {
            msg += ((DX_CameraShareResultInfo)cameraList.get(i)).cameraName + ",";
        }

        Intent intent = new Intent(this, ShareSettingActivity.class);
        Bundle b = new Bundle();//这里的Bundle就是一个“箱子”，携带数据。
        b.putParcelableArrayList("intent_key_share_camera_list_info", cameraList);
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_share_device);
        // Binding must come first, because initToolBar and initListView use the bound views; the
        // shared list is read before any load so filtering can see it.
        ButterKnife.bind(this);

        initToolBar();
        readIntentExtras();
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only before the first successful load, so returning from the period or permission
        // screens does not reload.
        if(isFirstLoad) {
            lvDevice.setRefreshing();
        }
    }

    /**
     * Callbacks the adapter uses to open period or permission editing for one share result.
     */
    public static interface ItemActionListener {
        void onSetPeriod(DX_CameraShareResultInfo cameraShareResultInfo);

        void onSetPermission(DX_CameraShareResultInfo cameraShareResultInfo);
    }
}
