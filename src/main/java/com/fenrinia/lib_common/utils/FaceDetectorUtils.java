/*
 * Finds a face in an image file with the platform FaceDetector, and crops or encodes bitmaps for
 * it. checkFaceInfo loads the file through pathToBitmap, which downsamples wide images and decodes
 * them as RGB_565. It then trims the width to an even number, looks for at most one face on a new
 * thread and hands the result to the callback on that same thread. cropFace cuts a region around a
 * detected face, and bitmapToBase64 turns a bitmap into Base64 JPEG text. Face coordinates refer
 * to the bitmap that pathToBitmap produced, not to the file's original pixel size.
 */
package com.fenrinia.lib_common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ================================================
 * 人脸识别检查工具类
 * ================================================
 */

public class FaceDetectorUtils {
    private static final String TAG="FaceDetectorUtils";

    /**
     * 图片的base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps full JPEG quality, and Base64.DEFAULT wraps the output with
                // line breaks; a null bitmap returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 输入图片路径，在子线程中检测人脸并回调结果
     */

    public static void checkFaceInfo(final String path, final OnFaceInfoCallBack callback) {
        //获取输入以及加载图片,生成Bitmap
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs off the main thread, so callback code that touches views must post
                // back to it. A file that cannot be decoded gives null.
                Bitmap bitmap = pathToBitmap(path);
                if (bitmap == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }
                // FaceDetector requires an even width
                if (bitmap.getWidth() % 2 != 0) {
                    // Drops the rightmost pixel column; the original is recycled once the copy
                    // exists.
                    Bitmap evenBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
                    bitmap.recycle();
                    bitmap = evenBitmap;
                }
                //创建人脸识别类，传入人脸数目（这里只检测一张脸）
                FaceDetector mFaceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
                //FaceDetector.Face的实例对象
                FaceDetector.Face[] mFaces = new FaceDetector.Face[1];
                //检测人脸数目，并且将相应的人脸对象放在刚刚初始化的数组当中
                int faceNum = mFaceDetector.findFaces(bitmap, mFaces);
                // Only one face is requested, so a count of zero yields null and any count above
                // zero yields the one-element array.
                boolean flag = true;
                if (faceNum <= 0) {
                    flag = false;
                } else if (faceNum <= 1) {
                    flag = true;
                }
                //回收bitmap,减少内存
                bitmap.recycle();
                // The bitmap is recycled before the callback runs, so a caller that wants cropFace
                // must decode its own copy, e.g. through pathToBitmap, so the face coordinates
                // still line up.
                if (callback != null) {
                    if (flag) {
                        callback.onResult(mFaces);
                    } else {
                        callback.onResult(null);
                    }
                }
            }
        }).start();

    }


    /**
     * 人脸检测回调
     */
    public interface OnFaceInfoCallBack {
        void onResult(FaceDetector.Face[] mFaces);
    }

    /**
     * 根据人脸信息进行裁剪
     */
    public static Bitmap cropFace(Bitmap bitmap, FaceDetector.Face face) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        PointF pointF = new PointF();
        //两眼的中点
        face.getMidPoint(pointF);
        //两眼的间距
        float eyesDis = face.eyesDistance();
        float dw = eyesDis;
        float dh = eyesDis;

        // The box reaches 2 eye distances left and right of the eye midpoint and 2.5 eye distances
        // up and down.
        dw = dw * 2;
        dh = dh * 2.5f;
        LogUtils.i("FaceDetectorUtils", "cropFace: " + eyesDis + "----->" + dw + "*" + dh);

        // 裁剪区域限制在图片范围内
        int tx;
        // Example: eyes 100 px apart at (500, 400) in a 1080×1440 bitmap give tx 300, right 700,
        // ty 150 and bottom 650, which is a 400×500 crop.
        if (pointF.x - dw < 0) {
            tx = 0;
        } else {
            tx = (int) (pointF.x - dw);
        }
        int right = pointF.x + dw > w ? w : (int) (pointF.x + dw);
        int ty;
        if (pointF.y - dh < 0) {
            ty = 0;
        } else {
            ty = (int) (pointF.y - dh);
        }
        int bottom = pointF.y + dh > h ? h : (int) (pointF.y + dh);
        LogUtils.d("FaceDetectorUtils", "cropFace: " + w + "*" + h);

        int corpWidth = right - tx;
        int corpHeight = bottom - ty;
        Bitmap corpBitmap = null;
        LogUtils.d("FaceDetectorUtils", "cropFace: tx=" + tx + ",ty=" + ty + ",corpWidth=" + corpWidth + ",corpHeight=" + corpHeight);
        // Crops wider than 800 px are scaled by 800/width on both axes, e.g. 1000×1250 becomes
        // 800×1000; narrower crops keep their size.
        if (corpWidth > 800) {
            Matrix matrix = new Matrix();

            float scaleSize = 800f / corpWidth;
            LogUtils.d("FaceDetectorUtils", "cropFace: sx" + scaleSize);

            matrix.postScale(scaleSize, scaleSize);
            corpBitmap = Bitmap.createBitmap(bitmap, tx,
                    ty, corpWidth, corpHeight, matrix, true);
        } else {
            corpBitmap = Bitmap.createBitmap(bitmap, tx,
                    ty, corpWidth, corpHeight);
        }
        LogUtils.d("FaceDetectorUtils", "corpBitmap: " + corpBitmap.getWidth() + "*" + corpBitmap.getHeight());
        return corpBitmap;
    }
    /**
     * 传入图片的地址,返回一个Bitmap，宽度超过1080时进行采样压缩
     */

    public static Bitmap pathToBitmap(String path) {
        // The file is first decoded at full size to learn its width and produce JPEG bytes; the
        // second decode, from those bytes, applies RGB_565 and the sample size.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp == null) {
            return null;
        }

        // 以RGB_565解码，减少内存占用
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // FaceDetector.findFaces accepts only RGB_565 bitmaps, and checkFaceInfo relies on this
        // setting.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // 将图片压缩为JPEG字节数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();

        if (bmp.getWidth() > 1080) {
            // This is integer division, and the decoder rounds the value down to a power of two:
            // width 4000 gives 3, applied as 2, so about 2000 px wide; width 1500 gives 1, so no
            // downsampling.
            opt.inSampleSize = bmp.getWidth() / 1080;
            opt.inJustDecodeBounds = false;
            LogUtils.d(TAG, "pathToBitmap: inSampleSize=" + opt.inSampleSize);
        }
        Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);

        //回收资源
        try {
            baos.flush();
            baos.close();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return bm;
    }


}
