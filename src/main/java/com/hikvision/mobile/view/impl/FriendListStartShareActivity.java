/*
 * Lets the user pick friends to share with: it shows the friend list in a pull-to-refresh
 * pinned-section list whose rows carry check boxes, then sends the chosen friends on to
 * ShareSettingActivity. onCreate binds the views, then initData reads the cached list from
 * FriendListSingle and the launch extras, then initViews wires the toolbar, list and listeners; an
 * empty cache starts the list refreshing. Pulling at the end calls loadFriends, whose SDK callback
 * appends the page to friendList, and refreshFriendViews pushes the list back to FriendListSingle
 * and the adapter. A broadcast receiver, registered only between onResume and onPause, keeps the
 * selected count in the title current. When launched from the share screen, it returns the
 * selection as a result instead of opening a new screen.
 */
package com.hikvision.mobile.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 发起共享选择好友的界面
 * */
public class FriendListStartShareActivity extends AppCompatActivity{
    //带滑动效果的List
    @BindView(R.id.prlvFriend)
    PullToRefreshPinnedSectionListView prlvFriend;

    /**
     * Toolbar back area; initViews hides it because the cancel text takes its role.
     */
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;

    /**
     * Toolbar menu area; initViews hides it because the next-step text takes its place.
     */
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;

    //下一步按钮
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;

    //取消按钮
    @BindView(R.id.tvCustomToolBarLeft)
    TextView tvCustomToolBarLeft;

    //"选择好友"标题
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;

    /**
     * Built in initData over the friendList object itself; refreshFriendViews hands it the list
     * again after each load.
     */
    FriendListAdapter adapter = null;

    //好友信息列表
    List<DX_FriendInfo> friendList = null;

    //选择的好友列表
    ArrayList<DX_FriendInfo> checkedFriends = null;

    //判断从哪里跳转过来的，是不是共享界面，如果是共享界面，此值为true，否则为false，用而与返回选择好友到共享界面
    boolean fromShareView = false;

    //选择好友数量
    int checkedCount = 0;

    //选择好友数量的广播
    BroadcastReceiver checkedReceiver = null;

    //选择好友数量的广播Filter
    IntentFilter checkedFilter = null;


    /**
     * 加载好友列表
     * */
    private void loadFriends(final boolean refresh) {
        //当前列表的数量
        int currentSize = 0;
        //获取开始加载好友
        Integer startFriendID = null;
        //加载好友数量
        int friendsToLoad = 20;
        // A first load with no cached list starts from an empty list so the callback has something
        // to append to. Otherwise the current size decides the page size and the start point.
        if (friendList == null) {
            friendList = new ArrayList<DX_FriendInfo>();
        } else {
            currentSize = friendList.size();
        }
        // A refresh reloads from the start, since startFriendID stays null. It asks for 50 only
        // when more than 50 are already shown, else 20: with 60 cached it requests 50, with 30 it
        // requests 20. A load-more always asks for 50 after the last friend's id, e.g. the id of
        // element 29 when 30 are cached; with nothing cached it starts from null.
        if (refresh) {
            if ((currentSize != 0) && (currentSize > 50)) {
                friendsToLoad = 50;
            }
        } else {
            if (currentSize > 0) {
                startFriendID = friendList.get(currentSize - 1).friendId;
            }
            friendsToLoad = 50;
        }
        DXOpenSDK.getInstance().getFriendList(startFriendID,
                friendsToLoad, new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                        // On failure only the pull indicator stops; friendList and the adapter
                        // keep their current content.
                        finishRefreshing(refresh);
                    }

                    @Override
                    public void handleSuccess(int errorCode, Object obj) {
                        // The old rows are cleared only once data has arrived, so a failed refresh
                        // keeps them on screen.
                        if (refresh) {
                            friendList.clear();
                        }
                        DX_FriendListRspModel resp = (DX_FriendListRspModel) obj;
                        List<DX_FriendInfo> list = resp.friendList;

                        // A null list is reported but still goes through refreshFriendViews, which
                        // ends the indicator. An empty list leaves friendList as it was.
                        if (list == null) {
                            ToastUtil.showToast(FriendListStartShareActivity.this,
                                    "获取数据失败");
                        }
                        //如果返回的好友列表大于0个的话，就将其设置为显示的好友列表
                        else if (list.size() > 0) {
                            // The response is appended to friendList, so after a load-more the
                            // earlier pages stay and the new page follows them.
                            friendList.addAll(list);
                        }
                        refreshFriendViews(refresh);
                    }

                    @Override
                    public void handleError(int errorNum, String msg) {
                        //错误信息
                        String errorMsg = msg + "(" + errorNum + ")";
                        // The toast shows the SDK message followed by its code in brackets, as
                        // msg(code).
                        ToastUtil.showToast(FriendListStartShareActivity.this, errorMsg);
                        finishRefreshing(refresh);
                    }
                });
    }

    //刷新界面
    private void refreshFriendViews(final boolean refresh) {
        // Stops the indicator, then publishes friendList to the FriendListSingle cache so the next
        // visit's initData starts from it.
        prlvFriend.onRefreshComplete();
        FriendListSingle.getInstance().setFriendList(friendList);
        if (refresh) {
            //此刻的时间
            CharSequence timeStamp = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
            // Only after a refresh, each header layout gets the current time as its last-refresh
            // text. The cast relies on the creator set in initViews returning a
            // HeaderLoadingLayout for headers. Footer loading is then turned back on.
            for (LoadingLayout layout : prlvFriend.getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                HeaderLoadingLayout headerLayout = (HeaderLoadingLayout) layout;
                headerLayout.setLastRefreshTime(":" + timeStamp);
            }
            prlvFriend.setFooterRefreshEnabled(true);
        }
        //设置adapter的好友列表
        if(adapter != null)
            adapter.setFriends(friendList);
    }

    private void finishRefreshing(boolean refresh) {
        prlvFriend.onRefreshComplete();
    }

    /**
     * 初始化数据
     * */
    private void initData() {
        //获取好友列表
        friendList = FriendListSingle.getInstance().getFriendList();
        //初始化adapter
        adapter = new FriendListAdapter(this, friendList);
        //是否从共享界面跳转至此界面
        fromShareView = getIntent().getBooleanExtra("intent_key_from_share_view_to_friend_checked_view",
                                false);
        //如果是从共享界面跳转至此界面的话
        if(fromShareView){
            // getExtras() is non-null here because the boolean extra just read as true came from
            // it.
            Bundle bundle = getIntent().getExtras();
            //获取共享界面已经选择的好友列表
            checkedFriends = bundle.getParcelableArrayList
                    ("intent_key_checked_friend_from_share_view_data");
            // A missing list leaves checkedCount at 0, so the title shows no count.
            if(checkedFriends != null){
                checkedCount = checkedFriends.size();
            }

        }
        //获得选择的好友数量广播
        checkedReceiver = new CheckedFriendNumReceiver();
        // The action must match the one the broadcasting side sends; the receiver is only
        // registered in onResume.
        checkedFilter = new IntentFilter("CHECKED_FRIEND_NUM");
    }
    
    /**
     * 初始化UI
     * */
    private void initViews() {
        //初始化toolbar
        tvCustomToolBarLeft.setVisibility(View.VISIBLE);
        tvCustomToolBarLeft.setText(R.string.cancel);

        tvCustomToolBarRight.setVisibility(View.VISIBLE);
        tvCustomToolBarRight.setText(R.string.next_step);

        // With 3 friends preselected, the title reads the choose_friend text followed by "(3)".
        if(checkedCount == 0){
            tvCustomToolBarTitle.setText(R.string.choose_friend);
        }else{
            String title = getString(R.string.choose_friend);
            tvCustomToolBarTitle.setText(title + "("+ checkedCount + ")");
        }

        // The cancel and next-step texts take over the toolbar, so the back and menu areas are
        // hidden.
        rlToolBarBackClickArea.setVisibility(View.GONE);
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        prlvFriend.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {

            @Override
            public LoadingLayout createLoadingLayout(Context context,
                                   boolean headerOrFooter,
                                   PullToRefreshBase.PullDirection pullDirection) {
                // Headers show the last-refresh time set in refreshFriendViews; footers start in
                // the EMPTY_NO_MORE state.
                if(headerOrFooter){
                    return new HeaderLoadingLayout(context);
                }else{
                    return new FooterLoadingLayout(context,
                            FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
                }
            }
        });

        if (fromShareView) {
            // Friends already chosen on the share screen are handed to the adapter before the list
            // is attached.
            adapter.enableCheckedOnlyMode();
            adapter.setCheckedFriends(checkedFriends);
        }

        // Only pulling at the end of the list is allowed, so pulls come from the footer.
        prlvFriend.setMode(PullToRefreshTypes.RefreshMode.PULL_FROM_END);

        prlvFriend.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean headerOrFooter) {
                // Only footer pulls load, and they pass false, so this path always appends the
                // next page after the last loaded friend.
                if(!headerOrFooter){
                    loadFriends(headerOrFooter);
                }
            }
        });

        prlvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getChildAt counts only visible rows, so the adapter position is shifted by the
                // first visible one: position 12 with row 10 at the top is child 2. The row's root
                // is taken to be a RelativeLayout whose first child is the check box; a tap
                // anywhere on the row flips that box.
                RelativeLayout layout = (RelativeLayout) parent.getChildAt(position - parent.getFirstVisiblePosition());
                CheckBox checkBox = (CheckBox) layout.getChildAt(0);
                checkBox.setChecked(checkBox.isChecked() ? false : true);
            }
        });

        ListView listView = prlvFriend.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.assist_gray)));
        listView.setDividerHeight(1);
        listView.setBackgroundColor(Color.WHITE);

        adapter.setChoiceMode(true);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list_start_share);
        // Views must be bound before initViews touches them. initData must run first because
        // initViews reads adapter, checkedCount and fromShareView.
        ButterKnife.bind(this);
        initData();
        initViews();
        // A missing or empty cache puts the list into its refreshing state on first open.
        if (friendList == null || friendList.size() == 0)
            prlvFriend.setRefreshing();
    }

    //toolbar被点击
    @OnClick({  R.id.tvCustomToolBarRight,
                R.id.tvCustomToolBarLeft
    })
    public void onClick(View view) {
        switch (view.getId()){
            //下一步
            case R.id.tvCustomToolBarRight:
                Bundle bundle = new Bundle();
                // A non-empty list received from the share screen is forwarded as is, and adapter
                // selections are not read. Otherwise the checked positions are mapped to
                // friendList entries, e.g. positions [0, 2] give the first and third friends. A
                // null position list sends an empty list.
                if(checkedFriends != null && checkedFriends.size() != 0){
                    bundle.putParcelableArrayList("intent_key_checked_friend_info_list",
                            checkedFriends);
                }else{
                    List<Integer> checkedPositions = adapter.getCheckedPositions();
                    ArrayList<DX_FriendInfo> checkedFriendInfoList = new ArrayList<>();
                    if(checkedPositions != null){
                        for(int pos : checkedPositions){
                            checkedFriendInfoList.add(friendList.get(pos));
                        }
                    }
                    bundle.putParcelableArrayList("intent_key_checked_friend_info_list",
                            checkedFriendInfoList);
                }
                //跳转至共享设置
                Intent intent = new Intent(FriendListStartShareActivity.this,
                        ShareSettingActivity.class);
                intent.putExtras(bundle);
                //从好友列表进入共享设置
                intent.putExtra(IntentExtras.intentKeyShareSettingFrom, 3);
                //如果是选择分享对象的来的
                if(fromShareView){
                    // From the share screen the same intent goes back as the result instead of
                    // opening a new ShareSettingActivity. Either way this screen closes.
                    setResult(RESULT_OK, intent);
                }else{
                    startActivity(intent);
                }
                finish();
                break;
            //取消
            case R.id.tvCustomToolBarLeft:
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered only while the activity is resumed. Nulling it makes onResume
        // build a fresh one, so count broadcasts sent while paused are not seen.
        unregisterReceiver(checkedReceiver);
        checkedReceiver = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(checkedReceiver == null)
            checkedReceiver = new CheckedFriendNumReceiver();
        registerReceiver(checkedReceiver, checkedFilter);
    }

    /**
     * Rewrites the title from the count in each broadcast: 0 or a missing extra gives the plain
     * title, and 2 gives the title followed by "(2)".
     */
    class CheckedFriendNumReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            int num = intent.getIntExtra("intent_key_check_friend_num", 0);
            String title = getString(R.string.choose_friend);
            if(num > 0){
                title += "(" + num + ")";
            }
            tvCustomToolBarTitle.setText(title);
        }
    }
}
