/*
 * Fills the friend grid of a share's detail screen with at most 12 cells, each showing an avatar
 * and the friend's memo, or the name when the memo is empty. When more than 11 friends are given,
 * the twelfth cell becomes a "more" button instead. setFriends truncates the list and sets
 * showMore. getView writes each cell's index into the avatar's tag and onClick reads it back, so
 * index 11 is the only one that reaches OnMoreFriendsListener.onMoreClick.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.hikvision.mobile.view.impl.ShareDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailFriendGridAdapter extends BaseAdapter
        implements View.OnClickListener {

    private Context context;
    private List<DX_FriendInfo> friends;
    /**
     * True only when the stored list holds more than 11 entries, which after setFriends means
     * exactly 12.
     */
    private boolean showMore = false;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private ShareDetailActivity.OnMoreFriendsListener listener = null;

    public ShareDetailFriendGridAdapter(Context context, ShareDetailActivity.OnMoreFriendsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void updateShowMore() {
        if (friends != null && friends.size() > 11) {
            showMore = true;
        } else {
            showMore = false;
        }
    }

    public void setFriends(List<DX_FriendInfo> friends) {
        if (friends != null) {
            // Example: 20 friends give subList(0, 12), a view over the caller's list with 12
            // entries; indices 0-10 show friends and 11 becomes the "more" cell. Lists of 11 or
            // fewer are kept whole, and null becomes an empty list with count 0.
            if (friends.size() > 11) {
                this.friends = friends.subList(0, 12);
            } else {
                this.friends = friends;
            }
        } else {
            this.friends = new ArrayList<>();
        }
        // showMore is recomputed from the stored list before the refresh, because getView decides
        // the twelfth cell from it.
        updateShowMore();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (friends == null) {
            return 0;
        }
        return showMore ? friends.size() : friends.size();
    }

    @Override
    public Object getItem(int position) {
        if (friends == null || position >= friends.size()) {
            return null;
        }
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grid_item_share_detail_friend, null);
            holder = new ViewHolder(convertView);
            holder.ivFriendIco.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is set on every bind, so a recycled cell reports the index it now shows.
        holder.ivFriendIco.setTag(position);

        DX_FriendInfo friendInfo = (DX_FriendInfo) getItem(position);
        // Cancelling first stops a still-pending Picasso load of the friend this recycled cell
        // showed before from landing on the new image.
        Picasso.with(context).cancelRequest(holder.ivFriendIco);
        // The "more" cell ignores friendInfo, so the twelfth friend in the list is never
        // displayed.
        if (showMore && position == 11) {
            holder.ivFriendIco.setImageResource(R.drawable.friend_more);
            holder.tvFriendName.setText(R.string.more);
        } else {
            // Setting the default portrait first clears whatever the recycled cell displayed
            // before the memo, name and icon are applied.
            holder.ivFriendIco.setImageResource(R.drawable.user_head_potraits);
            if (TextUtils.isEmpty(friendInfo.memo)) {
                holder.tvFriendName.setText(friendInfo.friendName);
            } else {
                holder.tvFriendName.setText(friendInfo.memo);
            }
            if (!TextUtils.isEmpty(friendInfo.friendIcon)) {
                Picasso.with(context).load(friendInfo.friendIcon)
                        .placeholder(R.drawable.login_header).into(holder.ivFriendIco);
            } else {
                holder.ivFriendIco.setImageResource(R.drawable.login_header);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        /** Friend icon */
        @BindView(R.id.ivFriendIco) RoundedImageView ivFriendIco;
        /** Friend name */
        @BindView(R.id.tvFriendName) TextView tvFriendName;
        /** Root view */
        @BindView(R.id.llRoot) LinearLayout llRoot;

        ViewHolder(View view) {
        ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Only index 11 acts, and it exists only when showMore is set, so a tap on any other
        // avatar does nothing.
        switch (position) {
            case 11:
                listener.onMoreClick();
                break;
            default:
                break;
        }
    }
}
