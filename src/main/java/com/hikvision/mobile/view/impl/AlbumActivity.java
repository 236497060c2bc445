/*
 * Album screen that lists locally saved images in a pinned-header list. As an ImagesManagerView,
 * it receives callbacks from AlbumPresenterImpl, which it creates in its constructor. Those
 * callbacks clear or add adapter items and switch between the spinner, the list and the empty
 * panel. A receiver registered in onCreate tracks storage mount and unmount broadcasts in
 * sdcardUnusable and reloads content when that state flips. onResume reloads each time the screen
 * returns, loading images only while storage is usable.
 */
package com.hikvision.mobile.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.adapter.ImagesManagerAdapter;
import com.hikvision.mobile.bean.ImagesManagerListItem;
import com.hikvision.mobile.presenter.AlbumPresenter;
import com.hikvision.mobile.presenter.impl.AlbumPresenterImpl;
import com.hikvision.mobile.view.ImagesManagerView;
import com.videogo.widget.PinnedHeaderListView;

public class AlbumActivity extends AppCompatActivity implements ImagesManagerView {
    private final String tag = "AlbumActivity";
    @BindView(R.id.lvPhotoList)
    PinnedHeaderListView lvPhotoList;
    @BindView(R.id.pbWaiting)
    ProgressBar pbWaiting;
    @BindView(R.id.rlNoPhotos)
    RelativeLayout rlNoPhotos;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.tvCustomToolBarLeft)
    TextView tvCustomToolBarLeft;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.tvNoPhotos)
    TextView tvNoPhotos;
    @BindView(R.id.ivNoPhotos)
    ImageView ivNoPhotos;
    private ImagesManagerAdapter adapter = null;

    private AlbumPresenter presenter = null;

    /**
     * Starts false and changes only in onMediaStateChanged. onResume reads it to decide whether to
     * load images.
     */
    private boolean sdcardUnusable;
    private BroadcastReceiver mediaReceiver;

    /**
     * The presenter is built with this view before onCreate runs, so every lifecycle method can
     * use it.
     */
    public AlbumActivity() {
        presenter = new AlbumPresenterImpl(this);
    }

    private void showToastMessage(final int stringId) {
        Toast toast = Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Acts only when the state actually changes, so repeated broadcasts for the same state are
     * ignored. For example, with the field false, an unmount broadcast passes true: it calls
     * loadVideos, stores true, shows the unusable toast and shows the empty panel.
     */
    private void onMediaStateChanged(boolean sdcardUnusable) {
        Log.e(tag, "rebake:" + sdcardUnusable);
        if (sdcardUnusable != this.sdcardUnusable) {
            presenter.loadVideos();
            this.sdcardUnusable = sdcardUnusable;
            if (this.sdcardUnusable) {
                showToastMessage(R.string.images_playback_sdcard_unusable);
                showNoPhotos();
            } else {
                showPhotoList();
                presenter.loadImages();
            }
        }
    }

    private void onMediaBroadcast(Intent intent) {
        Log.e(tag, "onReceiveMediaBroadcast");
        String action = intent.getAction();
        // A mount maps to usable; unmount, remove, bad removal and eject map to unusable; all
        // other actions are ignored.
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            onMediaStateChanged(false);
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_REMOVED)
                || action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL) || action.equals(Intent.ACTION_MEDIA_EJECT)) {
            Log.d(tag, "onReceiveMediaBroadcast action:" + action);
            onMediaStateChanged(true);
        }
    }

    private void initToolBar() {
        ivCustomToolBarBack.setVisibility(View.VISIBLE);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        tvCustomToolBarTitle.setText(R.string.my_album);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The adapter gets the screen size in pixels and also acts as the list's scroll listener. The
     * pinned header is inflated against the list without attaching it, so the list's layout params
     * apply.
     */
    private void initListView() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        int mScreenHeight = metrics.heightPixels;
        adapter = new ImagesManagerAdapter(this, mScreenWidth, mScreenHeight);
        lvPhotoList.setAdapter(adapter);
        lvPhotoList.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.view_album_list_pinned_header,
                lvPhotoList, false));
        lvPhotoList.setOnScrollListener(adapter);
    }

    private void registerMediaReceiver() {
        // An empty presenter directory shows the empty panel at once, but the receiver is still
        // registered.
        if (TextUtils.isEmpty(presenter.getDirectory())) {
            showNoPhotos();
        }
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onMediaBroadcast(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry file: data URIs, and a filter without a data scheme would not
        // match them.
        intentFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, intentFilter);
    }

    /**
     * Every view is null-checked, so calling this before binding is harmless. The list becomes
     * INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private void showNoPhotos() {
        if (rlNoPhotos != null) {
            rlNoPhotos.setVisibility(View.VISIBLE);
        }
        if (lvPhotoList != null) {
            lvPhotoList.setVisibility(View.INVISIBLE);
        }
        if (pbWaiting != null) {
            pbWaiting.setVisibility(View.GONE);
        }
    }

    private void showPhotoList() {
        if (rlNoPhotos != null) {
            rlNoPhotos.setVisibility(View.INVISIBLE);
        }
        if (lvPhotoList != null) {
            lvPhotoList.setVisibility(View.VISIBLE);
        }
        if (pbWaiting != null) {
            pbWaiting.setVisibility(View.GONE);
        }
    }

    /**
     * Removes all items and redraws the list right away.
     */
    @Override
    public void clearListItem() {
        Log.e(tag, "clearListItem");
        adapter.clearItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Null items are skipped. If the spinner is still visible, the first call swaps it for the
     * list, and every call redraws.
     */
    @Override
    public void onItemSelected(ImagesManagerListItem item) {
        Log.e(tag, "updateListItem");
        if (item != null) {
            adapter.addItem(item);
        }
        if (pbWaiting != null) {
            if (pbWaiting.getVisibility() == View.VISIBLE) {
                showPhotoList();
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Hides only the spinner and leaves the list and empty panel as they are.
     */
    @Override
    public void onRefresh() {
        if (pbWaiting != null) {
            pbWaiting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmpty() {
        // The empty panel appears only when the adapter holds no items, so items already shown are
        // not hidden.
        if (adapter.getCount() == 0) {
            Log.d(tag, "showNoImagesView");
            showNoPhotos();
        }
    }

    /**
     * Makes the spinner visible; onItemSelected replaces it with the list when an item arrives.
     */
    @Override
    public void onLoadFinished() {
        if (pbWaiting != null) {
            pbWaiting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        initToolBar();
        initListView();
        // The receiver is registered last, after the adapter exists, because a broadcast can
        // trigger presenter loads that feed the adapter.
        registerMediaReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.loadVideos();
        // Unregisters the receiver that onCreate registered; the two calls pair once per activity
        // instance.
        unregisterReceiver(mediaReceiver);
    }

    @Override
    protected void onResume() {

        Log.e(tag, "onResume");
        super.onResume();

        // Runs every time the screen resumes, and skips images while storage is marked unusable.
        presenter.loadVideos();
        if (!sdcardUnusable) {
            presenter.loadImages();
        }
    }
}
