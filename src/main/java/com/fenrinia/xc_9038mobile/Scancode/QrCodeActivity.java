/*
 * Shows a full-screen camera view that decodes only QR codes. On the first decoded code it returns
 * the text to the caller with RESULT_OK and closes. The camera runs only between onResume and
 * onPause, following the activity's lifecycle.
 */
package com.fenrinia.xc_9038mobile.Scancode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import com.fenrinia.xc_9038mobile.common.Constant;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;

/**
 * Scans one QR code with the camera and returns its text as the extra {@link Constant#CODED_CONTENT}.
 */
public class QrCodeActivity extends Activity {

    private BarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new BarcodeView(this);
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        setContentView(barcodeView);
        // decodeSingle delivers one result and then stops decoding, so returnResult runs once per
        // scan.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                returnResult(result.getText());
            }
        });
    }

    /**
     * Hands the scanned text back to the caller and closes.
     */
    void returnResult(String codedContent) {
        Intent data = new Intent();
        data.putExtra(Constant.CODED_CONTENT, codedContent);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view does not start the camera by itself: resume starts the preview and pause in
        // onPause stops it, so the camera is held only while the screen is in front.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
