/*
 * Helpers for captured pictures. String and file decryption are delegated to CryptoUtil, and a
 * bitmap can be saved both as a full JPEG and as a reduced thumbnail. saveThumbnail writes the
 * full picture directly and hands the thumbnail to writeThumbnail, which shrinks it by repeated
 * halving and redraws it onto a smaller canvas. Write failures surface as InnerException.
 */
package com.hikvision.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailUtil
{
    
    /**
     * 解密
     */
    public static String decrypt(String file)
    {
        return CryptoUtil.decrypt(file);
    }

    public static String decryptFile(String filePath, String outputDir, String decryptKey) 
    {
        // Returns null when the path is empty or CryptoUtil throws IOException; otherwise returns
        // whatever CryptoUtil returns.
        String outputFilePath = null;
        if(!TextUtils.isEmpty(filePath)){
            try
            {
                outputFilePath = CryptoUtil.decryptFile(filePath, outputDir, decryptKey);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return outputFilePath;
    }

    /**
     * 保存抓拍的图片和缩略图
     */
    public static void saveThumbnail(String picPath, String thumbnailPath, Bitmap thumbnail) throws InnerException
    {
        FileOutputStream filePic = null;
        FileOutputStream fileThumb = null;
        boolean isThumbnailOK = true;
        try
        {
            // Each output is optional, and an empty path skips it. Streams are set to null after a
            // normal close, so the finally block closes only streams left open by an exception.
            if(!TextUtils.isEmpty(picPath)){
                File file = new File(picPath);
                filePic = new FileOutputStream(file);
                // Both files are made from the same bitmap; this one is written at full size with
                // JPEG quality 100.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, filePic);
                filePic.flush();
                filePic.close();
                filePic = null;
            }

            if (!TextUtils.isEmpty(thumbnailPath))
            {
                File file = new File(thumbnailPath);
                fileThumb = new FileOutputStream(file);
                isThumbnailOK = writeThumbnail(thumbnail,
                        thumbnail.getWidth(), thumbnail.getHeight(), fileThumb);
                fileThumb.flush();
                fileThumb.close();
                fileThumb = null;
                // A false result from writeThumbnail (null bitmap or stream, or a negative size)
                // becomes an InnerException, thrown after the file has already been created and
                // closed.
                if (!isThumbnailOK)
                {
                    Log.d("jiayy", "exception 000");
                    throw new InnerException("decode thumbnail picture fail");
                }
            }
        }
        catch (FileNotFoundException e)
        {
            Log.d("jiayy", "exception 111");
            throw new InnerException(e.getLocalizedMessage());
        }
        catch (IOException e)
        {
            Log.d("jiayy", "exception 222");
            throw new InnerException(e.getLocalizedMessage());
        }
        finally
        {
            if (null != filePic)
            {
                try
                {
                    filePic.close();
                }
                catch (IOException e)
                {
                    Log.d("jiayy", "exception 333");
                    e.printStackTrace();
                }
            }
            
            if (null != fileThumb)
            {
                try
                {
                    fileThumb.close();
                }
                catch (IOException e)
                {
                    Log.d("jiayy", "exception 444");
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 写缩略图
     */
    private static boolean writeThumbnail(Bitmap raw, int piexsWidth,
            int piexsHeight, FileOutputStream fileThumb)
    {
        int dstWidth = 240;
        // The bounds are 240 by 135, since 240 / 160.0 * 90 = 135.
        int dstHeight = (int) (240 / 160.0 * 90);
        int scale = 0;
        int w = piexsWidth;
        int h = piexsHeight;
        boolean ret = false;
        if (null == raw || w < 0 || h < 0 || null == fileThumb)
        {
            return ret;
        }
        
        BitmapFactory.Options op = new BitmapFactory.Options();
        // Halves both sides until each fits within the bounds. For example, 1920x1080 goes to
        // 960x540, then 480x270, then 240x135, and stops after three steps.
        while (w > dstWidth || h > dstHeight)
        {
            w /= 2;
            h /= 2;
            scale += 2;
        }
        op.inSampleSize = scale - 2;
        
        // The canvas is twice the last halved size, so the 1920x1080 example yields a 480x270
        // thumbnail. An input already within bounds, such as 200x100, is drawn onto 400x200.
        // Integer halving can shift proportions slightly: 1000x601 ends at 250x150.
        Bitmap thumbnail = Bitmap.createBitmap(w * 2, h * 2,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(thumbnail);
        // Scales the whole source bitmap into the whole target canvas, stretching it to the
        // computed size.
        c.drawBitmap(raw,
                new Rect(0, 0, raw.getWidth(), raw.getHeight()),
                new Rect(0, 0, thumbnail.getWidth(), thumbnail.getHeight()),
                null);
        c.save(Canvas.ALL_SAVE_FLAG);
        c.restore();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fileThumb);
        ret = true;
        return ret;
    }
}
