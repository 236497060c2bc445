/*
 * Shows the preparation step of adding a device and forwards the user's taps to the host activity.
 * onCreateView binds the views, reads the add type from the arguments and creates
 * AddDevicePresenter, then initViews styles the texts and passes that type to
 * presenter.handleStep. setTime maps the values 0, 513 and 514 to which guide block is visible.
 * The host activity must implement WifiPrepareListener, because onAttach casts it.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.presenter.impl.AddDevicePresenter;
import com.hikvision.mobile.view.TimerView;

/**
 * 进入配置界面后的引导步骤。
 *
 */
public class WifiPrepareFragmentImpl extends Fragment implements TimerView{

    /**
     * The add type is read from the arguments. setTime shows the QR block for 513 and the manual
     * block for 514.
     */
    private int fromType = 0;
    private AddDevicePresenter presenter;
    /**
     * Set in onAttach; onClick checks it for null before each call.
     */
    private WifiPrepareListener listener=null;


    @BindView(R.id.customToolBar)
    RelativeLayout llCustomToolBar;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;

    @BindView(R.id.btnManualFirst)
    Button btnManualFirst;
    @BindView(R.id.btnQrAlready)
    Button btnQrAlready;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.rlToolBarSpecialClickArea)
    RelativeLayout rlToolBarSpecialClickArea;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.llManual)
    LinearLayout llManual;
    @BindView(R.id.llQrCode)
    LinearLayout llQrCode;
    @BindView(R.id.tvManualAlready)
    TextView tvManualAlready;
    @BindView(R.id.tvQrNo)
    TextView tvQrNo;
    @BindView(R.id.tvAboutTips)
    TextView tvAboutTips;

    /**
     * Implemented by the host activity: next continues the flow and help shows guidance.
     */
    public interface WifiPrepareListener{
        void onHelpClicked();
        void onNextClicked();
    }


    public static Fragment newInstance(int fromType) {
        Bundle arguments = new Bundle();
        arguments.putInt("FROM_TYPE", fromType);
        Fragment fragment = new WifiPrepareFragmentImpl();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * getArguments() must be non-null, so use newInstance. The presenter is created here because
     * initViews, which runs afterwards, calls it.
     */
    private void initFromArguments(){
        Bundle bundle=getArguments();
        fromType=bundle.getInt("FROM_TYPE");
        presenter=new AddDevicePresenter(this);


    }


    private void initViews() {
        tvCustomToolBarTitle.setText(R.string.init);
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        // 下划线
        tvManualAlready.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvManualAlready.getPaint().setAntiAlias(true);
        tvQrNo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvQrNo.getPaint().setAntiAlias(true);

        // Only the first "30" in the tip turns red. The text must contain "30", because indexOf
        // would return -1 and setSpan would then throw. Example: "wait 30 s" gives beginIndex 5,
        // so the span covers 5 to 7.
        String tips = tvAboutTips.getText().toString();
        SpannableString spannableString = new SpannableString(tips);
        int beginIndex = tips.indexOf("30");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // EXCLUSIVE_INCLUSIVE means text inserted right after the "30" also takes the red color.
        spannableString.setSpan(foregroundColorSpan, beginIndex, beginIndex+2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAboutTips.setText(spannableString);
        presenter.handleStep(fromType);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement WifiPrepareListener makes this cast throw
        // ClassCastException.
        listener=(WifiPrepareListener) activity;
    }

    @OnClick
    public void onClick(View view) {
        // Both buttons lead to the next step, and both underlined texts lead to help.
        switch (view.getId()) {
            case R.id.btnManualFirst:
            case R.id.btnQrAlready:{
                if(listener!=null){
                    listener.onNextClicked();
                }
                break;
            }
            case R.id.tvManualAlready:
            case R.id.tvQrNo:{
                if(listener!=null){
                    listener.onHelpClicked();
                }
                break;
            }
            case R.id.rlToolBarBackClickArea: {
                getActivity().onBackPressed();
                break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the root view's XML layout parameters are not resolved
        // against a parent.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wifi_prepare, null);
        ButterKnife.bind(this,rootView);
        initFromArguments();
        initViews();
        return rootView;
    }


    /**
     * The value is treated as the add type. 0 hides both blocks, and any other value not listed
     * leaves visibility unchanged.
     */
    @Override
    public void setTime(int time) {
        switch (time) {
            case 0: {
                llManual.setVisibility(View.GONE);
                llQrCode.setVisibility(View.GONE);
                break;
            }
            case 513: {
                llQrCode.setVisibility(View.VISIBLE);
                llManual.setVisibility(View.GONE);
                break;
            }
            case 514: {
                llQrCode.setVisibility(View.GONE);
                llManual.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;

        }
    }
}
