/*
 * Shows a friend list with a check box on every row and records which row positions the user
 * ticked. getView fills a recycled row: memo or friendName as the name, and the avatar through
 * Picasso. It then hands the row's check box to the shared checkListener, which adds or removes
 * the position stored in the box's tag. Callers read getCheckedPositions, which is ascending, and
 * map the ticks back to entries of the same list. Ticks are stored as positions, not friend
 * objects, so they point at the wrong friends if that list is reordered.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 移除共享好友列表：每行一个选择框，记录被勾选的行位置
 */
public class FriendRemoveListAdatper extends BaseAdapter {

    private Context context;

    /**
     * The list is fixed for the screen's lifetime, so checks are kept by row position.
     */
    private List<DX_FriendInfo> friends;

    /**
     * 被勾选的行位置（有序）
     */
    private TreeSet<Integer> checkedPositions = new TreeSet<>();

    /**
     * One listener serves every row, and it learns the row from the Integer tag that getView puts
     * on the box. Any other tag is ignored, and since the store is a set, ticking the same row
     * twice leaves one entry.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object tag = buttonView.getTag();
            if (!(tag instanceof Integer)) {
                return;
            }
            if (isChecked) {
                checkedPositions.add((Integer) tag);
            } else {
                checkedPositions.remove((Integer) tag);
            }
        }
    };

    public FriendRemoveListAdatper(Context context, List<DX_FriendInfo> friends) {
        this.context = context;
        this.friends = friends;
    }

    /**
     * 获取被勾选的行位置（升序）
     */
    public List<Integer> getCheckedPositions() {
        // The result is a new list, so callers can't change the adapter's ticks through it.
        // Positions at or past getCount are dropped: with ticks {1, 4} and three friends the
        // result is [1]. TreeSet iteration keeps it ascending.
        List<Integer> positions = new ArrayList<>();
        for (Integer position : checkedPositions) {
            if (position < getCount()) {
                positions.add(position);
            }
        }
        return positions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range position gives null, and getView then returns the row
        // without filling it.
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
        // A recycled view with no holder in its tag is inflated afresh rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_friend_remove, parent,
                    false);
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

        // A non-empty memo wins; an empty or null memo falls back to friendName.
        if (TextUtils.isEmpty(friend.memo)) {
            holder.tvUserName.setText(friend.friendName);
        } else {
            holder.tvUserName.setText(friend.memo);
        }
        if (!TextUtils.isEmpty(friend.friendIcon)) {
            Picasso.with(context).load(friend.friendIcon).placeholder(R.drawable.login_header)
                    .into(holder.ivUserHead);
        } else {
            // Cancelling first keeps an older download for this recycled image view from replacing
            // the default avatar.
            Picasso.with(context).cancelRequest(holder.ivUserHead);
            holder.ivUserHead.setImageResource(R.drawable.login_header);
        }

        // The listener is detached while the recycled box is set to this row's state.
        holder.chkChoice.setOnCheckedChangeListener(null);
        // checkListener reads this tag to know which position to add or remove.
        holder.chkChoice.setTag(position);
        // The tick comes from checkedPositions, not from whatever the recycled box last showed.
        holder.chkChoice.setChecked(checkedPositions.contains(position));
        holder.chkChoice.setOnCheckedChangeListener(checkListener);
        return convertView;
    }

    /**
     * item View 持有者
     */
    static class ViewHolder {
        @BindView(R.id.ivUserHead)
        RoundedImageView ivUserHead;
        @BindView(R.id.tvUserNickNameDetail)
        TextView tvUserName;
        @BindView(R.id.chkChoice)
        CheckBox chkChoice;

        ViewHolder(View view) {
            // Fills the three @BindView fields from the row view; each id must exist in the row
            // layout with a matching view type, or binding fails.
            ButterKnife.bind(this, view);
        }
    }
}
