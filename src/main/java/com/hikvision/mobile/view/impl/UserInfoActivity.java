/*
 * Shows the signed-in account's profile and starts the screens that edit it. Each time the screen
 * resumes, it copies the nickname, user name, phone number and portrait URL from the UserInfo
 * singleton into the views. Tapping the portrait row opens a PortraitSelectPopup, whose callbacks
 * open the gallery (request 0) or the camera (request 1). onActivityResult sends either picture to
 * the system crop screen (request 2) and passes the cropped bitmap to the presenter. The static
 * photoUri carries the camera file location from onTakePhoto to the result handler, and the
 * ScanView methods show or dismiss one reusable loading dialog, show a toast, or reload the
 * portrait.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.presenter.BitmapCallback;
import com.hikvision.mobile.presenter.impl.UserIconPresenterImpl;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.view.ScanView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.picker.PortraitSelectPopup;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * User information activity
 */
public class UserInfoActivity extends AppCompatActivity implements ScanView, PortraitSelectPopup.PortraitSelectListener {

    @BindView(R.id.llCustomToolBar)
    RelativeLayout llCustomToolBar;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.rlUserName)
    RelativeLayout rlUserName;
    @BindView(R.id.rlPhoneNumber)
    RelativeLayout rlPhoneNumber;
    @BindView(R.id.rlUserPortraits)
    RelativeLayout rlUserPortraits;
    @BindView(R.id.rlModifyPassword)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.rlNickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.ivHeadRightArrow)
    ImageView ivHeadRightArrow;
    @BindView(R.id.ivModifyPasswordRightArrow)
    ImageView ivModifyPasswordRightArrow;
    @BindView(R.id.ivNicknameRightArrow)
    ImageView ivNicknameRightArrow;

    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;

    /**
     * Built with this activity as its view argument; onActivityResult hands it each cropped
     * portrait through onBitmapReady.
     */
    private BitmapCallback presenter = new UserIconPresenterImpl(this);
    /**
     * Created on first use by stopScanning and reused after that; it stays null until then, which
     * is why onFinish checks it.
     */
    private CustomLoadingDialog loadingDialog = null;

    private void initToolBar() {
        llCustomToolBar.setBackgroundResource(R.color.theme_color);
        tvCustomToolBarTitle.setText(R.string.title_user_info);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setVisibility(View.GONE);

        // The whole back click area, not only the arrow icon, triggers back navigation.
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Called from onResume, so changes made in the edit screens show up on return. With no account
     * info loaded, it returns early and the views keep their previous text.
     */
    private void refreshUserInfo() {
        DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        tvNickname.setText(accountInfo.nickName);
        tvUsername.setText(accountInfo.userName);
        tvPhoneNumber.setText(accountInfo.phoneNo);

        String headimageUrl;
        headimageUrl = accountInfo.userIcon;

        // A null or empty icon URL loads the bundled default portrait. Otherwise the URL is
        // loaded, with the same drawable shown while loading and kept if the download fails.
        if (TextUtils.isEmpty(headimageUrl)) {
            Picasso.with(this).load(R.drawable.user_head_potraits).into(ivUserHead);
        } else {
            Picasso.with(this).load(headimageUrl)
                    .placeholder(R.drawable.user_head_potraits)
                    .error(R.drawable.user_head_potraits)
                    .into(ivUserHead);
        }
        Log.e("TAG", "headimageUrl:" + headimageUrl);
    }

    @OnClick({R.id.rlUserPortraits, R.id.rlNickname, R.id.rlPhoneNumber, R.id.rlModifyPassword})
    public void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.rlUserPortraits:
                PortraitSelectPopup selectPopup = new PortraitSelectPopup(this);
                selectPopup.setListener(this);
                selectPopup.show();
                break;
            case R.id.rlNickname:
                Intent intentModiName = new Intent(this, ModifyUserNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intent_modify_username", 1);
                intentModiName.putExtras(bundle);
                startActivity(intentModiName);
                break;
            // The phone row and the password row both open ModifyPasswordOldActivity. Only the
            // intentKeyValidatePasswordFrom value differs: 1 for phone and 0 for password.
            case R.id.rlPhoneNumber:
                Intent intentPhone = new Intent(this, ModifyPasswordOldActivity.class);
                intentPhone.putExtra(IntentExtras.intentKeyValidatePasswordFrom, 1);
                startActivity(intentPhone);
                break;
            case R.id.rlModifyPassword:
                Intent intentPsd = new Intent(this, ModifyPasswordOldActivity.class);
                intentPsd.putExtra(IntentExtras.intentKeyValidatePasswordFrom, 0);
                startActivity(intentPsd);
                break;
            default:
                break;
        }
    }


    /**
     * Reloads the portrait from the current icon URL. A null or empty URL changes nothing, so the
     * current image stays.
     */
    @Override
    public void startScan() {
        String headimgUrl = UserInfo.getInstance().getAccountInfo().userIcon;

        if (headimgUrl != null && headimgUrl.length() != 0) {
            Picasso.with(this).load(headimgUrl).placeholder(R.drawable.user_head_potraits).into(ivUserHead);
        }

    }

    /**
     * picture crop
     *
     * @param uri uri
     */
    protected void startPhotoCrop(Uri uri) {
        Log.e("UserInfoActivity", "startPhotoZoom()");

        if (uri == null) {
            Log.e("UserInfoActivity", "The uri is not exist.");
        }

        // Recorded for every source, so the static field always holds the last image sent to
        // cropping, from the gallery or the camera.
        photoUri = uri;

        // Requests a square crop (aspect 1:1) scaled to 100 by 100 pixels. With return-data set,
        // the crop comes back as a Bitmap in the result extras under request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onFound(String device) {
        Log.e("UserInfoActivity", device);
        Toast.makeText(this, device, Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the wait message in the loading dialog; repeated calls reuse the same dialog instance.
     */
    @Override
    public void stopScanning() {
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Static, so the camera output location is shared by every instance of this activity in the
     * process and is still there when the capture result arrives.
     */
    protected static Uri photoUri;

    /**
     * The chosen image's URI comes back as the result Intent's data under request code 0.
     */
    @Override
    public void onPickAlbum() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(getAlbum, 0);
    }

    @Override
    public void onTakePhoto() {
        Log.e("UserInfoActivity", "takePicture()");
        // The camera writes the full-size photo to image.jpg in the app storage directory,
        // overwriting the previous capture. Request 1 therefore reads photoUri instead of the
        // result Intent.
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = Uri.fromFile(new File(StorageUtil.getStorageDirectory(this), "image.jpg"));
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(imageCaptureIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from all three requests are ignored, so backing out of the
        // gallery, camera or crop leaves the portrait unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0: //album
                Log.e("UserInfoActivity", "picture has choosen");
                startPhotoCrop(data.getData());
                break;
            case 1: //take photo
                Log.e("UserInfoActivity", "picture has taken");
                startPhotoCrop(photoUri);
                break;
            case 2: //show cropped picture
                Log.e("UserInfoActivity", "show cropped picture");
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // If the result Intent or its extras is missing, the presenter is not
                        // called.
                        Bitmap bitmap = extras.getParcelable("data");
                        presenter.onBitmapReady(bitmap);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);


        initToolBar();

    }

    /**
     * Refresh the profile each time the page is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

}
