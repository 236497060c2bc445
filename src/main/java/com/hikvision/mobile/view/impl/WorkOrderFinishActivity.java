/*
 * Lets the user finish a work order: they enter a closing note, attach photos from the camera or
 * the gallery, confirm, and the result is sent through DXOpenSDK. Chosen photos are kept as two
 * index-aligned static lists, one of file paths and one of preview bitmaps, and the grid adapter
 * shows the bitmaps. On submit, a worker thread compresses each path into a temp folder. It then
 * posts message 2 to a main-thread Handler, which calls submitPhotos. On success the updated order
 * is sent as a local broadcast that WorkOrderFragmentImpl listens for, and the screen closes.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_WorkOrderListRspModel;
import com.hikvision.dxopensdk.model.DX_WorkOrderInfo;
import com.hikvision.mobile.adapter.WorkOrderPhotoAdapter;
import com.hikvision.mobile.base.BaseActivity;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ImageUtil;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.NoScrollGridView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.mobile.widget.picker.PortraitSelectPopup;
import com.hikvision.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkOrderFinishActivity extends BaseActivity {

    /**
     * Source file paths of the attached photos. Each entry is added in onActivityResult together
     * with its bitmap in photoBitmaps, so index i of both lists is the same photo. The compression
     * step in submit reads only these paths.
     */
    public static List<String> photoPaths;

    /**
     * Preview bitmaps handed to photoAdapter, loaded with size argument 1000. Both static lists
     * are replaced by new empty lists in initData on every onCreate, so photos from an earlier
     * visit are not carried over.
     */
    public static List<Bitmap> photoBitmaps;

    @BindView(R.id.etFinishContent)
    EditText etFinishContent;
    @BindView(R.id.gvLivePhoto)
    NoScrollGridView gvLivePhoto;

    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;

    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;

    private WorkOrderPhotoAdapter photoAdapter;

    private CustomLoadingDialog loadingDialog;

    private DX_WorkOrderInfo workOrderInfo;

    /**
     * Set just before the camera is launched and read back in onActivityResult case 0. The camera
     * writes to the EXTRA_OUTPUT file and its result intent is not used to find the file.
     */
    private String tempPhotoPath;

    /**
     * Filled on the compression worker thread and read in submitPhotos after the Handler message
     * arrives. The message is sent only after the loop ends, so the list is complete when it is
     * read.
     */
    private List<File> compressedPhotoFiles;

    /**
     * Captured on the main thread in submit and sent later by submitPhotos, so edits made after
     * confirming are not included.
     */
    private String finishContent;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper. That lets the SDK call and the dialog dismissals in submitPhotos run there.
     */
    private Handler submitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only the compression runnable in submit posts message 2.
                case 2:
                    submitPhotos();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_finish);
        ButterKnife.bind(this);
        initData();
        initToolBar();
        initPhotoGrid();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /*****************************************************************
     * Data Operation
     ******************************************************************/
    private void initData() {
        // The launching intent must carry a DX_WorkOrderInfo under this key. Its title is shown in
        // the confirm prompt and its orderId is sent in submitPhotos.
        Bundle extra = getIntent().getExtras();
        workOrderInfo = (DX_WorkOrderInfo) extra.get("intent_key_work_order_info");

        photoPaths = new ArrayList<String>();
        photoBitmaps = new ArrayList<Bitmap>();
        // The adapter is given the same list instance as photoBitmaps. onPhotoClick sends only the
        // index to the detail screen, not the image.
        photoAdapter = new WorkOrderPhotoAdapter(context, photoBitmaps, new OnPhotoActionListener() {
            @Override
            public void onAddPhoto() {
                showPhotoChooser();
            }

            @Override
            public void onPhotoClick(int position) {
                Intent intent = new Intent(WorkOrderFinishActivity.this, WorkOrderPhotoDetailActivity.class);
                intent.putExtra("intent_key_live_photo_list_position", position);
                startActivity(intent);
            }
        });

        //清空图片临时文件夹
        FileUtil.clearDirectory(StorageUtil.getPhotoTempDir(context).getAbsolutePath());
    }

    /*****************************************************************
     * View Operation
     ******************************************************************/
    private void initToolBar() {
        tvCustomToolBarTitle.setText(R.string.work_order_finish);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        // Going back closes the screen without sending anything.
        rlToolBarBackClickArea.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initPhotoGrid() {
        gvLivePhoto.setAdapter(photoAdapter);
    }

    private void submit() {
        // Trimmed, so leading and trailing spaces are neither checked nor sent.
        finishContent = etFinishContent.getText().toString().trim();
        Log.e("WorkOrderFinishActivity", "content:" + finishContent);

        // With empty content only a toast is shown, and no dialog or upload starts.
        if (PasswordStrengthChecker.isEmpty(finishContent)) {
            ToastUtil.showToast(context, R.string.work_order_finish_content_error);
        } else {
            // Work starts only in onConfirm; cancelling leaves everything as it was.
            CustomPromptDialog dialog = new CustomPromptDialog(context, new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Created once and reused on later submits. It is shown here and dismissed in
                    // each of the three submitPhotos callbacks.
                    if (loadingDialog == null) {
                        loadingDialog = new CustomLoadingDialog(context);
                        loadingDialog.setMessage(R.string.dialog_msg_process);
                    }
                    loadingDialog.show();

                    // Decoding and re-encoding images is done off the main thread. The loading
                    // dialog stays up until the SDK callback runs.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            //清空图片临时文件夹
                            FileUtil.clearDirectory(StorageUtil.getCompressTempDir(context).getAbsolutePath());

                            //压缩图片
                            compressedPhotoFiles = new ArrayList<File>();
                            if (photoPaths != null && photoPaths.size() > 0) {
                                for (String photoPath : photoPaths) {
                                    File photoFile = new File(photoPath);
                                    // Paths whose file no longer exists are skipped without
                                    // notice. For example, with 3 paths and one file deleted, 2
                                    // compressed files are sent.
                                    if (photoFile.exists()) {
                                        // The compressed copy is named after the current time in
                                        // milliseconds inside the compress temp dir, which is
                                        // emptied at the start of this runnable.
                                        String fileName = System.currentTimeMillis() + ".jpg";
                                        File compressedPhotoFile = new File(StorageUtil.getCompressTempDir(context), fileName);
                                        // Reloaded from the original file with size argument 400,
                                        // smaller than the 1000 used for the on-screen preview,
                                        // and saved as a new JPEG.
                                        Bitmap photoBitmap = ImageUtil.loadRotatedBitmap(photoFile.getAbsolutePath(), 400);
                                        ImageUtil.saveBitmap(photoBitmap, compressedPhotoFile.getAbsolutePath());
                                        compressedPhotoFiles.add(compressedPhotoFile);
                                    }
                                }
                            }
                            Log.e("WorkOrderFinishActivity", "Images size:" + compressedPhotoFiles.size());
                            // Hands control back to the main thread through submitHandler, case 2.
                            submitHandler.sendEmptyMessage(2);
                        }
                    };
                    new Thread(runnable).start();
                }

                @Override
                public void onCancel() {

                }
            });
            // The confirm text is a format string filled with the work order's title.
            dialog.setPromptText(String.format(getString(R.string.dialog_msg_work_order_submit), workOrderInfo.title));
            dialog.show();
        }
    }

    /*****************************************************************
     * Data Operation
     ******************************************************************/

    private void submitPhotos() {
        // Runs on the main thread via submitHandler, after compressedPhotoFiles has been filled.
        Log.e("WorkOrderFinishActivity", "handleSubmitPhotos");
        // Sends orderId, the trimmed note and the compressed files. Every callback branch
        // dismisses loadingDialog first, so the spinner never stays up after a reply.
        DXOpenSDK.getInstance().finishWorkOrder(workOrderInfo.orderId, finishContent, compressedPhotoFiles, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                loadingDialog.dismiss();
            }

            @Override
            public void handleSuccess(int what, Object object) {
                loadingDialog.dismiss();
                DX_WorkOrderListRspModel rspModel = (DX_WorkOrderListRspModel) object;
                // A reply counts as success only if it carries at least one order; the first one
                // is taken as the updated order.
                if (rspModel != null && rspModel.workOrderList != null && rspModel.workOrderList.size() > 0) {
                    DX_WorkOrderInfo workOrderInfo = rspModel.workOrderList.get(0);
                    // WorkOrderFragmentImpl registers for this action and reads the order from the
                    // same extra key. setPackage keeps the intent inside this app.
                    Intent intent = new Intent("ACTION_KEY_WORK_ORDER_CHANGE");
                    intent.setPackage(getPackageName());
                    intent.putExtra("intent_key_work_order_info", workOrderInfo);
                    Log.e("WorkOrderFinishActivity", "doSubmit sendBroadcast");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    ToastUtil.showToast(context, R.string.work_order_submit_success);
                    // The screen closes only here. In the other branches it stays open, so the
                    // user can submit again.
                    finish();
                } else {
                    ToastUtil.showToast(context, R.string.work_order_submit_error);
                }
            }

            @Override
            public void handleError(int what, String errorInfo) {
                loadingDialog.dismiss();

                // Uses the server text when present, otherwise the default error string, then
                // appends the code. For example, empty errorInfo with what = 5 gives the default
                // text followed by "(5)".
                StringBuilder errorMsg = new StringBuilder();
                if (TextUtils.isEmpty(errorInfo)) {
                    errorMsg.append(getString(R.string.work_order_submit_error));
                } else {
                    errorMsg.append(errorInfo);
                }

                errorMsg.append("(" + what + ")");
                ToastUtil.showToast(context, errorMsg.toString());
            }
        });
    }

    private void showPhotoChooser() {
        PortraitSelectPopup selectPopup = new PortraitSelectPopup(this);
        selectPopup.setListener(new PortraitSelectPopup.PortraitSelectListener() {
            @Override
            public void onPickAlbum() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Before KitKat the pick is by MIME type. From KitKat on, it points at the
                // external images store.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setType("image/*");
                } else {
                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                // Request code 1 is handled by case 1 of onActivityResult.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onTakePhoto() {
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                String fileName = System.currentTimeMillis() + ".jpg";
                // Stored in the photo temp dir, which initData clears each time the screen is
                // created.
                File tempPhotoFile = new File(StorageUtil.getPhotoTempDir(context), fileName);
                tempPhotoPath = tempPhotoFile.getAbsolutePath();
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                // Request code 0 is handled by case 0 of onActivityResult.
                startActivityForResult(getImageByCamera, 0);
            }
        });
        selectPopup.show();
        // The title is set after show().
        selectPopup.setTitle(R.string.popup_window_select_photo_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Log.i("WorkOrderFinishActivity", "take picture!");
                    if (!TextUtils.isEmpty(tempPhotoPath)) {
                        Log.e("WorkOrderFinishActivity", "tempPath:" + tempPhotoPath);
                        // If the bitmap cannot be loaded, nothing is added to either list, which
                        // keeps paths and bitmaps aligned.
                        Bitmap photoBitmap = ImageUtil.loadRotatedBitmap(tempPhotoPath, 1000);
                        if (photoBitmap == null) {
                            break;
                        }
                        photoPaths.add(tempPhotoPath);
                        photoBitmaps.add(photoBitmap);
                        photoAdapter.setPhotos(photoBitmaps);
                    }
                    break;
                case 1:
                    Log.i("WorkOrderFinishActivity", "choose album picture!");
                    if (data != null) {
                        Uri response = data.getData();
                        if (response != null) {
                            // The gallery URI is turned into a file path, because compression in
                            // submit works from paths rather than URIs.
                            String path = ImageUtil.getFilePathFromUri(response);
                            Log.e("WorkOrderFinishActivity", "uri:" + response.toString() + "---path:" + path);
                            Bitmap photoBitmap = ImageUtil.loadRotatedBitmap(path, 1000);
                            if (photoBitmap == null) {
                                break;
                            }
                            photoPaths.add(path);
                            photoBitmaps.add(photoBitmap);
                            photoAdapter.setPhotos(photoBitmaps);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*****************************************************************
     * Event Handle
     ******************************************************************/
    @OnClick({R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the current bitmap list to the adapter again each time the screen comes back to
        // the foreground, for example after the photo detail screen closes.
        photoAdapter.setPhotos(photoBitmaps);
    }

    /**
     * Implemented by the anonymous listener in initData. WorkOrderPhotoAdapter uses it to report
     * taps on the add cell or on a photo.
     */
    public interface OnPhotoActionListener {
        void onAddPhoto();

        void onPhotoClick(int position);
    }

}
