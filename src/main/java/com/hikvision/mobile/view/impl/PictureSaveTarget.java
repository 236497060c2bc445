/*
 * A Picasso target that writes a loaded bitmap to filePath as a JPEG at quality 75, after checking
 * that the SD card is usable and has room. host supplies the activity for warning toasts. Both
 * filePath and host must be set before the bitmap arrives.
 */
package com.hikvision.mobile.view.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cmcc.android.xiaowei.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a loaded bitmap as a JPEG file at the given path.
 */
class PictureSaveTarget implements Target {

    String filePath;
    LoginFragmentImpl host;

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(host.getActivity(), R.string.control_error_sdcard_disable);
            return;
        }
        // When the reported free size is below 10485760, it shows a warning and writes nothing.
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(host.getActivity(), R.string.control_error_sdcard_lack_of_memory);
            return;
        }
        File file = new File(filePath);
        FileOutputStream fileOutputStream;
        try {
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            // File and compression errors are only printed, and the user sees no message.
            e.printStackTrace();
        }
    }

    @Override public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
