/*
 * Binds friend rows and keeps ticks in one of two stores chosen by checkedOnlyMode: a set of
 * friend ids, or the caller's own list of friend objects searched by id. Every box change goes
 * through checkListener, which finds the friend from the box's position tag and ignores changes
 * that already match the store. Otherwise it updates the store through setChecked and broadcasts
 * the new count. Call enableCheckedOnlyMode before setCheckedFriends, because the mode decides
 * which store that call fills.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 好友列表：头像和名称（有备注时显示备注）。In choice mode every row shows a check box, and each
 * change of the checked friends is broadcast as "CHECKED_FRIEND_NUM" with the count under
 * "intent_key_check_friend_num".
 *
 * Checks are kept by friend id, so they follow the friends when the list is reloaded. In
 * checked-only mode the check state lives only in the list given to setCheckedFriends: ticking or
 * unticking a row adds the friend to, or removes it from, that caller's list.
 */
public class FriendListAdapter extends BaseAdapter {

    /**
     * Public so receivers can filter on the same action and read the count with the same extra
     * key.
     */
    public static final String ACTION_CHECKED_FRIEND_NUM = "CHECKED_FRIEND_NUM";
    public static final String EXTRA_CHECKED_FRIEND_NUM = "intent_key_check_friend_num";

    private Context context;

    /**
     * May be null; getCount then returns 0 and getCheckedPositions returns an empty list.
     */
    private List<DX_FriendInfo> friends;

    /**
     * 是否显示选择框
     */
    private boolean choiceMode = false;

    /**
     * 选中的好友只记录在 checkedFriends 中
     */
    private boolean checkedOnlyMode = false;

    /**
     * 选中好友的id（普通模式）
     */
    private Set<Integer> checkedIds = new HashSet<>();

    /**
     * 选中的好友（checked-only 模式，调用方的列表）
     */
    private ArrayList<DX_FriendInfo> checkedFriends = new ArrayList<>();

    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the row position written on each bind; anything else means the box was
            // never bound, and the change is ignored.
            Object tag = buttonView.getTag();
            if (!(tag instanceof Integer)) {
                return;
            }
            DX_FriendInfo friend = (DX_FriendInfo) getItem((Integer) tag);
            // A change that matches the stored state updates nothing and sends no broadcast.
            if (friend == null || isChecked(friend) == isChecked) {
                return;
            }
            setChecked(friend, isChecked);
            sendCheckedNum();
        }
    };

    public FriendListAdapter(Context context, List<DX_FriendInfo> friends) {
        this.context = context;
        this.friends = friends;
    }

    /**
     * 设置好友列表并刷新
     */
    public void setFriends(List<DX_FriendInfo> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    /**
     * true shows a check box on every row; the caller refreshes the list.
     */
    public void setChoiceMode(boolean choiceMode) {
        this.choiceMode = choiceMode;
    }

    /**
     * From now on the checked friends are kept only in the list passed to setCheckedFriends.
     */
    public void enableCheckedOnlyMode() {
        checkedOnlyMode = true;
        // Ids ticked before are dropped, not moved into checkedFriends, which still holds whatever
        // list it had (initially empty).
        checkedIds.clear();
    }

    /**
     * Friends that start checked. In checked-only mode the list itself is kept and edited as rows
     * are ticked; otherwise only their ids are taken.
     */
    public void setCheckedFriends(ArrayList<DX_FriendInfo> checkedFriends) {
        if (checkedOnlyMode) {
            // A null argument gets a new list the caller cannot see, so later ticks are not
            // reflected in any list the caller holds.
            this.checkedFriends = checkedFriends != null ? checkedFriends : new ArrayList<DX_FriendInfo>();
        } else {
            // Replaces rather than merges earlier ticks; duplicate friendIds collapse into one
            // entry.
            checkedIds.clear();
            if (checkedFriends != null) {
                for (DX_FriendInfo friend : checkedFriends) {
                    checkedIds.add(friend.friendId);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前列表中被选中的位置（升序）
     */
    public List<Integer> getCheckedPositions() {
        // Example: friends A, B, C with B and C ticked gives [1, 2]; ticked friends absent from
        // the current list add nothing, so this can be shorter than the broadcast count.
        List<Integer> positions = new ArrayList<>();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (isChecked(friends.get(i))) {
                positions.add(i);
            }
        }
        return positions;
    }

    private boolean isChecked(DX_FriendInfo friend) {
        if (friend == null) {
            return false;
        }
        if (checkedOnlyMode) {
            // Matched by friendId through a linear scan, so a friend object from a reload still
            // counts as ticked.
            return indexOfChecked(friend.friendId) >= 0;
        }
        return checkedIds.contains(friend.friendId);
    }

    private void setChecked(DX_FriendInfo friend, boolean checked) {
        if (checkedOnlyMode) {
            int index = indexOfChecked(friend.friendId);
            // The index checks keep the caller's list free of duplicate friends and turn removal
            // of an absent friend into a no-op.
            if (checked && index < 0) {
                checkedFriends.add(friend);
            } else if (!checked && index >= 0) {
                // Removes by index from the caller's own list, so the caller sees the change
                // directly.
                checkedFriends.remove(index);
            }
        } else if (checked) {
            checkedIds.add(friend.friendId);
        } else {
            checkedIds.remove(friend.friendId);
        }
    }

    private int indexOfChecked(int friendId) {
        for (int i = 0; i < checkedFriends.size(); i++) {
            if (checkedFriends.get(i).friendId == friendId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 广播当前选中的好友数量
     */
    private void sendCheckedNum() {
        // Counts every ticked friend, including any not in the current friends list.
        int num = checkedOnlyMode ? checkedFriends.size() : checkedIds.size();
        Intent intent = new Intent(ACTION_CHECKED_FRIEND_NUM);
        intent.putExtra(EXTRA_CHECKED_FRIEND_NUM, num);
        context.sendBroadcast(intent);
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (friends == null || position < 0 || position >= friends.size()) {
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
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_friend, parent, false);
            holder = new ViewHolder(convertView);
            // Not focusable, so a tap on the row still reaches the list's item click.
            holder.chkChoice.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DX_FriendInfo friend = (DX_FriendInfo) getItem(position);
        if (friend == null) {
            return convertView;
        }

        if (TextUtils.isEmpty(friend.memo)) {
            holder.tvUserName.setText(friend.friendName);
        } else {
            holder.tvUserName.setText(friend.memo);
        }
        if (!TextUtils.isEmpty(friend.friendIcon)) {
            Picasso.with(context).load(friend.friendIcon).placeholder(R.drawable.login_header)
                    .into(holder.ivUserHead);
        } else {
            // Cancelling first stops an earlier row's icon request from replacing the default head
            // in this recycled view.
            Picasso.with(context).cancelRequest(holder.ivUserHead);
            holder.ivUserHead.setImageResource(R.drawable.login_header);
        }

        // The listener is detached while the recycled box is set to this row's state.
        holder.chkChoice.setOnCheckedChangeListener(null);
        // Rewritten on every bind so checkListener finds the friend this recycled box now shows.
        holder.chkChoice.setTag(position);
        holder.chkChoice.setChecked(isChecked(friend));
        holder.chkChoice.setOnCheckedChangeListener(checkListener);
        // Hiding the box does not clear ticks; they stay in the store and reappear when choice
        // mode is turned back on and the list refreshes.
        holder.chkChoice.setVisibility(choiceMode ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * item View 持有者
     */
    static class ViewHolder {
        /**
         * In the constructor, ButterKnife.bind fills each field from the matching id in
         * list_item_friend.
         */
        @BindView(R.id.ivUserHead)
        RoundedImageView ivUserHead;
        @BindView(R.id.tvUserNickNameDetail)
        TextView tvUserName;
        @BindView(R.id.chkChoice)
        CheckBox chkChoice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
