/*
 * Lists nine fixed place names and keeps one of them selected by position. The selected row is
 * drawn with a blue background and every other row is transparent. A tap stores the position,
 * passes the selected name to the listener, and then redraws every row. getSelectedPlace returns
 * an empty string while nothing is selected.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class CommonPlaceAdapter extends RecyclerView.Adapter{

    private Context context;
    
    /**
     * The item count comes from this array, so the list always has these nine entries.
     */
    private String[] placeNames = new String[]{"厨房", "餐厅", "客厅", "客房里", "卧室", "书房", "窗户", "大厅", "车库了"};
    
    /**
     * -1 means no selection; getSelectedPlace then returns "".
     */
    private int selectedIndex = -1;
    
    private CommonPlaceSelectionListener listener;
    
    public CommonPlaceAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public int getItemCount() {
        return placeNames.length;
    }

    public CommonPlaceViewHolder createPlaceViewHolder(ViewGroup parent, int type) {
        
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_common_name, parent, false);
        return new CommonPlaceViewHolder(itemView);
    }

    /**
     * 绑定
     */
    public void bindPlace(CommonPlaceViewHolder viewHolder, int position) {
        
        viewHolder.nameView.setText(placeNames[position]);
        
        // Both branches set a colour, so a recycled row does not keep the highlight of a
        // previously selected row.
        if (selectedIndex == position) {
            viewHolder.nameView.setBackgroundColor(this.context.getResources().getColor(R.color.blue));
        } else {
            viewHolder.nameView.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        }
    }
    
    /**
     * viewHolder
     * 
     *
     */
    public class CommonPlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        private TextView nameView;
        
        private LinearLayout rootLayout;
        
        public CommonPlaceViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout)itemView.findViewById(R.id.llRoot);
            nameView = (TextView)itemView.findViewById(R.id.tvPlaceName);
            itemView.setOnClickListener(this);
        }

        // 点击后选中处理
        @Override
        public void onClick(View view) {
            // The index is stored before the listener runs, so the listener and getSelectedPlace
            // already see the new choice.
            selectedIndex = getAdapterPosition();
            if (listener != null) {
                listener.onPlaceSelected(getSelectedPlace());
            }
            // The full refresh clears the old highlight and draws the new one.
            CommonPlaceAdapter.this.notifyDataSetChanged();
        }
    }

    public void setPlaceListener(CommonPlaceSelectionListener listener) {
        this.listener = listener;
    }
    
    public static interface CommonPlaceSelectionListener {
        public void onPlaceSelected(String placeName);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPlace((CommonPlaceViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createPlaceViewHolder(parent, type);
    }

    /**
     * 获取最近一次选中的常用地点名称，若未选中则返回""
     */
    public String getSelectedPlace() {
        // A negative index, such as the -1 start value, falls through to the empty string.
        if (placeNames.length > 0) {
            if (selectedIndex >=0) {
                return placeNames[selectedIndex];
            }
        }
        return "";
    }
}
