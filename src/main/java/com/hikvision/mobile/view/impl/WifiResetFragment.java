/*
 * Shows the device reset step of adding a device. The view is inflated and its fields bound, then
 * the toolbar is set up with the menu hidden and the restart title shown. The back area pops back
 * through the host activity, and the OK button hands control to the host's config guide.
 */
package com.hikvision.mobile.view.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;

/**
 * 重置设备
 */
public class WifiResetFragment extends Fragment {

  @BindView(R.id.rlToolBarBackClickArea) RelativeLayout rlToolBarBackClickArea;
  @BindView(R.id.tvCustomToolBarTitle) TextView tvCustomToolBarTitle;
  @BindView(R.id.rlToolBarMenuClickArea) RelativeLayout rlToolBarMenuClickArea;
  @BindView(R.id.ivCustomToolBarMenu) ImageView ivCustomToolBarMenu;
  @BindView(R.id.btnResetOK) Button btnResetOK;
  @BindView(R.id.ivCustomToolBarSpecial) ImageView ivCustomToolBarSpecial;

  private void initData() {
  }

  private void initToolBar() {
    rlToolBarMenuClickArea.setVisibility(View.GONE);
    // The toolbar title comes from restart_device.
    tvCustomToolBarTitle.setText(R.string.restart_device);
  }

  @OnClick({ R.id.rlToolBarBackClickArea, R.id.btnResetOK })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlToolBarBackClickArea:
        getActivity().onBackPressed();
        break;
      // The cast assumes the host is AddDeviceActivity; any other host throws ClassCastException
      // on this click.
      case R.id.btnResetOK:
        ((AddDeviceActivity) getActivity()).showConfigGuide();
        break;
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View child = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wifi_reset, null);
    // Binding must come before initToolBar, because the @BindView fields stay null until
    // ButterKnife fills them.
    ButterKnife.bind(this, child);
    initData();
    initToolBar();
    return child;
  }
}
