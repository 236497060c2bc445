/*
 * Shows the live-stream page: a strip of category tabs sits above one pull-to-refresh, two-column
 * grid per category, and only one grid is visible at a time. On view creation it asks the SDK for
 * the category list. The success callback builds, for each category index i, an adapter, an empty
 * list and a grid, stored at index i of adapters, liveLists and gridViews, so those three lists
 * must stay aligned by category index. After loading the first grid, a delayed task measures the
 * tab strip and decides whether every tab fits on one row or a "more" toggle is needed to expand
 * extra rows. Tab clicks swap the visible grid and start its refresh; replies to loadLiveList
 * either replace or extend that category's list and hand it to its adapter.
 */
package com.hikvision.mobile.view.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_LiveClassListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_LiveListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_LiveClassInfo;
import com.hikvision.dxopensdk.model.DX_LiveInfo;
import com.hikvision.mobile.adapter.LiveAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.LiveClassify;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.LiveDialog;
import com.hikvision.mobile.widget.pulltorefresh.FooterLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.HeaderLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.LoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshGridView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshTypes;
import com.hikvision.util.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发现 -> 直播
 * 显示直播分类Tab, 以及每个分类下的直播列表
 */
@SuppressLint("ValidFragment")
public class LiveFragment extends Fragment {
    /**
     * 整个root layout
     */
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * 自定义toolbar里面，标题
     */
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;

    /**
     * 空视图区域
     */
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * 点击显示 更多分类 tab区域
     */
    @BindView(R.id.llMoreClickArea)
    LinearLayout llMoreClickArea;

    /**
     * 在llMoreClickArea下方, 默认是一个向下箭头
     * 点击之后变成 向上箭头
     */
    @BindView(R.id.ivMoreTabs)
    ImageView ivMoreTabs;

    /**
     * 直播分类列表, 每一行是一个LinearLayout
     */
    @BindView(R.id.llClassify)
    LinearLayout llClassify;

    /**
     * 想要直播 点击区域, 在此页面中隐藏
     */
    @BindView(R.id.wantLiveClickArea)
    LinearLayout wantLiveClickArea;

    /**
     * 所有能看到的直播列表数据
     * 例如:
     * [[], [], []]
     * 就是3个分类, 每个分类下0个直播
     */
    List<List<DX_LiveInfo>> liveLists = null;

    /**
     * 所有直播分类
     * 例子:
     * [猫, 狗, ..., 任何东西]
     *
     * 通过 getLiveClassList 获取，然后在 LiveClassify 中保存
     */
    List<DX_LiveClassInfo> classInfos = null;

    /**
     * 每一个PullToRefreshGridView, 对应一个LiveAdapter
     */
    List<LiveAdapter> adapters = null;

    /**
     * 每一个分类(cat, dog, ...)对应一个PullToRefreshGridView
     */
    List<PullToRefreshGridView> gridViews = null;

    List<DX_CameraInfo> cameraInfos = null;

    /**
     * 每一行最多显示visibleTabCount个分类Tab
     */
    int visibleTabCount = 0;

    /**
     * true: 显示的是 向下箭头, 只有一排分类显示出来
     *
     * false: 显示的是 向上箭头, 所有分类都显示出来
     */
    boolean moreCollapsed = true;

    /**
     * 当前tab的index
     */
    int currentTab = 0;

    /**
     * 上一个是哪一个tab, 用于切换tab的时候
     * 用来隐藏上一个tab
     */
    int previousTab = 0;

    int margin;

    /**
     * 每一个分类Tab的padding
     */
    int tabPadding;

    /**
     * Tab里面文字的大小
     */
    int tabTextSize;

    /**
     * 每一个直播分类Tab(例如: 猫)的宽度(像素)
     */
    int tabWidth;

    /**
     * 每一个直播分类Tab的高度(像素)
     */
    int tabHeight;

    LiveDialog liveDialog = null;

    /**
     * classify区域现有的宽度(像素)
     * 用于动态 改成多行classify
     */
    int classifyWidth;

    /**
     * 整个 llMoreClickArea 一块区域的宽度(像素)
     */
    int moreAreaWidth;

    /**
     * 点击分类Tab, 会执行此监听
     */
    View.OnClickListener tabClickListener;

    /**
     * 点击更多View, 会执行此监听
     */
    View.OnClickListener moreClickListener;

    /**
     * 创建一个分类对应的文本框Tab
     * @return 返回一个TextView, 在后面还需要 addView 到一行中
     */
    private TextView createTab(String text, int position) {
        // 该分类Tab显示在相应的LinearLayout中
        TextView tvTab = new TextView(getActivity());

        // 该 TextView 的宽度是tabWidth, 高度是tabHeight
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, tabHeight);
        tvTab.setLayoutParams(params);

        // 左、上、下的padding是tabPadding, 右边为0
        tvTab.setPadding(tabPadding, tabPadding, 0, tabPadding);

        tvTab.setText(text);

        if (currentTab == position) {
            // 当前的tab使用主题色
            tvTab.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tvTab.setTextColor(getResources().getColor(R.color.black));
        }

        tvTab.setTextSize(15);

        tvTab.setOnClickListener(tabClickListener);

        // The tag holds the category index. tabClickListener reads it back as currentTab and finds
        // the previously selected tab with findViewWithTag, so each category's tag must be unique
        // among the strip's views.
        tvTab.setTag(position);
        return tvTab;
    }

    /**
     * 递归去增加多行，每一行最多显示visibleTabCount个卡片
     */
    private void addTabRow(int row){
        // Here row is the index of the first category placed in this row, not a row count. The
        // expand click starts at visibleTabCount because buildTabs already built the first row.
        // Example: with 7 categories and visibleTabCount 3, the calls with 3 and 6 add tabs 3-5
        // and tab 6, and the call with 9 stops.
        if (classInfos == null || classInfos.size() == 0) {
            return;
        }

        // 一共有几个Class
        int classCount = classInfos.size();

        if (classCount <= row) { // 终止递归条件
            return;
        }
        LinearLayout linearLayout = new LinearLayout(getActivity());
        // 设置这个LinearLayout代表的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Each row gets at most visibleTabCount tabs and stops early at the last category.
        for (int i = row; i < visibleTabCount + row && i < classCount; i++) {
            TextView tvTab = createTab(classInfos.get(i).className, i);
            linearLayout.addView(tvTab);
        }

        llClassify.addView(linearLayout);

        // 继续调用
        addTabRow(row + visibleTabCount);
    }

    /**
     * 初始化自定义toolbar
     */
    private void initToolbar() {
        tvCustomToolBarTitle.setText("直播");

        wantLiveClickArea.setVisibility(View.GONE);
    }

    /**
     * 初始化,tab及more区域等点击事件
     */
    private void initListeners() {
        tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 将之前的tab颜色改变, 去掉选中效果
                if (currentTab != -1) {
                    TextView tvLastTab = (TextView) getView().findViewWithTag(currentTab);
                    // 之前的tab所在的行可能已经被折叠删除
                    if (tvLastTab != null) {
                        tvLastTab.setTextColor(getResources().getColor(R.color.black));
                    }
                }

                // 当前tab颜色改变, 选中效果
                ((TextView) view).setTextColor(getResources().getColor(R.color.theme_color));

                // 将之前显示的直播列表隐藏，下拉刷新效果停止，同时显示选中的直播列表，下拉刷新效果开始
                previousTab = currentTab;

                // 当前点击的 tab index
                currentTab = (int) view.getTag();

                // 点击的分类, 对应的 PullToRefreshGridView
                PullToRefreshGridView currentGrid = gridViews.get(currentTab);

                // 上一个分类, 对应的 PullToRefreshGridView
                final PullToRefreshGridView previousGrid = gridViews.get(previousTab);

                // 将上一个隐藏
                previousGrid.setVisibility(View.GONE);
                // 当前点击的显示
                currentGrid.setVisibility(View.VISIBLE);

                // 上一个直播列表的下拉刷新效果停止
                if (previousGrid != null) {
                    previousGrid.onRefreshComplete();
                }

                if (currentGrid != null) {
                    // The grid's OnRefreshListener, registered in loadClassList, is what loads
                    // data for the new currentTab when this refresh fires.
                    currentGrid.setRefreshing();
                }
            }
        };

        moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding appends rows for categories from visibleTabCount onward. Collapsing
                // keeps only the first row, so the selected tab may disappear; tabClickListener
                // tolerates a missing tab.
                if (moreCollapsed) { // 当前显示一排tabs, 点击之后显示全部tabs
                    // 需要展开下面的选项
                    moreCollapsed = false;

                    // 直播分类更多框的向下的箭头改为向上的
                    ivMoreTabs.setImageResource(R.drawable.arrowup);

                    // 递归增加多行tab直播分类出来
                    // 有多少个classify, 就显示出来
                    addTabRow(visibleTabCount);
                } else { // 之前是展开的, 应该折叠起来
                    moreCollapsed = true;
                    // 与展开想对应，添加删除相关操作
                    ivMoreTabs.setImageResource(R.drawable.arrowdown);
                    // 恢复动态添加布局如初，
                    // 直接在代码里删除多余tab所在的行
                    removeExtraTabRows();
                }
            }
        };

        // tabClickListener is not attached here. createTab reads the field when tabs are built,
        // which happens in the delayed task after the category reply. That is after onCreateView
        // has run initListeners.
        llMoreClickArea.setOnClickListener(moreClickListener);
    }


    /**
     * 生成第一行分类Tab
     *
     * @param flat true: 所有分类在一行中都能显示, 隐藏 "更多" 按钮
     *             false: 只显示 visibleTabCount 个分类, 显示 "更多" 按钮
     */
    private void buildTabs(boolean flat) {
        if (currentTab == -1) {
            currentTab = 0;
        }

        // 这里直接将目前已有的几个大分类显示出来
        // 例如: 猫, 狗, ...

        LinearLayout linearLayout = new LinearLayout(getActivity());
        // 设置这个LinearLayout代表的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // In the flat case every category gets a tab in this single row, with tab index i matching
        // its index in classInfos.
        if (flat) { // 隐藏 "更多" 按钮
            llMoreClickArea.setVisibility(View.GONE);

            int i = 0; // tab 序号

            for (DX_LiveClassInfo classInfo : classInfos) {
                TextView tvTab = createTab(classInfo.className, i);
                linearLayout.addView(tvTab);
                i++;
            }
        } else {
            llMoreClickArea.setVisibility(View.VISIBLE);
            // 设置 "visibleTabCount" 个 tab  显示在 classifyLinearLayout所在行

            RelativeLayout.LayoutParams llClassifyParams = (RelativeLayout.LayoutParams) llClassify.getLayoutParams();
            // 分类区域放在 "更多" 按钮的左边
            llClassifyParams.addRule(RelativeLayout.LEFT_OF, R.id.llMoreClickArea);

            // 分类布局宽度设置为 屏幕宽度 - "更多“按钮宽度
            llClassifyParams.width = classifyWidth;
            // 设置完之后，如果不调用setLayoutParams，该组件不会按照所设置规则重新布局
            llClassify.setLayoutParams(llClassifyParams);

            // measureAndBuildTabs takes this branch only when the first count is below
            // classInfos.size(). The recount can only shrink that count or raise 0 to 1, so get(i)
            // stays in range.
            for (int i = 0; i < visibleTabCount; i++) {
                TextView tvTab = createTab(classInfos.get(i).className, i);
                linearLayout.addView(tvTab);
            }
        }

        // This row is child 0 of llClassify, which removeExtraTabRows always keeps.
        llClassify.addView(linearLayout);
    }

    /**
     * 考虑手机屏幕宽度(不同手机尺寸)
     * 判断 "分类" 、"更多"按钮宽度，适应屏幕
     */
    private void measureAndBuildTabs() {
        // buildTabs内部的几个操作必须要等到布局完成之后才能拿数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                classifyWidth = llClassify.getWidth();
                moreAreaWidth = llMoreClickArea.getWidth();

                // 整数除法, 向下取整
                // 例如: 3.7 就是 3
                visibleTabCount = classifyWidth / tabWidth;

                // 所有classify卡片在一行中都能显示
                if (visibleTabCount >= classInfos.size()) {
                    buildTabs(true);
                } else {
                    // Continuing the example: a 120 px more area leaves 960 px, so 960 / 150 = 6
                    // tabs. tabWidth then becomes 960 / 6 = 160 so those six fill the strip
                    // exactly. The field keeps that width, so rows added later by addTabRow use it
                    // too.
                    classifyWidth = classifyWidth - moreAreaWidth;
                    // 总共有 visibleTabCount 个classify卡片被显示
                    visibleTabCount = Math.max(1, classifyWidth / tabWidth);

                    // 重新平均等比例计算宽度
                    tabWidth = classifyWidth / visibleTabCount;

                    // 使得有 visibleTabCount 个classify卡片被显示
                    buildTabs(false);
                }
            }
        }, 100);
    }

    /**
     * 复原, 目前不管原来有几行, 原来classify区域只有一排
     * 多了的都需要删掉
     */
    private void removeExtraTabRows() {
        // Each removal shifts the later rows down, so index 1 is cleared and removed until only
        // the first row is left.
        while (llClassify.getChildCount() > 1) {
            // 删掉第二行的所有子视图
            ((LinearLayout) llClassify.getChildAt(1)).removeAllViews();

            llClassify.removeViewAt(1);
        }
    }

    /**
     * 解析视频分类接口,
     * 获取分类
     */
    private void loadClassList() {
        DXOpenSDK.getInstance().getLiveClassList(new DxCallBackAdapter() {
            @Override
            public void onFailed() {
            }

            @Override
            public void handleSuccess(int requestCode, Object rspModel) {

                // If the fragment is no longer attached when the reply arrives, no views are
                // built.
                if (getActivity() == null) {
                    return;
                }

                DX_LiveClassListRspModel model = (DX_LiveClassListRspModel) rspModel;

                // Categories are cached in the LiveClassify singleton and read back from it, so
                // classInfos is the singleton's copy of the data.
                LiveClassify.getInstance().setData(model.liveClassList);
                classInfos = LiveClassify.getInstance().getData();

                if (classInfos == null || classInfos.size() == 0) {
                    return;
                }

                // 每个分类对应一个adapter, 一个直播列表和一个PullToRefreshGridView
                for (int index = 0; index < classInfos.size(); index++) {
                    //生成空适配器
                    final LiveAdapter adapter = new LiveAdapter(getActivity(), null);
                    adapters.add(adapter);

                    ArrayList<DX_LiveInfo> liveList = new ArrayList<>();

                    // 先给空的
                    liveLists.add(liveList);


                    // 每个视频分类显示的一个界面
                    final PullToRefreshGridView gridView = new PullToRefreshGridView(getActivity());
                    GridView grid = gridView.getRefreshableView();
                    grid.setNumColumns(2);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    // LiveFragment 对应的 adapter
                    grid.setAdapter(adapter);

                    // 初始时隐藏, 后面只显示当前分类的直播列表
                    gridView.setVisibility(View.GONE);

                    // 设置高度和宽度会填满整个屏幕
                    gridView.setLayoutParams(params);

                    // 头部使用 HeaderLoadingLayout, 底部使用 FooterLoadingLayout
                    gridView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
                        @Override
                        public LoadingLayout createLoadingLayout(Context context,
                                                    boolean header,
                                                    PullToRefreshBase.PullDirection direction) {

                            // The header shows refresh state, and the footer starts in its empty,
                            // no-more state.
                            return header ? new HeaderLoadingLayout(context) :
                                    new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
                        }
                    });

                    gridView.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<GridView>() {
                        @Override
                        public void onRefresh(PullToRefreshBase<GridView> refreshView, boolean headerRefresh) {
                            // The listener reads the fields, not the captured grid, so a refresh
                            // on any grid loads currentTab's category.
                            gridViews.get(previousTab).setVisibility(View.GONE);
                            gridViews.get(currentTab).setVisibility(View.VISIBLE);
                            loadLiveList(headerRefresh, currentTab);
                        }
                    });

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // gridViews is in category order, so this grid's index selects its own
                            // list, and position indexes into that list.
                            int pos = gridViews.indexOf(gridView);

                            int liveId = liveLists.get(pos).get(position).liveId;

                            String liveName = liveLists.get(pos).get(position).liveName;

                            Intent intent = new Intent(getActivity(), LiveWebActivity.class);
                            intent.putExtra("LIVE_NAME", liveName);
                            intent.putExtra("LIVE_ID", liveId);
                            startActivity(intent);

                        }
                    });

                    //设置上拉和下拉都可用
                    gridView.setMode(PullToRefreshTypes.RefreshMode.BOTH);

                    gridViews.add(gridView);
                    // 将 gridView 添加到 root linear layout中
                    root.addView(gridView);

                    // With a null parent the inflated view has no layout params. root.addView then
                    // gives it LinearLayout params, which is what makes the cast below valid.
                    View emptyView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.view_live_empty, null);

                    root.addView(emptyView);
                    LinearLayout.LayoutParams emptyViewParams = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                    emptyViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    emptyViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    emptyView.setLayoutParams(emptyViewParams);
                    gridView.setEmptyView(emptyView);
                }

                // 默认显示第一个直播列表
                if (gridViews != null && gridViews.size() != 0) {
                    // The first category is shown and loaded directly because currentTab starts at
                    // 0 and no tab click has happened yet.
                    gridViews.get(0).setVisibility(View.VISIBLE);
                    loadLiveList(true, 0);
                }

                // Tabs are built only after the grids exist, because tab clicks index gridViews.
                measureAndBuildTabs();
            }

            @Override
            public void handleError(int errorCode, String msg) {
                ToastUtil.showToast(getActivity(), "获取视频类别: " + msg);
            }
        });
    }

    /**
     * 刷新当前的视频分类
     * 同时 更新 当前分类对应的 adapter
     *
     * @param refreshList true: 使用, 新的视频数据来替换旧的
     *                    false: 直接叠加, 将新的视频数据list加到旧的里面去
     */
    public void updateCurrentList(boolean refreshList) {
        // 停止下拉刷新效果
        gridViews.get(currentTab).onRefreshComplete();
        if (refreshList) {
            // 更新头部显示的刷新时间
            CharSequence date = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
            // For a header refresh, each header layout of the current grid shows the time of this
            // refresh.
            for (LoadingLayout loadingLayout : gridViews.get(currentTab).getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                ((HeaderLoadingLayout) loadingLayout).setLastRefreshTime(":" + date);
            }
            // Footer loading is enabled again after a header refresh, so the next page can be
            // pulled.
            gridViews.get(currentTab).setFooterRefreshEnabled(true);
        }

        LiveAdapter adapter = adapters.get(currentTab);
        adapter.setLiveList(liveLists.get(currentTab));
    }

    /**
     * 获取指定分类下的livelist
     * 并更新当前的adapter
     *
     * @param position 获取的是第几个分类中(position)的直播列表
     */
    public void loadLiveList(final boolean refreshList, final int position) {
        // A null liveId asks for the first page; otherwise it is the cursor after which the next
        // page starts.
        Integer liveId = null;
        int perPageCount = 20;
        if (classInfos != null && classInfos.size() > position) {
            // 当前请求直播的 classId
            final int classId = classInfos.get(position).classId;

            // available size
            int count = 0;

            // 当前分类已有的直播个数
            if (liveLists != null && liveLists.size() > position && liveLists.get(position) != null) {
                count = liveLists.get(position).size();
            }

            // Example: with 0 or 30 loaded items a refresh asks for 20, and with 60 it asks for
            // 50. The reply replaces the list, so 60 items become at most 50.
            if (refreshList) {
                // 重新下拉刷新时, 根据已有的个数决定请求的条数
                if (count == 0) {
                    perPageCount = 20;
                } else if (count > 50) {
                    perPageCount = 50;
                } else {
                    perPageCount = 20;
                }
            } else {
                // 往上滑动应该继续加载一页, 从最后一个直播之后开始
                if (count > 0) {
                    // The last loaded item's liveId becomes the cursor for the next page.
                    liveId = liveLists.get(position).get(count - 1).liveId;
                }
            }
            // 应该显示 perPageCount 条数据

            DXOpenSDK.getInstance().getLiveList(liveId, perPageCount, classId, new DxCallBackAdapter() {
                @Override
                public void onFailed() {
                    finishRefresh(refreshList);
                }

                @Override
                public void handleSuccess(int requestCode, Object rspModel) {
                    DX_LiveListRspModel rsp = (DX_LiveListRspModel) rspModel;
                    List<DX_LiveInfo> ll = rsp.liveList;

                    // Removing and re-adding at the same index keeps liveLists aligned with
                    // adapters and gridViews.
                    if (refreshList) { //  替换
                        liveLists.remove(position);
                        liveLists.add(position, ll);
                    } else { // 上滑
                        List<DX_LiveInfo> list = liveLists.get(position);
                        for (DX_LiveInfo info : ll) {
                            list.add(info);
                        }
                        liveLists.remove(position);
                        liveLists.add(position, list);
                    }

                    // Only the visible category gets its refresh ended and its time updated; other
                    // categories just receive the data in their adapter.
                    if (position == currentTab) {
                        updateCurrentList(refreshList);
                    } else {
                        adapters.get(position).setLiveList(liveLists.get(position));
                    }
                }

                //刷新视频失败
                @Override
                public void handleError(int errorCode, String msg) {
                    ToastUtil.showToast(getActivity(), "获取直播数据失败: " + msg);
                    finishRefresh(refreshList);
                }
            });
        }
    }

    /**
     * Ends the refresh indicator on currentTab's grid. It is called from both failure paths of
     * loadLiveList.
     */
    public void finishRefresh(boolean headerRefresh) {
        gridViews.get(currentTab).onRefreshComplete();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sizes come from DensityUtil for this activity. tabWidth and tabHeight feed createTab and
        // the tab count in measureAndBuildTabs.
        margin = DensityUtil.dp(getActivity(), 10);

        tabPadding = DensityUtil.dp(getActivity(), 10);
        tabTextSize = DensityUtil.sp(getActivity(), 15);
        tabHeight = DensityUtil.dp(getActivity(), 40);

        tabWidth = DensityUtil.dp(getActivity(), 50);

        // The lists must exist before loadClassList, whose callback adds to them.
        liveLists = new ArrayList<>();
        gridViews = new ArrayList<>();
        adapters = new ArrayList<>();
        cameraInfos = new ArrayList<>();

        // The request is asynchronous; grids and tabs are built only in its success callback.
        loadClassList();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Views are bound first because initToolbar, initListeners and the later callbacks all use
        // the bound fields.
        ButterKnife.bind(this, view);

        initData();
        initToolbar();
        initListeners();

        return view;
    }
}
