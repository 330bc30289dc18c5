/*
 * Pages ProgramListFragments just as FragmentTerminalAdapter pages its fragments. The constructor
 * only narrows the type of the fragment list and adds no behaviour of its own.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import androidx.fragment.app.FragmentManager;

import com.fenrinia.xc_9038mobile.ui.fragment.programlist.ProgramListFragment;

import java.util.List;

/**
 * One page per ProgramListFragment, titled from the title list.
 */
public class FragmentProgramPagetAdapter extends FragmentTerminalAdapter {

    public FragmentProgramPagetAdapter(FragmentManager fm, List<ProgramListFragment> list, List<String> mtitle) {
        super(fm, list, mtitle);
    }
}
