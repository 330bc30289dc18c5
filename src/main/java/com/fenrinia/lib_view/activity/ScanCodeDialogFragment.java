/*
 * Runs a full-screen dialog that decodes barcodes continuously with ZXing and hands the chosen
 * text to an OnScanCallback. The first decode opens a 1.5-second window in which every distinct
 * text is collected. If exactly one text was seen, it is delivered at once. Otherwise decoding
 * stops and the overlay lets the user tap one of the codes. Delivery goes through scanSuccess,
 * which can filter content by pattern. The same screen also offers a torch toggle, decoding from a
 * picked image, a square/wide frame toggle and pinch zoom, which reaches the camera through
 * reflection.
 */
package com.fenrinia.lib_view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.VibratorUtil;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.databinding.DialogScanBinding;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.utils.QRCodeParseUtils;
import com.fenrinia.lib_view.view.OverlayView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：扫描界面
 */
public class ScanCodeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Scan types accepted by the constructor and read only in initScan. ALL maps to QR_CODE,
     * CODE_128 and EAN_13, QR_CODE to QR only, and CODE_AND_EAN to CODE_128 and EAN_13. Any other
     * value falls back to QR only.
     */
    public static final int SCAN_TYPE_ALL = 0;
    public static final int SCAN_TYPE_QR_CODE = 1;
    public static final int SCAN_TYPE_CODE_AND_EAN = 2;

    private static final String TAG = "ScanCodeDialogFragment";

    private DialogScanBinding binding;
    private int curScanType = SCAN_TYPE_QR_CODE;
    private String textRight;
    /**
     * When true, scanSuccess delivers only content matching one of its patterns and keeps the
     * dialog open; when false, any text is delivered and the dialog is dismissed.
     */
    private boolean isFilter = true;//是否过滤扫描结果
    private OnScanCallback onScanCallback;
    private boolean isTorchOn = false;//闪光灯状态
    /**
     * Keyed by decoded text, so repeated reads of the same code collapse into one entry holding
     * the latest result.
     */
    private Map<String, BarcodeResult> savaRecord = new HashMap<>();
    /**
     * Set by the first result of a session and cleared by startScan or by a filtered rejection;
     * while set, further results are only added to savaRecord.
     */
    private boolean isStartResult = false;
    private boolean isMultiSelectMode = false;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Zoom index kept between gestures within 0..maxZoom; it starts at 0 and is not read back from
     * the camera.
     */
    private int currentZoom = 0;
    private int maxZoom = 0;


    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Only the first result schedules the delayed decision; later ones within the window
            // just add to the map below.
            if (!isStartResult) {
                isStartResult = true;
                savaRecord.clear();
                VibratorUtil.vibrate(getActivity(), 500);
                binding.zxingBarcodeScanner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may have been dismissed during the delay, so nothing is
                        // delivered then.
                        if (!isShowing()) return;
                        // For example, one QR code read ten times leaves one entry, which is
                        // delivered directly.
                        if (savaRecord.size() == 1) {
                            for (Map.Entry<String, BarcodeResult> entry : savaRecord.entrySet()) {
                                String codeTxt = entry.getValue().getText();
                                scanSuccess(codeTxt);
                                break;
                            }
                        } else {
                            // With two or more distinct codes, decoding stops so the markers stay
                            // fixed, and the overlay reports the tapped text back through
                            // scanSuccess.
                            stopScan();
                            isMultiSelectMode = true;
                            binding.viewOverlay.setPoints(savaRecord, binding.zxingBarcodeScanner.getBarcodeView());
                            updateModeUI();
                            binding.viewOverlay.setOnSelectListener(new OverlayView.OnSelectListener() {
                                @Override
                                public void onCodeText(String codeText) {
                                    scanSuccess(codeText);
                                }
                            });
                        }
                    }
                }, 1500);
            }
            // This runs for every result, including the first, before the delayed task fires, so
            // that task always sees at least this entry.
            savaRecord.put(result.getText(), result);
        }
    };

    public ScanCodeDialogFragment() {
    }

    /**
     * The type takes effect only in initScan, so it must be given before the dialog is created.
     */
    public ScanCodeDialogFragment(int curScanType) {
        this.curScanType = curScanType;
    }

    protected void initView(View view) {
        // The layout is inflated in onCreateDialog and bound here; any right-hand text set earlier
        // is only stored, so it is pushed to the view now.
        binding = DialogScanBinding.bind(view);

        binding.ivClose.setOnClickListener(this);
        binding.ivFlashlight.setOnClickListener(this);
        binding.ivPicture.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        binding.tvHint.setOnClickListener(this);
        binding.tvTitle.setText(getString(R.string.title_scan));
        setRight(textRight);

        initScan();
        startScan();
    }


    @Override
    public void onClick(View view) {
        // Taps arriving too quickly after the previous one are ignored for every control.
        if (FastClickUtil.isFastDoubleClick()) return;


        if (view.getId() == R.id.iv_close) {
            // In multi-select mode, close returns to live scanning instead of dismissing.
            // startScan clears the mode flag before updateModeUI restores the controls.
            if (isMultiSelectMode) {
                startScan();
                updateModeUI();
            } else {
                dismiss();
            }
        } else if (view.getId() == R.id.iv_flashlight) {
            switchFlashLight();
        } else if (view.getId() == R.id.iv_picture) {
            selectPicture();
        } else if (view.getId() == R.id.tv_right) {
            if (onScanCallback != null)
                onScanCallback.onRightClick();
        } else if (view.getId() == R.id.tv_hint) {
            switchFinderSize();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style and the MATCH_PARENT window size make the dialog cover the whole screen.
        Dialog dialog = new Dialog(getActivity(), R.style.scan_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_scan, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setAnimStyle(R.style.BottomAnimStyle);

        // initView already starts decoding. If camera permission is missing, applyPermission
        // requests it and resumes the scanner once it is granted.
        initView(view);
        applyPermission();

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the callback after destroy keeps the scanner from holding this fragment through
        // it.
        barcodeCallback = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal, including the one after an unfiltered result.
        if (onScanCallback != null)
            onScanCallback.onDismissCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Camera and decoding follow the fragment lifecycle: paused here and resumed in onResume.
        binding.zxingBarcodeScanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.zxingBarcodeScanner.resume();
    }

    /**
     * Safe to call before or after the view exists. A null text leaves the right-hand button
     * unchanged, so it stays hidden unless text was set.
     */
    public void setRight(String textRight) {
        this.textRight = textRight;
        if (binding != null && textRight != null) {
            binding.tvRight.setText(textRight);
            binding.tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态更新UI
     */
    public void updateModeUI() {
        // Multi-select mode hides every control except close, leaving the overlay markers as the
        // only choice.
        if (isMultiSelectMode) {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.GONE);
            binding.tvHint.setVisibility(View.GONE);
            binding.ivFlashlight.setVisibility(View.GONE);
            binding.ivPicture.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            // tvRight becomes visible again only when textRight is non-null.
            setRight(textRight);
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.ivFlashlight.setVisibility(View.VISIBLE);
            binding.ivPicture.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 申请权限
     */
    private void applyPermission() {
        String[] scanCode = new String[]{Manifest.permission.CAMERA};
        if (!PermissionsUtils.checkPermission(mContext, scanCode)) {
            PermissionsUtils.requestPermissions(this, new PermissionsUtils.OnRequestPermissionsCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            // On grant the scanner is resumed because it could not open the camera
                            // without permission; on denial the dialog closes. Nothing happens
                            // when permission was already held.
                            if (allGranted) {
                                binding.zxingBarcodeScanner.resume();
                            } else
                                dismiss();
                        }
                    },

                    scanCode);
        }
    }

    /**
     * Sets up pinch zoom. startScan calls it each time, replacing the detector and the touch
     * listener.
     */
    private void initDetector() {
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor(); // 获取缩放因子（>1 放大，<1 缩小）
                // Returns null when the camera is not open yet or reflection fails; the gesture is
                // then ignored.
                Camera camera = tryReflectionAccess();

                LogUtils.d(TAG, "onScale: " + camera + ",scaleFactor=" + scaleFactor);
                if (camera != null) {
                    Camera.Parameters params = camera.getParameters();
                    if (params.isZoomSupported()) {
                        maxZoom = params.getMaxZoom();
                        // 根据缩放手势调整变焦索引
                        if (scaleFactor > 1.0f) {
                            currentZoom = Math.min(currentZoom + 1, maxZoom); // 滑动方向为放大时增加变焦
                        } else if (scaleFactor < 1.0f) {
                            currentZoom = Math.max(currentZoom - 1, 0); // 滑动方向为缩小时减少变焦
                        }
                        // 设置新的变焦级别
                        params.setZoom(currentZoom);
                        camera.setParameters(params);
                    }
                }
                return true;
            }
        });

        // 将触摸事件传递给手势检测器
        binding.getRoot().setOnTouchListener((v, event) -> {
            if (scaleGestureDetector != null)
                scaleGestureDetector.onTouchEvent(event);
            return true;
        });
    }

    private void initScan() {
        binding.zxingBarcodeScanner.getStatusView().setVisibility(View.GONE);
        String scanHint = getString(R.string.scan_content_hint) + getString(R.string.scan_qrcode);
        // QR only is the default and is kept for SCAN_TYPE_QR_CODE and any unknown type; the hint
        // text is built to match the chosen formats.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE);
        if (curScanType == SCAN_TYPE_ALL) {
            formats = Arrays.asList(BarcodeFormat.QR_CODE,
                    BarcodeFormat.CODE_128,
                    BarcodeFormat.EAN_13);
            scanHint = getString(R.string.scan_content_hint) + getString(R.string.scan_qrcode) + "/"
                    + getString(R.string.scan_code_and_ean);
        } else if (curScanType == SCAN_TYPE_CODE_AND_EAN) {
            formats = Arrays.asList(BarcodeFormat.CODE_128,
                    BarcodeFormat.EAN_13);
            scanHint = getString(R.string.scan_content_hint) + getString(R.string.scan_code_and_ean);
        }

        Map<DecodeHintType, Object> hints = new HashMap<>();
        // TRY_HARDER asks ZXing to spend more effort per frame in exchange for better recognition.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        binding.zxingBarcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats, hints, null, 0));
        binding.tvHint.setText(scanHint);
    }

    /**
     * 生产站扫描到的开工内容判断
     */
    public static boolean isInstructionsCode(String content) {
        // A "C." prefix is accepted at once. Otherwise only the part before the first "@" is
        // checked: "123456789012@x" passes as twelve digits, while "12345@x" fails. content must
        // be non-null.
        if (content.startsWith("C.")) {
            return true;
        }
        if (content.contains("@"))
            content = content.split("@")[0];

        return RegularUtils.isNumber(content) && content.length() == 12;
    }

    /**
     * 扫描结果输出
     */
    private void scanSuccess(String content) {
        // Null text, for example from an overlay tap with no code, is ignored.
        if (content == null) return;

        if (onScanCallback != null) {
            if (isFilter) {
                // Content passing any one check stops decoding and is delivered while the dialog
                // stays open.
                if (RegularUtils.isHtmlUrl(content)
                        || RegularUtils.isJsonMessage(content)
                        || isInstructionsCode(content)
                        || RegularUtils.isValidMac(content)
                        || RegularUtils.isAesEncryAddDeviceMessage(content)) {
                    stopScan();
                    onScanCallback.onResult(content);
                } else {
                    // On rejection, clearing the flag lets the next detection open a new
                    // collection window; the toast shows the rejected text.
                    isStartResult = false;
                    ToastShowUtils.show(getString(R.string.scan_picture_not_content, content));
                }
            } else {
                onScanCallback.onResult(content);
                // The state-loss variant still dismisses when called after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        }
    }


    /**
     * 根据类型进行图片选择
     */
    private void selectPicture() {
        // Image picking needs a BaseActivity host. Only the first selected path is decoded, and a
        // found text goes through scanSuccess, so the same filter applies.
        if (getActivity() instanceof BaseActivity) {
            ImageSelectActivity.start((BaseActivity) getActivity(), new ImageSelectActivity.OnPhotoSelectListener() {
                @Override
                public void onSelected(List<String> photos) {
                    if (photos != null && photos.size() > 0) {
                        String picPath = photos.get(0);
                        String url = QRCodeParseUtils.syncDecodeQRCode(picPath);
                        if (url != null) {
                            scanSuccess(url);
                        } else {
                            ToastShowUtils.show(R.string.scan_picture_not_found);
                        }
                    }
                }
            });
        } else {
            ToastShowUtils.show("Error!");
        }
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // Resets the whole session (records, markers, window flag, mode) before continuous
        // decoding resumes with the shared callback.
        savaRecord.clear();
        binding.viewOverlay.clearMarkers();
        isStartResult = false;
        isMultiSelectMode = false;
        binding.zxingBarcodeScanner.decodeContinuous(barcodeCallback);
        initDetector();
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        binding.zxingBarcodeScanner.getBarcodeView().stopDecoding();
    }

    /**
     * 切换扫描框，宽度和高度
     */
    private void switchFinderSize() {
        // Toggles between a square frame and one half as tall. For example, 600x600 becomes
        // 600x300, and any non-square frame becomes 600x600. A zero width means no frame has been
        // laid out yet, so nothing changes.
        BarcodeView barcodeView = binding.zxingBarcodeScanner.getBarcodeView();
        int frameWidth = 0, frameHeight = 0;
        Rect framingRect = barcodeView.getFramingRect();
        if (framingRect != null) {
            frameWidth = barcodeView.getFramingRect().width();
            frameHeight = barcodeView.getFramingRect().height();
        }
        LogUtils.d(TAG, "switchFinderSize: " + frameWidth + "*" + frameHeight);

        if (frameWidth == 0) return;
        // The view is paused and resumed around the size change so the new frame size is applied.
        barcodeView.pause();

        if (frameWidth == frameHeight) {
            barcodeView.setFramingRectSize(new com.journeyapps.barcodescanner.Size(frameWidth, frameWidth / 2));
        } else {
            barcodeView.setFramingRectSize(new com.journeyapps.barcodescanner.Size(frameWidth, frameWidth));
        }
        barcodeView.resume();
    }

    /**
     * 闪光灯开关切换
     */
    private void switchFlashLight() {
        try {
            Log.d(TAG, "switchFlashLight: " + isTorchOn);
            // The flag tracks the torch state locally because the scanner view is only told on or
            // off.
            if (isTorchOn) {
                isTorchOn = false;
                binding.zxingBarcodeScanner.setTorchOff();
            } else {
                isTorchOn = true;
                binding.zxingBarcodeScanner.setTorchOn();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "switchFlashLight: ", e);
        }
    }

    /**
     * 获取camera实例
     */
    private Camera tryReflectionAccess() {
        // Reaches the android.hardware.Camera held by the CameraInstance through its private
        // "cameraManager" and then "camera" fields. It returns null when there is no instance, a
        // field is null or missing, or any exception is thrown.
        try {
            // 1. 获取 barcodeView
            CameraInstance camera = binding.zxingBarcodeScanner.getBarcodeView().getCameraInstance();
            if (camera != null) {
                // 2. 获取 cameraManager 实例
                Field cameraManagerField = camera.getClass().getDeclaredField("cameraManager");
                cameraManagerField.setAccessible(true);
                Object cameraManager = cameraManagerField.get(camera);

                if (cameraManager != null) {
                    // 3. 获取原始的 camera 实例
                    Field originalCameraField = cameraManager.getClass().getDeclaredField("camera");
                    originalCameraField.setAccessible(true);
                    Camera originalCamera = (Camera) originalCameraField.get(cameraManager);
                    Log.d("ZoomScanner", "原始 camera 实例: " + originalCamera);

                    return originalCamera;
                }
            }
        } catch (Exception e) {
            Log.e("ZoomScanner", "反射访问 camera 失败: " + e.getMessage());
        }
        return null;
    }


    /**
     * Only logs the requested state; scanning is not changed.
     */
    public void setPauseScan(boolean isPause) {
        Log.d(TAG, "setPauseScan: " + isPause);
    }

    /**
     * 是否过滤扫描结果
     */
    public void setFilter(boolean isResult) {
        this.isFilter = isResult;
    }

    public void setOnScanCallback(OnScanCallback onScanCallback) {
        this.onScanCallback = onScanCallback;
    }

    private boolean isShowing() {
        // False both before the dialog exists and after it is hidden or dismissed.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * onResult receives the delivered text, onDismissCallback fires from onDismiss, and
     * onRightClick fires from the right-hand text button.
     */
    public interface OnScanCallback {
        void onResult(String result);

        void onDismissCallback();

        void onRightClick();
    }
}
