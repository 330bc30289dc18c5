/*
 * Shows the signed-in user's detail profile (name, sex, region, birthday), lets the user edit it
 * and sends it back in one request. initData fills the form from the detail cached in
 * NetCacheManage, or fetches it when the cache is empty, and setUserInfo copies that detail into
 * the fields and views. The name dialog and the three pickers change only those fields and the
 * shown text. Nothing reaches the server until the title's right button calls changeUserInfo. That
 * call sends every field plus the cached login's head URL, nickname and phone, and on success
 * replaces the cached detail and sets result code 99.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.DataTimeUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.bean.VoLoginDetail;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AUserinfoDetailBinding;
import com.fenrinia.sdk_userinfo.ui.dialog.AreaDialog;
import com.fenrinia.sdk_userinfo.ui.dialog.SexSelectDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

/**
 * 用户信息
 */
public class UserDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "UserDetailInfoActivity";
    private AUserinfoDetailBinding binding;
    private String userName = "";
    /**
     * Numeric string in the form sent to the server. setUserInfo fills it from the detail, and the
     * sex picker fills it from the chosen int.
     */
    private String sex = "";
    /**
     * Display text for sex. setUserInfo sets it only when sex is numeric; the sex picker writes
     * the view directly and leaves this field alone.
     */
    private String sexName = "";
    /**
     * The region fields come in id/name pairs. The area picker writes "" for any level it leaves
     * unset, and setUserInfo copies the detail's values as they are.
     */
    private String mProvinceId = "";
    private String mProvinceName = "";
    private String mCityId = "";
    private String mCityName = "";
    private String mAreaId = "";
    private String mAreaName = "";
    /**
     * Holds a "yyyy-MM-dd" string once picked; otherwise it holds whatever the detail held.
     */
    private String birthday = "";
    private EditDialog editDialog;
    private AreaDialog areaDialog;
    /**
     * Read in initData. It supplies the head URL, nickname and phone that are sent again with
     * every submit.
     */
    private VoLogin voLogin;
    /**
     * Stays null until a detail is loaded, and while it is null changeUserInfo sends nothing.
     */
    private VoLoginDetail voLoginDetail;
    /**
     * Set per click and handed to UserClickModularUtils at the end of onClick.
     */
    private String currentClickModular = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_userinfo_detail;
    }

    @Override
    protected void initView() {
        // Every later view access goes through this binding over the layout from getLayoutId.
        binding = AUserinfoDetailBinding.bind(getRootView());
        binding.llName.setOnClickListener(this);
        binding.llSex.setOnClickListener(this);
        binding.llArea.setOnClickListener(this);
        binding.llBirthday.setOnClickListener(this);
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        binding.includeUserTitle.tvRight.setOnClickListener(this);
        binding.includeUserTitle.viewHeadTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)  //顶部状态栏颜色
                .fitsSystemWindows(true)
                .init();
        // Created once and reused; showAreaPick only swaps its listener before each show.
        areaDialog = new AreaDialog(activity);
    }

    @Override
    protected void initData() {
        binding.includeUserTitle.tvTitle.setText(R.string.my_action_detail_info);
        binding.includeUserTitle.tvRight.setVisibility(View.VISIBLE);
        binding.includeUserTitle.tvRight.setText(R.string.user_action_detail_complete);
        binding.includeUserTitle.tvRight.setTextColor(getResources().getColor(R.color.login_forgot_pwd));
        // The cached detail wins, so the network fetch runs only when nothing is cached.
        voLogin = NetCacheManage.getInstance().getVoLogin();
        voLoginDetail = NetCacheManage.getInstance().getmVoLoginDetail();
        if (voLoginDetail != null) {
            setUserInfo(voLoginDetail);
        } else {
            getUserDetailInfo();
        }
    }


    @Override
    public void onClick(View v) {
        // Returns before the reset below, so a tap filtered as a double click records no module.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // Reset on every accepted click, so back and the complete button save an empty module.
        currentClickModular = "";
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right) {
            changeUserInfo();
        } else if (id == R.id.ll_name) {
            currentClickModular = "41301";
            doUserName(binding.tvName.getText().toString());
        } else if (id == R.id.ll_sex) {
            currentClickModular = "41302";
            showSexPick();
        } else if (id == R.id.ll_area) {
            currentClickModular = "41302";
            showAreaPick();
        } else if (id == R.id.ll_birthday) {
            currentClickModular = "41302";
            showTimePick();
        }
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }

    private void changeUserInfo() {
        // If the detail fetch failed or has not returned yet, the complete button does nothing.
        if (voLoginDetail == null) {
            return;
        }
        Map<String, String> parms = new ArrayMap<>();
        parms.put("sessionId", NetCacheManage.getInstance().getToken());
        parms.put("headUrl", voLogin.getHeadUrl());
        parms.put("nickName", voLogin.getNickName());
        parms.put("phone", voLogin.getPhone());
        parms.put("userName", userName);
        parms.put("sex", sex);
        // The fields start as "" and the picker never writes null, so this only skips a level when
        // setUserInfo copied a null from the detail.
        if (mProvinceId != null) {
            parms.put("provinceId", mProvinceId);
            parms.put("provinceName", mProvinceName);
        }
        if (mCityId != null) {
            parms.put("cityId", mCityId);
            parms.put("cityName", mCityName);
        }
        if (mAreaId != null) {
            parms.put("areaId", mAreaId);
            parms.put("areaName", mAreaName);
        }

        // Sent as it stands, so an unpicked birthday goes out with the detail's value or "".
        parms.put("birthday", birthday);
        Log.d(TAG, "UserDetailInfoActivity" + "userName=" + userName + "sex=" + sex + "provinceId=" + mProvinceId + "provinceName=" + mProvinceName + "cityId=" + mCityId + "areaName=" + mAreaName + "birthday=" + birthday);
        UserNetApi.getInstance().changeUserInfo(parms, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase voBase, int id) {
                if (voBase != null) {
                    // Only status "100" counts as success. Other statuses go to status2Toast, and
                    // a null response shows nothing.
                    if ("100".equals(voBase.getStatus())) {
                        // This local shadows the field, so only the cache receives the server's
                        // reply; the form keeps its values.
                        VoLoginDetail voLoginDetail = JsonUtils.jsonToObject(voBase.getData(), VoLoginDetail.class);
                        if (voLoginDetail != null) {
                            Log.d(TAG, "UserDetailInfoActivity" + "getDetailInfo=response=" + voBase.toString());
                            NetCacheManage.getInstance().setmVoLoginDetail(voLoginDetail);
                            ToastShowUtils.showInfo(getResources().getString(R.string.change_tip_success));
                            // Result code 99 tells the caller the profile changed. The activity
                            // stays open.
                            setResult(99);
                        }
                    } else {
                        VoBaseCallback.status2Toast(activity, voBase.getStatus(), voBase.getMsg());
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "changeUserInfo onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
            }
        });

    }

    /**
     * Builds a new EditDialog on each tap, prefilled with the name currently shown.
     */
    private void doUserName(String name) {
        editDialog = new EditDialog(activity, getString(R.string.dialog_title_username),
                getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
        editDialog.setEditMessage(name);
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String name = editDialog.getEditMessage();
                // Whitespace-only input is rejected and the dialog stays open. Accepted input is
                // stored untrimmed.
                if (name.trim().equals("")) {
                    ToastShowUtils.showErroInfo(getString(R.string.change_tip_edit_not_null));
                } else if (name.equals(userName)) {
                    editDialog.dismiss();
                } else {
                    binding.tvName.setText(name);
                    userName = name;
                    editDialog.dismiss();
                }
            }
            @Override
            public void onCancel(Dialog dialog) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }


    /**
     * Overwrites every editable field, so any unsent edits are lost if this runs again.
     */
    private void setUserInfo(VoLoginDetail detail) {
        if (detail == null) {
            return;
        }
        voLoginDetail = detail;
        userName = detail.getUserName();
        sex = detail.getSex();
        mProvinceId = detail.getProvinceId();
        mProvinceName = detail.getProvince();
        mCityId = detail.getCityId();
        mCityName = detail.getCity();
        mAreaId = detail.getAreaId();
        mAreaName = detail.getArea();
        birthday = detail.getBirthday();
        binding.tvName.setText(userName);
        // For example, sex "1" becomes the text from SexSelectDialog.sexNumToStr(activity, 1). A
        // non-numeric or empty value leaves the previous sexName, "" at first.
        if (!TextUtils.isEmpty(sex) && RegularUtils.isNumber(sex)) {
            sexName = SexSelectDialog.sexNumToStr(activity, Integer.parseInt(sex));
        }
        binding.tvSex.setText(sexName);
        binding.tvBirthday.setText(birthday);
        // Joins the region names with spaces. Province "A", city "B" and area "C" give "A B C",
        // while an empty province with city "B" gives " B".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mProvinceName)) {
            builder.append(mProvinceName);
        }
        if (!TextUtils.isEmpty(mCityName)) {
            builder.append(" " + mCityName);
        }
        if (!TextUtils.isEmpty(mAreaName)) {
            builder.append(" " + mAreaName);
        }
        binding.tvArea.setText(builder.toString());
    }

    /**
     * 选择地区弹出框
     */
    private void showAreaPick() {
        areaDialog.setOnEventListener(new AreaDialog.OnEventListener() {
            @Override
            public void onSelectArea(String idProvince, String wvProvince, String idCity,
                                     String wvCity, String idArea, String wvArea) {
                StringBuilder builder = new StringBuilder();
                // A level counts only when its id is non-empty. With idArea "" the area name is
                // cleared even if wvArea has text.
                if (!TextUtils.isEmpty(idProvince)) {
                    mProvinceId = idProvince;
                    mProvinceName = wvProvince;
                    builder.append(wvProvince);
                } else {
                    mProvinceId = "";
                    mProvinceName = "";
                }
                if (!TextUtils.isEmpty(idCity)) {
                    mCityId = idCity;
                    mCityName = wvCity;
                    builder.append(" " + mCityName);
                } else {
                    mCityId = "";
                    mCityName = "";
                }
                if (!TextUtils.isEmpty(idArea)) {
                    mAreaId = idArea;
                    mAreaName = wvArea;
                    builder.append(" " + mAreaName);
                } else {
                    mAreaId = "";
                    mAreaName = "";
                }
                // The shown text is rebuilt from the new selection alone, not appended to the old
                // one.
                binding.tvArea.setText(builder.toString());
            }
        });
        areaDialog.show();
    }

    /**
     * 性别选择框
     */
    private void showSexPick() {
        SexSelectDialog dialog = new SexSelectDialog();
        dialog.setOnSexSelectListener(new SexSelectDialog.OnSexSelectListener() {
            @Override
            public void onSelect(Dialog dlg, int selectSex, String strSex) {
                dlg.dismiss();
                // Stores the int as a string, so 2 becomes "2".
                sex = "" + selectSex;
                binding.tvSex.setText(strSex);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 生日选择框
     */
    private void showTimePick() {
        // Only a confirmed date changes it.
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so this opens the picker on 1 January 1990.
        selectedDate.set(1990, 0, 1);// 默认选中日期
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        // getInstance gives the current time, so the latest pickable date is today.
        Calendar endDate = Calendar.getInstance();
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Format matches what setUserInfo shows and what is later sent as birthday.
                String info = DataTimeUtil.dateToString(date, "yyyy-MM-dd");
                birthday = info;
                binding.tvBirthday.setText(birthday);
            }
        };
        // Enables the year, month and day columns and hides the hour, minute and second columns.
        boolean[] type = {true, true, true, false, false, false};
        TimePickerBuilder builder = new TimePickerBuilder(this, listener).setType(type);
        TimePickerView pickerView = builder.setRangDate(startDate, endDate).setDate(selectedDate).build();
        pickerView.show();
    }


    /**
     * Used only when no cached detail exists. Failures are logged, shown and leave the form empty. This
     * reply is not written to the cache.
     */
    private void getUserDetailInfo() {
        // Only onError shows anything; a null response or a status other than "100" is dropped
        // silently.
        UserNetApi.getInstance().getUserDetailInfo(new VoBaseCallback() {
            @Override
            public void onResponse(VoBase voBase, int id) {
                if (voBase != null) {
                    if ("100".equals(voBase.getStatus())) {
                        VoLoginDetail detail = JsonUtils.jsonToObject(voBase.getData(), VoLoginDetail.class);
                        LogUtils.d(TAG, "onResponse: " + detail);
                        if (detail != null) {
                            // setUserInfo also sets voLoginDetail, which enables the complete
                            // button.
                            setUserInfo(detail);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getUserDetailInfo onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
            }
        });
    }


}
