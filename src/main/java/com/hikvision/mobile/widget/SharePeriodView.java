/*
 * Row that shows a start time and an end time. Tapping either click area passes that area's
 * TextView to the registered PeriodClickCallbacks. The caller can then open its own picker and
 * write the result back, into that view directly or through setStartTime/setEndTime. The getters
 * read back whatever text is currently shown.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class SharePeriodView extends LinearLayout implements View.OnClickListener {

	private PeriodClickCallbacks clickCallbacks;

	RelativeLayout startTimeArea;
	RelativeLayout endTimeArea;

	TextView startTimeView;
	TextView endTimeView;

	public SharePeriodView(Context context) {
		super(context);
		initView(context);
	}

	public SharePeriodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SharePeriodView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with attachToRoot true, so v is this view itself and the lookups search its new
		// children. All four ids must exist in the layout.
		View v = inflater.inflate(R.layout.view_share_period, this,true);
		startTimeArea = (RelativeLayout)v.findViewById(R.id.rlPeriodStartClickArea);
		endTimeArea = (RelativeLayout) v.findViewById(R.id.rlPeriodEndClickArea);
		startTimeView = (TextView)v.findViewById(R.id.tvStartTime);
		endTimeView = (TextView)v.findViewById(R.id.tvEndTime);
		startTimeArea.setOnClickListener(this);
		endTimeArea.setOnClickListener(this);
		
	}

	public void setCallbacks(PeriodClickCallbacks clickCallbacks){
		this.clickCallbacks = clickCallbacks;
	}
	
	public String getEndTime(){
		return endTimeView.getText().toString();
	}
	
	public String getStartTime(){
		return startTimeView.getText().toString();
	}
	
	public void setEndTime(String endTime){
		endTimeView.setText(endTime);
	}
	
	public void setStartTime(String starTime){
		startTimeView.setText(starTime);
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped while no callback is set.
		switch (v.getId()) {
		case R.id.rlPeriodStartClickArea:
			if (clickCallbacks != null) {
				clickCallbacks.onPeriodClick(startTimeView);
			}
			break;
		case R.id.rlPeriodEndClickArea:
			if (clickCallbacks != null) {
				clickCallbacks.onPeriodClick(endTimeView);
			}
			break;
		}
	}

	/**
	 * Receives the TextView for the tapped end of the period, either startTimeView or endTimeView.
	 */
	public interface PeriodClickCallbacks {
		void onPeriodClick(TextView clickView);
	}
}
