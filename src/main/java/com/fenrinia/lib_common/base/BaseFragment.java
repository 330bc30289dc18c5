package com.fenrinia.lib_common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.List;

/**
 * Fragment base: inflates getLayoutId(), then runs initView and initData once the view exists
 * (so getView() is set in both). getAttachActivity gives the hosting BaseActivity.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment {

    private A mActivity;
    private View mRootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is taken as the BaseActivity subclass this fragment names.
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            return mRootView;
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    /**
     * 获取绑定的 Activity
     */
    public A getAttachActivity() {
        return mActivity;
    }

    /**
     * Starts an activity through the host BaseActivity; the callback gets its result.
     */
    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        getAttachActivity().startActivityForResult(intent, null, callback);
    }

    /**
     * 获取布局 ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Key events from the Activity, offered to resumed child BaseFragments. Returns true when
     * consumed.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment &&
                    fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if (((BaseFragment<?>) fragment).dispatchKeyEvent(event)) {
                    return true;
                }
            }
        }
        return false;
    }
}
