/*
 * Lists live-video classes, one row per DX_LiveClassInfo showing its class name, with a check icon
 * on the single row whose index equals selectedPosition. The list is held by reference from the
 * constructor. setSelectedPosition rebinds every row at once, while setSelectedPositionSilently
 * takes effect only when the rows are next bound.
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
import com.hikvision.dxopensdk.model.DX_LiveClassInfo;

import java.util.List;

public class VideoClassifyAdapter extends BaseAdapter{
	Context context = null;
	LayoutInflater inflater = null;
	List<DX_LiveClassInfo> classes = null;
	/**
	 * Starts at 0, so the first class is checked until another selection is set; a value outside
	 * the list checks no row.
	 */
	int selectedPosition = 0;
	
	public VideoClassifyAdapter(Context context,
			List<DX_LiveClassInfo> classes) {
		this.context = context;
		this.classes = classes;
		inflater = LayoutInflater.from(context);
	}

	public void setSelectedPosition(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}
	/**
	 * Set the selected position, but without updating layout
	 * @param position
	 */
	public void setSelectedPositionSilently(int position){
		selectedPosition = position;
	}
	@Override
	public int getCount() {
		return classes == null? 0 : classes.size();
	}

	@Override
	public Object getItem(int pos) {
		// Only a null list is handled here; any position goes straight to List.get.
		return classes == null? null : classes.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoClassifyAdapter.ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.list_item_video_classify,
					parent, false);
			holder = new VideoClassifyAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (VideoClassifyAdapter.ViewHolder) convertView.getTag();
		}
		DX_LiveClassInfo classInfo = (DX_LiveClassInfo)getItem(position);
		holder.tvVideoClass.setText(classInfo.className);
		// Visibility is set in both branches so that a recycled row that was checked does not keep
		// its icon.
		if(selectedPosition == position){
			holder.ivCheckStatus.setVisibility(View.VISIBLE);
		} else {
			holder.ivCheckStatus.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		/** Class name */
		@BindView(R.id.tvVideoClass) TextView tvVideoClass;
		/** Check status icon */
		@BindView(R.id.ivCheckStatus) ImageView ivCheckStatus;

		ViewHolder(View view) {
		ButterKnife.bind(this, view);
		}
	}

}
