/*
 * Feeds a ViewPager a list of schedule-list fragments together with a parallel list of tab titles,
 * and lets a single title be replaced at runtime. The title list must be at least as long as the
 * fragment list, because getPageTitle indexes it with pager positions.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenrinia.xc_9038mobile.ui.fragment.scheduleList.ScheduleListFragment;

import java.util.List;

public class FragmentScheduleAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<ScheduleListFragment> mFragmentList;
    private List<String> mTitle;

    public FragmentScheduleAdapter(FragmentManager fm, List<ScheduleListFragment> list, List<String> mtitle) {
        super(fm);
        this.mFragmentList = list;
        this.mTitle = mtitle;
    }

    public void setPageTitle(int position, String title) {
        // An index outside the title list is ignored rather than thrown.
        if (position < 0 || position >= mTitle.size()) {
            return;
        }
        mTitle.set(position, title);
        notifyDataSetChanged();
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
        // Reporting every page as gone makes each notifyDataSetChanged, including the one in
        // setPageTitle, drop and re-add all pages rather than keep them in place.
        return super.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

}
