package com.fenrinia.xc_9038mobile.api.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenrinia.xc_9038mobile.ui.fragment.TerminalList.TerminalListFragment;

import java.util.List;

/**
 * One page per TerminalListFragment, titled from the title list.
 */
public class FragmentTerminalAdapter extends FragmentPagerAdapter {
    private List<TerminalListFragment> mFragmentList;
    private List<String> mTitle;

    public FragmentTerminalAdapter(FragmentManager fm, List<TerminalListFragment> list, List<String> mtitle) {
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
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }
}
