package com.fenrinia.xc_9038mobile.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

/**
 * Base for the module's fragments: the activities' LocalHandle, the module's preferences and
 * navigation helpers.
 */
public class BaseFragment extends Fragment {
    /** 封装好的handle类，用于在local中处理message */
    public BaseActivity.LocalHandle localHandle = new BaseActivity.LocalHandle(GlobalApplication.getContext());
    /** 封装后的preference类，用于存储系统和用户配置文件 */
    protected PreferenceManager wifiPrefs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        wifiPrefs = PreferenceManager.getInstance(context.getApplicationContext());
    }

    /**
     * 带bundle的activity跳转
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (null != bundle)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Makes sure the preferences are at hand once the fragment's view has been (re)built.
     */
    protected void initBaseView() {
        if (wifiPrefs == null) {
            wifiPrefs = PreferenceManager.getInstance(GlobalApplication.getContext());
        }
    }

    /**
     * Asks the box again for the day's notices and the timed tasks of the program lists, as the
     * activity does after a task change; the answers arrive through the FreshUI/Refresh callbacks.
     */
    protected void refreshData() {
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK_REFRESH(TaskConfig.queryData);
        NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh("", "");
        if (wifiPrefs != null && !StringUtil.isNullOrEmpty(wifiPrefs.getPROGRAMTYPE("program_type"))) {
            NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_Refresh(wifiPrefs.getPROGRAMTYPE("program_type"), "");
        }
    }

    /**
     * Closes the hosting activity's loading dialog, if one is showing.
     */
    protected void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
