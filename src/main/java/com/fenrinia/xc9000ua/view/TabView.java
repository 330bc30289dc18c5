package com.fenrinia.xc9000ua.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with the tabs' fragments above it. Each tab's fragment is added once under the
 * tab position as tag; switching tabs shows that fragment and hides the others.
 */
public class TabView extends LinearLayout {
    private final FrameLayout contentLayout;
    private final LinearLayout tabBar;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<TextView> textViews = new ArrayList<>();
    private List<TabViewChild> tabViewChildList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener onTabChildClickListener;
    private int defaultPosition = 0;
    private int tabViewHeight = LayoutParams.WRAP_CONTENT;
    private int imageViewTextViewMargin = 0;
    private float textViewSize = 12;
    private int imageViewWidth = LayoutParams.WRAP_CONTENT;
    private int imageViewHeight = LayoutParams.WRAP_CONTENT;
    private int tabViewGravity = Gravity.CENTER;
    private int textViewSelectedColor = Color.BLACK;
    private int textViewUnSelectedColor = Color.GRAY;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentLayout = new FrameLayout(context);
        contentLayout.setId(View.generateViewId());
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabViewBackgroundColor(int color) {
        tabBar.setBackgroundColor(color);
    }

    public void setTabViewHeight(int height) {
        this.tabViewHeight = height;
    }

    public void setImageViewTextViewMargin(int margin) {
        this.imageViewTextViewMargin = margin;
    }

    public void setTextViewSize(float size) {
        this.textViewSize = size;
    }

    public void setImageViewWidth(int width) {
        this.imageViewWidth = width;
    }

    public void setImageViewHeight(int height) {
        this.imageViewHeight = height;
    }

    public void setTabViewGravity(int gravity) {
        this.tabViewGravity = gravity;
    }

    public void setTextViewSelectedColor(int color) {
        this.textViewSelectedColor = color;
    }

    public void setTextViewUnSelectedColor(int color) {
        this.textViewUnSelectedColor = color;
    }

    public void setTabViewDefaultPosition(int position) {
        this.defaultPosition = position;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.onTabChildClickListener = listener;
    }

    /**
     * Builds the tab bar and adds every tab's fragment to the content area, showing the default
     * tab.
     */
    public void setTabViewChild(List<TabViewChild> children, FragmentManager manager) {
        this.tabViewChildList = children;
        this.fragmentManager = manager;
        tabBar.removeAllViews();
        imageViews.clear();
        textViews.clear();
        tabBar.getLayoutParams().height = tabViewHeight;
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < children.size(); i++) {
            final int position = i;
            TabViewChild child = children.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(tabViewGravity | Gravity.CENTER_HORIZONTAL);
            ImageView imageView = new ImageView(getContext());
            item.addView(imageView, new LayoutParams(imageViewWidth, imageViewHeight));
            TextView textView = new TextView(getContext());
            textView.setText(child.getTextViewText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
            textView.setGravity(Gravity.CENTER);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = imageViewTextViewMargin;
            item.addView(textView, textParams);
            item.setOnClickListener(v -> {
                if (onTabChildClickListener != null) {
                    onTabChildClickListener.onTabChildClick(position, imageView, textView);
                }
            });
            tabBar.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            imageViews.add(imageView);
            textViews.add(textView);
            transaction.add(contentLayout.getId(), child.getmFragment(), String.valueOf(i));
        }
        for (int i = 0; i < children.size(); i++) {
            if (i != defaultPosition) {
                transaction.hide(children.get(i).getmFragment());
            }
        }
        transaction.commitAllowingStateLoss();
        updateTabs(defaultPosition);
    }

    /**
     * Shows the fragment added under tag and marks tab position as selected.
     */
    public void setCurrentTab(int position, String tag) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabViewChildList.size(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (fragment == null) {
                continue;
            }
            if (String.valueOf(i).equals(tag)) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        updateTabs(position);
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabViewChildList.size(); i++) {
            TabViewChild child = tabViewChildList.get(i);
            boolean isSelected = i == selected;
            imageViews.get(i).setImageResource(isSelected ? child.getImageViewSelIcon() : child.getImageViewUnSelIcon());
            textViews.get(i).setTextColor(isSelected ? textViewSelectedColor : textViewUnSelectedColor);
        }
    }

    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView ivChild, TextView tvChild);
    }
}
