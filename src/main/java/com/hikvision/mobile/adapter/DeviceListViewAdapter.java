/*
 * Feeds a list of DX_CameraInfo into rows that share one layout, showing either a camera cover
 * panel or an alarm box panel depending on item.model. Every clickable view in a row carries its
 * position as a tag. The single itemClickListener uses that tag to look the camera up again and
 * maps the clicked view id to the more-options popup, the alarm box screen or the camera preview.
 * Each of these actions first passes isDeviceDisabled, which shows a toast when a device is off or
 * expired. The cover height is worked out once in the constructor from the screen metrics and
 * applied on every bind.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraPrivilege;
import com.hikvision.dxopensdk.model.DX_Function;
import com.hikvision.dxopensdk.util.DX_PermissionUtil;
import com.hikvision.dxopensdk.util.DX_TimeZoneUtil;
import com.hikvision.mobile.util.DensityUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.impl.AlarmBoxActivityImpl;
import com.hikvision.mobile.view.impl.CameraPlayActivity;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.hikvision.mobile.widget.picker.DeviceMorePopup;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DeviceListViewAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * 监控点数据集合
     */
    private List<DX_CameraInfo> cameras = null;
    /**
     * 列表项视图对象
     */
    private ViewHolder holder;
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 监控点封面高度
     */
    private int pictureHeight;

    /**
     * item点击事件响应
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in getView. A view reaching here without that
            // tag would fail the cast, so getView tags every view it gives this listener.
            int position = (int)v.getTag();
            final DX_CameraInfo camera = (DX_CameraInfo)getItem(position);
            // rlTitle and ivAlarmCover are wired only on alarm box rows, and the other two ids
            // only on camera rows. Any other id does nothing.
            switch (v.getId()) {
                case R.id.btnMoreOptions:
                    showMoreOptions(camera);
                    break;
                case R.id.rlTitle:
                case R.id.ivAlarmCover:
                    openAlarmBox(camera);
                    break;
                case R.id.ivDeviceCover:
                    openCameraPreview(camera);
                    break;
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public DeviceListViewAdapter(Context context) {
        // Starts empty so getCount is 0 before setCameras is called.
        cameras = new ArrayList<>();
        this.context = context;
        // context must be a FragmentActivity, because initPictureSize casts it to read the window
        // metrics. The height is computed only here, once per adapter, and is not recomputed
        // later.
        initPictureSize();
    }

    /**
     * Works in dp throughout. The screen height minus the bars, three 10dp gaps, the title and the
     * bottom bar is halved, so two covers fit in the space that remains.
     */
    private void initPictureSize() {
        DisplayMetrics dm = new DisplayMetrics();
        ((FragmentActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;

        TypedValue tv = new TypedValue();
        // This fallback is used only when actionBarSize does not resolve. It is then taken
        // directly as dp, whereas a resolved size is converted from px first.
        int actionBarHeight = 50;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources()
                    .getDisplayMetrics());
            Log.e("DeviceListViewAdapter", "actionBarHeight:" + actionBarHeight + "  dp acBarHeight:" + DensityUtil
                    .px2dp(context, actionBarHeight));
            actionBarHeight = DensityUtil.px2dp(context, actionBarHeight);
        }
        // getStatusBarHeight returns px, so it is converted here to match the other dp terms.
        int statusbarHeight = getStatusBarHeight();
        statusbarHeight = DensityUtil.px2dp(context, statusbarHeight);

        // rr is a 10dp gap that is subtracted three times. titleHeight and bottomCtrlbarHeight are
        // the dp sizes of the other fixed parts.
        int rr = 10;
        int titleHeight = 80;
        int bottomCtrlbarHeight = 53;
        // Example: a 640dp screen with a 56dp action bar and a 24dp status bar gives
        // (640-56-24-10-10-80-53-10)/2 = 198.5, which is truncated to 198dp.
        pictureHeight = (int)((DensityUtil.px2dp(context, displayHeight) - actionBarHeight
                - statusbarHeight - rr - rr - titleHeight - bottomCtrlbarHeight - rr) / 2d);
        Log.e("DeviceListViewAdapter", "picHeight=" + pictureHeight);
        Log.e("DeviceListViewAdapter", "statusHeight=" + statusbarHeight + " statusHeight dp=" + DensityUtil.px2dp(context, statusbarHeight));
        Log.e("DeviceListViewAdapter", "statusdp 15转成px:" + DensityUtil.dipToPx(context, 15));
    }

    private void showMoreOptions(DX_CameraInfo camera) {
        // isDeviceDisabled has already shown the toast, so this only returns.
        if (isDeviceDisabled(camera)) {
            Log.e("DeviceListViewAdapter", "监控点未启用");
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((FragmentActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The popup is given the full screen size in pixels.
        DeviceMorePopup deviceMorePopup = new DeviceMorePopup(((FragmentActivity)context), width,
                height);
        deviceMorePopup.setCameraInfo(camera);
        deviceMorePopup.show();
    }

    private void openAlarmBox(DX_CameraInfo camera) {
        if (isDeviceDisabled(camera)) {
            return;
        }

        Intent intent = new Intent(context, AlarmBoxActivityImpl.class);
        // The camera travels under the key intent_camera_info, the same key openCameraPreview
        // uses.
        intent.putExtra("intent_camera_info", camera);
        context.startActivity(intent);
    }

    /**
     * A device is disabled when status is not 1 or when the time-zone check reports expireTime as
     * past. Each call that finds a disabled device also shows tip_device_is_not_enable, so its
     * callers only return.
     */
    private boolean isDeviceDisabled(DX_CameraInfo camera) {
        boolean isDeviceDisable = false;
        if (camera.status != 1 || DX_TimeZoneUtil
                .getIsDeviceOutOfDate(camera.expireTime)) { // 监控点未启用
            isDeviceDisable = true;
            ToastUtil.showToast(context, R.string.tip_device_is_not_enable);
        }
        return isDeviceDisable;
    }

    /**
     * 状态栏高度
     *
     * @return 状态栏高度px值
     */
    public int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height resource id by reflection and resolves
        // it to pixels. Any exception along the way, such as a missing class or field, is printed
        // and leaves the 38px fallback.
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusHeight = 38;

        try {

            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        return statusHeight;
    }

    /**
     * 打开监控点预览
     *
     * @param camera 监控点信息
     */
    public void openCameraPreview(DX_CameraInfo camera) {
        // Checks run in order: disabled device, null privilege, no PREVIEW permission, outside the
        // allowed time period. Only a camera that passes all four opens CameraPlayActivity.
        if (isDeviceDisabled(camera)) {
            return;
        }

        DX_CameraPrivilege pr = camera.privilege;
        // 判断用户有无预览权限
        if (pr != null) {
            if (DX_PermissionUtil.getFunctionPermission(pr.permission, DX_Function.PREVIEW)) {
                // 判断当前是否在允许的时间段内
                if (DX_TimeZoneUtil.getFunctionTimeZone(pr.timerPeriod, pr.timerZone)) {
                    Intent intent = new Intent((FragmentActivity)context,
                            CameraPlayActivity.class);
                    intent.putExtra("intent_camera_info", camera);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, context.getResources().getText(R.string.tip_device_list_time_outof_timeperiod),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, context.getResources().getText(R.string.tip_device_list_time_no_preview_right),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null privilege gets the same no-preview-right message as a missing permission.
            Toast.makeText(context, context.getResources().getText(R.string.tip_device_list_time_no_preview_right),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置列表数据
     *
     * @param cameras 监控点列表
     */
    public void setCameras(List<DX_CameraInfo> cameras) {
        // Replaces the list without notifying the view. A null list makes getCount return 0.
        this.cameras = cameras;
    }

    @Override
    public int getCount() {
        if (cameras != null) {
            return cameras.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives null for a null list or any position outside 0..getCount()-1.
        if (cameras == null || position < 0 || getCount() <= position) {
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
        if (convertView == null) {
            // One layout serves both cameras and alarm boxes, and the holder is kept in the tag
            // for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_device_list,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // item is used without a null check, so position must be below getCount, as it is when the
        // ListView calls getView.
        DX_CameraInfo item = (DX_CameraInfo)getItem(position);

        holder.tvDeviceName.setText(item.cameraName);
        //计算设置图片区域高度
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams)holder.flCover
                .getLayoutParams();
        // pictureHeight is in dp and is converted to px on every bind. The cast requires flCover's
        // parent to be a LinearLayout.
        frameParams.height = DensityUtil.dipToPx(context, pictureHeight);
        holder.flCover.setLayoutParams(frameParams);
        //避免监控点和告警盒子的UI混淆，告警盒子复用普通监控点的布局
        if (item.model.equals("CAMERA")) { //  监控点
            // A recycled row may have been bound as the other kind, so each branch resets the
            // visibility and listeners it relies on.
            holder.rlAlarmContent.setVisibility(View.GONE);
            holder.rlDeviceCover.setVisibility(View.VISIBLE);
            // The position tags let itemClickListener find the camera again. rlTitle's alarm
            // listener is cleared so a tap on the title does nothing here.
            holder.btnMoreOptions.setTag(position);
            holder.ivDeviceCover.setTag(position);
            holder.rlTitle.setOnClickListener(null);
            holder.btnMoreOptions.setOnClickListener(itemClickListener);

            holder.ivDeviceCover.setOnClickListener(itemClickListener);

            if (item.isOnline()) { //  在线
                holder.ivOfflineBg.setVisibility(View.GONE);
                holder.tvOffline.setVisibility(View.GONE);
                holder.ivDeviceCover.setVisibility(View.VISIBLE);
            } else { //  离线
                holder.ivOfflineBg.setVisibility(View.VISIBLE);
                holder.tvOffline.setVisibility(View.VISIBLE);
                holder.ivDeviceCover.setVisibility(View.GONE);
                holder.tvOffline.setTextColor(context.getResources().getColor(R.color.white));
            }

            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between armed and disarmed rows.
            if (item.isDefense()) { //  设防
                holder.ivActDetect.setVisibility(View.VISIBLE);
            } else { // 撤防
                holder.ivActDetect.setVisibility(View.INVISIBLE);
            }

            holder.tvDeviceName.setText(item.cameraName);

            //  我的共享 显示共享者昵称
            if (item.isShareToMe()) {
                holder.tvShareFrom.setText(
                        context.getString(R.string.from) + item.fromFriend);
                holder.tvShareFrom.setVisibility(View.VISIBLE);
                holder.btnMoreOptions.setVisibility(View.GONE);
                // Fewer ems leave room for the share-from label. Owned devices get 11, with the
                // more button visible.
                holder.tvDeviceName.setMaxEms(8);
            } else { //  我的设备
                holder.tvShareFrom.setVisibility(View.GONE);
                holder.btnMoreOptions.setVisibility(View.VISIBLE);
                holder.btnMoreOptions.setImageResource(R.drawable.device_list_item_more);
                holder.tvDeviceName.setMaxEms(11);
            }

            String coverUrl = item.picUrl;

            // Cancelling first stops a load started for this view's previous row from landing
            // after the new image is set.
            Picasso.with(context).cancelRequest(holder.ivDeviceCover);
            // Encrypted cameras never load their URL. A null or empty URL shows no_camera without
            // a request.
            if (item.isEncrypt == DX_CameraInfo.ENCRYPT_YES) {
                holder.ivDeviceCover.setImageResource(R.drawable.placeholder_dev_encrypt_big);
            } else {
                if (coverUrl != null && coverUrl.length() != 0) {
                    Picasso.with(context).load(coverUrl).placeholder(R.drawable.no_camera)
                            .into(holder.ivDeviceCover);
                } else {
                    holder.ivDeviceCover.setImageResource(R.drawable.no_camera);
                }
            }
            // This is the same test as isDeviceDisabled, but without the toast.
            if (item.status != 1 || DX_TimeZoneUtil
                    .getIsDeviceOutOfDate(item.expireTime)) { // 监控点未启用

                holder.ivDisable.setVisibility(View.VISIBLE);

            } else {
                holder.ivDisable.setVisibility(View.GONE);
            }
        } else { //   告警盒子
            holder.tvDeviceName.setMaxEms(12);
            holder.rlDeviceCover.setVisibility(View.GONE);
            holder.rlAlarmContent.setVisibility(View.VISIBLE);
            // The arrow replaces the more icon but has no listener, so tapping it does nothing.
            holder.btnMoreOptions.setImageResource(R.drawable.date_arrow_right);
            holder.btnMoreOptions.setVisibility(View.VISIBLE);
            holder.btnMoreOptions.setOnClickListener(null);
            holder.tvShareFrom.setVisibility(View.GONE);

            // This is the same disabled test as in the camera branch.
            if (item.status != 1 || DX_TimeZoneUtil
                    .getIsDeviceOutOfDate(item.expireTime)) { // 监控点未启用

                holder.ivDisable.setVisibility(View.VISIBLE);

            } else {
                holder.ivDisable.setVisibility(View.GONE);
            }

            // Offline boxes keep their position tags but lose their listeners, so only online
            // boxes open the alarm box screen.
            if (item.isOnline()) {
                holder.tvAlarmOffline.setVisibility(View.GONE);
                holder.rlTitle.setOnClickListener(itemClickListener);
                holder.rlTitle.setTag(position);
                holder.ivAlarmCover.setOnClickListener(itemClickListener);
                holder.ivAlarmCover.setTag(position);
            } else {
                holder.tvAlarmOffline.setVisibility(View.VISIBLE);
                holder.rlTitle.setOnClickListener(null);
                holder.rlTitle.setTag(position);
                holder.ivAlarmCover.setOnClickListener(null);
                holder.ivAlarmCover.setTag(position);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two types are declared, but getItemViewType always returns 0, so every row is recycled
        // from a single pool of the shared layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // No view type is pinned, so the list shows no pinned sections.
        return false;
    }

    /**
     * item View 持有者
     */
    static class ViewHolder {
        /**
         * ButterKnife fills these from list_item_device_list in the constructor. rlDeviceCover and
         * rlAlarmContent are the two panels getView swaps.
         */
        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;
        @BindView(R.id.flCover)
        FrameLayout flCover;
        @BindView(R.id.btnMoreOptions)
        ImageButton btnMoreOptions;
        @BindView(R.id.ivDeviceCover)
        ImageView ivDeviceCover;
        @BindView(R.id.ivActDetect)
        ImageView ivActDetect;
        @BindView(R.id.tvShareFrom)
        TextView tvShareFrom;
        @BindView(R.id.rlAlarmContent)
        RelativeLayout rlAlarmContent;
        @BindView(R.id.ivAlarmCover)
        ImageView ivAlarmCover;
        @BindView(R.id.tvAlarmOffline)
        TextView tvAlarmOffline;
        @BindView(R.id.rlTitle)
        RelativeLayout rlTitle;
        @BindView(R.id.ivAlarmOfflineBg)
        ImageView ivAlarmOfflineBg;
        @BindView(R.id.ivOfflineBg)
        ImageView ivOfflineBg;
        @BindView(R.id.tvOffline)
        TextView tvOffline;
        @BindView(R.id.rlDeviceCover)
        RelativeLayout rlDeviceCover;
        @BindView(R.id.rlDeviceMore)
        RelativeLayout rlDeviceMore;
        //安防停用图标
        @BindView(R.id.ivDisable)
        ImageView ivDisable;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }

    }
}
