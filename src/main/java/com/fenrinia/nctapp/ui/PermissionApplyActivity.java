/*
 * Runs a permission application form. On open, the user-info fragment covers the form. When that
 * fragment reports login details, it slides away and fills the name and area rows. The remaining
 * rows are edited through an EditDialog or the AreaDialog. The area ids and names build up in the
 * shared applyParam map, while the optional email is kept in the email field apart from its row
 * text. apply() checks the rows, completes applyParam, saves project, sales and email for next
 * time, and posts the application. Back presses alternate between closing the activity and
 * reopening the user-info fragment.
 */
package com.fenrinia.nctapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.APermissionApplyBinding;
import com.fenrinia.nctapp.ui.dialog.ApplySuccessDialog;
import com.fenrinia.nctapp.ui.fragment.UserInfoFragment;
import com.fenrinia.sdk_userinfo.ui.dialog.AreaDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 权限申请
 */
public class PermissionApplyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PermissionApplyActivity";
    /**
     * Set in initView; every method that touches a row or the fragment container depends on it
     * being bound first.
     */
    private APermissionApplyBinding binding;

    //模块类型
    private int applyType;
    /**
     * Created lazily by the first showUserInfo call and kept, so the fragment is added to the
     * container only once.
     */
    private UserInfoFragment userInfoFragment;
    /**
     * One AreaDialog instance is built in initView and reused by every tap on the area row.
     */
    private AreaDialog areaDialog;
    //申请参数
    private Map<String, String> applyParam = new HashMap<>();
    //邮箱
    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.a_permission_apply;
    }

    @Override
    protected void initView() {
        // The binding wraps the root view inflated from the layout that getLayoutId returns.
        binding = APermissionApplyBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText(R.string.permission_apply2);
        //点击监听
        binding.viewName.setOnClickListener(this);
        binding.viewProject.setOnClickListener(this);
        binding.viewSales.setOnClickListener(this);
        binding.viewArea.setOnClickListener(this);
        binding.viewPhone.setOnClickListener(this);
        binding.viewEmail.setOnClickListener(this);
        binding.btnApply.setOnClickListener(this);

        // At this point the email field is still null, so the row shows the hint text in the hint
        // color until useLastApplyInfo or the edit dialog supplies an address.
        updateEmailView();
        // The form starts hidden behind the user-info fragment, shown without the slide-in
        // animation.
        showUserInfo(false);

        areaDialog = new AreaDialog(activity);
        // Missing city and area levels are blanked with "" so an earlier pick does not carry over.
        // The row text joins the non-empty levels with single spaces, e.g. province "A" and city
        // "B" gives "A B".
        areaDialog.setOnEventListener((provinceId, provinceName, cityId, cityName, areaId, areaName) -> {
            StringBuilder areaBuilder = new StringBuilder();
            // An empty province skips the province keys entirely rather than blanking them, so
            // province values already in applyParam stay as they were.
            if (!TextUtils.isEmpty(provinceId)) {
                applyParam.put("provinceId", provinceId);
                applyParam.put("provinceName", provinceName);
                areaBuilder.append(provinceName);
            }
            if (!TextUtils.isEmpty(cityId)) {
                applyParam.put("cityId", cityId);
                applyParam.put("cityName", cityName);
                areaBuilder.append(" ").append(cityName);
            } else {
                applyParam.put("cityId", "");
                applyParam.put("cityName", "");
            }
            if (!TextUtils.isEmpty(areaId)) {
                applyParam.put("areaId", areaId);
                applyParam.put("areaName", areaName);
                areaBuilder.append(" ").append(areaName);
            } else {
                applyParam.put("areaId", "");
                applyParam.put("areaName", "");
            }
            binding.viewArea.setTextRight(areaBuilder.toString());
        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the launcher passed no extra; apply() sends it as moduleType.
        applyType = getIntent().getIntExtra("applyType", 0);

        // Prefills the phone row from the cached login; the user can still change it through the
        // edit dialog.
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        if (voLogin != null && voLogin.getPhone() != null) {
            binding.viewPhone.setTextRight(voLogin.getPhone());
        }

        useLastApplyInfo();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped here, so a double tap on apply sends one request.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.btn_apply:
                apply();
                break;
            case R.id.view_name:
            case R.id.view_project:
            case R.id.view_sales:
            case R.id.view_phone:
            case R.id.view_email:
                showEditDialog(v);
                break;
            case R.id.view_area:
                areaDialog.show();
                break;
        }
    }

    /**
     * 申请
     */
    private void apply() {

        // Without a cached token the method returns without any toast, and nothing is sent or
        // saved.
        String sessionId = NetCacheManage.getInstance().getToken();
        if (sessionId == null) {
            return;
        }
        String name = binding.viewName.getTextRight();
        String project = binding.viewProject.getTextRight();
        String sales = binding.viewSales.getTextRight();
        String area = binding.viewArea.getTextRight();
        String phone = binding.viewPhone.getTextRight();
        // This local shadows the email field and holds the row text, which can be the hint string
        // when no address is set.
        String email = binding.viewEmail.getTextRight();

        //参数为空
        if (isEmpty(name, project, sales, area, phone)) {
            ToastShowUtils.show(R.string.permission_param_null);
            return;
        }
        // applyParam persists across attempts, so each call overwrites these keys and keeps the
        // area keys written earlier by the pickers.
        applyParam.put("sessionId", sessionId);
        // Concatenation turns the int into a string, e.g. applyType 2 becomes "2".
        applyParam.put("moduleType", applyType + "");
        applyParam.put("projectName", project);
        applyParam.put("saleName", sales);
        applyParam.put("userName", name);
        applyParam.put("phone", phone);
        // Only text passing the email check is sent. Otherwise the key is removed so an address
        // from an earlier attempt is not resent.
        if (email != null && RegularUtils.isEmailAddress(email)) {
            applyParam.put("email", email);
        } else {
            applyParam.remove("email");
        }

        // The form values are cached just after this, before the request starts, so they are kept
        // even if the request fails.
        Log.d(TAG, "apply: " + applyParam);
        //申请信息缓存
        savaApplyInfo(project, sales, email);

        UserNetApi.getInstance().applyUserPermission(applyParam, new VoBaseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "onError: ", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Only status "100" counts as success. A null response or any other status goes to
                // status2Toast.
                if (response != null && "100".equals(response.getStatus())) {
                    ApplySuccessDialog applySuccessDialog = new ApplySuccessDialog(activity);
                    // Confirming the success dialog dismisses it if still showing, then closes the
                    // activity.
                    applySuccessDialog.setOnEventListener(dialog -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    });
                    applySuccessDialog.show();
                } else {
                    status2Toast(activity, response);
                }
            }
        });
    }

    /**
     * 申请信息缓存
     *
     * @param project 项目名称
     * @param sales   销售
     * @param email   邮箱
     */
    private void savaApplyInfo(String project, String sales, String email) {
        // A fresh map is used each time, so empty or invalid fields are omitted and the stored
        // JSON is fully replaced, e.g. an empty sales value removes a previously saved one.
        Map<String, String> applyInfo = new HashMap<>();
        if (!TextUtils.isEmpty(project)) {
            applyInfo.put("projectName", project);
        }
        if (!TextUtils.isEmpty(sales)) {
            applyInfo.put("saleName", sales);
        }
        if (!TextUtils.isEmpty(email) && RegularUtils.isEmailAddress(email)) {
            applyInfo.put("email", email);
        }
        SPUtils.getInstance().saveString(activity, "applyPermissionInfo", JsonUtils.objectToJson(applyInfo));
    }

    /**
     * 使用上一次申请信息
     */
    private void useLastApplyInfo() {
        // Defaults to "{}" when nothing is stored, so on first use all three lookups below return
        // null and no row is changed.
        String authInfoStr = SPUtils.getInstance().getString(activity, "applyPermissionInfo", "{}");
        Map applyInfo = JsonUtils.jsonToMap(authInfoStr);
        // The casts rely on savaApplyInfo having stored every value as a string.
        String project = (String) applyInfo.get("projectName");
        String sales = (String) applyInfo.get("saleName");
        String email = (String) applyInfo.get("email");

        if (project != null) {
            binding.viewProject.setTextRight(project);
        }
        if (sales != null) {
            binding.viewSales.setTextRight(sales);
        }
        // A restored address goes into the email field, and updateEmailView then renders it with
        // the filled-in color.
        if (!TextUtils.isEmpty(email) && RegularUtils.isEmailAddress(email)) {
            this.email = email;
            updateEmailView();
        }
    }

    /**
     * 判断是否有字段为空
     *
     * @param params 参数
     * @return 是否有字段为空
     */
    private boolean isEmpty(String... params) {
        // Stops at the first null or "" value, e.g. ("a", "", "b") returns true after the second
        // element; no arguments returns false.
        boolean result = false;
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 显示编辑框
     *
     * @param target 目的
     */
    private void showEditDialog(View target) {
        // Only ContentItemView rows have a left label and right text to edit; any other view is
        // ignored.
        if (!(target instanceof ContentItemView)) {
            return;
        }
        ContentItemView itemView = (ContentItemView) target;
        // The prompt is the input hint string followed by the row's label.
        String message = getString(R.string.edit_input_hint) + itemView.getTextLeft();

        EditDialog editDialog = new EditDialog(activity, message, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
        // Prefills with the row text. For email this is replaced below by the field, because the
        // row may be showing the hint.
        editDialog.setEditMessage(itemView.getTextRight());

        if (target.getId() == R.id.view_phone) {
            editDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
            // Phone input is limited to digits with at most 11 characters, and
            // StringUtil.isPhoneNum checks it again on confirm.
            editDialog.setMaxEditLength(11);
        } else if (target.getId() == R.id.view_email) {
            editDialog.setEditInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            editDialog.setEditMessage(email);
        }
        // The listener is attached after show(); confirm and cancel can only arrive from later
        // taps.
        editDialog.show();
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String editMessage = editDialog.getEditMessage();
                // Empty input is refused for every row except email, where empty means clearing
                // the address.
                if (TextUtils.isEmpty(editMessage) && target.getId() != R.id.view_email) {
                    ToastShowUtils.show(R.string.edit_input_verify_hint);
                    return;
                }
                switch (target.getId()) {
                    case R.id.view_name:
                        binding.viewName.setTextRight(editMessage);
                        dialog.dismiss();
                        break;
                    case R.id.view_project:
                        binding.viewProject.setTextRight(editMessage);
                        dialog.dismiss();
                        break;
                    case R.id.view_sales:
                        binding.viewSales.setTextRight(editMessage);
                        dialog.dismiss();
                        break;
                    case R.id.view_phone:
                        // An invalid number keeps the dialog open with a toast, and the row keeps
                        // its old value.
                        if (StringUtil.isPhoneNum(editMessage)) {
                            binding.viewPhone.setTextRight(editMessage);
                            dialog.dismiss();
                        } else {
                            ToastShowUtils.show(R.string.edit_input_verify_phone);
                        }
                        break;
                    case R.id.view_email:
                        // Empty clears the field. A valid address is stored and closes the dialog.
                        // Invalid text leaves the field unchanged with the dialog open.
                        // updateEmailView runs in all three cases, so the row always reflects the
                        // field.
                        if (TextUtils.isEmpty(editMessage)) {
                            email = null;
                            dialog.dismiss();
                        } else if (RegularUtils.isEmailAddress(editMessage)) {
                            email = editMessage;
                            binding.viewEmail.setTextRight(editMessage);
                            dialog.dismiss();
                        } else {
                            ToastShowUtils.show(R.string.edit_input_verify_email);
                        }
                        updateEmailView();
                        break;
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 更新邮箱界面
     */
    private void updateEmailView() {
        // A set address uses the normal text color; otherwise the hint string is shown in the hint
        // color.
        if (!TextUtils.isEmpty(email)) {
            binding.viewEmail.setTextRightColor(getResources().getColor(R.color.content_text_sub_color));
            binding.viewEmail.setTextRight(email);
        } else {
            binding.viewEmail.setTextRightColor(getResources().getColor(R.color.hint_text));
            binding.viewEmail.setTextRight(getString(R.string.permission_email_hint));
        }
    }

    /**
     * 用户信息填写
     *
     * @param animation 动画
     */
    private void showUserInfo(boolean animation) {
        if (userInfoFragment == null) {
            userInfoFragment = new UserInfoFragment();
            // Always hides the container with the slide-out animation. A null loginDetail only
            // closes the fragment and leaves name and area untouched.
            userInfoFragment.setOnEventListener(loginDetail -> {
                binding.flFragment.setVisibility(View.GONE);
                binding.flFragment.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_right_out));

                if (loginDetail != null) {
                    binding.viewName.setTextRight(loginDetail.getUserName());
                    StringBuilder areaBuilder = new StringBuilder();
                    // Unlike the area dialog handler, a missing province here blanks both province
                    // keys as well.
                    if (!TextUtils.isEmpty(loginDetail.getProvinceId())) {
                        applyParam.put("provinceId", loginDetail.getProvinceId());
                        applyParam.put("provinceName", loginDetail.getProvince());
                        areaBuilder.append(loginDetail.getProvince());
                    } else {
                        applyParam.put("provinceId", "");
                        applyParam.put("provinceName", "");
                    }
                    if (!TextUtils.isEmpty(loginDetail.getCityId())) {
                        applyParam.put("cityId", loginDetail.getCityId());
                        applyParam.put("cityName", loginDetail.getCity());
                        areaBuilder.append(" ").append(loginDetail.getCity());
                    } else {
                        applyParam.put("cityId", "");
                        applyParam.put("cityName", "");
                    }
                    if (!TextUtils.isEmpty(loginDetail.getAreaId())) {
                        applyParam.put("areaId", loginDetail.getAreaId());
                        applyParam.put("areaName", loginDetail.getArea());
                        areaBuilder.append(" ").append(loginDetail.getArea());
                    } else {
                        applyParam.put("areaId", "");
                        applyParam.put("areaName", "");
                    }
                    binding.viewArea.setTextRight(areaBuilder.toString());
                }
            });
            // The fragment replaces whatever is in the container, and this runs only on the first
            // call.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.flFragment.getId(), userInfoFragment).commit();
        }
        // Every call makes the container visible again; only the back path asks for the slide-in
        // animation.
        binding.flFragment.setVisibility(View.VISIBLE);
        if (animation) {
            binding.flFragment.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_right_in));
        }
    }

    @Override
    public void onBackPressed() {
        // The system back press follows the same rule as the title back icon.
        exit();
    }

    private void exit() {
        // Back from the user-info fragment closes the activity, while back from the form reopens
        // the fragment. So leaving the form takes two back presses.
        if (binding.flFragment.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            showUserInfo(true);
        }
    }

    /**
     * Launches the screen through the caller's jumpActivity, passing the module type that initData
     * reads as applyType.
     */
    public static void start(BaseActivity activity, int applyType) {
        Intent intent = new Intent(activity, PermissionApplyActivity.class);
        intent.putExtra("applyType", applyType);
        activity.jumpActivity(intent);
    }
}
