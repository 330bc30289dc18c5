/*
 * Profile home page that shows the cached login's nickname, account and avatar, and lets the user
 * change the nickname or avatar or open UserDetailInfoActivity. initView also requests the detail
 * profile and stores it in NetCacheManage, where the detail page reads it. A new avatar goes from
 * ImageSelectActivity to a square crop in cropImageFile, then to updateCropImage, which compresses
 * large files and uploads them. The returned url is then passed to changeUserInfo. A new nickname
 * goes from the dialog straight to changeUserInfo. On success, either path stores the returned
 * login in the cache and calls initData to redraw the page.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.BitmapUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.ImgUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.bean.VoLoginDetail;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.ImageCropActivity;
import com.fenrinia.lib_view.activity.ImageCropListenerUtils;
import com.fenrinia.lib_view.activity.ImageSelectActivity;
import com.fenrinia.lib_view.activity.PhotoSelectListenerUtils;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AUserinfoBinding;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人中心
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "UserInfoActivity";
    private AUserinfoBinding binding;
    /**
     * Reloaded from the cache by initData after each successful change.
     */
    private VoLogin voLogin;
    /**
     * Kept as a field so a successful changeUserInfo can close the nickname dialog.
     */
    private EditDialog editDialog;
    private String currentClickModular = "";
    /**
     * Path of the compressed copy, or "" when the upload used the original file. The upload
     * callback reads it to decide whether there is a copy to delete.
     */
    private String cropPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_userinfo;
    }

    @Override
    protected void initView() {
        binding = AUserinfoBinding.bind(getRootView());
        binding.ivAvatar.setOnClickListener(this);
        binding.llNickName.setOnClickListener(this);
        binding.llDetail.setOnClickListener(this);
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        // The reply only fills the cache; no view on this page reads it.
        getDetailInfo();
    }


    @Override
    protected void initData() {
        // initData runs again after every successful change, so each line here rereads the cache.
        binding.includeUserTitle.tvTitle.setText(R.string.my_action_homepage);
        voLogin = NetCacheManage.getInstance().getVoLogin();
        binding.tvNickName.setText(voLogin.getNickName());
        // The account text comes from NetCacheManage.getAccount applied to the cached login.
        binding.tvAccount.setText(NetCacheManage.getInstance().getAccount(voLogin));
        loadAvater(voLogin.getHeadUrl());
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        currentClickModular = "";
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_nick_name) {
            currentClickModular = "41102";
            // The dialog is prefilled with the cached nickname, and that value is also what
            // "unchanged" is compared against.
            doNickName(voLogin.getNickName());
        } else if (id == R.id.iv_avatar) {
            currentClickModular = "41101";
            ImageSelectActivity.start(this, new ImageSelectActivity.OnPhotoSelectListener() {
                @Override
                public void onSelected(List<String> data) {
                    // Only the first selected path is used.
                    if (data != null && data.size() > 0) {
                        File file = new File(data.get(0));
                        cropImageFile(file);
                    }
                }

                @Override
                public void onCancel() {
                    // On cancel the listener re-attaches itself through PhotoSelectListenerUtils.
                    PhotoSelectListenerUtils.attachPhotoSelectListener(this);
                }
            });
        } else if (id == R.id.ll_detail) {
            currentClickModular = "41103";
            jumpActivity(UserDetailInfoActivity.class);
        }
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }


    /**
     * Files over 200 * 1000 = 200,000 bytes (not 204,800) are compressed and the compressed copy
     * is uploaded. With isDelete, the input file and any compressed copy are deleted in onResponse
     * or onError, whatever the status.
     */
    public void updateCropImage(File updateFile, boolean isDelete) {
        // Kept so the input file can still be deleted after updateFile is replaced by the
        // compressed copy.
        File originalFile = updateFile;
        if (originalFile == null) {
            ToastShowUtils.showInfo(getString(R.string.upload_file_null));
            return;
        }
        // Cleared for each upload, so an uncompressed upload is never treated as having a copy.
        cropPath = "";
        Log.d(TAG, "updateCropImage: file=:" + updateFile.length() + ":" + updateFile.getAbsolutePath());
        if (updateFile.length() > 200 * 1000) {
            cropPath = compressPhoto(updateFile.getName(), updateFile.getAbsolutePath());
            updateFile = new File(cropPath);
        }
        Log.d(TAG, "updateCropImage: 222222updateFile=:" + updateFile.length() + ":" + updateFile.getAbsolutePath());
        // Effectively final copy so the callback below can delete the file that was uploaded.
        File cropFile = updateFile;
        UserNetApi.getInstance().uploadImgFile(updateFile, new VoBaseCallback() {
            private void deleteUploadFiles() {
                if (isDelete) {
                    originalFile.delete();
                    if (!StringUtil.isNullOrEmpty(cropPath)) {
                        cropFile.delete();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                deleteUploadFiles();
                VoBaseCallback.error2Toast(activity, e);
                LogUtils.e(TAG, "onError: ", e);
            }

            @Override
            public void onResponse(VoBase voBase, int id) {
                deleteUploadFiles();
                if (voBase != null) {
                    if ("100".equals(voBase.getStatus())) {
                        // Expects data to be a JSON object whose "url" entry is the uploaded
                        // image's address.
                        Map map = JsonUtils.jsonToMap(voBase.getData());
                        if (map != null) {
                            Object path = map.get("url");
                            if (path != null) {
                                // Sends the new head URL with a null nickname. The return skips
                                // the error toast below.
                                changeUserInfo(null, String.valueOf(path));
                                return;
                            }
                        }
                    }
                }
                // Reached for a non-"100" status, an unparsable data map or a missing "url".
                VoBaseCallback.status2Toast(activity, voBase);
            }
        });
    }

    /**
     * 图片裁剪
     *
     * @param file 原图file
     */
    private void cropImageFile(File file) {
        // The 1, 1 arguments ask for a square crop.
        ImageCropActivity.start(this, file, 1, 1, new ImageCropActivity.OnCropListener() {
            @Override
            public void onSucceed(Uri uri, String path) {
                File cropFile = null;
                // From Android Q on, the crop arrives as a content Uri. It is copied to a file and
                // the Uri's entry is deleted. Older versions parse the Uri as a file URI and fall
                // back to the raw string as a path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cropFile = FileUtils.uriToFileApiQ(activity, uri);
                    getContentResolver().delete(uri, null, null);
                } else {
                    try {
                        cropFile = new File(new URI(uri.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        //路径错误
                        cropFile = new File(uri.toString());
                    }
                }
                // isDelete is true, so the crop output is removed once the upload finishes either
                // way.
                updateCropImage(cropFile, true);
            }
            @Override
            public void onCancel() {
                ImageCropListenerUtils.attachCropListener(this);
            }
            @Override
            public void onError(String errorMessage) {
                // If cropping fails, the picked file is uploaded uncropped and kept, since
                // isDelete is false.
                updateCropImage(file, false);
            }
        });
    }

    /**
     * Returns the path BitmapUtils.saveBitmap reports for the size-reduced bitmap under the
     * original file name.
     */
    private String compressPhoto(String fileName, String sourceFilePath) {
        Bitmap sourceBitmap = BitmapUtils.compressBySize(sourceFilePath);
        String path = BitmapUtils.saveBitmap(fileName, sourceBitmap, getBaseContext());
        Log.d(TAG, "UserInfoActivity" + "compressPhoto=======cropPath==" + path);
        return path;
    }

    /**
     * 修改昵称
     *
     * @param name 当前昵称
     */
    private void doNickName(String name) {
        editDialog = new EditDialog(activity, getString(R.string.dialog_title_nickname),
                getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
        editDialog.setEditMessage(name);
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String editMessage = editDialog.getEditMessage();
                // Only an empty string is rejected here, so unlike the detail page's name dialog,
                // whitespace-only text is sent.
                if (TextUtils.isEmpty(editMessage)) {
                    ToastShowUtils.showErroInfo(getString(R.string.change_tip_edit_not_null));
                } else if (editMessage.equals(name)) {
                    editDialog.dismiss();
                } else {
                    // The dialog stays open until changeUserInfo succeeds and dismisses it.
                    changeNickName(editMessage);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                editDialog.dismiss();
            }
        });
        editDialog.show();


    }

    private void changeNickName(String nickName) {
        changeUserInfo(nickName, null);
    }

    /**
     * The upload path passes a null nickname and the nickname path passes a null headUrl.
     */
    private void changeUserInfo(String nickname, String headUrl) {
        Log.d(TAG, "changeUserInfo: " + nickname + "," + headUrl);
        UserNetApi.getInstance().changeUserInfo(nickname, headUrl, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "changeUserInfo onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
            }
            @Override
            public void onResponse(VoBase voBase, int id) {
                if (voBase != null) {
                    if ("100".equals(voBase.getStatus())) {
                        VoLogin vo = JsonUtils.jsonToObject(voBase.getData(), VoLogin.class);
                        if (vo != null) {
                            // A returned session id replaces the stored one. Otherwise the current
                            // token is copied in, so the cached login keeps a session id.
                            if (!TextUtils.isEmpty(vo.getSessionId())) {
                                NetCacheManage.getInstance().updateSPSessionId(activity, vo.getSessionId());
                            } else {
                                vo.setSessionId(NetCacheManage.getInstance().getToken());
                            }
                            NetCacheManage.getInstance().setVoLogin(vo);
                            // Null when the avatar path triggered the change before any nickname
                            // dialog was opened.
                            if (editDialog != null) {
                                editDialog.dismiss();
                            }
                            initData();
                            return;
                        }
                    }
                    VoBaseCallback.status2Toast(activity, voBase.getStatus(), voBase.getMsg());
                } else {
                    // A null response gets the generic JSON error toast.
                    VoBaseCallback.jsonError2Toast(activity);
                }
            }
        });
    }


    private void loadAvater(String url) {
        // Skips image loading once the activity is destroyed, since this can run from a network
        // callback through initData.
        if (isDestroyed()) {
            return;
        }
        Log.d(TAG, "loadAvater: " + url);
        if (!TextUtils.isEmpty(url)) {
            ImgUtils.loadCircleImage(binding.ivAvatar, voLogin.getHeadUrl());
        } else {
            // Falls back to the bundled default avatar when there is no head URL.
            ImgUtils.loadCircleImage(binding.ivAvatar, R.drawable.icon_avatar_default);
        }
    }

    /**
     * Fills NetCacheManage's detail cache, which UserDetailInfoActivity.initData reads before it
     * decides to fetch.
     */
    private void getDetailInfo() {
        UserNetApi.getInstance().getUserDetailInfo(new VoBaseCallback() {
            @Override
            public void onResponse(VoBase voBase, int id) {
                if (voBase != null) {
                    if ("100".equals(voBase.getStatus())) {
                        VoLoginDetail voLoginDetail = JsonUtils.jsonToObject(voBase.getData(), VoLoginDetail.class);
                        if (voLoginDetail != null) {
                            Log.d(TAG, "UserInfoActivity" + "getDetailInfo=response=" + voBase.toString());
                            NetCacheManage.getInstance().setmVoLoginDetail(voLoginDetail);
                        }
                    } else {
                        VoBaseCallback.status2Toast(activity, voBase.getStatus(), voBase.getMsg());
                    }
                } else {
                    VoBaseCallback.jsonError2Toast(activity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.error2Toast(activity, e);
            }
        });
    }

}
