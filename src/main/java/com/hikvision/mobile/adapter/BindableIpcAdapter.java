/*
 * Shows bindable cameras in a RecyclerView, each item one third of the screen width, with at most
 * one selected item tracked by position. A tap, while selection is enabled, records the item's x
 * position and adapter position, redraws every item so only that one shows the selected mark, and
 * tells the listener the change came from the user. getSelectedCamera clamps the stored position
 * to the current list and defaults to the first camera, and removeSelected deletes the camera at
 * that position. setCameras does not refresh the list, so callers must notify the adapter after
 * it.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.detector.DX_BindableCameraInfo;

import java.util.List;

public class BindableIpcAdapter extends RecyclerView.Adapter {

    /**
     * Items per screen width; bindCamera divides the display width by this.
     */
    private static int SPAN_COUNT = 3;

    private Context context;

    private List<DX_BindableCameraInfo> cameras; // 数据源

    private DisplayMetrics metrics = new DisplayMetrics(); // 屏幕宽高

    private float[] swipeBounds = new float[2];

    /**
     * Placeholder width until the first bindCamera replaces it with the screen width divided by
     * SPAN_COUNT.
     */
    private int itemWidth = 50; // 图片显示项宽度

    /**
     * X coordinate of the last tapped item view within its parent, as returned by View.getX.
     */
    private float swipeX = 0.0f; // 最近一次点击项的x坐标

    /**
     * -1 means nothing is selected; getSelectedCamera turns it into 0.
     */
    private int selectedPosition = -1; // 当前选中项坐标

    private DX_BindableCameraInfo selectedCamera = null; // 当前选中项IPC对象

    private BindableIpcSelectionListener selectionListener = null;

    private boolean selectable = true;

    public BindableIpcAdapter(Context context) {
        this.context = context;
        swipeBounds[0] = 0.0f;
        swipeBounds[1] = 1f;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (cameras != null) {
            size = cameras.size();
        }
        return size;
    }

    /**
     * The second argument is the view type and is ignored, because every item uses the same
     * layout.
     */
    public BindableIpcViewHolder createIpcViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_bindable_ipc, parent, false);
        return new BindableIpcViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCamera((BindableIpcViewHolder) viewHolder, i);
    }

    public void setSelectionListener(BindableIpcSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public static interface BindableIpcSelectionListener {
        /**
         * The argument is true when the change comes from a tap on an item.
         */
        public void onSelectionChanged(boolean isUserSelection);
    }

    public class BindableIpcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView coverView; // 用于显示摄像机封面

        public TextView nameView; // 摄像机名称

        public LinearLayout rootLayout;

        public FrameLayout itemFrame;

        public ImageView selectedMark; // 已选中标识

        public BindableIpcViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.ivIpcCover);
            nameView = (TextView) itemView.findViewById(R.id.tvIpcName);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);
            itemFrame = (FrameLayout) itemView.findViewById(R.id.flRootView);
            selectedMark = (ImageView) itemView.findViewById(R.id.ivSelected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.e("BindableIpcAdapter", ("viewholder x="+view.getX()+" y="+view.getY()));
            ImageView coverView_ = (ImageView)view.findViewById(R.id.ivIpcCover);
            TextView nameView_ = (TextView)view.findViewById(R.id.tvIpcName);
            Log.e("BindableIpcAdapter", ("ivIpcCover x="+coverView_.getX()+" y="+coverView_.getY()));
            Log.e("BindableIpcAdapter", ("tvIpcName x="+nameView_.getX()+" y="+nameView_.getY()));

            // With selection disabled a tap only logs and changes no state.
            if (selectable) {
                swipeX = view.getX();
                selectedPosition = getAdapterPosition();
                // The whole list is refreshed so the previously selected item also rebinds and
                // hides its mark.
                BindableIpcAdapter.this.notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(true);
                }
            }
        }

    }

    public void bindCamera(BindableIpcViewHolder viewHolder, int i) {
        String cameraName = cameras.get(i).cameraName;
        viewHolder.nameView.setText(cameraName);
        // When selection is disabled the mark's visibility is left untouched, so a recycled holder
        // keeps whatever it showed before.
        if (selectable) {
            if (i == selectedPosition) {
                viewHolder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedMark.setVisibility(View.INVISIBLE);
            }
        }
        ((FragmentActivity) this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        RecyclerView.LayoutParams rvPara = (RecyclerView.LayoutParams) viewHolder.itemFrame.getLayoutParams();
        // Example: a 1080 px wide display gives 360 px items, which also become itemWidth.
        rvPara.width = metrics.widthPixels / SPAN_COUNT;
        this.itemWidth = metrics.widthPixels / SPAN_COUNT;
        viewHolder.itemFrame.setLayoutParams(rvPara);
    }

    public void setCameras(List<DX_BindableCameraInfo> cameras) {
        this.cameras = cameras;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIpcViewHolder(parent, viewType);
    }

    public void disableSelection() {
        selectable = false;
    }

    public void enableSelection() {
        selectable = true;
    }

    /**
     * 移除当前选中项
     */
    public void removeSelected() {
        // selectedPosition is not changed, so it then points at the following camera, or one past
        // the end when the last was removed.
        if (cameras != null && cameras.size() > 0) {
            if (selectedPosition >= 0 && selectedPosition < cameras.size()) {
                cameras.remove(selectedPosition);
                notifyItemRemoved(selectedPosition);
            }
        }
    }

    /**
     * 获取最近一次选中的IPC对象
     */
    public DX_BindableCameraInfo getSelectedCamera() {

        if (cameras != null && cameras.size() > 0) {
            // Clamps a position left past the end by a removal. Example: 3 cameras and a position
            // of 3 becomes 2.
            if (selectedPosition >= cameras.size()) {
                selectedPosition = cameras.size() - 1;
            }
            if (selectedPosition == -1) { // 默认未选中，选中第一个
                selectedPosition = 0;
            }
            // The position may have changed above without a refresh, so the mark moves only when
            // the items are next rebound.
            selectedCamera = cameras.get(selectedPosition);
        } else {
            selectedCamera = null;
        }
        return selectedCamera;
    }

    public int getItemWidth() {
        return this.itemWidth;
    }

    public float getSwipeX() {
        return this.swipeX;
    }
}
