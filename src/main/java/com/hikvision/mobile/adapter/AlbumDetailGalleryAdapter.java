/*
 * Feeds a gallery of album Images, one full-width row per item, with each photo sized to 16:9. The
 * constructor reads the screen metrics once, and getView uses their width to size every photo.
 * getItemViewType splits items into two kinds of the same row. Type 1, for an Image whose type is
 * 3, shows a play button wired to the listener set through setOnPlayClickListener and loads the
 * thumbnail file. Type 0 hides the button and loads the big image file. Rows are recycled through
 * a tagged ViewHolder whose views Butter Knife binds.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.bean.Image;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class AlbumDetailGalleryAdapter extends BaseAdapter {

    private Context context = null;
    private List<Image> images = null;
    private View.OnClickListener playClickListener = null;

    /**
     * Filled once in the constructor; its widthPixels sets both the width and the derived height
     * of every photo.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * The context must be a FragmentActivity, since it is cast to one to reach the window manager;
     * any other Context fails here with a ClassCastException.
     */
    public AlbumDetailGalleryAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
        ((FragmentActivity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public void setOnPlayClickListener(View.OnClickListener listener) {
        this.playClickListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or any position outside 0..size-1, which getItemViewType
        // treats as type 0 and getView as nothing to load.
        return images != null && getCount() > 0 && getCount() > position && position >= 0 ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        Image image = (Image)getItem(position);

        if (image != null) {
            // Only an Image of type 3 gets the play-button kind of row; every other type, and a
            // null item, gets kind 0.
            return (image.getType() == 3) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item_album_detail, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder)convertView.getTag();
        }

        // Visibility and listener are both reset on every bind, so a recycled row never keeps the
        // play button of the item it showed before.
        if (getItemViewType(position) == 1) {
            holder.btnPlay.setVisibility(View.VISIBLE);
            holder.btnPlay.setOnClickListener(playClickListener);
        } else {
            holder.btnPlay.setVisibility(View.GONE);
            holder.btnPlay.setOnClickListener(null);
        }

        // Height is width times 9/16, computed in double and truncated; for a 1080-pixel-wide
        // screen, 1080*9/16 = 607.5 gives 607.
        int height = (int)((displayMetrics.widthPixels + 0.0) * 9 / 16);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(displayMetrics.widthPixels, height);

        holder.ivPhoto.setLayoutParams(params);

        Image image = (Image) getItem(position);

        if (image != null) {

            File img = new File(image.getBigImagePath());

            // Nothing is loaded unless the big image file exists, even for type 1 rows, which then
            // show the thumbnail instead, and only if that file exists too.
            if (img.exists()) {

                if (getItemViewType(position) == 1) {

                    File thumbImg = new File(image.getThumbnailsPath());

                    if (thumbImg.exists()) {

                        Picasso.with(context).load(thumbImg).into(holder.ivPhoto);
                    }

                } else {

                    Picasso.with(context).load(img).into(holder.ivPhoto);
                }

                Log.e("AlbumDetailActivity", "position:" + position + "  bigImagePath:" + image.getBigImagePath());
            }
        }

        return convertView;
    }

    /**
     * Holds the photo view and play button of one row; Butter Knife fills both fields by id from
     * the row's layout when the holder is built.
     */
    static class ViewHolder {

        @BindView(R.id.ivPhoto) ImageView ivPhoto;
        @BindView(R.id.btnPlay) ImageButton btnPlay;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
