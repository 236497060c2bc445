/*
 * Supplies the rows of a detector list. Each row shows the detector's type name, an on or paused
 * defence status for the current mode, and an icon chosen by detector type. setDetectors stores
 * the data, and setDefenceMode chooses which per-mode enable flag getView reads and then redraws.
 * getView reuses inflated rows through a ViewHolder kept in the row's tag. The pinned-header
 * callbacks report state 0 and do nothing.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;
import com.videogo.widget.PinnedHeaderListView;

import java.util.List;

/**
 * 子监控点列表适配器
 */
public class DetectorListViewAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Held by reference. setDetectors swaps it without notifying, so the list redraws only on a
     * later notifyDataSetChanged, such as the one in setDefenceMode.
     */
    private List<DX_DetectorInfo> detectors;
    /**
     * Reassigned on each getView call to the row being bound, so it is meaningful only inside that
     * call.
     */
    private ViewHolder holder;
    private Context context;
    /**
     * Chooses the enable flag getView reads: 8 at home, 0 sleep, 16 outer, as the switch below
     * maps them. Starts at 8.
     */
    private int defenceMode = 8;

    public DetectorListViewAdapter(Context context) {
        this.context = context;
    }

    public void setDefenceMode(int defenceMode) {
        this.defenceMode = defenceMode;
        // Rebinds the visible rows so their status follows the new mode.
        notifyDataSetChanged();
    }

    public void setDetectors(List<DX_DetectorInfo> detectors) {
        this.detectors = detectors;
    }

    @Override
    public int getCount() {
        return detectors != null ? detectors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives null for a null list or any position outside 0..getCount()-1; with 3 detectors,
        // position 3 returns null.
        return detectors == null || position < 0 || getCount() <= position ? null :
                detectors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no row to recycle, and keeps the holder in the tag so
        // recycled rows skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_detector_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        DX_DetectorInfo item = (DX_DetectorInfo)getItem(position);
        // On a null item the recycled row keeps whatever it showed before.
        if (item != null) {
            holder.tvDetectorName.setText(item.detectorTypeName);
            int enable;
            // Any mode other than 8, 0 or 16 falls to default and shows the detector as on
            // defence. Example: mode 16 with outerEnable 0 gives pause_defence in assist_gray.
            switch (defenceMode) {
                case 8: // 在家模式
                    enable = item.atHomeEnable;
                    break;
                case 0: // 睡眠模式
                    enable = item.sleepEnable;
                    break;
                case 16: // 外出模式
                    enable = item.outerEnable;
                    break;
                default:
                    enable = 1;
                    break;
            }
            // Only the value 1 counts as enabled; 0 or any other value shows the paused state.
            if (enable == 1) {
                holder.tvStatus.setText(R.string.on_defence);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.tvStatus.setText(R.string.pause_defence);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.assist_gray));
            }

            // Types are compared case-insensitively in this order. A null or unmatched type gets
            // the alertor icon.
            if (DX_DetectorInfo.DETECTOR_TYPE_PIR.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_infrared);
            } else if (DX_DetectorInfo.DETECTOR_TYPE_MAGNETOMETER.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_wireless_door);
            } else if (DX_DetectorInfo.DETECTOR_TYPE_TELECONTROL.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_wireless_control);
            } else if (DX_DetectorInfo.DETECTOR_TYPE_CALLHELP.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_wireless_button);
            } else if (DX_DetectorInfo.DETECTOR_TYPE_FIRE.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_fire);
            } else if (DX_DetectorInfo.DETECTOR_TYPE_GAS.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_gas);
            } else if (DX_DetectorInfo.DETECTOR_TYPE_WATERLOGGING.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_waterlogging);
            } else if (DX_DetectorInfo.DETECTOR_TYPE_MOVE_MAGNETOMETER.equalsIgnoreCase(item.detectorType)) {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_move_magnetometer);
            } else {
                holder.ivDetectorCover.setImageResource(R.drawable.detector_alertor);
            }
        }
        return convertView;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Every position reports state 0, and configurePinnedHeader is empty, so the header
        // callbacks leave the rows unchanged.
        return 0;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    /**
     * ButterKnife fills these three views from the ids in list_item_detector_list when the row is
     * inflated.
     */
    static class ViewHolder {
        @BindView(R.id.ivDetectorCover)
        ImageView ivDetectorCover;
        @BindView(R.id.tvDetectorName)
        TextView tvDetectorName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
