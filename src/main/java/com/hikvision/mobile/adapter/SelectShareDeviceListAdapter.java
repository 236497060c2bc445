/*
 * Keeps a DX_CameraShareResultInfo for every ticked camera, and the screen collects these with
 * getShareResults. The state lives in shareResults, keyed by cameraId in tick order, and in
 * editingResult. Each row shows or hides its permission and period areas depending on whether
 * shareResults holds its camera, and every change calls notifyDataSetChanged so the rows redraw.
 * The check box and the two setting areas carry the row position as a tag, and each listener turns
 * that tag back into a camera through getItem. The list is empty until setCameras is called.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraShareResultInfo;
import com.hikvision.mobile.util.PermissionTextUtil;
import com.hikvision.mobile.view.impl.SelectShareDeviceActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cameras that can be added to a share. Ticking a camera makes a share result for it with the
 * default rights (preview only, every day, all day); a ticked row shows its permission and period,
 * and tapping either one asks the screen to edit it. The screen's answer (setPermission /
 * setTimerConfig) goes to the camera whose setting was opened last.
 */
public class SelectShareDeviceListAdapter extends BaseAdapter {

    /**
     * 默认权限：只有预览（预览,回放,报警,对讲,云台）
     */
    public static final String DEFAULT_PERMISSION = "1,0,0,0,0";

    /**
     * 默认时段：周一到周日
     */
    public static final String DEFAULT_TIMER_PERIOD = "0,1,2,3,4,5,6";

    private Context context;

    /**
     * Told through onSetPermission and onSetPeriod when a ticked row's setting area is tapped; if
     * it is null, taps on those areas do nothing.
     */
    private SelectShareDeviceActivity.ItemActionListener listener;

    /**
     * 可选择的摄像机，与界面持有的是同一个列表对象
     */
    private List<DX_CameraInfo> cameras = new ArrayList<>();

    /**
     * 已选择摄像机的分享设置，按选择顺序，key 为 cameraId
     */
    private Map<Integer, DX_CameraShareResultInfo> shareResults = new LinkedHashMap<>();

    /**
     * 正在编辑权限或时段的分享设置
     */
    private DX_CameraShareResultInfo editingResult = null;

    /**
     * Ticking adds a result only when the camera has none, so ticking again keeps settings already
     * edited. Unticking drops the result and also clears editingResult if it was that result, so a
     * later setPermission can't change a result that is no longer in the map. Results are keyed by
     * cameraId, so two list entries with the same cameraId share one result.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object tag = buttonView.getTag();
            if (!(tag instanceof Integer)) {
                return;
            }
            DX_CameraInfo camera = (DX_CameraInfo) getItem((Integer) tag);
            if (camera == null) {
                return;
            }
            if (isChecked) {
                if (!shareResults.containsKey(camera.cameraId)) {
                    shareResults.put(camera.cameraId, createShareResult(camera));
                }
            } else {
                DX_CameraShareResultInfo removed = shareResults.remove(camera.cameraId);
                if (removed != null && removed == editingResult) {
                    editingResult = null;
                }
            }
            // Redraws so the row's permission and period areas appear or hide to match the new
            // tick.
            notifyDataSetChanged();
        }
    };

    /**
     * Set on the whole row, so a tap anywhere toggles the box, and toggle runs checkListener just
     * as a direct tap would.
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder != null) {
                holder.chkChoice.toggle();
            }
        }
    };

    /**
     * Both setting areas share this listener. The view id decides which one was tapped:
     * rlPermission means permission, and any other id is treated as the period area.
     */
    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (!(tag instanceof Integer)) {
                return;
            }
            DX_CameraInfo camera = (DX_CameraInfo) getItem((Integer) tag);
            if (camera == null) {
                return;
            }
            DX_CameraShareResultInfo result = shareResults.get(camera.cameraId);
            // A row without a result is not ticked, so it has nothing to edit.
            if (result == null || listener == null) {
                return;
            }
            // Stored before calling out, so the screen's answer through setPermission or
            // setTimerConfig lands on this camera's result.
            editingResult = result;
            if (v.getId() == R.id.rlPermission) {
                listener.onSetPermission(result);
            } else {
                listener.onSetPeriod(result);
            }
        }
    };

    public SelectShareDeviceListAdapter(Context context,
                                        SelectShareDeviceActivity.ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is kept as given, so cameras the screen adds later show after notifyDataSetChanged.
     */
    public void setCameras(List<DX_CameraInfo> cameras) {
        // Null becomes an empty list. shareResults is not cleared, so ticks already made reappear
        // on any camera with a matching cameraId.
        this.cameras = cameras != null ? cameras : new ArrayList<DX_CameraInfo>();
    }

    /**
     * 设置最近一次打开权限设置的摄像机的分享权限
     */
    public void setPermission(String permission) {
        // Nothing was opened, or its camera was unticked since, so there is nowhere to put the
        // answer.
        if (editingResult == null) {
            return;
        }
        // An empty or null answer falls back to DEFAULT_PERMISSION.
        editingResult.permission = TextUtils.isEmpty(permission) ? DEFAULT_PERMISSION : permission;
        notifyDataSetChanged();
    }

    /**
     * 设置最近一次打开时段设置的摄像机的分享时段：三段起止时间和星期
     */
    public void setTimerConfig(String timerStart1, String timerEnd1, String timerStart2,
                               String timerEnd2, String timerStart3, String timerEnd3,
                               String timerPeriod) {
        if (editingResult == null) {
            return;
        }
        // Time pairs are stored as given, empty ones included; describePeriod later skips any pair
        // that is missing either end.
        editingResult.timerStart1 = timerStart1;
        editingResult.timerEnd1 = timerEnd1;
        editingResult.timerStart2 = timerStart2;
        editingResult.timerEnd2 = timerEnd2;
        editingResult.timerStart3 = timerStart3;
        editingResult.timerEnd3 = timerEnd3;
        // Only the weekday list falls back to its default when empty.
        editingResult.timerPeriod = TextUtils.isEmpty(timerPeriod) ? DEFAULT_TIMER_PERIOD : timerPeriod;
        notifyDataSetChanged();
    }

    /**
     * 获取已选择摄像机的分享设置（按选择顺序）
     */
    public ArrayList<DX_CameraShareResultInfo> getShareResults() {
        // The list is a copy, so callers can reorder or clear it without touching the map. The
        // result objects themselves are shared, so edits made to them show up in the rows.
        return new ArrayList<>(shareResults.values());
    }

    /**
     * Copies the identifying fields and the cover address from the camera and starts with the two
     * defaults. The timer start and end fields stay unset, so describePeriod adds no times until
     * setTimerConfig runs.
     */
    private DX_CameraShareResultInfo createShareResult(DX_CameraInfo camera) {
        DX_CameraShareResultInfo result = new DX_CameraShareResultInfo();
        result.cameraId = camera.cameraId;
        result.cameraName = camera.cameraName;
        result.ysCameraId = camera.ysCameraId;
        result.deviceSerial = camera.deviceSerial;
        result.chanNum = camera.chanNum;
        result.picUrl = camera.picUrl;
        result.permission = DEFAULT_PERMISSION;
        result.timerPeriod = DEFAULT_TIMER_PERIOD;
        return result;
    }

    /**
     * 时段描述：星期，加上设置了的起止时间
     */
    private String describePeriod(DX_CameraShareResultInfo result) {
        // With timerStart1 "08:00", timerEnd1 "12:00" and the other pairs empty, the result is the
        // weekday text followed by " 08:00-12:00". A null weekday text leaves only the times,
        // starting with a space.
        StringBuilder sb = new StringBuilder();
        String days = PermissionTextUtil.formatWeekdays(result.timerPeriod);
        if (days != null) {
            sb.append(days);
        }
        appendTime(sb, result.timerStart1, result.timerEnd1);
        appendTime(sb, result.timerStart2, result.timerEnd2);
        appendTime(sb, result.timerStart3, result.timerEnd3);
        return sb.toString();
    }

    private void appendTime(StringBuilder sb, String start, String end) {
        // Both ends must be non-empty; a half-filled pair is left out entirely.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            sb.append(' ').append(start).append('-').append(end);
        }
    }

    @Override
    public int getCount() {
        return cameras != null ? cameras.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range position gives null, and every caller checks for it.
        if (cameras == null || position < 0 || position >= cameras.size()) {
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
        ViewHolder holder;
        // Listeners are attached once, when the row is inflated, because they find their row
        // through tags rather than holding onto it.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_select_share_device,
                    parent, false);
            holder = new ViewHolder(convertView);
            // Not focusable, so a tap on the row still reaches rowClickListener.
            holder.chkChoice.setFocusable(false);
            holder.rlPermission.setOnClickListener(settingClickListener);
            holder.rlTimePeriod.setOnClickListener(settingClickListener);
            // The holder in the row's tag is what rowClickListener reads.
            convertView.setOnClickListener(rowClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DX_CameraInfo camera = (DX_CameraInfo) getItem(position);
        if (camera == null) {
            return convertView;
        }

        holder.tvCameraName.setText(camera.cameraName);
        // A pending download for the recycled cover is dropped before a branch picks the image; an
        // encrypted camera never loads its picUrl.
        Picasso.with(context).cancelRequest(holder.ivDeviceCover);
        if (camera.isEncrypt == DX_CameraInfo.ENCRYPT_YES) {
            holder.ivDeviceCover.setImageResource(R.drawable.placeholder_dev_encrypt_small);
        } else if (!TextUtils.isEmpty(camera.picUrl)) {
            Picasso.with(context).load(camera.picUrl).placeholder(R.drawable.no_camera)
                    .into(holder.ivDeviceCover);
        } else {
            holder.ivDeviceCover.setImageResource(R.drawable.no_camera);
        }

        // Null means this camera is not ticked.
        DX_CameraShareResultInfo result = shareResults.get(camera.cameraId);

        // The listener is detached while the recycled box is set to this row's state.
        holder.chkChoice.setOnCheckedChangeListener(null);
        holder.chkChoice.setTag(position);
        // The tick comes from shareResults, so it survives scrolling and view reuse.
        holder.chkChoice.setChecked(result != null);
        holder.chkChoice.setOnCheckedChangeListener(checkListener);

        // The tags are set even while the areas are hidden, so they already match this row when a
        // tick shows them.
        holder.rlPermission.setTag(position);
        holder.rlTimePeriod.setTag(position);
        if (result != null) {
            // Texts are worked out only for ticked rows; unticked rows hide both areas instead of
            // clearing the old texts.
            holder.tvSharePrivilege.setText(PermissionTextUtil.describePreviewFunctions(result.permission));
            holder.tvShareDates.setText(describePeriod(result));
            holder.rlPermission.setVisibility(View.VISIBLE);
            holder.rlTimePeriod.setVisibility(View.VISIBLE);
        } else {
            holder.rlPermission.setVisibility(View.GONE);
            holder.rlTimePeriod.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * item View 持有者（list_item_select_share_device）
     */
    static class ViewHolder {
        CheckBox chkChoice;
        ImageView ivDeviceCover;
        TextView tvCameraName;
        /** 权限设置点击区域 */
        View rlPermission;
        TextView tvSharePrivilege;
        /** 时段设置点击区域 */
        View rlTimePeriod;
        TextView tvShareDates;

        ViewHolder(View view) {
            // These are plain findViewById lookups, so a missing id leaves the field null and
            // getView fails on its first use of it.
            chkChoice = (CheckBox) view.findViewById(R.id.chkChoice);
            ivDeviceCover = (ImageView) view.findViewById(R.id.ivDeviceCover);
            tvCameraName = (TextView) view.findViewById(R.id.tvCameraName);
            rlPermission = view.findViewById(R.id.rlPermission);
            tvSharePrivilege = (TextView) view.findViewById(R.id.tvSharePrivilege);
            rlTimePeriod = view.findViewById(R.id.rlTimePeriod);
            tvShareDates = (TextView) view.findViewById(R.id.tvShareDates);
        }
    }
}
