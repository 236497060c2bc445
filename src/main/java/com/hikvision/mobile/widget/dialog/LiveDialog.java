/*
 * A dialog that lists cameras in a pull-to-refresh list and, when one is tapped, opens
 * ShareLiveActivity for it and closes. onCreate binds the views and calls setRefreshing, and each
 * refresh callback calls loadCameras, which asks DXOpenSDK for 20 cameras at a time. A pull down
 * reloads from the start and replaces the list; a pull up asks for the page after the last loaded
 * camera's id and appends it. Cameras for which isShareToMe is true are filtered out. cameraList
 * is shared by the adapter and the item click handler, which looks cameras up by position.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.adapter.LiveCameraChoiceAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.impl.ShareLiveActivity;
import com.hikvision.mobile.widget.pulltorefresh.FooterLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.HeaderLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.LoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshTypes;

import java.util.ArrayList;
import java.util.List;

public class LiveDialog extends Dialog {
    Context context;
    PullToRefreshPinnedSectionListView listView;
    LiveCameraChoiceAdapter adapter;
    /**
     * Null until the first load; created either in loadCameras or in its success callback.
     */
    List<DX_CameraInfo> cameraList;
    /**
     * When true, the next loadCameras clears it and treats the list as empty, so a pull up then
     * requests from the start rather than after the last camera.
     */
    boolean skipNextLoad;
    LinearLayout closeLayout;

    public LiveDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        closeLayout = (LinearLayout) findViewById(R.id.llClose);
        listView = (PullToRefreshPinnedSectionListView) findViewById(R.id.ptrlvCameraChoice);
        // cameraList may still be null here; the adapter receives the loaded list through
        // setCameraList after each successful load.
        adapter = new LiveCameraChoiceAdapter(context, cameraList);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Pull down shows a HeaderLoadingLayout; the footer is always built in the EMPTY_NO_MORE
        // state.
        listView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean headerLayout, PullToRefreshBase.PullDirection direction) {
                if (headerLayout) {
                    return new HeaderLoadingLayout(context);
                } else {
                    return new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
                }
            }
        });
        // BOTH enables pulling down and up; the headerRefresh flag tells loadCameras which one
        // fired.
        listView.setMode(PullToRefreshTypes.RefreshMode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshTypes.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean headerRefresh) {
                loadCameras(headerRefresh);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes cameraList, the same list handed to the
                // adapter.
                DX_CameraInfo info = cameraList.get(position);
                Intent intent = new Intent(context, ShareLiveActivity.class);
                // The camera id, picture URL and encryption flag go to the share screen under
                // these literal keys.
                intent.putExtra("CAMERA_ID", info.cameraId);
                intent.putExtra("CAMERA_PIC_URL" ,info.picUrl);
                intent.putExtra("CAMERA_ENCRYPT",info.isEncrypt);
                context.startActivity(intent);
                dismiss();
            }
        });
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
    }

    /**
     * cameraSize counts the cameras already loaded and stays 0 when skipNextLoad was set or the
     * list is new. A pull up with cameraSize above 0 sends the last camera's id as the cursor; a
     * pull down, or an empty list, sends null so loading starts from the beginning. Example: 20
     * cameras loaded with the last id 57, then a pull up calls getCameraList(57, null, 20,
     * "CAMERA", ...).
     */
    private void loadCameras(final boolean headerRefresh) {
        int cameraSize = 0;
        if (skipNextLoad) {
            skipNextLoad = false;
        } else if (cameraList == null) {
            cameraList = new ArrayList<>();
        } else {
            cameraSize = cameraList.size();
        }
        Integer addNext = null;
        // A pull down ignores the cursor, so it always fetches the first page.
        if (!headerRefresh) {
            if (cameraSize > 0) {
                DX_CameraInfo info = cameraList.get(cameraSize - 1);
                addNext = info.cameraId;
            }
        }
        DXOpenSDK.getInstance().getCameraList(addNext, null, 20, "CAMERA", new DxCallBackAdapter() {
            @Override
            public void handleSuccess(int rspCode, Object data) {
                DX_CameraListRspModel response = (DX_CameraListRspModel) data;
                List<DX_CameraInfo> cameras = response.cameraList;
                // A pull down replaces the contents. The list can still be null here if
                // skipNextLoad was set before any list existed, so this branch creates it.
                if (headerRefresh) {
                    if (cameraList == null) {
                        cameraList = new ArrayList<>();
                    } else {
                        cameraList.clear();
                    }
                    for (DX_CameraInfo camera : cameras) {
                        // Cameras shared to the user are dropped, so a page of 20 can add fewer
                        // than 20 rows.
                        if (!camera.isShareToMe()) {
                            cameraList.add(camera);
                        }
                    }
                } else {
                    // A pull up appends after the existing cameras, using the same filter.
                    for (DX_CameraInfo camera : cameras) {
                        if (!camera.isShareToMe()) {
                            cameraList.add(camera);
                        }
                    }
                }
                adapter.setCameraList(cameraList);
                // onRefreshComplete is called on success, error and failure alike, so the loading
                // indicator always stops.
                listView.onRefreshComplete();
            }

            @Override
            public void handleError(int rspCode, String errorMsg) {
                // The toast shows the error message returned by the request.
                ToastUtil.showToast(context, "获取直播设备列表失败: " + errorMsg);
                listView.onRefreshComplete();
            }

            @Override
            public void onFailed() {
                listView.onRefreshComplete();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_camera_choice);
        initViews();
        // The first load starts only after initViews has bound the list and its listeners.
        listView.setRefreshing();
    }


}
