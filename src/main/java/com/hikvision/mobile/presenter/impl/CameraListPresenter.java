/*
 * Loads and caches the camera list for a SwitchView in pages. setPageIndex stores a query mode in
 * the shared CameraInfoList: initialPage 1 means all cameras, and initialPage 2 means one group,
 * whose id is kept in currentPage. setLoading then calls the matching loader. Both loaders ask
 * DXOpenSDK for the cameras after the id of the last cached camera, or for the first page when
 * refreshing or when nothing is cached, and write the answer into the same model. The view gets
 * setChecked on success and setEnabled on error or failure, each with the refresh flag.
 */
package com.hikvision.mobile.presenter.impl;

import android.util.Log;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.album.CameraInfoList;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.view.SwitchView;

import java.util.List;

/**
 * 获取设备摄像头数据
 */
public class CameraListPresenter implements com.hikvision.mobile.presenter.CameraListPresenter {

	private SwitchView view;

    /**
     * Holds the query mode written by setPageIndex and read by setLoading, along with the cached
     * cameras and the hasMore flag.
     */
    CameraInfoList cameraListModel = CameraInfoList.getInstance();

    public CameraListPresenter(SwitchView view) {
        this.view = view;
    }

    @Override
    public void loadCameras() {
        view.turnOn();
    }

    /**
     * 设置查询方式：-1 查询全部，否则按该分组查询
     */
    @Override
    public void setPageIndex(int index) {

        String page = null;

        // Example: index 3 stores initialPage 2 and currentPage 3, and index -1 stores initialPage
        // 1 and currentPage -1.
        if (index != -1) {
            page = String.valueOf(index);
            cameraListModel.initialPage = 2;
        } else {
            cameraListModel.initialPage = 1;
        }

        if(page == null)
            cameraListModel.currentPage = -1;
        else
            cameraListModel.currentPage = Integer.parseInt(page);

        view.onToggle();

    }

    /**
     * 切换选择的摄像头
     */
    @Override
    public void selectCamera(DX_CameraInfo info) {
        cameraListModel.replaceCamera(info);
    }

    /**
     * 获取摄像头信息
     */
    @Override
    public void setLoading(boolean headerOrFooter) {
    	
    	// Any initialPage other than 1 or 2 loads nothing, so a mode must have been stored before
    	// this is called.
    	if(cameraListModel.initialPage == 1) {
    		loadCameraList(headerOrFooter);
    	} else if(cameraListModel.initialPage == 2) {
    		loadCamerasByGroup(headerOrFooter, cameraListModel.currentPage);
    	}
    }

    /**
     * 
     * 按组分页显示摄像头
     * */
    public void loadCamerasByGroup(final boolean headerOrFooter, int currentPage) {
    	Integer currId = null;
    	
    	final Integer page;
    	// A value of -1 means no group, and the request is then sent with a null group.
    	if(currentPage == -1) {
    		page = null;   //Integer是类，而int是原生数据类型，-1将被转为new Integer(-1)的
    	} else {
    		page = new Integer(currentPage);
    	}
    	
    	// A refresh or an empty cache leaves currId null, so the query starts from the first page.
    	// Otherwise it continues after the last cached camera id.
    	if(headerOrFooter || cameraListModel.getCameraCount() == 0) {
    	} else {
    		currId = new Integer(cameraListModel.getLastCameraId());
    	}
    	
    	// The page size is fixed at 20 here, while loadCameraList uses the model's pageSize.
    	DXOpenSDK.getInstance().getCameraListByGroup(currId, 20, page, new DxCallBackAdapter() {
			
			@Override
			public void onFailed() {
				view.setEnabled(headerOrFooter);
			}
			
			@Override
			public void handleSuccess(int retCode, Object response) {
				DX_CameraListRspModel model = (DX_CameraListRspModel)response;
				
				List<DX_CameraInfo> list = model.cameraList;
				// On refresh the cached list is cleared once the answer is in, so the result
				// replaces it rather than adding to it.
				if(headerOrFooter == true) {   //刷新的时候清理之前的数据
					cameraListModel.clear();
				}
				if(list != null && list.size() > 0) {
					cameraListModel.addCameras(list);
				} 
				
				if(list != null) {
					// hasMore is worked out from the size of the returned page, and a null list
					// leaves it unchanged.
					cameraListModel.updateHasMore(list.size());
				}
				view.setChecked(headerOrFooter);
			}
			
			@Override
			public void handleError(int errorCode, String errorMsg) {
				view.setEnabled(headerOrFooter);
			}
		});
    }

    @Override
    public void refresh() {
        view.turnOff();
    }

    @Override
    public void unselectCamera(DX_CameraInfo info) {
        cameraListModel.removeCamera(info);
    }

    /**
     * 显示所有摄像头
     * @param headerOrFooter
     */
    public void loadCameraList(final boolean headerOrFooter){
		Integer currId = null;
		
		if(cameraListModel.getCameraCount() == 0) {
		} else {
			currId = new Integer(cameraListModel.getLastCameraId());
		}
		// A refresh overrides the cursor set above, so the first page is fetched even when cameras
		// are cached.
		if(headerOrFooter == true) {
    		currId = null;  //查询第一页
    	}
		Log.e("TAG", "headerOrFooter:"+headerOrFooter+"  currId:"+currId);
		DXOpenSDK.getInstance().getCameraList(currId, null, cameraListModel.pageSize, null, new DxCallBackAdapter() {
			
			@Override
			public void onFailed() {
				view.setEnabled(headerOrFooter);
			}
			
			@Override
			public void handleSuccess(int retCode, Object response) {
				DX_CameraListRspModel model = (DX_CameraListRspModel)response;
				
				List<DX_CameraInfo> list = model.cameraList;
				if(headerOrFooter == true) {   //刷新的时候清理之前的数据
					cameraListModel.clear();
				}
				if(list != null && list.size() > 0) {
					cameraListModel.addCameras(list);
				}
				
				if(list != null) {
					cameraListModel.updateHasMore(list.size());
				} 
				
				view.setChecked(headerOrFooter);
				
			}
			
			@Override
			public void handleError(int errorCode, String errorMsg) {
				view.setEnabled(headerOrFooter);
			}
		});
	}

    @Override
    public List<DX_CameraInfo> getCameraList() {
        return cameraListModel.getCameraInfos();
    }

    /**
     *  有无更多的摄像头
     */
    @Override
    public boolean hasCameras(){
        return cameraListModel.hasMore;
    }
   
}
