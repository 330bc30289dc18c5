/*
 * Value holder for one TabView tab: drawable ids for the selected and unselected icon, the title,
 * and the fragment to show. All fields are set once in the constructor and only read afterwards.
 */
package com.fenrinia.lib_view.view;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

/**
 * One tab of a TabView: its icon when selected and when not, its title and the fragment it
 * shows.
 */
public class TabViewChild {
    @DrawableRes
    private final int imageViewSelIcon;
    @DrawableRes
    private final int imageViewUnSelIcon;
    private final String textViewText;
    private final Fragment mFragment;

    /**
     * Nothing is checked here; TabView calls isAdded on the fragment when the tab is selected,
     * unless a fragment is already tagged with that tab's position.
     */
    public TabViewChild(@DrawableRes int imageViewSelIcon, @DrawableRes int imageViewUnSelIcon, String textViewText, Fragment mFragment) {
        this.imageViewSelIcon = imageViewSelIcon;
        this.imageViewUnSelIcon = imageViewUnSelIcon;
        this.textViewText = textViewText;
        this.mFragment = mFragment;
    }

    public int getImageViewSelIcon() {
        return imageViewSelIcon;
    }

    public int getImageViewUnSelIcon() {
        return imageViewUnSelIcon;
    }

    public String getTextViewText() {
        return textViewText;
    }

    public Fragment getmFragment() {
        return mFragment;
    }
}
