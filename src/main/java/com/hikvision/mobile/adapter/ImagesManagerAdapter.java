/*
 * Feeds a PinnedHeaderListView in which every row is one date group: a date label above a GridView
 * of that date's images, shown through a new AlbumDateGridAdapter. Each row counts as its own
 * section, so section index and position are the same number. The pinned header therefore shows
 * the date of the row it is given. addItem rebuilds sectionTitles from all items on each call.
 * onScroll passes the first visible position to the list's configureHeaderView, and
 * configurePinnedHeader fills the header views for a position.
 */
package com.hikvision.mobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.bean.ImagesManagerListItem;
import com.videogo.widget.PinnedHeaderListView;

import java.util.ArrayList;

public class ImagesManagerAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer,
    PinnedHeaderListView.PinnedHeaderAdapter {

  /**
   * 数据集合
   */
  private ArrayList<ImagesManagerListItem> items = null;

  /**
   * 标题集合
   */
  private String[] sectionTitles = null;

  private Context context;

  /**
   * Passed on to every grid adapter built in getView.
   */
  private int columnCount;

  private int spacing;

  public ImagesManagerAdapter(Context context, int columnCount, int spacing) {
    this.context = context;
    items = new ArrayList<ImagesManagerListItem>();
    this.columnCount = columnCount;
    this.spacing = spacing;
  }

  /**
   * 清空集合
   */
  public void clearItems() {
    // Calls clear on each item before emptying the list. sectionTitles is left as it was, so it
    // still holds the old dates until the next addItem.
    int size = 0;
    if (null != items) {
      size = items.size();
      for (int i = 0; i < size; i++) {
        ImagesManagerListItem item = items.get(i);
        item.clear();
      }
      items.clear();
    }
  }

  /**
   * 新增item
   * 
   * @param item
   */
  public void addItem(ImagesManagerListItem item) {
    // Every add rebuilds sectionTitles in full. Adding n items one by one reads dates about n²/2
    // times; for example, 100 adds read 1+2+…+100 = 5050 dates.
    items.add(item);
    getSections();
  }

  /**
   * 设置锁定的item的文字
   */
  @Override
  public void configurePinnedHeader(View header, int position, int alpha) {
    // Because sections equal positions, sec is just the position. A negative value hides the date
    // and divider, and an index inside sectionTitles shows that date. An index past the end leaves
    // the header as it was.
    int sec = getSectionForPosition(position);
    if (sec < 0) {
      header.findViewById(R.id.tvDate).setVisibility(View.GONE);
      header.findViewById(R.id.vDivider).setVisibility(View.GONE);
    } else if (sec < sectionTitles.length) {
      String title = sectionTitles[sec];
      ((TextView) header.findViewById(R.id.tvDate)).setText(title);
      header.findViewById(R.id.tvDate).setVisibility(View.VISIBLE);
      header.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);
      header.findViewById(R.id.tvDate).invalidate();
      header.findViewById(R.id.vDivider).invalidate();
      header.invalidate();
    }
  }

  /**
   * 获取条目的数量
   */
  @Override
  public int getCount() {
    return (items != null) ? items.size() : 0;
  }

  /**
   * 根据position获取条目
   */
  @Override
  public Object getItem(int position) {
    return (position >= 0 && getCount() > position) ? items.get(position) : null;
  }

  /*
   * @see android.widget.SectionIndexer#getPositionForSection(int)
   */
  @Override
  public int getPositionForSection(int sectionIndex) {
    // Identity mapping, since each row is one section.
    return sectionIndex;
  }

  /*
   * @see android.widget.SectionIndexer#getSectionForPosition(int)
   */
  @Override
  public int getSectionForPosition(int position) {
    return position;
  }

  /*
   * @see android.widget.SectionIndexer#getSections()
   */
  @Override
  public Object[] getSections() {
    // Titles are rebuilt only when there is at least one item. Otherwise sectionTitles keeps its
    // previous value.
    if (items != null) {
      if (items.size() > 0) {
        int n = items.size();
        sectionTitles = new String[n];
        for (int i = 0; i < n; i++) {
          ImagesManagerListItem currentItem = (ImagesManagerListItem) items.get(i);
          sectionTitles[i] = currentItem.getDate();
        }
      }
    }
    Log.e("TAG", "sections 长度:" + sectionTitles.length);
    return sectionTitles;
  }

  /**
   * 根据position获取条目的id
   */

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * 根据position判断锁定item当前的状态：普通或者固定
   */
  @Override
  public int getPinnedHeaderState(int position) {
    // No header is shown before any titles exist or for negative positions.
    if (sectionTitles == null || position < 0) {
      return PINNED_HEADER_GONE;
    }

    int realPosition = position;
    int section = getSectionForPosition(realPosition);
    // With the identity mapping, nextSectionPosition is position + 1, so the branch below returns
    // PINNED_HEADER_PUSHED_UP for every non-negative position. For example, position 3 gives
    // section 3 and next 4, and 3 == 4 - 1.
    int nextSectionPosition = getPositionForSection(section + 1);
    if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
      return PINNED_HEADER_PUSHED_UP;
    }
    return PINNED_HEADER_VISIBLE;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DateHolder dateHolder = null;

    // A recycled row is reused only if it carries a DateHolder tag. Otherwise the layout is
    // inflated and its views are cached in a new holder.
    if (null != convertView && convertView.getTag() != null) {
      dateHolder = (DateHolder) convertView.getTag();
    } else {
      dateHolder = new DateHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.list_item_album_manager, parent, false);
      dateHolder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
      dateHolder.imageGrid = (GridView) convertView.findViewById(R.id.grvDate);
      convertView.setTag(dateHolder);
    }

    ImagesManagerListItem item = (ImagesManagerListItem) getItem(position);
    if (null != item) {
      dateHolder.dateText.setText(item.getDate());
      // A new grid adapter is built on every bind and receives the full items list as well as this
      // date's images.
      AlbumDateGridAdapter gridViewAdapter = new AlbumDateGridAdapter(context, columnCount, item.getImageList(), items);
      dateHolder.imageGrid.setAdapter(gridViewAdapter);

    }

    return convertView;
  }

  /**
   * 滚动时，更新锁定的item的内容
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Ignores positions outside the item list, such as any position when the list is empty, before
    // asking the pinned list to update its header.
    if (firstVisibleItem >= 0 && firstVisibleItem < items.size()) {
      if (view instanceof PinnedHeaderListView) {
        PinnedHeaderListView listView = (PinnedHeaderListView) view;
        listView.configureHeaderView(firstVisibleItem);
      }
    }
  }

  /**
   * 滚动状态变化监听
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  /**
   * 管理器里的Holder
   * 
   */
  static class DateHolder {
    public TextView dateText;

    public GridView imageGrid;
  }
}
