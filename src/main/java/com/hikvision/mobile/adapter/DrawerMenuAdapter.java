/*
 * Feeds the drawer's group list with one row per group and draws at most one row, markedPosition,
 * in the selected state. That index is the only state besides the data. setData clears it,
 * removeItem sets it or clears it for out-of-range input, and getView turns it into the selected
 * flag of the row layout and its text. setData asks for a redraw; removeItem and the constructor
 * do not.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧抽屉中的分组列表：每行一个分组名称，可标记一个选中的分组
 */
public class DrawerMenuAdapter extends BaseAdapter {

    private Context context;

    /**
     * 分组数据，与抽屉界面持有的是同一个列表对象
     */
    private List<DX_GroupInfo> groups;

    /**
     * 被标记（高亮）的分组位置，-1 表示没有
     */
    private int markedPosition = -1;

    public DrawerMenuAdapter(Context context, List<DX_GroupInfo> groups) {
        this.context = context;
        // Null becomes an empty list, so getCount and getItem never see null from this point.
        this.groups = groups != null ? groups : new ArrayList<DX_GroupInfo>();
    }

    /**
     * Replaces the groups shown. A new list is a new level, so any marked row is cleared.
     */
    public void setData(List<DX_GroupInfo> groups) {
        this.groups = groups != null ? groups : new ArrayList<DX_GroupInfo>();
        this.markedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The presenter's scrollToItem(position) lands here: position is the group row the user picked
     * that has no sub-groups, which stays in the list and is marked as the current choice; -1 (or
     * any position outside the list) takes the mark away. The caller refreshes the list.
     */
    public void removeItem(int position) {
        // Example with 5 groups: removeItem(2) marks row 2, while removeItem(5) or removeItem(-1)
        // clears the mark. The mark is an index, so if the shared list changes in place it stays
        // on the position, not the group.
        if (position >= 0 && position < getCount()) {
            markedPosition = position;
        } else {
            markedPosition = -1;
        }
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (groups == null || position < 0 || position >= groups.size()) {
            return null;
        }
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_drawer_menu, parent,
                    false);
            holder = new ViewHolder(convertView);
            // The selector draws the selected state used for the marked group.
            holder.llItemLayout.setBackgroundResource(R.drawable.selector_level_bar_drawer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DX_GroupInfo group = (DX_GroupInfo) getItem(position);
        if (group == null) {
            return convertView;
        }
        // A null name shows as empty text; other names are shown with surrounding spaces trimmed.
        holder.tvItemDrawerMenu.setText(group.groupName != null ? group.groupName.trim() : "");
        boolean marked = position == markedPosition;
        // Set on every bind, so a recycled row that was marked drops the state when it shows
        // another group.
        holder.llItemLayout.setSelected(marked);
        holder.tvItemDrawerMenu.setSelected(marked);
        return convertView;
    }

    /**
     * item View 持有者
     */
    static class ViewHolder {
        @BindView(R.id.tvItemDrawerMenu)
        TextView tvItemDrawerMenu;
        @BindView(R.id.llItemLayout)
        LinearLayout llItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
