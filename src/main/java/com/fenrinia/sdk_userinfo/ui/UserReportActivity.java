/*
 * Shows a form for sending either a fault report (type "2", with device, project, area and on-site
 * contact fields) or general feedback (type "1"), each with a contact phone and up to four photos.
 * Tapping a field row opens an EditDialog, and confirmed text is copied into that row's label.
 * Photos come from ImageSelectActivity into select_path and are drawn by updatePhotoView. On
 * submit, onClick checks the inputs, compresses photos over 200,000 bytes, shows a wait dialog and
 * uploads each file; every successful upload adds its returned URL to upload_path, and once that
 * list is as long as crop_path, sendReport posts the form with the URLs. Each click also records a
 * click code through UserClickModularUtils.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.BitmapUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.ImageSelectActivity;
import com.fenrinia.lib_view.activity.PhotoSelectListenerUtils;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AUserReportBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * BaseActivity drives this screen through getLayoutId, initView and initData; the "feedbackType"
 * extra read at start decides which fields show, which checks run and which click codes are saved.
 */
public class UserReportActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "UserReportActivity";
    private AUserReportBinding binding;
    private VoLogin voLogin;

    /**
     * Value of the "feedbackType" extra: "2" gives the fault-report layout and "1" gives feedback.
     * The same string is sent as "type" by sendReport, and onClick treats any value other than "2"
     * like feedback.
     */
    private String reportType = "";
    private Intent intent;
    private WaitDialog waitDialog;
    /**
     * Upper limit on photos; jumpPhotoChoose asks the picker only for the free slots, e.g. with 1
     * photo chosen it asks for 3.
     */
    private final int Max_Photo_Num = 4;
    /**
     * Snapshot of select_path's size, taken only in jumpPhotoChoose; deleting a photo does not
     * update it.
     */
    private int Select_Photo_Num = 0;

    /**
     * Paths the user picked, in display order; preview slot n shows index n-1.
     */
    private volatile List<String> select_path = new ArrayList<>();
    /**
     * Paths uploaded for the current submit: the compressed copy for a large file, otherwise the
     * original. Its size is the number of upload successes awaited before sending.
     */
    private volatile List<String> crop_path = new ArrayList<>();
    /**
     * Holds only the compressed copies, so upLoadImage deletes those temporary files and leaves
     * the user's originals alone.
     */
    private volatile List<String> croped_path = new ArrayList<>();
    /**
     * Server URLs returned by finished uploads, with duplicates skipped; when its size reaches
     * crop_path's size the report is sent.
     */
    private volatile List<String> upload_path = new ArrayList<>();

    /**
     * Code chosen by the current onClick branch and saved at its end; onClick resets it to ""
     * first, so branches that set no code save an empty string.
     */
    private String currentClickModular = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_user_report;
    }

    @Override
    protected void initView() {
        // The binding must exist before any listener is set, and every later method reads its
        // views through it.
        binding = AUserReportBinding.bind(getRootView());
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        binding.includeUserTitle.tvRight.setOnClickListener(this);
        binding.llReportDevice.setOnClickListener(this);
        binding.llReportProject.setOnClickListener(this);
        binding.llReportContact.setOnClickListener(this);
        binding.llReportProjectArea.setOnClickListener(this);
        binding.llReportProjectContact.setOnClickListener(this);
        binding.llReportBt.setOnClickListener(this);
        binding.reportImgAdd.setOnClickListener(this);

        binding.reportImg1Del.setOnClickListener(this);
        binding.reportImg2Del.setOnClickListener(this);
        binding.reportImg3Del.setOnClickListener(this);
        binding.reportImg4Del.setOnClickListener(this);

        binding.reportImg1.setOnClickListener(this);
        binding.reportImg2.setOnClickListener(this);
        binding.reportImg3.setOnClickListener(this);
        binding.reportImg4.setOnClickListener(this);

        // equals is called on this value directly, so callers must supply the "feedbackType"
        // extra.
        reportType = getIntent().getStringExtra("feedbackType");
        // Fault mode shows the four extra rows and uses the fault-report title and hints; feedback
        // mode hides those rows. Both modes put the history icon on the right title button.
        if (reportType.equals("2")) {
            binding.llReportDevice.setVisibility(View.VISIBLE);
            binding.llReportProject.setVisibility(View.VISIBLE);
            binding.llReportProjectArea.setVisibility(View.VISIBLE);
            binding.llReportProjectContact.setVisibility(View.VISIBLE);
            binding.includeUserTitle.tvTitle.setText(R.string.my_action_fault_report);
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_service_record);
            binding.includeUserTitle.tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            binding.includeUserTitle.tvRight.setCompoundDrawablePadding(10);
            binding.includeUserTitle.tvRight.setVisibility(View.VISIBLE);
            binding.reportContentEt.setHint(R.string.user_action_report_content_fault_tips);
            binding.reportImgTipsTv.setHint(R.string.user_action_report_photo_fault_report_tips);
        } else if (reportType.equals("1")) {
            binding.llReportDevice.setVisibility(View.GONE);
            binding.llReportProject.setVisibility(View.GONE);
            binding.llReportProjectArea.setVisibility(View.GONE);
            binding.llReportProjectContact.setVisibility(View.GONE);

            binding.includeUserTitle.tvTitle.setText(R.string.my_action_feedback);
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_service_record);
            binding.includeUserTitle.tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            binding.includeUserTitle.tvRight.setCompoundDrawablePadding(10);
            binding.includeUserTitle.tvRight.setVisibility(View.VISIBLE);
            binding.reportContentEt.setHint(R.string.user_action_report_content_feedback_tips);
            binding.reportImgTipsTv.setHint(R.string.user_action_report_photo_feedback_tips);
        }
        // Runs for every type, so the right button always carries the history label, even when
        // neither branch matched.
        binding.includeUserTitle.tvRight.setText(R.string.user_report_history);
        Log.d(TAG, TAG + "reportType=" + reportType);
    }

    @Override
    protected void initData() {
        // Prefills the contact with the cached login phone, so a VoLogin must already be cached in
        // NetCacheManage when this screen opens.
        voLogin = NetCacheManage.getInstance().getVoLogin();
        binding.reportContactTx.setText(voLogin.getPhone());
    }

    @Override
    public void onClick(View view) {
        // Ignores rapid repeat taps; returning here also skips the click-code save at the end.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        currentClickModular = "";
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_right) {
            // This local shadows the field; the history screen gets "2" in fault mode and "1"
            // otherwise, through the "type" extra.
            String reportType = "2";
            if (this.reportType.equals("2")) {
                currentClickModular = "44105";
            } else {
                reportType = "1";
                currentClickModular = "43104";
            }
            Intent intent = new Intent(UserReportActivity.this, UserReportRecodeActivity.class);
            intent.putExtra("type", reportType);
            jumpActivity(intent);
        } else if (view.getId() == R.id.ll_report_device) {
            currentClickModular = "44101";
            showEditType("device");
        } else if (view.getId() == R.id.ll_report_project) {
            currentClickModular = "44106";
            showEditType("project");
        } else if (view.getId() == R.id.ll_report_project_area) {
            currentClickModular = "44107";
            showEditType("project_area");
        } else if (view.getId() == R.id.ll_report_project_contact) {
            currentClickModular = "44108";
            showEditType("project_contact");
        } else if (view.getId() == R.id.ll_report_contact) {
            if (this.reportType.equals("2")) {
                currentClickModular = "44103";
            } else {
                currentClickModular = "43102";
            }
            showEditType("contact");
        } else if (view.getId() == R.id.report_img_add) {
            if (this.reportType.equals("2")) {
                currentClickModular = "44102";
            } else {
                currentClickModular = "43101";
            }
            jumpPhotoChoose();
        } else if (view.getId() == R.id.ll_report_bt) {
            // Fault reports need a project name, area and on-site contact. The checks run in that
            // order and stop at the first empty one, each with its own toast; the device name is
            // not checked.
            if (this.reportType.equals("2")) {
                if (StringUtil.isNullOrEmpty(binding.reportProjectName.getText().toString().trim())) {
                    ToastShowUtils.show(getResources().getString(R.string.user_action_report_project_tips));
                    return;
                }

                if (StringUtil.isNullOrEmpty(binding.reportProjectAreaName.getText().toString().trim())) {
                    ToastShowUtils.show(getResources().getString(R.string.user_action_report_project_area_tips));
                    return;
                }

                if (StringUtil.isNullOrEmpty(binding.reportProjectContactName.getText().toString().trim())) {
                    ToastShowUtils.show(getResources().getString(R.string.user_action_report_project_contact_tips));
                    return;
                }
            }
            // Content must be at least 5 characters after trimming; e.g. "  abc  " trims to 3 and
            // is rejected.
            if (StringUtil.isNullOrEmpty(binding.reportContentEt.getText().toString().trim()) || binding.reportContentEt.getText().toString().trim().length() < 5) {
                ToastShowUtils.show(getResources().getString(R.string.user_action_report_tips));
                return;
            }
            // Only fault reports need a photo; feedback can be sent with none.
            if (this.reportType.equals("2") && select_path.size() < 1) {
                ToastShowUtils.show(getResources().getString(R.string.user_action_report_photo_fault_report_tips));
                return;
            }

            if (this.reportType.equals("2")) {
                currentClickModular = "44104";
            } else {
                currentClickModular = "43103";
            }

            // Clearing here stops paths or URLs left over from an earlier failed submit from
            // counting toward the completion check in upLoadImage.
            crop_path.clear();
            croped_path.clear();
            upload_path.clear();
            if (select_path.size() > 0) {
                for (int i = 0; i < select_path.size(); i++) {
                    File file = new File(select_path.get(i));
                    // Files over 200 * 1000 = 200,000 bytes get a compressed copy from
                    // compressPhoto, and that copy is also tracked in croped_path. E.g. a
                    // 350,000-byte photo uploads its copy, while a 150,000-byte photo is uploaded
                    // as it is.
                    if (file.length() > 200 * 1000) {
                        String cropPath = compressPhoto(file.getName(), file.getAbsolutePath());
                        Log.d(TAG, TAG + "compressPhoto==" + file.getName() + " path==" + file.getAbsolutePath() + "cropPath=" + cropPath);
                        crop_path.add(cropPath);
                        croped_path.add(cropPath);
                    } else {
                        crop_path.add(select_path.get(i));
                    }
                    Log.d(TAG, TAG + "onSelected==" + select_path.get(i) + " file.length()==" + file.length());
                }
            }


            // 0. 显示加载框
            showWaitDialog();

            // All uploads start at once and finish asynchronously; with photos, sendReport is
            // called later from upLoadImage's callback, not here. With no photos, which only
            // feedback allows, the report is sent straight away.
            if (crop_path.size() > 0) {
                for (int j = 0; j < crop_path.size(); j++) {
                    upLoadImage(new File(crop_path.get(j)), true);
                }
            } else {
                sendReport();
            }

        } else if (view.getId() == R.id.report_img_1_del) {
            // Each delete button removes the index that matches its slot, so later photos shift
            // down; e.g. deleting slot 2 of 3 moves the third photo into slot 2 once
            // updatePhotoView redraws.
            if (select_path.size() > 0) {
                select_path.remove(0);
            }
            updatePhotoView();
        } else if (view.getId() == R.id.report_img_2_del) {
            if (select_path.size() > 0) {
                select_path.remove(1);
            }
            updatePhotoView();
        } else if (view.getId() == R.id.report_img_3_del) {
            if (select_path.size() > 0) {
                select_path.remove(2);
            }
            updatePhotoView();
        } else if (view.getId() == R.id.report_img_4_del) {
            if (select_path.size() > 0) {
                select_path.remove(3);
            }
            updatePhotoView();
        } else if (view.getId() == R.id.report_img_1) {
            // A thumbnail opens a full preview only when its slot holds a photo, which is why each
            // branch checks the list size against that slot's index.
            if (select_path.size() > 0) {
                intent = new Intent(UserReportActivity.this, PhotoPreveiwActivity.class);
                intent.putExtra("imgPath", select_path.get(0));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.report_img_2) {
            if (select_path.size() > 1) {
                intent = new Intent(UserReportActivity.this, PhotoPreveiwActivity.class);
                intent.putExtra("imgPath", select_path.get(1));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.report_img_3) {
            if (select_path.size() > 2) {
                intent = new Intent(UserReportActivity.this, PhotoPreveiwActivity.class);
                intent.putExtra("imgPath", select_path.get(2));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.report_img_4) {
            if (select_path.size() > 3) {
                intent = new Intent(UserReportActivity.this, PhotoPreveiwActivity.class);
                intent.putExtra("imgPath", select_path.get(3));
                startActivity(intent);
            }
        }
        // Runs after every branch that does not return early, including the back and preview taps.
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }

    /**
     * 提交反馈
     */
    private void sendReport() {
        // Joins the URLs with a comma after each one, e.g. two URLs give "u1,u2,"; with no uploads
        // the string is empty and imgUrl is left out of the request.
        StringBuffer temp = new StringBuffer();
        if (upload_path.size() > 0) {
            for (int i = 0; i < upload_path.size(); i++) {
                temp.append(upload_path.get(i) + ",");
            }
        }
        String imgUr = temp.toString();

        // sessionId comes from the cached token; the four fault-only fields are added only when
        // reportType is "2".
        Map<String, String> map = new ArrayMap<>();
        map.put("sessionId", NetCacheManage.getInstance().getToken());
        map.put("type", reportType);
        map.put("content", binding.reportContentEt.getText().toString());
        map.put("phone", binding.reportContactTx.getText().toString());

        if (reportType.equals("2")) {
            map.put("productModel", binding.reportDeviceName.getText().toString());
            map.put("projectName", binding.reportProjectName.getText().toString());
            map.put("projectAddress", binding.reportProjectAreaName.getText().toString());
            map.put("sponUserName", binding.reportProjectContactName.getText().toString());
        }

        if (!StringUtil.isNullOrEmpty(imgUr)) {
            map.put("imgUrl", imgUr);
            Log.d(TAG, TAG + "sendReport :imgUrl=" + imgUr);
        }

        // Both callbacks close the wait dialog. A status of "100" counts as success, shows a toast
        // and closes the screen; any other status shows the server message, and a null response
        // shows the parse-error toast.
        UserNetApi.getInstance().reportFeedBack(map, new VoBaseCallback() {
            @Override
            public void onError(Call request, Exception e, int request_code) {
                LogUtils.e(TAG, "changeUserInfo onError: ", e);
                dismissWaitDialog();
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int request_code) {
                dismissWaitDialog();
                if (response != null) {
                    Log.d(TAG, TAG + "sendReport==response=" + response.toString());
                    if ("100".equals(response.getStatus())) {
                        ToastShowUtils.show(R.string.successfully_submitted);
                        finish();
                    } else {
                        data2Toast(activity, response.getMsg());
                    }
                } else {
                    jsonError2Toast(activity);
                }
            }
        });
    }

    private void jumpPhotoChoose() {
        Select_Photo_Num = select_path.size();
        // When all four slots are full it refuses with a hint; otherwise it asks the picker for
        // the remaining count and appends the picked paths in the order they were returned.
        if (Select_Photo_Num == Max_Photo_Num) {
            ToastShowUtils.showInfo(String.format(getString(com.fenrinia.lib_view.R.string.image_select_max_hint), Max_Photo_Num));
            return;
        }

        ImageSelectActivity.start(this, Max_Photo_Num - Select_Photo_Num, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> photos) {
                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        select_path.add(photos.get(i));
                    }
                    updatePhotoView();
                }
            }

            @Override
            public void onCancel() {
                PhotoSelectListenerUtils.attachPhotoSelectListener(this);
            }
        });
    }

    /**
     * Hides every slot, then shows slots 1 to n for n photos and loads each path with Glide. The
     * add button stays visible for 0 to 3 photos and is hidden at 4; any size above 4 matches no
     * case and leaves everything hidden.
     */
    private void updatePhotoView() {
        Log.d(TAG, TAG + "updatePhotoView=select_path=" + select_path.size());
        binding.reportImg1Rl.setVisibility(View.GONE);
        binding.reportImg2Rl.setVisibility(View.GONE);
        binding.reportImg3Rl.setVisibility(View.GONE);
        binding.reportImg4Rl.setVisibility(View.GONE);
        binding.reportImgAddRl.setVisibility(View.GONE);
        switch (select_path.size()) {
            case 0:
                binding.reportImgAddRl.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.reportImg1Rl.setVisibility(View.VISIBLE);
                binding.reportImgAddRl.setVisibility(View.VISIBLE);
                Glide.with(this).load(select_path.get(0)).into(binding.reportImg1);
                break;
            case 2:
                binding.reportImg1Rl.setVisibility(View.VISIBLE);
                binding.reportImg2Rl.setVisibility(View.VISIBLE);
                binding.reportImgAddRl.setVisibility(View.VISIBLE);
                Glide.with(this).load(select_path.get(0)).into(binding.reportImg1);
                Glide.with(this).load(select_path.get(1)).into(binding.reportImg2);
                break;
            case 3:
                binding.reportImg1Rl.setVisibility(View.VISIBLE);
                binding.reportImg2Rl.setVisibility(View.VISIBLE);
                binding.reportImg3Rl.setVisibility(View.VISIBLE);
                binding.reportImgAddRl.setVisibility(View.VISIBLE);
                Glide.with(this).load(select_path.get(0)).into(binding.reportImg1);
                Glide.with(this).load(select_path.get(1)).into(binding.reportImg2);
                Glide.with(this).load(select_path.get(2)).into(binding.reportImg3);
                break;
            case 4:
                binding.reportImg1Rl.setVisibility(View.VISIBLE);
                binding.reportImg2Rl.setVisibility(View.VISIBLE);
                binding.reportImg3Rl.setVisibility(View.VISIBLE);
                binding.reportImg4Rl.setVisibility(View.VISIBLE);
                Glide.with(this).load(select_path.get(0)).into(binding.reportImg1);
                Glide.with(this).load(select_path.get(1)).into(binding.reportImg2);
                Glide.with(this).load(select_path.get(2)).into(binding.reportImg3);
                Glide.with(this).load(select_path.get(3)).into(binding.reportImg4);
                break;
        }
    }

    /**
     * 上传图片
     */
    public void upLoadImage(File file, final boolean cropped) {
        if (file == null) {
            ToastShowUtils.showInfo(getString(R.string.upload_file_null));
            return;
        }
        Log.d(TAG, "upLoadImage: file.length()=" + file.length());
        UserNetApi.getInstance().uploadImgFile(file, new VoBaseCallback() {
            @Override
            public void onError(Call request, Exception e, int request_code) {
                error2Toast(activity, e);
                dismissWaitDialog();
                LogUtils.e(TAG, "onError: ", e);
            }

            @Override
            public void onResponse(VoBase response, int request_code) {
                // Deletes the file only when it is one of the compressed copies, once any response
                // arrives, whether the upload succeeded or not.
                if (cropped && croped_path.contains(file.getAbsolutePath())) {
                    file.delete();
                }
                if (response == null) {
                    dismissWaitDialog();
                    jsonError2Toast(activity);
                    return;
                }
                Log.d(TAG, TAG + "upLoadImage==response=" + response.toString());
                if ("100".equals(response.getStatus())) {
                    // On success reads "url" from the response data JSON; a missing map or URL
                    // falls through to the status toast below.
                    Map mData = JsonUtils.jsonToMap(response.getData());
                    Object imgUrl = null;
                    if (mData != null && (imgUrl = mData.get("url")) != null) {
                        if (!upload_path.contains(imgUrl.toString())) {
                            upload_path.add(imgUrl.toString());
                        }

                        // 所有图片上传完成后提交反馈
                        if (upload_path.size() >= crop_path.size()) {
                            // Each success adds one URL, so with three uploads the third success
                            // makes 3 >= 3 and sends. sendReport builds its form before these
                            // clears run, so the clears only reset state for the next submit.
                            sendReport();
                            crop_path.clear();
                            croped_path.clear();
                            upload_path.clear();
                        }

                        return;
                    }
                }
                // A status other than "100", or one with no URL, ends the submit here: the dialog
                // closes and the status is shown, while other uploads from the same submit may
                // still be running.
                dismissWaitDialog();
                status2Toast(activity, response);
            }
        });
    }

    /**
     * 压缩图片
     */
    private String compressPhoto(String fileName, String filePath) {
        // Shrinks the image with compressBySize and saves it under the same file name through
        // saveBitmap; the saved path it returns becomes the upload source.
        String cropPath = BitmapUtils.saveBitmap(fileName, BitmapUtils.compressBySize(filePath), getBaseContext());
        Log.d(TAG, TAG + "compressPhoto=======cropPath==" + cropPath);
        return cropPath;
    }

    /**
     * Setting the field to null makes the next showWaitDialog create a fresh dialog; a second call
     * does nothing because of the null check.
     */
    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * Reuses any existing dialog and shows it only when it is not already showing, so repeated
     * submits don't stack dialogs.
     */
    private void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(activity);
        }

        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * The dialog currently open; showEditType replaces it on each call, and its listener reads
     * this field when the user confirms.
     */
    private EditDialog editDialog;
    private String tips = "";

    /**
     * Clears focus from the content box, then builds a new EditDialog for the given row. Only
     * "contact" uses phone input, and it is prefilled with the current number.
     */
    private void showEditType(final String type) {
        binding.reportContentEt.clearFocus();
        if (type.equals("device")) {
            tips = getString(R.string.dialog_report_devices_name);
            editDialog = new EditDialog(activity, tips, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
            editDialog.setEditInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type.equals("project")) {
            tips = getString(R.string.dialog_report_prokect_name);
            editDialog = new EditDialog(activity, tips, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
            editDialog.setEditInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type.equals("project_area")) {
            tips = getString(R.string.dialog_report_project_area);
            editDialog = new EditDialog(activity, tips, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
            editDialog.setEditInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type.equals("project_contact")) {
            tips = getString(R.string.dialog_report_project_contact);
            editDialog = new EditDialog(activity, tips, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
            editDialog.setEditInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type.equals("contact")) {
            tips = getString(R.string.dialog_report_contact_num);
            editDialog = new EditDialog(activity, tips, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
            editDialog.setEditInputType(InputType.TYPE_CLASS_PHONE);
            editDialog.setEditMessage(binding.reportContactTx.getText().toString());
        }

        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Empty input keeps the dialog open with an error toast; otherwise the text goes
                // to the label for this type. A contact must also pass isPhoneNum, or the dialog
                // stays open.
                String content = editDialog.getEditMessage();
                if (TextUtils.isEmpty(content)) {
                    ToastShowUtils.showErroInfo(getString(R.string.change_tip_edit_not_null));
                    return;
                }
                if (type.equals("device")) {
                    binding.reportDeviceName.setText(content);
                } else if (type.equals("project")) {
                    binding.reportProjectName.setText(content);
                } else if (type.equals("project_area")) {
                    binding.reportProjectAreaName.setText(content);
                } else if (type.equals("project_contact")) {
                    binding.reportProjectContactName.setText(content);
                } else if (type.equals("contact")) {
                    if (StringUtil.isPhoneNum(content)) {
                        binding.reportContactTx.setText(content);
                    } else {
                        ToastShowUtils.showInfo(getResources().getString(R.string.edit_input_verify_phone));
                        return;
                    }
                }
                // Reached only after a value has been accepted, so a rejected entry never closes
                // the dialog.
                editDialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }
}
