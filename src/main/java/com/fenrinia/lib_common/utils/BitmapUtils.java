/*
 * Shrinks images and saves them. compressBySize decodes a file with a subsampling factor.
 * compressImage and compressImageByQuality re-encode as JPEG at falling quality until the bytes
 * fit a limit. compressMix subsamples first and then passes the result to compressImage. Each
 * compression method returns a newly decoded Bitmap, and saveBitmap writes a full-quality JPEG
 * into an images directory obtained from FileUtils and returns its path.
 */
package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * description Bitmap工具类
 */
public class BitmapUtils {
    private  static String TAG = "BitmapUtils";

    // 根据尺寸进行压缩 option
    public static Bitmap compressBySize(String srcPath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // The first pass reads only the width and height, so no pixel memory is allocated.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, option);
        // 原始宽和高
        int width = option.outWidth;
        int height = option.outHeight;
        // 竖图且高度超过800时按高度计算采样比例，否则按宽度计算
        int inSampleSize;
        if (width < height && height > 800) {
            // Example: a 600x1600 portrait gives 1600/800 = 2. A 1000x600 landscape uses the width
            // instead and gives 1000/480, truncated to 2.
            inSampleSize = (int) (height / 800f);
        } else {
            inSampleSize = (int) (width / 480f);
        }
        // An image narrower than 480 that is not a tall portrait gives 0, which is raised to 1,
        // meaning full size. BitmapFactory rounds other values down to a power of two, so 3 acts
        // as 2.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        Log.d(TAG, TAG + "compressBySize=-=w=" + width + "h=" + height+"be="+inSampleSize);
        option.inSampleSize = inSampleSize;
        // Without clearing this flag, the second decode would again return no bitmap.
        option.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcPath, option);
    }

    //根据质量进行压缩
    //该方法根据 byte 进行压缩，所以质量压缩不会改变其中图片在内存中的大小，只会改变其在存储中的大小，所以图片压缩不会解决因内存引起的 OOM。
    //质量压缩过程中出现了一个循环，在不断地进行质量压缩，该过程的存在是因为参数 quality 不是压缩之后的存储空间大小，大多数情况下需要手动调整这个值才能达到一个合适的存储空间大小，而这个过程就是使用循环来实现的。
    public static Bitmap compressImage(Bitmap image, int imgSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);

        // Quality drops 100, 90, 80 and so on. The loop stops at the first encoding no larger than
        // imgSize bytes, or at quality 0.
        while (out.toByteArray().length > imgSize && quality > 0) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }

        // The bitmap is decoded back from the JPEG bytes, so it keeps its original dimensions. If
        // even quality 0 is larger than imgSize, that smallest encoding is still returned.
        ByteArrayInputStream isBm = new ByteArrayInputStream(out.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }
    //根据质量进行压缩option
    public static Bitmap compressImageByQuality(String srcPath, int maxByteLength) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Decodes at full resolution with default options, so the whole image is held in memory
        // before any re-encoding.
        Bitmap image = BitmapFactory.decodeFile(srcPath, option);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.toByteArray().length > maxByteLength && quality > 0) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(out.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    ///按尺寸和质量进行压缩
    public static Bitmap compressMix(String srcPath,int maxByteLength) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, option);
        option.inJustDecodeBounds = false;
        // 原始宽和高
        int width = option.outWidth;
        int height = option.outHeight;

        // 按较长边计算采样比例
        int inSampleSize = 1;
        // The longer side is divided by 64. Example: 1280x720 gives 1280/64 = 20, which the
        // decoder rounds down to 16. A square image matches neither branch and stays at 1.
        if (width > height && width > 64) {
            inSampleSize = (int) (width / 64f);
        } else if (width < height && height > 64) {
            inSampleSize = (int) (height / 64f);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        option.inSampleSize = inSampleSize;
        Bitmap image = BitmapFactory.decodeFile(srcPath, option);

       // Quality reduction then runs on the already subsampled bitmap.
       return  compressImage(image,maxByteLength);
    }

    public static String saveBitmap(String name , Bitmap bmp, Context context) {

        // If the images directory is missing, it is created. "" is returned only if that fails.
        File dir = FileUtils.getExternalFilesDir(context, "images");
        if(!dir.exists() && !dir.mkdirs()){
            return "";
        }
        // Opening the stream overwrites any existing file with the same name.
        File file = new File(dir, name);
        FileOutputStream out;
        try{

            out = new FileOutputStream(file);
            // The stream is flushed and closed before the result is checked, so a failed encoding
            // still leaves the file on disk while "" is returned.
            boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (!saved) {
                return "";
            }
        }
        catch(IOException e)
        {
            // An IOException while opening, writing, flushing or closing also yields "".
            e.printStackTrace();
            return "";
        }

        // The path is returned only if writing succeeded.
        return file.getAbsolutePath();
    }

}
