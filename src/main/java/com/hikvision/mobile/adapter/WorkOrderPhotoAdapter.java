/*
 * Shows work-order photo thumbnails in a grid and ends it with an "add" cell while fewer than five
 * photos are held. Each cell's ImageView carries its position as a tag. onClick uses that tag to
 * call onPhotoClick for a photo cell or onAddPhoto for the trailing cell. The limit flag is
 * recomputed in the constructor and in setPhotos, so the list should be replaced through setPhotos
 * for the count to stay right.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.view.impl.WorkOrderFinishActivity;

import java.util.List;

/**
 * 工单图片处理适配器
 * 
 */
public class WorkOrderPhotoAdapter extends BaseAdapter implements View.OnClickListener {

    private List<Bitmap> photos;

    private Context context;

    private LayoutInflater inflater;

    private WorkOrderFinishActivity.OnPhotoActionListener listener;

    /**
     * True only when the list holds exactly five bitmaps; any other size leaves room for the add
     * cell.
     */
    private boolean hasPhotoLimit = false; // 是否达到拍照上传限制

    public WorkOrderPhotoAdapter(Context context, List<Bitmap> photos,
            WorkOrderFinishActivity.OnPhotoActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.listener = listener;
        this.updateLimitState();
    }

    private void updateLimitState() {
        if (photos != null && photos.size() == 5) {
            hasPhotoLimit = true;
        } else {
            hasPhotoLimit = false;
        }
    }

    /**
     * 更新缩略图bitmap集合
     */
    public void setPhotos(List<Bitmap> photos) {
        this.photos = photos;
        // The limit is recomputed before the refresh, so getCount sees the new size.
        this.updateLimitState();
        notifyDataSetChanged();
    }

    public int getCount() {
        // 在gridview最后一项显示增加按钮
        return photos != null ? (hasPhotoLimit ? this.photos.size() : this.photos.size() + 1) : 0;
    }

    public Object getItem(int position) {
        // The add cell's position equals the list size, so it returns null here.
        return this.photos != null && position < photos.size() ? photos.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_work_order_photo, null, false);
            holder = new PhotoViewHolder();
            holder.photoView = (ImageView) convertView.findViewById(R.id.ivPhoto);
            holder.photoView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // Position equal to the size is the add cell, which is why the check uses <=.
        if (this.photos != null && position <= photos.size()) {
            // The position tag is what onClick reads to tell which cell was tapped.
            holder.photoView.setTag(position);
            if (hasPhotoLimit || position != photos.size()) {
                Bitmap bitmap = photos.get(position);
                if (bitmap != null) {
                    holder.photoView.setImageBitmap(bitmap);
                } else {
                    // A null entry in the list shows the default photo drawable.
                    holder.photoView.setImageResource(R.drawable.work_order_photo_default);
                }
            } else {
                holder.photoView.setImageResource(R.drawable.work_order_photo_add);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();
        // The same test as getView decides the action, so the add cell calls onAddPhoto and every
        // other cell passes its index.
        if (hasPhotoLimit || tag != photos.size()) {
            listener.onPhotoClick(tag);
        } else {
            listener.onAddPhoto();
        }
    }

    /**
     * 图片显示项ViewHolder
     * 
     * 
     */
    class PhotoViewHolder {
        ImageView photoView;
    }
}
