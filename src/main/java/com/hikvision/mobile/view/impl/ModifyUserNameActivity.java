/*
 * Lets the user edit the cached account's nickname or user name, chosen by an int extra (1 or 2)
 * read when the screen is built. onCreate binds the views, turns the toolbar into cancel/confirm
 * text buttons, then fills the EditText from UserInfo's account info and attaches a watcher that
 * strips blocked characters and keeps the caret in place. Confirm submits only in nickname mode,
 * through a UserInfoPresenterImpl built with this activity as its EditView. The EditView methods
 * show and hide a loading dialog, store the new nickname, or toast an error.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.PositionCallback;
import com.hikvision.mobile.presenter.impl.UserInfoPresenterImpl;
import com.hikvision.mobile.view.EditView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

public class ModifyUserNameActivity extends AppCompatActivity implements EditView {

    /**
     * 1表示修改昵称，2表示修改用户名
     */
    private int editorTextWatcherCursor = 1;

    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarLeft)
    TextView tvCustomToolBarLeft;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.ivNameClear)
    ImageView ivNameClear;
    @BindView(R.id.tvNameTip)
    TextView tvNameTip;
    @BindView(R.id.etModifyName)
    EditText etModifyName;

    /**
     * Built during field initialisation, before onCreate, and given this activity so it can call
     * back through the EditView methods.
     */
    private PositionCallback presenter = new UserInfoPresenterImpl(this);
    /**
     * Created lazily on the first clear() and reused after that.
     */
    private CustomLoadingDialog loadingDialog = null;
    /**
     * Caret position that onTextChanged restores. It is left unchanged by edits reported at start
     * 0, so it survives the watcher's own whole-text setText.
     */
    private int cursorPosition = 0;

    private void initToolBar() {
        ivCustomToolBarBack.setVisibility(View.GONE);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarLeft.setVisibility(View.VISIBLE);
        tvCustomToolBarRight.setVisibility(View.VISIBLE);

        tvCustomToolBarLeft.setText(R.string.cancel);
        tvCustomToolBarRight.setText(R.string.confirm);

        tvCustomToolBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initEditText() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly. If
        // the key is missing, the value defaults to 1, which is nickname mode.
        editorTextWatcherCursor = getIntent().getExtras().getInt("intent_modify_username", 1);
        DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();
        switch (editorTextWatcherCursor) {
            case 1:
                tvCustomToolBarTitle.setText(R.string.user_info_nickname);
                tvNameTip.setText(R.string.tip_modify_nickname);
                etModifyName.setText(accountInfo.nickName);
                break;
            case 2:
                tvCustomToolBarTitle.setText(R.string.user_name);
                tvNameTip.setText(R.string.tip_modify_usernamee);
                etModifyName.setText(accountInfo.userName);
                break;
        }
        int textLen = etModifyName.getText().length();//获取字符串长度
        etModifyName.setSelection(textLen);//将光标移到最后
        etModifyName.requestFocus();  //请求获取焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etModifyName, 0);

        etModifyName.addTextChangedListener(new TextWatcher() {

            // Holds the text from just before each change, set in beforeTextChanged, so
            // afterTextChanged can tell when a change left the text the same.
            String previousText = "";
            // 不允许输入的特殊字符
            String checkedLetter = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                // This stops the re-entry caused by setText below. Typing "ab!" gives "ab!"→"ab",
                // then a pass with "ab" versus "ab!"→"ab", then "ab" versus "ab", which returns.
                if (inputText.equals(previousText))
                    return;

                // 对修改后的内容进行操作，这里是去掉字符串中的特殊字符
                StringBuffer newText = new StringBuffer();
                for (int i = 0; i < inputText.length(); i++) {
                    // checkedLetter is searched with indexOf as a plain set of characters, not as
                    // a regex, so each character in it is blocked individually.
                    if (checkedLetter.indexOf(inputText.charAt(i)) < 0) {
                        newText.append(inputText.charAt(i));
                    }
                }
                inputText = newText.toString();

                // 需要将过滤后的text重新显示出来，就将text赋给等待修改的字符串，再将其设给editText
                previousText = inputText;
                // setText runs this watcher again, including onTextChanged with start 0, so
                // cursorPosition keeps the value from the user's own edit.
                etModifyName.setText(previousText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting puts the caret at start, and inserting one character puts it after that
                // character. For example, typing at index 1 of "abc" gives 2. Pastes with count
                // above 1, and edits at start 0, keep the previous position.
                if (start != 0) {
                    if (count == 0) { // 删除文字只会count=0
                        cursorPosition = start;
                    } else if (count == 1) { // 增加一个文字时count=1
                        cursorPosition = start + 1;
                    }
                }
                // Clamps the caret to the current text. For example, a '!' typed at index 2 of
                // "ab" sets 3, and after stripping back to "ab" the caret becomes 2.
                if (cursorPosition > s.length()) {
                    cursorPosition = s.length();
                }
                if (cursorPosition < 0) {
                    cursorPosition = 0;
                }
                // When the text is a single character, the caret goes after it. This covers the
                // first character typed into an empty field, where start is 0.
                if (s.length() == 1) {
                    cursorPosition = 1;
                }
                Log.e("TAG", "textSelPos=" + cursorPosition);
                etModifyName.setSelection(cursorPosition);
            }
        });
    }

    /**
     * Clearing the field goes through the text watcher like any other edit.
     */
    @OnClick({R.id.ivNameClear, R.id.tvCustomToolBarRight})
    public void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.ivNameClear:
                etModifyName.setText("");
                break;
            case R.id.tvCustomToolBarRight:
                // In user-name mode confirm does nothing. In nickname mode an empty field only
                // shows a toast.
                if (editorTextWatcherCursor == 1) {
                    if (etModifyName.getText().toString().isEmpty()) {
                        Toast.makeText(this, getResources().getText(R.string.tip_new_nickname_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends the new nickname; the other two arguments are always null here.
                    presenter.onPositionSelected(etModifyName.getText().toString(), null, null);
                }
                break;
        }
    }

    @Override
    public void clear() {
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);
    }

    @Override
    public void setName(String name) {
        Log.e("TAG", "ModifyNickName success!");
        // The name argument is not used. The nickname is taken from the field's current text and
        // written into the cached account info, and then UserInfoActivity is started without
        // finishing this one.
        UserInfo.getInstance().getAccountInfo().nickName = etModifyName.getText().toString();
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    @Override
    public void confirm() {
        // The null check covers a confirm() that arrives before any clear(), since the dialog only
        // exists after clear().
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void setHint(String message) {
        Log.e("TAG", "checkPassword failed!");
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);
        // Views must be bound before initToolBar and initEditText, which both use them.
        ButterKnife.bind(this);
        initToolBar();
        initEditText();
    }
}
