/*
 * Shows the shares returned by DXOpenSDK.getMyShare in a pull-to-refresh pinned-section list, 20
 * per request. A pull that starts a refresh clears the list and reloads from the start; a
 * load-more passes the last loaded shareId. Results pass through onSharesLoaded into shareList,
 * the list the adapter was given, and onLoadFinished or onLoadFailed end the refresh and toggle
 * the "no more" footer. A broadcast receiver, registered for the view's lifetime, lets other
 * screens update, remove or fully reload shares. The first onResume starts the initial load.
 */
package com.hikvision.mobile.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_ShareListRspModel;
import com.hikvision.dxopensdk.model.DX_ShareInfo;
import com.hikvision.mobile.adapter.ShareListAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.constant.IntentExtras;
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
 * Fragment 实现类,我的分享列表
 */

public class MyShareFragmentImpl extends Fragment {

    @BindView(R.id.lvShareList)
    PullToRefreshPinnedSectionListView lvShareList;
    @BindView(R.id.ivNoShare)
    ImageView ivNoShare;
    @BindView(R.id.llNoShare)
    RelativeLayout llNoShare;


    /**
     * 分享列表
     */
    private List<DX_ShareInfo> shareList = new ArrayList<DX_ShareInfo>();
    private ShareListAdapter shareAdapter;
    /**
     * True only when the last response held exactly 20 shares.
     */
    private boolean hasMore = false;
    /**
     * "No more" footer, inflated once and reused. It is removed on every refresh and added again
     * when a load ends with nothing more to fetch.
     */
    private View footerView;
    /**
     * 需要重新加载数据标记，false表示不用加载，true表示需要加载
     */
    private boolean needRefresh = true;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so the two calls stay paired
     * for each view.
     */
    private RefreshBroadcastReceiver refreshReceiver = new RefreshBroadcastReceiver();

    private void initListView() {
        shareAdapter = new ShareListAdapter(getActivity());
        shareAdapter.setShares(shareList);

        lvShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions past the end of shareList, such as the footer row, open nothing.
                if (i < shareList.size()) {
                    Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
                    intent.putExtra(IntentExtras.intentKeyShareInfo, (Parcelable) shareList.get(i));
                    startActivity(intent);
                }
            }
        });

        // Added to the inner PinnedSectionListView before setAdapter, so the footer starts out
        // shown until the first refresh removes it.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.no_more_footer, null);
        PinnedSectionListView refreshableView = (PinnedSectionListView) lvShareList.getRefreshableView();
        refreshableView.addFooterView(footerView);
        lvShareList.setAdapter(shareAdapter);
        lvShareList.setEmptyView(llNoShare);

        //设置自定义样式
        lvShareList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean isHeader, PullToRefreshBase.PullDirection pullDirection) {
                // Header slots get HeaderLoadingLayout, which onLoadFinished later casts to and
                // stamps. Footer slots start in the EMPTY_NO_MORE state.
                if (isHeader) {
                    return new HeaderLoadingLayout(context);
                }

                return new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
            }
        });

        //设置使用上拉加载
        lvShareList.setMode(PullToRefreshTypes.RefreshMode.BOTH);

        lvShareList.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean isRefresh) {
                // loadShares uses isRefresh to decide whether paging restarts or continues after
                // the last loaded share.
                loadShares(isRefresh);
            }
        });
    }

    private void initExtras() {

    }

    /**
     * 更新DX_ShareInfo对象
     */
    private void updateShareInfo(DX_ShareInfo shareInfo) {
        Log.e("MyShareFragment", "modifyShareInfo shareId" + shareInfo.shareId);
        if (shareList != null) {
            int size = shareList.size();
            for (int i = 0; i < size; i++) {
                Log.e("MyShareFragment", "shareId:" + shareList.get(i).shareId);
                if (shareList.get(i).shareId == shareInfo.shareId) {
                    Log.e("MyShareFragment", "find the shareinfo");
                    shareList.set(i, shareInfo);
                    shareAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 删除DX_ShareInfo对象
     */
    private void removeShareInfo(DX_ShareInfo shareInfo) {
        Log.e("MyShareFragment", "deleteShareInfo shareId" + shareInfo.shareId);
        if (shareList != null) {
            int size = shareList.size();
            for (int i = 0; i < size; i++) {
                if (shareList.get(i).shareId == shareInfo.shareId) {
                    shareList.set(i, shareInfo);
                    shareList.remove(i);
                    shareAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * startShareId stays null on a refresh or when the list is empty, which requests the first
     * page. Otherwise, with 20 shares loaded, the last one's shareId is sent as the paging start.
     */
    private void loadShares(final boolean isRefresh) {

        Integer startShareId = null;
        if (!isRefresh) {
            if (shareList != null && shareList.size() > 0) {
                startShareId = shareList.get(shareList.size() - 1).shareId;
            }
        }

        // The page size 20 must match the 20 compared in onSharesLoaded, or hasMore will be wrong.
        DXOpenSDK.getInstance().getMyShare(startShareId, 20, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                onLoadFailed(isRefresh);
            }

            @Override
            public void handleSuccess(int requestId, Object data) {
                DX_ShareListRspModel model = (DX_ShareListRspModel) data;
                List<DX_ShareInfo> shares = model.shareList;
                onSharesLoaded(shares, isRefresh);
            }

            // Server errors show their message and are then handled like a plain failure. onFailed
            // shows nothing.
            @Override
            public void handleError(int requestId, String message) {
                ToastUtil.showToast(getActivity(), message);
                onLoadFailed(isRefresh);
            }
        });
    }

    /**
     * A refresh empties the list before adding; a null or empty response adds nothing. For
     * example, 20 results set hasMore, while 13 or null clear it.
     */
    public void onSharesLoaded(List<DX_ShareInfo> shares, boolean isRefresh) {
        if (isRefresh && shareList != null) {
            shareList.clear();
        }
        if (shares != null && shares.size() > 0) {
            shareList.addAll(shares);
        }

        if (shares != null && shares.size() == 20) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        onLoadFinished(isRefresh);
    }

    /**
     * A refresh stamps the header time, re-enables load-more and drops the footer. A load with no
     * more then disables load-more and appends the footer. Since load-more stays disabled until
     * the next refresh removes the footer, the footer is never added twice.
     */
    public void onLoadFinished(boolean isRefresh) {
        lvShareList.onRefreshComplete();
        if (isRefresh) {
            // "kk" formats hours as 1 to 24.
            CharSequence date = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
            for (LoadingLayout layout : lvShareList.getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                HeaderLoadingLayout headerLayout = (HeaderLoadingLayout) layout;
                headerLayout.setLastRefreshTime(":" + date);
            }
            lvShareList.setFooterRefreshEnabled(true);
            PinnedSectionListView refreshableView = (PinnedSectionListView) lvShareList.getRefreshableView();
            refreshableView.removeFooterView(footerView);
        }


        if (!hasMore) {
            //没有更多了
            lvShareList.setFooterRefreshEnabled(false);
            PinnedSectionListView refreshableView = (PinnedSectionListView) lvShareList.getRefreshableView();
            refreshableView.addFooterView(footerView);
        }

        shareAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the refresh animation. A failed refresh also drops the footer, while the loaded shares
     * and the load-more setting are left as they were.
     */
    public void onLoadFailed(boolean isRefresh) {
        lvShareList.onRefreshComplete();
        if (isRefresh) {
            PinnedSectionListView refreshableView = (PinnedSectionListView) lvShareList.getRefreshableView();
            refreshableView.removeFooterView(footerView);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_list, container, false);
        ButterKnife.bind(this, rootView);
        initListView();
        initExtras();
        //注册广播
        IntentFilter filter = new IntentFilter("broad_cast_refresh_myshare_list");
        getActivity().registerReceiver(refreshReceiver, filter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销广播
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            lvShareList.setRefreshing();
            needRefresh = false;
        }

    }

    /**
     * 刷新广播接收类
     */
    class RefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MyShareFragment", "RefreshBroadCast onReceive");
            DX_ShareInfo shareInfo = intent.getParcelableExtra(IntentExtras.intentKeyShareInfo);
            int refreshOption = intent.getIntExtra("intent_key_refresh_myshare_list_option", 0);
            Log.e("MyShareFragment", "refresh option=" + refreshOption);

            if (shareInfo != null) {
                if (refreshOption == 0)
                    updateShareInfo(shareInfo);
                else if (refreshOption == 1)
                    removeShareInfo(shareInfo);
                else if (refreshOption == 2) {
                    lvShareList.setRefreshing();
                }
            }
        }
    }

}
