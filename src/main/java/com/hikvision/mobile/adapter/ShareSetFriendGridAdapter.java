/*
 * Fills the friend grid of the share settings screen with the friends given to setFriends, each
 * shown with an avatar and a memo or name. Two extra cells follow them, one for adding and one for
 * removing friends. These cells are two empty DX_FriendInfo entries appended to the list, so after
 * setFriends the last two indices mean add and remove. getView draws them by that rule, and
 * onClick reads the index from the avatar's tag and calls the matching FriendGridCallback method.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.hikvision.mobile.view.impl.ShareSettingActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShareSetFriendGridAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context context;

    private List<DX_FriendInfo> friends;

    private ShareSettingActivity.FriendGridCallback listener;

    public ShareSetFriendGridAdapter(Context context,
                                     ShareSettingActivity.FriendGridCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    // Appends the two entries used for the "add" and "remove" cells
    private void addPlaceholders() {
        // A null argument still gets a fresh list, so the grid then shows only the add and remove
        // cells.
        if (friends == null) {
            friends = new ArrayList<DX_FriendInfo>();
        }
        friends.add(new DX_FriendInfo());
        friends.add(new DX_FriendInfo());
    }

    /**
     * The two entries are added to the caller's own list, so the list passed in must not already
     * hold them; each call appends two more.
     */
    public void setFriends(List<DX_FriendInfo> friends) {
        this.friends = friends;
        addPlaceholders();
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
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
        // Rows reuse ShareDetailFriendGridAdapter's ViewHolder, whose constructor binds the
        // fields, together with that adapter's item layout; the nested ViewHolder below is not
        // what getView creates.
        ShareDetailFriendGridAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grid_item_share_detail_friend, null);
            holder = new ShareDetailFriendGridAdapter.ViewHolder(convertView);
            holder.ivFriendIco.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ShareDetailFriendGridAdapter.ViewHolder) convertView.getTag();
        }
        holder.ivFriendIco.setTag(position);
        if (friends != null && position >= 0 && position < friends.size()) {
            // Example: with 3 friends the list holds 5 entries; index 3 draws the add cell, index
            // 4 the remove cell, and indices 0-2 the friends.
            if (position == friends.size() - 2) {
                holder.ivFriendIco.setImageResource(R.drawable.friend_add);
                holder.tvFriendName.setText(R.string.add_share_friend);
            } else if (position == friends.size() - 1) {
                holder.ivFriendIco.setImageResource(R.drawable.friend_remove);
                holder.tvFriendName.setText(R.string.del_share_friend);
            } else {
                if (TextUtils.isEmpty(friends.get(position).memo)) {
                    holder.tvFriendName.setText(friends.get(position).friendName);
                } else {
                    holder.tvFriendName.setText(friends.get(position).memo);
                }
                final DX_FriendInfo friendInfo = friends.get(position);
                // An empty icon URL shows login_header directly; otherwise login_header is the
                // placeholder while Picasso loads the icon.
                if (!TextUtils.isEmpty(friendInfo.friendIcon)) {
                    Picasso.with(context).load(friendInfo.friendIcon)
                            .placeholder(R.drawable.login_header).into(holder.ivFriendIco);
                } else {
                    holder.ivFriendIco.setImageResource(R.drawable.login_header);
                }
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
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Log.e("TAG", "shareset friend Adapter click:" + position);
        // Taps on ordinary friend cells match neither index and do nothing.
        if (position == friends.size() - 2) {
            listener.onAddFriend();
        } else if (position == friends.size() - 1) {
            listener.onRemoveFriend();
        }
    }

}
