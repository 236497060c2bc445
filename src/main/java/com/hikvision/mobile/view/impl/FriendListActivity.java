/*
 * Shows the user's friends in a pull-to-refresh list. Pulling down reloads from the start, and
 * pulling up appends the next page after the last loaded friendId. Each load result is published
 * to the FriendListSingle singleton, which FriendDetailActivity edits by index; onResume rebinds
 * from it, and onDestroy clears it. An intent flag switches to a read-only mode that shows a list
 * passed in the intent, with refresh and add-friend turned off.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_FriendListRspModel;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.hikvision.mobile.adapter.FriendListAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.FriendListSingle;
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

public class FriendListActivity extends AppCompatActivity {

    /**
     * Created in initData and attached to the ListView in initViews; every later data change
     * reaches the screen through setFriends.
     */
    FriendListAdapter friendListAdapter = null;
    /**
     * Set from the intent; when true the screen shows a supplied list with no network loading.
     */
    private boolean showMoreFriend = false;
    /**
     * This is the list that item clicks index into. A pull-down refresh replaces the object and a
     * load-more appends to it; after a load it is the same object held by FriendListSingle.
     */
    List<DX_FriendInfo> friendList = null;

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.prlvFriend)
    PullToRefreshPinnedSectionListView prlvFriend;
    @BindView(R.id.rlAddNewFriendClickArea)
    RelativeLayout rlAddNewFriendClickArea;
    @BindView(R.id.llNoFriend)
    RelativeLayout llNoFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);
        initData();
        initViews();
        // Only normal mode starts a refresh here; read-only mode already has its data from the
        // intent.
        if (!showMoreFriend) {
            prlvFriend.setRefreshing();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In read-only mode the list taken from the intent reaches the adapter here, because
        // initData built the adapter around an empty list.
        if (showMoreFriend && friendListAdapter != null) {
            friendListAdapter.setFriends(friendList);
        } else {
            Intent intent = getIntent();
            // The flag is read from the latest intent, which onNewIntent stores, so returning with
            // ADD_AND_RETURN set starts a fresh load.
            if (intent.getBooleanExtra("ADD_AND_RETURN", false)) {
                prlvFriend.setRefreshing();
            } else {
                // Otherwise the shared list is rebound, picking up any delete or rename done in
                // FriendDetailActivity.
                List<DX_FriendInfo> list = FriendListSingle.getInstance().getFriendList();
                if (null != list && friendListAdapter != null) {
                    friendList = list;
                    friendListAdapter.setFriends(friendList);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would still return the intent that first
        // created the activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The shared list is emptied once this screen is destroyed.
        FriendListSingle.getInstance().clear();
        super.onDestroy();
    }

    private void initData() {
        friendList = new ArrayList<DX_FriendInfo>();
        friendListAdapter = new FriendListAdapter(this, friendList);
        Intent intent = getIntent();
        showMoreFriend = intent.getBooleanExtra("intent_key_show_more_friend", false);
        // In this mode friendList is replaced, but the adapter still holds the empty list until
        // onResume calls setFriends.
        if (showMoreFriend) {
            // 更多好友列表从Intent中获取，adapter在onResume()时设置
            friendList = intent.getExtras().getParcelableArrayList("intent_key_more_friend_data");
        }
    }

    private void initViews() {
        tvCustomToolBarTitle.setText(R.string.friend_list);
        tvCustomToolBarRight.setVisibility(View.VISIBLE);
        tvCustomToolBarRight.setText(R.string.share_device_from_friend);
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        prlvFriend.setEmptyView(llNoFriend);
        prlvFriend.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {

            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean headerOrFooter,
                                    PullToRefreshBase.PullDirection pullDirection) {
                // Headers get a HeaderLoadingLayout, which onFriendListLoaded relies on when it
                // casts them; footers start in the EMPTY_NO_MORE state.
                return headerOrFooter ? new HeaderLoadingLayout(context) :
                        new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
            }
        });
        // Read-only mode hides the add-friend row and turns refresh off; normal mode allows both
        // pull directions. Either way the listener below sends the direction flag to
        // loadFriendList.
        if (showMoreFriend) {
            // 不需要添加好友功能
            rlAddNewFriendClickArea.setVisibility(View.GONE);
            // 更多好友列表不支持刷新和加载更多
            prlvFriend.setMode(PullToRefreshTypes.RefreshMode.DISABLED);
        } else {
            // 显示好友列表，用户可进行下拉刷新、上拉加载更多操作
            prlvFriend.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        }
        // 下拉刷新/上拉加载更多监听
        prlvFriend.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView,
                           boolean refreshType) {
                loadFriendList(refreshType);
            }
        });
        prlvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against friendList before use. It is sent as
                // FRIEND_POSITION, the index FriendDetailActivity later uses in the shared list,
                // and the extra keys match those it reads.
                if (null != friendList && friendList.size() > position) {
                    DX_FriendInfo friend = friendList.get(position);
                    Intent intent = new Intent(FriendListActivity.this, FriendDetailActivity.class);
                    intent.putExtra("USER_NAME", friend.friendName);
                    intent.putExtra("USER_NICK_NAME", friend.memo);
                    intent.putExtra("USER_ICON", friend.friendIcon);
                    intent.putExtra("USER_PHONE", friend.phoneNo);
                    intent.putExtra("FRIEND_ID", friend.friendId);
                    intent.putExtra("FRIEND_POSITION", position);
                    startActivity(intent);
                }
            }
        });
        ListView listView = prlvFriend.getRefreshableView();
        listView.setAdapter(friendListAdapter);
        // The divider drawable is cleared before the height is set.
        listView.setDivider(null);
        listView.setDividerHeight(1);
        listView.setBackgroundColor(Color.WHITE);
    }

    /**
     * 加载好友列表
     *
     * @param isDropDownRefresh true-下拉刷新；false-上拉加载更多
     */
    private void loadFriendList(final boolean isDropDownRefresh) {
        // 起始好友id
        final Integer friendId;
        // currentSize stays 0 when the list is null, and an empty list is created so later code
        // can use it.
        int currentSize = 0;
        if (null == friendList) {
            friendList = new ArrayList<DX_FriendInfo>();
        } else {
            currentSize = friendList.size();
        }
        // 查询数量默认20人，下拉刷新时若已加载超过50人则查询50人
        int maxNum = 20;
        // 为null时从头开始查找好友数据
        if (isDropDownRefresh) {
            friendId = null;
            // A pull-down asks for 50 only when more than 50 are loaded: with 60 loaded it asks
            // for 50, with 30 loaded it asks for 20. Load-more always asks for 20.
            if (0 != currentSize && currentSize > 50) {
                maxNum = 50;
            }
        } else {
            if (0 < currentSize) {
                // 上拉加载更多应从已有数据中最后一个数据开始
                friendId = friendList.get(currentSize - 1).friendId;
            } else {
                friendId = null;
            }
        }
        // Failure and error paths only stop the refresh indicator and leave friendList as it was;
        // only success changes it.
        DXOpenSDK.getInstance().getFriendList(friendId, maxNum, new DxCallBackAdapter() {

            @Override
            public void onFailed() {
                finishRefresh(isDropDownRefresh);
            }

            @Override
            public void handleSuccess(int code, Object response) {
                // On a pull-down the old list is cleared before the response is checked, so a null
                // or empty result leaves the screen empty.
                if (isDropDownRefresh) {
                    if (null != friendList) {
                        friendList.clear();
                    }
                }
                DX_FriendListRspModel friendListRsp = (DX_FriendListRspModel) response;
                List<DX_FriendInfo> newFriendList = friendListRsp.friendList;
                if (null == newFriendList) {
                    ToastUtil.showToast(FriendListActivity.this, "获取数据失败");
                } else {
                    if (0 < newFriendList.size()) {
                        // A pull-down replaces the list object with the response's list, while a
                        // load-more appends in place. An empty page changes nothing beyond the
                        // clear above.
                        if (isDropDownRefresh) {
                            // 下拉刷新直接使用新数据替换原有数据，避免原有数据重复
                            friendList = newFriendList;
                        } else {
                            // 上拉加载更多不改变原有数据结构
                            int size = newFriendList.size();
                            if (null == friendList) {
                                friendList = new ArrayList<DX_FriendInfo>();
                            }
                            for (int i = 0; i < size; i++) {
                                friendList.add(newFriendList.get(i));
                            }
                        }
                    }
                }
                // Runs even when the response list was null, so the indicator stops and the
                // current list is still published.
                onFriendListLoaded(isDropDownRefresh);
            }

            @Override
            public void handleError(int code, String msg) {
                ToastUtil.showToast(FriendListActivity.this, msg + "(" + code + ")");
                finishRefresh(isDropDownRefresh);
            }
        });
    }

    /**
     * 好友列表加载完成回调
     *
     * @param isDropDownRefresh true-下拉刷新；false-上拉加载更多
     */
    private void onFriendListLoaded(boolean isDropDownRefresh) {
        prlvFriend.onRefreshComplete();
        // Publishing the same list object means index-based changes made in FriendDetailActivity
        // affect this screen's data directly.
        FriendListSingle.getInstance().setFriendList(friendList);

        if (isDropDownRefresh) {
            // 记录最后一次刷新时间
            CharSequence timeStamp = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
            // Only after a pull-down: each header layout gets the current time with the hour
            // written as 1-24, and footer loading is turned on.
            for (LoadingLayout loadingLayout : prlvFriend.getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                ((HeaderLoadingLayout) loadingLayout).setLastRefreshTime(":" + timeStamp);
            }
            // 上拉加载更多只需在下拉刷新完成后即可使用
            prlvFriend.setFooterRefreshEnabled(true);
        }
        if (null != friendListAdapter) {
            friendListAdapter.setFriends(friendList);
        }
    }

    private void finishRefresh(boolean isDropDownRefresh) {
        prlvFriend.onRefreshComplete();
    }

    @OnClick({R.id.tvCustomToolBarRight, R.id.rlToolBarBackClickArea, R.id.rlAddNewFriendClickArea})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAddNewFriendClickArea:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
            case R.id.tvCustomToolBarRight:
                // The share screen opens only when at least one friend is loaded; otherwise a
                // short toast is shown.
                if ((null == friendList) || (0 == friendList.size())) {
                    Toast toast = Toast.makeText(this, R.string.without_friend_tips, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    startActivity(new Intent(this, FriendListStartShareActivity.class));
                }
                break;

            case R.id.rlToolBarBackClickArea:
                finish();
                break;

        }
    }
}
