/*
 * Compound input row inflated from a layout, made of a left icon, an EditText, a right icon and an
 * underline. Focus and text listeners switch the left icon between its focused and normal images.
 * They show the right icon only while a right image is set and text is present, and run an
 * optional validator that shows a toast on bad non-empty input. Callers configure icons, hint,
 * input type and IME action through setters. They receive right-icon clicks and NEXT/DONE actions
 * through two callback interfaces.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;

public class InputEdit extends LinearLayout {
    /**
     * Kept for the validator's Toast.
     */
    private Context context;

    @BindView(R.id.llInputEdit)
    LinearLayout llInputEdit;
    @BindView(R.id.inputLLForFocus)
    LinearLayout inputLLForFocus;
    @BindView(R.id.inputLeftImgView)
    ImageView inputLeftImgView;
    @BindView(R.id.inputEditText)
    EditText inputEditText;
    @BindView(R.id.inputRightImgView)
    ImageView inputRightImgView;
    @BindView(R.id.inputUnderline)
    ImageView inputUnderline;

    private int leftImgResId;
    private int leftImgFocusResId;
    /**
     * -1 means no right image has been set; afterTextChanged shows the right icon only when this
     * differs from -1.
     */
    private int rightImgResId = -1;
    private int rightImgAltResId;

    private LayoutInflater layoutInflater = null;
    private ClickCallbacks clickCallbacks;
    private ImeOptionsCallbacks imeOptionsCallbacks;
    private InputValidator inputValidator;

    /**
     * Id handed back to ClickCallbacks when the right icon is tapped, so one callback can serve
     * several InputEdit rows.
     */
    private int curInputId;

    public InputEdit(Context context) {
        super(context);
        this.context = context;
        // initViews must run first, because the listeners set up next dereference the views that
        // ButterKnife binds there.
        initViews();
        setupListeners();
    }

    public InputEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setupListeners();
    }

    public InputEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        setupListeners();
    }

    private void initViews() {
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_input_edit, this, true);
        ButterKnife.bind(this);

        // The right icon starts hidden. It becomes visible through setRightImage or, once a right
        // image id is stored, through the text watcher.
        this.inputRightImgView.setVisibility(View.GONE);
    }

    private void setupListeners() {
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches the left icon to its focused image, but only while that
                // icon is visible.
                if (hasFocus) {
                    inputUnderline.setImageResource(R.drawable.line_default);
                    if (inputLeftImgView != null && inputLeftImgView.getVisibility() == View.VISIBLE) {
                        inputLeftImgView.setImageResource(leftImgFocusResId);
                    }
                } else {
                    // Losing focus restores the normal left image only when the field is empty;
                    // with text present the focused image stays.
                    if (inputEditText.getText().toString().length() <= 0) {
                        inputUnderline.setImageResource(R.drawable.line_default);
                        if (inputLeftImgView != null && inputLeftImgView.getVisibility() == View.VISIBLE) {
                            inputLeftImgView.setImageResource(leftImgResId);
                        }
                    }
                }
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the empty-and-unfocused reset, so text cleared from code while the field
                // is unfocused also restores the normal left image.
                if (inputEditText.getText().toString().length() == 0 && !inputEditText.isFocused()) {
                    inputUnderline.setImageResource(R.drawable.line_default);
                    if (inputLeftImgView != null && inputLeftImgView.getVisibility() == View.VISIBLE) {
                        inputLeftImgView.setImageResource(leftImgResId);
                    }
                }
                // Example: after setRightImage, typing "a" shows the right icon, and deleting it
                // back to empty hides the icon again.
                if (rightImgResId != -1 && inputEditText.getText().toString().length() > 0) {
                    inputRightImgView.setVisibility(View.VISIBLE);
                } else {
                    inputRightImgView.setVisibility(View.GONE);
                }
                if (inputValidator != null) {
                    // Runs on every edit, so each keystroke that leaves the text invalid shows
                    // another toast. An empty field never triggers one.
                    if (!inputValidator.validate(inputEditText.getText().toString()) && !inputEditText.getText().toString().isEmpty()) {
                        Toast.makeText(context, R.string.right_password_format, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void clearInput() {
        if (inputEditText != null) {
            inputEditText.setText("");
        }
    }

    /**
     * Stores both ids for the focus listener and shows the icon. Nothing is stored if the view was
     * not bound.
     */
    public void setLeftImage(int resId, int focusResId) {
        if (inputLeftImgView != null) {
            inputLeftImgView.setImageResource(resId);
            inputLeftImgView.setVisibility(View.VISIBLE);
            leftImgResId = resId;
            leftImgFocusResId = focusResId;
        }
    }

    public void setSingleLineMode() {
        inputEditText.setSingleLine();
    }

    /**
     * Shows the icon at once, even for an empty field. The next text change hides it again until
     * text is present.
     */
    public void setRightImage(int resId, int altResId) {
        if (inputRightImgView != null) {
            inputRightImgView.setImageResource(resId);
            inputRightImgView.setVisibility(View.VISIBLE);
            inputRightImgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallbacks != null) {
                        clickCallbacks.onInputClick(curInputId);
                    }
                }
            });
            rightImgResId = resId;
            rightImgAltResId = altResId;
        }
    }

    public void requestInputFocus() {
        inputEditText.requestFocus();
    }

    public String getInputText() {
        return inputEditText.getText().toString();
    }

    public void setClickCallbacks(ClickCallbacks cb) {
        clickCallbacks = cb;
    }

    public void setCurInputId(int inputId) {
        curInputId = inputId;
    }

    public void setHintContent(int resId) {
        inputEditText.setHint(resId);
    }

    /**
     * For IME_ACTION_DONE, the action key gets the label 登录 with DONE as its id instead of
     * imeOptions being set; any other value becomes the imeOptions. Calling this again replaces
     * the editor action listener.
     */
    public void setIMEOptions(int imeOption) {
        if (imeOption == EditorInfo.IME_ACTION_DONE) {
            inputEditText.setImeActionLabel("登录", EditorInfo.IME_ACTION_DONE);
        } else {
            inputEditText.setImeOptions(imeOption);
        }

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        if (imeOptionsCallbacks != null) {
                            imeOptionsCallbacks.onNextAction();
                        }
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        if(imeOptionsCallbacks != null) {
                            imeOptionsCallbacks.onDoneAction();
                        }
                        break;

                    default:
                        break;
                }
                // Returns true for every action id, including unhandled ones, so the default IME
                // behaviour never runs.
                return true;
            }
        });
    }

    public void setImeOptionsCallbacks(ImeOptionsCallbacks cb) {
        imeOptionsCallbacks = cb;
    }

    public void setInputEditText(String text) {
        inputEditText.setText(text);
    }

    public void setInputType(int type) {
        // 1 and 2 are special codes that only switch the transformation method between masked and
        // plain text. These equal InputType.TYPE_CLASS_TEXT and TYPE_CLASS_NUMBER, so those two
        // values never reach setInputType.
        if (type == 1) {
            inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (type == 2) {
            inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            inputEditText.setInputType(type);
        }
    }

    /**
     * Installs the InputValidator that afterTextChanged consults; null turns validation off.
     */
    public void setListenerCallbacks(InputValidator cb) {
        inputValidator = cb;
    }

    public interface ClickCallbacks {
        void onInputClick(int id);
    }

    public interface ImeOptionsCallbacks {
        void onNextAction();

        void onDoneAction();
    }

    /**
     * validate returns true for acceptable text. A false result on non-empty text shows the
     * password-format toast.
     */
    public interface InputValidator {
        public boolean validate(String text);
    }
}
