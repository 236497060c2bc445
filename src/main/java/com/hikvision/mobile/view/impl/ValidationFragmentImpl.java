/*
 * Fragment where the user enters a four-digit code for a phone number passed in its arguments.
 * onCreateView binds the views and runs initViews, which builds a ValidationPresenterImpl with
 * this fragment as its view and creates a one-minute CountDownTimer. onCreateView then starts the
 * timer, which keeps the get-code link grey and unclickable while a bracketed counter runs down.
 * The Next button and the get-code link forward to the presenter. The MessageView methods set up
 * the toolbar and input, check input, and relay submit and resend requests to the host activity
 * through ValidationListener.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.presenter.AlbumCallback;
import com.hikvision.mobile.presenter.impl.ValidationPresenterImpl;
import com.hikvision.mobile.view.MessageView;
import com.hikvision.mobile.widget.InputEdit;

/**
 * Validation code input fragment
 */
public class ValidationFragmentImpl extends Fragment implements MessageView, InputEdit.ClickCallbacks {

    @BindView(R.id.customTitleBar)
    RelativeLayout llCustomToolBar;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.tvMobileNum)
    TextView tvMobileNum;
    @BindView(R.id.inputValidateCode)
    InputEdit inputValidateCode;
    @BindView(R.id.tvGetValidateCode)
    TextView tvGetValidateCode;
    @BindView(R.id.btnNext)
    Button btnNextStep;
    @BindView(R.id.tvTickSeconds)
    TextView tvTickSeconds;

    /**
     * Created in initViews and null until onCreateView runs, which is why the click handlers check
     * it.
     */
    private AlbumCallback presenter;

    private String inputCode;
    private String mobileNumber;
    private String logTag = "ValidationFragmentImpl";
    /**
     * Value shown in the bracketed counter; decremented on each tick and reset to 60 by onDone.
     */
    private int remainingSeconds = 90;

    private ValidationListener listener;
    /**
     * Built in initViews, started by onCreateView and onDone, and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * The host activity must implement this interface, because onAttach casts the activity to it.
     */
    public interface ValidationListener {
        void onResendRequested();

        /**
         * The array has two elements: index 0 is the mobile number and index 1 is the text typed
         * into the code field.
         */
        void onCodeSubmit(String[] input);
    }


    /**
     * Construct ValidationFragmentImpl with this method
     *
     * @param mobileNumber account mobile phone number
     * @return the instance of ValidationFragmentImpl
     */
    public static Fragment newInstance(String mobileNumber) {

        // The number is stored under "mobile_number" in the arguments, where initViews reads it
        // back; arguments survive the system recreating the fragment, while constructor parameters
        // do not.
        Bundle bundle = new Bundle();
        bundle.putString("mobile_number", mobileNumber);

        Fragment validationFragment = new ValidationFragmentImpl();
        validationFragment.setArguments(bundle);

        return validationFragment;
    }

    /**
     * Initializes the presenter, the views and the countdown timer
     */
    private void initViews() {

        // getArguments() is non-null only for instances created through newInstance.
        mobileNumber = getArguments().getString("mobile_number");

        presenter = new ValidationPresenterImpl(this);
        presenter.onAlbumLoaded();
        presenter.onAlbumStart();

        // Starts in the locked state, with a grey, unclickable link and a visible counter, to
        // match the timer that onCreateView starts right after this method returns.
        tvGetValidateCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.assist_gray));
        tvGetValidateCode.setClickable(false);
        tvTickSeconds.setVisibility(View.VISIBLE);
        Log.i(logTag, "tick set   " + remainingSeconds);
        tvTickSeconds.setText("(" + remainingSeconds + ")");
        // Runs for 60000 ms with a 1000 ms tick. Each tick decrements remainingSeconds before
        // showing it, so from the initial 90 the first tick shows "(89)".
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTickSeconds.setText("(" + (--remainingSeconds) + ")");
                Log.i(logTag, "tick   " + remainingSeconds);
            }

            @Override
            public void onFinish() {
                // On finish, the counter is decremented once more unless it has already reached
                // zero. Then the link turns the theme colour, becomes clickable, and the counter
                // is hidden.
                if (remainingSeconds != 0) {
                    tvTickSeconds.setText("(" + (--remainingSeconds) + ")");
                    Log.i(logTag, "onFinish   " + remainingSeconds);
                }
                tvGetValidateCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                tvGetValidateCode.setClickable(true);
                tvTickSeconds.setVisibility(View.GONE);
            }
        };

    }


    /**
     * The back area calls presenter.onAlbumEmpty() rather than navigating back itself.
     */
    @Override
    public void showEmpty() {
        llCustomToolBar.setBackgroundResource(R.color.bg_null);
        tvCustomToolBarTitle.setTextColor(Color.BLACK);
        tvCustomToolBarTitle.setVisibility(View.GONE);
        ivCustomToolBarBack.setImageResource(R.drawable.arrow_left_back);
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onAlbumEmpty();
                }

            }
        });
    }

    /**
     * Callback from the input field; clears the entered code
     *
     * @param index value passed by the input field
     */
    @Override
    public void onInputClick(int index) {
        // The index is ignored; every callback clears the whole entry.
        inputValidateCode.clearInput();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getItemText(int resId) {
        return getString(resId);
    }

    @Override
    public void refresh() {
        btnNextStep.setText(R.string.next_step);
        inputValidateCode.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
        inputValidateCode.setHintContent(R.string.validation_code);
        inputValidateCode.setClickCallbacks(this);
        inputValidateCode.setSingleLineMode();

        StringBuilder sb = new StringBuilder(mobileNumber);
        // replace(3, 7) overwrites the fourth to seventh characters, so "12345678901" becomes
        // "123****8901". A shorter number has everything from index 3 on replaced, and one under 3
        // characters throws StringIndexOutOfBoundsException.
        sb.replace(3, 7, "****");
        tvMobileNum.setText(sb.toString());
    }

    /**
     * Returns true only for exactly four digits after trimming: " 0420 " passes, while "042" and
     * "04a0" fail. A null input throws on trim.
     */
    @Override
    public boolean isValid(String input) {
        java.util.regex.Pattern regex = java.util.regex.Pattern.compile("[0-9]*");
        final int LENTH = 4;

        String inputTrim = input.trim();
        return (inputTrim.length() == LENTH) && regex.matcher(inputTrim).matches();
    }

    /**
     * Returns the mobile number from the arguments, not the typed code.
     */
    @Override
    public String getText() {
        return mobileNumber;
    }

    /**
     * The argument is treated as a string resource id and shown as a toast.
     */
    @Override
    public void setIndex(int index) {
        showMessage(getString(index));
    }

    /**
     * Does nothing when no listener is attached; the same holds for onPrevious.
     */
    @Override
    public void onNext() {
        if (listener != null) {
            listener.onResendRequested();
        }
    }

    @Override
    public void onPrevious() {
        if (listener != null) {
            // The typed text is sent as is; this path does not call isValid.
            listener.onCodeSubmit(new String[]{mobileNumber, inputValidateCode.getInputText()});
        }
    }

    /**
     * Locks the get-code link again and restarts the shared timer with the counter set to 60.
     */
    @Override
    public void onDone() {
        remainingSeconds = 60;
        tvGetValidateCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.assist_gray));
        tvGetValidateCode.setClickable(false);
        tvTickSeconds.setVisibility(View.VISIBLE);

        countDownTimer.start();
    }

    /**
     * Next stores the current input in inputCode and passes it with the number to
     * presenter.onAlbumFileChanged. The get-code link calls presenter.onAlbumError.
     */
    @OnClick({R.id.tvGetValidateCode, R.id.btnNext})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnNext:

                if (presenter != null) {
                    inputCode = inputValidateCode.getInputText();
                    presenter.onAlbumFileChanged(mobileNumber, inputCode);
                }
                break;
            case R.id.tvGetValidateCode:
                if (presenter != null) {
                    presenter.onAlbumError();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement ValidationListener.
        listener = (ValidationListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewCreated = inflater.inflate(R.layout.fragment_validation, container, false);

        // Binding must come before initViews, which reads and styles the bound views.
        ButterKnife.bind(this, viewCreated);

        initViews();

        // The countdown starts as soon as the view is created, so the screen always opens with the
        // link locked.
        countDownTimer.start();


        return viewCreated;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "onDestroy");
        // Stops the countdown so its callbacks no longer update the views after the fragment is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
