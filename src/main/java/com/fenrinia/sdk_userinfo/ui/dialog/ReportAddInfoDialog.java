/*
 * Shows a bottom dialog where the user adds text and up to four photos to an existing feedback
 * report, then sends it. On send, photos larger than 200000 bytes are first compressed into new
 * files. Each file is then uploaded on its own, and the returned URLs are collected. The report is
 * posted once the count of URLs reaches the count of pending files. Four path lists are shared
 * between the click handler and the upload callbacks, and each send clears them. The binding only
 * exists after onCreateDialog has run, so every view access depends on that call.
 */
package com.fenrinia.sdk_userinfo.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.BitmapUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.ImageSelectActivity;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.ReportAddInterface;
import com.fenrinia.sdk_userinfo.databinding.DialogReportAddBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReportAddInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Log tag taken from the runtime class name, used in the Log.d and LogUtils calls.
     */
    private String TAG = getClass().getSimpleName();

    private DialogReportAddBinding binding;

    private Dialog dialog;

    /**
     * Id of the report being extended; sendReport posts it under the key "feedbackId".
     */
    private String feedBackId;

    private String reportType = "2";
    /**
     * Cap on selected photos, equal to the four image slots that updatePhotoView can show.
     */
    private final int Max_Photo_Num = 4;
    /**
     * Recomputed from select_path each time the picker opens, so deletions are counted.
     */
    private int Select_Photo_Num = 0;

    /**
     * Activity handed to ImageSelectActivity.start to host the photo picker.
     */
    private BaseActivity baseActivity;

    /**
     * Paths the user picked, in slot order; index 0 is shown in the first slot.
     */
    private volatile List<String> select_path = new ArrayList<>();
    /**
     * Paths still waiting for an upload result: compressed copies or originals. Upload callbacks
     * remove entries from it and compare its size to the URLs received.
     */
    private volatile List<String> crop_path = new ArrayList<>();
    /**
     * Only the compressed copies, so that upload callbacks delete these and never the user's
     * original photos.
     */
    private volatile List<String> croped_path = new ArrayList<>();
    /**
     * URLs returned by successful uploads, joined into the imgUrl field by sendReport.
     */
    private volatile List<String> upload_path = new ArrayList<>();

    /**
     * Notified only when the report post returns status "100".
     */
    private ReportAddInterface reportAddInterface;


    public ReportAddInfoDialog(String feedBackId, BaseActivity baseActivity) {
        this.feedBackId = feedBackId;
        this.baseActivity = baseActivity;
    }

    /**
     * Compresses the image at path and saves it under fileName through BitmapUtils. Returns the
     * path of the saved file, which is what gets uploaded.
     */
    private String compressPhoto(String fileName, String path) {
        return BitmapUtils.saveBitmap(fileName, BitmapUtils.compressBySize(path), mContext);
    }


    /**
     * Wires the title bar, the add button and the four delete buttons to onClick. It needs
     * binding, so onCreateDialog calls it only after bind.
     */
    private void initView() {
        binding.includeUserTitle.tvTitle.setText(getResources().getString(R.string.my_action_fault_report_recorde_detail_add_report_title_tv));
        binding.includeUserTitle.tvRight.setVisibility(View.VISIBLE);
        binding.includeUserTitle.tvRight.setText(getResources().getString(R.string.my_action_fault_report_recorde_detail_add_report_title_send));

        binding.includeUserTitle.ivBack.setOnClickListener(this);
        binding.includeUserTitle.tvRight.setOnClickListener(this);

        binding.reportAddImgAdd.setOnClickListener(this);
        binding.reportAddImg1Del.setOnClickListener(this);
        binding.reportAddImg2Del.setOnClickListener(this);
        binding.reportAddImg3Del.setOnClickListener(this);
        binding.reportAddImg4Del.setOnClickListener(this);
    }

    /**
     * 跳转相册选择
     */
    private void jumpPhotoChoose() {
        // With four photos already picked, only the max-count toast is shown and the picker is not
        // opened.
        Select_Photo_Num = select_path.size();
        if (Select_Photo_Num == Max_Photo_Num) {
            ToastShowUtils.showInfo(String.format(getString(com.fenrinia.lib_view.R.string.image_select_max_hint), Max_Photo_Num));
            return;
        }
        // The picker limit is the number of free slots; with one photo picked, the picker allows
        // three more.
        ImageSelectActivity.start(baseActivity, Max_Photo_Num - Select_Photo_Num, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> photos) {
                // A null or empty result leaves the list and the slots unchanged.
                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        select_path.add(photos.get(i));
                    }
                    updatePhotoView();
                }
            }
        });
    }


    /**
     * 发送补充报告
     */
    private void sendReport() {
        // Each URL is followed by a comma, so URLs u1 and u2 give "u1,u2,".
        StringBuffer sb = new StringBuffer();
        if (upload_path.size() > 0) {
            for (int i = 0; i < upload_path.size(); i++) {
                sb.append(upload_path.get(i) + ",");
            }
        }
        String imgUrl = sb.toString();

        Map<String, String> map = new ArrayMap<>();
        // Session token from NetCacheManage, sent with the report.
        map.put("sessionId", NetCacheManage.getInstance().getToken());
        map.put("feedbackId", feedBackId);
        map.put("content", binding.reportAddContentEt.getText().toString());

        // With no uploaded URLs, the imgUrl key is left out and only the text is posted.
        if (!StringUtil.isNullOrEmpty(imgUrl)) {
            map.put("imgUrl", imgUrl);
        }

        UserNetApi.getInstance().postSaveProblem(map, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int i) {
                if (response != null) {
                    // "100" is the success status: the server's data is shown as a toast and the
                    // listener is told.
                    if ("100".equals(response.getStatus())) {
                        data2Toast(mContext, response.getData());
                        if (reportAddInterface != null) {
                            reportAddInterface.onReportAddSuccess();
                        }
                    } else {
                        data2Toast(mContext, response.getMsg());
                    }
                } else {
                    // A null response is reported with the JSON-error toast.
                    jsonError2Toast(mContext);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                error2Toast(mContext, e);
            }
        });
    }

    /**
     * Hides every slot and the add button, then shows one slot per picked photo and loads it with
     * Glide. The add button stays visible unless four photos are picked. For example, size 2 shows
     * slots 1 and 2 plus the add button.
     */
    private void updatePhotoView() {
        binding.reportAddImg1Rl.setVisibility(View.GONE);
        binding.reportAddImg2Rl.setVisibility(View.GONE);
        binding.reportAddImg3Rl.setVisibility(View.GONE);
        binding.reportAddImg4Rl.setVisibility(View.GONE);
        binding.reportAddImgAddRl.setVisibility(View.GONE);

        switch (select_path.size()) {
            case 0:
                binding.reportAddImgAddRl.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.reportAddImg1Rl.setVisibility(View.VISIBLE);
                binding.reportAddImgAddRl.setVisibility(View.VISIBLE);

                Glide.with(this).load(select_path.get(0)).into(binding.reportAddImg1);
                break;
            case 2:
                binding.reportAddImg1Rl.setVisibility(View.VISIBLE);
                binding.reportAddImg2Rl.setVisibility(View.VISIBLE);
                binding.reportAddImgAddRl.setVisibility(View.VISIBLE);

                Glide.with(this).load(select_path.get(0)).into(binding.reportAddImg1);
                Glide.with(this).load(select_path.get(1)).into(binding.reportAddImg2);
                break;
            case 3:
                binding.reportAddImg1Rl.setVisibility(View.VISIBLE);
                binding.reportAddImg2Rl.setVisibility(View.VISIBLE);
                binding.reportAddImg3Rl.setVisibility(View.VISIBLE);
                binding.reportAddImgAddRl.setVisibility(View.VISIBLE);

                Glide.with(this).load(select_path.get(0)).into(binding.reportAddImg1);
                Glide.with(this).load(select_path.get(1)).into(binding.reportAddImg2);
                Glide.with(this).load(select_path.get(2)).into(binding.reportAddImg3);
                break;
            case 4:
                binding.reportAddImg1Rl.setVisibility(View.VISIBLE);
                binding.reportAddImg2Rl.setVisibility(View.VISIBLE);
                binding.reportAddImg3Rl.setVisibility(View.VISIBLE);
                binding.reportAddImg4Rl.setVisibility(View.VISIBLE);

                Glide.with(this).load(select_path.get(0)).into(binding.reportAddImg1);
                Glide.with(this).load(select_path.get(1)).into(binding.reportAddImg2);
                Glide.with(this).load(select_path.get(2)).into(binding.reportAddImg3);
                Glide.with(this).load(select_path.get(3)).into(binding.reportAddImg4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil treats as a double tap are ignored.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.tv_right) {
            // The trimmed text must be at least five characters; "abcd" is rejected with the tip
            // toast.
            if (StringUtil.isNullOrEmpty(binding.reportAddContentEt.getText().toString().trim()) || binding.reportAddContentEt.getText().toString().trim().length() < 5) {
                ToastShowUtils.showInfo(getResources().getString(R.string.user_action_report_tips));
                return;
            }
            UserClickModularUtils.getInstance().saveUserClickModular("44512");

            // Lists left over from an earlier send are cleared, so old entries do not count toward
            // this one.
            crop_path.clear();
            croped_path.clear();
            upload_path.clear();

            if (select_path.size() > 0) {
                for (int i = 0; i < select_path.size(); i++) {
                    File file = new File(select_path.get(i));
                    // Files over 200000 bytes are compressed, and the copy is tracked in
                    // croped_path for later deletion. Smaller files are uploaded from their
                    // original path.
                    if (file.length() > 200000L) {
                        String imagePath = compressPhoto(file.getName(), file.getAbsolutePath());
                        Log.d(TAG, TAG + "compressPhoto==" + file.getName() + " path==" + file.getAbsolutePath() + "cropPath=" + imagePath);
                        crop_path.add(imagePath);
                        croped_path.add(imagePath);
                    } else {
                        crop_path.add(select_path.get(i));
                    }
                    Log.d(TAG, TAG + "onSelected==" + select_path.get(i) + " file.length()==" + file.length());
                }
            }
            // Each upload runs on its own, and the report is posted once every file has returned a
            // URL or failed. With no photos it is posted at once.
            if (crop_path.size() > 0) {
                for (int i = 0; i < crop_path.size(); i++) {
                    upLoadImage(new File(crop_path.get(i)), true);
                }
            } else {
                sendReport();
            }
            // The dialog closes right after the uploads start; results arrive through the
            // callbacks as toasts and the listener.
            dismiss();
        } else if (id == R.id.report_add_img_1_del) {
            // Each delete button removes the photo at its slot index (slot 2 removes index 1),
            // then redraws the slots.
            if (select_path.size() > 0) {
                select_path.remove(0);
            }
            updatePhotoView();
        } else if (id == R.id.report_add_img_2_del) {
            if (select_path.size() > 0) {
                select_path.remove(1);
            }
            updatePhotoView();
        } else if (id == R.id.report_add_img_3_del) {
            if (select_path.size() > 0) {
                select_path.remove(2);
            }
            updatePhotoView();
        } else if (id == R.id.report_add_img_4_del) {
            if (select_path.size() > 0) {
                select_path.remove(3);
            }
            updatePhotoView();
        } else if (id == R.id.report_add_img_add) {
            // Records the click code, then opens the picker.
            UserClickModularUtils.getInstance().saveUserClickModular("44511");
            jumpPhotoChoose();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_report_add, null);
        dialog.setContentView(view);
        // Touching outside does not close this dialog, so typed text is not lost by accident.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;   //底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Binds the inflated view so that initView can reach its children.
        binding = DialogReportAddBinding.bind(view);
        initView();
        return dialog;
    }

    /**
     * Uploads one file and drives the completion check shared by all uploads. A null file only
     * shows a toast and does not change crop_path. isCrop allows the file to be deleted afterward
     * if it is one of the compressed copies.
     */
    public void upLoadImage(File file, boolean isCrop) {
        if (file == null) {
            ToastShowUtils.showInfo(getString(R.string.upload_file_null));
            return;
        }
        UserNetApi.getInstance().uploadImgFile(file, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                error2Toast(mContext, e);
                LogUtils.e(TAG, "onError: ",e );
                // The file is deleted only when its path is in croped_path, so an original photo
                // is kept.
                if (isCrop && croped_path.contains(file.getAbsolutePath())) {
                    file.delete();
                }
                // A failed file is dropped from the count, so the report still goes out with the
                // URLs that did arrive.
                if (crop_path.remove(file.getPath()) && upload_path.size() >= crop_path.size()) {
                    sendReport();
                    crop_path.clear();
                    croped_path.clear();
                    upload_path.clear();
                }
            }

            @Override
            public void onResponse(VoBase response, int i) {
                // Compressed copies are deleted on any response, and on onError too.
                if (isCrop) {
                    if (croped_path.contains(file.getAbsolutePath())) {
                        file.delete();
                    }
                }
                if (response != null) {
                    if ("100".equals(response.getStatus())) {
                        // On success, the response data is read as JSON and its "url" entry
                        // becomes the uploaded address.
                        Map mapResult = JsonUtils.jsonToMap(response.getData());
                        if (mapResult != null) {
                            Object mUrl = mapResult.get("url");
                            if (mUrl != null) {
                                // A URL already in the list is not added again, so two uploads
                                // that return the same URL count once.
                                if (!upload_path.contains(mUrl.toString())) {
                                    upload_path.add(mUrl.toString());
                                }
                                // With two files, the first URL gives 1 < 2 and nothing is sent;
                                // the second gives 2 >= 2, so the report is posted and all three
                                // lists are cleared.
                                if (upload_path.size() >= crop_path.size()) {
                                    sendReport();
                                    crop_path.clear();
                                    croped_path.clear();
                                    upload_path.clear();
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached for a null response, a status other than "100", or data without a url;
                // status2Toast shows the outcome, and crop_path is left as it is.
                status2Toast(mContext, response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets the listener told about a successful report post; it may be null.
     */
    public void setOnReportAddListener(ReportAddInterface reportAddInterface) {
        this.reportAddInterface = reportAddInterface;
    }

}
