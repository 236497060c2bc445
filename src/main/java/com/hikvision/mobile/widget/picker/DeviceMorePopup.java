/*
 * Shows a centered grid popup of device actions and dims the host Activity while it is open. The
 * constructor only records the list type and device count, and setCameraInfo must run before show,
 * because show creates the DeviceMoreAdapter from those three values. The adapter's dismiss
 * callback closes the popup, and the popup's dismiss listener fades the window back to full
 * brightness. setBackgroundDim casts the context to Activity, so the context must be an Activity.
 */
package com.hikvision.mobile.widget.picker;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.adapter.DeviceMoreAdapter;
import com.hikvision.mobile.widget.recyclerview.AutoHeightGridLayoutManager;
import com.hikvision.mobile.widget.recyclerview.GridDividerDecoration;

public class DeviceMorePopup {
    private DeviceMoreAdapter adapter;
    private Context context;
    private RecyclerView recyclerView;
    public  PopupWindow popupWindow;

    private int listType = 0;
    private DX_CameraInfo cameraInfo;                // 摄像机信息
    private int deviceCount = 0;

    /**
     * type and count are only stored here and are handed unchanged to the adapter when show runs.
     */
    public DeviceMorePopup(Context context, int type, int count) {
        this.context = context;
        this.listType = type;
        this.deviceCount = count;
    }

    /**
     * The dim is applied even when the popup is already showing and was not shown again.
     */
    private void showPopup(View itemView) {
        if(popupWindow != null && !popupWindow.isShowing()) {
            Log.e("TAG", "mPopWindow is not null");
            popupWindow.showAtLocation(itemView, Gravity.CENTER, 0, 0);
        }

        setBackgroundDim(true);
    }

    private void dismissPopup() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each call inflates a new layout and replaces popupWindow, so the earlier window is no longer
     * reachable through this field.
     */
    public void show() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.device_list_more, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recDeviceMore);
        // Three columns per row.
        AutoHeightGridLayoutManager gridLayoutManager = new AutoHeightGridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new DeviceMoreAdapter(context, listType, deviceCount, cameraInfo);
        recyclerView.setAdapter(adapter);
        adapter.setDismissListener(new DeviceMoreAdapter.DismissListener() {
            @Override
            public void onActionDone() {
                // Dismissing also fires the OnDismissListener set below, which removes the dim.
                dismissPopup();
            }
        });

        GridDividerDecoration dividerDecoration = new GridDividerDecoration(context, R.drawable.shape_device_more_grid_divider);
        dividerDecoration.setSpacing(2);
        recyclerView.addItemDecoration(dividerDecoration);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets outside touches and the back key close the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the popup ends here, so the dim is always reversed on
                // dismiss.
                setBackgroundDim(false);
            }
        });

        showPopup(contentView);
    }

    public void setCameraInfo(DX_CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /**
     * Below Honeycomb the alpha jumps straight to 0.5 or 1.0. From Honeycomb on, the window gets
     * FLAG_DIM_BEHIND and its alpha is animated over 400 ms. For turnDim true the alpha runs from
     * 1.0 to 0.5, and for false from 0.5 back to 1.0.
     */
    public void setBackgroundDim(boolean turnDim) {
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            if (turnDim) {
                lp.alpha = 0.5f;
            } else {
                lp.alpha = 1.0f;
            }
            window.setAttributes(lp);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator valueAnimator;
            if (turnDim) {
                valueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }

            valueAnimator.setDuration(400L);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each animation frame writes the current alpha back to the window, since
                    // changing lp alone has no effect.
                    lp.alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    window.setAttributes(lp);
                }
            });

            valueAnimator.start();
        }
    }
}
