/*
 * Shows one hour's record files as grid tiles, each with a placeholder cover, a minute:second
 * label and a selection mark. The selected start time comes in from the owning hour list. Tapping
 * a cover stores that file's start time here, redraws the grid and then forwards the file to the
 * listener. Selection is matched by instant, so any file sharing the selected start time is
 * marked.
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
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 设备（SD卡）录像回放在某一小时中的详细文件网格
 */
public class DeviceRecordGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Borrows the hour list's callback type; null is allowed and only skips forwarding.
     */
    private DeviceRecordListViewAdapter.RecordSelectListener listener;

    //文件信息
    public List<EZDeviceRecordFile> recordFiles;

    /**
     * Start time of the file currently chosen for playback, or null.
     */
    private Calendar selectedStartTime;

    /**
     * Minutes and seconds only; the hour comes from the section header above the grid.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("mm:ss");

    public DeviceRecordGridAdapter(Context context, List<EZDeviceRecordFile> recordFiles,
                                   Calendar selectedStartTime,
                                   DeviceRecordListViewAdapter.RecordSelectListener listener) {
        this.context = context;
        this.recordFiles = recordFiles;
        this.selectedStartTime = selectedStartTime;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return recordFiles != null ? recordFiles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out of range, or with a null list, this returns null, which getView turns into an
        // untouched tile.
        return (position >= 0 && getCount() > position) ? recordFiles.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_record_detail, parent, false);
            holder = new ViewHolder(convertView);
            // One shared listener; the row's record travels in the cover's tag, set on each bind.
            holder.ivCover.setOnClickListener(coverClickListener);
            convertView.setTag(holder);
        }

        EZDeviceRecordFile recordFile = (EZDeviceRecordFile) getItem(position);
        if (recordFile == null) return convertView;

        // Files on the device's card have no cover picture.
        holder.ivCover.setImageResource(R.drawable.record_placeholder_pic);
        // The tag carries the file itself, so the shared listener needs no position lookup and
        // always acts on what this tile shows.
        holder.ivCover.setTag(recordFile);

        Calendar startTime = recordFile.getStartTime();
        // Example: a file starting at 14:05:30 shows "05:30"; a file with no start time shows an
        // empty label.
        holder.tvStartTime.setText(startTime != null ? timeFormat.format(startTime.getTime()) : "");

        // INVISIBLE rather than GONE keeps the mark's space in the layout, so tiles do not shift
        // when the selection moves.
        if (isSelected(recordFile)) {
            holder.vSelected.setVisibility(View.VISIBLE);
        } else {
            holder.vSelected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private boolean isSelected(EZDeviceRecordFile recordFile) {
        // Compared as epoch milliseconds rather than with Calendar.equals, so two Calendars for
        // the same instant match even if their time zone or other settings differ.
        return selectedStartTime != null && recordFile.getStartTime() != null
                && selectedStartTime.getTimeInMillis() == recordFile.getStartTime().getTimeInMillis();
    }

    private View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EZDeviceRecordFile recordFile = (EZDeviceRecordFile) v.getTag();
            if (recordFile == null) {
                return;
            }
            // Stored before the redraw so the mark moves to this tile even when the listener is
            // null.
            selectedStartTime = recordFile.getStartTime();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onRecordSelected(recordFile);
            }
        }
    };

    static class ViewHolder {

        @BindView(R.id.vSelected) View vSelected;
        @BindView(R.id.ivCover) ImageView ivCover;
        @BindView(R.id.tvStartTime) TextView tvStartTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
