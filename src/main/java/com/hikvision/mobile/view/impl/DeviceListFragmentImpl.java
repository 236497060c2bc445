/*
 * Shows the user's cameras in a pull-to-refresh pinned-section list and connects its toolbar, add
 * popup and broadcasts to a camera-list presenter. onCreateView binds the views, builds the
 * presenter and the big-picture adapter, and configures the list. It then registers two receivers,
 * which onDestroyView unregisters. Pulls and toolbar taps go to the presenter, which reports back
 * through setChecked and setEnabled. Those end the refresh, update the footer and redraw whichever
 * adapter is active. Both adapters read the presenter's camera list, and the view-mode broadcast
 * swaps between them based on the big-picture flag in GroupInfo.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.adapter.DeviceListViewAdapter;
import com.hikvision.mobile.adapter.DeviceListViewThumbnailAdapter;
import com.hikvision.mobile.bean.GroupInfo;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.presenter.CameraListPresenter;
import com.hikvision.mobile.util.DensityUtil;
import com.hikvision.mobile.util.WindowAlphaUtil;
import com.hikvision.mobile.view.SwitchView;
import com.hikvision.mobile.widget.pulltorefresh.FooterLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.HeaderLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.LoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshTypes;
import com.hikvision.mobile.zxing.CaptureActivity;

import java.util.Date;

public class DeviceListFragmentImpl extends Fragment implements SwitchView {

    /**
     * Lets the hosting activity open the group menu; onAttach casts the activity to this type, so
     * the host must implement it.
     */
    interface ToolBarCallback {
        public void openGroupMenu();
    }

    @BindView(R.id.prlvDeviceList)
    PullToRefreshPinnedSectionListView prlvDeviceList;
    @BindView(R.id.llNoDevices)
    RelativeLayout llNoDevices;
    @BindView(R.id.llGroupContent)
    LinearLayout llGroupContent;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarSpecial)
    ImageView ivCustomToolBarSpecial;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.rlToolBarSpecialClickArea)
    RelativeLayout rlToolBarSpecialClickArea;
    /**
     * A static "no more" footer that is added or removed as paging state changes; setChecked
     * removes it before re-adding so it is attached at most once.
     */
    private View footerView;
    private DeviceListViewAdapter deviceAdapter;
    /**
     * Created lazily by the view-mode receiver on the first switch to thumbnails and null until
     * then, so every use is null-checked.
     */
    private DeviceListViewThumbnailAdapter thumbnailAdapter = null;
    private CameraListPresenter presenter;
    private PopupWindow popupWindow;
    private ToolBarCallback callback;
    /**
     * Makes onResume start the automatic refresh only once per fragment instance.
     */
    private boolean firstResume = true;

    /**
     * The presenter has to exist before initView, because the refresh listener and the adapter
     * both use it. Both adapters read presenter.getCameraList(), so updates from the presenter
     * show up after notifyDataSetChanged.
     */
    private void initPresenter() {
        presenter = new com.hikvision.mobile.presenter.impl.CameraListPresenter(this);
        presenter.loadCameras();
        deviceAdapter = new DeviceListViewAdapter(getActivity());
        deviceAdapter.setCameras(presenter.getCameraList());
        // Reset so that a recreated view builds a fresh thumbnail adapter on its next switch to
        // thumbnail mode.
        thumbnailAdapter = null;
    }

    private void initView() {
        // Inflated without a parent so it can be attached as a list footer.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.no_more_footer, null);
        // When the adapter has no rows, the list shows the no-devices layout instead.
        prlvDeviceList.setEmptyView(llNoDevices);
        // Header slots get the layout that can show the last refresh time (filled in by
        // setChecked); footer slots get a footer that starts in its empty/no-more state.
        prlvDeviceList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean headerOrFooter,
                                   PullToRefreshBase.PullDirection direction) {
                if (headerOrFooter) {
                    return new HeaderLoadingLayout(context);
                } else {
                    return new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
                }
            }
        });

        // BOTH enables pulling down from the top and pulling up from the bottom.
        prlvDeviceList.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        prlvDeviceList.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean headerOrFooter) {
                // The flag is true for a header pull and false for a footer pull, matching the
                // creator above, and is passed straight to the presenter.
                presenter.setLoading(headerOrFooter);
            }
        });
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        prlvDeviceList.getRefreshableView().addFooterView(footerView);
        prlvDeviceList.setAdapter(deviceAdapter);

        updateAddButton();
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        //设置右侧搜索按钮的位置：靠右显示，并与边缘相距20个单位！
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlToolBarSpecialClickArea
                .getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // LayoutParams margins are raw pixels, so this gap is 20px and does not scale with screen
        // density.
        params.rightMargin = 20;
        rlToolBarSpecialClickArea.setLayoutParams(params);
    }

    /**
     * Only ever disables the area; for an account with the add/delete right, the area keeps
     * whatever state the layout gave it.
     */
    private void updateAddButton() {
        UserInfo user = UserInfo.getInstance();
        if (!user.getAccountInfo().hasRightDeviceAddDel()) {
            // 没有添加权限，按钮不可用
            ivCustomToolBarMenu.setImageResource(R.drawable.alarm_add);
            rlToolBarMenuClickArea.setEnabled(false);
        }
    }

    /**
     * Builds the bottom sheet once and reuses it. Each show dims the activity window, and the
     * dismiss listener undims it, so every way of closing it restores the alpha, including an
     * outside tap.
     */
    private void showAddPopup() {
        if (null == popupWindow) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View popupWindowView = inflater.inflate(R.layout.popup_window_device_add, null);

            RelativeLayout rlDevice = (RelativeLayout) popupWindowView
                    .findViewById(R.id.rlDeviceClickArea);
            RelativeLayout rlFriend = (RelativeLayout) popupWindowView
                    .findViewById(R.id.rlFriendClickArea);
            RelativeLayout rlShare = (RelativeLayout) popupWindowView
                    .findViewById(R.id.rlShareClickArea);
            LinearLayout llCancel = (LinearLayout) popupWindowView
                    .findViewById(R.id.llCancelClickArea);

            // Each option starts its screen and then dismisses the popup, which triggers the
            // undim.
            rlDevice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(intent);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            rlFriend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                    startActivity(intent);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            rlShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        Intent intent = new Intent(getActivity(), ShareSettingActivity.class);
                        intent.putExtra(IntentExtras.intentKeyShareSettingFrom, 0);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                }
            });
            llCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            // The last argument makes the popup focusable, so it takes key events and outside
            // touches reach it.
            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // An empty background drawable is needed for outside touches and Back to dismiss the
            // popup on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowAlphaUtil.animateWindowAlpha(getActivity(), false);
                }
            });
            popupWindow.setAnimationStyle(R.style.bottom_popwindow_anim_style);
        }

        // The anchor view only supplies a window token; BOTTOM gravity with zero offsets pins the
        // sheet to the screen bottom.
        popupWindow.showAtLocation(llGroupContent,
                Gravity.BOTTOM, 0, 0);
        WindowAlphaUtil.animateWindowAlpha(getActivity(), true);
    }

    @Override
    public void turnOn() {
        // Sets the device-list toolbar look: group-menu icon on the left area, search icon on the
        // right, the add icon and the title.
        ivCustomToolBarBack.setImageResource(R.drawable.menu_group);
        rlToolBarSpecialClickArea.setVisibility(View.VISIBLE);
        ivCustomToolBarSpecial.setVisibility(View.VISIBLE);
        ivCustomToolBarMenu.setImageResource(R.drawable.device_add);
        ivCustomToolBarSpecial.setImageResource(R.drawable.search);
        tvCustomToolBarTitle.setText(R.string.device_list);
    }

    @Override
    public void turnOff() {
        // Guarded because callback is set only once onAttach has run.
        if (callback != null) {
            callback.openGroupMenu();
        }
    }

    @Override
    public void onToggle() {
        // Puts the list into its refreshing state; the refresh broadcast with option 2 also lands
        // here.
        prlvDeviceList.setRefreshing();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement ToolBarCallback.
        callback = (ToolBarCallback) activity;
    }

    @OnClick({R.id.rlToolBarBackClickArea, R.id.rlToolBarMenuClickArea, R.id.rlToolBarSpecialClickArea})
    public void onClick(View v) {
        // The left area reloads through the presenter instead of navigating back, and the right
        // area opens search.
        switch (v.getId()) {
            case R.id.rlToolBarMenuClickArea:
                showAddPopup();
                break;
            case R.id.rlToolBarBackClickArea:
                if (presenter != null) {
                    presenter.refresh();
                }
                break;
            case R.id.rlToolBarSpecialClickArea: {
                Intent searchIntent = new Intent(getActivity(), SearchActivityImpl.class);
                startActivity(searchIntent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        // Binding must come before initView, which uses the bound list and toolbar views, and
        // initPresenter must come before initView because the list adapter and refresh listener
        // depend on the presenter.
        ButterKnife.bind(this,view);
        initPresenter();
        initView();
        // Registered once per view creation and unregistered in onDestroyView, so each view
        // lifetime holds exactly one registration of each receiver.
        IntentFilter intentFilter = new IntentFilter("broad_cast_refresh_camera_list");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        intentFilter = new IntentFilter("broad_cast_set_device_listview_mode");
        getActivity().registerReceiver(viewModeReceiver, intentFilter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("TAG", "onDestroyView");
        // Paired with the registrations in onCreateView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(refreshReceiver);
        getActivity().unregisterReceiver(viewModeReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("TAG", "onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            // The initial refresh happens on first display only; later resumes keep the current
            // list.
            prlvDeviceList.setRefreshing();
            firstResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAG", "onStop");
    }

    /**
     * Only hands the page number to the presenter; nothing here redraws the list.
     */
    public void loadDeviceList(int page) {
        Log.e("TAG", "startGetDeviceList");
        presenter.setPageIndex(page);
    }

    @Override
    public void setChecked(boolean isSuccess) {
        // Always ends the refresh animation first, whatever the outcome.
        prlvDeviceList.onRefreshComplete();
        if (isSuccess) {
            Log.e("TAG", "从列表头部进行下拉刷新成功");
            // In Android's DateFormat, kk is the hour field running from 1 to 24.
            CharSequence currentTime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
            // Only header layouts are requested (true, false), so each cast to HeaderLoadingLayout
            // matches what the creator in initView builds for headers.
            for (LoadingLayout layout : prlvDeviceList.getLoadingLayoutProxy(true, false)
                    .getLoadingLayouts()) {
                ((HeaderLoadingLayout) layout).setLastRefreshTime(":" + currentTime);
            }
            // A successful load turns paging back on and drops the no-more footer.
            prlvDeviceList.setFooterRefreshEnabled(true);
            prlvDeviceList.getRefreshableView().removeFooterView(footerView);
        }
        Log.e("TAG", "is there more data:" + presenter.hasCameras());
        // With no cameras, paging is turned off and the footer is shown; removing it first keeps
        // it from being attached twice.
        if (!presenter.hasCameras()) {
            Log.e("TAG", "has not data");
            prlvDeviceList.setFooterRefreshEnabled(false);
            prlvDeviceList.getRefreshableView().removeFooterView(footerView);
            prlvDeviceList.getRefreshableView().addFooterView(footerView);
        }
        // Only the adapter for the current view mode is redrawn, and the thumbnail one may not
        // exist yet.
        if (GroupInfo.getInstance().getDeviceBigPicState()) {
            deviceAdapter.notifyDataSetChanged();
        } else {
            if (null != thumbnailAdapter) {
                thumbnailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setEnabled(boolean isSuccess) {
        // Ends the refresh and, on success, hides the no-more footer without touching paging or
        // the adapters.
        prlvDeviceList.onRefreshComplete();
        if (isSuccess) {
            prlvDeviceList.getRefreshableView().removeFooterView(footerView);
        }
    }

    /**
     * Switches the list between the big-picture and thumbnail adapters when the view-mode
     * broadcast arrives, reading the chosen mode from GroupInfo rather than from the intent.
     */
    class ViewModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG", "SetListViewModeBroadCast onReceive");
            if (GroupInfo.getInstance().getDeviceBigPicState()) {
                prlvDeviceList.setAdapter(deviceAdapter);
                prlvDeviceList.setOnItemClickListener(null);
                deviceAdapter.notifyDataSetChanged();
                // Big-picture rows are separated by a transparent density-converted gap, while
                // thumbnail rows get a thin coloured line.
                prlvDeviceList.getRefreshableView().setDivider(
                        new ColorDrawable(getActivity().getResources().getColor(
                                R.color.transparent)));
                prlvDeviceList.getRefreshableView().setDividerHeight(
                        DensityUtil.dipToPx(getActivity(), 10.0F));
            } else {
                // Built with the presenter's list so that both adapters show the same cameras.
                if (thumbnailAdapter == null) {
                    thumbnailAdapter = new DeviceListViewThumbnailAdapter(getActivity());
                    thumbnailAdapter.setCameraInfos(presenter.getCameraList());
                }
                prlvDeviceList.setAdapter(thumbnailAdapter);
                thumbnailAdapter.notifyDataSetChanged();
                prlvDeviceList.getRefreshableView().setDivider(
                        new ColorDrawable(getActivity().getResources().getColor(
                                R.color.user_center_divider)));
                // This height is 2 raw pixels, unlike the dp-converted gap in big-picture mode.
                prlvDeviceList.getRefreshableView().setDividerHeight(2);
            }
        }
    }

    /**
     * Applies a single camera change or a full refresh requested by broadcast, then redraws both
     * adapters.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG", "RefreshBroadCast onReceive");
            // The camera extra may be absent; only the defence logging is guarded, so selectCamera
            // and unselectCamera receive whatever was sent, including null.
            DX_CameraInfo cameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            // Defaults to 0 when the extra is missing: 0 selects the camera, 1 unselects it, 2
            // refreshes the list, and any other value only redraws.
            int option = intent.getIntExtra("intent_key_refresh_device_list_option", 0);
            if (cameraInfo != null) {
                if (cameraInfo.defence == 0) {
                    Log.e("TAG", "DEFENCE_NO");
                } else {
                    Log.e("TAG", "DEFENCE_YES");
                }
            }
            if (option == 0) {
                presenter.selectCamera(cameraInfo);
            } else if (option == 1) {
                presenter.unselectCamera(cameraInfo);
            } else if (option == 2) {
                onToggle();
            }
            // Both adapters are notified because either one may be on screen.
            deviceAdapter.notifyDataSetChanged();
            if (null != thumbnailAdapter) {
                thumbnailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * These are created when the fragment is constructed, so onCreateView and onDestroyView always
     * have non-null receivers.
     */
    private ViewModeReceiver viewModeReceiver = new ViewModeReceiver();
    private RefreshReceiver refreshReceiver = new RefreshReceiver();
}
