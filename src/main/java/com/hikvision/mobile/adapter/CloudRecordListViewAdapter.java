/*
 * Drives a pinned-header list of hours, one row per CloudRecordFilesInOneHour. Each row shows its
 * hour as "HH:00" and hosts a CloudRecordGridAdapter for that hour's recording files. Every row is
 * its own section, so section and position are the same number and the section titles are the
 * formatted hours. setHourRecords stores the list and rebuilds the titles through getSections; it
 * must run with a non-null list before the list is drawn or scrolled, because getSections and
 * onScroll read the list's size directly. configurePinnedHeader fills a header view with the title
 * of the section at a position.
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
import com.hikvision.mobile.bean.CloudRecordFilesInOneHour;
import com.hikvision.mobile.widget.NoScrollGridView;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.widget.PinnedHeaderListView;

import java.util.List;

/**
 * 云录像回放的二级列表中的一级小时列表
 */
public class CloudRecordListViewAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

	private Context context;
    private RecordSelectListener listener;
	
	private List<CloudRecordFilesInOneHour> hourRecords;// 数据源
    /**
     * One title per hour row, rebuilt by getSections; null until setHourRecords runs.
     */
    private String[] sectionTitles = null;

	/**
	 * 选中某个录像文件时回调
	 */
	public interface RecordSelectListener {
        public void onRecordSelected(EZCloudRecordFile record);
    }
	
	public CloudRecordListViewAdapter(Context context,
                                      RecordSelectListener listener) {
		this.context = context;
        this.listener = listener;
	}

    /**
     * 格式化小时，如 9 为 09:00
     */
    private String formatHour(int h) {

        // Pads single digits: 9 gives "09:00", 14 gives "14:00".
        if (h < 10) {
            return "0"+ h +":00";
        } else {
            return h +":00";
        }
    }

	public void setHourRecords(List<CloudRecordFilesInOneHour> hourRecords) {

        this.hourRecords = hourRecords;

        // Called for its side effect of rebuilding sectionTitles; a null list throws here, since
        // getSections reads its size.
        getSections();
	}

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // Because sections equal positions, secNum is the position itself.
        int secNum = getSectionForPosition(position);

        // A negative position hides both header views; a section at or past the title count leaves
        // the header as it was.
        if (secNum < 0) {
            header.findViewById(R.id.header_text).setVisibility(View.GONE);
            header.findViewById(R.id.timeline_image).setVisibility(View.GONE);
            return;
        }
        if (secNum < sectionTitles.length) {
            String title = sectionTitles[secNum];
            final TextView headerTextView = (TextView) header.findViewById(R.id.header_text);
            headerTextView.setText(title);
            headerTextView.setVisibility(View.VISIBLE);

            ImageView timelineImageView = (ImageView)header.findViewById(R.id.timeline_image);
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

		return (position >= 0 && getCount() > position) ? (CloudRecordFilesInOneHour) hourRecords.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    // 0: 隐藏, 1: 显示, 2: 被下一个标题推上
    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 before any titles exist or for a negative position.
        if (sectionTitles == null || position < 0) {
            return 0;
        }

        // With the identity mapping, the next section starts at position + 1, which is never -1.
        // For position 3 the next section is 4, and 3 == 4 - 1, so the method returns 2; any
        // non-negative position with titles present gives 2.
        int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public int getPositionForSection(int section) {

        return section;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {

        int i = 0;
        int size = hourRecords.size();

        sectionTitles = new String[size];
        for (i = 0; i < size; i++) {

            int hour = hourRecords.get(i).getHour();

            sectionTitles[i] = formatHour(hour);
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

        CloudRecordFilesInOneHour detail = (CloudRecordFilesInOneHour) getItem(position);

        if (detail == null) return convertView;

        int hour = detail.getHour();

        // Same "HH:00" padding as formatHour: hour 7 shows "07:00".
        String time = (hour < 10) ? "0"+hour+":00" : hour+":00";

        holder.tvHourTime.setText(time);

        // A fresh grid adapter is built on every bind, so a recycled row shows the files of the
        // hour at this position, and the shared listener reaches each of its cells.
        CloudRecordGridAdapter detailAdapter = new CloudRecordGridAdapter(context,
                detail.mDetailRecords, listener);

        holder.grvHour.setAdapter(detailAdapter);

		return convertView;
	}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Only positions inside the hour list are forwarded, and only when the list is a
        // PinnedHeaderListView.
        if (firstVisibleItem >= 0 && firstVisibleItem < hourRecords.size()) {
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Holds the views of one hour row; Butter Knife fills the fields by id from the row's layout
     * when the holder is built.
     */
    static class ViewHolder {

        @BindView(R.id.rlLeftAxis) RelativeLayout rlLeftAxis;
        @BindView(R.id.tvHourTime) TextView tvHourTime;
        @BindView(R.id.ivLine) ImageView ivLine;
        @BindView(R.id.grvHour) NoScrollGridView grvHour;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
