/*
 * Fills a list of work orders, one row per order, with a type icon, title, creation time, content,
 * address and emergency icon. The listType passed at construction decides the rest of each row: 1
 * shows the finish day and hides the status, while any other value shows the status name and hides
 * the finish day. setOrders replaces the list and refreshes it. No view type is pinned, so
 * sections never stick.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.widget.pulltorefresh.PinnedSectionListView;

import java.util.List;

/**
 * 工单列表适配器
 * 
 */
public class WorkOrderListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private LayoutInflater inflater;

    private List<DX_WorkOrderInfo> orders;

    /**
     * 1 selects the finished-order layout, which shows the finish day; any other value selects the
     * in-progress layout, which shows the status.
     */
    private int listType;

    public WorkOrderListAdapter(Context context, int listType) {
        inflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    /**
     * Keeps setText from receiving null; missing text shows as blank.
     */
    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Always false, so no row is pinned as a section header.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }

    public void setOrders(List<DX_WorkOrderInfo> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Two types are declared while getItemViewType keeps BaseAdapter's default of 0, so every row
     * is of one type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public int getCount() {
        return this.orders != null ? this.orders.size() : 0;
    }

    public Object getItem(int position) {
        // A null list or a position at or past the end returns null.
        return this.orders != null && position < this.orders.size() ? this.orders.get(position)
                : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WorkOrderViewHolder holder;
        // Views are inflated only when none is recycled; otherwise the holder stored as the tag is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_work_order, null, false);
            holder = new WorkOrderViewHolder();
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.ivType);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.tvCreateTime);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
            holder.addressView = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.llStatus);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.finishTimeLayout = (LinearLayout) convertView.findViewById(R.id.llFinishTime);
            holder.finishTimeView = (TextView) convertView.findViewById(R.id.tvFinishTime);
            holder.emergencyIcon = (ImageView) convertView.findViewById(R.id.ivEmergency);
            convertView.setTag(holder);
        } else {
            holder = (WorkOrderViewHolder) convertView.getTag();
        }

        // When no order exists for the position, or the order is null, the recycled view keeps its
        // previous contents.
        if (this.orders != null && position < this.orders.size()) {
            DX_WorkOrderInfo order = this.orders.get(position);
            if (order != null) {
                // Type 1 gets the repair icon; every other type gets the construction icon.
                if (order.orderType == 1) { // 维修
                    holder.typeIcon.setImageResource(R.drawable.work_order_type_repair);
                } else {
                    holder.typeIcon.setImageResource(R.drawable.work_order_type_construct);
                }
                holder.titleView.setText(nullToEmpty(order.title));
                // A null time sets empty text, so a recycled row does not show an older order's
                // time.
                if (order.createTime != null) {
                    holder.createTimeView.setText(DateTimeUtils.formatTimestamp(order.createTime));
                } else {
                    holder.createTimeView.setText("");
                }
                holder.contentView.setText(nullToEmpty(order.orderContent));
                holder.addressView.setText(nullToEmpty(order.address));
                if (this.listType == 1) { // 已完成
                    // Finished orders show only the finish day and hide the status.
                    holder.statusLayout.setVisibility(View.GONE);
                    holder.finishTimeLayout.setVisibility(View.VISIBLE);
                    if (order.finishTime != null) {
                        holder.finishTimeView.setText(DateTimeUtils.formatDayOnly(order.finishTime));
                    } else {
                        holder.finishTimeView.setText("");
                    }
                } else { // 处理中
                    // In-progress orders show only the status name, looked up from the order's
                    // status value, and hide the finish day.
                    holder.statusLayout.setVisibility(View.VISIBLE);
                    holder.finishTimeLayout.setVisibility(View.GONE);
                    if (order.orderStatus != null) {
                        holder.statusView.setText(DX_WorkOrderInfo.DX_WorkOrderStatus
                                .getStatusName(order.orderStatus));
                    } else {
                        holder.statusView.setText("");
                    }
                }
                // The emergency icon is set either way, so recycled rows do not keep an older
                // order's icon.
                if (order.isOrderEmergency()) {
                    holder.emergencyIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.emergencyIcon.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    private class WorkOrderViewHolder {
        ImageView typeIcon;
        TextView titleView;
        TextView createTimeView;
        TextView contentView;
        TextView addressView;
        LinearLayout statusLayout;
        TextView statusView;
        LinearLayout finishTimeLayout;
        TextView finishTimeView;
        ImageView emergencyIcon;
    }
}
