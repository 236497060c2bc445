/*
 * Shows the message screen as two pull-to-refresh lists, events and notices, each backed by its
 * own AlarmMessageAdapter over a list the fragment shares with the presenter. A pull calls
 * loadMessages, which records the list size and asks the presenter for data. The presenter answers
 * through the BaseView methods: a success computes whether more pages remain and sets the no-more
 * footer, and a failure only ends the refresh. Edit mode applies to the event list alone. Its
 * state is reported to the host through EditModeListener and a broadcast of the checked count. The
 * host must implement EditModeListener, and getHandler requires it to be MainActivity.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.adapter.AlarmMessageAdapter;
import com.hikvision.mobile.bean.AlarmMessage;
import com.hikvision.mobile.presenter.AlarmListCallback;
import com.hikvision.mobile.presenter.impl.AlarmPresenterImpl;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.BaseView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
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
 * 消息页：事件（报警消息）和公告两个列表。事件列表可进入编辑模式，由MainActivity底部的编辑栏全选、删除、标记已读
 */
public class MessageFragmentImpl extends Fragment implements BaseView {

    /**
     * 编辑模式切换时通知宿主，宿主据此在标签栏和编辑栏之间切换
     */
    public interface EditModeListener {
        void onEditModeChanged(boolean isEditMode);
    }

    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.prlvMsgAlarmList)
    PullToRefreshPinnedSectionListView prlvMsgAlarmList;
    @BindView(R.id.prlvMsgNoticeList)
    PullToRefreshPinnedSectionListView prlvMsgNoticeList;
    @BindView(R.id.llNoMessage)
    RelativeLayout llNoMessage;
    @BindView(R.id.llNoMessageNotice)
    RelativeLayout llNoMessageNotice;
    @BindView(R.id.btnEvent)
    Button btnEvent;
    @BindView(R.id.btnNotice)
    Button btnNotice;

    private static final int TAB_EVENT = 0;
    private static final int TAB_NOTICE = 1;
    // AlarmMessageAdapter列表类型 273: 告警消息, 274: 通知消息
    private static final int LIST_TYPE_ALARM = 273;
    private static final int LIST_TYPE_NOTICE = 274;
    /** 加载更多时的分页大小，与AlarmPresenterImpl一致 */
    private static final int PAGE_SIZE = 20;

    /**
     * Created in onCreateView; every load, item open and batch action goes through it, and its
     * results come back through the BaseView methods below.
     */
    private AlarmListCallback presenter;
    private EditModeListener editModeListener;

    /**
     * The same list objects are given to the adapters and the presenter, and sizes after a load
     * are read from them, so these fields must keep pointing at these instances.
     */
    private List<AlarmMessage> alarmList = new ArrayList<AlarmMessage>();
    private List<AlarmMessage> noticeList = new ArrayList<AlarmMessage>();
    private AlarmMessageAdapter alarmAdapter;
    private AlarmMessageAdapter noticeAdapter;
    /**
     * Each footer is kept so it can be added and removed repeatedly; it is inflated with no parent
     * for that reason.
     */
    private View alarmFooterView;
    private View noticeFooterView;

    /**
     * The field outlives the view, so a recreated view reopens on the last tab.
     */
    private int currentTab = TAB_EVENT;
    private boolean editMode = false;
    /** 各列表是否已加载过，首次显示时自动加载 */
    private boolean alarmLoaded = false;
    private boolean noticeLoaded = false;
    /** 请求发出前列表的条数，用于判断是否还有更多 */
    private int alarmSizeBeforeLoad = 0;
    private int noticeSizeBeforeLoad = 0;

    private CustomLoadingDialog loadingDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding must come before the init calls, because they use the bound list views and
        // buttons.
        ButterKnife.bind(this, rootView);
        presenter = new AlarmPresenterImpl(this);
        initAlarmList();
        initNoticeList();
        // This only shows the tab; the first load starts from switchTab or a tab button.
        showTab(currentTab);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement EditModeListener, or attaching throws
        // ClassCastException.
        editModeListener = (EditModeListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A message read in the detail screen shows as read on return.
        if (alarmAdapter != null) {
            // Only the event adapter is refreshed here; the notice list is not.
            alarmAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses any open loading dialog before the view is torn down.
        finishView();
        super.onDestroyView();
    }

    private void initAlarmList() {
        alarmAdapter = new AlarmMessageAdapter(getActivity(), alarmList);
        alarmAdapter.setListType(LIST_TYPE_ALARM);
        alarmFooterView = getActivity().getLayoutInflater().inflate(R.layout.no_more_footer, null);
        initListView(prlvMsgAlarmList, alarmAdapter, true);
        prlvMsgAlarmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // In edit mode rows are picked with their check boxes instead.
                if (!editMode && position < alarmList.size()) {
                    // Only positions inside the data list are passed on, so a row beyond it never
                    // indexes past the end.
                    presenter.onAlarmsLoaded(alarmList, position, true);
                }
            }
        });
    }

    private void initNoticeList() {
        noticeAdapter = new AlarmMessageAdapter(getActivity(), noticeList);
        noticeAdapter.setListType(LIST_TYPE_NOTICE);
        noticeFooterView = getActivity().getLayoutInflater().inflate(R.layout.no_more_footer, null);
        initListView(prlvMsgNoticeList, noticeAdapter, false);
        prlvMsgNoticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position < noticeList.size()) {
                    presenter.onAlarmsLoaded(noticeList, position, false);
                }
            }
        });
    }

    private void initListView(PullToRefreshPinnedSectionListView listView, AlarmMessageAdapter adapter,
                              final boolean isAlarm) {
        listView.setAdapter(adapter);
        //设置自定义样式
        listView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean isHeader, PullToRefreshBase.PullDirection pullDirection) {
                if (isHeader) {
                    return new HeaderLoadingLayout(context);
                }

                return new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
            }
        });
        //设置使用上拉加载
        listView.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean isRefresh) {
                loadMessages(isAlarm, isRefresh);
            }
        });
    }

    /**
     * The loaded flag is set before the request, so the empty view can also show after a failed
     * first load. The size is recorded so setVisibility can count how many rows this request
     * added.
     */
    private void loadMessages(boolean isAlarm, boolean isRefresh) {
        if (isAlarm) {
            alarmLoaded = true;
            alarmSizeBeforeLoad = alarmList.size();
            // Events go through onAlarmsUpdated and notices through onAlarmsRead; both calls pass
            // the shared list, the refresh flag and which list it is.
            presenter.onAlarmsUpdated(alarmList, isRefresh, true);
        } else {
            noticeLoaded = true;
            noticeSizeBeforeLoad = noticeList.size();
            presenter.onAlarmsRead(noticeList, isRefresh, false);
        }
    }

    /**
     * 切换事件/公告列表，首次显示的列表自动刷新
     */
    private void showTab(int tab) {
        // Switching tabs closes edit mode and tells the host, so the host's edit bar never stays
        // up over the notice list.
        if (editMode) {
            leaveEditMode();
        }
        currentTab = tab;
        boolean isEvent = tab == TAB_EVENT;
        prlvMsgAlarmList.setVisibility(isEvent ? View.VISIBLE : View.GONE);
        prlvMsgNoticeList.setVisibility(isEvent ? View.GONE : View.VISIBLE);
        btnEvent.setSelected(isEvent);
        btnNotice.setSelected(!isEvent);
        btnEvent.setTextColor(getResources().getColor(isEvent ? R.color.theme_color : R.color.assist_gray));
        btnNotice.setTextColor(getResources().getColor(isEvent ? R.color.assist_gray : R.color.theme_color));
        // Both checks use the new currentTab, so it must be set before them.
        updateEmptyViews();
        updateEditButton();
    }

    /**
     * 消息页首次显示时由MainActivity调用：显示当前列表并加载
     */
    public void switchTab() {
        showTab(currentTab);
        // The loaded flags make this a first-load trigger only; later calls just re-apply the
        // current tab.
        if (currentTab == TAB_EVENT && !alarmLoaded) {
            prlvMsgAlarmList.setRefreshing();
        } else if (currentTab == TAB_NOTICE && !noticeLoaded) {
            prlvMsgNoticeList.setRefreshing();
        }
    }

    private void updateEmptyViews() {
        // The empty views need a load attempt first, so they do not flash before the first result.
        llNoMessage.setVisibility(currentTab == TAB_EVENT && alarmLoaded && alarmList.isEmpty()
                ? View.VISIBLE : View.GONE);
        llNoMessageNotice.setVisibility(currentTab == TAB_NOTICE && noticeLoaded && noticeList.isEmpty()
                ? View.VISIBLE : View.GONE);
    }

    /**
     * 编辑按钮只在事件列表有消息时显示
     */
    private void updateEditButton() {
        // While editing, the button stays as cancel even if the list has become empty, so the user
        // can still leave edit mode.
        if (currentTab == TAB_EVENT && (editMode || !alarmList.isEmpty())) {
            tvCustomToolBarRight.setVisibility(View.VISIBLE);
            tvCustomToolBarRight.setText(editMode ? R.string.cancel : R.string.edit);
        } else {
            tvCustomToolBarRight.setVisibility(View.GONE);
        }
    }

    private void enterEditMode() {
        editMode = true;
        alarmAdapter.setEditMode(true);
        alarmAdapter.notifyDataSetChanged();
        // Refreshing would move rows under the checked positions, so it is off while editing.
        prlvMsgAlarmList.setMode(PullToRefreshTypes.RefreshMode.DISABLED);
        updateEditButton();
        editModeListener.onEditModeChanged(true);
        // Resets the host's count to zero, since no row is checked when editing starts.
        showMessageRes(0);
    }

    /**
     * 退出编辑模式；MainActivity切换页面时调用，并自行切回标签栏
     */
    public void exitEditMode() {
        // The early return makes repeat calls harmless. The host is not notified here;
        // leaveEditMode does that.
        if (!editMode) return;
        editMode = false;
        alarmAdapter.setEditMode(false);
        alarmAdapter.notifyDataSetChanged();
        prlvMsgAlarmList.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        updateEditButton();
    }

    /**
     * 退出编辑模式并通知宿主切回标签栏
     */
    private void leaveEditMode() {
        exitEditMode();
        editModeListener.onEditModeChanged(false);
    }

    public boolean selectAll() {
        // Returns false when not editing or there is nothing to select. Otherwise it reports the
        // full list size as the count, for example 7 for a list of 7 messages.
        if (!editMode || alarmList.isEmpty()) return false;
        alarmAdapter.selectAll();
        alarmAdapter.notifyDataSetChanged();
        showMessageRes(alarmList.size());
        return true;
    }

    public boolean deselectAll() {
        if (!editMode) return false;
        alarmAdapter.clearSelection();
        alarmAdapter.notifyDataSetChanged();
        showMessageRes(0);
        return true;
    }

    /**
     * 删除选中的事件消息，确认后提交
     */
    public void deleteSelected() {
        final List<Integer> checked = alarmAdapter.getCheckedPositions();
        // Both batch actions do nothing unless edit mode is on and at least one position is
        // checked.
        if (!editMode || checked == null || checked.isEmpty()) return;
        CustomPromptDialog dialog = new CustomPromptDialog(getActivity(), new DialogCallback() {
            @Override
            public void onConfirm() {
                // The presenter sorts the list it gets, so it works on a copy.
                presenter.onAlarmsMarked(alarmList, new ArrayList<Integer>(checked));
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setPromptText(R.string.confirm_delete_messages);
        dialog.show();
    }

    /**
     * 将选中的事件消息标记为已读
     */
    public void markSelectedRead() {
        List<Integer> checked = alarmAdapter.getCheckedPositions();
        if (!editMode || checked == null || checked.isEmpty()) return;
        // Passes a copy of the checked positions, as deleteSelected does.
        presenter.onAlarmsDeleted(alarmList, new ArrayList<Integer>(checked));
    }

    @OnClick({R.id.tvCustomToolBarRight, R.id.btnEvent, R.id.btnNotice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCustomToolBarRight:
                if (editMode) {
                    leaveEditMode();
                } else if (!alarmList.isEmpty()) {
                    enterEditMode();
                }
                break;
            case R.id.btnEvent:
                // Tapping the tab that is already shown does nothing, so no reload is triggered.
                if (currentTab != TAB_EVENT) {
                    showTab(TAB_EVENT);
                    if (!alarmLoaded) prlvMsgAlarmList.setRefreshing();
                }
                break;
            case R.id.btnNotice:
                if (currentTab != TAB_NOTICE) {
                    showTab(TAB_NOTICE);
                    if (!noticeLoaded) prlvMsgNoticeList.setRefreshing();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 列表加载成功
     */
    @Override
    public void setVisibility(boolean isRefresh, boolean isAlarm) {
        // Each value below is chosen by isAlarm, so one body serves both lists.
        PullToRefreshPinnedSectionListView listView = isAlarm ? prlvMsgAlarmList : prlvMsgNoticeList;
        View footerView = isAlarm ? alarmFooterView : noticeFooterView;
        int sizeBefore = isAlarm ? alarmSizeBeforeLoad : noticeSizeBeforeLoad;
        int sizeAfter = isAlarm ? alarmList.size() : noticeList.size();
        // A refresh asks for 50 once more than 50 were loaded and 20 otherwise; a short page means
        // nothing is left to load.
        boolean hasMore;
        if (isRefresh) {
            // After a refresh, a list that held 60 rows uses a threshold of 50, so 50 rows means
            // more and 45 means none. A list that held 10 uses 20, so 20 means more and 12 means
            // none.
            hasMore = sizeAfter >= (sizeBefore > 50 ? 50 : PAGE_SIZE);
        } else {
            // A load-more counts only the added rows: 40 before and 55 after gives 15, below 20,
            // so nothing remains.
            hasMore = sizeAfter - sizeBefore >= PAGE_SIZE;
        }

        listView.onRefreshComplete();
        PinnedSectionListView refreshableView = (PinnedSectionListView) listView.getRefreshableView();
        // A refresh restarts the list, so it stamps the header time, turns footer loading back on
        // and removes any old no-more footer.
        if (isRefresh) {
            CharSequence date = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
            for (LoadingLayout layout : listView.getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                HeaderLoadingLayout headerLayout = (HeaderLoadingLayout) layout;
                headerLayout.setLastRefreshTime(":" + date);
            }
            listView.setFooterRefreshEnabled(true);
            refreshableView.removeFooterView(footerView);
        }
        if (!hasMore) {
            //没有更多了
            listView.setFooterRefreshEnabled(false);
            // Removing before adding keeps the footer from being attached twice when two loads in
            // a row both end with nothing left.
            refreshableView.removeFooterView(footerView);
            refreshableView.addFooterView(footerView);
        }

        // The adapter is notified after the footer work, and then the empty view and edit button
        // are updated from the new sizes.
        setLoading(isAlarm);
        updateEmptyViews();
        updateEditButton();
    }

    /**
     * 列表加载失败
     */
    @Override
    public void setButtons(boolean isRefresh, boolean isAlarm) {
        // A failure only ends the refresh animation; footer state and the more-pages flag stay as
        // they were.
        PullToRefreshPinnedSectionListView listView = isAlarm ? prlvMsgAlarmList : prlvMsgNoticeList;
        listView.onRefreshComplete();
        updateEmptyViews();
    }

    @Override
    public void showToast(String string) {
        ToastUtil.showToast(getActivity(), string);
    }

    /**
     * 打开公告详情页
     */
    @Override
    public void showMessage(String noticeUrl) {
        Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
        intent.putExtra("detail_url", noticeUrl);
        startActivity(intent);
    }

    /**
     * 通知宿主已选中的消息数，宿主据此更新删除和已读按钮
     */
    @Override
    public void showMessageRes(int checkedCount) {
        // The host listens for this action and reads the count extra to update its delete and read
        // buttons.
        Intent intent = new Intent("UPDATE_DELETE_NUM");
        intent.putExtra("CHECKED_MSG_NUM", checkedCount);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 批量操作完成后退出编辑模式
     */
    @Override
    public void showLoading() {
        // Any callback here ends edit mode and tells the host, so the host switches back to its
        // tab bar.
        if (editMode) {
            leaveEditMode();
        }
    }

    /**
     * 刷新列表显示，true 事件列表，false 公告列表
     */
    @Override
    public void setLoading(boolean isAlarm) {
        if (isAlarm) {
            alarmAdapter.notifyDataSetChanged();
        } else {
            noticeAdapter.notifyDataSetChanged();
        }
        updateEmptyViews();
    }

    /**
     * 打开报警消息详情页
     */
    @Override
    public void showErrorCode(int position) {
        // The event adapter is notified before the detail screen opens. The cast requires
        // AlarmMessage to be Parcelable, or it throws ClassCastException.
        alarmAdapter.notifyDataSetChanged();
        Intent intent = new Intent(getActivity(), AlarmMsgDetailActivity.class);
        intent.putExtra("PARCELABLE_MSG", (Parcelable) alarmList.get(position));
        startActivity(intent);
    }

    /**
     * 批量删除提交中
     */
    @Override
    public void hideLoading() {
        // The dialog is created once and then reused; finishView dismisses it, including when the
        // view is destroyed.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(getActivity());
        }
        loadingDialog.setMessage(R.string.wait);
        loadingDialog.show();
    }

    @Override
    public void finishView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 未读数更新后由MainActivity刷新红点
     */
    @Override
    public Handler getHandler() {
        // Casts the host to MainActivity, so any other host throws ClassCastException here.
        return ((MainActivity) getActivity()).getRedDotHandler();
    }
}
