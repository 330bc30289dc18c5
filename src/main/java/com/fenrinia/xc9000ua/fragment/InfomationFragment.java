/*
 * Turns a tap on each of the three entries into a screen launch after three gates, in fixed order:
 * fast-repeat filtering, loaded terminal data with a total other than "0", and a logged-in user.
 * Release and stop both open BroadcastSelectAreaActivity and differ only in the "type" value they
 * put in the bundle. Presets open PresetInformationListActivity with no extras. A missing login
 * shows a confirm dialog rather than a toast.
 */
package com.fenrinia.xc9000ua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.TaskInfo;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.xc9000ua.common.utils.CheckLoginStateUtils;
import com.fenrinia.xc9000ua.common.utils.DialogUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.xc9000ua.ui.BroadcastSelectAreaActivity;
import com.fenrinia.xc9000ua.ui.LoginActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PresetInformationListActivity;

/**
 * The information tab: publishing a message to picked display terminals, stopping a display on
 * picked terminals (both through the area picker) and the message presets, started as the
 * broadcast tab starts its selections.
 */
public class InfomationFragment extends BaseFragment implements View.OnClickListener {
    private View bootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_infomation, container, false);
        initBaseView();
        bootView.findViewById(R.id.infomation_ll_release).setOnClickListener(this);
        bootView.findViewById(R.id.infomation_ll_stop).setOnClickListener(this);
        bootView.findViewById(R.id.infomation_ll_preset).setOnClickListener(this);
        return bootView;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // The data check runs before the login check, so with no terminal data the user gets the
        // workstation error toast even when logged out.
        if (MainActivity.mTerminalDataModel == null || MainActivity.mZoneDataModel == null
                || "0".equals(MainActivity.mTerminalDataModel.getTotal())) {
            MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
            return;
        }
        if (!CheckLoginStateUtils.checkLoginState(preferences)) {
            DialogUtil dialogUtil = new DialogUtil(getContext(), getResources().getString(R.string.please_login));
            dialogUtil.show();
            // The callback is set after show(), which still works because DialogUtil reads the
            // listener at tap time; the dialog has already closed itself when this runs.
            dialogUtil.setCallBack(viewID -> {
                if (viewID == R.id.confirm_tv) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the task the login screen starts in, so Back
                    // does not lead to this tab.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (viewID == R.id.quit_tv) {
                    dialogUtil.dismiss();
                }
            });
            return;
        }
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.infomation_ll_release) {
            bundle.putString("type", TaskInfo.selectAreaInfomation);
            openActivity(BroadcastSelectAreaActivity.class, bundle);
        } else if (id == R.id.infomation_ll_stop) {
            bundle.putString("type", TaskInfo.selectAreaStopInfomation);
            openActivity(BroadcastSelectAreaActivity.class, bundle);
        } else if (id == R.id.infomation_ll_preset) {
            openActivity(PresetInformationListActivity.class, null);
        }
    }
}
