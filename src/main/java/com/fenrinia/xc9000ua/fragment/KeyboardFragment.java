/*
 * Inflates R.layout.fragment_keyboard as its view and adds no listeners, data or behaviour of its
 * own; the layout is shown as it is.
 */
package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.base.BaseFragment;

public class KeyboardFragment extends BaseFragment {
    private View bootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_keyboard, container, false);
        return bootView;
    }
}
