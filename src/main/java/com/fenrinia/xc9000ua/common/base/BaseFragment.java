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
 * The tabs call some members by short names (W, i0, j0, l0); those are kept as the callers
 * name them.
 */
public class BaseFragment extends Fragment {
    protected PreferenceManagerXCApp preferences;
    protected PreferenceManagerXCApp userPreferences;
    /**
     * The same preferences as {@link #preferences}.
     */
    protected PreferenceManagerXCApp W;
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
            W = preferences;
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

    protected void j0(Class<?> clazz, Bundle data) {
        openActivity(clazz, data);
    }

    /**
     * Shows the loading dialog.
     */
    protected void l0() {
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
    protected void i0() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs after a tab has (re)loaded its records: closes the loading dialog.
     */
    protected void afterQuery() {
        i0();
    }
}
