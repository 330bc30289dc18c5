/*
 * Feeds a ViewPager from a fragment list and a parallel title list: position i shows fragment i
 * under title i.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list (the home screen's TerminalListFragments), titled from the
 * title list. FragmentProgramPagetAdapter pages the same way.
 */
public class FragmentTerminalAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragmentList;
    private List<String> mTitle;

    /**
     * Both lists are kept by reference, so changes the caller makes to them show after
     * notifyDataSetChanged. The title list needs at least as many entries as the fragment list, or
     * getPageTitle throws an index error.
     */
    public FragmentTerminalAdapter(FragmentManager fm, List<? extends Fragment> list, List<String> mtitle) {
        super(fm);
        this.mFragmentList = list;
        this.mTitle = mtitle;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild its pages, so a replaced or reordered list takes effect.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }
}
