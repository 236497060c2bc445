/*
 * Connects an AlbumModel to an ImagesManagerView by forwarding each model callback to a view
 * method; the model is created with the presenter and kept for its lifetime.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.mobile.bean.ImagesManagerListItem;
import com.hikvision.mobile.album.AlbumModel;
import com.hikvision.mobile.presenter.AlbumPresenter;
import com.hikvision.mobile.view.ImagesManagerView;
import com.hikvision.mobile.view.impl.AlbumActivity;

/** 相册列表界面Presenter */
public class AlbumPresenterImpl implements AlbumPresenter {

    private AlbumModel model = new AlbumModel();
    private ImagesManagerView view = null;

    /**
     * The activity passed in is the view that receives every callback.
     */
    public AlbumPresenterImpl(AlbumActivity view) {
        this.view = view;
    }

    /** 加载列表 */
    @Override
    public void loadImages() {
        // The view is told loading finished before loading begins; the model's own finish is then
        // forwarded as onEmpty, and each loaded item is forwarded as onItemSelected.
        view.onLoadFinished();
        model.loadLocalPhotos(new AlbumModel.LoadListener() {
            @Override
            public void onLoadFinished() {
                view.onEmpty();
            }

            @Override
            public void onItemLoaded(ImagesManagerListItem listItem) {
                view.onItemSelected(listItem);
            }
        });
    }

    /** 加载视频列表 */
    @Override
    public void loadVideos() {
        view.onRefresh();
        // The view is refreshed first, then clearListItem runs from the model's abortable load callback.
        model.abortLoad(new AlbumModel.Abortable() {
            @Override
            public void load() {
                view.clearListItem();
            }
        });
    }

    /** 加载相册路径 */
    @Override
    public String getDirectory() {
        // The directory comes straight from the model's picture path.
        return model.getPicturePath();
    }

}
