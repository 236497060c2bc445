/*
 * Shows the photos from WorkOrderFinishActivity's shared photoBitmaps list in a swipeable pager,
 * with a title of the form position/count and a toolbar delete action. onCreate binds the views,
 * then initData reads the start index from the intent and builds an empty page list and adapter.
 * initViews hooks up the pager, the title updates and the delete dialog, and populatePages adds
 * one ImageView per bitmap. Deleting removes the current entry from both the bitmap list and
 * WorkOrderFinishActivity.photoPaths at the same index, so those two static lists must stay
 * aligned.
 */
package com.hikvision.mobile.view.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderPhotoDetailActivity extends BaseActivity {

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.vpLivePhoto)
    ViewPager vpLivePhoto;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;

    /**
     * Refers to the same list object as WorkOrderFinishActivity.photoBitmaps, not a copy, so
     * removals made here are visible there.
     */
    private List<Bitmap> bitmaps;
    /**
     * Holds one ImageView per bitmap in the same order, so index i of pageViews shows
     * bitmaps.get(i).
     */
    private List<View> pageViews;
    private ViewPagerAdapter pagerAdapter;
    private CustomPromptDialog deleteDialog;
    /**
     * Index of the shown page, shared by the title, deletePhoto and the page-change listener.
     */
    private int currentPosition = 0;

    private void initData() {
        // Defaults to 0 when the extra is absent.
        currentPosition = getIntent().getIntExtra("intent_key_live_photo_list_position", 0);
        bitmaps = WorkOrderFinishActivity.photoBitmaps;
        pageViews = new ArrayList<>();
        // The adapter wraps pageViews, so later adds and removes on that list take effect after
        // notifyDataSetChanged.
        pagerAdapter = new ViewPagerAdapter(pageViews);
    }

    private void initViews() {
        // Runs before populatePages, so with a start index of 2 and five bitmaps the title already
        // reads 3/5.
        updateTitle();
        ivCustomToolBarMenu.setImageResource(R.drawable.work_order_photo_delete);
        ivCustomToolBarMenu.setVisibility(View.VISIBLE);
        rlToolBarMenuClickArea.setVisibility(View.VISIBLE);
        vpLivePhoto.setAdapter(pagerAdapter);
        vpLivePhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("PhotoDetailActivity", "onPageSelected:" + position);
                // Keeps currentPosition in step with swipes so the title and the delete target
                // follow the visible page.
                currentPosition = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only confirming the prompt deletes; cancelling does nothing.
        deleteDialog = new CustomPromptDialog(context, new DialogCallback() {
            @Override
            public void onConfirm() {
                deletePhoto();
            }

            @Override
            public void onCancel() {
            }
        });
        deleteDialog.setPromptText(R.string.dialog_msg_work_order_delete_photo);
    }

    private void populatePages() {
        // With no bitmaps the pager stays empty and the title reads 1/0.
        if (bitmaps == null || bitmaps.size() == 0) {
            return;
        }
        for (Bitmap bitmap : bitmaps) {
            //处理bitmap为null的情况
            ImageView imageView = new ImageView(context);
            if (bitmap == null) {
                imageView.setImageResource(R.drawable.work_order_photo_default);
            } else {
                imageView.setImageBitmap(bitmap);
            }
            pageViews.add(imageView);
        }
        pagerAdapter.notifyDataSetChanged();
        // Applied after notifyDataSetChanged so the pager already has the pages to jump to the
        // start index.
        vpLivePhoto.setCurrentItem(currentPosition);
    }

    private void updateTitle() {
        int count = 0;
        if (bitmaps != null && bitmaps.size() > 0) {
            count = bitmaps.size();
        }
        // Example: currentPosition 0 with four photos gives 1/4.
        String title = (currentPosition + 1) + "/" + count;
        tvCustomToolBarTitle.setText(title);
    }

    private void deletePhoto() {
        // The bounds check skips deletion when there is no entry at the current index.
        if (bitmaps != null && currentPosition < bitmaps.size()) {
            //删除数据
            Bitmap bitmap = bitmaps.remove(currentPosition);
            // The same index is removed from the paths list so paths and bitmaps stay paired.
            WorkOrderFinishActivity.photoPaths.remove(currentPosition);
            // The drawable is cleared before recycle so the page never draws a recycled bitmap;
            // null entries shown with the placeholder have nothing to recycle.
            if (bitmap != null) {
                ((ImageView) pageViews.get(currentPosition)).setImageDrawable(null);
                bitmap.recycle();
            }
            // Closes the screen once the last photo has been removed.
            if (bitmaps.size() == 0) {
                finish();
            }
            // The index is saved before moving the pager, because setCurrentItem fires
            // onPageSelected, which overwrites currentPosition.
            int deletePosition = currentPosition;
            // Moves to a neighbour before the page is removed: the first page steps forward, any
            // other page steps back.
            if (currentPosition == 0) {
                vpLivePhoto.setCurrentItem(currentPosition + 1);
            } else {
                vpLivePhoto.setCurrentItem(currentPosition - 1);
            }
            pageViews.remove(deletePosition);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rlToolBarBackClickArea, R.id.rlToolBarMenuClickArea})
    public void onClick(View v) {
        // The annotation binds only the back and menu areas to this handler.
        switch (v.getId()) {
            case R.id.rlToolBarBackClickArea:
                finish();
                break;
            case R.id.rlToolBarMenuClickArea:
                deleteDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_photo_detail);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);

        // initData must precede initViews because setAdapter and updateTitle use the adapter and
        // bitmaps it sets; populatePages comes last so the pager already has its adapter.
        initData();
        initViews();
        populatePages();
    }
}
