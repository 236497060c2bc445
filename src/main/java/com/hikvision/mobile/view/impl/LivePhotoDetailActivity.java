/*
 * Full-screen photo pager. onCreate reads a start index from the intent and the URL list from the
 * static WorkOrderDetailActivity.livePhotoList. It then adds one Picasso-loaded ImageView per URL
 * to a list shared with the ViewPagerAdapter. The toolbar title shows the 1-based page number and
 * the total, and is updated on each page selection.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.adapter.ViewPagerAdapter;
import com.hikvision.mobile.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情界面, 用ViewPager浏览图片
 */
public class LivePhotoDetailActivity extends BaseActivity {
    @BindView(R.id.vpLivePhoto)
    ViewPager vpLivePhoto;

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;

    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;

    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;

    /**
     * 当前的item所在的位置
     */
    private int currentPosition = 0;

    private List<View> photoViews;
    private ViewPagerAdapter pagerAdapter;

    /**
     * WorkOrderDetailActivity 中的图片
     */
    private List<String> photoUrls;

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        int position = intent.getIntExtra(
                "intent_key_live_photo_list_position", 0);

        // If the extra is missing, the pager opens at the first page.
        currentPosition = position;

        // WorkOrderDetailActivity 中的图片
        photoUrls = WorkOrderDetailActivity.livePhotoList;

        photoViews = new ArrayList<>();
        // The adapter holds photoViews itself; loadPhotos fills that list later and then notifies
        // the adapter.
        pagerAdapter = new ViewPagerAdapter(photoViews);
    }

    /**
     * initData 之后调用
     */
    private void initViewPager() {
        // The title is set before any photo loads, for example "3/5" for position 2 of 5, or "1/0"
        // when there are no photos.
        updateTitle();

        rlToolBarMenuClickArea.setVisibility(View.GONE);

        vpLivePhoto.setAdapter(pagerAdapter);

        // 滑动ViewPager时调用，更新标题
        vpLivePhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTitle();
            }
        });
    }

    /**
     * 数据加载过来之后，再填充ViewPager
     */
    private void loadPhotos() {
        if (photoUrls == null || photoUrls.size() == 0) {
            return;
        }

        for (String photoUrl : photoUrls) {
            ImageView imageView = new ImageView(context);

            // An empty URL shows the default drawable; otherwise that drawable is a placeholder
            // until the URL loads.
            if (TextUtils.isEmpty(photoUrl)) {
                Picasso.with(context).load(R.drawable.work_order_photo_default).into(imageView);
            } else {
                Picasso.with(context).load(photoUrl).
                        placeholder(R.drawable.work_order_photo_default).into(imageView);
            }

            photoViews.add(imageView);
        }

        // The adapter is notified before setCurrentItem so the pager has pages to move to.
        pagerAdapter.notifyDataSetChanged();

        // 显示position的图片
        vpLivePhoto.setCurrentItem(currentPosition);
    }

    private void updateTitle() {
        int count = 0;
        if (photoUrls != null && photoUrls.size() > 0) {
            count = photoUrls.size();
        }
        String pageNumber = (currentPosition + 1) + "/" + count;
        tvCustomToolBarTitle.setText(pageNumber);
    }

    @OnClick({
            R.id.rlToolBarBackClickArea
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlToolBarBackClickArea:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_photo_detail);
        ButterKnife.bind(this);

        // Order matters: initData sets the list and adapter, initViewPager attaches them, and
        // loadPhotos fills the pages.
        initData();
        initViewPager();

        loadPhotos();
    }
}
