/*
 * Lays clickable markers over a camera preview, one per decoded barcode, above a darkened copy of
 * a captured frame. setPoints clears earlier children, keeps the BarcodeView for its preview size
 * and framing rect, and builds the background and markers. Each marker sits at the centre of its
 * code's result points, mapped from preview coordinates into this view's coordinates. Tapping a
 * marker hands that code's text to the select listener.
 */
package com.fenrinia.lib_view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.toast.ToastShowUtils;

import java.util.Arrays;
import java.util.Map;

public class OverlayView extends RelativeLayout {
    private static final String TAG = "OverlayView";

    private BarcodeView barcodeView;
    private OnSelectListener onSelectListener;

    /**
     * Dims the bitmap in place with black at alpha 128 of 255, then adds it as a full-size,
     * centre-cropped child; a null bitmap adds nothing.
     */
    private void bgImage(Bitmap bitmap) {
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAlpha(128);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

            int vw = getWidth();
            int vh = getHeight();

            Log.d(TAG, "bgImage: vw=" + vw + ",vh=" + vh + "-->bw=" + bitmap.getWidth() + ",bh=" + bitmap.getHeight());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
            // Added before the markers, so it sits beneath them in drawing order.
            addView(imageView, new LayoutParams(vw, vh));
        }
    }

    private void createMarkIv(Map<String,BarcodeResult> barcodeResultMap){

        Size cameraSize = barcodeView.getPreviewSize();

        // Scale from preview pixels to view pixels; a 1080-wide view over a 540-wide preview gives
        // 2.0.
        float widthRatio = (float) getWidth() / (float) cameraSize.width;
        float heightRatio = (float) getHeight() / (float) cameraSize.height;

        Rect rect = barcodeView.getFramingRect();

        Log.d(TAG, "createMarkIv: cameraSize="+cameraSize.toString()+"-->vW="+getWidth()+",vH="+getHeight());
        Log.d(TAG, "createMarkIv: widthRatio="+widthRatio+"-->heightRatio="+heightRatio);
        Log.d(TAG, "createMarkIv: rect="+rect.flattenToString());

        // Only the first entry's frame becomes the background; the loop breaks after one pass.
        for (Map.Entry<String, BarcodeResult> entry : barcodeResultMap.entrySet()) {
            bgImage(entry.getValue().getBitmap());
            break;
        }

        //坐标转换
        for (Map.Entry<String, BarcodeResult> entry : barcodeResultMap.entrySet()) {
            BarcodeResult barcodeResult = entry.getValue();
            ResultPoint[] pointList = barcodeResult.getResultPoints();
            float x = 0, y = 0;
            for (ResultPoint point : pointList){
                x += point.getX();
                y += point.getY();
            }
            //取平均值,定位码的中心坐标
            x = x / pointList.length;
            y = y / pointList.length;

            Log.d(TAG, "createMarkIv: "+ Arrays.toString(pointList)+",-->x="+x+",y="+y);

            // With widthRatio 2 and rect.left 10, x=200 maps to 410; the framing rect offsets the
            // result because the points are taken relative to it.
            markIv((int) ((x * widthRatio) + rect.left), (int) ((y * heightRatio) + rect.top), barcodeResult.getText());
        }
    }

    /**
     * Places a dp_40 square icon centred on (x, y) by margins, so a 40-pixel icon at x=410 gets
     * leftMargin 390.
     */
    private void markIv(int x, int y, final String text) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.icon_into);
        int dimen = (int) getContext().getResources().getDimension(R.dimen.dp_40);

        Log.d(TAG, "markIv: x="+x+",y="+y+",dimen="+dimen);
        LayoutParams lp = new LayoutParams(dimen,dimen);
        lp.leftMargin = x - dimen /2;
        lp.topMargin = y - dimen /2;
        // The tag carries the code text to the click handler, so each marker needs no field of its
        // own.
        imageView.setTag(text);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && onSelectListener != null) {
                    onSelectListener.onCodeText(v.getTag().toString());
                } else {
                    ToastShowUtils.show("error!" + v.getTag());
                }
            }
        });
        addView(imageView, lp);
    }

    /**
     * Markers are cleared even for a null or empty map, so such a call just empties the overlay;
     * the BarcodeView is stored only when there is something to place.
     */
    public void setPoints(Map<String,BarcodeResult> barcodeResultMap, BarcodeView barcodeView) {
            clearMarkers();
            if (barcodeResultMap != null && barcodeResultMap.size() > 0) {
                this.barcodeView = barcodeView;
                createMarkIv(barcodeResultMap);
            }
    }


    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearMarkers() {
        // Removes the background image as well as every marker.
        removeAllViews();
    }

    public void setOnSelectListener(OnSelectListener l) {
        onSelectListener = l;
    }

    public interface OnSelectListener {
        void onCodeText(String text);
    }
}
