/*
 * Shows the device-group drawer: a pull-to-refresh list of groups above a horizontal breadcrumb
 * bar of the group levels the user has entered. onCreateView binds the views, restores the
 * big/small picture button state, builds the adapter and a DrawerMenuPresenterImpl that receives
 * this fragment as its GroupListView, configures the list, then puts it into the refreshing state.
 * List pulls, item taps, breadcrumb taps and the "all" entry are all forwarded to the presenter as
 * PlayerStateListener calls, and each selection is also reported to the host activity. The
 * GroupInfo singleton is shared state: it supplies the current group id, the breadcrumb entries
 * and the big-picture flag.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_GroupInfo;
import com.hikvision.mobile.adapter.DrawerMenuAdapter;
import com.hikvision.mobile.bean.GroupInfo;
import com.hikvision.mobile.presenter.PlayerStateListener;
import com.hikvision.mobile.presenter.impl.DrawerMenuPresenterImpl;
import com.hikvision.mobile.view.GroupListView;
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
 * 左侧抽屉内容，包含设备分组列表以及分组关系层级路由
 */
public class DrawerMenuFragmentImpl extends Fragment implements GroupListView {

    /**
     * Root entry of the breadcrumb; its click resets the selection to group -1.
     */
    @BindView(R.id.tvLevelAll)
    TextView tvLevelAll;

    /**
     * Breadcrumb row; selectGroup appends an arrow ImageView and then a name TextView, so each
     * level occupies two consecutive children.
     */
    @BindView(R.id.llLevelBar)
    LinearLayout llLevelBar;

    /**
     * Scroll container for the breadcrumb, scrolled to its end after each level is added.
     */
    @BindView(R.id.hsvDrawerLevelBar)
    HorizontalScrollView hsvDrawerLevelBar;

    @BindView(R.id.prlvGroupList)
    PullToRefreshPinnedSectionListView prlvGroupList;

    @BindView(R.id.ivDeviceBigPic)
    ImageView ivDeviceBigPic;

    @BindView(R.id.ivDeviceSmallPic)
    ImageView ivDeviceSmallPic;

    /**
     * Presenter created in initData; refresh and click handlers check it for null before calling
     * it.
     */
    private PlayerStateListener iPlayerStateListener;
    /**
     * Backing list for the adapter; showGroups replaces it, and item clicks and selectGroup index
     * it by list position.
     */
    private List<DX_GroupInfo> mData;
    private DrawerMenuAdapter adapter;

    private String logTag = "DrawerMenuFragmentImpl";
    /**
     * The host activity, cast in onAttach; it is told the group id of every selection, with -1 for
     * the root.
     */
    private GroupSelectListener selectListener;

    public interface GroupSelectListener {
        void onGroupSelected(int groupId);
    }

    /**
     * Only highlights the big-picture button when the stored flag is set; otherwise both buttons
     * keep their layout images.
     */
    private void restoreDeviceMode() {
        boolean bigPicMode = GroupInfo.getInstance().getDeviceBigPicState();
        if (bigPicMode) {
            ivDeviceBigPic.setImageResource(R.drawable.drawer_menu_big_img_over);
        }
    }

    /**
     * Must run before initListView, which attaches this adapter and calls the presenter.
     */
    private void initData() {
        mData = new ArrayList<>();
        iPlayerStateListener = new DrawerMenuPresenterImpl(this);
        adapter = new DrawerMenuAdapter(getActivity(), mData);
    }

    private void initListView() {
        prlvGroupList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean header, PullToRefreshBase.PullDirection direction) {
                LoadingLayout loadingLayout;
                // Headers must be HeaderLoadingLayout, because setLoading casts every header
                // layout to that type to stamp the refresh time.
                if(header) {
                    HeaderLoadingLayout headerLayout = new HeaderLoadingLayout(context);
                    loadingLayout = headerLayout;
                    headerLayout.reset();
                }
                else {
                    // Footers start in the EMPTY_NO_MORE state.
                    FooterLoadingLayout footerLayout = new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
                    loadingLayout = footerLayout;
                    footerLayout.reset();
                }
                return loadingLayout;
            }
        });
        prlvGroupList.setMode(PullToRefreshTypes.RefreshMode.PULL_FROM_START);
        prlvGroupList.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean fromTop) {
                if (iPlayerStateListener != null) {
                    // The stored group id is a String; a non-numeric value makes parseInt throw
                    // here.
                    int groupId = Integer.parseInt(GroupInfo.getInstance().getGroupId());
                    // -1 表示根分组
                    if (groupId == -1) {
                        // The root group (-1) goes through onStateChanged with position -1; any
                        // other group goes through onProgress instead.
                        iPlayerStateListener.onStateChanged(groupId, -1, false, fromTop);
                    }
                    else {
                        iPlayerStateListener.onProgress(groupId);
                    }
                }
            }
        });
        final ListView lv = prlvGroupList.getRefreshableView();
        lv.setAdapter(adapter);
        lv.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Transparent 5-pixel divider, so items are spaced apart without a visible line.
        lv.setDividerHeight(5);
        prlvGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mData != null) {
                    // The position indexes mData directly, and the id is parsed from the item's
                    // String groupId.
                    int groupId = Integer.parseInt(mData.get(position).groupId);
                    Log.i(logTag, "GROUP ID: " + groupId);
                    if (iPlayerStateListener != null) {
                        // List taps pass true as the third argument; breadcrumb and "all" taps
                        // pass false.
                        iPlayerStateListener.onStateChanged(groupId, position, true, true);
                    }
                    if (selectListener != null) {
                        selectListener.onGroupSelected(groupId);
                    }
                }
            }
        });
    }

    /**
     * Trims the last two breadcrumb children (the trailing arrow and name): with 5 children,
     * selectRange(5, 2) computes range 5-2-1 = 2 and removes indices 3 and 4. With only 2
     * children, position is -1 and both are removed from index 0.
     */
    @Override
    public void showEmpty() {
        int max = llLevelBar.getChildCount();
        selectRange(max, max - 3);
    }

    /**
     * 在顶部路由添加一层分组
     * @param position 选中的列表项
     */
    @Override
    public void selectGroup(int position) {
        // The position must be valid for mData.
        String groupName = mData.get(position).groupName;

        // Names longer than four characters are cut to four plus "...", e.g. "ABCDEF" becomes
        // "ABCD..."; trim is applied only afterwards.
        if (groupName.length() > 4) {
            groupName = groupName.substring(0, 4) +
                    "...";
        }

        LinearLayout.LayoutParams lpContent = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpArrow = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpContent.setMargins(10, 0, 10, 0);
        lpArrow.setMargins(10, 0, 10, 0);
        lpArrow.gravity = Gravity.CENTER;
        final TextView tvContent = new TextView(getActivity());
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setTextSize(18.0F);
        tvContent.setText(groupName.trim());
        tvContent.setLayoutParams(lpContent);
        tvContent.setBackgroundResource(R.drawable.selector_level_bar_drawer);
        tvContent.setLines(1);

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time, so it stays correct after later levels are
                // removed.
                int position = llLevelBar.indexOfChild(tvContent);
                int size = llLevelBar.getChildCount();
                iPlayerStateListener.onRange(size, position);
                // The same child index is used to look up GroupInfo's level bar list, so that list
                // has to stay aligned with this bar's children.
                String strGroupId = GroupInfo.getInstance().getLevelBarListInfo(position).groupId;
                iPlayerStateListener.onStateChanged(Integer.parseInt(strGroupId), position, false, true);
                if (selectListener != null) {
                    selectListener.onGroupSelected(Integer.parseInt(strGroupId));
                }
            }
        });

        ImageView img = new ImageView(getActivity());
        img.setImageResource(R.drawable.route_arrow_right);
        img.setLayoutParams(lpArrow);

        // The arrow is added before the name, which keeps the two-children-per-level layout that
        // showEmpty relies on.
        llLevelBar.addView(img);
        llLevelBar.addView(tvContent);

        // Posted so the scroll runs after the new views have been laid out; measuring immediately
        // would use widths from before the addition.
        hsvDrawerLevelBar.post(new Runnable() {
            @Override
            public void run() {
                hsvDrawerLevelBar.smoothScrollTo(llLevelBar.getMeasuredWidth() - tvContent.getWidth(), 0);
            }
        });
    }

    /**
     * 从顶部路由移除某项之后的所有层级（如果存在）
     * @param max 顶部路由层数
     * @param position 层级所在的索引
     */
    @Override
    public void selectRange(int max, int position) {
        // Counts the children after position: for max 7 and position 2, range is 4 and indices 3
        // to 6 are removed. When nothing follows, or the bar has at most one child, nothing is
        // removed.
        int range = max - position - 1;
        if(max > 1 && range > 0) {
            llLevelBar.removeViews(position + 1, range);
        }
    }

    @Override
    public void showError(String msgError) {
        Toast.makeText(getActivity(), msgError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGroups(List<DX_GroupInfo> data) {
        // The new list is also handed to the adapter, so item taps and the rows shown read the
        // same list.
        mData = data;
        adapter.setData(mData);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The pull state is ended on every call; the timestamp and footer refresh are only set
        // when isLoading is true.
        prlvGroupList.onRefreshComplete();
        if (isLoading) {
            // "kk" is the 1–24 hour field of Android DateFormat.
            CharSequence text = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
            for (LoadingLayout layout : prlvGroupList.getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                ((HeaderLoadingLayout) layout).setLastRefreshTime(":" + text);
            }
            prlvGroupList.setFooterRefreshEnabled(true);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更改设备列表模式为大图
     *
     */
    public void switchToBigPic() {
        // Acts only when the flag is currently small mode; it flips the flag and then broadcasts.
        boolean bigPicMode = GroupInfo.getInstance().getDeviceBigPicState();
        if (!bigPicMode) {
            // 改为设备列表大图模式
            // 设备按钮大图状态
            ivDeviceBigPic.setImageResource(R.drawable.drawer_menu_big_img_over);
            ivDeviceSmallPic.setImageResource(R.drawable.drawer_menu_small_img);
            GroupInfo.getInstance().changeDeviceBigPicState();
            //进入设备大图模式
            Intent intentToBigPic = new Intent("broad_cast_set_device_listview_mode");
            getActivity().sendBroadcast(intentToBigPic);
        }
    }

    @Override
    public void removeGroup(int position) {
        adapter.removeItem(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Ends the pull-to-refresh state whatever the flag's value.
        prlvGroupList.onRefreshComplete();
    }

    /**
     * 更改设备列表模式为小图
     *
     */
    public void switchToSmallPic() {
        // Mirror of switchToBigPic: acts only in big mode, flips the flag and sends the same
        // broadcast action.
        boolean bigPicMode = GroupInfo.getInstance().getDeviceBigPicState();
        if (bigPicMode) {
            // 改为设备列表小图模式
            // 设备按钮小图状态
            ivDeviceSmallPic.setImageResource(R.drawable.drawer_menu_small_img_over);
            ivDeviceBigPic.setImageResource(R.drawable.drawer_menu_big_img);
            GroupInfo.getInstance().changeDeviceBigPicState();
            //进入设备小图模式
            Intent intentToSmallPic = new Intent("broad_cast_set_device_listview_mode");
            getActivity().sendBroadcast(intentToSmallPic);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GroupSelectListener, or this cast throws
        // ClassCastException.
        this.selectListener = (GroupSelectListener)activity;
    }

    @OnClick(
            {R.id.tvLevelAll, R.id.ivDeviceBigPic, R.id.ivDeviceSmallPic} )
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tvLevelAll:
                int position = llLevelBar.getChildCount();
                // Collapses the breadcrumb back to index 0, then selects the root group (-1) with
                // position -1.
                iPlayerStateListener.onRange(position, 0);
                iPlayerStateListener.onStateChanged(-1, -1, false, true);
                if (selectListener != null) {
                    selectListener.onGroupSelected(-1);
                }
                break;
            case R.id.ivDeviceBigPic:      // 更改设备列表模式为大图
                // Both switch methods need only the views and GroupInfo, but the switch is skipped
                // while the presenter is null.
                if(iPlayerStateListener != null) {
                    switchToBigPic();
                }
                break;
            case R.id.ivDeviceSmallPic:     // 更改设备列表模式为小图
                if(iPlayerStateListener != null) {
                    switchToSmallPic();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer_menu, container, false);
        // Views must be bound before restoreDeviceMode and initListView touch them.
        ButterKnife.bind(this, view);
        restoreDeviceMode();
        initData();
        initListView();
        // Shows the refreshing state as soon as the view is created.
        prlvGroupList.setRefreshing();
        return view;
    }
}
