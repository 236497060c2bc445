/*
 * Searches cameras by keyword. onCreate binds views, builds the result list, presenter and
 * thumbnail adapter, then configures a pull-to-refresh list and the search box. Every search
 * trigger, whether the keyboard's search or enter key, the search label, or a pull at either end,
 * passes a keyword, a from-start flag and searchResults to presenter.onCameraListLoaded. The
 * CameraSettingView methods close the loop: setName shows a toast, setEnabled and setSelected end
 * the refresh animation, and setSelected also stamps the header time and redraws the adapter. The
 * label beside the box doubles as search or cancel depending on whether the box holds text.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.adapter.DeviceListViewThumbnailAdapter;
import com.hikvision.mobile.presenter.CameraListCallback;
import com.hikvision.mobile.presenter.impl.CameraListPresenterImpl;
import com.hikvision.mobile.view.CameraSettingView;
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
 * 搜索主界面Activity
 */
public class SearchActivityImpl extends AppCompatActivity implements CameraSettingView {


    @BindView(R.id.etSearchInput)
    EditText etSearchInput;

    //清空搜索输入框的X按钮
    @BindView(R.id.ivSearchClear)
    ImageView ivSearchClear;

    //搜索结果列表控件
    @BindView(R.id.prlvSearchList)
    PullToRefreshPinnedSectionListView prlvSearchList;

    //声明空搜索结果提示的布局
    @BindView(R.id.llEmptySearch)
    LinearLayout llEmptySearch;

    //声明取消搜索的Button
    @BindView(R.id.tvSearchCancel)
    TextView tvSearchCancel;


    //声明Adaper
    private DeviceListViewThumbnailAdapter adapter;

    //Presener
    private CameraListCallback presenter;

    //搜索结果列表
    private List<DX_CameraInfo> searchResults;

    //搜索关键字
    private String keyword = null;

    /**
     * 数据初始化
     */
    private void initData() {
        // The list reference given to the adapter here is the one passed to presenter loads.
        searchResults = new ArrayList<>();
        presenter = new CameraListPresenterImpl(this);
        adapter = new DeviceListViewThumbnailAdapter(this);
        adapter.setCameraInfos(searchResults);
    }

    /**
     * 初始化搜索结果列表的刷新方式、适配器和分割线
     */
    private void setupListView() {
        // llEmptySearch is shown while the list has no items.
        prlvSearchList.setEmptyView(llEmptySearch);

        //设置头部和底部的加载布局
        prlvSearchList
                .setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
                    @Override
                    public LoadingLayout createLoadingLayout(Context context, boolean headerOrFooter,
                                           PullToRefreshBase.PullDirection pullDirection) {
                        // true builds the header layout; false builds a footer that starts in the
                        // EMPTY_NO_MORE state.
                        return headerOrFooter ?
                                new HeaderLoadingLayout(context) :
                                new FooterLoadingLayout(context,
                                        FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
                    }
                });

        // BOTH allows pulls from top and bottom; onRefresh forwards fromStart unchanged, together
        // with the last submitted keyword, which is null before any search.
        prlvSearchList.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        prlvSearchList.setOnRefreshListener(
                new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView,
                                  boolean fromStart) {
                        // A list created here is not the one given to the adapter in initData.
                        if (searchResults == null) {
                            searchResults = new ArrayList<DX_CameraInfo>();
                        }
                        if (presenter != null) {
                            presenter.onCameraListLoaded(keyword, fromStart, searchResults);
                        }
                    }
                });

        //设置ListView的显示item样式，将其设置为缩略图的显示模式
        PinnedSectionListView actualListView = prlvSearchList.getRefreshableView();
        actualListView.setAdapter(adapter);

        //设置显示Item的分割线的样式
        actualListView.setDivider(new ColorDrawable(getResources().getColor(R.color.assist_gray)));
        // One-pixel divider in assist_gray.
        actualListView.setDividerHeight(1);
    }

    /**
     * 关于搜索的各种处理，包括软键盘，各种按钮事件，输入效验等等
     */
    private void setupSearchInput() {
        //监听软键盘中的回车按钮的动作
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action and the enter key both load from the start with a snapshot
                // of the box text; keyword changes only here and on the label click, so pull
                // refreshes reuse it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearchInput.getText().toString();
                    if (presenter != null) {
                        presenter.onCameraListLoaded(keyword, true, searchResults);
                    }
                    //默认返回true，软键盘不收回
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    keyword = etSearchInput.getText().toString();
                    if (presenter != null) {
                        presenter.onCameraListLoaded(keyword, true, searchResults);
                    }
                }
                // Returning true for every action, including unrelated ones, consumes the event,
                // so the keyboard stays open.
                return true;
            }
        });

        //文本框输入动作监听
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box switches the label to search and an empty one to cancel; onClick
                // decides its branch from that label text.
                if (!etSearchInput.getText().toString().equals("")) {
                    tvSearchCancel.setText(R.string.search);
                } else {
                    tvSearchCancel.setText(R.string.cancel);
                }
            }
        });


    }

    /**
     * Returns the raw box text, not the submitted keyword.
     */
    @Override
    public String getName() {
        return etSearchInput.getText().toString();
    }

    /**
     * The argument is shown as the toast text itself, not resolved as a resource id.
     */
    @Override
    public void setName(String messageId) {
        Toast.makeText(SearchActivityImpl.this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The refresh indicator ends in every case; only when true is llEmptySearch removed from
        // the list's footer views.
        prlvSearchList.onRefreshComplete();
        //如果列表为空，把FooterView移除
        if (isEnabled) {
            PinnedSectionListView pinnedSectionListView = prlvSearchList.getRefreshableView();
            pinnedSectionListView.removeFooterView(llEmptySearch);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        prlvSearchList.onRefreshComplete();
        // When true, each header layout gets the current time prefixed with a colon and footer
        // refresh is enabled; the cast relies on the creator above building HeaderLoadingLayout
        // for the header side. The adapter is notified either way.
        if (isSelected) {
            //设置最近更新时间
            CharSequence dateString =
                    DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());

            for (LoadingLayout loadingLayout : prlvSearchList.getLoadingLayoutProxy(true, false).getLoadingLayouts()) {
                ((HeaderLoadingLayout) loadingLayout).setLastRefreshTime(":" + dateString);
            }
            prlvSearchList.setFooterRefreshEnabled(true);
        }
        refreshAdapter();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ivSearchClear, R.id.tvSearchCancel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivSearchClear:
                // Emptying the box fires afterTextChanged, which sets the label back to cancel.
                etSearchInput.setText("");
                break;
            case R.id.tvSearchCancel:
                // The label text is compared with a literal string; only a match starts a fresh
                // search, and any other text finishes the activity.
                if (tvSearchCancel.getText().equals("搜索")) {
                    keyword = etSearchInput.getText().toString();
                    if (presenter != null) {
                        presenter.onCameraListLoaded(keyword, true, searchResults);
                    }
                } else {
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        // Binding follows setContentView and precedes setup; initData must run before
        // setupListView, which hands the adapter it builds to the bound list.
        ButterKnife.bind(this);

        initData();

        setupListView();

        setupSearchInput();
    }
}
