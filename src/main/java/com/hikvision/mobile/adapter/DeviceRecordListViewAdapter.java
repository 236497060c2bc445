/*
 * Lists one row per hour of device records. Each row holds a time label and a grid of that hour's
 * files. A pinned header shows the hour of the first visible row. Hour rows and sections map one
 * to one, so section, position and header state all come straight from the row index. The chosen
 * file's start time is handed down into every rebuilt grid. A tap comes back up through
 * gridListener, which records it, redraws and forwards the file to the caller. setHourRecords
 * loads the data and also rebuilds the section titles the header reads.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.bean.DeviceRecordFilesInOneHour;
import com.hikvision.mobile.widget.NoScrollGridView;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.widget.PinnedHeaderListView;

import java.util.Calendar;
import java.util.List;

/**
 * 设备（SD卡）录像回放的二级列表中的一级小时列表。The file chosen last is remembered here and
 * highlighted in its hour's grid.
 */
public class DeviceRecordListViewAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

    private Context context;
    private RecordSelectListener listener;

    /**
     * Null until setHourRecords is called; every method treats null as zero hours.
     */
    private List<DeviceRecordFilesInOneHour> hourRecords;// 数据源
    /**
     * One title per hour row, rebuilt whenever the records are replaced.
     */
    private String[] sectionTitles = new String[0];

    /**
     * Start time of the file chosen for playback, or null.
     */
    private Calendar selectedStartTime = null;

    /**
     * 选中某个录像文件时回调
     */
    public interface RecordSelectListener {
        /**
         * Called with the file whose cover was tapped, after the adapter has already stored its
         * start time and asked for a redraw.
         */
        public void onRecordSelected(EZDeviceRecordFile record);
    }

    /**
     * Remembers the choice, so rebuilt grids highlight it, then tells the caller.
     */
    private RecordSelectListener gridListener = new RecordSelectListener() {
        @Override
        public void onRecordSelected(EZDeviceRecordFile record) {
            // Stored before notifyDataSetChanged so every grid built during the redraw receives
            // this start time and highlights the file.
            selectedStartTime = record.getStartTime();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onRecordSelected(record);
            }
        }
    };

    public DeviceRecordListViewAdapter(Context context, RecordSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 格式化小时，如 9 为 09:00
     */
    private String formatHour(int h) {
        // Example: 9 gives "09:00" and 14 gives "14:00"; only the leading zero is added, with no
        // range check.
        if (h < 10) {
            return "0" + h + ":00";
        } else {
            return h + ":00";
        }
    }

    /**
     * Replaces the hours shown (a new query) and clears the remembered choice.
     */
    public void setHourRecords(List<DeviceRecordFilesInOneHour> hourRecords) {
        this.hourRecords = hourRecords;
        // A new query starts with no file chosen, so no grid shows a mark until the next tap.
        this.selectedStartTime = null;
        // Called for its side effect of rebuilding sectionTitles, so the pinned header reads
        // titles for the new hours, not the old ones.
        getSections();
        notifyDataSetChanged();
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // Positions at or past the end give -1 here, which hides both header views.
        int secNum = getSectionForPosition(position);

        // Negative sections hide the pinned header.
        if (secNum < 0) {
            header.findViewById(R.id.header_text).setVisibility(View.GONE);
            header.findViewById(R.id.timeline_image).setVisibility(View.GONE);
            return;
        }
        // A section with no built title, for example after hourRecords changed without
        // setHourRecords, leaves the header as it was.
        if (secNum < sectionTitles.length) {
            final TextView headerTextView = (TextView) header.findViewById(R.id.header_text);
            headerTextView.setText(sectionTitles[secNum]);
            headerTextView.setVisibility(View.VISIBLE);

            ImageView timelineImageView = (ImageView) header.findViewById(R.id.timeline_image);
            timelineImageView.setVisibility(View.VISIBLE);

            headerTextView.invalidate();
            timelineImageView.invalidate();
            header.invalidate();
        }
    }

    @Override
    public int getCount() {
        return hourRecords != null ? hourRecords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (position >= 0 && getCount() > position) ? hourRecords.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 0: 隐藏, 1: 显示, 2: 被下一个标题推上
    @Override
    public int getPinnedHeaderState(int position) {
        // Out-of-range positions report state 0, which hides the header.
        if (position < 0 || position >= getCount()) {
            return 0;
        }
        // Each row is its own section, so the next section starts at position + 1.
        int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
        // Example with 3 hours: positions 0 and 1 find the next section at the very next row and
        // return 2; position 2 gets -1 for section 3 and returns 1.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Sections and positions map one to one, one row per hour; -1 past the last hour.
     */
    @Override
    public int getPositionForSection(int section) {
        return section < getCount() ? section : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position < getCount() ? position : -1;
    }

    @Override
    public Object[] getSections() {
        // Allocates a fresh array on every call and keeps it as well as returning it; with
        // hourRecords null the count is 0 and the loop never reads it.
        int size = getCount();
        sectionTitles = new String[size];
        for (int i = 0; i < size; i++) {
            sectionTitles[i] = formatHour(hourRecords.get(i).getHour());
        }
        return sectionTitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_record_hour, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        DeviceRecordFilesInOneHour detail = (DeviceRecordFilesInOneHour) getItem(position);
        if (detail == null) return convertView;

        // The hour label uses the same format as the section titles, e.g. "09:00".
        holder.tvHourTime.setText(formatHour(detail.getHour()));

        // A fresh grid adapter on every bind so the grid shows this hour's files and the choice.
        DeviceRecordGridAdapter detailAdapter = new DeviceRecordGridAdapter(context,
                detail.mDetailRecords, selectedStartTime, gridListener);
        // A new grid adapter on the recycled row replaces the previous hour's tiles, and
        // gridListener routes taps back to this adapter.
        holder.grvHour.setAdapter(detailAdapter);

        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Ignores first-row values outside the data, such as on an empty list, and lists that are
        // not a PinnedHeaderListView.
        if (firstVisibleItem >= 0 && firstVisibleItem < getCount()) {
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Header placement depends only on the first visible row, handled in onScroll.
    }

    static class ViewHolder {

        @BindView(R.id.rlLeftAxis) RelativeLayout rlLeftAxis;
        @BindView(R.id.tvHourTime) TextView tvHourTime;
        @BindView(R.id.ivLine) ImageView ivLine;
        /**
         * Filled by ButterKnife.bind from list_item_record_hour; of these fields, only tvHourTime
         * and grvHour are set during binding.
         */
        @BindView(R.id.grvHour) NoScrollGridView grvHour;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
