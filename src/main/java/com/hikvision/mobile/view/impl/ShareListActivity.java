/*
 * Hosts two share lists in a ViewPager: page 0 holds the user's own shares and page 1 holds shares
 * sent to the user. Users switch pages by tapping the two tab areas or by swiping. A page listener
 * recolors the tab labels and shows the underline image only under the selected tab. The toolbar's
 * right text opens share settings, and going back always launches MainActivity before the normal
 * back handling runs.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.constant.IntentExtras;

import java.util.ArrayList;
import java.util.List;

public class ShareListActivity extends AppCompatActivity {

  @BindView(R.id.rlToolBarBackClickArea) RelativeLayout rlToolBarBackClickArea;
  @BindView(R.id.tvCustomToolBarLeft) TextView tvCustomToolBarLeft;
  @BindView(R.id.tvCustomToolBarTitle) TextView tvCustomToolBarTitle;
  @BindView(R.id.tvCustomToolBarRight) TextView tvCustomToolBarRight;
  @BindView(R.id.ivCustomToolBarBack) ImageView ivCustomToolBarBack;
  @BindView(R.id.ivCustomToolBarMenu) ImageView ivCustomToolBarMenu;
  @BindView(R.id.rlMyShare) RelativeLayout rlMyShare;
  @BindView(R.id.tvMyShare) TextView tvMyShare;
  @BindView(R.id.ivMyShare) ImageView ivMyShare;
  @BindView(R.id.rlShareToMe) RelativeLayout rlShareToMe;
  @BindView(R.id.tvShareToMe) TextView tvShareToMe;
  @BindView(R.id.ivShareToMe) ImageView ivShareToMe;
  @BindView(R.id.vpShare) ViewPager vpShare;

  /**
   * Built once in initPager. The adapter reads this list directly, so its order fixes the page
   * indices that the tab clicks and the page listener rely on.
   */
  private List<Fragment> fragments;

  private FragmentManager fragmentManager;

  private void initToolBar() {
    ivCustomToolBarBack.setVisibility(View.VISIBLE);
    ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
    ivCustomToolBarMenu.setVisibility(View.GONE);
    tvCustomToolBarLeft.setVisibility(View.GONE);
    tvCustomToolBarTitle.setText(R.string.share_status);
    tvCustomToolBarRight.setVisibility(View.VISIBLE);
    tvCustomToolBarRight.setText(R.string.start_share);
    rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  private void initPager() {
    fragments = new ArrayList<>();
    fragments.add(new MyShareFragmentImpl());
    fragments.add(new ShareToMeFragmentImpl());
    fragmentManager = getSupportFragmentManager();
    // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
    // recreate them.
    vpShare.setOffscreenPageLimit(2);
    vpShare.setAdapter(new FragmentPagerAdapter(fragmentManager) {
      @Override public int getCount() {
        return fragments.size();
      }

      @Override public Fragment getItem(int position) {
        return fragments.get(position);
      }
    });
    // The page listener is attached after this call, so this first selection does not go through
    // onPageSelected.
    vpShare.setCurrentItem(0);
  }

  private void initPageListener() {
    vpShare.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Any position other than 0 is treated as the shared-to-me tab. INVISIBLE, unlike GONE,
        // keeps the hidden underline's space, so the tab row does not shift.
        if (position == 0) {
          tvMyShare.setTextColor(getResources().getColor(R.color.theme_color));
          ivMyShare.setVisibility(View.VISIBLE);
          tvShareToMe.setTextColor(getResources().getColor(R.color.assist_gray));
          ivShareToMe.setVisibility(View.INVISIBLE);
        } else {
          tvMyShare.setTextColor(getResources().getColor(R.color.assist_gray));
          ivMyShare.setVisibility(View.INVISIBLE);
          tvShareToMe.setTextColor(getResources().getColor(R.color.theme_color));
          ivShareToMe.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * The toolbar arrow also routes here, so leaving by either path starts MainActivity before the
   * default handling finishes this screen.
   */
  @Override public void onBackPressed() {
    startActivity(new Intent(ShareListActivity.this, MainActivity.class));
    super.onBackPressed();
  }

  @OnClick public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlMyShare:
        vpShare.setCurrentItem(0);
        break;

      case R.id.rlShareToMe:
        vpShare.setCurrentItem(1);
        break;

      case R.id.tvCustomToolBarRight:
        Intent intent = new Intent(ShareListActivity.this, ShareSettingActivity.class);
        // Passes 0 under intentKeyShareSettingFrom and starts without waiting for a result; unlike
        // ShareDetailActivity, no share record is sent.
        intent.putExtra(IntentExtras.intentKeyShareSettingFrom, 0);
        startActivity(intent);
        break;

      default:
        break;
    }
  }

  /**
   * Views must be bound before the init methods run, because each of them uses bound fields.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_list);
    ButterKnife.bind(this);
    initToolBar();
    initPager();
    initPageListener();
  }
}
