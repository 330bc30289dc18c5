package com.fenrinia.xc9000ua.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.dailog.LoadingDialogCenter;

/**
 * Base for the XC-APP tabs: the module's preferences, screen starts and the loading dialog.
 */
public class BaseFragment extends Fragment {
    protected PreferenceManagerXCApp preferences;
    protected PreferenceManagerXCApp userPreferences;
    private LoadingDialogCenter loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initBaseView();
    }

    /**
     * Looks up the preferences; a tab calls it again from onCreateView.
     */
    protected void initBaseView() {
        if (preferences == null && getContext() != null) {
            preferences = PreferenceManagerXCApp.getInstance(getContext());
            userPreferences = preferences;
        }
    }

    protected void openActivity(Class<?> clazz, Bundle data) {
        Intent intent = new Intent(getActivity(), clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    protected void jumpToActivity(Class<?> clazz, Bundle data) {
        openActivity(clazz, data);
    }

    /**
     * Shows the loading dialog.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogCenter(getActivity(), R.style.LoadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Closes the loading dialog.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs after a tab has (re)loaded its records: closes the loading dialog.
     */
    protected void afterQuery() {
        dismissLoadingDialog();
    }
}
