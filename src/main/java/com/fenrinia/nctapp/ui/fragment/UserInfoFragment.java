/*
 * Shows the signed-in user's profile details and lets the user edit them before moving on.
 * initData requests the details from the server, and updateData copies the reply into the name,
 * sex, birthday and area rows. Each row's click opens a dialog or picker that writes the user's
 * choice back into that row; the area dialog also stores region ids and names in fields. next()
 * compares the row text and those fields with the loaded details and sends only the differences
 * through changeUserInfo. The listener gets the details either at once, when nothing changed, or
 * after a successful update.
 */
package com.fenrinia.nctapp.ui.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.DataTimeUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLoginDetail;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.FApplyUserInfoBinding;
import com.fenrinia.sdk_userinfo.ui.dialog.AreaDialog;
import com.fenrinia.sdk_userinfo.ui.dialog.SexSelectDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserInfoFragment extends BaseFragment<BaseActivity> implements
        View.OnClickListener {
    
    private static final String TAG = "UserInfoFragment";
    /**
     * Bound in initView from the fragment's root view; every click handler, dialog callback and
     * network callback dereferences it, so it must be set before any of them runs.
     */
    private FApplyUserInfoBinding binding;
    
    @Override
    protected int getLayoutId() {
        return R.layout.f_apply_user_info;
    }
    
    /**
     * Region ids and names are written only by the area dialog callback. They stay null until the
     * user confirms a region, and next() treats null as "region untouched". An empty string means
     * that level was cleared.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;
    
    private String mProvinceName;
    private String mCityName;
    private String mAreaName;
    
    /**
     * Last details received from the server; next() diffs against it, and both getUserInfo and
     * changeUserInfo replace it on success.
     */
    private VoLoginDetail mVoLoginDetail;
    
    private AreaDialog areaDialog;
    
    @Override
    protected void initData() {
        areaDialog = new AreaDialog(getContext());
        areaDialog.setOnEventListener(new AreaDialog.OnEventListener() {
            @Override
            public void onSelectArea(final String provinceId, String provinceName, final String cityId, String cityName, final String areaId, String areaName) {
                // Builds the row text from the non-blank levels, joined by single spaces. For
                // example, ids ("1", "2", "") with names P, C, A give "P C". The blank area level
                // stores "" for both id and name rather than leaving the old values.
                StringBuilder sb = new StringBuilder();
                
                if (!TextUtils.isEmpty(provinceId)) {
                    mProvinceId = provinceId;
                    mProvinceName = provinceName;
                    sb.append(provinceName);
                } else {
                    mProvinceId = "";
                    mProvinceName = "";
                }
                if (!TextUtils.isEmpty( cityId )) {
                    mCityId = cityId;
                    mCityName = cityName;
                    sb.append(" " + cityName);
                } else {
                    mCityId = "";
                    mCityName = "";
                }
                if (!TextUtils.isEmpty(areaId)) {
                    mAreaId = areaId;
                    mAreaName = areaName;
                    sb.append(" " + areaName);
                } else {
                    mAreaId = "";
                    mAreaName = "";
                }
                
                binding.viewArea.setTextRight( sb.toString() );
            }
        });
        // The request is asynchronous, so the rows fill only when the response arrives.
        getUserInfo();
    }
    
    @Override
    protected void initView() {
        binding = FApplyUserInfoBinding.bind( getView());
        
        binding.viewName.setOnClickListener( this );
        binding.viewArea.setOnClickListener( this );
        binding.viewDate.setOnClickListener( this );
        binding.viewSex.setOnClickListener( this );
        binding.btnNext.setOnClickListener( this );
        // A tap on the root reaches the default branch and does nothing.
        binding.getRoot().setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // One double-tap guard covers every row and the submit button.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.view_name:
                showEditDialog(v);
                break;
            case R.id.view_sex:
                showSexPick();
                break;
            case R.id.view_date:
                showTimePick();
                break;
            case R.id.view_area:
                areaDialog.show();
                break;
            case R.id.btn_next:
                next();
                break;
            default:
                break;
        }
    }
    
    /**
     * 提交
     */
    private void next() {
        // Values come from the row text, so they hold either the loaded data or the user's dialog
        // edits.
        String date = binding.viewDate.getTextRight();
        String name = binding.viewName.getTextRight();
        String sex = binding.viewSex.getTextRight();
        
        Map<String, String> paramsMap = new HashMap<>();
        
        // With no details loaded, the map stays empty and the listener receives null.
        if (null != mVoLoginDetail) {
            // Each comparison calls equals on the loaded value, so only fields whose text differs
            // go into the request.
            if (!mVoLoginDetail.getUserName().equals( name )) {
                paramsMap.put( "userName", name );
            }
            if (!mVoLoginDetail.getBirthday().equals( date )) {
                paramsMap.put("birthday", date);
            }
            
            // The sex label is turned back into its number and made a string, so it compares in
            // the same string form getSex returns.
            String sexStr = SexSelectDialog.sexStrToNum(getContext(), sex) + "";
            if (!mVoLoginDetail.getSex().equals( sexStr )) {
                paramsMap.put("sex", sexStr);
            }
            
            // equals(null) is false, so a null id also passes the outer test; the inner null check
            // is what keeps a never-chosen region out of the request.
            if (!mVoLoginDetail.getProvinceId().equals( mProvinceId )) {
                if (null != mProvinceId) {
                    paramsMap.put("provinceId", mProvinceId);
                    paramsMap.put("provinceName", mProvinceName);
                }
            }
            if (!mVoLoginDetail.getCityId().equals( mCityId )) {
                if (null != mCityId) {
                    paramsMap.put("cityId", mCityId);
                    paramsMap.put("cityName", mCityName);
                }
            }
            if (!mVoLoginDetail.getAreaId().equals( mAreaId )) {
                if (null != mCityId) {
                    paramsMap.put("areaId", mAreaId);
                    paramsMap.put("areaName", mAreaName);
                }
            }
        }
        
        // Any change goes to the server, and the listener fires only after a successful reply. No
        // change notifies the listener immediately with the loaded details.
        if (paramsMap.size() > 0) {
            changeUserInfo( paramsMap );
        } else {
            if (onEventListener != null) {
                onEventListener.onNext( mVoLoginDetail );
            }
        }
    }
    
    
    /**
     * Optional; every call site checks it for null.
     */
    private OnEventListener onEventListener;
    
    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }
    
    public interface OnEventListener {
        void onNext(VoLoginDetail voLoginDetail);
    }
    
    
    private void showEditDialog(View view) {
        // Only ContentItemView rows work here. The title is the hint string followed by the row's
        // left label, and the edit box starts with the row's current value.
        if (!(view instanceof ContentItemView)) return;
        ContentItemView itemView = (ContentItemView) view;
        final String title = getString(R.string.edit_input_hint) + itemView.getTextLeft();
        EditDialog editDialog = new EditDialog(getContext(), title,
                getString( R.string.dialog_btn_cancel ),
                getString( R.string.dialog_btn_confirm ));
        editDialog.setEditMessage( itemView.getTextRight() );
        editDialog.show();
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String edit_str = editDialog.getEditMessage();
                // Empty input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(edit_str)) {
                    ToastShowUtils.show(R.string.edit_input_verify_hint);
                    return;
                }
                int id = view.getId();
                // Only the name row writes the result back and closes the dialog.
                if (id == R.id.view_name) {
                    binding.viewName.setTextRight(edit_str);
                    dialog.dismiss();
                }
            }
            
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
            
        });
    }
    
    private void showSexPick() {
        SexSelectDialog sexSelectDialog = new SexSelectDialog();
        sexSelectDialog.setOnSexSelectListener(new SexSelectDialog.OnSexSelectListener() {
            @Override
            public void onSelect(Dialog dialog, int sex, String text) {
                // The row stores the display label; next() converts it back to a number.
                binding.viewSex.setTextRight( text );
                dialog.dismiss();
            }
        });
        sexSelectDialog.show(getParentFragmentManager(), "sexSelectDialog");
    }
    
    private void showTimePick() {
        // The picker opens at 1 Jan 1990 and allows 1 Jan 1900 through the current moment;
        // Calendar months are zero-based, so 0 is January.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        
        
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1900, 0, 1);
        
        Calendar endDate = Calendar.getInstance();
        
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                
                // Stored as yyyy-MM-dd, and next() compares this string with the loaded birthday.
                String dateStr = DataTimeUtil.dateToString(date, "yyyy-MM-dd");
                binding.viewDate.setTextRight(dateStr);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(selectedDate, endDate)
                .setDate(startDate)
                .build();
        pvTime.show();
        
    }
    
    
    /**
     * 更新数据
     */
    private void updateData() {
        if (mVoLoginDetail != null) {
            binding.viewName.setTextRight(mVoLoginDetail.getUserName());
            
            String sexStr = mVoLoginDetail.getSex();
            String sex = "";
            // Only a non-empty numeric sex string is mapped to a label; anything else shows a
            // blank row.
            if (!TextUtils.isEmpty(sexStr) && RegularUtils.isNumber( sexStr )) {
                sex = SexSelectDialog.sexNumToStr(getContext(), Integer.parseInt(sexStr));
            }
            binding.viewSex.setTextRight(sex);
            
            binding.viewDate.setTextRight( mVoLoginDetail.getBirthday() );
            
            // Only the area text is set here. The region id fields keep their values, null until
            // the area dialog is used, so next() sends no region unless the user picks one.
            binding.viewArea.setTextRight( mVoLoginDetail.getProvince() + " "
                    + mVoLoginDetail.getCity() + " "
                    + mVoLoginDetail.getArea() );
        }
    }
    
    private void getUserInfo() {
        UserNetApi.getInstance().getUserDetailInfo(new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e(TAG, "getUserDetailInfo onError: ", e);
                error2Toast(getAttachActivity(), e);
            }
            
            @Override
            public void onResponse(VoBase base, int i) {
                // The details are accepted only when the status equals the string "100" and the
                // data parses; otherwise execution falls through to the status toast.
                if (null != base && "100".equals(base.getStatus())) {
                    VoLoginDetail detail = JsonUtils.jsonToObject(base.getData(),
                            VoLoginDetail.class);
                    if (null != detail) {
                        mVoLoginDetail = detail;
                        updateData();
                        return;
                    }
                }
                // Reached for a null reply, any other status, or data that does not parse.
                status2Toast(getAttachActivity(), base);
            }
        });
    }
    
    private void changeUserInfo(Map<String, String> paramsMap) {
        Log.d(TAG, "changeUserInfo: " + paramsMap );
        String sessionId = NetCacheManage.getInstance().getToken();
        // Without a session token the update is skipped silently, and the listener is not called.
        if (null == sessionId || null == paramsMap) {
            return;
        }
        // sessionId goes in first; putAll would overwrite it if paramsMap carried the same key.
        Map<String, String> map = new ArrayMap<>();
        map.put("sessionId", sessionId);
        map.putAll(paramsMap);
        UserNetApi.getInstance().changeUserInfo(map, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e(TAG, "changeUserInfo onError: ", e);
                error2Toast(getAttachActivity(), e);
            }
            
            @Override
            public void onResponse(VoBase baseVo, int i) {
                if (null != baseVo && "100".equals(baseVo.getStatus())) {
                    VoLoginDetail detail = JsonUtils.jsonToObject(baseVo.getData(),
                            VoLoginDetail.class);
                    if (null != detail) {
                        // The server's returned details become the new baseline before the
                        // listener sees them.
                        mVoLoginDetail = detail;
                        if (onEventListener != null) {
                            onEventListener.onNext( mVoLoginDetail );
                        }
                        return;
                    }
                }
                status2Toast(getAttachActivity(), baseVo);
            }
        });
    }
    
    
}
