package com.fenrinia.xc9000ua.view;

import androidx.fragment.app.Fragment;

/**
 * One tab of {@link TabView}: its selected and unselected icons, its label and its fragment.
 */
public class TabViewChild {
    private final int imageViewSelIcon;
    private final int imageViewUnSelIcon;
    private final String textViewText;
    private final Fragment mFragment;

    public TabViewChild(int imageViewSelIcon, int imageViewUnSelIcon, String textViewText, Fragment mFragment) {
        this.imageViewSelIcon = imageViewSelIcon;
        this.imageViewUnSelIcon = imageViewUnSelIcon;
        this.textViewText = textViewText;
        this.mFragment = mFragment;
    }

    int getImageViewSelIcon() {
        return imageViewSelIcon;
    }

    int getImageViewUnSelIcon() {
        return imageViewUnSelIcon;
    }

    String getTextViewText() {
        return textViewText;
    }

    Fragment getmFragment() {
        return mFragment;
    }
}
