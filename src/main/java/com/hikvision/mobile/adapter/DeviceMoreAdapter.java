/*
 * Backs a six-cell action grid for one camera, and the cell order is shared by itemIcons, the
 * device_list_more_item_name string array, bindItem and the click switch in MoreItemHolder. The
 * cells are activity detection, cover refresh, playback, settings, cloud storage and trust.
 * bindItem sets each cell's icon and label and masks cells that the account rights or camera
 * privilege do not allow. Clicks either call the SDK or start an activity. The activity-detect
 * cell sets actDetectInProgress and calls notifyDataSetChanged, so the rebind shows a spinning
 * loading icon until a callback clears the flag. Successful SDK results are written into
 * cameraInfo and broadcast under broad_cast_refresh_camera_list.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraPicUrlRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_Function;
import com.hikvision.dxopensdk.util.DX_PermissionUtil;
import com.hikvision.dxopensdk.util.DX_TimeZoneUtil;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.impl.CameraPlaybackActivity;
import com.hikvision.mobile.view.impl.CloudStorageActivity;
import com.hikvision.mobile.view.impl.DeviceSettingActivity;

/**
 * 设备的更多item列表适配器
 */
public class DeviceMoreAdapter extends RecyclerView.Adapter {

  /**
   * The same object the constructor received. The callbacks write defence and picUrl into it, and
   * it is the value put into every broadcast and activity intent.
   */
  private DX_CameraInfo cameraInfo; // 设备信息

  /**
   * True from the moment toggleActDetect sends its request until any of its three callbacks runs.
   * While it is true, cell 0 shows the loading animation.
   */
  private boolean actDetectInProgress = false; // 是否正在开启或关闭活动检测

  /**
   * Read by bindItem for cell 5 in the same way actDetectInProgress is read for cell 0.
   */
  private boolean trustInProgress = false; // 是否正在信任或取消信任设备

  /**
   * The length of six fixes getItemCount. Each drawable's index is the cell position that bindItem
   * and onClick handle.
   */
  private int[] itemIcons = new int[] { R.drawable.device_more_actdetect_open, R.drawable.device_more_refresh_cover,
                                       R.drawable.device_more_history_video, R.drawable.device_more_set,
                                       R.drawable.device_more_cloud_storage, R.drawable.trust_camera }; // 条目的图标

  /**
   * bindItem indexes this with positions 0 to 5, so the string array needs at least six entries.
   */
  private String[] itemNames; // 条目的名称

  private Context context;

  private DismissListener listener; // 条目被点击后被发生的监听事件

  private int mode;

  private Animation loadingAnimation; // 加载动画

  /**
   * Each cell is sized from this value in bindItem.
   */
  private int containerHeight; // 布局文件的容器的高度

  /**
   * The names and the loading animation are loaded once, so every rebind reuses the same Animation
   * instance.
   */
  public DeviceMoreAdapter(Context context, int mode, int containerHeight, DX_CameraInfo cameraInfo) {
    this.context = context;
    this.mode = mode;
    this.containerHeight = containerHeight;
    itemNames = this.context.getResources().getStringArray(R.array.device_list_more_item_name);
    this.cameraInfo = cameraInfo;
    loadingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_loading_animation);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemView(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((MoreItemHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    // Six while itemIcons keeps its initializer.
    return itemIcons != null ? itemIcons.length : 0;
  }

  public MoreItemHolder createItemView(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.device_list_more_recycler_item, parent, false);
    MoreItemHolder holder = new MoreItemHolder(itemView);
    return holder;
  }

  /**
   * Must be set before cells 1 to 4 are clicked, because onClick calls the listener without a null
   * check.
   */
  public void setDismissListener(DismissListener listener) {
    this.listener = listener;
  }

  public void bindItem(MoreItemHolder holder, int position) {

    // The range guard keeps positions outside 0 to 5 from indexing past the six-entry arrays. The
    // branches below then override the defaults for their own position.
    if (position >= 0 && position <= 5) {
      holder.iconView.setImageResource(itemIcons[position]);
      holder.descText.setText(itemNames[position]);
    }

    // While the defence request is pending, the icon becomes the spinner. Otherwise any running
    // animation is cleared and the icon follows defence: 0 gives the close drawable and 1 the open
    // one. Any other value keeps the default set above.
    if (0 == position) {// 判断是否有开启/关闭活动检测的权限
      if (actDetectInProgress) {
        holder.iconView.setImageResource(R.drawable.dialog_loading);
        holder.iconView.startAnimation(loadingAnimation);
      } else {
        holder.iconView.clearAnimation();
        if (0 == cameraInfo.defence) {
          holder.iconView.setImageResource(R.drawable.device_more_actdetect_close);
        } else if (1 == cameraInfo.defence) {
          holder.iconView.setImageResource(R.drawable.device_more_actdetect_open);
        }
      }

      // Without the defence right, the mask is shown and the row is disabled, so the click
      // listener on rootLayout does not fire.
      if (!UserInfo.getInstance().getAccountInfo().hasRightDeviceDefence()) {
        holder.disableView.setVisibility(View.VISIBLE);
        holder.rootLayout.setEnabled(false);
      }
    }

    // Cover refresh is masked and disabled when the account lacks the get-picture right or the
    // camera reports ENCRYPT_YES.
    if (1 == position
        && (!UserInfo.getInstance().getAccountInfo().hasRightDeviceGetPicture() || cameraInfo.isEncrypt == DX_CameraInfo.ENCRYPT_YES)) {
      holder.disableView.setVisibility(View.VISIBLE);
      holder.rootLayout.setEnabled(false);
    }

    if (2 == position) {
      holder.iconView.clearAnimation();

      // Playback is masked when the camera has no privilege object or its permission lacks
      // PLAYBACK. This branch uses setClickable(false), not setEnabled(false). startPlayback
      // repeats the same checks and shows a toast.
      if (null == cameraInfo.privilege
          || !DX_PermissionUtil.getFunctionPermission(cameraInfo.privilege.permission, DX_Function.PLAYBACK)) {
        holder.disableView.setVisibility(View.VISIBLE);
        holder.rootLayout.setClickable(false);
      }
    }

    if (3 == position) {
      holder.iconView.clearAnimation();
    }

    // Mirrors cell 0: the spinner shows while trustInProgress is set. Otherwise isTrust 1 picks
    // the cancel-trust icon and text, and 0 picks the trust icon and text.
    if (5 == position) {
      if (trustInProgress) {
        holder.iconView.setImageResource(R.drawable.dialog_loading);
        holder.iconView.startAnimation(loadingAnimation);
      } else {
        holder.iconView.clearAnimation();
        if (1 == cameraInfo.isTrust) {
          holder.iconView.setImageResource(R.drawable.trust_camera_no);
          holder.descText.setText(R.string.device_more_cancel_trust);
        } else if (0 == cameraInfo.isTrust) {
          holder.iconView.setImageResource(R.drawable.trust_camera);
          holder.descText.setText(R.string.device_more_trust);
        }
      }
      holder.iconView.setImageBitmap(null);
      holder.descText.setText("");
    }

    // The height is containerHeight divided by 7 with integer division. For example, 650 / 7 = 92
    // px per cell, so the six cells take 552 px and leave about one seventh of the container free.
    FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                                       containerHeight / 7); // 高度占7分之1
    holder.cellFrame.setLayoutParams(cellParams);
  }

  /**
   * 条目被点击后被发生的监听事件
   * 
   */
  public interface DismissListener {
    /**
     * Called after the cover, playback, settings and cloud-storage actions. Cells 0 and 5 do not
     * call it.
     */
    void onActionDone();
  }

  /**
   * 开启或关闭活动检测
   */
  private void toggleActDetect() {

    // Flips defence: 0 becomes 1, and any other value, not just 1, becomes 0.
    int defence = 0;

    if (0 == cameraInfo.defence) {
      defence = 1;
    } else {
      defence = 0;
    }

    // Setting the flag before the request and rebinding makes cell 0 show the spinner straight
    // away.
    actDetectInProgress = true;
    notifyDataSetChanged();

    // The anonymous callback needs an effectively final copy so it can write the value back on
    // success.
    final int finalDefence = defence;

    // Every callback path clears actDetectInProgress and rebinds, so the spinner stops on success,
    // error and failure alike. Only success changes cameraInfo.defence.
    DXOpenSDK.getInstance().defence(finalDefence, cameraInfo.deviceSerial, new DxCallBackAdapter() {

      @Override
      public void onFailed() {
        actDetectInProgress = false;
        notifyDataSetChanged();
      }

      @Override
      public void handleSuccess(int what, Object data) {
        // The new state is stored before broadcasting, so the camera info attached to the intent
        // already carries it.
        cameraInfo.defence = finalDefence;
        Intent intent = new Intent("broad_cast_refresh_camera_list");
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        Log.e("TAG", "send broadcast");
        context.sendBroadcast(intent);
        actDetectInProgress = false;
        notifyDataSetChanged();

      }

      @Override
      public void handleError(int what, String result) {
        // Shows the SDK's error text. defence is left unchanged, so cell 0 returns to its previous
        // icon.
        ToastUtil.showToast(context, result);
        Log.e("TAG", "开启/关闭活动检测失败");
        actDetectInProgress = false;
        notifyDataSetChanged();
      }

    });

  }

  /**
   * 刷新封面
   */
  private void refreshCover() {

    // Requests a fresh picture URL by cameraId. On success only picUrl is updated and broadcast,
    // and no cell in this grid changes. onFailed does nothing.
    DXOpenSDK.getInstance().getCameraPicUrl(cameraInfo.cameraId, new DxCallBackAdapter() {

      @Override
      public void onFailed() {
      }

      @Override
      public void handleSuccess(int what, Object data) {
        final String notEncryptPicStr = ((DX_CameraPicUrlRspModel) data).picUrl;
        Log.e("TAG", "刷新封面的图片地址：" + notEncryptPicStr);
        cameraInfo.picUrl = notEncryptPicStr;
        // 发送广播，刷新设备列表
        Intent intent = new Intent("broad_cast_refresh_camera_list");
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        Log.e("TAG", "send broadcast");
        context.sendBroadcast(intent);
      }

      @Override
      public void handleError(int what, String result) {
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
      }
    });

  }

  private void toggleTrust() {
  }

  /**
   * 设备更多item条目的Holder
   * 
   */
  public class MoreItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView iconView; // 图标

    public TextView descText; // 名称

    public LinearLayout rootLayout; // 根布局

    public View disableView; // 禁用时的遮罩层

    public FrameLayout cellFrame;

    /**
     * The click listener sits on rootLayout, so bindItem's setEnabled(false) on that layout is
     * what blocks a masked cell's click.
     */
    public MoreItemHolder(View itemView) {
      super(itemView);

      iconView = (ImageView) itemView.findViewById(R.id.ivItemIcon);
      descText = (TextView) itemView.findViewById(R.id.tvItemDesc);
      rootLayout = (LinearLayout) itemView.findViewById(R.id.llDeviceMoreRrecyclerRroot);
      cellFrame = (FrameLayout) itemView.findViewById(R.id.flRoot);

      disableView = itemView.findViewById(R.id.vDisable);
      rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is pending.
      // That value falls to the default branch and does nothing.
      int dialogPos = getAdapterPosition();
      iconView.getContext();
      switch (dialogPos) {
        case 0:
          toggleActDetect();
          break;
        case 1:
          refreshCover();
          // The listener runs right after the asynchronous refresh starts, before its result
          // arrives.
          listener.onActionDone();
          break;
        case 2:
          startPlayback();
          listener.onActionDone();
          break;
        case 3:
          // Cases 3 and 4 cast context to FragmentActivity, so the adapter must be built with such
          // an activity for these clicks to work. Both pass cameraInfo under
          // com.videogo.EXTRA_CAMERA_INFO.
          Intent setIntent = new Intent(context, DeviceSettingActivity.class);
          setIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
          ((FragmentActivity) context).startActivity(setIntent);
          listener.onActionDone();
          break;

        case 4:
          Intent cloudIntent = new Intent(context, CloudStorageActivity.class);
          cloudIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
          ((FragmentActivity) context).startActivity(cloudIntent);
          listener.onActionDone();
          break;
        case 5:
          toggleTrust();
          break;
        default:
          break;
      }
    }
  }

  /**
   * 根据权限和时间段来判断回放
   */
  private void startPlayback() {
    // The checks run in order: privilege present, then PLAYBACK permission, then current time
    // inside the privilege's timer period and zone. The first failing check picks the toast, and a
    // missing privilege and a missing permission show the same message. Only when all pass does
    // CameraPlaybackActivity start, with the camera under intent_camera_info rather than the key
    // used by the other intents.
    if (null != cameraInfo.privilege) {
      if (DX_PermissionUtil.getFunctionPermission(cameraInfo.privilege.permission, DX_Function.PLAYBACK)) {
        // in time section
        if (DX_TimeZoneUtil.getFunctionTimeZone(cameraInfo.privilege.timerPeriod, cameraInfo.privilege.timerZone)) {
          Intent intent = new Intent((FragmentActivity) context, CameraPlaybackActivity.class);
          intent.putExtra("intent_camera_info", cameraInfo);
          context.startActivity(intent);
        } else {
          Toast.makeText(context,
                         context.getResources().getText(R.string.tip_device_list_time_outof_timeperiod),
                         Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(context,
                       context.getResources().getText(R.string.tip_device_list_time_no_playback_right),
                       Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(context,
                     context.getResources().getText(R.string.tip_device_list_time_no_playback_right),
                     Toast.LENGTH_SHORT).show();
    }
  }
}
