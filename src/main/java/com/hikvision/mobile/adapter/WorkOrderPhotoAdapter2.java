/*
 * Shows a read-only grid of photos given by address. The address list may be null and can be
 * replaced through setItems, which redraws the grid. getView keeps one ImageView per cell in a
 * holder stored in the cell's tag. It loads each address through Picasso, with the default photo
 * used while loading, on failure, and for empty addresses.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cmcc.android.xiaowei.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 工单详情中的现场照片网格：按图片地址加载，只用于查看。Taps go to the grid's item click, so
 * the cells themselves take no clicks; unlike WorkOrderPhotoAdapter there is no add cell.
 */
public class WorkOrderPhotoAdapter2 extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * 图片地址列表
     */
    private List<String> items;

    public WorkOrderPhotoAdapter2(Context context, List<String> items) {
        this.context = context;
        // The inflater is made once here and reused for every cell.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * 更新图片地址列表并刷新
     */
    public void setItems(List<String> items) {
        this.items = items;
        // Redraws the grid, which reads the new list only after this notice.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // A recycled cell with no holder in its tag is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.grid_item_work_order_photo, parent, false);
            holder = new PhotoViewHolder();
            // Only the photo view is held, since cells show nothing else.
            holder.photoView = (ImageView) convertView.findViewById(R.id.ivPhoto);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // An out-of-range position gives null, which takes the same default-image path as an empty
        // address.
        String url = (String) getItem(position);
        if (!TextUtils.isEmpty(url)) {
            // The default photo shows while loading and also replaces a failed download.
            Picasso.with(context).load(url).placeholder(R.drawable.work_order_photo_default)
                    .error(R.drawable.work_order_photo_default).into(holder.photoView);
        } else {
            holder.photoView.setImageResource(R.drawable.work_order_photo_default);
        }
        return convertView;
    }

    /**
     * 图片显示项ViewHolder
     */
    static class PhotoViewHolder {
        ImageView photoView;
    }
}
