/*
 * Feeds a pinned-section list with camera rows from a list kept by reference; no row type is ever
 * pinned. getView inflates or reuses a row and stores its position under the R.id.rlRoot key on
 * the root layout. It then fills the name, serial, sharer, offline mark, cover and disabled mark
 * from the camera. A tap on the root reads that key back and looks the camera up again through
 * getItem. Alarm-box models go to openAlarmBox and all others to openCameraPreview. Both paths run
 * isDeviceDisabled first, show a toast and stop at the first failed check, and pass the camera on
 * under "intent_camera_info".
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraPrivilege;
import com.hikvision.dxopensdk.model.DX_Function;
import com.hikvision.dxopensdk.util.DX_PermissionUtil;
import com.hikvision.dxopensdk.util.DX_TimeZoneUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.impl.AlarmBoxActivityImpl;
import com.hikvision.mobile.view.impl.CameraPlayActivity;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail rows of the device list (and of the search results): a small cover, name, serial
 * number, state marks. Tapping a row opens the camera preview, or the alarm box screen for an
 * alarm box, with the same checks as the big-picture list.
 */
public class DeviceListViewThumbnailAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * 监控点数据集合
     */
    private List<DX_CameraInfo> cameraInfos;

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 列表项点击事件：行的位置保存在rlRoot的tag中（以R.id.rlRoot为键，rlRoot本身的tag是holder）
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.rlRoot);
            if (!(tag instanceof Integer)) {
                return;
            }
            // getItem checks the bounds again, so a position left on a row after the list shrank
            // yields null and the tap is ignored.
            DX_CameraInfo camera = (DX_CameraInfo) getItem((Integer) tag);
            if (camera == null) {
                return;
            }
            // The constant is on the left, so a camera with a null model goes to the preview path.
            if (DX_CameraInfo.MODEL_ALARM.equals(camera.model)) {
                openAlarmBox(camera);
            } else {
                openCameraPreview(camera);
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context 上下文对象（启动预览界面用）
     */
    public DeviceListViewThumbnailAdapter(Context context) {
        this.context = context;
        // Starting with an empty list keeps getCount at 0 until setCameraInfos is called.
        this.cameraInfos = new ArrayList<>();
    }

    /**
     * 设置列表数据。The list is kept as given, so a caller that fills it in place only has to call
     * notifyDataSetChanged.
     *
     * @param cameraInfos 监控点列表
     */
    public void setCameraInfos(List<DX_CameraInfo> cameraInfos) {
        // Null is accepted: getCount then returns 0 and getItem returns null for every position.
        this.cameraInfos = cameraInfos;
    }

    @Override
    public int getCount() {
        return cameraInfos != null ? cameraInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (cameraInfos == null || position < 0 || position >= cameraInfos.size()) {
            return null;
        }
        return cameraInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is treated like no view and replaced by a freshly
        // inflated row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_device_thumbnail,
                    parent, false);
            holder = new ViewHolder(convertView);
            // Attached once per inflated row; which camera it opens is decided by the position key
            // rewritten on every bind.
            holder.rlRoot.setOnClickListener(rowClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DX_CameraInfo item = (DX_CameraInfo) getItem(position);
        if (item == null) {
            return convertView;
        }
        // Rewritten on every bind, so a recycled row always opens the camera it currently shows.
        holder.rlRoot.setTag(R.id.rlRoot, position);

        holder.tvDeviceName.setText(item.cameraName);
        holder.tvDeviceSerialNum.setText(item.deviceSerial);

        // 分享给我的设备显示分享者
        if (item.isShareToMe()) {
            // The sharer's name is appended straight after the from-label text, with no separator
            // added here.
            holder.tvShareFrom.setText(context.getString(R.string.from) + item.fromFriend);
            holder.tvShareFrom.setVisibility(View.VISIBLE);
        } else {
            holder.tvShareFrom.setVisibility(View.GONE);
        }

        // 离线标识
        if (item.isOnline()) {
            holder.tvOffline.setVisibility(View.GONE);
        } else {
            holder.tvOffline.setVisibility(View.VISIBLE);
        }

        // 封面：加密的监控点只显示加密占位图
        Picasso.with(context).cancelRequest(holder.ivDeviceCover);
        // The cancel just above stops an older row's cover request from landing in this recycled
        // view; encrypted cameras never load picUrl at all.
        if (item.isEncrypt == DX_CameraInfo.ENCRYPT_YES) {
            holder.ivDeviceCover.setImageResource(R.drawable.placeholder_dev_encrypt_small);
        } else if (item.picUrl != null && item.picUrl.length() != 0) {
            Picasso.with(context).load(item.picUrl).placeholder(R.drawable.placeholder_dev_ico_small)
                    .into(holder.ivDeviceCover);
        } else {
            holder.ivDeviceCover.setImageResource(R.drawable.placeholder_dev_ico_small);
        }

        // 停用或过期标识
        if (item.status != DX_CameraInfo.STATUS_ENABLE || DX_TimeZoneUtil
                .getIsDeviceOutOfDate(item.expireTime)) {
            // Same test as isDeviceDisabled but without a toast: the mark shows for any status
            // other than STATUS_ENABLE, or when getIsDeviceOutOfDate returns true for expireTime.
            holder.ivDisable.setVisibility(View.VISIBLE);
        } else {
            holder.ivDisable.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Disabled means a status other than enabled, or an expired term; a toast tells the user.
     */
    private boolean isDeviceDisabled(DX_CameraInfo camera) {
        // Both open paths run this first, so a disabled camera shows only this toast even when it
        // is also offline or lacks rights.
        if (camera.status != DX_CameraInfo.STATUS_ENABLE || DX_TimeZoneUtil
                .getIsDeviceOutOfDate(camera.expireTime)) { // 监控点未启用
            ToastUtil.showToast(context, R.string.tip_device_is_not_enable);
            return true;
        }
        return false;
    }

    private void openAlarmBox(DX_CameraInfo camera) {
        if (isDeviceDisabled(camera)) {
            return;
        }
        // Alarm boxes must be online; the preview path does not check this, only rights and the
        // time window.
        if (!camera.isOnline()) {
            ToastUtil.showToast(context, R.string.device_offline);
            return;
        }
        Intent intent = new Intent(context, AlarmBoxActivityImpl.class);
        intent.putExtra("intent_camera_info", camera);
        context.startActivity(intent);
    }

    /**
     * 打开监控点预览：需要预览权限，并处于允许的时间段内
     */
    private void openCameraPreview(DX_CameraInfo camera) {
        if (isDeviceDisabled(camera)) {
            return;
        }
        // A missing privilege object is treated the same as lacking the preview right.
        DX_CameraPrivilege pr = camera.privilege;
        if (pr == null || !DX_PermissionUtil.getFunctionPermission(pr.permission, DX_Function.PREVIEW)) {
            ToastUtil.showToast(context, R.string.tip_device_list_time_no_preview_right);
            return;
        }
        // Reached only when pr is non-null; the allowed window comes from its timerPeriod and
        // timerZone.
        if (!DX_TimeZoneUtil.getFunctionTimeZone(pr.timerPeriod, pr.timerZone)) {
            ToastUtil.showToast(context, R.string.tip_device_list_time_outof_timeperiod);
            return;
        }
        Intent intent = new Intent(context, CameraPlayActivity.class);
        intent.putExtra("intent_camera_info", camera);
        context.startActivity(intent);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // The thumbnail list has no section rows.
        return false;
    }

    /**
     * item View 持有者
     */
    static class ViewHolder {
        /**
         * In the constructor, ButterKnife.bind fills every field from the view with the matching
         * id in the inflated row.
         */
        @BindView(R.id.ivDeviceCover)
        ImageView ivDeviceCover;
        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;
        @BindView(R.id.tvDeviceSerialNum)
        TextView tvDeviceSerialNum;
        @BindView(R.id.tvShareFrom)
        TextView tvShareFrom;
        @BindView(R.id.tvOffline)
        TextView tvOffline;
        //安防停用图标
        @BindView(R.id.ivDisable)
        ImageView ivDisable;
        /**
         * Carries the click listener and, under its own id as key, the row position.
         */
        @BindView(R.id.rlRoot)
        RelativeLayout rlRoot;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
