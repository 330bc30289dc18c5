/*
 * Inflates R.layout.fragment_mark as this tab page's view; beyond keeping the root view, the
 * fragment adds no listeners, data or state of its own.
 */
package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.base.BaseFragment;

/**
 * 界面标签页fragment
 */
public class MarkFragment extends BaseFragment {
    private View bootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_mark, container, false);

        return bootView;
    }
}
