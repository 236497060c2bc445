package com.hikvision.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.bean.AlarmMessage;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知Adapter
 */
public class AlarmMessageAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	/**
	 * Row data; getItem indexes into it directly, so positions must stay within its size.
	 */
	private List<AlarmMessage> messages;
	private LayoutInflater inflater;
	private Context context;
    /**
     * Positions, not message ids, of checked rows; null outside edit mode, so callers of
     * getCheckedPositions must handle null.
     */
    private List<Integer> checkedPositions;
    private boolean editMode;
    // 273: 告警消息, 274: 通知消息
    private int listType = 273;
	
	/**
	 * The caller's list is kept by reference; changes to it show after notifyDataSetChanged.
	 */
	public AlarmMessageAdapter(Context context, List<AlarmMessage> messages) {
		super();
		this.context = context;
		this.messages = messages;
		this.inflater = LayoutInflater.from(this.context);
        this.checkedPositions = new ArrayList<Integer>();
	}
	
	/**
	 * Picks a power-free integer shrink factor from the smaller of the two ratios, so the decoded
	 * image stays at least the requested size on one side. Example: 1280x720 against 300x200 gives
	 * round(3.6)=4 and round(4.27)=4, so 4.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原图片的高宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within both limits keep factor 1 and decode at full size.
        if (height > reqHeight || width > reqWidth) {
            // 出事计算缩放比例
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 返回的scale应该是高，宽中较小的那个
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
	}
	
	/**
	 * Two-pass decode: the first pass reads only the size, the second decodes pixels at the
	 * reduced sample size, keeping thumbnails near 300x200.
	 */
	private Bitmap decodeBitmap(byte[] bs) {
		if (bs == null || bs.length <= 0) return null;
		 final BitmapFactory.Options options = new BitmapFactory.Options();
         // 先只读图片边界
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeByteArray(bs, 0, bs.length, options);
         final int reqWidth = 300;
         final int reqHeight = 200;
         options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
         // 读所有像素
         options.inJustDecodeBounds = false;
         final Bitmap bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length, options);
         return bitmap;
	}

    private void selectItem(int position) {
        if (checkedPositions == null) {
            checkedPositions = new ArrayList<>();
        }

        // Keeps each position at most once so the broadcast count is not inflated by repeated
        // check events.
        if (checkedPositions.indexOf(position) == -1) {
            checkedPositions.add(position);
        }
    }

    private void deselectItem(int position) {
        if (checkedPositions != null) {
            int idx = checkedPositions.indexOf(position);
            if (idx != -1) {
                // Removes by index, not by value, because remove(Integer) and remove(int) differ
                // on a List of Integer.
                checkedPositions.remove(idx);
            }
        }
    }

    /**
     * Marks every row currently in the list; rows added later are not included.
     */
    public void selectAll() {
        if (checkedPositions == null) {
            checkedPositions = new ArrayList<>();
        } else {
            checkedPositions.clear();
        }

        int size = messages.size();
        for (int i = 0; i < size ; i++) {
            checkedPositions.add(i);
        }
    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;

        if (!editMode ) {
            // Leaving edit mode drops the selection entirely rather than clearing it.
            checkedPositions = null;
        }
    }

    public void clearSelection() {
        if (checkedPositions != null) checkedPositions.clear();
        checkedPositions = null;
    }

    public void setListType(int type) {
        this.listType = type;
    }

    public List<Integer> getCheckedPositions() {
        return checkedPositions;
    }
	
	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages != null ? messages.get(position) : null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Every row uses view type 0, so nothing is ever pinned.
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_alarm_message, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

        // Recycled rows keep their last visibility, so the checkbox is set both ways on every
        // bind.
        if (editMode) {
            holder.chkChoose.setVisibility(View.VISIBLE);
        } else {
            holder.chkChoose.setVisibility(View.GONE);
        }
		
		final AlarmMessage message = (AlarmMessage) getItem(position);

        if (listType == 274) {

            holder.tvFromLabel.setVisibility(View.GONE);

        } else if (listType == 273) {

            holder.tvFromLabel.setVisibility(View.VISIBLE);
        }

        // Any isRead value other than 1 shows the unread dot.
        if (message.isRead == 1) {

            holder.alertRedCircle.setVisibility(View.INVISIBLE);

        } else {

            holder.alertRedCircle.setVisibility(View.VISIBLE);
        }

        if (listType == 273) {

            holder.tvContent.setText(message.alarmTypeName);
            holder.tvFrom.setText(message.deviceName);

            if (message.alarmTime != null) {
                holder.tvTime.setText(message.alarmTime);
            } else {
                holder.tvTime.setText("时间为空");
            }

        } else if (listType == 274) {

            holder.tvContent.setText(message.title);
            holder.tvFrom.setText(message.contentHead);
            // Notice rows call trim on createTime, so it must not be null for list type 274.
            holder.tvTime.setText(message.createTime.trim());
        }

        Picasso.with(context).cancelRequest(holder.alarmPic);
        if (message.picUrl != null && message.picUrl.length() > 0 ) {

            // Encrypted pictures are shown only from bytes already held on the message; without
            // them a lock placeholder is shown instead of loading the URL.
            if (message.isEncrypt == 1) {

                if (message.picData != null && message.picData.length > 0) {

                    Bitmap bitmap = decodeBitmap(message.picData);
                    holder.alarmPic.setImageBitmap(bitmap);

                } else {

                    holder.alarmPic.setImageResource(R.drawable.placeholder_dev_encrypt_small);
                }

            } else {

                Picasso.with(context).load(message.picUrl).placeholder(R.drawable.placeholder_dev_ico_small).into(holder.alarmPic);
            }

        } else {

            if (listType == 274) {

                holder.alarmPic.setImageResource(R.drawable.notice_default);

            } else if (listType == 273) {

                holder.alarmPic.setImageResource(R.drawable.placeholder_dev_ico_small);
            }
        }

        // The listener is replaced before setChecked below; setting the checked state first would
        // fire the previous row's listener and change the wrong position.
        holder.chkChoose.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    selectItem(position);
                } else {
                    deselectItem(position);
                }

                // Tells the screen how many rows are checked so it can update its delete count;
                // sends 0 once the selection has been dropped.
                Intent intent = new Intent();
                intent.setAction("UPDATE_DELETE_NUM");

                if (checkedPositions == null) {
                    intent.putExtra("CHECKED_MSG_NUM", 0);
                } else {
                    intent.putExtra("CHECKED_MSG_NUM", checkedPositions.size());
                }
                context.sendBroadcast(intent);
            }
        });

        // Restores this position's checked state on the recycled view, which fires the listener
        // just set and rebroadcasts the count.
        if (checkedPositions != null && checkedPositions.indexOf(position) != -1) {
            holder.chkChoose.setChecked(true);
        } else {
            holder.chkChoose.setChecked(false);
        }

		return convertView;
	}
	
	static class ViewHolder {
        @BindView(R.id.root) RelativeLayout rlRoot;
		@BindView(R.id.alertRedCircle) ImageView alertRedCircle;
        @BindView(R.id.alarmPic) ImageView alarmPic;
        @BindView(R.id.tvContent) TextView tvContent;
		@BindView(R.id.tvFrom) TextView tvFrom;
		@BindView(R.id.tvTime) TextView tvTime;
        @BindView(R.id.tvFromLabel) TextView tvFromLabel;
        @BindView(R.id.dividerView) View dividerView;
        @BindView(R.id.chkChoose) CheckBox chkChoose;

	    ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
    }
}
