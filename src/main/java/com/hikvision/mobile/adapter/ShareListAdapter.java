/*
 * Lists shares in a PinnedSectionListView, one row per DX_ShareInfo, showing its description, its
 * formatted share date and the picture of its first camera. Rows are reused through the ViewHolder
 * stored in each view's tag. For the pinned-section callbacks, every row reports view type 0 and
 * no type is pinned, so the list works as a plain list.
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
import com.hikvision.dxopensdk.model.DX_ShareInfo;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Holds the holder of the row currently being bound; getView overwrites it on every call, so
     * it is only meaningful during that call.
     */
    private ViewHolder holder;

    private Context context;

    private List<DX_ShareInfo> shares;

    public ShareListAdapter(Context context) {
        this.context = context;
        shares = new ArrayList<DX_ShareInfo>();
    }

    /**
     * Stores the list by reference and does not notify; a null list reads as zero rows.
     */
    public void setShares(List<DX_ShareInfo> shares) {
        this.shares = shares;
    }

    @Override
    public int getCount() {
        return shares != null ? shares.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null, and getView then leaves the row's views as they
        // were.
        if (position < 0 || getCount() <= position) {
            return null;
        }
        return (DX_ShareInfo) shares.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_share_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DX_ShareInfo share = (DX_ShareInfo) getItem(position);
        if (share != null) {
            holder.tvShareFriends.setText(share.description);
            // DateTimeUtils.formatTimestampString turns the raw shareDate into the displayed text;
            // an empty date hides the time view instead.
            if (!TextUtils.isEmpty(share.shareDate)) {
                holder.tvShareTime.setText(DateTimeUtils
                        .formatTimestampString(share.shareDate));
            } else {
                holder.tvShareTime.setVisibility(View.GONE);
            }

            // Only the first camera's picUrl feeds the cover; a share with no cameras leaves the
            // cover view untouched.
            if (share.cameraList != null && share.cameraList.size() > 0) {
                String picUrl = share.cameraList.get(0).picUrl;
                if (!TextUtils.isEmpty(picUrl)) {
                    Picasso.with(context).load(picUrl)
                            .placeholder(R.drawable.placeholder_dev_ico_small)
                            .error(R.drawable.placeholder_dev_ico_small).fit()
                            .into(holder.ivDeviceCover);
                } else {
                    // Cancelling matters on a reused row, because a pending load of an earlier
                    // row's picture would otherwise replace the placeholder set next.
                    Picasso.with(context).cancelRequest(holder.ivDeviceCover);
                    holder.ivDeviceCover.setImageResource(R.drawable.placeholder_dev_ico_small);
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {

        /** Device cover image */
        @BindView(R.id.ivDeviceCover) ImageView ivDeviceCover;
        /** Share friends */
        @BindView(R.id.tvShareFriends) TextView tvShareFriends;
        /** Share time */
        @BindView(R.id.tvShareTime) TextView tvShareTime;
        /** Right arrow */
        @BindView(R.id.ivAlbumRightArrow) ImageView ivAlbumRightArrow;

        ViewHolder(View view) {
        ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 0, so all rows recycle from the same pool and none is pinned.
        return 0;
    }
}
