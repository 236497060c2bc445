/*
 * Feeds a gallery of shared cameras, one cell per DX_CameraShareResultInfo, each with the camera's
 * picture loaded through Picasso and a play button. Cells are inflated once and then reused
 * through the ViewHolder kept in the view's tag. Each bind writes the row position into the play
 * button's tag, and onClick reads it back, looks up that camera and passes it to the
 * OnCameraClickListener given at construction.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraShareResultInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShareCamerasGalleryAdapter extends BaseAdapter implements
		View.OnClickListener {
	/** Context */
	private Context context = null;
	/** Data */
	private List<DX_CameraShareResultInfo> cameras = null;
	/** Listener */
	private OnCameraClickListener listener = null;

	public ShareCamerasGalleryAdapter(Context context,
			OnCameraClickListener listener) {
		this.context = context;
		cameras = new ArrayList<DX_CameraShareResultInfo>();
		this.listener = listener;
	}

	/**
	 * Replaces the list by reference and does not call notifyDataSetChanged, so the owner must
	 * refresh the view itself; a null list reads as zero cells.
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
		// A null or empty list, or any index outside 0..count-1, gives null instead of an
		// exception.
		if (cameras == null || getCount() <= 0 || getCount() <= position
				|| position < 0) {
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
					R.layout.gallery_item_share_detail_camera,
					parent, false);
			holder = new ViewHolder(convertView);
			// The listener is attached only when the cell is first inflated; a reused cell keeps
			// it and acts on whatever position the tag below holds.
			holder.btnPlay.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DX_CameraShareResultInfo camera = (DX_CameraShareResultInfo) getItem(position);
		String url = camera.picUrl;
		// A null or empty picUrl loads the no_camera drawable through Picasso as well, so a reused
		// cell does not keep the previous camera's photo.
		if (url != null && url.length() != 0) {
			Picasso.with(context).load(url).placeholder(R.drawable.no_camera)
					.fit().into(holder.ivPhoto);
		} else {
			Picasso.with(context).load(R.drawable.no_camera).fit()
					.into(holder.ivPhoto);
		}
		holder.btnPlay.setTag(position);
		return convertView;
	}

	static class ViewHolder {
		/** Album cover */
		@BindView(R.id.ivPhoto) ImageView ivPhoto;
		/** Play function */
		@BindView(R.id.btnPlay)
		 ImageButton btnPlay;

		ViewHolder(View view) {
		ButterKnife.bind(this, view);
		}
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		final DX_CameraShareResultInfo camera = (DX_CameraShareResultInfo) cameras
				.get(position);
		switch (v.getId()) {
		case R.id.btnPlay:
			listener.onCameraClick(camera);
			break;
		}
	}

	public interface OnCameraClickListener {
		void onCameraClick(DX_CameraShareResultInfo camera);
	}
}
