/*
 * Shows a QR code for a text passed in the launching intent, and lets the user save and share it.
 * initView binds the layout and click handlers. initData then reads the "codeMsg" extra, closes
 * the screen when it is null or empty, and otherwise renders the code into the image view through
 * createQCode. Saving snapshots the QR container view on the UI thread. A worker thread then
 * writes it as a JPEG into the shared image collection, hands its URI to ShareFileUtils.shareImage
 * and asks the media scanner to index it.
 */
package com.fenrinia.nctapp.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ABaseShareBinding;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class BaseShareActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BaseShareActivity";
    private ABaseShareBinding binding;

    /**
     * Relies on initView having set binding; a null result from createQCode leaves the image view
     * empty.
     */
    private void makeShareQCode(String codeMsg) {
        Log.d(TAG, "makeShareQCode: " + codeMsg);
        Bitmap bitmap = createQCode(codeMsg);
        binding.ivQcode.setImageBitmap(bitmap);
    }

    /**
     * 使用ZXing库生成二维码
     */
    public Bitmap createQCode(String content) {
        // Both sides come from the same dimension resource, so the matrix is square; the loops
        // below bound rows by width and columns by height, which only lines up because the two are
        // equal.
        int width = (int) getResources().getDimension(R.dimen.dp_220);
        int height = (int) getResources().getDimension(R.dimen.dp_220);

        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix data = null;
        Map<EncodeHintType, String> hint = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded rather than relying on the encoder's default
        // character set.
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // 把输入的文本转为二维码
            data = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hint);
        } catch (Exception e) {
            // Any encoding failure yields null instead of a bitmap, and the caller shows that as
            // an empty image.
            e.printStackTrace();
            return null;
        }
        // One int per pixel in row-major order: with a width of 4, the cell at y=1, x=2 lands at
        // index 1*4+2 = 6.
        int[] pixels = new int[width * height];

        // 下面这里按照二维码的算法，
        // 逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (data.get(y, x))
                    pixels[y * width + x] = Color.BLACK;
                else
                    pixels[y * width + x] = Color.WHITE;
            }
        }

        // 生成二维码图片的格式，使用RGB_565
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
    }

    @Override
    protected void initData() {
        String codeMsg = getIntent().getStringExtra("codeMsg");
        // Without a payload there is nothing to show, so the screen closes before any drawing
        // happens.
        if (codeMsg == null || codeMsg.equals("")) {
            finish();
            return;
        }
        makeShareQCode(codeMsg);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        // initData and savePicture both reach views through binding, so it must be set before
        // either runs.
        binding = ABaseShareBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(getString(R.string.title_share));
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.llSave.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Drops a second tap that arrives too quickly, so a double tap on save does not start two
        // writes.
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_save:
                savePicture();
                break;
        }
    }

    /**
     * 保存
     */
    public void savePicture() {
        // The view must already be laid out: a zero width or height makes Bitmap.createBitmap
        // throw.
        View loadView = binding.llQCode;
        //创建视图视图大小的Bitmap
        Bitmap loadBmp = Bitmap.createBitmap(loadView.getWidth(), loadView.getHeight(), Bitmap.Config.ARGB_8888);
        //创建画布，并将视图的大小设置给画布大小
        Canvas loadCanvas = new Canvas(loadBmp);
        //设置画布背景为白色
        loadCanvas.drawColor(Color.WHITE);
        //绘制视图loadView到loadCanvas上
        loadView.draw(loadCanvas);
        final Bitmap qCodeBitmap = loadBmp;
        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.Q)
            public void run() {
                try {
                    ContentValues contentValues = new ContentValues();
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);
                    OutputStream out = getContentResolver().openOutputStream(uri);

                    // JPEG at quality 90; the white fill above matters because JPEG has no alpha
                    // channel, so transparent areas would not stay white.
                    if (qCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        ToastShowUtils.show(R.string.save_success);
                        ShareFileUtils.shareImage(activity, uri);
                    } else {
                        ToastShowUtils.show(R.string.save_fail);
                    }
                    if (out != null) {
                        out.close();
                    }
                    // The bitmap is recycled once written, so each save renders a fresh snapshot
                    // instead of reusing this one.
                    if (qCodeBitmap != null) {
                        qCodeBitmap.recycle();
                    }
                    // 更新图库
                    MediaScannerConnection.scanFile(activity, new String[]{
                                    FileUtils.uriToPath(activity, uri)},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    LogUtils.d(TAG, "onScanCompleted: " + path);
                                    LogUtils.d(TAG, "onScanCompleted: " + uri);
                                }
                            });
                } catch (Exception e) {
                    // Any failure along the way, from the insert to the scan request, is reported
                    // with the same failure toast.
                    e.printStackTrace();
                    ToastShowUtils.show(R.string.save_fail);
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_base_share;
    }
}
