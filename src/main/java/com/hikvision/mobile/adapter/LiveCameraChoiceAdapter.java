/*
 * Lists the cameras offered when sharing a live stream, each row showing a cover image, the camera
 * name and the device serial. The list may be null before the first load and is replaced through
 * setCameraList, which redraws. getCount and getItem treat null as empty. getView picks the cover
 * from three cases: an encrypted camera gets the encrypt placeholder, a camera with picUrl is
 * loaded through Picasso, and any other camera gets the device placeholder.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 直播分享时可选择的摄像机列表：封面、名称和序列号
 */
public class LiveCameraChoiceAdapter extends BaseAdapter {

    private Context context;

    /**
     * 摄像机列表，可以为空（首次加载前）
     */
    private List<DX_CameraInfo> cameraList;

    public LiveCameraChoiceAdapter(Context context, List<DX_CameraInfo> cameraList) {
        this.context = context;
        this.cameraList = cameraList;
    }

    /**
     * 设置摄像机列表并刷新
     */
    public void setCameraList(List<DX_CameraInfo> cameraList) {
        // Redraws right away, since the list view reads the new data only after this notice.
        this.cameraList = cameraList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cameraList != null ? cameraList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (cameraList == null || position < 0 || position >= cameraList.size()) {
            return null;
        }
        return cameraList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row with no holder tag is inflated anew rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_live_camera_choice,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DX_CameraInfo camera = (DX_CameraInfo) getItem(position);
        // Positions outside the list give null, and the row is returned as it was.
        if (camera == null) {
            return convertView;
        }
        holder.tvCameraName.setText(camera.cameraName);
        holder.tvCameraSerial.setText(camera.deviceSerial);
        // 加密的摄像机只显示加密占位图
        Picasso.with(context).cancelRequest(holder.ivCamera);
        // Encryption is tested before the address, so an encrypted camera never loads its picUrl
        // even when one is set.
        if (camera.isEncrypt == DX_CameraInfo.ENCRYPT_YES) {
            holder.ivCamera.setImageResource(R.drawable.placeholder_dev_encrypt_small);
        } else if (!TextUtils.isEmpty(camera.picUrl)) {
            Picasso.with(context).load(camera.picUrl).placeholder(R.drawable.placeholder_dev_ico_small)
                    .into(holder.ivCamera);
        } else {
            holder.ivCamera.setImageResource(R.drawable.placeholder_dev_ico_small);
        }
        return convertView;
    }

    /**
     * item View 持有者
     */
    static class ViewHolder {
        @BindView(R.id.ivCamera)
        ImageView ivCamera;
        @BindView(R.id.tvCameraName)
        TextView tvCameraName;
        @BindView(R.id.tvCameraSerial)
        TextView tvCameraSerial;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
