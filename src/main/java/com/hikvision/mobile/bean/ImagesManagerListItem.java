/*
 * Pairs a date title with that day's album entries. The list is never null after construction and
 * is shared by reference with the grid adapters.
 */
package com.hikvision.mobile.bean;

import java.util.ArrayList;

/**
 * One date section of the local album: the day's title and the pictures and videos taken that
 * day, newest first.
 */
public class ImagesManagerListItem {

    /**
     * 日期标题，如 "2016/08/12"
     */
    private String date;

    /**
     * 当天的图片和录像
     */
    private ArrayList<Image> imageList;

    public ImagesManagerListItem(String date, ArrayList<Image> imageList) {
        this.date = date;
        // A null list becomes an empty one, so getImageList and clear need no null checks.
        this.imageList = (imageList != null) ? imageList : new ArrayList<Image>();
    }

    public String getDate() {
        return date;
    }

    /**
     * The list itself, not a copy; the album grid adapters read it directly.
     */
    public ArrayList<Image> getImageList() {
        return imageList;
    }

    /**
     * 清空当天的图片列表
     */
    public void clear() {
        // Empties the shared list in place, so any adapter holding it then shows no items; the
        // date title stays.
        imageList.clear();
    }
}
