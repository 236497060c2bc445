/*
 * Lists the cameras of a share being edited, one row per DX_CameraShareResultInfo with its name,
 * picture and permission text. Each row also has a remove icon that is shown only while mode is 1.
 * toggleMode switches between viewing and editing and refreshes all rows. Tapping a remove icon
 * finds the camera by the position stored in the icon's tag during getView, deletes it from the
 * list passed to setCameras and refreshes the rows.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraShareResultInfo;
import com.hikvision.mobile.util.PermissionTextUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShareSetDeviceAdapter extends BaseAdapter implements
		View.OnClickListener {
	/** Context */
	private Context context = null;
	/** Camera list */
	private List<DX_CameraShareResultInfo> cameras = null;
	/** 1 while the remove buttons are shown, 0 otherwise */
	private int mode = 0;

	public ShareSetDeviceAdapter(Context context) {
		this.context = context;
	}

	public void toggleMode() {
		if (mode == 0) {
			mode = 1;
		} else {
			mode = 0;
		}
		notifyDataSetChanged();
	}

	/**
	 * The list is kept by reference, so removals in onClick change the caller's list too; nothing
	 * is refreshed here.
	 */
	public void setCameras(List<DX_CameraShareResultInfo> cameras) {
		this.cameras = cameras;
	}

	@Override
	public int getCount() {
		return cameras != null ? cameras.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (cameras == null || position >= cameras.size()) {
			return null;
		}
		return cameras.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_share_device, null);
			holder = new ViewHolder(convertView);
			holder.ivRemove.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A position outside the list leaves the recycled row exactly as it was.
		if (cameras != null && position >= 0 && position < cameras.size()) {
			DX_CameraShareResultInfo _camera = (DX_CameraShareResultInfo) getItem(position);
			holder.tvCameraName.setText(cameras.get(position).cameraName);
			// The tag is rewritten on every bind because a reused row may now stand for a
			// different camera.
			holder.ivRemove.setTag(position);
			if (mode == 1) {
				holder.ivRemove.setVisibility(View.VISIBLE);
			} else {
				holder.ivRemove.setVisibility(View.GONE);
			}

			String url = _camera.picUrl;
			if (url != null && url.length() != 0) {
				Picasso.with(context).load(url)
						.placeholder(R.drawable.no_camera).fit()
						.into(holder.ivDeviceCover);
			} else {
				Picasso.with(context).load(R.drawable.no_camera).fit()
						.into(holder.ivDeviceCover);
			}
			// PermissionTextUtil.describePreviewFunctions builds the shown text from the camera's
			// permission value.
			holder.tvPrivilege.setText(PermissionTextUtil
					.describePreviewFunctions(_camera.permission));
		}
		return convertView;
	}

	static class ViewHolder {
		/** Device cover image */
		@BindView(R.id.ivDeviceCover) ImageView ivDeviceCover;
		/** Arrow */
		@BindView(R.id.ivArrow) ImageView ivArrow;
		/** Remove this device */
		@BindView(R.id.ivRemove) ImageView ivRemove;
		/** Camera name */
		@BindView(R.id.tvCameraName) TextView tvCameraName;
		/** Privilege */
		@BindView(R.id.tvPrivilege) TextView tvPrivilege;

		ViewHolder(View view) {
		ButterKnife.bind(this, view);
		}
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Log.e("TAG", "sharesetAdapter click:" + position);
		switch (v.getId()) {
		case R.id.ivRemove:
			// Example: with 4 cameras, tapping the icon tagged 2 removes the third one;
			// notifyDataSetChanged rebinds the rows, so the later row gets tag 2 and taps keep
			// matching the list.
			cameras.remove(position);
			notifyDataSetChanged();
			break;
		}
	}
}
