/*
 * Feeds a grid of live streams, each cell showing a snapshot and the stream name. The list may be
 * null at first and can be swapped later through setLiveList; getCount and getItem treat null as
 * empty. getView reuses the holder kept in the cell's tag. It loads picUrl through Picasso, or
 * falls back to the no_camera image when a stream has no picture address.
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
import com.hikvision.dxopensdk.model.DX_LiveInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 某一直播分类下的直播网格：截图和直播名称
 */
public class LiveAdapter extends BaseAdapter {

    private Context context;

    /**
     * 直播列表，可以为空
     */
    private List<DX_LiveInfo> liveList;

    public LiveAdapter(Context context, List<DX_LiveInfo> liveList) {
        this.context = context;
        this.liveList = liveList;
    }

    /**
     * 设置直播列表并刷新
     */
    public void setLiveList(List<DX_LiveInfo> liveList) {
        this.liveList = liveList;
        // The grid asks getCount and getView again only after this notice, so without it the old
        // cells stay on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liveList != null ? liveList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (liveList == null || position < 0 || position >= liveList.size()) {
            return null;
        }
        return liveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused cell without a holder tag is inflated again instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_live, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DX_LiveInfo live = (DX_LiveInfo) getItem(position);
        // Out-of-range positions give null, and the cell is returned unfilled.
        if (live == null) {
            return convertView;
        }
        holder.tvLiveTitle.setText(live.liveName);
        if (!TextUtils.isEmpty(live.picUrl)) {
            // no_camera shows while the snapshot downloads.
            Picasso.with(context).load(live.picUrl).placeholder(R.drawable.no_camera)
                    .into(holder.ivLivePic);
        } else {
            // Cancelling first keeps a pending download for this recycled cell from covering the
            // placeholder.
            Picasso.with(context).cancelRequest(holder.ivLivePic);
            holder.ivLivePic.setImageResource(R.drawable.no_camera);
        }
        return convertView;
    }

    /**
     * item View 持有者
     */
    static class ViewHolder {
        @BindView(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @BindView(R.id.ivLivePic)
        ImageView ivLivePic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
