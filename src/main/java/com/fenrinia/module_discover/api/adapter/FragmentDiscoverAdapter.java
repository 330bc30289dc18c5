package com.fenrinia.module_discover.api.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the Discover tab: one fragment per column, titled by the column names. Both lists are
 * held by reference, so the owner refills them and calls notifyDataSetChanged.
 */
public class FragmentDiscoverAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList;
    private final List<String> titles;

    public FragmentDiscoverAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A refill brings new fragment objects, so every old page is replaced.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
