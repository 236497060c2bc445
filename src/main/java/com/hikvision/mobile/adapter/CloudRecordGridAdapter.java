/*
 * Lists the cloud recordings of one hour as a grid of cover images, each labelled with its start
 * time as minutes and seconds. Tapping a cover stores that file's start time in the
 * SelectedRecordInfo singleton and passes the file to the RecordSelectListener given at
 * construction. On each bind, the same singleton decides whether a cell's selection marker is
 * shown, so the marker follows whichever start time was stored last.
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
import com.hikvision.mobile.album.SelectedRecordInfo;
import com.squareup.picasso.Picasso;
import com.videogo.openapi.bean.EZCloudRecordFile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 云录像回放在24小时中的详细文件列表
 */
public class CloudRecordGridAdapter extends BaseAdapter {

	private Context context;
    private CloudRecordListViewAdapter.RecordSelectListener listener;

	//文件信息
	public List<EZCloudRecordFile> recordFiles;
	
	/**
	 * Only minutes and seconds are printed, while the enclosing hour row shows the hour; a start
	 * time of 09:05:30 shows as "05:30".
	 */
	private static final DateFormat timeFormat = new SimpleDateFormat("mm:ss");

	public CloudRecordGridAdapter(Context context,
			List<EZCloudRecordFile> recordFiles, CloudRecordListViewAdapter.RecordSelectListener listener) {
		this.context = context;
		this.recordFiles = recordFiles;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return recordFiles != null ? recordFiles.size() : 0;
	}

	@Override
	public Object getItem(int position) {

        return (position >= 0 && getCount() > position) ? (EZCloudRecordFile) recordFiles.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled view is reused only if it carries a ViewHolder tag; otherwise a new cell is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_record_detail, parent, false);
            holder = new ViewHolder(convertView);
            // The click listener is attached once per inflated cell; it finds the clicked file
            // through the ivCover tag, which each bind below resets to the current file.
            holder.ivCover.setOnClickListener(coverClickListener);
            convertView.setTag(holder);
        }

        final EZCloudRecordFile cloudRecordFile = (EZCloudRecordFile) getItem(position);

        if (cloudRecordFile == null) return convertView;

        String coverUrl = cloudRecordFile.getCoverPic();

        // A null or empty cover URL falls back to loading the placeholder drawable itself.
        if (coverUrl != null && !coverUrl.isEmpty()) {

            Picasso.with(context).load(coverUrl)
                    .placeholder(R.drawable.record_placeholder_pic).fit().into(holder.ivCover);

        } else {

            Picasso.with(context).load(R.drawable.record_placeholder_pic).fit().into(holder.ivCover);
        }
        holder.tvStartTime.setText(timeFormat.format(cloudRecordFile.getStartTime().getTime()));

        holder.ivCover.setTag(cloudRecordFile);

        // Compared on each bind, so the marker is visible only in the cell whose start time
        // matches the one stored in the singleton.
        if (SelectedRecordInfo.getInstance().isCloudTime(cloudRecordFile.getStartTime())) {

            holder.vSelected.setVisibility(View.VISIBLE);

        } else {

            holder.vSelected.setVisibility(View.INVISIBLE);
        }

		return convertView;
	}

    private View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag holds the file bound last, so a recycled cell reports its current file, not
            // the one it was created for.
            EZCloudRecordFile recordFile = (EZCloudRecordFile) v.getTag();

            SelectedRecordInfo.getInstance().setCloudRecordInfo(recordFile.getStartTime());
            listener.onRecordSelected(recordFile);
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
