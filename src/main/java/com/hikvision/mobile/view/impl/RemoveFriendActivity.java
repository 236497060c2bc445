/*
 * Lets the user pick friends to remove from a list handed in by the caller, and returns the picks
 * as the activity result. The list arrives as a parcelable extra and backs a
 * FriendRemoveListAdatper shown in a non-refreshing pinned-section list. Tapping a row flips its
 * checkbox. The right toolbar button maps the adapter's checked positions back to friend objects
 * and finishes with RESULT_OK; the left one finishes without setting a result.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.hikvision.mobile.adapter.FriendRemoveListAdatper;
import com.hikvision.mobile.widget.pulltorefresh.FooterLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.HeaderLoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.LoadingLayout;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshTypes;

import java.util.ArrayList;
import java.util.List;

public class RemoveFriendActivity extends AppCompatActivity {

	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;

	@BindView(R.id.tvCustomToolBarLeft)
	TextView tvCustomToolBarLeft;

	@BindView(R.id.tvCustomToolBarRight)
	TextView tvCustomToolBarRight;

	@BindView(R.id.rlToolBarBackClickArea)
	RelativeLayout rlToolBarBackClickArea;

	@BindView(R.id.rlToolBarMenuClickArea)
	RelativeLayout rlToolBarMenuClickArea;

	@BindView(R.id.prlvFriend)
	PullToRefreshPinnedSectionListView prlvFriend;

	FriendRemoveListAdatper adapter = null;
	List<DX_FriendInfo> friendList = null;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_friend);
		ButterKnife.bind(this);

		initData();
		initView();

	}

	private void initData(){
		// getExtras returns null when the launching intent carries no extras, so the caller must
		// always supply the friend list under this key.
		Bundle extras = getIntent().getExtras();
		this.friendList = extras.getParcelableArrayList("intent_key_checked_friend_from_share_view_data");

		// Checked positions reported by this adapter are later used as indexes into friendList, so
		// both must describe rows in the same order.
		adapter = new FriendRemoveListAdatper(this, this.friendList);
	}


	private void initView(){

		tvCustomToolBarLeft.setVisibility(View.VISIBLE);
		tvCustomToolBarLeft.setText(R.string.cancel);
		tvCustomToolBarRight.setVisibility(View.VISIBLE);
		tvCustomToolBarRight.setText(R.string.remove_friend);
		tvCustomToolBarTitle.setText(R.string.remove_friend_title);
		rlToolBarBackClickArea.setVisibility(View.GONE);
		rlToolBarMenuClickArea.setVisibility(View.GONE);

		prlvFriend.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {

			@Override
			public LoadingLayout createLoadingLayout(Context context, boolean headerOrFooter, PullToRefreshBase.PullDirection pullDirection) {
				LoadingLayout layout;
				// Header and footer views for the pull list; the footer starts in its
				// EMPTY_NO_MORE state.
				if(headerOrFooter){
					layout = new HeaderLoadingLayout(context);
				}else{
					layout = new FooterLoadingLayout(context, FooterLoadingLayout.FooterState.EMPTY_NO_MORE);
				}

				return layout;
			}
		});

		prlvFriend.setMode(PullToRefreshTypes.RefreshMode.DISABLED);
		prlvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts from the top of the whole list, but getChildAt only sees visible
				// rows, so the first visible position is subtracted: position 12 with row 10 at
				// the top gives child 2. The row root must be a RelativeLayout whose first child
				// is the CheckBox.
				RelativeLayout rl = (RelativeLayout) parent.getChildAt(position - parent.getFirstVisiblePosition());
				CheckBox cb = (CheckBox) rl.getChildAt(0);
				cb.setChecked(!cb.isChecked());
			}
		});

		ListView listView = prlvFriend.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.assist_gray)));
		// A one-pixel grey divider on an opaque white background (0xFFFFFFFF is ARGB).
		listView.setDividerHeight(1);
		listView.setBackgroundColor(0xFFFFFFFF);

		adapter.notifyDataSetChanged();
	}

	@OnClick(value = {R.id.tvCustomToolBarRight, R.id.tvCustomToolBarLeft})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tvCustomToolBarRight:

				List<Integer> checkedPositions = adapter.getCheckedPositions();
				List<DX_FriendInfo> result = new ArrayList<DX_FriendInfo>();

				// Result order follows the order getCheckedPositions returns.
				for(int position : checkedPositions){
					result.add(friendList.get(position));
				}
				Bundle bundle = new Bundle();
				// The raw cast suits putParcelableArrayList, which takes an ArrayList; result is
				// created as one.
				bundle.putParcelableArrayList("intent_key_checked_friend_info_list", (ArrayList)result);

				// ShareSettingActivity is only the intent's target; setResult hands this intent
				// back to the activity that started this one, and nothing is launched.
				Intent intent = new Intent(RemoveFriendActivity.this, ShareSettingActivity.class);
				intent.putExtras(bundle);

				setResult(RESULT_OK, intent);

				finish();

				break;

			case R.id.tvCustomToolBarLeft:
				finish();
				break;
		}
	}
}
