/*
 * Shows two pull-to-refresh lists of work orders under two tabs and acts as the WorkOrderView for
 * WorkOrderPresenterImpl. User actions such as pulls, tab clicks and row taps go to the presenter.
 * The presenter answers through the view callbacks, which switch the visible tab, fill the
 * adapters, stop refresh spinners and set the footer state. A local broadcast with the same action
 * that WorkOrderFinishActivity sends is registered while the view exists, and forwards a changed
 * order to presenter.showWorkOrder.
 */
package com.hikvision.mobile.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;
import com.hikvision.mobile.adapter.WorkOrderListAdapter;
import com.hikvision.mobile.presenter.WorkOrderPresenter;
import com.hikvision.mobile.presenter.impl.WorkOrderPresenterImpl;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.WorkOrderView;
import com.hikvision.mobile.widget.pulltorefresh.FooterLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.HeaderLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.LoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshTypes;

import java.util.Date;
import java.util.List;

public class WorkOrderFragmentImpl extends Fragment implements AdapterView.OnItemClickListener, WorkOrderView {

    @BindView(R.id.rlNotProcessList)
    RelativeLayout rlNotProcessList;
    @BindView(R.id.llNoDataNotProcess)
    LinearLayout llNoDataNotProcess;
    @BindView(R.id.prlvNotProcess)
    PullToRefreshPinnedSectionListView prlvNotProcess;

    @BindView(R.id.rlAlreadyProcessList)
    RelativeLayout rlAlreadyProcessList;
    @BindView(R.id.llNoDataAlreadyProcess)
    LinearLayout llNoDataAlreadyProcess;
    @BindView(R.id.prlvAlreadyProcess)
    PullToRefreshPinnedSectionListView prlvAlreadyProcess;

    @BindView(R.id.tvNotProcess)
    TextView tvNotProcess;
    @BindView(R.id.ivNotProcessLine)
    ImageView ivNotProcessLine;
    @BindView(R.id.tvAlreadyProcess)
    TextView tvAlreadyProcess;
    @BindView(R.id.ivAlreadyProcessLine)
    ImageView ivAlreadyProcessLine;

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;

    /**
     * Created in initAdapters. Every pull, tab click and row tap is passed to it, and its replies
     * come back through the WorkOrderView methods below.
     */
    private WorkOrderPresenter presenter;

    /**
     * Set from getActivity in initAdapters. It is used for colours and toasts in the view
     * callbacks.
     */
    private Context context;

    /**
     * List for tab 0; the adapter is built with type argument 0. It is filled by showOrderResults.
     */
    private WorkOrderListAdapter notProcessAdapter;

    /**
     * List for tab 1; the adapter is built with type argument 1. It is filled by showStatuses.
     */
    private WorkOrderListAdapter alreadyProcessAdapter;

    private BroadcastReceiver workOrderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("WorkOrderFragmentImpl", "onReceive");
            Bundle extras = intent.getExtras();
            // Same key that WorkOrderFinishActivity puts the updated order under before
            // broadcasting.
            DX_WorkOrderInfo workOrderInfo = (DX_WorkOrderInfo) extras.get("intent_key_work_order_info");
            presenter.showWorkOrder(workOrderInfo);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_order, container, false);
        // Views must be bound first. initAdapters must then run before initPullToRefresh and
        // loadData, because both use presenter and the adapters it creates.
        ButterKnife.bind(this, view);

        //创建列表Adapter
        initAdapters();

        //初始化工具栏
        initToolBar();

        //初始化下拉刷新
        initPullToRefresh();

        //加载数据
        loadData();

        //注册工单状态改变广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_KEY_WORK_ORDER_CHANGE");
        // Registered with the activity's local broadcast manager and unregistered in
        // onDestroyView, so the receiver lives exactly as long as this view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(workOrderChangeReceiver, filter);

        return view;
    }

    @Override
    public void onDestroyView() {
        //取消注册工单状态改变广播
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(workOrderChangeReceiver);

        // The receiver is unregistered before super.onDestroyView runs.
        super.onDestroyView();
    }

    /*****************************************************************
     * Data Operation
     ******************************************************************/
    private void initAdapters() {
        // The presenter gets this fragment as its view.
        presenter = new WorkOrderPresenterImpl(this);
        context = getActivity();
        notProcessAdapter = new WorkOrderListAdapter(context, 0);
        alreadyProcessAdapter = new WorkOrderListAdapter(context, 1);
    }

    /*****************************************************************
     * View Operation
     ******************************************************************/
    private void initToolBar() {
        ivCustomToolBarBack.setVisibility(View.GONE);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.work_order_manage);
    }

    private void initPullToRefresh() {
        //未处理的工单列表
        prlvNotProcess.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean headerOrFooter, PullToRefreshBase.PullDirection pullDirection) {
                // Pull layouts are made per end: headers are HeaderLoadingLayout, which
                // showOrderResults and showStatuses rely on when they cast.
                return headerOrFooter ? new HeaderLoadingLayout(context) : new FooterLoadingLayout(context);
            }
        });
        prlvNotProcess.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> pullToRefreshBase, boolean refresh) {
                // The boolean reported by the list is passed straight to presenter.showLoading.
                presenter.showLoading(refresh);
            }
        });
        // BOTH enables the pull-down header and the pull-up footer.
        prlvNotProcess.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        prlvNotProcess.setEmptyView(llNoDataNotProcess);
        // Both lists share this listener, and onItemClick passes only the position, not which list
        // was tapped.
        prlvNotProcess.setOnItemClickListener(this);
        prlvNotProcess.getRefreshableView().setAdapter(notProcessAdapter);

        //已处理的工单列表
        prlvAlreadyProcess.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean headerOrFooter, PullToRefreshBase.PullDirection pullDirection) {
                return headerOrFooter ? new HeaderLoadingLayout(context) : new FooterLoadingLayout(context);
            }
        });
        prlvAlreadyProcess.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> pullToRefreshBase, boolean refresh) {
                // For this list the boolean goes to presenter.setEnabled instead.
                presenter.setEnabled(refresh);
            }
        });
        prlvAlreadyProcess.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        prlvAlreadyProcess.setEmptyView(llNoDataAlreadyProcess);
        prlvAlreadyProcess.setOnItemClickListener(this);
        prlvAlreadyProcess.setAdapter(alreadyProcessAdapter);
    }

    private void loadData() {
        // The first load uses the same call and argument that a pull on the first list produces.
        presenter.showLoading(true);
    }

    /**
     * Selects tab 0: it highlights its label and underline, greys tab 1 and shows only the first
     * list container.
     */
    @Override
    public void showEmpty() {
        //设置标签样式
        tvNotProcess.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivNotProcessLine.setVisibility(View.VISIBLE);
        tvAlreadyProcess.setTextColor(ContextCompat.getColor(context, R.color.work_order_light_gray));
        ivAlreadyProcessLine.setVisibility(View.GONE);

        //显示对应页面内容
        rlNotProcessList.setVisibility(View.VISIBLE);
        rlAlreadyProcessList.setVisibility(View.GONE);
    }

    /**
     * Opens the detail screen for the given order; a null order does nothing.
     */
    @Override
    public void showOrder(DX_WorkOrderInfo workOrderInfo) {
        //查看处理
        if (workOrderInfo != null) {
            Intent intent = new Intent(getActivity(), WorkOrderDetailActivity.class);
            intent.putExtra("intent_key_work_order_info", workOrderInfo);
            startActivity(intent);
        }
    }

    @Override
    public void showOrders(List<DX_WorkOrderInfo> list) {
        notProcessAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the first list's spinner and shows the presenter's text as a toast.
     */
    @Override
    public void showResult(boolean success, String errorInfo) {
        prlvNotProcess.onRefreshComplete();
        ToastUtil.showToast(context, errorInfo);
    }

    @Override
    public void showOrderResults(boolean refresh, List<DX_WorkOrderInfo> workOrderList) {
        // The spinner is stopped first, so it ends even when the list argument is null.
        prlvNotProcess.onRefreshComplete();
        // Only a refresh stamps the header with ":" plus the formatted current time; a load-more
        // keeps the previous stamp.
        if (refresh) {
            Date date = new Date();
            String dateStr = DateTimeUtils.formatDate(date);
            List<LoadingLayout> loadingLayouts;
            loadingLayouts = prlvNotProcess.getLoadingLayoutProxy(true, false).getLoadingLayouts();
            for (LoadingLayout loadingLayout : loadingLayouts) {
                HeaderLoadingLayout hl = (HeaderLoadingLayout) loadingLayout;
                hl.setLastRefreshTime(":" + dateStr);
            }
        }

        // presenter.isEditable decides whether more pages exist. If true, the footer stays enabled
        // with a load-more label; otherwise pulling up is turned off and a no-more label is shown.
        if (presenter.isEditable()) {
            prlvNotProcess.setFooterRefreshEnabled(true);
            List<LoadingLayout> loadingLayouts;
            loadingLayouts = prlvNotProcess.getLoadingLayoutProxy(false, true).getLoadingLayouts();
            for (LoadingLayout loadingLayout : loadingLayouts) {
                loadingLayout.showLoadMore();
            }
        } else {
            prlvNotProcess.setFooterRefreshEnabled(false);
            List<LoadingLayout> loadingLayouts;
            loadingLayouts = prlvNotProcess.getLoadingLayoutProxy(false, true).getLoadingLayouts();
            for (LoadingLayout loadingLayout : loadingLayouts) {
                loadingLayout.showNoMore();
            }
        }

        // A null list leaves the adapter's current rows in place.
        if (workOrderList != null) {
            notProcessAdapter.setOrders(workOrderList);
        }
    }

    /**
     * Selects tab 1, the mirror image of showEmpty.
     */
    @Override
    public void hideEmpty() {
        //设置标签样式
        tvNotProcess.setTextColor(ContextCompat.getColor(context, R.color.work_order_light_gray));
        ivNotProcessLine.setVisibility(View.GONE);
        tvAlreadyProcess.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivAlreadyProcessLine.setVisibility(View.VISIBLE);

        //显示对应页面内容
        rlNotProcessList.setVisibility(View.GONE);
        rlAlreadyProcessList.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showResult, for the second list.
     */
    @Override
    public void showStatus(boolean success, String errorInfo) {
        prlvAlreadyProcess.onRefreshComplete();
        ToastUtil.showToast(context, errorInfo);
    }

    /**
     * Same steps as showOrderResults, applied to the second list and alreadyProcessAdapter.
     */
    @Override
    public void showStatuses(boolean refresh, List<DX_WorkOrderInfo> workOrderList) {
        prlvAlreadyProcess.onRefreshComplete();
        if (refresh) {
            Date date = new Date();
            String dateStr = DateTimeUtils.formatDate(date);
            List<LoadingLayout> loadingLayouts;
            loadingLayouts = prlvAlreadyProcess.getLoadingLayoutProxy(true, false).getLoadingLayouts();
            for (LoadingLayout loadingLayout : loadingLayouts) {
                HeaderLoadingLayout hl = (HeaderLoadingLayout) loadingLayout;
                hl.setLastRefreshTime(":" + dateStr);
            }
        }

        if (presenter.isEditable()) {
            prlvAlreadyProcess.setFooterRefreshEnabled(true);
            List<LoadingLayout> loadingLayouts;
            loadingLayouts = prlvAlreadyProcess.getLoadingLayoutProxy(false, true).getLoadingLayouts();
            for (LoadingLayout loadingLayout : loadingLayouts) {
                loadingLayout.showLoadMore();
            }
        } else {
            prlvAlreadyProcess.setFooterRefreshEnabled(false);
            List<LoadingLayout> loadingLayouts;
            loadingLayouts = prlvAlreadyProcess.getLoadingLayoutProxy(false, true).getLoadingLayouts();
            for (LoadingLayout loadingLayout : loadingLayouts) {
                loadingLayout.showNoMore();
            }
        }

        if (workOrderList != null) {
            alreadyProcessAdapter.setOrders(workOrderList);
        }
    }

    /*****************************************************************
     * Event Handle
     ******************************************************************/
    @OnClick({R.id.rlNotProcessOption, R.id.rlAlreadyProcessOption})
    public void onClick(View v) {
        // Tab clicks pass index 0 or 1 to the presenter, which answers through showEmpty or
        // hideEmpty.
        switch (v.getId()) {
            case R.id.rlNotProcessOption:
                presenter.showStatus(0);
                break;
            case R.id.rlAlreadyProcessOption:
                presenter.showStatus(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position is sent; the presenter resolves the order and calls back
        // showOrder.
        presenter.setSelectedIndex(position);
    }

    @Override
    public void onResume() {
        // Both lists are redrawn from their adapters' current data when the fragment returns.
        super.onResume();

        //刷新未处理的记录
        notProcessAdapter.notifyDataSetChanged();

        //刷新已处理的记录
        alreadyProcessAdapter.notifyDataSetChanged();
    }

}
