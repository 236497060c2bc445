/*
 * Collects the Wi-Fi name and password a device should join and hands them, with the device serial
 * number, to the host activity. newInstance stores the serial in the arguments, which onCreateView
 * reads. Each onResume pre-fills the SSID from the phone's current Wi-Fi, or offers the system
 * Wi-Fi settings, and registers a receiver that keeps the SSID field in step with connect and
 * disconnect events; onPause unregisters it. On Next the SSID is checked, its surrounding quotes
 * removed, and all three values go to OnWifiSetListener.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.util.WifiHelper;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;

/**
 * 设备wifi配置
 */
public class WifiSettingFragment extends Fragment {

  @BindView(R.id.rlToolBarBackClickArea) RelativeLayout rlToolBarBackClickArea;
  @BindView(R.id.tvCustomToolBarTitle) TextView tvCustomToolBarTitle;
  @BindView(R.id.rlToolBarMenuClickArea) RelativeLayout rlToolBarMenuClickArea;
  @BindView(R.id.etSSID) InputEdit etSSID;
  @BindView(R.id.etPWD) InputEdit etPWD;
  @BindView(R.id.btnNext) Button btnNext;

  /**
   * Filled from the current Wi-Fi on resume, then overwritten on Next by the field text with its
   * quotes stripped.
   */
  private String ssid = null;

  private String password = null;

  /**
   * Read from the "SERIAL_NO" argument that newInstance writes, and passed unchanged to the
   * listener.
   */
  private String serialNo = null;

  /**
   * Non-null only between onResume and onPause. Each resume makes a new receiver, so exactly one
   * registration exists while the fragment is resumed.
   */
  private WifiStateReceiver wifiReceiver = null;

  /**
   * Set in onAttach from the host activity; onClick sends nothing while it is null.
   */
  private OnWifiSetListener listener = null;

  /**
   * Use this factory; loadSerialNo reads the same "SERIAL_NO" key, and getArguments would be null
   * for a fragment built any other way.
   */
  public static Fragment newInstance(String serialNo) {
    Bundle bundle = new Bundle();
    bundle.putString("SERIAL_NO", serialNo);

    Fragment fragment = new WifiSettingFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  private void loadSerialNo() {
    serialNo = getArguments().getString("SERIAL_NO");
  }

  private void initViews() {
    //初始化标题栏
    rlToolBarMenuClickArea.setVisibility(View.GONE);
    tvCustomToolBarTitle.setText(R.string.wifi_connect);
    //初始化wifi框
    etSSID.setLeftImage(R.drawable.wifi_default, R.drawable.wifi_focused);
    etPWD.setLeftImage(R.drawable.password_login, R.drawable.password_login_over);
    etSSID.setHintContent(R.string.wifi_net_tv);
    etPWD.setHintContent(R.string.wifi_pwd_tv);
  }

  /**
   * On confirm, opens the system Wi-Fi settings screen; cancel just closes the dialog. The prompt
   * text is set after show.
   */
  private void showWifiSettingsPrompt() {
    CustomPromptDialog dialog = new CustomPromptDialog(getActivity(), new DialogCallback() {
      @Override
      public void onConfirm() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        startActivity(intent);
      }

      @Override
      public void onCancel() {
      }
    });
    dialog.show();
    dialog.setPromptText("是否配置WIFI");
  }

  /**
   * Toggles the soft keyboard with HIDE_NOT_ALWAYS, so the keyboard is off screen before the toast
   * or the listener call.
   */
  private void hideSoftInput() {
    InputMethodManager imm = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm.isActive() && imm != null) {
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * The host must implement OnWifiSetListener; any other activity makes this cast throw
   * ClassCastException.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    listener = (OnWifiSetListener) activity;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View child = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wifi_setting, null);
    // Binding first, because initViews touches the bound views.
    ButterKnife.bind(this, child);
    loadSerialNo();
    initViews();
    return child;
  }

  @Override public void onPause() {
    super.onPause();
    // Undoes the registerReceiver in onResume; clearing the field drops the old receiver, since
    // onResume always makes a new one.
    getActivity().unregisterReceiver(wifiReceiver);
    wifiReceiver = null;
  }

  @Override public void onResume() {
    super.onResume();
    // 65、66：读取当前wifi名称；67：提示配置wifi
    switch (WifiHelper.getInstance(getActivity()).getWifiState()) {
      case 65:
      case 66:
        // WifiInfo.getSSID often wraps the name in double quotes; onClick strips them before the
        // listener sees the value.
        ssid = WifiHelper.getInstance(getActivity()).getWifiInfo().getSSID();
        if (ssid != null && ssid.length() != 0) {
          etSSID.setInputEditText(ssid);
        }
        break;
      case 67:
        showWifiSettingsPrompt();
        break;
    }
    // The filter registers three actions, but WifiStateReceiver acts only on
    // NETWORK_STATE_CHANGED_ACTION.
    wifiReceiver = new WifiStateReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    getActivity().registerReceiver(wifiReceiver, filter);
  }

  @OnClick({ R.id.rlToolBarBackClickArea, R.id.btnNext }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlToolBarBackClickArea:
        getActivity().onBackPressed();
        break;
      case R.id.btnNext:
        hideSoftInput();
        // A null or empty SSID only shows the choose_wifi toast; the listener is not called.
        if (etSSID.getInputText() == null || etSSID.getInputText().toString().length() == 0) {
          Toast.makeText(getActivity(), getString(R.string.choose_wifi), Toast.LENGTH_SHORT).show();
        } else {
          if (listener != null) {
            ssid = etSSID.getInputText().toString();
            // Removes one pair of surrounding quotes: "\"HomeNet\"" becomes HomeNet. The length
            // check keeps a lone quote character, which both starts and ends with a quote, from
            // reaching substring(1, 0) and throwing.
            if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
              ssid = ssid.substring(1, ssid.length() - 1);
            }
            // The password is passed as typed, so it may be empty for an open network.
            password = etPWD.getInputText().toString();
            listener.onWifiConfirm(serialNo, ssid, password);
          }
        }
        break;
    }
  }

  /**
   * Implemented by the host activity; it receives the serial number, the unquoted SSID and the
   * password on Next.
   */
  interface OnWifiSetListener {
    void onWifiConfirm(String serialNo, String ssid, String password);
  }

  /**
   * Tracks the phone's Wi-Fi state: when a connection comes up, the SSID field is filled from the
   * current connection info; when it drops, the field is cleared. Other states and actions are
   * ignored.
   */
  class WifiStateReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
          WifiManager wifiService =
              (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
          WifiInfo wifiInfo = wifiService.getConnectionInfo();
          // The field gets focus before the text is set. The SSID here keeps its quotes until
          // onClick strips them.
          etSSID.requestInputFocus();
          etSSID.setInputEditText(wifiInfo.getSSID());
        } else if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
          etSSID.setInputEditText(null);
        }
      }
    }
  }
}
