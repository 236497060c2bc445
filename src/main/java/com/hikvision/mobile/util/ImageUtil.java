/*
 * Loads image files into size-bounded bitmaps and converts between URIs, files and bitmaps.
 * loadBitmap decodes a path, subsampling files over 100 KB through calculateSampleSize, then
 * passes the result to compressToSize, which re-encodes it as JPEG until it fits a kilobyte
 * target. loadRotatedBitmap adds the EXIF rotation read by readExifRotation. getFilePathFromUri
 * resolves content URIs through the application context held in appContext, and saveBitmap writes
 * a bitmap back as a JPEG file.
 */
package com.hikvision.mobile.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.mobile.base.MainApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Captured once when the class is initialized; in this class only getFilePathFromUri uses it,
     * to reach a ContentResolver.
     */
    private static Context appContext = MainApplication.getInstance();

    /**
     * 计算采样率
     */
    private static int calculateSampleSize(final BitmapFactory.Options options) {
        // Expects options already filled by a bounds-only decode. The longer side is compared with
        // 540 px for landscape images, or the height with 810 px for portrait and square ones, and
        // the integer quotient becomes the divisor: 2160x1080 gives 2160/540 = 4, and 1080x1920
        // gives 1920/810 = 2.
        int scale = 1;

        final int width = options.outWidth;
        final int height = options.outHeight;

        // -1 means the bounds decode could not read the image; the 0 returned here is treated by
        // the decoder like 1, meaning no subsampling.
        if (width == -1 || height == -1)
            return 0;

        int widthScale = 0;
        int heightScale = 0;

        if (width > height) {
            if (width > 540.0f)
                widthScale = (int) (width / 540.0f);
            scale = widthScale;
        } else {
            if (height > 810.0f)
                heightScale = (int) (height / 810.0f);
            scale = heightScale;
        }

        // Images within the limit leave a quotient of 0, which is raised to 1 so no subsampling
        // happens.
        if (scale <= 0)
            scale = 1;
        Log.e("ImageUtil", "scale:" + scale);
        return scale;
    }

    /**
     * 获取图片旋转角度
     */
    public static int readExifRotation(final String filePath) {
        int changeAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int angel = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            Log.e("ImageUtil", "rotate:" + angel);

            // Only the three pure rotation tags map to degrees; normal, flipped, transposed or
            // missing orientations and IO failures all leave 0, so callers do not rotate in those
            // cases.
            switch (angel) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    changeAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    changeAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    changeAngle = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return changeAngle;
    }

    /**
     * 图像质量压缩
     *
     * @param targetSize 目标图像大小(KB)
     */
    public static Bitmap compressToSize(final Bitmap image, final int targetSize) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at quality 100 and drops by 10 per pass. The size check uses integer kilobytes,
        // so a 1500-byte stream counts as 1 KB. The loop also stops at quality 0 even if the
        // target is still exceeded, so there are at most ten re-encodes.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > targetSize && options > 0) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // Decodes the final JPEG bytes, so the returned bitmap carries the quality loss while the
        // input bitmap is left as it was.
        final ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        final Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);
        return bitmap;
    }

    /**
     * 尺寸压缩 + 图像质量压缩
     */
    public static Bitmap loadBitmap(final String filePath, final int targetSize) {
        if (TextUtils.isEmpty(filePath)) {
            Log.e("ImageUtil", "filePath is null!");
            return null;
        }

        final File file = new File(filePath);
        if (!file.exists()) {
            Log.e("ImageUtil", "File not exist!");
            return null;
        }

        Bitmap originBitmap = null;
        // Files up to 100 KB are decoded at full size; larger ones first read only their bounds so
        // the sample size can be chosen before any pixels are allocated.
        if (file.length() > 100 * 1024) {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);

            opts.inSampleSize = calculateSampleSize(opts);
            // Must be cleared, or the second decode would again return only bounds and no bitmap.
            opts.inJustDecodeBounds = false;
            originBitmap = BitmapFactory.decodeFile(filePath, opts);
        } else {
            originBitmap = BitmapFactory.decodeFile(filePath);
        }

        if (originBitmap == null) {
            Log.e("ImageUtil", "Decode failed!");
            return null;
        }

        final Bitmap bitmap = compressToSize(originBitmap, targetSize);

        return bitmap;
    }

    /**
     * 将图片URI转化为文件系统路径
     */
    public static String getFilePathFromUri(Uri fileUri) {
        String filePath = null;
        // Content URIs are resolved by reading the DATA column of the first row. File URIs just
        // drop their prefix. Any other scheme, or a missing cursor, column or row, yields null.
        final String scheme = fileUri.getScheme().toString();
        if (scheme.compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
            final Cursor cursor = appContext.getContentResolver().query(fileUri, null, null, null,
                    null);
            if (cursor != null) {
                final int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                final String filePathStr = cursor.moveToFirst() && index != -1
                        ? cursor.getString(index) : null;
                cursor.close();

                if (filePathStr != null) {
                    filePath = filePathStr;
                }
            }
        } else if (scheme.compareTo(ContentResolver.SCHEME_FILE) == 0) {
            filePath = fileUri.toString().replace("file://", "");
        }

        return filePath;
    }

    /**
     * 将bitmap保存成指定路径的文件
     */
    public static void saveBitmap(final Bitmap bitmap, final String filePath) {
        final File file = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Always written as JPEG at quality 100, whatever the file extension. Failures are
            // only printed, so the caller cannot tell whether the file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片并依据旋转角度进行旋转
     */
    public static Bitmap loadRotatedBitmap(final String filePath, final int targetSize) {
        // The rotation is read from the file's EXIF data rather than from the bitmap, because
        // BitmapFactory decoding does not apply it.
        final Bitmap bitmap = loadBitmap(filePath, targetSize);
        if (bitmap == null)
            return null;
        final Matrix matrix = new Matrix();
        
        
        matrix.postRotate(readExifRotation(filePath));
        // Filtering is enabled so the rotated pixels are interpolated; width and height swap for
        // 90 and 270 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
