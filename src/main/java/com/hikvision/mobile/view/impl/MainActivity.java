/*
 * Runs the app's main screen: a ViewPager holding the device list, message and user-center
 * fragments, a bottom tab bar, a left drawer menu of device groups, and a bottom edit bar that
 * replaces the tabs while messages are being selected. onCreate restores the selected page, then
 * builds the fragment list, pager adapter, page listener, drawer behaviour and drawer menu in that
 * order, and may start a version check. Page changes swap tab highlights, lock the drawer on every
 * page but the device list, and take the message page out of edit mode. onResume registers three
 * broadcast receivers, which onPause removes, and also refreshes the unread red dot and sets the
 * JPush alias. Back asks for confirmation before stopping push and closing.
 */
package com.hikvision.mobile.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.util.DX_AlarmManagerUtil;
import com.hikvision.dxopensdk.http.responseModel.DX_AppInfoRspModel;
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.dxopensdk.model.DX_AppInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UnReadAndLoadedMsg;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.util.AppVersionUtils;
import com.hikvision.mobile.util.NetUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.util.UnReadMsgHelper;
import com.hikvision.mobile.widget.CustomDrawerLayout;
import com.hikvision.mobile.widget.FixedDurationScroller;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.mobile.widget.dialog.FirstLoginTipDialog;
import com.hikvision.mobile.widget.dialog.UpgradeDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The three interfaces are declared by the device list, drawer menu and message fragments; the
 * methods below answer them by opening the drawer, reloading devices for a group and swapping the
 * bottom bar.
 */
public class MainActivity extends AppCompatActivity implements DeviceListFragmentImpl.ToolBarCallback,
        DrawerMenuFragmentImpl.GroupSelectListener, MessageFragmentImpl.EditModeListener {

    @BindView(R.id.vpMain)
    ViewPager vpMain;

    // region ============================tab views============================= //
    @BindView(R.id.rlWorkOrder)
    RelativeLayout rlWorkOrder;
    @BindView(R.id.rlMyDevice)
    RelativeLayout rlMyDevice;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.rlUserCenter)
    RelativeLayout rlUserCenter;
    @BindView(R.id.rlLive)
    RelativeLayout rlDiscovery;

    @BindView(R.id.ibWorkOrder)
    ImageButton ibWorkOrder;
    @BindView(R.id.ibMyDevice)
    ImageButton ibMyDevice;
    @BindView(R.id.ibDiscovery)
    ImageButton ibDiscovery;
    @BindView(R.id.ibMessage)
    ImageButton ibMessage;
    @BindView(R.id.ibUserCenter)
    ImageButton ibUserCenter;

    @BindView(R.id.tvWorkOrder)
    TextView tvWorkOrder;
    @BindView(R.id.tvMyDevice)
    TextView tvMyDevice;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvLive)
    TextView tvLive;
    @BindView(R.id.tvUserCenter)
    TextView tvUserCenter;

    // 選中tab container
    @BindView(R.id.llTabItems)
    LinearLayout llTabItems;

    // 選階時view container
    @BindView(R.id.llTvItems)
    LinearLayout llTvItems;
    // 全選按鈕
    @BindView(R.id.tvSelectedAll)
    TextView tvSelectedAll;
    // 刪除按鈕
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    // 標記已讀按鈕
    @BindView(R.id.tvAlreadyRead)
    TextView tvAlreadyRead;

    // 紅點提示
    @BindView(R.id.redDot)
    ImageView redDot;

    // 抽屉基本布局
    @BindView(R.id.dlMain)
    CustomDrawerLayout dlMain;

    // 抽屉左侧菜单
    @BindView(R.id.flDrawerMenu)
    FrameLayout flDrawerMenu;
    // endregion =======================tab views end================================== //

    private Context context;
    /**
     * Holds -1 until onCreate sets it from the saved bundle or to 0; the key on the next line
     * stores it across recreation.
     */
    private int currentPage = -1;
    private String currentPageKey = "CURRENT_PAGE";
    private FragmentManager fragmentManager;

    /**
     * Position in this list is the page index, in the order initFragments adds them;
     * instantiateItem may replace entries with the fragments the manager actually shows.
     */
    private List<Fragment> fragments;
    /**
     * Kept apart so onGroupSelected can reach the device page without a cast.
     */
    private DeviceListFragmentImpl deviceListFragment = null;

    // 选择框点击后更新消息删除的数量
    private BroadcastReceiver checkedMsgReceiver = null;
    // 新消息（极光推送）时更新红点显示
    private BroadcastReceiver newMsgReceiver = null;
    // 设备列表更新时刷新设备列表fragment
    private BroadcastReceiver deviceListReceiver = null;

    private boolean firstShow = true;

    @Override
    public void openGroupMenu() {
        dlMain.openDrawer(Gravity.LEFT);
    }

    @Override
    public void onGroupSelected(int index) {
        // The group index is passed through unchanged; nothing happens if this runs before
        // initFragments has created the device page.
        if (null != deviceListFragment) {
            deviceListFragment.loadDeviceList(index);
        }
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // Leaving edit mode restores the tab bar and makes Delete unclickable until a later
        // broadcast reports a checked message.
        if (!isEditMode) {
            llTabItems.setVisibility(View.VISIBLE);
            llTvItems.setVisibility(View.GONE);
            tvDelete.setClickable(false);
        } else {
            llTabItems.setVisibility(View.GONE);
            llTvItems.setVisibility(View.VISIBLE);
            // 选中全部 按钮显示
            tvSelectedAll.setText(R.string.select_all);
            // Each entry into edit mode starts from "select all", so the next tap on tvSelectedAll
            // selects rather than clears.
            allSelected = false;
            // 删除按钮状态重置
            tvDelete.setTextColor(getResources().getColor(R.color.assist_gray));
            // 标记已读按钮状态重置
            tvAlreadyRead.setTextColor(getResources().getColor(R.color.assist_gray));
        }
    }

    /**
     * Puts the unselected icon and grey text back on the tab being left; an index outside 0 to 2,
     * such as the initial -1, changes nothing.
     */
    private void resetTabIcon(int tabIndex) {
        switch (tabIndex) {
            case DEVICE_LIST_PAGE: {
                ibMyDevice.setImageResource(R.drawable.main_attention);
                tvMyDevice.setTextColor(getResources().getColor(R.color.assist_gray));
                break;
            }
            case MESSAGE_PAGE: {
                ibMessage.setImageResource(R.drawable.main_message);
                tvMessage.setTextColor(getResources().getColor(R.color.assist_gray));
                break;
            }
            case USER_CENTER_PAGE: {
                ibUserCenter.setImageResource(R.drawable.main_user_center);
                tvUserCenter.setTextColor(getResources().getColor(R.color.assist_gray));
                break;
            }
        }
    }

    private boolean allSelected = false;

    /**
     * Adds the pages in the order that the page constants assume: device list, messages, user
     * center.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        deviceListFragment = new DeviceListFragmentImpl();
        fragments.add(deviceListFragment);
        fragments.add(new MessageFragmentImpl());
        fragments.add(new UserCenterFragment(this));

        // The account's user name becomes the JPush alias; with no account it stays null and
        // setJPushAlias only logs.
        if (null != UserInfo.getInstance().getAccountInfo()) {
            userName = UserInfo.getInstance().getAccountInfo().userName;
        }
    }

    // 页面索引
    private static final int DEVICE_LIST_PAGE = 0;
    /**
     * These must match the order of fragments in initFragments; the page listener, resetTabIcon
     * and the click handler compare currentPage against them.
     */
    private static final int MESSAGE_PAGE = 1;
    private static final int USER_CENTER_PAGE = 2;

    // 标记第一次加载消息Fragment
    private boolean firstMessageLoad = true;

    // 初始化ViewPager
    private void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        // With three pages a limit of 3 keeps every fragment alive, so the casts on
        // fragments.get(...) elsewhere find a live instance.
        vpMain.setOffscreenPageLimit(3);
        vpMain.setAdapter(new FragmentPagerAdapter(fragmentManager) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the fragment manager may hand back a restored fragment, so the
                // list is kept pointing at the instance actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                // Keeps deviceListFragment pointing at the shown device page, so onGroupSelected
                // reloads the visible list after recreation.
                if (position == DEVICE_LIST_PAGE) {
                    deviceListFragment = (DeviceListFragmentImpl) fragment;
                }
                return fragment;
            }
        });

        // Runs before initPageListener registers the listener, so this initial jump does not run
        // the tab-highlight code in onPageSelected.
        vpMain.setCurrentItem(currentPage);

        // 反射替换ViewPager的Scroller
        try {
            // Replaces ViewPager's private mScroller by reflection so page changes use
            // FixedDurationScroller.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            FixedDurationScroller mScroller = new FixedDurationScroller(vpMain.getContext());
            scrollerField.set(vpMain, mScroller);
        } catch (NoSuchFieldException e) {
            // On either failure the pager keeps its default scroller and the screen works as
            // before.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initPageListener() {
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tab显示模式固定为0
                switch (0) {
                    case 0:
                    case 1: {
                        // Leaving the message page while it is in edit mode would leave the tab
                        // bar hidden, so edit mode is ended and the tabs are restored first.
                        if (currentPage == MESSAGE_PAGE) {
                            ((MessageFragmentImpl) fragments.get(currentPage)).exitEditMode();
                            onEditModeChanged(false);
                        }
                        // 重置tab图标
                        resetTabIcon(currentPage);
                        // resetTabIcon above must run before this assignment because it reads the
                        // page being left.
                        currentPage = position;
                        if (position == DEVICE_LIST_PAGE) {
                            ibMyDevice.setImageResource(R.drawable.main_attention_sel);
                            tvMyDevice.setTextColor(getResources().getColor(R.color.main_text));
                            // The group drawer is only usable on the device page; every other page
                            // closes and locks it.
                            unlockDrawer();
                        } else {
                            switch (position) {
                                case MESSAGE_PAGE: {
                                    ibMessage.setImageResource(R.drawable.main_message_sel);
                                    tvMessage.setTextColor(getResources().getColor(R.color.main_text));
                                    // switchTab runs only on the first visit to the message page;
                                    // later visits keep whatever the fragment already shows.
                                    if (firstMessageLoad) {
                                        ((MessageFragmentImpl) fragments.get(MESSAGE_PAGE)).switchTab();
                                        firstMessageLoad = false;
                                    }
                                    break;
                                }
                                case USER_CENTER_PAGE: {
                                    ibUserCenter.setImageResource(R.drawable.main_user_center_sel);
                                    tvUserCenter.setTextColor(getResources().getColor(R.color.main_text));
                                    break;
                                }
                                case 4: {
                                    ibWorkOrder.setImageResource(R.drawable.main_work_order_sel);
                                    tvWorkOrder.setTextColor(getResources().getColor(R.color.main_text));
                                    break;
                                }
                            }
                            closeAndLockDrawer();
                        }
                        break;
                    }
                    case 2: {
                        if (currentPage == 2) {
                            ((MessageFragmentImpl) fragments.get(currentPage)).exitEditMode();
                            onEditModeChanged(false);
                        }
                        // 重置tab图标
                        resetTabIcon(currentPage);
                        currentPage = position;
                        if (position == 1) {
                            ibMyDevice.setImageResource(R.drawable.main_attention_sel);
                            tvMyDevice.setTextColor(getResources().getColor(R.color.main_text));
                            unlockDrawer();
                        } else {
                            switch (position) {
                                case 0: {
                                    ibWorkOrder.setImageResource(R.drawable.main_work_order_sel);
                                    tvWorkOrder.setTextColor(getResources().getColor(R.color.main_text));
                                    break;
                                }
                                case 2: {
                                    ibMessage.setImageResource(R.drawable.main_message_sel);
                                    tvMessage.setTextColor(getResources().getColor(R.color.main_text));
                                    if (firstMessageLoad) {
                                        ((MessageFragmentImpl) fragments.get(2)).switchTab();
                                    }
                                    break;
                                }
                                case 3: {
                                    ibUserCenter.setImageResource(R.drawable.main_user_center_sel);
                                    tvUserCenter.setTextColor(getResources().getColor(R.color.main_text));
                                    break;
                                }
                            }
                            closeAndLockDrawer();
                        }
                        break;
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabVisibility() {
        // tab显示模式固定为0
        switch (0) {
            case 0: {
                // In mode 0 the work-order and discovery tabs are hidden, leaving three tabs for
                // the three fragments.
                rlWorkOrder.setVisibility(View.GONE);
                rlDiscovery.setVisibility(View.GONE);
                break;
            }
            case 1: {
                rlWorkOrder.setVisibility(View.GONE);
                closeAndLockDrawer();
                rlDiscovery.setVisibility(View.GONE);
                break;
            }
            case 2: {
                rlDiscovery.setVisibility(View.GONE);
                ibMyDevice.setImageResource(R.drawable.main_attention);
                ibWorkOrder.setImageResource(R.drawable.main_work_order_sel);
                break;
            }
        }
    }

    private void unlockDrawer() {
        dlMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
    }

    /**
     * Closes before locking so a drawer that is open when the user leaves the device page does not
     * stay stuck open.
     */
    private void closeAndLockDrawer() {
        dlMain.closeDrawer(Gravity.LEFT);
        dlMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
    }

    private void initDrawerListener() {
        // Transparent scrim, so the scaling in onDrawerSlide is the only visual cue that the
        // drawer is open.
        dlMain.setScrimColor(Color.TRANSPARENT);
        // Sets the lock for the restored page, since the page listener only runs on later page
        // changes.
        if (0 == currentPage) {
            dlMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        } else {
            dlMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        }
        dlMain.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // 主内容视图
                View content = dlMain.getChildAt(0);
                // Content shrinks from full size to 80% as the drawer opens: slideOffset 0 gives
                // 1.0, 0.5 gives 0.9, 1 gives 0.8.
                float scale = 0.8f + 0.2f * (1.0f - slideOffset);

                // The left drawer, flDrawerMenu, carries the tag "LEFT" (activity_main.xml).
                if (drawerView.getTag().equals("LEFT")) {
                    // The drawer grows as the content shrinks: offset 0 gives scale 0.7 and alpha
                    // 0.6, 0.5 gives 0.85 and 0.8, 1 gives 1.0 and 1.0.
                    float drawerScale = 1.0f - 0.3f * (1.0f - slideOffset);
                    drawerView.setScaleX(drawerScale);
                    drawerView.setScaleY(drawerScale);
                    drawerView.setAlpha(0.6f + 0.4f * slideOffset);

                    // Content slides right by the drawer width times the offset, so a fully open
                    // drawer sits beside the content, not under it.
                    content.setTranslationX(drawerView.getMeasuredWidth()
                            * slideOffset);
                    // Pivot on the left edge, centred vertically, so the shrinking content stays
                    // attached to the drawer's right edge.
                    content.setPivotX(0.0F);
                    content.setPivotY(content.getMeasuredHeight() / 2);
                    content.invalidate();
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                } else {
                    // Any other drawer is treated as right-hand: content moves left and scales
                    // around its right edge.
                    content.setTranslationX(-drawerView.getMeasuredWidth()
                            * slideOffset);
                    content.setPivotX(content.getMeasuredWidth());
                    content.setPivotY(content.getMeasuredHeight() / 2);
                    content.invalidate();
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Stores the open state on CustomDrawerLayout at the end of each open and close.
                dlMain.setDrawerOpenState(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                dlMain.setDrawerOpenState(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

        });
    }

    private void addDrawerMenuFragment() {
        FragmentManager fm = getSupportFragmentManager();
        DrawerMenuFragmentImpl fragment = new DrawerMenuFragmentImpl();
        fm.beginTransaction().add(R.id.flDrawerMenu, fragment).commit();
    }

    private void checkAppVersion() {
        // The result only shows a dialog when the server reports a newer version; failures and
        // errors are dropped with no message.
        DXOpenSDK.getInstance().getVersionInfo(this.getPackageName(), new DxCallBackAdapter() {
            @Override
            public void onFailed() {
            }

            @Override
            public void handleSuccess(int errorCode, Object modelRsp) {
                DX_AppInfoRspModel appInfoRspModel = (DX_AppInfoRspModel) modelRsp;
                if (null != appInfoRspModel) {
                    int versionCode = AppVersionUtils.getVersionCode(context);
                    // -1 is what the code treats as a local version code that could not be read;
                    // in that case no check is made.
                    if (-1 != versionCode) {
                        final DX_AppInfo appInfo = appInfoRspModel.appInfo;
                        try {
                            // 服务器版本号不高于本地版本号直接返回
                            if (Integer.parseInt(appInfo.versionCode) <= versionCode) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A server version code that does not parse as an integer ends the
                            // check with no dialog.
                            return;
                        }
                        // 显示提示升级框
                        UpgradeDialog upgradeDialog = new UpgradeDialog(context, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                String downloadUrl = appInfo.downloadUrl;
                                // The confirm button needs a download URL; empty or null shows the
                                // error toast.
                                if (TextUtils.isEmpty(downloadUrl)) {
                                    ToastUtil.showToast(context, R.string.version_update_url_error);
                                } else {
                                    // 打开浏览器
                                    try {
                                        // The URL is handed to whatever app handles ACTION_VIEW;
                                        // if starting it throws, the same error toast is shown.
                                        Uri uri = Uri.parse(downloadUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showToast(context, R.string.version_update_url_error);
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                // do nothing
                            }
                        });
                        // 拼接升级信息
                        String tempVersionName = getString(R.string.latest_version_name) + appInfo.versionName + "\n";
                        String tempAppSize = getString(R.string.latest_version_size) + appInfo.appSize + "\n";
                        String tempUpdateDes = getString(R.string.latest_version_description) + appInfo.updateDescription;
                        // Three lines built from a label string and a server field: version name,
                        // app size, then update description.
                        String allMessage = tempVersionName + tempAppSize + tempUpdateDes;
                        upgradeDialog.setPromptText(allMessage);
                        // 强制升级
                        if (1 == appInfo.mustUpdate) {
                            upgradeDialog.hideCancelButton();
                            upgradeDialog.setKeepOpen();
                        }
                        // In every case back presses and outside taps do not dismiss the dialog;
                        // only its buttons do.
                        upgradeDialog.setCanceledOnTouchOutside(false);
                        upgradeDialog.setCancelable(false);
                        upgradeDialog.show();
                    }
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                // 不提示错误
            }
        });
    }

    /*
    *
    * Jpush Begin
    *
    * */
    // jpush别名
    private String userName = null;

    // 初始化极光推送
    private void initJPush() {
        // Runs on every onResume, so the alias is set again each time the screen comes back.
        JPushInterface.init(getApplicationContext());
        setJPushAlias();
        NetUtil.resumePush(getApplicationContext());
    }

    // 设置别名
    private void setJPushAlias() {
        // NetUtil.isValidInput decides whether userName can be used as an alias; when it rejects
        // it, nothing is sent and the message is only logged.
        if (!NetUtil.isValidInput(userName)) {
            Log.i("JPush", "别名格式不对");
        } else {
            JPushInterface.setAliasAndTags(getApplicationContext(),
                    userName, null, jpushCallback);
        }
    }

    private final TagAliasCallback jpushCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int errorCode, String alias, Set<String> tags) {
            // 0 is success, 6002 is a timeout that may be retried, and any other code is only
            // logged.
            switch (errorCode) {
                case 0:
                    Log.i("MAIN_JPUSH", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("MAIN_JPUSH",
                            "Failed to set alias and tags due to timeout. Try again after 60s."
                    );
                    if (NetUtil.isNetworkConnected(getApplicationContext())) {
                        // The retry runs setJPushAlias again after 60000 ms only when the network
                        // is up; a second timeout schedules another retry the same way.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                setJPushAlias();
                            }
                        }, 1000 * 60);
                    } else {
                        Log.i("MAIN_JPUSH", "No network");
                    }
                    break;
                default:
                    Log.e("MAIN_JPUSH", "Failed with errorCode = " + errorCode);
            }
        }
    };


    /**
     * Tab clicks only change the pager page and onPageSelected does the rest; the three edit-bar
     * buttons forward to the message fragment.
     */
    @OnClick({R.id.rlWorkOrder, R.id.rlMyDevice, R.id.rlMessage, R.id.rlLive, R.id.rlUserCenter, R.id.tvSelectedAll, R.id.tvDelete, R.id.tvAlreadyRead})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlWorkOrder: {
                // Work order and device tabs both go to page 0; the live and user-center tabs
                // below both go to page 2.
                vpMain.setCurrentItem(0);
                break;
            }
            case R.id.rlMyDevice: {
                vpMain.setCurrentItem(0);
                break;
            }
            case R.id.rlMessage: {
                vpMain.setCurrentItem(1);
                break;
            }
            case R.id.rlLive: {
                vpMain.setCurrentItem(2);
                break;
            }
            case R.id.rlUserCenter: {
                vpMain.setCurrentItem(2);
                break;
            }
            case R.id.tvSelectedAll: {
                // The edit-bar buttons only act while the message page is showing.
                if (currentPage == MESSAGE_PAGE) {
                    if (allSelected) {
                        // The label and flag only flip when the fragment returns true, so a failed
                        // select or deselect leaves the button as it was.
                        if (((MessageFragmentImpl) fragments.get(currentPage)).deselectAll()) {
                            tvSelectedAll.setText(R.string.select_all);
                            allSelected = false;
                        }
                    } else {
                        if (((MessageFragmentImpl) fragments.get(currentPage)).selectAll()) {
                            tvSelectedAll.setText(R.string.clear_all);
                            allSelected = true;
                        }
                    }
                }
                break;
            }
            case R.id.tvDelete: {
                if (currentPage == MESSAGE_PAGE) {
                    ((MessageFragmentImpl) fragments.get(currentPage)).deleteSelected();
                } else if (currentPage == 2) {
                    ((MessageFragmentImpl) fragments.get(currentPage)).deleteSelected();
                }
                break;
            }
            case R.id.tvAlreadyRead: {
                if (currentPage == MESSAGE_PAGE) {
                    ((MessageFragmentImpl) fragments.get(currentPage)).markSelectedRead();
                }
                break;
            }
        }
    }

    /**
     * Kept so initViewPager can write the replacement scroller into ViewPager's private field.
     */
    Field scrollerField = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        // After recreation the page saved by onSaveInstanceState is restored; a fresh start opens
        // the device page.
        if (null != savedInstanceState) {
            currentPage = savedInstanceState.getInt(currentPageKey);
        } else {
            currentPage = 0;
        }
        // fragments must exist before the adapter is set, and currentPage must be set before
        // initViewPager and initDrawerListener read it.
        initFragments();
        initViewPager();
        initPageListener();
        initDrawerListener();
        // 初始化菜单栏
        addDrawerMenuFragment();

        // 非首次登录才显示升级
        DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();
        if (null != accountInfo) {
            // The version check runs only for accounts with pwdStatus 1; pwdStatus 0 gets the
            // first-login tip in onResume instead.
            if (accountInfo.pwdStatus == 1) {
                checkAppVersion();
            }
        }

        initTabVisibility();
        // Started here and cancelled only when the user confirms exit in onBackPressed.
        DX_AlarmManagerUtil.startAlarm(this);
    }

    @Override
    protected void onDestroy() {
        // 释放sdk
        DXOpenSDK.destroyLib();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent() calls return the newest intent, not the one that first launched
        // the activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 注销删除 标题复选框数目更新广播
        unregisterReceiver(checkedMsgReceiver);
        // Each receiver registered in onResume is removed here and its field cleared, so one
        // instance of each is registered at a time.
        unregisterReceiver(newMsgReceiver);
        unregisterReceiver(deviceListReceiver);

        checkedMsgReceiver = null;
        newMsgReceiver = null;
        deviceListReceiver = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 注册删除 标题复选框数目更新广播
        checkedMsgReceiver = new CheckedMsgReceiver();
        // Fresh receiver objects on every resume, paired with the unregister calls in onPause.
        newMsgReceiver = new NewMsgReceiver();
        deviceListReceiver = new DeviceListUpdateReceiver();

        // Actions: UPDATE_DELETE_NUM carries the checked message count, JPUSH_HAS_NEW_MSG a push
        // notification, DEVICE_LIST_UPDATE a device change.
        IntentFilter checkedMsgFilter = new IntentFilter("UPDATE_DELETE_NUM");
        registerReceiver(checkedMsgReceiver, checkedMsgFilter);

        IntentFilter newMsgFilter = new IntentFilter("JPUSH_HAS_NEW_MSG");
        registerReceiver(newMsgReceiver, newMsgFilter);

        IntentFilter deviceListFilter = new IntentFilter("DEVICE_LIST_UPDATE");
        registerReceiver(deviceListReceiver, deviceListFilter);

        // 获取未读消息数量
        UnReadMsgHelper.fetchUnReadCount(this, redDotHandler);

        // 显示预置密码提醒框
        DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();
        if (null != accountInfo) {
            // pwdStatus 0 shows the first-login tip on every resume until the account's status
            // changes.
            if (accountInfo.pwdStatus == 0) {
                new FirstLoginTipDialog(MainActivity.this).show();
            }
        }

        // Called after the receivers so alias setup also runs on every resume.
        initJPush();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both overloads store the same key, so the page is restored whichever save path the
        // framework uses.
        outState.putInt(currentPageKey, currentPage);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt(currentPageKey, currentPage);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Tells the page at index 0, the device list, to refresh through onToggle when a
     * DEVICE_LIST_UPDATE broadcast arrives.
     */
    class DeviceListUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ((DeviceListFragmentImpl) fragments.get(0)).onToggle();
        }
    }

    class NewMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type defaults to 0 and is ignored, as is every type other than 1.
            int type = intent.getIntExtra("intent_key_notification_type", 0);
            // 只处理类型为1的推送通知
            if (type == 1) {
                // Updates the dot right away from the stored counts, then asks for fresh counts,
                // reported to the same handler.
                redDotHandler.sendEmptyMessage(5);
                // 更新未读消息数量
                UnReadMsgHelper.fetchUnReadCount(MainActivity.this, redDotHandler);
            }
        }
    }

    class CheckedMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int checkedMsgNum = intent.getIntExtra(
                    "CHECKED_MSG_NUM", 0);
            // With 3 checked messages the buttons read "Delete(3)" in red and the already-read
            // label plus "(3)" in the theme colour; 0 greys both and disables Delete.
            if (checkedMsgNum > 0) {
                tvDelete.setText(getString(R.string.delete) + "(" + checkedMsgNum + ")");
                // 点亮按钮
                tvDelete.setTextColor(getResources()
                        .getColor(R.color.prompt_red));
                tvDelete.setClickable(true);
                // 点亮按钮
                tvAlreadyRead.setTextColor(getResources().getColor(
                        R.color.theme_color));
                tvAlreadyRead.setText(getString(R.string.already_read) + "(" + checkedMsgNum + ")");
            } else {
                tvDelete.setText(R.string.delete);
                // 熄灭按钮
                tvDelete.setTextColor(getResources()
                        .getColor(R.color.assist_gray));
                tvDelete.setClickable(false);
                // 熄灭按钮
                tvAlreadyRead.setTextColor(getResources().getColor(
                        R.color.assist_gray));
                tvAlreadyRead.setText(getString(R.string.already_read));
            }
        }
    }

    /**
     * Message 5 refreshes the tab red dot from the UnReadAndLoadedMsg counts; other message codes
     * are ignored.
     */
    private Handler redDotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5: {
                    // 红点显示
                    if (UnReadAndLoadedMsg.getInstance().getUnReadNum() <= 0
                            && UnReadAndLoadedMsg.getInstance().getUnReadAndLoadedMsgNum() <= 0) {
                        // The dot shows if either count is above 0 and hides only when both are
                        // exactly 0; counts such as -1 and 0 leave it as it is.
                        if (UnReadAndLoadedMsg.getInstance().getUnReadNum() == 0
                                && UnReadAndLoadedMsg.getInstance().getUnReadAndLoadedMsgNum() == 0
                                && redDot != null) {
                            redDot.setVisibility(View.GONE);
                        }
                    } else if (redDot != null) {
                        redDot.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Lets code outside the activity post message 5 to refresh the red dot.
     */
    public Handler getRedDotHandler() {
        return redDotHandler;
    }

    /**
     * Back键弹出退出确认框
     */
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens a dialog, and only confirm exits.
        CustomPromptDialog logoutDialog = new CustomPromptDialog(MainActivity.this, new DialogCallback() {
            @Override
            public void onConfirm() {
                // Confirming exit also stops push and cancels the alarm started in onCreate before
                // finishing.
                NetUtil.stopPush(getApplicationContext());
                DX_AlarmManagerUtil.cancelAlarm(getApplicationContext());
                MainActivity.this.finish();
            }

            @Override
            public void onCancel() {
                // nothing to do
            }
        });
        logoutDialog.setPromptText(R.string.confirm_to_logout_app);
        logoutDialog.show();
    }

}
