/*
 * Lets the user pick a photo for one person, crops the first face found in it, and uploads the
 * crop as Base64 to the access server. onCreateDialog inflates and binds the layout. initView then
 * shows the person's first stored face image or a placeholder. Choosing a photo runs face
 * detection; a hit stores the crop in selectBitmap and reveals the upload button. A successful
 * upload closes the dialog and passes the returned image URL to the caller's callback.
 * selectBitmap is shared by selection, upload and dismiss, which recycles it. Only the
 * two-argument constructor supplies the person and activity.
 */
package com.fenrinia.module_xcaccess.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.FaceDetector;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FaceDetectorUtils;
import com.fenrinia.lib_common.utils.GlideUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_view.activity.ImageSelectActivity;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.AccessResultCode;
import com.fenrinia.module_xcaccess.api.AccessBaseCallback;
import com.fenrinia.module_xcaccess.api.AccessVoBase;
import com.fenrinia.module_xcaccess.api.NetworkData;
import com.fenrinia.module_xcaccess.api.model.AccessPersonBean;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.DialogPersonnelImgBinding;
import com.fenrinia.paramconfig.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 添加照片Dialog
 */
public class PersonnelImgDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "PersonnelImgDialog";
    private boolean isUpdate;
    private OnUpdateCallBack onUpdateCallBack;
    private AccessPersonBean.RowsBean personBean;

    DialogPersonnelImgBinding binding;
    /**
     * The cropped face to upload; null means nothing is ready, which hides the upload button and
     * makes uploadPhoto refuse.
     */
    Bitmap selectBitmap;
    /**
     * Used to open the image picker and to post face-detection results to the UI thread; it is
     * null in an instance made by the no-argument constructor.
     */
    BaseActivity activity;

    /**
     * For the system to rebuild the fragment; that copy closes itself (see onCreate).
     */
    public PersonnelImgDialog() {
    }

    public PersonnelImgDialog(BaseActivity activity ,AccessPersonBean.RowsBean bean) {
        this.activity = activity;
        personBean = bean;
    }

    private void initView() {
        // Needs personBean to be non-null, so it relies on the two-argument constructor.
        binding.tvTitle.setText(personBean.getName());
        binding.ivBack.setOnClickListener(this);
        binding.btnSelectPhoto.setOnClickListener(this);
        binding.btnUpload.setOnClickListener(this);

        if(personBean.getFaceinfo()!=null&& personBean.getFaceinfo().size()>0){
            String url= "http://" + NetworkData.getInstance().getHost()+
                    "/"+personBean.getFaceinfo().get(0).getImageurl();
            LogUtils.d(TAG, "initView: "+url);
            GlideUtils.loadUrlImg(getContext(),url,binding.ivHead);
        }else{
            binding.ivHead.setImageResource(R.mipmap.img_user_photo);
        }

        // Starts with the scan hidden and, since no crop exists yet, the upload button hidden.
        updateAnimView(false);
        updateButtonUi();
    }

    final void updateAnimView(boolean isShow) {
        if (isShow) {
            // Slides animView down from its own position by ivHead's height, read at call time, to
            // sweep a scan line over the photo once per second.
            Animation animation = new TranslateAnimation(0,0, 0, binding.ivHead.getHeight());
            animation.setDuration(1000);//设置动画持续时间
            animation.setFillAfter(true);
            // Loops until updateAnimView(false) calls clearAnimation.
            animation.setRepeatCount(Animation.INFINITE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.animView.startAnimation(animation);
            binding.animView.setVisibility(View.VISIBLE);
        } else {
            binding.animView.clearAnimation();
            binding.animView.setVisibility(View.GONE);
        }
    }



    /**
     * Ties the upload button's visibility to whether a cropped face is held.
     */
    final void updateButtonUi() {
        if (selectBitmap == null) {
            binding.btnUpload.setVisibility(View.GONE);
        } else {
            binding.btnUpload.setVisibility(View.VISIBLE);
        }
    }

    private void uploadPhoto() {
        if (selectBitmap == null) {
            ToastShowUtils.show(R.string.toast_photo_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The server expects form fields keyed as jsondata[...], carrying the user id and token
        // from Constant, the person id and the Base64 crop.
        params.put("jsondata[userid]", Constant.USERID);
        params.put("jsondata[token]", Constant.TOKEN);
        params.put("jsondata[personid]", personBean.getPersonid());
        params.put("jsondata[image]", FaceDetectorUtils.bitmapToBase64(selectBitmap));
        // 不记录token
        LogUtils.d(TAG, "uploadPhoto: personid="+personBean.getPersonid());
        NetworkData.getInstance().addFace(params, new AccessBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AccessBaseCallback.error2Toast(getContext(), e);
                LogUtils.e(TAG, "onError: ", e);
            }

            @Override
            public void onResponse(AccessVoBase response, int id) {
                if (response != null) {
                    // The success constant is the receiver of equals, so a null code counts as
                    // failure and goes to status2Toast.
                    if (AccessResultCode.success.equals(response.getCode())) {
                        ToastShowUtils.show(R.string.toast_photo_upload_success);
                        // dismiss recycles selectBitmap here, which works because the callback
                        // below gets only the URL string from the response, not the bitmap.
                        dismiss();

                        if (onUpdateCallBack != null) {
                            try {
                                String jsonData = response.getData();
                                // If the data is not parsable JSON, the exception is only logged;
                                // if it has no imageurl, the callback is skipped with no message.
                                Map<String, Object> map = JsonUtils.toMap(jsonData);
                                if (map != null) {
                                    Object obj = map.get("imageurl");
                                    if (obj != null) {
                                        onUpdateCallBack.onImageResult(obj.toString());
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.e(TAG, "onResponse: ", e);
                            }
                        }
                    } else {
                        AccessBaseCallback.status2Toast(getContext(), response.getCode(), response.getMsg());
                    }
                } else {
                    // A null response is reported as a JSON error.
                    VoBaseCallback.jsonError2Toast(getContext());
                }
            }
        });

    }

    @Override
    public void dismiss() {
        // Recycles the bitmap after closing to free its pixel memory; clearing the field makes a
        // later upload attempt report an error instead of using a recycled bitmap.
        super.dismiss();
        if (selectBitmap != null) {
            selectBitmap.recycle();
            selectBitmap = null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            dismiss();
        } else if (viewId == R.id.btn_select_photo) {
            selectPhoto();
        } else if (viewId == R.id.btn_upload) {
            uploadPhoto();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no person or
        // activity, so it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.center_dialog);
        Window window = dialog.getWindow();
        // Binds the inflated view to the generated binding before initView runs, since initView
        // reads every view through binding.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_personnel_img, null);
        dialog.setContentView(view);
        binding = DialogPersonnelImgBinding.bind(view);

        // 设置宽度为屏宽、高度为屏高。
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置对话框的宽度铺满全屏
        // Width matches the parent and height equals the display height, so the window covers the
        // screen.
        lp.height = DisplayUtils.getDisplayHeight(getContext());
        //设置窗口背景变暗，范围为0~1，0为不暗，1为最暗
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own drawing
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //取消FLAG_DIM_BEHIND的模糊效果(背景框变暗)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Runs after binding is set, because initView uses it.
        initView();
        setAnimStyle(R.style.BottomAnimStyle);
        return dialog;
    }

    /** 选择图片 */
    private void selectPhoto() {
        // activity must be non-null here because it hosts the picker.
        ImageSelectActivity.start(activity, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> imagePaths) {
                LogUtils.i(TAG, "onSelected: "+imagePaths);
                // Uses only the first picked path and expects at least one; get(0) on an empty
                // list throws IndexOutOfBoundsException.
                final String path = imagePaths.get(0);
                // Shows the whole picked image and runs the scan animation while face detection is
                // pending.
                GlideUtils.loadUrlImg(getContext(),path,binding.ivHead);
                updateAnimView(true);
                ToastShowUtils.show(R.string.toast_get_face_to_photo);
                FaceDetectorUtils.checkFaceInfo(path, new FaceDetectorUtils.OnFaceInfoCallBack() {
                    @Override
                    public void onResult(FaceDetector.Face[] faces) {
                        if (faces != null && faces.length > 0) {
                            // View and bitmap updates are posted through activity.runOnUiThread
                            // before they touch views.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Decodes the full image again from the path and crops around
                                    // the first detected face; the crop replaces the preview and
                                    // becomes the upload source.
                                    selectBitmap = FaceDetectorUtils.cropFace(FaceDetectorUtils.pathToBitmap(path), faces[0]);
                                    binding.ivHead.setImageBitmap(selectBitmap);
                                    ToastShowUtils.show(R.string.toast_get_face_to_photo_success);
                                    updateButtonUi();
                                    updateAnimView(false);
                                }
                            });
                        } else {
                            // Cleared when no face is found, so the upload button hides and an
                            // earlier crop cannot be uploaded with the new pick.
                            selectBitmap = null;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastShowUtils.show(R.string.toast_photo_error);
                                    updateAnimView(false);
                                    updateButtonUi();
                                }
                            });
                        }
                    }
                });
            }
        });
    }


    /**
     * The callback is read only after a successful upload that returns an imageurl.
     */
    public void setOnUpdateCallBack(OnUpdateCallBack callBack) {
        onUpdateCallBack = callBack;
    }

    public interface OnUpdateCallBack {
        /**
         * Receives the imageurl string from the server response, not a local file path.
         */
        void onImageResult(String imagePath);
    }

}
