package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.adpter.ViewPagerAdapter;
import com.fenrinia.xc9000ua.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The information tab: a pager with the information release page and the default display page
 * of the display terminals.
 */
public class InfomationFragment extends BaseFragment {
    private View bootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_infomation, container, false);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InformationReleaseFragment().getInstance("infomation", "", "", null));
        fragments.add(new InformationReleaseDefaultDisplayFragment().getInstance("infomation", null));
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.infomation_release));
        titles.add(getResources().getString(R.string.infomation_default_display));
        ViewPager viewPager = bootView.findViewById(R.id.infomation_viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        return bootView;
    }
}
