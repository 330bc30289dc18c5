/*
 * Builds a QR code that shares the user's selected favorites and can save an image of it to the
 * gallery and open a share. initData takes the selected ids from the list cached in
 * NetCacheManage. makeShareQCode wraps them in a QCodeBean with the sharer's name and the current
 * epoch milliseconds, encodes it as JSON and draws it with ZXing. These are the fields that
 * FavoritesReceiveActivity reads: user, comma-joined ids in data, and the time it checks against
 * five minutes. initData draws into the binding, so initView must have run first. savePicture
 * renders the QR panel on the calling thread and writes the JPEG on a background thread.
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
import android.text.TextUtils;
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
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.QCodeBean;
import com.fenrinia.nctapp.databinding.AFavoritesShareBinding;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesShareActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FavoritesShareActivity";
    private AFavoritesShareBinding binding;
    /**
     * Holds the last module code passed to UserClickModularUtils.
     */
    private String currentClickModular = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_favorites_share;
    }

    /**
     * The activity finishes when no list is cached or no item is selected. For example, cached
     * items with ids 4, 5 and 9, where only 4 and 9 are selected, give "4,9" as the QR data.
     */
    @Override
    protected void initData() {
        List<VoFavorites> lists = NetCacheManage.getInstance().getFavoritesLists();
        if (lists!=null){
            StringBuilder builder = new StringBuilder();
            for (VoFavorites voFavorites : lists) {
                if (voFavorites.isSelect()){
                    if (builder.toString().length()>0) {
                        builder.append(",");
                    }
                    builder.append(voFavorites.getId());
                }
            }
            String string = builder.toString();
            if (string.length()>0){
                makeShareQCode(string);
                return;
            }
        }
        finish();
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        binding = AFavoritesShareBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(getString(R.string.title_favorites_share));
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.llSave.setOnClickListener(this);
    }

    /**
     * Uses the nickname when it is set and the account name otherwise. With no VoLogin the user
     * field stays unset, and the receiver then keeps its default name text. The same instant is
     * encoded as milliseconds and shown formatted in the time hint, so the hint shows when the
     * code was made.
     */
    private void makeShareQCode(String string) {
        QCodeBean qCodeBean = new QCodeBean();
        qCodeBean.setAction("favorites_share");
        Date date = new Date();
        long time = date.getTime();
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        if (voLogin!=null){
            if (!TextUtils.isEmpty(voLogin.getNickName())){
                qCodeBean.setUser(voLogin.getNickName());
            }else {
                qCodeBean.setUser(NetCacheManage.getInstance().getAccount(voLogin));
            }
        }
        qCodeBean.setTime(""+time);
        qCodeBean.setData(string);
        String toJson = JsonUtils.objectToJson(qCodeBean);
        Log.d(TAG, "makeShareQCode: "+toJson);
        Bitmap bitmap = createQCode(toJson);
        binding.ivQcode.setImageBitmap(bitmap);
        binding.tvTimeHint.setText(getString(R.string.favorites_share_time,new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(time)));
    }

    /**
     * Both sides come from the dp_220 dimension, so the bitmap is square. The UTF-8 hint keeps
     * non-ASCII text intact. If encoding throws, the method returns null, and the caller then sets
     * no image.
     */
    public Bitmap createQCode(String qrStr) {
        int width = (int) getResources().getDimension(R.dimen.dp_220);
        int heght = (int) getResources().getDimension(R.dimen.dp_220);
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bitMatrix = null;
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            //生成二维码矩阵信息
            bitMatrix = writer.encode(qrStr, BarcodeFormat.QR_CODE, width, heght, hints);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
        int[] pixels = new int[width * heght];
        // Each pixel is opaque black where the matrix bit is set and opaque white elsewhere.
        // RGB_565 is enough because there is no transparency.
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < heght; x++) {
                if (bitMatrix.get(y, x)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        return Bitmap.createBitmap(pixels, width, heght, Bitmap.Config.RGB_565);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick())
            return;
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_save:
                // Records the save click under code 11201 before the picture is written.
                currentClickModular = "11201";
                UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                savePicture();
                break;
        }
    }

    /**
     * The panel must already be laid out, because Bitmap.createBitmap rejects a zero width or
     * height.
     */
    public void savePicture() {
        View qcode = binding.llQCode;
        int w = qcode.getWidth();
        int h = qcode.getHeight();
        final Bitmap screenshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建一个Bitmap
        Canvas canvas = new Canvas(screenshot);
        // The white fill stands in for transparent areas, since JPEG has no alpha channel.
        canvas.drawColor(Color.WHITE);
        qcode.draw(canvas);//将界面元素画到canvas
        // Only the encoding and the file output run off the main thread. The view has already been
        // drawn into the bitmap above.
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void run() {
                try {
                    ContentValues contentValues = new ContentValues();
                    // Inserts an empty image row with no ContentValues set, then writes the JPEG,
                    // at quality 90, into the stream that the row's content URI opens.
                    Uri external = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    OutputStream fout = getContentResolver().openOutputStream(external);
                    if (screenshot.compress(Bitmap.CompressFormat.JPEG, 90, fout)) {
                        ToastShowUtils.show(R.string.save_success);
                        ShareFileUtils.shareImage(activity, external);
                    } else {
                        ToastShowUtils.show(R.string.save_fail);
                    }
                    if (fout != null) {
                        fout.close();
                    }
                    if (screenshot != null) {
                        // The bitmap is no longer needed once it has been compressed, so it is
                        // recycled to free its pixel memory.
                        screenshot.recycle();
                    }
                    //通知相册更新
                    MediaScannerConnection.scanFile(activity,
                            new String[]{FileUtils.uriToPath(activity, external)}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    LogUtils.d(TAG, "onScanCompleted: " + path);
                                    LogUtils.d(TAG, "onScanCompleted: " + uri);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastShowUtils.show(R.string.save_fail);
                }
            }
        }).start();
    }
}
