/*
 * Shows an invitation QR code fetched from the server and lets the user save the visible share
 * card as a JPEG in the device's image collection, then share it. initData requests the code with
 * the cached token. On a "100" status the image URL is taken from the response data and loaded
 * with Glide, and only then is the save row shown. Tapping that row records a click code and calls
 * savePicture, which draws the card on the main thread and writes it on a new background thread.
 */
package com.fenrinia.sdk_userinfo.ui;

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

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AAppShareBinding;

import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;

public class AppShareActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "AppShareActivity";

    private static Bitmap mBitmap;
    private static String mSaveMessage;

    private AAppShareBinding binding;
    private boolean isInplay = false;

    /**
     * Set from the response's versionQrcode value when the QR image is loaded.
     */
    private String shareImgUrl;

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(getResources().getString(R.string.my_action_app_share));
        //获取分享二维码
        getShareQrCode();
    }

    /**
     * 获取分享二维码
     */
    private void getShareQrCode() {
        String cacheToken = NetCacheManage.getInstance().getToken();
        // A missing token is sent as an empty string instead of null.
        cacheToken = StringUtil.isNullOrEmpty(cacheToken) ? "" : cacheToken;
        UserNetApi.getInstance().getInvitationQrCode(cacheToken, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase vo, int id) {
                // Only status "100" counts as success; any other status goes to status2Toast with
                // the server's message.
                if ("100".equals(vo.getStatus())) {
                    String data = vo.getData();
                    Log.d(TAG, TAG + "data=" + data);

                    // The data is parsed as a JSON object. If parsing yields no map or the map has
                    // no versionQrcode entry, no image is loaded and the save row's visibility is
                    // left unchanged.
                    Map<String, Object> objectMap = JsonUtils.jsonToMap(data);
                    if (objectMap != null) {
                        Object versionQrcode = objectMap.get("versionQrcode");
                        if (versionQrcode != null) {
                            binding.appShareSaveLl.setVisibility(View.VISIBLE);
                            shareImgUrl = versionQrcode.toString();
                            Glide.with(getBaseContext()).load(versionQrcode.toString()).into(binding.appShareImg);
                        }
                    }
                } else {
                    status2Toast(activity, vo.getStatus(), vo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                error2Toast(activity, e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_app_share;
    }

    @Override
    protected void initView() {
        binding = AAppShareBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.appShareSaveLl.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.app_share_save_ll) {
            //用户点击保存分享图
            UserClickModularUtils.getInstance().saveUserClickModular("46101");
            savePicture();
        }
    }

    public void savePicture() {
        //保存分享图片
        View basementLy = binding.llShareView;
        // Draws llShareView at its current on-screen size over a white fill, so transparent areas
        // come out white in the JPEG. The view must already be laid out, because createBitmap
        // rejects a zero width or height.
        final Bitmap shareBitmap = Bitmap.createBitmap(basementLy.getWidth(), basementLy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        canvas.drawColor(Color.WHITE);
        basementLy.draw(canvas);
        // 保存
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void run() {
                try {
                    // An empty ContentValues leaves the name and type to MediaStore. The returned
                    // uri is the target for both the JPEG stream and the share call.
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    OutputStream os = getContentResolver().openOutputStream(uri);
                    // JPEG quality is 90 of 100. Success shows a toast and hands the uri to
                    // ShareFileUtils; failure only shows a toast. The stream is closed and the
                    // bitmap recycled after either outcome, as long as nothing has thrown before
                    // these steps.
                    if (shareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                        ToastShowUtils.show(R.string.user_action_app_sharesave_success);
                        ShareFileUtils.shareImage(activity, uri);
                    } else {
                        ToastShowUtils.show(R.string.user_action_app_sharesave_fail);
                    }
                    if (os != null) {
                        os.close();
                    }
                    if (shareBitmap != null) {
                        shareBitmap.recycle();
                    }
                    // The media scanner is given the file path resolved from the uri; its callback
                    // only logs the scanned path and uri.
                    MediaScannerConnection.scanFile(activity, new String[]{FileUtils.uriToPath(activity, uri)},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    LogUtils.d(TAG, "onScanCompleted: " + path);
                                    LogUtils.d(TAG, "onScanCompleted: " + uri);
                                }
                            });
                } catch (Exception e) {
                    // Any failure in the insert, write or scan is printed and shown to the user as a
                    // failed save.
                    e.printStackTrace();
                    ToastShowUtils.show(R.string.user_action_app_sharesave_fail);
                }
            }
        }).start();
    }
}
