package com.fenrinia.sdk_userinfo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.sdk_userinfo.databinding.FVersionInfoBinding;

/**
 * Shows one entry of the version history: version, release date and what changed.
 * HistoricVersionActivity keeps one instance and hands it each selected version.
 */
public class AppVersionInfoFragment extends Fragment {

    private FVersionInfoBinding binding;
    private VoAppVersion appVersion;

    public AppVersionInfoFragment() {
    }

    public AppVersionInfoFragment(VoAppVersion appVersion) {
        this.appVersion = appVersion;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FVersionInfoBinding.inflate(inflater, container, false);
        showInfo();
        return binding.getRoot();
    }

    /**
     * Shows another version; before the view exists it is kept and shown once the view is made.
     */
    public void updateInfo(VoAppVersion appVersion) {
        this.appVersion = appVersion;
        showInfo();
    }

    private void showInfo() {
        if (binding == null || appVersion == null) {
            return;
        }
        binding.tvVersion.setText(appVersion.getVersion());
        binding.tvDate.setText(appVersion.getCreateTime());
        binding.tvIntroduction.setText(appVersion.getVersionIntroduction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
