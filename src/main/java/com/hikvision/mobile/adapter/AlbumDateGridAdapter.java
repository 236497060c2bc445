/*
 * Supplies the thumbnail cells for the image grid of one album group and, on a tap, hands the
 * whole album to a detail screen. getView loads each cell's thumbnail file with Picasso, shows a
 * video mark for type 3 images, and sets the cell height from a three-column width at a 4:3 ratio.
 * A tap flattens every group's image list into one list and finds the tapped image's index by
 * matching thumbnail paths. A background thread then writes the index and the list, marshalled
 * from a Parcel, to a file named "bundle" in the app's files directory. Only after that write does
 * it start AlbumDetailActivity, with no extras on the intent.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.bean.Image;
import com.hikvision.mobile.bean.ImagesManagerListItem;
import com.hikvision.mobile.view.impl.AlbumDetailActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片管理分类相册项适配器，作为分类图片分组中图片GridView适配器使用
 * 
 */
public class AlbumDateGridAdapter extends BaseAdapter {
	
	/**
	 * Images shown in this grid; getCount treats a null list as empty.
	 */
	private ArrayList<Image>images;
	private Context context;
	private int gridWidth;	//gridView宽度
	/**
	 * Every group of the album, read only on a tap to build the full list handed to the detail
	 * screen.
	 */
	private ArrayList<ImagesManagerListItem> groups=null;
	private Handler handler=null;
	
	public AlbumDateGridAdapter(Context context, int gridWidth,
			ArrayList<Image> images,ArrayList<ImagesManagerListItem> groups) {
		this.context = context;
		this.gridWidth = gridWidth;
		this.images = images;
		this.groups = groups;
		this.handler=new Handler();
	}
	
	public int getCount() {
		return this.images != null ? this.images.size() : 0;
	}

	public Object getItem(int position) {
		// Out-of-range positions, including negative ones, yield null instead of throwing.
		return position >= 0 && getCount() > position ? this.images.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder viewHolder;
		// A recycled view without a holder tag is treated like a new one and re-inflated.
		if (convertView == null || convertView.getTag() == null) {
			viewHolder = new AlbumViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.recycler_item_album_date, parent, false);
			viewHolder.thumbnailView = (ImageView) convertView.findViewById(R.id.ivPhoto);
			viewHolder.videoMarkView = (ImageView) convertView.findViewById(R.id.ivVideoMark);
			// The listener is attached once per inflated view; the Image set as the thumbnail's
			// tag below tells it which image was tapped.
			viewHolder.thumbnailView.setOnClickListener(imageClickListener);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlbumViewHolder) convertView.getTag();
		}
		Image image = (Image) images.get(position);
		if(image != null) {
			viewHolder.thumbnailView.setVisibility(View.VISIBLE);
			viewHolder.thumbnailView.setTag(image);
			// Type 3 images get the video mark; every other type hides it, which also clears a
			// mark left on a recycled cell.
			if(image.getType()==3){
				viewHolder.videoMarkView.setVisibility(View.VISIBLE);
			}else {
				viewHolder.videoMarkView.setVisibility(View.GONE);
			}
			viewHolder.thumbnailView.setTag(image);
			File imageFile = new File(image.getThumbnailsPath());
			// When the thumbnail file is missing, a fixed background drawable is loaded instead;
			// otherwise the error drawable shows as a placeholder while the file loads.
			if(imageFile.exists()){
				Picasso.with(context)
		        .load(imageFile)
		        .placeholder(R.drawable.alarm_load_err_small)
		        .into(viewHolder.thumbnailView);
			}else{
			    Picasso.with(context)
			           .load(R.drawable.images_cache_bg)
			           .into(viewHolder.thumbnailView);
			}
			
		} else {
			// A null image hides the thumbnail; it is set visible again when the row is
			// reused for a real image.
			viewHolder.thumbnailView.setVisibility(View.INVISIBLE);
			viewHolder.videoMarkView.setVisibility(View.GONE);
			viewHolder.thumbnailView.setTag(null);
			viewHolder.thumbnailView.setImageBitmap(null);
		}
		
		// The cast requires the thumbnail's parent in the item layout to be a RelativeLayout.
		RelativeLayout.LayoutParams gridItemParams = 
				(RelativeLayout.LayoutParams) viewHolder.thumbnailView.getLayoutParams();
		int leftRightMargin = (int) context.getResources().getDimension(
			R.dimen.album_subitem_margin_left_right);
		int gridSpace = (int) context.getResources().getDimension(
			R.dimen.album_subitem_grid_vertical_space);
		int gridNum = 3;  //分类相册分组一行仅一个，图片列数始终为3
		// Column width is the grid width minus two side margins and two gaps, split three ways.
		// Example: 1080 px wide, 30 px margins, 15 px gaps gives (1080 - 60 - 30) / 3 = 330.
		double gridItemWidth = (gridWidth - 2 * leftRightMargin - 
				(gridNum - 1) * gridSpace) / (double) gridNum;
		// Height is three quarters of the column width, truncated: 330 gives 247. Only the height
		// is changed; the width is left to the layout.
		int gridItemHeight = (int) (3.0 * gridItemWidth / 4.0);
		gridItemParams.height = gridItemHeight;
		viewHolder.thumbnailView.setLayoutParams(gridItemParams);
		
		return convertView;
	}

	private View.OnClickListener imageClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onImageClick(v);
		}
	};
	/**
	 * 相册中点击图片显示详情逻辑方法
	 * 
	 * @param view 图片view
	 */
	private void onImageClick(View view) {
	    // The Image tag set in getView identifies the tapped cell by its thumbnail path, compared
	    // case-insensitively below.
	    String selectImage = ((Image) ((ImageView) view).getTag()).getThumbnailsPath();//通过图片缓存路径确定当前点击的Item
	    Log.e("AlbumDateGridAdapter", ("selectImage:"+selectImage));
	    final ArrayList<Image> photos = new ArrayList<Image>();//初始化ArrayList
	    // Stays -1 when no path matches, in which case nothing is written and no screen is opened.
	    int itemPosition = -1;//Item位置，初始化为-1
	    if(selectImage!=null){
	    	for (int i = 0; i < groups.size(); i++) {
	        	ArrayList<Image>group = groups.get(i).getImageList();//获取所有的ImageList
	            for (int j = 0; j < group.size(); j++) {
					Image image = (Image)group.get(j);
					if(selectImage.equalsIgnoreCase(image.getThumbnailsPath())){
						// Read before the add, so it is the image's index in the flattened list.
						// Example: groups of 4 and 3 images with a match at j = 1 in the second
						// group gives 5. If several paths match, the last one wins.
						itemPosition = photos.size();//目标Item位置的确定
					}
					photos.add(image);//添加所有的数据
				}
	        }
	    }
	    if(itemPosition>=0){
	    	// The int goes in first, then the list, so a reader must read them in that same order.
	    	final Parcel parcel = Parcel.obtain();//获取一个序列化的Parcel对象来存储数据，例如ArrayList
	        parcel.writeInt(itemPosition);//写入选中图片位置
	        parcel.writeList(photos);//全部写入
	        // A single fixed file name, so each tap replaces the previous album data.
	        final String bundleFile = this.context.getFilesDir() + "/" + "bundle";//创建一个bundle的文件存储相册数据
	        Log.e("AlbumDateGridAdapter", "bundleFile:"+bundleFile);
	        new Thread() {

	            @Override
	            public void run() {
	            	FileOutputStream fos = null;
	                // Marshalled before recycle, because the Parcel must not be used after it is
	                // recycled.
	                byte[] data = parcel.marshall();
	                parcel.recycle(); // 本地内存，所以需要手动回收，然后创建文件并写入数据
	                Log.e("AlbumDateGridAdapter", ("bundle data.length:"+data.length));
	                try {
	                    File file = new File(bundleFile);
	                    if (file == null) return;
	                    // Any existing file is deleted first, so the new file holds only this
	                    // tap's bytes.
	                    if (file.exists() == true) {
	                        if(file.delete()){
	                        	Log.e("AlbumDateGridAdapter", "normalImageClick file deleted");
	                        }
	                    }
	                    fos = new FileOutputStream(file);
	                    fos.write(data);//将数据写入文件中
	                    fos.flush();
	                    fos.close();
	                	try {
	                        // The activity is started only after the file is written and closed,
	                        // so the data exists before the detail screen opens. It is started
	                        // from the worker thread with the adapter's context.
	                        Intent intent = new Intent(context, AlbumDetailActivity.class);
	                        context.startActivity(intent);//启动相册详情页面Activity
	                        Log.e("AlbumDateGridAdapter", "goto ImageDetailActivity");
	                    } catch (Exception e) {
	                    	e.printStackTrace();
						}
	                } catch (Exception e) {
	                    e.printStackTrace();
	                    // On a write failure the stream is closed here, and no activity is
	                    // started.
	                    try {
	                		if(fos!=null){
	                			fos.close();//关闭文件流
	                		}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
	                }
	            }
	        }.start();
	    }
	}
	
	/**
	 * Held as the tag of each inflated cell so recycled cells skip the view lookups.
	 */
	public static class AlbumViewHolder {
		public ImageView thumbnailView;
		public ImageView videoMarkView;
	}
}
